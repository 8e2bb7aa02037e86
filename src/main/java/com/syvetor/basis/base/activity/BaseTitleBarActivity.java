/*
 * Builds an activity's screen in a fixed order during onCreate: the pre-content hook, status-bar
 * styling, then the subclass layout, wrapped under a title bar built in code when titleBarOptions
 * returns options, and finally initView. The title bar is a 48dp row with a back arrow that calls
 * onBackPressed and a centred black title, and the content fills the remaining height.
 */
package com.syvetor.basis.base.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * Shows {@link #layoutResID()} under a title bar (back button and title) when {@link #titleBarOptions()} is
 * not null. Hooks: {@link #initBeforeContentView()}, {@link #initView()}, {@link #isNeedTranslateBar()},
 * {@link #statusBarColor()}.
 */
public abstract class BaseTitleBarActivity extends BaseLoadingActivity {

    @LayoutRes
    protected abstract int layoutResID();

    @Nullable
    protected abstract TitleBarOptions titleBarOptions();

    protected abstract void initView();

    protected void initBeforeContentView() {
    }

    /** True: the content is drawn under a transparent status bar. */
    protected boolean isNeedTranslateBar() {
        return false;
    }

    /** Colour resource of the status bar, 0 to keep the theme's. */
    @ColorRes
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initBeforeContentView runs before setContentView, so work that must come before the
        // layout exists goes there; no views can be found yet.
        initBeforeContentView();
        // A transparent bar wins: statusBarColor is only consulted when isNeedTranslateBar is
        // false, and 0 leaves the theme colour.
        if (isNeedTranslateBar()) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            // These flags let the layout extend under the status bar, so the content starts at the
            // top edge of the screen.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (statusBarColor() != 0) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, statusBarColor()));
        }
        TitleBarOptions options = titleBarOptions();
        if (options == null) {
            setContentView(layoutResID());
        } else {
            setContentView(withTitleBar(options));
        }
        // initView runs after setContentView in both branches, so findViewById works in it.
        initView();
    }

    private View withTitleBar(TitleBarOptions options) {
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        FrameLayout bar = new FrameLayout(this);
        // Bar height in pixels; on a density-2 screen this is 96 px, and the back button is a
        // square of the same size.
        int barHeight = (int) (48 * density);
        ImageView back = new ImageView(this);
        back.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        back.setScaleType(ImageView.ScaleType.CENTER);
        back.setOnClickListener(v -> onBackPressed());
        bar.addView(back, new FrameLayout.LayoutParams(barHeight, barHeight, Gravity.START | Gravity.CENTER_VERTICAL));
        TextView title = new TextView(this);
        title.setText(options.title);
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        bar.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));

        View content = LayoutInflater.from(this).inflate(layoutResID(), root, false);
        // Height 0 with weight 1 makes the content take all the height left below the bar.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }
}
