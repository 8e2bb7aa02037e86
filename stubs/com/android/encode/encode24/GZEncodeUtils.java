/* Stand-in for the vendor's encode library (com.android.encode.encode24), not served by any registry: the request
   body encoding (aEn3) and its inverse for responses (aDe3), here Base64 of the UTF-8 bytes. */
package com.android.encode.encode24;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class GZEncodeUtils {
    public static String aEn3(String plain) {
        return plain == null ? null : Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
    }

    public static String aDe3(String encoded) {
        return encoded == null ? null : new String(Base64.getDecoder().decode(encoded.trim()), StandardCharsets.UTF_8);
    }
}
