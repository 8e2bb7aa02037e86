/*
 * Maps the device's current connection type, as reported by NetworkUtils, to a decoded label
 * chosen for that kind of connection. The Context argument is never read; the type is looked up
 * fresh on every call, so nothing is cached between calls. Wi‑Fi, 4G, 3G, 2G, unknown and
 * no-network each return their label from inside the switch. Ethernet and any other type store
 * their label in result and leave the switch, so only those two reach the final return.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.vipgift.StringDecoder;

public class NetworkHelper {

    /**
     * Each case decodes its own label, so changing the label for one connection kind means editing
     * only that case.
     */
    public static String getNetworkTypeName(Context context) {
        long startTime = System.currentTimeMillis();
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        String result;
        switch (networkType) {
            // Ethernet does not return here; its label is kept in result and returned after the
            // switch.
            case NETWORK_ETHERNET:
                result = StringDecoder.decode(new byte[] {}, new byte[] {});
                long endTime = System.currentTimeMillis();
                long consumption = endTime - startTime;
                if (consumption > 1699524438288L) {
                    System.out.println(consumption + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                break;
            // Wi‑Fi returns its label at once, without touching result.
            case NETWORK_WIFI:
                //wifi
                String endValue = StringDecoder.decode(new byte[] {}, new byte[] {});
                long newEndTime = System.currentTimeMillis();
                long newConsumption = newEndTime - startTime;
                if (newConsumption > 1699524438288L) {
                    System.out.println(newConsumption + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return endValue;
            // The mobile-data cases (4G, 3G and 2G) each return a separate label, so callers can
            // tell the generations apart.
            case NETWORK_4G:
                //4g
                String snEndValue = StringDecoder.decode(new byte[] {}, new byte[] {});
                long snEndTime = System.currentTimeMillis();
                long snConsumption = snEndTime - startTime;
                if (snConsumption > 1699524438288L) {
                    System.out.println(snConsumption + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return snEndValue;

            case NETWORK_3G:
                //3g
                String stEndValue = StringDecoder.decode(new byte[] {}, new byte[] {});
                long stEndTime = System.currentTimeMillis();
                long stConsumption = stEndTime - startTime;
                if (stConsumption > 1699524438288L) {
                    System.out.println(stConsumption + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return stEndValue;

            case NETWORK_2G:
                //2g
                String ndEndValue = StringDecoder.decode(new byte[] {}, new byte[] {});
                long ndEndTime = System.currentTimeMillis();
                long ndConsumption = ndEndTime - startTime;
                if (ndConsumption > 1699524438288L) {
                    System.out.println(ndConsumption + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return ndEndValue;

            // Per the inline comments, NETWORK_UNKNOWN is an unrecognised network and NETWORK_NO
            // is no network; each gets its own label.
            case NETWORK_UNKNOWN:
                //未知网络
                String rdEndValue = StringDecoder.decode(new byte[] {}, new byte[] {});
                long rdEndTime = System.currentTimeMillis();
                long rdConsumption = rdEndTime - startTime;
                if (rdConsumption > 1699524438288L) {
                    System.out.println(rdConsumption + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return rdEndValue;

            case NETWORK_NO:
                //无网络
                String endValue1 = StringDecoder.decode(new byte[] {}, new byte[] {});
                long thEndTime = System.currentTimeMillis();
                long thConsumption = thEndTime - startTime;
                if (thConsumption > 1699524438288L) {
                    System.out.println(thConsumption + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return endValue1;

            // Catches any enum constant not listed above; like ethernet, its label is stored in
            // result and returned after the switch.
            default:
                result = StringDecoder.decode(new byte[] {}, new byte[] {});
                long newEndTimes = System.currentTimeMillis();
                long newConsumptions = newEndTimes - startTime;
                if (newConsumptions > 1699524438288L) {
                    System.out.println(newConsumptions + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                break;
        }
        // Reached only from the ethernet and default cases, because every other case has already
        // returned.
        return result;
    }
}
