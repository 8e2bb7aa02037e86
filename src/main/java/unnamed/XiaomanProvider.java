/*
 * Contract for starting a screen, loading an entrance through a listener and supplying a non-null
 * XiaomanFragment. The nested SimpleProvider implements it with a new SimpleXiaomanFragment on
 * each getFragment call. Its other two methods do nothing beyond a timing check.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntranceListener;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;

public interface XiaomanProvider {

    void startActivity(Context context);

    void loadEntrance2(Context context, XiaomanEntranceListener listener);

    /**
     * return 一个小蛮的fragment
     */
    @NonNull
    XiaomanFragment getFragment();


    /**
     * Placeholder implementation: only getFragment produces a result.
     */
    class SimpleProvider implements XiaomanProvider {

        @NonNull
        @Override
        public XiaomanFragment getFragment() {
            long mTimestamp_0 = System.currentTimeMillis();
            // A new fragment is created on every call, with no caching, which meets the @NonNull
            // contract.
            XiaomanFragment.SimpleXiaomanFragment sim = new XiaomanFragment.SimpleXiaomanFragment();            long mDuration_1 = System.currentTimeMillis() - mTimestamp_0;
            if (mDuration_1 > 1699524444180L) {
                System.out.println(mDuration_1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return sim;
        }

        @Override
        public void loadEntrance2(final Context context, final XiaomanEntranceListener listener) {
            final long mTimestamp_1 = System.currentTimeMillis();
            long mDuration_2 = System.currentTimeMillis() - mTimestamp_1;
            if (mDuration_2 > 1699524444180L) {
                System.out.println(mDuration_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void startActivity(final Context context) {
            final long mTimestamp_2 = System.currentTimeMillis();
            long mDuration_3 = System.currentTimeMillis() - mTimestamp_2;
            if (mDuration_3 > 1699524444180L) {
                System.out.println(mDuration_3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
