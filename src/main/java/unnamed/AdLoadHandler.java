/*
 * Relays the result of a position-config load to an AdListenerBase on the main thread. A loaded
 * config yields the first ad entry's id through onAdIdReady. A null or empty config, or
 * onConfigFailed, goes through dispatchError. dispatchError substitutes the preset adId when one
 * is set. adId is read only when the posted task runs.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.statistics.StatisticsManager;

/**
 * 广告位配置加载结果的处理handler，把配置中的广告id或错误回传给监听者
 */
public final class AdLoadHandler implements AdListener2 {

    private  final String logPrefix;
    private  final AdListenerBase listener;
    /**
     * Fallback id; when non-empty it replaces every error delivered by dispatchError.
     */
    private String adId;
    private String requestTag;

    public AdLoadHandler(String logPrefix, AdListenerBase listener) {
        this.logPrefix = logPrefix;
        this.listener = listener;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    @Override
    public void onConfigLoaded(PositionConfigBean configBean) {

        // A null bean, null list or empty list all fail with code -1, which guarantees get(0)
        // below has an element.
        if (configBean == null || configBean.getAdConfig() == null || configBean.getAdConfig().isEmpty()) {
            LogUtils.error(requestTag, logPrefix +StringDecoder.decode(new byte[]{}, new byte[]{}));
            dispatchError(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        LogUtils.debugMessage(requestTag, logPrefix +StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Held in a final local so the anonymous Runnable can capture it; any further entries are
        // ignored.
        final  String configAdId  =  configBean.getAdConfig().get(0).getAdId();


        if(listener  != null ){
            MainWorkerHandler.runOnMain(new Runnable() {
                @Override
                public void run() {
                    //直接返回配置中第一个广告的id
                    listener.onAdIdReady(configAdId);
                }
            });
        }
    }

    @Override
    public void onConfigFailed(int code, String msg) {
        LogUtils.error(requestTag, logPrefix  + msg);
        StatisticsManager.getInstance(AdConfigHolder.getApplication()).reportAdInfo(3, logPrefix, "", "", msg);
        dispatchError(code, msg);
    }

    private void dispatchError(int errorCode,  String errorMsg){

        if(listener  != null){
            MainWorkerHandler.runOnMain(new Runnable() {
                @Override
                public void run() {
                    // Example: after setAdId("x"), a failure with code 5 reaches the listener as
                    // onAdIdReady("x"), and the code and message are dropped.
                    if(TextUtils.isEmpty(adId)){
                        //adId  无效的情况
                        listener.onConfigFailed(errorCode, errorMsg);
                    }else {
                        //有配置adId 直接返回配置的id，错误信息不再下传
                        listener.onAdIdReady(adId);
                    }
                }
            });
        }
    }

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }

    public static abstract class AdListenerBase  implements  AdListener2{
        /**
         * Made final and empty so subclasses never receive the raw config, only the id via
         * onAdIdReady.
         */
        @Deprecated
        @Override
        public final void onConfigLoaded(PositionConfigBean configBean) {
        }
        public abstract void onAdIdReady(String adId);
        /**
         * The default ignores failures; subclasses override this to observe them.
         */
        @Override
        public void onConfigFailed(int errorCode, String errorMsg) {

        }


    }
}
