/*
 * Binds XljkListBean.ListBean entries to itme_xljk_list rows that show a question wt with its ztlb
 * and tjsj, plus the reply block from fhr and fhnr. Whether the reply block shows depends only on
 * fhstate. Rows take no clicks: the listener given to the constructor is stored, and its interface
 * declares no methods.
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
import com.dorlalia.activity_kb_common.bean.xz.bean.XljkListBean;

import java.util.ArrayList;

/**
 * 初始化列表，根据传递过来的数组对列表进行填充
 */
public class XljkListAdapter<T> extends BaseListAdapter<XljkListBean.ListBean> {
	private LayoutInflater inflater;
	private XljkClickCallback listener;
	private Context context;

	public XljkListAdapter(Context context, ArrayList<XljkListBean.ListBean> list, XljkClickCallback listener) {
		super(context);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.listener = listener;
		// The list reference is kept, not copied, so later edits to the caller's list reach this
		// adapter.
		this.items = list;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		XljkViewHolder holder = null;
		if (convertView == null) {
			holder = new XljkViewHolder();
			convertView = this.inflater.inflate(R.layout.itme_xljk_list, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.title_zxs);
			holder.kcmcView = (TextView) convertView.findViewById(R.id.kcmc);
			holder.zxsView = (TextView) convertView.findViewById(R.id.nr_zxs);
			holder.codeView = (TextView) convertView.findViewById(R.id.dm);
			holder.hfView = (TextView) convertView.findViewById(R.id.nr_hf);
			holder.hfContextView = (TextView) convertView.findViewById(R.id.nr_hf_context);
			holder.reLayout = (RelativeLayout) convertView.findViewById(R.id.re_layout);
			convertView.setTag(holder);
		} else {
			holder = (XljkViewHolder) convertView.getTag();
		}
		if (this.items != null && this.items.size() > 0) {
			XljkListBean.ListBean item = this.items.get(position);
			holder.codeView.setText(item.getZtlb());
			holder.kcmcView.setText(item.getTjsj());
			holder.titleView.setText(item.getWt());

			// Only the exact string 1 counts as answered and shows re_layout with the 回复： label.
			// Any other value hides it and shows 尚未收到回复. getFhstate must not return null.
			if (item.getFhstate().equals("1") ){
				holder.zxsView.setText("回复：");
				holder.reLayout.setVisibility(View.VISIBLE);

			}else {
				holder.zxsView.setText("尚未收到回复");
				holder.reLayout.setVisibility(View.GONE);
			}

			// The reply text is filled in even when re_layout is hidden. The six leading spaces
			// indent fhnr under the fhr line, so a fhnr of ok shows as six spaces followed by ok.
			holder.hfView.setText(item.getFhr() + ":");
			holder.hfContextView.setText("      " + item.getFhnr());

		}
		return convertView;
	}

	public final class XljkViewHolder {
		public TextView codeView;
		public TextView titleView;
		public TextView kcmcView;
		public TextView zxsView;
		public TextView hfView;
		public TextView hfContextView;
		public RelativeLayout  reLayout;

	}
	/**
	 * Declares no methods, so this adapter passes no events through it.
	 */
	public interface XljkClickCallback {}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public XljkListBean.ListBean getItem(int position) {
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
