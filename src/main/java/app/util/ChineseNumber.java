/*
 * Spells an int as Chinese numerals by recursion on its number of decimal digits. Each branch
 * writes the leading digit with its place unit. When the remainder has fewer digits than the next
 * place, a single zero is added. The remainder then goes to toChineseInner, which calls back into
 * toChinese, so each step handles one fewer place.
 */
package app.util;

/**
 * @Description: 将阿拉伯数字转换为中文数字
 */

public class ChineseNumber {
    //中文数字字符
    static char digitChars[] = {'一', '二', '三', '四', '五', '六', '七', '八', '九'};
    static char unitChars[] = {'十', '百', '千', '\u4E07', '\u4EBF'};
    //中文数字
    static String chineseNumerals = "零一二三四五六七八九十百千万亿";

    //将阿拉伯数字转换为中文数字形式
    public static String toChinese(int number) {
        String str = String.valueOf(number);
        String result = "";
        //递归结束条件
        if (str.length() == 1) {
            //如果转换的是0,返回空串
            if (number == 0) {
                return "";
            }
            //普通数字转换为中文数字字符
            return result + digitChars[number - 1];
        }
        //如果是两位数的数
        if (str.length() == 2) {
            //十位有可能是1,如15,读作'十五',并非'一十五',有无一的区别
            if (str.substring(0, 1).equals("1")) {
                result += unitChars[0];
            }
            else //个位为零的只读到'××十',而非'××十零'
            {
                result += digitChars[number / 10 - 1] + "十";
            }
            //如果个位数字为0,结束.（零需要进行特殊处理）
            if (number % 10 == 0) {
                return result;
            }
            // Example: 37 writes "三十", then toChinese(7) appends "七".
            return result + toChinese(number % 10);
        }
        //三位数的读法
        if (str.length() == 3) {
            result += digitChars[number / 100 - 1] + "百";
            int temp = number % 100;
            // Example: 105 leaves temp 5, a single digit, so a zero goes in and the result is
            // "一百零五". 120 leaves 20, which is two digits, so it gives "一百二十" with no zero.
            if (String.valueOf(temp).length() < 2) {
                if (temp == 0) {
                    return result;
                }
                //这里要插入一个零
                result += "零";
            }
            return result + toChineseInner(number % 100);
        }
        //四位
        if (str.length() == 4) {
            result += digitChars[number / 1000 - 1] + "千";
            int temp = number % 1000;
            // Several skipped places still give a single zero: 1005 gives "一千零五", and 1010 gives
            // "一千零一十".
            if (String.valueOf(temp).length() < 3) {
                if (temp == 0) {
                    return result;
                }
                //插零
                result += "零";
            }
            return result + toChineseInner(number % 1000);
        }
        //五位
        if (str.length() == 5) {
            result += digitChars[number / 10000 - 1] + "万";
            int temp = number % 10000;
            // Example: 10100 leaves 100, three digits, so the result is "一万零一百". 11000 leaves 1000
            // and gives "一万一千".
            if (String.valueOf(temp).length() < 4) {
                if (temp == 0) {
                    return result;
                }
                //插零
                result += "零";
            }
            return result + toChineseInner(number % 10000);
        }
        // Numbers of six or more digits match no branch above, so they come back as an empty
        // string.
        return result;
    }

    //数字中间的十几需读作'一十几'
    private static String toChineseInner(int number) {
        String s = toChinese(number);
        // Example: 110 arrives here with 10, and toChinese(10) gives "十", so this returns "一十" and
        // the whole reads "一百一十".
        return (number >= 10 && number < 20) ? digitChars[0] + s : s;
    }
}
