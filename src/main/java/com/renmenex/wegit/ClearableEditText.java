/*
 * An EditText that shows a clear icon at its right end while it is focused and holds text, and
 * empties itself when that icon is tapped. It registers itself as its own focus, touch and text
 * listener through super. Its setter overrides store any outside listener, so the outside listener
 * is chained after this view's own handling instead of replacing it.
 */
package com.renmenex.wegit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dorlalia.activity_kb_common.R;

public class ClearableEditText extends EditText implements View.OnTouchListener, View.OnFocusChangeListener, TextWatcher {
    private Drawable clearDrawable;
    private View.OnFocusChangeListener userFocusListener;
    private View.OnTouchListener userTouchListener;



    public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initClearIcon();
    }


    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClearIcon();
    }




    private void initClearIcon(){
        // Uses a right drawable set in the layout if one exists, else the clean icon. Bounds are
        // set by hand because setCompoundDrawables does not size drawables.
        clearDrawable=getCompoundDrawables()[2];
        if(clearDrawable==null){
            clearDrawable=getResources().getDrawable(R.drawable.clean);
        }
        clearDrawable.setBounds(0,0,clearDrawable.getIntrinsicWidth(),clearDrawable.getIntrinsicHeight());

        float marginMicro= getResources().getDimension(R.dimen.margin_micro);
        int margingMicroInt=(int)marginMicro;
        setCompoundDrawablePadding(margingMicroInt);

        super.setOnFocusChangeListener(this);
        super.setOnTouchListener(this);
        addTextChangedListener(this);

    }

    /**
     * Keeps the left, top and bottom drawables and swaps only the right one.
     */
    private void setClearIconVisible(boolean isVisible){
        Drawable right=isVisible?clearDrawable:null;
        Drawable[] cds=getCompoundDrawables();
        setCompoundDrawables(cds[0],cds[1],right,cds[3]);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setClearIconVisible(hasFocus && !TextUtils.isEmpty(ClearableEditText.this.getText()));
        if(userFocusListener!=null){
            userFocusListener.onFocusChange(v,hasFocus);
        }
    }


    @Override
    public void afterTextChanged(Editable editable) {
        setClearIconVisible(isFocused()&&!TextUtils.isEmpty(editable));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        super.onTextChanged(s, start, before, count);
    }

    /**
     * The hit zone is an icon-wide strip to the left of the right padding: width 400, padding 10
     * and a 40-wide icon give x above 350. Touches there are consumed and not passed on, and only
     * ACTION_UP clears the text. Touches elsewhere go to the outside listener, if any.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {


        if(getCompoundDrawables()[2]!=null){
            boolean touchable=event.getX()>getWidth()-getPaddingRight()
                    -clearDrawable.getIntrinsicWidth();
            if(touchable){
                if(event.getAction()==MotionEvent.ACTION_UP){
                    ClearableEditText.this.setText("");
                }
                return true;
            }
        }
        if(userTouchListener!=null){
            return userTouchListener.onTouch(v,event);
        }
        return false;
    }
    /**
     * Stored rather than passed to super, which would replace this view's own listener.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        this.userFocusListener=listener;
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        this.userTouchListener=listener;
    }


    /**
     * Sets all four compound drawables at once, so any left, top or bottom drawable is removed.
     * Intrinsic bounds are applied here.
     */
    public void setClearDrawableVisible(boolean isVisible) {
        setCompoundDrawablesWithIntrinsicBounds(null, null,
                isVisible ? clearDrawable : null, null);
    }

}
