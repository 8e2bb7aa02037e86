/*
 * Wraps one content info object and answers every content-info query by calling the same method on
 * it, returning that value unchanged. Each method reads the wall clock before and after the
 * forwarded call and subtracts the two readings to get the elapsed milliseconds. It prints that
 * figure, followed by a decoded suffix, only when it is strictly greater than a fixed long
 * constant. The only state is the wrapped object, set once in the constructor and shared by every
 * method, so no call order is required. Clicks are also passed to the Sensors Data auto-track
 * helper after the wrapped object has handled them.
 */
package unnamed;

import android.view.View;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentType;
import com.telmeno.core.contentsdk.base.info.InfoType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Forwards every call to the wrapped content info and prints the elapsed time
 * when a call takes longer than the threshold.
 */
public class TimedContentInfo implements TrackableContent,com.telmeno.core.contentsdk.base.info.ContentInfo {
    /**
     * The wrapped object that every method forwards to; being final, one wrapper stays bound to
     * the same instance for its whole life.
     */
    private final com.telmeno.core.contentsdk.base.info.ContentInfo delegate;

    /**
     * Stores the argument without checking it, so a null delegate only shows up as a
     * NullPointerException on the first forwarded call.
     */
    public TimedContentInfo(com.telmeno.core.contentsdk.base.info.ContentInfo delegate) {
        this.delegate = delegate;
    }

    @Override
    public List<String> getImageUrls() {
        // The first clock reading is taken immediately before the forwarded call, so the measured
        // span covers only that call. System.currentTimeMillis is wall-clock time, so a clock
        // change between the two readings can make the difference inflated or negative.
        long startTime = System.currentTimeMillis();
        // The wrapper hands back this same list reference, so callers share whatever list the
        // delegate returned.
        List<String> result = delegate.getImageUrls();
        long costTime = System.currentTimeMillis() - startTime;
        // Every method uses this same strict comparison. For example, a 12 ms call gives costTime
        // 12, which is not greater than the constant, so nothing is printed and the result is
        // returned directly.
        if (costTime > 1699524437870L) {
            // Because the left operand is a long, string concatenation turns costTime into its
            // decimal text first and then appends the decoded suffix.
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // If the delegate throws, control never reaches the check, so the exception propagates to
        // the caller with no timing output.
        return result;
    }

    @Override
    public String getAppPackageName() {
        // All the String getters below follow the pattern of getImageUrls: read the clock,
        // forward, read again, compare, then return the delegate's value untouched.
        long startTime = System.currentTimeMillis();
        String result = delegate.getAppPackageName();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1699524437870L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getAppPermissionUrl() {
        long startTime = System.currentTimeMillis();
        String result = delegate.getAppPermissionUrl();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1699524437870L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getAppPrivacyUrl() {
        long startTime = System.currentTimeMillis();
        String result = delegate.getAppPrivacyUrl();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1699524437870L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getAppPublisher() {
        long startTime = System.currentTimeMillis();
        String result = delegate.getAppPublisher();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1699524437870L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getAppVersion() {
        long startTime = System.currentTimeMillis();
        String result = delegate.getAppVersion();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1699524437870L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getAuthor() {
        long startTime = System.currentTimeMillis();
        String result = delegate.getAuthor();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1699524437870L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int getCommentCount() {
        long startTime = System.currentTimeMillis();
        // Primitive results such as this int are returned exactly as the delegate produced them.
        // The wrapper adds no defaulting or range checks.
        int result = delegate.getCommentCount();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1699524437870L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getLabel() {
        long startTime = System.currentTimeMillis();
        String result = delegate.getLabel();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1699524437870L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String result = delegate.getTitle();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1699524437870L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ContentType getType() {
        long startTime = System.currentTimeMillis();
        // The enum constant from the delegate is passed straight through; a null from the delegate
        // is returned as null.
        ContentType result = delegate.getType();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1699524437870L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getUpdateTime() {
        long startTime = System.currentTimeMillis();
        String result = delegate.getUpdateTime();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1699524437870L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int getVideoDuration() {
        long startTime = System.currentTimeMillis();
        int result = delegate.getVideoDuration();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1699524437870L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isAppDownload() {
        long startTime = System.currentTimeMillis();
        // The boolean is forwarded unchanged, so download-related decisions made by callers rest
        // entirely on the delegate.
        boolean result = delegate.isAppDownload();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1699524437870L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String illIIl() {
        long startTime = System.currentTimeMillis();
        // Forwards to the delegate's illIIl with the same timing and printing as the named
        // getters.
        String result = delegate.illIIl();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1699524437870L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int getPlayCount() {
        long startTime = System.currentTimeMillis();
        int result = delegate.getPlayCount();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1699524437870L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public long l1I1() {
        long startTime = System.currentTimeMillis();
        // l1I1 returns a long, and the delegate's value passes through without conversion.
        long result = delegate.l1I1();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1699524437870L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public List<String> getSmallImageUrls() {
        long startTime = System.currentTimeMillis();
        // As with getImageUrls, the list object itself is returned rather than a copy made here.
        List<String> result = delegate.getSmallImageUrls();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1699524437870L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getThumbnailUrl() {
        long startTime = System.currentTimeMillis();
        String result = delegate.getThumbnailUrl();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1699524437870L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String lIilIlI1() {
        long startTime = System.currentTimeMillis();
        // Forwards lIilIlI1 to the delegate under the same timing pattern.
        String result = delegate.lIilIlI1();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1699524437870L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getBrandName() {
        long startTime = System.currentTimeMillis();
        String result = delegate.getBrandName();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1699524437870L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public InfoType getInfoType() {
        long startTime = System.currentTimeMillis();
        // The info type comes solely from the delegate; the wrapper never substitutes its own
        // value.
        InfoType result = delegate.getInfoType();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1699524437870L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The timed span here includes both the delegate's click handling and the tracking call
        // that follows it.
        long startTime = System.currentTimeMillis();
        delegate.onClick(view);
        // Runs only after delegate.onClick returns normally; if the delegate throws, the click is
        // not reported. Its own running time counts toward costTime, so a slow tracker can push a
        // click over the threshold.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // This second clock reading comes after tracking, unlike the getters, where it follows the
        // forwarded call directly.
        long costTime = System.currentTimeMillis() - startTime;
        // The check is identical to the getters', so click timing is printed under the same
        // strict-greater rule.
        if (costTime > 1699524437870L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onImpression(View view) {
        long startTime = System.currentTimeMillis();
        // Impressions are forwarded without any analytics call. Only clicks go through the
        // auto-track helper, so the measured time here is the delegate's alone.
        delegate.onImpression(view);
        long costTime = System.currentTimeMillis() - startTime;
        // As in every other method, output appears only when elapsed time exceeds the constant.
        // Nothing is returned, so after this check the method simply ends.
        if (costTime > 1699524437870L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
