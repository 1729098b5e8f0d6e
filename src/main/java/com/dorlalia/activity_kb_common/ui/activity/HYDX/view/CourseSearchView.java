package com.dorlalia.activity_kb_common.ui.activity.HYDX.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

public class CourseSearchView extends LinearLayout {
    private Context context;
    public RelativeLayout semesterLayout;
    public RelativeLayout categoryLayout;
    public RelativeLayout timeLayout;
    public RelativeLayout majorLayout;
    public RelativeLayout openSemesterLayout;
    public RelativeLayout openUnitLayout;
    public RelativeLayout collegeLayout;
    public TextView semesterText;
    public TextView categoryText;
    public TextView timeText;
    public TextView majorText;
    public TextView searchText;
    public TextView openSemesterText;
    public TextView openUnitText;
    /**
     * Static, so each new instance overwrites it. getKc reads the EditText of the most recently
     * constructed view, and the field keeps that view referenced afterwards.
     */
    public static EditText courseInput;
    public TextView collegeText;
    public CheckBox activityCheckBox;

    public CourseSearchView(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(R.layout.activity_kcbcxh, this, false);
        addView(view);
        // The layouts and texts are exposed as public fields. No listeners are attached in this
        // class.
        semesterLayout = findViewById(R.id.xueqi_lay);
        categoryLayout = findViewById(R.id.zhanyeke_lay);
        timeLayout = findViewById(R.id.shijian_lay);
        majorLayout = findViewById(R.id.zhuanye_lay);
        openSemesterLayout = findViewById(R.id.kkxq_lay);
        openUnitLayout = findViewById(R.id.kkdw_lay);
        collegeLayout = findViewById(R.id.yuanxi_lay);
        semesterText = view.findViewById(R.id.xueqi);
        categoryText = view.findViewById(R.id.zhuanyeke);
        timeText = view.findViewById(R.id.shijian);
        majorText = view.findViewById(R.id.zhuanye);
        openSemesterText = view.findViewById(R.id.kkxq);
        openUnitText = view.findViewById(R.id.kkdw);
        courseInput = view.findViewById(R.id.kecheng);
        searchText = view.findViewById(R.id.jiansuo);
        collegeText = view.findViewById(R.id.yuanxi);
        activityCheckBox = view.findViewById(R.id.activity_radio);
    }

    /**
     * Throws NullPointerException if no CourseSearchView has been constructed yet.
     */
    public static String getKc(){
        return courseInput.getText().toString();
    }

    public void setShijian(String time) {
        timeText.setText(time);
    }

    /**
     * Uses GONE rather than INVISIBLE so the hidden checkbox takes no space.
     */
    public void setVisibiliti(boolean isVisible) {
        if(isVisible){
            activityCheckBox.setVisibility(VISIBLE);
        }else {
            activityCheckBox.setVisibility(GONE);
        }
    }


    public void setXueqi(String semester) {
        semesterText.setText(semester);
    }

    public void setYuanxi(String college) {
        collegeText.setText(college);
    }

    public void setZhuanyeke(String category) {
        categoryText.setText(category);
    }

    public void setzKkdw(String openUnit) {
        openUnitText.setText(openUnit);
    }

    public void setzKkxq(String openSemester) {
        openSemesterText.setText(openSemester);
    }

    public void setzZhuanye(String major) {
        majorText.setText(major);
    }
}
