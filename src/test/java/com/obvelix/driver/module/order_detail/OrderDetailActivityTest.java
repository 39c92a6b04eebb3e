/*
 * Drives the order detail screen under Robolectric against the test server that OrderTestCase
 * talks to. Each test opens the screen with an order id in the "ORDERID" extra. It waits for the
 * owner text as proof that the order has loaded, then checks the shown fields, the cancel button
 * and the rule tabs. The cancel test first creates its own order through a service call, then
 * checks on the server that the order ended up cancelled.
 */
package com.obvelix.driver.module.order_detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonElement;
import com.obvelix.driver.R;
import com.obvelix.driver.module.OrderTestCase;
import com.obvelix.driver.popup.ConfirmOrCancelPopup;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderDetailActivityTest extends OrderTestCase {

    /**
     * Runs the activity through its full setup lifecycle with the id under "ORDERID", the same key
     * the list screen test reads back from its started intent.
     */
    private OrderDetailActivity open(int orderId) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), OrderDetailActivity.class).putExtra("ORDERID", orderId);
        return Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsAnOrderNotYetLoadedAndCancelsIt() throws Exception {
        // Creates a fresh order through the O + "add" service and takes its id from
        // result.orderId, so cancelling it does not touch order 102, which the other tests rely
        // on.
        int id = call(token, "service", O + "add", "waybill_id", "1", "car_num", "晋A12345", "phone", "13800000001",
                "username", "王建国", "is_certification", "true", "is_bd", "1").getAsJsonObject("result").get("orderId").getAsInt();
        OrderDetailActivity detail = open(id);
        waitFor("the order", () -> text(detail, R.id.owner_tv).equals("晋煤物流有限公司"));
        assertEquals("天津港南疆码头", text(detail, R.id.unload_name_tv));
        assertEquals("¥135元/吨", text(detail, R.id.freight_tv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cancel_tv).getVisibility());

        detail.findViewById(R.id.cancel_tv).performClick();
        // The popup is taken from the activity's cancelPopup field, because the test needs its
        // confirm button.
        ConfirmOrCancelPopup confirm = field(detail, "cancelPopup");
        waitFor("the confirmation", confirm::isShowing);
        confirm.confirmButton.performClick();
        waitFor("the order cancelled", detail::isFinishing);
        // A confirmed cancel must finish the screen with RESULT_OK as well as closing it.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        boolean cancelled = false;
        // The loop ORs every id match, so the new order counts wherever it appears among the state
        // "12" orders.
        for (JsonElement o : orders("12")) cancelled |= o.getAsJsonObject().get("id").getAsInt() == id;
        assertTrue(cancelled);
    }

    @Test
    public void unloadedOrderCannotBeCancelledAndShowsItsFineRules() throws Exception {
        // Order 102 is already unloaded, so its cancel button must be GONE, not merely hidden.
        OrderDetailActivity detail = open(102);
        waitFor("the order", () -> text(detail, R.id.owner_tv).equals("晋煤物流有限公司"));
        assertEquals(View.GONE, detail.findViewById(R.id.cancel_tv).getVisibility());

        // The less_rule_tv tab reveals rule_lin, filled with this order's deduction type and fixed
        // amount.
        detail.findViewById(R.id.less_rule_tv).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rule_lin).getVisibility());
        assertEquals("按吨扣款", text(detail, R.id.punish_type_tv));
        assertEquals("¥200", text(detail, R.id.punish_fixed_tv));
    }

    @Test
    public void ruleTabsOfAnOrderThatFailedToLoadDoNothing() throws Exception {
        // Id 0 has no order, so the load fails with a toast; tapping both rule tabs afterwards
        // must not throw, even though no rule data ever arrived.
        assertNoCrash(() -> {
            OrderDetailActivity detail = open(0);
            toast("订单不存在");
            detail.findViewById(R.id.over_rule_tv).performClick();
            detail.findViewById(R.id.less_rule_tv).performClick();
        });
    }
}
