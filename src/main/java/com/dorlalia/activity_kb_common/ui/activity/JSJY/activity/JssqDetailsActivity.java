/*
 * Shows the details of one application record that is passed in through the launching intent.
 * onCreate inflates the layout, and loadData reads the serialized record from the extra
 * "resultSetBean". initView then binds the text views and fills them from that record, taking the
 * semester from the static WdsqActivity.termName instead. Empty text fields are shown as "无", the
 * activity time is built from week, weekday and period values, and the review result is coloured
 * by its flag.
 */
package com.dorlalia.activity_kb_common.ui.activity.JSJY.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.ValvotorBtnActivityRe;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.jsjy.bean.JssqListBean;

public class JssqDetailsActivity extends ValvotorBtnActivityRe {

    private TextView semesterView;
    private TextView departmentView;
    private TextView activityTypeView;
    private TextView activityTitleView;
    private TextView activityContentView;
    private TextView participantsView;
    private TextView contactPersonView;
    private TextView contactPhoneView;
    private TextView activityTimeView;
    private TextView equipmentView;
    private TextView venueView;
    private TextView applyTimeView;
    private TextView reviewOpinionView;
    private TextView reviewResultView;

    /**
     * Assigned once in loadData from the intent extra; initView reads it, so it must be assigned
     * before initView runs.
     */
    private JssqListBean.DATABean detailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views with findViewById, otherwise those
        // lookups cannot find the views.
        setContentView(R.layout.activity_jssq_details);
        loadData();
    }


    private void loadData() {
        // The cast assumes the caller stored a JssqListBean.DATABean under this key.
        detailBean = (JssqListBean.DATABean) getIntent().getSerializableExtra("resultSetBean");
        initView();
    }

    private void initView() {
        // These header views come from the base class; INVISIBLE hides the right-hand icons and
        // follow text but keeps their space, so the title does not shift.
        titleText.setText("我的申请明细");
        rightTitleIcon.setVisibility(View.INVISIBLE);
        rightTitleIcon2.setVisibility(View.INVISIBLE);
        followText.setVisibility(View.INVISIBLE);

        semesterView = (TextView) findViewById(R.id.nr_xnxq);
        departmentView = (TextView) findViewById(R.id.nr_jybm);
        applyTimeView = (TextView) findViewById(R.id.nr_sqsj);
        activityTypeView = (TextView) findViewById(R.id.nr_hdlx);
        activityTitleView = (TextView) findViewById(R.id.nr_hdmc);
        activityContentView = (TextView) findViewById(R.id.nr_hdnr);
        participantsView = (TextView) findViewById(R.id.nr_hdrs);
        contactPersonView = (TextView) findViewById(R.id.nr_jbr);
        contactPhoneView = (TextView) findViewById(R.id.nr_jbrdh);
        activityTimeView = (TextView) findViewById(R.id.nr_hdsj);
        equipmentView = (TextView) findViewById(R.id.nr_sxsb);
        venueView = (TextView) findViewById(R.id.nr_hddd_ed);
        reviewOpinionView = (TextView) findViewById(R.id.nr_shyj);
        reviewResultView = (TextView) findViewById(R.id.nr_shjg);

        // The semester comes from a static field of WdsqActivity rather than from the record, so
        // it shows whatever value that field currently holds.
        semesterView.setText(WdsqActivity.termName);
        departmentView.setText(detailBean.getBmmc());
        activityTypeView.setText(detailBean.getHdlxmc());
        // Each string read here must be non-null, because equals is called on it directly; an
        // empty string is replaced by "无".
        activityTitleView.setText((detailBean.getHdbt()).equals("")?"无":detailBean.getHdbt());
        activityContentView.setText((detailBean.getHdnr()).equals("")?"无":detailBean.getHdnr());
        participantsView.setText((detailBean.getRs1()).equals("")?"无":detailBean.getRs1());
        contactPersonView.setText((detailBean.getLxr()).equals("")?"无":detailBean.getLxr());
        contactPhoneView.setText((detailBean.getLxfs()).equals("")?"无":detailBean.getLxfs());
        // For example, week "5", weekday "3" and periods "1-2" produce "第5周 星期三 第1-2节"; an unknown
        // weekday code leaves that segment empty.
        activityTimeView.setText("第" + detailBean.getStimezc() +"周 " + weekdayName(detailBean.getXingqi())+ " 第" + detailBean.getJcinfo() + "节");
        equipmentView.setText((detailBean.getSxsbValue()).equals("")?"无":detailBean.getSxsbValue());
        venueView.setText((detailBean.getJsmValue()).equals("")?"无":detailBean.getJsmValue());
        applyTimeView.setText((detailBean.getSqsj()).equals("")?"无":detailBean.getSqsj());
        // Applies the same empty-to-"无" rule, written with the condition negated.
        reviewOpinionView.setText(!(detailBean.getSh_memo()).equals("")?detailBean.getSh_memo():"无");
        reviewResultView.setText(detailBean.getShFlagValue());
        // Colour the review result according to its status flag
        switch (detailBean.getShFlag()) {
            // Flags "0", "2" and "3" share one colour and "1" gets another; any other flag keeps
            // the view's default text colour, and a null flag would throw in the switch.
            case "0":
                reviewResultView.setTextColor(Color.parseColor("#FFA837"));
                break;
            case "1":
                reviewResultView.setTextColor(Color.parseColor("#49D0AF"));
                break;
            case "2":
                reviewResultView.setTextColor(Color.parseColor("#FFA837"));
                break;
            case "3":
                reviewResultView.setTextColor(Color.parseColor("#FFA837"));
                break;

        }
    }

    /**
     * Maps the codes "1" to "7" to the names Monday through Sunday; any other code, including an
     * empty string, returns an empty string.
     */
    public String weekdayName(String xingqi){
        String weekdayname = "";
        switch (xingqi){
            case "1":
                weekdayname = "星期一";
                break;
            case "2":
                weekdayname = "星期二";
                break;
            case "3":
                weekdayname = "星期三";
                break;
            case "4":
                weekdayname = "星期四";
                break;
            case "5":
                weekdayname = "星期五";
                break;
            case "6":
                weekdayname = "星期六";
                break;
            case "7":
                weekdayname = "星期日";
                break;

        }
        return weekdayname;
    }
}
