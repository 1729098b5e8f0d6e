/*
 * Binds SztzListZlBean.HdlistBean entries to itme_sztz_list rows that show the xnxqmc header, hdmc
 * title, sztzxm, jtxm, cbdw, hdsj and hddd. Entries sharing an xnxq with the entry just before
 * them hide the header, so each run of equal xnxq values reads as one group. This only works if
 * the caller passes entries already ordered by xnxq. A tap on a row's button reaches
 * SztzClickCallback with the view alone; the row position is in the view's tag.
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
import com.dorlalia.activity_kb_common.bean.xz.bean.SztzListZlBean;

import java.util.ArrayList;

/**
 * 初始化列表，根据传递过来的数组对列表进行填充
 */
public class SztzListAdapter<T> extends BaseListAdapter<SztzListZlBean.HdlistBean> implements View.OnClickListener {
	private LayoutInflater inflater;
	private SztzClickCallback listener;
	private Context context;

	public SztzListAdapter(Context context, ArrayList<SztzListZlBean.HdlistBean> list, SztzClickCallback listener) {
		super(context);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.listener = listener;
		// The list reference is kept, not copied, so later edits to the caller's list reach this
		// adapter.
		this.items = list;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		SztzViewHolder holder = null;
		if (convertView == null) {
			holder = new SztzViewHolder();
			convertView = this.inflater.inflate(R.layout.itme_sztz_list, null);
			holder.codeView = (TextView) convertView.findViewById(R.id.dm);
			holder.titleView = (TextView) convertView.findViewById(R.id.title_zxs);
			holder.sztzxmView = (TextView) convertView.findViewById(R.id.nr_sztzxm);
			holder.jtsxView = (TextView) convertView.findViewById(R.id.nr_jtsx);
			holder.cbdwView = (TextView) convertView.findViewById(R.id.nr_cbdw);
			holder.hdsjView = (TextView) convertView.findViewById(R.id.nr_hdsj);
			holder.hdddView = (TextView) convertView.findViewById(R.id.nr_hddd);
			holder.buttonLayout = (RelativeLayout) convertView.findViewById(R.id.button);
			convertView.setTag(holder);
		} else {
			holder = (SztzViewHolder) convertView.getTag();
		}
		if (this.items != null && this.items.size() > 0) {
			SztzListZlBean.HdlistBean item = this.items.get(position);
			// The text is set on every row even when the next step hides it.
			holder.codeView.setText(item.getXnxqmc());
			holder.titleView.setText(item.getHdmc());
			holder.sztzxmView.setText(item.getSztzxm());
			holder.jtsxView.setText(item.getJtxm());
			holder.cbdwView.setText(item.getCbdw());
			holder.hdsjView.setText(item.getHdsj());
			holder.hdddView.setText(item.getHddd());
			// 与上一项学年学期相同时隐藏学年学期标题
			if (position>0 && items.get(position).getXnxq().equals(items.get(position-1).getXnxq())){
				holder.codeView.setVisibility(View.GONE);

			}else {
				holder.codeView.setVisibility(View.VISIBLE);
			}
		}
		// Unlike the binding above, the listener and tag are set even when items is empty.
		holder.buttonLayout.setOnClickListener(this);
		holder.buttonLayout.setTag(Integer.valueOf(position));
		return convertView;
	}

	/**
	 * 控件列表点击事件响应
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button) {
			// Passes no item, so the receiver reads the Integer position from v's tag and looks
			// the entry up, for example through getItem.
			listener.onSztzAction(v, 0);
		}
	}

	public final class SztzViewHolder {
		public TextView codeView;
		public RelativeLayout buttonLayout;
		public TextView titleView;
		public TextView sztzxmView;
		public TextView jtsxView;
		public TextView cbdwView;
		public TextView hdsjView;
		public TextView hdddView;
	}

	/**
	 * 事件回调接口
	 */
	public interface SztzClickCallback {
		/**
		 * 事件响应
		 *
		 * @param v             单击的对象
		 * @param subItemIndex  按钮列表项索引
		 */
		public void onSztzAction(View v, int subItemIndex);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public SztzListZlBean.HdlistBean getItem(int position) {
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
