/*
 * Inflates a course-detail layout, keeps its text views in public fields, and fills them from a
 * KcxqCopyBean when setView is called. The constructor must run first, because setView writes into
 * the fields it caches. setView reads only the first result entry. It writes the fixed fields as
 * labelled text and then shows or hides four optional sections depending on whether their data is
 * present. Every section sets its visibility in both branches, so calling setView again with
 * different data gives a correct layout and no section stays hidden from an earlier call.
 */
package com.dorlalia.activity_kb_common.ui.activity.HYDX.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.KcxqCopyBean;

public class CourseDetailView extends LinearLayout {
    private Context context;
    public TextView nameText;
    public TextView englishNameText;
    public TextView unitText;
    public TextView creditText;
    public TextView totalHoursText;
    public TextView machineHoursText;
    public TextView otherHoursText;
    public TextView introText;
    public TextView groupCourseTitle;
    public TextView groupCourseList;
    public TextView optionalCourseTitle;
    public TextView optionalCourseList;
    public TextView checkCourseTitle;

    public CourseDetailView(Context context) {
        super(context);
        this.context = context;
        // With a null root, the layout's root layout_* attributes are not applied, and addView
        // then gives it this LinearLayout's default layout params.
        View view = LayoutInflater.from(this.context).inflate(R.layout.activity_kcxqh, null);
        addView(view);
        // These first four lookups search from this rather than from view, so they only find their
        // targets because addView has already put the inflated tree under this view.
        nameText = findViewById(R.id.kcmc);
        englishNameText = findViewById(R.id.ywmc);
        unitText = findViewById(R.id.cddw);
        creditText = findViewById(R.id.xf);
        totalHoursText = view.findViewById(R.id.zxs);
        machineHoursText = view.findViewById(R.id.sjxs);
        otherHoursText = view.findViewById(R.id.qtxs);
        introText = view.findViewById(R.id.jj);
        groupCourseTitle = view.findViewById(R.id.title_tdkc);
        groupCourseList = view.findViewById(R.id.tdkc);
        optionalCourseTitle = view.findViewById(R.id.title_xxkc);
        optionalCourseList = view.findViewById(R.id.xxkc);
        checkCourseTitle = view.findViewById(R.id.title_ckjc);
    }

    public void setView(KcxqCopyBean courseDetail) {
        // setView needs a result set with at least one entry, since get(0) on an empty list throws
        // IndexOutOfBoundsException. Any entries after the first are ignored.
        KcxqCopyBean.ResultSetBean courseDetailInfo = courseDetail.getResultSet().get(0);
        // The code goes in brackets straight before the name, with no space, so code "A1" and name
        // "Math" show as "[A1]Math".
        nameText.setText("[" + courseDetailInfo.getKcdm() + "]" + courseDetailInfo.getKcmc());
        englishNameText.setText("英文名称：" + courseDetailInfo.getKcywmc());
        unitText.setText("承担单位：" + courseDetailInfo.getCddwmc());
        creditText.setText("学分：" + courseDetailInfo.getXf());
        totalHoursText.setText("总学时：" + courseDetailInfo.getZxs());
        machineHoursText.setText("上机学时：" + courseDetailInfo.getSjxs());
        otherHoursText.setText("其它学时：" + courseDetailInfo.getQtxs());
        // An empty intro string hides the intro view entirely. Otherwise the view is made visible
        // again and given the text.
        if (courseDetailInfo.getKcjj().equals("")) {
            introText.setVisibility(View.GONE);
        } else {
            introText.setVisibility(View.VISIBLE);
            introText.setText(courseDetailInfo.getKcjj());
        }
        // A null list and an empty list are handled the same way: both the section title and its
        // list text are hidden.
        if (courseDetailInfo.getTdkcset() == null || courseDetailInfo.getTdkcset().size() == 0) {
            groupCourseTitle.setVisibility(View.GONE);
            groupCourseList.setVisibility(View.GONE);
        } else {
            groupCourseTitle.setVisibility(View.VISIBLE);
            groupCourseList.setVisibility(View.VISIBLE);
            String str = "";
            // Entries are joined with a newline between them and none after the last, so two
            // entries give "[A1]x\n[B2]y".
            for (int i = 0; i < courseDetailInfo.getTdkcset().size(); i++) {
                if (i == courseDetailInfo.getTdkcset().size() - 1) {
                    str = str + "[" + courseDetailInfo.getTdkcset().get(i).getKcdm() + "]" + courseDetailInfo.getTdkcset().get(i).getKcmc();
                } else {
                    str = str + "[" + courseDetailInfo.getTdkcset().get(i).getKcdm() + "]" + courseDetailInfo.getTdkcset().get(i).getKcmc() + "\n";
                }
            }
            groupCourseList.setText(str);
        }
        if (courseDetailInfo.getXxkcset() == null || courseDetailInfo.getXxkcset().size() == 0) {
            optionalCourseTitle.setVisibility(View.GONE);
            optionalCourseList.setVisibility(View.GONE);
        } else {
            optionalCourseTitle.setVisibility(View.VISIBLE);
            optionalCourseList.setVisibility(View.VISIBLE);
            String str = "";
            for (int i = 0; i < courseDetailInfo.getXxkcset().size(); i++) {
                if (i == courseDetailInfo.getXxkcset().size() - 1) {
                    // Unlike the group list, getXdzt is appended straight after the name with no
                    // separator.
                    str = str + "[" + courseDetailInfo.getXxkcset().get(i).getKcdm() + "]" + courseDetailInfo.getXxkcset().get(i).getKcmc() + courseDetailInfo.getXxkcset().get(i).getXdzt();
                } else {
                    str = str + "[" + courseDetailInfo.getXxkcset().get(i).getKcdm() + "]" + courseDetailInfo.getXxkcset().get(i).getKcmc() + courseDetailInfo.getXxkcset().get(i).getXdzt() + "\n";
                }
            }
            optionalCourseList.setText(str);
        }
        // Only the title is toggled here; the contents of the ckjcset list are not rendered by
        // this view.
        if (courseDetailInfo.getCkjcset() == null || courseDetailInfo.getCkjcset().size() == 0) {
            checkCourseTitle.setVisibility(View.GONE);
        } else {
            checkCourseTitle.setVisibility(View.VISIBLE);
        }
    }
}
