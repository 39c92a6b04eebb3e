/*
 * Drives the two bank-card screens under Robolectric against the backend that the ProfileTestCase
 * helpers reach. The first test loads the bank picker, filters it by typed text, and reads the
 * chosen bank back from the result intent under "SELECTBANK". The second test walks the add-card
 * form. It starts with no bank chosen, fills the owner from the profile and feeds a picker result
 * in by hand. It then tries a malformed card number and a valid one, and confirms the new card
 * through the bankList service.
 */
package com.obvelix.driver.module.addbankcard;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.obvelix.driver.bean.remote.BankInfoModel;
import com.obvelix.driver.module.ProfileTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class AddBankCardActivityTest extends ProfileTestCase {

    @Test
    public void selectBankFiltersByNameAndReturnsTheChoice() throws Exception {
        newDriver();
        SelectBankActivity screen = Robolectric.buildActivity(SelectBankActivity.class).setup().get();
        // The eight banks are waited for rather than asserted right after setup, and the one-row
        // filter check only means something once that list is in.
        waitFor("the banks", () -> screen.bankList.size() == 8);
        screen.name_et.setText("建设");
        assertEquals(1, screen.adapter.getData().size());
        // Tapping the single filtered row must both set RESULT_OK and put the chosen BankInfoModel
        // into the result intent.
        row(screen.list_rv, 0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        BankInfoModel bank = (BankInfoModel) shadowOf(screen).getResultIntent().getSerializableExtra("SELECTBANK");
        assertEquals("中国建设银行", bank.getBank_name());
        assertEquals("105", bank.getBank_number());
    }

    @Test
    public void addsACardWithTheOwnerFilledFromTheProfile() throws Exception {
        String token = driver("13800000001");
        AddBankCardActivity screen = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        screen.sure_tv.performClick();
        assertEquals("请您选择开户行", ShadowToast.getTextOfLatestToast());

        screen.owner_tv.performClick();
        waitFor("the owner", () -> "王建国".equals(screen.card_owner_et.getText().toString()));
        assertEquals("140102198503150031", screen.idcard_num_et.getText().toString());
        assertEquals("13800000001", screen.phone_et.getText().toString());

        screen.bank_tv.performClick();
        ShadowActivity.IntentForResult select = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SelectBankActivity.class.getName(), select.intent.getComponent().getClassName());
        // The picker is not run here. A BankInfoModel parsed from JSON is delivered as the result
        // of the recorded startActivityForResult, so this part depends only on how the form
        // handles "SELECTBANK".
        BankInfoModel bank = new com.google.gson.Gson().fromJson("{\"bank_name\":\"山西银行\",\"bank_number\":\"313\"}", BankInfoModel.class);
        shadowOf(screen).receiveResult(select.intent, Activity.RESULT_OK, new Intent().putExtra("SELECTBANK", bank));
        assertEquals("山西银行", screen.bank_tv.getText().toString());

        screen.card_num_et.setText("6217-bad");
        nextTap();
        screen.sure_tv.performClick();
        waitFor("refused", () -> "银行卡号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        // Appending nanoTime modulo 10^12 gives up to sixteen digits that differ between runs, so
        // the card added now can be told from cards left by earlier runs. It is expected as the
        // last entry of the list.
        String number = "6230" + System.nanoTime() % 1000000000000L;
        screen.card_num_et.setText(number);
        nextTap();
        screen.sure_tv.performClick();
        waitFor("added", screen::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JsonArray list = call(token, "service", "Common.User.User.bankList", "page", "1", "pageSize", "50")
                .getAsJsonObject("result").getAsJsonArray("list");
        assertEquals(number, list.get(list.size() - 1).getAsJsonObject().get("cardNumber").getAsString());
    }
}
