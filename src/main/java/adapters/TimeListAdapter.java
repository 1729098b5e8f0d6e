package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MyTime;

import java.util.ArrayList;
import java.util.List;

/**
 * 上课时间设置 rows (TimeSetActivity): lesson number, start time and length of each lesson; tapping a row
 * reports its position so the screen can open its time picker.
 */
public class TimeListAdapter extends RecyclerView.Adapter<TimeListAdapter.TimeViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final OnItemClickListener listener;
    private List<MyTime> times = new ArrayList<>();

    public TimeListAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** The live list: the screen edits its rows in place and then calls notifyDataSetChanged. */
    public List<MyTime> getTimes() {
        return times;
    }

    public void setTimes(List<MyTime> list) {
        times = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public TimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_time_item, parent, false);
        return new TimeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TimeViewHolder holder, final int position) {
        MyTime time = times.get(position);
        holder.jc.setText("第" + (position + 1) + "节");
        holder.time.setText(time.getTime());
        String length = time.getShichang();
        holder.sc.setText(length == null || length.equals("") ? "" : length + "分钟");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return times.size();
    }

    static class TimeViewHolder extends RecyclerView.ViewHolder {
        final TextView jc;
        final TextView time;
        final TextView sc;

        TimeViewHolder(View itemView) {
            super(itemView);
            jc = (TextView) itemView.findViewById(R.id.time_item_jc);
            time = (TextView) itemView.findViewById(R.id.time_item_time);
            sc = (TextView) itemView.findViewById(R.id.time_item_sc);
        }
    }
}
