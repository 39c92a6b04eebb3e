/*
 * The clear icon lives in the right compound-drawable slot (index 2). init, onTextChanged and
 * onFocusChanged all call updateClearIcon, which adds or removes it from focus and length.
 * onTouchEvent treats an ACTION_UP inside the icon's strip at the right edge as a clear and
 * consumes it.
 */
package com.obvelix.driver.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An EditText that shows a clear icon at its end while it has focus and text; tapping the icon
 * empties the field (text watchers see the change).
 */
public class AutoClearEditText extends AppCompatEditText {

    /**
     * Null if the platform drawable cannot be loaded; the widget then behaves like a plain
     * EditText.
     */
    private Drawable clearIcon;

    public AutoClearEditText(Context context) {
        super(context);
        init();
    }

    public AutoClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        clearIcon = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        if (clearIcon != null) {
            // The icon is sized to 1.2 times the text size, for example 48 px for 40 px text.
            // setCompoundDrawables uses these bounds as they are, so without setBounds the icon
            // would not show.
            int size = Math.round(getTextSize() * 1.2f);
            clearIcon.setBounds(0, 0, size, size);
        }
        updateClearIcon();
    }

    private boolean clearIconShown() {
        // An identity check on slot 2. Any other drawable placed there counts as not shown, so it
        // is neither hidden nor used for the tap test.
        return clearIcon != null && getCompoundDrawables()[2] == clearIcon;
    }

    private void updateClearIcon() {
        // Also needed because the super constructor can call onTextChanged before init has loaded
        // the icon.
        if (clearIcon == null) {
            return;
        }
        boolean show = hasFocus() && length() > 0;
        // The slots are rewritten only on a real change, and the left, top and bottom drawables
        // are passed back unchanged.
        if (show != clearIconShown()) {
            Drawable[] d = getCompoundDrawables();
            setCompoundDrawables(d[0], d[1], show ? clearIcon : null, d[3]);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && clearIconShown()
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            // setText fires text watchers and onTextChanged, which then hides the icon because the
            // length is 0.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
