/*
 * Tests the balance bar of the play page. DramaBalanceView picks its inner view from the user
 * config, and for this config that view is DramaBalanceView2. refresh() fills in the balance and
 * level from the config. Later, an award answer from loadDramas, followed by a
 * FloatWindowOpenEvent on the default EventBus, updates both numbers.
 */
package com.syvetor.drama.play;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import unnamed.FloatWindowOpenEvent;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DramaBalanceViewTest {
    @Rule
    public final PlayServer server = new PlayServer();

    @Test
    public void theBalanceBarShowsTheBalanceAndFollowsAnAward() throws Exception {
        // a user mode of the level-withdraw version 2 shows the bar with balance and level
        PlayServer.start(body -> PlayServer.isConfig(body)
                ? PlayServer.config("{\"userMode\":\"x\",\"lotteryAndLevelWithdrawVersion\":2,\"userLevel\":3,\"balanceInfo\":{\"balance\":12}}")
                : body.optInt("award") == 1 ? "{\"\":{\"balance\":20,\"awardCash\":8,\"userLevel\":4}}" : "{}");
        // Config requests give balance 12 and level 3. A request whose award field is 1 gets
        // balance 20, cash 8 and level 4, and any other request gets empty JSON.
        Activity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DramaBalanceView bar = new DramaBalanceView(page);
        page.setContentView(bar);
        // The inner view is added only after the config arrives, so the test waits for the first
        // child.
        PlayServer.await(() -> bar.getChildCount() == 1);
        assertEquals(DramaBalanceView2.class, bar.getChildAt(0).getClass());

        bar.refresh();
        TextView balance = bar.findViewById(R.id.tv_balance_num);
        TextView level = bar.findViewById(R.id.tv_ticket_num);
        PlayServer.await(() -> "12".contentEquals(balance.getText()) && "3".contentEquals(level.getText()));

        AtomicReference<Object> award = new AtomicReference<>();
        // loadDramas is called with null for its first and last arguments. Its middle callback
        // receives the award bean, whose arrival the test waits for.
        DataCenter.getInstance().loadDramas(null, bean -> { award.set(bean); return Unit.INSTANCE; }, null);
        PlayServer.await(() -> award.get() != null);
        // The event makes the bar show the new numbers from the award, 20 and 4, in place of 12
        // and 3.
        EventBus.getDefault().post(new FloatWindowOpenEvent());
        PlayServer.await(() -> "20".contentEquals(balance.getText()) && "4".contentEquals(level.getText()));
    }
}
