/*
 * Writes log lines tagged with the caller's class, method and line number. Each level method first
 * checks its own enabled flag, then takes the calling frame from the thread's stack and turns it
 * into a tag with formatTag. It then passes tag and message to the installed LogListener if there
 * is one, otherwise to android.util.Log. The flags, the tag prefix and the listener are public
 * statics shared by every caller.
 */
package app.common;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.util.Formatter;

/**
 * 日志
 */
public class AppLogger {

    public interface LogListener {
        /**
         * 输出错误log
         *
         * @param tag log标签
         * @param msg log消息标签
         */
        public void onError(String tag, String msg);

        /**
         * 输出相关信息log
         *
         * @param tag log标签
         * @param msg log消息标签
         */
        public void onInfo(String tag, String msg);

        /**
         * 输出调试信息log
         *
         * @param tag log标签
         * @param msg log消息标签
         */
        public void onDebug(String tag, String msg);
    }

    /**
     * When set, receives every enabled debug, error and info line in place of android.util.Log.
     */
    public static LogListener logger;

    //log标签
    public static String appTag = "99driver";

    //log文件夹
    public static final String logDir = Environment.getExternalStorageDirectory().getPath() + "/99driver/";
    /**
     * Built from the external storage path once, when the class is first loaded.
     */
    public static final String infoDir = logDir + "info/";

    //各级别log标志
    public static boolean debugEnabled = true;
    /**
     * While this is false, error() returns at once, so error lines reach neither the listener nor
     * Log.
     */
    public static boolean errorEnabled = false;
    public static boolean infoEnabled = true;
    public static boolean verboseEnabled = true;
    public static boolean warnEnabled = true;
    public static boolean fileEnabled = true;

    /**
     * 线程类型的格式化缓冲
     */
    public static class LogFormatBuffer {
        public StringBuilder builder = new StringBuilder();
        public Formatter formatter = new Formatter(builder);
    }

    // 每个线程各自的格式化缓冲
    public static final ThreadLocal<LogFormatBuffer> formatterHolder = new ThreadLocal<LogFormatBuffer>() {

        // Called once per thread on its first get(), so each thread formats with its own builder
        // and Formatter.
        @Override
        public LogFormatBuffer initialValue() {
            return new LogFormatBuffer();
        }
    };


    /**
     * 输出DEBUG级log
     *
     * @param msg
     */
    public static void debug(String msg) {
        if (!debugEnabled) {
            return;
        }
        final StackTraceElement caller = getCallerElement();
        final String tag = formatTag(caller);
        if (logger != null) {
            logger.onDebug(tag, msg);
        } else {
            Log.d(tag, msg);
        }
    }


    /**
     * 获取调用类方法的名称，类名，和代码所在的行数
     */
    public static StackTraceElement getCallerElement() {
        // Index 4 is counted for a call made from debug, error or info, and lands on the frame
        // that called that level method; calling this from any other depth returns a different
        // frame.
        return Thread.currentThread().getStackTrace()[4];
    }


    /**
     * 输出ERROR级log
     *
     * @param msg
     */
    public static void error(String msg) {
        if (!errorEnabled) {
            return;
        }
        final StackTraceElement caller = getCallerElement();
        final String tag = formatTag(caller);
        if (logger != null) {
            logger.onError(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }

    /**
     * 输出INFO级log
     *
     * @param msg
     */
    public static void info(String msg) {
        if (!infoEnabled) {
            return;
        }
        final StackTraceElement caller = getCallerElement();
        final String tag = formatTag(caller);
        if (logger != null) {
            logger.onInfo(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    /**
     * 由调用位置生成log标签
     */
    public static String formatTag(StackTraceElement caller) {
        final String clsName = caller.getClassName();
        // Keeps the simple class name after the last dot; with no dot, lastIndexOf gives -1 and
        // the whole name is kept.
        final String className = clsName.substring(clsName.lastIndexOf(".") + 1);
        String result =
                String.format(
                        "%s.%s(Line:%d)", className, caller.getMethodName(), caller.getLineNumber());
        if (!TextUtils.isEmpty(appTag)) {
            result = appTag + ":" + result;
        }
        return result + "01";
    }


}
