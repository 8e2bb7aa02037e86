/*
 * Builds a new launcher for each request from the given scene name, one kind for content scenes
 * and another for feed scenes. It keeps no state, so two calls with the same name return two
 * separate objects.
 */
package com.telmeno.core.contentsdk.content;

import com.telmeno.core.contentsdk.scene.xiaoman.SceneXiaomanEntrance;

import unnamed.IntegralLauncher;
import unnamed.JuXiangWanSceneLauncher;
import unnamed.SceneFactory;
import unnamed.XiaomanProvider;

final class ContentFactory implements SceneFactory {
    //创建小满互动类的接口
    @Override
    public XiaomanProvider createContent(String scenePosition) {
        XiaomanProvider entrance = new SceneXiaomanEntrance(scenePosition);
        return entrance;
    }
    //创建聚享玩类的接口
    @Override
    public IntegralLauncher createFeed(String scenName) {
        IntegralLauncher launcher = new JuXiangWanSceneLauncher(scenName);
        return launcher;
    }
}
