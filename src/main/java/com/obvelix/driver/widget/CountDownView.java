/*
 * startCountDown records the start time and posts tick on the main thread every TICK_MS. Each
 * onTick recomputes the arc fraction and the whole seconds left from elapsed uptime, not from a
 * tick count, so late ticks cause no drift. onTick schedules the next tick itself until zero is
 * reached. onDraw only reads fractionLeft and remainingSeconds. Detaching from the window removes
 * any pending tick.
 */
package com.obvelix.driver.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round countdown: an outline ring, a filled inner circle, an arc that shrinks as time runs out
 * and the seconds left in the middle. The listener hears every whole second, ending with 0.
 */
public class CountDownView extends View {

    /** Seconds used when startCountDown is given 0 or less. */
    public static final int DEFAULT_SECONDS = 5;
    /**
     * At 50 ms the arc redraws about 20 times per second. Second changes are detected only at this
     * rate.
     */
    private static final long TICK_MS = 50;

    public interface OnCountDownListener {
        void onCountDown(int totalTime, int countDownTime);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    /**
     * Bound to the main looper, so onTick, invalidate and the listener all run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTick();
        }
    };

    private int outLineColor = Color.LTGRAY;
    private int inCircleColor = Color.WHITE;
    private int progressColor = Color.RED;
    private int totalSeconds = DEFAULT_SECONDS;
    private int remainingSeconds = DEFAULT_SECONDS;
    /**
     * Set from SystemClock.uptimeMillis, and onTick must use the same clock to measure elapsed
     * time.
     */
    private long startedAt;
    private float fractionLeft = 1f;
    private OnCountDownListener listener;

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOutLineColor(int color) {
        outLineColor = color;
    }

    public void setInCircleColor(int color) {
        inCircleColor = color;
    }

    public void setProgressColor(int color) {
        progressColor = color;
    }

    /** Redraws with the current colours. */
    public void refresh() {
        invalidate();
    }

    /**
     * Starts (or restarts) counting down from the given seconds; 0 or less means DEFAULT_SECONDS.
     */
    public void startCountDown(int seconds, OnCountDownListener listener) {
        this.listener = listener;
        totalSeconds = seconds > 0 ? seconds : DEFAULT_SECONDS;
        remainingSeconds = totalSeconds;
        fractionLeft = 1f;
        startedAt = SystemClock.uptimeMillis();
        // Removing a pending tick first stops a restart from running two tick chains at once.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
        invalidate();
    }

    private void onTick() {
        long elapsed = SystemClock.uptimeMillis() - startedAt;
        long totalMs = totalSeconds * 1000L;
        // For example, with 5 s (5000 ms) and 1200 ms elapsed, the fraction is 1 - 0.24 = 0.76. It
        // is clamped at 0 once time is over.
        fractionLeft = Math.max(0f, 1f - (float) elapsed / totalMs);
        // Ceiling division. 3800 ms left gives (3800 + 999) / 1000 = 4, and only at 0 ms or less
        // does it reach 0.
        int left = (int) Math.max(0, (totalMs - elapsed + 999) / 1000);
        invalidate();
        // Rescheduling stops once 0 is reached, so the final tick draws the empty arc and nothing
        // runs after it.
        if (left > 0) {
            handler.postDelayed(tick, TICK_MS);
        }
        // The listener fires only on a change. remainingSeconds starts at the total, so a 5 s run
        // reports 4, 3, 2, 1 and 0, never 5.
        if (left != remainingSeconds) {
            remainingSeconds = left;
            if (listener != null) {
                listener.onCountDown(totalSeconds, left);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, the self-posting tick would keep running and hold the view after it leaves
        // the screen.
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 40 dp square. resolveSize honours an exact or at-most size from the parent.
        int size = Math.round(40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke is 1/12 of the smaller side, and the radius is pulled in by half a stroke so
        // the ring stays inside the view. For example, 120 px gives a 10 px stroke and a radius of
        // 55.
        float stroke = size / 12f;
        float radius = size / 2f - stroke / 2f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(inCircleColor);
        canvas.drawCircle(cx, cy, radius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(outLineColor);
        canvas.drawCircle(cx, cy, radius, paint);

        paint.setColor(progressColor);
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The arc starts at 12 o'clock (-90°) and sweeps clockwise by the fraction left, for
        // example 0.76 × 360 = 273.6°.
        canvas.drawArc(arcBounds, -90f, 360f * fractionLeft, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 3f);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Subtracting half of ascent + descent moves the baseline so the text is centred
        // vertically on cy.
        canvas.drawText(remainingSeconds + "s", cx, cy - (fm.ascent + fm.descent) / 2f, paint);
    }
}
