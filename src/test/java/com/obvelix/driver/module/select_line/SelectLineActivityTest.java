/*
 * Tests the shipper's line list, opened with a shipper id in "SHIPPERITMEID". It covers loading
 * and paging, filtering by search text, and taking an order from a line through the agreement
 * popup. It also checks that a missing car number is asked for first, and that the refresh spinner
 * stops when the shipper lookup fails.
 */
package com.obvelix.driver.module.select_line;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvelix.driver.R;
import com.obvelix.driver.module.OrderTestCase;
import com.obvelix.driver.popup.ApplyTranslatePopup;
import com.obvelix.driver.popup.InputCarNumPopup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class SelectLineActivityTest extends OrderTestCase {

    private SelectLineActivity open() {
        return open("S1");
    }

    /**
     * Uses the same extra key that the scan screen sets when it opens this list.
     */
    private SelectLineActivity open(String shipper) {
        Intent intent = new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), SelectLineActivity.class)
                .putExtra("SHIPPERITMEID", shipper);
        return Robolectric.buildActivity(SelectLineActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheShippersLinesSearchesThemAndTakesOne() throws Exception {
        SelectLineActivity lines = open();
        RecyclerView list = lines.findViewById(R.id.list_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor("the shipper's two lines", () -> adapter.getData().size() == 2);
        // Both lines come back in the first page, so the load-more module must already be
        // disabled.
        assertFalse("a short page ends paging", adapter.getLoadMoreModule().isEnableLoadMore());

        ((TextView) lines.findViewById(R.id.content_et)).setText("焦煤");
        waitFor("the search result", () -> adapter.getData().size() == 1);
        assertEquals("古交屯兰煤矿", ((TextView) row(list, 0, R.id.order_area_start)).getText().toString());

        // Tapping a row starts taking an order from that line through the activity's applyPopup.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ApplyTranslatePopup apply = field(lines, "applyPopup");
        waitFor("the agreement popup", apply::isShowing);
        apply.agreeCheckBox.setChecked(true);
        apply.confirmButton.performClick();
        // Advances the looper one second so that work posted after the confirm runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("the order on the server", () -> orders("1").size() == 1);
        // The created order carries the loading and unloading area names of the line that was
        // tapped.
        assertEquals("古交屯兰煤矿", orders("1").get(0).getAsJsonObject().get("loadingAreaName").getAsString());
        assertEquals("唐山钢铁厂原料场", orders("1").get(0).getAsJsonObject().get("unloadAreaName").getAsString());
    }

    @Test
    public void driverWithoutCarNumberIsAskedForOne() throws Exception {
        mmkv.encode("CURCARNUM", "");
        SelectLineActivity lines = open();
        RecyclerView list = lines.findViewById(R.id.list_rv);
        waitFor("the lines", () -> list.getAdapter().getItemCount() >= 2);
        row(list, 0, R.id.order_area_start);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        InputCarNumPopup carNum = field(lines, "carNumPopup");
        waitFor("the car number popup", carNum::isShowing);
        // The car number popup appears before any order request, so nothing is created on the
        // server.
        assertEquals(0, orders("1").size());
    }

    @Test
    public void aFailedRefreshStopsTheSpinner() throws Exception {
        // Shipper S9 does not exist, so the first load already fails with a toast.
        SelectLineActivity lines = open("S9");
        toast("货主不存在");
        // Clearing the toasts means the next check proves that the refresh itself toasted, not the
        // first load.
        ShadowToast.reset();
        SwipeRefreshLayout srf = lines.findViewById(R.id.srf_layout);
        pullToRefresh(srf);
        toast("货主不存在");
        // A failed refresh must still turn the spinner off.
        assertFalse(srf.isRefreshing());
    }
}
