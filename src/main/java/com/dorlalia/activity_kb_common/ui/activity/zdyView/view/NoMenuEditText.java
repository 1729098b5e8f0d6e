/*
 * Edit field that blocks copying text out of it: long clicks are off, the selection action menu
 * loses its copy and cut items, and suggestions are disabled. On each press it also tries, through
 * reflection, to turn off the editor's insertion handle. Every touch clears focus before the
 * normal touch handling runs.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

@SuppressLint("NewApi")
public class NoMenuEditText extends EditText {

    private final Context context;

    public NoMenuEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupEditor();
    }
    public NoMenuEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setupEditor();
    }

    public NoMenuEditText(Context context) {
        super(context);

        this.context = context;
        setupEditor();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupEditor() {
        setLongClickable(false);
        setCustomSelectionActionModeCallback(new SelectionMenuCallback());

        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the event go on to onTouchEvent after focus is cleared.
                clearFocus();
                return false;
            }
        });


    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // 按下时禁用插入控制器

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Done on every ACTION_DOWN, before the framework handles the press.
            disableInsertionController();
        }

        return super.onTouchEvent(event);
    }

    private void disableInsertionController() {
        try {
            // Reads TextView's private mEditor and sets its mInsertionControllerEnabled to false;
            // if either field is missing on a given Android version the exception is swallowed and
            // the default handle stays.
            Field editor = TextView.class.getDeclaredField("mEditor");
            editor.setAccessible(true);
            Object editorObject = editor.get(this);

            Field mInsertionController = Class.forName("android.widget.Editor")
                    .getDeclaredField("mInsertionControllerEnabled");

            mInsertionController.setAccessible(true);
            mInsertionController.set(editorObject, false);
        } catch (Exception ignored) {
        }
    }



    @Override
    public boolean isSuggestionsEnabled() {
        return false;
    }

    private class SelectionMenuCallback implements ActionMode.Callback {

        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Only copy and cut are removed; any other items remain in the menu.
            if (menu.findItem(android.R.id.copy) != null) {
                menu.removeItem(android.R.id.copy);
            }
            if (menu.findItem(android.R.id.cut) != null) {
                menu.removeItem(android.R.id.cut);
            }
            return true;
        }

        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Returning false leaves clicks on the remaining items to the default handling.
            return false;
        }

        public void onDestroyActionMode(ActionMode mode) {
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false reports the menu as unchanged when it is refreshed.
            return false;
        }
    }
}
