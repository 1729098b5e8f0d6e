/*
 * Lists a user's transaction records by month, fetched ten per page and appended as the user
 * scrolls to the bottom. Each page goes both to the adapter and to trans, so the first visible row
 * maps back to its month for the floating date and expense summary. That summary hides while
 * scrolling and returns through hideTimer once the list rests. Confirming another month in the
 * trimmed date picker, or pulling to refresh, clears both lists and restarts at page one, while
 * the footer and the loading flag keep one page request in flight.
 */
package com.dorlalia.activity_kb_common.ui.yinlian;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MonthTransInfo;
import com.dorlalia.activity_kb_common.bean.Pospos;
import com.dorlalia.activity_kb_common.bean.ReturnMonthTransInfo;
import com.dorlalia.activity_kb_common.bean.TransInfo;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.yinlian.Widget.VRefreshLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import network.HttpRequest;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.Logger;

import com.dorlalia.activity_kb_common.ui.yinlian.adapter.MonthTransAdapter;

public class JyjlActivity extends ValvotorBtnActivity implements MonthTransAdapter.MonthItemListener {
	//context
	private Context context;
	//components
	private VRefreshLayout refreshLayout;
	private ListView listView;
	private MonthTransAdapter adapter;
	private TextView dateText;
	private TextView expenseText;
	private LinearLayout summaryLayout;
	private ImageView pickerButton;
	private RelativeLayout emptyLayout;

	private DecimalFormat df = new DecimalFormat("######0.00");
	private List<MonthTransInfo> trans = new ArrayList<>();

	/**
	 * Two-second delay with no per-tick work; scrolling that goes idle starts it and touch or
	 * fling cancels it, so the summary is redrawn only after the list rests.
	 */
	private CountDownTimer hideTimer = new CountDownTimer(2000 , 1000) {
		@Override
		public void onTick(long l) {
		}

		@Override
		public void onFinish() {
			updateSummary();
		}
	};

	/*
	日期格式
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	//当前日期和选择日期
	private Integer currentYear;
	/**
	 * Months are 1-12 in these fields; the current pair is set once in onCreate and reloaded by
	 * pull-to-refresh, while the selected pair follows the summary or the picker.
	 */
	private Integer currentMonth;
	private Integer selectedYear;
	private Integer selectedMonth;

	/**
	 * Staging values for the open picker, copied from the selected pair and changed on each wheel
	 * move; they become the selection only when 确认 is pressed.
	 */
	private Integer pickedYear;
	private Integer pickedMonth;
	//注册码
	private String registerNumber;
	//滑动处理
	public int scrollEnd;
	/**
	 * scrollEnd is one past the last visible position and scrollTotal the count including the
	 * footer, so equality means the last row is on screen.
	 */
	public int scrollTotal;
	public View footerView;

	//是否正在加载更多
	public boolean loading = false;
	/**
	 * Advanced only after a page returns rows; queryYear and queryMonth keep the month being paged
	 * so loadMore can pass zeros.
	 */
	private int pageNo = 1;
	private int queryYear = 0;
	private int queryMonth = 0;

	//更新摘要
	private void updateSummary() {
		// The first visible position indexes trans directly. This holds only while trans and the
		// adapter data grow in lockstep; a position past trans (the lists just cleared) is left.
		int position = listView.getFirstVisiblePosition();
		if (position >= trans.size()) {
			return;
		}
		// A missing or empty total shows 0.00; otherwise the format forces two decimals, so "12.5"
		// prints 12.50.
		if (trans.get(position).getNyzje() != null && trans.get(position).getNyzje().length() > 0) {
			expenseText.setText("支出 ¥" + df.format(Double.parseDouble(trans.get(position).getNyzje())));
		} else {
			expenseText.setText("支出 ¥" + "0.00");
		}
		dateText.setText(trans.get(position).getNy());
		// getNy is read as yyyy年MM月: characters 0-3 give the year, and index 5 up to the last
		// character drops 年 and 月, so "07" parses to 7.
		selectedYear = Integer.parseInt(trans.get(position).getNy().substring(0 , 4));
		selectedMonth = Integer.parseInt(trans.get(position).getNy().substring(5 , trans.get(position).getNy().length() - 1));
		summaryLayout.setVisibility(View.VISIBLE);
	}

	// 获取列表数据
	private void loadTransactions(final int year , final int month) {

		emptyLayout.setVisibility(View.GONE);
		String yearMonth = "";

		// A year or month above 1 starts a new query at page 1; zeros, or (1, 1), keep the stored
		// query and current pageNo.
		if (year > 1 || month > 1) {
			queryYear = year;
			queryMonth = month;
			pageNo = 1;
		}

		// Month is zero-padded, so month 3 gives the year followed by 03 and month 11 the year
		// followed by 11.
		if (queryMonth >= 10) {
			yearMonth = "" + queryYear + queryMonth;
		} else {
			yearMonth = queryYear + "" + "0" + queryMonth;
		}

		String url = "";
		String url1 = AppConfig.currentUser.serviceUrl;
		url = url1 + "/wap/wapController.jsp";
		Map<String , String> params = new HashMap<String, String>();
		params.put("action","oriPay");
		params.put("step","getTransactionRecord");
		params.put("userId",registerNumber);
		params.put("pageRecordNum","10");
		params.put("yearMonth",yearMonth);
		params.put("pageNo",pageNo + "");
		// 初始化请求方式
		HttpRequest.HttpMode method = HttpRequest.HttpMode.HTTP_DEFALUT;

		HttpRequest httpRequest = new HttpRequest(context);
		httpRequest.setUrl(url);
		httpRequest.setParams(params);
		httpRequest.setMethod("POST");
		httpRequest.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public boolean validate(String result) {
				return true;
			}
			@Override
			public void callback(String result) {
				Logger.e("TEST","result="+result);
				if (result != null && result.length() > 0) {


					Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create();
					ReturnMonthTransInfo transInfo = gson.fromJson(result, ReturnMonthTransInfo.class);

					// Both lists grow together because updateSummary indexes trans by list
					// position.
					if (transInfo.getResultSet() != null) {
						adapter.addItems(transInfo.getResultSet());
						trans.addAll(transInfo.getResultSet());
					}

					// Only a page with rows advances pageNo, so the empty view appears only when
					// page 1 itself is empty.
					if (transInfo.getResultSet() != null && transInfo.getResultSet().size() > 0) {
						pageNo += 1;
						updateSummary();
					} else {
						ToastUtil.show(context, "暂无更多数据");
						if (pageNo == 1) {
							emptyLayout.setVisibility(View.VISIBLE);
						} else {
							emptyLayout.setVisibility(View.GONE);
						}
					}
					hideLoadingFooter();

				}else {
					hideLoadingFooter();
					if (pageNo == 1){
						emptyLayout.setVisibility(View.VISIBLE);
					}else {
						emptyLayout.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void callbackError(Exception error) {

				// The footer is hidden for any error so paging can resume; only a JSONException
				// shows the toast.
				hideLoadingFooter();

				if (error instanceof JSONException) {
					ToastUtil.show(context, "暂无更多数据");
				}
			}
		});

		httpRequest.request(context, "yinlian", method);
	}
	//日期选择器
	private void showDatePicker() {
		pickedMonth = selectedMonth;
		pickedYear = selectedYear;
		// DatePickerDialog months start at 0, hence selectedMonth - 1; the day is fixed at 1.
		DatePickerDialog dialog = new DatePickerDialog(new ContextThemeWrapper(context , android.R.style.Theme_Holo_Light_Dialog_NoActionBar) , null , selectedYear , selectedMonth - 1 , 1) {
			@Override
			protected void onCreate(final Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);

				// Finds the platform's pickers container and its year and month wheels by android:
				// resource names and refills it with year then month, dropping the day wheel;
				// without the container the default layout stays.
				LinearLayout pickerLayout = (LinearLayout) findViewById(getContext().getResources().getIdentifier("android:id/pickers" , null , null));

				if (pickerLayout != null) {
					final NumberPicker monthPicker = (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/month" , null , null));
					final NumberPicker yearPicker = (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/year" , null , null));
					pickerLayout.removeAllViews();
					if (yearPicker != null) {
						pickerLayout.addView(yearPicker);
					}

					if (monthPicker != null) {
						pickerLayout.addView(monthPicker);
					}
				}

			}

			@Override
			public void onDateChanged(DatePicker datePicker , int year , int month , int day) {
				super.onDateChanged(datePicker , year , month , day);
				pickedMonth = month + 1;
				pickedYear = year;
				setTitle("请选择查询日期");
			}
		};
		dialog.setTitle("请选择查询日期");

		//最晚日期
		Date maxDate = null;
		try {
			// Upper bound is the 28th of the current month, a day every month has; the lower bound
			// is the 1st of that month five years earlier.
			maxDate = sdf.parse(currentYear + "-" + currentMonth + "-" + "28");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long maxTime = maxDate.getTime();
		dialog.getDatePicker().setMaxDate(maxTime);
		//最早日期
		Date minDate = null;
		try {
			String ny = (currentYear - 5) + "-" + currentMonth + "-" + "01";
			minDate = sdf.parse(ny);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long minTime = minDate.getTime();
		dialog.getDatePicker().setMinDate(minTime);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE , "确认" , new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface , int which) {
				Logger.e("Picker" , "Correct behavior!");

				// An unchanged month skips the reload; otherwise both lists clear, the header
				// shows the zero-padded month with no amount, and loadTransactions starts afresh.
				if (!selectedYear.equals(pickedYear) || !selectedMonth.equals(pickedMonth)) {

					selectedYear = pickedYear;
					selectedMonth = pickedMonth;

					pageNo = 1;
					if (!trans.isEmpty()) {
						trans.clear();
					}
					adapter.clearItems();
					expenseText.setText("支出" + " ¥");
					dateText.setText(selectedYear + "年" + (selectedMonth > 9 ? selectedMonth : "0" + selectedMonth) + "月");
					loadTransactions(selectedYear , selectedMonth);
				}


			}
		});

		dialog.setButton(DialogInterface.BUTTON_NEGATIVE , "取消" , new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface , int which) {
				Logger.e("Picker" , "Cancel!");
			}
		});

		dialog.show();

	}

		@Override
	public void onPosposSelected(Pospos pospos) {
		// dpos picks the month group in the adapter and xpos the transaction in that group's jyjl
		// list.
		Logger.d("TEST="+((TransInfo)((MonthTransInfo)adapter.getItems().get(pospos.getDpos())).getJyjl().get(pospos.getXpos())).toString());
		Intent intent = new Intent(context, JyjlXqActivity.class);
		intent.putExtra("Json", new Gson().toJson(((MonthTransInfo) adapter.getItems().get(pospos.getDpos())).getJyjl().get(pospos.getXpos())));
		startActivity(intent);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jyjl);
		//LayoutInflater参数预处理
		LayoutInflater inflater = getLayoutInflater();
		// 头部设置
		tvTitle.setText("交易记录");
		HideRight1AreaBtn();
		HideRightAreaBtn();


		context = this;
		//获取参数
		registerNumber = getIntent().getStringExtra("registerNumber");
		//组件初始化
		listView = (ListView) findViewById(R.id.my_list);
		refreshLayout = (VRefreshLayout) findViewById(R.id.my_VRefreshLayout);
		emptyLayout = (RelativeLayout) findViewById(R.id.layout_404_inner);
		//下拉刷新
		refreshLayout.setOnRefreshListener(new VRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Refresh reloads the current month, not the selected one, and the spinner stops
				// after two seconds whether or not a response arrived.
				hideTimer.cancel();
				summaryLayout.setVisibility(View.GONE);
				adapter.clearItems();
				trans.clear();
				pageNo = 1;
				loadTransactions(currentYear , currentMonth);
				refreshLayout.postDelayed(new Runnable() {
					@Override
					public void run() {
						refreshLayout.stopRefresh();
					}
				} , 2000);
			}
		});
		dateText = (TextView) findViewById(R.id.my_text_rq);
		expenseText = (TextView) findViewById(R.id.my_text_je);
		summaryLayout = (LinearLayout) findViewById(R.id.my_layout_rqje);

		pickerButton = (ImageView) findViewById(R.id.my_image_rl);
		adapter = new MonthTransAdapter(context, this);
		listView.setAdapter(adapter);
		pickerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showDatePicker();
			}
		});

		footerView = inflater.inflate(R.layout.item_loding , null);
		footerView.setVisibility(View.GONE);
		// Not selectable, so the loading row ignores clicks; hideLoadingFooter removes it, so the
		// scroll handler re-adds it before each load.
		listView.addFooterView(footerView , null , false);

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView , int scrollState) {
				Logger.d("scrollState");
				switch (scrollState) {
					case SCROLL_STATE_IDLE:
						Logger.d("3");

						hideTimer.start();

						// Loads the next page only when the last position is visible and nothing
						// is in flight; setting loading first blocks repeated idle events.
						if (scrollEnd == scrollTotal && !loading) {

							loading = true;

							if (listView.getFooterViewsCount() == 0) {
								listView.addFooterView(footerView , null , false);
							}
							footerView.setVisibility(View.VISIBLE);

							loadMore();

						}

						break;

					case SCROLL_STATE_FLING:
						Logger.d("2");
						hideTimer.cancel();
						summaryLayout.setVisibility(View.GONE);
						break;

					case SCROLL_STATE_TOUCH_SCROLL:
						Logger.d("1");
						hideTimer.cancel();
						summaryLayout.setVisibility(View.GONE);
						break;
				}
			}

			@Override
			public void onScroll(AbsListView absListView , int first , int visible, int total) {
				scrollEnd = first + visible;
				scrollTotal = total;
			}

		});

		//获取当前日期
		Calendar c = Calendar.getInstance();
		currentMonth = c.get(Calendar.MONTH) + 1;
		currentYear = c.get(Calendar.YEAR);
		selectedMonth = currentMonth;
		selectedYear = currentYear;


		summaryLayout.setVisibility(View.GONE);
		loadTransactions(selectedYear , selectedMonth);
	}

	public void hideLoadingFooter() {
		footerView.setVisibility(View.GONE);
		loading = false;
		listView.removeFooterView(footerView);
	}

	public void loadMore() {
		// Zeros keep the stored month and pageNo, fetching the page after the last one that
		// returned rows.
		loadTransactions(0,0);
	}

}
