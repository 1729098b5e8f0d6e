/*
 * Fills a list with visit records (LsbfBean). Each row shows the visit date with a Chinese weekday
 * appended, the visitor, the participants, the status, and the purpose after a label with only the
 * value coloured. It also shows the related product names joined by "；". The remark line appears
 * only when non-empty. The review link appears only while the status is "待审核", and tapping it
 * passes the row position to the listener given to setActionListener. That listener must be set
 * before a review link can be tapped.
 */
package app.visit;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zsqgbean.LsbfBean;
import com.dorlalia.activity_kb_common.bean.zsqgbean.XgcpBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class VisitRecordAdapter extends BaseAdapter {
    public interface OnReviewClickListener {
        void onReviewClick(int pos);
    }

    /**
     * The formatter and calendar are shared by every bind instead of being created per row. Both
     * are mutable, so each bind overwrites their state.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    Calendar calendar = Calendar.getInstance();

    class ViewHolder {
        public TextView visitDateView;
        public TextView productView;
        public TextView visitorView;
        public TextView memberView;
        public TextView purposeView;
        public TextView statusView;
        public TextView reviewView;
        public TextView remarkView;
    }

    private Context context;
    private List<LsbfBean> items;
    private OnReviewClickListener actionListener;

    public VisitRecordAdapter(Context con) {
        this.context = con;
        this.items = new ArrayList<>();
    }

    public void setItems(List data) {
        this.items.clear();
        this.items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_lsbfjh, null);
            holder.visitDateView = (TextView) view.findViewById(R.id.lsbf_bfrq);
            holder.productView = (TextView) view.findViewById(R.id.lsbf_xgcp);
            holder.visitorView = (TextView) view.findViewById(R.id.lsbf_bfr);
            holder.memberView = (TextView) view.findViewById(R.id.lsbf_cyr);
            holder.purposeView = (TextView) view.findViewById(R.id.lsbf_bfmd);
            holder.statusView = (TextView) view.findViewById(R.id.lsbf_zt);
            holder.reviewView = (TextView) view.findViewById(R.id.lsbf_xg);
            holder.remarkView = (TextView) view.findViewById(R.id.lsbf_bz);
            view.setTag(holder);
        }

        LsbfBean item = items.get(i);
        // Indexed by DAY_OF_WEEK minus 1, since Calendar counts Sunday as 1. A Wednesday gives 4,
        // index 3, which is "星期三".
        String[] week = {"星期天", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六",};
        try {
            // parse reads only the leading yyyy-MM-dd, so text after it is ignored. A string that
            // does not start with a date falls to the catch and is shown without a weekday.
            Date date = dateFormat.parse(item.getBfrq());
            calendar.setTime(date);
            int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            holder.visitDateView.setText(item.getBfrq() + "（" + week[w] + "）");
        } catch (ParseException e) {
            e.printStackTrace();
            holder.visitDateView.setText(item.getBfrq());
        }
        holder.visitorView.setText(item.getBfr());
        holder.memberView.setText(item.getCyr());

        holder.statusView.setText(item.getZt());

        // The span starts at 5, the length of the label "拜访目的：", so only the purpose text after it
        // takes the colour.
        SpannableString sp = new SpannableString("拜访目的：" + item.getBfmd());
        sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textbtcol)), 5, sp.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.purposeView.setText(sp);
        List<XgcpBean> xgcps = item.getXgcp();
        String cp = "";
        // The names are joined the same way as in the school list: "A；B；" is trimmed to "A；B", and
        // an empty list gives empty text.
        for (int j = 0; j < xgcps.size(); j++) {
            cp += xgcps.get(j).getXgcpmc() + "；";
        }
        if (cp.length() > 0)
            holder.productView.setText(cp.substring(0, cp.length() - 1));
        else
            holder.productView.setText(cp);

        // Visibility is set on both branches because a recycled row may still carry the previous
        // record's state.
        if (item.getBz().equals("")) {
            holder.remarkView.setVisibility(View.GONE);
        } else {
            holder.remarkView.setVisibility(View.VISIBLE);
            holder.remarkView.setText(item.getBz());
        }
        if (item.getZt().equals("待审核"))
            holder.reviewView.setVisibility(View.VISIBLE);
        else
            holder.reviewView.setVisibility(View.GONE);

        // The listener captures the final position i, so the callback receives the index of the
        // record this row was last bound to.
        holder.reviewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionListener.onReviewClick(i);
            }
        });
        return view;
    }

    public void setActionListener(OnReviewClickListener listener) {
        actionListener = listener;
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
        // Returns 0 for every row; rows are identified by position only.
        return 0;
    }
}
