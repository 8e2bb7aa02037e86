/*
 * Static helpers for reading and writing text, bytes and bitmaps on local storage, reading assets,
 * decoding possibly gzip-compressed byte arrays and deleting directory trees. Writers first call
 * createFileWithParents so the target and its directories exist, then open a stream and release it
 * through closeQuietly in finally. Failures are printed, not thrown: writers report them as false,
 * and readers return null, an empty string or whatever text was read before the error. deletePath
 * and clearDirectory call each other to remove nested directories.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

public class FileUtils2 {

    /**
     * 将内容写入文件
     * @param filePath 文件路径
     * @param content  需要写入的内容
     * @param append   是否追加内容，true：追加，false：覆盖原来内容
     */
    public static boolean writeText(String filePath, String content, boolean append) {
        // Empty content counts as a failure and leaves the file untouched, so appending an empty
        // string returns false.
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(content)) {
            return false;
        }

        boolean isSuccess = false;
        FileWriter fileWriter = null;
        try {
            createFileWithParents(filePath);

            // With append false the FileWriter truncates the file, which createFileWithParents may
            // just have created; with append true it writes after the existing text.
            fileWriter = new FileWriter(filePath, append);
            fileWriter.write(content);

            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fileWriter);
        }

        return isSuccess;
    }

    /**
     * 字节数组转换成String
     * @param content 字节数组
     * @return String
     */
    public static String decodeGzipString(byte[] content) {
        // 前两个字节为 0x1f 0x8b 时按Gzip流处理
        boolean isGzip = (content[0] << 8 | content[1] & 0xff) == 0x1f8b;

        InputStream in = null;
        StringBuilder buffer = new StringBuilder();
        try {

            in = new ByteArrayInputStream(content);

            // isGzip was computed from the first two bytes: for 0x1f and 0x8b, 0x1f shifted left
            // by eight is 0x1f00, and OR-ing in the masked 0x8b gives 0x1f8b, so the stream is
            // unwrapped; any other start is read as plain text.
            if (isGzip) {
                in = new GZIPInputStream(in);
            }

            BufferedReader br = new BufferedReader(new InputStreamReader(in, StringDecoder.decode(new byte[]{}, new byte[]{})), 1000);

            String s;
            // readLine drops line terminators and nothing is put back, so a two-line input "a\nb"
            // comes out as "ab".
            while ((s = br.readLine()) != null) {
                buffer.append(s);
            }

            in.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
        }
        return buffer.toString();
    }

    /**
     * 创建文件，如果父目录不存在则创建父目录
     * @param filePath 文件路径
     */
    public static File createFileWithParents(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        File file = null;
        try {
            file = new File(filePath);

            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }

            // An existing file is kept as it is, so its old contents remain until the caller opens
            // it for writing.
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A null result means either the directories or the file could not be created.
            return null;
        }
        return file;
    }

    /**
     * 读取assets的文本文件
     * @param context   上下文
     * @param fileName  文件名称
     * @return 文本内容
     */
    public static String readAssetText(Context context, String fileName) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            return null;
        }

        StringBuilder buffer = new StringBuilder();
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            inputStreamReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
            bufferedReader = new BufferedReader(inputStreamReader);
            String s;
            // As in decodeGzipString, the lines are joined with no separator between them.
            while ((s = bufferedReader.readLine()) != null) {
                buffer.append(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputStreamReader);
            closeQuietly(bufferedReader);
        }

        return buffer.toString();
    }

    /**
     * 删除路径
     * @param path
     */
    public static void deletePath(String path) {
        try {
            // The contents are removed first because File.delete only removes a directory once it
            // is empty; for a plain file clearDirectory returns false, and the delete below then
            // removes the file itself.
            clearDirectory(path);

            new File(path).delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 将字节数组内容写入文件
     * @param content  字节数组
     * @param filePath 文件路径
     * @param append   是否追加内容，true：追加，false：覆盖原来内容
     */
    public static boolean writeBytes(byte[] content, String filePath, boolean append) {
        if (content == null || TextUtils.isEmpty(filePath)) {
            return false;
        }

        boolean isSuccess = false;
        FileOutputStream fos = null;
        try {
            File file = createFileWithParents(filePath);
            fos = new FileOutputStream(file, append);
            fos.write(content);
            fos.flush();
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
        }

        return isSuccess;
    }

    /**
     * 清空文件夹内容
     * @param path
     * @return
     */
    public static boolean clearDirectory(String path) {
        boolean hasDeleteFile = false;

        File dirFile = new File(path);
        if (!dirFile.exists()) {
            return false;
        }

        if (!dirFile.isDirectory()) {
            return false;
        }

        //删除文件
        String[] files = dirFile.list();
        // Each child's path gets exactly one separator between path and name, so "/a/" and "/a"
        // with child "b" both lead to /a/b.
        for (String file : files) {
            File childFile;
            if (path.endsWith(File.separator)) {
                childFile = new File(path + file);
            } else {
                childFile = new File(path + File.separator + file);
            }
            if (childFile.isFile()) {
                childFile.delete();
            }
            // Subdirectories are emptied recursively and then removed through deletePath, which
            // clears them again before deleting. Only this branch sets the result, so a folder
            // holding only plain files returns false even after they are deleted.
            if (childFile.isDirectory()) {
                clearDirectory(path + StringDecoder.decode(new byte[]{}, new byte[]{}) + file);
                deletePath(path + StringDecoder.decode(new byte[]{}, new byte[]{}) + file);
                hasDeleteFile = true;
            }
        }
        return hasDeleteFile;
    }

    /**
     * 保存Bitmap
     * @param bitmap
     * @param filePath 文件路径
     * @param format   图片格式
     * @return
     */
    public static boolean saveBitmap(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(filePath) || format == null) {
            return false;
        }

        boolean isSuccess = false;
        FileOutputStream fos = null;
        try {
            createFileWithParents(filePath);

            fos = new FileOutputStream(filePath);
            // Quality 100 asks for the least lossy output; compress returns false if the bitmap
            // could not be written, and that value becomes the result.
            isSuccess = bitmap.compress(format, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
        }
        return isSuccess;
    }

    /**
     * 安静地关闭（需要try/catch的地方就不用try/catch了）
     * @param closeable  需要关闭的对象
     */
    private static void closeQuietly(Closeable closeable) {
        // Null is ignored and close errors are only printed, so callers can pass a stream that was
        // never opened.
        try {
            if (null != closeable) {
                closeable.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取文本文件
     * @param filePath   文件路径
     * @return 文本内容
     */
    public static String readTextFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }

        StringBuilder buffer = new StringBuilder();
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            inputStreamReader = new InputStreamReader(new FileInputStream(file));
            bufferedReader = new BufferedReader(inputStreamReader);
            String s;
            while ((s = bufferedReader.readLine()) != null) {
                // Unlike the other readers, this one adds a newline after every line, including
                // the last, so a file "a\nb" with no trailing newline is read as "a\nb\n".
                buffer.append(s).append('\n');
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputStreamReader);
            closeQuietly(bufferedReader);
        }

        return buffer.toString();
    }
}
