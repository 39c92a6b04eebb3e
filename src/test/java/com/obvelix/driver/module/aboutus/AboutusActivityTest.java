/*
 * Taps the row of the first collapsed version node on the about-us screen and expects the adapter
 * to hold more nodes afterwards.
 */
package com.obvelix.driver.module.aboutus;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.obvelix.driver.module.ProfileTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class AboutusActivityTest extends ProfileTestCase {

    @Test
    public void showsTheVersionHistoryAndExpandsAVersion() throws Exception {
        AboutusActivity screen = Robolectric.buildActivity(AboutusActivity.class).setup().get();
        int shown = screen.adapter.getData().size();
        assertTrue(shown > 0);
        int collapsed = -1;
        // Stops at the first collapsed node.
        for (int i = 0; i < shown && collapsed < 0; i++) {
            Object node = screen.adapter.getData().get(i);
            if (node instanceof BaseExpandNode && !((BaseExpandNode) node).isExpanded()) collapsed = i;
        }
        // row lays the list out at 1080x1920 first, so a view holder exists for that position.
        row(screen.list_rv, collapsed).performClick();
        assertTrue(screen.adapter.getData().size() > shown);
    }
}
