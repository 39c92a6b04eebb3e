/*
 * Shows a centered dialog for entering a plate number and reports the outcome through an
 * InputCallback. Confirm accepts the input only when its trimmed text is non-empty, then closes
 * the popup and calls onConfirm, where the caller can read getCarNum. One close control hands
 * cancelling to the listener and the other closes silently, so the caller decides whether a cancel
 * also dismisses.
 */
package com.obvelix.driver.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.obvelix.driver.R;

import app.common.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import razerdp.basepopup.BasePopupWindow;

//输入车牌号弹窗
public class InputCarNumPopup extends BasePopupWindow {
    //标题
    public TextView titleView;
    //提交按钮
    public TextView confirmButton;
    //车牌号
    public EditText carNumInput;
    /**
     * Null until setListener is called. While it is null, the close control that reports onCancel
     * does nothing at all.
     */
    public InputCallback listener;

    public InputCarNumPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_input_car_num);
        this.setPopupGravity(Gravity.CENTER);
        this.setBackPressEnable(true);
        carNumInput = this.findViewById(R.id.car_num_input_et);
        titleView = this.findViewById(R.id.popup_hint_tv);
        confirmButton = this.findViewById(R.id.popup_action_tv);
        // This close only reports onCancel and never calls dismiss(), so any closing is left to the
        // listener. The other close id calls dismiss() and notifies nobody.
        RxView.clicks(this.findViewById(R.id.close_tv)).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        RxView.clicks(this.findViewById(R.id.dismiss_iv)).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                InputCarNumPopup.this.dismiss();
            }
        });
        //确定按钮
        RxView.clicks(confirmButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

                // The check uses getCarNum, which trims, so input made only of spaces counts as
                // empty. In that case the toast shows, the popup stays open and no callback runs.
                if (TextUtils.isEmpty(getCarNum())) {
                    ToastUtils.showSafely("请输入车牌号");
                    return;
                }

                // dismiss() runs before onConfirm. carNumInput still holds the text, so getCarNum works
                // inside the callback.
                InputCarNumPopup.this.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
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
     * Trims leading and trailing whitespace, so " A12345 " becomes "A12345". An empty field gives
     * an empty string.
     */
    public String getCarNum() {
        return carNumInput.getText().toString().trim();
    }

    /**
     * onConfirm follows a successful confirm, after dismiss(). onCancel comes only from the
     * close_tv control, and no dismiss() comes with it.
     */
    public interface InputCallback {
        void onConfirm();

        void onCancel();
    }

    /**
     * Replaces any earlier listener.
     */
    public void setListener(InputCallback listener) {
        this.listener = listener;
    }
}
