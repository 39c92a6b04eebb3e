/*
 * Shows the driver's freight orders as a paged, pull-to-refresh list, filtered by one of three
 * payment-status tabs and a date range. Each tab or range click updates the shared fields type,
 * startDate and endDate, then calls reload, which resets page to 1 and asks OrderListPresenter for
 * the first page. The presenter answers through showOrderList, which replaces the list when page
 * is 1 and appends otherwise. Scrolling to the end raises page and requests the next page with the
 * same filters. So each request must read the filter fields as they stand when it is sent.
 */
package com.obvelix.driver.module.freight;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.obvelix.driver.R;
import com.obvelix.driver.adapter.FreightAdapter;
import com.obvelix.driver.base.BaseActivity;
import com.obvelix.driver.bean.remote.BaseListModel;
import com.obvelix.driver.bean.remote.TranslateOrderItemModel;
import com.obvelix.driver.module.statement.StatementActivity;
import com.obvelix.driver.popup.CalendarPopup;

import app.common.DateUtils;
import app.order.list.OrderListPresenter;
import app.order.list.OrderListView;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the OrderListView for OrderListPresenter, which is built in createPresenter and reached
 * through the presenter field of BaseActivity.
 */
public class FreightActivity extends BaseActivity<OrderListPresenter> implements OrderListView {
    @BindView(R.id.wait_pay_lin)
    public LinearLayout wait_pay_lin;
    @BindView(R.id.wait_pay_tv)
    public TextView wait_pay_tv;
    @BindView(R.id.wait_pay_bottom_tv)
    public TextView wait_pay_bottom_tv;
    @BindView(R.id.had_pay_lin)
    public LinearLayout had_pay_lin;
    @BindView(R.id.had_pay_tv)
    public TextView had_pay_tv;
    @BindView(R.id.had_pay_bottom_tv)
    public TextView had_pay_bottom_tv;
    @BindView(R.id.pay_fail_lin)
    public LinearLayout pay_fail_lin;
    @BindView(R.id.pay_fail_tv)
    public TextView pay_fail_tv;
    @BindView(R.id.pay_fail_bottom_tv)
    public TextView pay_fail_bottom_tv;//交易失败
    @BindView(R.id.day_tv)
    public TextView day_tv;
    @BindView(R.id.month_tv)
    public TextView month_tv;
    @BindView(R.id.custom_tv)
    public TextView custom_tv;
    @BindView(R.id.srfLayout)
    public SwipeRefreshLayout srfLayout;
    @BindView(R.id.list_rv)
    public RecyclerView list_rv;
    @BindView(R.id.select_day_iv)
    public ImageView select_day_iv;
    @BindView(R.id.select_day_lin)
    public LinearLayout select_day_lin;

    public FreightAdapter adapter;

    /**
     * Status code sent to the presenter as a string: the tab handlers set 7, 10 or 9.
     */
    public int type=7;//订单类型，默认为7待支付
    /**
     * Kept beside the adapter so that item-child clicks can look up an order by its row position.
     */
    public List<TranslateOrderItemModel> orderList = new ArrayList<>();

    /**
     * One-based page number; reload sets it back to 1, and load-more raises it by one before each
     * request.
     */
    public int page = 1;
    /**
     * Rows asked for per request; it is also the test in showOrderList for whether another page
     * may exist.
     */
    public int pageSize = 10;

    /**
     * Range bounds in "yyyy-MM-dd HH:mm:ss" form, sent unchanged with every request until a range
     * click or date pick replaces them.
     */
    public String startDate;
    public String endDate;

    public CalendarPopup datePopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_freight;
    }

    @Override
    public void initData() {
        //默认近1周
        startDate = daysAgoDate(7)+" 00:00:00";
        endDate = DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss");
        presenter.loadOrderList(page, pageSize, String.valueOf(type), startDate,endDate);

    }

    /**
     * 返回n天前的日期
     */
    public final String daysAgoDate(int day) {
        //获取当前系统日期
        Calendar c = Calendar.getInstance();
        //设置时间
        c.set(Calendar.DAY_OF_YEAR, c.get(Calendar.DAY_OF_YEAR) - day);
        //将时间转换成Date类型
        Date date = c.getTime();
        // The day is moved by subtracting from DAY_OF_YEAR, and the lenient default Calendar rolls
        // a zero or negative result back into the previous year: day 5 minus 7 gives a date in
        // late December.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    @SuppressLint("AutoDispose")
    @Override
    public void initView() {
        initBackAction();
        //日历控件
        datePopup = new CalendarPopup(this);

        //待支付
        RxView.clicks(wait_pay_lin)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Each tab handler uses the same pattern: store the code, underline only
                        // its own tab, highlight its title, then refetch from page 1.
                        // throttleFirst drops any further clicks within one second of the first.
                        type=7;
                        wait_pay_bottom_tv.setVisibility(View.VISIBLE);
                        had_pay_bottom_tv.setVisibility(View.GONE);
                        pay_fail_bottom_tv.setVisibility(View.GONE);
                        wait_pay_tv.setTextColor(getResources().getColor(R.color.color4caaef));
                        had_pay_tv.setTextColor(getResources().getColor(R.color.color333));
                        pay_fail_tv.setTextColor(getResources().getColor(R.color.color333));
                        // The request is sent before the date panel is hidden, and it keeps the
                        // current date range, so switching tabs never resets the dates.
                        reload();
                        if (select_day_lin.isShown()){
                            select_day_lin.setVisibility(View.GONE);
                        }
                    }
                });
        //已支付
        RxView.clicks(had_pay_lin)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Same steps as the pending tab, with status code 10.
                        type=10;
                        had_pay_bottom_tv.setVisibility(View.VISIBLE);
                        wait_pay_bottom_tv.setVisibility(View.GONE);
                        pay_fail_bottom_tv.setVisibility(View.GONE);
                        had_pay_tv.setTextColor(getResources().getColor(R.color.color4caaef));
                        wait_pay_tv.setTextColor(getResources().getColor(R.color.color333));
                        pay_fail_tv.setTextColor(getResources().getColor(R.color.color333));
                        reload();
                        if (select_day_lin.isShown()){
                            select_day_lin.setVisibility(View.GONE);
                        }
                    }
                });
        //交易失败
        RxView.clicks(pay_fail_lin)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Same steps again, with status code 9.
                        type=9;
                        pay_fail_bottom_tv.setVisibility(View.VISIBLE);
                        had_pay_bottom_tv.setVisibility(View.GONE);
                        wait_pay_bottom_tv.setVisibility(View.GONE);
                        pay_fail_tv.setTextColor(getResources().getColor(R.color.color4caaef));
                        had_pay_tv.setTextColor(getResources().getColor(R.color.color333));
                        wait_pay_tv.setTextColor(getResources().getColor(R.color.color333));
                        reload();
                        if (select_day_lin.isShown()){
                            select_day_lin.setVisibility(View.GONE);
                        }
                    }
                });

        //近1周
        RxView.clicks(day_tv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                        day_tv.setTextColor(getResources().getColor(R.color.color4caaef));
                        month_tv.setTextColor(getResources().getColor(R.color.color666));
                        custom_tv.setTextColor(getResources().getColor(R.color.color666));
                        day_tv.setBackgroundResource(R.drawable.rectangle_corner5dp_brown);
                        month_tv.setBackgroundResource(R.drawable.rectangle_corner5dp_stroke666_4caaef);
                        custom_tv.setBackgroundResource(R.drawable.rectangle_corner5dp_stroke666_4caaef);
                        // Restores the custom button's plain label, which onDateRangeSelected had
                        // replaced with the chosen range.
                        custom_tv.setText("自定义");

                        // The range is rebuilt from the current time on every click, so clicking
                        // again later moves its end forward.
                        startDate=daysAgoDate(7)+" 00:00:00";
                        endDate = DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss");
                        reload();
                        if (select_day_lin.isShown()){
                            select_day_lin.setVisibility(View.GONE);
                        }
                    }
                });

        //近1月
        RxView.clicks(month_tv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void accept(Object o) throws Exception {
                        month_tv.setTextColor(getResources().getColor(R.color.color4caaef));
                        day_tv.setTextColor(getResources().getColor(R.color.color666));
                        custom_tv.setTextColor(getResources().getColor(R.color.color666));
                        month_tv.setBackgroundResource(R.drawable.rectangle_corner5dp_brown);
                        day_tv.setBackgroundResource(R.drawable.rectangle_corner5dp_stroke666_4caaef);
                        custom_tv.setBackgroundResource(R.drawable.rectangle_corner5dp_stroke666_4caaef);
                        custom_tv.setText("自定义");

                        // Same as the week button, but the start goes back 30 days.
                        startDate = daysAgoDate(30)+" 00:00:00";
                        endDate = DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss");
                        reload();

                        if (select_day_lin.isShown()){
                            select_day_lin.setVisibility(View.GONE);
                        }
                    }
                });

        //自定义时间
        RxView.clicks(custom_tv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Only the button styling changes here; the dates and the list stay as
                        // they were until a range is picked in the popup and onDateRangeSelected
                        // calls reload.
                        custom_tv.setTextColor(getResources().getColor(R.color.color4caaef));
                        month_tv.setTextColor(getResources().getColor(R.color.color666));
                        day_tv.setTextColor(getResources().getColor(R.color.color666));
                        custom_tv.setBackgroundResource(R.drawable.rectangle_corner5dp_brown);
                        month_tv.setBackgroundResource(R.drawable.rectangle_corner5dp_stroke666_4caaef);
                        day_tv.setBackgroundResource(R.drawable.rectangle_corner5dp_stroke666_4caaef);

                        //弹出日历控件
                        datePopup.showPopupWindow();
                    }
                });

        //控制时间选择器显隐
        RxView.clicks(select_day_iv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Toggles the date-range panel; the tab, range and date-pick handlers also
                        // close it after they reload.
                        if (select_day_lin.isShown()){
                            select_day_lin.setVisibility(View.GONE);
                        }else{
                            select_day_lin.setVisibility(View.VISIBLE);
                        }
                    }
                });

        //日历监听
        datePopup.setRangeListener(new CalendarPopup.DateRangeListener() {
            @Override
            public void onDateRangeSelected(String start, String end) {
                // The popup's strings are stored as they arrive and passed straight to the
                // presenter.
                startDate = start;
                endDate = end;

                // Each string must contain a space, or lastIndexOf returns -1 and substring
                // throws; for the "date time" shape used elsewhere, only the date part is shown,
                // joined by a slash.
                custom_tv.setText(start.substring(0,start.lastIndexOf(" ")) +
                        "/" +end.substring(0,end.lastIndexOf(" ")));
                reload();

                if (select_day_lin.isShown()){
                    select_day_lin.setVisibility(View.GONE);
                }
            }
        });

        /*************** 列表 ****************/
        srfLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // A pull-to-refresh gesture keeps the current tab and range and refetches from page 1;
        // showOrderList stops the spinner when that first page arrives.
        srfLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });

        list_rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FreightAdapter(orderList, this);
        list_rv.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is raised before the request is sent, so showOrderList sees a value above 1
                // and appends the result.
                page++;
                presenter.loadOrderList(page, pageSize,String.valueOf(type), startDate,endDate);
            }
        });
        // Only taps on statement_tv inside a row reach the listener below.
        adapter.addChildClickViewIds(R.id.statement_tv);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter,
                                         @NonNull View view, int position) {
                Intent intent = new Intent(FreightActivity.this, StatementActivity.class);
                // The id and unload time of the tapped row are passed to StatementActivity under
                // these two keys.
                intent.putExtra("ORDERID",orderList.get(position).getId());
                intent.putExtra("UNLOAD_TIME",orderList.get(position).getUnloadedAt());
                startActivity(intent);
            }
        });
    }

    @Override
    public OrderListPresenter createPresenter() {
        return new OrderListPresenter(this);
    }

    @Override
    public void showOrderList(BaseListModel<TranslateOrderItemModel> listModel) {

        // A first-page result replaces everything shown, whether it came from a tab, range,
        // refresh or initial load.
        if (page == 1) {//第一页，清空订单列表
            if (srfLayout.isRefreshing()) {//刷新
                srfLayout.setRefreshing(false);
            }

            orderList.clear();
            // orderList becomes a new copy of the result, while the adapter receives
            // listModel.list itself.
            this.orderList=new ArrayList<>(listModel.list);
            if (type == 2) {//类型为2时，订单状态改为1
                for (TranslateOrderItemModel bean : listModel.list) {
                    bean.setType(1);
                }
            }

            adapter.setList(listModel.list);
            // An empty first page shows empty_view_layout inside the list.
            if (listModel.list.size() == 0){
                adapter.setEmptyView(R.layout.empty_view_layout);
            }
        } else {
            if (type == 2) {//类型为2时，订单状态改为1
                for (TranslateOrderItemModel bean : listModel.list) {
                    bean.setType(1);
                }
            }
            orderList.addAll(listModel.list);
            adapter.addData(listModel.list);
        }

        // A full page suggests more rows may follow: with pageSize 10, a result of 10 rows keeps
        // load-more on, while 7 rows ends it and stops further page requests.
        if (listModel.list.size() == pageSize) {//有可能有下一页，开启上拉加载
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            adapter.getLoadMoreModule().loadMoreComplete();
        } else {//没有了下一页，关闭上拉加载
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    public final void reload() {
        // Resetting page first makes showOrderList treat the reply as a fresh list and not append
        // it.
        page = 1;
        presenter.loadOrderList(page, pageSize,String.valueOf(type),startDate,endDate);
    }
}
