/*
 * Feeds a ListView with attendance submissions. Each row shows the submission time, the attendance
 * type name and the class, plus a strip with one QqxsView per listed student, or a single
 * placeholder view when nobody is listed. The code tables from setKqlxList and setQqlbList must be
 * set before the first getView, because getView iterates them to turn codes into names. Delete
 * buttons show only when KsapNewActivity.isSameDay matches the selected date with the adapter's
 * creation-time date. Confirming a delete only passes a code to the OnDeleteListener and leaves
 * the adapter's list unchanged.
 */
package app.attendance2;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.djkq.bean.DjkqJstjBean;
import com.dorlalia.activity_kb_common.bean.djkq.bean.DjkqQqxsBean;
import com.dorlalia.activity_kb_common.bean.djkq.bean.DjkqQqxxBean;
import com.dorlalia.activity_kb_common.ui.activity.djkq.view.QqxsView;
import com.dorlalia.activity_kb_common.ui.activity.ksapNew.KsapNewActivity;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AttendanceRecordAdapter extends BaseAdapter {

    private Context context;
    private List<DjkqQqxxBean> records;
    private Date selectedDate;
    /**
     * Captured once in the constructor, so "today" for the delete check is the day the adapter was
     * built, not the day a row is drawn.
     */
    private Date currentDate;

    /**
     * Absence-category code table: getView matches each student's category code against getDm and
     * copies the matching getMc into the student bean.
     */
    private List<DjkqJstjBean> qqlbList;

    /**
     * Attendance-type code table, used to turn a record's type code into the name shown after the
     * time.
     */
    private List<DjkqJstjBean> kqlxList;

    // 删除回调接口
    public interface OnDeleteListener {
        /**
         * Receives either a whole record's getDm1 code or a single student's getDm code, depending
         * on which delete button was confirmed.
         */
        void onDelete(String dm1);
    }

    /**
     * Optional; when null, confirming a delete only closes the dialog.
     */
    private OnDeleteListener deleteListener;

    public AttendanceRecordAdapter(Context context) {
        this.context = context;
        this.records = new ArrayList<>();
        this.currentDate = new Date();
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not seen until setRecords is called again.
     */
    public void setRecords(List<DjkqQqxxBean> records) {
        this.records.clear();
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AttendanceViewHolder holder;

        // Recycled rows carry their holder as the tag, so findViewById runs only when a row is
        // first inflated.
        if (convertView != null) {
            holder = (AttendanceViewHolder) convertView.getTag();
        } else {
            holder = new AttendanceViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_djkq_jl, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.adapter_djkq_jl_sj);
            holder.classText = (TextView) convertView.findViewById(R.id.adapter_djkq_jl_bjmc);
            holder.bannerLayout = (LinearLayout) convertView.findViewById(R.id.adapter_djkq_jl_banner);
            holder.kqBannerLayout = (LinearLayout) convertView.findViewById(R.id.kqjl_banner);
            convertView.setTag(holder);
        }

        final DjkqQqxxBean item = records.get(position);

        // 设置横幅可见性
        if (item.getIsShow().equals("0")) {
            // An isShow of exactly "0" hides the record's banner; every other value goes to the
            // else branch and shows it.
            holder.kqBannerLayout.setVisibility(View.GONE);

        } else {
            holder.kqBannerLayout.setVisibility(View.VISIBLE);

        }

        // 基本属性
        String sj = item.getSj();
        String kqlxDm = item.getKqlxDm();
        String bjmc = item.getBjMc();

        // 设置考勤类型名称
        String kqlxName = "";
        // There is no break, so if several entries share the code the last one's name wins; with
        // no match the name stays empty.
        for (int i = 0; i < kqlxList.size(); i++) {
            if (kqlxDm.equals(kqlxList.get(i).getDm())) {
                kqlxName = kqlxList.get(i).getMc();
            }
        }

        // Takes the part after the first space and keeps its first five characters, so "<date>
        // 08:30:00" becomes "08:30"; sj must contain a space followed by at least five characters.
        String sj2 = sj.split(" ")[1].substring(0, 5);
        holder.nameText.setText(sj2 + " " + kqlxName);
        holder.classText.setText(bjmc);

        // 清空并重新添加考勤项目
        List<DjkqQqxsBean> djkqQqxsBeans = item.getXsList();

        // The row may be recycled from another record, so its old student views are removed before
        // new ones are added; otherwise they would pile up.
        holder.bannerLayout.removeAllViews();

        // With no students, one placeholder view stands for the whole record, and its delete
        // button targets the record through getDm1.
        if (djkqQqxsBeans.size() == 0) {
            final QqxsView view = new QqxsView(context);
            // Deleting is offered only when the selected date and the creation-time date fall on
            // the same day, as isSameDay decides.
            if (KsapNewActivity.isSameDay(selectedDate, currentDate)) {
                view.showDelete();
            } else {
                view.hideDelete();
            }
            // kqlxName is reassigned in the lookup loop, so final copies are needed for the
            // anonymous listener to capture them.
            final String sj3 = sj2;
            final String finalKqlxName = kqlxName;
            view.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String dm = item.getDm1();

                    CustomDialog dialog = new CustomDialog.CustomDialogBuilder(context)
                            .setTitle("确定要删除" + sj3 + "提交的" + finalKqlxName + "考勤记录？")
                            .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    if (deleteListener != null) {
                                        deleteListener.onDelete(dm);
                                    }
                                }
                            })
                            .setNegativeButton("不删除", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create();
                    // With cancelling turned off, the dialog closes only through one of its two
                    // buttons.
                    dialog.setCancelable(false);
                    dialog.show();
                }
            });
            holder.bannerLayout.addView(view);

        } else {
            for (int i = 0; i < djkqQqxsBeans.size(); i++) {
                final DjkqQqxsBean qqxsBean = djkqQqxsBeans.get(i);

                // 设置缺勤类别名称
                for (DjkqJstjBean bean : qqlbList) {
                    // Writes the category name into the student bean itself, so the name stays on
                    // the item after the row is drawn; with no match the bean keeps whatever name
                    // it had.
                    if (bean.getDm().equals(qqxsBean.getQqlbDm())) {
                        qqxsBean.setQqlbMc(bean.getMc());
                    }
                }

                // 仅显示 showFlag 不为 "0" 的项
                if (!qqxsBean.getShowFlag().equals("0")) {
                    // Students whose showFlag is "0" get no view, but their category name has
                    // still been filled in above.
                    final QqxsView view = new QqxsView(context, qqxsBean);

                    if (KsapNewActivity.isSameDay(selectedDate, currentDate)) {
                        view.showDelete();
                    } else {
                        view.hideDelete();
                    }

                    view.deleteView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This delete targets one student by that student's own code, unlike
                            // the placeholder, which uses the record-level code.
                            final String dm = qqxsBean.getDm();
                            final String xm = qqxsBean.getXm();

                            CustomDialog dialog = new CustomDialog.CustomDialogBuilder(context)
                                    .setTitle("确定要删除" + xm + "的考勤记录？")
                                    .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                            if (deleteListener != null) {
                                                deleteListener.onDelete(dm);
                                            }
                                        }
                                    })
                                    .setNegativeButton("不删除", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    })
                                    .create();
                            dialog.setCancelable(false);
                            dialog.show();
                        }
                    });

                    holder.bannerLayout.addView(view);
                }
            }
        }
        return convertView;
    }

    public void setQqlbList(List<DjkqJstjBean> qqlbList) {
        this.qqlbList = qqlbList;
    }

    public void setKqlxList(List<DjkqJstjBean> kqlxList) {
        this.kqlxList = kqlxList;

    }

    /**
     * Does not refresh the list by itself; visible rows pick up the new date only on their next
     * getView.
     */
    public void setSelectedDate(Date date) {
        this.selectedDate = date;
    }

    public void setDeleteListener(OnDeleteListener listener) {
        this.deleteListener = listener;
    }

    /**
     * Caches the four child views of one inflated row.
     */
    class AttendanceViewHolder {
        public TextView nameText;
        public TextView classText;
        public LinearLayout bannerLayout;
        public LinearLayout kqBannerLayout;
    }
}
