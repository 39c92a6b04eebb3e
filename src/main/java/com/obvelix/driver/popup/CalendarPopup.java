/*
 * Lets the user pick a date range and returns it as two formatted strings. The first tap of a
 * range fills startDate with the start of that day. The closing tap fills endDate with the end of
 * that day and hands both strings to rangeListener before dismissing. The header label follows the
 * visible month through onMonthChange(), and showPopupWindow() clears both strings each time the
 * popup opens.
 */
package com.obvelix.driver.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.obvelix.driver.R;

import razerdp.basepopup.BasePopupWindow;

public class CalendarPopup extends BasePopupWindow implements CalendarView.OnCalendarInterceptListener,
        CalendarView.OnCalendarRangeSelectListener, CalendarView.OnMonthChangeListener {
    public CalendarView calendarView;
    public TextView rangeLabel;
    public DateRangeListener rangeListener;
    /**
     * Formatted as year-MM-dd HH:mm:ss with month and day padded to two digits. It stays empty
     * until the first pick after each opening.
     */
    public String startDate;
    public String endDate;
    public CalendarPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_calendar);
        setBlurBackgroundEnable(false);
        setBackPressEnable(true);
        setPopupGravity(Gravity.CENTER);
        rangeLabel = findViewById(R.id.tv_range_label);
        calendarView = findViewById(R.id.calendarView);
        calendarView.setOnCalendarRangeSelectListener(this);
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnCalendarInterceptListener(this);
        // The upper bound is the calendar's current day as read here, once, when the constructor
        // runs.
        calendarView.setRange(2016, 1, 1,
                calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());
        // post() delays the scroll until the view has been laid out.
        calendarView.post(new Runnable() {
            @Override
            public void run() {
                calendarView.scrollToCurrent();
            }
        });
    }

    @Override
    public Animation onCreateDismissAnimation() {
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -350);
        anim.setDuration(450);
        anim.setInterpolator(new OvershootInterpolator(-4));
        return anim;
    }


    @Override
    public Animation onCreateShowAnimation() {
        TranslateAnimation anim = new TranslateAnimation(0, 0, -350, 0);
        anim.setDuration(450);
        anim.setInterpolator(new OvershootInterpolator(1.0f));
        return anim;
    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        // Returning false intercepts no day, so every date inside the range can be chosen.
        return false;
    }

    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange) {

    }

    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {

    }

    @Override
    public void onMonthChange(int year, int month) {
        // The month is not padded here, unlike in the stored strings, so month 3 shows as year-3.
        rangeLabel.setText(year + "-" + month);
    }

    // 选中起始日期时记录开始时间，选中结束日期时回调日期区间并关闭
    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {
        if (!isEnd) {
            // Worked example: month 3, day 7 gives the suffix -03-07 00:00:00. Month 11, day 12
            // needs no padding and gives -11-12.
            startDate = calendar.getYear() + "-" + (calendar.getMonth() >= 10 ? calendar.getMonth() :
                    ("0" + calendar.getMonth())) + "-" + (calendar.getDay() >= 10 ? calendar.getDay() :
                    ("0" + calendar.getDay())) + " 00:00:00";
        } else {
            // Uses the same padding as startDate but ends at 23:59:59, so the range covers the
            // whole last day.
            endDate = calendar.getYear() + "-" + (calendar.getMonth() >= 10 ? calendar.getMonth() :
                    ("0" + calendar.getMonth())) + "-" + (calendar.getDay() >= 10 ? calendar.getDay() :
                    ("0" + calendar.getDay())) + " 23:59:59";
            // dismiss() is reached only when a listener is set. Without one, the end date is stored and
            // nothing else happens.
            if (rangeListener != null) {
                rangeListener.onDateRangeSelected(startDate, endDate);
                dismiss();
            }
        }
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean hasScheme) {

    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // Both dates are reset every time showPopupWindow() runs, so a range never carries a start date from an
        // earlier opening.
        startDate = "";
        endDate = "";
    }

    public void setRangeListener(DateRangeListener listener) {
        this.rangeListener = listener;
    }

    public interface DateRangeListener {
        void onDateRangeSelected(String startDate, String endDate);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }
}
