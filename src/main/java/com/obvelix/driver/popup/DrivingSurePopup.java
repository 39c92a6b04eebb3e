/*
 * Vehicle-check dialog that shows a highlighted reminder, a text field and a single confirm
 * button. Outside taps neither dismiss it nor pass through to the screen below. tv_confirm
 * dismisses the popup and then calls the listener, and the caller reads the typed value with
 * getInputText(); nothing here clears the field, so the text is still there after dismissal.
 */
package com.obvelix.driver.popup;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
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

public class DrivingSurePopup extends BasePopupWindow{
    public TextView titleView;
    public DrivingSureListener listener;
    public EditText inputField;
    public DrivingSurePopup(Context context) {
        super(context);
        setContentView(R.layout.popup_driving_sure);
        setPopupGravity(Gravity.CENTER);
        setOutSideDismiss(false);
        setOutSideTouchable(false);
        titleView = findViewById(R.id.tv_title);
        // Characters 4 to 8 get the primary color. With INCLUSIVE_EXCLUSIVE, text inserted at
        // index 4 would join the span, but text inserted at index 8 would not.
        SpannableString spannableString=new SpannableString("仔细核对车辆信息，如不正确请及时修改！");
        // 突出显示“车辆信息”
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.primary)),4,8,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The same range is drawn at 1.1 times the size of the surrounding text.
        spannableString.setSpan(new RelativeSizeSpan(1.1F),4,8,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        titleView.setText(spannableString);
        inputField=findViewById(R.id.et_driving_cycle);
        RxView.clicks(findViewById(R.id.tv_confirm)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // throttleFirst limits this to one confirm per second, and dismiss() runs
                        // before onConfirm().
                        dismiss();
                        if (listener != null) listener.onConfirm();
                    }
                });
    }



    @Override
    public Animation onCreateDismissAnimation() {
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, 100);
        anim.setDuration(450);
        anim.setInterpolator(new OvershootInterpolator(-4));
        return anim;
    }


    @Override
    public Animation onCreateShowAnimation() {
        TranslateAnimation anim = new TranslateAnimation(0, 0, 100, 0);
        anim.setDuration(450);
        anim.setInterpolator(new OvershootInterpolator(1.0f));
        return anim;
    }

    public void setListener(DrivingSureListener listener) {
        this.listener = listener;
    }

    public String getInputText(){
        // Returns the field's raw text, which may be empty. No trimming or checks are done here.
        return inputField.getText().toString();
    }

    public interface DrivingSureListener {
        void onConfirm();
    }
}
