/*
 * Binds a list of KycgListBean.ResultsetBean records to rows of one shared layout that holds six
 * alternative sections, each with its own text views. getView tests groups of record fields in a
 * fixed order, makes the section of the first group with any non-empty field visible, hides the
 * other five and fills that section from the record. replaceData swaps the backing list and asks
 * the attached list to redraw. ScientificAchievementHolder caches each inflated row's view lookups
 * in the row's tag, so only newly inflated rows pay for the findViewById calls.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.KycgListBean;

import java.util.ArrayList;
import java.util.List;

public class ScientificAchievementAdapter extends BaseAdapter{

    private Context context;
    /**
     * Backing list owned by the adapter; replaceData copies the caller's elements into a fresh
     * list, so later adds or removes on the caller's list do not reach the rows.
     */
    private List<KycgListBean.ResultsetBean> items;
    private int selectedIndex = -1;

    /**
     * Starts with an empty list, so getCount returns 0 and no rows are drawn until replaceData is
     * called.
     */
    public ScientificAchievementAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * The argument must be non-null because ArrayList.addAll throws on null; notifyDataSetChanged
     * makes the attached list call getCount and getView again with the new contents.
     */
    public void replaceData(List<KycgListBean.ResultsetBean> data) {
        this.items.clear();
        this.items = new ArrayList<>();
        this.items.addAll(data);
        this.notifyDataSetChanged();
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
        // Every position reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScientificAchievementHolder holder;

        // A recycled row already carries the holder stored by setTag below, so lookups happen once
        // per inflated view; because rows are reused across positions, each bind must reset the
        // visibility of every section it relies on.
        if(convertView != null) {
            holder = (ScientificAchievementHolder) convertView.getTag();
        } else {
            holder = new ScientificAchievementHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_kycg_ser_lb, null);
            holder.layoutPart1 = (LinearLayout) convertView.findViewById(R.id.kycg_layout_part1);
            holder.orgName = (TextView) convertView.findViewById(R.id.kycg_part1_text_zzmc);
            holder.orgType = (TextView) convertView.findViewById(R.id.kycg_part1_text_zzlx);
            holder.hostCount = (TextView) convertView.findViewById(R.id.kycg_part1_text_cbs);
            holder.hostYear = (TextView) convertView.findViewById(R.id.kycg_part1_text_cbny);
            holder.statusPart1 = (TextView) convertView.findViewById(R.id.kycg_text_shzt_1);
            holder.opinionPart1 = (TextView) convertView.findViewById(R.id.kycg_text_shyj_1);
            holder.layoutPart2 = (LinearLayout) convertView.findViewById(R.id.kycg_layout_part2);
            holder.paperName = (TextView) convertView.findViewById(R.id.kycg_part2_text_lwmc);
            holder.periodicalLevel = (TextView) convertView.findViewById(R.id.kycg_part2_text_kwjb);
            holder.publishPlace = (TextView) convertView.findViewById(R.id.kycg_part2_text_fbkw);
            holder.publishYear = (TextView) convertView.findViewById(R.id.kycg_part2_text_fbny);
            holder.statusPart2 = (TextView) convertView.findViewById(R.id.kycg_text_shzt_2);
            holder.opinionPart2 = (TextView) convertView.findViewById(R.id.kycg_text_shyj_2);
            holder.layoutPart3 = (LinearLayout) convertView.findViewById(R.id.kycg_layout_part3);
            holder.workTitle = (TextView) convertView.findViewById(R.id.kycg_part3_text_lwmc);
            holder.paperForm = (TextView) convertView.findViewById(R.id.kycg_part3_text_lwxs);
            holder.meetingName = (TextView) convertView.findViewById(R.id.kycg_part3_text_hymc);
            holder.meetingDate = (TextView) convertView.findViewById(R.id.kycg_part3_text_hyrq);
            holder.statusPart3 = (TextView) convertView.findViewById(R.id.kycg_text_shzt_3);
            holder.opinionPart3 = (TextView) convertView.findViewById(R.id.kycg_text_shyj_3);
            holder.layoutPart4 = (LinearLayout) convertView.findViewById(R.id.kycg_layout_part4);
            holder.patentName = (TextView) convertView.findViewById(R.id.kycg_part4_text_zlmc);
            holder.patentNo = (TextView) convertView.findViewById(R.id.kycg_part4_text_zlh);
            holder.patentType = (TextView) convertView.findViewById(R.id.kycg_part4_text_zllx);
            holder.applyDate = (TextView) convertView.findViewById(R.id.kycg_part4_text_sqrq);
            holder.authDate = (TextView) convertView.findViewById(R.id.kycg_part4_text_shqrq);
            holder.layoutPart5 = (LinearLayout) convertView.findViewById(R.id.kycg_layout_part5);
            holder.achievementName = (TextView) convertView.findViewById(R.id.kycg_part5_text_cgmc);
            holder.appraisalResult = (TextView) convertView.findViewById(R.id.kycg_part5_text_jdjl);
            holder.appraisalUnit = (TextView) convertView.findViewById(R.id.kycg_part5_text_jddw);
            holder.appraisalDate = (TextView) convertView.findViewById(R.id.kycg_part5_text_jdrq);
            holder.statusPart5 = (TextView) convertView.findViewById(R.id.kycg_text_shzt_5);
            holder.opinionPart5 = (TextView) convertView.findViewById(R.id.kycg_text_shyj_5);
            holder.layoutPart6 = (LinearLayout) convertView.findViewById(R.id.kycg_layout_part6);
            holder.awardName = (TextView) convertView.findViewById(R.id.kycg_part6_text_cgmc);
            holder.awardDate = (TextView) convertView.findViewById(R.id.kycg_part6_text_hdrq);
            holder.awardCertificate = (TextView) convertView.findViewById(R.id.kycg_part6_text_zs);
            holder.achievementAcquisition = (TextView) convertView.findViewById(R.id.kycg_part6_text_cghdz);
            holder.statusPart6 = (TextView) convertView.findViewById(R.id.kycg_text_shzt_6);
            holder.opinionPart6 = (TextView) convertView.findViewById(R.id.kycg_text_shyj_6);
            convertView.setTag(holder);
        }

        // Each getter tested below must return a non-null string, since equals is called on its
        // result; an empty string is how a field counts as absent.
        KycgListBean.ResultsetBean item = items.get(position);
        // First group wins: an item whose getZzlx() is empty but whose getCbs() is non-empty still
        // takes this section, and an item with both getCbs() and getFbkw() non-empty shows only
        // section 1, never section 2. getMc() is the shared title field, placed in whichever
        // section is chosen.
        if (!item.getZzlx().equals("") || !item.getCbs().equals("") || !item.getCbny().equals("")) {
            holder.layoutPart1.setVisibility(View.VISIBLE);
            holder.layoutPart2.setVisibility(View.GONE);
            holder.layoutPart3.setVisibility(View.GONE);
            holder.layoutPart4.setVisibility(View.GONE);
            holder.layoutPart5.setVisibility(View.GONE);
            holder.layoutPart6.setVisibility(View.GONE);
            holder.orgName.setText(item.getMc());
            holder.orgType.setText(item.getZzlx());
            holder.hostCount.setText(item.getCbs());
            holder.hostYear.setText(item.getCbny());
            // The opinion view is set both ways on every bind, so a recycled row that showed an
            // opinion for an earlier item hides it when this item has none.
            if (item.getShyj().equals("")) {
                holder.opinionPart1.setVisibility(View.GONE);
            } else {
                holder.opinionPart1.setVisibility(View.VISIBLE);
                holder.opinionPart1.setText(item.getShyj());
            }
            // Status codes "0", "1" and "2" each map to one fixed label string; any other code
            // sets no text, so the status view keeps whatever it held before this bind.
            switch (item.getShzt()) {
                case "0":
                    holder.statusPart1.setText("待审核");
                    break;
                case "1":
                    holder.statusPart1.setText("部门审核");
                    break;
                case "2":
                    holder.statusPart1.setText("学校审核");
                    break;
            }
        } else if (!item.getKwjb().equals("") || !item.getFbkw().equals("") || !item.getFbny().equals("")) {
            holder.layoutPart1.setVisibility(View.GONE);
            holder.layoutPart2.setVisibility(View.VISIBLE);
            holder.layoutPart3.setVisibility(View.GONE);
            holder.layoutPart4.setVisibility(View.GONE);
            holder.layoutPart5.setVisibility(View.GONE);
            holder.layoutPart6.setVisibility(View.GONE);
            holder.paperName.setText(item.getMc());
            holder.periodicalLevel.setText(item.getKwjb());
            holder.publishPlace.setText(item.getFbkw());
            holder.publishYear.setText(item.getFbny());
            if (item.getShyj().equals("")) {
                holder.opinionPart2.setVisibility(View.GONE);
            } else {
                holder.opinionPart2.setVisibility(View.VISIBLE);
                holder.opinionPart2.setText(item.getShyj());
            }
            switch (item.getShzt()) {
                case "0":
                    holder.statusPart2.setText("待审核");
                    break;
                case "1":
                    holder.statusPart2.setText("部门审核");
                    break;
                case "2":
                    holder.statusPart2.setText("学校审核");
                    break;
            }
        } else if (!item.getLwxs().equals("") || !item.getHymc().equals("") || !item.getHyrq().equals("")) {
            holder.layoutPart1.setVisibility(View.GONE);
            holder.layoutPart2.setVisibility(View.GONE);
            holder.layoutPart3.setVisibility(View.VISIBLE);
            holder.layoutPart4.setVisibility(View.GONE);
            holder.layoutPart5.setVisibility(View.GONE);
            holder.layoutPart6.setVisibility(View.GONE);
            holder.workTitle.setText(item.getMc());
            holder.paperForm.setText(item.getLwxs());
            holder.meetingName.setText(item.getHymc());
            holder.meetingDate.setText(item.getHyrq());
            if (item.getShyj().equals("")) {
                holder.opinionPart3.setVisibility(View.GONE);
            } else {
                holder.opinionPart3.setVisibility(View.VISIBLE);
                holder.opinionPart3.setText(item.getShyj());
            }
            switch (item.getShzt()) {
                case "0":
                    holder.statusPart3.setText("待审核");
                    break;
                case "1":
                    holder.statusPart3.setText("部门审核");
                    break;
                case "2":
                    holder.statusPart3.setText("学校审核");
                    break;
            }
        } else if (!item.getZlh().equals("") || !item.getZllx().equals("") || !item.getSqrq().equals("") || !item.getSqrqq().equals("") || !item.getSqrqz().equals("")) {
            holder.layoutPart1.setVisibility(View.GONE);
            holder.layoutPart2.setVisibility(View.GONE);
            holder.layoutPart3.setVisibility(View.GONE);
            holder.layoutPart4.setVisibility(View.VISIBLE);
            holder.layoutPart5.setVisibility(View.GONE);
            holder.layoutPart6.setVisibility(View.GONE);
            holder.patentName.setText(item.getMc());
            holder.patentNo.setText(item.getZlh());
            holder.patentType.setText(item.getZllx());
            holder.applyDate.setText(item.getSqrq());
            // The two date parts are joined with a hyphen regardless of content: parts "A" and "B"
            // give "A-B", and if the branch was entered only through getZlh() with both parts
            // empty, the view shows just "-".
            String authDateStr = item.getSqrqq() + "-" + item.getSqrqz();
            holder.authDate.setText(authDateStr);
        } else if (!item.getJdjl().equals("") || !item.getJddw().equals("") || !item.getJdrq().equals("")) {
            holder.layoutPart1.setVisibility(View.GONE);
            holder.layoutPart2.setVisibility(View.GONE);
            holder.layoutPart3.setVisibility(View.GONE);
            holder.layoutPart4.setVisibility(View.GONE);
            holder.layoutPart5.setVisibility(View.VISIBLE);
            holder.layoutPart6.setVisibility(View.GONE);
            holder.achievementName.setText(item.getMc());
            holder.appraisalResult.setText(item.getJdjl());
            holder.appraisalUnit.setText(item.getJddw());
            holder.appraisalDate.setText(item.getJdrq());
            if (item.getShyj().equals("")) {
                holder.opinionPart5.setVisibility(View.GONE);
            } else {
                holder.opinionPart5.setVisibility(View.VISIBLE);
                holder.opinionPart5.setText(item.getShyj());
            }
            switch (item.getShzt()) {
                case "0":
                    holder.statusPart5.setText("待审核");
                    break;
                case "1":
                    holder.statusPart5.setText("部门审核");
                    break;
                case "2":
                    holder.statusPart5.setText("学校审核");
                    break;
            }
        } else if (!item.getLwxs().equals("") || !item.getHymc().equals("") || !item.getHyrq().equals("")) {
            holder.layoutPart1.setVisibility(View.GONE);
            holder.layoutPart2.setVisibility(View.GONE);
            holder.layoutPart3.setVisibility(View.GONE);
            holder.layoutPart4.setVisibility(View.GONE);
            holder.layoutPart5.setVisibility(View.VISIBLE);
            holder.layoutPart6.setVisibility(View.GONE);
            holder.achievementName.setText(item.getMc());
            holder.appraisalResult.setText(item.getJdjl());
            holder.appraisalUnit.setText(item.getJddw());
            holder.appraisalDate.setText(item.getJdrq());
            holder.opinionPart5.setText(item.getShyj());
            switch (item.getShzt()) {
                case "0":
                    holder.statusPart5.setText("待审核");
                    break;
                case "1":
                    holder.statusPart5.setText("部门审核");
                    break;
                case "2":
                    holder.statusPart5.setText("学校审核");
                    break;
            }
        } else {
            // The last group is nested inside the final else; when none of its three fields is
            // non-empty either, this bind changes no section's visibility and sets no text on the
            // row.
            if (!item.getHdrq().equals("") || !item.getZs().equals("") || !item.getCghdz().equals("")) {
                holder.layoutPart1.setVisibility(View.GONE);
                holder.layoutPart2.setVisibility(View.GONE);
                holder.layoutPart3.setVisibility(View.GONE);
                holder.layoutPart4.setVisibility(View.GONE);
                holder.layoutPart5.setVisibility(View.GONE);
                // Section 6 is the only visible section here; the title goes to awardName and the
                // three group fields to the remaining text views.
                holder.layoutPart6.setVisibility(View.VISIBLE);
                holder.awardName.setText(item.getMc());
                holder.awardDate.setText(item.getHdrq());
                holder.awardCertificate.setText(item.getZs());
                holder.achievementAcquisition.setText(item.getCghdz());
                if (item.getShyj().equals("")) {
                    holder.opinionPart6.setVisibility(View.GONE);
                } else {
                    holder.opinionPart6.setVisibility(View.VISIBLE);
                    holder.opinionPart6.setText(item.getShyj());
                }
                switch (item.getShzt()) {
                    case "0":
                        holder.statusPart6.setText("待审核");
                        break;
                    case "1":
                        holder.statusPart6.setText("部门审核");
                        break;
                    case "2":
                        holder.statusPart6.setText("学校审核");
                        break;
                }
            }
        }
        // The same view object is returned whether it was recycled or newly inflated, so the list
        // can hand it back on a later call.
        return convertView;
    }

    /**
     * Per-row cache of every view getView touches; one instance is created per inflated row and
     * stored as that row's tag.
     */
    class ScientificAchievementHolder {
        /**
         * Each layoutPartN is the container of one section; getView toggles these six containers
         * so that the chosen one is visible and the rest are gone.
         */
        private LinearLayout layoutPart1; //著作
        public TextView orgName;
        public TextView orgType;
        public TextView hostCount;
        public TextView hostYear;
        public TextView statusPart1; //状态
        public TextView opinionPart1; //意见

        private LinearLayout layoutPart2; //论文
        public TextView paperName;
        public TextView periodicalLevel;
        public TextView publishPlace;
        public TextView publishYear;
        public TextView statusPart2;
        public TextView opinionPart2;

        private LinearLayout layoutPart3; //学术会议
        public TextView workTitle;
        public TextView paperForm;
        public TextView meetingName;
        public TextView meetingDate;
        public TextView statusPart3;
        public TextView opinionPart3;

        private LinearLayout layoutPart4; //专利
        public TextView patentName;
        public TextView patentNo;
        public TextView patentType;
        public TextView applyDate;
        public TextView authDate;

        private LinearLayout layoutPart5; //成果鉴定
        public TextView achievementName;
        public TextView appraisalResult;
        public TextView appraisalUnit;
        public TextView appraisalDate;
        public TextView statusPart5;
        public TextView opinionPart5;

        private LinearLayout layoutPart6; //成果证书
        public TextView awardName;
        public TextView awardDate;
        public TextView awardCertificate;
        public TextView achievementAcquisition;
        public TextView statusPart6;
        public TextView opinionPart6;
    }
}
