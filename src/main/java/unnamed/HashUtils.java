/*
 * Turns bytes into hex text and computes digests of files and strings. bytesToHex builds its text
 * one byte at a time through byteToHex, and hashString passes its digest through bytesToHex.
 * hashFile and md5 instead print the digest as one zero-padded positive number. Errors are caught
 * and give a null result.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HashUtils {
    /**
     * Indexed by byteToHex with values from 0 to 15, one entry per half-byte.
     */
    private static final String[] hexDigits = {};
    
    /**
     * Appends byteToHex's text for each byte in array order, so an empty array gives an empty
     * string.
     */
    public static String bytesToHex(byte[] bytes) {
        long time = System.currentTimeMillis();
        StringBuffer hexStr = new StringBuffer();
        // 把数组每一字节换成16进制连成字符串
        for (int i = 0; i < bytes.length; i++) {
            hexStr.append(byteToHex(bytes[i]));
        }
        String res = hexStr.toString();
        time = System.currentTimeMillis() - time;
        // The elapsed milliseconds are printed, with a decoded suffix, only when they exceed this
        // fixed threshold.
        if (time > 1699524438464L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return res;
    }

    public static String hashFile(File file) {
        long time = System.currentTimeMillis();
        String value = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // Maps the whole file read-only from offset 0 to its length, and the finally block
            // closes the stream.
            MappedByteBuffer byteBuffer = in.getChannel().map(
                    FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            digest.update(byteBuffer);
            // Signum 1 keeps the number non-negative, and a width of twice the digest length keeps
            // leading zero bytes, so a 16-byte digest is formatted with %032x.
            BigInteger bi = new BigInteger(1, digest.digest());
            value = String.format("%0" + digest.getDigestLength() * 2 + "x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        time = System.currentTimeMillis() - time;
        if (time > 1699524438464L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    // 返回形式为数字跟字符串
    private static String byteToHex(byte bByte) {
        long time = System.currentTimeMillis();
        // Shifts a negative byte into 0..255 and then splits it into its high and low half: -1
        // becomes 255, giving indexes 15 and 15, while 42 gives 2 and 10.
        int iRet = bByte;
        if (iRet < 0) {
            iRet += 256;
        }
        int iD1 = iRet / 16;
        int iD2 = iRet % 16;
        String value = hexDigits[iD1] + hexDigits[iD2];
        time = System.currentTimeMillis() - time;
        if (time > 1699524438464L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    /** MD5 of the text as 32 lower-case hex digits; null for null text. */
    public static String md5(String text) {
        try {
            // getBytes uses the platform default charset, and a null text throws inside the try,
            // which returns null.
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes())));
        } catch (Exception e) {
            return null;
        }
    }

    // 计算字符串摘要
    public static String hashString(String text) {
        long time = System.currentTimeMillis();
        String result = null;
        // Digests the text's default-charset bytes and hex-encodes them through bytesToHex; on
        // failure the error is printed and null is returned.
        try {
            result = new String(text);
            // 获得消息摘要
            result = bytesToHex(MessageDigest.getInstance(StringDecoder.decode(new byte[]{},
                    new byte[]{})).digest(result.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        time = System.currentTimeMillis() - time;
        if (time > 1699524438464L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

}
