// Stands in for the qqtheme AndroidPicker popup base (not on Maven Central), under the name the first commit's
// picker/WheelPickerStyle extends. Small working replacement: a bottom Dialog with a 取消 / title / 确定 bar.
package popup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base of the in-tree wheel pickers (picker.WheelPickerStyle, picker.ListPicker, picker.OptionPicker): a dialog at the
 * bottom of the screen with a 取消 / title / 确定 bar above the content the subclass makes; 确定 calls onSubmit and
 * closes it.
 */
public abstract class BasePopup<V extends View> {
    protected final Activity activity;
    private final Dialog dialog;
    private CharSequence titleText = "";
    private CharSequence positiveText = "确定";
    private CharSequence negativeText = "取消";

    public BasePopup(Activity activity) {
        this.activity = activity;
        this.dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
    }

    /** The content below the title bar, made when the popup is shown. */
    protected abstract V makeCenterView();

    /** Called when 确定 is tapped, before the popup closes. */
    protected void onSubmit() {
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    /** Text of the 确定 button. */
    public void setPositiveText(CharSequence text) {
        this.positiveText = text;
    }

    /** Text of the 取消 button. */
    public void setNegativeText(CharSequence text) {
        this.negativeText = text;
    }

    public void setOutsideCancelable(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    public void show() {
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, activity.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(negativeText, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = barText(titleText, pad);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText(positiveText, pad);
        submit.setTextColor(0xff0288ce);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        root.addView(makeCenterView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    private TextView barText(CharSequence text, int pad) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(Color.DKGRAY);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
