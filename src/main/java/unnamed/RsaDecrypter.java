/*
 * Decrypts a string with a private key through RSAUtils and times the call.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.encode.RSAUtils;

/**
 *
 * 说明：RSA 解密工具类
 *
 */
public final class RsaDecrypter {

    /**
     * @param plainTextData    待解密信息
     * @param privateKeyString 私钥
     */
    public static String decrypt(String plainTextData, String privateKeyString) {
        long startTime = System.currentTimeMillis();
        // Input and key go straight to RSAUtils.decryptByPrivate, and its result or exception
        // reaches the caller unchanged.
        String result = RSAUtils.decryptByPrivate(plainTextData, privateKeyString);
        long elapsed  = System.currentTimeMillis() - startTime;
        if(elapsed> 1699524444190L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
