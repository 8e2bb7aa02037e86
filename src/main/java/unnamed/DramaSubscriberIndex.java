/*
 * Gives EventBus a prebuilt table of subscriber methods, so it can find the handlers of the listed
 * drama screens and views without scanning their classes by reflection. A static initializer fills
 * one HashMap keyed by subscriber class, once, when the class loads. After that, getSubscriberInfo
 * only reads the map. Each entry names a handler method through StringDecoder.decode, the event
 * type that method receives, and its thread mode, and every handler listed here runs on the main
 * thread.
 */
package unnamed;

import com.syvetor.drama.home.DramaHomeDetailFragmentB;
import com.syvetor.drama.home.DramaHomeFragment;
import com.syvetor.drama.main.DramaMainFragment;
import com.syvetor.drama.play.DramaBalanceView;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.drama.play.DramaPlayEvent;
import com.syvetor.drama.play.LoadingEvent;
import com.syvetor.drama.play.csj.CSJDramaPlayFragment;
import com.syvetor.drama.play.ks.KSDramaPlayFragment;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * EventBus subscriber index: maps each subscriber class to its subscriber methods.
 */
public class DramaSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Written only from the static block through putIndex, then only read. Class initialization
     * finishes the table before any call can reach getSubscriberInfo.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true argument tells EventBus to also look for subscriber info on superclasses of
        // DramaPlayActivity, which receives two event types here.
        putIndex(new SimpleSubscriberInfo(DramaPlayActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), LoadingEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), FloatWindowCloseEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(DramaHomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), FloatWindowOpenEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(CSJDramaPlayFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), DramaPlayEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(KSDramaPlayFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), DramaPlayEvent.class, ThreadMode.MAIN),
        }));

        // The first method uses the longer constructor, with priority 0 and sticky set to true. On
        // registration, EventBus hands it the last DramaMainEventHandler event that was posted as
        // sticky. The other two methods are non-sticky and use the default priority.
        putIndex(new SimpleSubscriberInfo(DramaMainFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), DramaMainEventHandler.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), DramaMainStateHandler.class, ThreadMode.MAIN),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), DramaMainRefreshHandler.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(DramaHomeDetailFragmentB.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), DramaDetailEventHandler.class, ThreadMode.MAIN),
        }));

        // DramaHomeFragment and DramaBalanceView both subscribe to FloatWindowOpenEvent, so a
        // single post of that event reaches every registered instance of either class.
        putIndex(new SimpleSubscriberInfo(DramaBalanceView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), FloatWindowOpenEvent.class, ThreadMode.MAIN),
        }));
    }

    /**
     * Keyed by the info's own subscriber class, so a second entry for the same class would replace
     * the first. No class is listed twice above.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * Returns null for any class that is not in the table, the same as returning the map lookup
     * directly.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
