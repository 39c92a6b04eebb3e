package com.obvelix.driver.module.bankcardmanage;

import android.content.Intent;

import com.obvelix.driver.R;
import com.obvelix.driver.bean.remote.BankCardManageModel;
import com.obvelix.driver.module.ProfileTestCase;
import com.obvelix.driver.module.addbankcard.AddBankCardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BankCardManageActivityTest extends ProfileTestCase {

    @Test
    public void listsCardsTenAPageAndOpensOneInDetail() throws Exception {
        List<String> ids = cards(newDriver(), 11);
        BankCardManageActivity screen = Robolectric.buildActivity(BankCardManageActivity.class).setup().get();
        waitFor("the first page", () -> screen.models.size() == 10);
        screen.adapter.getLoadMoreModule().loadMoreToLoading();
        waitFor("the second page", () -> screen.models.size() == 11);
        assertEquals(2, screen.page);

        row(screen.list_rv, 0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(BankcardDetailtActivity.class.getName(), detail.getComponent().getClassName());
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

        WalletActivity open = Robolectric.buildActivity(WalletActivity.class, wallet).setup().get();
        assertEquals("我的钱包", ((android.widget.TextView) open.findViewById(R.id.topTitle)).getText().toString());
        open.findViewById(R.id.top_back).performClick();
        assertTrue(open.isFinishing());
    }
}
