/*
 * Checks the message list and its refresh. Two messages arrive newest first with load-more off,
 * and a refresh made while the backend is down ends with the connection error toast and the
 * spinner stopped.
 */
package com.obvelix.driver.module.message;

import com.obvelix.driver.module.ProfileTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class MessageActivityTest extends ProfileTestCase {

    @Test
    public void listsTheDriversMessagesNewestFirst() throws Exception {
        driver("13800000001");
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // Waiting for exactly two messages fixes the expected count, and the title order then
        // shows newest first.
        waitFor("the messages", () -> screen.messages.size() == 2);
        assertEquals("结算通知", screen.messages.get(0).getTitle());
        assertEquals("平台通知", screen.messages.get(1).getTitle());
        // With both messages on one page, load-more stays disabled.
        assertFalse(screen.adapter.getLoadMoreModule().isEnableLoadMore());
    }

    @Test
    public void aFailedRefreshStopsTheSpinner() throws Exception {
        driver("13800000001");
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        waitFor("the messages", () -> screen.messages.size() == 2);
        // The first load has already succeeded, so only the refresh runs against the backend while
        // it is down.
        withBackendDown(() -> {
            pullToRefresh(screen.srfLayout);
            waitFor("the failure shown", () -> "连接错误".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(screen.srfLayout.isRefreshing());
        });
    }
}
