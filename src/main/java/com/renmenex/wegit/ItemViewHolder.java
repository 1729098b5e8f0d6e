/*
 * Caches a row's TextView so getView() can skip repeated findViewById lookups.
 */
package com.renmenex.wegit;

import android.widget.TextView;

public class ItemViewHolder {
	public TextView textView;
}
