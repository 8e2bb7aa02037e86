/*
 * Shows review-mode pages in Robolectric activities and checks what they build: the video tab's
 * feed once AppStart.agreed has run, the news page's channel tabs, a tab per loaded channel on the
 * other news page, and the browser's flow that saves selected text as a note read back through
 * NoteCacheManager. show adds a fragment to a new activity and idles the main looper for a second;
 * remakeView detaches and reattaches a page so the tests can check that tab counts stay the same
 * after the view is built again.
 */
package com.syvetor.drama.review;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvetor.drama.R;
import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.AppStart;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import unnamed.NoteCacheManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReviewPagesTest {

    /**
     * AppStart.agreed in the video test changes state that would otherwise reach later test
     * classes.
     */
    @AfterClass
    public static void undoStart() {
        AppStart.undo();
    }

    private static <T extends Fragment> T show(T fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // One second of looper clock lets work the page posted during creation run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return fragment;
    }

    /** Detaches and attaches the page, as a pager or the back stack does: its view is made again. */
    private static void remakeView(Fragment page) {
        // Detach then attach, each committed at once, destroys the view and builds it again on the
        // same fragment.
        page.getParentFragmentManager().beginTransaction().detach(page).commitNow();
        page.getParentFragmentManager().beginTransaction().attach(page).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void videoTabShowsTheDrawFeedOnceTheContentSdkIsStarted() {
        // Must run before the page is shown, since the feed only appears once the content SDK has
        // started.
        AppStart.agreed();

        CSJVideoFragment page = show(new CSJVideoFragment());

        // The feed sits in the page's container and has reached the resumed state.
        Fragment feed = page.getChildFragmentManager().findFragmentById(R.id.container);
        assertTrue(feed != null && feed.isResumed());
    }

    @Test
    public void newsPageShowsItsChannelTabs() {
        TabNewsFragment page = show(TabNewsFragment.newInstance());

        assertEquals(11, ((TabLayout) page.requireView().findViewById(R.id.news_top_tab)).getTabCount());
        assertTrue(page.getChildFragmentManager().getFragments().get(0) instanceof TabNewsItemFragment);

        remakeView(page);
        // The count after rebuilding the view is the same 11.
        assertEquals(11, ((TabLayout) page.requireView().findViewById(R.id.news_top_tab)).getTabCount());
    }

    @Test
    public void baiduNewsPageAddsATabPerLoadedChannel() {
        TabBaiduNewsFragment page = show(TabBaiduNewsFragment.newInstance());

        // Channels are handed in directly; three names give three pages and three tabs.
        page.onChannelsLoaded(Arrays.asList("t1", "t2", "t3"));

        ViewPager pager = page.requireView().findViewById(R.id.tab_news_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((TabLayout) page.requireView().findViewById(R.id.news_top_tab)).getTabCount());
        assertTrue(page.getChildFragmentManager().getFragments().get(0) instanceof TabBaiduNewsItemFragment);

        remakeView(page);
        // After the rebuild the channels arrive again and the count stays at 3.
        page.onChannelsLoaded(Arrays.asList("t1", "t2", "t3"));
        assertEquals(3, ((TabLayout) page.requireView().findViewById(R.id.news_top_tab)).getTabCount());
    }

    @Test
    public void browserTakesItsPageAndSavesSelectedTextAsANewNote() {
        // The extra's key comes from StringDecoder; the value is the address the browser must
        // keep.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebBrowseActivity.class)
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), "https://example.org/page");
        WebBrowseActivity browser = Robolectric.buildActivity(WebBrowseActivity.class, intent).setup().get();
        View web = browser.findViewById(R.id.base_web_view);
        // a secure page loads no plain-network scripts or frames
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((android.webkit.WebView) web).getSettings().getMixedContentMode());
        assertEquals("https://example.org/page", browser.urlOrKeyWord); // the page address itself stops at hidden values

        // Entering note mode shows the collect bar.
        browser.findViewById(R.id.add_note_tv).performClick();
        assertEquals(View.VISIBLE, browser.findViewById(R.id.nav_bar_collect).getVisibility());
        ((ActionSelectInterface) shadowOf((android.webkit.WebView) web)
                .getJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}))).onTextSelected("quote");
        browser.findViewById(R.id.add_note_to_tv).performClick();
        // The name dialog opened by the add-to-note button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.note_name_et)).setText("My note");
        // Creating the note shows the finish button, which then saves it.
        dialog.findViewById(R.id.create_tv).performClick();
        assertEquals(View.VISIBLE, browser.findViewById(R.id.finish_tv).getVisibility());
        browser.findViewById(R.id.finish_tv).performClick();

        // One note, under the entered name, whose first content starts with the selected text; a
        // success toast confirms it.
        List<NoteBean> notes = new NoteCacheManager().getNotes();
        assertEquals(1, notes.size());
        assertEquals("My note", notes.get(0).getTitle());
        assertTrue(notes.get(0).getContents().get(0).getContent().startsWith("quote"));
        assertEquals(browser.getString(R.string.add_success), ShadowToast.getTextOfLatestToast());
    }
}
