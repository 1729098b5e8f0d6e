/*
 * EditText with a clear button on the right that appears only while the field is focused and not
 * empty. It also draws a one-pixel white underline and offers a horizontal shake animation. Focus
 * and text-change callbacks both go through setClearIconVisible, which installs or removes the
 * right compound drawable. onTouchEvent checks for that drawable before treating a tap as a clear,
 * so a hidden icon never clears. Long-press is off, and copy and cut are stripped from the
 * selection menu.
 */
package com.dorlalia.activity_kb_common.ui.view.new_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.dorlalia.activity_kb_common.R;

import config.DrawableUtil;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
@SuppressLint("AppCompatCustomView")
public class MyEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {
    private Context context;
    private Drawable clearIcon;
    private Drawable leftIcon;
    private Paint paint;
    private boolean focused;

    public MyEditText(Context context, AttributeSet attrs) {
        // Only this constructor creates the underline paint and runs initView.
        this(context, attrs, android.R.attr.editTextStyle);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        this.context = context;
        initView();
    }

    private void initView() {
        clearIcon = getCompoundDrawables()[2];
        leftIcon = getCompoundDrawables()[0];
        if (clearIcon == null) {
            clearIcon = DrawableUtil.getDrawable(context, R.drawable.ic_shanchu_cha);
        }
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        if (leftIcon != null) {
            // The left icon is given the clear icon's intrinsic size, so both side icons are drawn
            // at the same size.
            leftIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
        setLongClickable(false);
        setCustomSelectionActionModeCallback(new MyEditTextMenuCallback());
    }

    /**
     * 模拟EditText晃动效果
     *
     * @param counts 晃动次数
     * @return Animation
     */
    public static Animation createShakeAnimation(int counts) {
        // Moves up to 10 px along x. CycleInterpolator maps progress t to sin(2π·counts·t), so the
        // offset swings between -10 and +10 px counts times in one second; 5 gives five cycles of
        // 200 ms each.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke paint with the default width 0 draws a hairline, here along the bottom pixel
        // row at height - 1.
        canvas.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1, paint);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        focused = hasFocus;
        if (hasFocus) {
            // Regaining focus shows the icon only if text is already present.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (focused) {
            // Edits made while unfocused, such as setText from code, leave the icon hidden.
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 实现触摸监听事件：触摸清除按钮清除输入内容
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight()) && (event.getX() < ((getWidth() - getPaddingRight())));
                // Clearing fires onTextChanged with length 0, which hides the icon again.
                if (touchable) setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置清除按钮图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     *
     * @param visible true 显示,反之隐藏
     */
    protected void setClearIconVisible(boolean visible) {
        // A null right drawable also turns off the touch test in onTouchEvent.
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    public MyEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
    }

    public void shake() {
        // Five full swings over the one-second animation.
        Animation shakeAnimation = createShakeAnimation(5);
        setAnimation(shakeAnimation);
    }

    /**
     * 设置输入框菜单Item(复制、剪切)可见性
     */
    private class MyEditTextMenuCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Copy and cut are removed; the rest of the menu stays.
            if (menu.findItem(android.R.id.copy) != null) {
                menu.removeItem(android.R.id.copy);
            }
            if (menu.findItem(android.R.id.cut) != null) {
                menu.removeItem(android.R.id.cut);
            }
            // 必须返回true，菜单才会显示。复制，剪切
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {

        }
    }
}
