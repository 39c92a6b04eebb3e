/*
 * Shows the pool of waybills waiting for a carrier and lets the driver take one. initData() loads
 * the pool, and each pull-to-refresh loads it again; onPoolLoaded() replaces orderList and stops
 * the spinner. A tap on a row's take-order view stores selectedPosition and opens the confirm
 * popup. Confirming starts a fixed chain of presenter calls: checkIdentity(), then addOrder() from
 * onIdentityChecked(), then addTodoList() from onOrderAdded(), and onTodoAdded() closes the
 * screen. Each error callback only shows a toast, so the chain stops at the step that failed.
 */
package com.obvelix.driver.module.wait_translate;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.obvelix.driver.R;
import com.obvelix.driver.adapter.WaitTranslateAdapter;
import com.obvelix.driver.base.BaseActivity;
import com.obvelix.driver.bean.remote.AddOrderSuccessModel;
import com.obvelix.driver.bean.remote.IdentityAuthModel;
import com.obvelix.driver.bean.remote.OrderPoolModel;
import com.obvelix.driver.popup.ConfirmOrCancelPopup;

import app.common.ToastUtils;
import app.order.OrderPresenter;
import app.order.OrderView;

import java.util.ArrayList;
import java.util.List;

public class WaitTranslateActivity extends BaseActivity<OrderPresenter> implements OrderView{
    @BindView(R.id.srf_layout)
    public SwipeRefreshLayout srfLayout;
    @BindView(R.id.list_rv)
    public RecyclerView list_rv;
    /**
     * Holds the adapter's rows and is replaced by a fresh copy on every pool load, so code must
     * read the field to reach the current rows instead of keeping an old reference.
     */
    public List<OrderPoolModel> orderList = new ArrayList<>();
    public WaitTranslateAdapter adapter;
    /**
     * Index of the row whose take-order view was tapped last. It is stored as an index, not as a
     * row, so onConfirm() and onIdentityChecked() each look up whatever orderList holds at that
     * index when they run.
     */
    public int selectedPosition;
    public ConfirmOrCancelPopup confirmPopup;
    @Override
    public int getLayoutId() {
        return R.layout.activity_wait_translate;
    }

    @Override
    public void initData() {
        presenter.loadPool();
    }

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    public void initView() {
        setSelfTitle("待承运运单");
        initBackAction();
        confirmPopup = new ConfirmOrCancelPopup(this);
        confirmPopup.setListener(new ConfirmOrCancelPopup.ConfirmOrCancelListener() {
            @Override
            public void onConfirm() {
                // The user ID is read from mmkv under USERID, and the result arrives in
                // onIdentityChecked() or onIdentityError().
                presenter.checkIdentity(mmkv.decodeString("USERID"),orderList.get(selectedPosition).getCarNum());
            }
        });
        srfLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        srfLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                presenter.loadPool();
            }
        });
        list_rv.setLayoutManager(new LinearLayoutManager(this));
        adapter=new WaitTranslateAdapter(orderList,this);
        list_rv.setAdapter(adapter);
        // Only take_order_tv is registered, so taps elsewhere on a row never open the popup.
        adapter.addChildClickViewIds(R.id.take_order_tv);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                selectedPosition=position;
                confirmPopup.showTitleAndMessage("确认接单",
                        "您该笔承运单的装货位置在"+orderList.get(position).getLoadingAreaName()+"，确认接单吗？");
            }
        });
    }

    @Override
    public void onPoolLoaded(List<OrderPoolModel> orderPoolModels) {
        if (srfLayout.isRefreshing()) {
            srfLayout.setRefreshing(false);
        }
        // The old list object is emptied first. The field then points at a new copy of the server
        // result, and the adapter is handed that same copy.
        orderList.clear();
        orderList=new ArrayList<>(orderPoolModels);
        adapter.setList(orderList);
        // The shared empty layout is set only when the server returns zero rows.
        if (orderPoolModels.size() == 0) {
            adapter.setEmptyView( R.layout.empty_common);
        }
    }

    @Override
    public void onPoolError(String errMsg) {
        srfLayout.setRefreshing(false);
        ToastUtils.showSafely(errMsg);
    }

    @Override
    public void onOrderAdded(AddOrderSuccessModel addOrderSuccessModel) {
        // The new order's ID is turned into a string and passed with the fixed second argument 1.
        // Success lands in onTodoAdded().
        presenter.addTodoList(addOrderSuccessModel.getOrderId()+"",1);
    }

    @Override
    public void onOrderError(String errMsg) {
        ToastUtils.showSafely(errMsg);
    }

    @Override
    public void onIdentityChecked(IdentityAuthModel identityAuthModel) {
        // Counts as authenticated only when getAll() is 3 or 5. For example, 3 gives true and 4
        // gives false.
        boolean isAuth=identityAuthModel.getAll()==5||identityAuthModel.getAll()==3;
        // Every waybill field comes from the row at selectedPosition. Phone number and user name
        // come from mmkv under PHONENUM and USERNAME.
        presenter.addOrder(orderList.get(selectedPosition).getWaybillId()+"",orderList.get(selectedPosition).getCarNum(),
                mmkv.decodeString("PHONENUM"),mmkv.decodeString("USERNAME"),
                isAuth,orderList.get(selectedPosition).getNumber(),orderList.get(selectedPosition).getId());
    }

    @Override
    public void onIdentityError(String errMsg) {
        ToastUtils.showSafely(errMsg);
    }

    @Override
    public void onTodoAdded() {
        ToastUtils.showSafely("接单成功");
        // finish() runs only after the to-do entry is added, not after addOrder() alone.
        finish();
    }

    @Override
    public void onTodoAddError(String errMsg) {
        ToastUtils.showSafely(errMsg);
    }
}
