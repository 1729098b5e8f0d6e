/*
 * Inflates a course-search form and exposes its row layouts, value text views and checkbox as
 * public fields, so the host can attach click handlers; the setters write the chosen values into
 * those views. The course-name input is also published through the static courseInput, so getKc
 * can read it without holding an instance. The constructor and onAttachedToWindow both point
 * courseInput at this instance's input. onDetachedFromWindow clears it only when it still points
 * here and the hosting Activity is finishing, so a view must be constructed before getKc is
 * called.
 */
package com.dorlalia.activity_kb_common.ui.activity.HYDX.view;

import android.app.Activity;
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
     * Static, so each new or re-attached instance overwrites it. getKc reads the EditText of the
     * most recently constructed or attached view; the field is cleared when that view detaches
     * from a closing screen (a list header also detaches while scrolled off, and keeps it then).
     */
    public static EditText courseInput;
    private EditText ownCourseInput;
    public TextView collegeText;
    public CheckBox activityCheckBox;

    public CourseSearchView(Context context) {
        super(context);
        this.context = context;
        // Passing this as the parent with attachToRoot false lets the root's layout params be
        // generated for this LinearLayout; the view is then added explicitly.
        View view = LayoutInflater.from(this.context).inflate(R.layout.activity_kcbcxh, this, false);
        addView(view);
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
        ownCourseInput = view.findViewById(R.id.kecheng);
        // Set here as well as on attach, so getKc works even before the view is attached to a
        // window.
        courseInput = ownCourseInput;
        searchText = view.findViewById(R.id.jiansuo);
        collegeText = view.findViewById(R.id.yuanxi);
        activityCheckBox = view.findViewById(R.id.activity_radio);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-attaching takes the static field back from any other instance that was constructed in
        // the meantime.
        courseInput = ownCourseInput;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The identity check stops this view from clearing another instance's input. If the
        // constructor's context is not an Activity, the field is never cleared here.
        if (courseInput == ownCourseInput && context instanceof Activity && ((Activity) context).isFinishing()) {
            courseInput = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Throws NullPointerException if no CourseSearchView has been constructed yet, or if the
     * screen of the one that set the input has closed.
     */
    public static String getKc(){
        return courseInput.getText().toString();
    }

    public void setShijian(String time) {
        timeText.setText(time);
    }

    /**
     * true makes the checkbox VISIBLE; false uses GONE, so it also gives up its space in the
     * layout.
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
