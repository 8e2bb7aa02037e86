/*
 * Reports each stage of an OkHttp call to CountdownManager, keyed by the request URL. The factory
 * from get() builds a new listener per call, so the url field holds that one call's state.
 * callStart fills it, and each later stage callback passes it to its own CountdownManager method.
 * Three callbacks, connectFailed, connectionAcquired and connectionReleased, only call the base
 * class.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import com.syvetor.vipgift.StringDecoder;

public class NetworkEventListener extends EventListener {

    // 当前请求的地址
    private String url;

    /**
     * Each call returns a fresh Factory; OkHttp calls create once per Call, giving every call its
     * own listener and url.
     */
    public static Factory get() {
        long startTime1 = System.currentTimeMillis();
        Factory factory = new Factory() {
            @Override
            public EventListener create(Call call) {
                long startTime = System.currentTimeMillis();
                // A new instance per call keeps url from being shared between concurrent calls.
                NetworkEventListener networkEventListener = new NetworkEventListener();
                // As in every method here, the run time is printed only past the fixed threshold.
                long endTime = System.currentTimeMillis() - startTime;
                if(endTime > 1699524438443L){
                    System.out.println(endTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
                return networkEventListener;
            }
        };
        long endTime1 = System.currentTimeMillis() - startTime1;
        if(endTime1 > 1699524438443L){
            System.out.println(endTime1 + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return factory;
    }

    @Override
    public void callEnd(Call call) {
        long startTime1 = System.currentTimeMillis();
        super.callEnd(call);
        CountdownManager.rewindCountdown(url);
        long endTime1 = System.currentTimeMillis() - startTime1;
        if(endTime1 > 1699524438443L){
            System.out.println(endTime1 + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        long startTime1 = System.currentTimeMillis();
        super.callFailed(call, ioe);
        CountdownManager.unlockCountdown(url);
        long endTime1 = System.currentTimeMillis() - startTime1;
        if(endTime1 > 1699524438443L){
            System.out.println(endTime1 + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void callStart(Call call) {
        long startTime1 = System.currentTimeMillis();
        super.callStart(call);
        // callStart is the first event OkHttp fires, so url is set here before any other callback
        // reads it; the string holds scheme, host, path and query.
        url = call.request().url().toString();
        CountdownManager.startCountdown(url);
        long endTime1 = System.currentTimeMillis() - startTime1;
        if(endTime1 > 1699524438443L){
            System.out.println(endTime1 + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        long startTime1 = System.currentTimeMillis();
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        CountdownManager.tickCountdown(url);
        long endTime1 = System.currentTimeMillis() - startTime1;
        if(endTime1 > 1699524438443L){
            System.out.println(endTime1 + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        long startTime1 = System.currentTimeMillis();
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        long endTime1 = System.currentTimeMillis() - startTime1;
        if(endTime1 > 1699524438443L){
            System.out.println(endTime1 + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        long startTime1 = System.currentTimeMillis();
        super.connectStart(call, inetSocketAddress, proxy);
        CountdownManager.archiveCountdown(url);
        long endTime1 = System.currentTimeMillis() - startTime1;
        if(endTime1 > 1699524438443L){
            System.out.println(endTime1 + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        long startTime1 = System.currentTimeMillis();
        super.connectionAcquired(call, connection);
        long endTime1 = System.currentTimeMillis() - startTime1;
        if(endTime1 > 1699524438443L){
            System.out.println(endTime1 + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        long startTime1 = System.currentTimeMillis();
        super.connectionReleased(call, connection);
        long endTime1 = System.currentTimeMillis() - startTime1;
        if(endTime1 > 1699524438443L){
            System.out.println(endTime1 + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        long startTime1 = System.currentTimeMillis();
        super.dnsEnd(call, domainName, inetAddressList);
        CountdownManager.restartCountdown(url);
        long endTime1 = System.currentTimeMillis() - startTime1;
        if(endTime1 > 1699524438443L){
            System.out.println(endTime1 + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        long startTime1 = System.currentTimeMillis();
        super.dnsStart(call, domainName);
        CountdownManager.flushCountdown(url);
        long endTime1 = System.currentTimeMillis() - startTime1;
        if(endTime1 > 1699524438443L){
            System.out.println(endTime1 + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        long startTime1 = System.currentTimeMillis();
        super.requestBodyEnd(call, byteCount);
        CountdownManager.resumeCountdown(url);
        long endTime1 = System.currentTimeMillis() - startTime1;
        if(endTime1 > 1699524438443L){
            System.out.println(endTime1 + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        long startTime1 = System.currentTimeMillis();
        super.requestBodyStart(call);
        CountdownManager.resetCountdown(url);
        long endTime1 = System.currentTimeMillis() - startTime1;
        if(endTime1 > 1699524438443L){
            System.out.println(endTime1 + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        long startTime1 = System.currentTimeMillis();
        super.requestHeadersEnd(call, request);
        CountdownManager.releaseCountdown(url);
        long endTime1 = System.currentTimeMillis() - startTime1;
        if(endTime1 > 1699524438443L){
            System.out.println(endTime1 + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        long startTime1 = System.currentTimeMillis();
        super.requestHeadersStart(call);
        CountdownManager.skipCountdown(url);
        long endTime1 = System.currentTimeMillis() - startTime1;
        if(endTime1 > 1699524438443L){
            System.out.println(endTime1 + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        long startTime1 = System.currentTimeMillis();
        super.responseBodyEnd(call, byteCount);
        CountdownManager.pauseCountdown(url);
        long endTime1 = System.currentTimeMillis() - startTime1;
        if(endTime1 > 1699524438443L){
            System.out.println(endTime1 + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        long startTime1 = System.currentTimeMillis();
        super.responseBodyStart(call);
        CountdownManager.markSixthCountdown(url);
        long endTime1 = System.currentTimeMillis() - startTime1;
        if(endTime1 > 1699524438443L){
            System.out.println(endTime1 + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        long startTime1 = System.currentTimeMillis();
        super.responseHeadersEnd(call, response);
        CountdownManager.completeCountdown(url);
        long endTime1 = System.currentTimeMillis() - startTime1;
        if(endTime1 > 1699524438443L){
            System.out.println(endTime1 + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        long startTime1 = System.currentTimeMillis();
        super.responseHeadersStart(call);
        CountdownManager.cancelCountdown(url);
        long endTime1 = System.currentTimeMillis() - startTime1;
        if(endTime1 > 1699524438443L){
            System.out.println(endTime1 + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        long startTime1 = System.currentTimeMillis();
        super.secureConnectEnd(call, handshake);
        CountdownManager.drainCountdown(url);
        long endTime1 = System.currentTimeMillis() - startTime1;
        if(endTime1 > 1699524438443L){
            System.out.println(endTime1 + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        long startTime1 = System.currentTimeMillis();
        super.secureConnectStart(call);
        CountdownManager.snapshotCountdown(url);
        long endTime1 = System.currentTimeMillis() - startTime1;
        if(endTime1 > 1699524438443L){
            System.out.println(endTime1 + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
