/*
 * Shows a centered form with a name field and an ID number field, and reports a confirm press
 * through a SureCallback after closing itself. The caller sets the listener, shows the popup, and
 * reads the values through getName and getCardNumber inside onConfirm. Taps outside neither close
 * the popup nor reach the views beneath it. Confirm is the only way out that this class wires up.
 */
package com.obvelix.driver.popup;

import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.obvelix.driver.R;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import razerdp.basepopup.BasePopupWindow;

//身份证核对弹窗
public class IDCardSurePopup extends BasePopupWindow {
    public TextView underlinedText;
    //姓名
    public EditText nameInput;
    //身份证号码
    public EditText cardNumberInput;
    public SureCallback listener;

    public IDCardSurePopup(Context context) {
        super(context);
        setContentView(R.layout.popup_idcard_sure);
        this.setPopupGravity(Gravity.CENTER);
        this.setOutSideDismiss(false);
        this.setOutSideTouchable(false);
        underlinedText = this.findViewById(R.id.headline_tv);
        // The underline flag is added to the existing paint flags.
        underlinedText.getPaint().setFlags(underlinedText.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        nameInput = this.findViewById(R.id.name_input_et);
        cardNumberInput = this.findViewById(R.id.id_number_input_et);
        //确定按钮
        RxView.clicks(this.findViewById(R.id.popup_action_tv)).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // dismiss() runs first, then the listener. The EditTexts keep their text, so onConfirm
                // can still read it. With no listener set, confirming only calls dismiss().
                IDCardSurePopup.this.dismiss();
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
     * Returns the text exactly as typed, without trimming, and an empty string when the field is
     * empty. Nothing checks the format before confirm.
     */
    public String getCardNumber() {
        return cardNumberInput.getText().toString();
    }

    public String getName() {
        return nameInput.getText().toString();
    }

    /**
     * Has one method, which runs after the confirm click has already called dismiss().
     * ImportancePopup reuses this same interface.
     */
    public interface SureCallback {
        void onConfirm();
    }

    /**
     * Replaces any earlier listener, so only the last one set is notified.
     */
    public void setListener(SureCallback listener) {
        this.listener = listener;
    }
}
