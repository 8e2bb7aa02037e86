package com.syvetor.main;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hh.pangle.provider.ThirdGGSdkService;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.cache.bean.ActivityConfig;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.drama.router.DramaMainBusinessService;
import com.syvetor.drama.web.DramaWebInterface;

import unnamed.AppInitializer;

/** The app: hands the code the services it looks up (ARouter finds no routes here), then starts it. */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        ARouter.init(this);
        ComponentManager components = ComponentManager.Companion.getInstance();
        components.register(IMainBusinessService.class, new DramaMainBusinessService());
        components.register(IThirdGGSdkService.class, new ThirdGGSdkService());
        components.addWebInterface(new DramaWebInterface());
        AppInitializer.getInstance().onApplicationCreate();
        AppInitializer.getInstance().initWithConfig(new ActivityConfig());
    }
}
