package com.telmeno.core.contentsdk;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.config.IStartupService;
import com.syvetor.basis.componentprovider.impl.StartupService;
import com.syvetor.basis.utils.DeviceUtils;

import org.robolectric.RuntimeEnvironment;

/** What the app's start does once the user agrees to the privacy terms (AppInitializer.initComponents), and its undoing. */
public final class AppStart {
    public static void agreed() {
        DeviceUtils.getInstance().setPrivacyAgreed();
        ComponentManager.Companion.getInstance().getStartupService().start();
        ComponentManager.Companion.getInstance().getThirdGGSdkService().initContentSdk(RuntimeEnvironment.getApplication());
    }

    /** The services outlive a test's Application: the next test class starts with a start not yet run. */
    public static void undo() {
        ComponentManager.Companion.getInstance().register(IStartupService.class, new StartupService());
    }
}
