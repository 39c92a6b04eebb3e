/*
 * Lets the user search bank names and returns the chosen BankInfoModel to the caller. The
 * presenter loads the full list, which arrives in bankList through showBankList. Typing in name_et
 * filters that list case-insensitively by substring and shows the matches, while an empty query
 * shows nothing. Tapping a row returns it under SELECTBANK with RESULT_OK and closes the screen.
 */
package com.obvelix.driver.module.addbankcard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.obvelix.driver.R;
import com.obvelix.driver.adapter.SelectBankAdapter;
import com.obvelix.driver.base.BaseActivity;
import com.obvelix.driver.bean.remote.BankInfoModel;

import app.bank.BankListPresenter;
import app.bank.BankListView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SelectBankActivity extends BaseActivity<BankListPresenter> implements BankListView {

    @BindView(R.id.name_et)
    public EditText name_et;
    @BindView(R.id.cancel_tv)
    public TextView cancel_tv;
    @BindView(R.id.list_rv)
    public RecyclerView list_rv;

    public String keyword;
    public SelectBankAdapter adapter;
    /**
     * showBankList replaces this list as a whole. The filter always reads the current field, so a
     * list that arrives after the user has started typing is used from the next keystroke.
     */
    public List<BankInfoModel> bankList;

    @Override
    public BankListPresenter createPresenter() {
        return new BankListPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_edit_rv;
    }

    /**
     * bankList starts empty, so filtering before the load finishes finds no matches instead of
     * failing on null.
     */
    public SelectBankActivity() {
        bankList = new ArrayList<>();
    }

    @Override
    public void initData() {
        // The loaded list arrives later in showBankList.
        presenter.loadBankList();
    }

    @SuppressLint("AutoDispose")
    @Override
    public void initView() {
        setSelfTitle("开户行");
        initBackAction();
        RxView.clicks(cancel_tv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Clearing the text triggers afterTextChanged, which empties the shown
                        // list.
                        name_et.setText("");
                    }
                });
        name_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = name_et.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    // The full list is never shown; rows appear only for a non-empty trimmed
                    // query.
                    adapter.setNewData(filterBanks(bankList, keyword));
                } else {
                    adapter.setNewData(new ArrayList<>());
                }
            }
        });
        list_rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with the empty list from the constructor, so nothing is shown before
        // the user types.
        adapter = new SelectBankAdapter(bankList,this);
        list_rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent();
                // The item is stored as a BankInfoModel under SELECTBANK, the key and type
                // AddBankCardActivity reads back.
                intent.putExtra("SELECTBANK", (BankInfoModel) adapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void showBankList(List<BankInfoModel> bankInfoModels) {
        bankList = bankInfoModels;
    }

    /**
     * Returns a new list of the banks whose name contains key, ignoring case, in their original
     * order; the input list is left as it is.
     */
    public final List<BankInfoModel> filterBanks(List<BankInfoModel> banks, String key) {
        String keyword = key.toLowerCase();
        List<BankInfoModel> list = new ArrayList<>();
        for (BankInfoModel model : banks) {
            // Example: the key "Ab" matches a name "xaby" because both sides are lower-cased
            // before contains is checked.
            if (model.getBank_name().toLowerCase().contains(keyword)) {
                list.add(model);
            }
        }
        return list;
    }
}
