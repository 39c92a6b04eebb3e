/*
 * Shows the app's release history in a RecyclerView as version groups, each holding its releases.
 * The data is built locally in code, so no presenter or request is involved. initView creates the
 * adapter, and initData fills it, so initView has to run before initData; otherwise
 * adapter.setList would be called on a null field.
 */
package com.obvelix.driver.module.aboutus;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obvelix.driver.R;
import com.obvelix.driver.adapter.AboutUsAdapter;
import com.obvelix.driver.base.BaseActivity;
import com.obvelix.driver.base.BasePresenter;
import com.obvelix.driver.bean.local.VersionContentModel;
import com.obvelix.driver.bean.local.VersionTitleModel;

import java.util.ArrayList;
import java.util.List;

public class AboutusActivity extends BaseActivity {

    /**
     * Assigned by AboutusActivity_ViewBinding from the view with id list_rv, and set back to null
     * by its unbind.
     */
    @BindView(R.id.list_rv)
    public RecyclerView list_rv;

    /* 适配器 */
    public AboutUsAdapter adapter;

    /*-------------------------------   Data   -------------------------------*/

    public List<VersionTitleModel> titleList = new ArrayList<>();

    /**
     * The layout returned here must contain a RecyclerView with id list_rv, or the binding step
     * fails.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_aboutus;
    }

    /**
     * Builds six version groups, newest first, and each group lists its own releases newest first.
     * The order the groups are added to titleList is the order they are shown.
     */
    @Override
    public void initData() {
        // 标题1
        VersionTitleModel titleModel1 = new VersionTitleModel();
        titleModel1.setTitleStr("v6.0");
        List<VersionContentModel> contentList1 = new ArrayList<>();
        // VersionContentModel takes the release name first and its date label second.
        contentList1.add(new VersionContentModel("v6.0.6", "2021年6月16日"));
        contentList1.add(new VersionContentModel("v6.0.5", "2021年5月20日"));
        contentList1.add(new VersionContentModel("v6.0.4", "2021年4月29日"));
        contentList1.add(new VersionContentModel("v6.0.3", "2021年4月26日"));
        contentList1.add(new VersionContentModel("v6.0.2", "2021年4月15日"));
        contentList1.add(new VersionContentModel("v6.0.1", "2021年3月19日"));
        contentList1.add(new VersionContentModel("v6.0.0", "2021年2月22日"));
        titleModel1.setContentList(contentList1);
        // The first group is the only one that starts expanded, so the screen opens showing the
        // newest releases while the five older groups stay collapsed.
        titleModel1.setExpanded(true);
        // 标题2
        VersionTitleModel titleModel2 = new VersionTitleModel();
        titleModel2.setTitleStr("v5.0");
        List<VersionContentModel> contentList2 = new ArrayList<>();
        contentList2.add(new VersionContentModel("v5.0.11", "2020年12月25日"));
        contentList2.add(new VersionContentModel("v5.0.10", "2020年12月21日"));
        contentList2.add(new VersionContentModel("v5.0.9", "2020年12月17日"));
        contentList2.add(new VersionContentModel("v5.0.8", "2020年12月07日"));
        contentList2.add(new VersionContentModel("v5.0.7", "2020年12月03日"));
        contentList2.add(new VersionContentModel("v5.0.6", "2020年11月26日"));
        contentList2.add(new VersionContentModel("v5.0.5", "2020年11月13日"));
        contentList2.add(new VersionContentModel("v5.0.4", "2020年11月10日"));
        contentList2.add(new VersionContentModel("v5.0.3", "2020年10月30日"));
        contentList2.add(new VersionContentModel("v5.0.2", "2020年10月24日"));
        contentList2.add(new VersionContentModel("v5.0.1", "2020年10月19日"));
        contentList2.add(new VersionContentModel("v5.0.0", "2020年10月08日"));
        titleModel2.setContentList(contentList2);
        titleModel2.setExpanded(false);
        // 标题3
        VersionTitleModel titleModel3 = new VersionTitleModel();
        titleModel3.setTitleStr("v4.0");
        List<VersionContentModel> contentList3 = new ArrayList<>();
        // The v4.0 group also holds v4.1.x releases, so the group title gives the major number
        // rather than an exact release.
        contentList3.add(new VersionContentModel("v4.1.5", "2020年9月07日"));
        contentList3.add(new VersionContentModel("v4.1.4", "2020年8月24日"));
        contentList3.add(new VersionContentModel("v4.1.3", "2020年8月19日"));
        contentList3.add(new VersionContentModel("v4.1.2", "2020年8月14日"));
        contentList3.add(new VersionContentModel("v4.1.1", "2020年8月10日"));
        contentList3.add(new VersionContentModel("v4.0.0", "2020年7月31日"));
        titleModel3.setContentList(contentList3);
        titleModel3.setExpanded(false);
        // 标题4
        VersionTitleModel titleModel4 = new VersionTitleModel();
        titleModel4.setTitleStr("v3.0");
        List<VersionContentModel> contentList4 = new ArrayList<>();
        // From this group down, release names have two parts, such as v3.8, instead of three.
        contentList4.add(new VersionContentModel("v3.8", "2019年12月3日"));
        contentList4.add(new VersionContentModel("v3.7", "2019年11月15日"));
        contentList4.add(new VersionContentModel("v3.6", "2019年10月3日"));
        contentList4.add(new VersionContentModel("v3.5", "2019年9月21日"));
        contentList4.add(new VersionContentModel("v3.4", "2019年8月11日"));
        contentList4.add(new VersionContentModel("v3.3", "2019年7月14日"));
        contentList4.add(new VersionContentModel("v3.2", "2019年6月16日"));
        contentList4.add(new VersionContentModel("v3.1", "2019年5月6日"));
        contentList4.add(new VersionContentModel("v3.0", "2019年3月5日"));
        titleModel4.setContentList(contentList4);
        titleModel4.setExpanded(false);
        // 标题5
        VersionTitleModel titleModel5 = new VersionTitleModel();
        titleModel5.setTitleStr("v2.0");
        List<VersionContentModel> contentList5 = new ArrayList<>();
        // A group may hold a single entry, as this one does.
        contentList5.add(new VersionContentModel("v2.0", "2018年12月26日"));
        titleModel5.setContentList(contentList5);
        titleModel5.setExpanded(false);
        // 标题6
        VersionTitleModel titleModel6 = new VersionTitleModel();
        titleModel6.setTitleStr("v1.0");
        List<VersionContentModel> contentList6 = new ArrayList<>();
        contentList6.add(new VersionContentModel("v1.1", "2018年7月8日"));
        contentList6.add(new VersionContentModel("v1.0", "2018年6月5日"));
        titleModel6.setContentList(contentList6);
        titleModel6.setExpanded(false);

        titleList.add(titleModel1);
        titleList.add(titleModel2);
        titleList.add(titleModel3);
        titleList.add(titleModel4);
        titleList.add(titleModel5);
        titleList.add(titleModel6);
        // Needs the adapter created in initView; setList receives the titleList field itself.
        adapter.setList(titleList);
    }

    @Override
    public void initView() {
        // The back action and title are set before the list so the title bar is ready even while
        // the list is still empty.
        initBackAction();
        setSelfTitle("关于我们");
        list_rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built here rather than in a field initializer because it is constructed
        // from this activity, and it must exist before initData runs.
        adapter = new AboutUsAdapter(this);
        list_rv.setAdapter(adapter);
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns null because this screen sends no requests.
        return null;
    }

}
