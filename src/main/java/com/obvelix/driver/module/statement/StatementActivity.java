/*
 * Shows one settlement statement for an order. initData reads the order id and unload time from
 * the launching intent and asks BillDetailPresenter to load the bill, and showBillDetail fills the
 * bound views from a BillDetailModel. The model's state code decides the layout: states 8 to 10
 * show the number row, other states hide it and relabel the freight as estimated, and a second
 * switch on the same code sets or hides the payment-state row. The unload time on screen comes
 * from the intent, not from the model.
 */
package com.obvelix.driver.module.statement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obvelix.driver.R;
import com.obvelix.driver.base.BaseActivity;
import com.obvelix.driver.bean.remote.BillDetailModel;

import d.k.a.b.bill.BillDetailPresenter;
import d.k.a.b.bill.BillDetailView;
import app.common.TextViewHelper;

public class StatementActivity extends BaseActivity<BillDetailPresenter> implements BillDetailView {
    @BindView(R.id.number_lin)
    public LinearLayout number_lin;
    @BindView(R.id.number_line)
    public View number_line;

    @BindView(R.id.number_tv)
    public TextView number_tv;
    @BindView(R.id.freight_unit_tv)
    public TextView freight_unit_tv;
    @BindView(R.id.freight_tv)
    public TextView freight_tv;
    @BindView(R.id.unload_time_tv)
    public TextView unload_time_tv;
    @BindView(R.id.weight_unit_tv)
    public TextView weight_unit_tv;
    @BindView(R.id.weight_tv)
    public TextView weight_tv;
    @BindView(R.id.punish_tv)
    public TextView punish_tv;
    @BindView(R.id.freight_must_tv)
    public TextView freight_must_tv;
    @BindView(R.id.freight_add_tv)
    public TextView freight_add_tv;
    @BindView(R.id.freight_0_tv)
    public TextView freight_0_tv;
    @BindView(R.id.freight_type_tv)
    public TextView freight_type_tv;
    @BindView(R.id.freight_real_tv)
    public TextView freight_real_tv;

    @BindView(R.id.state_tv)
    public TextView state_tv;
    @BindView(R.id.state_lin)
    public LinearLayout state_lin;
    @BindView(R.id.state_line)
    public View state_line;

    /**
     * Both are set in initData from intent extras; orderId is only sent to the presenter, and
     * unloadTime is only displayed.
     */
    public int orderId;
    public String unloadTime;

    @Override
    public BillDetailPresenter createPresenter() {
        return new BillDetailPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.id_activity_statement;
    }

    /**
     * A missing ORDERID extra gives 0, and 0 is still sent to loadBillDetail. A missing UNLOAD_TIME
     * leaves unloadTime null.
     */
    @Override
    public void initData() {
        orderId = getIntent().getIntExtra("ORDERID", 0);
        unloadTime = getIntent().getStringExtra("UNLOAD_TIME");
        presenter.loadBillDetail(orderId);
    }

    @Override
    public void initView() {
        initBackAction();
        // The title means "view settlement statement".
        setSelfTitle("查看结算单");
    }

    @Override
    public void showBillDetail(BillDetailModel model) {
        // Example: state 9 shows the number row and leaves freight_type_tv with its layout text,
        // while state 6 hides the row and replaces that label with the estimated-freight caption.
        if (model.getState() == 8 || model.getState() == 9 || model.getState() == 10) {//如果结算单状态为实际运费相关
            number_lin.setVisibility(View.VISIBLE);
            number_line.setVisibility(View.VISIBLE);
        }else{
            number_lin.setVisibility(View.GONE);
            number_line.setVisibility(View.GONE);
            freight_type_tv.setText("预估运费（元）");
        }
        TextViewHelper.setTextOrEmpty(number_tv, model.getNumber());
        TextViewHelper.setTextOrEmpty(unload_time_tv, unloadTime);

        // Both unit labels embed the model's unit, so a unit X gives "运费单价（元/X）" here and
        // "承运净重（X）" for the weight label.
        TextViewHelper.setTextOrEmpty(freight_unit_tv, "运费单价（元/"+model.getUnit()+"）");
        // Money fields get a ¥ prefix through string concatenation, so the model value's text
        // follows the sign exactly as it converts.
        TextViewHelper.setTextOrEmpty(freight_tv, "¥" + model.getFreightPrice());
        TextViewHelper.setTextOrEmpty(weight_tv,  model.getUnitAmount()+"");
        TextViewHelper.setTextOrEmpty(weight_unit_tv, "承运净重（"+model.getUnit()+"）");

        TextViewHelper.setTextOrEmpty(punish_tv, "¥" + model.getFineMoney());

        TextViewHelper.setTextOrEmpty(freight_must_tv, "¥" + model.getShouldPayMoney());

        TextViewHelper.setTextOrEmpty(freight_add_tv, "¥" + model.getSubsidy());

        TextViewHelper.setTextOrEmpty(freight_real_tv, "¥" + model.getPayMoney());

        // The erase-zero amount is shown as the model gives it, without the ¥ prefix the other
        // amounts get.
        TextViewHelper.setTextOrEmpty(freight_0_tv, model.getEraseZero());

        // States 6 and 7 hide the state row and its line; 8 to 12 each set a status text (paying,
        // payment failed, completed, refunded, cancelled); any other code leaves the row as the
        // layout has it.
        switch (model.getState()) {
            case 6:
                state_lin.setVisibility(View.GONE);
                state_line.setVisibility(View.GONE);
                break;
            case 7:
                state_lin.setVisibility(View.GONE);
                state_line.setVisibility(View.GONE);
                break;
            case 8:
                TextViewHelper.setTextOrEmpty(state_tv, "支付中");
                break;
            case 9:
                TextViewHelper.setTextOrEmpty(state_tv, "支付失败");
                break;
            case 10:
                TextViewHelper.setTextOrEmpty(state_tv, "已完成");
                break;
            case 11:
                TextViewHelper.setTextOrEmpty(state_tv, "已退款");
                break;
            case 12:
                TextViewHelper.setTextOrEmpty(state_tv, "已取消");
                break;
        }
    }

}
