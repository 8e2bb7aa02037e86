/*
 * Builds an ad loader from an ad source and a position item. It returns a native loader only when
 * the source type matches one encoded value and the position's ad type is 1, and null in every
 * other case.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import com.syvetor.vipgift.StringDecoder;

public class AdLoaderFactory {
    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionItem, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String assType) {
        long startTime1 = System.currentTimeMillis();
        // Null inputs fall back to defaults so the checks below need no null guards; a null
        // position item gives -1, which never matches ad type 1.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = positionItem != null ? positionItem.getAdType() : -1;
        AdLoader adLoader = null;
        // only the matching source type with ad type 1 gets a loader
        if (sourceType.hashCode() == -2123480495 && sourceType.equals(StringDecoder.decrypt(new byte[]{}, new byte[]{}))) {
            if (adType == 1){
                // All six arguments are handed to the native loader unchanged.
                adLoader = new BaiduNativeAdLoader(context, adSource, positionItem, adWorkerListener, adWorkerParams, assType);
            }
        }
        // The elapsed time is printed only when it exceeds the fixed threshold below.
        long endTime1 = System.currentTimeMillis() - startTime1;
        if(endTime1 > 1699524438191L){
            System.out.println(endTime1 + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
}
