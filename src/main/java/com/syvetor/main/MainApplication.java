/*
 * Prepares app-wide services in a fixed order when the process starts. The order is the global
 * context, ARouter, the component services and the web interface, then the content SDK's modules,
 * and finally AppInitializer. Every registration is done before AppInitializer is called.
 */
package com.syvetor.main;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.hh.pangle.provider.ThirdGGSdkService;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.cache.bean.ActivityConfig;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.drama.router.DramaMainBusinessService;
import com.syvetor.drama.web.DramaWebInterface;
import com.telmeno.core.contentsdk.base.ContentBaseModule;
import com.telmeno.core.contentsdk.base.module.ActivityContentModule;
import com.telmeno.core.contentsdk.base.module.IActivityContentModule;
import com.telmeno.core.contentsdk.base.module.IActivityEntryModule;
import com.telmeno.core.contentsdk.base.module.IContentInfoModule;
import com.telmeno.core.contentsdk.base.module.IInfoProviderModule;
import com.telmeno.core.contentsdk.base.module.IJuXiangWanSceneModule;
import com.telmeno.core.contentsdk.base.module.IXiaomanSceneModule;
import com.telmeno.core.contentsdk.base.module.ModuleCodeProvider;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;

import unnamed.AppInitializer;

/** The app: hands the code the services it looks up (ARouter finds no routes here), then starts it. */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // This comes first, because helpers such as DimenUtils read the context through
        // AppContext.
        AppContext.init(this);
        // ARouter must be initialized before getInstance is used on the next line.
        ARouter.init(this);
        // ARouter's own group (its autowired service fills @Autowired fields); a JVM has no dex files to find it in
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
        ComponentManager components = ComponentManager.Companion.getInstance();
        components.register(IMainBusinessService.class, new DramaMainBusinessService());
        components.register(IThirdGGSdkService.class, new ThirdGGSdkService());
        components.addWebInterface(new DramaWebInterface());
        // the content SDK finds its modules by class names that the code hides
        ModuleRegistry.register(ModuleCodeProvider.class, new ContentBaseModule());
        // Each content module is registered under the interface it implements with its default
        // implementation. ActivityContentModule is keyed by its own class and gets its Impl.
        ModuleRegistry.register(IActivityEntryModule.class, new IActivityEntryModule.DefaultActivityEntryModule());
        ModuleRegistry.register(IXiaomanSceneModule.class, new IXiaomanSceneModule.DefaultModule());
        ModuleRegistry.register(IInfoProviderModule.class, new IInfoProviderModule.DefaultInfoProviderModule());
        ModuleRegistry.register(IContentInfoModule.class, new IContentInfoModule.DefaultContentInfoModule());
        ModuleRegistry.register(IActivityContentModule.class, new IActivityContentModule.DefaultActivityContentModule());
        ModuleRegistry.register(ActivityContentModule.class, new ActivityContentModule.Impl());
        ModuleRegistry.register(IJuXiangWanSceneModule.class, new IJuXiangWanSceneModule.DefaultModule());
        // onApplicationCreate runs before initWithConfig, which gets a newly created
        // ActivityConfig.
        AppInitializer.getInstance().onApplicationCreate();
        AppInitializer.getInstance().initWithConfig(new ActivityConfig());
    }
}
