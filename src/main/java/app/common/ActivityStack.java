package app.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

/**
 * 页面栈维护类
 */
@TargetApi(14)
public class ActivityStack {
    //维护所有的页面
    public static Stack<Activity> activities = new Stack<>();
    //页面声明周期的回调
    public static final ActivityStackCallbacks callbacks = new ActivityStackCallbacks();

    /**
     * 获取页面栈
     */
    public static Stack getActivities() {
        return activities;
    }

    /**
     * 根据页面名称进行关闭
     */
    public static void finishByClassName(String className) {
        // Scans from the top down, so when several activities match, only the newest one is
        // finished.
        for (int i = activities.size() - 1; i >= 0; --i) {
            Activity activity = activities.get(i);
            if (activity == null) {
                break;
            }
            String cls = activity.getComponentName().getClassName();
            AppLogger.error("----" + cls);
            // This is a substring match, so a short name can also match a longer class name.
            if (cls.contains(className)) {
                finishActivity(activity);
                break;
            }
        }
    }

    /**
     * 关闭所有的activity
     */
    public static void finishAll() {
        // The loop ends because finishActivity removes each top entry before finishing it. Calling
        // finish() alone would leave the entry on the stack and loop forever.
        while (true) {
            Activity activity = getTopActivity();
            if (activity == null) {
                break;
            }
            finishActivity(activity);
        }
    }

    /**
     * 从页面栈里面删除指定页面并关闭
     */
    public static void finishActivity(Activity activity) {
        if (activity != null) {
            // Removing first keeps the stack correct before onActivityDestroyed arrives. That
            // callback then removes again, which does nothing.
            activities.remove(activity);
            activity.finish();
        }
    }


    /**
     * 获取钩子函数
     */
    public static Application.ActivityLifecycleCallbacks getLifecycleCallbacks() {
        return callbacks;
    }

    /**
     * 获取栈顶的activity
     */
    public static Activity getTopActivity() {
        return !activities.isEmpty() ? activities.peek() : null;
    }

    /**
     * 页面栈对应的钩子函数
     */
    public static class ActivityStackCallbacks implements Application.ActivityLifecycleCallbacks {


        /**
         * Called when the Activity calls {@link Activity#onCreate(Bundle)}.
         * 页面创建时执行
         *
         * @param activity           页面
         * @param savedInstanceState 数据
         */
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Remove then push, so a recreated instance appears once and moves to the top.
            getActivities().remove(activity);
            getActivities().push(activity);
        }

        /**
         * Called when the Activity calls {@link Activity#onStart()}.
         * 页面开始执行
         *
         * @param activity 页面
         */
        @Override
        public void onActivityStarted(Activity activity) {

        }


        /**
         * Called when the Activity calls {@link Activity#onResume()}.
         * 页面跟用户交互
         *
         * @param activity 页面
         */
        @Override
        public void onActivityResumed(Activity activity) {

        }

        /**
         * Called when the Activity calls {@link Activity#onPause()}.
         * 页面失去焦点
         *
         * @param activity 页面
         */
        @Override
        public void onActivityPaused(Activity activity) {

        }

        /**
         * Called when the Activity calls {@link Activity#onStop()}.
         * 页面终止执行
         *
         * @param activity 页面
         */
        @Override
        public void onActivityStopped(Activity activity) {

        }

        /**
         * Called when the Activity calls {@link Activity#onSaveInstanceState(Bundle)}.
         * 页面保存状态
         *
         * @param activity 页面
         * @param outState Bundle
         */
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        /**
         * Called when the Activity calls {@link Activity#onDestroy()}.
         * 页面销毁
         *
         * @param activity 页面
         */
        @Override
        public void onActivityDestroyed(Activity activity) {
            getActivities().remove(activity);
        }
    }
}
