/*
 * Keeps the CheckBox found under id box1 in an inflated row so later binds skip the lookup.
 */
package com.dorlalia.activity_kb_common.ui.activity.JSJY.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.dorlalia.activity_kb_common.R;

class CheckBoxViewHolder {
    CheckBox checkBox;
    CheckBoxViewHolder(View convertView){
        checkBox=(CheckBox) convertView.findViewById(R.id.box1);
    }
}
