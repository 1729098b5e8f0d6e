/*
 * Caches a row's CheckBox, looked up once by id, for view recycling.
 */
package kb.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.dorlalia.activity_kb_common.R;

 class CheckBoxHolder{

	CheckBox checkBox;
	
	CheckBoxHolder(View view){
		checkBox=(CheckBox) view.findViewById(R.id.box1);
	}
}
