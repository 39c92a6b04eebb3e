/*
 * Tests the pool of orders that can be taken. One test takes the only offered order through a
 * confirmation popup, then checks through the backend that it is in the driver's order list and
 * first in the to-do list at step 1. The other checks that a pull-to-refresh while the backend is
 * down stops the spinner.
 */
package com.obvelix.driver.module.wait_translate;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obvelix.driver.R;
import com.obvelix.driver.module.OrderTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class WaitTranslateActivityTest extends OrderTestCase {

    @Test
    public void takesTheOrderOfferedInThePool() throws Exception {
        WaitTranslateActivity pool = Robolectric.buildActivity(WaitTranslateActivity.class).setup().get();
        RecyclerView list = pool.findViewById(R.id.list_rv);
        // The pool is expected to offer exactly one order.
        waitFor("the pool", () -> pool.orderList.size() == 1);

        row(list, 0, R.id.take_order_tv).performClick();
        waitFor("the confirmation", pool.confirmPopup::isShowing);
        pool.confirmPopup.confirmButton.performClick();
        waitFor("the order taken", pool::isFinishing);
        toast("接单成功");

        JsonObject order = orders("1").get(0).getAsJsonObject();
        assertEquals("唐山钢铁厂原料场", order.get("unloadAreaName").getAsString());
        JsonObject todo = call(token, "service", O + "getTodoList").getAsJsonArray("result").get(0).getAsJsonObject();
        // A freshly taken order appears in the to-do list at step 1 with the same order id.
        assertEquals(1, todo.get("step").getAsInt());
        assertEquals(order.get("id").getAsInt(), todo.get("orderId").getAsInt());
    }

    @Test
    public void aFailedRefreshStopsTheSpinner() throws Exception {
        try {
            withBackendDown(() -> {
                WaitTranslateActivity pool = Robolectric.buildActivity(WaitTranslateActivity.class).setup().get();
                toast("连接错误");
                pullToRefresh(pool.srfLayout);
                waitFor("the refresh failed", () -> !pool.srfLayout.isRefreshing());
            });
        } finally {
            // Whether or not the test passes, the driver signs in again and token is replaced for
            // the backend calls that follow.
            token = loginAs("13800000001", "driver123");
        }
    }
}
