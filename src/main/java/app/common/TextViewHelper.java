package app.common;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * TextView辅助类，用于处理文本格式化
 * 主要功能：
 * 1. 为字符串添加空格分隔符
 * 2. 安全地设置文本，处理空值和"null"字符串
 */
public class TextViewHelper {
    /**
     * 在指定索引位置添加空格，每4个字符一组
     * 例如：将"1234567890"转换为"1234 5678 90"
     * 
     * @param textView 要设置文本的TextView
     * @param str 要处理的原始字符串
     */
    public static void setSpacedText(TextView textView, String str) {
        // 检查字符串是否为空或null
        if (TextUtils.isEmpty(str) || str.equals("null")) {
            textView.setText("");
            return;
        }

        // 使用StringBuilder来构建带空格的字符串
        StringBuilder sb = new StringBuilder();
        // Spaces are added only after indices 3, 7, 11 and 15, so at most four are added.
        // "12345678901234567890123" becomes "1234 5678 9012 3456 7890123", and "12345678" gets no
        // trailing space.
        for (int i = 0; i < str.length(); i++) {
            // 添加当前字符
            sb.append(str.charAt(i));
            // 在特定位置（3, 7, 11, 15）添加空格
            // 最后一个字符后不添加空格
            if ((i == 3 || i == 7||i == 11||i == 15) && i != str.length() - 1) {
                sb.append(" ");
            }
        }
        textView.setText(sb.toString());
    }

    /**
     * 安全地设置TextView的文本内容
     * 处理空值和"null"字符串的情况
     * 
     * @param textView 要设置文本的TextView
     * @param txt 要显示的文本内容
     */
    public static void setTextOrEmpty(TextView textView, String txt) {
        // 检查字符串是否为空或null
        if (TextUtils.isEmpty(txt) || txt.equals("null")) {
            textView.setText("");
        } else {
            textView.setText(txt);
        }
    }
}
