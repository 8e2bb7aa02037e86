/*
 * Runs the content SDK's scene, feed, video, info and content pages against BackendServer. The
 * tests set the server's answer per step, and its calls list records each request's path. The
 * class-level hooks start the server once and, at the end, restore its host, sign out and undo the
 * start. Before each test the server refuses every call, the log is emptied, the user is signed
 * out and the agreed start runs again. Tests then wait with BackendServer.await for an error view
 * or an error callback.
 */
package com.telmeno.core.contentsdk.content;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.net.BackendServer;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.contentsdk.AppStart;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.base.info.FragmentProvider;
import com.telmeno.core.contentsdk.base.info.InfoIcon;
import com.telmeno.core.contentsdk.base.info.InfoItem;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.scene.xiaoman.SceneXiaomanActivity;
import com.telmeno.core.contentsdk.scene.xiaoman.SceneXiaomanFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import unnamed.ContentRequest;
import unnamed.Settings2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The content SDK's pages and scenes; their requests stop before the server (hidden host / header name) or at a refused sign-in. */
@RunWith(RobolectricTestRunner.class)
public class ContentSdkTest {
    /**
     * This is the reply every call gets by default; its non-zero code is what the tests expect the
     * sign-in to treat as refused.
     */
    private static final String REFUSED = "{\"code\":1,\"msg\":\"refused\"}";
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        BackendServer.start();
    }

    @AfterClass
    public static void restoreHost() {
        BackendServer.restoreHost();
        signOut();
        AppStart.undo();
    }

    /** UserService's store lives in the first test's Application, which AdConfigHolder keeps: sign-ins outlive a test. */
    private static void signOut() {
        // Clearing the store of that kept context, not of the current Application, is what signs
        // the user out.
        AdConfigHolder.getContext().getSharedPreferences("user_service", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Before
    public void start() {
        BackendServer.answer = call -> REFUSED;
        BackendServer.calls.clear();
        signOut();
        // Runs after signOut, so the start finds no kept sign-in.
        AppStart.agreed();
    }

    private SceneXiaomanActivity openXiaoman(String sceneId) {
        // The content's startActivity only queues an intent on the Application; the scene is then
        // built and set up from that intent.
        ContentSdk.getInstance().getContent(sceneId).startActivity(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(SceneXiaomanActivity.class, intent).setup().get();
    }

    @Test
    public void xiaomanSceneOpensAndShowsItsErrorViewWhenSignInIsRefused() {
        SceneXiaomanActivity scene = openXiaoman("scene1");
        View error = scene.findViewById(R.id.content_sdk_scene_xiaoman_layout_error);
        View loading = scene.findViewById(R.id.content_sdk_scene_xiaoman_layout_loading);
        assertTrue(scene.getSupportFragmentManager().findFragmentById(R.id.content_sdk_scene_xiaoman_layout_content) instanceof SceneXiaomanFragment);

        BackendServer.await(() -> error.getVisibility() == View.VISIBLE);
        // The error is expected only after a sign-in request has been made.
        assertTrue(BackendServer.calls.stream().anyMatch(c -> c.path.contains("login")));

        // With sign-in now accepted, the first child of the error view is clicked as a retry, and
        // loading is expected to show at once.
        BackendServer.answer = call -> "{\"code\":0,\"data\":{\"userId\":\"u1\"}}";
        ((android.view.ViewGroup) error).getChildAt(0).performClick();
        assertEquals(View.VISIBLE, loading.getVisibility());
        BackendServer.await(() -> error.getVisibility() == View.VISIBLE); // signed in now: the request stops at the hidden header name
    }

    @Test
    public void xiaomanSceneWithoutSceneIdShowsTheErrorViewAtOnce() {
        SceneXiaomanActivity scene = openXiaoman(null);

        assertEquals(View.VISIBLE, scene.findViewById(R.id.content_sdk_scene_xiaoman_layout_error).getVisibility());
        // A missing scene id is expected to fail before any sign-in is tried.
        assertTrue(BackendServer.calls.stream().noneMatch(c -> c.path.contains("login")));
    }

    @Test
    public void juXiangWanWallReportsItsFailedConfigRequest() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> errors = new ArrayList<>();

        // The error callback is errors::add, and the second argument is left null.
        ContentSdk.getInstance().getFeed("wall").startActivity(activity, null, errors::add);

        BackendServer.await(() -> !errors.isEmpty());
        assertTrue(BackendServer.calls.stream().anyMatch(c -> c.path.contains("login")));
    }

    @Test
    public void videoFeedAndInfoRequestsReportTheirLoadErrorToTheirListeners() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> errors = new ArrayList<>();
        InfoIcon icon = new InfoIcon() {
            public void onLoaded(FragmentProvider provider, List<String> channels) { }
            public void onLoadedError(String message) { errors.add("info"); }
        };

        ContentSdk.getInstance().showVideo(activity, Settings2.newBuilder("v1").setListener(m -> errors.add("video")).build());
        ContentSdk.getInstance().showFeed(activity, ContentRequest.builder("f1").listener(m -> errors.add("feed")).build());
        ContentSdk.getInstance().preloadInfo(activity, InfoItem.newBuilder("i1").setIcon(icon).build());

        // Each of the three listeners adds its own tag. Size 3 with all three tags present means
        // each reported exactly once, in whatever order they arrived.
        BackendServer.await(() -> errors.size() == 3);
        assertTrue(errors.containsAll(List.of("video", "feed", "info")));
    }

    @Test
    public void baiduInfoListOfTheContentServiceGetsItsPositionAndChannel() {
        List<Fragment> list = new ArrayList<>();
        // The callback is expected to run before loadContentFragment returns, as list.get(0) below
        // relies on. It returns Unit.INSTANCE as the callback type requires.
        ComponentManager.Companion.getInstance().getContentService()
                .loadContentFragment(app, "p1", "c1", false, 2, (f, refresh) -> { list.add(f); return Unit.INSTANCE; });

        // what the list reads when it starts (its view stops at a hidden colour before that)
        ContentConfig config = (ContentConfig) list.get(0).getArguments().getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The config is expected to carry the position id and the channel as a one-element list.
        assertEquals("p1", config.contentPosId);
        assertEquals(List.of("c1"), config.channelIds);
    }

    @Test
    public void contentPageOfASignedInUserEndsInItsErrorViewAtTheHiddenHost() {
        // Sign-in is accepted here, so the error view must come from a step after sign-in.
        BackendServer.answer = call -> "{\"code\":0,\"data\":{\"userId\":\"u1\"}}";
        Intent intent = new Intent(app, ContentActivity.class).putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), "c1");
        ContentActivity page = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        View error = page.findViewById(R.id.content_sdk_content_layout_error);

        BackendServer.await(() -> error.getVisibility() == View.VISIBLE);
        // Once the error shows, the loading view is expected to be gone, not merely hidden.
        assertEquals(View.GONE, page.findViewById(R.id.content_sdk_content_layout_loading).getVisibility());
    }
}
