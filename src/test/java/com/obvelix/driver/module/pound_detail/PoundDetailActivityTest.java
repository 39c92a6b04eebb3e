/*
 * Opens the pound detail screen for order 102 and waits for the loading weight to arrive from the
 * server. It then checks the unloading weight and the loading slip image URL, and that tapping the
 * image opens a dialog.
 */
package com.obvelix.driver.module.pound_detail;

import android.app.Dialog;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.obvelix.driver.module.OrderTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PoundDetailActivityTest extends OrderTestCase {

    @Test
    public void showsTheWeightsAndOpensASlipFullScreen() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PoundDetailActivity.class).putExtra("ORDERID", 102);
        PoundDetailActivity pound = Robolectric.buildActivity(PoundDetailActivity.class, intent).setup().get();
        // Weights are compared as formatted strings, so "31.80" also pins the two-decimal display.
        waitFor("the weights", () -> "31.80".equals(pound.load_weight_tv.getText().toString()));
        assertEquals("31.20", pound.unload_weight_tv.getText().toString());
        assertTrue(pound.loadingPoundUrl.endsWith("/upload/seed/pound.png"));

        pound.load_iv.performClick();
        // getLatestDialog returns the most recently shown dialog, which here is the viewer opened
        // by the tap.
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
    }
}
