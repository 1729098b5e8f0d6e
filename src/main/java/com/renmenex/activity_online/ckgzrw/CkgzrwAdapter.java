package com.renmenex.activity_online.ckgzrw;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zsqgbean.CkgzrwRyBean;
import com.dorlalia.activity_kb_common.bean.zsqgbean.YzgzrwBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per person of CkgzrwActivity's week: the name and seven day cells (day "1" to "7" of the
 * week shown) with how many tasks fall on that day. Tapping a day cell reports the row and the day
 * to the DayClickListener, which shows that day's tasks.
 */
public class CkgzrwAdapter extends BaseAdapter {

    private Context context;
    private List<CkgzrwRyBean> items = new ArrayList<>();
    private DayClickListener listener;

    public CkgzrwAdapter(Context context) {
        this.context = context;
    }

    public void setListener(DayClickListener listener) {
        this.listener = listener;
    }

    /** Copies the people, so the caller may clear its list afterwards. */
    public void setData(List<CkgzrwRyBean> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_ckgzrw, null);
        }
        CkgzrwRyBean person = items.get(position);
        ((TextView) convertView.findViewById(R.id.text_ckgzrw_xm)).setText(person.getXm());
        LinearLayout days = (LinearLayout) convertView.findViewById(R.id.layout_ckgzrw_days);
        days.removeAllViews();
        for (int d = 1; d <= 7; d++) {
            final String xq = String.valueOf(d);
            int count = 0;
            if (person.getYzgzrw() != null) {
                for (YzgzrwBean day : person.getYzgzrw()) {
                    if (xq.equals(day.getXq()) && day.getGzrw() != null) {
                        count = day.getGzrw().size();
                    }
                }
            }
            TextView cell = new TextView(context);
            cell.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            cell.setGravity(Gravity.CENTER);
            cell.setText(count > 0 ? count + "项" : "无");
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, xq);
                    }
                }
            });
            days.addView(cell);
        }
        return convertView;
    }

    public interface DayClickListener {
        /** position is the row, zc the day "1" to "7" of the week shown. */
        void onItemClick(int position, String zc);
    }
}
