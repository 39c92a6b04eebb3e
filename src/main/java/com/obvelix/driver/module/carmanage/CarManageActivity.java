/*
 * Shows the driver's cars in a pull-to-refresh list and lets the driver add a car, edit a car or
 * set a default car. CarListPresenter does the loading and calls back into showCarList,
 * onSetCarSuccess and showSetCarError. The page field is state shared between requests and
 * responses: every reload sets it to 1 before calling loadCarList, and showCarList reads it to
 * decide whether to replace the list or append to it. The list is reloaded on every onResume, on
 * pull-to-refresh and after a default car is set.
 */
package com.obvelix.driver.module.carmanage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.obvelix.driver.R;
import com.obvelix.driver.adapter.CarManageAdapter;
import com.obvelix.driver.base.BaseActivity;
import com.obvelix.driver.bean.remote.DriverCarModel;
import com.obvelix.driver.module.addcar.AddCarActivity;
import com.obvelix.driver.popup.ConfirmOrCancelPopup;

import app.car.list.CarListPresenter;
import app.car.list.CarListView;
import app.common.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 车辆管理
 */
public class CarManageActivity extends BaseActivity<CarListPresenter> implements CarListView {

    @BindView(R.id.list_rv) public RecyclerView list_rv;

    /**
     * Backing list of the cars on screen. Its size is checked against the three-car limit before
     * the add screen opens, and showCarList swaps it for a new list on each first-page load.
     */
    public List<DriverCarModel> cars = new ArrayList<>();

    //设为默认车确认弹窗
    public ConfirmOrCancelPopup confirmPopup;
    //暂无数据空布局
    public View emptyView;
    //数据列表适配器
    public CarManageAdapter adapter;
    @BindView(R.id.srfLayout) public SwipeRefreshLayout srfLayout;
    @BindView(R.id.right_tv) public TextView right_tv;
    //设置默认车的id
    public String carId;

    //分页
    public int page = 1;//当前页数
    /**
     * Also the paging threshold: a response with exactly this many items is treated as possibly
     * having more after it.
     */
    public int pageSize = 3;//一页多少条

    //添加车辆页面的请求码
    public final int requestCode = 10001;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_manage;
    }

    @Override
    @SuppressLint("AutoDispose")
    public void initView() {
        initBackAction();
        setSelfTitle("我的车辆");
        right_tv.setText("添加车辆");
        //获取加载没数据布局
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        confirmPopup = new ConfirmOrCancelPopup(this);
        //添加车辆 开启添加车辆页面
        RxView.clicks(right_tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                //最多三辆车
                if (cars.size() < 3) {
                    Intent intent = new Intent(CarManageActivity.this, AddCarActivity.class);
                    startActivityForResult(intent, requestCode);
                } else {
                    // Reached when three or more cars are held in cars; only the cars loaded so
                    // far are counted.
                    ToastUtils.showSafely("司机最多可以添加三辆车");
                }
            }
        });
        //添加车辆
        RxView.clicks(emptyView.findViewById(R.id.add_car_tv)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // This button sits in the empty view, which the adapter shows only while the list
                // is empty, so no limit check is made here.
                Intent intent = new Intent(CarManageActivity.this, AddCarActivity.class);
                startActivityForResult(intent, requestCode);
            }
        });


        srfLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        srfLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // page must be reset before the request so that showCarList replaces the list
                // instead of appending to it.
                page = 1;
                presenter.loadCarList(page, pageSize);
            }
        });

        list_rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CarManageAdapter(cars, this);
        list_rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                //打开修改页面
                Intent intent = new Intent(CarManageActivity.this, AddCarActivity.class);
                //传 车辆列表的id
                intent.putExtra("EXTRADATA", cars.get(position).getCar_item_id());
                //传 车辆的 id
                intent.putExtra("EDITCARITEMID", cars.get(position).getItem_id());
                // Started without a request code, so the changed car is picked up by the reload in
                // onResume when this screen returns.
                startActivity(intent);
            }
        });
        // A long press on a car offers to make it the default car.
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                carId = cars.get(position).getCar_item_id();
                confirmPopup.setMessage("是否设置" + cars.get(position).getCar_num() + "为默认车辆？");
                return true;
            }
        });
        // On confirm, asks the presenter to make carId the default for the user id stored under
        // USERID. On success, onSetCarSuccess reloads the list.
        confirmPopup.setListener(new ConfirmOrCancelPopup.ConfirmOrCancelListener() {
            @Override
            public void onConfirm() {
                //确定 设为默认车 车辆 id 车辆列表的id
                presenter.setDefaultCar(mmkv.decodeString("USERID"), carId);
            }
        });
    }

    //创建presenter
    @Override
    public CarListPresenter createPresenter() {
        return new CarListPresenter(this);
    }

    @Override
    public void initData() {
    }

    //从第一页重新获取车辆列表
    public final void reloadCarList() {
        // Same reset-then-load as a refresh, passing 1 directly.
        page = 1;
        presenter.loadCarList(1, pageSize);
    }

    //显示车辆列表
    @Override
    public void showCarList(List<DriverCarModel> carList) {
        //第一页数据
        if (page == 1) {
            // A first-page result also stops the refresh spinner when the load came from a swipe.
            if (srfLayout.isRefreshing()) {
                srfLayout.setRefreshing(false);
            }
            //替换列表数据
            cars.clear();
            cars = new ArrayList<>(carList);
            adapter.setList(cars);
            //设置没数据布局
            if (carList.size() == 0)
                adapter.setEmptyView(emptyView);
        } else {
            // Pages after the first are appended to both the field and the adapter.
            cars.addAll(carList);
            adapter.addData(carList);
        }

        //已经返回一页的所有数据 显示加载完成
        if (carList.size() == pageSize) {
            // With pageSize 3, a result of 3 cars keeps load-more enabled and marks the current
            // load as finished. A result of 0 to 2 cars disables load-more and shows the end
            // state.
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            adapter.getLoadMoreModule().loadMoreComplete();
        } else {
            //最后一页 显示没更多数据
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void showError(String error) {

    }


    /**
     * 设置默认车成功回调
     */
    @Override
    public void onSetCarSuccess() {
        ToastUtils.showSafely("设置成功");
        //重新获取车辆列表
        page = 1;
        // Reloading from page 1 shows the new default-car state.
        presenter.loadCarList(page, pageSize);
    }

    /**
     * 设置默认车失败回调
     */
    @Override
    public void showSetCarError(String msg) {
        ToastUtils.showSafely(msg);
    }


    @Override
    public void onResume() {
        // Runs on first display and again on return from the add or edit screen, so both new and
        // changed cars show up.
        super.onResume();
        //重新获取车辆列表
        page = 1;
        presenter.loadCarList(page, pageSize);
    }
}
