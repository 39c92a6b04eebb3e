package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.GregorianCalendar;

/**
 * Stand-in for the calendar library's month view in range mode. It shows one month as a 7 x 6
 * grid of days starting on Sunday (days of the next and previous month in grey), keeps the
 * allowed range and the selected range, and reports picks. A tap, or selectDate(y, m, d), picks
 * a day: outside setRange it gives onCalendarSelectOutOfRange; otherwise the view moves to that
 * day's month (onMonthChange if it changed), an intercepted day gives onCalendarInterceptClick,
 * and the day then starts a range (onCalendarRangeSelect(day, false)) or, when a range is open
 * and the day is not before its start, ends it (onCalendarRangeSelect(day, true)); a day before
 * the start starts the range again. No minimum or maximum range length is set by the app, so
 * onSelectOutOfRange is never called.
 */
public class CalendarView extends View {

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final Calendar today;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int minKey = 19000101;
    private int maxKey = 20991231;
    private int shownYear;
    private int shownMonth;
    private Calendar start;
    private Calendar end;
    private OnCalendarInterceptListener interceptListener;
    private OnCalendarRangeSelectListener rangeListener;
    private OnMonthChangeListener monthListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GregorianCalendar now = new GregorianCalendar();
        today = day(now.get(GregorianCalendar.YEAR), now.get(GregorianCalendar.MONTH) + 1,
                now.get(GregorianCalendar.DAY_OF_MONTH));
        shownYear = today.getYear();
        shownMonth = today.getMonth();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** The day y-m-d, with an overflowing day or month carried into the next (or previous) one. */
    private static Calendar day(int year, int month, int dayOfMonth) {
        GregorianCalendar g = new GregorianCalendar(year, month - 1, dayOfMonth);
        return new Calendar(g.get(GregorianCalendar.YEAR), g.get(GregorianCalendar.MONTH) + 1,
                g.get(GregorianCalendar.DAY_OF_MONTH));
    }

    /** The day shown in grid cell 0..41 of the current month. */
    private Calendar cell(int index) {
        int firstWeekday = new GregorianCalendar(shownYear, shownMonth - 1, 1).get(GregorianCalendar.DAY_OF_WEEK);
        return day(shownYear, shownMonth, 2 - firstWeekday + index);
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        rangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public void setRange(int minYear, int minYearMonth, int minYearDay,
                         int maxYear, int maxYearMonth, int maxYearDay) {
        minKey = new Calendar(minYear, minYearMonth, minYearDay).key();
        maxKey = new Calendar(maxYear, maxYearMonth, maxYearDay).key();
        invalidate();
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    public void scrollToCurrent() {
        showMonth(today.getYear(), today.getMonth());
    }

    private void showMonth(int year, int month) {
        if (year != shownYear || month != shownMonth) {
            shownYear = year;
            shownMonth = month;
            invalidate();
            if (monthListener != null) {
                monthListener.onMonthChange(year, month);
            }
        }
    }

    /**
     * Picks the day year-month-day (month 1-12), as a tap on it does.
     */
    public void selectDate(int year, int month, int dayOfMonth) {
        Calendar picked = day(year, month, dayOfMonth);
        if (picked.key() < minKey || picked.key() > maxKey) {
            if (rangeListener != null) {
                rangeListener.onCalendarSelectOutOfRange(picked);
            }
            return;
        }
        showMonth(picked.getYear(), picked.getMonth());
        if (interceptListener != null && interceptListener.onCalendarIntercept(picked)) {
            interceptListener.onCalendarInterceptClick(picked, true);
            return;
        }
        boolean isEnd = start != null && end == null && picked.key() >= start.key();
        if (isEnd) {
            end = picked;
        } else {
            start = picked;
            end = null;
        }
        invalidate();
        if (rangeListener != null) {
            rangeListener.onCalendarRangeSelect(picked, isEnd);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width * 6 / 7, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / 7f;
        float h = getHeight() / 6f;
        paint.setTextSize(h * 0.4f);
        for (int i = 0; i < 42; i++) {
            Calendar c = cell(i);
            float x = (i % 7) * w;
            float y = (i / 7) * h;
            boolean selected = start != null && (c.key() == start.key()
                    || end != null && c.key() > start.key() && c.key() <= end.key());
            if (selected) {
                paint.setColor(0xFF3F8CFF);
                canvas.drawRect(x, y, x + w, y + h, paint);
            }
            boolean usable = c.getMonth() == shownMonth && c.key() >= minKey && c.key() <= maxKey;
            paint.setColor(selected ? Color.WHITE : usable ? Color.BLACK : Color.LTGRAY);
            canvas.drawText(String.valueOf(c.getDay()), x + w / 2, y + h * 0.65f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            int column = Math.min(6, Math.max(0, (int) (event.getX() * 7 / getWidth())));
            int row = Math.min(5, Math.max(0, (int) (event.getY() * 6 / getHeight())));
            Calendar c = cell(row * 7 + column);
            selectDate(c.getYear(), c.getMonth(), c.getDay());
        }
        return true;
    }
}
