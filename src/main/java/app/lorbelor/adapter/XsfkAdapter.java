/*
 * Lists student feedback entries. Each row shows the account in brackets before the name, then the
 * feedback time and the content. setItems replaces the list and clear empties it, and both redraw
 * at once. A row click hands the whole XsfkItem to the listener, not its position.
 */
package app.lorbelor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.stfk.module.XsfkItem;

import java.util.ArrayList;

/**
 * 学生反馈列表Adapter
 */
public class XsfkAdapter extends BaseAdapter {

    /**
     * 学生反馈点击接口
     */
    public interface XsfkClickListener {

        /**
         * 学生反馈项被点击
         *
         * @param item 被点击的反馈项
         */
        void onXsfkClick(XsfkItem item);
    }

    private Context context;
    private ArrayList<XsfkItem> items;
    private LayoutInflater inflater;
    /**
     * Receives the clicked item itself; each row's click handler calls it directly, so a listener
     * is expected whenever rows can be tapped.
     */
    private XsfkClickListener listener;

    /**
     * 学生反馈数据适配器
     *
     * @param context     上下文
     * @param xsfkAdapter 点击监听器
     */
    public XsfkAdapter(Context context, XsfkClickListener xsfkAdapter) {
        this.context = context;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.listener = xsfkAdapter;
    }

    /**
     * 替换全部反馈数据
     *
     * @param xsfkItems 新的反馈数据
     */
    public void setItems(java.util.List<XsfkItem> xsfkItems) {
        // Copies the given elements into the adapter's own list, so later changes to xsfkItems do
        // not show until setItems is called again.
        items.clear();
        items.addAll(xsfkItems);
        notifyDataSetChanged();
    }

    /**
     * 清空反馈
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so ids change whenever the list is replaced.
        return i;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        // A new row is inflated on every call and the passed-in view is not reused.
        view = inflater.inflate(R.layout.adapter_xslb_stfk, null);
        TextView nameText = (TextView) view.findViewById(R.id.xslb_xsxm);
        TextView infoText = (TextView) view.findViewById(R.id.xslb_fksj);
        TextView contentText = (TextView) view.findViewById(R.id.xslb_fknr);
        // Final so the click handler can capture it and pass the exact object bound to this row.
        final XsfkItem item = items.get(position);
        String sbbm = item.getYhzh();
        String xm = item.getXm();
        // For example, account "u1" and name "N" show as "[u1]N".
        nameText.setText("[" + sbbm + "]" + xm);
        infoText.setText(item.getFksj());
        contentText.setText(item.getFknr());
        //为每项添加点击事件
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onXsfkClick(item);
            }
        });
        return view;
    }
}
