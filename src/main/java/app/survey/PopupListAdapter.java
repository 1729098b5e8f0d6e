/*
 * Shows each entry of an LxListBean as a single text row in a popup menu. Every row's text view
 * sends its clicks to this adapter, which passes the view straight to one OnPopupClickListener.
 * The row position is stored as an Integer tag on the view, so the listener can read v.getTag() to
 * find which entry was picked.
 */
package app.survey;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.LxListBean;

//弹窗菜单列表适配器
public class PopupListAdapter extends BaseAdapter implements View.OnClickListener {

    private OnPopupClickListener listener;
    private LayoutInflater inflater;
    private Context context;
    private LxListBean listData;

    public interface OnPopupClickListener {
        void clickListener(View v);
    }

    public PopupListAdapter(Context context, LxListBean listData, OnPopupClickListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.listData = listData;
    }

    @Override
    public int getCount() {
        // Sizes the list from listData, so listData and its list must be set before the adapter is
        // attached.
        return listData.getList().size();
    }

    @Override
    public Object getItem(int position) {
        return listData.getList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopupItemHolder holderItem;
        if (convertView == null) {
            holderItem = new PopupItemHolder();
            // Inflated without a parent, so the root's layout params from the XML are not applied.
            convertView = inflater.inflate(R.layout.pop_kcblist, null);
            holderItem.nameView = (TextView) convertView.findViewById(R.id.nr_item);

            convertView.setTag(holderItem);
        } else {
            holderItem = (PopupItemHolder) convertView.getTag();
        }

        if (listData != null && listData.getList().size() > 0) {
            holderItem.nameView.setText(listData.getList().get(position).getName());
        }

        // The same adapter instance handles every row, so the click is told apart only by the tag
        // set next.
        holderItem.nameView.setOnClickListener(this);
        // Rewritten on each bind because a recycled row may now stand for a different position.
        holderItem.nameView.setTag(Integer.valueOf(position));

        return convertView;
    }

    public final class PopupItemHolder {
        public TextView nameView;
    }

    @Override
    public void onClick(View v) {
        listener.clickListener(v);
    }
}
