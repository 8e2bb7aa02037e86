/*
 * Tests the progress red packet on the play page. After the config has been loaded, the view is
 * bound to drama 5 at step 3 of 4. It then moves to full on its own, and the reached step is
 * claimed with index 4. Tapping the full tip opens an offer dialog; giving up sends a claim with
 * index -1 and type 0, and the view shows the amount added. claims() picks the requests that carry
 * an index, in the order they were sent.
 */
package com.syvetor.drama.play;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.model.ProgressRedpackBean;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The progress red packet of the play page: it fills up while the user watches, then gives its amount. */
@RunWith(RobolectricTestRunner.class)
public class DoubleItRedEnvelopeViewTest {
    @Rule
    public final PlayServer server = new PlayServer();

    static List<JSONObject> claims() {
        List<JSONObject> claims = new ArrayList<>();
        // Only request bodies with an "index" field count as claims; the config and other requests
        // are skipped.
        for (JSONObject body : PlayServer.bodies()) if (body.has("index")) claims.add(body);
        return claims;
    }

    @Test
    public void aFullRedPacketGivesItsAmountToTheBalance() throws Exception {
        // Config requests get a balance of 12. Claims get a fixed answer of their own, and every
        // other request gets empty JSON.
        PlayServer.start(body -> PlayServer.isConfig(body) ? PlayServer.config("{\"balanceInfo\":{\"balance\":12}}")
                : body.has("index") ? "{\"\":{\"\":3}}" : "{}");
        AtomicReference<Boolean> loaded = new AtomicReference<>();
        // The unlock status is loaded first and awaited, so the view starts with the config in
        // place. The Kotlin callback must return Unit.INSTANCE.
        DataCenter.getInstance().queryUnlockStatus(ok -> { loaded.set(ok); return Unit.INSTANCE; });
        PlayServer.await(() -> loaded.get() != null);
        Activity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DoubleItRedEnvelopeView redPacket = new DoubleItRedEnvelopeView(page);
        page.setContentView(redPacket);

        // The bean describes drama 5 at step 3 of 4 with one amount of 3.0, the amount that later
        // appears as "+3".
        ProgressRedpackBean bean = new ProgressRedpackBean();
        bean.dramaId = 5;
        bean.progress = new ProgressRedpackBean.Progress();
        bean.progress.current = 3;
        bean.progress.total = 4;
        bean.progress.sequence = 1;
        bean.progressInfo = new ProgressRedpackBean.Progress();
        bean.progressInfo.amountList = new ArrayList<>(List.of(3.0));
        redPacket.bindProgressRedpackBean(bean);
        // Right after binding, the circle reads current/total, that is "3/4".
        assertEquals("3/4", ((TextView) redPacket.findViewById(R.id.tv_circle)).getText().toString());

        // The view moves to the last step by itself, and the full tip appears once it does.
        PlayServer.await(() -> redPacket.findViewById(R.id.iv_full_tip).getVisibility() == android.view.View.VISIBLE);
        assertEquals("4/4", ((TextView) redPacket.findViewById(R.id.tv_circle)).getText().toString());
        PlayServer.await(() -> PlayServer.count(body -> body.has("index")) == 1);
        // When the circle reaches 4/4, the claim sends index 4, the step that was reached.
        assertEquals("the step reached is claimed", 4, claims().get(0).getInt("index"));

        redPacket.findViewById(R.id.iv_full_tip).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // The "give up" button is in the offer dialog that the tap on the full tip opened.
        offer.findViewById(R.id.give_up).performClick();
        PlayServer.await(() -> PlayServer.count(body -> body.has("index")) == 2);
        JSONObject award = claims().get(1);
        assertEquals(5, award.getInt("dramaId"));
        assertEquals("giving up the double takes the plain amount", -1, award.getInt("index"));
        assertEquals(0, award.getInt("type"));
        TextView added = redPacket.findViewById(R.id.tv_balance_add);
        // The 3.0 from the bean's amount list is shown as "+3" once the award answer arrives.
        PlayServer.await(() -> "+3".contentEquals(added.getText()));
    }
}
