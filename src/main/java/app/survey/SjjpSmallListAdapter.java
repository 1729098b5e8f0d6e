/*
 * Shows the options of one question as rows of "number.text" with an icon. The icon background
 * depends on the state string given at construction; the parent list passes the question type
 * here. Only "0" and "1" choose an image.
 */
package app.survey;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.SjjpListBean;

import java.util.List;

//题目选项列表适配器
public class SjjpSmallListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private int itemType;
    private String state;
    private List<SjjpListBean.ListBean.XxinfoBean> items;

    public SjjpSmallListAdapter(Context context, List<SjjpListBean.ListBean.XxinfoBean> items, int itemType, String state) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.itemType = itemType;
        this.items = items;
        this.state = state;
    }

    @Override
    public int getCount() {
        // items must be non-null here, since its size is read without a check.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty whatever the item count is.
        return false;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SjjpSmallItemHolder holderItem;
        if (convertView == null) {
            holderItem = new SjjpSmallItemHolder();
            convertView = inflater.inflate(R.layout.itme_sjjp_small_list, null);
            holderItem.textView = (TextView) convertView.findViewById(R.id.wt_item);
            holderItem.checkIcon = (ImageView) convertView.findViewById(R.id.check);
            convertView.setTag(holderItem);
        } else {
            holderItem = (SjjpSmallItemHolder) convertView.getTag();
        }

        if (items != null && items.size() > 0) {
            SjjpListBean.ListBean.XxinfoBean itemData = items.get(position);
            // With bh "A" and option text "yes" the row reads "A.yes".
            holderItem.textView.setText(itemData.getBh() + "." + itemData.getXxnr());

            // "0" selects ktbx_jy and "1" selects checkbox_off; for any other state the background
            // is left alone, so a recycled row keeps the icon it had before.
            if (state.equals("0")) {
                holderItem.checkIcon.setBackgroundResource(R.drawable.ktbx_jy);
            } else if (state.equals("1")) {
                holderItem.checkIcon.setBackgroundResource(R.drawable.checkbox_off);
            }

        }

        return convertView;
    }

    public final class SjjpSmallItemHolder {
        public TextView textView;
        public ImageView checkIcon;
    }
}
