/*
 * Builds JSON bodies and sends them as POST requests to URLs resolved by getUrl, reporting results
 * through Volley success and error listeners. Requests go out either through the inherited
 * requestBuilder() or through ApiJsonRequest built from mContext. The encrypted methods fill an
 * inner JSON object, round any amount to three decimals, append a value from nextSequence, encrypt
 * the inner object's text with AESUtils and send the ciphertext as the only field of the outer
 * body. sequenceSeed is the one piece of state the methods share; each encrypted call advances it.
 * Any exception raised while building a body is caught and printed.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response.Listener;
import com.android.volley.Response.ErrorListener;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.ApiJsonRequest;
import com.telmeno.core.base.net.BaseNetworkController;
import com.telmeno.core.encode.AESUtils;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 网络请求封装
 */
public class EncryptedApiClient extends BaseNetworkController {

    /**
     * Starts from the wall-clock time plus the hash of a random UUID, so two instances created in
     * the same millisecond still start at different values.
     */
    private long sequenceSeed = System.currentTimeMillis() + UUID.randomUUID().hashCode();

    protected EncryptedApiClient(Context context) {
        super(context);
    }

    /**
     * Adds the current System.nanoTime() reading to the seed and returns the new total, so the
     * returned value changes whenever that reading is nonzero. For example, a seed of 1000 with a
     * reading of 500 returns 1500, and a next reading of 700 returns 2200. The long addition wraps
     * silently on overflow.
     */
    private long nextSequence() {
        long startTimeMillis2 = System.currentTimeMillis();
        sequenceSeed += System.nanoTime();
        long duration2 = System.currentTimeMillis() - startTimeMillis2;
        // Prints the elapsed milliseconds only when they exceed this fixed threshold; the same
        // check closes every method below.
        if (duration2 > 1699524437898L) {
            System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sequenceSeed;
    }
    /**
     * Overrides the base controller's name hook and returns the string produced by StringDecoder.
     */
    @Override
    protected String getFunName() {
        long startTimeMillis2 = System.currentTimeMillis();
        String element2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        long duration2 = System.currentTimeMillis() - startTimeMillis2;
        if (duration2 > 1699524437898L) {
            System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return element2;
    }

    /**
     * new BigDecimal(double) keeps the exact binary value of the double, so rounding acts on that
     * expansion rather than on the decimal text. For example, 1.23456 becomes 1.235 and 2.5
     * becomes 2.500. NaN or an infinite value makes the constructor throw NumberFormatException,
     * which the encrypted callers catch, so that request is not sent.
     */
    public BigDecimal roundToThreeDecimals(double value) {
        long startTimeMillis2 = System.currentTimeMillis();
        BigDecimal bd = new BigDecimal(value);
        // 保留三位小数，并四舍五入
        bd = bd.setScale(3, BigDecimal.ROUND_HALF_UP);
        long duration2 = System.currentTimeMillis() - startTimeMillis2;
        if (duration2 > 1699524437898L) {
            System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bd;
    }

    /**
     * post请求
     *
     * @param body 参数
     */
    public void postIntAndText(String body, int aLong, Listener<JSONObject> okCallback, ErrorListener errorCallback) {
        // The URL is resolved before the try block, so an exception from getUrl is not caught here
        // and reaches the caller.
        long startTimeMillis2 = System.currentTimeMillis();
        String apiName = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            // Both fields go into one flat body: the int first, then the text. With org.json, a
            // null body removes its key, so the request is sent without that field.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), aLong);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), body);
            // method(1) selects POST in Volley's Request.Method numbering. The listeners are
            // passed through unchanged, so the response is handled only in the caller's callbacks.
            requestBuilder()
                    .url(apiName)
                    .json(jsonObject)
                    .success(okCallback)
                    .fail(errorCallback)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long duration2 = System.currentTimeMillis() - startTimeMillis2;
        if (duration2 > 1699524437898L) {
            System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * post请求
     *
     * @param body 参数
     */
    public void postText(String body, Listener<JSONObject> okCallback, ErrorListener errorCallback) {
        long startTimeMillis2 = System.currentTimeMillis();
        // Builds the same one-field body as postViaBuilder and sends it through the inherited
        // requestBuilder().
        String apiName = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), body);
            requestBuilder().url(apiName)
                    .json(jsonObject).success(okCallback)
                    .fail(errorCallback).method(1).build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long duration2 = System.currentTimeMillis() - startTimeMillis2;
        if (duration2 > 1699524437898L) {
            System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 金额加密请求方法
     *
     * @param okCallback    okCallback
     * @param errorCallback errorCallback
     */
    public void postEncryptedOrder(String apiKey, int type, Double amount, String name, Double price, String orderId, String transactionId, String productId,
                                   String mDefPayment, Listener<JSONObject> okCallback, ErrorListener errorCallback) {
        long startTimeMillis2 = System.currentTimeMillis();
        // The nesting order matters: every field is first collected in objenc, and only its
        // encrypted text goes into jsonObject, so the server sees none of these values in clear
        // form.
        String apiName = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();




            JSONObject objenc = new JSONObject();
            // Fields for null arguments are handled in two ways. A null amount or price is skipped
            // by the explicit checks. Any other null String is dropped by org.json's put, which
            // removes the key.
            objenc.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            if(amount != null){
                // The amount is sent as the text of the rounded BigDecimal, e.g. 12.3456 becomes
                // "12.346". The price below is sent as a raw double with no rounding.
                objenc.put(StringDecoder.decode(new byte[]{}, new byte[]{}), roundToThreeDecimals(amount).toString());
            }
            objenc.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            if(price != null){
                objenc.put(StringDecoder.decode(new byte[]{}, new byte[]{}), price.doubleValue());
            }
            objenc.put(StringDecoder.decode(new byte[]{}, new byte[]{}), productId);
            objenc.put(StringDecoder.decode(new byte[]{}, new byte[]{}), orderId);
            objenc.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mDefPayment);
            objenc.put(StringDecoder.decode(new byte[]{}, new byte[]{}), transactionId);
            objenc.put(StringDecoder.decode(new byte[]{}, new byte[]{}), apiKey);
            // The sequence value is added last, after all caller data, so every encrypted payload
            // carries a fresh value even when the other fields repeat.
            objenc.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nextSequence());
            // Logs the full inner JSON in plain form before it is encrypted.
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + objenc.toString());
            //加密接口
            String encrypted = AESUtils.encrypt(objenc.toString());
            // The outer body holds only the ciphertext string that AESUtils.encrypt returns. If
            // encryption throws, the catch below prints the error, nothing is sent, and neither
            // listener is called from here.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encrypted);

            // Unlike the plain post methods, this request is built with ApiJsonRequest from
            // mContext and sent with send().
            ApiJsonRequest.builder(mContext).requestUrl(apiName)
                    .json(jsonObject).onSuccess(okCallback)
                    .fail(errorCallback).method(1).create()
                    .send();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long duration2 = System.currentTimeMillis() - startTimeMillis2;
        if (duration2 > 1699524437898L) {
            System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 金额加密请求方法
     *
     * @param okCallback    okCallback
     * @param errorCallback errorCallback
     */
    public void postEncryptedWithAmount(String apiKey, int type, Double amount, Listener<JSONObject> okCallback, ErrorListener errorCallback) {
        long startTimeMillis2 = System.currentTimeMillis();
        // Encrypts a smaller payload than postEncryptedOrder: type, the optional rounded amount,
        // apiKey and the sequence value. The inner JSON is not logged.
        String apiName = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();




            JSONObject objenc = new JSONObject();
            objenc.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            if(amount != null){
                objenc.put(StringDecoder.decode(new byte[]{}, new byte[]{}), roundToThreeDecimals(amount).toString());
            }
            objenc.put(StringDecoder.decode(new byte[]{}, new byte[]{}), apiKey);
            // Each call consumes one sequence value, so calls through any encrypted method advance
            // the same shared seed.
            objenc.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nextSequence());
            //加密接口
            String encrypted = AESUtils.encrypt(objenc.toString());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encrypted);

            ApiJsonRequest.builder(mContext).requestUrl(apiName)
                    .json(jsonObject).onSuccess(okCallback)
                    .fail(errorCallback).method(1).create()
                    .send();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long duration2 = System.currentTimeMillis() - startTimeMillis2;
        if (duration2 > 1699524437898L) {
            System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * post请求
     *
     * @param body 参数
     */
    public void postSimpleText(String body, Listener<JSONObject> okCallback, ErrorListener errorCallback) {
        long startTimeMillis2 = System.currentTimeMillis();
        // Same one-field body as postText, but sent through ApiJsonRequest instead of the
        // inherited builder.
        String apiName = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), body);
            ApiJsonRequest.builder(mContext).requestUrl(apiName)
                    .json(jsonObject).onSuccess(okCallback)
                    .fail(errorCallback).method(1).create()
                    .send();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long duration2 = System.currentTimeMillis() - startTimeMillis2;
        if (duration2 > 1699524437898L) {
            System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 金额加密请求方法
     *
     * @param okCallback    okCallback
     * @param errorCallback errorCallback
     */
    public void postEncryptedAndLog(String apiKey, int type, Double amount, Listener<JSONObject> okCallback, ErrorListener errorCallback) {
        long startTimeMillis2 = System.currentTimeMillis();
        // Builds the same encrypted payload as postEncryptedWithAmount and also logs the plain
        // inner JSON before encrypting it.
        String apiName = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();




            JSONObject objenc = new JSONObject();
            objenc.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            if(amount != null){
                objenc.put(StringDecoder.decode(new byte[]{}, new byte[]{}), roundToThreeDecimals(amount).toString());
            }
            objenc.put(StringDecoder.decode(new byte[]{}, new byte[]{}), apiKey);
            objenc.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nextSequence());
            // The log line is written only after the sequence value has been added, so it shows
            // exactly the text that is then encrypted.
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + objenc.toString());
            //加密接口
            String encrypted = AESUtils.encrypt(objenc.toString());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encrypted);

            ApiJsonRequest.builder(mContext).requestUrl(apiName)
                    .json(jsonObject).onSuccess(okCallback)
                    .fail(errorCallback).method(1).create()
                    .send();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long duration2 = System.currentTimeMillis() - startTimeMillis2;
        if (duration2 > 1699524437898L) {
            System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * post请求
     *
     * @param body          参数
     * @param okCallback    okCallback
     * @param errorCallback errorCallback
     */
    public void postViaBuilder(String body, Listener<JSONObject> okCallback, ErrorListener errorCallback) {
        long startTimeMillis2 = System.currentTimeMillis();
        // Wraps the text in a one-key JSON object; a null body yields an empty object, as in
        // postText.
        String apiName = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), body);
            requestBuilder().url(apiName)
                    .json(jsonObject).success(okCallback)
                    .fail(errorCallback).method(1).build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long duration2 = System.currentTimeMillis() - startTimeMillis2;
        if (duration2 > 1699524437898L) {
            System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postEmpty(Listener<JSONObject> okCallback, ErrorListener errorCallback) {
        long startTimeMillis2 = System.currentTimeMillis();
        // Sends an empty JSON object, so the body is always {} and the endpoint receives no
        // parameters.
        String apiName = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            requestBuilder().url(apiName)
                    .json(jsonObject).success(okCallback)
                    .fail(errorCallback).method(1).build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long duration2 = System.currentTimeMillis() - startTimeMillis2;
        if (duration2 > 1699524437898L) {
            System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
