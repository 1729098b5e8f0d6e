/*
 * Shows history entries as one text line each, built from the four strings of a ValuePair. These
 * are a date with "/" turned into "-", a period code formatted by PeriodFormatter, a week number
 * and a weekday from 1 to 7. When a listener is given, a row click reports its position; with no
 * listener, rows get no click handler.
 */
package app.lorbelor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

import java.util.ArrayList;

import config.PeriodFormatter;
import model.pair.ValuePair;

/**
 * 历史记录列表Adapter
 */
public class HistoryAdapter extends BaseAdapter {

    /**
     * 历史记录数据点击监听器
     */
    public interface HistoryClickListener {

        /**
         * 历史记录项发生点击
         *
         * @param position 所点击历史记录项的索引
         */
        void onHistoryClick(int position);
    }

    private HistoryClickListener listener;
    private Context context;
    private ArrayList<ValuePair> items;
    private LayoutInflater inflater;

    /** For a Spinner, which handles selection itself: rows get no click listener. */
    public HistoryAdapter(Context context) {
        this(context, null);
    }

    public HistoryAdapter(Context context, HistoryClickListener historyClickListener) {
        this.listener = historyClickListener;
        this.context = context;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public void setItems(ArrayList l) {
        items.clear();
        items.addAll(l);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows are told apart only by position, which is also what the
        // listener receives.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {

        view = inflater.inflate(R.layout.adapter_stfk_lsjl, null);
        TextView sjxx = (TextView) view.findViewById(R.id.fkls_sjxx);
        ValuePair valuePair = items.get(position);
        String rq = valuePair.getFirstValue();
        String sd = valuePair.getSecondValue();
        String zc = valuePair.getThirdValue();
        String xq = valuePair.getFourthValue();
        // Weekday "1" maps to 星期一 and "7" to 星期天 through index xq - 1; a non-numeric value or one
        // outside 1 to 7 throws.
        String[] weeks = new String[]{"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期天"};
        String rqs = rq.replace("/", "-");
        String zcs = " " + zc + "周 ";
        String xqs = weeks[Integer.parseInt(xq) - 1];
        String sds = "[" + PeriodFormatter.format(this.context, sd) + "节]";
        // For example, date "a/b/c", week "5" and weekday "3" give "a-b-c 5周 星期三" followed by the
        // bracketed periods ending in "节]".
        sjxx.setText(rqs + zcs + xqs + sds);
        //添加点击事件
        if (listener != null) view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onHistoryClick(position);
            }
        });
        return view;
    }
}
