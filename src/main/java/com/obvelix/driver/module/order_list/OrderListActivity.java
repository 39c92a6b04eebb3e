package com.obvelix.driver.module.order_list;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.obvelix.driver.R;
import com.obvelix.driver.adapter.OrderListAdapter;
import com.obvelix.driver.base.BaseActivity;
import com.obvelix.driver.bean.remote.BaseListModel;
import com.obvelix.driver.bean.remote.TranslateOrderItemModel;
import com.obvelix.driver.module.order_detail.OrderDetailActivity;
import com.obvelix.driver.module.pound_detail.PoundDetailActivity;
import com.obvelix.driver.popup.CalendarPopup;

import app.order.list.OrderListPresenter;
import app.order.list.OrderListView;

import app.common.ToastUtils;
import app.common.DateUtils;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Paged order list with four status tabs and a date range. startDate and endDate use the form
 * "yyyy-MM-dd HH:mm:ss". Every filter change reloads from page 1.
 */
public class OrderListActivity extends BaseActivity<OrderListPresenter> implements OrderListView {
    public OrderListAdapter adapter;
    public CalendarPopup calendarPopup;
    public String endDate;
    @BindView(R.id.had_pay_bottom_tv)
    public TextView had_pay_bottom_tv;
    @BindView(R.id.had_pay_lin)
    public LinearLayout had_pay_lin;
    @BindView(R.id.had_pay_tv)
    public TextView had_pay_tv;
    @BindView(R.id.had_unload_bottom_tv)
    public TextView had_unload_bottom_tv;
    @BindView(R.id.had_unload_lin)
    public LinearLayout had_unload_lin;
    @BindView(R.id.had_unload_tv)
    public TextView had_unload_tv;
    @BindView(R.id.list_rv)
    public RecyclerView list_rv;
    @BindView(R.id.month_tv)
    public TextView month_tv;
    @BindView(R.id.pay_fail_bottom_tv)
    public TextView pay_fail_bottom_tv;
    @BindView(R.id.pay_fail_lin)
    public LinearLayout pay_fail_lin;
    @BindView(R.id.pay_fail_tv)
    public TextView pay_fail_tv;
    @BindView(R.id.select_day_iv)
    public ImageView select_day_iv;
    @BindView(R.id.select_day_lin)
    public LinearLayout select_day_lin;
    @BindView(R.id.srfLayout)
    public SwipeRefreshLayout srfLayout;
    @BindView(R.id.wait_pay_bottom_tv)
    public TextView wait_pay_bottom_tv;
    @BindView(R.id.wait_pay_lin)
    public LinearLayout wait_pay_lin;
    @BindView(R.id.wait_pay_tv)
    public TextView wait_pay_tv;
    public String startDate;
    @BindView(R.id.day_tv)
    public TextView day_tv;
    @BindView(R.id.custom_tv)
    public TextView custom_tv;
    /**
     * Item clicks look up orders by adapter position in this list. It must hold the same items, in
     * the same order, as the adapter's data.
     */
    public List<TranslateOrderItemModel> orderList = new ArrayList<>();
    public int pageNum = 1;
    public int pageSize = 10;
    public int orderStatus = 1;
    public final int requestCode = 10001;

    /**
     * On page 1 the result replaces the shown items. On later pages it is appended. Only page 1
     * stops the swipe-refresh indicator.
     */
    @Override
    public void showOrderList(BaseListModel<TranslateOrderItemModel> orders) {
        if (this.pageNum == 1) {
            if (this.srfLayout.isRefreshing()) {
                this.srfLayout.setRefreshing(false);
            }
            this.orderList.clear();
            // This copy shares its item objects with orders.list, so the setType calls below also
            // apply to the items held here.
            this.orderList = new ArrayList<>(orders.list);
            // In tab 2, items get type 1 before they reach the adapter. The same is done on the
            // append path, so every page of that tab is treated alike.
            if (this.orderStatus == 2) {
                for (TranslateOrderItemModel order : orders.list) {
                    order.setType(1);
                }
            }
            this.adapter.setList(orders.list);
            // An empty first page shows the empty layout instead of a blank list.
            if (orders.list.size() == 0) {
                this.adapter.setEmptyView(R.layout.layout_empty_1);
            }
        } else {
            if (this.orderStatus == 2) {
                for (TranslateOrderItemModel order : orders.list) {
                    order.setType(1);
                }
            }
            this.orderList.addAll(orders.list);
            this.adapter.addData(orders.list);
        }
        // Only a full page allows another request. With pageSize 10, a page of 10 keeps load-more
        // on and a page of 7 ends it. If the total is a multiple of 10, one extra request returns
        // 0 items and ends it then.
        if (orders.list.size() == this.pageSize) {
            this.adapter.getLoadMoreModule().setEnableLoadMore(true);
            this.adapter.getLoadMoreModule().loadMoreComplete();
            return;
        }
        this.adapter.getLoadMoreModule().setEnableLoadMore(false);
        this.adapter.getLoadMoreModule().loadMoreEnd();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public void initData() {
        // The default range is the last seven days, from midnight seven days ago until now. It
        // matches the range the day tab sets.
        this.startDate = formatDaysAgo(7) + " 00:00:00";
        this.endDate = DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss");
        this.presenter.loadOrderList(this.pageNum, this.pageSize, String.valueOf(this.orderStatus), this.startDate, this.endDate);
    }

    @Override
    @SuppressLint({"AutoDispose"})
    public void initView() {
        initBackAction();
        this.calendarPopup = new CalendarPopup(this);
        // Each tab sets orderStatus, highlights only its own label and underline, reloads page 1
        // and closes the date panel. throttleFirst drops repeated taps within one second, so a
        // double tap sends one request.
        RxView.clicks(this.wait_pay_lin).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                OrderListActivity.this.orderStatus = 1;
                OrderListActivity.this.wait_pay_bottom_tv.setVisibility(View.VISIBLE);
                OrderListActivity.this.had_unload_bottom_tv.setVisibility(View.GONE);
                OrderListActivity.this.had_pay_bottom_tv.setVisibility(View.GONE);
                OrderListActivity.this.pay_fail_bottom_tv.setVisibility(View.GONE);
                OrderListActivity.this.wait_pay_tv.setTextColor(OrderListActivity.this.getResources().getColor(R.color.color00FFBD));
                OrderListActivity.this.had_unload_tv.setTextColor(OrderListActivity.this.getResources().getColor(R.color.color333333));
                OrderListActivity.this.had_pay_tv.setTextColor(OrderListActivity.this.getResources().getColor(R.color.color333333));
                OrderListActivity.this.pay_fail_tv.setTextColor(OrderListActivity.this.getResources().getColor(R.color.color333333));
                OrderListActivity.this.loadFirstPage();
                if (OrderListActivity.this.select_day_lin.isShown()) {
                    OrderListActivity.this.select_day_lin.setVisibility(View.GONE);
                }
            }
        });
        RxView.clicks(this.had_unload_lin).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                OrderListActivity.this.orderStatus = 2;
                OrderListActivity.this.had_unload_bottom_tv.setVisibility(View.VISIBLE);
                OrderListActivity.this.wait_pay_bottom_tv.setVisibility(View.GONE);
                OrderListActivity.this.had_pay_bottom_tv.setVisibility(View.GONE);
                OrderListActivity.this.pay_fail_bottom_tv.setVisibility(View.GONE);
                OrderListActivity.this.had_unload_tv.setTextColor(OrderListActivity.this.getResources().getColor(R.color.color00FFBD));
                OrderListActivity.this.wait_pay_tv.setTextColor(OrderListActivity.this.getResources().getColor(R.color.color333333));
                OrderListActivity.this.had_pay_tv.setTextColor(OrderListActivity.this.getResources().getColor(R.color.color333333));
                OrderListActivity.this.pay_fail_tv.setTextColor(OrderListActivity.this.getResources().getColor(R.color.color333333));
                OrderListActivity.this.loadFirstPage();
                if (OrderListActivity.this.select_day_lin.isShown()) {
                    OrderListActivity.this.select_day_lin.setVisibility(View.GONE);
                }
            }
        });
        RxView.clicks(this.had_pay_lin).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                OrderListActivity.this.orderStatus = 3;
                OrderListActivity.this.had_pay_bottom_tv.setVisibility(View.VISIBLE);
                OrderListActivity.this.had_unload_bottom_tv.setVisibility(View.GONE);
                OrderListActivity.this.wait_pay_bottom_tv.setVisibility(View.GONE);
                OrderListActivity.this.pay_fail_bottom_tv.setVisibility(View.GONE);
                OrderListActivity.this.had_pay_tv.setTextColor(OrderListActivity.this.getResources().getColor(R.color.color00FFBD));
                OrderListActivity.this.wait_pay_tv.setTextColor(OrderListActivity.this.getResources().getColor(R.color.color333333));
                OrderListActivity.this.had_unload_tv.setTextColor(OrderListActivity.this.getResources().getColor(R.color.color333333));
                OrderListActivity.this.pay_fail_tv.setTextColor(OrderListActivity.this.getResources().getColor(R.color.color333333));
                OrderListActivity.this.loadFirstPage();
                if (OrderListActivity.this.select_day_lin.isShown()) {
                    OrderListActivity.this.select_day_lin.setVisibility(View.GONE);
                }
            }
        });
        RxView.clicks(this.pay_fail_lin).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                OrderListActivity.this.orderStatus = 12;
                OrderListActivity.this.pay_fail_bottom_tv.setVisibility(View.VISIBLE);
                OrderListActivity.this.had_unload_bottom_tv.setVisibility(View.GONE);
                OrderListActivity.this.had_pay_bottom_tv.setVisibility(View.GONE);
                OrderListActivity.this.wait_pay_bottom_tv.setVisibility(View.GONE);
                OrderListActivity.this.pay_fail_tv.setTextColor(OrderListActivity.this.getResources().getColor(R.color.color00FFBD));
                OrderListActivity.this.had_unload_tv.setTextColor(OrderListActivity.this.getResources().getColor(R.color.color333333));
                OrderListActivity.this.had_pay_tv.setTextColor(OrderListActivity.this.getResources().getColor(R.color.color333333));
                OrderListActivity.this.wait_pay_tv.setTextColor(OrderListActivity.this.getResources().getColor(R.color.color333333));
                OrderListActivity.this.loadFirstPage();
                if (OrderListActivity.this.select_day_lin.isShown()) {
                    OrderListActivity.this.select_day_lin.setVisibility(View.GONE);
                }
            }
        });
        // The day and month tabs restore the custom tab's default label, because a chosen custom
        // range no longer applies.
        RxView.clicks(this.day_tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                OrderListActivity.this.day_tv.setTextColor(OrderListActivity.this.getResources().getColor(R.color.color00FFBD));
                OrderListActivity.this.month_tv.setTextColor(OrderListActivity.this.getResources().getColor(R.color.color1A1A1A));
                OrderListActivity.this.custom_tv.setTextColor(OrderListActivity.this.getResources().getColor(R.color.color1A1A1A));
                OrderListActivity.this.day_tv.setBackgroundResource(R.drawable.shap_order_tag_checked);
                OrderListActivity.this.month_tv.setBackgroundResource(R.drawable.shap_order_tag_unchecked);
                OrderListActivity.this.custom_tv.setBackgroundResource(R.drawable.shap_order_tag_unchecked);
                OrderListActivity.this.custom_tv.setText("自定义");
                // The range runs from midnight seven days ago until now. The month tab uses 30
                // days.
                OrderListActivity.this.startDate = OrderListActivity.this.formatDaysAgo(7) + " 00:00:00";
                OrderListActivity.this.endDate = DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss");
                OrderListActivity.this.loadFirstPage();
                if (OrderListActivity.this.select_day_lin.isShown()) {
                    OrderListActivity.this.select_day_lin.setVisibility(View.GONE);
                }
            }
        });
        RxView.clicks(this.month_tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            @SuppressLint({"CheckResult"})
            public void accept(Object o) throws Exception {
                OrderListActivity.this.month_tv.setTextColor(OrderListActivity.this.getResources().getColor(R.color.color00FFBD));
                OrderListActivity.this.day_tv.setTextColor(OrderListActivity.this.getResources().getColor(R.color.color1A1A1A));
                OrderListActivity.this.custom_tv.setTextColor(OrderListActivity.this.getResources().getColor(R.color.color1A1A1A));
                OrderListActivity.this.month_tv.setBackgroundResource(R.drawable.shap_order_tag_checked);
                OrderListActivity.this.day_tv.setBackgroundResource(R.drawable.shap_order_tag_unchecked);
                OrderListActivity.this.custom_tv.setBackgroundResource(R.drawable.shap_order_tag_unchecked);
                OrderListActivity.this.custom_tv.setText("自定义");
                OrderListActivity.this.startDate = OrderListActivity.this.formatDaysAgo(30) + " 00:00:00";
                OrderListActivity.this.endDate = DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss");
                OrderListActivity.this.loadFirstPage();
                if (OrderListActivity.this.select_day_lin.isShown()) {
                    OrderListActivity.this.select_day_lin.setVisibility(View.GONE);
                }
            }
        });
        // This tab only opens the calendar. The range and the reload come from the listener set
        // below.
        RxView.clicks(this.custom_tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                OrderListActivity.this.custom_tv.setTextColor(OrderListActivity.this.getResources().getColor(R.color.color00FFBD));
                OrderListActivity.this.month_tv.setTextColor(OrderListActivity.this.getResources().getColor(R.color.color1A1A1A));
                OrderListActivity.this.day_tv.setTextColor(OrderListActivity.this.getResources().getColor(R.color.color1A1A1A));
                OrderListActivity.this.custom_tv.setBackgroundResource(R.drawable.shap_order_tag_checked);
                OrderListActivity.this.month_tv.setBackgroundResource(R.drawable.shap_order_tag_unchecked);
                OrderListActivity.this.day_tv.setBackgroundResource(R.drawable.shap_order_tag_unchecked);
                OrderListActivity.this.calendarPopup.showPopupWindow();
            }
        });
        RxView.clicks(this.select_day_iv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (OrderListActivity.this.select_day_lin.isShown()) {
                    OrderListActivity.this.select_day_lin.setVisibility(View.GONE);
                } else {
                    OrderListActivity.this.select_day_lin.setVisibility(View.VISIBLE);
                }
            }
        });
        // A chosen range replaces the dates and reloads page 1.
        this.calendarPopup.setRangeListener(new CalendarPopup.DateRangeListener() {
            @Override
            public void onDateRangeSelected(String startDate, String endDate) {
                OrderListActivity.this.startDate = startDate;
                OrderListActivity.this.endDate = endDate;
                // The label keeps only the date part of each bound, cut at the last space. Both
                // strings must contain a space, or substring(0, -1) throws
                // StringIndexOutOfBoundsException.
                OrderListActivity.this.custom_tv.setText(startDate.substring(0, startDate.lastIndexOf(" ")) + "/" + endDate.substring(0, endDate.lastIndexOf(" ")));
                OrderListActivity.this.loadFirstPage();
                if (OrderListActivity.this.select_day_lin.isShown()) {
                    OrderListActivity.this.select_day_lin.setVisibility(View.GONE);
                }
            }
        });
        this.srfLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        this.srfLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                OrderListActivity.this.loadFirstPage();
            }
        });
        this.list_rv.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new OrderListAdapter(this.orderList);
        this.list_rv.setAdapter(this.adapter);
        // pageNum advances before the request, so showOrderList sees a number above 1 and appends.
        // The current status and range are sent unchanged.
        this.adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                OrderListActivity.this.pageNum++;
                OrderListActivity.this.presenter.loadOrderList(OrderListActivity.this.pageNum, OrderListActivity.this.pageSize, String.valueOf(OrderListActivity.this.orderStatus), OrderListActivity.this.startDate, OrderListActivity.this.endDate);
            }
        });
        this.adapter.addChildClickViewIds(R.id.itemDetailLay, R.id.poundTv);
        this.adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int id = view.getId();
                // The detail screen is opened for a result, with the same code that
                // onActivityResult checks.
                if (id == R.id.itemDetailLay) {
                    Intent intent = new Intent(OrderListActivity.this, OrderDetailActivity.class);
                    intent.putExtra("ORDERID", OrderListActivity.this.orderList.get(position).getId());
                    OrderListActivity.this.startActivityForResult(intent, OrderListActivity.this.requestCode);
                } else if (id == R.id.poundTv) {
                    // When the pound record has not been uploaded, a toast is shown and no screen
                    // opens.
                    if (!((TranslateOrderItemModel) adapter.getItem(position)).isWhetherUploadPound()) {
                        ToastUtils.showSafely("当前磅单未上传");
                        return;
                    }
                    Intent intent = new Intent(OrderListActivity.this, PoundDetailActivity.class);
                    intent.putExtra("ORDERID", OrderListActivity.this.orderList.get(position).getId());
                    OrderListActivity.this.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when the detail screen started with this.requestCode reports
        // success, so other results leave the current pages in place.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            loadFirstPage();
        }
    }

    @Override
    public OrderListPresenter createPresenter() {
        return new OrderListPresenter(this);
    }

    /**
     * Returns the date that lies a given number of days before today, as "yyyy-MM-dd" with no
     * time. Callers append the time.
     */
    public final String formatDaysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        // A lenient Calendar carries values below 1 into the previous year. On day 3, minus 7
        // gives -4, which lands in late December of the year before.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - days);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /**
     * pageNum must be reset before the request, because showOrderList decides between replace and
     * append from it. Without the reset, a refresh would append to the old list.
     */
    public final void loadFirstPage() {
        this.pageNum = 1;
        this.presenter.loadOrderList(1, this.pageSize, String.valueOf(this.orderStatus), this.startDate, this.endDate);
    }
}
