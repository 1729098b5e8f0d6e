/*
 * Shows a list of MeetingLx entries, each labelled "name(startTime)". Tapping a row passes that
 * row's entry to the OnMeetingClickListener. The adapter owns its own list, which setMeetings
 * replaces and then refreshes.
 */
package com.dorlalia.activity_kb_common.ui.activity.jxgc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.MeetingLx;

import java.util.ArrayList;
import java.util.List;

/* 直播课堂 类型列表*/
public class ZbktLxAdapter extends BaseAdapter {
    private Context context;
    private OnMeetingClickListener listener;
    /**
     * Owned by the adapter and created empty, so getCount is 0 until setMeetings is called.
     */
    private List<MeetingLx> meetings;
    private LayoutInflater inflater;
    private String status = "0";

    public ZbktLxAdapter(Context context, OnMeetingClickListener listener) {
        this.context = context;
        this.listener = listener;
        meetings=new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
    }

    public void setMeetings(List<MeetingLx> datas) {
        // A null argument is ignored and the current rows stay. Any non-null list, including an
        // empty one, replaces the contents.
        if (datas != null) {
            meetings.clear();
            meetings.addAll(datas);
            notifyDataSetChanged();
        }
    }


    @Override
    public int getCount() {
        return meetings.size();
    }

    @Override
    public Object getItem(int i) {
        return meetings.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so row ids cannot tell entries apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ZbktLxAdapter.ViewHolder viewHolder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_zbkt_lx, viewGroup, false);
            viewHolder = new ZbktLxAdapter.ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ZbktLxAdapter.ViewHolder) view.getTag();
        }
        final MeetingLx meeting = meetings.get(i);
        viewHolder.mMyText.setText(meeting.getName()+"("+meeting.getStartTime()+")");
        // A new listener is attached on each bind, capturing this row's entry, so a recycled view
        // reports the entry it currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onMeetingClick(meeting);
            }
        });
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.myText)
        TextView mMyText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    public interface OnMeetingClickListener {
        void onMeetingClick(MeetingLx meeting);
    }
}
