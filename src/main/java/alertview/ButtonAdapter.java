/*
 * Adapts a list of strings to alert-button rows, each with a label and a divider line. Rows are
 * recycled through a ButtonHolder kept in the view's tag. Each holder binds text, alignment and
 * colour from the adapter's shared gravity, selected item and highlight colour.
 */
package alertview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import config.ColorUtil;
import com.dorlalia.activity_kb_common.R;

import java.util.List;

/**
 * 选择按钮
 */
public class ButtonAdapter extends BaseAdapter {
    public void setHighlightColor(String highlightColor) {
        this.highlightColor = highlightColor;
        // Redraws the visible rows so the new colour takes effect; the string must be one
        // Color.parseColor accepts, or binding throws.
        notifyDataSetChanged();
    }

    private String highlightColor = "#ff6b09";
    private List<String> items;
    //选中的item
    private String selectedItem;
    //  对齐方式
    private int gravity;

    public ButtonAdapter(List<String> itemList, String selectedItem, int gravity) {
        items = itemList;
        this.selectedItem = selectedItem;
        this.gravity = gravity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final String name = items.get(position);
        ButtonHolder holder;
        if (convertView == null) {
            // A new row is inflated only when there is no recycled view; otherwise the holder
            // stored in its tag is reused.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alertbutton, null);
            holder = createHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ButtonHolder) convertView.getTag();
        }
        holder.bind(parent.getContext(), name,position);
        return convertView;
    }

    public ButtonHolder createHolder(View v) {
        return new ButtonHolder(v);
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

    public void setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
    }

    class ButtonHolder {
        private TextView label;
        private View lv;

        public ButtonHolder(View v) {
            label = (TextView) v.findViewById(R.id.tvAlert);
            lv = (View) v.findViewById(R.id.tvline);
        }

        public void bind(Context context,final String item,int i) {
            // The divider is hidden on the first row, so lines appear only between rows.
            if (i==0){
                lv.setVisibility(View.GONE);
            }else{
                lv.setVisibility(View.VISIBLE);
            }
            label.setText(item);
            try {
                // A gravity of -1 means centred; any other value is applied as given.
                if (gravity==-1){
                    label.setGravity(Gravity.CENTER);
                }else{
                    label.setGravity(gravity);
                }
            }catch (Exception e){
                label.setGravity(Gravity.CENTER);
                e.printStackTrace();
            }

            // 设置字体颜色
            if (highlightColor.equals("#ff6b09")) {
                if (selectedItem!=null && selectedItem.equals(item)) {
                    label.setTextColor(Color.parseColor(highlightColor));
                } else {
                    label.setTextColor(ColorUtil.getColor(context, R.color.textColor_alert_button_others));
                }
            }else {
                if (selectedItem!=null && selectedItem.equals(item)) {
                    label.setTextColor(ColorUtil.getColor(context, R.color.textColor_alert_button_others));
                } else {
                    label.setTextColor(Color.parseColor(highlightColor));
                }
            }
        }
    }
}
