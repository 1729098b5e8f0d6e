/*
 * Feeds a popup list that shows either course names (mode 0, from getKcmc) or class names (mode 1,
 * from getSkbjmc), with the mode fixed at construction. getCount, getItem and getView all branch
 * on that same mode, so only the matching list is read. Each row's text view gets this adapter as
 * its click listener and its position as its tag. A click forwards the view and the mode to the
 * SelectListener.
 */
package app.fenretix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.xscj.bean.KclbListBean;
import com.dorlalia.activity_kb_common.bean.xscj.bean.SkbjListBean;

import java.util.List;

/**
 * 类说明：选择班级及课程弹窗的适配器
 */
public class PopupListAdapter extends BaseAdapter implements View.OnClickListener {
	//布局填充器对象
	private LayoutInflater inflater;
	private int mode;//0课程表   1班级表
	//传参接口
	private SelectListener listener;

	private List<KclbListBean> courseItems;  //数据源集合
	private List<SkbjListBean> classItems;//数据源集合


	private Context context;

	public final class ViewHolder {
		public TextView tvItem;
	}

	/**
	 * 构造函数
	 */
	public PopupListAdapter(Context context, List<KclbListBean> courseitems,
							List<SkbjListBean> classitems, SelectListener listener, int mode) {
		this.context = context;
		// 通过LayoutInflater.from()静态方法获取LayoutInflater实例
		this.inflater = LayoutInflater.from(context);
		this.listener = listener;
		this.mode = mode;
		this.courseItems = courseitems;
		this.classItems = classitems;
	}

	/**
	 * 获取集合中的数据条数
	 */
	@Override
	public int getCount() {
		// Any mode other than 0 or 1 gives an empty list.
		if (mode == 0) {
			return courseItems.size();
		} else if (mode == 1) {
			return classItems.size();
		}
		return 0;
	}

	/**
	 * 获取集合中的某个对象
	 */
	@Override
	public Object getItem(int i) {
		if (mode == 0) {
			return courseItems.get(i);
		} else if (mode == 1) {
			return classItems.get(i);
		}
		// For any other mode this returns the boxed Integer 0, not a bean.
		return 0;
	}

	/**
	 * 获取某项的ID值
	 */
	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PopupListAdapter.ViewHolder holder;
		// 判断是否有可重用ViewHolder
		if (convertView == null) {
			holder = new PopupListAdapter.ViewHolder();
			View view;
			view = inflater.inflate(R.layout.pop_kcblist, null);
			holder.tvItem = (TextView) view.findViewById(R.id.nr_item);
			// 将组建集合，放到view的Tag中
			view.setTag(holder);
			convertView = view;

			// 若可重用ViewHolder，则直接获取
		} else {
			holder = (PopupListAdapter.ViewHolder) convertView.getTag();
		}
        if (mode == 0) {
            if (courseItems != null && courseItems.size() > 0) {
                holder.tvItem.setText(courseItems.get(position).getKcmc());
            }
        }else if(mode==1){
            if (classItems != null && classItems.size() > 0) {
                holder.tvItem.setText(classItems.get(position).getSkbjmc());
            }
        }
        // The row position goes into the tag, because onSelect's int argument receives the mode,
        // not the position.
        holder.tvItem.setOnClickListener(this);
        holder.tvItem.setTag(position);
		return convertView;
	}

	@Override
	public void onClick(View v) {

		// The receiver can find the clicked row by reading v.getTag().
		listener.onSelect(v,mode);
	}

	public interface SelectListener {
		void onSelect(View view,int pos);
	}
}
