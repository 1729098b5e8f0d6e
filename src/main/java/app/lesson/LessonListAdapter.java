package app.lesson;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.bean.bsdt.bean.BsdtXsBean;

import java.util.List;

/**
 * Student rows of CktsqtActivity's list tab (LessonListFragment): name xm over account yhzh; a tap hands the row's
 * student to the listener.
 */
public class LessonListAdapter extends BaseAdapter {

    public interface LessonItemClickListener {
        void onItemClick(View view, BsdtXsBean.ListBean listBean);
    }

    private Context context;
    private List<BsdtXsBean.ListBean> list;
    private LessonItemClickListener listener;

    public LessonListAdapter(Context context, List<BsdtXsBean.ListBean> list, LessonItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        final BsdtXsBean.ListBean item = list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getXm());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getYhzh());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, item);
            }
        });
        return convertView;
    }
}
