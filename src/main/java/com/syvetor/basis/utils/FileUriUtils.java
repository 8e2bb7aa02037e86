/*
 * Turns local files into Uris that can be passed in Intents and sets the matching permission
 * flags, choosing by API level. The helpers that check the level use plain file Uris with no
 * grants below Android 7.0 (N), and from N on ask FileProvider for a content Uri and add read, and
 * optionally write, grant flags. The helpers can be combined, for example fileToUri then
 * setDataWithGrantFlags, or setFileDataAndType can do both in one call. A further helper makes a
 * file together with its parent directories.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;

/**
 * Uri工具类，此类主要用于适配7.0之后的Uri
 *
 */
public class FileUriUtils {

    /**
     * 私有的构造函数，禁止外部创建对象
     */
    private FileUriUtils() {

    }

    /**
     * 设置Intent的数据和类型，7.0以上添加Uri读写权限flag
     *
     * @param intent    Intent对象
     * @param mimeType  文件的mimeType类型
     * @param uri       uri对象
     * @param writeAuth 是否读写权限，true=读写，false=只能读
     */
    public static void setDataWithGrantFlags(Intent intent,
                                             String mimeType, Uri uri, boolean writeAuth) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // 7.0 以前，不需要这么写
        } else {
            // Read access is always granted on N and above; writeAuth only adds write access on
            // top of it.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAuth) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        // Data and type are set in one call because Intent.setData and Intent.setType each clear
        // the other.
        intent.setDataAndType(uri, mimeType);
    }

    /**
     * 根据文件获取Uri，7.0以上通过FileProvider获取
     *
     * @param context  Context
     * @param file     关联的文件
     */
    public static Uri fileToUri(Context context,
                                File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // 7.0 以前，不需要这么写
            uri = Uri.fromFile(file);
        } else {
        uri = getFileProviderUri(context, file);
        }
        return uri;
    }

    /**
     * 针对7.0以上的Uri，添加flag等权限
     *
     * @param intent    启动Activity的Intent对象
     * @param writeAuth 是否读写权限，true=读写，false=只能读
     */
    public static void addGrantFlags(Intent intent,
                                        boolean writeAuth) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // 7.0 以前，不需要这么写
        } else {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAuth) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }

    /**
     * 根据一个指定的本地文件设置Intent的数据和类型。
     *
     * @param context   Context即可
     * @param intent    Intent对象
     * @param mimeType  文件的mimeType类型
     * @param file      要打开的文件对象
     * @param writeAuth 是否读写权限，true=读写，false=只能读
     */
    public static void setFileDataAndType(Context context,
                                          Intent intent, String mimeType, File file, boolean writeAuth) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // 7.0 以前，不需要这么写
            intent.setDataAndType(Uri.fromFile(file), mimeType);
        } else {
            Uri imageUri = getFileProviderUri(context,
                    file);//通过FileProvider创建一个content类型的Uri
            intent.setDataAndType(imageUri, mimeType);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAuth) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }

    /**
     * 获取指定文件的FileProvider的Uri对象。
     *
     * @param context Context即可
     * @param file    要打开的文件对象
     */
    public static Uri getFileProviderUri(Context context,
                                         File file) {
        // The authority is the package name plus a decoded suffix; it must equal the authority of
        // a FileProvider declared for this app, and the file must lie under one of that provider's
        // configured paths, or getUriForFile fails.
        return FileProvider.getUriForFile(context,
                context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}),
                file);
    }

    public static File getOrCreateFile(String parent, String child) {
        // Parent and child are joined with the platform separator, so parent "/data/x" and child
        // "a/b.txt" give /data/x/a/b.txt.
        File file = new File(parent + File.separator + child);
        if (!file.exists()) {
            try {
                File parentFile = file.getParentFile();
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs();
                }
                // Missing parent directories are made first so that createNewFile has somewhere to
                // create the file; any error is only printed and the File is returned either way,
                // so it may not exist on disk.
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return file;
    }
}
