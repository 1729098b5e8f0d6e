/*
 * EditText variant that always shows a right-hand icon, a search icon by default, and reports taps
 * on that icon to a ClearListener instead of editing the text. It watches its own focus and text
 * changes, but setClearIconVisible reinstalls the same icon whatever it is passed, so the icon
 * stays in place. Long-press is disabled, and copy and cut are removed from the selection menu.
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

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.NoMenuEditText;

import config.DrawableUtil;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
@SuppressLint("AppCompatCustomView")
public class Mita_edit extends NoMenuEditText implements View.OnFocusChangeListener, TextWatcher {
    private Drawable clearIcon;
    private ClearListener listener;
    private Paint paint;
    private boolean focused;

    public Mita_edit(Context context, AttributeSet attrs) {
        // Only this constructor sets up the paint, the icon and the listeners; the three-argument
        // constructor on its own does none of it.
        this(context, attrs, android.R.attr.editTextStyle);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        setupEditor();
    }

    /**
     * 初始化视图
     */
    private void setupEditor() {
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = DrawableUtil.getDrawable(getContext(), R.drawable.search_icon);
        }
        // Draws the icon 12 px smaller than its intrinsic width and height, so a 48 px icon is
        // drawn at 36 px.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth() - 12, clearIcon.getIntrinsicHeight() - 12);
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
        setLongClickable(false);
        // The callback strips copy and cut from any text selection menu that still appears.
        setCustomSelectionActionModeCallback(new MitaMenuCallback());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Remembered so onTextChanged only updates the icon while the field has focus.
        focused = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        /*实现文本改变的时候触发的事件*/
        if (focused) {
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
     * 实现触摸监听事件：触摸右侧图标时回调监听器
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // True when the finger lifts between the left edge of the right drawable area and
                // the right padding. For example, width 300, total right padding 60 and right
                // padding 10 give 240 < x < 290.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight()) && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    try {
                        // With no listener set, the call throws and the exception is dropped, so
                        // the tap does nothing extra; the event still reaches normal EditText
                        // handling below.
                        listener.onClear();
                    } catch (Exception ignored) {

                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置右侧图标，调用setCompoundDrawables为EditText绘制上去；图标始终显示
     *
     * @param visible 不影响结果
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = clearIcon;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public Mita_edit(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
    public interface ClearListener {
        void onClear();
    }

    /**
     * 获得实现ClearListener接口实例
     * 然后重写onClear触发按钮动作
     *
     * @param forumFragment 监听器
     */
    public void setLis(ClearListener forumFragment) {
        listener = forumFragment;
    }

    /**
     * 设置输入框菜单Item(复制、剪切)可见性
     */
    private class MitaMenuCallback implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Removes only copy and cut; other items such as paste stay available.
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
            // Returning false tells the framework the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Returning false lets the framework handle the remaining items itself.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {

        }
    }
}
