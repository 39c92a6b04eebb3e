/*
 * Lists the user's bank cards a page at a time with pull-to-refresh and load-more, and routes to
 * the other card screens. A footer row below the list opens the add-card and wallet screens,
 * tapping a card opens BankcardDetailtActivity with that card, and the cancel and delete controls
 * open BankCardDelActivity. Requests go through the presenter, which answers through
 * onBankCardList, onRequestFailed or onDeleteSuccess. The page field ties these together:
 * loadFirstPage resets it, load-more advances it, and onBankCardList reads it to replace or
 * append. Every onResume reloads page 1, so changes made on the other screens show up on return.
 */
package com.obvelix.driver.module.bankcardmanage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.obvelix.driver.R;
import com.obvelix.driver.adapter.BankCardManageAdapter;
import com.obvelix.driver.base.BaseActivity;
import com.obvelix.driver.bean.remote.BankCardManageModel;
import com.obvelix.driver.module.addbankcard.AddBankCardActivity;
import com.obvelix.driver.popup.ConfirmOrCancelPopup;

import app.core.common.mvp.bankcard.BankCardManagePresenter;
import app.core.common.mvp.bankcard.BankCardManageView;

import app.common.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 功能:银行卡管理
 */
public class BankCardManageActivity extends BaseActivity<BankCardManagePresenter> implements BankCardManageView {
    @BindView(R.id.bank_name_tv)
    public TextView bank_name_tv;
    @BindView(R.id.name_tv)
    public TextView name_tv;
    @BindView(R.id.number_tv)
    public TextView number_tv;
    @BindView(R.id.head_lin)
    public LinearLayout head_lin;
    @BindView(R.id.cancel_tv)
    public TextView cancel_tv;
    @BindView(R.id.cancel_iv)
    public ImageView cancel_iv;
    @BindView(R.id.list_rv)
    public RecyclerView list_rv;
    @BindView(R.id.srfLayout)
    public SwipeRefreshLayout srfLayout;
    @BindView(R.id.manage_lin)
    public LinearLayout manage_lin;
    @BindView(R.id.del_lin)
    public LinearLayout del_lin;
    @BindView(R.id.del_tv)
    public TextView del_tv;
    /**
     * Cards currently shown, in adapter order; item clicks index into it by position and the
     * cancel controls test it for emptiness.
     */
    public List<BankCardManageModel> models = new ArrayList<>();

    /**
     * Footer holding the add-card and wallet entries; its inner views are looked up once in
     * initView for the click handlers.
     */
    public View footerView;
    public BankCardManageAdapter adapter;
    public ConfirmOrCancelPopup confirmPopup;
    /**
     * Page of the latest request, starting at 1; pageSize doubles as the full-page threshold in
     * onBankCardList.
     */
    public int page = 1;
    public int pageSize = 10;
    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_card_manage;
    }

    @Override
    public void initData() {

    }

    @SuppressLint("AutoDispose")
    @Override
    public void initView() {
        setSelfTitle("银行卡");
        initBackAction();
        confirmPopup = new ConfirmOrCancelPopup(this);
        srfLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        srfLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });
        // Inflated without a parent because the adapter, not this layout, places it below the card
        // rows.
        footerView = LayoutInflater.from(BankCardManageActivity.this).inflate(R.layout.include_bank_card_manage_footer,null);
        adapter = new BankCardManageAdapter(models, BankCardManageActivity.this);
        list_rv.setLayoutManager(new LinearLayoutManager(BankCardManageActivity.this));
        list_rv.setAdapter(adapter);
        adapter.addFooterView(footerView);
        //上拉加载更多
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advanced before the request so the reply is treated as a further page and
                // appended.
                page++;
                presenter.getBankCardList(mmkv.decodeString("USERID"), page, pageSize);

            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(BankCardManageActivity.this, BankcardDetailtActivity.class);
                // position matches an index in models because the field and the adapter are filled
                // together in onBankCardList; the card is passed as the "EXTRADATA" extra that the
                // detail screen reads back.
                intent.putExtra("EXTRADATA",models.get(position));
                startActivity(intent);
            }
        });

        RxView.clicks(cancel_iv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // With no cards there is nothing to delete, so a toast replaces
                        // navigation; the cancel_tv handler below makes the same check.
                        if(models.size() == 0){
                            ToastUtils.showSafely("您还未添加银行卡");
                            return;
                        }
                        startActivity(BankCardDelActivity.class,false);
                    }
                });
        RxView.clicks(cancel_tv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if(models.size() == 0){
                            ToastUtils.showSafely("您还未添加银行卡");
                            return;
                        }
                        startActivity(BankCardDelActivity.class,false);
                    }
                });
        RxView.clicks(del_tv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Unlike the two cancel controls, this one opens the delete screen without
                        // checking for an empty list.
                        startActivity(BankCardDelActivity.class,false);
                    }
                });
        // Both footer entries are throttled to one click per second, so a double tap opens a
        // single screen.
        RxView.clicks(footerView.findViewById(R.id.add_bank_rl))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(BankCardManageActivity.this, AddBankCardActivity.class);
                        startActivity(intent);
                    }
                });
        RxView.clicks(footerView.findViewById(R.id.wallet_rl))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(BankCardManageActivity.this, WalletActivity.class);
                        startActivity(intent);
                    }
                });

    }

    @Override
    public BankCardManagePresenter createPresenter() {
        return new BankCardManagePresenter(this);
    }

    @Override
    public void onTokenLoaded(String token) {

    }

    @Override
    public void onBankCardList(List<BankCardManageModel> models) {
        // Page 1 stops the refresh spinner and replaces the list; any other page is appended to
        // both the field and the adapter.
        if (page == 1) {
            if (srfLayout.isRefreshing()) {
                srfLayout.setRefreshing(false);
            }
            this.models.clear();
            this.models = new ArrayList<>(models);
            adapter.setList(this.models);
        } else {
            this.models.addAll(models);
            adapter.addData(models);
        }

        // A page of exactly pageSize items keeps load-more enabled and anything shorter ends it:
        // with pageSize 10, a reply of 10 cards allows another request, a reply of 4 ends paging.
        if (models.size() == pageSize) {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            adapter.getLoadMoreModule().loadMoreComplete();
        } else {
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            adapter.getLoadMoreModule().loadMoreEnd();
        }

    }


    @Override
    public void onRequestFailed(String error) {
        ToastUtils.showSafely(error);
        srfLayout.setRefreshing(false);
        // A failed load-more gives its page back, so the next try asks for it again.
        if (adapter.getLoadMoreModule().isLoading()) {
            page--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void onDeleteSuccess() {
        ToastUtils.showSafely("删除成功");
        // After a delete the delete panel is hidden, the footer is attached again and the list is
        // fetched anew from page 1.
        del_lin.setVisibility(View.GONE);
        adapter.addFooterView(footerView);
        loadFirstPage();
    }

    /**
     * Resets paging and asks for the first page with the stored "USERID" string; called from
     * pull-to-refresh, onDeleteSuccess and onResume.
     */
    public final void loadFirstPage() {
        page = 1;
        presenter.getBankCardList(mmkv.decodeString("USERID"), page, pageSize);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFirstPage();
    }
}
