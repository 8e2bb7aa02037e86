/*
 * Passes account events from the default EventBus to a UserInfoListener. It also forwards
 * user-info and coin requests to the IUserService from ServiceLocator. The constructor registers
 * the instance on the bus and release unregisters it, so until release is called the bus keeps
 * this object, its listener and its context reachable. handleEvent runs on the main thread and
 * maps event types 2, 13, 12, 23 and 22 to listener calls; any other type is only logged.
 * refreshUserInfo, addCoin and subtractCoin return nothing and just pass their arguments on to the
 * service.
 */
package com.telmeno.core.adcore.core;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.account.AccountEvent;
import com.telmeno.core.base.common.account.UserInfoBean;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.LogUtils;

public class DramaHomeCallback {

    private UserInfoListener listener;
    private Context context;
    private IUserService userService;

    public DramaHomeCallback(Context context, UserInfoListener listener){
        this.context = context;
        this.listener = listener;
        // Each new instance stays subscribed from here until release is called on it.
        EventBus.getDefault().register(this);
        userService = ServiceLocator.getService(IUserService.class);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(AccountEvent event) {
        long startTime = System.currentTimeMillis();
        // A null event or a null listener ends the call with no effect.
        if (event == null){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if(listener == null){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int type = event.getType();
        LogUtils.debugMessage(null,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
        switch (type){
            case 2: // user info refreshed
                // The payload's type depends on the event type; a payload of another type would
                // throw ClassCastException here.
                UserInfoBean userInfoBean = (UserInfoBean) event.getData();
                listener.onUserInfoRefreshed(userInfoBean);
                break;
            case 13: // user info refresh failed
                String errorMessage = (String) event.getData();
                listener.onUserInfoRefreshFailed(errorMessage);
                break;
            case 12: // award coin received
                 // Reuses the variable declared in case 2. The payload is used without a null
                 // check, so type 12 must carry a UserInfoBean.
                 userInfoBean = (UserInfoBean) event.getData();
                listener.onAwardCoin(userInfoBean.getAwardCoin());
                listener.onUserCoinChanged(userInfoBean.getUserCoin());
                break;
            case 23: // award coin failed
                listener.onAwardCoinFailed();
                break;
            case 22: // today's earnings refreshed
                // The listener hears about the earnings refresh first, then about the new coin
                // balance from the payload.
                listener.onTodayEarningsRefreshed();
                userInfoBean = (UserInfoBean) event.getData();
                listener.onUserCoinChanged(userInfoBean.getUserCoin());
                break;
            default:

                break;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void refreshUserInfo(){
        long startTime = System.currentTimeMillis();
        // No callback is passed, so handleEvent is the only path in this class by which a refresh
        // result can reach the listener.
        userService.getUserInfoFromNet(null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void release(){
        long startTime = System.currentTimeMillis();
        EventBus.getDefault().unregister(this);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void subtractCoin(int coinCount, int coinUseCategory, String coin_use_type){
        long startTime = System.currentTimeMillis();
        userService.subtractCoin(coinCount, coinUseCategory, coin_use_type);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Unlike subtractCoin, the service's addCoin takes a fourth argument, which is passed as null
     * here.
     */
    public void addCoin(int coinCount, int coinGetCategory, String coin_get_appid){
        long startTime = System.currentTimeMillis();
        userService.addCoin(coinCount, coinGetCategory, coin_get_appid,null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
