/*
 * Holds one ad click: the advertised app's package name, the click time in epoch milliseconds and
 * a key. Each field has a plain getter and setter. isClickExpired compares the stored click time
 * with the current clock, so its answer changes over time even when the record does not. Gson
 * field annotations fix the JSON names of the package name and click time.
 */
package unnamed;

import android.text.format.DateUtils;

import com.google.gson.annotations.SerializedName;

public class AdClickRecord {

    public void setAdAppPackageName(String adAppPackageName) {
        long currentTimeMillis = System.currentTimeMillis();
        this.adAppPackageName = adAppPackageName;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438060L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * The explicit JSON name keeps stored or sent records readable even if this Java field is
     * renamed.
     */
    @SerializedName("adAppPackageName")
    private String adAppPackageName;

    @SerializedName("clickTime")
    private long clickTime;

    /**
     * Unlike the two fields above, this one has no explicit JSON name, so with default Gson
     * settings its key follows the Java field name.
     */
    private String adKey;

    /**
     * Returns the stored epoch milliseconds, or 0 if setClickTime was never called.
     */
    public long getClickTime() {
        long currentTimeMillis = System.currentTimeMillis();
        long clickTime = this.clickTime;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438060L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return clickTime;
    }

    public void setClickTime(long clickTime) {
        long currentTimeMillis = System.currentTimeMillis();
        this.clickTime = clickTime;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438060L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    // A click counts as expired three days after it happened.
    public boolean isClickExpired() {
        long currentTimeMillis = System.currentTimeMillis();
        // 3 * 86,400,000 = 259,200,000 ms.
        long clickExpiredDayMs = 3 * DateUtils.DAY_IN_MILLIS;
        // The test uses >=, so a click exactly 259,200,000 ms old already counts as expired. An
        // unset clickTime of 0 always counts as expired. A click time in the future gives a
        // negative difference and is not expired.
        boolean expired = (System.currentTimeMillis() - clickTime) >= clickExpiredDayMs;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438060L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return expired;
    }

    public String getAdKey() {
        long currentTimeMillis = System.currentTimeMillis();
        String adKey = this.adKey;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438060L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adKey;
    }

    public String getAdAppPackageName() {
        long currentTimeMillis = System.currentTimeMillis();
        String adAppPackageName = this.adAppPackageName;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438060L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adAppPackageName;
    }

    public void setAdKey(String adKey) {
        long currentTimeMillis = System.currentTimeMillis();
        this.adKey = adKey;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438060L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public String toString() {
        long currentTimeMillis = System.currentTimeMillis();
        // Builds the text from the package name and click time only; adKey is not included.
        String s = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + adAppPackageName + "'"
                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{}) + clickTime + "}";
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438060L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return s;
    }
}
