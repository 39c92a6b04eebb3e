/*
 * Shows the user's bank cards in a paged, pull-to-refresh list in delete mode and removes the ones
 * the user has ticked. Pages are fetched through the presenter with the stored "USERID" string,
 * and the presenter answers through onBankCardList, onRequestFailed or onDeleteSuccess. The page
 * field is shared state: loadFirstPage resets it to 1, the load-more listener increments it before
 * requesting, and onBankCardList reads it to choose between replacing and appending the list. A
 * successful delete closes the screen.
 */
package com.obvelix.driver.module.bankcardmanage;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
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
import com.obvelix.driver.bean.remote.BankCardManageWangShangModel;
import com.obvelix.driver.popup.ConfirmOrCancelPopup;

import app.core.common.mvp.bankcard.BankCardManagePresenter;
import app.core.common.mvp.bankcard.BankCardManageView;

import app.common.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 功能:结算信息
 */
public class BankCardDelActivity extends BaseActivity<BankCardManagePresenter> implements BankCardManageView {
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
     * Backing list for the adapter and the list the delete button scans for ticked items;
     * onBankCardList replaces it on page 1 and appends to it on later pages.
     */
    public List<BankCardManageModel> models = new ArrayList<>();
    public List<BankCardManageWangShangModel> wangShangModels = new ArrayList<>();

    public BankCardManageAdapter adapter;
    public ConfirmOrCancelPopup confirmPopup;
    /**
     * Page number of the most recent request, starting at 1; pageSize is also the threshold that
     * decides whether more pages may follow.
     */
    public int page = 1;
    public int pageSize = 10;
    /**
     * Comma-joined item ids of the ticked cards, rebuilt from an empty string on every delete
     * click.
     */
    public String selectedIds;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_card_manage;
    }

    @Override
    public void initData() {
        // The layout is shared with the card list screen, so the header and manage panels are
        // hidden and the delete panel shown to put it in delete mode.
        head_lin.setVisibility(View.GONE);
        manage_lin.setVisibility(View.GONE);
        del_lin.setVisibility(View.VISIBLE);

    }

    @SuppressLint("AutoDispose")
    @Override
    public void initView() {
        setSelfTitle("结算信息");
        initBackAction();
        confirmPopup = new ConfirmOrCancelPopup(this);
        srfLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        srfLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });
        adapter = new BankCardManageAdapter(models, BankCardDelActivity.this);
        list_rv.setLayoutManager(new LinearLayoutManager(BankCardDelActivity.this));
        list_rv.setAdapter(adapter);
        //上拉加载更多
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so onBankCardList sees a page above 1
                // and appends rather than replaces.
                page++;
                presenter.getBankCardList(mmkv.decodeString("USERID"), page, pageSize);

            }
        });
        // A tap ticks or unticks the card for deletion.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                models.get(position).setSelect(!models.get(position).isSelect());
                adapter.notifyItemChanged(position);
            }
        });
        // throttleFirst drops further clicks within one second of the first, so a double tap sends
        // one delete request.
        RxView.clicks(del_tv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        selectedIds = "";
                        // Reads the field, so after a refresh it scans the list that
                        // onBankCardList installed, not the one the adapter was built with.
                        for (BankCardManageModel m : models) {
                            if (m.isSelect()) {
                                selectedIds += m.getItemId() + ",";
                            }
                        }
                        // With no ticked card the string stays empty, so only a toast is shown and
                        // no request is made.
                        if (TextUtils.isEmpty(selectedIds)) {
                            ToastUtils.showSafely("请至少选择一张银行卡");
                        } else {
                            // Each id is followed by a comma, so the last comma is cut off: ticked
                            // ids 3 and 7 build "3,7," and the request carries "3,7".
                            if (selectedIds.endsWith(",")) {
                                presenter.deleteBankCard(selectedIds.substring(0, selectedIds.lastIndexOf(",")));
                            } else {
                                presenter.deleteBankCard(selectedIds);
                            }
                        }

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
        // Every incoming item is flagged with setShow(true) before it reaches the adapter, on the
        // first and later pages alike.
        for (BankCardManageModel m : models) {
            m.setShow(true);
        }
        // Page 1 means a fresh load or refresh: the spinner is stopped and the list is replaced;
        // any other page is appended to both the field and the adapter.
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

        // A full page suggests more may follow, so load-more stays on; a short or empty page ends
        // paging. For 23 cards the calls return 10, 10 and 3, and the third one ends it.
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
        // Closing returns to the screen below; if that is the card list, its onResume reloads page
        // 1.
        finish();
    }

    /**
     * Resets paging and requests the first page; used by pull-to-refresh and onResume, so each
     * return to the screen reloads from the start.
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
