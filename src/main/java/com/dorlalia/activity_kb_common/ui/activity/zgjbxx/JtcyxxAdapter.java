/*
 * Shows a list of family member records, one row per Jtcy, and turns row taps and the two row
 * buttons into calls on an OnJtcyActionListener. Each record stores relation and ID type as codes.
 * The adapter keeps two code-to-name maps, filled from JSON by loadGxDict and loadZjlxDict, and
 * getView looks each code up there when it draws a row. setItems and both loaders call
 * notifyDataSetChanged, so the list and the dictionaries can be loaded in any order.
 */
package com.dorlalia.activity_kb_common.ui.activity.zgjbxx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Jtcy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 家庭成员列表适配器
 */
public class JtcyxxAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * The adapter's own list; setItems copies into it, so later changes to the caller's list do
	 * not show until setItems is called again.
	 */
	private List<Jtcy> items;
	/**
	 * Relation code to name; both keys and names are trimmed when loaded.
	 */
	private HashMap<String, String> gxDict = new HashMap<>();
	private HashMap<String, String> zjlxDict = new HashMap<>();
	private OnJtcyActionListener listener;

	private String defaultCode = "0";

	public JtcyxxAdapter(Context context, OnJtcyActionListener listener) {
		this.context = context;
		this.listener = listener;
		this.items = new ArrayList<>();
		this.inflater = LayoutInflater.from(this.context);
	}

	/**
	 * A null list is ignored and keeps the current rows; an empty list clears them.
	 */
	public void setItems(List<Jtcy> list) {
		if (null != list) {
			this.items.clear();
			this.items.addAll(list);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int i) {

		return this.items.get(i);
	}

	@Override
	public long getItemId(int i) {

		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		// Rows are recycled: a new view gets a ViewHolder stored in its tag, and a reused view
		// hands back its holder.
		if (view == null) {
			view = this.inflater.inflate(R.layout.adapter_jtcyxx, viewGroup, false);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		final Jtcy jtcy = items.get(i);
		// Every field is set in both branches because a recycled row would otherwise keep the
		// previous member's text.
		if (jtcy.getXm()!=null) {
			holder.mAdapterTextXm.setText(jtcy.getXm());
		} else {
			holder.mAdapterTextXm.setText("");
		}
		if (jtcy.getXb()!=null && jtcy.getXb().equals("1")) {
			holder.mAdapterTextXb.setText("男");
		} else if(jtcy.getXb()!=null && jtcy.getXb().equals("2")){
			holder.mAdapterTextXb.setText("女");
		}else{
			holder.mAdapterTextXb.setText("");
		}
		if (jtcy.getJtgx()!=null && jtcy.getJtgx().trim().length()>0) {
			// A code missing from gxDict, for example before loadGxDict has run, gets null from
			// the map instead of a name.
			holder.mAdapterTextGx.setText(gxDict.get(jtcy.getJtgx()));
		} else {
			holder.mAdapterTextGx.setText("");
		}
		if (jtcy.getSfzjlx()!=null && jtcy.getSfzjlx().trim().length()>0) {
			holder.mAdapterTextZjlx.setText(zjlxDict.get(jtcy.getSfzjlx()));
		} else {
			holder.mAdapterTextZjlx.setText("");
		}
		if (jtcy.getSfzjhm()!=null) {
			holder.mAdapterTextZjh.setText(jtcy.getSfzjhm());
		} else {
			holder.mAdapterTextZjh.setText("");
		}
		if (jtcy.getLxdh()!=null) {
			holder.mAdapterTextLxdh.setText(jtcy.getLxdh());
		} else {
			holder.mAdapterTextLxdh.setText("");
		}
		if (jtcy.getLxdz()!=null) {
			holder.mAdapterTextLxdz.setText(jtcy.getLxdz());
		} else {
			holder.mAdapterTextLxdz.setText("");
		}
		if (jtcy.getGzdw()!=null) {
			holder.mAdapterTextGzdw.setText(jtcy.getGzdw());
		} else {
			holder.mAdapterTextGzdw.setText("");
		}
		if (jtcy.getZw()!=null) {
			holder.mAdapterTextZw.setText(jtcy.getZw());
		} else {
			holder.mAdapterTextZw.setText("");
		}
		// The householder label shows only for a trimmed value of "1" and is hidden otherwise.
		if (jtcy.getFmhzjhr()!=null && jtcy.getFmhzjhr().trim().equals("1")) {
			holder.mAdapterTextFmhjhr.setVisibility(View.VISIBLE);
		} else {
			holder.mAdapterTextFmhjhr.setVisibility(View.GONE);
		}
		// Edit and delete reach the listener only when the record has a non-blank code; without
		// one both buttons show a toast. The listeners are replaced on every bind, so a recycled
		// row never acts on an earlier record.
		if (jtcy.getCode()!=null && jtcy.getCode().trim().length()>0) {
			holder.mAdapterTextbtnXg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					listener.onEdit(jtcy);
				}
			});

			holder.mAdapterTextbtnSc.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					listener.onDelete(jtcy);
				}
			});

		}else{
			holder.mAdapterTextbtnXg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ToastUtil.show(context, "缺少唯一标识码");
				}
			});

			holder.mAdapterTextbtnSc.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ToastUtil.show(context, "缺少唯一标识码");
				}
			});
		}
		// The row itself reports a tap whether or not the record has a code.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onItemClick(jtcy);
			}
		});
		return view;
	}

	/**
	 * Parses {"result":[{"dm":..,"mc":..}]} into gxDict; e.g. an entry with dm " 10 " is stored
	 * under "10". Null or blank data leaves the map as it was, and a parse error partway keeps the
	 * entries already added. The finally block redraws the rows either way.
	 */
	public void loadGxDict(String data) {
		try {
			if (data != null && data.trim().length() > 0) {
				if (this.gxDict != null && this.gxDict.size() > 0) {
					this.gxDict.clear();
				}
				JSONObject object = new JSONObject(data);
				JSONArray array = object.getJSONArray("result");
				for (int i = 0; i < array.length(); i++) {
					JSONObject entity = array.getJSONObject(i);
					String dm = entity.get("dm").toString().trim();
					String mc = entity.get("mc").toString().trim();
					this.gxDict.put(dm, mc);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			notifyDataSetChanged();
		}
	}

	/**
	 * Same steps as loadGxDict, filling zjlxDict instead.
	 */
	public void loadZjlxDict(String data) {
		try {
			if (data != null && data.trim().length() > 0) {
				if (this.zjlxDict != null && this.zjlxDict.size() > 0) {
					this.zjlxDict.clear();
				}
				JSONObject object = new JSONObject(data);
				JSONArray array = object.getJSONArray("result");
				for (int i = 0; i < array.length(); i++) {
					JSONObject entity = array.getJSONObject(i);
					String dm = entity.get("dm").toString().trim();
					String mc = entity.get("mc").toString().trim();
					this.zjlxDict.put(dm, mc);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			notifyDataSetChanged();
		}
	}

	/**
	 * Returns the live map, not a copy, so changes made by the caller show in the rows after the
	 * next redraw.
	 */
	public HashMap<String, String> getGxDict() {
		return gxDict;
	}

	public HashMap<String, String> getZjlxDict() {
		return zjlxDict;
	}

	/**
	 * onEdit and onDelete are only called for records with a non-blank code; onItemClick is called
	 * for every row.
	 */
	public interface OnJtcyActionListener {
		void onItemClick(Jtcy item);

		void onEdit(Jtcy item);

		void onDelete(Jtcy item);
	}

	static class ViewHolder {
		@Bind(R.id.adapter_text_xm)
		TextView mAdapterTextXm;
		@Bind(R.id.adapter_textbtn_xg)
		TextView mAdapterTextbtnXg;
		@Bind(R.id.adapter_textbtn_sc)
		TextView mAdapterTextbtnSc;
		@Bind(R.id.adapter_text_xb)
		TextView mAdapterTextXb;
		@Bind(R.id.adapter_text_gx)
		TextView mAdapterTextGx;
		@Bind(R.id.adapter_text_zjlx)
		TextView mAdapterTextZjlx;
		@Bind(R.id.adapter_text_zjh)
		TextView mAdapterTextZjh;
		@Bind(R.id.adapter_text_lxdh)
		TextView mAdapterTextLxdh;
		@Bind(R.id.adapter_text_lxdz)
		TextView mAdapterTextLxdz;
		@Bind(R.id.adapter_text_gzdw)
		TextView mAdapterTextGzdw;
		@Bind(R.id.adapter_text_zw)
		TextView mAdapterTextZw;
		@Bind(R.id.adapter_text_fmhjhr)
		TextView mAdapterTextFmhjhr;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
