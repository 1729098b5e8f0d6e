/*
 * A row item that inflates glry_option_zx into itself and holds four TextViews from it. setGlryZx
 * shows all four, and setGlryWzx shows only optionXh and optionXm, hiding the other two. Each
 * constructor runs initViews, so the getters return the layout's views unless a setter has
 * replaced a reference.
 */
package com.dorlalia.activity_kb_common.ui.activity.ssxx.option;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

public class GlryOptionZx extends LinearLayout {

	private TextView optionCh;

	private TextView optionXh;

	private TextView optionXm;

	private TextView optionRq;

	private boolean selected;
	
	/**
	 * Used when creating the view in code, as GlryAdapter does; the two-argument and
	 * three-argument forms are the ones Android calls when inflating from XML.
	 */
	public GlryOptionZx(Context context) {
		super(context);
		initViews(context);
	}
	
	/**
	 * With attachToRoot true, inflate returns this layout itself, so v.findViewById and
	 * this.findViewById search the same tree.
	 */
	private void initViews(Context context) {
		LayoutInflater inflat = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflat.inflate(R.layout.glry_option_zx, this, true);
		optionCh = (TextView) v.findViewById(R.id.glry_option_ch);
		optionXh = (TextView) v.findViewById(R.id.glry_option_xh);
		optionXm = (TextView) v.findViewById(R.id.glry_option_xm);
		optionRq = (TextView) this.findViewById(R.id.glry_option_rq);
	}

	/**
	 * GONE also removes the hidden views' space from the layout, unlike INVISIBLE.
	 */
	public void setGlryWzx(String glryWzx) {
		//只显示 optionXh 和 optionXm
		optionCh.setVisibility(View.GONE);
		optionXh.setVisibility(View.VISIBLE);
		optionXm.setVisibility(View.VISIBLE);
		optionRq.setVisibility(View.GONE);
	}

	public void setGlryZx(String glryZx){
		//显示全部四个选项框
		optionCh.setVisibility(View.VISIBLE);
		optionXh.setVisibility(View.VISIBLE);
		optionXm.setVisibility(View.VISIBLE);
		optionRq.setVisibility(View.VISIBLE);
	}

	public GlryOptionZx(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public GlryOptionZx(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public TextView getOptionCh() {
		return optionCh;
	}

	public TextView getOptionRq() {
		return optionRq;
	}

	public TextView getOptionXh() {
		return optionXh;
	}

	public TextView getOptionXm() {
		return optionXm;
	}

	/**
	 * Replaces only the stored reference; the view already in the layout stays, and later
	 * visibility calls act on the new object instead.
	 */
	public void setOptionCh(TextView optionCh) {
		this.optionCh = optionCh;
	}

	public void setOptionRq(TextView optionRq) {
		this.optionRq = optionRq;
	}

	public void setOptionXh(TextView optionXh) {
		this.optionXh = optionXh;
	}

	public void setOptionXm(TextView optionXm) {
		this.optionXm = optionXm;
	}

	public void setSelect(boolean selected) {
		this.selected = selected;
	}

}
