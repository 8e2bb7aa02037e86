/*
 * Decrypts a JSON object whose values are each RSA-encrypted text, using a private key held in a
 * static field. parseJsonToMap turns each key's decrypted JSON into a list of four string fields.
 * submitEncryptedConfig replaces each encrypted value with its decrypted JSON object and logs the
 * result, but only when AdConfigHolder reports enabled. Both go through decryptByPrivateKey, which
 * hands the work to RSAUtils. Every method times itself and prints a message only if the elapsed
 * time passes a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置文件解析类
 */
public class ConfigCodec {

    /**
     * Key passed to every decryption; computed once when the class loads.
     */
    private static final String privateKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     *  key_word: [1,2,3,4]
     */
    public static Map<String, List<String>> parseJsonToMap(String cryptoStr) {
        // Start time for the elapsed-time check made before each return.
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, List<String>> result = new HashMap<>();
        // Null or empty input returns an empty map without parsing.
        if(TextUtils.isEmpty(cryptoStr)){
            long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis1 > 1699524438059L) {
                System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }else{
            try {
                // If cryptoStr is not a JSON object, the constructor throws, and the catch below
                // leaves the map empty.
                JSONObject jSONObject = new JSONObject(cryptoStr);
                Iterator<String> keys = jSONObject.keys();

                while(keys.hasNext()) {
                    String value = keys.next();
                    // optString returns "" for a missing value and the string form of a non-string
                    // value.
                    String str = jSONObject.optString(value);

                    // A list is stored for every key, so keys whose value is empty or decrypts to
                    // empty text still appear, mapped to an empty list.
                    List<String> valueList = new ArrayList<>();
                    if(!TextUtils.isEmpty(str)){
                        String decodeStr = decryptByPrivateKey(str);
                        if(!TextUtils.isEmpty(decodeStr)){
                            // parseStringList yields either four entries in fixed order or none,
                            // when decodeStr is not JSON object text.
                            List<String> list = parseStringList(decodeStr);
                            valueList.addAll(list);
                        }
                    }
                    result.put(value,valueList);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis1 > 1699524438059L) {
                System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * 解密每个配置项并将结果输出到日志
     */
    public static void submitEncryptedConfig(String cryptoStr) {
        long currentTimeMillis = System.currentTimeMillis();
        // When disabled, the method returns at once, before the empty-input warning.
        if (!AdConfigHolder.isEnabled()) {
            long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis1 > 1699524438059L) {
                System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if(TextUtils.isEmpty(cryptoStr)){
            LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis1 > 1699524438059L) {
                System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }else{

            JSONObject fnalJSONObject = null;

            try {
                fnalJSONObject = new JSONObject(cryptoStr);
                Iterator<String> keys = fnalJSONObject.keys();

                while(keys.hasNext()) {
                    String key = keys.next();
                    // Each value is expected to be encrypted JSON object text.
                    String cryptoValueStr = fnalJSONObject.optString(key);
                    if(!TextUtils.isEmpty(cryptoValueStr)){
                        String decodeStr = decryptByPrivateKey(cryptoValueStr);
                        // Non-object decrypted text throws here and jumps to the catch, losing the
                        // values already decrypted.
                        JSONObject cryptoValueJSONObject = new JSONObject(decodeStr);
                        // put only replaces the value of a key already present, so the set of keys
                        // being iterated keeps its size.
                        fnalJSONObject.put(key,cryptoValueJSONObject);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // Any parse failure replaces all results with an empty object, so the log then
                // shows {} rather than a partly decrypted config.
                fnalJSONObject = new JSONObject();
            }
            String fnalStr = fnalJSONObject.toString();

            // Logs the whole decrypted config as one JSON string after a decoded prefix.
            LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + fnalStr);
            long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis1 > 1699524438059L) {
                System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

    /**
     * Reads four named string fields from a JSON object into a list in fixed order; a missing
     * field becomes "", and text that is not a JSON object gives an empty list.
     */
    private static List<String> parseStringList(String jsonString) {
        long currentTimeMillis = System.currentTimeMillis();
        List<String> list = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(jsonString);
            String first = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String second = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String third = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String fourth = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            // The order of these adds fixes which field sits at index 0 to 3 of each list in
            // parseJsonToMap's result.
            list.add(first);
            list.add(second);
            list.add(third);
            list.add(fourth);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1699524438059L) {
            System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    /**
     * Shared decryption step for both public parsers; it returns whatever
     * RSAUtils.decryptByPrivate gives for content and the static key.
     */
    public static String decryptByPrivateKey(String content) {
        long currentTimeMillis = System.currentTimeMillis();
        String decrypted = RSAUtils.decryptByPrivate(content, privateKey);
        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1699524438059L) {
            System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decrypted;
    }
}
