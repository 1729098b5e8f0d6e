/*
 * Bottom picker holding three linked wheels (OptionsPicker) plus submit and cancel buttons, built
 * on BasePickerView. The constructor inflates its layout into the base panel, tags both buttons
 * and wraps the wheel view. The setters pass data, cyclic flags, positions and the change listener
 * straight to the wheel. onClick uses the button tags to choose between cancelling and delivering
 * the wheels' three current indices to OnOptionsSelectListener.
 */
package app.picker2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

import java.util.ArrayList;

import com.dorlalia.activity_kb_common.ui.view.wheel.OptionsPicker;

public class OptionsPickerView<T> extends BasePickerView implements View.OnClickListener {
    private View btnSubmit;
    private View btnCancel;
    private TextView tvTitle;
    private OnOptionsSelectListener optionsListener;

    OptionsPicker<T> wheelPicker;

    //加载xml文件
    public OptionsPickerView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.pickerview_options, contentContainer);
        btnSubmit = findViewById2(R.id.btnSubmit);
        // onClick tells the two buttons apart by these tags, not by their view ids.
        btnSubmit.setTag("submit");
        btnCancel = findViewById2(R.id.btnCancel);
        btnCancel.setTag("cancel");
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        tvTitle = (TextView) findViewById2(R.id.tvTitle);

        View optionspikcerView = findViewById2(R.id.optionspicker);
        wheelPicker = new OptionsPicker<T>(optionspikcerView);
    }

    public void onClick(View v) {
        String tag = (String) v.getTag();
        // Cancel also clears the static selected text kept by ScheduleSectionPicker; every branch
        // ends by dismissing.
        if (tag.equals("cancel")) {
            ScheduleSectionPicker.resetSelectedText("");
            dismiss();
        } else if (optionsListener != null) {
            // getCurrentItems must return at least three entries, since indices 0, 1 and 2 are
            // read as the three wheel positions.
            int[] optionsCurrentItems = wheelPicker.getCurrentItems();
            optionsListener.onOptionsSelect(optionsCurrentItems[0],
                    optionsCurrentItems[1], optionsCurrentItems[2]);
            dismiss();
        } else {
            dismiss();
        }
    }

    public void setCyclic(boolean cyclic1,boolean cyclic2,boolean cyclic3) {
        wheelPicker.setCyclic(cyclic1,cyclic2,cyclic3);
    }
    public void setOnItemSelectListener(OptionsPicker.OnOptionsChangeListener c) {
        wheelPicker.optionsListener =  c;
    }
    public void setOnOptionsSelectListener(OnOptionsSelectListener o){
        optionsListener = o;
    }
    public void setPickerData(ArrayList<T> op1, ArrayList<ArrayList<T>> op2, ArrayList<ArrayList<ArrayList<T>>> op3, boolean f) {
        wheelPicker.setPicker(op1, op2, op3,f);
    }
    public void setCurrentItems(int op1,int op2,int op3){
        wheelPicker.setCurrentItems(op1,op2,op3);
    }
    public void setTitleText(String s){
        tvTitle.setText(s);
    }

    /**
     * 回调接口
     */
    public interface OnOptionsSelectListener {

        void onOptionsSelect(int options1, int options2, int options3);
    }
}
