/*
 * Hosts the home screen in a FrameLayout made in code and passes each lifecycle step to the
 * IMainBusinessService from ComponentManager. The service can supply the home fragment through a
 * callback; if the container is still empty afterwards, a DramaMainFragment is shown instead. Back
 * presses go to the home fragment, then to the service, and last to the default handling.
 */
package com.syvetor.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.syvetor.basis.base.fragment.BaseFragment;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.drama.main.DramaMainFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.MainEventHandler;

/** The main page: hosts the home fragment that the business module creates and hands it the page's life. */
public class MainActivity extends AppCompatActivity {
    private static final String KEY_CONTAINER_ID = "main_container_id";
    private IMainBusinessService business;
    private FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        // The container id is saved across recreation, so restored fragments return to the same
        // container. A value of 0 means no id was saved, and a new one is generated.
        int containerId = savedInstanceState == null ? 0 : savedInstanceState.getInt(KEY_CONTAINER_ID);
        container.setId(containerId != 0 ? containerId : View.generateViewId());
        setContentView(container);
        business = ComponentManager.Companion.getInstance().getMainBusinessService();
        business.setupTransparentStatusBar(this);
        business.onMainActivityCreate(this, savedInstanceState);
        // showHome commits with commitNowAllowingStateLoss, so a fragment added through this
        // callback before the next line runs is already found by findFragmentById.
        business.createHomeFragment(this, null, this::showHome);
        if (getSupportFragmentManager().findFragmentById(container.getId()) == null) {
            // the module finds its home by a route whose path the code hides: host the home fragment itself
            showHome(new DramaMainFragment());
        }
        // A sticky subscriber receives the last posted MainEventHandler right away on the main
        // thread, so a change posted before this activity existed still reaches the service.
        // business must already be set here.
        EventBus.getDefault().register(this);
        business.onMainActivityReady(this);
    }

    private void showHome(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(container.getId(), fragment)
                .commitNowAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMainEvent(MainEventHandler event) {
        business.onStateChanged(event.changed);
    }

    @Override
    protected void onResume() {
        super.onResume();
        business.onMainActivityResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTAINER_ID, container.getId());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        business.onMainActivityNewIntent(this, intent);
    }

    @Override
    public void onBackPressed() {
        Fragment home = getSupportFragmentManager().findFragmentById(container.getId());
        // A BaseFragment that returns true has handled the key, and nothing else runs.
        if (home instanceof BaseFragment && ((BaseFragment) home).onBackPressed()) {
            return;
        }
        if (!business.onMainBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first keeps events from reaching the service while it tears down.
        EventBus.getDefault().unregister(this);
        business.onMainActivityDestroy(this);
        super.onDestroy();
    }
}
