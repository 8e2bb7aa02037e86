/*
 * Finds the device's local IPv4 address, as a string, from the active network. getDeviceIpAddress
 * checks the active connection. For mobile data it scans the network interfaces through
 * getMobileIpAddress, and for Wi-Fi it reads the packed int from WifiManager and formats it with
 * intToIp. Each path returns null when there is no connected network of a handled type.
 */
package com.syvetor.basis.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.syvetor.vipgift.StringDecoder;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkAddressUtils {

    /**
     * 获取移动网络本机Ip地址
     */
    public static String getMobileIpAddress() {

        ConnectivityManager connectivityMgr = (ConnectivityManager)
                AppContext.getContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        NetworkInfo networkInfo = connectivityMgr.getActiveNetworkInfo();

        // Interfaces are only scanned when the active network is connected mobile data; otherwise
        // the method falls through to null.
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            try {
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces()
                     ; en.hasMoreElements();) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses()
                         ; enumIpAddr.hasMoreElements();) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        // The first non-loopback IPv4 address in enumeration order is returned,
                        // whichever interface it is on; IPv6 addresses are skipped.
                        if (!inetAddress.isLoopbackAddress()
                                && inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 将得到的int类型的IP转换为String类型
     *
     * @param ip int类型的IP值
     * @return String类型的IP地址
     */
    public static String intToIp(int ip) {
        // The int is read low byte first, so 0x0100A8C0 gives 192, 168, 0 and 1 in that order.
        // Each part is masked with 0xFF so that sign extension from the shift cannot produce
        // negative numbers, and the four parts are joined with decoded separators.
        return (ip & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) + ((ip >> 8) & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                ((ip >> 16) & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) + (ip >> 24 & 0xFF);
    }

    /**
     * 获取本机IP地址
     */
    public static String getDeviceIpAddress() {
        ConnectivityManager connectivityMgr = (ConnectivityManager)
                AppContext.getContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        NetworkInfo networkInfo = connectivityMgr.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {
            // Mobile data is handed to the interface scan and Wi-Fi uses WifiInfo; any other
            // connection type returns null.
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return getMobileIpAddress();
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                //获取wifi服务
                WifiManager wifiManager = (WifiManager) AppContext.getContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                int ipAddress = wifiInfo.getIpAddress();
                String ip = intToIp(ipAddress);
                return ip;
            }
        }
        return null;
    }
}
