/*
 * Feeds a list view with exam entries. setItems copies a new list in and refreshes the view, and
 * getView binds each entry to a recycled row through a ViewHolder. A term header appears only when
 * an entry's term differs from the one before it, so the list is expected to be grouped by term.
 * Each row shows a countdown or "in progress" status, and an optional notice that opens either a
 * dialog or a web page. Entries flagged "0" show fixed exam fields; other entries show an edit
 * button that reports its row position to the registered ItemClickListener.
 */
package app.ui.exam;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KsapItemNewBean;
import com.dorlalia.activity_kb_common.ui.activity.frame.jw.GenerayWebActivity;
import com.dorlalia.activity_kb_common.ui.activity.ksapNew.KsapNewActivity;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import config.ColorUtil;
import config.ParamEncoder;

public class ExamListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The adapter owns this list; setItems replaces its contents instead of keeping the caller's
     * list.
     */
    private List<KsapItemNewBean> items = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public ExamListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The entries are copied, so later changes to the caller's list are not seen until setItems is
     * called again. Passing null throws from addAll.
     */
    public void setItems(List<KsapItemNewBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        KsapItemNewBean item = items.get(position);
        // Recycled rows keep their holder as the view tag. Every view property below is therefore
        // set on both sides of each condition, or stale values from an earlier row would show.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            // The row is inflated with no parent, so the list attaches it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_ksap_bkitem,null);
            holder.termView = (TextView) convertView.findViewById(R.id.ksap_bkz_xnxq);
            holder.courseView = (TextView) convertView.findViewById(R.id.ksap_bkz_kcmc);
            holder.creditView = (TextView) convertView.findViewById(R.id.ksap_bkz_xf);
            holder.typeView = (TextView) convertView.findViewById(R.id.ksap_bkz_ksxz);
            holder.methodView = (TextView) convertView.findViewById(R.id.ksap_bkz_khfs);
            holder.roundView = (TextView) convertView.findViewById(R.id.ksap_bkz_kslc);
            holder.locationView = (TextView) convertView.findViewById(R.id.ksap_bkz_ksdd);
            holder.seatView = (TextView) convertView.findViewById(R.id.ksap_bkz_zwh);
            holder.timeView = (TextView) convertView.findViewById(R.id.ksap_bkz_kssj);
            holder.statusView = (TextView) convertView.findViewById(R.id.ksap_bkz_sysj);
            holder.editView = (TextView) convertView.findViewById(R.id.ksap_bkz_edit);
            holder.noticeView = (TextView) convertView.findViewById(R.id.ksap_bkz_ywxz);
            holder.bannerLayout = (LinearLayout) convertView.findViewById(R.id.edit_banner);
            convertView.setTag(holder);
        }

        // Example: with terms A, A, B, row 0 shows header A, row 1 hides its header, and row 2
        // shows header B. The term value of each item must be non-null for the comparison.
        if (position == 0) {
            holder.termView.setText(item.getXnxqname());
            holder.termView.setVisibility(View.VISIBLE);
        } else {
            if (!item.getXnxq().equals(items.get(position - 1).getXnxq())) {
                holder.termView.setText(item.getXnxqname());
                holder.termView.setVisibility(View.VISIBLE);
            } else {
                holder.termView.setVisibility(View.GONE);
            }
        }

        holder.courseView.setText(item.getKcmc());

        // The label text is always set and then hidden when the location is null or empty.
        holder.locationView.setText("考试地点：" + item.getKsdd());
        if (item.getKsdd() != null && !item.getKsdd().equals("")) {
            holder.locationView.setVisibility(View.VISIBLE);
        } else {
            holder.locationView.setVisibility(View.GONE);
        }
        // The isOver value must be non-null. "-1" means in progress, "0" means upcoming with a
        // countdown, and any other value hides the status and aligns the banner to the top.
        if (item.getIsOver().equals("-1")) {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setText("考试中");
            holder.bannerLayout.setGravity(Gravity.CENTER);
            holder.statusView.setTextColor(ColorUtil.getColor(context, R.color.red));
        } else if (item.getIsOver().equals("0")) {
            holder.statusView.setVisibility(View.VISIBLE);
            String day = item.getDay();
            String hour = item.getHour();
            String minu = item.getMinu();
            // The label uses the largest non-zero unit. Day "2" gives "还剩\n2天". Day "0" with hour
            // "5" gives "还剩\n5小时". Day and hour both "0" with minute "30" gives "还剩\n30分钟".
            String time = "还剩\n" + ("0".equals(day) ? "0".equals(hour) ? minu + "分钟" : hour + "小时" : day + "天");
            holder.statusView.setText(time);
            // When all three parts are "0", the countdown text is replaced with the in-progress
            // label.
            if (day.equals("0") && hour.equals("0") && minu.equals("0")) {
                time="考试中";
                holder.statusView.setText(time);
            }
            // The day value must parse as an int or this throws. Three days or fewer turns the
            // text red, so day "0" with hour "5" is also red.
            if (Integer.parseInt(day) <= 3) {
                holder.statusView.setTextColor(ColorUtil.getColor(context, R.color.red));
            } else {
                holder.statusView.setTextColor(ColorUtil.getColor(context, R.color.tv_dark_duck));
            }
            holder.bannerLayout.setGravity(Gravity.CENTER);
        } else {
            holder.statusView.setVisibility(View.GONE);
            holder.bannerLayout.setGravity(Gravity.TOP);
        }

        // The notice button appears only when both the content and the display mode are non-blank.
        if (item.getYwxz() != null && item.getYwxz().trim().length() > 0 && item.getYwxzfs() != null && item.getYwxzfs().trim().length() > 0) {
            holder.noticeView.setVisibility(View.VISIBLE);
            holder.noticeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mode "0" shows the decoded content in a dialog that only its OK button
                    // closes. Mode "1" opens a web page with the raw trimmed content. Any other
                    // mode leaves the button visible, but tapping it does nothing.
                    if (item.getYwxzfs().trim().equals("0")) {
                        CustomDialog dialog = new CustomDialog.CustomDialogBuilder(context)
                                .setTitle("考试须知")
                                .setMessage(ParamEncoder.decode(item.getYwxz().trim()))
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                })
                                .create();
                        dialog.setCancelable(false);
                        dialog.show();
                    } else if (item.getYwxzfs().trim().equals("1")) {
                        Intent it1 = new Intent(context, GenerayWebActivity.class);
                        it1.putExtra("title", "考试须知");
                        it1.putExtra("content", item.getYwxz().trim());
                        it1.putExtra("ljfs", "2");
                        context.startActivity(it1);
                    }
                }
            });
        } else {
            holder.noticeView.setVisibility(View.GONE);
        }

        // A null flag fails "0".equals and falls into the edit branch.
        if ("0".equals(item.getIszdy())) {
            // These five views are set visible as a reset for recycled rows, and the checks below
            // may hide each one again.
            holder.creditView.setVisibility(View.VISIBLE);
            holder.typeView.setVisibility(View.VISIBLE);
            holder.methodView.setVisibility(View.VISIBLE);
            holder.roundView.setVisibility(View.VISIBLE);
            holder.seatView.setVisibility(View.VISIBLE);
            holder.editView.setVisibility(View.GONE);

            // Each field follows the same pattern: the label is always set, then hidden when the
            // value is null or empty.
            holder.creditView.setText("学　　分：" + item.getXf());
            if (item.getXf() != null && !item.getXf().equals("")) {
                holder.creditView.setVisibility(View.VISIBLE);
            } else {
                holder.creditView.setVisibility(View.GONE);
            }
            holder.typeView.setText("考试性质：" + item.getKsxz());
            if (item.getKsxz() != null && !item.getKsxz().equals("")) {
                holder.typeView.setVisibility(View.VISIBLE);
            } else {
                holder.typeView.setVisibility(View.GONE);
            }
            holder.methodView.setText("考核方式：" + item.getKhfs());
            if (item.getKhfs() != null && !item.getKhfs().equals("")) {
                holder.methodView.setVisibility(View.VISIBLE);
            } else {
                holder.methodView.setVisibility(View.GONE);
            }
            holder.roundView.setText("轮　　次：" + item.getLc());
            if (item.getLc() != null && !item.getLc().equals("")) {
                holder.roundView.setVisibility(View.VISIBLE);
            } else {
                holder.roundView.setVisibility(View.GONE);
            }
            holder.seatView.setText("座 位 号：" + item.getZwh());
            if (item.getZwh() != null && !item.getZwh().equals("")) {
                holder.seatView.setVisibility(View.VISIBLE);
            } else {
                holder.seatView.setVisibility(View.GONE);
            }
            // In this branch the time row shows the single preformatted time string as given.
            holder.timeView.setText(item.getKssj());
            if (item.getKssj() != null && !item.getKssj().equals("")) {
                holder.timeView.setVisibility(View.VISIBLE);
            } else {
                holder.timeView.setVisibility(View.GONE);
            }
        } else {
            holder.creditView.setVisibility(View.GONE);
            holder.typeView.setVisibility(View.GONE);
            holder.methodView.setVisibility(View.GONE);
            holder.roundView.setVisibility(View.GONE);
            holder.seatView.setVisibility(View.GONE);
            holder.editView.setVisibility(View.VISIBLE);

            // The greedy pattern replaces everything from the first '(' to the last ')' with one
            // space. Only the stripped strings are parsed.
            String strKssjqs = item.getKssjqs().replaceAll("\\(.*\\)", " ");
            String strKssjjs = item.getKssjjs().replaceAll("\\(.*\\)", " ");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                Date KssjKssjqs = format.parse(strKssjqs);
                Date KssjKssjjs = format.parse(strKssjjs);
                // When isSameDay returns true, the end time is shortened to its second space-separated
                // token. Otherwise both full strings are shown on two lines.
                if (KsapNewActivity.isSameDay(KssjKssjqs, KssjKssjjs)) {
                    // The start string is shown raw, while the end string is its stripped form cut
                    // down to the time part.
                    holder.timeView.setText(item.getKssjqs() + "-" + strKssjjs.split(" ")[1]);
                } else {
                    holder.timeView.setText(item.getKssjqs() + "-" + "\n" + item.getKssjjs());
                }
            } catch (ParseException e) {
                e.printStackTrace();
                holder.timeView.setText(item.getKssjqs() + "-" + "\n" + item.getKssjjs());
            }
            // The time row is hidden when the start string is empty.
            if (!item.getKssjqs().equals("") && item.getKssjqs() != null) {
                holder.timeView.setVisibility(View.VISIBLE);
            } else {
                holder.timeView.setVisibility(View.GONE);
            }

            // A new listener is set on every bind, so a recycled row reports its current position,
            // not the position it had before.
            holder.editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }


        return convertView;
    }


    /**
     * With no listener set, or with null, edit taps are ignored.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the adapter position of the row whose edit button was tapped.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Caches the views of one inflated row so that findViewById runs only once per row.
     */
    class ViewHolder {
        public TextView termView;
        public TextView courseView;
        public TextView creditView;
        public TextView typeView;
        public TextView methodView;
        public TextView roundView;
        public TextView locationView;
        public TextView seatView;
        public TextView timeView;
        public TextView statusView;
        public TextView editView;
        public TextView noticeView;
        public LinearLayout bannerLayout;
    }
}
