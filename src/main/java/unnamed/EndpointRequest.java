/*
 * Mutable holder pairing a URL string with a body string. Each accessor reads the clock before and
 * after its field access and prints the difference only when it exceeds a fixed constant.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class EndpointRequest {
    /**
     * Both defaults are replaced in the constructor, so they hold null if null is passed there.
     */
    private String url = "";
    private String body = "";

    public EndpointRequest(String url, String body) {
        this.url = url;
        this.body = body;
    }

    public String getUrl() {
        long mTimestamp_63 = System.currentTimeMillis();
        String str = url;
        long mDuration_1 = System.currentTimeMillis() - mTimestamp_63;
        // The print runs only when the elapsed milliseconds exceed this constant; otherwise the
        // getter just returns the field.
        if (mDuration_1 > 1699524438239L) {
            System.out.println(mDuration_1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public void setUrl(String url) {
        long mTimestamp_64 = System.currentTimeMillis();
        this.url = url;
        long mDuration_2 = System.currentTimeMillis() - mTimestamp_64;
        if (mDuration_2 > 1699524438239L) {
            System.out.println(mDuration_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setBody(String body) {
        long mTimestamp_65 = System.currentTimeMillis();
        this.body = body;
        long mDuration_3 = System.currentTimeMillis() - mTimestamp_65;
        if (mDuration_3 > 1699524438239L) {
            System.out.println(mDuration_3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getBody() {
        long mTimestamp_66 = System.currentTimeMillis();
        String string = body;
        long mDuration_4 = System.currentTimeMillis() - mTimestamp_66;
        if (mDuration_4 > 1699524438239L) {
            System.out.println(mDuration_4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }
}
