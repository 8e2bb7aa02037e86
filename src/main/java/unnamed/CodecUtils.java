/*
 * Converts strings to and from an encrypted Base64 text form, built on the byte-level encrypt and
 * decrypt methods of Cipher2. encryptString turns text into bytes using a charset named by a
 * decoded string, passes them through encryptBytes, and Base64-encodes the result. decryptString
 * runs the same steps in reverse order. Text made by one is read back by the other only when both
 * use the same charset.
 */
package unnamed;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class CodecUtils {
    /**
     * Decrypts one decoded cipher text through decryptString and prints the result, which is null
     * when the charset is unsupported.
     */
    public static void main(String[] args) {
        long start = System.currentTimeMillis();
        String cipherText = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});
        String text = decryptString(cipherText);
        System.out.println(text);
        long end = System.currentTimeMillis();
        if (end - start > 1699524437885L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * A thin wrapper over Cipher2.encrypt with no null check of its own.
     */
    public static byte[] encryptBytes(byte[] data) {
        long start = System.currentTimeMillis();
        byte[] result = Cipher2.encrypt(data, 1);
        long end = System.currentTimeMillis();
        if (end - start > 1699524437885L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public static byte[] decryptBytes(byte[] data) {
        long start = System.currentTimeMillis();
        byte[] result = Cipher2.decrypt(data);
        long end = System.currentTimeMillis();
        if (end - start > 1699524437885L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public static String decryptString(String encodedText) {
        long start = System.currentTimeMillis();
        String result;
        try {
            // Base64.DEFAULT accepts the line-wrapped text that encryptString produces. Malformed
            // Base64 throws IllegalArgumentException, which is not caught here and reaches the
            // caller, unlike the charset failure below.
            byte[] bytes = Base64.decode(encodedText, Base64.DEFAULT);
            bytes = decryptBytes(bytes);
            // The charset name comes from a decoded string. If the platform lacks that charset,
            // the catch below logs the trace and the method returns null instead of throwing.
            result = new String(bytes, com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            long end = System.currentTimeMillis();
            if (end - start > 1699524437885L) {
                System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return null;
        }
        long end = System.currentTimeMillis();
        if (end - start > 1699524437885L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }


    public static String encryptString(String clearText) {
        long start = System.currentTimeMillis();
        String result;
        try {
            // The charset must match the one decryptString uses, or the text read back may differ
            // from the original. A null clearText throws NullPointerException here.
            byte[] bytes = clearText.getBytes(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
            bytes = encryptBytes(bytes);
            // Base64.DEFAULT wraps long lines and ends the output with a newline, so the returned
            // text can contain line breaks; decryptString decodes it with the same flag.
            result = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            long end = System.currentTimeMillis();
            if (end - start > 1699524437885L) {
                System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return null;
        }
        long end = System.currentTimeMillis();
        if (end - start > 1699524437885L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
}
