/*
 * Provides a labelled text input that inflates one of two layouts and holds a ClearableEditText, a
 * hint image and a format check. Callers set the required flag, numeric limit and format type
 * through setters, then call getIsTj before submitting. getIsTj shows a toast and returns false on
 * a blank required field or a format mismatch, and getMseg gives a summary message for the same
 * format type. A text watcher set up in initView clears or completes input as it is typed,
 * according to inputType, inputMax and editType.
 */
package com.dorlalia.activity_kb_common.ui.activity.zgjbxx;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorlalia.activity_kb_common.R;
import com.renmenex.wegit.ClearableEditText;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.stufssxbm.StuFssxbmActivity;

import config.ColorUtil;

public class MyEditTextView extends LinearLayout {

	private ClearableEditText editText;
	private ImageView hintImage;
	/**
	 * When true, the field is required and the hint image shows whether it holds text other than
	 * whitespace.
	 */
	private Boolean isShow = false;
	/**
	 * inputType selects numeric handling ("2" whole numbers, "3" decimals); inputMax is an upper
	 * bound where "0" means none; editType selects the format used by getIsTj and getMseg; message
	 * holds getMseg's last result.
	 */
	String inputType = "",inputMax ="0",message="",editType="0";
	String label = "";
	private Context context;
	private LinearLayout layout,innerLayout;

	/**
	 * Required fields first reject text that is empty once all whitespace is removed, then apply
	 * the format for editType. The formats are: "1", 11 digits starting with 1; "2", six digits;
	 * "3", word characters, an @ and at least one dot-separated part; "4", a 15- or 18-character
	 * number; "5", either the "1" form or an area code of 3 or 4 digits starting with 0, a hyphen
	 * and 7 or 8 digits. "0" and unknown types pass.
	 */
	public Boolean getIsTj(){
		if(isShow) {
			if (editText.getText().toString().replaceAll("\\s*", "").length()>0){
				if(editType.equals("0")){
					return true;
				}else if(editType.equals("1")){
					// matches requires the whole string to fit, so "12345678901" passes while "
					// 12345678901" fails.
					if (editText.getText().toString().matches("1[0-9]{10}")){
						return true;
					}else {
						ToastUtil.show(context,label+"校验错误");
						return false;
					}
				}else if(editType.equals("2")){
					if (editText.getText().toString().matches("[0-9]\\d{5}")){
						return true;
					}else {
						ToastUtil.show(context,label+"校验错误");
						return false;
					}
				}else if(editType.equals("3")){
					if (editText.getText().toString().matches("^(\\w)+(\\.\\w+)*@(\\w)+((\\.\\w+)+)$")){
						return true;
					}else {
						ToastUtil.show(context,label+"校验错误");
						return false;
					}
				}else if(editType.equals("4")) {
					// The 15-character form is 8 leading digits, a month 01 to 12, a day and three
					// digits. The 18-character form has 10 leading digits before the month and
					// day, then three digits and a final digit, X or x.
					if (editText.getText().toString().matches("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}") ){
						return true;
					}else if(editText.getText().toString().matches("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X|x)")){
						return true;
					}else {
						ToastUtil.show(context, label+"校验错误");
						return false;
					}
				}else if(editType.equals("5")) {
						if (editText.getText().toString().matches("(1[0-9]{10})|^0\\d{2,3}-\\d{7,8}$")){
							return true;
						}else {
							ToastUtil.show(context,label+"校验错误");
							return false;
						}
				}else {
					return true;
				}
			}else{
				ToastUtil.show(context,"请确认您的"+label+"已经填写");
				return false;
			}

		}else {
			// For an optional field the same formats apply, but an exactly empty string is
			// accepted; whitespace-only text still fails the format.
			if(editType.equals("0")) {
				return true;
			}else if(editType.equals("1")) {
				if (editText.getText().toString().matches("1[0-9]{10}")
						||editText.getText().toString().equals("")){
					return true;
				}else {
					ToastUtil.show(context,label+"校验错误");
					return false;
				}
			}else if(editType.equals("2")) {
				if (editText.getText().toString().matches("[0-9]\\d{5}")
						||editText.getText().toString().equals("")){
					return true;
				}else {
					ToastUtil.show(context,label+"校验错误");
					return false;
				}
			}else if(editType.equals("3")) {
				if (editText.getText().toString().matches("^(\\w)+(\\.\\w+)*@(\\w)+((\\.\\w+)+)$")
						||editText.getText().toString().equals("")){
					return true;
				}else {
					ToastUtil.show(context,label+"校验错误");
					return false;
				}
			}else if(editType.equals("4")) {
				if (editText.getText().toString().matches("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}")
						||editText.getText().toString().equals("") ){
					return true;
				}else if(editText.getText().toString().matches("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X|x)")
						||editText.getText().toString().equals("")){
					return true;
				}else {
					ToastUtil.show(context, label+"校验错误");
					return false;
				}
			}else if(editType.equals("5")) {
				if (editText.getText().toString().matches("(1[0-9]{10})|^0\\d{2,3}-\\d{7,8}$")
						||editText.getText().toString().equals("")){
					return true;
				}else {
					ToastUtil.show(context,label+"校验错误");
					return false;
				}
			}else {
				return true;
			}
		}
	}

	/**
	 * Returns a fixed message for the current editType and stores it in message; any type other
	 * than "1" to "5" gets the fill-in-required-fields message.
	 */
	public String getMseg(){
			if(editType.equals("1")) {
				message = "手机号码填写不正确";
			}else if(editType.equals("2")) {
				message = "邮政号码填写不正确";
			}else if(editType.equals("3")) {
				message = "邮箱号码填写不正确";
			}else if(editType.equals("4")) {
				message = "身份证号填写不正确";
			}else if(editType.equals("5")) {
				message = "电话号码填写不正确";
			}else {
				message = "请确认必填项目是否全部填写";
			}
			return message;
	}

	/**
	 * initView runs after inputType is set, so the numeric keyboard for "2" or "3" is applied
	 * here.
	 */
	public MyEditTextView(Context context, Boolean isShow,String inputType) {
		super(context);
		this.inputType = inputType;
		this.isShow = isShow;
		this.context = context;
		initView(context);
	}

	/**
	 * Used when the view is built from a layout; isShow and inputType still hold their defaults,
	 * false and empty, when initView runs, so no numeric keyboard is set here.
	 */
	public MyEditTextView(Context context,AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);

		if (isShow) {
			if (editText.getText().toString().replaceAll("\\s*", "").length()>0){
				hintImage.setVisibility(INVISIBLE);
			}else{
				hintImage.setVisibility(VISIBLE);
			}

			editText.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
											  int after) {
				}
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
										  int count) {
				}
				@Override
				public void afterTextChanged(Editable s) {
					if (editText.getText().toString().replaceAll("\\s*", "").length()>0){
						hintImage.setVisibility(INVISIBLE);
					}else{
						hintImage.setVisibility(VISIBLE);
					}
				}
			});
		}
	}

	public ClearableEditText getEditText() {
		return editText;
	}

	public LinearLayout getLayout(){
		return layout;
	}

	public void setEditText(ClearableEditText editText) {
		this.editText = editText;
	}

	/**
	 * Sets the limit used by the watcher. It must parse as an int in both numeric modes, and "0"
	 * turns the limit check off.
	 */
	public void setInputmes(String inputmes){
		inputMax = inputmes;
	}

	/**
	 * Changes only the watcher's behaviour; the keyboard type chosen in initView is not updated.
	 */
	public void setInputtype(String type){
		inputType = type;
	}

	/**
	 * The hint image is not updated until the next text change.
	 */
	public void setIsshow(Boolean isshow){
		isShow = isshow;
	}

	public void setbg(int bg){
		innerLayout.setBackgroundColor(bg);
	}

	public void setMsg(String msg){
		label = msg;
	}


	/**
	 * Inflates into this view, using the alternate layout when the host is StuFssxbmActivity; both
	 * layouts must define the four ids looked up below.
	 */
	public void initView(Context context) {
		if(context instanceof StuFssxbmActivity){
			inflate(context, R.layout.my_edit_text_view_text1, this);
		}else{
			inflate(context, R.layout.my_edit_text_view_text, this);
		}
		editText = (ClearableEditText) findViewById(R.id.myEditview);
		hintImage = (ImageView) findViewById(R.id.myImageview);
		layout = (LinearLayout) findViewById(R.id.myLayout);
		innerLayout =  (LinearLayout) findViewById(R.id.myLayout_inner);
		if (inputType.equals("2")) {
			editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		} else if (inputType.equals("3")) {
			editText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL
					| InputType.TYPE_CLASS_NUMBER);
		} else if (inputType.equals("1")) {

		}
		if (isShow) {
			if (editText.getText().toString().replaceAll("\\s*", "").length()>0){
				hintImage.setVisibility(INVISIBLE);
			}else{
				hintImage.setVisibility(VISIBLE);
			}
		}

		// Runs after every edit, including its own setText calls, so each replacement text is
		// checked again.
		this.editText.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}
			public void afterTextChanged(Editable s) {
				editText.setTextColor(ColorUtil.getColor(context, R.color.tv_dark_duck));
				if (isShow) {
					if (editText.getText().toString().replaceAll("\\s*", "").length()>0){
						hintImage.setVisibility(INVISIBLE);
					}else{
						hintImage.setVisibility(VISIBLE);
					}
				}

						// Whole-number mode with a limit: with inputMax "100", typing "150" clears
						// the field, and "05" is cleared because of its leading zero.
						if (inputType.equals("2")) {
							if(Integer.parseInt(inputMax) != 0&&s.toString().length() > 0){
								if(Integer.parseInt(s.toString())>Integer.parseInt(inputMax)){
									editText.setText("");
								}else if((s.toString().length() > 1) && s.toString()
										.indexOf("0") == 0){
									editText.setText("");
								}
							};
						} else if (inputType.equals("3")) {
							// Decimal mode with a limit: a leading dot clears the field, and a
							// trailing dot is completed, so "12." becomes "12.00" and is checked
							// again. A value above inputMax, or a multi-digit number starting with
							// 0, clears the field.
							if(Integer.parseInt(inputMax) != 0&&s.toString().length() > 0){
								if(s.toString().indexOf(".") != -1){
									if(s.toString().indexOf(".") == 0){
										editText.setText("");
									}else if(s.toString().indexOf(".") == (s.toString().length() -1)){
										editText.setText(s.toString()+"00");
									}
									else if(Double.parseDouble(s.toString()) >Double.parseDouble(inputMax)){
										editText.setText("");
									}
								}else if((s.toString().indexOf("0") == 0)&&(s.toString().length() > 1)){
									editText.setText("");
								}else if(s.toString().length() > 0){
									if(Integer.parseInt(s.toString())>Integer.parseInt(inputMax)){
										editText.setText("");
									}
								}
							};
						}

						// For the 11-digit type, a first character other than "1" is erased at
						// once, in line with the pattern getIsTj requires.
						if(editType.equals("1"))   {
							if(s.toString().length() == 1 && !s.toString().equals("1")){
								editText.setText("");
							}
						}
			}
		});

	}

	/**
	 * Sets the format checked by getIsTj and narrows input to suit it: digits up to 11 characters
	 * for "1" and 6 for "2", text for "3", text up to 25 characters for "4", and only digits and
	 * hyphens for "5". setFilters replaces the whole filter array, and setInputType here overrides
	 * the keyboard chosen from inputType.
	 */
	public void setEditTextType(String value){
		editType = value;
		if(value.equals("0")) {

		}else if(value.equals("1")) {
		  editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		  //添加过滤器
		  editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
		}else if(value.equals("2")) {
		  editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		  //添加过滤器
		  editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
		}else if(value.equals("3")) {
			editText.setInputType(InputType.TYPE_CLASS_TEXT);
		}else if(value.equals("4")) {
		   editText.setInputType(InputType.TYPE_CLASS_TEXT);
			editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
		}else if(value.equals("5")) {
			editText.setKeyListener(DigitsKeyListener.getInstance("0123456789-"));
		}else {
		}
	}


}
