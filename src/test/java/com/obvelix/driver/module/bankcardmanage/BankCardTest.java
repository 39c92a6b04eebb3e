/*
 * Tests the bank-card list, detail, delete and wallet screens against the backend. cards(token, n)
 * adds n cards and returns their ids, and listed reads the first ten cards through the bankList
 * service. The tests cover paging at ten per page, opening detail with a card parsed from the
 * server list, and the footer links. They also check that the default card cannot be deleted and
 * that the delete screen removes only ticked rows. A card removed on the server meanwhile must
 * show the server's refusal. A page load made to fail by changing the stored USERID must stop its
 * spinner and keep the page counter.
 */
package com.obvelix.driver.module.bankcardmanage;

import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.obvelix.driver.R;
import com.obvelix.driver.bean.remote.BankCardManageModel;
import com.obvelix.driver.module.ProfileTestCase;
import com.obvelix.driver.module.addbankcard.AddBankCardActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BankCardTest extends ProfileTestCase {

    @Test
    public void listsCardsTenAPageAndOpensOneInDetail() throws Exception {
        // Eleven cards make the second page hold exactly one, so models reaching 11 proves the
        // load-more request ran.
        List<String> ids = cards(newDriver(), 11);
        BankCardManageActivity screen = Robolectric.buildActivity(BankCardManageActivity.class).setup().get();
        waitFor("the first page", () -> screen.models.size() == 10);
        screen.adapter.getLoadMoreModule().loadMoreToLoading();
        waitFor("the second page", () -> screen.models.size() == 11);
        // page only advances to 2 after the second page has loaded.
        assertEquals(2, screen.page);

        row(screen.list_rv, 0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(BankcardDetailtActivity.class.getName(), detail.getComponent().getClassName());
        // The first row must carry the first card created, so list order follows creation order.
        assertEquals(ids.get(0), ((BankCardManageModel) detail.getSerializableExtra("EXTRADATA")).getItemId());
    }

    @Test
    public void footerOpensAddCardAndWallet() throws Exception {
        newDriver();
        BankCardManageActivity screen = Robolectric.buildActivity(BankCardManageActivity.class).setup().get();
        screen.footerView.findViewById(R.id.add_bank_rl).performClick();
        assertEquals(AddBankCardActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.footerView.findViewById(R.id.wallet_rl).performClick();
        Intent wallet = shadowOf(screen).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), wallet.getComponent().getClassName());

        // The wallet is built from the captured intent, and its back button must finish it.
        WalletActivity open = Robolectric.buildActivity(WalletActivity.class, wallet).setup().get();
        assertEquals("我的钱包", ((android.widget.TextView) open.findViewById(R.id.topTitle)).getText().toString());
        open.findViewById(R.id.top_back).performClick();
        assertTrue(open.isFinishing());
    }

    /**
     * Only the first ten cards are read, which covers every test here since each adds at most
     * three.
     */
    private static JsonArray listed(String token) throws Exception {
        return call(token, "service", "Common.User.User.bankList", "page", "1", "pageSize", "10")
                .getAsJsonObject("result").getAsJsonArray("list");
    }

    private static BankcardDetailtActivity detail(String token, int i) throws Exception {
        // i indexes the server's order, and the parsed model is passed the same way the list
        // screen passes it, under "EXTRADATA".
        BankCardManageModel card = new Gson().fromJson(listed(token).get(i), BankCardManageModel.class);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), BankcardDetailtActivity.class).putExtra("EXTRADATA", card);
        return Robolectric.buildActivity(BankcardDetailtActivity.class, intent).setup().get();
    }

    @Test
    public void detailMakesACardTheDefault() throws Exception {
        String token = newDriver();
        cards(token, 2);
        // Card 1 is not the default at first, so right_tv offers to make it so. After confirming,
        // right_tv hides and row 1 reads isDefault "1".
        BankcardDetailtActivity screen = detail(token, 1);
        assertEquals("中国银行", screen.bank_name_tv.getText().toString());
        screen.right_tv.performClick();
        screen.confirmPopup.findViewById(R.id.tv_confirm).performClick();
        waitFor("set", () -> screen.right_tv.getVisibility() == View.GONE);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", listed(token).get(1).getAsJsonObject().get("isDefault").getAsString());
    }

    @Test
    public void detailDeletesAnOtherCardButNotTheDefault() throws Exception {
        String token = newDriver();
        cards(token, 2);
        BankcardDetailtActivity first = detail(token, 0);
        first.del_tv.performClick();
        // The refusal toast is asserted with no wait, so it must appear synchronously on the tap
        // for the default card.
        assertEquals("默认银行卡不能删除", ShadowToast.getTextOfLatestToast());

        BankcardDetailtActivity second = detail(token, 1);
        second.del_tv.performClick();
        waitFor("deleted", second::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, listed(token).size());
    }

    @Test
    public void deleteScreenRemovesTheTickedCards() throws Exception {
        String token = newDriver();
        List<String> ids = cards(token, 3);
        BankCardDelActivity screen = Robolectric.buildActivity(BankCardDelActivity.class).setup().get();
        waitFor("the cards", () -> screen.models.size() == 3);
        // Pressing delete with nothing ticked is refused by toast before any row is chosen.
        screen.del_tv.performClick();
        assertEquals("请至少选择一张银行卡", ShadowToast.getTextOfLatestToast());

        // Rows 0 and 2 are ticked, so only the middle card, ids.get(1), should remain afterwards.
        row(screen.list_rv, 0).performClick();
        row(screen.list_rv, 2).performClick();
        nextTap();
        screen.del_tv.performClick();
        waitFor("deleted", screen::isFinishing);
        JsonArray left = listed(token);
        assertEquals(1, left.size());
        assertEquals(ids.get(1), left.get(0).getAsJsonObject().get("itemId").getAsString());
    }

    @Test
    public void deletingACardGoneMeanwhileShowsTheServersAnswer() throws Exception {
        String token = newDriver();
        List<String> ids = cards(token, 2);
        BankCardDelActivity screen = Robolectric.buildActivity(BankCardDelActivity.class).setup().get();
        waitFor("the cards", () -> screen.models.size() == 2);
        row(screen.list_rv, 1).performClick();
        // The ticked card is deleted on the server behind the screen's back. The screen must then
        // show the server's message, stay open, and leave one card.
        call(token, "service", "Common.User.User.bankCardDelete", "card_item_id", ids.get(1));
        screen.del_tv.performClick();
        waitFor("refused", () -> "银行卡不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals(1, listed(token).size());
    }

    @Test
    public void failedPageLoadsStopTheirSpinnersAndKeepThePage() throws Exception {
        cards(newDriver(), 11);
        // The real USERID is kept so it can be restored at the end of the test.
        String me = MMKV.defaultMMKV().decodeString("USERID");
        BankCardManageActivity screen = Robolectric.buildActivity(BankCardManageActivity.class).setup().get();
        waitFor("the first page", () -> screen.models.size() == 10);
        // With USERID set to "0" the next request is refused, so the loading state must end while
        // page stays at 1.
        MMKV.defaultMMKV().encode("USERID", "0");
        screen.adapter.getLoadMoreModule().loadMoreToLoading();
        waitFor("refused", () -> !screen.adapter.getLoadMoreModule().isLoading());
        assertEquals(1, screen.page);
        BankCardDelActivity del = Robolectric.buildActivity(BankCardDelActivity.class).setup().get();
        // The refresh spinner is set by hand so that loadFirstPage's failure path has one to stop.
        del.srfLayout.setRefreshing(true);
        del.loadFirstPage();
        waitFor("the refresh refused", () -> !del.srfLayout.isRefreshing());

        // After restoring USERID the same adapter loads the second page, showing that the earlier
        // failure left load-more usable.
        MMKV.defaultMMKV().encode("USERID", me);
        screen.adapter.getLoadMoreModule().loadMoreToLoading();
        waitFor("the second page", () -> screen.models.size() == 11);
    }
}
