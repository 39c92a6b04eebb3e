/*
 * Shows a paged list of transport orders, filtered by a status code and a date range. Pages are
 * requested through OrderListPresenter and arrive in showOrderList. The screen's state lives in
 * orderStatus, startDate, endDate and pageNum. The four status tabs set the code, and the day
 * chip, month chip and calendar popup set the range. Each of these changes, a pull-to-refresh, or
 * a successful return from the detail screen calls loadFirstPage, which resets to page 1 so the
 * reply replaces the list. Scrolling to the end raises pageNum, and that reply is appended.
 * Tapping a row opens either the detail screen or the pound screen.
 */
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

public class OrderListActivity extends BaseActivity<OrderListPresenter> implements OrderListView {
    /**
     * Built in initView over orderList. showOrderList feeds it whole pages through setList or
     * addData.
     */
    public OrderListAdapter adapter;
    /**
     * Opened by the custom chip. Its range listener writes startDate and endDate, then reloads.
     */
    public CalendarPopup calendarPopup;
    /**
     * End of the query range, formatted yyyy-MM-dd HH:mm:ss. It is set in initData, by the day and
     * month chips, and by the popup.
     */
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
    /**
     * Start of the query range. The chips set it to midnight N days back. The popup's string is
     * stored as given.
     */
    public String startDate;
    @BindView(R.id.day_tv)
    public TextView day_tv;
    @BindView(R.id.custom_tv)
    public TextView custom_tv;
    /**
     * Holds the rows shown, in adapter order. The row click listener reads order IDs from it by
     * position. It is replaced by a copy on the first page and extended on later pages.
     */
    public List<TranslateOrderItemModel> orderList = new ArrayList<>();
    /**
     * Page index starting at 1. The value 1 is what makes showOrderList replace rather than
     * append.
     */
    public int pageNum = 1;
    /**
     * Also the test for whether more pages exist: a reply of exactly this many rows keeps
     * load-more enabled.
     */
    public int pageSize = 10;
    /**
     * Status code sent to the presenter as a string. The tabs set it to 1, 2, 3 or 12. For code 2,
     * each received item is also marked with setType(1).
     */
    public int orderStatus = 1;
    /**
     * Request code for the detail screen. onActivityResult compares against this field, not
     * against its parameter of the same name.
     */
    public final int requestCode = 10001;

    /**
     * Handles both a fresh load and an appended page. The choice comes from pageNum, not from
     * anything in the response.
     */
    @Override
    public void showOrderList(BaseListModel<TranslateOrderItemModel> orders) {
        if (pageNum == 1) {
            // The refresh spinner is stopped only on first pages, because a pull triggers
            // loadFirstPage.
            if (srfLayout.isRefreshing()) {
                srfLayout.setRefreshing(false);
            }
            orderList.clear();
            // orderList becomes a copy of this page, holding the same rows in the same order that
            // setList gives the adapter.
            orderList = new ArrayList<>(orders.list);
            // For status 2, each item is marked before it reaches the adapter. The same marking
            // repeats for appended pages below.
            if (orderStatus == 2) {
                for (TranslateOrderItemModel order : orders.list) {
                    order.setType(1);
                }
            }
            adapter.setList(orders.list);
            // An empty first page shows the layout_empty_1 placeholder. An empty later page only
            // ends load-more below.
            if (orders.list.size() == 0) {
                adapter.setEmptyView(R.layout.layout_empty_1);
            }
        } else {
            if (orderStatus == 2) {
                for (TranslateOrderItemModel order : orders.list) {
                    order.setType(1);
                }
            }
            // Later pages are appended to both orderList and the adapter, so positions stay
            // aligned.
            orderList.addAll(orders.list);
            adapter.addData(orders.list);
        }
        // A full page means more rows may exist. With pageSize 10, a 10-row reply keeps load-more
        // on, while 7 or 0 rows end it. A total that is an exact multiple of 10 costs one extra
        // request that returns 0 rows.
        if (orders.list.size() == pageSize) {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            adapter.getLoadMoreModule().loadMoreComplete();
            return;
        }
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        adapter.getLoadMoreModule().loadMoreEnd();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public void initData() {
        // The default range starts at midnight seven calendar days back and ends at the current
        // time, the same range the day chip sets.
        startDate = formatDaysAgo(7) + " 00:00:00";
        endDate = DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss");
        // pageNum is still 1 here, so the reply replaces the list.
        presenter.loadOrderList(pageNum, pageSize, String.valueOf(orderStatus), startDate, endDate);
    }

    /**
     * Wires every control to the shared state. The tabs set orderStatus, and the chips and popup
     * set the dates; each change ends in loadFirstPage, which sends the current values. This
     * method also builds the adapter and its load-more and row-click handlers.
     */
    @Override
    @SuppressLint({"AutoDispose"})
    public void initView() {
        initBackAction();
        calendarPopup = new CalendarPopup(this);
        // throttleFirst lets at most one click per second through each stream, so a quick double
        // tap reloads only once.
        RxView.clicks(wait_pay_lin).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The chosen tab shows its bottom marker and color00FFBD text, while the other
                // three hide their markers and revert to color333333. The next three handlers
                // repeat this pattern with codes 2, 3 and 12.
                orderStatus = 1;
                wait_pay_bottom_tv.setVisibility(View.VISIBLE);
                had_unload_bottom_tv.setVisibility(View.GONE);
                had_pay_bottom_tv.setVisibility(View.GONE);
                pay_fail_bottom_tv.setVisibility(View.GONE);
                wait_pay_tv.setTextColor(getResources().getColor(R.color.color00FFBD));
                had_unload_tv.setTextColor(getResources().getColor(R.color.color333333));
                had_pay_tv.setTextColor(getResources().getColor(R.color.color333333));
                pay_fail_tv.setTextColor(getResources().getColor(R.color.color333333));
                // Reloads from page 1 with the new status and the date range already in place.
                loadFirstPage();
                // Any selection also collapses the date-range row if it is open.
                if (select_day_lin.isShown()) {
                    select_day_lin.setVisibility(View.GONE);
                }
            }
        });
        RxView.clicks(had_unload_lin).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                orderStatus = 2;
                had_unload_bottom_tv.setVisibility(View.VISIBLE);
                wait_pay_bottom_tv.setVisibility(View.GONE);
                had_pay_bottom_tv.setVisibility(View.GONE);
                pay_fail_bottom_tv.setVisibility(View.GONE);
                had_unload_tv.setTextColor(getResources().getColor(R.color.color00FFBD));
                wait_pay_tv.setTextColor(getResources().getColor(R.color.color333333));
                had_pay_tv.setTextColor(getResources().getColor(R.color.color333333));
                pay_fail_tv.setTextColor(getResources().getColor(R.color.color333333));
                loadFirstPage();
                if (select_day_lin.isShown()) {
                    select_day_lin.setVisibility(View.GONE);
                }
            }
        });
        RxView.clicks(had_pay_lin).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                orderStatus = 3;
                had_pay_bottom_tv.setVisibility(View.VISIBLE);
                had_unload_bottom_tv.setVisibility(View.GONE);
                wait_pay_bottom_tv.setVisibility(View.GONE);
                pay_fail_bottom_tv.setVisibility(View.GONE);
                had_pay_tv.setTextColor(getResources().getColor(R.color.color00FFBD));
                wait_pay_tv.setTextColor(getResources().getColor(R.color.color333333));
                had_unload_tv.setTextColor(getResources().getColor(R.color.color333333));
                pay_fail_tv.setTextColor(getResources().getColor(R.color.color333333));
                loadFirstPage();
                if (select_day_lin.isShown()) {
                    select_day_lin.setVisibility(View.GONE);
                }
            }
        });
        RxView.clicks(pay_fail_lin).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                orderStatus = 12;
                pay_fail_bottom_tv.setVisibility(View.VISIBLE);
                had_unload_bottom_tv.setVisibility(View.GONE);
                had_pay_bottom_tv.setVisibility(View.GONE);
                wait_pay_bottom_tv.setVisibility(View.GONE);
                pay_fail_tv.setTextColor(getResources().getColor(R.color.color00FFBD));
                had_unload_tv.setTextColor(getResources().getColor(R.color.color333333));
                had_pay_tv.setTextColor(getResources().getColor(R.color.color333333));
                wait_pay_tv.setTextColor(getResources().getColor(R.color.color333333));
                loadFirstPage();
                if (select_day_lin.isShown()) {
                    select_day_lin.setVisibility(View.GONE);
                }
            }
        });
        RxView.clicks(day_tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                day_tv.setTextColor(getResources().getColor(R.color.color00FFBD));
                month_tv.setTextColor(getResources().getColor(R.color.color1A1A1A));
                custom_tv.setTextColor(getResources().getColor(R.color.color1A1A1A));
                day_tv.setBackgroundResource(R.drawable.shap_order_tag_checked);
                month_tv.setBackgroundResource(R.drawable.shap_order_tag_unchecked);
                custom_tv.setBackgroundResource(R.drawable.shap_order_tag_unchecked);
                // Restores the custom chip's default label, replacing any range shown by an
                // earlier popup selection.
                custom_tv.setText("自定义");
                // Sets the range from midnight seven days back up to now.
                startDate = formatDaysAgo(7) + " 00:00:00";
                endDate = DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss");
                loadFirstPage();
                if (select_day_lin.isShown()) {
                    select_day_lin.setVisibility(View.GONE);
                }
            }
        });
        RxView.clicks(month_tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            @SuppressLint({"CheckResult"})
            public void accept(Object o) throws Exception {
                month_tv.setTextColor(getResources().getColor(R.color.color00FFBD));
                day_tv.setTextColor(getResources().getColor(R.color.color1A1A1A));
                custom_tv.setTextColor(getResources().getColor(R.color.color1A1A1A));
                month_tv.setBackgroundResource(R.drawable.shap_order_tag_checked);
                day_tv.setBackgroundResource(R.drawable.shap_order_tag_unchecked);
                custom_tv.setBackgroundResource(R.drawable.shap_order_tag_unchecked);
                custom_tv.setText("自定义");
                // Sets the range from midnight thirty calendar days back up to now. It covers 30
                // whole days plus today so far.
                startDate = formatDaysAgo(30) + " 00:00:00";
                endDate = DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss");
                loadFirstPage();
                if (select_day_lin.isShown()) {
                    select_day_lin.setVisibility(View.GONE);
                }
            }
        });
        RxView.clicks(custom_tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                custom_tv.setTextColor(getResources().getColor(R.color.color00FFBD));
                month_tv.setTextColor(getResources().getColor(R.color.color1A1A1A));
                day_tv.setTextColor(getResources().getColor(R.color.color1A1A1A));
                custom_tv.setBackgroundResource(R.drawable.shap_order_tag_checked);
                month_tv.setBackgroundResource(R.drawable.shap_order_tag_unchecked);
                day_tv.setBackgroundResource(R.drawable.shap_order_tag_unchecked);
                // Only highlights the chip and opens the popup. The dates and the reload change
                // only when the popup calls onDateRangeSelected.
                calendarPopup.showPopupWindow();
            }
        });
        RxView.clicks(select_day_iv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // isShown is false when the row or any ancestor is hidden, and in that case the
                // row is made visible.
                if (select_day_lin.isShown()) {
                    select_day_lin.setVisibility(View.GONE);
                } else {
                    select_day_lin.setVisibility(View.VISIBLE);
                }
            }
        });
        calendarPopup.setRangeListener(new CalendarPopup.DateRangeListener() {
            @Override
            public void onDateRangeSelected(String startDate, String endDate) {
                // The outer-class qualifier is needed because the parameters shadow the fields of
                // the same names.
                OrderListActivity.this.startDate = startDate;
                OrderListActivity.this.endDate = endDate;
                // Each string is cut before its last space. For values of the form date, space,
                // time, the label reads start date, slash, end date. A string with no space makes
                // lastIndexOf return -1, and substring then throws.
                custom_tv.setText(startDate.substring(0, startDate.lastIndexOf(" ")) + "/" + endDate.substring(0, endDate.lastIndexOf(" ")));
                loadFirstPage();
                if (select_day_lin.isShown()) {
                    select_day_lin.setVisibility(View.GONE);
                }
            }
        });
        srfLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        srfLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull resets to page 1. showOrderList stops the spinner when that reply
                // arrives.
                loadFirstPage();
            }
        });
        list_rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts on the current orderList instance. Later rows reach it only through
        // setList and addData.
        adapter = new OrderListAdapter(orderList);
        list_rv.setAdapter(adapter);
        // pageNum advances before the request, so showOrderList sees a number above 1 and appends.
        // The current status and range are sent unchanged.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNum++;
                presenter.loadOrderList(pageNum, pageSize, String.valueOf(orderStatus), startDate, endDate);
            }
        });
        // Only these two child IDs raise onItemChildClick, so taps elsewhere in a row are not
        // routed here.
        adapter.addChildClickViewIds(R.id.itemDetailLay, R.id.poundTv);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int id = view.getId();
                if (id == R.id.itemDetailLay) {
                    Intent intent = new Intent(OrderListActivity.this, OrderDetailActivity.class);
                    // The order ID is read from orderList at the adapter position. This works
                    // because both lists hold the rows in the same order.
                    intent.putExtra("ORDERID", orderList.get(position).getId());
                    // Started for a result, so a RESULT_OK return reloads the list in
                    // onActivityResult.
                    startActivityForResult(intent, requestCode);
                } else if (id == R.id.poundTv) {
                    // The pound screen opens only when the item's isWhetherUploadPound is true.
                    // Otherwise a toast is shown and nothing starts.
                    if (!((TranslateOrderItemModel) adapter.getItem(position)).isWhetherUploadPound()) {
                        ToastUtils.showSafely("当前磅单未上传");
                        return;
                    }
                    Intent intent = new Intent(OrderListActivity.this, PoundDetailActivity.class);
                    intent.putExtra("ORDERID", orderList.get(position).getId());
                    // Started without a result, so returning from this screen does not reload the
                    // list.
                    startActivity(intent);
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
     * Returns the date that many calendar days before today as yyyy-MM-dd, with no time part.
     * Callers append 00:00:00 themselves.
     */
    public final String formatDaysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        // A lenient Calendar carries values below 1 into the previous year. On day 3, minus 7
        // gives -4, which lands in late December of the year before.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - days);
        // SimpleDateFormat formats in the default time zone, the same one Calendar.getInstance
        // used, so the date is not shifted.
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /**
     * pageNum must be reset before the request, because showOrderList decides between replace and
     * append from it. Without the reset, a refresh would append to the old list.
     */
    public final void loadFirstPage() {
        pageNum = 1;
        // Status and dates are read from the fields at call time, so callers must update those
        // fields before calling this method.
        presenter.loadOrderList(1, pageSize, String.valueOf(orderStatus), startDate, endDate);
    }
}
