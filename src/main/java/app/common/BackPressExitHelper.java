/*
 * Implements press-back-twice-to-exit for one activity. The first back press shows a toast and
 * opens a two-second window, and a second press inside that window finishes the activity.
 */
package app.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

public class BackPressExitHelper {


    public final Activity activity;
    public Handler handler;
    public Toast toast;
    public boolean backPressed;
    public BackPressExitHelper(Activity activity) {
        this.activity = activity;
        // Bound to the main looper, so the reset runs on the UI thread that also reads
        // backPressed.
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 延迟初始化变量进行按按两次退出操作
     */
    public Runnable resetExitRunnable = new Runnable() {
        // Closes the window, so the next back press is treated as a first press again.
        @Override
        public void run() {
            backPressed = false;
            if (toast != null) {
                toast.cancel();
            }
        }
    };

    /**
     * 控制物理按键是否退出界面
     */
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        // Returns false for other keys so the caller can handle them as usual.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (backPressed) {
            handler.removeCallbacks(resetExitRunnable);
            if (toast != null) {
                toast.cancel();
            }
            activity.finish();
            return true;
        }
        backPressed = true;
        if (toast == null) {
            toast = Toast.makeText(activity, "再按一次退出", Toast.LENGTH_LONG);
        }
        toast.show();
        handler.postDelayed(resetExitRunnable, 2000);
        return true;
    }
}
