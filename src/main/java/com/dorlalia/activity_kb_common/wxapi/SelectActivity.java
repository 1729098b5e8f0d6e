/*
 * Shows a menu of five text entries and opens a different screen for each. onCreate binds the
 * views and makes this activity their shared click listener. onClick then picks the target
 * activity from the clicked view's id.
 */
package com.dorlalia.activity_kb_common.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.djksbm.DjksbmActivity;
import com.dorlalia.activity_kb_common.ui.activity.kccjlr.KccjlrXnxqActivity;
import com.dorlalia.activity_kb_common.ui.activity.kchjlr.KchjlrXnxqActivity;
import com.dorlalia.activity_kb_common.ui.activity.taltevio.TaltevioXnxqActivity;
import com.dorlalia.activity_kb_common.ui.activity.kxjs.KxjsActivity;

public class SelectActivity extends Activity implements View.OnClickListener{
     /**
      * Set to this activity in onCreate. onClick builds its intents from it, which works because
      * the listeners are only attached after it is set.
      */
     private Context context;
     private TextView kxjsText;
     private TextView kccjlrText;
	 private TextView kchjlrText;
	 private TextView taltevioText;
	 private TextView djksbmText;
	@Override
	public void onClick(View v) {
		// A fresh intent is made per click. A view id not listed below falls to default and starts
		// nothing.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.mtext1:
			intent.setClass(context, KxjsActivity.class);
			// Only this entry passes extras: a fixed "qxgz" text and an empty "date".
			intent.putExtra("qxgz", "取消关注");
			intent.putExtra("date", "");
			startActivity(intent);
			break;
		 case R.id.mtext2:
			  intent.setClass(context, KccjlrXnxqActivity.class);
			  startActivity(intent);
			 break;
		 case R.id.mtext3:
			  intent.setClass(context, KchjlrXnxqActivity.class);
			  startActivity(intent);
			 break;
		 case R.id.mtext4:
			  intent.setClass(context, TaltevioXnxqActivity.class);
			  startActivity(intent);
			 break;
		 case R.id.mtext5:
			  intent.setClass(context, DjksbmActivity.class);
			  startActivity(intent);
		      break;
		 default:
			 break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select);
		context = this;
		kxjsText = (TextView) this.findViewById(R.id.mtext1);
		kccjlrText= (TextView) this.findViewById(R.id.mtext2);
		kchjlrText= (TextView) this.findViewById(R.id.mtext3);
		taltevioText= (TextView) this.findViewById(R.id.mtext4);
		djksbmText= (TextView) this.findViewById(R.id.mtext5);
		kxjsText.setOnClickListener(this);
		kccjlrText.setOnClickListener(this);
		kchjlrText.setOnClickListener(this);
		taltevioText.setOnClickListener(this);
		djksbmText.setOnClickListener(this);
	}


}
