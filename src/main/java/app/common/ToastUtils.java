package app.common;

import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvelix.driver.app.InitApp;

/**
 * Toast提示工具类，用于显示各种提示信息
 *
 * 为了避免频繁创建Toast对象，ToastUtils只使用一个Toast对象。
 * 首次调用的时候进行初始化，后面直接复用。
 */
public class ToastUtils {
    /**
     * Toast对象，采用静态变量实现单例模式
     */
    public static Toast toast;

    /**
     * 显示Toast提示信息
     *
     * @param text 要显示的提示文本
     */
    public static void show(String text) {
        display(text);
    }

    /**
     * 实际执行显示Toast的方法
     *
     * @param text 要显示的提示文本
     */
    public static void display(final String text) {
        // One shared Toast is reused, so a new text replaces the one showing instead of queueing
        // behind it.
        if (toast == null) {
            toast = Toast.makeText(InitApp.getInstance(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        // The default Toast view is a LinearLayout whose first child is the message TextView; a
        // text toast that the system draws (target SDK 30 and up) has no view and keeps its size.
        LinearLayout linearLayout = (LinearLayout) toast.getView();
        if (linearLayout != null) {
            TextView messageTextView = (TextView) linearLayout.getChildAt(0);
            // The size is in sp.
            messageTextView.setTextSize(15);
        }
        toast.show();
    }

    /**
     * 在任意线程中显示Toast，非主线程时切换到主线程显示
     *
     * @param text 要显示的提示文本
     */
    public static void showSafely(String text) {
        // The main thread is recognised only by its name "main".
        if ("main".equals(Thread.currentThread().getName())) {
            display(text);
        } else {
            // This needs an activity on ActivityStack to post the toast to the UI thread.
            ActivityStack.getTopActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    show(text);
                }
            });
        }
    }
}
