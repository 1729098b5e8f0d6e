/*
 * Shows each ResultsetBean as a row of nine text fields inflated from one layout. setItems
 * replaces the whole list and redraws; getView reuses rows through a holder stored in the view tag
 * and rebinds every field for the current position.
 */
package app.dalnotra;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.KyjlBean.ResultsetBean;

import java.util.ArrayList;
import java.util.List;

public class KyjlAdapter extends BaseAdapter {
	private Context context;
	
	private int selectedPosition = -1;
	
	private List<ResultsetBean> items;


	
	public KyjlAdapter(Context context) {
		this.context = context;
		items=new ArrayList<ResultsetBean>();
	}
	

	/**
	 * Copies the given entries into a fresh list, so later edits to the caller's list are not seen
	 * until setItems is called again. A null argument makes addAll throw after the old entries
	 * have already been cleared, leaving the adapter empty.
	 */
	public void setItems(List<ResultsetBean> items) {
		this.items.clear();
		this.items = new ArrayList<ResultsetBean>();
		this.items.addAll(items);;
		notifyDataSetChanged();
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
		// Every row reports id 0, so rows cannot be told apart by id.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final KyjlViewHolder holder;
		// A reused row already carries its holder; lookups are done only once, when a row is first
		// inflated.
		if (convertView != null) {
			holder = (KyjlViewHolder) convertView.getTag();
		} else {
			holder = new KyjlViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_kyjl, null);
			
			holder.kplcText = (TextView) convertView.findViewById(R.id.kyxmlb_kplc);
			holder.jssjqdText = (TextView) convertView.findViewById(R.id.kyxmlb_jssjqd);
			holder.xmjlText = (TextView) convertView.findViewById(R.id.kyxmlb_xmjl);
			holder.zzjlText = (TextView) convertView.findViewById(R.id.kyxmlb_zzjl);
			holder.kwlwjlText = (TextView) convertView.findViewById(R.id.kyxmlb_kwlwjl);
			holder.lwsyjlText = (TextView) convertView.findViewById(R.id.kyxmlb_lwsyjl);
			holder.jdcgjlText = (TextView) convertView.findViewById(R.id.kyxmlb_jdcgjl);
			holder.cghjjlText = (TextView) convertView.findViewById(R.id.kyxmlb_cghjjl);
			holder.kyjlText = (TextView) convertView.findViewById(R.id.kyxmlb_kyjl);
			
		
			convertView.setTag(holder);
		}
		// All nine fields are set on each call, so a recycled row never keeps text from the entry
		// it showed before.
		ResultsetBean item = items.get(position);
		holder.kplcText.setText(item.getKplc());
		holder.jssjqdText.setText(item.getJssjqd());
		holder.xmjlText.setText(item.getXmjl());
		holder.zzjlText.setText(item.getZzjl());
		holder.kwlwjlText.setText(item.getKwlwjl());
		holder.lwsyjlText.setText(item.getLwsyjl());
		holder.jdcgjlText.setText(item.getJdcgjl());
		holder.cghjjlText.setText(item.getCghjjl());
		holder.kyjlText.setText(item.getKyjl());
		

		return convertView;

	}


	/**
	 * Caches the nine TextViews of one row so binding needs no repeated findViewById calls.
	 */
	class KyjlViewHolder {
		public TextView kplcText;
		public TextView jssjqdText;
		public TextView xmjlText;
		public TextView zzjlText;
		public TextView kwlwjlText;
		public TextView lwsyjlText;
		public TextView jdcgjlText;
		public TextView cghjjlText;
		public TextView kyjlText;


	}

}
