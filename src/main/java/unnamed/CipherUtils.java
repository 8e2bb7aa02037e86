/*
 * Symmetric string encryption and decryption with javax.crypto. encrypt turns plaintext into text
 * through EncodingUtils, and decrypt reverses that. Both are keyed by a 16-character string whose
 * bytes become a SecretKeySpec, and the algorithm and transformation names come from
 * StringDecoder. Each method returns an empty string instead of throwing for a null key, a key
 * whose length is not 16, or any exception during cipher work. Callers therefore cannot tell a
 * failure from an empty result by the return value alone.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.syvetor.vipgift.StringDecoder;

public class CipherUtils {

    public static String encrypt(String cKey, String str) {

        long time0 = System.currentTimeMillis();
        if (cKey == null) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long timeCost = System.currentTimeMillis() - time0;
            if (timeCost > 1699524437935L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // length() counts chars, not bytes: 16 Chinese characters pass this check but give 48
        // UTF-8 bytes. Whether the cipher accepts that key depends on its algorithm, and a
        // rejection lands in the catch below.
        if (cKey.length() != 16) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long timeCost = System.currentTimeMillis() - time0;
            if (timeCost > 1699524437935L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String result;
        try {
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Mode 1 is Cipher.ENCRYPT_MODE. Key and plaintext bytes use the platform default
            // charset here, whereas decrypt names UTF-8 explicitly.
            cipher.init(1, new SecretKeySpec(cKey.getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{})));
            // A null str throws here and is caught, so encrypt returns an empty string for it.
            byte[] encryptResult = cipher.doFinal(str.getBytes());
            // Ciphertext is binary, so EncodingUtils' configured encoder turns it into a string;
            // decrypt must use the matching decoder.
            result = EncodingUtils.getEncoder().configured().encodeToString(encryptResult);
        } catch (Exception e) {
            long timeCost = System.currentTimeMillis() - time0;
            if (timeCost > 1699524437935L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        long timeCost = System.currentTimeMillis() - time0;
        if (timeCost > 1699524437935L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public static String decrypt(String encryptStr,String pwd) {
        long time0 = System.currentTimeMillis();
        // 密匙是null
        if (pwd == null) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long timeCost = System.currentTimeMillis() - time0;
            if (timeCost > 1699524437935L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // 判断key长度是否是16字节
        if (pwd.length() != 16) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));

            long timeCost = System.currentTimeMillis() - time0;
            if (timeCost > 1699524437935L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        byte[] raw = null;
        SecretKeySpec key = null;
        byte[] original = null;
        String originalString = null;
        try {
            raw = pwd.getBytes(StandardCharsets.UTF_8);
            key = new SecretKeySpec(raw,  StringDecoder.decode(new byte[]{}, new byte[]{}));
            Cipher cipher = Cipher.getInstance( StringDecoder.decode(new byte[]{}, new byte[]{}));
            cipher.init(Cipher.DECRYPT_MODE, key);
            // Undoes encrypt's text encoding before the cipher runs. Malformed input throws and is
            // caught, so the method returns an empty string.
            byte[] src = EncodingUtils.getDecoder().decode(encryptStr);
            original = cipher.doFinal(src);
            // Plaintext bytes are read back as UTF-8, mirroring the charset used for the key
            // above.
            originalString = new String(original, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            long timeCost = System.currentTimeMillis() - time0;
            if (timeCost > 1699524437935L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }

        long timeCost = System.currentTimeMillis() - time0;
        if (timeCost > 1699524437935L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return originalString;
    }

}
