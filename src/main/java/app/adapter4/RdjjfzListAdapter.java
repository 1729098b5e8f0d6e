/*
 * Binds RdjjfzListBean.ListBean entries to itme_rdjjfzlist rows, each showing a bracketed yhzh,
 * the name xm coloured by xb, and the tjrdsqsrq and tyrdrq values. The entries live in the
 * inherited items field, which the constructor sets. Tapping a row's button layout hands the
 * matching entry back through RdjjfzClickCallback, found from the position stored in the button's
 * tag.
 */
package app.adapter4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.BaseListAdapter;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.xz.bean.RdjjfzListBean;

import java.util.ArrayList;

/**
 * 初始化列表，根据传递过来的数组对列表进行填充
 */
public class RdjjfzListAdapter<T> extends BaseListAdapter<RdjjfzListBean.ListBean> implements View.OnClickListener {
	private LayoutInflater inflater;
	private RdjjfzClickCallback listener;
	private Context context;

	public RdjjfzListAdapter(Context context, ArrayList<RdjjfzListBean.ListBean> list, RdjjfzClickCallback listener) {
		super(context);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.listener = listener;
		// The list reference is kept, not copied, so later edits to the caller's list reach this
		// adapter.
		this.items = list;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		RdjjfzViewHolder holder = null;
		if (convertView == null) {
			holder = new RdjjfzViewHolder();
			convertView = this.inflater.inflate(R.layout.itme_rdjjfzlist, null);
			holder.buttonLayout = (RelativeLayout) convertView.findViewById(R.id.button);
			holder.nameView = (TextView) convertView.findViewById(R.id.kcmc);
			holder.timeView = (TextView) convertView.findViewById(R.id.nr_zxs);
			holder.skbhView = (TextView) convertView.findViewById(R.id.nr_skbh);
			holder.codeView = (TextView) convertView.findViewById(R.id.dm);
			convertView.setTag(holder);
		} else {
			holder = (RdjjfzViewHolder) convertView.getTag();
		}
		// The holder is bound only when there are entries; otherwise the row keeps whatever it
		// last showed.
		if (this.items != null && this.items.size() > 0) {
			RdjjfzListBean.ListBean item = this.items.get(position);
			// Wraps yhzh in brackets, so a yhzh of 123 shows as [123].
			holder.codeView.setText("[" + item.getYhzh() + "]");
			holder.timeView.setText(item.getTjrdsqsrq());
			holder.skbhView.setText(item.getTyrdrq());
			holder.nameView.setText(item.getXm());
			// A row whose xb is exactly 女 gets color_xmxg_1 and every other row gets color_xmxg_2;
			// both branches set a colour so a recycled row never keeps the old one. getXb must not
			// return null.
			if (item.getXb().equals("女")) {
				holder.nameView.setTextColor(context.getResources().getColor(R.color.color_xmxg_1));
			} else {
				holder.nameView.setTextColor(context.getResources().getColor(R.color.color_xmxg_2));
			}
			holder.buttonLayout.setOnClickListener(this);
			// This tag is what onClick turns back into an index into items.
			holder.buttonLayout.setTag(Integer.valueOf(position));
		}
		return convertView;
	}

	/**
	 * 控件列表点击事件响应
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button) {
			// Unboxes the Integer set in getView to index items; subItemIndex is always 0 here.
			listener.onRdjjfzAction(v, items.get((int) v.getTag()), 0);
		}
	}

	public final class RdjjfzViewHolder {
		public RelativeLayout buttonLayout;
		public TextView nameView;
		public TextView timeView;
		public TextView skbhView;
		public TextView codeView;
	}

	/**
	 * 事件回调接口
	 */
	public interface RdjjfzClickCallback {
		/**
		 * 事件响应
		 *
		 * @param v             单击的对象
		 * @param item          对应的列表项数据
		 * @param subItemIndex  按钮列表项索引
		 */
		public void onRdjjfzAction(View v, RdjjfzListBean.ListBean item, int subItemIndex);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public RdjjfzListBean.ListBean getItem(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEmpty() {
		// Reports non-empty even when items has no entries.
		return false;
	}
}
