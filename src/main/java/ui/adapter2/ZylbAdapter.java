/*
 * Lists file entries in one of two modes. Mode 1 reads ZylbBean teacher data and shows read and
 * unread counts with download and share actions. Mode 2 reads ZylbStuBean student data and shows a
 * new marker, view count, score and review state. Rows are grouped under a chapter header that
 * appears only where zjmc changes. Clicks on the course area and teacher buttons reach onClick,
 * which reads the row position from the view's tag and forwards the matching item to
 * OnItemActionListener, while the student footer opens JxzyXqActivity with the item as JSON.
 */
package ui.adapter2;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.xueyouquan.bean.ZylbBean;
import com.dorlalia.activity_kb_common.bean.xueyouquan.bean.ZylbStuBean;
import com.dorlalia.activity_kb_common.ui.activity.xueyouquan.JxzyXqActivity;

import java.util.List;

import config.StorageConfig;
import config.Logger;

public class ZylbAdapter extends BaseAdapter implements View.OnClickListener {
    private LayoutInflater inflater;
    private Activity activity;
    private OnItemActionListener listener;
    private ZylbBean teacherData;
    private ZylbStuBean studentData;
    /**
     * Serialises a student item into the JSON handed to the detail activity.
     */
    Gson gson = new Gson();
    /**
     * A value of 1 selects teacherData. Any other value makes getCount and getItem use
     * studentData, but getView fills rows only for 1 and 2.
     */
    private int mode;

    public ZylbAdapter(Activity activity, ZylbBean teacheritem, ZylbStuBean studentitem, OnItemActionListener listener, int mode) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.listener = listener;
        this.teacherData = teacheritem;
        this.studentData = studentitem;
        this.mode = mode;
    }

    /**
     * Shared by the course area and the four teacher buttons of every row. The Integer tag set in
     * getView gives the row position, so tags must be set before any click.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The course area follows the mode: type 1 with the teacher item, otherwise type 2
            // with the student item. Every other case below always sends the teacher item with
            // type 1.
            case R.id.kchlay:
            case R.id.kcmc:
                Logger.e("onClick", "kcmc");

                if (mode == 1) {
                    listener.onItemAction(v, teacherData.getList().get((Integer) v.getTag()), null, 1);
                } else {
                    listener.onItemAction(v, null, studentData.getList().get((Integer) v.getTag()), 2);
                }

                break;
            case R.id.wck:
                Logger.e("onClick", "wck");

                listener.onItemAction(v, teacherData.getList().get((Integer) v.getTag()), null, 1);

                break;
            case R.id.yck:
                Logger.e("onClick", "yck");

                listener.onItemAction(v, teacherData.getList().get((Integer) v.getTag()), null, 1);

                break;
            case R.id.xf:
                Logger.e("onClick", "yck");

                listener.onItemAction(v, teacherData.getList().get((Integer) v.getTag()), null, 1);

                break;
            case R.id.xsf:
                Logger.e("onClick", "wck");

                listener.onItemAction(v, teacherData.getList().get((Integer) v.getTag()), null, 1);

                break;
        }
    }

    /**
     * 1024 × 1024, the number of bytes in a megabyte.
     */
    public static double BYTES_PER_MB = 1048576d;

    /**
     * Sizes above 1048576 bytes use megabytes and everything else kilobytes, both to two decimals
     * in the default locale. So 1572864 gives "1.50M", 2048 gives "2.00K", and exactly 1048576
     * gives "1024.00K" because the test is strict.
     */
    public static String formatSize(long data) {
        String size = "";
        if (data > 1024 * 1024) {
            size = String.format("%.2f", Double.valueOf((double) data / BYTES_PER_MB)) + "M";
        } else {
            size = String.format("%.2f", Double.valueOf((double) data / 1024d)) + "K";
        }
        return size;
    }

    /**
     * Appends to the list held inside teacherData, so the bean passed to the constructor grows
     * too. A null list is ignored without a refresh.
     */
    public void addTeacherItems(List<ZylbBean.ListBean> items) {
        if (items != null) {
            teacherData.getList().addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Works like addTeacherItems, but on the student list.
     */
    public void addStudentItems(List<ZylbStuBean.ListBean> items) {
        if (items != null) {
            studentData.getList().addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        if (mode == 1) {
            return teacherData.getList().size();
        } else {
            return studentData.getList().size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (mode == 1) {
            return teacherData.getList().get(position);
        } else {
            return studentData.getList().get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ZylbViewHolder holder = null;
        // Views are recycled through the holder, so the branches below reset the visibility, text
        // and click listeners an earlier row may have set.
        if (convertView == null) {
            holder = new ZylbViewHolder();
            convertView = inflater.inflate(R.layout.itme_xyqjxzylist, null);

            holder.courseLayout = convertView.findViewById(R.id.kchlay);
            holder.titleView = convertView.findViewById(R.id.title);
            holder.courseView = convertView.findViewById(R.id.kcmc);
            holder.readCountView = (TextView) convertView.findViewById(R.id.yck);
            holder.unreadCountView = (TextView) convertView.findViewById(R.id.wck);
            holder.sizeView = (TextView) convertView.findViewById(R.id.size);
            //教师
            holder.teacherLayout = convertView.findViewById(R.id.tea_lay);
            holder.noticeView = (TextView) convertView.findViewById(R.id.xxyq);
            holder.newIcon = (ImageView) convertView.findViewById(R.id.new_icons);
            holder.downloadView = (TextView) convertView.findViewById(R.id.xf);
            holder.shareView = (TextView) convertView.findViewById(R.id.xsf);

            //学生

            holder.studentLayout = convertView.findViewById(R.id.qt_lay_stu);
            holder.viewCountView = (TextView) convertView.findViewById(R.id.ckcs);
            holder.sendView = (TextView) convertView.findViewById(R.id.fs);
            holder.scoreView = (TextView) convertView.findViewById(R.id.pj);

            convertView.setTag(holder);
        } else {
            holder = (ZylbViewHolder) convertView.getTag();
        }
        if (mode == 1) {
            ZylbBean.ListBean item = teacherData.getList().get(position);

            holder.titleView.setText(item.getZjmc());
            holder.courseView.setText(item.getFilename());
            holder.noticeView.setText(item.getXxyq());
            holder.readCountView.setText(item.getRead() + "人");
            holder.unreadCountView.setText(item.getUnread() + "人");
            // filesize must be a decimal long; a blank or non-numeric value throws
            // NumberFormatException here.
            String size = formatSize(Long.parseLong(item.getFilesize()));
            holder.sizeView.setText(size + " | " + item.getGxsj());
            holder.teacherLayout.setVisibility(View.VISIBLE);
            holder.newIcon.setVisibility(View.GONE);

            // The chapter header appears only where zjmc differs from the previous row, so zjmc A,
            // A, B shows headers on rows 0 and 2.
            if (position > 0 && teacherData.getList().get(position).getZjmc().equals(teacherData.getList().get(position - 1).getZjmc())) {
                holder.titleView.setVisibility(View.GONE);
            } else {
                holder.titleView.setVisibility(View.VISIBLE);
            }
            // The student footer is not used in mode 1.
            holder.studentLayout.setVisibility(View.GONE);
        } else if (mode == 2) {
            ZylbStuBean.ListBean item = studentData.getList().get(position);
            // Serialised once per bind and captured by the footer listeners below, so the detail
            // screen receives the item as it was at bind time.
            final String json = gson.toJson(item);
            holder.titleView.setText(item.getZjmc());
            holder.courseView.setText(item.getFilename());
            holder.noticeView.setText(item.getXxyq());
            String size = formatSize(Long.parseLong(item.getFilesize()));
            holder.sizeView.setText(size + " | " + item.getGxsj());
            holder.teacherLayout.setVisibility(View.GONE);

            // State "0" marks the item as new; getState must not be null.
            if (item.getState().equals("0")) {
                holder.newIcon.setVisibility(View.VISIBLE);
            } else {
                holder.newIcon.setVisibility(View.GONE);
            }

            if (position > 0 && studentData.getList().get(position).getZjmc().equals(studentData.getList().get(position - 1).getZjmc())) {
                holder.titleView.setVisibility(View.GONE);
            } else {
                holder.titleView.setVisibility(View.VISIBLE);
            }
            // The student footer is shown only when StorageConfig.emptyA is non-empty.
            if (!StorageConfig.emptyA.isEmpty()) {
                holder.studentLayout.setVisibility(View.VISIBLE);
            } else {
                holder.studentLayout.setVisibility(View.GONE);
            }
            // The view count is student plus teacher viewers, each added only when present, so
            // xsrs "3" and jsrs "2" show "5次查看". Non-numeric text throws NumberFormatException.
            int ckcs = 0;
            if (item.getXsrs() != null && !item.getXsrs().isEmpty()) {
                ckcs += Integer.parseInt(item.getXsrs());
            }
            if (item.getJsrs() != null && !item.getJsrs().isEmpty()) {
                ckcs += Integer.parseInt(item.getJsrs());
            }

            holder.viewCountView.setText(ckcs + "次查看");
            if (item.getAvgdf() != null && !item.getAvgdf().isEmpty()) {
                // The average is doubled and printed as a double, so avgdf "4.5" shows "9.0分".
                double fs = Double.parseDouble(item.getAvgdf()) * 2;
                holder.sendView.setText(fs + "分");
            } else {
                holder.sendView.setText("");
            }

            // Review state "0" shows 未评 and "1" shows 已评. Both make the footer open JxzyXqActivity
            // with the item JSON under "result".
            if (item.getPjstate() != null && item.getPjstate().equals("0")) {
                holder.scoreView.setVisibility(View.VISIBLE);
                holder.scoreView.setText("未评");

                holder.studentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, JxzyXqActivity.class);
                        intent.putExtra("result", json);
                        activity.startActivity(intent);
                    }
                });
            } else if (item.getPjstate() != null && item.getPjstate().equals("1")) {

                holder.scoreView.setVisibility(View.VISIBLE);
                holder.scoreView.setText("已评");

                holder.studentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, JxzyXqActivity.class);
                        intent.putExtra("result", json);
                        activity.startActivity(intent);
                    }
                });
            } else{
                // Any other state hides the label and installs a no-op listener, replacing one
                // that a recycled row may still carry.
                holder.scoreView.setVisibility(View.GONE);
                holder.scoreView.setText("");

                holder.studentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }

        // Listeners and position tags are set on every bind, not only at inflation, so a recycled
        // view reports its current row to onClick.
        holder.courseLayout.setOnClickListener(this);
        holder.readCountView.setOnClickListener(this);
        holder.unreadCountView.setOnClickListener(this);
        holder.downloadView.setOnClickListener(this);
        holder.shareView.setOnClickListener(this);

        holder.courseLayout.setTag(position);
        holder.readCountView.setTag(position);
        holder.unreadCountView.setTag(position);
        holder.downloadView.setTag(position);
        holder.shareView.setTag(position);

        return convertView;
    }

    /**
     * Caches every child view found at inflation, so recycled rows skip findViewById.
     */
    public final class ZylbViewHolder {
        public RelativeLayout courseLayout;
        public TextView titleView;
        public TextView courseView;
        public TextView readCountView;
        public TextView unreadCountView;
        public TextView sizeView;
        //老师
        public LinearLayout teacherLayout;
        public TextView downloadView;
        public TextView shareView;
        public TextView noticeView;
        public ImageView newIcon;
        //学生
        public LinearLayout studentLayout;
        public TextView viewCountView;
        public TextView sendView;
        public TextView scoreView;
    }

    /**
     * Type 1 comes with a teacher item and a null student item, and type 2 with the reverse. The
     * view v tells which control was tapped.
     */
    public interface OnItemActionListener {
        void onItemAction(View v, ZylbBean.ListBean itemt, ZylbStuBean.ListBean items, int type);
    }
}
