/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more. initView connects
 * the refresh gesture and the adapter's load-more hook to the presenter, then requests page 1. The
 * presenter answers through showMyMessages or showMessageError. The shared page counter decides
 * whether a result replaces the list (page 1) or is appended to it. A page shorter than pageSize
 * switches load-more off.
 */
package com.obvelix.driver.module.message;

import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.obvelix.driver.R;
import com.obvelix.driver.adapter.MessageAdapter;
import com.obvelix.driver.base.BaseActivity;
import com.obvelix.driver.bean.remote.MyMessageModel;

import d.k.a.b.message.MessagePresenter;
import d.k.a.b.message.MessageView;

import app.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity<MessagePresenter> implements MessageView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_motorcade;
    }

    @Override
    public void initData() {
    }

    @BindView(R.id.cy_message)
    public SwipeRefreshLayout srfLayout;
    @BindView(R.id.list_rv)
    public RecyclerView list_rv;

    /**
     * Next page to request. loadFirstPage resets it to 1, and the load-more listener raises it
     * before each request; showMessageError lowers it again when that page fails.
     */
    public int page = 1;
    public int pageSize = 10;
    public List<MyMessageModel> messages = new ArrayList<>();
    public MessageAdapter adapter;
    /**
     * Type code passed unchanged to every loadMyMessages call.
     */
    public int messageType = 5;

    @Override
    public void showMyMessages(List<MyMessageModel> myMessages) {
        // Page 1 comes from the first load or a pull-to-refresh, so the old list is replaced and
        // the refresh spinner is stopped.
        if (page == 1) {
            if (srfLayout.isRefreshing()) {
                srfLayout.setRefreshing(false);
            }
            messages.clear();
            messages = new ArrayList<>(myMessages);
            adapter.setList(messages);
            // An empty first page shows the empty view instead of a blank list.
            if (myMessages.size() == 0) {
                adapter.setEmptyView(R.layout.qmui_empty_view);
            }
        } else {
            messages.addAll(myMessages);
            adapter.addData(myMessages);
        }
        // A full page means more may exist. With pageSize 10, a result of 10 items keeps load-more
        // on, while 7 or 0 items calls loadMoreEnd and turns it off.
        if (myMessages.size() == pageSize) {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            adapter.getLoadMoreModule().loadMoreComplete();
        } else {
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void showMessageError(String error) {
        ToastUtils.showSafely(error);
        // The spinner stops, and a failed load-more page is asked for again on the next load-more.
        srfLayout.setRefreshing(false);
        if (page > 1) {
            page--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    public final void loadFirstPage() {
        page = 1;
        presenter.loadMyMessages(messageType, page, pageSize);
    }

    @Override
    public void initView() {
        setSelfTitle("消息");
        initBackAction();
        srfLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        srfLayout.setOnRefreshListener(this::loadFirstPage);
        list_rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter(messages, this);
        list_rv.setAdapter(adapter);
        // page is raised before the request, so the presenter receives 2, then 3, and so on.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            presenter.loadMyMessages(messageType, page, pageSize);
        });
        // Runs after the adapter is created and set, because showMyMessages calls into the
        // adapter.
        loadFirstPage();
    }
}
