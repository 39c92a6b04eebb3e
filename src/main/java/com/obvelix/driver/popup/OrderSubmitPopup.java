/*
 * Shows a centered summary of a submitted order and lets the user close it. The caller fills the
 * views through fillOrder and then shows the popup itself. fillOrder also picks the weight labels
 * and hides rows based on the unit text and an int type. The close button uses a plain click
 * listener, so its taps are not throttled.
 */
package com.obvelix.driver.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.TextViewHelper;

import razerdp.basepopup.BasePopupWindow;
import com.obvelix.driver.R;

//订单提交完成弹窗
public class OrderSubmitPopup extends BasePopupWindow {
    //订单号
    public TextView orderNoText;
    //司机
    public TextView driverNameText;
    //货品
    public TextView goodsNameText;
    //单位
    public TextView goodsTypeText;
    //发货地
    public TextView sourceText;
    //卸货地
    public TextView destinationText;
    //装车
    public TextView loadWeightLabel;
    //卸车
    public TextView unloadWeightLabel;
    //装货布局
    public LinearLayout loadLayout;
    //卸货布局
    public LinearLayout unloadLayout;
    //关闭
    public TextView closeButton;

    public OrderSubmitPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_order_submit);
        this.setPopupGravity(Gravity.CENTER);
        this.setBackPressEnable(true);
        orderNoText = this.findViewById(R.id.submit_order_no_tv);
        driverNameText = this.findViewById(R.id.submit_driver_tv);
        goodsNameText = this.findViewById(R.id.submit_goods_tv);
        goodsTypeText = this.findViewById(R.id.submit_unit_tv);
        sourceText = this.findViewById(R.id.submit_source_tv);
        destinationText = this.findViewById(R.id.submit_destination_tv);
        loadWeightLabel = this.findViewById(R.id.submit_load_label_tv);
        unloadWeightLabel = this.findViewById(R.id.submit_unload_label_tv);
        loadLayout = this.findViewById(R.id.submit_load_lin);
        unloadLayout = this.findViewById(R.id.submit_unload_lin);
        closeButton = this.findViewById(R.id.close_tv);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderSubmitPopup.this.dismiss();
            }
        });
    }

    @Override
    public Animation onCreateDismissAnimation() {
        TranslateAnimation dismissAnimation = new TranslateAnimation(0, 0, 0, 100);
        dismissAnimation.setDuration(450);
        dismissAnimation.setInterpolator(new OvershootInterpolator(-4));
        return dismissAnimation;
    }

    @Override
    public Animation onCreateShowAnimation() {
        TranslateAnimation showAnimation = new TranslateAnimation(0, 0, 100, 0);

        showAnimation.setDuration(450);
        showAnimation.setInterpolator(new OvershootInterpolator(1));
        return showAnimation;
    }

    /**
     * goodsType must not be null, because equals is called on it after the text fields are filled.
     */
    public void fillOrder(String orderNo, String driverName, String goodsName, String goodsType
            , String source, String destination, int type) {
        TextViewHelper.setTextOrEmpty(orderNoText, orderNo);
        TextViewHelper.setTextOrEmpty(driverNameText, driverName);
        TextViewHelper.setTextOrEmpty(goodsNameText, goodsName);
        TextViewHelper.setTextOrEmpty(goodsTypeText, goodsType);
        TextViewHelper.setTextOrEmpty(sourceText, source);
        TextViewHelper.setTextOrEmpty(destinationText, destination);

        // The three units 吨, 方 and 件 all set the same pair of labels, and 车 hides both weight
        // rows. Any other value leaves the labels and rows as they were.
        if (goodsType.equals("吨")) {

            loadWeightLabel.setText("装车净重");
            unloadWeightLabel.setText("卸车净重");
        } else if (goodsType.equals("方")) {

            loadWeightLabel.setText("装车净重");
            unloadWeightLabel.setText("卸车净重");
        } else if (goodsType.equals("件")) {

            loadWeightLabel.setText("装车净重");
            unloadWeightLabel.setText("卸车净重");
        } else if (goodsType.equals("车")) {
            // No branch sets a row back to VISIBLE, so a row hidden by one call stays hidden if
            // the same instance is filled again.
            loadLayout.setVisibility(View.GONE);
            unloadLayout.setVisibility(View.GONE);

        }

        // Runs after the unit check and overrides it. For example, with 吨 and type 1 the load
        // label first becomes 装车净重 and then 净重, and the unload row is hidden. With 车 the rows are
        // already hidden, so this only changes a label that cannot be seen.
        if (type == 1) {
            unloadLayout.setVisibility(View.GONE);
            loadWeightLabel.setText("净重");
        }


    }
}
