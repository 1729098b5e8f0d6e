package com.dorlalia.activity_kb_common.ui.activity.TestActivity;

import com.dorlalia.activity_kb_common.ui.activity.TestActivity.model.ObservableText;

/**
 * Told by an ObservableText when its text really changes.
 */
public interface TextChangeListener {
    void onTextChanged(ObservableText text);
}
