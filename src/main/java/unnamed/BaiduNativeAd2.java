package unnamed;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.telmeno.core.adcore.core.IAdListener;

/** Baidu native ad made without a context; the showing activity is set later through setContext. */
public class BaiduNativeAd2 extends BaiduNativeAd {
    public BaiduNativeAd2(NativeResponse nativeAd, IAdListener adListener) {
        super(null, nativeAd, adListener);
    }
}
