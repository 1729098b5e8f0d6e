/*
 * Button subclass that adds no behavior; it only forwards its context and XML attributes.
 */
package com.dorlalia.activity_kb_common.ui.view.new_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class MyButton extends Button {

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
