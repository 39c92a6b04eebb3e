/*
 * Shows the driver's motorcade membership and lets them apply to join it and choose whether they
 * allow being added to motorcades. Each onResume asks the presenter for the current state.
 * showMotorcadeState then either fills a one-row list with the captain's info or shows the
 * no-motorcade prompt, and that prompt opens AddMotorcadeActivity. The allow switch sends a new
 * join state through the presenter. The success and error callbacks either write the stored
 * JOINMOTORCADESTATE value or restore the switch from it, so the switch, its label and the stored
 * value stay in step.
 */
package com.obvelix.driver.module.motorcade;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.obvelix.driver.R;
import com.obvelix.driver.adapter.MotorcadeManageAdapter;
import com.obvelix.driver.base.BaseActivity;
import com.obvelix.driver.bean.remote.DriverIsMotorcadeStateModel;
import com.obvelix.driver.bean.remote.MotorcadeSearchModel;

import app.common.ToastUtils;

import d.k.a.b.motorcade.MotorcadeStatePresenter;
import d.k.a.b.motorcade.MotorcadeStateView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MotorcadeManageActivity extends BaseActivity<MotorcadeStatePresenter> implements MotorcadeStateView {
    @BindView(R.id.no_motoecade_lin)
    LinearLayout no_motoecade_lin;
    @BindView(R.id.list_rv)
    RecyclerView list_rv;
    @BindView(R.id.data_lin)
    LinearLayout data_lin;
    @BindView(R.id.join_tv)
    TextView join_tv;
    @BindView(R.id.switch_btn)
    Switch switch_btn;
    @BindView(R.id.allow_tv)
    TextView allow_tv;

    /**
     * The same list object is handed to the adapter in initView, so what showMotorcadeState clears
     * and refills is exactly what the adapter shows and what item clicks index into.
     */
    private List<MotorcadeSearchModel> motorcadeList = new ArrayList<>();

    private MotorcadeManageAdapter adapter;

    private View emptyView;

    private boolean noMotorcade = true;

    /**
     * Set only by showMotorcadeState from the state query, so the join button sends nothing while
     * it is still null or empty.
     */
    private String captainId;

    /**
     * While true, the next checked-change event only clears this flag and sends nothing to the
     * server: the change initData fires when it restores a checked switch, or onJoinStateError
     * when it reverts one.
     */
    private boolean skipToggle = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_motorcade_manage;
    }

    @Override
    public MotorcadeStatePresenter createPresenter() {
        return new MotorcadeStatePresenter(this);
    }

    @Override
    public void initData() {
        // Stored 1 maps to an unchecked switch and any other value to checked. A missing key reads
        // as 1, so with no saved value the switch starts unchecked.
        if (mmkv.decodeInt("JOINMOTORCADESTATE", 1) == 1) {
            switch_btn.setChecked(false);
            skipToggle = false;
        } else {
            switch_btn.setChecked(true);
            skipToggle = false;
        }
    }

    @SuppressLint("AutoDispose")
    @Override
    public void initView() {
        initBackAction();
        setSelfTitle("我的车队");
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_motorcade, null);
        list_rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MotorcadeManageAdapter(motorcadeList, this);
        list_rv.setAdapter(adapter);
        adapter.setUseEmpty(true);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(MotorcadeManageActivity.this, MotorcadeDetailActivity.class);
                // position indexes motorcadeList, which holds at most the one captain row, and the
                // detail screen receives that captain's phone as EXTRADATA.
                intent.putExtra("EXTRADATA", motorcadeList.get(position).getPhone());
                startActivity(intent);
            }
        });
        // throttleFirst passes the first tap and drops further taps for one second, so a double
        // tap sends a single application.
        RxView.clicks(join_tv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (!TextUtils.isEmpty(captainId)) {
                            presenter.applyDriver(captainId);
                        }
                    }
                });
        RxView.clicks(no_motoecade_lin).
                throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(MotorcadeManageActivity.this,
                                AddMotorcadeActivity.class);
                        startActivity(intent);
                    }
                });
        switch_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The first change after the saved state was restored is not sent to the server
                if (skipToggle) {
                    skipToggle = false;
                } else {
                    // When USERSTATE is false, only the not-verified toast appears and no request
                    // is sent; the label below is updated in every branch regardless.
                    if (mmkv.decodeBool("USERSTATE")) {
                        // Checked sends joinState 0 and unchecked sends 1, the same mapping
                        // initData and the callbacks use for JOINMOTORCADESTATE.
                        if (isChecked) {
                            sendJoinState(0);
                        } else {
                            sendJoinState(1);
                        }
                    } else {
                        ToastUtils.showSafely("您尚未实名认证");
                    }
                }
                allow_tv.setText(isChecked ? "允许" : "不允许");
            }
        });
    }

    private void sendJoinState(int joinState) {
        presenter.updateJoinState(mmkv.decodeString("USERID"), joinState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The state is queried on every resume, not just once, so returning from
        // AddMotorcadeActivity or the detail screen shows the current membership.
        presenter.queryMotorcadeState(mmkv.decodeString("USERID"));
    }

    @Override
    public void showMotorcadeState(DriverIsMotorcadeStateModel stateModel) {
        // A null model means the driver has no motorcade, so only the prompt is shown and the list
        // is left as it was.
        if (stateModel != null) {
            no_motoecade_lin.setVisibility(View.GONE);
            data_lin.setVisibility(View.VISIBLE);
            noMotorcade = false;
            captainId = stateModel.getCaptainId();
            // The apply button is offered while this driver has not applied (is_join 3).
            join_tv.setVisibility(stateModel.getIsJoin() == 3 ? View.VISIBLE : View.GONE);
            // The captain row is the server's captain_info with a driver-info part built from this
            // driver's join flag and creation time, so the adapter gets both in one
            // MotorcadeSearchModel.
            MotorcadeSearchModel.DriverInfoBean driverInfoBean = new MotorcadeSearchModel.DriverInfoBean();
            driverInfoBean.setIs_join(stateModel.getIsJoin());
            driverInfoBean.setJoin_time(stateModel.getCreatedAt());
            MotorcadeSearchModel captainInfo = stateModel.getCaptain_info();
            captainInfo.setDriverInfo(driverInfoBean);
            motorcadeList.clear();
            motorcadeList.add(captainInfo);
            adapter.setList(motorcadeList);
        } else {
            no_motoecade_lin.setVisibility(View.VISIBLE);
            data_lin.setVisibility(View.GONE);
        }
    }

    @Override
    public void showStateError(String errorInfo) {
        no_motoecade_lin.setVisibility(View.VISIBLE);
        data_lin.setVisibility(View.GONE);
        noMotorcade = true;
    }

    @Override
    public void onApplySuccess() {
        // The button is hidden after a successful application so the same captain is not applied
        // to again from this screen.
        join_tv.setVisibility(View.GONE);
        ToastUtils.showSafely("申请成功，请等待车队长审核");
    }

    @Override
    public void onApplyError(String errorInfo) {
        ToastUtils.showSafely(errorInfo);
    }

    @Override
    public void onJoinStateSuccess(int state) {
        ToastUtils.showSafely("设置成功");
        // state is the value that was sent: 1 stores unchecked and 0 stores checked. Setting the
        // switch to the position the user already chose fires no new change event, because
        // CompoundButton notifies only on an actual change.
        if (state == 1) {
            switch_btn.setChecked(false);
            mmkv.encode("JOINMOTORCADESTATE", 1);
        } else {
            switch_btn.setChecked(true);
            mmkv.encode("JOINMOTORCADESTATE", 0);
        }
    }

    @Override
    public void onJoinStateError(int state) {
        ToastUtils.showSafely("修改状态失败");
        // Reverts the switch to the last value written by onJoinStateSuccess (missing reads as 1,
        // as in initData), so after a failed request the switch again matches JOINMOTORCADESTATE.
        // The change this fires is skipped, so the revert sends no request of its own.
        if (mmkv.decodeInt("JOINMOTORCADESTATE", 1) == 1) {
            skipToggle = switch_btn.isChecked();
            switch_btn.setChecked(false);
        } else {
            skipToggle = !switch_btn.isChecked();
            switch_btn.setChecked(true);
        }
    }
}
