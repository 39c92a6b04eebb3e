package com.obvelix.driver.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;
import com.obvelix.driver.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Date-range picker that reports the start day at 00:00:00 and the end day at 23:59:59, so a
 * single-day range covers the whole day.
 */
public class CalendarPopup extends BasePopupWindow implements CalendarView.f_2,
        CalendarView.i_2, CalendarView.l_2 {
    public CalendarView calendarView;
    public TextView rangeLabel;
    public DateRangeListener rangeListener;
    public String startDate;
    public String endDate;
    public CalendarPopup(Context context) {
        super(context);
        W(false);
        U(true);
        e0(Gravity.CENTER);
        rangeLabel = (TextView) m(R.id.tv_range_label);
        calendarView = (CalendarView) m(R.id.calendarView);
        calendarView.setOnCalendarRangeSelectListener(this);
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnCalendarInterceptListener(this);
        calendarView.n(2016, 1, 1,
                calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());
        calendarView.post(new Runnable() {
            @Override
            public void run() {
                calendarView.l();
            }
        });
    }

    @Override
    public Animation A() {
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -350);
        anim.setDuration(450);
        anim.setInterpolator(new OvershootInterpolator(-4));
        return anim;
    }


    @Override
    public Animation E() {
        TranslateAnimation anim = new TranslateAnimation(0, 0, -350, 0);
        anim.setDuration(450);
        anim.setInterpolator(new OvershootInterpolator(1.0f));
        return anim;
    }


    @Override
    public View z() {
        return i(R.layout.popup_calendar);
    }

    @Override
    public boolean d(d.h.a.b_2 calendar) {
        return false;
    }

    @Override
    public void c(d.h.a.b_2 calendar, boolean isOutOfMinRange) {

    }

    @Override
    public void b(d.h.a.b_2 calendar) {

    }

    @Override
    public void a(int year, int month) {
        // The month is not padded here, so month 3 shows as "-3", not "-03".
        rangeLabel.setText(year + "-" + month);
    }

    // 选中起始日期时记录开始时间，选中结束日期时回调日期区间并关闭
    @Override
    public void e(d.h.a.b_2 calendar, boolean isEnd) {
        if (!isEnd) {
            // Month and day are padded to two digits; month 3 and day 5 become "03" and "05".
            startDate = calendar.l() + "-" + (calendar.f() >= 10 ? calendar.f() :
                    ("0" + calendar.f())) + "-" + (calendar.d() >= 10 ? calendar.d() :
                    ("0" + calendar.d())) + " 00:00:00";
        } else {
            endDate = calendar.l() + "-" + (calendar.f() >= 10 ? calendar.f() :
                    ("0" + calendar.f())) + "-" + (calendar.d() >= 10 ? calendar.d() :
                    ("0" + calendar.d())) + " 23:59:59";
            // j() is reached only when a listener is set. Without one, the end date is stored and
            // nothing else happens.
            if (rangeListener != null) {
                rangeListener.onDateRangeSelected(startDate, endDate);
                j();
            }
        }
    }

    @Override
    public void f(d.h.a.b_2 calendar, boolean hasScheme) {

    }

    @Override
    public void g0() {
        super.g0();
        // Both dates are reset every time g0() runs, so a range never carries a start date from an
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
