package com.telmeno.core.base.utils;

import android.content.Context;

import com.telmeno.core.encode.AESUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

// Request-body encryption (AES) and the small text-file helpers of the SDK (files under the app's files dir).
public final class BodyEncryptor {
    private static final String KEY = "";

    public static byte[] encrypt(byte[] body) {
        if (body == null) return null;
        try {
            return AESUtils.encrypt(body, KEY);
        } catch (Exception e) {
            return body;
        }
    }

    /** Decrypts an encrypted body; a body that is not encrypted comes back as its text. */
    public static String decrypt(byte[] body) {
        if (body == null) return null;
        try {
            return new String(AESUtils.decrypt(body, KEY), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    /** A stable file-name-safe digest (MD5 hex) of the text. */
    public static String encrypt(String text) {
        if (text == null) return null;
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return text;
        }
    }

    private static File file(Context context, String name) {
        File dir = context.getExternalFilesDir(null);
        return new File(dir != null ? dir : context.getFilesDir(), name);
    }

    public static String readFromFile(Context context, String name) {
        File f = file(context, name);
        try {
            return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            return "";
        }
    }

    public static String readFileContent(Context context, String name) {
        return readFromFile(context, name);
    }

    private static boolean write(File f, String content, boolean append) {
        File parent = f.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (FileOutputStream out = new FileOutputStream(f, append)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean writeToFile(Context context, String name, String content) {
        return write(file(context, name), content, false);
    }

    /** Replaces the file's content; the content ends with the separator. */
    public static boolean writeFileContent(Context context, String name, String content, String separator) {
        return write(file(context, name), content.endsWith(separator) ? content : content + separator, false);
    }

    /** Appends the content and the separator. */
    public static boolean appendToFile(Context context, String name, String content, String separator) {
        return write(file(context, name), content + separator, true);
    }

    public static boolean appendToFile(String path, String content) {
        return path != null && write(new File(path), content, true);
    }

    public static void initCache(String dir) {
        if (dir != null) new File(dir).mkdirs();
    }

    public static long getFileSize(File file) {
        return file != null && file.isFile() ? file.length() : 0L;
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }
}
