/*
 * Bottom navigation bar for a web page view. It switches between four bar layouts (read, collect,
 * select note, add content) and hosts a NoteListView panel that slides up over the page. Button
 * clicks change the mode where needed and forward to a NavBarCallback, and setBrowseType also
 * reports each mode change to it. The note panel reports its own list and contents switches back
 * through onShowTypeChanged, which maps them to SELECT_NOTE and ADD_CONTENT. While the panel is
 * shown, a darkening mask is animated in and navEnabled is false, so dispatchTouchEvent swallows
 * presses above the panel.
 */
package com.syvetor.drama.review.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvetor.basis.utils.DimenUtils;
import com.syvetor.drama.R;
import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteDialogBean;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NoteNavBar extends FrameLayout implements View.OnClickListener, NoteListView.NoteListCallback {

    private FrameLayout navBarFrame;
    private RelativeLayout rootView;
    private ConstraintLayout readBar, collectBar, addNoteBar;
    private ImageButton backButton, homeButton, refreshButton;
    private TextView addrTv, addNoteTv, quitCollectTv, addNoteToTv, quitSelectNoteTv, createNoteTv, cancelTv, finishTv;
    private NavBarCallback callback;
    private NoteListView noteListView;
    /**
     * Last value passed to setUrl, returned by getUrl.
     */
    private String currentUrl;
    /**
     * Kept for callers through getDialogBean. showDialog works from its own parameter, not from
     * this field.
     */
    private NoteDialogBean dialogBean;
    /**
     * Current WebBrowseType value. The constructor starts it at READ.
     */
    private int browseType;
    /**
     * False while the note panel is up. fadeOutMask clears it and fadeInMask sets it again.
     */
    private boolean navEnabled = true;

    /**
     * Most methods are called from the matching button click. onFinish receives the panel's note
     * copy. onToggleBrowseType receives every type passed to setBrowseType, including values it
     * does not recognise.
     */
    public interface NavBarCallback {
        void onBack();

        void onEnterCollectMode();

        void onHome();

        void onQuitCollectMode();

        void onRefreshLoading();

        void onAddNoteTo();

        void onQuiteSelectNote();

        void onCreateNote();

        void onCancel();

        void onFinish(NoteBean note);

        void onToggleBrowseType(int type);
    }

    /**
     * Source-retained int constants used as browseType values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WebBrowseType {
        /**
         * 阅读模式
         */
        int READ = 1;

        /**
         * 采集模式
         */
        int COLLECT = 2;

        /**
         * 选择笔记模式
         */
        int SELECT_NOTE = 3;

        /**
         * 添加内容模式
         */
        int ADD_CONTENT = 4;
    }

    public NoteNavBar(@NonNull Context context) {
        this(context, null);
    }

    public NoteNavBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoteNavBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NoteNavBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * bindViews must run first because setClickListeners and setBrowseType use the bound views.
     * setBrowseType runs before any callback can be set, so the initial READ mode is not reported.
     */
    private void initViews() {
        bindViews();
        setClickListeners();
        setBrowseType(WebBrowseType.READ);
    }

    private void setClickListeners() {
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        addNoteTv.setOnClickListener(this);
        quitCollectTv.setOnClickListener(this);
        addNoteToTv.setOnClickListener(this);
        quitSelectNoteTv.setOnClickListener(this);
        createNoteTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        finishTv.setOnClickListener(this);
        noteListView.setCallback(this);
    }

    private void bindViews() {
        // The layout is inflated with this view as its parent, so root is this NoteNavBar itself.
        View root = inflate(getContext(), R.layout.layout_web_browse_nav, this);
        noteListView = root.findViewById(R.id.note_list_view);
        navBarFrame = root.findViewById(R.id.nav_bar_fl);
        rootView = root.findViewById(R.id.root_view_rl);
        readBar = root.findViewById(R.id.nav_bar_read);
        backButton = root.findViewById(R.id.back_iv);
        homeButton = root.findViewById(R.id.home_iv);
        refreshButton = root.findViewById(R.id.refresh_loading_iv);
        addrTv = root.findViewById(R.id.addr_tv);
        addNoteTv = root.findViewById(R.id.add_note_tv);
        collectBar = root.findViewById(R.id.nav_bar_collect);
        quitCollectTv = root.findViewById(R.id.quit_collect_tv);
        addNoteToTv = root.findViewById(R.id.add_note_to_tv);
        addNoteBar = root.findViewById(R.id.nav_bar_add_note);
        quitSelectNoteTv = root.findViewById(R.id.quite_select_note_tv);
        createNoteTv = root.findViewById(R.id.create_note_tv);
        cancelTv = root.findViewById(R.id.cancel_tv);
        finishTv = root.findViewById(R.id.finish_tv);
    }

    /**
     * A touch counts as outside when it lies above the bar plus the 360dp note panel. Example: on
     * a 2000px screen with a 150px bar, and 360dp as 1080px, the limit is 770, so a press at y 600
     * is outside. The x coordinate is not used.
     */
    private boolean isOutsideNavBar(float x, float y) {
        return y < DimenUtils.screenHeight() - navBarFrame.getHeight() - DimenUtils.dp(360.0F);
    }

    public boolean isReadMode() {
        return WebBrowseType.READ == browseType;
    }

    /**
     * Shows the bar for the requested mode. SELECT_NOTE and ADD_CONTENT share addNoteBar and
     * differ only in which of its four texts are visible. An unknown type leaves the state and
     * visibility unchanged but still reaches onToggleBrowseType.
     */
    public void setBrowseType(int type) {
        switch (type) {
            case WebBrowseType.READ:
                browseType = WebBrowseType.READ;
                readBar.setVisibility(VISIBLE);
                collectBar.setVisibility(GONE);
                addNoteBar.setVisibility(GONE);
                break;
            case WebBrowseType.COLLECT:
                browseType = WebBrowseType.COLLECT;
                readBar.setVisibility(GONE);
                collectBar.setVisibility(VISIBLE);
                addNoteBar.setVisibility(GONE);
                break;
            case WebBrowseType.SELECT_NOTE:
                browseType = WebBrowseType.SELECT_NOTE;
                readBar.setVisibility(GONE);
                collectBar.setVisibility(GONE);
                addNoteBar.setVisibility(VISIBLE);
                quitSelectNoteTv.setVisibility(VISIBLE);
                createNoteTv.setVisibility(VISIBLE);
                cancelTv.setVisibility(GONE);
                finishTv.setVisibility(GONE);
                break;
            case WebBrowseType.ADD_CONTENT:
                browseType = WebBrowseType.ADD_CONTENT;
                readBar.setVisibility(GONE);
                collectBar.setVisibility(GONE);
                addNoteBar.setVisibility(VISIBLE);
                quitSelectNoteTv.setVisibility(GONE);
                createNoteTv.setVisibility(GONE);
                cancelTv.setVisibility(VISIBLE);
                finishTv.setVisibility(VISIBLE);
                break;
        }
        if (callback != null) {
            callback.onToggleBrowseType(type);
        }
    }

    /**
     * The same button shows the home icon when true and the delete icon when false.
     */
    public void setHomeIcon(boolean showHome) {
        if (showHome) {
            homeButton.setImageResource(R.drawable.icon_audit_home);
        } else {
            homeButton.setImageResource(R.drawable.icon_audit_delete);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press of a gesture is checked, and only while navigation is disabled.
        // Later events of the same gesture pass through unfiltered.
        if (MotionEvent.ACTION_DOWN == ev.getAction() && !isNavEnabled()) {
            if (isOutsideNavBar(ev.getRawX(), ev.getRawY())) {
                // when outside view click, consume touch event
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public NavBarCallback getCallback() {
        return callback;
    }

    public NoteDialogBean getDialogBean() {
        return dialogBean;
    }

    public int getBrowseType() {
        return browseType;
    }

    public String getUrl() {
        return currentUrl;
    }

    public boolean isNavEnabled() {
        return navEnabled;
    }

    public void setCallback(NavBarCallback callback) {
        this.callback = callback;
    }

    public void setUrl(String url) {
        currentUrl = url;
        addrTv.setText(url);
    }

    public void setDialogBean(NoteDialogBean dialogBean) {
        this.dialogBean = dialogBean;
    }

    public void setNavEnabled(boolean navEnabled) {
        this.navEnabled = navEnabled;
    }

    /**
     * The panel first picks its list or contents layout. The mask then darkens and disables
     * navigation while the panel slides up over 500 ms.
     */
    public void showDialog(NoteDialogBean dialogBean) {
        noteListView.handleDialogBean(dialogBean);
        fadeOutMask();
        noteListView.moveIntoScreen();
    }

    /**
     * Reverse of showDialog: the mask clears and navigation is re-enabled while the panel slides
     * down.
     */
    public void moveNoteListOut() {
        fadeInMask();
        noteListView.moveOutOfScreen();
    }

    public void fadeInMask() {
        setNavEnabled(true);
        // Animates an ARGB value on rootView over 500 ms, from black at alpha 0xb3 (179 of 255,
        // about 70 percent) to fully transparent.
        ObjectAnimator.ofArgb(rootView, StringDecoder.decode(new byte[]{}, new byte[]{}), 0xb3000000, 0x00000000)
                .setDuration(500)
                .start();
    }

    public void fadeOutMask() {
        setNavEnabled(false);
        // Animates the same value the other way, from transparent to 0xb3 black.
        ObjectAnimator.ofArgb(rootView, StringDecoder.decode(new byte[]{}, new byte[]{}), 0x00000000, 0xb3000000)
                .setDuration(500)
                .start();
    }

    /**
     * Maps the panel's showType 1 to SELECT_NOTE and 2 to ADD_CONTENT, and ignores other values.
     * Because setBrowseType then calls onToggleBrowseType, switches inside the panel also reach
     * the NavBarCallback.
     */
    @Override
    public void onShowTypeChanged(int showType) {
        switch (showType) {
            case 1:
                setBrowseType(WebBrowseType.SELECT_NOTE);
                break;
            case 2:
                setBrowseType(WebBrowseType.ADD_CONTENT);
                break;
        }
    }

    /**
     * Dispatches on the view id. Quitting note selection and cancelling both return to COLLECT and
     * slide the panel down before notifying the callback. Entering and quitting collect mode
     * change the bar before notifying. The remaining buttons only notify. The tracking call at the
     * end runs for every click, whether or not a callback is set.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_iv) {
            if (callback != null) {
                callback.onBack();
            }
        } else if (id == R.id.home_iv) {
            if (callback != null) {
                callback.onHome();
            }
        } else if (id == R.id.refresh_loading_iv) {
            if (callback != null) {
                callback.onRefreshLoading();
            }
        } else if (id == R.id.add_note_tv) {
            setBrowseType(WebBrowseType.COLLECT);
            if (callback != null) {
                callback.onEnterCollectMode();
            }
        } else if (id == R.id.quit_collect_tv) {
            setBrowseType(WebBrowseType.READ);
            if (callback != null) {
                callback.onQuitCollectMode();
            }
        } else if (id == R.id.add_note_to_tv) {
            if (callback != null) {
                callback.onAddNoteTo();
            }
        } else if (id == R.id.quite_select_note_tv) {
            setBrowseType(WebBrowseType.COLLECT);
            moveNoteListOut();
            if (callback != null) {
                callback.onQuiteSelectNote();
            }
        } else if (id == R.id.create_note_tv) {
            if (callback != null) {
                callback.onCreateNote();
            }
        } else if (id == R.id.cancel_tv) {
            setBrowseType(WebBrowseType.COLLECT);
            moveNoteListOut();
            if (callback != null) {
                callback.onCancel();
            }
        } else if (id == R.id.finish_tv) {
            if (callback != null) {
                // Passes the panel's combined note copy, which is null if no note has been shown
                // yet.
                callback.onFinish(noteListView.getCurrentNote());
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }
}
