/*
 * Shows one scored category as a header: name, overall score and participant count. Below the
 * header it builds one PjzbOption row per sub-item inside the banner container. Tapping a sub-item
 * row packs the course, category and sub-item fields into an EjzbReqBean and passes it to the
 * registered OptionListener. Category and sub-item values are captured when the rows are built.
 * The course code, course name and listener are read from fields only at tap time. Callers can
 * therefore set them after construction, as long as they are set before a tap.
 */
package com.dorlalia.activity_kb_common.ui.activity.zspj.option;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zspj.bean.EjzbReqBean;
import com.dorlalia.activity_kb_common.bean.zspj.bean.PjzbBean;
import com.dorlalia.activity_kb_common.bean.zspj.bean.PjztBean;

import java.util.List;

public class PjztOption extends LinearLayout{
    private PjztBean bean;
    private TextView nameView;
    private TextView scoreView;
    private TextView countView;
    private LinearLayout banner;

    /**
     * Course identifiers supplied through setKcdm and setKcmc. They are read when a sub-item is
     * tapped, not when rows are built.
     */
    private String courseCode;
    private String courseName;

    private OptionListener listener;

    public PjztOption(Context context, PjztBean bean) {
        super(context);
        this.bean = bean;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mLinearLayout = mInflater.inflate(R.layout.pjjg_pjzt_option, this, true);
        nameView = (TextView) mLinearLayout.findViewById(R.id.pjzt_mc);
        scoreView = (TextView) mLinearLayout.findViewById(R.id.pjzt_fs);
        countView = (TextView) mLinearLayout.findViewById(R.id.pjzt_cprs);
        banner = (LinearLayout) mLinearLayout.findViewById(R.id.pjzb_banner);

        nameView.setText(bean.getPjztmc());
        // Example: a score of 85 shows as 85分; the count shows as, for example, 30人参评.
        scoreView.setText(bean.getPjztzhdf() + "分");
        countView.setText(bean.getPjztcprs() + "人参评");

        List<PjzbBean> pjzbSet = bean.getYjzbSet();
        // Category values are copied into final locals so each anonymous click handler can capture
        // them.
        final String code = bean.getPjztdm();
        final String name = bean.getPjztmc();
        final String score = bean.getPjztzhdf();
        final String count = bean.getPjztcprs();

        // Clearing first means rebuilding never stacks duplicate sub-item rows; an empty sub-item
        // list leaves the banner empty.
        banner.removeAllViews();
        for (int i = 0; i < pjzbSet.size(); i++) {
            PjzbBean pjzbBean = pjzbSet.get(i);
            LinearLayout layout = new PjzbOption(context, pjzbBean);
            banner.addView(layout);

            // Each iteration captures its own sub-item values, so every row reports the item it
            // displays.
            final String yjzbdm = pjzbBean.getYjzbdm();
            final String yjzbmc = pjzbBean.getYjzbmc();
            final String yjzbdf = pjzbBean.getYjzbdf();
            final String yjzbzf = pjzbBean.getYjzbzf();

            layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // courseCode and courseName are read from the fields here, at click time, so
                    // later calls to setKcdm or setKcmc are reflected.
                    EjzbReqBean reqBean = new EjzbReqBean(
                            courseCode,
                            courseName,
                            code,
                            name,
                            score,
                            count,
                            yjzbdm,
                            yjzbmc,
                            yjzbdf,
                            yjzbzf
                    );
                    // The listener is looked up at click time, so setListener must have been
                    // called before any tap.
                    listener.onSelect(reqBean);
                }
            });
        }
    }

    public PjztOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PjztOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public String getKcdm() {
        return courseCode;
    }

    public String getKcmc() {
        return courseName;
    }

    public OptionListener getListener() {
        return listener;
    }

    public void setKcdm(String kcdm) {
        this.courseCode = kcdm;
    }

    public void setKcmc(String kcmc) {
        this.courseName = kcmc;
    }

    public void setListener(OptionListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the request bean built when a sub-item row is tapped.
     */
    public interface OptionListener {
        void onSelect(EjzbReqBean bean);
    }
}
