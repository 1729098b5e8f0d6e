/*
 * Displays a student's course scores in one of two row layouts, chosen by the type string passed
 * to setData: "1" selects one layout and its view set, and any other value selects the other.
 * getView inflates a fresh row for every position without reusing convertView. bindViews then
 * finds the child views for the current type, and bindData fills them from the bean. All three
 * read the shared type field, and setData sets it together with the data before the list redraws.
 */
package app.stuscore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.StuScoreBean;

import java.util.ArrayList;
import java.util.List;

import config.ColorUtil;
import app.util.NoOpHelper;

public class StuScoreAdapter extends BaseAdapter {
    private Context context;
    // 填充数据的list
    private List<StuScoreBean> items;
    private LayoutInflater inflater;
    /**
     * Until setData runs, type is empty, so every row would use the non-"1" layout.
     */
    private String type = "";

    public StuScoreAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Each call builds a new row, so colors and visibility from a previous item never carry
        // over. That is why the red score color is only ever set and never reset.
        ViewHolder holder = new ViewHolder();
        View view;
        NoOpHelper.noOp("", "stuscoregetView" + type);
        // 类型为"1"时使用有效成绩布局，否则使用原始成绩布局
        if (type.equals("1")) {
            view = inflater.inflate(R.layout.stuscore_yx_text, null);
        } else {
            view = inflater.inflate(R.layout.stuscore_ys_text, null);
        }
        bindViews(view, holder);
        view.setTag(holder);
        bindData(holder, position);
        return view;
    }

    /**
     * Copies the elements of result into the adapter's own list in order, records the type, then
     * redraws. Later changes to result do not reach the list this adapter holds.
     */
    public void setData(List<StuScoreBean> result, String type) {
        if (!items.isEmpty()) {
            items.clear();
        }
        this.type = type;
        for (StuScoreBean stuscorebean : result) {
            items.add(stuscorebean);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the rows but keeps the current type.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Both branches look up the course name, category, nature, score, exam type, credit, remark
     * and retake views by the same ids. Type "1" adds sign credit, grade points, the two ranks and
     * layoutRemark. The other branch adds the regular, mid, final and skill score views with their
     * layouts. Fields the current type does not use stay null, so bindData must branch on the same
     * type check.
     */
    private void bindViews(View view, ViewHolder holder) {
        if (type.equals("1")) {
            holder.tvCourseName = view.findViewById(R.id.stuscore_text_kcmc_text);
            holder.tvCourseType = view.findViewById(R.id.stuscore_text_lb_text);
            holder.tvCourseNature = view.findViewById(R.id.stuscore_text_xdxz_text);
            holder.tvScore = view.findViewById(R.id.stuscore_text_yxcj_text);
            holder.tvExamType = view.findViewById(R.id.stuscore_text_khfs_text);
            holder.tvSignCredit = view.findViewById(R.id.stuscore_text_qdxf_text);
            holder.tvCredit = view.findViewById(R.id.stuscore_text_xf_text);
            holder.tvCreditGradePoint = view.findViewById(R.id.stuscore_text_xfjd_text);
            holder.tvGradePoint = view.findViewById(R.id.stuscore_text_jd_text);
            holder.tvRemark = view.findViewById(R.id.stuscore_text_bz_text);
            holder.tvRank = view.findViewById(R.id.stuscore_text_pm_text);
            holder.tvClassRank = view.findViewById(R.id.stuscore_text_bjpm);
            holder.layoutRemark = view.findViewById(R.id.stuscore_text_bz_ll);
            holder.tvRetakeFlag = view.findViewById(R.id.stuscore_text_fxbj_text);
            holder.layoutRetake = view.findViewById(R.id.bk_flag);
        } else {
            holder.tvCourseName = view.findViewById(R.id.stuscore_text_kcmc_text);
            holder.tvCourseType = view.findViewById(R.id.stuscore_text_lb_text);
            holder.tvCourseNature = view.findViewById(R.id.stuscore_text_xdxz_text);
            holder.tvScore = view.findViewById(R.id.stuscore_text_yxcj_text);
            holder.tvExamType = view.findViewById(R.id.stuscore_text_khfs_text);
            holder.tvRegularScore = view.findViewById(R.id.stuscore_text_pscj_text);
            holder.tvCredit = view.findViewById(R.id.stuscore_text_xf_text);
            holder.tvMidScore = view.findViewById(R.id.stuscore_text_qzcj_text);
            holder.tvRetakeFlag = view.findViewById(R.id.stuscore_text_fxbj_text);
            holder.tvFinalScore = view.findViewById(R.id.stuscore_text_qmcj_text);
            holder.tvRemark = view.findViewById(R.id.stuscore_text_bz_text);
            holder.tvSkillScore = view.findViewById(R.id.stuscore_text_jncj_text);
            holder.layoutRetake = view.findViewById(R.id.bk_flag);
            holder.layoutRegular = view.findViewById(R.id.stuscore_text_pscj_layout);
            holder.layoutMid = view.findViewById(R.id.stuscore_text_qzcj_layout);
            holder.layoutFinal = view.findViewById(R.id.stuscore_text_qmcj_layout);
            holder.layoutSkill = view.findViewById(R.id.stuscore_text_jncj_layout);
        }
    }

    private void bindData(ViewHolder holder, int idx) {
        StuScoreBean item = items.get(idx);
        if (type.equals("1")) {
            holder.tvCourseName.setText(item.getKcmc());
            holder.tvCourseType.setText(item.getKclb());
            holder.tvCourseNature.setText(item.getXdxz());
            holder.tvScore.setText(item.getKscj());
            // The color test uses getKscjm while the text shows getKscj. A blank value skips the
            // test. Otherwise "59.5" becomes 59.5, which is below 60 and turns red, while "60"
            // keeps the default color.
            if (!item.getKscjm().trim().equals("") && Float.valueOf(item.getKscjm()) < 60) {
                holder.tvScore.setTextColor(ColorUtil.getColor(context, R.color.red));
            }
            holder.tvExamType.setText(item.getKhfs());
            holder.tvSignCredit.setText(item.getQdxf());
            holder.tvCredit.setText(item.getXf());
            holder.tvCreditGradePoint.setText(item.getXfj());
            holder.tvGradePoint.setText(item.getJd());
            // An empty or whitespace-only remark hides the whole remark row instead of showing a
            // blank line.
            if (item.getBz().trim().equals("")) {
                holder.layoutRemark.setVisibility(View.GONE);
            } else {
                holder.layoutRemark.setVisibility(View.VISIBLE);
                holder.tvRemark.setText(item.getBz());
            }
            holder.tvRank.setText(item.getKcpm());
            holder.tvClassRank.setText(item.getSkbjpm());
            holder.tvRetakeFlag.setText(item.getFxbz());
        } else {
            holder.tvCourseName.setText(item.getKcmc());
            holder.tvCourseType.setText(item.getKclb());
            holder.tvCourseNature.setText(item.getXdxz());
            holder.tvScore.setText(item.getKscj());
            if (!item.getKscjm().trim().equals("") && Float.valueOf(item.getKscjm()) < 60) {
                holder.tvScore.setTextColor(ColorUtil.getColor(context, R.color.red));
            }
            holder.tvExamType.setText(item.getKhfs());
            holder.tvCredit.setText(item.getXf());
            holder.tvRemark.setText(item.getBz());
            // A pscjflag of "0" hides all four part-score rows, and null or any other value shows
            // them. Only the regular score text is set in this branch; the mid, final and skill
            // texts are set below either way.
            if (item.getPscjflag() != null && item.getPscjflag().equals("0")) {
                holder.layoutRegular.setVisibility(View.GONE);
                holder.layoutMid.setVisibility(View.GONE);
                holder.layoutFinal.setVisibility(View.GONE);
                holder.layoutSkill.setVisibility(View.GONE);
            } else {
                holder.layoutRegular.setVisibility(View.VISIBLE);
                holder.layoutMid.setVisibility(View.VISIBLE);
                holder.layoutFinal.setVisibility(View.VISIBLE);
                holder.layoutSkill.setVisibility(View.VISIBLE);
                holder.tvRegularScore.setText(item.getPscj());
            }
            holder.tvMidScore.setText(item.getQzcj());
            holder.tvFinalScore.setText(item.getQmcj());
            holder.tvSkillScore.setText(item.getJncj());
            holder.tvRetakeFlag.setText(item.getFxbz());
        }

        // 备注为补考时显示补考标记
        if (item.getBz().trim().equals("补考")) {
            holder.layoutRetake.setVisibility(View.VISIBLE);
        } else {
            holder.layoutRetake.setVisibility(View.GONE);
        }
    }

    /**
     * One holder type serves both layouts, and which fields get filled depends on type.
     */
    static class ViewHolder {
        public TextView tvCourseName;
        public TextView tvCourseType;
        public TextView tvCourseNature;
        public TextView tvScore;
        public TextView tvExamType;
        public TextView tvSignCredit;
        public TextView tvCredit;
        public TextView tvCreditGradePoint;
        public TextView tvGradePoint;
        public TextView tvRegularScore;
        public TextView tvMidScore;
        public TextView tvFinalScore;
        public TextView tvSkillScore;
        public TextView tvRetakeFlag;
        public TextView tvRank;
        public TextView tvClassRank;
        public TextView tvRemark;
        public LinearLayout layoutRemark;
        public LinearLayout layoutRetake;
        public LinearLayout layoutRegular;
        public LinearLayout layoutMid;
        public LinearLayout layoutFinal;
        public LinearLayout layoutSkill;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
