/*
 * Decodes a PKCS#8 RSA private key and a ciphertext from Base64, decrypts the ciphertext block by
 * block with PKCS#1 padding, and joins the plaintext pieces as UTF-8. Any exception, null input or
 * empty key gives null.
 */
package com.telmeno.core.encode;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

// RSA decryption of Base64 text with a Base64 PKCS#8 private key; null when the key or text does not fit.
public final class RSAUtils {
    public static String decryptByPrivate(String content, String privateKey) {
        if (content == null || privateKey == null || privateKey.isEmpty()) {
            return null;
        }
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] data = Base64.decode(content, Base64.DEFAULT);
            // The block is the modulus length in bytes, rounded up. A 2048-bit key gives (2048 +
            // 7) / 8 = 256, so 512 bytes of ciphertext decrypt as two blocks.
            int block = (((java.security.interfaces.RSAKey) key).getModulus().bitLength() + 7) / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int off = 0; off < data.length; off += block) {
                out.write(cipher.doFinal(data, off, Math.min(block, data.length - off)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
