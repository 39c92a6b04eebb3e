/*
 * Shows a paged history of suggestion items, with pull-to-refresh and load-more; tapping a row
 * opens a detail screen. initView wires the refresh, click and load-more listeners, then asks the
 * presenter for page 1. The presenter answers through showList or showListError. pageNum is shared
 * state: a refresh resets it to 1, load-more raises it before the request, and showListError
 * lowers it after a failed later page. showList uses pageNum to decide whether a result replaces
 * or extends the rows, and uses the page size to decide whether more pages may follow.
 */
package com.obvelix.driver.module.suggest;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.obvelix.driver.R;
import com.obvelix.driver.adapter.SuggestHistoryAdapter;
import com.obvelix.driver.base.BaseFragment;
import com.obvelix.driver.bean.remote.SuggestItemModel;

import app.common.ToastUtils;

import d.k.a.b.feedback.SuggestListPresenter;
import d.k.a.b.feedback.SuggestListView;

import java.util.ArrayList;
import java.util.List;

public class SuggestHistoryFrag extends BaseFragment<SuggestListPresenter> implements SuggestListView {
    @BindView(R.id.srfLayout)
    public SwipeRefreshLayout srfLayout;
    @BindView(R.id.list_rv)
    public RecyclerView list_rv;

    public SuggestHistoryAdapter adapter;
    /**
     * Mirrors the rows the adapter shows, so the click listener can look up an item by position.
     */
    public List<SuggestItemModel> items=new ArrayList<>();
    /**
     * 1-based number of the page the latest request asked for.
     */
    public int pageNum=1;
    /**
     * A page shorter than this marks the last page in showList.
     */
    public int pageSize=10;
    @Override
    public void setDefaultFragmentTitle(String title) {

    }



    @Override
    public void showList(List<SuggestItemModel> datas) {
        // Page 1 comes from the first load or from a pull-to-refresh. It replaces everything shown
        // and ends the refresh spinner.
        if (pageNum==1){
            if (srfLayout.isRefreshing()){
                srfLayout.setRefreshing(false);
            }
            items.clear();
            items=new ArrayList<>(datas);
            adapter.setList(items);
            // An empty first page shows the empty layout instead of rows.
            if (datas.size()==0){
                adapter.setEmptyView(R.layout.default_empty_view_layout);
            }
        }else {
            // Later pages go onto the end of items and of the adapter in the same order, so
            // positions stay aligned for the click listener.
            items.addAll(datas);
            adapter.addData(datas);
        }

        // A full page means another may follow. With pageSize 10, a page of 10 rows re-arms
        // load-more, while 7 rows end paging with loadMoreEnd.
        if (datas.size()==pageSize){
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            adapter.getLoadMoreModule().loadMoreComplete();
        }else {
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_refresh_list_layout;
    }

    @Override
    public void initView() {

        srfLayout.setColorSchemeColors(Color.rgb(47,223,189));
        srfLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes showList clear the rows already shown instead of
                // appending.
                pageNum =1;
                presenter.loadHistory(pageNum,pageSize);
            }
        });
        list_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter=new SuggestHistoryAdapter(items,getActivity());
        list_rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent=new Intent(getActivity(), SuggestDetailActivity.class);
                // position indexes items, which matches the adapter's rows as long as showList has
                // updated both.
                intent.putExtra("EXTRADATA",items.get(position).getItem_id());
                startActivity(intent);
            }
        });

        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNum is raised before the request; showListError lowers it again if that page
                // fails.
                pageNum++;
                presenter.loadHistory(pageNum,pageSize);
            }
        });

        // The first page is requested only after the adapter exists, because showList writes into
        // it.
        pageNum =1;
        presenter.loadHistory(pageNum,pageSize);
    }

    @Override
    public void initData() {

    }

    @Override
    public SuggestListPresenter createPresenter() {
        // The presenter gets this fragment as its view and reports back through showList or
        // showListError.
        return new SuggestListPresenter(this);
    }

    @Override
    public void showListError(String msg) {
        ToastUtils.showSafely(msg);
        // The spinner stops, and a failed load-more page is asked for again on the next load-more.
        srfLayout.setRefreshing(false);
        // Example: pages 1 and 2 are loaded and load-more asks for 3. On failure pageNum falls
        // back to 2, so the next load-more asks for 3 again. Page 1 needs no rollback because a
        // refresh sets 1 anyway.
        if (pageNum > 1) {
            pageNum--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }
}
