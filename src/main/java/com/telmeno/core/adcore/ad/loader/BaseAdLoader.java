package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

// Loader base for networks with server-to-server bidding (GDT, Sigmob, CSJ, Kuaishou).
public abstract class BaseAdLoader extends AdLoader {
    /** S2S bid token / ad markup, under the names the network loaders read. */
    protected String bidToken, biddingData, biddingToken, extraParam, extraParams, commonParams, maxSegmentLength, MAX_SEGMENT_LENGTH, cachedToken;
    /** Price in cents for the win / loss notices, under the names the network loaders read: the S2S bid's price, else
     *  the loader's own eCPM on a win and the winner's on a loss. */
    protected int winPrice, biddingPrice, biddingWinPrice, bidNumber, priceValue, ecpmValue, bidPrice, winningPrice;
    /** Win / loss notice urls of the bid (single urls and json lists). */
    protected String biddingUrl, reportUrl, requestUrl, ecpmRequestUrl, winNoticeUrlTemplate, ecpmUrlTemplate, biddingUrls, sourceUrls;
    protected Double ecpmPrice;
    protected double rawPrice;
    protected int sourceIndex = -1, bidLevel, loadMode;
    private boolean s2sPriceSuccess;

    public BaseAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                        IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, item, listener, params, sceneAdId);
    }

    protected boolean isBiddingModeS2s() {
        return isBiddingMode();
    }

    protected boolean isSupportC2s() {
        return false;
    }

    @Override
    public boolean isBiddingStatusS2sGetPriceSuccess() {
        return s2sPriceSuccess;
    }

    @Override
    public double getEcpmByProperty() {
        return isBiddingMode() && ecpmPrice != null ? ecpmPrice : super.getEcpmByProperty();
    }

    /** The S2S bid came back with an ad: keep its token, price and notice urls, then load the ad. */
    protected void onBiddingS2sSuccess(String token, Double price, String winUrls, String lossUrls) {
        if (isTimeOut) return;
        bidToken = biddingData = biddingToken = extraParam = extraParams = commonParams = maxSegmentLength = MAX_SEGMENT_LENGTH = cachedToken = token;
        ecpmPrice = price;
        rawPrice = price != null ? price * 100000 : 0;
        setPriceFields(price != null ? price : 0);
        biddingUrl = ecpmRequestUrl = winNoticeUrlTemplate = ecpmUrlTemplate = firstUrl(winUrls);
        reportUrl = requestUrl = firstUrl(lossUrls);
        biddingUrls = asJsonList(winUrls);
        sourceUrls = asJsonList(lossUrls);
        s2sPriceSuccess = true;
        setCurADSourceEcpmPrice(price);
        applyPriceRatio();
        loadWithoutBidding();
    }

    protected void handleBidSuccess(String adm, Double price, String winUrls, String lossUrls) {
        onBiddingS2sSuccess(adm, price, winUrls, lossUrls);
    }

    protected void handleBidResponse(String token, Double price, String winUrl, String lossUrl) {
        onBiddingS2sSuccess(token, price, winUrl, lossUrl);
    }

    protected void reportBidResult(String token, Double price, String winUrl, String lossUrl) {
        onBiddingS2sSuccess(token, price, winUrl, lossUrl);
    }

    protected void applyBidResult(String requestId, Double price, String currency, String token) {
        onBiddingS2sSuccess(token, price, null, null);
    }

    /** Loads the ad without (or after) the S2S bid. */
    protected void loadWithoutBidding() {
        loadAd();
    }

    protected void loadNonBidding() {
        loadWithoutBidding();
    }

    protected void applyPriceRatio() {
    }

    private void setPriceFields(double price) {
        winPrice = biddingPrice = biddingWinPrice = bidNumber = priceValue = ecpmValue = bidPrice = winningPrice = (int) Math.round(price * 100);
    }

    @Override
    protected void biddingECPMWin(AdLoader other) {
        super.biddingECPMWin(other);
        if (!s2sPriceSuccess) setPriceFields(getEcpm());
        if (isBiddingMode()) {
            sendBiddingNotices();
            reportEcpm();
            reportWinNotice();
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        super.biddingECPMLoss(winner);
        if (!s2sPriceSuccess && winner != null) setPriceFields(winner.getEcpm());
        if (isBiddingMode()) {
            sendSourceNotices();
            reportBidResult();
            updateReportUrl();
            reportBidding();
        }
    }

    /** The S2S bid said there is no ad. */
    protected void biddingS2sHadLoadGetNoAD() {
        s2sPriceSuccess = false;
    }

    protected void reportEcpm() {
    }

    protected void reportBidResult() {
    }

    protected void reportBidding() {
    }

    protected void reportWinNotice() {
    }

    protected void updateReportUrl() {
    }

    protected void sendBiddingNotices() {
    }

    protected void sendSourceNotices() {
    }

    private static String firstUrl(String urls) {
        if (urls == null || !urls.startsWith("[")) return urls;
        List<String> list = JSON.parseArray(urls, String.class);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    private static String asJsonList(String urls) {
        if (urls == null || urls.startsWith("[")) return urls;
        return JSON.toJSONString(java.util.Collections.singletonList(urls));
    }
}
