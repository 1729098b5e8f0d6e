package popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.BjListBean;
import com.dorlalia.activity_kb_common.bean.xz.bean.XnxqListBean;

/**
 * Pop-up choice list of the bsdt CktsqtActivity filter: type 0 lists the terms (xnxq mc), type 1 the classes (bjmc).
 * A tapped label carries its row index as tag and is handed on with the type, as ui.adapter3.FilterOptionAdapter does.
 * CktsqtActivity names this class (RdjjfzActivity and XsdyxxActivity use it for their term popups too). The first
 * commit's pop_kcblist adapters can't show these rows: app.survey's lists LxListBean names, app.fenretix's courses
 * and teaching classes (KclbListBean, SkbjListBean), FilterOptionAdapter the HYDX beans (XnxqListBean.getXnxq).
 */
public class PopupListAdapter extends BaseAdapter implements View.OnClickListener {
    private final LayoutInflater inflater;
    private final XnxqListBean xnxqList;
    private final BjListBean bjList;
    private final OnXnxqSelectListener listener;
    private final int type;

    public PopupListAdapter(Context context, XnxqListBean xnxqList, BjListBean bjList, OnXnxqSelectListener listener, int type) {
        this.inflater = LayoutInflater.from(context);
        this.xnxqList = xnxqList;
        this.bjList = bjList;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public int getCount() {
        if (type == 0) {
            return xnxqList == null || xnxqList.getResultSet() == null ? 0 : xnxqList.getResultSet().size();
        }
        return bjList == null || bjList.getResultSet() == null ? 0 : bjList.getResultSet().size();
    }

    @Override
    public Object getItem(int position) {
        return type == 0 ? xnxqList.getResultSet().get(position) : bjList.getResultSet().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pop_kcblist, null);
        }
        TextView label = (TextView) convertView.findViewById(R.id.nr_item);
        label.setText(type == 0 ? xnxqList.getResultSet().get(position).getMc() : bjList.getResultSet().get(position).getBjmc());
        label.setTag(position);
        label.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        listener.onXnxqSelected(view, type);
    }

    public interface OnXnxqSelectListener {
        void onXnxqSelected(View view, int type);
    }
}
