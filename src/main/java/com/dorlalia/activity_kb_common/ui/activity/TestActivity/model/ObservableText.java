/*
 * Wraps a string and notifies at most one registered listener, passing this object, whenever
 * setText stores a different value.
 */
package com.dorlalia.activity_kb_common.ui.activity.TestActivity.model;

import com.dorlalia.activity_kb_common.ui.activity.TestActivity.TextChangeListener;

public class ObservableText {
    private String text;
    private TextChangeListener listener;

    public ObservableText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        // A null argument is ignored, and an equal string causes no notification; only the
        // constructor can store null.
        if (text != null && !text.equals(this.text)) {
            this.text = text;
            if (listener != null) {
                listener.onTextChanged(this);
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null turns notifications off.
     */
    public void setListener(TextChangeListener listener) {
        this.listener = listener;
    }
}
