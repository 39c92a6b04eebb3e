/*
 * Drives the freight list through to a statement screen. The test waits for order 102 to appear in
 * the adapter, clicks that row's statement view and checks the intent it started. It then builds
 * the statement activity from that same intent and checks the amounts it shows. Last, it switches
 * the still-living freight screen to the paid tab and expects an empty list.
 */
package com.obvelix.driver.module.freight;

import android.content.Intent;
import android.view.View;

import com.obvelix.driver.R;
import com.obvelix.driver.bean.remote.TranslateOrderItemModel;
import com.obvelix.driver.module.OrderTestCase;
import com.obvelix.driver.module.statement.StatementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FreightActivityTest extends OrderTestCase {

    /**
     * Scans the adapter's data linearly for the row whose order id matches and returns its index,
     * or -1 when it is absent. The wait condition uses that -1 as "not loaded yet". The cast
     * assumes every item is a TranslateOrderItemModel.
     */
    private static int position(FreightActivity freight, int orderId) {
        for (int i = 0; i < freight.adapter.getData().size(); i++) {
            if (((TranslateOrderItemModel) freight.adapter.getData().get(i)).getId() == orderId) return i;
        }
        return -1;
    }

    @Test
    public void listsFreightAwaitingPaymentAndOpensItsStatement() throws Exception {
        FreightActivity freight = Robolectric.buildActivity(FreightActivity.class).setup().get();
        waitFor("the order awaiting payment", () -> position(freight, 102) >= 0);
        // The position is looked up again here because it was -1 until the wait condition held.
        row(freight.list_rv, position(freight, 102), R.id.statement_tv).performClick();
        Intent next = shadowOf(freight).getNextStartedActivity();
        assertEquals(StatementActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(102, next.getIntExtra("ORDERID", 0));

        // The statement screen is built from the very intent the freight screen started, so its
        // extras, including UNLOAD_TIME, are the ones compared below.
        StatementActivity statement = Robolectric.buildActivity(StatementActivity.class, next).setup().get();
        waitFor("the statement", () -> "¥2957.60".equals(statement.freight_real_tv.getText().toString()));
        assertEquals("¥100.00", statement.punish_tv.getText().toString());
        assertEquals("31.20", statement.weight_tv.getText().toString());
        assertEquals(next.getStringExtra("UNLOAD_TIME"), statement.unload_time_tv.getText().toString());
        assertEquals(View.GONE, statement.state_lin.getVisibility());

        // The freight activity is still alive after the statement checks, and clicking the paid
        // tab is expected to reload its adapter with no rows.
        freight.had_pay_lin.performClick();
        waitFor("nothing paid this week", () -> freight.adapter.getData().isEmpty());
    }
}
