/*
 * Accepts an insertion by returning the inserted text unchanged and rejects it by returning the
 * empty string. Inserted text must be digits and dots, a dot is refused when the field is empty or
 * already holds one, a digit is refused after a lone "0", and the old text followed by the new
 * must parse as a double.
 */
package ui.input;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

// 只允许输入数字和小数点
public class DecimalInputFilter implements InputFilter {
    Pattern pattern=Pattern. compile("([0-9]|\\.)*");
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            // For a deletion the source is empty, and returning "" lets the removal go through.
            return "";
        }
        //验证非数字或者小数点的情况
        Matcher matcher= pattern.matcher(source);
        //已经存在小数点的情况下，只能输入数字
        if (destText.contains(".")) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (".".equals(source.toString())) {
                    return "";
                }
                destText.indexOf(".");
            }
            //没有小数点的情况下，只能输入小数点和数字，首位不能是小数点，0后面只能输入小数点
        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                if ((".".equals(source.toString()))&&(TextUtils.isEmpty(destText))) {
                    return "";
                }
                // Example: with "0" in the field, "5" is refused while "." is accepted, giving
                // "0.".
                if (!(".".equals(source.toString()))&&("0".equals(destText))) {
                    return "";
                }
            }
        }
        //验证拼接后的内容能否解析为数字
        try {
            // Example: "12" and "5" test "125"; "1." and "5" test "1.5".
            Double.parseDouble(destText + sourceText);
        } catch (NumberFormatException e) {
            return "";
        }

        //dend、dstart是原始数据的start和end,改变原始数据就是替换这些数据，以达到更改输入内容的效果
        return sourceText;
    }
}
