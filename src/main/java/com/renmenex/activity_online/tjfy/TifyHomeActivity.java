/*
 * Shows a paged list of expense records for a start and end date the user picks, and sends each
 * row's cost buttons to matching detail screens. Nothing loads when the screen opens. The query
 * button checks the dates, resets paging, clears the adapter and calls startLoading. The request
 * body comes from getLoadingProgressData, and the loader's reply reaches showListResult through
 * dealAfterLoadingProgressData. Scrolling to the bottom while idle fetches the next page, guarded
 * by isLoading and noMoreData. Returning from any screen launched with request code 0 repeats the
 * reset and reloads from page 1.
 */
package com.renmenex.activity_online.tjfy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zsqgbean.FybxBean;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnFybxBeanList;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserLoginInfoBean;

import adapter.FybxListAdapter;

import ec.FybxListRequest;

import config.DataLoader;
import config.DateUtil;

import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import picker.MonthPickerPopup;

public class TifyHomeActivity extends ValvotorActivity implements FybxListAdapter.ItemCallback {

	private Context context;
	private TextView startDateView, endDateView, queryButton, settingsView;

	// 时间选择
	private MonthPickerPopup datePicker;

	// 列表展示
	private ListView listView;
	LinearLayout emptyTipLayout;
	private FybxListAdapter listAdapter;
	private List<FybxBean> beanList;

	// 加载更多页脚
	private LinearLayout footerLayout;
	private View footerView;
	private ProgressBar footerProgress;
	private TextView footerText;

	// 服务逻辑
	private DataLoader dataLoader;
	/**
	 * One-based page number sent with each request. It advances only after a reply that carries a
	 * result list, and is set back to 1 by the query button and by onActivityResult.
	 */
	private int pageIndex = 1;
	/**
	 * Written on every onScroll and read when scrolling stops, so the bottom check uses the last
	 * known positions.
	 */
	public int lastVisibleIndex;
	public int totalItemCount;
	/**
	 * isLoading blocks a second scroll-triggered load until a reply arrives, and noMoreData blocks
	 * all further scroll loads once a short page has been seen.
	 */
	public boolean isLoading = false;
	public boolean noMoreData = false;

	/**
	 * Parses the reply, picks between the list and the empty tip, sets the footer state, appends
	 * the rows and then moves to the next page.
	 */
	private void showListResult(String responseJson) {
		isLoading = false;
		Log.v("TEST", "getDate" + responseJson);
		ReturnFybxBeanList returnBean = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(responseJson, ReturnFybxBeanList.class);
		// No reply (a failed load) hides the footer; pageIndex stays, so the next scroll asks again.
		if (returnBean == null || returnBean.getResult() == null) {
			footerLayout.setVisibility(View.GONE);
			return;
		}
		// The empty tip appears only for an empty first page. An empty later page, for example
		// page 3 after two full pages, keeps the list already shown visible.
		if (returnBean.getResult().size() == 0 && pageIndex == 1) {
			listView.setVisibility(View.GONE);
			emptyTipLayout.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.VISIBLE);
			emptyTipLayout.setVisibility(View.GONE);
		}
		// A page with fewer than ten rows ends paging. For 23 records, pages 1 and 2 return 10
		// rows each and page 3 returns 3, so noMoreData is set and the footer shows its end text.
		// With exactly 20 records, page 3 comes back empty and does the same.
		if (returnBean.getResult().size() < 10) {
			noMoreData = true;
			footerLayout.setVisibility(View.VISIBLE);
			footerProgress.setVisibility(View.GONE);
			footerText.setText("没有更多数据了");
		} else {
			footerLayout.setVisibility(View.GONE);
		}
		// addItems appends rather than replacing, which is why the query and result paths call
		// clearItems before reloading from page 1.
		listAdapter.addItems(returnBean.getResult());
		pageIndex = pageIndex + 1;
	}

	/**
	 * Builds the list request from the logged-in user's name, the trimmed date texts and pageIndex
	 * as a string, all read at the moment it is called.
	 */
	private String buildRequestData() {
		String xhm = UserLoginInfoBean.userLoginBean.getLoginName();
		Log.v("TEST", "obtainEndpage=" + pageIndex);
		String data = FybxListRequest.build(xhm, startDateView.getText().toString().trim(), endDateView.getText().toString().trim(), "", "" + pageIndex);
		Log.v("TEST", "data=" + data);
		return data;
	}

	/**
	 * A new DataLoader is created for each load, and dataLoader always points at the latest one,
	 * whose result is read afterwards.
	 */
	private void startLoading() {
		dataLoader = new DataLoader(context);
		dataLoader.start();
	}

	private void onDataLoaded(String responseJson) {
		Log.v("TEST", "END" + responseJson);
		showListResult(responseJson);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_tify_home);
		tvTitle.setText("提交费用明细");
		context = this;

		// 页脚相关
		footerView = LayoutInflater.from(this).inflate(R.layout.loaderview, null);
		// The footer is inflated on its own and added as a list footer. footerLayout,
		// footerProgress and footerText are looked up inside it, not in the activity layout.
		footerLayout = (LinearLayout) footerView.findViewById(R.id.loadmore);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.loadmore_Progress);
		footerText = (TextView) footerView.findViewById(R.id.loadmore_TextView);

		startDateView = findViewById(R.id.tjfy_kssj);
		endDateView = findViewById(R.id.tjfy_jssj);
		queryButton = findViewById(R.id.tjfy_text_js);
		settingsView = findViewById(R.id.tjfy_text_xz);
		listView = findViewById(R.id.tjfy_list_date);
		emptyTipLayout = findViewById(R.id.nodate_tip);

		// 时间选择
		datePicker = new MonthPickerPopup((Activity) context);

		// 页面列表
		listView.addFooterView(footerView);
		listAdapter = new FybxListAdapter(context);
		listAdapter.setCallback(this); // ✅ 设置点击回调
		listView.setAdapter(listAdapter);
		// The footer root stays hidden until the first query makes it visible. Later, only its
		// inner layout is toggled.
		footerView.setVisibility(View.GONE); // 空数据初始为隐藏
		beanList = new ArrayList<>();
		beanList.add(new FybxBean());

		// 时间初始化
		Date currentDate = new Date();
		// Both dates default to today in yyyy-MM-dd. This zero-padded format lets the query check
		// compare dates as plain strings.
		SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
		String strDate2 = format2.format(currentDate.getTime());
		startDateView.setText(strDate2);
		endDateView.setText(strDate2);
		startDateView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				datePicker.show(startDateView, 4);
			}
		});
		endDateView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				datePicker.show(endDateView, 4);
			}
		});
		queryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (startDateView.getText().toString().trim().length() == 0) {
					Toast.makeText(context, "请选择开始时间", Toast.LENGTH_SHORT).show();
				} else if (endDateView.getText().toString().trim().length() == 0) {
					Toast.makeText(context, "请选择结束时间", Toast.LENGTH_SHORT).show();
				} else if (endDateView.getText().toString().trim().compareTo(startDateView.getText().toString().trim()) < 0) {
					Toast.makeText(context, "开始时间不可以大于结束时间", Toast.LENGTH_SHORT).show();
				} else {
					Log.v("TEST", "");
					// A new query resets both paging flags and the page number before clearing the
					// rows, so the first reply is treated as page 1.
					isLoading = false;
					noMoreData = false;
					pageIndex = 1;
					footerView.setVisibility(View.VISIBLE);
					listAdapter.clearItems();
					startLoading();
				}
			}
		});
		settingsView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, TjfyXzActivity.class);
				DateUtil.startActivityForResult((Activity) context, intent, 0);
			}
		});
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			// 滚动的过程中会调用这个方法
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Index just past the last visible row. For example, first 5 plus 8 visible gives
				// 13, which equals a total of 13 when the footer row is on screen.
				lastVisibleIndex = firstVisibleItem + visibleItemCount;
				// Qualified with the outer instance because the parameter of the same name hides
				// the field.
				TifyHomeActivity.this.totalItemCount = totalItemCount;
			}

			// 滚动的状态改变的时候调用
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Loads only once scrolling has stopped with the last row, counting the footer, in
				// view, so a fling past the end triggers one check.
				if (lastVisibleIndex == totalItemCount && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					// 在最后一条，并且是停止滚动的时候
					Log.v("TEST", "setOnScrollListener1=" + isLoading + "isNodate=" + noMoreData);
					// 如果正在加载或者是无更多数据就不做任何处理
					if (!isLoading && !noMoreData) {
						Log.v("TEST", "setOnScrollListener2=" + isLoading + "isNodate=" + noMoreData);
						// The flag is set before startLoading so another idle event at the bottom
						// cannot start a second load. showListResult clears it again.
						isLoading = true;
						footerLayout.setVisibility(View.VISIBLE);
						footerProgress.setVisibility(View.VISIBLE);
						footerText.setText("");
						startLoading();
					}
				}
			}
		});

		// 最后设置页脚消失
		footerProgress.setVisibility(View.GONE);
		footerLayout.setVisibility(View.GONE);
	}

	@Override
	public Object getLoadingProgressData() {
		// Returns the body for the current page, so pageIndex must already hold the page wanted
		// when a load starts.
		return buildRequestData();
	}

	@Override
	public void dealAfterLoadingProgressData() {
		// Hands the finished loader's result to the list logic as a string.
		onDataLoaded((String) dataLoader.getResult());
	}

	// 页面返回结果
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every screen here is launched with request code 0, so returning from settings or any
		// detail screen, whatever the result code, reloads from page 1.
		if (requestCode == 0) {
			// 重新设置页码
			isLoading = false;
			noMoreData = false;
			pageIndex = 1;
			footerView.setVisibility(View.VISIBLE);
			listAdapter.clearItems();
			// 刷新页面数据
			startLoading();
		}
	}

	// ✅ 各元项目点击回调
	@Override
	public void onYjfClick(FybxBean bean) {
		// Each of the eight row callbacks follows this same pattern. It opens its own detail
		// screen with the row's getGzrq and getZdm values and request code 0, so coming back
		// refreshes the list.
		Intent intent = new Intent(context, YjfActivity.class);
		intent.putExtra("", bean.getGzrq());
		intent.putExtra("", bean.getZdm());
		DateUtil.startActivityForResult((Activity) context, intent, 0);
	}

	@Override
	public void onZsfClick(FybxBean bean) {
		Intent intent = new Intent(context, ZsfActivity.class);
		intent.putExtra("", bean.getGzrq());
		intent.putExtra("", bean.getZdm());
		DateUtil.startActivityForResult((Activity) context, intent, 0);
	}

	@Override
	public void onBgypfClick(FybxBean bean) {
		Intent intent = new Intent(context, BgypfActivity.class);
		intent.putExtra("", bean.getGzrq());
		intent.putExtra("", bean.getZdm());
		DateUtil.startActivityForResult((Activity) context, intent, 0);
	}

	@Override
	public void onWyfClick(FybxBean bean) {
		Intent intent = new Intent(context, WyfActivity.class);
		intent.putExtra("", bean.getGzrq());
		intent.putExtra("", bean.getZdm());
		DateUtil.startActivityForResult((Activity) context, intent, 0);
	}

	@Override
	public void onQtfyClick(FybxBean bean) {
		Intent intent = new Intent(context, QtfyActivity.class);
		intent.putExtra("", bean.getGzrq());
		intent.putExtra("", bean.getZdm());
		DateUtil.startActivityForResult((Activity) context, intent, 0);
	}

	@Override
	public void onKwfClick(FybxBean bean) {
		Intent intent = new Intent(context, KwfActivity.class);
		intent.putExtra("", bean.getGzrq());
		intent.putExtra("", bean.getZdm());
		DateUtil.startActivityForResult((Activity) context, intent, 0);
	}

	@Override
	public void onWpfClick(FybxBean bean) {
		Intent intent = new Intent(context, WpfActivity.class);
		intent.putExtra("", bean.getGzrq());
		intent.putExtra("", bean.getZdm());
		DateUtil.startActivityForResult((Activity) context, intent, 0);
	}

	@Override
	public void onJtfClick(FybxBean bean) {
		Intent intent = new Intent(context, JtfActivity.class);
		intent.putExtra("", bean.getGzrq());
		intent.putExtra("", bean.getZdm());
		DateUtil.startActivityForResult((Activity) context, intent, 0);
	}
}
