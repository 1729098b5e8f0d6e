/*
 * Binds a list of JkapItem records to list rows. setItems replaces the held list and asks the
 * attached view to redraw; getCount and getItem then read from that list. Each getView call
 * inflates a new adapter_item_jkap row rather than reusing convertView. It copies seven getter
 * values into text fields and shows the two optional rows only when their values are non-empty.
 */
package com.dorlalia.activity_kb_common.ui.activity.jkap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.JkapItem;

import java.util.ArrayList;

public class JkapItemAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Owned by the adapter and never null; setItems copies elements into it instead of keeping the
	 * caller's list.
	 */
	private ArrayList<JkapItem> items;
	private LayoutInflater inflater;

	public JkapItemAdapter(Context context){
		this.context = context;
		this.items = new ArrayList<JkapItem>();
		this.inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Takes a raw list, so every element must be a JkapItem or getView fails with
	 * ClassCastException. The list is cleared before copying, so a null argument leaves it empty
	 * and skips the redraw notice.
	 */
	@SuppressWarnings("unchecked")
	public void setItems(ArrayList items){

        this.items.clear();
		this.items.addAll(items);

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
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view = inflater.inflate(R.layout.adapter_item_jkap, null);
		
		TextView jkap_sj = (TextView) view.findViewById(R.id.jkap_sj); 
		jkap_sj.setText(items.get(position).getKssj());
		
		TextView jkap_kcmc = (TextView) view.findViewById(R.id.jkap_kcmc); 
		jkap_kcmc.setText(items.get(position).getLesson());
		
		TextView jkap_jkdd = (TextView) view.findViewById(R.id.jkap_jkdd); 
		jkap_jkdd.setText(items.get(position).getKc());
		
		TextView jkap_kspc = (TextView) view.findViewById(R.id.jkap_kspc); 
		jkap_kspc.setText(items.get(position).getPc());
		
		TextView jkap_ksrs = (TextView) view.findViewById(R.id.jkap_ksrs); 
		jkap_ksrs.setText(items.get(position).getKsrs());
		
		TextView jkap_ksbj = (TextView) view.findViewById(R.id.jkap_ksbj); 
		jkap_ksbj.setText(items.get(position).getXzbj());
		
		
		TextView jkap_kslb = (TextView) view.findViewById(R.id.jkap_kslb); 
		jkap_kslb.setText(items.get(position).getJklb());
		
		
		// rows for cddw / cddwdz are hidden when the value is empty
		TextView jkap_cddw = (TextView) view.findViewById(R.id.jkap_cddw); 
		TextView jkap_cddwdz = (TextView) view.findViewById(R.id.jkap_cddwdz); 
		LinearLayout cddwll = (LinearLayout) view.findViewById(R.id.cddwll);
		LinearLayout cddwdzll = (LinearLayout) view.findViewById(R.id.cddwdzll);
		JkapItem items1 = items.get(position);
		// Only an exact empty string hides the row: "" gives GONE, while " " stays VISIBLE with a
		// blank label, and a null value throws NullPointerException.
		if(items1.getCddw().equals("")){
			cddwll.setVisibility(View.GONE);
		}else{
			// Visibility is set on both branches, so the row's state comes only from this item's
			// value.
			cddwll.setVisibility(View.VISIBLE);
			jkap_cddw.setText(items1.getCddw());
		}
		if(items1.getCddwdz().equals("")){
			cddwdzll.setVisibility(View.GONE);
		}else{
			cddwdzll.setVisibility(View.VISIBLE);
			jkap_cddwdz.setText(items1.getCddwdz());
		}
		return view;
	}

}
