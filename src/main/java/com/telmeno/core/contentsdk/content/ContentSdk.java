/*
 * Holds the process-wide SDK entry point. init must run before getInstance. It rejects a repeat
 * call or an invalid application, then checks the ad core, initializes all modules, sets logging
 * from the config, creates the provider and updates network settings. Until that succeeds,
 * getInstance logs an error and hands back a no-op provider.
 */
package com.telmeno.core.contentsdk.content;

import android.app.Application;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.contentsdk.base.FeatureConfig;
import com.telmeno.core.contentsdk.base.Logger;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.ContentNetworkController;

public final class ContentSdk {
    private static ContentProvider instance;
    private static boolean initialized = false;

    private ContentSdk() {
        throw new RuntimeException(ContentSdk.class.getSimpleName() + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * @desc 初始化SDK
     */
    public static void init(Application application, FeatureConfig config) {
        if (initialized) {

            Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (!AdConfigHolder.isApplicationValid(application)) {

            Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Set before the steps that can throw, so a failed check still blocks any later init call.
        initialized = true;
        // Runs before logging is set from the config below, so it sees the logger's earlier
        // enabled state.
        checkRequirements();
        ModuleRegistry.initAll(application, config);
        // A null config turns logging off.
        Logger.setEnabled(config != null && config.isEnabled());
        instance = new ContentApiImpl();
        //检查并更新网络配置
        ContentNetworkController.update(application);
    }

    private static void checkRequirements() {
        if (Logger.isEnabled()) {
            // Throws only when the ad core is neither loaded nor compatible. Otherwise the scene
            // ad service must report version code 22303 or higher, or a toast is shown and init
            // throws.
            if (!AdConfigHolder.isAdCoreLoaded() && !AdConfigHolder.isAdCoreCompatible()) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (ServiceLocator.get(IModuleSceneAdService.class).getSDKVersionCode() < 22303) {
                Logger.toastAndLog(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @NonNull
    public static String getVersionName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static int getVersionCode() {
        // Fixed code of this SDK, separate from the minimum code checked against the scene ad
        // service.
        return 2232;
    }

    /**
     * 工程入口
     *
     * @return 返回操作对象
     */
    @NonNull
    public static ContentProvider getInstance() {
        if (instance == null) {
            Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Returns a new no-op provider on each call, so calls made before init do nothing
            // instead of failing on null.
            return new ContentProvider.NoOpProvider();
        } else {
            return instance;
        }
    }
}
