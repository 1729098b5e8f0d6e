/*
 * Shows an exam timetable. loadList fetches the current term and its exam rounds into a spinner,
 * and picking a round makes loadDetail fetch that round's exams. classifyKsap parses each exam's
 * time text and marks it as finished, running or pending, with a countdown for pending ones. It
 * orders them running first, then pending by earliest start, then finished by latest start. The
 * raw array is kept in ksapArray, and refreshTask reclassifies it every minute so statuses and
 * countdowns follow the clock. A toolbar popup opens KsapTxsjActivity to choose a reminder, which
 * comes back through onActivityResult.
 */
package com.dorlalia.activity_kb_common.ui.activity.ksap;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KsapItem;
import com.dorlalia.activity_kb_common.bean.KsapLcItem;
import com.dorlalia.activity_kb_common.bean.TxsjStor;
import com.dorlalia.activity_kb_common.ui.activity.stfk.view.NoDataPage;

import com.dorlalia.activity_kb_common.ui.activity.ksap.adapter.KsapItemAdapter;
import com.dorlalia.activity_kb_common.ui.activity.ksap.adapter.KsapLcItemAdapter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.ColorUtil;
import config.DrawableUtil;
import network.HttpRequest;
import popup.ActionPopupWindow;
import storage.LocalStore;

public class KsapActivity extends ValvotorBtnActivity
{

	/**
	 * 考试安排Activity
	 */
	private Context context;
	private TextView xnxqView;
	/**
	 * Term code taken from the first term in the list response and sent with every detail request.
	 */
	private String xnxqCode;
	private Spinner lcSpinner;
	private KsapLcItemAdapter lcAdapter;
	/**
	 * Spinner rows. Index 0 is a placeholder with an empty code, so a spinner position is also an
	 * index into this list.
	 */
	private ArrayList<KsapLcItem> lcItems;
	/**
	 * Shared by loadDetail and refreshTask. Each rebuild clears and refills this same list, which
	 * is then handed to the adapter.
	 */
	private ArrayList<KsapItem> ksapItems = new ArrayList<KsapItem>();
	private String selectedLcCode;
	private ListView listView;
	private KsapItemAdapter itemAdapter;
	/**
	 * Exam objects of the selected round as last fetched. classifyKsap writes startTime, isover,
	 * day, hour and minu into these same objects. refreshTask replaces this array with the
	 * classified result, which leaves out any entry whose time could not be parsed.
	 */
	private JSONArray ksapArray;
	
	/**
	 * Holds a NoDataPage while showNoData is in effect; every spinner selection hides it again.
	 */
	private LinearLayout noDataContainer;

	private View menuView;
	/**
	 * Built once in onCreate. The window is dimmed to 0.8 alpha while it shows, and set back to
	 * 1.0 when it is dismissed or an item is picked.
	 */
	private ActionPopupWindow menuPopup;
	// 日期格式化
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	
	
	//定时器
	private Handler handler=new Handler();
	//定时任务
	Runnable refreshTask=new Runnable() {
		@Override
		public void run() {
			// Reclassifies the stored array against the current time, so a started exam moves to
			// the top and countdowns shrink. The list items are then rebuilt the same way
			// loadDetail builds them.
			ksapArray = classifyKsap(ksapArray);
			ksapItems.clear();
			for (int i = 0; i < ksapArray.length(); i++) {
				try {
					ksapItems.add(new KsapItem(
							ksapArray.getJSONObject(i).getString("kcmc"), ksapArray.getJSONObject(i).getString("khfs"),
							ksapArray.getJSONObject(i).getString("ksdd"), ksapArray.getJSONObject(i).getString("kssj"),
							ksapArray.getJSONObject(i).getString("lb"), ksapArray.getJSONObject(i).getString("xf"),
							ksapArray.getJSONObject(i).getString("zwh"), ksapArray.getJSONObject(i).getString("isover"),
							ksapArray.getJSONObject(i).getString("day"), ksapArray.getJSONObject(i).getString("hour"),
							ksapArray.getJSONObject(i).getString("minu")));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			itemAdapter.setItems(ksapItems);
			listView.setAdapter(itemAdapter);
			// Re-posts itself, so once started it repeats every 60 000 ms until removeCallbacks is
			// called.
			handler.postDelayed(this, 60*1000);
		}
	};

	/**
	 * 拼接JSONArray对象
	 * 
	 * @param dest 最终的JSONArray
	 * @param src 需要合并的JSONArray
	 * @return
	 */
	private JSONArray appendArray(JSONArray dest, JSONArray src) {
		// Appends src's objects to dest in order and returns dest itself, so calls can be chained
		// into one array. An element that is not a JSON object is skipped.
		for (int i = 0; i < src.length(); i++) {
			try {
				dest.put(src.getJSONObject(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return dest;
	}

	/**
	 * 获取两个日期相差的天数
	 * 
	 * @param earlier 较小的那个日期
	 * @param current 较大的那个日期
	 * @return 相差天数
	 */
	public static int daysBetween(Date earlier, Date current) {
		// Counts calendar-day boundaries, not 24-hour spans. Times of day are ignored, so 23:59 to
		// 00:01 the next day gives 1.
		Calendar cal = Calendar.getInstance();
		cal.setTime(earlier);
		Calendar con = Calendar.getInstance();
		con.setTime(current);
		int time1 = cal.get(Calendar.DAY_OF_YEAR);
		int time2 = con.get(Calendar.DAY_OF_YEAR);
		int Year = cal.get(Calendar.YEAR);
		int Year2 = con.get(Calendar.YEAR);
		// Across years, adds the length of each year from earlier's year up to current's year,
		// then corrects by the day-of-year difference. From day 365 of a 365-day year to day 2 of
		// the next year this gives 365 + (2 − 365) = 2. No absolute value is taken here, so
		// earlier must be the older date.
		if (Year != Year2) { //不同年
			int timeDistance = 0;
			for (int i = Year; i < Year2; i++) {
				if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
					timeDistance += 366;
				} else {
					timeDistance += 365;
				}
			}
			return timeDistance + (time2 - time1);
		} else {
			// Within one year the argument order does not matter.
			return Math.abs(time2 - time1);
		}
	}

	/**
	 * 显示无数据布局
	 */
	private void showNoData() {
		// Swaps the list for a new NoDataPage. Removing the old children first keeps repeated
		// calls from stacking pages.
		listView.setVisibility(View.GONE);
		noDataContainer.setVisibility(View.VISIBLE);// 显示提示布局
		noDataContainer.removeAllViews();
		NoDataPage view = new NoDataPage(context);
		view.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		noDataContainer.addView(view);
	}

	/**
	 * 判断两个日期是否为同一天
	 * 
	 * @param time1
	 * @param time2
	 * @return
	 */
	public static boolean isSameDay(Date time1, Date time2) {
		// Compares year, month and day of month in the default calendar and time zone, ignoring
		// the time of day.
		Calendar cal = Calendar.getInstance();
		cal.setTime(time1);
		Calendar con = Calendar.getInstance();
		con.setTime(time2);
		return cal.get(Calendar.YEAR) == con.get(Calendar.YEAR)
				&& cal.get(Calendar.MONTH) == con.get(Calendar.MONTH)
				&& cal.get(Calendar.DAY_OF_MONTH) == con.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 给JSONArray中的对象排序
	 * 
	 * @param array 传入的JSONArray
	 * @param asc true升序,false降序
	 * @return ASC: Object1 < Object2 < ... Object_n
	 * @return DESC: Object1 > Object2 > ... Object_n
	 */
	private JSONArray sortByStartTime(JSONArray array, boolean asc) {
		// Bubble sort in place on the startTime text that classifyKsap writes, parsed with
		// dateFormat; the same array is returned. A pair is swapped only when strictly out of
		// order, so equal start times keep their order. A pair that fails to read or parse is left
		// as it is.
		JSONObject tmpObject = new JSONObject();
		int size = array.length();
		for (int i = 0; i < size - 1; i++) {
			for (int j = 0; j < size - 1 - i; j++) {
				if (asc) {
					try {
						if (dateFormat.parse(array.getJSONObject(j).getString("startTime")).getTime()
								> dateFormat.parse(array.getJSONObject(j + 1).getString("startTime")).getTime()) {
							tmpObject = array.getJSONObject(j);
							array.put(j, array.getJSONObject(j + 1));
							array.put(j + 1, tmpObject);
						}
					} catch (ParseException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					try {
						if (dateFormat.parse(array.getJSONObject(j).getString("startTime")).getTime()
								< dateFormat.parse(array.getJSONObject(j + 1).getString("startTime")).getTime()) {
							tmpObject = array.getJSONObject(j);
							array.put(j, array.getJSONObject(j + 1));
							array.put(j + 1, tmpObject);
						}
					} catch (ParseException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return array;
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the reminder picker opened from the popup menu. It replies with result
		// code 2 and the choice in the value extra, which is kept both in TxsjStor and in
		// LocalStore.
		switch (requestCode){
			case 1:
				if (resultCode == 2) {
					TxsjStor.TXXS = data.getStringExtra("value");
					LocalStore ls = new LocalStore(context);
					ls.setTxxs(data.getStringExtra("value"));
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ksap);
		tvTitle.setText("考试安排");

		context = this;

		itemAdapter = new KsapItemAdapter(context);
		listView = (ListView) this.findViewById(R.id.ksap_list);

		HideRight1AreaBtn();

		// 无数据的提示布局
		noDataContainer = (LinearLayout) findViewById(R.id.ksap_nodata);



		// The menu is measured once here with no bounds, so its width is known for placing the
		// popup before it is first shown.
		menuView = getLayoutInflater().inflate(R.layout.toolbar_menu_ksap, null);
		menuView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		menuPopup = new ActionPopupWindow((ViewGroup) menuView);
		menuPopup.setNormalColor(ColorUtil.getColor(context, R.color.generay_popmenu_bg));
		menuPopup.setPressColor(ColorUtil.getColor(context, R.color.generay_popmenu_bg));
		menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1.0f;
				getWindow().setAttributes(lp);
			}
		});

		menuPopup.setMenuListener(new ActionPopupWindow.MenuItemListener() {
			@Override
			public void onMenuItemSelected(View v) {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1.0f;
				getWindow().setAttributes(lp);
				Intent txsj = new Intent();
				Bundle bundle = new Bundle();
				// Sends the current reminder choice, with an empty value sent as -1. Request code
				// 1 must match the case in onActivityResult.
				bundle.putString("checkedVal", TxsjStor.TXXS.equals("") ? "-1": TxsjStor.TXXS);
				txsj.putExtras(bundle);
				txsj.setClass(KsapActivity.this, KsapTxsjActivity.class);
				KsapActivity.this.startActivityForResult(txsj, 1);
			}
		});

		imgRight.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.wdkb_menu));
		imgRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				float menuWidth = menuView.getMeasuredWidth();
				String usertype = AppConfig.currentUser.usertype;
				if (usertype==null||usertype.equals("NST")){
					Toast.makeText(context,R.string.xsbdwwc,Toast.LENGTH_SHORT).show();
				}else{
					if (menuPopup.isShowing()){
						WindowManager.LayoutParams lp = getWindow().getAttributes();
						lp.alpha = 1.0f;
						getWindow().setAttributes(lp);
						menuPopup.dismiss();
					}else{
						WindowManager.LayoutParams lp = getWindow().getAttributes();
						lp.alpha = 0.8f;
						getWindow().setAttributes(lp);
						// The x offset is the icon width minus the menu width, which moves the
						// popup left by however much wider the menu is. For example, a 48-pixel
						// icon and a 200-pixel menu give −152.
						menuPopup.showBelowAnchor(imgRight, (int) (imgRight.getWidth() - 0f - menuWidth), 0);
					}
				}

			}
		});

		// Only the term and round list is loaded here; exam details wait until a round is
		// selected.
		loadList();
	}

	@Override
	protected void onDestroy() {
		// Removes the queued one-minute refresh so it does not keep running after the activity is
		// destroyed.
		handler.removeCallbacks(refreshTask);
		super.onDestroy();
	}

	/**
	 * 加载列表数据
	 * @param xnxq 当前学年学期
	 * @param kslc 当前考试轮次代码
	 */
	protected void loadDetail(final String xnxq, final String kslc)
	{
		// Requests one term's exams for one round from the user's service URL. The shared items
		// list is cleared before sending, so old entries are not mixed with the new ones.
		String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("action", "oriKsap");
		params.put("step", "detail");
		params.put("xnxq",xnxq);
		params.put("kslc", kslc);
		ksapItems.clear();

		HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest request = new HttpRequest(context);
		request.setUrl(url);
		request.setParams(params);
		request.setMethod("GET");
		request.setCallback(new HttpRequest.ResponseCallback()
		{
			@Override
			public void callback(String result)
			{
				try
				{
					JSONObject obj = new JSONObject(result);
					JSONArray detail = obj.getJSONArray("ksap");
					// An empty result shows the no-data page, but the code still goes on to set an
					// empty adapter and start the refresh timer.
					if (detail.length()==0){
						showNoData();
					}
					// The raw array is stored before classification so refreshTask can classify it
					// again later. Classification changes these same objects in place.
					ksapArray = detail;
					detail = classifyKsap(detail);
					for (int i = 0; i < detail.length(); i++)
					{
						try {
						ksapItems.add(new KsapItem(
								detail.getJSONObject(i).getString("kcmc"),
								detail.getJSONObject(i).getString("khfs"),
								detail.getJSONObject(i).getString("ksdd"),
								detail.getJSONObject(i).getString("kssj"),
								detail.getJSONObject(i).getString("lb"),
								detail.getJSONObject(i).getString("xf"),
								detail.getJSONObject(i).getString("zwh"),
								detail.getJSONObject(i).getString("isover"),
								detail.getJSONObject(i).getString("day"),
								detail.getJSONObject(i).getString("hour"),
								detail.getJSONObject(i).getString("minu")
						));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					itemAdapter.setItems(ksapItems);
					listView.setAdapter(itemAdapter);

					//定时更新页面，先移除已排队的任务，避免重复刷新
					handler.removeCallbacks(refreshTask);
					handler.postDelayed(refreshTask, 60*1000);

				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}

			}

			@Override
			public void callbackError(Exception e)
			{
				// Any request failure replaces the list with the no-data page.
				showNoData();
			}

			@Override
			public boolean validate(String result)
			{
				return false;
			}
		});
		request.execute(context, "ksapData", mode);
	}

	/**
	 * 加载选择框数据
	 */
	protected void loadList()
	{
		// Requests the term and its exam rounds and sets up the spinner. The views are looked up
		// inside the callback, so xnxqView and lcSpinner stay null until a response arrives.
		String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("action", "oriKsap");
		params.put("step", "list");

		HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest request = new HttpRequest(context);
		request.setUrl(url);
		request.setParams(params);
		request.setMethod("GET");
		request.setCallback(new HttpRequest.ResponseCallback()
		{
			@Override
			public void callback(String result)
			{
				try
				{
					xnxqView = (TextView) findViewById(R.id.ksap_xnxq);
					lcSpinner = (Spinner) findViewById(R.id.ksap_lc);
					JSONObject obj = new JSONObject(result);

					JSONArray xnxq = obj.getJSONArray("xnxq");
					// Only the first term in the response is used. If the array is empty, an
					// exception is thrown and caught below, and the spinner is left unset.
					JSONObject xnxqObj = xnxq.getJSONObject(0);
					xnxqView.setText(xnxqObj.getString("mc"));
					xnxqCode = xnxqObj.getString("dm");
					JSONArray lc = xnxqObj.getJSONArray("kslc");

					lcAdapter = new KsapLcItemAdapter(context);
					lcItems = new ArrayList<>();
					// The placeholder at position 0 lets the spinner start with no round chosen.
					lcItems.add(new KsapLcItem("", "请选择考试轮次"));
					for (int i = 0; i < lc.length(); i++)
					{
						lcItems.add(new KsapLcItem(
								lc.getJSONObject(i).getString("lcdm"),
								lc.getJSONObject(i).getString("lcmc")));
					}

					lcAdapter.setItems(lcItems);
					lcSpinner.setAdapter(lcAdapter);

					lcSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
							// Every selection first shows the list again in place of the no-data
							// page.
							listView.setVisibility(View.VISIBLE);
							noDataContainer.setVisibility(View.GONE);
							if (position == 0)
							{
								// 停止定时刷新，避免旧轮次数据重新出现
								handler.removeCallbacks(refreshTask);
								// Clears the shared items list and rebinds it, so the previous
								// round's exams disappear.
								ksapItems.clear();
								itemAdapter.setItems(ksapItems);
								listView.setAdapter(itemAdapter);
							}
							else
							{
								// The lcItems index equals the spinner position because the
								// placeholder is at index 0 in both.
								selectedLcCode = lcItems.get(position).getLcdm();
								loadDetail(xnxqCode, selectedLcCode);
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent)
						{

						}
					});
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}

			}

			@Override
			public void callbackError(Exception e)
			{
				// A JSONException is reported as no data; any other error is reported as a network
				// problem.
				if (e instanceof JSONException){
					Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public boolean validate(String result)
			{
				return false;
			}
		});
		request.execute(context, "ksap", mode);
	}

	/**
	 * 区分正考、待考和已考的科目
	 * @param detail
	 * @return JSONArray
	 */
	protected JSONArray classifyKsap(JSONArray detail){
		Date nowTime = new Date();
		JSONArray classified = new JSONArray();
		JSONArray pending = new JSONArray();
		JSONArray over = new JSONArray();
		JSONArray exam = new JSONArray();
		for (int i= 0; i < detail.length(); i++) {
			try {
				JSONObject obj = detail.getJSONObject(i);
				// kssj is expected as a date, a note in parentheses, then a time range such as
				// 09:00-11:00. The greedy regex removes everything from the first ( to the last ).
				// The date and each end of the range are then joined into dateFormat's pattern.
				String[] subject = obj.getString("kssj").split("\\(.*\\)");
				String[] startEnd = subject[1].split("-");
				String startTime = subject[0] + " " + startEnd[0];
				String endTime = subject[0] + " " + startEnd[1];
				Date start = dateFormat.parse(startTime);
				Date end = dateFormat.parse(endTime);
				// startTime is stored for sortByStartTime. day, hour and minu default to 0 so
				// finished and running exams still have every field that KsapItem reads.
				obj.put("startTime", startTime);
				obj.put("day", 0);
				obj.put("hour", 0);
				obj.put("minu", 0);
				// An exam that ended before now counts as finished. The running case includes the
				// exact start and end instants.
				if (end.getTime() < nowTime.getTime()) {
					//over
					obj.put("isover", "1");		//1:已考
					over.put(obj);
				} else
					if (end.getTime() >= nowTime.getTime() && start.getTime() <= nowTime.getTime()) {
						//exam
						obj.put("isover","2");	//2:正考
						exam.put(obj);
					} else {
						//pending
						int days = 0;
						int hours = 0;
						int mins = 0;
						obj.put("isover","0");		//0:待考
						// On the same calendar day the gap is split into hours and minutes. A
						// start at 15:30 seen at 13:10 gives 2 h 20 min, so hour 2 and minu 20. On
						// a later day only days is set, through daysBetween, and hour and minu
						// stay 0.
						long offset = Math.abs(start.getTime() - nowTime.getTime());
						if (isSameDay(start, nowTime)) {
							hours = (int)((offset % (24 * 3600 * 1000)) / (3600 * 1000));
							mins = (int)((offset % (24 * 3600 * 1000)) % (3600 * 1000) / (1000 * 60));
						} else {
							days = daysBetween(nowTime, start);
						}
						obj.put("day",days);
						obj.put("hour",hours);
						obj.put("minu",mins);
						pending.put(obj);
					}
			} catch (Exception e) {
				// Any parse or lookup failure leaves that exam out of all three groups, so it is
				// missing from the returned array.
				e.printStackTrace();
			}
		}
		// Pending exams are ordered soonest first and finished ones most recent first.
		pending = sortByStartTime(pending, true);
		over = sortByStartTime(over, false);
		classified = appendArray(classified, exam); 	//1.正在考放在最前
		classified = appendArray(classified, pending);	//2.未考
		classified = appendArray(classified, over);	//3.已考放在最后
		return classified;
	}
}
