/*
 * Declares the calls a host makes to preload info items and to show video, feed and info screens,
 * with init reduced to a preloadInfo call by default. The nested NoOpProvider implements all of
 * them with no effect. Its two getters build and return a new default object on each call, so
 * callers always receive a non-null result from it.
 */
package com.telmeno.core.contentsdk.content;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.info.InfoItem;

import unnamed.BaseContentProvider;
import unnamed.ContentRequest;
import unnamed.IntegralLauncher;
import unnamed.Settings2;
import unnamed.XiaomanProvider;

/**
 * getContent and getFeed are not declared here; they come from BaseContentProvider and are
 * overridden by NoOpProvider below.
 */
public interface ContentProvider extends BaseContentProvider {


    /**
     * 预加载资讯
     *
     * @param context  上下文
     * @param infoItem 资讯项
     */
    void preloadInfo(Context context, InfoItem infoItem);

    /**
     * The default init only forwards both arguments to preloadInfo. An implementation that
     * overrides init does no preloading unless it calls preloadInfo itself.
     */
    default void init(Context context, InfoItem infoItem) {
        preloadInfo(context, infoItem);
    }

    /**
     * 显示视频内容界面
     */
    void showVideo(Activity activity, Settings2 request);

    /**
     * 显示Feed流内容界面
     *
     * @param activity 当前界面的Activity
     * @param request  请求信息
     */
    void showFeed(Activity activity, ContentRequest request);


    /**
     * 显示资讯内容界面，已废弃
     *
     */
    @Deprecated
    void showInfo(Activity activity, InfoItem request);



    /**
     * Every show and preload method here returns without touching its arguments, so null
     * activities or requests are accepted.
     */
    class NoOpProvider implements ContentProvider {

        @Override
        public void preloadInfo(Context context, InfoItem infoItem) {
            long tempDb = System.currentTimeMillis();
            long tempDa = System.currentTimeMillis()-tempDb;
            if (tempDa>1699524437872L) {
                System.out.println(tempDa+StringDecoder.decode(new byte[]{},new byte[]{}));
                
            }
        }

        @Override
        public void showVideo(Activity activity, Settings2 request) {
            long tempDb = System.currentTimeMillis();
            long tempDa = System.currentTimeMillis()-tempDb;
            if (tempDa>1699524437872L) {
                System.out.println(tempDa+StringDecoder.decode(new byte[]{},new byte[]{}));
                
            }
        }

        /**
         * Builds a new XiaomanProvider.SimpleProvider on every call and ignores infoChannelKey;
         * nothing is cached between calls.
         */
        @Override
        public XiaomanProvider getContent(String infoChannelKey) {
            long tempDb = System.currentTimeMillis();
            XiaomanProvider.SimpleProvider result = new XiaomanProvider.SimpleProvider();
            long tempDa = System.currentTimeMillis()-tempDb;
            if (tempDa>1699524437872L) {
                System.out.println(tempDa+StringDecoder.decode(new byte[]{},new byte[]{}));
                
            }
            return result;
        }

        @Override
        public void showFeed(Activity activity, ContentRequest request) {
            long tempDb = System.currentTimeMillis();
            long tempDa = System.currentTimeMillis()-tempDb;
            if (tempDa>1699524437872L) {
                System.out.println(tempDa+StringDecoder.decode(new byte[]{},new byte[]{}));
                
            }
        }

        /**
         * Overrides the deprecated method only to satisfy the interface; it has no effect.
         */
        @Override
        public void showInfo(Activity activity, InfoItem request) {
            long tempDb = System.currentTimeMillis();
            long tempDa = System.currentTimeMillis()-tempDb;
            if (tempDa>1699524437872L) {
                System.out.println(tempDa+StringDecoder.decode(new byte[]{},new byte[]{}));
                
            }
        }

        /**
         * Like getContent, returns a fresh default object each time and ignores
         * integralLauncherKey.
         */
        @Override
        public IntegralLauncher getFeed(String integralLauncherKey) {
            long tempDb = System.currentTimeMillis();
            IntegralLauncher.DefaultIntegralLauncher result = new IntegralLauncher.DefaultIntegralLauncher();
            long tempDa = System.currentTimeMillis()-tempDb;
            if (tempDa>1699524437872L) {
                System.out.println(tempDa+StringDecoder.decode(new byte[]{},new byte[]{}));
                
            }
            return result;
        }
    }
}
