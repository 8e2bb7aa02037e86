/*
 * Appends timestamped log lines to a file under Downloads, in debug builds only, on one background
 * thread. On Android 10 and up it goes through a MediaStore uri: old content is read into memory,
 * the uri is opened for output, the old content is written back and then the new line. Below
 * Android 10 it appends straight to a file, deleting it first once it exceeds MAX_FILE_SIZE.
 * fileName holds the time the class was initialised, so each process writes its own file.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileLogger {
    /**
     * 512 × 1024 × 1024 = 536,870,912, below the int maximum of 2,147,483,647, so the int product
     * does not overflow before widening to long.
     */
    public static final long MAX_FILE_SIZE = 512 * 1024 * 1024;
    private static final String logDir = Environment.DIRECTORY_DOWNLOADS + File.separator + ConfigKeys.taskStatusKey + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Fixed when the class is initialised, so every line from one process goes to the same file.
     */
    private static final String fileName = StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 524,288 chars per copy chunk when writing old content back.
     */
    private static final int BUFFER_SIZE = 512 * 1024;
    private static ExecutorService executor;

    /**
     * 记录日志
     */
    public static void log(String type, String message) {
        if (AppContextHolder.isDebug()) {
            appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}), type, message);
        }
    }

    private static void appendLog(String defaultLogger, String type, String message) {
        // Created on first use; being single-threaded, it runs write tasks one at a time in
        // submission order.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(() -> {
            // Android 10 及以上版本使用 Media API
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // A null uri means nothing is written for this message.
                Uri uri = MediaStoreHelper.getOrInsertDownloadUri(fileName, fileName, logDir, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (uri != null) {
                    ContentResolver resolver = AppContext.getApplication().getContentResolver();
                    InputStreamReader reader = null;
                    OutputStreamWriter writer = null;
                    try {
                        // 读取已存在的内容
                        InputStream inputStream = resolver.openInputStream(uri);
                        if (inputStream != null) {
                            // When the reported size is at or above the limit, reader stays null
                            // and the rewrite keeps only the new line, which restarts the file.
                            if (inputStream.available() < MAX_FILE_SIZE) {
                                // 先读入内存：打开输出时文件会被清空
                                reader = new InputStreamReader(new ByteArrayInputStream(ConvertUtils.inputStream2Bytes(inputStream)), StandardCharsets.UTF_8);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        OutputStream outputStream = resolver.openOutputStream(uri);
                        writer = new OutputStreamWriter(new BufferedOutputStream(outputStream), StandardCharsets.UTF_8);
                    } catch (Exception ignored) {
                    }

                    if (writer != null) {
                        // Arguments in order: time, logger name, type, message.
                        String logMessage = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), getCurrentTime(), defaultLogger, type, message);
                        try {
                            // 写入已存在的内容
                            char[] buffer = new char[BUFFER_SIZE];
                            int bytesRead;
                            if (reader != null) {
                                // Old content is copied back in buffer-sized chunks before the new
                                // line so that it survives being opened for output.
                                while ((bytesRead = reader.read(buffer)) != -1) {
                                    writer.write(buffer, 0, bytesRead);
                                }
                            }
                            // 写入新的日志消息
                            writer.write(logMessage);
                        } catch (IOException ignored) {
                        } finally {
                            try {
                                // Closing the writer flushes the buffered stream; without it the
                                // data could stay in memory.
                                writer.close();
                            } catch (IOException ignored) {
                            }
                            if (reader != null) {
                                try {
                                    reader.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                    }
                }
            } else {
                // 低于 Android 10 使用原始方式写入 SD 卡
                File logFile = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + ConfigKeys.taskStatusKey + File.separator + fileName);
                // 检查文件大小是否超过阈值（512MB）
                if (logFile.exists() && getFileSize(logFile) > MAX_FILE_SIZE) {
                    FileUtils.delete(logFile);
                }

                String logMessage = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), getCurrentTime(), defaultLogger, type, message);
                FileIOUtils.writeFileFromString(logFile, logMessage, true); // 参数 true 表示追加写入
            }
        });
    }

    /**
     * 获取当前时间的字符串表示
     */
    private static String getCurrentTime() {
        long timestamp = System.currentTimeMillis();
        // A value with fewer than 13 digits is treated as seconds and scaled, e.g. 1234567890
        // becomes 1234567890000.
        if (String.valueOf(timestamp).length() < 13) {
            timestamp *= 1000;
        }
        // A new formatter is built on each call.
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return dateFormat.format(new Date(timestamp));
    }

    /**
     * 获取文件大小
     *
     * @return 文件大小，单位字节；不是文件时返回 -1
     */
    private static long getFileSize(final File file) {
        // Missing paths and directories give -1 rather than a length.
        if (!FileUtils.isFile(file)) {
            return -1;
        }
        return file.length();
    }
}
