/*
 * A LinearLayout that inflates the search_input layout into itself and keeps the icon and text
 * field found there, so callers can reach the field or set its hint through this view. Both
 * constructors run the same inflation. There is no context-only constructor, so it is always built
 * with attributes, as when created from XML.
 */
package com.dorlalia.activity_kb_common.ui.activity.huodongbao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorlalia.activity_kb_common.R;

public class SearchInput  extends LinearLayout{
    public SearchInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    private void initView(Context context){
        LayoutInflater layoutInflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this with attachToRoot true makes the layout's views children of this view and
        // returns this view, so the lookups below search those new children.
        View view = layoutInflater.inflate(R.layout.search_input, this, true);
        this.searchIcon=(ImageView) view.findViewById(R.id.search_icon);
        this.input=(EditText) view.findViewById(R.id.search_input);
    }

    private ImageView searchIcon;

    public SearchInput(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public EditText getInput() {
        return input;
    }

    public ImageView getSearchIcon() {
        return searchIcon;
    }

    private EditText input;


    /**
     * Acts on whatever EditText the field holds, which setInput can swap away from the inflated
     * one.
     */
    public void setHint(String hint) {
        this.input.setHint(hint);
    }

    public void setInput(EditText input) {
        this.input = input;
    }

    public void setSearchIcon(ImageView searchIcon) {
        this.searchIcon = searchIcon;
    }
}
