/*
 * Loads a URL or search term into a note web view and lets the user pick text on the page and save
 * it as a note. initView registers this activity as the nav bar's callback, sets up the web view
 * and loads the routed input; after that the nav bar drives the screen through the NavBarCallback
 * methods. Page JavaScript reports selected text through ActionSelectInterface into selectText,
 * which the add and create paths read and the cancel, quit and finish paths reset. Adding needs a
 * selection first: a logged-in user gets the existing-note dialog (type 3), otherwise a name
 * prompt leads to a new note (type 4).
 */
package com.syvetor.drama.review;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvetor.basis.base.activity.BaseTitleBarActivity;
import com.syvetor.basis.base.activity.TitleBarOptions;
import com.syvetor.basis.utils.ToastHelper;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.drama.R;
import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteDialogBean;
import com.syvetor.drama.review.dialog.CreateNoteDialog;
import com.syvetor.drama.review.view.NoteNavBar;
import com.syvetor.drama.review.view.NoteWebView;
import com.syvetor.drama.review.view.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.NoteManager;
import unnamed.NoteUtils;

import wendu.dsbridge.DWebView;

@Route(path = "/business/audit/WebBrowseActivity")
public class WebBrowseActivity extends BaseTitleBarActivity implements NoteNavBar.NavBarCallback {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Its selectable flag is switched by browse type and turned off again after every page load.
     */
    private NoteWebView noteWebView;

    private NoteNavBar noteNavBar;

    private RelativeLayout rootViewRl;

    /**
     * Created on first use and reused for every later prompt.
     */
    private CreateNoteDialog createNoteDialog;
    /*
    * 传过来的数据
    * */
    @Autowired
    public String urlOrKeyWord;

    /*
    * 传过来的数据, 1为显示home按钮
    * */
    @Autowired
    public int fromHome;

    /*
    * 保存选中的文字
    * */
    private String selectText;

    @Override
    protected int layoutResID() {
        return R.layout.gz_act_web_browse;
    }

    @Nullable
    @Override
    protected TitleBarOptions titleBarOptions() {
        // No title bar options are supplied; back, home and refresh come from the NoteNavBar in
        // the layout.
        return null;
    }

    @Override
    protected void initView() {
        noteWebView = findViewById(R.id.base_web_view);
        noteNavBar = findViewById(R.id.note_nav_bar);
        // Nav bar actions come back to this activity through the callback methods further down.
        noteNavBar.setCallback(this);

        rootViewRl = findViewById(R.id.root_view_rl);
        // The home icon is requested only when fromHome is exactly 1; any other value, including
        // the default 0, passes false.
        noteNavBar.setHomeIcon(fromHome == 1);
        // Setup runs before the first load so the URL interception and the page-loaded listener
        // already apply to the first page.
        initWebView();
        loadUrl(urlOrKeyWord);
    }

    protected void initWebView() {
        WebViewHelper.setupWebView(noteWebView, AppContextHolder.isDebug(), new WebViewHelper.IWebViewListener() {
            // While the nav bar is not in read mode this returns true, so link taps don't move the
            // page away from the text being collected.
            @Override
            public boolean shouldOverrideUrl(WebView webView, String url) {
                // 非阅读模式下拦截url跳转
                return !noteNavBar.isReadMode();
            }

            @Override
            public void onPageLoaded(WebView webView, String url) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + url;
                // An empty URL leaves the nav bar's last address in place, and onRefreshLoading
                // reloads that address.
                if (!TextUtils.isEmpty(url)) {
                    noteNavBar.setUrl(url);
                }

                // 页面加载完成后关闭文字选择
                noteWebView.setSelectable(false);
            }
        });
        /*
         * 添加一个js监听, 获取被选中的文字
         * */
        noteWebView.addJavascriptInterface(new ActionSelectInterface(new ActionSelectInterface.SelectCallback() {
            @Override
            public void onTextSelected(String selectText) {
                // Empty reports are ignored, so an earlier non-empty selection is kept until
                // something resets it.
                if (!TextUtils.isEmpty(selectText)) {
                    WebBrowseActivity.this.selectText = selectText;
                    // 获取到被选中的文字
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + selectText;
                }
            }
        }), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 通过反射注入额外的js接口
        try {
            // The class is looked up by name at run time; if it can't be found or built, the
            // exception is swallowed and the page runs without this extra interface.
            Object object = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{})).newInstance();
            noteWebView.addJavascriptInterface(object);
        } catch (Exception ignore) {
        }
    }

    /*
     * 显示弹框输入笔记名字
     * */
    private void showCreateNoteDialog() {
        if (null == createNoteDialog) {
            createNoteDialog = new CreateNoteDialog(this, new CreateNoteDialog.NoteCreateCallback() {
                @Override
                public void onNoteCreated(String noteName) {
                    // A blank name does nothing; otherwise the new-note flow (type 4) starts with
                    // that name as the title source.
                    if (!TextUtils.isEmpty(noteName)) {
                        showNoteListView(4, noteName);
                    }
                }
            });
        }
        createNoteDialog.show();
    }

    /*
     * 显示选中文字的操作界面
     * */
    private void showNoteListView(int NavType, String noteName) {
        // Type 3 builds a kind-1 bean with the current user id and no title; type 4 builds a
        // kind-2 bean with a title from the note name and no user id. Both carry the selected text
        // together with the nav bar's URL. Any other type shows nothing.
        if (NavType == 3) {/* 添加到已有笔记 */
            NoteDialogBean noteDialogBean = new NoteDialogBean(1, NoteManager.getInstance().getUserId(), null, NoteUtils.buildNoteText(selectText, noteNavBar.getUrl()));
            noteNavBar.setBrowseType(NavType);
            noteNavBar.showDialog(noteDialogBean);
        } else if (NavType == 4) {/* 新建笔记 */
            NoteDialogBean noteDialogBean = new NoteDialogBean(2, null, NoteUtils.buildTitle(noteName), NoteUtils.buildNoteText(selectText, noteNavBar.getUrl()));
            noteNavBar.setBrowseType(NavType);
            noteNavBar.showDialog(noteDialogBean);
        }
    }

    /*
     * 显示添加笔记引导
     * */
    private boolean showGuide() {
        // When the guide is needed it covers the root layout and returns true so the caller holds
        // off; tapping the got-it view removes it, calls setGuideShown(false) and only then starts
        // selection.
        if (NoteManager.getInstance().isGuideNeeded()) {
            View view = View.inflate(this, R.layout.layout_web_browse_guide, null);
            view.findViewById(R.id.got_it_tv).setOnClickListener((v) -> {
                rootViewRl.removeView(view);
                NoteManager.getInstance().setGuideShown(false);
                selectFirstText();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // -1 is MATCH_PARENT, so the guide fills the whole root in both directions.
            rootViewRl.addView(view, new RelativeLayout.LayoutParams(-1, -1));
            return true;
        }
        return false;
    }

    /*
     * 清理老的选中
     * */
    private void clearSelected() {
        noteWebView.clearSelection();
    }

    private void selectFirstText() {
        // Scripts are switched on first so the page script and then the cleanup script, injected
        // in that order, can run.
        WebViewHelper.setScriptEnabled(noteWebView, true);
        WebViewHelper.injectPageScript(noteWebView);

        WebViewHelper.injectCleanupScript(noteWebView);
    }

    private void loadUrl(String urlOrSearch) {
        // Null or empty input is ignored, which also makes refresh do nothing while the nav bar
        // has no URL.
        if (TextUtils.isEmpty(urlOrSearch)) {
            return;
        }
        String url = WebViewHelper.toUrlOrSearch(urlOrSearch);
        DWebView agentWeb = noteWebView;
        agentWeb.loadUrl(url);
        // The same URL is also reported to the analytics helper.
        SensorsDataAutoTrackHelper.loadUrl2(agentWeb, url);
    }

    private void resetSelectedText() {
        // Empty rather than null; TextUtils.isEmpty in onAddNoteTo treats both as no selection.
        selectText = "";
    }

    // ---------------  NavBarCallback Begin ---------------

    @Override
    public void onBack() {
        // Steps back in the page history when there is one; otherwise the screen closes.
        if (!WebViewHelper.goBackIfPossible(noteWebView)) {
            finish();
        }

    }

    @Override
    public void onHome() {
        finish();
    }

    @Override
    public void onRefreshLoading() {
        loadUrl(noteNavBar.getUrl());
    }

    @Override
    public void onToggleBrowseType(int type) {
        // Type 1 turns selection off and drops the saved text, type 2 turns selection on, and any
        // other type leaves the web view as it is.
        if (type != 1) {
            if (type == 2) { // 可以选择文字
                noteWebView.setSelectable(true);
            }
        } else { // 不能选文字
            noteWebView.setSelectable(false);
            resetSelectedText();
        }
    }

    @Override
    public void onEnterCollectMode() {
        // If the guide is shown, selection starts only after the user dismisses it.
        if (!showGuide()) {
            selectFirstText();
        }
    }

    @Override
    public void onQuitCollectMode() {
    }

    @Override
    public void onQuiteSelectNote() {
        // The page highlight and the stored text are cleared together.
        clearSelected();
        resetSelectedText();
    }

    @Override
    public void onCancel() {
        resetSelectedText();
    }

    @Override
    public void onAddNoteTo() {
        // Without selected text the user gets a warning and no dialog opens.
        if (TextUtils.isEmpty(selectText)) {
            ToastHelper.showWarning(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // The highlight is cleared before the dialog opens, while selectText still holds the text
        // the note will use.
        clearSelected();

        if (NoteManager.getInstance().isLoggedIn()) {
            showNoteListView(3, "");
        } else {
            showCreateNoteDialog();
        }
    }

    @Override
    public void onCreateNote() {
        showCreateNoteDialog();
    }

    /*
     * 完成 或者取消
     * */
    @Override
    public void onFinish(@Nullable NoteBean noteBean) {
        // A null bean means cancel, so nothing is saved. After a successful save the note list
        // moves out and browsing goes back to type 2, the selectable mode. The selection is reset
        // in every case, including a failed save.
        if (null != noteBean) {
            boolean isSuccess = NoteManager.getInstance().addNote(noteBean);
            if (isSuccess) {
                ToastHelper.showSuccess(this, getString(R.string.add_success));
                noteNavBar.moveNoteListOut();
                noteNavBar.setBrowseType(2);
            }
        }
        resetSelectedText();
    }

    // ---------------  NavBarCallback end ---------------

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 如果按下的是返回键并且WebView可以返回，则返回WebView的上一页
        if ((keyCode == KeyEvent.KEYCODE_BACK) && noteWebView.canGoBack()) {
            // The helper's result is returned as the handled flag for the key.
            return WebViewHelper.goBackIfPossible(noteWebView);
        }
        return super.onKeyDown(keyCode, event);
    }

}
