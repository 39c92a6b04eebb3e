/*
 * Exercises the order list screen: its state tabs, the week, month and custom date ranges, and the
 * row buttons that start the detail and pound screens. Seeded orders 101, 102 and 103 are found by
 * id through position rather than by row index. Each tab or range click triggers a reload, so
 * every assertion waits for the adapter data instead of checking at once.
 */
package com.obvelix.driver.module.order_list;

import android.content.Intent;

import com.obvelix.driver.R;
import com.obvelix.driver.bean.remote.TranslateOrderItemModel;
import com.obvelix.driver.module.OrderTestCase;
import com.obvelix.driver.module.order_detail.OrderDetailActivity;
import com.obvelix.driver.module.pound_detail.PoundDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class OrderListActivityTest extends OrderTestCase {

    /**
     * Scans the adapter's data in order and returns the row index of the order with this id, or -1
     * if it is absent. Callers treat ">= 0" as "the order has arrived".
     */
    private static int position(OrderListActivity list, int orderId) {
        for (int i = 0; i < list.adapter.getData().size(); i++) {
            if (((TranslateOrderItemModel) list.adapter.getData().get(i)).getId() == orderId) return i;
        }
        return -1;
    }

    @Test
    public void listsOrdersByStateAndDateRange() throws Exception {
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // The default tab has nothing this week, and that shows up as the adapter's empty view
        // rather than just an empty list.
        waitFor("no order waiting to unload this week", list.adapter::hasEmptyView);

        list.had_unload_lin.performClick();
        waitFor("unloaded orders of the week", () -> position(list, 102) >= 0);

        list.had_pay_lin.performClick();
        waitFor("no paid order this week", () -> list.adapter.getData().isEmpty());
        list.month_tv.performClick();
        // Order 101 is missing from the paid list for the week but present for the month, so
        // switching the range must reload with the wider dates.
        waitFor("the paid order of the month", () -> position(list, 101) >= 0);

        // a custom range from the calendar: last year only, so nothing
        list.custom_tv.performClick();
        // Picking January 1 and December 31 of last year gives a closed range that holds no seeded
        // orders. The label then reads year-01-01/year-12-31.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 1;
        list.calendarPopup.calendarView.selectDate(year, 1, 1);
        list.calendarPopup.calendarView.selectDate(year, 12, 31);
        waitFor("the custom range", () -> list.adapter.getData().isEmpty());
        assertEquals(year + "-01-01/" + year + "-12-31", list.custom_tv.getText().toString());
    }

    @Test
    public void opensOrderDetailAndPoundSlips() throws Exception {
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        waitFor("the first load", list.adapter::hasEmptyView);
        list.had_unload_lin.performClick();
        waitFor("the unloaded order", () -> position(list, 102) >= 0);

        // The row helper finds a child view by id inside the row at that position. The detail
        // button must start OrderDetailActivity carrying the same order id.
        row(list.list_rv, position(list, 102), R.id.itemDetailLay).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(102, detail.getIntExtra("ORDERID", 0));

        row(list.list_rv, position(list, 102), R.id.poundTv).performClick();
        Intent pound = shadowOf(list).getNextStartedActivity();
        assertEquals(PoundDetailActivity.class.getName(), pound.getComponent().getClassName());
        assertEquals(102, pound.getIntExtra("ORDERID", 0));

        // Order 103 sits under the pay_fail_lin tab and has no pound slip, so tapping its pound
        // button shows a toast instead of starting a screen.
        list.pay_fail_lin.performClick();
        waitFor("the cancelled order", () -> position(list, 103) >= 0);
        row(list.list_rv, position(list, 103), R.id.poundTv).performClick();
        toast("当前磅单未上传");
    }
}
