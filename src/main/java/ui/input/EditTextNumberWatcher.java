/*
 * Trims an EditText's content to a number of integer digits and decimal places, with -1 meaning no
 * limit on that part. afterTextChanged works with the watcher detached: it cuts excess digits, may
 * install a length filter, rewrites a lone dot as "0." and a leading 0 not followed by a dot as
 * "0", then moves the cursor to the end and re-attaches. onTextChanged drops the last character
 * when an integer parse of the text is above maxValue or below minValue, if either bound is set.
 */
package ui.input;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

import config.Logger;

public class EditTextNumberWatcher implements TextWatcher {
    private int decimalPlaces;//小数位数
    private int integerDigits;//整数位数
    private EditText editText; //对应EditText
    /**
     * Package-private bounds; null means unbounded, and onTextChanged skips its check while both
     * are null.
     */
    Double minValue= null;
    Double maxValue= null;

    /**
     * @param decimalPlaces    可以输入的小数位数
     * @param integerDigits    可以输入的整数位数(即小数点前面的位数)
     * @param editText 当前EditText
     */
    public EditTextNumberWatcher(EditText editText, int integerDigits, int decimalPlaces ){
        this.editText=editText;
        this.decimalPlaces = decimalPlaces;
        this.integerDigits = integerDigits;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 超出最大值或小于最小值时，删除最后输入的字符
        if (start>=0&&(minValue!= null||maxValue!= null)){
            try {
                // The text is parsed as an int, so text holding a dot throws, is only logged, and
                // skips the bound check.
                int seq=Integer.parseInt(s.toString());
                if(maxValue!= null&&seq > maxValue){
                    // Example: maxValue 100 and text "1005" become "100"; the nested call then
                    // finds 100 within bounds.
                    this.editText.setText(s.toString().substring(0, s.toString().length()-1));
                    // setText后会再次调用此方法
                    editText.setSelection(this.editText.getText().length());// 设置光标在最后
                }else if(minValue!= null&&seq<minValue){
                    this.editText.setText(s.toString().substring(0, s.toString().length()-1));
                    // setText后会再次调用此方法
                    editText.setSelection(this.editText.getText().length());// 设置光标在最后
                }
            }catch (NumberFormatException e){
                Logger.e("ontextchanged","=="+e.toString());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String temp = s.toString();
        editText.removeTextChangedListener(this);//避免2次调用此方法
        if(this.integerDigits==-1||this.decimalPlaces==-1){//整数位数或小数位数不限制
            if(temp.contains(".")){//包含小数点的数字
                if(this.integerDigits==-1&&this.decimalPlaces!=-1){//只限制小数位数
                    // Example: decimalPlaces 2 and "3.14159" give end index 1 + 2 + 1 = 4, so
                    // "3.14".
                    if((temp.split("\\.")).length>1&&(temp.split("\\.")[1]).length()>this.decimalPlaces){
                        temp=temp.substring(0, temp.indexOf(".") + this.decimalPlaces + 1);
                        editText.setText(temp);
                    }
                }
            }else{//不包含小数点的时候
                if(this.decimalPlaces==-1&&this.integerDigits!=-1&&temp.length()>this.integerDigits) {// 只限制整数位数
                    // Example: integerDigits 3 and "12345" become "123".
                    temp=temp.substring(0,this.integerDigits);
                    editText.setText(temp);
                }
            }
        }else{//同时限制整数及小数
            if(temp.contains(".")){//包含小数点的数字
                if(this.integerDigits>0){
                    // The length is integer digits plus decimals plus one for the dot, 6 for 3 and
                    // 2; setFilters replaces every filter already on the view, such as a
                    // DecimalInputFilter.
                    editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(this.integerDigits+this.decimalPlaces+1)});
                }
                if (temp.length()-1- temp.indexOf(".")>this.decimalPlaces) {
                    temp = temp.substring(0, temp.indexOf(".") + this.decimalPlaces + 1);
                    editText.setText(temp);
                }
            }else{//不包含小数点的时候，整数位数限制
                if(this.integerDigits>0){
                    // Without a dot the limit is integerDigits + 1, leaving room to type the dot;
                    // extra digits are cut just below.
                    editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(this.integerDigits+1)});
                    if(temp.length()>this.integerDigits){
                        temp = temp.substring(0, this.integerDigits);
                        editText.setText(temp);
                    }
                }
                // With integerDigits 0 any whole value of 1 or more is cleared, so only zero can
                // stand before a dot.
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
            // Example: "05" becomes "0" while "0.5" is kept.
            s.replace(0, s.length(), "0");
        }
        // Moves the cursor to the end after whatever replacement ran above.
        editText.setSelection(editText.getText().length());
        editText.addTextChangedListener(this);//重新对editText设置监听器
    }

}
