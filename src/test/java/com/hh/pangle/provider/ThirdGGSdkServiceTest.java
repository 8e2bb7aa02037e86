/*
 * Robolectric tests of the ad and content service taken from ComponentManager. Before each test,
 * the app start is marked as agreed, the service is fetched and the main looper is idled. Each
 * test then calls the service and checks what its callbacks hand back: fragments that resume when
 * attached, one page of drama items, widget exposure indexes, and the Kuaishou player's paused
 * flag.
 */
package com.hh.pangle.provider;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.KsAdSDK;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;
import com.telmeno.core.contentsdk.AppStart;
import com.telmeno.core.contentsdk.content.ContentProvider;
import com.telmeno.core.contentsdk.content.ContentSdk;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.LongStream;

import kotlin.Unit;
import unnamed.DpParams;
import unnamed.DrawWidgetHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThirdGGSdkServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private IThirdGGSdkService service;

    @Before
    public void start() {
        // Runs ahead of fetching the service; the idle that follows lets posted startup work
        // finish.
        AppStart.agreed();
        service = ComponentManager.Companion.getInstance().getThirdGGSdkService();
        idle();
    }

    @AfterClass
    public static void undoStart() {
        AppStart.undo();
    }

    private static void idle() {
        // Advances the main looper's clock by one second, running ready tasks and tasks posted
        // with delays up to that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static Fragment show(Fragment fragment) {
        // A fragment needs a host: a fresh activity is taken through setup to the resumed state,
        // and commitNow attaches the fragment synchronously so its lifecycle can be checked at
        // once.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    @Test
    public void contentSdkIsLiveAfterInitContentSdk() {
        assertFalse(ContentSdk.getInstance() instanceof ContentProvider.NoOpProvider);
    }

    @Test
    public void newsChannelAndNewsTabsFragmentsAreHandedOverAndShow() {
        List<Fragment> fragments = new ArrayList<>();
        service.openChannelFragment(app, "news_hot", new DpParams("", ""), f -> { fragments.add(f); return Unit.INSTANCE; });
        service.openDefaultFragment(app, new DpParams("", ""), f -> { fragments.add(f); return Unit.INSTANCE; });
        // The looper is idled before counting, because the callbacks may be posted to the main
        // thread.
        idle();

        assertEquals(2, fragments.size());
        assertTrue(show(fragments.get(0)).isResumed());
        assertTrue(show(fragments.get(1)).isResumed());
    }

    @Test
    public void dramaItemsComeAsTheNextPageOfTheGivenSize() {
        List<Long> ids = new ArrayList<>();
        // With the arguments 1L, 10 and 2, the callback must deliver exactly ten items whose
        // tubeId values run from 11 to 20 in order.
        service.loadDramaItems(app, 1L, 10, 2, items -> { items.forEach(item -> ids.add(item.tubeId)); return Unit.INSTANCE; });
        idle();

        assertEquals(LongStream.rangeClosed(11, 20).boxed().collect(Collectors.toList()), ids);
    }

    @Test
    public void drawWidgetReportsItsPagesToTheHandler() {
        List<Object> exposed = new ArrayList<>();
        boolean[] initialised = {false};
        // Only onInit and onExpose record anything; the other callbacks are stubs, and
        // onCreateView returns a blank view so binding has something to fill.
        DrawWidgetHandler handler = new DrawWidgetHandler() {
            public void onInit(Map<String, Object> extras) { initialised[0] = true; }
            public View onCreateView(ViewGroup parent) { return new View(parent.getContext()); }
            public void onBindView(View c, List<String> d, int o, int p, ViewHandler v, Map<String, Object> e) { }
            public void onRelease() { }
            public void onExpose(Map<String, Object> extras) { exposed.add(extras.get("index")); }
            public void onError(int code, Map<String, Object> extras) { }
            public void onClose(Map<String, Object> extras) { }
        };
        List<DrawWidgetHandler.Controller> controllers = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        service.showContentAd(app, true, 2, handler, (f, c) -> { fragments.add(f); controllers.add(c); return Unit.INSTANCE; });
        idle();

        // The expected list has four entries for three page moves, so the first exposure, index 0,
        // must come from showing the fragment.
        show(fragments.get(0));
        assertTrue(initialised[0]);
        controllers.get(0).onPageNext();
        controllers.get(0).onPageNext();
        controllers.get(0).onPagePrev();

        // Next, next and prev from index 0 reach 1, 2 and back to 1, and each move reports the new
        // page's index.
        assertEquals(List.of(0, 1, 2, 1), exposed);
    }

    @Test
    public void stoppingTheContentPausesTheKuaishouPlayer() throws Exception {
        service.resumeContent();
        service.stopContent();

        // Reads the private static playerPaused flag of KsAdSDK by reflection; getBoolean on a
        // static field takes null as its target.
        Field paused = KsAdSDK.class.getDeclaredField("playerPaused");
        paused.setAccessible(true);
        assertTrue(paused.getBoolean(null));
    }
}
