/*
 * Routes each content call either to a new ContentLoader or to a shared scene factory. Loader
 * calls set the caller's context, a key and the request object, then start loading; a null request
 * gives a null key rather than failing here. Scene lookups create the factory on first use and
 * reuse it for both launcher kinds.
 */
package com.telmeno.core.contentsdk.content;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.contentsdk.base.info.InfoItem;

import unnamed.ContentRequest;
import unnamed.IntegralLauncher;
import unnamed.SceneFactory;
import unnamed.Settings2;
import unnamed.XiaomanProvider;

final class ContentApiImpl implements ContentProvider {
    private SceneFactory factory;
    //获取资讯类广告
    @Override
    public void preloadInfo(Context context, InfoItem infoItem) {
        // No activity is set here, so the loader gets only the context and the item's key.
        new ContentLoader(context)
                .setContentKey(infoItem == null ? null : infoItem.getKey())
                .setInfoTarget(infoItem)
                .loadContent();
    }

    @Override
    public void showVideo(Activity activity, Settings2 Settings2) {
        // The activity serves both as the loader's context and as its explicit activity; the key
        // is the settings' URL.
        new ContentLoader(activity)
                .setActivity(activity)
                .setContentKey(Settings2 == null ? null : Settings2.getUrl())
                .setVideoTarget(Settings2)
                .loadContent();
    }
    //获取小满互动类广告的启动工厂
    @Override
    public XiaomanProvider getContent(String sceneName) {
        // Created on first use here or in getFeed, then shared by both methods.
        if(factory == null){
            factory = new ContentFactory();
        }
        return factory.createContent(sceneName);
    }

    //获取信息流类广告
    @Override
    public void showFeed(Activity activity, ContentRequest contentRequest) {
        new ContentLoader(activity)
                .setActivity(activity)
                .setContentKey(contentRequest == null ? null : contentRequest.getContentKey())
                .setFeedTarget(contentRequest)
                .loadContent();
    }
    //获取资讯类广告
    @Override
    public void showInfo(Activity activity, InfoItem infoItem) {
        // Delegates to preloadInfo, so the activity is used only as a plain Context and never
        // passed to setActivity.
        preloadInfo(activity, infoItem);
    }
    //获取聚享玩广告
    @Override
    public IntegralLauncher getFeed(String scenName) {
        if(factory == null){
            factory = new ContentFactory();
        }
        return factory.createFeed(scenName);
    }
}
