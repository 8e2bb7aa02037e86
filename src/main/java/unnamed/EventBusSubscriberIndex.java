/*
 * A precomputed EventBus subscriber index mapping SplashScreen and MainActivity to their handler
 * methods. EventBus can use it instead of scanning those classes by reflection. The static block
 * fills the map once at class load, and getSubscriberInfo only reads it afterwards.
 */
package unnamed;

import com.syvetor.main.MainActivity;
import com.syvetor.main.view.SplashScreen;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class EventBusSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Keyed by subscriber class; filled only in the static block.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfos = new HashMap<>();

    static {
        // One handler for SplashScreen, taking SplashEventHandler events on the main thread at
        // priority 0, marked sticky.
        SubscriberMethodInfo[] methodInfos = new SubscriberMethodInfo[]{
                new SubscriberMethodInfo(StringDecoder.decode(new byte[]{},
                        new byte[]{}), SplashEventHandler.class, ThreadMode.MAIN, 0, true)
        };
        // The true flag asks EventBus to check superclasses of the subscriber too.
        addSubscriberInfo(new SimpleSubscriberInfo(SplashScreen.class, true, methodInfos));
        // Six MainActivity handlers, all on the main thread. The three-argument entries for Pay,
        // Ad and Config use priority 0 and are not sticky; Theme, User and Main are sticky.
        methodInfos = new SubscriberMethodInfo[]{
                new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), ThemeEventHandler.class, ThreadMode.MAIN, 0, true), new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), PayEventHandler.class, ThreadMode.MAIN), new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), UserEventHandler.class, ThreadMode.MAIN, 0, true), new SubscriberMethodInfo(StringDecoder.decode(new byte[]{},
                new byte[]{}), AdEventHandler.class, ThreadMode.MAIN), new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigEventHandler.class, ThreadMode.MAIN), new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), MainEventHandler.class, ThreadMode.MAIN, 0, true)
        };
        addSubscriberInfo(new SimpleSubscriberInfo(MainActivity.class, true, methodInfos));
    }

    private static void addSubscriberInfo(SubscriberInfo info) {
        // A later entry for the same class would replace an earlier one.
        subscriberInfos.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A null result for an unlisted class lets EventBus fall back to its own lookup.
        SubscriberInfo info = subscriberInfos.get(subscriberClass);
        if (null != info) {
            return info;
        }

        return null;
    }
}
