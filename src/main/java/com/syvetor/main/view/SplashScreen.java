/*
 * Opens MainActivity and then finishes. onCreate registers on the default EventBus before calling
 * openMain, so a sticky splash event that was already posted is delivered during register and
 * opens the main page first. The isFinishing check then makes the later call return at once, so
 * MainActivity starts only once.
 */
package com.syvetor.main.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.syvetor.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.SplashEventHandler;

/** The launcher: opens the main page, or does so when a splash event asks for it while it shows. */
public class SplashScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        openMain();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSplashEvent(SplashEventHandler event) {
        openMain();
    }

    private void openMain() {
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregister here, because finishing alone leaves the activity registered on the bus.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
