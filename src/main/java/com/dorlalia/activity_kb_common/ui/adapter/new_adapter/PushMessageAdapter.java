package com.dorlalia.activity_kb_common.ui.adapter.new_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.zx.adapter.NewsData;

import java.util.List;

/**
 * Rows of pushed messages (待办任务 and message tabs) in adapter_dbrw_item: title, content, the day
 * and time of createtime, and the unread mark for state "1". The list is the caller's own, so
 * notifyDataSetChanged shows its changes.
 */
public class PushMessageAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<NewsData> messages;

    public PushMessageAdapter(Context context, List<NewsData> messages) {
        this.inflater = LayoutInflater.from(context);
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_dbrw_item, parent, false);
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.dbrw_adapter_text_nr);
            holder.contentView = (TextView) convertView.findViewById(R.id.text_fzmsxx);
            holder.dateView = (TextView) convertView.findViewById(R.id.xx_rq);
            holder.timeView = (TextView) convertView.findViewById(R.id.xx_date);
            holder.unreadIcon = (ImageView) convertView.findViewById(R.id.xiaoxi_isnoread);
            convertView.findViewById(R.id.dbrw_adapter_layout_check).setVisibility(View.GONE);
            convertView.findViewById(R.id.dbrw_adapter_check).setVisibility(View.GONE);
            convertView.findViewById(R.id.text_tp).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NewsData message = messages.get(position);
        holder.titleView.setText(message.getTitle());
        holder.contentView.setText(message.getContent());
        // createtime is "yyyy-MM-dd HH:mm[:ss]": the day goes to one view, the time to the other.
        String time = message.getCreateTime() == null ? "" : message.getCreateTime().trim();
        int space = time.indexOf(' ');
        holder.dateView.setText(space > 0 ? time.substring(0, space) : time);
        holder.timeView.setText(space > 0 ? time.substring(space + 1) : "");
        holder.unreadIcon.setVisibility("1".equals(message.getState()) ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static class ViewHolder {
        TextView titleView, contentView, dateView, timeView;
        ImageView unreadIcon;
    }
}
