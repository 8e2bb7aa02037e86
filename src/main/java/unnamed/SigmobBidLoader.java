/*
 * Reports bidding outcomes for an ad loader backed by the Sigmob SDK, and starts its load. In
 * bidding mode, loadAfterInit posts the app id, position id and SDK token through ReportClient.
 * The callback moves to the main thread and passes the first bid detail's price to applyBidResult.
 * On any failure it instead moves to the next loader, records the failure and calls
 * reportBidResult. reportBidResult and reportEcpm each fill tokens in a stored URL with an
 * encrypted price and status values, then fire a NetworkRequest whose handlers only log. Outside
 * bidding mode the load goes straight to loadWithoutBidding.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdChainNode;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.BaseAdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.NetworkRequest;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.sigmobcore.SigmobSource;
import com.sigmob.windad.WindAds;

import java.math.BigDecimal;
import java.util.List;

/**
 * Holds no state of its own. requestUrl, ecpmRequestUrl, bidNumber, isTimeOut, adLoader and
 * positionId are not declared here, so they come from BaseAdLoader, and the methods below read and
 * rewrite them there.
 */
public abstract class SigmobBidLoader extends BaseAdLoader {

    /**
     * Token searched for in both report URLs. reportBidResult replaces it with the encrypted bid
     * price and reportEcpm with the encrypted eCPM string.
     */
    private static final String appKeyPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Token in requestUrl that reportBidResult replaces with the timeout flag, 2000 or 2.
     */
    private static final String timeoutPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Token in requestUrl that reportBidResult replaces with the result code. The same value is
     * also concatenated into a debug line.
     */
    private static final String codePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Forwards every argument unchanged to BaseAdLoader.
     */
    public SigmobBidLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPosItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, adPosItem, adListener, adWorkerParams, sceneAdId);
    }


    /**
     * Reads the token synchronously from the SDK's shared WindAds instance. loadAfterInit calls it
     * while building the argument list, so the token is fetched on the calling thread before the
     * bid request is posted.
     */
    private String getSdkToken() {
        long startTime=System.currentTimeMillis();
        String sdkToken = WindAds.sharedAds().getSDKToken();
        long elapsed=(System.currentTimeMillis()-startTime);
        if(elapsed>1699524437929L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sdkToken;
    }
    /**
     * Error handler of the eCPM report request; writes a fixed debug line under AD_LOG_TAG.
     */
    private void logRequestError(VolleyError error) {
        long startTime=System.currentTimeMillis();
        LogUtils.debugMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed=(System.currentTimeMillis()-startTime);
        if(elapsed>1699524437929L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Success handler of the eCPM report request; writes a fixed debug line under AD_LOG_TAG.
     */
    private void logEcpmResponse(String response) {
        long startTime=System.currentTimeMillis();
        LogUtils.debugMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed=(System.currentTimeMillis()-startTime);
        if(elapsed>1699524437929L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error handler of the bid-result request; logs under AD_LOG_TAG extended with a suffix.
     */
    private void logLoadError(VolleyError error) {
        long startTime=System.currentTimeMillis();
        LogUtils.debugMessage(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed=(System.currentTimeMillis()-startTime);
        if(elapsed>1699524437929L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success handler of the bid-result request; logs under AD_LOG_TAG extended with a suffix.
     */
    private void logBidResponse(String response) {
        long startTime=System.currentTimeMillis();
        LogUtils.debugMessage(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed=(System.currentTimeMillis()-startTime);
        if(elapsed>1699524437929L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBidResult() {
        long startTime=System.currentTimeMillis();
        // Sends nothing unless a report URL is stored and the loader is in bidding mode.
        if (requestUrl != null && isBiddingMode()) {
            LogUtils.debugMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // isJustTimeout ends up true only when a parent stratify group exists and reports
            // itself blocked.
            boolean isJustTimeout = true;
            AdChainNode parentNode = getParentAdLoaderStratifyGroup();
            if (parentNode == null || !parentNode.isBlocked()) {
                isJustTimeout = false;
            }
            // The flag becomes 2000 if either the parent is blocked or this loader timed out, and
            // 2 otherwise. For example, a null parent with isTimeOut false gives 2.
            int isTimeout = isJustTimeout || isTimeOut ? 2000: 2;
            int resultCode = 10001;
            // With no winning loader the result code stays at its default of 10001.
            AdLoader adLoader = this.adLoader;
            if (adLoader != null) {
                // source type of the winning loader mapped to the code the report expects
                String sourceType = adLoader.getSource().getSourceType();
                int sourceIndex = -1;
                // Same shape as a Java string switch: the hash picks a case, and equals confirms
                // the match so that colliding hashes cannot select the wrong branch.
                switch (sourceType.hashCode()) {
                    case -1818601297:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 5;
                        }
                        break;
                    case -660666483:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 4;
                        }
                        break;
                    case 67034:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 0;
                        }
                        break;
                    case 70423:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 1;
                        }
                        break;
                    case 93498907:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 2;
                        }
                        break;
                    case 1202078029:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 3;
                        }
                        break;
                    default:
                        break;
                }
                // Translates the case index into the reported code: 0 to 2, 1 to 3, 2 to 5, 3 to
                // 4, 4 to 6, 5 to 1. An unmatched source type leaves sourceIndex at -1 and the
                // code at 10001.
                if (sourceIndex == 0) {
                    resultCode = 2;
                } else if (sourceIndex == 1) {
                    resultCode = 3;
                } else if (sourceIndex == 2) {
                    resultCode = 5;
                } else if (sourceIndex == 3) {
                    resultCode = 4;
                } else if (sourceIndex == 4) {
                    resultCode = 6;
                } else if (sourceIndex == 5) {
                    resultCode = 1;
                }
            }
            LogUtils.debugMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId, StringDecoder.decode(new byte[]{}, new byte[]{}) + isTimeout + StringDecoder.decode(new byte[]{}, new byte[]{}) + codePlaceholder + StringDecoder.decode(new byte[]{}, new byte[]{}) + resultCode);
            // The reported price is the integer bidNumber, not the eCPM used by reportEcpm.
            int resultPrice = bidNumber;
            LogUtils.debugMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + resultPrice);
            // The price is encrypted with the Sigmob app key taken from this loader's source. The
            // cast assumes getSource() returns a SigmobSource.
            String appKeyEncrypted = CipherUtils.encrypt(((SigmobSource)getSource()).getSigmobAppKey(),String.valueOf(resultPrice));
            // requestUrl is reassigned, so the field holds the substituted URL afterwards, and any
            // later call works on that result.
            requestUrl =  requestUrl.replace(appKeyPlaceholder,appKeyEncrypted)
            .replace(timeoutPlaceholder,String.valueOf(isTimeout))
            .replace(codePlaceholder,String.valueOf(resultCode));
            LogUtils.debugMessage(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestUrl);
            // Fires the report asynchronously; its outcome is only logged and does not affect the
            // loader.
            NetworkRequest bidResultRequest = (NetworkRequest) NetworkRequest.create(AdConfigHolder.getConfig())
                    .url(requestUrl)
                    .onSuccess(response -> logBidResponse(response))
                    .onError(volleyError -> logLoadError(volleyError)).build();
            bidResultRequest.execute();
        }
        long elapsed=(System.currentTimeMillis()-startTime);
        if(elapsed>1699524437929L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime=System.currentTimeMillis();
        // eCPM calculation is supported exactly when the loader is in bidding mode.
        boolean biddingMode = isBiddingMode();
        long elapsed=(System.currentTimeMillis()-startTime);
        if(elapsed>1699524437929L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingMode;
    }

    /**
     * 上报Ecpm
     */
    @Override
    protected void reportEcpm() {
        long startTime=System.currentTimeMillis();
        // Same gate as reportBidResult: a stored eCPM URL and bidding mode.
        if (ecpmRequestUrl != null && isBiddingMode()) {
            LogUtils.debugMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Scales the eCPM by 100 and uses BigDecimal for a plain decimal string. For example,
            // 1.5 becomes 150.0 and gives "150.0".
            String ecpmStr = BigDecimal.valueOf(getEcpmByProperty() * 100.0).toString();
            LogUtils.debugMessage(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmStr);
            String appKeyEncrypted = CipherUtils.encrypt(((SigmobSource)getSource()).getSigmobAppKey(),ecpmStr);
            // Only the price token is filled here; ecpmRequestUrl is overwritten with the result.
            ecpmRequestUrl = ecpmRequestUrl.replace(appKeyPlaceholder,appKeyEncrypted);
            LogUtils.debugMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmRequestUrl);
            NetworkRequest ecpmRequest = (NetworkRequest) NetworkRequest.create(AdConfigHolder.getConfig())
                            .url(ecpmRequestUrl)
                            .onSuccess(response -> logEcpmResponse(response))
                            .onError(volleyError -> logRequestError(volleyError)).build();
            ecpmRequest.execute();
        }
        long elapsed=(System.currentTimeMillis()-startTime);
        if(elapsed>1699524437929L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    protected void loadAfterInit() {
        long startTime=System.currentTimeMillis();
        // Bidding mode asks the server for a bid first; otherwise loading proceeds directly.
        if (isBiddingMode()) {
            // The callback methods close over this loader and read isTimeOut when they run, not
            // when the request is posted.
            ReportClient.getInstance().postRequest(((SigmobSource) getSource()).getAppId(),
                    positionId, getSdkToken(), new ResponseCallback() {

                // Reached only through dispatchFailure, which onFail and an unusable bid response
                // both use, so this is the common failure path.
                private void handleLoadSuccess(String s, String s1) {
                    long innerStartTime=System.currentTimeMillis();
                    // A reply that arrives after the loader has timed out is dropped with no
                    // further action.
                    if (isTimeOut) {
                        long innerElapsed=(System.currentTimeMillis()-innerStartTime);
                        if(innerElapsed>1699524437928L){
                            System.out.println(innerElapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    // Hands over to the next loader first, then records the failure as the two
                    // strings joined by a separator, then reports the bid result.
                    loadNext();
                    loadFailStat(s + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + s1);
                    SigmobBidLoader.this.reportBidResult();
                    long innerElapsed=(System.currentTimeMillis()-innerStartTime);
                    if(innerElapsed>1699524437928L){
                        System.out.println(innerElapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Runs on the main thread through onBidResponse and turns the server reply into a
                // bid, or into a failure.
                private void handleBidResponse(ResponseData responseData) {
                    long innerStartTime=System.currentTimeMillis();
                    if (isTimeOut) {
                        long innerElapsed=(System.currentTimeMillis()-innerStartTime);
                        if(innerElapsed>1699524437928L){
                            System.out.println(innerElapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    String requestId = responseData.requestId;
                    List<ResponseData.Bid> bidList = responseData.bids;

                    // Only the first bid and its first detail are used. An empty or missing list
                    // at either level, or an empty price, leads to the failure path.
                    if (bidList != null && !bidList.isEmpty()) {
                        ResponseData.Bid bid = bidList.get(0);
                        if (bid.details != null && !bid.details.isEmpty()) {
                            ResponseData.Bid.BidDetail bidDetail = bid.details.get(0);
                            String priceStr = bidDetail.price;
                            if (!TextUtils.isEmpty(priceStr)) {
                                // The try block also covers applyBidResult, so an exception thrown
                                // there is treated like an unparsable price and ends in
                                // dispatchFailure.
                                try {
                                    Double price = Double.parseDouble(priceStr);
                                    applyBidResult(requestId, price, bidDetail.currency, bidDetail.token);
                                    long innerElapsed=(System.currentTimeMillis()-innerStartTime);
                                    if(innerElapsed>1699524437928L){
                                        System.out.println(innerElapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return;
                                } catch (Exception e) {
                                    // an unusable price falls through to the failure path
                                }
                            }
                        }
                    }
                    // The response message is passed as the first failure string, in the slot that
                    // onFail fills with 504.
                    dispatchFailure(responseData.message, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long innerElapsed=(System.currentTimeMillis()-innerStartTime);
                    if(innerElapsed>1699524437928L){
                        System.out.println(innerElapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                /**
                 * 分发失败事件
                 */
                private void dispatchFailure(String eventType, String message) {
                    long innerStartTime=System.currentTimeMillis();
                    // Posts the failure handling through MainWorkerHandler so that loadNext and
                    // the reports go through the main thread.
                    MainWorkerHandler.runOnMain(() -> handleLoadSuccess(eventType, message));
                    long innerElapsed=(System.currentTimeMillis()-innerStartTime);
                    if(innerElapsed>1699524437928L){
                        System.out.println(innerElapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Moves processing of a parsed reply onto the main thread before any loader state
                // is touched.
                public void onBidResponse(ResponseData responseData) {
                    long innerStartTime=System.currentTimeMillis();
                    MainWorkerHandler.runOnMain(() -> handleBidResponse(responseData));
                    long innerElapsed=(System.currentTimeMillis()-innerStartTime);
                    if(innerElapsed>1699524437928L){
                        System.out.println(innerElapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onFail(String s) {
                    long innerStartTime=System.currentTimeMillis();
                    // A transport failure is reported with code 504 and the failure text from the
                    // client.
                    dispatchFailure(String.valueOf(504), s);
                    long innerElapsed=(System.currentTimeMillis()-innerStartTime);
                    if(innerElapsed>1699524437928L){
                        System.out.println(innerElapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(Object o) {
                    long innerStartTime=System.currentTimeMillis();
                    // The result is cast to ResponseData, so any other type throws
                    // ClassCastException here.
                    onBidResponse((ResponseData) o);
                    long innerElapsed=(System.currentTimeMillis()-innerStartTime);
                    if(innerElapsed>1699524437928L){
                        System.out.println(innerElapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // loadWithoutBidding is only reached outside bidding mode; no bid request or bid
            // report is made on this branch.
            loadWithoutBidding();
        }
        long elapsed=(System.currentTimeMillis()-startTime);
        if(elapsed>1699524437929L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
