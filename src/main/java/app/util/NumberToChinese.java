/*
 * Converts an int of one to five digits into Chinese numerals. Each branch emits the leading digit
 * and its unit, then recurses on the remainder; any other digit count returns an empty string.
 */
package app.util;

public class NumberToChinese {
    /**
     * The branch is chosen by decimal string length. Trace for 105: "一" then "百"; the remainder 5
     * has fewer than 2 digits, so "零" is added; then toChinese(5) gives "五", for "一百零五".
     */
    public static String toChinese(int in){
        String tmp = "";
        String temp = String.valueOf(in);
        if(temp.length() == 1){
            tmp += digitToChinese(in);
        }
        else if(temp.length() == 2){
            // A leading 1 gives just "十", so 12 becomes "十二". For 10, toChinese(0) returns "", so
            // the result is "十".
            if(temp.substring(0, 1).equals("1"))
                tmp += "十";
            else{
                tmp += digitToChinese(in / 10);
                tmp += "十";
            }
            tmp += toChinese(in % 10);
        }
        else if(temp.length() == 3){
            tmp += digitToChinese(in / 100);
            tmp += "百";
            if(in % 100 != 0 && String.valueOf(in % 100).length() < 2)
                tmp += "零";
            // A remainder of the form 1x gets an explicit "一". For 110 this gives "一百" + "一" +
            // toChinese(10) = "一百一十".
            if(in % 100 / 10 == 1)
                tmp += "一";
            tmp += toChinese(in % 100);
        }
        else if(temp.length() == 4){
            tmp += digitToChinese(in / 1000);
            tmp += "千";
            // Only one "零" is added even when several zeros are skipped, so 1005 gives "一千零五".
            if(in % 1000 != 0 && String.valueOf(in % 1000).length() < 3)
                tmp += "零";
            if(in % 1000 / 10 == 1)
                tmp += "一";
            tmp += toChinese(in % 1000);
        }
        else if(temp.length() == 5){
            tmp += digitToChinese(in / 10000);
            tmp += "萬";
            if(in % 10000 != 0 && String.valueOf(in % 10000).length() < 4)
                tmp += "零";
            if(in % 10000 / 10 == 1)
                tmp += "一";
            tmp += toChinese(in % 10000);
        }
        return tmp;
    }
    /**
     * Maps 1 to 9 to their numerals. 0 and any other value give "", which keeps trailing zeros
     * silent in toChinese.
     */
    private static String digitToChinese(int in){
        String tmp = "";
        switch(in){
            case 1:
                tmp = "一";
                break;
            case 2:
                tmp = "二";
                break;
            case 3:
                tmp = "三";
                break;
            case 4:
                tmp = "四";
                break;
            case 5:
                tmp = "五";
                break;
            case 6:
                tmp = "六";
                break;
            case 7:
                tmp = "七";
                break;
            case 8:
                tmp = "八";
                break;
            case 9:
                tmp = "九";
                break;
        }
        return tmp;
    }
}
