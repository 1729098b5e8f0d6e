/*
 * A labelled text-input row that clamps numeric entries as they are typed and validates the
 * finished entry on demand. Inflating the layout wires an edit field, an image, and two
 * containers, then attaches a watcher that re-checks the text against the inputType mode and
 * maxValue after every change. Callers configure the row through the setters (required flag,
 * numeric mode, upper bound, format code, label). They then call getIsTj before submitting, which
 * checks required-ness and the format pattern and shows a toast on failure. getMseg gives a fixed
 * message for the current format code.
 */
package com.dorlalia.activity_kb_common.ui.activity.zgjbxx;

import android.content.Context;
import android.text.Editable;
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

public class MyEditTextViewNew extends LinearLayout {

    private ClearableEditText editText;
    private ImageView clearIcon;
    private LinearLayout layout;
    private LinearLayout innerLayout;
    private Context context;
    private Boolean isShow = false;
    private String inputType = "";
    private String maxValue = "0";
    private String errorMessage = "";
    // "0" none, "1" mobile, "2" postcode, "3" e-mail, "4" ID card, "5" phone
    private String editTextType = "0";
    private String label = "";

    /**
     * Runs initView first, so every view field is bound before the isShow branch reads editText
     * and clearIcon.
     */
    public MyEditTextViewNew(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        initView(context);
        if (isShow) {
            if (editText.getText().toString().replaceAll("\\s*", "").length() > 0) {
                clearIcon.setVisibility(View.INVISIBLE);
            } else {
                clearIcon.setVisibility(View.VISIBLE);
            }

            // Toggles the image only: it is visible while the text is empty or whitespace-only and
            // invisible otherwise.
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
                @Override
                public void afterTextChanged(Editable s) {
                    if (editText.getText().toString().replaceAll("\\s*", "").length() > 0) {
                        clearIcon.setVisibility(View.INVISIBLE);
                    } else {
                        clearIcon.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

    }


    /**
     * Picks one of two layouts by the hosting activity's type; both must contain the four ids
     * looked up below, or the casts or later calls fail.
     */
    public void initView(Context context) {
        if (context instanceof StuFssxbmActivity) {
            inflate(context, R.layout.my_edit_text_view_text1, this);
        } else {
            inflate(context, R.layout.my_edit_text_view_text, this);
        }
        editText = (ClearableEditText) findViewById(R.id.myEditview);
        clearIcon = (ImageView) findViewById(R.id.myImageview);
        layout = (LinearLayout) findViewById(R.id.myLayout);
        innerLayout = (LinearLayout) findViewById(R.id.myLayout_inner);
        if (inputType.equals("2")) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (inputType.equals("3")) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else if (inputType.equals("1")) {

        }
        if (isShow) {
            if (editText.getText().toString().replaceAll("\\s*", "").length() > 0) {
                clearIcon.setVisibility(View.INVISIBLE);
            } else {
                clearIcon.setVisibility(View.VISIBLE);
            }
        }
        // The checks read inputType, maxValue and isShow at the moment of each edit, so setters
        // called after construction take effect on the next keystroke.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Every change resets the text colour, undoing any colour a caller set to flag an
                // error.
                editText.setTextColor(ColorUtil.getColor(MyEditTextViewNew.this.context, R.color.tv_dark_duck));
                if (isShow) {

                    if (s.toString().replaceAll("\\s*", "").length() > 0) {
                        clearIcon.setVisibility(View.INVISIBLE);
                    } else {
                        clearIcon.setVisibility(View.VISIBLE);
                    }
                }
                // Calling setText inside afterTextChanged re-enters this watcher; the nested pass
                // ends because cleared text has length 0 and skips every check.
                try {
                if (inputType.equals("2")) {
                    // maxValue "0" turns off all range and leading-zero checks. maxValue must be a
                    // string Integer.parseInt accepts, or every non-empty entry is cleared.
                    if (Integer.parseInt(maxValue) != 0) {
                        if (s.toString().length() > 0) {
                            // Example with maxValue "100": typing "150" parses to 150 > 100 and
                            // the field is emptied; "100" stays.
                            if (Integer.parseInt(s.toString()) > Integer.parseInt(maxValue)) {
                                editText.setText("");
                            } else if (s.toString().length() > 1 && s.toString().indexOf("0") == 0) {
                                editText.setText("");
                            }
                        }
                    }
                } else if (inputType.equals("3")) {
                    // The bound is still parsed as an int here, so a decimal bound such as "9.5"
                    // throws and the catch below clears every non-empty entry.
                    if (Integer.parseInt(maxValue) != 0) {
                        if (s.toString().length() > 0) {
                            if (s.toString().indexOf(".") != -1) {
                                // A leading dot such as ".5" is cleared outright.
                                if (s.toString().indexOf(".") == 0) {
                                    editText.setText("");
                                } else if (s.toString().indexOf(".") == s.toString().length() - 1) {
                                    // A trailing dot is padded: "12." becomes "12.00". The nested
                                    // pass then sees "12.00" and compares it as a double against
                                    // maxValue.
                                    editText.setText(s.toString() + "00");
                                    // Puts the cursor just after the dot, at index 3 in "12.00",
                                    // so the next digits typed go before the padded zeros.
                                    editText.setSelection(editText.getText().toString().indexOf(".") + 1);
                                } else {
                                    // Example with maxValue "20": "12.5" is 12.5 ≤ 20 and stays;
                                    // "25.5" is cleared.
                                    if (Double.parseDouble(s.toString()) > Double.parseDouble(maxValue)) {
                                        editText.setText("");
                                    }
                                }
                            } else {
                                // Whole numbers follow the same rules as mode "2": no leading zero
                                // unless the entry is just "0", and no value above maxValue.
                                if (s.toString().indexOf("0") == 0 && s.toString().length() > 1) {
                                    editText.setText("");
                                } else if (s.toString().length() > 0 && Integer.parseInt(s.toString()) > Integer.parseInt(maxValue)) {
                                    editText.setText("");
                                }
                            }
                        }
                    }
                }
                } catch (NumberFormatException e) {
                    // Catches both a bad maxValue and entries too long for an int, e.g.
                    // "99999999999". Any non-empty text is cleared; empty text is left as is to
                    // avoid re-entering the watcher.
                    if (s.length() > 0) {
                        editText.setText("");
                    }
                }
            }
        });

    }

    /**
     * Returns whether the entry may be submitted. When isShow is set, blank or whitespace-only
     * text fails with a toast asking the user to fill in the label. When it is not set, empty text
     * passes every format. Otherwise the raw text, including spaces, must fully match the pattern
     * for editTextType. Any code other than "1" to "5" passes.
     */
    public Boolean getIsTj() {
        if (isShow) {
            if (editText.getText().toString().replaceAll("\\s*", "").length() > 0) {
                if (editTextType.equals("0")) {
                    return true;
                } else if (editTextType.equals("1")) {
                    // Exactly 11 digits starting with 1, e.g. "10000000000"; a 10-digit entry
                    // fails.
                    if (editText.getText().toString().matches("1[0-9]{10}")) {
                        return true;
                    } else {
                        ToastUtil.show(context, label + "校验错误");
                        return false;
                    }
                } else if (editTextType.equals("2")) {
                    // Exactly six digits.
                    if (editText.getText().toString().matches("[0-9]\\d{5}")) {
                        return true;
                    } else {
                        ToastUtil.show(context, label + "校验错误");
                        return false;
                    }
                } else if (editTextType.equals("3")) {
                    if (editText.getText().toString().matches("^(\\w)+(\\.\\w+)*@(\\w)+((\\.\\w+)+)$")) {
                        return true;
                    } else {
                        ToastUtil.show(context, label + "校验错误");
                        return false;
                    }
                } else if (editTextType.equals("4")) {
                    // First form is 15 characters: a non-zero digit, seven digits, a two-digit
                    // month from 00 to 12, a two-digit day, and three digits.
                    if (editText.getText().toString().matches("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}")) {
                        return true;
                    } else if (editText.getText().toString().matches("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X|x)")) {
                        return true;
                    } else {
                        ToastUtil.show(context, label + "校验错误");
                        return false;
                    }
                } else if (editTextType.equals("5")) {
                    // Accepts either the 11-digit mobile form or 0, two or three digits, a dash
                    // and seven or eight digits, e.g. "010-12345678".
                    if (editText.getText().toString().matches("(1[0-9]{10})|^0\\d{2,3}-\\d{7,8}$")) {
                        return true;
                    } else {
                        ToastUtil.show(context, label + "校验错误");
                        return false;
                    }
                } else {
                    return true;
                }
            } else {
                // Blank input is the only case that shows this message; a format failure shows the
                // label followed by the error text.
                ToastUtil.show(context, "请确认您的" + label + "已经填写");
                return false;
            }
        } else {
            if (editTextType.equals("0")) {
                return true;
            } else if (editTextType.equals("1")) {
                // Each optional branch rejects only text that is non-empty and also fails the same
                // pattern the required branch uses.
                if (!editText.getText().toString().matches("1[0-9]{10}") && !editText.getText().toString().equals("")) {
                    ToastUtil.show(context, label + "校验错误");
                    return false;
                } else {
                    return true;
                }
            } else if (editTextType.equals("2")) {
                if (!editText.getText().toString().matches("[0-9]\\d{5}") && !editText.getText().toString().equals("")) {
                    ToastUtil.show(context, label + "校验错误");
                    return false;
                } else {
                    return true;
                }
            } else if (editTextType.equals("3")) {
                if (!editText.getText().toString().matches("^(\\w)+(\\.\\w+)*@(\\w)+((\\.\\w+)+)$") && !editText.getText().toString().equals("")) {
                    ToastUtil.show(context, label + "校验错误");
                    return false;
                } else {
                    return true;
                }
            } else if (editTextType.equals("4")) {
                // Non-empty text fails only if it matches neither of the two forms.
                if (!editText.getText().toString().matches("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}") && !editText.getText().toString().equals("")) {
                    if (!editText.getText().toString().matches("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X|x)") && !editText.getText().toString().equals("")) {
                        ToastUtil.show(context, label + "校验错误");
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
            } else if (editTextType.equals("5")) {
                if (!editText.getText().toString().matches("(1[0-9]{10})|^0\\d{2,3}-\\d{7,8}$") && !editText.getText().toString().equals("")) {
                    ToastUtil.show(context, label + "校验错误");
                    return false;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        }
    }

    /**
     * Picks the message from editTextType alone without looking at the text, and stores it in
     * errorMessage before returning it; codes "0" and unknown codes give the generic fill-in
     * reminder.
     */
    public String getMseg() {
        if (editTextType.equals("1")) {
            errorMessage = "手机号码填写不正确";
        } else if (editTextType.equals("2")) {
            errorMessage = "邮政号码填写不正确";
        } else if (editTextType.equals("3")) {
            errorMessage = "邮箱号码填写不正确";
        } else if (editTextType.equals("4")) {
            errorMessage = "身份证号填写不正确";
        } else if (editTextType.equals("5")) {
            errorMessage = "电话号码填写不正确";
        } else {
            errorMessage = "请确认必填项目是否全部填写";
        }
        return errorMessage;
    }

    /**
     * Must be called after construction, because it dereferences editText. It narrows the keyboard
     * for the chosen code; the patterns in getIsTj still do the actual format checks.
     */
    public void setEditTextType(String editTextType) {
        this.editTextType = editTextType;
        if (editTextType.equals("0")) {

        } else if (editTextType.equals("1")) {
            // setMaxEms sets the widest the view may grow, in ems; it does not cap the number of
            // characters typed.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setMaxEms(11);
        } else if (editTextType.equals("2")) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setMaxEms(6);
        } else if (editTextType.equals("3")) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (editTextType.equals("4")) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            editText.setMaxEms(25);
        } else if (editTextType.equals("5")) {
            // Installing a digits key listener limits typed characters to digits and the dash.
            editText.setKeyListener(DigitsKeyListener.getInstance("0123456789-"));
        }
        // Each call adds another watcher on top of the one from initView, so every later edit runs
        // the colour, image and range checks once per registered watcher.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                editText.setTextColor(ColorUtil.getColor(context, R.color.tv_dark_duck));
                if (isShow) {

                    if (s.toString().replaceAll("\\s*", "").length() > 0) {
                        clearIcon.setVisibility(View.INVISIBLE);
                    } else {
                        clearIcon.setVisibility(View.VISIBLE);
                    }
                }
                try {
                if (inputType.equals("2")) {
                    if (Integer.parseInt(maxValue) != 0) {
                        if (s.toString().length() > 0) {
                            if (Integer.parseInt(s.toString()) > Integer.parseInt(maxValue)) {
                                editText.setText("");
                            } else if (s.toString().length() > 1 && s.toString().indexOf("0") == 0) {
                                editText.setText("");
                            }
                        }
                    }
                } else if (inputType.equals("3")) {
                    if (Integer.parseInt(maxValue) != 0) {
                        if (s.toString().length() > 0) {
                            if (s.toString().indexOf(".") != -1) {
                                if (s.toString().indexOf(".") == 0) {
                                    editText.setText("");
                                } else if (s.toString().indexOf(".") == s.toString().length() - 1) {
                                    editText.setText(s.toString() + "00");
                                    editText.setSelection(editText.getText().toString().indexOf(".") + 1);
                                } else {
                                    if (Double.parseDouble(s.toString()) > Double.parseDouble(maxValue)) {
                                        editText.setText("");
                                    }
                                }
                            } else {
                                if (s.toString().indexOf("0") == 0 && s.toString().length() > 1) {
                                    editText.setText("");
                                } else if (s.toString().length() > 0 && Integer.parseInt(s.toString()) > Integer.parseInt(maxValue)) {
                                    editText.setText("");
                                }
                            }
                        }
                    }
                }
                } catch (NumberFormatException e) {
                    if (s.length() > 0) {
                        editText.setText("");
                    }
                }
            }
        });

    }

    public ClearableEditText getEditText() {
        return editText;
    }

    public LinearLayout getLayout() {
        return layout;
    }

    /**
     * Later reads in getIsTj and the watchers go to the given view; watchers already added stay
     * attached to the view they were added to.
     */
    public void setEditText(ClearableEditText editText) {
        this.editText = editText;
    }

    /**
     * Read on every text change and by getIsTj; true makes the entry required and turns on the
     * image toggling.
     */
    public void setIsshow(Boolean isshow) {
        this.isShow = isshow;
    }

    /**
     * Sets the upper bound used by numeric modes; "0" disables the checks, and the text must parse
     * as an int.
     */
    public void setInputmes(String s) {
        this.maxValue = s;
    }

    /**
     * "2" selects whole-number clamping and "3" decimal clamping; any other value skips the range
     * checks.
     */
    public void setInputtype(String s) {
        this.inputType = s;
    }

    /**
     * Takes a colour value, not a resource id, and applies it to the inner container only.
     */
    public void setbg(int bg) {
        innerLayout.setBackgroundColor(bg);
    }

    /**
     * The label is prefixed to the validation toasts from getIsTj.
     */
    public void setMsg(String label) {
        this.label = label;
    }

}
