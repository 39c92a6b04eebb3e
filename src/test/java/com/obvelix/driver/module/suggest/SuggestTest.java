/*
 * Robolectric tests for the feedback screen, which has a form fragment and a history fragment, and
 * for the feedback detail screen, with results checked through backend calls. Each test signs in a
 * driver, fills the form by tapping reason and picture rows, submits, and then checks toasts,
 * screen state and the stored work orders. Picture uploads go through the static
 * OssUploader2.instance, so a test can swap its ossClient to script what the store answers. Two
 * tests switch the backend off around one step to check how failures are reported.
 */
package com.obvelix.driver.module.suggest;

import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obvelix.driver.R;
import com.obvelix.driver.module.ProfileTestCase;
import com.tencent.mmkv.MMKV;

import org.junit.Test;

import app.common.OssUploader2;
import app.common.ToastUtils;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class SuggestTest extends ProfileTestCase {

    /**
     * Builds and sets up the feedback screen, then waits until the form holds four reasons and the
     * shared uploader has an OSS client. This lets callers tap reason rows and submit pictures
     * without racing the startup requests.
     */
    private static SuggestActivity open() {
        SuggestActivity screen = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        waitFor("the reasons", () -> screen.suggestFrag.reasonList.size() == 4
                && OssUploader2.instance != null && OssUploader2.instance.ossClient != null);
        return screen;
    }

    /**
     * Passes the work order id under the "EXTRADATA" extra and returns only once detailModel is
     * loaded, so the text and picture views asserted on are already filled.
     */
    private static SuggestDetailActivity detail(String id) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SuggestDetailActivity.class).putExtra("EXTRADATA", id);
        SuggestDetailActivity screen = Robolectric.buildActivity(SuggestDetailActivity.class, intent).setup().get();
        waitFor("the detail", () -> screen.detailModel != null);
        return screen;
    }

    @Test
    public void sendsFeedbackWithTwoPictures() throws Exception {
        String token = newDriver();
        SuggestActivity screen = open();
        SuggestFrag form = screen.suggestFrag;
        // Tapping the check icon in row 3 selects the reason whose id is "4", as the next
        // assertion shows.
        row(form.suggest_rv, 3).findViewById(R.id.check_iv).performClick();
        assertEquals("4", form.reasonId);
        form.content_et.setText("希望增加夜间模式，晚上看屏幕太亮了");
        nextTap();
        // Row 0 of the picture list opens the picker, and pick hands back two PNGs, which gives
        // two selected media items.
        row(form.pic_rv, 0).findViewById(R.id.pic_iv).performClick();
        pick(screen, png(), png());
        assertEquals(2, form.selectedMedia.size());

        form.submit_tv.performClick();
        // A successful send finishes the screen, so the test waits for that before reading the
        // backend.
        waitFor("sent", screen::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // Lists the driver's work orders with the filters as sent (role 2, type 4, page 1 of 10)
        // and expects the new feedback first.
        JsonArray list = call(token, "service", "Common.Workorder.Workorder.getList", "page", "1", "pageSize", "10", "role", "2", "type", "4")
                .getAsJsonObject("result").getAsJsonArray("list");
        assertEquals("产品建议", list.get(0).getAsJsonObject().get("name").getAsString());

        SuggestDetailActivity open = detail(list.get(0).getAsJsonObject().get("item_id").getAsString());
        assertEquals("希望增加夜间模式，晚上看屏幕太亮了", open.content_tv.getText().toString());
        assertEquals(2, open.picUrls.size());
        // For feedback that has no answer yet, both the rating row and its submit button stay
        // hidden, unlike the answered order K1 in the rating test.
        assertEquals(View.GONE, open.service_satisfaction_lin.getVisibility());
        assertEquals(View.GONE, open.submit_tv.getVisibility());
    }

    @Test
    public void feedbackNeedsAReasonAndTenCharacters() throws Exception {
        newDriver();
        SuggestFrag form = open().suggestFrag;
        // With no reason selected, the reason check fires before the text is looked at.
        form.submit_tv.performClick();
        assertEquals("请您选中一个类型", ShadowToast.getTextOfLatestToast());
        row(form.suggest_rv, 0).findViewById(R.id.check_iv).performClick();
        // The text is 7 characters with its spaces and 3 without, below the ten-character minimum
        // either way.
        form.content_et.setText("  太卡了  ");
        nextTap();
        form.submit_tv.performClick();
        assertEquals("问题和意见应该在10字以上", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aToastWithoutItsOwnViewShows() throws Exception {
        newDriver();
        SuggestFrag form = open().suggestFrag;
        // With ToastUtils.toast null, the validation message must still reach the toast shadow as
        // the latest toast.
        ToastUtils.toast = null; // Toast.makeText from target SDK 30 on: a text toast with no view
        form.submit_tv.performClick();
        assertEquals("请您选中一个类型", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPictureTheCallbackServerRefusesIsReported() throws Exception {
        newDriver();
        SuggestActivity screen = open();
        SuggestFrag form = screen.suggestFrag;
        row(form.suggest_rv, 3).findViewById(R.id.check_iv).performClick();
        form.content_et.setText("希望增加夜间模式，晚上看屏幕太亮了");
        nextTap();
        row(form.pic_rv, 0).findViewById(R.id.pic_iv).performClick();
        pick(screen, png());
        // the store takes the file; its upload callback answers with an error status and no result
        OssUploader2.instance.ossClient = (OSS) Proxy.newProxyInstance(OSS.class.getClassLoader(), new Class<?>[]{OSS.class},
                (proxy, method, args) -> {
                    // Every OSS method gets this same answer: args[0] is taken as the
                    // PutObjectRequest and args[1] as the completion callback, so the proxy
                    // assumes the uploader only makes the asynchronous put.
                    PutObjectResult result = new PutObjectResult();
                    result.setResponseHeader(new HashMap<>());
                    // The callback body carries status 400 and a message but no result, and the
                    // uploader has to turn this into the toast awaited below.
                    result.setServerCallbackReturnBody("{\"status\":400,\"message\":\"上传凭证无效\"}");
                    ((OSSCompletedCallback<PutObjectRequest, PutObjectResult>) args[1]).onSuccess((PutObjectRequest) args[0], result);
                    return null;
                });
        form.submit_tv.performClick();
        waitFor("refused", () -> "上传凭证无效".equals(ShadowToast.getTextOfLatestToast()));
        // A refused picture keeps the screen open, so the feedback is not sent.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void historyListsPastFeedbackAndOpensIt() throws Exception {
        // This driver already has one feedback, K1, which the history and rating tests rely on.
        driver("13800000001");
        SuggestActivity screen = open();
        screen.history_lin.performClick();
        // Tapping history moves the pager to page index 1, the history fragment.
        assertEquals(1, screen.viewPager.getCurrentItem());
        SuggestHistoryFrag history = screen.historyFrag;
        waitFor("the history", () -> history.items.size() == 1);
        row(history.list_rv, 0).performClick();
        // Robolectric records the started intent instead of launching it, so the row's target and
        // its "EXTRADATA" value of "K1" can be checked.
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(SuggestDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("K1", open.getStringExtra("EXTRADATA"));
    }

    @Test
    public void answeredFeedbackIsRatedOnce() throws Exception {
        String token = driver("13800000001");
        SuggestDetailActivity screen = detail("K1");
        assertEquals("您好，运费已于3月5日支付，请查收。", screen.feed_back_content_tv.getText().toString());
        assertEquals(View.VISIBLE, screen.service_satisfaction_lin.getVisibility());
        // The submit button shows only once the rating state has loaded, so the test waits for it.
        waitFor("not rated yet", () -> screen.submit_tv.getVisibility() == View.VISIBLE);
        screen.service_mid_lin.performClick();
        screen.submit_tv.performClick();
        waitFor("rated", () -> screen.submit_tv.getVisibility() == View.GONE);
        assertEquals(View.GONE, screen.service_high_lin.getVisibility());
        JsonObject rate = call(token, "service", "Common.StarRate.StarRate.first", "custom", "K1", "accept_id", "K1",
                "launch_identity", "driver").getAsJsonObject("result");
        // The middle choice is stored as a multiple of 60 in the rating record for K1.
        assertEquals(60, rate.get("multiple").getAsInt());

        SuggestDetailActivity again = detail("K1");
        // Reopening shows the rating locked: the middle option is disabled and the high option and
        // submit are gone, so a second rating cannot be sent.
        waitFor("the rating", () -> !again.service_mid_lin.isEnabled());
        assertEquals(View.GONE, again.service_high_lin.getVisibility());
        assertEquals(View.GONE, again.submit_tv.getVisibility());
    }

    @Test
    public void submitBeforeTheUploadInitArrivedIsRefused() throws Exception {
        // The controller is built outside withBackendDown so that setup runs while the backend is
        // off and the activity is still usable afterwards.
        ActivityController<SuggestActivity> opened = Robolectric.buildActivity(SuggestActivity.class);
        withBackendDown(() -> {
            opened.setup();
            // Both startup requests fail while the backend is down. Below, only the reasons are
            // loaded again through the presenter, so the uploader is left without a client.
            waitFor("the failure shown", () -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        });
        SuggestActivity screen = opened.get();
        newDriver();
        SuggestFrag form = screen.suggestFrag;
        form.presenter.loadReasons(); // the reasons arrive, the upload init did not
        waitFor("the reasons", () -> form.reasonList.size() == 4);
        row(form.suggest_rv, 0).findViewById(R.id.check_iv).performClick();
        form.content_et.setText("装车后运单状态一直没有变化");
        nextTap();
        row(form.pic_rv, 0).findViewById(R.id.pic_iv).performClick();
        pick(screen, png());
        // Submitting a picture with no upload client fails at once with the upload toast, and the
        // progress popup never opens.
        form.submit_tv.performClick();
        assertEquals("图片上传失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(form.toastPopup.isShowing());
    }

    @Test
    public void aFailedHistoryPageIsAskedForAgainAndStopsTheSpinner() throws Exception {
        String token = newDriver();
        // The current user id is read from MMKV under "USERID" and used as both the user and the
        // operator of each created work order.
        String me = MMKV.defaultMMKV().decodeString("USERID");
        // Eleven work orders are one more than a page of ten, so there is a second page to ask
        // for.
        for (int i = 1; i <= 11; i++) {
            call(token, "service", "Common.Workorder.Workorder.create_work", "user_item_id", me, "operation_id", me,
                    "question_type", "2", "question_content", "第" + i + "个运单问题，请尽快处理");
        }
        SuggestActivity screen = open();
        screen.history_lin.performClick();
        SuggestHistoryFrag history = screen.historyFrag;
        waitFor("the first page", () -> history.items.size() == 10);
        assertEquals(1, history.pageNum);
        withBackendDown(() -> {
            // Forcing load-more while the backend is down must leave pageNum at 1 and put the
            // module in Fail, so the same page is asked for again.
            history.adapter.getLoadMoreModule().loadMoreToLoading();
            waitFor("the next page failed", () -> "连接错误".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(1, history.pageNum);
            assertEquals(LoadMoreStatus.Fail, history.adapter.getLoadMoreModule().getLoadMoreStatus());

            // Clearing the toast lets the wait below match only the refresh's own failure.
            ShadowToast.reset();
            pullToRefresh(history.srfLayout);
            waitFor("the refresh failed", () -> "连接错误".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(history.srfLayout.isRefreshing());
        });
    }
}
