/*
 * Loads ads from the TTAdSdk source with optional server-to-server bidding. In bidding mode,
 * loadAfterInit gets a token from the subclass and sends it through BidRequester. A good reply
 * stores the ad markup in adMarkup and passes price and win/loss notice lists to handleBidSuccess;
 * any failure is routed on the main thread to handleLoadFail, which moves to the next source.
 * createAdSlot builds the request slot and attaches adMarkup when present, so a bid must finish
 * before the slot is built for it to count. The notice methods fire requests at URL lists stored
 * as JSON array text, and two helpers copy advertiser info and request ids into mStatisticsAdBean.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.BaseAdLoader;
import com.telmeno.core.adcore.ad.loader.config.NetworkInfoProvider;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.BaseNetworkController;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** 穿山甲专属的广告加载器基类 */
public abstract class CsjBiddingAdLoader extends BaseAdLoader {

    /**
     * Ad markup from the bid reply, set in dispatchBiddingResponse even when the bid fails,
     * rewritten by applyPriceRatio and handed to AdSlot.Builder.withBid in createAdSlot only when
     * non-empty.
     */
    protected String adMarkup;
    /**
     * When true, createAdSlot asks the builder for render control; this class never sets it, so
     * only subclasses can turn it on.
     */
    protected boolean renderControlEnabled;

    protected CsjBiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener adListener, AdWorkerParams params, String sdkPosId) {
        super(context, adSource, positionConfigItem, adListener, params, sdkPosId);
    }

    /**
     * Returns true unconditionally, so the base loader treats this source as able to compute eCPM.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437724L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Fires win/lose notices only in bidding mode with a non-null biddingUrls, which must hold a
     * JSON array of URL strings; each URL is requested once and the outcome is only logged.
     */
    @Override
    protected void sendBiddingNotices(){
        long currentTimeMillis = System.currentTimeMillis();
        if(biddingUrls != null && isBiddingMode()){
            List<String> urlList = JSON.parseArray(biddingUrls, String.class);
            // A null parse result means nothing is sent.
            if(urlList != null){
                for(String url : urlList){
                    // Requests are independent; one failing does not stop the rest and none is
                    // retried.
                    BaseNetworkController.with(AdConfigHolder.getContext()).url(url)
                            .onSuccess(response -> reportUrlRequestSuccess(response))
                            .onError(error -> reportUrlRequestError(error)).build().execute();
                }

            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437724L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Turns rawPrice into a ratio by dividing by 1000 and then 100, e.g. a rawPrice of 250000
     * gives 250000 / 1000 = 250, then 250 / 100 = 2.5, before the base price handling runs.
     */
    @Override
    protected void applyPriceRatio() {
        long currentTimeMillis = System.currentTimeMillis();
        double ratio = rawPrice / 1000.0 / 100.0;
        // With price notices disabled the markup is left untouched and only a log line is written.
        if (NetworkInfoProvider.getInstance().isPriceNoticeDisabled()) {
            LogUtils.debugMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSceneAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }else {
            // Replaces a placeholder in the markup with the ratio text, e.g. "2.5"; adMarkup must
            // be non-null here or replace throws.
            adMarkup = adMarkup.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(ratio));
            LogUtils.debugMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSceneAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + ratio
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The base handling runs after the markup is updated, so it sees the rewritten value.
        super.applyPriceRatio();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437724L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null here; subclasses may override it, and setAdvertisersEvent only records a class
     * name when the result is non-null.
     */
    protected Object getAdReflectionObject() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Delegates to createAdSlot, so each call builds a fresh slot reflecting the current markup
     * and container size.
     */
    protected AdSlot getAdSlot() { return createAdSlot(); }

    protected AdSlot createAdSlot() {
        long currentTimeMillis = System.currentTimeMillis();
        // Screen size in pixels is the default; image size is set in pixels and express view size
        // in dp through px2dp.
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();
        // Requests a single ad with deep link support and orientation 1, and passes the reward
        // callback user id and extra data so reward callbacks can be matched to this load.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(width, height)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height))
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);

        // Bidding parameters are applied before build so prime settings become part of the slot.
        applyBiddingParams(builder);

        // Render control is only requested when a subclass has enabled it.
        if (renderControlEnabled) {
            builder.supportRenderControl();
        }

        // Only a slot built after a successful bid carries markup; the non-bidding path leaves it
        // empty and the slot is a plain request.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // 开屏广告按容器大小设置广告位尺寸，容器尚无尺寸时使用屏幕大小
        if (getAdSourceType() == AdSourceType.SPLASH) {
            AdWorkerParams params = this.params;
            // With no params or no container, the screen size set above stays in place.
            if (params != null) {
                ViewGroup viewGroup = params.getBannerContainer();
                if (viewGroup != null) {
                    int containerWidth = viewGroup.getWidth();
                    int containerHeight = viewGroup.getHeight();
                    // A container not yet laid out reports 0 for width or height; then the screen
                    // size is applied again. A laid-out container of 1080 by 1920 pixels sets the
                    // image size to those values and the express size to their dp equivalents.
                    if (containerWidth > 0 && containerHeight > 0) {
                        builder.setImageAcceptedSize(containerWidth, containerHeight);
                        builder.setExpressViewAcceptedSize(SizeUtils.px2dp(containerWidth), SizeUtils.px2dp(containerHeight));
                    } else {
                        builder.setImageAcceptedSize(width, height);
                        builder.setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height));
                    }
                }
            }
        }

        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437724L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * Creates a new TTAdNative from the SDK ad manager with this loader's context on every call;
     * no instance is cached.
     */
    protected TTAdNative createTTAdNative(){
        long currentTimeMillis = System.currentTimeMillis();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437724L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adNative;
    }

    /**
     * Supplies the bidding token; loadAfterInit calls it twice, checking the first result and
     * sending the second, so it should return the same value both times.
     */
    protected abstract String getBiddingToken();
    /**
     * Runs from createAdSlot before build; the builder is only changed when the prime switch is
     * on.
     */
    protected void applyBiddingParams(AdSlot.Builder builder) {
        long currentTimeMillis = System.currentTimeMillis();
        if (NetworkInfoProvider.getInstance().isCsjPrimeEnabled()) {
            LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetCSJPrimeId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + randomCsjSeqId);
            // Copies the inherited prime slot id and sequence id into the slot so the request
            // joins that prime group.
            builder.setPrimeRit(targetCSJPrimeId).setAdloadSeq(randomCsjSeqId);
        } else {
            LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437724L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs after the base no-ad handling and fires every URL in sourceUrls with one placeholder
     * replaced; unlike sendSourceNotices it does not check isBiddingMode.
     */
    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        long currentTimeMillis = System.currentTimeMillis();
        super.biddingS2sHadLoadGetNoAD();
        List<String> urlList = JSON.parseArray(sourceUrls, String.class);
        if(urlList != null){
            for(String url : urlList){
                // Each URL gets a fixed substitution before it is logged and requested.
                url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtils.debugMessage(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                BaseNetworkController.with(AdConfigHolder.getContext()).url(url)
                        .onSuccess(response -> reportBiddingUrlSuccess(response))
                        .onError(error -> reportBiddingUrlError(error)).build().execute();
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends source notices in bidding mode only, filling each URL from sourceUrls with fixed text,
     * the current sourceIndex and a tag for the type of the loader held in adLoader.
     */
    @Override
    protected void sendSourceNotices(){
        long currentTimeMillis = System.currentTimeMillis();
        if(sourceUrls !=null && isBiddingMode()){
            String sourceTag = "";
            AdLoader adLoader = this.adLoader;
            // With no adLoader, or a source type matching none of the six branches, the tag stays
            // empty and the placeholder becomes an empty string.
            if(adLoader != null ){
                // equals is called on the source type, so getSource and getSourceType must not
                // return null here.
                String sourceType = adLoader.getSource().getSourceType();
                if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sourceTag = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sourceTag = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sourceTag = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sourceTag = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sourceTag = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sourceTag = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
            List<String> urlList = JSON.parseArray(sourceUrls, String.class);
            if(urlList != null){
                for(String url : urlList){
                    // Three placeholders are replaced in turn, e.g. a sourceIndex of 3 puts "3"
                    // into the URL alongside the tag.
                    url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(sourceIndex))
                            .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceTag);
                    LogUtils.debugMessage(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(sourceIndex)
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceTag);
                    BaseNetworkController.with(AdConfigHolder.getContext()).url(url)
                            .onSuccess(response -> reportSourceUrlSuccess(response))
                            .onError(error -> reportSourceUrlError(error)).build().execute();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437724L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Chooses between the bidding path and the plain load; in bidding mode the real load only
     * continues through handleBidSuccess once a bid reply arrives.
     */
    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        if (isBiddingMode()) {
            String token = getBiddingToken();
            // An empty token fails the load at once with code 504 and no bid request is sent.
            if(TextUtils.isEmpty(token)){
                handleLoadFailAsync(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524437725L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The request carries the token, scene id, position id and ip; the reply comes back
            // through the callback below.
            BidRequester.getInstance().requestBid(getBiddingToken(), sceneAdId, positionId, ip, new ResponseCallback<CSJS2SBiddingBean.Resp>() {

                @Override
                public void onSuccess(CSJS2SBiddingBean.Resp response) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Reply handling is moved to the main thread, so adMarkup and the load state
                    // change on the main thread.
                    MainWorkerHandler.runOnMain(() -> dispatchBiddingResponse(response));
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1699524437724L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onFail(String msg) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // An empty failure message is replaced with fixed text so the failure stat
                    // always has one.
                    final String msgFinal = TextUtils.isEmpty(msg)
                            ? StringDecoder.decode(new byte[]{}, new byte[]{}) : msg;
                    // Transport or request failures are reported with code 510, distinct from 504
                    // for a missing token.
                    handleLoadFailAsync(String.valueOf(510), msgFinal);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1699524437724L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Accepts the bid only when the status code matches the expected success code and
                // markup is present; every other outcome becomes a load failure with the reply's
                // code.
                private void dispatchBiddingResponse(CSJS2SBiddingBean.Resp response) {
                    long currentTimeMillis = System.currentTimeMillis();
                    String code = String.valueOf(response.getStatusCode());
                    if (TextUtils.isEmpty(code)) {
                        code = String.valueOf(512);
                    }
                    // Stored before the check, so a failed reply still leaves its markup in
                    // adMarkup.
                    adMarkup = response.getAdm();
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code) && !TextUtils.isEmpty(adMarkup)) {
                        try {
                            // The price is parsed from its string form; a parse error lands in the
                            // catch, sets code 512 and falls to the failure path below.
                            Double price = Double.parseDouble(String.valueOf(response.getPrice()));
                            ProtocolStringList win = response.getWinNoticeUrlList_2();
                            ProtocolStringList loss = response.getLossNoticeUrlList_2();
                            // Win and loss URL lists are passed as JSON array text, the same form
                            // the notice methods in this class parse with JSON.parseArray.
                            handleBidSuccess(adMarkup, price, JSON.toJSONString(win), JSON.toJSONString(loss));
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1699524437724L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        } catch (Exception e) {
                            code = String.valueOf(512);
                        }
                    }
                    // The reply description is used as the failure message, with fixed text when
                    // it is empty.
                    String msg = response.getDesc();
                    handleLoadFailAsync(code, TextUtils.isEmpty(msg)
                            ? StringDecoder.decode(new byte[]{}, new byte[]{}) : msg);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1699524437724L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

            });
        } else {
            // Without bidding the subclass loads directly and no token or bid request is involved.
            loadWithoutBidding();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts the failure to the main thread, so handleLoadFail runs there whether it came from the
     * missing token, the request failure or a rejected reply.
     */
    private void handleLoadFailAsync(String code, String msgFinal) {
        long currentTimeMillis = System.currentTimeMillis();
        MainWorkerHandler.runOnMain(() -> handleLoadFail(code, msgFinal));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Drops the failure when the load has already timed out; otherwise it moves on to the next
     * source, records a stat of code, separator and message, and then sends source notices.
     */
    private void handleLoadFail(String code, String msgFinal) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isTimeOut) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1699524437725L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The next source is started before stats and notices, so they do not delay the fallback.
        loadNext();
        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msgFinal);
        sendSourceNotices();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isSupportC2s() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Reads advertiser info, parses the value under one key as a nested JSON object, adds two more
     * fields from the outer object, and copies five fields from the nested object into
     * mStatisticsAdBean.
     */
    @Override
    protected void setAdvertisersEvent(){
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject advertisersEvent = null;
        try {
            // The cast throws when the info is not a JSONObject; the Throwable catch below handles
            // that.
            JSONObject advertisersInformation = (JSONObject) getAdvertisersInformation();
            if(advertisersInformation !=null && advertisersInformation.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // A missing key falls back to a default string; text that is not a JSON object
                // throws and goes to the catch.
                advertisersEvent = new JSONObject(advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})));
                advertisersEvent.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),null));
                advertisersEvent.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),null));
            }
            // Returning here still runs finally, which skips the copy because the object is null.
            if(advertisersEvent ==null) return;
        }catch (Throwable t){
            LogUtils.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getAdReflectionObject is called twice, once to test and once to read the class name,
            // so it should return the same object.
            if(getAdReflectionObject() != null)    mStatisticsAdBean.setAdReflectionAbnormalClassName(getAdReflectionObject().getClass().getName());
        }finally {
            // If parsing succeeded but a later put failed, the nested object is still set and its
            // available fields are still copied.
            if(advertisersEvent != null){
                mStatisticsAdBean.setAdAppName(advertisersEvent.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),null));
                mStatisticsAdBean.setAdAppDeveloperName(advertisersEvent.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),null));
                mStatisticsAdBean.setAdAppPackageName(advertisersEvent.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),null));
                mStatisticsAdBean.setAdDesc(advertisersEvent.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),null));
                mStatisticsAdBean.setAdTitle(advertisersEvent.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),null));
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1699524437725L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }


    /**
     * Receives what onSuccess passes, which is not used; only a fixed log line is written.
     */
    private void reportUrlRequestSuccess(String url){
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils.debugMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Logs that a bidding notice request failed; the error is not inspected and nothing is
     * retried.
     */
    private void reportUrlRequestError(VolleyError error){
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils.debugMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs failure of a request fired by biddingS2sHadLoadGetNoAD; load state is not changed.
     */
    private void reportBiddingUrlError(VolleyError error){
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils.debugMessage(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Logs success of a request fired by biddingS2sHadLoadGetNoAD; the value passed in is not
     * used.
     */
    private void reportBiddingUrlSuccess(String url){
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils.debugMessage(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs failure of a source notice request from sendSourceNotices; nothing is retried.
     */
    private void reportSourceUrlError(VolleyError error){
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils.debugMessage(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs success of a source notice request; the value passed in is not used.
     */
    private void reportSourceUrlSuccess(String url){
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils.debugMessage(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies two request ids from customParams into the stats bean; a null map does nothing.
     */
    protected void applyRequestIds(Map<String, Object> customParams){
        long currentTimeMillis = System.currentTimeMillis();
        if (customParams != null) {
            Object placementRequestId = customParams.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object csjRequestId = customParams.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.debugMessage(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + placementRequestId);
            LogUtils.debugMessage(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + csjRequestId);
            // Values are logged whatever their type but stored only when they are Strings; any
            // other type, or a missing entry, leaves the bean field as it was.
            if (placementRequestId instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) placementRequestId);
            }
            if (csjRequestId instanceof String) {
                mStatisticsAdBean.setCsjRequestId((String) csjRequestId);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
