/*
 * Sets up the app-wide ImageLoader once, giving it a disk cache in CacheConfig.IMAGE_CACHE_DIR
 * with its own file naming and a network downloader that turns IOException into a null stream.
 * After init it prepares BodyEncryptor's cache for the same directory. One shared
 * DisplayImageOptions instance is handed out by getDisplayOptions. Every method times itself and
 * prints only when elapsed time exceeds a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.telmeno.core.base.ContextHolder;
import com.telmeno.core.base.common.config.CacheConfig;
import com.telmeno.core.base.utils.BodyEncryptor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * @description : 图片加载初始化
 */
public class ImageLoaderInitializer {

    /**
     * Built once when the class loads; every caller of getDisplayOptions gets this same instance,
     * cached in memory and on disk.
     */
    private static final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    /**
     * 初始化ImageLoader
     *
     * @param context 应用上下文
     */
    public static void initImageLoader(Context context) {
        long startTime = System.currentTimeMillis();

        // The configuration, with its cache and downloader, is fully built before being passed to
        // init.
        ImageLoader.getInstance().init(
                // 创建配置构建器
                new ImageLoaderConfiguration.Builder(context)
                        // 设置缓存
                        .diskCache(
                                new ImageDiskCache(new File(CacheConfig.IMAGE_CACHE_DIR), null, new CacheFileNameGenerator() {
                                    @Override
                                    public String generate(String imageUri) {
                                        long startTime = System.currentTimeMillis();
                                        if (imageUri == null || TextUtils.isEmpty(imageUri)) {
                                            String fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
                                            long elapsed = System.currentTimeMillis() - startTime;
                                            // The print runs only when elapsed exceeds this
                                            // constant; the same check follows each timed block in
                                            // this file.
                                            if (elapsed > 1699524438442L) {
                                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            }
                                            return fileName;
                                        }

                                        Uri uri = Uri.parse(imageUri);
                                        String lastPathSegment = uri.getLastPathSegment();
                                        if (lastPathSegment != null) {
                                            // The encrypted value only decides the branch; the
                                            // file name keeps the plain segment.
                                            String encryptedSegment = BodyEncryptor.encrypt(lastPathSegment);
                                            if (encryptedSegment != null && !encryptedSegment.equals(lastPathSegment)) {
                                                // super.generate supplies the base name, so both URI
                                                // branches share the parent's naming scheme.
                                                String fileName = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastPathSegment;
                                                long elapsed = System.currentTimeMillis() - startTime;
                                                if (elapsed > 1699524438442L) {
                                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                }
                                                return fileName;
                                            }
                                        }

                                        // 如果无法提取有效路径或加密结果为相同或无效，使用原始生成方法生成缓存文件名
                                        String fileName = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{});
                                        long elapsed = System.currentTimeMillis() - startTime;
                                        if (elapsed > 1699524438442L) {
                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                        return fileName;
                                    }
                                })
                        )
                        // 设置图片下载器
                        .imageDownloader(
                                new BaseImageDownloader(context) {
                                    @Override
                                    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                                        long startTime = System.currentTimeMillis();
                                        InputStream stream;
                                        try {
                                            stream = super.getStreamFromNetwork(imageUri, extra);
                                        } catch (IOException e) {
                                            long elapsed = System.currentTimeMillis() - startTime;
                                            if (elapsed > 1699524438442L) {
                                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            }
                                            return null;
                                        }
                                        long elapsed = System.currentTimeMillis() - startTime;
                                        if (elapsed > 1699524438442L) {
                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                        return stream;
                                    }
                                }
                        )
                        // 构建配置
                        .build()
        );

        // Runs only after ImageLoader.init returns, pointing BodyEncryptor at the same cache
        // directory the disk cache uses.
        BodyEncryptor.initCache(CacheConfig.IMAGE_CACHE_DIR);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438442L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static boolean hasRequiredPermissions() {
        long startTime = System.currentTimeMillis();
        // Both decoded permissions must be granted, and the second is checked only when the first
        // is.
        boolean hasStoragePermission = ContextCompat.checkSelfPermission(ContextHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(ContextHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438442L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasStoragePermission;
    }

    /**
     * 获取显示选项
     *
     * @return DisplayImageOptions显示选项
     */
    public static DisplayImageOptions getDisplayOptions() {
        long startTime = System.currentTimeMillis();
        // Returns the shared static instance, not a copy.
        DisplayImageOptions options = displayOptions;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438442L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return options;
    }
}
