/*
 * Hides the soft keyboard for the activity on top of ActivityStack, using its window's decor view
 * token, so it needs a tracked top activity.
 */
package app.common;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘操作类
 */
public class KeyboardUtils {


    /**
     * 隐藏键盘
     */
    public static void hideKeyboard() {

        InputMethodManager imm = (InputMethodManager) ActivityStack.getTopActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(ActivityStack.getTopActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
