/*
 * Shows the scores of one academic term, with a term switcher and two score-type tabs. onCreate
 * wires the tabs, the term picker and the forward and back buttons, creates a ScoreRequester, asks
 * it for the term list and shows tab 1. Replies arrive at handleResponse. It routes detail replies
 * to the matching fragment and hands anything else to parseXnxqList, which fills xnxqList, selects
 * its last entry and loads that entry's scores. Every loadDetail request is built from
 * currentXnxqId and currentTab. The forward and back icons are kept in step with the selected
 * index.
 */
package com.dorlalia.activity_kb_common.ui.activity.score;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorFragmentActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.SelectItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import config.ColorUtil;
import config.DebugLog;

import app.stuscore.ScoreRequester;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

 /**
  * Shows one term's scores in two tabs. Tab 1 (YxcjFragment) and tab 0 (YscjFragment) are passed
  * to ScoreRequester as the score type.
  */
 public class StuScoreActivity extends ValvotorFragmentActivity {

	private String logTag = "StuScoreActivity";
	private Context context;
	/**
	 * parseXnxqList stores this list in the reverse of the reply's order. The last index is the
	 * default term, and index 0 is the far end for the back button.
	 */
	private List<SelectItem> xnxqList = new ArrayList<SelectItem>();//学年学期列表
	/**
	 * Stays empty until a term list has been parsed. While it is empty, showTab and YscjFragment
	 * skip loading.
	 */
	public String currentXnxqId = "";// 当前的学年学期
	public Boolean reloadFlag = false;// 是否是下拉刷新
	/**
	 * Holds 1 or 0, which is sent to loadDetail as the score-type string.
	 */
	private int currentTab=1;
	private String tabType;
	private ArrayList<String> xnxqNames = new ArrayList<String>();//学年学期筛选列表
	private TextView yxcjTab;
	private TextView yscjTab;
	private TextView yxcjLine;
	private TextView yscjLine;
	private TextView xnxqText;
	private ImageView forwardButton;
	private ImageView backButton;
	private Fragment yxcjFragment;
	private Fragment yscjFragment;
	private ScoreRequester scoreLoader;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.CustomTheme3);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.general_list_with_select_1_score);
		context = this;
		tvTitle.setText(getResources().getString(R.string.xycj_title));
		HideRight1AreaBtn();
		HideRight2AreaBtn();
		yxcjTab= (TextView) findViewById(R.id.tab_yxcj);
		yscjTab= (TextView) findViewById(R.id.tab_yscj);
		yxcjLine = (TextView) findViewById(R.id.yxcj_hl);
		yscjLine = (TextView) findViewById(R.id.yscj_hl);
		yxcjTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showTab(1);
			}
		});
		yscjTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showTab(0);
			}
		});
		xnxqText = (TextView) findViewById(R.id.xnxq_tv);
		xnxqText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 每次弹出之前都进行清除
				xnxqNames = new ArrayList<String>();
				// The picker lists the terms in the reverse of xnxqList, so picker position p maps
				// to list index size-1-p. With 3 terms, p=0 is index 2, which is the default term.
				for (int i = xnxqList.size() - 1; i >= 0; i--) {
					xnxqNames.add(xnxqList.get(i).getValue());
				}
				ListPickerDialog lwAlert = new ListPickerDialog(xnxqNames, StuScoreActivity.this, new OnItemClickListener() {

					@Override
					public void onItemClick(int position) {
						if (xnxqList.size() - 1 - position >= 0) {
							currentXnxqId = xnxqList.get(xnxqList.size() - 1 - position).getId();
							xnxqText.setText(xnxqList.get(xnxqList.size() - 1 - position).getValue());
							loadScores();
							// Picker position size-1 is list index 0, so back is greyed. Position
							// 0 is the last index, so forward is greyed.
							if (xnxqList.size() > 1) {
								// 选择的是最后一个学年学期
								if (position == xnxqList.size() - 1) {
									backButton.setImageResource(R.drawable.ic_btn_web_back_no);
									forwardButton.setImageResource(R.drawable.ic_btn_web_forward);
								} else if (position == 0) {// 第一个学年学期
									backButton.setImageResource(R.drawable.ic_btn_web_back);
									forwardButton.setImageResource(R.drawable.ic_btn_web_forward_no);
								} else {// 不是第一个，也不是最后一个
									backButton.setImageResource(R.drawable.ic_btn_web_back);
									forwardButton.setImageResource(R.drawable.ic_btn_web_forward);
								}
							} else {// 只有一个学年学期时
								backButton.setImageResource(R.drawable.ic_btn_web_back_no);
								forwardButton.setImageResource(R.drawable.ic_btn_web_forward_no);
							}
						}
					}
				}, 1, xnxqText.getText().toString() + "");
				lwAlert.show();
			}
		});
		forwardButton = (ImageView) findViewById(R.id.xnxq_next);
		forwardButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// If no terms are loaded, a toast asks the user to pick a term and the term list
				// is requested again. Otherwise the id check stops at the last index before
				// nextXnxq runs.
				if (xnxqList != null && xnxqList.size() > 0) {
					// 已经到了最后一个
					if (currentXnxqId.equals(xnxqList.get(xnxqList.size() - 1).getId())) {
						Toast.makeText(context, getResources().getString(R.string.myxyxq), Toast.LENGTH_LONG).show();
					} else {
						nextXnxq();
						loadScores();
					}
				} else {
					Toast.makeText(context, getResources().getString(R.string.qxzxnxq), Toast.LENGTH_LONG).show();
					scoreLoader.loadTermList();
				}
			}
		});
		backButton = (ImageView) findViewById(R.id.xnxq_pre);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (xnxqList != null && xnxqList.size() > 0) {
					if (currentXnxqId.equals(xnxqList.get(0).getId())) {
						Toast.makeText(context, getResources().getString(R.string.mysyxq), Toast.LENGTH_LONG).show();
					} else {
						previousXnxq();
						loadScores();
					}
				} else {
					Toast.makeText(context, getResources().getString(R.string.qxzxnxq), Toast.LENGTH_LONG).show();
					scoreLoader.loadTermList();
				}

			}
		});
		// The term bar stays hidden until parseXnxqList finds at least one term.
		findViewById(R.id.top_ll).setVisibility(View.GONE);
		tabType="1";
		// The loader is created only after all views are bound, because parseXnxqList updates the
		// buttons and the term text.
		scoreLoader = new ScoreRequester(context);
		scoreLoader.loadTermList();
		showTab(1);
	}
	/**
	 * Hides both fragments in one transaction, then adds the chosen one on first use or shows it.
	 * The tab colors and underlines follow the choice. commitAllowingStateLoss lets the switch run
	 * even after the activity's state has been saved. Scores for the new tab are then requested
	 * only when a term is set. Before the term list arrives, parseXnxqList does that loading
	 * instead. A typeNo other than 0 or 1 leaves both fragments hidden.
	 */
	public void showTab(int typeNo){
		FragmentManager fm = getFragmentManager();
		// 开启Fragment事务
		FragmentTransaction transaction = fm.beginTransaction();
		hideFragments(transaction);
		switch (typeNo) {
			case 1:
				if (yxcjFragment == null) {
					// 为空则创建一个并添加到界面上
					yxcjFragment = new YxcjFragment();
					transaction.add(R.id.fragment_container, yxcjFragment);
                    transaction.show(yxcjFragment);
				} else {
					// 不为空则直接将它显示出来
					transaction.show(yxcjFragment);
				}
				yxcjTab.setTextColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
				yscjTab.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
				yscjLine.setBackgroundColor(Color.parseColor("#ffffff"));
				yxcjLine.setBackgroundColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
				break;
			case 0:
				if (yscjFragment == null) {
					// 为空则创建一个并添加到界面上
					yscjFragment = new YscjFragment();
					transaction.add(R.id.fragment_container, yscjFragment);
                    transaction.show(yscjFragment);
				} else {
					// 不为空则直接将它显示出来
					transaction.show(yscjFragment);
				}
				yxcjTab.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
				yscjTab.setTextColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
				yxcjLine.setBackgroundColor(Color.parseColor("#ffffff"));
				yscjLine.setBackgroundColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
				break;
		}
		transaction.commitAllowingStateLoss();
		currentTab=typeNo;
		if (!currentXnxqId.equals("")) {
			scoreLoader.loadDetail(""+currentTab,currentXnxqId);

		}
	}
	public void hideFragments(FragmentTransaction transaction) {
		if (yscjFragment != null) {
			transaction.hide(yscjFragment);
		}
		if (yxcjFragment != null) {
			transaction.hide(yxcjFragment);
		}
	}
	/**
	 * "detail" goes to the tab-1 fragment and "detail0" to the tab-0 fragment, each only once that
	 * fragment's flag is set; otherwise the reply is dropped. Any other type is parsed as a term
	 * list.
	 */
	public void handleResponse(String response,String type){
		DebugLog.log(logTag, "onSuccess=" + response);
		if (type.equals("detail")){
			if(yxcjFragment!=null && ((YxcjFragment) yxcjFragment).ready){
				((YxcjFragment) yxcjFragment).showScores("1",response);
			}
		}else if(type.equals("detail0")){
			if(yscjFragment!=null && ((YscjFragment) yscjFragment).initialized){
				((YscjFragment) yscjFragment).showScores("0",response);
			}
		}else{
			parseXnxqList(response);
		}

	}
	public void parseXnxqList(String data){
		DebugLog.log(logTag, "onSuccess=" + data);
		try {
			// On a parse error the list is emptied, so no partial or earlier list is used below.
			JSONArray arr = new JSONObject(data).getJSONArray("xnxq");
			xnxqList.clear();
			for (int i = 0; i < arr.length(); i++) {
				JSONObject juser = arr.getJSONObject(i);
				String id = juser.getString("dm");
				String value = juser.getString("mc");
				SelectItem si = new SelectItem(id, value);
				xnxqList.add(si);
			}
			//反转列表
			if(xnxqList.size()>0){
				int size= xnxqList.size();
				List<SelectItem> tmpList=new ArrayList<SelectItem>();
				for(int i=size-1;i>=0;i--){
					tmpList.add(xnxqList.get(i));
				}
				xnxqList.clear();
				xnxqList.addAll(tmpList);
			}
		} catch (Exception e) {
			xnxqList.clear();
		}
		// The default selection is the last index, so forward starts greyed. Back is enabled only
		// when there is an earlier entry.
		if (xnxqList.size() > 0) {
			forwardButton.setImageResource(R.drawable.ic_btn_web_forward_no);
			if (xnxqList.size() > 1) {
				backButton.setImageResource(R.drawable.ic_btn_web_back);
			} else {
				backButton.setImageResource(R.drawable.ic_btn_web_back_no);
			}
		}
		if (xnxqList.size() > 0) {
			findViewById(R.id.layout_404).setVisibility(View.GONE);
			findViewById(R.id.top_ll).setVisibility(View.VISIBLE);
			// The last entry becomes the current term, and its scores are loaded for whichever tab
			// is showing.
			currentXnxqId = xnxqList.get(xnxqList.size() - 1).getId();
			xnxqText.setText(xnxqList.get(xnxqList.size() - 1).getValue());
			loadScores();
		} else {
			findViewById(R.id.top_ll).setVisibility(View.GONE);
			findViewById(R.id.layout_404).setVisibility(View.VISIBLE);
		}
	}
	// 下一个学年学期
	public void nextXnxq() {
		// Finds the current entry by comparing the shown text, not currentXnxqId, so the first
		// entry with a matching name wins. When a later entry exists, the text and id move to it,
		// forward is greyed if that entry is the last index, and the method returns. Otherwise
		// forward is greyed and a toast says there is no next term.
		backButton.setImageResource(R.drawable.ic_btn_web_back);
		for (int i = 0; i < xnxqList.size(); i++) {
			DebugLog.log("第" + i + "个学期：", xnxqList.get(i).getValue());
			if (xnxqText.getText().toString().equals(xnxqList.get(i).getValue())) {
				if (i + 1 < xnxqList.size()) {
					xnxqText.setText(xnxqList.get(i + 1).getValue());
					currentXnxqId = xnxqList.get(i + 1).getId();
					//   设置前进还是后退的图标
					if ((i + 1) == (xnxqList.size() - 1)) {
						forwardButton.setImageResource(R.drawable.ic_btn_web_forward_no);
					}
					return;
				}
			}
		}
		forwardButton.setImageResource(R.drawable.ic_btn_web_forward_no);
		Toast.makeText(this, getResources().getString(R.string.myxyxq), Toast.LENGTH_LONG).show();
		DebugLog.log("这是下学期里面", "没有下学期");
	}

	// 上一个学年学期
	public void previousXnxq() {
		// Mirrors nextXnxq: it scans from the end by shown text, moves to i-1, and greys back on
		// reaching index 0. If no earlier entry exists, back is greyed and a toast is shown.
		forwardButton.setImageResource(R.drawable.ic_btn_web_forward);
		for (int i = xnxqList.size() - 1; i >= 0; i--) {
			if (xnxqText.getText().toString().equals(xnxqList.get(i).getValue())) {
				if (i - 1 >= 0) {
					currentXnxqId = xnxqList.get(i - 1).getId();
					xnxqText.setText(xnxqList.get(i - 1).getValue());
					if(i-1==0){
						backButton.setImageResource(R.drawable.ic_btn_web_back_no);
					}
					return;
				}
			}
		}
		backButton.setImageResource(R.drawable.ic_btn_web_back_no);
		Toast.makeText(this, getResources().getString(R.string.mysyxq), Toast.LENGTH_LONG).show();
	}
	/**
	 * Requests the current tab's scores for currentXnxqId; callers update the id before calling
	 * this.
	 */
	public void loadScores(){
		scoreLoader.loadDetail(""+currentTab,currentXnxqId);
	}
}
