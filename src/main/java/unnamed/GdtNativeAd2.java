/*
 * Requests one native unified ad through the com.qq.e SDK, keeps the first returned item and feeds
 * it into the inherited loader flow. loadAd must run first, because its listener is the only place
 * that sets nativeUnifiedAdData, which the bidding reports, showing, lifecycle and info methods
 * all read. A miss moves on through loadNext. Rendering goes through wrapperRender, which fills
 * app disclosure fields for one render style before handing off to the superclass.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.BaseAdLoader;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdStyle29;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeAd2 extends RewardVideoLoader {

    /**
     * Set only in onADLoaded, from the first list element. It stays null until a load succeeds,
     * and every method except getAdInfoJson checks for null before using it.
     */
    private NativeUnifiedADData nativeUnifiedAdData;

    public GdtNativeAd2(Context application, AdSource adSource, PositionConfigBean.PositionConfigItem adPosition, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(application, adSource, adPosition, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAd() {
		long time0 = System.currentTimeMillis();
        // The SDK calls these methods after loadData returns, so loadAd reports nothing itself.
        // Success and failure are both signalled from inside this listener.
        NativeADUnifiedListener mAdListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {

				long time0 = System.currentTimeMillis();
                // A null or empty list only moves on through loadNext. Unlike onNoAD, it calls
                // neither requestBidding nor loadFailStat.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
					{
						long time1 = System.currentTimeMillis() - time0;
						if (time1 > 1699524437810L)
							System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
					};
                    return;
                }
                // loadData(1) asks for one ad, so only index 0 is used.
                nativeUnifiedAdData = ads.get(0);

                // The price and the extras are applied before the item is built and before
                // onAdLoaded fires, so listeners already see the bidding state.
                updateEcpmPrice(nativeUnifiedAdData.getECPM(), nativeUnifiedAdData.getECPMLevel());
                applyExtras(nativeUnifiedAdData.getExtraInfo());
                nativeAdData = new GdtNativeAdItem(nativeUnifiedAdData, sceneAdId, getSource().getSourceType(), positionId, adListener);
                // The flag is set before the listener is notified, so code run from onAdLoaded
                // sees the loader as loaded.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
				{
					long time1 = System.currentTimeMillis() - time0;
					if (time1 > 1699524437810L)
						System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
				};
            }

            @Override
            public void onNoAD(AdError adError) {
				long time0 = System.currentTimeMillis();
                // Reports bidding with an empty string, 0 and 3, then logs, moves to the next
                // source, and records the error code and message joined by a separator string.
                requestBidding("", 0, 3);
                LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
				{
					long time1 = System.currentTimeMillis() - time0;
					if (time1 > 1699524437810L)
						System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
				};

            }
        };
        NativeUnifiedAD adManager;
        // TextUtils.isEmpty treats null and "" alike, so commonParams goes to the SDK only when it
        // has text.
        if (TextUtils.isEmpty(commonParams)) {
            adManager = new NativeUnifiedAD(application, positionId, mAdListener);
        } else {
            adManager = new NativeUnifiedAD(application, positionId, mAdListener, commonParams);
        }
        // Starts the asynchronous request for exactly one ad. The result arrives in mAdListener.
        adManager.loadData(1);
		{
			long time1 = System.currentTimeMillis() - time0;
			if (time1 > 1699524437811L)
				System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		};
    }

    @Override
    protected void reportBiddingResult(String winAdSourceType, int price) {
		long time0 = System.currentTimeMillis();
        if (nativeUnifiedAdData != null) {
            LogUtils.debugMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winAdSourceType + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            nativeUnifiedAdData.sendLossNotification(price, 1, winAdSourceType);
        }
		{
			long time1 = System.currentTimeMillis() - time0;
			if (time1 > 1699524437811L)
				System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		};
    }

    @Override
    protected void doShow(Activity activity) {
		long time0 = System.currentTimeMillis();
        // The show listener is replaced only when an item exists, but renderNativeView runs either
        // way.
        if (nativeAdData != null) {
            // onAdShowed only defers to AdShowListener, which wraps adListener.
            nativeAdData.setAdListener(new AdShowListener(adListener, null) {
                @Override
                public void onAdShowed() {
					long time0 = System.currentTimeMillis();
                    super.onAdShowed();
					{
						long time1 = System.currentTimeMillis() - time0;
						if (time1 > 1699524437810L)
							System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
					};
                }
            });
        }
        renderNativeView();
		{
			long time1 = System.currentTimeMillis() - time0;
			if (time1 > 1699524437811L)
				System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		};
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
		long time0 = System.currentTimeMillis();
        JSONObject jsonObject = getAdInfoJson();
		{
			long time1 = System.currentTimeMillis() - time0;
			if (time1 > 1699524437811L)
				System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		};
        return jsonObject;
    }

    // Reads the advertiser info JSON out of the SDK's internal ad objects via reflection
    protected JSONObject getAdInfoJson() throws Throwable {
		long time0 = System.currentTimeMillis();
        // Walks three levels of non-public fields: a field of the ad data, a field of that object,
        // then a JSONObject field. There is no null guard, so calling this before a successful
        // load throws NullPointerException from getClass. Reflection failures reach the caller as
        // Throwable.
        Object udp = ReflectUtil.getFieldValue(nativeUnifiedAdData, nativeUnifiedAdData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adData = ReflectUtil.getFieldValue(udp, udp.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The lookup uses the superclass of adData's runtime class, so the field must be declared
        // there. A field declared only on the runtime class would not be found this way.
        JSONObject adInfo = (JSONObject) ReflectUtil.getFieldValue(adData, adData.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
		{
			long time1 = System.currentTimeMillis() - time0;
			if (time1 > 1699524437811L)
				System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		};
        return adInfo;
    }


    public void fillAppMiitInfo(NativeAdStyle29 render) {
		long time0 = System.currentTimeMillis();
        // All four setters run only when both the ad and its app info exist. Otherwise the render
        // is left unchanged.
        if (nativeUnifiedAdData != null && nativeUnifiedAdData.getAppMiitInfo() != null) {
            render.setAdAppVersionName(nativeUnifiedAdData.getAppMiitInfo().getVersionName());
            render.setAdAppAuthorName(nativeUnifiedAdData.getAppMiitInfo().getAuthorName());
            render.setAdAppPrivacyAgreement(nativeUnifiedAdData.getAppMiitInfo().getPrivacyAgreement());
            render.setAdAppPermissions(nativeUnifiedAdData.getAppMiitInfo().getPermissionsUrl());
        }
		{
			long time1 = System.currentTimeMillis() - time0;
			if (time1 > 1699524437811L)
				System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		};
    }

    @Override
    public boolean isSupportCache() {
		long time0 = System.currentTimeMillis();
		{
			long time1 = System.currentTimeMillis() - time0;
			if (time1 > 1699524437811L)
				System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		};
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
		long time0 = System.currentTimeMillis();
		{
			long time1 = System.currentTimeMillis() - time0;
			if (time1 > 1699524437811L)
				System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		};
        return true;
    }


    @Override
    protected void reportBiddingWin() {
		long time0 = System.currentTimeMillis();
        if (nativeUnifiedAdData != null) {
            nativeUnifiedAdData.sendWinNotification(winPrice);
        }
		{
			long time1 = System.currentTimeMillis() - time0;
			if (time1 > 1699524437811L)
				System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		};
    }

    @Override
    protected void onDestroy() {
		long time0 = System.currentTimeMillis();
        // The superclass teardown runs first, then the SDK ad object is destroyed. The field keeps
        // its reference afterwards.
        super.onDestroy();
        if (nativeUnifiedAdData != null) {
            nativeUnifiedAdData.destroy();
        }
		{
			long time1 = System.currentTimeMillis() - time0;
			if (time1 > 1699524437811L)
				System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		};
    }

    @Override
    protected void onResume() {
		long time0 = System.currentTimeMillis();
        // Forwards resume to the SDK ad only when one was loaded.
        super.onResume();
        if (nativeUnifiedAdData != null) {
            nativeUnifiedAdData.resume();
        }
		{
			long time1 = System.currentTimeMillis() - time0;
			if (time1 > 1699524437811L)
				System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		};
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender adRender) {
		long time0 = System.currentTimeMillis();
        // Only NativeAdStyle29 gets the disclosure fields. They are filled before
        // super.wrapperRender, so the wrapped render already carries them.
        if (adRender instanceof NativeAdStyle29) {
            fillAppMiitInfo((NativeAdStyle29) adRender);
        }
        INativeAdRender render = super.wrapperRender(adRender);
		{
			long time1 = System.currentTimeMillis() - time0;
			if (time1 > 1699524437811L)
				System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		};
        return render;
    }
}
