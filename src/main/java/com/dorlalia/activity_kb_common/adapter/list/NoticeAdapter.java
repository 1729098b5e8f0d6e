package com.dorlalia.activity_kb_common.adapter.list;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ZxBean;
import com.dorlalia.activity_kb_common.ui.activity.frame.common.Home_Tzgg_DetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page news list (资讯): title, 置顶 mark, column or system name and publish time of each
 * ZxBean row; a tap opens the news detail (system, dm) as NewsActivity does and tells the listener.
 * Home_F names this class (showNews, OnNoticeClickListener). The first commit's app.adapter2.NoticeAdapter can't
 * show these rows: it binds NoticeItem notices (editor, dot, attachment) in notice_adapter_xml and opens
 * NoticeDetailActivity, with no ZxBean rows, 置顶 mark or click listener.
 */
public class NoticeAdapter extends BaseAdapter {
    private final Context context;
    private final List<ZxBean.ResultSetBean> items;
    private OnNoticeClickListener clickListener;

    public NoticeAdapter(Context context, List<ZxBean.ResultSetBean> items) {
        this.context = context;
        this.items = items != null ? items : new ArrayList<ZxBean.ResultSetBean>();
    }

    public void setClickListener(OnNoticeClickListener clickListener) {
        this.clickListener = clickListener;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_home_notice, parent, false);
        }
        final ZxBean.ResultSetBean item = items.get(position);
        ((TextView) convertView.findViewById(R.id.home_notice_title)).setText(item.getTitle());
        convertView.findViewById(R.id.home_notice_top).setVisibility("1".equals(item.getIszd()) ? View.VISIBLE : View.GONE);
        String column = item.getLmmc() != null && item.getLmmc().trim().length() > 0 ? item.getLmmc() : item.getSystemmc();
        ((TextView) convertView.findViewById(R.id.home_notice_lm)).setText(column);
        ((TextView) convertView.findViewById(R.id.home_notice_time)).setText(item.getPublish_time());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Home_Tzgg_DetailActivity.class);
                intent.putExtra("system", item.getSystem());
                intent.putExtra("dm", item.getDm());
                context.startActivity(intent);
                if (clickListener != null) {
                    clickListener.onNoticeClick();
                }
            }
        });
        return convertView;
    }

    public interface OnNoticeClickListener {
        void onNoticeClick();
    }
}
