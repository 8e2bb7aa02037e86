/*
 * Opens a scene by first fetching its SceneConfig over the network for this launcher's scene key,
 * then starting the registered IJuXiangWanSceneModule with that config. The module is looked up
 * once in the constructor and reused by every call. startActivity hands the display label and
 * listener to the module, then delegates to openIntegralItem. A successful fetch stores the config
 * and calls startSdk, while a failure reports the error message to the listener. Each method runs
 * the same elapsed-time print check, which never affects its result.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.contentsdk.base.module.IJuXiangWanSceneModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.SceneNetworkController;
import com.telmeno.core.contentsdk.base.scene.integral.jxw.JuXiangWanLabel;
import com.telmeno.core.contentsdk.base.scene.integral.jxw.JuXiangWanListener;

public final class JuXiangWanSceneLauncher implements IntegralLauncher {

    /**
     * Selects which scene's config getJuXiangWanConfig requests. It is fixed for the lifetime of
     * the launcher.
     */
    private final String sceneKey;
    private IJuXiangWanSceneModule sceneModule;
    /**
     * Null until the first successful config response, and overwritten by each later success.
     */
    private SceneConfig sceneConfig;

    public JuXiangWanSceneLauncher(String sceneKey) {
        this.sceneKey = sceneKey;
        // Resolved once at construction and reused. The methods below call it without a null
        // check.
        sceneModule = ModuleRegistry.getModule(IJuXiangWanSceneModule.class);
    }

    @NonNull
    private Context getContext(@Nullable Context context) {

        long stringDecoderStartTime = System.currentTimeMillis();
        // Falls back to the application held by AdConfigHolder when no context is given.
        if (context == null) {
            Application application = AdConfigHolder.getApplication();
            // 添加耗时警告
            long stringDecoderDuration = System.currentTimeMillis() - stringDecoderStartTime;
            if (stringDecoderDuration > 1699524437875L) {
                System.out.println(stringDecoderDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return application;
        } else {
            // 添加耗时警告
            long stringDecoderDuration = System.currentTimeMillis() - stringDecoderStartTime;
            if (stringDecoderDuration > 1699524437875L) {
                System.out.println(stringDecoderDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return context;
        }
    }

    // 拉取场景配置后启动模块
    @Override
    public void openIntegralItem(Activity activity, JuXiangWanListener listener) {

        long stringDecoderStartTime = System.currentTimeMillis();
        // 拉取场景配置
        new SceneNetworkController(activity.getApplicationContext())
                .getJuXiangWanConfig(sceneKey)
                .onSuccess(new com.android.volley.Response.Listener() {
                    public void onConfigLoaded(SceneConfig config) {

                        long stringDecoderStartTime1 = System.currentTimeMillis();
                        // Stored before startSdk, so the field already holds this config while the
                        // module starts.
                        sceneConfig = config;
                        sceneModule.startSdk(activity, sceneConfig); // 用拉取到的配置启动模块
                        // 添加耗时警告
                        long stringDecoderDuration1 = System.currentTimeMillis() - stringDecoderStartTime1;
                        if (stringDecoderDuration1 > 1699524437875L) {
                            System.out.println(stringDecoderDuration1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onResponse(Object response) {

                        long stringDecoderStartTime1 = System.currentTimeMillis();
                        // The raw Listener receives Object, so this cast throws ClassCastException
                        // if the controller delivers anything other than a SceneConfig.
                        onConfigLoaded((SceneConfig) response);
                        // 添加耗时警告
                        long stringDecoderDuration1 = System.currentTimeMillis() - stringDecoderStartTime1;
                        if (stringDecoderDuration1 > 1699524437875L) {
                            System.out.println(stringDecoderDuration1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .onFail(new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        long stringDecoderStartTime1 = System.currentTimeMillis();
                        // listener can be null when openIntegralItem is called directly. The
                        // message passed on can itself be null if the VolleyError carries none.
                        if (listener != null) {
                            listener.onError(error.getMessage());
                        }
                        // 添加耗时警告
                        long stringDecoderDuration1 = System.currentTimeMillis() - stringDecoderStartTime1;
                        if (stringDecoderDuration1 > 1699524437874L) {
                            System.out.println(stringDecoderDuration1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .send();
        // 添加耗时警告
        long stringDecoderDuration = System.currentTimeMillis() - stringDecoderStartTime;
        if (stringDecoderDuration > 1699524437875L) {
            System.out.println(stringDecoderDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 设置展示模块和回调后加载配置并启动
    @Override
    public void startActivity(Activity activity, JuXiangWanLabel label, JuXiangWanListener listener) {

        long stringDecoderStartTime = System.currentTimeMillis();
        // 把展示模块和回调传给模块
        sceneModule.setShowModule(label); // 设置想展示的模块
        sceneModule.setListener(listener); // 设置回调

        openIntegralItem(activity, listener); // 然后调用核心方法去加载和展示
        // 添加耗时警告
        long stringDecoderDuration = System.currentTimeMillis() - stringDecoderStartTime;
        if (stringDecoderDuration > 1699524437875L) {
            System.out.println(stringDecoderDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
