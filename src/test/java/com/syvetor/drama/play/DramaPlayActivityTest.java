package com.syvetor.drama.play;

import android.content.Intent;

import com.alibaba.android.arouter.exception.HandlerException;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DramaPlayActivityTest {
    @Rule
    public final PlayServer server = new PlayServer();

    @Before
    public void setUp() throws Exception {
        PlayServer.start(body -> "{}");
    }

    /** The intent ARouter builds from launchDrama / launchKsDrama: every extra's key is hidden (""), the last one stands. */
    static Intent launch(int lastExtra) {
        return new Intent(RuntimeEnvironment.getApplication(), DramaPlayActivity.class).putExtra("", lastExtra);
    }

    @Test
    public void aDramaOpensThePageUpToTheHiddenRouteOfItsPlayer() {
        ActivityController<DramaPlayActivity> page = Robolectric.buildActivity(DramaPlayActivity.class, launch(1));

        assertThrows(HandlerException.class, page::create);
        assertEquals(1, page.get().from);
        assertEquals(1, page.get().dramaSourceType);
        assertNotNull(page.get().findViewById(R.id.fl_play_container));
    }

    @Test
    public void aKuaishouDramaWithoutItsKeyClosesThePage() {
        DataCenter.getInstance().setKsDramaKey(null);
        DramaPlayActivity page = Robolectric.buildActivity(DramaPlayActivity.class, launch(2)).setup().get();

        assertEquals(2, page.dramaSourceType);
        assertTrue(page.isFinishing());
        assertTrue(page.getSupportFragmentManager().getFragments().isEmpty());
    }
}
