/*
 * Renders a list of Gregory course entries in a ListView, using one of several layouts chosen by
 * the viewType string set at construction. getView inflates a row and caches its views in a
 * holder, then bindItem fills the holder from the item at that position. It greys out entries
 * whose is_choosed is "1" and wires click handlers that toggle the item's is_oclick flag or pass
 * the position to a GregoryItemListener. Selection state lives on the Gregory objects in the
 * shared items list, which addData replaces and getSelectedCount scans. Rows repaint only when
 * notifyDataSetChanged runs, and the item-click handler does not call it.
 */
package com.dorlalia.activity_kb_common.ui.activity.wsxk.zx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Gregory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import config.ColorUtil;
import config.DrawableUtil;
import app.util.NoOpHelper;

public class GregoryAdapter extends BaseAdapter {
    /**
     * Backing list read by getView, bindItem, getSelectedCount and getData. addData and clearData
     * change its contents in place instead of swapping in a new list, so a reference taken from
     * getData keeps pointing at what the adapter shows.
     */
    private List<Gregory> items;
    /**
     * Receives every click in a row except the yxtj check box, which the adapter handles itself by
     * writing into the item.
     */
    private GregoryItemListener listener;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Chooses both the layout in getView and the branch in bindItem. Only the constructors assign
     * it, so every row of one adapter uses the same layout and a recycled view always carries a
     * holder that matches. An empty string, "bx" and "cxx" use gregory_text; any other value uses
     * gregoryyx_text.
     */
    private String viewType = "";

    /**
     * Leaves viewType empty, so rows inflate gregory_text and are bound by the branch that handles
     * everything except "yx" and "cxx".
     */
    public GregoryAdapter(Context context, GregoryItemListener gregoryItemListener) {
        this.listener = gregoryItemListener;
        this.context = context;
        items = new ArrayList<>();
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * viewTypex selects both the layout and the binding. A null value makes getView throw at its
     * first equals call, because viewType is compared with equals on every row.
     */
    public GregoryAdapter(Context context, GregoryItemListener gregoryItemListener, String viewTypex) {
        this.listener = gregoryItemListener;
        this.context = context;
        this.viewType = viewTypex;
        items = new ArrayList<>();
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Fills one row from items.get(position) and sets every click listener again. This is needed
     * because a recycled view still holds listeners that captured its previous position. The "yx"
     * branch shows the kexuan and yixuan values, a yxtj check box and the teacher lookup. The
     * other two branches show credit, period and evaluation, and only the default branch handles
     * the course-category row.
     */
    private void bindItem(GregoryViewHolder holder, final int position,String viewType) {
        if(viewType.equals("yx")){
            final Gregory gregory = items.get(position);
            holder.subjectTypeText.setText(gregory.getSubject_type());
            holder.nameText.setText(gregory.getKcmc());
            holder.kexuanText.setText(gregory.getKex());
            holder.yixuanText.setText(gregory.getYixuan());
            // Shows the subject-type header only on the first row of each run of equal subject
            // types, so the list must be grouped by type for each type to get exactly one header.
            // For example, types A, A, B give visible, gone, visible.
            if (position == 0) {
                holder.subjectTypeText.setVisibility(View.VISIBLE);
            } else if (!gregory.getSubject_type().equals(items.get(position - 1).getSubject_type())) {
                holder.subjectTypeText.setVisibility(View.VISIBLE);
            } else {
                holder.subjectTypeText.setVisibility(View.GONE);
            }
            //设置是否已被选中
                /* 判定是否被选中 */
            if (gregory.getIs_choosed().equals("1")) {
                // A chosen item is drawn greyed out with the locked check icon. Its is_oclick flag
                // is cleared here, so a locked item never keeps a pending pick from an earlier
                // tap.
                holder.choosedImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_check_zdy_on_offed));
                holder.nameText.setTextColor(ColorUtil.getColor(context, R.color.text_hint));
                holder.teachersText.setTextColor(ColorUtil.getColor(context, R.color.text_hint));
                holder.teachersEditText.setTextColor(ColorUtil.getColor(context, R.color.text_hint));
                gregory.setIs_oclick(false);
                holder.itemLayout.setBackgroundResource(0);
            } else {
                // Unlocked item: the colours are set back explicitly because the view may come
                // from a locked row. The icon and the blue border then follow is_oclick, the flag
                // that the item click toggles.
                holder.nameText.setTextColor(ColorUtil.getColor(context, R.color.generay_prominent));
                holder.teachersText.setTextColor(ColorUtil.getColor(context, R.color.generay_listview_lable));
                holder.choosedImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_check_zdy_on_oned));
                if (gregory.getIs_oclick()) {
                    holder.choosedImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_check_zdy_on_oned));
                    holder.itemLayout.setBackgroundResource(com.dorlalia.activity_kb_common.R.drawable.bg_blue_border);

                } else {
                    holder.choosedImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_check_zdy_off_oned));
                    holder.itemLayout.setBackgroundResource(0);
                }
            }
            // Any yxtj value other than "0" checks the box, not only "1".
            holder.yxtjCheckBox.setChecked(gregory.getYxtj().equals("0") ? false : true);
            // A click listener is used here rather than a checked-change listener, so the
            // setChecked call above never writes back into the item during binding. A user click
            // stores "1" or "0" from the box's new state and then repaints every row.
            holder.yxtjCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox checkBox = (CheckBox) v;
                    if (checkBox.isChecked()) {
                        gregory.setYxtj("1");
                    } else {
                        gregory.setYxtj("0");
                    }
                    notifyDataSetChanged();

                }
            });
           // Chosen items keep their stored yxtj value, but the box is disabled. Unlocked rows
           // must enable it again because the view may be recycled from a locked row.
           if (gregory.getIs_choosed().equals("1")) {
                holder.yxtjCheckBox.setOnCheckedChangeListener(null);
               holder.yxtjCheckBox.setClickable(false);
               holder.yxtjCheckBox.setEnabled(false);
            }else {
               holder.yxtjCheckBox.setClickable(true);
               holder.yxtjCheckBox.setEnabled(true);

           }

            // Toggles is_oclick only for items that are not chosen, then reports the position.
            // Taps on chosen items are ignored entirely. The icon and border do not change until
            // notifyDataSetChanged runs, which this handler does not call.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!gregory.getIs_choosed().equals("1")) {//判定是否已选中
                        if (gregory.getIs_oclick()) {
                            gregory.setIs_oclick(false);
                        } else {
                            gregory.setIs_oclick(true);
                        }
                        listener.onItemClick(position);
                    }
                }
            });
            // Chosen items go to onLockedTeacherClick and the rest to onTeacherClick.
            // setTeacherText may remove this listener straight afterwards.
            holder.teachersEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!gregory.getIs_choosed().equals("1")) {
                        listener.onTeacherClick(position);
                    } else {
                        listener.onLockedTeacherClick(position);
                    }
                }
            });

            holder.kcjjText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onKcjjClick(position);
                }
            });
           // Must run after the teachersEditText listener is set above. setTeacherText clears that
           // listener when the teacher is fixed or none can be chosen; if it ran earlier, the
           // listener would be set again and taps would still reach the callback.
           setTeacherText(gregory,holder);
            holder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onSubjectNameClick(position);
                }
            });
        }else if(!viewType.equals("cxx")){
            // "bx" and every type other than "yx" and "cxx" are bound here
            final Gregory gregory = items.get(position);
            holder.subjectTypeText.setText(gregory.getSubject_type());
            holder.nameText.setText(gregory.getKcmc());
            holder.creditText.setText(gregory.getXf());
            holder.periodText.setText(gregory.getPeriod());
            holder.evaluationText.setText(gregory.getKhfs());
            holder.teachersEditText.setText(gregory.getSkbjmc());
            // Hides the course-category row when kclbmc is null or empty. The else branch has to
            // make it visible again because the row view may be recycled from an item that had it
            // hidden.
            if(gregory.getKclbmc() == null || gregory.getKclbmc().isEmpty()){
                holder.kclbLayout.setVisibility(View.GONE);
            }else{
                holder.kclbLayout.setVisibility(View.VISIBLE);
                holder.kclbText.setText(gregory.getKclbmc());
            }

            // With an empty skbjmc the field holds no text, so the hint set for unlocked rows
            // below is what appears.
            if (gregory.getSkbjmc().length() < 1) {
                holder.teachersEditText.setText("");
            }
            if (position == 0) {
                holder.subjectTypeText.setVisibility(View.VISIBLE);
            } else if (!gregory.getSubject_type().equals(items.get(position - 1).getSubject_type())) {
                holder.subjectTypeText.setVisibility(View.VISIBLE);
            } else {
                holder.subjectTypeText.setVisibility(View.GONE);
            }
            //设置是否已被选中
                /* 判定是否被选中 */
            if (gregory.getIs_choosed().equals("1")) {
                // Greys every label of a chosen item and clears its is_oclick flag, matching the
                // yx branch. Here the locked icon is set by resource id instead of through
                // DrawableUtil.
                holder.nameText.setTextColor(ColorUtil.getColor(context, R.color.text_hint));
                holder.creditLabel.setTextColor(ColorUtil.getColor(context, R.color.text_hint));
                holder.periodLabel.setTextColor(ColorUtil.getColor(context, R.color.text_hint));
                holder.evaluationLabel.setTextColor(ColorUtil.getColor(context, R.color.text_hint));
                holder.teachersText.setTextColor(ColorUtil.getColor(context, R.color.text_hint));
                holder.teachersEditText.setTextColor(ColorUtil.getColor(context, R.color.text_hint));
                holder.choosedImage.setImageResource(R.drawable.ic_check_zdy_on_offed);
                gregory.setIs_oclick(false);
                holder.itemLayout.setBackgroundResource(0);
            } else {
                // Every colour is restored for unlocked items because a recycled view may still
                // carry the grey styling of a chosen row.
                holder.teachersEditText.setTextColor(ColorUtil.getColor(context, R.color.generay_listview_lable_value));
                holder.nameText.setTextColor(ColorUtil.getColor(context, R.color.generay_prominent));
                holder.creditLabel.setTextColor(ColorUtil.getColor(context, R.color.generay_listview_lable));
                holder.periodLabel.setTextColor(ColorUtil.getColor(context, R.color.generay_listview_lable));
                holder.evaluationLabel.setTextColor(ColorUtil.getColor(context, R.color.generay_listview_lable));
                holder.teachersText.setTextColor(ColorUtil.getColor(context, R.color.generay_listview_lable));
                holder.teachersEditText.setHint("点此选择任课教师及上课班级");
                holder.choosedImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_check_zdy_on_oned));
                if (gregory.getIs_oclick()) {
                    holder.choosedImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_check_zdy_on_oned));
                    holder.itemLayout.setBackgroundResource(com.dorlalia.activity_kb_common.R.drawable.bg_blue_border);
                } else {
                    holder.choosedImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_check_zdy_off_oned));
                    holder.itemLayout.setBackgroundResource(0);
                }
            }
            // Same click wiring as the yx branch. This branch never calls setTeacherText, so the
            // teacher field stays clickable on every row.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!gregory.getIs_choosed().equals("1")) {//判定是否已选中
                        if (gregory.getIs_oclick()) {
                            gregory.setIs_oclick(false);
                        } else {
                            gregory.setIs_oclick(true);
                        }
                        listener.onItemClick(position);
                    }
                }
            });
            holder.teachersEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!gregory.getIs_choosed().equals("1")) {
                        listener.onTeacherClick(position);
                    } else {
                        listener.onLockedTeacherClick(position);
                    }
                }
            });
            holder.kcjjText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onKcjjClick(position);
                }
            });
            holder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onSubjectNameClick(position);
                }
            });
        }
        else if(viewType.equals("cxx")){
            // Binds the same fields as the default branch except the course-category row, which
            // the cxx holder has only partly looked up (kclbText is never set).
            final Gregory gregory = items.get(position);
            holder.subjectTypeText.setText(gregory.getSubject_type());
            holder.nameText.setText(gregory.getKcmc());
            if(gregory.getXf()!=null){
                holder.creditText.setText(gregory.getXf());
            }

            holder.periodText.setText(gregory.getPeriod());
            holder.evaluationText.setText(gregory.getKhfs());
            holder.teachersEditText.setText(gregory.getSkbjmc());

            if (gregory.getSkbjmc().length() < 1) {
                holder.teachersEditText.setText("");
            }
            // Header visibility follows the same first-of-run rule as the other branches.
            if (position == 0) {
                holder.subjectTypeText.setVisibility(View.VISIBLE);
            } else if (!gregory.getSubject_type().equals(items.get(position - 1).getSubject_type())) {
                holder.subjectTypeText.setVisibility(View.VISIBLE);
            } else {
                holder.subjectTypeText.setVisibility(View.GONE);
            }
            holder.subjectTypeText.setVisibility(View.GONE);
            //设置是否已被选中
                /* 判定是否被选中 */
            if (gregory.getIs_choosed().equals("1")) {
                holder.choosedImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_check_zdy_on_offed));
                holder.nameText.setTextColor(ColorUtil.getColor(context, R.color.text_hint));
                holder.creditLabel.setTextColor(ColorUtil.getColor(context, R.color.text_hint));
                holder.periodLabel.setTextColor(ColorUtil.getColor(context, R.color.text_hint));
                holder.evaluationLabel.setTextColor(ColorUtil.getColor(context, R.color.text_hint));
                holder.teachersText.setTextColor(ColorUtil.getColor(context, R.color.text_hint));
                holder.teachersEditText.setTextColor(ColorUtil.getColor(context, R.color.text_hint));
                gregory.setIs_oclick(false);
                holder.itemLayout.setBackgroundResource(0);
            } else {
                holder.teachersEditText.setTextColor(ColorUtil.getColor(context, R.color.generay_listview_lable_value));
                holder.nameText.setTextColor(ColorUtil.getColor(context, R.color.generay_prominent));
                holder.creditLabel.setTextColor(ColorUtil.getColor(context, R.color.generay_listview_lable));
                holder.periodLabel.setTextColor(ColorUtil.getColor(context, R.color.generay_listview_lable));
                holder.evaluationLabel.setTextColor(ColorUtil.getColor(context, R.color.generay_listview_lable));
                holder.teachersText.setTextColor(ColorUtil.getColor(context, R.color.generay_listview_lable));
                holder.teachersEditText.setHint("点此选择任课教师及上课班级");
                holder.choosedImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_check_zdy_on_oned));
                if (gregory.getIs_oclick()) {
                    holder.choosedImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_check_zdy_on_oned));
                    holder.itemLayout.setBackgroundResource(com.dorlalia.activity_kb_common.R.drawable.bg_blue_border);
                } else {
                    holder.choosedImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_check_zdy_off_oned));
                    holder.itemLayout.setBackgroundResource(0);
                }
            }
            // Click wiring is identical to the other two branches, including ignoring item taps on
            // chosen entries.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!gregory.getIs_choosed().equals("1")) {//判定是否已选中
                        if (gregory.getIs_oclick()) {
                            gregory.setIs_oclick(false);
                        } else {
                            gregory.setIs_oclick(true);
                        }
                        listener.onItemClick(position);
                    }
                }
            });
            holder.teachersEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!gregory.getIs_choosed().equals("1")) {
                        listener.onTeacherClick(position);
                    } else {
                        listener.onLockedTeacherClick(position);
                    }
                }
            });

            holder.kcjjText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onKcjjClick(position);
                }
            });
            holder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onSubjectNameClick(position);
                }
            });
        }

    }


    /**
     * Sets the teacher field of a yx row from jsinfo, a JSON array whose entries hold jsdm and
     * jsxm strings. With a blank yxjsdm, the field shows skbjmc or a hint and stays clickable.
     * With a non-blank yxjsdm, the first entry whose jsdm matches supplies the shown jsxm, and the
     * field stops responding to taps. For example, yxjsdm "T2" with entries T1/A and T2/B shows B.
     * An empty array in either case shows a fixed message and removes the listener.
     */
    private void setTeacherText(Gregory gregory,GregoryViewHolder holder) {
        String jsinfo = gregory.getJsinfo();
        String jsdm = "";
        String jsxm = "";

        // Any failure is caught below: jsinfo that is not a JSON array, an entry without jsdm or
        // jsxm, or a null yxjsdm. The stack trace is printed, and the field keeps whatever the
        // steps before the failure had set.
        try {
            String yxjsdm = gregory.getYxjsdm();
            // Trimming means a yxjsdm made only of whitespace counts as having no preferred
            // teacher.
            if (yxjsdm.trim().equals("")) {//判定是否含有优先教师
                JSONArray teacherArray = new JSONArray(jsinfo);
                if (teacherArray.length() > 0) {
                    // Teachers exist and none is preferred: the class name or the hint is shown,
                    // and the listener set in bindItem stays, so the user can pick one.
                    holder.teachersEditText.setText(gregory.getSkbjmc());
                    if (gregory.getSkbjmc().length() < 1) {
                        holder.teachersEditText.setText("");
                        holder.teachersEditText.setHint("点此选择任课教师");
                    }
                    holder.teachersEditText.setTextColor(ColorUtil.getColor(context, R.color.generay_listview_lable_value));

                } else {
                    // No teacher to pick from: the text is fixed, and the listener set in bindItem
                    // is removed, so taps on the field do nothing.
                    holder.teachersEditText.setText("任课教师不可选");
                    holder.teachersEditText.setTextColor(ColorUtil.getColor(context, R.color.generay_listview_lable));
                    holder.teachersEditText.setOnClickListener(null);
                }

            } else {
                JSONArray teacherArray = new JSONArray(jsinfo);

                if (teacherArray.length() > 0) {
                    // The first entry whose jsdm equals yxjsdm wins. If none matches, the text
                    // shows skbjmc, and color and listener stay as they were before this call.
                    holder.teachersEditText.setText(gregory.getSkbjmc());
                    for (int x = 0; x < teacherArray.length(); x++) {
                        JSONObject teacherObj = teacherArray.getJSONObject(x);
                        jsdm = teacherObj.getString("jsdm");
                        jsxm = teacherObj.getString("jsxm");
                        if (jsdm.equals(yxjsdm)) {
                            holder.teachersEditText.setText(jsxm);
                            holder.teachersEditText.setTextColor(ColorUtil.getColor(context, R.color.generay_listview_lable_value));
                            // The preferred teacher is fixed, so the listener is removed and taps
                            // reach neither teacher callback.
                            holder.teachersEditText.setOnClickListener(null);
                            break;

                        }
                    }
                } else {
                    holder.teachersEditText.setText("任课教师不可选");
                    holder.teachersEditText.setTextColor(ColorUtil.getColor(context, R.color.generay_listview_lable));
                    holder.teachersEditText.setOnClickListener(null);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list don't
     * show until addData runs again. Passing getData() itself clears that list before iterating
     * it, leaving the adapter empty. A null argument throws after the clear.
     */
    public void addData(List<Gregory> gregories) {
        if (items != null) items.clear();
        for (Gregory g : gregories) {
            items.add(g);
        }
        notifyDataSetChanged();
    }


    /**
     * Empties the list in place, so a list obtained earlier from getData becomes empty as well.
     */
    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Holds every view that any of the layouts needs. Each getView branch fills only the fields
     * its layout has and the rest stay null, so the branch bindItem takes must match the one
     * getView used to build the holder.
     */
    static class GregoryViewHolder {
        public TextView subjectTypeText;
        public TextView nameText;
        public TextView creditText;
        public TextView periodText;
        public TextView evaluationText;
        public TextView teachersEditText;
        public TextView teachersText;
        public ImageView choosedImage;
        public LinearLayout itemLayout;
        public TextView creditLabel;
        public TextView periodLabel;
        public TextView evaluationLabel;
        public TextView kcjjText;
        public TextView yixuanLabel;
        public TextView yixuanText;
        public TextView kexuanLabel;
        public TextView kexuanText;
        public CheckBox yxtjCheckBox;
        public LinearLayout kclbLayout;
        public TextView kclbText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is created on every call but is thrown away for recycled views, which
        // reuse the holder stored in their tag.
        GregoryViewHolder hoder = new GregoryViewHolder();
        NoOpHelper.noOp("getView", "getView type" + viewType);
        // A recycled view always came from this adapter with the same viewType, so its tagged
        // holder has the fields the binding branch reads.
        if (convertView != null) {
            hoder = (GregoryViewHolder) convertView.getTag();
        } else {
            // The empty type and "bx" look up the same views, including both course-category
            // views. "cxx" looks up the same set except kclbText.
            if(viewType.equals("")){
                convertView = inflater.inflate(R.layout.gregory_text, null);
                hoder.subjectTypeText = (TextView) convertView.findViewById(R.id.gregory_text_subject_type_text);
                hoder.nameText = (TextView) convertView.findViewById(R.id.gregory_text_subject_name_text);
                hoder.creditText = (TextView) convertView.findViewById(R.id.gregory_text_credit_text);
                hoder.periodText = (TextView) convertView.findViewById(R.id.gregory_text_period_text);
                hoder.evaluationText = (TextView) convertView.findViewById(R.id.gregory_text_evaluation_mode_text);
                hoder.teachersEditText = (TextView) convertView.findViewById(R.id.gregory_text_teachers_edit);
                hoder.teachersText = (TextView) convertView.findViewById(R.id.gregory_text_teachers_text);
                hoder.choosedImage = (ImageView) convertView.findViewById(R.id.gregory_text_is_choosed_image);
                hoder.itemLayout = (LinearLayout) convertView.findViewById(R.id.gregory_text_layout);
                hoder.creditLabel = (TextView) convertView.findViewById(R.id.gregory_text_credit_textview);
                hoder.periodLabel = (TextView) convertView.findViewById(R.id.gregory_text_period_textview);
                hoder.evaluationLabel = (TextView) convertView.findViewById(R.id.gregory_text_evaluation_mode_textview);
                hoder.kclbLayout = (LinearLayout) convertView.findViewById(R.id.gregory_text_kclbmc_layout);
                hoder.kclbText= (TextView) convertView.findViewById(R.id.gregory_text_kclbmc_text);
                hoder.kcjjText= (TextView) convertView.findViewById(R.id.gregory_text_subject_kcjj_text);
            }else if(viewType.equals("bx")) {
                convertView = inflater.inflate(R.layout.gregory_text, null);
                hoder.subjectTypeText = (TextView) convertView.findViewById(R.id.gregory_text_subject_type_text);
                hoder.nameText = (TextView) convertView.findViewById(R.id.gregory_text_subject_name_text);
                hoder.creditText = (TextView) convertView.findViewById(R.id.gregory_text_credit_text);
                hoder.periodText = (TextView) convertView.findViewById(R.id.gregory_text_period_text);
                hoder.evaluationText = (TextView) convertView.findViewById(R.id.gregory_text_evaluation_mode_text);
                hoder.teachersEditText = (TextView) convertView.findViewById(R.id.gregory_text_teachers_edit);
                hoder.teachersText = (TextView) convertView.findViewById(R.id.gregory_text_teachers_text);
                hoder.choosedImage = (ImageView) convertView.findViewById(R.id.gregory_text_is_choosed_image);
                hoder.itemLayout = (LinearLayout) convertView.findViewById(R.id.gregory_text_layout);
                hoder.creditLabel = (TextView) convertView.findViewById(R.id.gregory_text_credit_textview);
                hoder.periodLabel = (TextView) convertView.findViewById(R.id.gregory_text_period_textview);
                hoder.evaluationLabel = (TextView) convertView.findViewById(R.id.gregory_text_evaluation_mode_textview);
                hoder.kclbLayout= (LinearLayout) convertView.findViewById(R.id.gregory_text_kclbmc_layout);
                hoder.kclbText= (TextView) convertView.findViewById(R.id.gregory_text_kclbmc_text);
                hoder.kcjjText= (TextView) convertView.findViewById(R.id.gregory_text_subject_kcjj_text);

            }else if(viewType.equals("cxx")){
                convertView = inflater.inflate(R.layout.gregory_text, null);
                hoder.subjectTypeText = (TextView) convertView.findViewById(R.id.gregory_text_subject_type_text);
                hoder.nameText = (TextView) convertView.findViewById(R.id.gregory_text_subject_name_text);
                hoder.creditText = (TextView) convertView.findViewById(R.id.gregory_text_credit_text);
                hoder.periodText = (TextView) convertView.findViewById(R.id.gregory_text_period_text);
                hoder.evaluationText = (TextView) convertView.findViewById(R.id.gregory_text_evaluation_mode_text);
                hoder.teachersEditText = (TextView) convertView.findViewById(R.id.gregory_text_teachers_edit);
                hoder.teachersText = (TextView) convertView.findViewById(R.id.gregory_text_teachers_text);
                hoder.choosedImage = (ImageView) convertView.findViewById(R.id.gregory_text_is_choosed_image);
                hoder.itemLayout = (LinearLayout) convertView.findViewById(R.id.gregory_text_layout);
                hoder.creditLabel = (TextView) convertView.findViewById(R.id.gregory_text_credit_textview);
                hoder.periodLabel = (TextView) convertView.findViewById(R.id.gregory_text_period_textview);
                hoder.evaluationLabel = (TextView) convertView.findViewById(R.id.gregory_text_evaluation_mode_textview);
                hoder.kclbLayout= (LinearLayout) convertView.findViewById(R.id.gregory_text_kclbmc_layout);
                hoder.kcjjText= (TextView) convertView.findViewById(R.id.gregory_text_subject_kcjj_text);
            }else {
                // Every other viewType, "yx" included, uses gregoryyx_text. That holder gets the
                // kexuan, yixuan and yxtj views but no credit, period or course-category views.
                convertView = inflater.inflate(R.layout.gregoryyx_text, null);
                hoder.subjectTypeText = (TextView) convertView.findViewById(R.id.gregory_text_subject_type_text);
                hoder.nameText = (TextView) convertView.findViewById(R.id.gregory_text_subject_name_text);
                hoder.evaluationText = (TextView) convertView.findViewById(R.id.gregory_text_evaluation_mode_text);
                hoder.teachersEditText = (TextView) convertView.findViewById(R.id.gregory_text_teachers_edit);
                hoder.teachersText = (TextView) convertView.findViewById(R.id.gregory_text_teachers_text);
                hoder.choosedImage = (ImageView) convertView.findViewById(R.id.gregory_text_is_choosed_image);
                hoder.itemLayout = (LinearLayout) convertView.findViewById(R.id.gregory_text_layout);
                hoder.kexuanLabel = (TextView) convertView.findViewById(R.id.zxxq_text_kexuan_text);
                hoder.kexuanText = (TextView) convertView.findViewById(R.id.zxxq_text_kexuan);
                hoder.yixuanLabel = (TextView) convertView.findViewById(R.id.zxxq_text_yixuan_text);
                hoder.yixuanText = (TextView) convertView.findViewById(R.id.zxxq_text_yixuan);
                hoder.yxtjCheckBox = (CheckBox) convertView.findViewById(R.id.yxxq_text_yxtj_cb);
                hoder.kcjjText = (TextView) convertView.findViewById(R.id.gregory_text_subject_kcjj_text);
                hoder.evaluationLabel = (TextView) convertView.findViewById(R.id.gregory_text_evaluation_mode_textview);
            }

            // Storing the holder in the tag lets later calls for this view skip the findViewById
            // lookups.
            convertView.setTag(hoder);
        }
        // Binding runs for both new and recycled views, so every field and listener is reset from
        // the current item.
        bindItem(hoder, position,this.viewType);
        return convertView;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The id is the position, so ids do not stay with an item across addData or clearData.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Returns the live list, not a copy. Changes the caller makes to it appear only after
     * notifyDataSetChanged runs.
     */
    public List<Gregory> getData() {
        return items;
    }

    /**
     * Counts items the user has picked: those whose is_choosed is not "1" and whose is_oclick is
     * true. For example, (chosen, true), (not chosen, true) and (not chosen, false) give 1.
     */
    public int getSelectedCount() {
        int res = 0;
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).getIs_choosed().equals("1")) {
                if (items.get(i).getIs_oclick()) {//判定是否已选中
                    res++;
                }
            }
        }
        return res;
    }
    /**
     * Every callback receives the position captured when the row was last bound; the item can be
     * read with getItem or from getData.
     */
    public interface GregoryItemListener {
        /**
         * Fires after the item's is_oclick flag has been toggled, and only for items whose
         * is_choosed is not "1".
         */
        void onItemClick(int position);

        /**
         * Called for teacher taps on items that are not chosen. In yx rows it never fires once
         * setTeacherText has removed the listener.
         */
        void onTeacherClick(int position);

        /**
         * Called for teacher taps on chosen items, unless setTeacherText removed the listener for
         * that row.
         */
        void onLockedTeacherClick(int position);

        /**
         * Called when kcjjText is tapped, whether or not the item is chosen.
         */
        void onKcjjClick(int position);

        /**
         * Called when the course name is tapped, whether or not the item is chosen.
         */
        void onSubjectNameClick(int position);
    }
}
