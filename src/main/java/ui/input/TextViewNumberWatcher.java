/*
 * Limits a TextView's numeric text to a given number of integer digits and decimal places, -1
 * leaving that part unlimited, by the same rules as EditTextNumberWatcher but with no bound check
 * in onTextChanged and no cursor move. afterTextChanged detaches itself so its own setText calls
 * do not re-enter it, trims the text, may replace the view's input filters with a length filter,
 * rewrites "." as "0." and a leading 0 not followed by a dot as "0", then re-attaches.
 */
package ui.input;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.TextView;

public class TextViewNumberWatcher implements TextWatcher {
    private int decimalPlaces;//小数位数
    private int integerDigits;//整数位数
    private TextView textView; //对应TextView
    Double minValue= null;
    Double maxValue= null;

    /**
     * @param decimalPlaces    可以输入的小数位数
     * @param integerDigits    可以输入的整数位数(即小数点前面的位数)
     * @param textView 当前TextView
     */
    public TextViewNumberWatcher(TextView textView, int integerDigits, int decimalPlaces ){
        this.textView=textView;
        this.decimalPlaces = decimalPlaces;
        this.integerDigits = integerDigits;
    }
    /**
     * @param decimalPlaces    可以输入的小数位数
     * @param integerDigits    可以输入的整数位数(即小数点前面的位数)
     * @param minValue         最小值
     * @param maxValue         最大值
     * @param textView 当前TextView
     */
    public TextViewNumberWatcher(TextView textView, int integerDigits, int decimalPlaces , Double minValue, Double maxValue){
        this.textView=textView;
        this.decimalPlaces = decimalPlaces;
        this.integerDigits = integerDigits;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String temp = s.toString();
        textView.removeTextChangedListener(this);//避免2次调用此方法
        if(this.integerDigits==-1||this.decimalPlaces==-1){//整数位数或小数位数不限制
            if(temp.contains(".")){//包含小数点的数字
                // With both limits at -1 the inner test fails and the text is kept as typed.
                if(this.integerDigits==-1){//只限制小数位数
                    if(this.decimalPlaces!=-1&&(temp.split("\\.")).length>1&&(temp.split("\\.")[1]).length()>this.decimalPlaces){
                        temp=temp.substring(0, temp.indexOf(".") + this.decimalPlaces + 1);
                        textView.setText(temp);
                    }
                }
            }else{//不包含小数点的时候
                if(this.decimalPlaces==-1&&this.integerDigits!=-1&&temp.length()>this.integerDigits) {// 只限制整数位数
                    // Example: integerDigits 4 and "123456" become "1234".
                    temp=temp.substring(0,this.integerDigits);
                    textView.setText(temp);
                }
            }
        }else{//同时限制整数及小数
            if(temp.contains(".")){//包含小数点的数字
                if(this.integerDigits>0){
                    // Example: 3 integer digits and 2 decimals allow 6 characters, as in "123.45";
                    // this replaces any filters the view already had.
                    textView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(this.integerDigits+this.decimalPlaces+1)});
                }
                // Counts characters after the dot: "1.234" has length 5 and the dot at 1, so 5 - 1
                // - 1 = 3 exceeds a limit of 2 and the text becomes "1.23".
                if (temp.length()-1- temp.indexOf(".")>this.decimalPlaces) {
                    temp = temp.substring(0, temp.indexOf(".") + this.decimalPlaces + 1);
                    textView.setText(temp);
                }
            }else{//不包含小数点的时候，整数位数限制
                if(this.integerDigits>0){
                    // Without a dot one extra character is allowed so the dot can still be
                    // entered.
                    textView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(this.integerDigits+1)});
                    if(temp.length()>this.integerDigits){
                        temp = temp.substring(0, this.integerDigits);
                        textView.setText(temp);
                    }
                }
                // With integerDigits 0 any whole value of 1 or more is cleared.
                if(this.integerDigits==0&&0<temp.length()&&Integer.parseInt(temp)>=1){
                    s.clear();
                }
            }

        }
        // 如果内容只是"."，前面添加一个"0"
        if (temp.trim().equals(".")) {
            temp = "0"+temp;
            s.replace(0, s.length(), temp.trim());
        }
        // 如果第一个字符是0，第二个字符不是点，就把内容替换为0
        if (temp.startsWith("0") && temp.trim().length()>1&&!temp.substring(1, 2).equals(".")) {
            s.replace(0, s.length(), "0");
        }
        textView.addTextChangedListener(this);//重新对TextView设置监听器
    }

}
