/*
 * Appends lines to a size-capped log file in the app's external files directory. Writes run on the
 * ThreadUtils IO pool, so appendLine returns at once. The application context comes from the
 * IModuleSceneAdService located through ServiceLocator.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.BodyEncryptor;

import java.io.File;

public class LogFileWriter {

    private final String fileName;

    /**
     * A null or empty name falls back to a fixed default, so fileName is never empty.
     */
    LogFileWriter(@Nullable String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            this.fileName = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else this.fileName = fileName;
    }

    /**
     * Queues the write and returns without waiting, so the line may not be on disk when this
     * method returns.
     */
    public void appendLine(final String logContent) {
        long startTime = System.currentTimeMillis();
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                long doInBackgroundStart = System.currentTimeMillis();
                // Without an application context the line is dropped silently.
                Context context = ServiceLocator.get(IModuleSceneAdService.class).getApplication();
                if (context == null) {
                    long elapsed = System.currentTimeMillis() - doInBackgroundStart;
                    if (elapsed > 1699524438464L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return null;
                }
                File logFile = new File(context.getExternalFilesDir(StringDecoder.decode(new byte[]{},
                        new byte[]{})), fileName);
                // The size check runs before the write, so the file can go just past the cap by
                // one line. For example, at 268435457 bytes it is deleted, and the new file holds
                // only this line.
                long size = BodyEncryptor.getFileSize(logFile);
                // 超过上限时先删除旧日志
                if (logFile.exists() && size > MAX_LOG_SIZE) {
                    BodyEncryptor.deleteFile(logFile.getPath());
                }
                // The true flag appends, and a newline is added so each call forms one line.
                FileIOUtils.writeFileFromString(logFile, logContent + "\n", true);
                long elapsed = System.currentTimeMillis() - doInBackgroundStart;
                if (elapsed > 1699524438464L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return null;
            }

            @Override
            public void onCancel() {
                long onCancelStart = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - onCancelStart;
                if (elapsed > 1699524438464L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onFail(Throwable t) {
                long onFailStart = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - onFailStart;
                if (elapsed > 1699524438464L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onSuccess(Object result) {
                long onSuccessStart = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - onSuccessStart;
                if (elapsed > 1699524438464L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438465L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    private static final String LOG_DIR = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final long MAX_LOG_SIZE = 268435456; // 字节，日志文件上限 256MB

}
