/*
 * Registers a crash callback through BuglyHelper. In debug builds, the callback writes each
 * reported crash's type, message and stack to a text file on shared storage. One instance is
 * created lazily through a holder class and returned by getInstance, and init must be called on it
 * for the callback to be registered. On Android Q and later the log goes through MediaStore into a
 * folder under Downloads; on older versions it goes straight to a file under external storage.
 * Exceptions from writing are swallowed, so logging a crash does not throw into the crash
 * handling.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.FileUtils;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.DebugFlags;
import com.syvetor.basis.utils.DeviceInfo;
import com.syvetor.bugly.BuglyHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Map;

public class CrashLogger {
    private static final int BUFFER_SIZE = 512 * 1024;

    /**
     * The nested class is loaded only when getInstance first reads INSTANCE, so the instance is
     * built lazily, and JVM class initialization makes its creation thread-safe.
     */
    private static class Holder {
        private static final CrashLogger INSTANCE = new CrashLogger();
    }


    public static CrashLogger getInstance() {
        return Holder.INSTANCE;
    }


    public void init(String appId, String version, String openId) {
            // Passes the app context, a device id, the device model, the given version and openId,
            // and the debug flag to BuglyHelper, together with a callback that runs when a crash
            // is handled.
            BuglyHelper.initCrashReport(AppContext.getContext(), appId, DeviceInfo.getDeviceId(AppContext.getContext()), android.os.Build.MODEL, version, openId, DebugFlags.isDebug(), new BuglyHelper.CrashCallback() {
                @Override
                public Map<String, String> onCrashHandleStart2(int crashType, String errorType, String errorMessage, String errorStack) {
                    // Only debug builds write a local file; otherwise the callback goes straight
                    // to returning null.
                    if (DebugFlags.isDebug()) {
                        int sdk = android.os.Build.VERSION.SDK_INT;
                        // One entry holds the error type, message and stack, each followed by a
                        // newline.
                        String log = errorType + "\n" + errorMessage + "\n" + errorStack + "\n";
                        if (sdk >= android.os.Build.VERSION_CODES.Q) {
                            writeDownloads(log);
                        } else {
                            writeExternal(log);
                        }
                    }
                    return null;
                }
            });
    }

    /**
     * Writes a header, the current date, a line separator and the content, then flushes. The
     * writer is not closed, so the caller still owns the stream and must close it. A null content
     * writes nothing.
     */
    private void writeContent(OutputStream stream, String content) throws IOException {
        if (null == content) {
            return;
        }
        // The separator comes from a system property named by a decoded string, and falls back to
        // a newline when that property is unset.
        String separator = System.getProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (null == separator) {
            separator = "\n";
        }
        OutputStreamWriter writer = new OutputStreamWriter(stream, com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        writer.write(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        writer.write(new Date().toString());
        writer.write(separator);
        writer.write(content);
        writer.flush();
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void writeDownloads(String msg) {

        // The folder is Downloads, then Constants.ROOT_DIR, then a subfolder named by a decoded
        // string.
        String relativePath = Environment.DIRECTORY_DOWNLOADS +
                File.separator + Constants.ROOT_DIR + File.separator + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});
        // The current time in milliseconds goes into the name, so each crash gets its own file
        // unless two are logged in the same millisecond.
        String crashFileName = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}) + System.currentTimeMillis() + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});
        try {
            Uri uri = MediaStoreHelper.getOrInsertDownloadUri(crashFileName, crashFileName, relativePath, com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
            // If the helper returns no URI, nothing is written.
            if (uri != null) {
                ContentResolver resolver = AppContext.getContext().getContentResolver();
                final OutputStreamWriter outputStreamWriter =
                        new OutputStreamWriter(
                                new BufferedOutputStream(resolver.openOutputStream(uri)),
                                StandardCharsets.UTF_8);
                try {
                    outputStreamWriter.write(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
                    outputStreamWriter.write(new Date().toString());
                    outputStreamWriter.write("\n");
                    outputStreamWriter.write(msg);
                    outputStreamWriter.flush();
                } catch (IOException e) {
                } finally {
                    // Closing the writer also closes the BufferedOutputStream and the resolver's
                    // stream beneath it.
                    try {
                        outputStreamWriter.close();
                    } catch (IOException e) {
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    private void writeExternal(String msg) {
        try {
            // The path ends in a file name made of a decoded prefix, the current time in
            // milliseconds and a decoded suffix. That file sits under ROOT_DIR and a decoded
            // subfolder of external storage.
            String crashDir = Environment.getExternalStorageDirectory() +
                    File.separator + Constants.ROOT_DIR +
                    File.separator + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}) +
                    File.separator + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}) + System.currentTimeMillis() +
                    com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});
            File file = new File(crashDir);
            // Makes sure the file exists before it is opened for appending.
            FileUtils.createOrExistsFile(file);
            FileOutputStream outputStream = new FileOutputStream(file, true);
            // replaceAll treats the decoded string as a regular expression and turns each match
            // into a newline before the text is written.
            writeContent(outputStream, msg.replaceAll(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), "\n"));
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
        }
    }

}
