/*
 * Lists KtbxJjfBean score items, each with a name, an icon chosen from jyzt, and add and subtract
 * buttons. The host supplies rows through setData and a JjfActionListener through setItemListener.
 * Button clicks are passed to that listener with the row position and the item's jjfbz. The two
 * setters can be called in either order, because the listener is only read when a click happens.
 */
package ktbx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KtbxJjfBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 加减分列表适配器，支持外部传入数据
 */
public class JjfAdapter extends BaseAdapter {

    private Context context;
    private List<KtbxJjfBean> items = new ArrayList<>();
    /**
     * May stay null. Clicks are then ignored instead of passed on.
     */
    private JjfActionListener listener;

    /**
     * Both callbacks get the position of the clicked row and the jjfbz of its bean.
     */
    public interface JjfActionListener {
        void onAddScore(int position, String jjfbz);
        void onSubScore(int position, String jjfbz);
    }

    class JjfHolder{
        private TextView nameView;
        private LinearLayout addButton;
        private LinearLayout subButton;
        private ImageView statusIcon;
    }

    public JjfAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置适配器的数据集合（替换现有数据）
     * @param data 新的数据集合
     */
    public void setData(List<KtbxJjfBean> data) {
        // Replaces rather than appends: the caller's elements are copied into this adapter's own
        // list, so later changes to the caller's list show only after another setData call.
        items.clear();
        items.addAll(data);
        notifyDataSetChanged(); // 通知UI更新
    }

    /**
     * Does not refresh the list. It has no need to, because the click handlers read this field
     * when they run.
     */
    public void setItemListener(JjfActionListener listener) {
        this.listener = listener;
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        JjfHolder holder;
        if (rowView != null) {
            // A reused row takes back its holder from the tag. A new row is inflated and its four
            // views are stored in a new holder.
            holder = (JjfHolder) rowView.getTag();
        } else {
            holder = new JjfHolder();
            rowView = LayoutInflater.from(context).inflate(R.layout.ktbx_jjf_item, null);
            holder.nameView = (TextView) rowView.findViewById(R.id.ktbx_item_mc);
            holder.addButton = (LinearLayout) rowView.findViewById(R.id.ktbx_item_qy_btn);
            holder.subButton = (LinearLayout) rowView.findViewById(R.id.ktbx_item_sc_btn);
            holder.statusIcon = (ImageView) rowView.findViewById(R.id.qy_icon);
            rowView.setTag(holder);
        }

        KtbxJjfBean bean = items.get(position);
        holder.nameView.setText(bean.getMc());

        // 设置状态图标
        if (bean.getJyzt().equals("0")) {
            // Only jyzt "0" shows jjfxq_jy. Any other value, including an empty one, shows
            // jjfxq_qy.
            holder.statusIcon.setImageResource(R.drawable.jjfxq_jy);
        } else {
            holder.statusIcon.setImageResource(R.drawable.jjfxq_qy);
        }

        // Listeners are replaced on every bind so a recycled row reports its current position and
        // jjfbz. The listener field is read at click time, so setItemListener also affects rows
        // already shown.
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position and bean are captured when the row is bound. jjfbz is read from
                    // that bean only at click time, so it reflects the bean's state when the click
                    // happens.
                    listener.onAddScore(position, bean.getJjfbz());
                }
            }
        });

        holder.subButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Mirrors the add button but calls onSubScore. Nothing is sent while no
                    // listener is set.
                    listener.onSubScore(position, bean.getJjfbz());
                }
            }
        });

        return rowView;
    }
}
