/*
 * Reports whether any network interface carries one of two decoded names, and whether the system's
 * active network is available. Each method wraps its work in a timing block that prints the
 * elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvetor.vipgift.StringDecoder;

import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkUtils2 {
    public static boolean hasMatchingNetworkInterface() {
        long startTime=java.lang.System.currentTimeMillis();
        try {
            try {
                // Collections.list turns the enumeration into a list, and the loop returns true at
                // the first interface whose name equals either decoded string.
                for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    if (networkInterface.getName().equals(StringDecoder.decode(new byte[] {

                    }, new byte[] {

                    })) || networkInterface.getName().equals(StringDecoder.decode(new byte[] {

                    }, new byte[] {

                    }))) {
                        return true;
                    }
                }
                return false;
            } catch (Throwable e) {
                e.printStackTrace();
                return false;
            }
        }
        finally{
            long endTime=java.lang.System.currentTimeMillis();
            long usedTime=endTime-startTime;
            // The finally block runs on every return path, including early returns, so the elapsed
            // time is always measured.
            if(usedTime>1699524438465L){
                System.out.println(usedTime+StringDecoder.decode(new byte[] {

                }, new byte[] {

                }));
            }
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        long startTime=java.lang.System.currentTimeMillis();
        try {
            Context ctx = context;
            if (ctx == null) {
                return false;
            }

            ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(StringDecoder.decode(new byte[] {

            }, new byte[] {

            }));
            if (manager == null) {
                return false;
            }

            // With no active network this is null, which is reported as unavailable; otherwise the
            // answer is NetworkInfo.isAvailable.
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info == null) {
                return false;
            }

            return info.isAvailable();
        }
        finally{
            long endTime=java.lang.System.currentTimeMillis();
            long usedTime=endTime-startTime;
            if(usedTime>1699524438465L){
                System.out.println(usedTime+StringDecoder.decode(new byte[] {

                }, new byte[] {

                }));
            }
        }
    }
}
