/*
 * Shows a list of AkcxkSkbjBean rows and has two behaviours, picked by the mode string given to
 * the constructor. addItems appends beans and clear empties the list, and both then call
 * notifyDataSetChanged. getView reuses row views through a ViewHolder stored in the view's tag and
 * fills in the shared text fields. In mode "0" it shows a selection icon and sends clicks to
 * onSelectClick. In mode "1" it shows the status text plus the textbook, adjustment and coin
 * lines. setSelectedXkh and setSelectedHint decide which row gets an extra hint on its status
 * text.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.AkcxkSkbjBean;

import java.util.ArrayList;
import java.util.List;

import config.DrawableUtil;

public class AkcxkXzAdapter extends BaseAdapter {

	private List<AkcxkSkbjBean> items;
	private Context context;
	private ItemActionListener itemListener;
	private LayoutInflater inflater;
	/**
	 * getView checks for "0" or "1"; null or any other value shows only the common fields.
	 */
	private  String mode;//0代表选择1代表查询已选
	/**
	 * Compared after trimming with each item's xkh; blank means no row gets the hint.
	 */
	private  String selectedXkh="";
	/**
	 * Added to the end of the status text of the row whose xkh matches.
	 */
	private  String selectedHint;


	public interface ItemActionListener {
		public void onSelectClick(AkcxkSkbjBean bean,int position);
		public void onDetailClick(AkcxkSkbjBean bean);
	}

	/**
	 * The list starts empty, and mode stays fixed for the adapter's lifetime.
	 */
	public AkcxkXzAdapter(Context context,
						  ItemActionListener itemListener,String mode) {
		this.mode = mode;
		selectedHint ="";
		this.context = context;
		this.items = new ArrayList<AkcxkSkbjBean>();
		this.itemListener = itemListener;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * A null list is ignored; a non-null list is added after the current items instead of
	 * replacing them.
	 */
	public void addItems(List<AkcxkSkbjBean> items) {
		if (items == null) {
			return;
		}

		this.items.addAll(items);
		notifyDataSetChanged();
	}

	public void clear() {
		this.items.clear();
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
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when there is no view to reuse; a reused view gets its holder
		// back from the tag set when it was created.
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.akcxk_xz_list_view_text, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}
		final AkcxkSkbjBean item = items.get(position);
		holder.mXkhxkTextSkfs.setText(item.getSkfs());
		// Joins the three counts with slashes, e.g. 30, 12 and 18 give "30/12/18".
		holder.mXkhxkTextXxyx.setText(item.getXxrs()+"/"+item.getYxrs()+"/"+item.getKxrs());
		holder.mXkhxkTextKkxq.setText(item.getKkxq());
		holder.mXkhxkTextXkh.setText(item.getXkh());
		holder.mXkhxkTextRkjs.setText(item.getRkjsxm());
		holder.mAkcxkTextYxbj.setText(item.getYxbj());

		// Each entry is sj+dd+bz with no separator, and entries go on separate lines, e.g. two
		// entries give "sj1dd1bz1\nsj2dd2bz2".
		if(item.getSjddset()!=null&&item.getSjddset().size()>0){
			String sjdd="";
			for(int i=0;i<item.getSjddset().size();i++){
				if(i==0){
					sjdd=sjdd+item.getSjddset().get(i).getSj()+item.getSjddset().get(i).getDd()+item.getSjddset().get(i).getBz();
				}else{
					sjdd=sjdd+"\n"+item.getSjddset().get(i).getSj()+item.getSjddset().get(i).getDd()+item.getSjddset().get(i).getBz();
				}
			}
			holder.mXkhxkTextSjdd.setText(sjdd);
		}else{
			// Cleared so a reused row does not keep the previous item's text.
			holder.mXkhxkTextSjdd.setText("");
		}
		// Set again on every bind so the click reports this row's item, not the one the view
		// showed before.
		holder.mXkhxkTextRkjs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				itemListener.onDetailClick(item);
			}
		});
		// Hidden first, and each mode then shows only what it needs, so a reused row starts from a
		// known state.
		holder.mXkhxkTextZt.setVisibility(View.GONE);
		holder.mXkhxkInage.setVisibility(View.GONE);
		holder.mXkhxkLayoutGmjc.setVisibility(View.GONE);

		holder.mXkhxkInage.setTag(position + "");
		if(mode != null && mode.equals("0")){
			holder.mXkhxkInage.setVisibility(View.VISIBLE);
			// Only "1" shows the selected icon; null or any other value shows the unselected one.
			if(item.getSfyxz() != null && item.getSfyxz().equals("1")){
				holder.mXkhxkInage.setImageDrawable(DrawableUtil.getDrawable(context, R.mipmap.ic_yx_yxz));
			}else{
				holder.mXkhxkInage.setImageDrawable(DrawableUtil.getDrawable(context, R.mipmap.ic_yx_wxz));
			}
			holder.mGregoryTextLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Items already marked "1" ignore clicks, so onSelectClick only fires for
					// unselected rows.
					if(item.getSfyxz() == null || !item.getSfyxz().equals("1")){//未选中才能选
						itemListener.onSelectClick(item,position);
					}
				}
			});
		}else if(mode != null && mode.equals("1")){
			String hint="";
			// The hint applies only when the trimmed selectedXkh is non-blank and equals the
			// trimmed xkh of this item.
			if(selectedXkh!=null&&!selectedXkh.trim().equals("")&&selectedXkh.trim().equals(item.getXkh().trim())){
				hint=selectedHint;
			}
			// For "0" the text is set but stays hidden; only "1" makes the status visible.
			if(item.getSfyxz()!=null&&item.getSfyxz().trim().equals("0")){
				holder.mXkhxkTextZt.setText("未选择"+hint);
				holder.mXkhxkTextZt.setVisibility(View.GONE);
			}else if(item.getSfyxz()!=null&&item.getSfyxz().trim().equals("1")){
				holder.mXkhxkTextZt.setText("已选择"+hint);
				holder.mXkhxkTextZt.setVisibility(View.VISIBLE);
			}else{
				holder.mXkhxkTextZt.setVisibility(View.GONE);
				holder.mXkhxkTextZt.setText("");
			}
			if(item.getSfyxz()!=null&&item.getSfyxz().equals("1")){
				holder.mXkhxkLayoutGmjc.setVisibility(View.VISIBLE);
				if(item.getSfgmjc()!=null&&item.getSfgmjc().equals("0")){
					holder.mXkhxkTextGmjc.setText("不需要购买教材");
				}else if(item.getSfgmjc()!=null&&item.getSfgmjc().equals("1")){
					holder.mXkhxkTextGmjc.setText("需购买教材");
				}else{
					holder.mXkhxkTextGmjc.setText("");
				}

				if(item.getSfskbtj()!=null&&item.getSfskbtj().equals("0")){
					holder.mXkhxkTextSkbtj.setText("不允许上课班调剂");
				}else if(item.getSfskbtj()!=null&&item.getSfskbtj().equals("1")){
					holder.mXkhxkTextSkbtj.setText("允许上课班调剂");
				}else{
					holder.mXkhxkTextSkbtj.setText("");
				}
				// A blank value clears the line, while e.g. "5" puts the 5 inside the coin text.
				if(item.getTrxkb()!=null&&item.getTrxkb().trim().length()>0){
					holder.mXkhxkTextTrxkb.setText("投入"+item.getTrxkb()+"选课币");
				}else{
					holder.mXkhxkTextTrxkb.setText("");
				}
			}
		}
		return convertView;
	}

	static class ViewHolder {
        @Bind(R.id.xkhxk_text_xkh)
        TextView mXkhxkTextXkh;
        @Bind(R.id.xkhxk_text_kkxq)
        TextView mXkhxkTextKkxq;
        @Bind(R.id.xkhxk_text_zt)
        TextView mXkhxkTextZt;
        @Bind(R.id.xkhxk_inage)
        ImageView mXkhxkInage;
        @Bind(R.id.gregory_text_credit_textview3)
        TextView mGregoryTextCreditTextview3;
        @Bind(R.id.xkhxk_text_rkjs)
        TextView mXkhxkTextRkjs;
        @Bind(R.id.xkhxk_text_skfs)
        TextView mXkhxkTextSkfs;
        @Bind(R.id.xkhxk_text_xxyx)
        TextView mXkhxkTextXxyx;
        @Bind(R.id.xkhxk_text_sjdd)
        TextView mXkhxkTextSjdd;
        @Bind(R.id.xkhxk_text_gmjc)
        TextView mXkhxkTextGmjc;
        @Bind(R.id.xkhxk_text_skbtj)
        TextView mXkhxkTextSkbtj;
        @Bind(R.id.xkhxk_text_trxkb)
        TextView mXkhxkTextTrxkb;
        @Bind(R.id.xkhxk_layout_gmjc)
        LinearLayout mXkhxkLayoutGmjc;
		@Bind(R.id.gregory_text_layout)
		LinearLayout mGregoryTextLayout;
		@Bind(R.id.akcxk_text_yxbj)
		TextView mAkcxkTextYxbj;

		ViewHolder(View view) {

            ButterKnife.bind(this, view);
		}
	}

	/**
	 * Returns the adapter's own list; changes made through it are not followed by
	 * notifyDataSetChanged.
	 */
	public List<AkcxkSkbjBean> getItems() {
		return items;
	}

	/**
	 * Does not refresh the list; the new value applies the next time getView runs.
	 */
	public void setSelectedXkh(String selectedXkh) {
		this.selectedXkh = selectedXkh;
	}

	public void setSelectedHint(String selectedHint) {
		this.selectedHint = selectedHint;
	}
}
