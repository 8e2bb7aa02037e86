package unnamed;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

/** Image cache file names from the image uri's hash code. */
public class CacheFileNameGenerator extends HashCodeFileNameGenerator {
}
