/*
 * Centered dialog for applying to transport, with the title and subtitle set through
 * setTitleAndSubtitle(). A confirm tap goes through only when agreeCheckBox is checked, and then
 * the popup dismisses before calling onConfirm(); tv_cancel dismisses and calls onCancel(). Two
 * documents open in PdfReaderActivity through the same PDFURL extra: the service agreement from
 * serviceAgreementView and the owner statement from the clickable span in agreementText. Each
 * button accepts at most one click per second.
 */
package com.obvelix.driver.popup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.obvelix.driver.R;
import com.obvelix.driver.http.API;
import com.obvelix.driver.module.pdfreader.PdfReaderActivity;

import app.common.TextViewHelper;
import app.common.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import razerdp.basepopup.BasePopupWindow;

public class ApplyTranslatePopup extends BasePopupWindow {
    public TextView titleView;
    public TextView subtitleView;
    public TextView messageView;
    public TextView serviceAgreementView;
    public TextView confirmButton;
    public CheckBox agreeCheckBox;
    public TextView agreementText;
    /**
     * May be null. Each call site checks it first, so with no listener set the buttons still
     * dismiss or toast as usual.
     */
    public ApplyTranslateListener listener;
    public ApplyTranslatePopup(Context context) {
        super(context);
        setContentView(R.layout.popup_apply_translate);
        setPopupGravity(Gravity.CENTER);
        setBackPressEnable(true);
        titleView = findViewById(R.id.popup_title_tv);
        subtitleView = findViewById(R.id.tv_subtitle);
        messageView = findViewById(R.id.tv_message);
        confirmButton = findViewById(R.id.tv_confirm);
        serviceAgreementView = findViewById(R.id.service_agreement_tv);
        agreeCheckBox = findViewById(R.id.agree_checkbox);
        agreementText = findViewById(R.id.tv_agreement);
        // A fully transparent highlight keeps a tap on the link from painting a colored background
        // behind the selected text.
        agreementText.setHighlightColor(Color.parseColor("#00000000"));
        // The span offsets 27 to 33 set below are character positions in this exact string, so any
        // change to its wording must move them too.
        SpannableStringBuilder spanBuilder=new SpannableStringBuilder("如您的车辆挂靠在企业，申请运输则表示您已阅读且同意签署《车主声明》");
        // 《车主声明》部分可点击
        spanBuilder.setSpan(new PdfLinkSpan(),27,33,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on agreementText to the ClickableSpan. Without it,
        // PdfLinkSpan.onClick() never fires.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(spanBuilder);
        // throttleFirst keeps the first click and drops any others within the next second, so a
        // double tap cannot run the handler twice.
        RxView.clicks(findViewById(R.id.tv_connection)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // tv_connection calls dismiss() without notifying the listener, unlike the
                        // cancel button.
                        dismiss();
                    }
                });
        RxView.clicks(findViewById(R.id.tv_cancel)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismiss();
                        if (listener != null) listener.onCancel();
                    }
                });
        RxView.clicks(confirmButton).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // With the box unchecked, only a toast appears; dismiss() and the listener are
                        // skipped.
                        if (agreeCheckBox.isChecked()) {
                            dismiss();
                            if (listener != null) listener.onConfirm();
                        }
                        else
                            ToastUtils.showSafely("请同意签署服务协议");
                    }
                });
        RxView.clicks(serviceAgreementView).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The PDF address is passed under the "PDFURL" extra and started from getContext().
                        Intent intent=new Intent(getContext(), PdfReaderActivity.class);
                        intent.putExtra("PDFURL",
                                API.SERVICE_AGREEMENT_URL);
                        getContext().startActivity(intent);
                    }
                });
    }



    @Override
    public Animation onCreateDismissAnimation() {
        // Offsets are in pixels, from 0 to 100 downward over 450 ms. onCreateShowAnimation() runs the reverse, from
        // 100 back to 0.
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, 100);
        anim.setDuration(450);
        // With tension -4 the curve never overshoots but dips slightly below zero first. At 20% of
        // the time the fraction is about -0.024, so the popup moves about 2 px up before sliding
        // down.
        anim.setInterpolator(new OvershootInterpolator(-4));
        return anim;
    }


    @Override
    public Animation onCreateShowAnimation() {
        TranslateAnimation anim = new TranslateAnimation(0, 0, 100, 0);
        anim.setDuration(450);
        // Tension 1 overshoots the end. The fraction peaks near 1.037 about two thirds of the way
        // through, so the popup rises about 4 px past its resting place before settling.
        anim.setInterpolator(new OvershootInterpolator(1.0f));
        return anim;
    }

    public void setTitleAndSubtitle(String title, String subtitle) {
        TextViewHelper.setTextOrEmpty(titleView, title);
        TextViewHelper.setTextOrEmpty(subtitleView, subtitle);
    }

    public void setListener(ApplyTranslateListener listener) {
        this.listener = listener;
    }

    /**
     * onConfirm() follows dismiss() only when the box is checked. onCancel() is called only from
     * the tv_cancel handler.
     */
    public interface ApplyTranslateListener {
        void onConfirm();
        void onCancel();
    }

    /**
     * An inner, non-static class, so onClick() can use the popup's getContext(). It opens the
     * owner-statement PDF the same way serviceAgreementView opens the agreement, under the same
     * PDFURL key.
     */
    public class PdfLinkSpan extends ClickableSpan{
        @Override
        public void onClick(View view){
            Intent intent=new Intent(getContext(), PdfReaderActivity.class);
            intent.putExtra("PDFURL",
                    API.SERVICE_OWER_STATEMENT);
            getContext().startActivity(intent);
        }
        @Override
        public void updateDrawState(TextPaint ds){
            // super is not called, so ClickableSpan's default link color and underline are not
            // applied, and the span is drawn in this one color without an underline.
            ds.setColor(Color.parseColor("#48CBCB"));
        }
    }
}
