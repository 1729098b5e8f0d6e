/*
 * Tab views are inflated once in onCreate, each with a TabClickListener that holds its index and
 * page class. A click restyles the tab titles, shows mainNotice only for index 0, and builds a new
 * fragment instance for FragmentSwitcher. Only the fragment created for index 0 is remembered, in
 * currentFragment, and DeleteReceiver calls deleteImage on it. The receiver stays registered from
 * the first onResume until onDestroy, including while the activity is paused.
 */
package com.dorlalia.activity_kb_common.ui.activity.feedbackimage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ValvotorFragmentActivity;
import com.dorlalia.activity_kb_common.R;

import java.util.ArrayList;

import com.dorlalia.activity_kb_common.ui.activity.navmenu.FeedbackNavProvider;
import com.dorlalia.activity_kb_common.ui.activity.navmenu.NavProvider;

import config.DrawableUtil;

import app.fragment2.FragmentSwitcher;

import app.feedbackimage.FeedbackImageFragment;

/**
 * Hosts a tab bar built from FeedbackNavProvider and swaps in the fragment of the tapped tab. It
 * also listens for the local "com.fkwt" broadcast, which removes an image from the first tab's
 * fragment.
 */
public class FeedBackImageActivity extends ValvotorFragmentActivity {

	FragmentActivity activity;
	NavProvider tabProvider;
	/**
	 * Holds the last fragment built for tab 0; it is not cleared when another tab is shown, so
	 * deletions still reach that instance.
	 */
	public FeedbackImageFragment currentFragment;
	boolean deleteFlag=false;
	/**
	 * Created with the activity so that the same instance can be unregistered and registered again
	 * in onResume and onDestroy.
	 */
	FeedBackImageActivity.DeleteReceiver deleteReceiver=new FeedBackImageActivity.DeleteReceiver();

	/**
	 * Expects the three lists in the same order and at least as long as titles; index i of each
	 * list describes tab i. Each tab gets weight 1, so the row is split evenly.
	 */
	private void addTabs(ArrayList<String> titles, ArrayList<Integer> icons,
			ArrayList<Class> cls) {
		int size = titles.size();

		for (int i = 0; i < size; i++) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);

			layoutParams.setMargins(10, 5, 10, 5);
			LinearLayout layout = (LinearLayout) findViewById(R.id.tabs);
			// Inflated without a parent, so the weight and margins take effect only when the view
			// is added to the tabs row with layoutParams.
			View view = LayoutInflater.from(this).inflate(
					R.layout.tab_indicator, null, false);
			TextView tv = (TextView) view.findViewById(R.id.title);
			tv.setText(titles.get(i));
			tv.setTextColor(Color.WHITE);
			tv.setGravity(Gravity.CENTER);
			ImageView iv = (ImageView) view.findViewById(R.id.icon);
			iv.setImageDrawable(DrawableUtil.getDrawable(activity, icons
					.get(i)));

			view.setOnClickListener(new TabClickListener(i, cls.get(i)));
			layout.addView(view, layoutParams);
		}

	}

	/**
	 * Assumes every child of the tabs row is a LinearLayout holding a title view, as addTabs
	 * creates them.
	 */
	private void highlightTab(int current) {
		LinearLayout layout = (LinearLayout) findViewById(R.id.tabs);
		int size = layout.getChildCount();
		for (int i = 0; i < size; i++) {
			LinearLayout ll = (LinearLayout) layout.getChildAt(i);
			TextView tv = (TextView) ll.findViewById(R.id.title);
			if (i == current) {
				tv.setTextColor(Color.WHITE);

			} else {
				tv.setTextColor(Color.BLACK);
			}
		}
	}

	/**
	 * If the class has no public no-argument constructor or construction throws, the stack trace
	 * is printed and null is passed to FragmentSwitcher.
	 */
	private void showTab(int current, Class cls) {
		highlightTab(current);
		Object fragment = null;
		try {
			Class _class = Class.forName(cls.getName());
			fragment = _class.getConstructor().newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}

		FragmentSwitcher.replaceTabFragment((Fragment) fragment, activity);
		// Tab 0's page class must be FeedbackImageFragment or a subclass, or this cast throws
		// ClassCastException.
		if (current == 0) {
			currentFragment = (FeedbackImageFragment) fragment;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setTheme(R.style.CustomTheme3);
		super.onCreate(savedInstanceState);
		activity = this;
		tvTitle.setText("反馈信息");
		tvTitle.setTextColor(Color.WHITE);
		mainNotice = (ImageView) this.findViewById(R.id.blue);

		tabProvider = new FeedbackNavProvider();
		setContentView(R.layout.activity_home);
		addTabs(tabProvider.getTitles(), tabProvider.getIcons(),
				tabProvider.getPageClasses());

			// Showing tab 0 at start-up also turns its title white and the others black, and fills
			// currentFragment.
			showTab(0, (Class) tabProvider.getPageClasses().get(0));

	}
	
	class DeleteReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// deleteFlag defaults to false when the extra is missing, and then nothing is removed.
			deleteFlag=intent.getBooleanExtra("delete_flag",false);	
			 String path= intent.getStringExtra("imagepath");
			if(deleteFlag){	
				currentFragment.deleteImage(path);
          
			}
		}

	

	}

	private class TabClickListener implements View.OnClickListener {

		private int position;
		private Class target;

		public TabClickListener(int position, Class target) {
			this.position = position;
			this.target = target;
		}

		@Override
		public void onClick(View view) {
			if(position==0){
				mainNotice.setVisibility(View.VISIBLE);
			}else{
				mainNotice.setVisibility(View.GONE);
			}
			showTab(position, target);
		}

	}


  @Override
  protected void onDestroy() {
        super.onDestroy();
      BaseApplication.broadcastManager.unregisterReceiver(deleteReceiver);
  }
	@Override
	protected void onResume() {
		super.onResume();
		IntentFilter intentFilter=new IntentFilter();
		intentFilter.addAction("com.fkwt");
		// Unregistering first keeps repeated resumes from registering the same receiver twice.
		BaseApplication.broadcastManager.unregisterReceiver(deleteReceiver);
		BaseApplication.broadcastManager.registerReceiver(deleteReceiver ,intentFilter);
	}
}
