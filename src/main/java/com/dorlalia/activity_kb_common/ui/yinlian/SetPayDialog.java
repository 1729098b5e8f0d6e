/*
 * Bottom-anchored, full-screen dialog for entering a payment amount, reporting the result to its
 * creator through PayCallback. onCreate inflates the layout and wires the listeners: each edit to
 * the amount field is copied into the money field and shown formatted in a separate text view, and
 * tapping that view refocuses the field and raises the soft keyboard. The close and OK views share
 * one click handler that passes either an empty string or the latest typed text to the callback.
 * show() then resizes and tints the window after the base class has shown it.
 */
package com.dorlalia.activity_kb_common.ui.yinlian;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.util.LogUtil2;

public class SetPayDialog extends Dialog implements View.OnClickListener{

    private TextView closeView;
    private TextView moneyText;
    private EditText moneyEdit;
    private Button okButton;
    /**
     * Starts empty, so tapping OK before any typing reports an empty string; afterwards it holds
     * the raw, unformatted field text.
     */
    private String money = "";
    private PayCallback callback;

    /**
     * The type argument is 1 when the close view was tapped and 2 when OK was tapped.
     */
    public interface PayCallback{
        void onResult(int type, String money);
    }

    public SetPayDialog(Context context, PayCallback callback) {
        super(context);
        this.callback = callback;
    }

    /**
     * Neither branch dismisses the dialog; the callback receives the event and must dismiss it if
     * needed.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ds_close){
            callback.onResult(1, "");
        }else if (v.getId() == R.id.bt_ds_ok){
            LogUtil2.d("SetPayDialog", "money " + money);
            callback.onResult(2, money);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_setpay);

        moneyEdit = findViewById(R.id.et_ds);
        moneyText = findViewById(R.id.tv_ds);
        moneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updated on every edit, so money always matches the field text at the moment OK
                // is tapped.
                money = s.toString();
                // Only this label shows the formatted amount; the callback still receives the raw
                // text.
                moneyText.setText(PaymentUtils.formatAmount(money));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        moneyEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil2.d("SetPayDialog", "piv_dpp.length() " + moneyEdit.length());
                moneyEdit.setFocusable(true);
                // Moves the cursor to the end of the text so that further typing appends digits.
                moneyEdit.setSelection(moneyEdit.length());
            }
        });
        //弹出软键盘
        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(moneyEdit, InputMethodManager.SHOW_FORCED);
        // The formatted label is what the user sees, so tapping it focuses the hidden-behind input
        // and raises the keyboard again.
        moneyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputMethodManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                moneyEdit.requestFocus();
                inputMethodManager.showSoftInput(moneyEdit, InputMethodManager.SHOW_FORCED);
            }
        });
        closeView = findViewById(R.id.tv_ds_close);
        closeView.setOnClickListener(this);
        okButton = findViewById(R.id.bt_ds_ok);
        okButton.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();

        // Runs after super.show() so the layout set here applies each time the dialog is shown.
        setupWindow(0);
    }

    /**
     * bottomOffset becomes bottom padding on the decor view; show passes 0, so content sits at the
     * very bottom.
     */
    private void setupWindow(int bottomOffset){

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // The system dim is turned off because the decor view's semi-transparent black background
        // supplies the dimming instead.
        params.dimAmount = 0f;
        getWindow().getDecorView().setPadding(0,0,0,bottomOffset);
        getWindow().getDecorView().setBackgroundColor(Color.parseColor("#8F000000"));
        getWindow().setAttributes(params);
    }
}
