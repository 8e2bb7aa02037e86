/*
 * Static helpers for server URLs, the app's signing fingerprint and payload encoding. Hosts come
 * from NetConfig using the app context in AdConfigHolder. buildUrl joins host and path parts,
 * getSignature hashes the first signing certificate, and encrypt rewrites JSON array entries
 * through EncodeUtils.
 */
package com.telmeno.core.base.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.syvetor.basis.net.NetConfig;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.encode.EncodeUtils;

import java.security.MessageDigest;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Server URLs from the host that NetConfig gives (a setting), the app's signature, and encoding of upload payloads.
public class UrlUtils {
    public static String getHost() {
        return NetConfig.getHost(AdConfigHolder.getContext());
    }

    public static String getBaseHost() {
        return getHost();
    }

    public static String getBaseUrl() {
        return NetConfig.getBaseUrl(AdConfigHolder.getContext());
    }

    /** host/funName/path, skipping empty parts. */
    public static String buildUrl(String host, String funName, String path) {
        StringBuilder sb = new StringBuilder(host == null ? "" : host);
        for (String part : new String[]{funName, path}) {
            if (TextUtils.isEmpty(part)) continue;
            // A slash is inserted only when neither side has one. Host "h", funName "f" and path
            // "/p" give "h/f/p". With a null host and funName "f", the result starts with "f".
            if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '/' && !part.startsWith("/")) sb.append('/');
            sb.append(part);
        }
        return sb.toString();
    }

    /** MD5 (hex) of the app's first signing certificate, "" when unavailable. */
    @SuppressWarnings("deprecation")
    public static String getSignature(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // No certificate gives "". So does any exception, including one from a null context.
            if (info.signatures == null || info.signatures.length == 0) return "";
            byte[] digest = MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            // %02x prints each byte as two lowercase hex digits, negatives included, so the MD5
            // text is 32 characters.
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** A copy of the payload whose array entries are replaced by their encoded JSON text. */
    public static JSONObject encrypt(JSONObject json) {
        // null stays null. Other input gets a new object and the caller's object is left
        // unchanged, though non-array values are shared.
        if (json == null) return null;
        JSONObject out = new JSONObject();
        try {
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                Object value = json.get(key);
                if (value instanceof JSONArray) {
                    JSONArray src = (JSONArray) value;
                    JSONArray dst = new JSONArray();
                    for (int i = 0; i < src.length(); i++) {
                        // Each entry is turned into text first, so nested objects and numbers are
                        // encoded as their JSON or decimal text.
                        dst.put(EncodeUtils.encode(String.valueOf(src.get(i))));
                    }
                    value = dst;
                }
                out.put(key, value);
            }
        } catch (JSONException ignored) {
        }
        // If reading a key fails, the keys copied so far are returned.
        return out;
    }
}
