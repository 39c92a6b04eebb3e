/*
 * Date helpers that parse and format with SimpleDateFormat, creating a new formatter on each call,
 * and count whole days between two calendar days.
 */
package app.common;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static DecimalFormat decimalFormat = new DecimalFormat("######0.00");
    /**
     * date2比date多的天数
     *
     * @param date
     * @param date2
     */
    public static int daysBetween(Date date, String date2) {

        if (TextUtils.isEmpty(date2)) {
            return 0;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

        // A parse failure yields 0, which is then used as a millisecond time.
        long time1 = parseToMillis(date2, "yyyyMMdd");

        long time2 = parseToMillis(sdf.format(date), "yyyyMMdd");

        // Both sides are midnight of their day, so days one apart give 86,400,000 / 86,400,000 =
        // 1; the integer division truncates toward zero.
        long between_days = (time1 - time2) / (1000 * 3600 * 24);
        return (int) between_days;
    }


    /**
     * 解析日期格式
     */
    public static long parseToMillis(String dateStr, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        Date date;
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return date.getTime();
    }

    /**
     * 格式化日期
     */
    public static String format(Date date, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }
}
