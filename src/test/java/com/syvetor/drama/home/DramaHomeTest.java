/*
 * Robolectric tests of the drama home screens: the presenter that groups dramas by heat type, the
 * home page's recent-watch list and balance, the Kuaishou home's tube page, and the type pages
 * after their view is rebuilt. Each test first calls start() so that every PlayServer request gets
 * the same user config: a balance of 12.50, three watched entries and the given configInfo. The
 * test then builds a presenter or a fragment, shows the fragment with show() where needed, and
 * polls PlayServer.await until the asynchronous answers have landed before it asserts.
 * remakeView() forces a fragment to build its view again, so the tests can check that the rebuilt
 * view is filled once more.
 */
package com.syvetor.drama.home;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DramaHeatType;
import com.syvetor.drama.datacenter.DramaItem;
import com.syvetor.drama.home.kuaishou.DramaKSHomeFragment;
import com.syvetor.drama.play.PlayServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DramaHomeTest {
    /**
     * As a JUnit rule, PlayServer is applied around every test method of this class.
     */
    @Rule
    public final PlayServer server = new PlayServer();

    /** Dramas 1..30 come from the content SDK stand-in; the server's user config sorts and unlocks them. */
    private static void start(String configInfo) throws Exception {
        // The responder ignores the request body and always answers with this one config. The
        // watched list holds id 3 at episode 4, id 99, and id 12 at episode 2, in that order.
        PlayServer.start(body -> PlayServer.config("{\"balanceInfo\":{\"balance\":12.50},"
                + "\"viewDramaDetails\":[{\"id\":\"3\",\"lastViewNo\":4},{\"id\":\"99\"},{\"id\":\"12\",\"lastViewNo\":2}],"
                + "\"configInfo\":" + configInfo + "}"));
    }

    private static String ids(List<DramaItem> list) {
        StringBuilder out = new StringBuilder();
        // The separator is skipped while the builder is still empty, so dramas 9, 1 and 5 give
        // "9,1,5" with no leading comma.
        for (DramaItem item : list) out.append(out.length() == 0 ? "" : ",").append(item.gzdpDrama.dramaId);
        return out.toString();
    }

    @Test
    public void homeListsTheDramasOfEachType() throws Exception {
        // All dramas unlock 3 episodes, and drama 7 unlocks at 6. The "All" type drops ids 2 and
        // 4, puts 9 at place 1 with heat 99 and 5 at place 3, and names 6 with place 0. The "Love"
        // type has no extra rules.
        start("{\"unlockEpisodeConfigInfo\":{\"globalUnlockEpisode\":3,\"specialUnlockConfigs\":[{\"id\":7,\"idx\":6}]},"
                + "\"dramaTypeConfigs\":[{\"type\":0,\"typeName\":\"All\",\"excludeIds\":[\"2\",\"4\"],"
                + "\"specialIdxConfigs\":[{\"idx\":1,\"id\":\"9\",\"heatNum\":99},{\"idx\":3,\"id\":\"5\"},{\"idx\":0,\"id\":\"6\"}]},"
                + "{\"type\":3,\"typeName\":\"Love\"}]}");
        // The reference holds the list the callback delivers, so the polling in PlayServer.await
        // can see it even if the callback runs on another thread.
        AtomicReference<List<DramaHeatType>> types = new AtomicReference<>();
        DramaHomePresenter presenter = new DramaHomePresenter();
        presenter.setCallback(new DramaHomeCallback() {
            @Override
            public int getDramaDataTop() {
                return 0;
            }

            @Override
            public void allDramaListByHeatTypeCallback(List<DramaHeatType> list) {
                types.set(list);
            }
        });
        // The request answers asynchronously through allDramaListByHeatTypeCallback, so the next
        // line waits until the list is set.
        presenter.requestAllDramaListByHeatType();
        PlayServer.await(() -> types.get() != null);

        assertEquals(2, types.get().size());
        DramaHeatType all = types.get().get(0);
        assertEquals("All", all.getName());
        // excluded dramas are left out, configured ones stand at their place (from 1), place 0 drops the drama
        assertEquals("9,1,5,3,7,8,10", ids(all.getList()).substring(0, 14));
        // 30 dramas less the three dropped ones (2, 4 and 6) leave 27.
        assertEquals(27, all.getList().size());
        // The heat of 99 set for drama 9 in the config shows on the first item.
        assertEquals(99, all.getList().get(0).heatNum);
        // Drama 1 takes the global unlock of 3, while drama 7 in the fifth place takes its own
        // unlock of 6.
        assertEquals(3, all.getList().get(1).indexUnlock);
        assertEquals(6, all.getList().get(4).indexUnlock);
        // The second configured type still has its own entry in the result, even though its list
        // comes back empty.
        assertTrue(types.get().get(1).getList().isEmpty());
    }

    private static <F extends Fragment> F show(F fragment) {
        // setup() drives the host activity to resumed, so that commitNow can attach the fragment
        // right away.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Idling the main looper runs any work the fragment posted while it was being created and
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /**
     * An empty type list keeps the home page from asking for any drama groups, so only the recent
     * list and the balance are checked.
     */
    @Test
    public void homeShowsTheRecentlyWatchedDramasAndTheBalance() throws Exception {
        start("{\"dramaTypeConfigs\":[]}");
        DramaHomeFragment page = show(new DramaHomeFragment());
        // The view is rebuilt before it is read, so the assertions check the rebuilt view and not
        // the first one.
        remakeView(page);
        View home = page.requireView();
        RecyclerView recent = home.findViewById(R.id.recent_watch_recycler_view);
        TextView amount = home.findViewById(R.id.amount_tv);
        View loading = home.findViewById(R.id.page_loading);
        // the made-again view asks for its lists and balance again: wait for all the answers
        PlayServer.await(() -> recent.getAdapter().getItemCount() == 2 && amount.length() > 0 && loading.getVisibility() == View.GONE);
        // RecyclerView creates its child rows only during layout; without measure and layout,
        // getChildAt would return null.
        recent.measure(1000, 1000);
        recent.layout(0, 0, 1000, 1000);

        // The rows follow the order of the watched list. Id 99 has no row, which leaves 2 items.
        assertEquals("Drama 3", ((TextView) recent.getChildAt(0).findViewById(R.id.title_tv)).getText().toString());
        assertEquals("Drama 12", ((TextView) recent.getChildAt(1).findViewById(R.id.title_tv)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.recent_watch_title_tv).getVisibility());
        // The 12.50 balance is shown without its trailing zero.
        assertEquals("12.5", amount.getText().toString());
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void kuaishouHomeShowsTheTubePageAndTheBalance() throws Exception {
        // Only the unlock config is given; the Kuaishou home needs no type list.
        start("{\"unlockEpisodeConfigInfo\":{\"globalUnlockEpisode\":3}}");
        DramaKSHomeFragment home = show(new DramaKSHomeFragment());
        // The tube page is added to the home page later, so the test waits until it is both
        // created and attached.
        PlayServer.await(() -> home.getKsTubePageFragment() != null && home.getKsTubePageFragment().isAdded());

        assertEquals(R.id.container_layout, home.getKsTubePageFragment().getId());
        assertEquals("12.5", ((TextView) home.requireView().findViewById(R.id.amount_tv)).getText().toString());
        assertEquals(View.GONE, home.requireView().findViewById(R.id.page_loading).getVisibility());
    }

    /** Detaches and attaches the page, as the back stack does: its view is made again. */
    private static void remakeView(Fragment page) {
        // Each transaction is committed with commitNow, so the detach is finished before the
        // attach starts.
        page.getParentFragmentManager().beginTransaction().detach(page).commitNow();
        page.getParentFragmentManager().beginTransaction().attach(page).commitNow();
    }

    @Test
    public void typePagesMadeAgainShowTheirLists() throws Exception {
        start("{\"dramaTypeConfigs\":[]}");
        // Both type pages get an empty list before they are shown, so any adapter found later
        // comes from the page's own view setup and not from data arriving.
        DramaHomeDetailFragmentB pageB = DramaHomeDetailFragmentB.Companion.newInstance("All", 0);
        pageB.setDramaList(Collections.emptyList());
        DramaHomeDetailFragment page = DramaHomeDetailFragment.Companion.newInstance("All");
        page.setDramaList(Collections.emptyList());
        show(pageB);
        show(page);

        // After being rebuilt, each page must attach an adapter to the new RecyclerView again.
        remakeView(pageB);
        remakeView(page);

        assertNotNull(((RecyclerView) pageB.requireView().findViewById(R.id.recycler_view)).getAdapter());
        assertNotNull(((RecyclerView) page.requireView().findViewById(R.id.recycler_view)).getAdapter());
    }
}
