/*
 * Stores each image as a file in cacheDir, or in reserveCacheDir when cacheDir is unusable, named
 * by fileNameGenerator and never evicted for size.
 */
package unnamed;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.File;

/** Image loader disk cache without size limit. */
public class ImageDiskCache extends UnlimitedDiskCache {
    public ImageDiskCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
        super(cacheDir, reserveCacheDir, fileNameGenerator);
    }
}
