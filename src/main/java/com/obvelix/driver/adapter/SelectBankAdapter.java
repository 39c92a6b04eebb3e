/*
 * Shows a list of banks to pick from; the constructor hands the data and the adapter_select_bank
 * layout to the base adapter, and each row displays only the bank name of its BankInfoModel in the
 * content view.
 */
package com.obvelix.driver.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obvelix.driver.R;
import com.obvelix.driver.bean.remote.BankInfoModel;

import java.util.List;

public class SelectBankAdapter  extends BaseQuickAdapter<BankInfoModel, BaseViewHolder> {
    public Context context;

    public SelectBankAdapter(@Nullable List<BankInfoModel> data, Context context) {
        super(R.layout.adapter_select_bank, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, BankInfoModel item) {
        helper.setText(R.id.content, item.getBank_name());
    }
}
