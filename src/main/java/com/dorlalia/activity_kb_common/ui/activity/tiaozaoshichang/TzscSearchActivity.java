/*
 * Runs a search entry screen that returns a query to the screen that started it. History is kept
 * in LocalStore as one comma-terminated string: the name history when ssjFlag is "1", the school
 * history otherwise. It is shown newest first after a fixed 全部 entry. Picking a history entry or
 * pressing the keyboard's search action moves that term to the newest end of the stored string.
 * Either way the screen sets result code 517 with a searchStr extra and closes. Clearing empties
 * the stored string but keeps 全部.
 */
package com.dorlalia.activity_kb_common.ui.activity.tiaozaoshichang;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.renmenex.wegit.ClearableEditText;

import java.util.ArrayList;
import java.util.List;

import storage.LocalStore;
import adapter.StringListAdapter;

public class TzscSearchActivity extends ValvotorBtnActivity implements View.OnClickListener {
	private Context context;
	private LinearLayout titleLayout;
	private ClearableEditText searchInput;
	private TextView cancelButton;
	private ImageView clearButton;
	private GridView historyGrid;
	private StringListAdapter historyAdapter;
	/**
	 * Position 0 always holds 全部 and the stored terms follow it, so grid positions index this list
	 * directly in the item click handler.
	 */
	private List<String> history = new ArrayList<String>();
	private LocalStore searchHistoryStore;
	/**
	 * Any value other than "1" selects the school history and hint. It is read with equals in
	 * several places, so it must be non-null after onCreate.
	 */
	private String searchType = "";//此搜索类型，用于区分，是名字，还是其他
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// 搜索-取消按钮
		if (id == R.id.tzsc_search_cancle) {
			finish();
		}
		// 清除历史纪录按钮
		else if (id == R.id.tzsc_searcl_clearls) {
			history.clear();
			// 全部 is re-added so that position 0 keeps its meaning in the item click handler after
			// a clear.
			history.add("全部");
			if(searchType.equals("1")){
				// An empty stored string fails the non-empty check in onCreate, so nothing is
				// parsed on the next visit.
				searchHistoryStore.setNameHistory("");
			}else{
				searchHistoryStore.setSchoolHistory("");
			}
			historyAdapter.setData(history);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_tzsc_search);
		context = this;
		
		// 标题栏
		titleLayout = (LinearLayout) findViewById(R.id.title_layout);
		// 取父控件
		View ancestor = (View) titleLayout.getParent(); 
		// This hides the parent of title_layout, which removes the whole inherited title area
		// rather than only the title row.
		ancestor.setVisibility(View.GONE);
		
		searchInput = (ClearableEditText) findViewById(R.id.tzsc_search_input);
		cancelButton = (TextView) findViewById(R.id.tzsc_search_cancle);
		clearButton = (ImageView) findViewById(R.id.tzsc_searcl_clearls);
		historyGrid = (GridView) findViewById(R.id.tzsc_search_lsjlbanner);
		searchHistoryStore = new LocalStore(context);
		
		// When nr is present it pre-fills the input, for example with the query the caller is
		// currently showing.
		String nr = getIntent().getStringExtra("nr");
		searchType = getIntent().getStringExtra("ssjFlag");
		if(nr != null){
			searchInput.setText(nr);
		}
		
		cancelButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		
		historyAdapter = new StringListAdapter(context);
		historyGrid.setAdapter(historyAdapter);
		// A ColorDrawable with color 0 is fully transparent, which removes the grid's default tap
		// highlight.
		historyGrid.setSelector(new ColorDrawable(0));
		
		String sHistory = "";
		if(searchType.equals("1")){
			sHistory = searchHistoryStore.getNameHistory();
			searchInput.setHint("请输入姓名、内容");
		}else{
			sHistory = searchHistoryStore.getSchoolHistory();
			searchInput.setHint("请输入姓名、学校、内容");
		}
		
		history.add("全部");
		if(sHistory != null && !sHistory.equals("")){ 
			// Each term is stored as term followed by a comma, so the trailing comma is dropped
			// before splitting. For example, "a,b," becomes "a,b" and then [a, b].
			sHistory = sHistory.substring(0,sHistory.length() -1);
			String[] temp = sHistory.split(",");
			// Walking backwards puts the most recently appended term first. [a, b] is shown as 全部,
			// b, a.
			for (int i = temp.length - 1; i >= 0; i--) {
				history.add(temp[i]);
			}
		}
		historyAdapter.setData(history);
		
		historyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String selectedStr = history.get(position); 
				// 全部 returns an empty search string and leaves the stored history unchanged.
				if(position == 0){
					selectedStr = "";
				}else{
					String sHistory = "";
					if(searchType.equals("1")){
						if(searchHistoryStore.getNameHistory() != null){
							sHistory = searchHistoryStore.getNameHistory();
						}
					}else{
						if(searchHistoryStore.getSchoolHistory() != null){
							sHistory = searchHistoryStore.getSchoolHistory();
						}
					}
					// A leading comma lets the first term match the ",term," pattern too. With
					// "a,b," and the term a: ",a,b," becomes ",b,", then "b,", and the append
					// below gives "b,a,". This moves a to the newest end without creating a
					// duplicate.
					if(("," + sHistory).indexOf("," + selectedStr + ",")>= 0){
						sHistory = ("," + sHistory).replace("," + selectedStr + ",", ",").substring(1);
					}
					sHistory += (selectedStr + ",");
					if(searchType.equals("1")){
						searchHistoryStore.setNameHistory(sHistory);
					}else{
						searchHistoryStore.setSchoolHistory(sHistory);
					}
				}
				Intent intent = new Intent();
				intent.putExtra("searchStr", selectedStr);
				// Code 517 and searchStr are what the caller reads. onBackPressed then closes this
				// screen.
				setResult(517, intent);
				onBackPressed();
			}
		});
		
		searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				// Only the search action is consumed. Returning false for any other action leaves
				// it to the default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH)
				{
					String fStr = searchInput.getText().toString().trim();
					String sHistory = "";
					if(searchType.equals("1")){
						if(searchHistoryStore.getNameHistory() != null){
							sHistory = searchHistoryStore.getNameHistory();
						}
					}else{
						if(searchHistoryStore.getSchoolHistory() != null){
							sHistory = searchHistoryStore.getSchoolHistory();
						}
					}
					
					// An empty query is still returned to the caller as "", but it is never
					// written to history.
					if(!"".equals(fStr)){
						if(("," + sHistory).indexOf("," + fStr + ",")>= 0){
							sHistory = ("," + sHistory).replace("," + fStr + ",", ",").substring(1);
						}
						sHistory += (fStr + ",");
						
						if(searchType.equals("1")){
							searchHistoryStore.setNameHistory(sHistory);
						}else{
							searchHistoryStore.setSchoolHistory(sHistory);
						}
					}
					
					Intent intent = new Intent();
					intent.putExtra("searchStr", fStr);
					setResult(517, intent);
					onBackPressed();
					
					return true;
				}
				return false;
			}
		});
	}
}
