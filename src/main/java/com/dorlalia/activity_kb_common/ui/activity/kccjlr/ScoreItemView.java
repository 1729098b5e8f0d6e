/*
 * Shows one labelled score field, which is either a picker over fixed options or a free numeric
 * input, depending on whether the score item carries options. Each constructor stores the item,
 * the initial value and the editability, then calls initViews. initViews inflates the layout, sets
 * the title, fills the picker or the text field and wires the listeners. A picked option is
 * reported through onOptionSelected with that option's code. Typed text is checked against an
 * upper limit of 100, cut to one decimal place and reported through onValueChanged.
 */
package com.dorlalia.activity_kb_common.ui.activity.kccjlr;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ZhcjgcBean;
import com.dorlalia.activity_kb_common.bean.ZhcjgccjxxBean;

import java.util.ArrayList;
import java.util.List;

import picker.ListPickerDialog;
import picker.OnItemClickListener;
import config.DensityUtil;
import config.DrawableUtil;
import config.Logger;

import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

public class ScoreItemView extends LinearLayout {
    private EditText editText;
    private ImageView imageView;
    private TextView selectText, titleText;
    private LinearLayout contentLayout, dateLayout;
    private ListPickerDialog optionPopup;
    private List<String> optionTexts;
    private ValueListener listener;
    /**
     * When false, the field is drawn disabled and not focusable, and topLayout is shown.
     */
    private boolean editable = true;
    /**
     * True only when the score item has no options, so the EditText is the active control.
     */
    private boolean inputMode = false;
    private RelativeLayout topLayout;
    private String initialValue;
    private Context context;
    private ZhcjgcBean scoreItem;
    private ListPickerDialog.AlertStyle alertType = ListPickerDialog.AlertStyle.Alert;
    /**
     * Last value produced by the one-decimal truncation in the text watcher.
     */
    String lastValue = "";
    /**
     * Uses the default Alert style for the picker dialog.
     */
    public ScoreItemView(Context ctx, ValueListener l, ZhcjgcBean scoreItem,
                         String iniValue, boolean canEdit) {
        super(ctx);
        listener = l;
        context = ctx;
        initialValue = iniValue;
        optionTexts = new ArrayList<>();
        this.scoreItem = scoreItem;
        editable = canEdit;

        inputMode = false;

        initViews(ctx);
    }

    /**
     * Strips dots from both ends one at a time, keeping inner ones: "..7." becomes "7" and "1.5."
     * becomes "1.5". A string made only of dots ends up empty.
     */
    public String trimDots(String str) {
        if (str.startsWith(".")) {
            return trimDots(str.substring(1, str.length()));
        } else if (str.endsWith(".")) {
            return trimDots(str.substring(0, str.length() - 1));
        } else {
            return str;
        }
    }

    /**
     * Runs once from a constructor, after every field it reads (editable, scoreItem, initialValue,
     * alertType) has been set.
     */
    public void initViews(final Context context) {
        View.inflate(context, R.layout.keytovalue_wiget_text, this);
        imageView = (ImageView) findViewById(R.id.myImageview);
        contentLayout = (LinearLayout) findViewById(R.id.myLayout);
        titleText = (TextView) findViewById(R.id.myTextview);
        dateLayout = (LinearLayout) findViewById(R.id.mDateLayout);
        editText = (EditText) findViewById(R.id.myEditText);
        selectText = (TextView) findViewById(R.id.mSelectText);
        topLayout = (RelativeLayout) findViewById(R.id.mLayout_top);

        if (editable) {
            editText.setBackground(DrawableUtil.getDrawable(this.context, R.drawable.bg_gray_border));
            editText.setFocusable(true);
            editText.setPadding(DensityUtil.dp2px(context, 5), 0, 0, 0);
            dateLayout.setBackground(DrawableUtil.getDrawable(this.context, R.drawable.bg_gray_border));
        } else {
            editText.setFocusable(false);
            editText.setBackground(DrawableUtil.getDrawable(this.context, R.drawable.bg_gray_border_disable));
            editText.setPadding(DensityUtil.dp2px(context, 5), 0, 0, 0);
            dateLayout.setBackground(DrawableUtil.getDrawable(this.context, R.drawable.bg_gray_border_disable));
        }

        // The empty listener makes topLayout consume the taps that reach it, so they have no
        // effect.
        topLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        if (editable) {
            topLayout.setVisibility(View.GONE);
        } else {
            topLayout.setVisibility(View.VISIBLE);
        }

        optionTexts.clear();
        // A non-blank label wins; otherwise the title comes from the code, and a code outside the
        // four cases leaves the title empty.
        if (this.scoreItem.getZhcjgccjbq() != null && this.scoreItem.getZhcjgccjbq().trim().length() > 0) {
            titleText.setText(scoreItem.getZhcjgccjbq() + "：");
        } else {
            String tmpTextStr = "";
            switch (this.scoreItem.getZhcjgccjdm()) {
                case "zhcj":
                    tmpTextStr = "综合成绩：";
                    break;
                case "zdjs":
                    tmpTextStr = "指导教师：";
                    break;
                case "pyjs":
                    tmpTextStr = "评阅教师：";
                    break;
                case "dbzj":
                    tmpTextStr = "答辩专家：";
                    break;
            }
            titleText.setText(tmpTextStr);
        }

        if (this.scoreItem.getZhcjgccjxx() != null && this.scoreItem.getZhcjgccjxx().size() > 0) {
            inputMode = false;
            for (int i = 0; i < this.scoreItem.getZhcjgccjxx().size(); i++) {
                optionTexts.add(this.scoreItem.getZhcjgccjxx().get(i).getXxnr());
            }
            editText.setVisibility(View.GONE);
            dateLayout.setVisibility(View.VISIBLE);

            // Shows the text of the option whose code equals the initial value; with no match, the
            // picker starts blank.
            for (ZhcjgccjxxBean pair : this.scoreItem.getZhcjgccjxx()) {
                if (initialValue != null && initialValue.equals(pair.getXxdm())) {
                    selectText.setText(pair.getXxnr());
                }
            }
            Logger.d("MYtest=" + selectText.getText().toString());
            // Picker positions map one to one onto the score item's option list, so one position
            // indexes both optionTexts and the option codes.
            if (optionTexts.size() > 0) {
                optionPopup = new ListPickerDialog(optionTexts, this.context,
                        new OnItemClickListener() {

                            @Override
                            public void onItemClick(int position) {
                                listener.onOptionSelected(scoreItem.getZhcjgccjxx().get(position).getXxdm());
                                selectText.setText(optionTexts.get(position));
                            }
                        }, 1, selectText.getText().toString(), alertType);
            }
        } else {
            dateLayout.setVisibility(View.GONE);
            editText.setVisibility(View.VISIBLE);
            // The watcher is added only after this, so the initial text is not reported back
            // through the listener.
            inputMode = true;
            editText.setText(initialValue);
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.d("afterTextChanged");
                try {
                    String tmp = s.toString().trim();
                    if (!(tmp.isEmpty())) {
                        if (!(tmp.startsWith(".") || tmp.endsWith("."))) {
                            if (Double.parseDouble(tmp) > 100) {
                                ToastUtil.show(ScoreItemView.this.context, "分值不能超过100分！");
                                editText.setText("");
                                editText.setSelection(editText.getText().length());
                                Logger.d("afterTextChanged000");
                                listener.onValueChanged("");
                            } else {
                                // For example, "12.345" has its dot at index 2, so substring(0, 4)
                                // gives "12.3"; the field is rewritten and "12.3" is reported.
                                if (tmp.contains(".")) {
                                    // keep at most one decimal place
                                    lastValue = tmp;
                                    lastValue = tmp.substring(0, tmp.indexOf(".", 0) + 2);
                                    if (!lastValue.equals(tmp)) {
                                        editText.setText(lastValue);
                                        editText.setSelection(editText.getText().length());
                                        listener.onValueChanged(lastValue);
                                    } else {
                                        listener.onValueChanged(tmp);
                                    }
                                } else {
                                    listener.onValueChanged(tmp);
                                }
                            }
                        } else {
                            // A leading or trailing dot is trimmed only for the limit check and
                            // the reported value, so "5." stays on screen but reports "5". A lone
                            // "." trims to empty, parseDouble throws, and the catch clears the
                            // field.
                            if (tmp.startsWith(".") || tmp.endsWith(".")) {
                                String newTmp = trimDots(tmp);
                                if (Double.parseDouble(newTmp) > 100) {
                                    ToastUtil.show(ScoreItemView.this.context, "分值不能超过100分！");
                                    editText.setText("");
                                    editText.setSelection(editText.getText().length());
                                    Logger.d("afterTextChanged000");
                                    listener.onValueChanged("");
                                } else {
                                    listener.onValueChanged(newTmp);
                                }
                            }
                        }
                    } else {
                        listener.onValueChanged(tmp);
                    }
                } catch (Exception e) {
                    editText.setText("");
                    editText.setSelection(editText.getText().length());
                    listener.onValueChanged("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });

        dateLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the picker and hides the soft keyboard for this window.
                optionPopup.show();
                try {
                    InputMethodManager imm = (InputMethodManager) ScoreItemView.this.context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        editText
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent event) {
                        // Consuming the next action stops the keyboard from moving focus to
                        // another field; other actions keep their default handling.
                        if (actionId == EditorInfo.IME_ACTION_NEXT) {
                            Logger.d("INIT");
                            return true;
                        }
                        return false;
                    }
                });
    }

    public interface ValueListener {
        void onValueChanged(String newValue);

        void onOptionSelected(String option);
    }

    /**
     * Sets alertType before initViews, because initViews passes it to the picker dialog.
     */
    public ScoreItemView(Context ctx, ValueListener l, ZhcjgcBean scoreItem,
                         String iniValue, boolean canEdit, ListPickerDialog.AlertStyle type) {
        super(ctx);
        listener = l;
        context = ctx;
        initialValue = iniValue;
        optionTexts = new ArrayList<>();
        this.scoreItem = scoreItem;
        editable = canEdit;

        inputMode = false;
        alertType = type;

        initViews(ctx);
    }

    /**
     * ScoreAdapter collects this field only from editable items in input mode.
     */
    public EditText getEditText() {
        return editText;
    }

    public LinearLayout getLayout() {
        return contentLayout;
    }

    public boolean isInputMode() {
        return inputMode;
    }

    /**
     * Changes only the flag that isInputMode returns; the visible control stays as initViews set
     * it.
     */
    public void setEdit(boolean inputMode) {
        this.inputMode = inputMode;
    }

    /**
     * Replaces the reference only; the text watcher and action listener stay on the inflated
     * field.
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
    }
}
