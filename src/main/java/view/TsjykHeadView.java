package view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

/**
 * Search header of the 通识教育课 query (TsjykCxActivity): 承担单位 and 分组模块 pickers, a course-name
 * input and the 检索 button, exposed as public fields for the screen's listeners.
 */
public class TsjykHeadView extends LinearLayout {

    public RelativeLayout xueqiLayout;
    public RelativeLayout shijianLayout;
    public TextView xueqiText;
    public TextView shijianText;
    public EditText courseNameInput;
    public TextView searchButton;

    public TsjykHeadView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.activity_tsjykcxh, null);
        addView(view);
        xueqiLayout = (RelativeLayout) view.findViewById(R.id.xueqi_lay);
        shijianLayout = (RelativeLayout) view.findViewById(R.id.shijian_lay);
        xueqiText = (TextView) view.findViewById(R.id.xueqi);
        shijianText = (TextView) view.findViewById(R.id.shijian);
        courseNameInput = (EditText) view.findViewById(R.id.kcmc);
        searchButton = (TextView) view.findViewById(R.id.jiansuo);
    }

    /** The typed course name ("" when empty). */
    public String getKcmc() {
        return courseNameInput.getText().toString();
    }

    public void setXueqi(String text) {
        xueqiText.setText(text);
    }

    public void setShijian(String text) {
        shijianText.setText(text);
    }
}
