/*
 * Lets the user set a start time and a length for each numbered lesson of the day, then stores the
 * result on a server and in LocalStore. onCreate reads the lesson count and dqxq from the Intent,
 * copies the per-segment lesson counts from WeekCourseFragment, wires the views and ends with
 * loadLessons, which builds one MyTime per lesson, overlays stored times and hands the list to
 * TimeListAdapter. Tapping a row goes through onItemClick to showPicker, and the three pickers
 * feed selectedHour, selectedMinute and selectedDurationIndex, which updateEndTime turns into
 * start and end text until the confirm button writes them back to the row. Two buttons reload
 * times from the server and one clears them, while the save icon runs validateAndSave, which
 * checks that every lesson is set and that none overlap before saveTimes posts the list.
 */
package com.dorlalia.activity_kb_common.ui.activity.frame;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MyTime;
import com.dorlalia.activity_kb_common.bean.MyTimeYs;
import com.dorlalia.activity_kb_common.bean.Pickers;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.view.PickerScrollView;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import storage.LocalStore;

import adapters.TimeListAdapter;

import config.AppConfig;
import config.DebugLog;
import config.DrawableUtil;
import config.Logger;
import config.ParamEncoder;

public class TimeSetActivity extends ValvotorBtnActivity implements
		TimeListAdapter.OnItemClickListener {
	private TextView timeText;
	private TextView endTimeText;
	private TextView pickerTitleText;
	private TextView clearTimeText;
	private TextView obtainTimeLayout;
	private TextView importTimeLayout;
	private PickerScrollView hourPicker;
	private Button pickerYesButton;
	private PickerScrollView minutePicker;
	private Button minuteYesButton;
	private PickerScrollView durationPicker;
	private RelativeLayout pickerLayout;
	private LinearLayout pickerPanel;
	private Context context;
	private TimeListAdapter adapter;
	private RecyclerView recyclerView;
	private List<Pickers> hourItems;
	private List<Pickers> minuteItems;
	private List<Pickers> durationItems;
	private ArrayList<String> hourLabels;
	private ArrayList<String> minuteLabels;
	private ArrayList<String> durationLabels;
	/**
	 * Current picker state, kept between picker callbacks; selectedDurationIndex is a 0-based
	 * index into the 5-minute length steps, so index n means (n + 1) * 5 minutes.
	 */
	private Integer selectedHour = 0;
	private Integer selectedMinute = 0;
	private Integer selectedDurationIndex = 0;
	private MyTime currentTime;
	private MyTime previousTime;
	private ArrayList<MyTime> savedTimes;
	/**
	 * Row being edited, set by onItemClick before showPicker and read by the confirm button when
	 * it writes the chosen time back.
	 */
	private int selectedPosition = 0;
	/**
	 * Lesson count as a decimal string from the Intent; it stays "0" unless the extra is
	 * non-blank, and it is parsed with Integer.parseInt wherever it is used.
	 */
	private String nub = "0";
	/**
	 * Only the value "1" shows the save icon and lets loadLessons overlay the times kept in
	 * courseTimeStore.
	 */
	private String dqxq = "0";
	private ArrayList<MyTime> mMytimes;
	/**
	 * Created in loadLessons, so the clear button and the server callbacks that write to it depend
	 * on onCreate having run loadLessons first.
	 */
	private LocalStore courseTimeStore;
	/**
	 * When false, validateAndSave skips refreshing mMytimes from the adapter and skips its checks;
	 * the clear button sets it false, while the picker confirm and both server loads set it back
	 * to true.
	 */
	private Boolean flag = true;

	/**
	 * Lesson counts per day segment, copied from WeekCourseFragment in onCreate: mxxqxs early,
	 * rsxxqxs noon, xxqxs afternoon, zxxqxs dusk, bxxqxs morning, wsxxqxs night.
	 */
	private int mxxqxs = 0;
	private int rsxxqxs = 0;
	private int xxqxs = 0;
	private int zxxqxs = 0;
	private int bxxqxs = 0;
	private int wsxxqxs = 0;

	/**
	 * 显示时间拾取框
	 *
	 * @param position
	 */
	private void showPicker(int position) {
		// Rows are 0-based and the title is 1-based, so position 0 is titled as lesson 1.
		pickerTitleText.setText("　设置第" + (position + 1) + "节课时间");
		currentTime = adapter.getTimes().get(position);
		if (position > 0) {
			previousTime = adapter.getTimes().get(position - 1);
		} else {
			// For the first row a blank MyTime stands in for the previous lesson, so the default
			// start below falls back to 08:00.
			previousTime = new MyTime("", "", "");
		}

		// 初始化时长
		if (currentTime.getShichang().equals("")) {
			// An unset length defaults to index 8, which is 45 minutes.
			selectedDurationIndex = 8;
		} else {
			int duration = Integer.parseInt(currentTime.getShichang());
			// Lengths are multiples of 5 starting at 5, so "45" gives 45 / 5 - 1 = 8.
			int durationValue = (duration / 5) - 1;// 在时长的数据里面找到下标
			selectedDurationIndex = durationValue;
		}

		// 初始化时间
		if (currentTime.getTime().equals("")) {
			if (previousTime.getTime().equals("")) {
				selectedHour = 8;
				selectedMinute = 0;
			} else {
				String previousTimeText = previousTime.getTime();
				String[] tmpTimes = previousTimeText.split(":");
				// An unset start defaults to 10 minutes after the previous lesson ends; for a
				// previous lesson at 08:00 lasting 45, (0 + 10 + 45) gives hour 8 + 55 / 60 = 8
				// and minute 55 % 60 = 55, so 08:55.
				selectedHour = Integer.parseInt(tmpTimes[0])
						+ (Integer.parseInt(tmpTimes[1]) + 10 + Integer
								.parseInt(previousTime.getShichang())) / 60;
				selectedMinute = (Integer.parseInt(tmpTimes[1]) + 10 + Integer
						.parseInt(previousTime.getShichang())) % 60;
			}
		} else {
			String currentTimeText = currentTime.getTime();
			String[] tmpTimes = currentTimeText.split(":");
			// An existing start in "HH:mm" form is split and parsed directly into hour and minute.
			selectedHour = Integer.parseInt(tmpTimes[0]);
			selectedMinute = Integer.parseInt(tmpTimes[1]);
		}
		// 初始化内容
		hourItems = new ArrayList<Pickers>();
		minuteItems = new ArrayList<Pickers>();
		durationItems = new ArrayList<Pickers>();

		// 初始化小时的数据
		hourLabels = new ArrayList<String>();
		// Hour labels run from 00 to 23, zero-padded to two digits; each Pickers also gets its
		// list index as a string.
		for (int i = 0; i < 24; i++) {
			String item;
			if (i < 10) {
				item = "0" + i;
			} else {
				item = "" + i;
			}
			hourLabels.add(item);
		}

		for (int i = 0; i < hourLabels.size(); i++) {
			hourItems.add(new Pickers(hourLabels.get(i), i + ""));
		}

		// 初始化分钟的数据
		minuteLabels = new ArrayList<String>();
		// Minute labels run from 00 to 59, built the same way as the hours.
		for (int i = 0; i < 60; i++) {
			String item;
			if (i < 10) {
				item = "0" + i;
			} else {
				item = "" + i;
			}
			minuteLabels.add(item);
		}

		for (int i = 0; i < minuteLabels.size(); i++) {
			minuteItems.add(new Pickers(minuteLabels.get(i), i + ""));
		}
		// 初始化时长的数据
		durationLabels = new ArrayList<String>();
		// 36 length labels from 05 to 180 in steps of 5; the Pickers index i stands for (i + 1) *
		// 5 minutes, which matches the index arithmetic in showPicker and updateEndTime.
		for (int i = 1; i < 37; i++) {
			int duration = i * 5;
			String item;
			if (duration < 10) {
				item = "0" + duration;
			} else {
				item = duration + "";
			}
			durationLabels.add(item);
		}

		for (int i = 0; i < durationLabels.size(); i++) {
			durationItems.add(new Pickers(durationLabels.get(i), i + ""));
		}
		// Each list is set before its selection, so the picker is positioned on the value computed
		// above.
		hourPicker.setData(hourItems);
		hourPicker.setSelected(selectedHour);
		minutePicker.setData(minuteItems);
		minutePicker.setSelected(selectedMinute);
		durationPicker.setData(durationItems);
		durationPicker.setSelected(selectedDurationIndex);

		pickerLayout.setVisibility(View.VISIBLE);
		// Fills the start and end text right away, because the picker listeners only fire when the
		// user scrolls.
		updateEndTime();
	}

	/**
	 * Shows a modal dialog with one confirm button that only closes it; setCancelable(false) stops
	 * back or outside taps from dismissing it.
	 */
	private void showMessageDialog(String message) {
		CustomDialog cd = new CustomDialog.Builder(context)
				.setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				}).create();
		cd.setCancelable(false);
		cd.show();
	}



	/**
	 * 更新开始时间和结束时间
	 */
	private void updateEndTime() {
		// Start text is zero-padded by hand, so hour 8 and minute 5 show as "08:05".
		timeText.setText((selectedHour > 9 ? selectedHour : ("0" + selectedHour))
				+ ":"
				+ (selectedMinute > 9 ? selectedMinute : ("0" + selectedMinute)));

		// End in minutes of the day; for 08:55 and index 8, 8 * 60 + 45 + 55 = 580, which shows as
		// 09:40.
		Integer endtime = selectedHour * 60 + (selectedDurationIndex + 1) * 5
				+ selectedMinute;
		endTimeText.setText((endtime / 60 > 9 ? (endtime / 60)
				: ("0" + endtime / 60))
				+ ":"
				+ (endtime % 60 > 9 ? (endtime % 60) : ("0" + endtime % 60)));
		// Any end at or past 1439 minutes is capped to "23:59" rather than wrapping past midnight.
		if (endtime >= (23 * 60 + 59)) {
			endTimeText.setText("23:59");
		}
	}

	/**
	 * Gives each row a display name by the day segment it falls in, but only when the early, noon,
	 * dusk and night counts are not all zero and WeekCourseFragment.sectionFlag is neither "1" nor
	 * empty.
	 */
	private void assignLessonNames() {
		if ((mxxqxs + rsxxqxs + zxxqxs + wsxxqxs) != 0
				&& !WeekCourseFragment.sectionFlag.equals("1")
				&& !WeekCourseFragment.sectionFlag.equals("")) {
			for (int i = 0; i < mMytimes.size(); i++) {
				// Indices are compared against running sums of the segment counts; with mxxqxs = 1
				// and bxxqxs = 4, index 0 is named 早上1节 and indices 1 to 4 are named 第1节 to 第4节.
				if (i < mxxqxs) {
					mMytimes.get(i).setMs("早上" + (i + 1) + "节");
				} else if (i < mxxqxs
						+ WeekCourseFragment.morningClassCount) {
					mMytimes.get(i).setMs("第" + (i + 1 - mxxqxs) + "节");
				} else if (i < mxxqxs + bxxqxs + rsxxqxs) {
					// Continuing that example with rsxxqxs = 1, index 5 is named 中午 + (5 + 1 - 1 -
					// 4) = 1 节.
					mMytimes.get(i).setMs("中午" + (i + 1 - mxxqxs - bxxqxs) + "节");
				} else if (i < mxxqxs + bxxqxs + rsxxqxs + xxqxs) {
					mMytimes.get(i)
							.setMs("第" + (i + 1 - mxxqxs - rsxxqxs) + "节");
				} else if (i < mxxqxs + bxxqxs + rsxxqxs + xxqxs
						+ zxxqxs) {
					mMytimes.get(i)
							.setMs("傍晚" + (i + 1 - mxxqxs - bxxqxs - rsxxqxs - xxqxs) + "节");
				} else if (i < mxxqxs + bxxqxs + rsxxqxs + xxqxs
						+ zxxqxs + wsxxqxs) {
					mMytimes.get(i)
							.setMs(
									"晚上" + (i + 1 - mxxqxs - bxxqxs - rsxxqxs - xxqxs - zxxqxs)
											+ "节");
				} else {
					// Rows past every segment sum fall into this last branch and get a plain 第n节
					// name.
					mMytimes.get(i)
							.setMs("第" + (i + 1 - mxxqxs - rsxxqxs - wsxxqxs - zxxqxs) + "节");
				}
			}
		}
	}

	/**
	 * Builds the row list for count lessons, then fills in stored times; mMytimes is only appended
	 * to here, so it starts from the empty list created in onCreate.
	 */
	private void loadLessons(String count) {
		courseTimeStore = new LocalStore(this);

		if (count == null | count.equals("")) {
			mMytimes.clear();
		} else {
			// Each placeholder has an empty time and length and the label 第i节, so validation fails
			// until every row has been set.
			for (int i = 1; i <= Integer.parseInt(count); i++) {
				mMytimes.add(new MyTime("", "", "第" + i + "节"));
			}
		}
		// Stored data is used only when dqxq is "1" and the stored string is longer than 5
		// characters, so an empty or near-empty value is ignored.
		if (dqxq.equals("1") && courseTimeStore.getCourseTimes() != null && courseTimeStore.getCourseTimes().length() > 5) {
			String data = courseTimeStore.getCourseTimes();
			savedTimes = new ArrayList<MyTime>();
			JsonParser parser = new JsonParser();
			JsonArray asJsonArray = parser.parse(data).getAsJsonArray();
			// Parses the stored JSON array into MyTime objects with the GsonTypeAdapterFactory
			// from this app registered.
			Gson gson = new GsonBuilder().registerTypeAdapterFactory(
					new GsonTypeAdapterFactory<>()).create();
			for (JsonElement json : asJsonArray) {
				MyTime planeticket = gson.fromJson(json, MyTime.class);
				savedTimes.add(planeticket);
			}
			// Values are copied by position, and only for indexes the stored list actually has, so
			// a shorter stored list leaves the later rows blank.
			for (int i = 0; i < Integer.parseInt(count); i++) {
				if (savedTimes.size() > i) {
					mMytimes.get(i).setShichang(savedTimes.get(i).getShichang());
					mMytimes.get(i).setTime(savedTimes.get(i).getTime());
				}
			}
		}
		assignLessonNames();
		// Names are assigned before the list goes to the adapter, so the first render already
		// shows them.
		adapter.setTimes(mMytimes);
	}


	/**
	 * Asks the server for times with action jwsj and step gettime, then merges the answer into the
	 * rows exactly as fetchSavedTimes does.
	 */
	private void importSchoolTimes() {
		Gson gson = new Gson();
		String loadUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		// 请求参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", "jwsj");
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("step", "gettime");
		HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest conn = new HttpRequest(context);
		conn.setUrl(loadUrl);
		// 请求参数
		conn.setParams(params);
		conn.setRequestMethod("POST");
		conn.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public void callback(final String result) {
				// Any parse failure, including a missing flag, msg or sksj key that makes
				// getString throw, is caught and only printed, so the rows stay as they were.
				try {

					{
						DebugLog.log("TimeSetActivity",result);
						JSONObject jsonObject = new JSONObject(result);
						String flag = jsonObject.getString("flag");
						String msg = jsonObject.getString("msg");
						String sksj = jsonObject.getString("sksj");
						// Sets the activity field, not the local flag string, so the next save
						// re-reads the adapter and validates.
						TimeSetActivity.this.flag = true;
						if (flag.equals("1")) {
							JsonParser parser = new JsonParser();
							JsonArray asJsonArray = parser.parse(sksj)
									.getAsJsonArray();
							// The merge runs only when the array has more than one element; a
							// single-element or empty array changes nothing and shows no message.
							if (asJsonArray.size() > 1) {
								if (!mMytimes.isEmpty()) {
									mMytimes.clear();
									// The rows are rebuilt as blank placeholders only when the
									// list already has rows; the server values are then matched to
									// rows by getJieci, not by position.
									for (int i = 1; i <= Integer.parseInt(nub); i++) {
										mMytimes.add(new MyTime("", "", "第" + i
												+ "节"));
									}
								}
								Gson gson = new Gson();
								for (JsonElement json : asJsonArray) {
									MyTime planeticket = gson.fromJson(json,
											MyTime.class);
									for (MyTime myTime : mMytimes) {
										if (planeticket.getJieci().equals(
												myTime.getJieci())) {
											myTime.setShichang(planeticket
													.getShichang());
											myTime.setTime(planeticket.getTime());
										}
									}
								}
								assignLessonNames();
								adapter.setTimes(mMytimes);
								adapter.notifyDataSetChanged();
								// The merged list is stored only when the server sent at least nub
								// entries; otherwise the stored times are blanked, so a partial
								// answer is shown but not kept.
								if (asJsonArray.size() >= Integer
										.parseInt(nub)) {
									String json = gson.toJson(mMytimes);
									courseTimeStore
											.setCourseTimes(json);
								} else {
									courseTimeStore
											.setCourseTimes("");
								}
								// Two local broadcasts, BEIZHU with extra beizhu = KEBIAOBEIZHU
								// and the timesetting action, tell other parts of the app that the
								// times changed.
								Intent mIntent = new Intent("BEIZHU");
								mIntent.putExtra("beizhu", "KEBIAOBEIZHU");
								// 发送广播
								BaseApplication.broadcastManager
										.sendBroadcast(mIntent);
								Intent intent = new Intent();
								intent.setAction("timesetting");
								BaseApplication.broadcastManager
										.sendBroadcast(intent);
							}
						} else {
							Toast.makeText(context, "从服务器上获取不到您设置的上课时间信息，请设置上课时间！",
									Toast.LENGTH_LONG).show();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Every response is accepted and passed on to callback, where the checks are made;
			// network errors are ignored.
			@Override
			public boolean validate(String result) {
				return true;
			}

			@Override
			public void callbackError(final Exception e) {

			}

		});
		conn.execute(context, "TimeSet", mode);

	}

	/**
	 * 从服务上获取数据
	 */
	private void fetchSavedTimes() {
		Gson gson = new Gson();
		String loadUrl = AppConfig.currentUser.serviceUrl
				+ "/wap/wapController.jsp";
		// 请求参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", "sksj");
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("step", "obtainSksj");
		HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest conn = new HttpRequest(context);
		conn.setUrl(loadUrl);
		// 请求参数
		conn.setParams(params);
		conn.setRequestMethod("POST");
		conn.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public void callback(final String result) {
				try {
					{
						DebugLog.log("TimeSetActivity",result);
						JSONObject jsonObject = new JSONObject(result);
						String flag = jsonObject.getString("flag");
						String msg = jsonObject.getString("msg");
						String sksj = jsonObject.getString("sksj");
						TimeSetActivity.this.flag = true;
						if (flag.equals("1")) {
							JsonParser parser = new JsonParser();
							JsonArray asJsonArray = parser.parse(sksj)
									.getAsJsonArray();
							if (asJsonArray.size() > 1) {
								if (!mMytimes.isEmpty()) {
									mMytimes.clear();
									for (int i = 1; i <= Integer.parseInt(nub); i++) {
										mMytimes.add(new MyTime("", "", "第" + i
												+ "节"));
									}
								}
								Gson gson = new Gson();
								for (JsonElement json : asJsonArray) {
									MyTime planeticket = gson.fromJson(json,
											MyTime.class);
									for (MyTime myTime : mMytimes) {
										if (planeticket.getJieci().equals(
												myTime.getJieci())) {
											myTime.setShichang(planeticket
													.getShichang());
											myTime.setTime(planeticket.getTime());
										}
									}
								}
								assignLessonNames();
								adapter.setTimes(mMytimes);
								adapter.notifyDataSetChanged();
								if (asJsonArray.size() >= Integer
										.parseInt(nub)) {
									String json = gson.toJson(mMytimes);
									courseTimeStore
											.setCourseTimes(json);
								} else {
									courseTimeStore
											.setCourseTimes("");
								}
								Intent mIntent = new Intent("BEIZHU");
								mIntent.putExtra("beizhu", "KEBIAOBEIZHU");
								// 发送广播
								BaseApplication.broadcastManager
										.sendBroadcast(mIntent);
								Intent intent = new Intent();
								intent.setAction("timesetting");
								BaseApplication.broadcastManager
										.sendBroadcast(intent);
							}
						} else {
							Toast.makeText(context, "从服务器上获取不到您设置的上课时间信息，请设置上课时间！",
									Toast.LENGTH_LONG).show();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public boolean validate(String result) {
				return true;
			}

			@Override
			public void callbackError(final Exception e) {

			}

		});
		conn.execute(context, "TimeSet", mode);

	}

	/**
	 * Maps each row to a MyTimeYs of time, length and jieci, sends the list as JSON through
	 * ParamEncoder.encode with step addSksj, and on success stores and broadcasts the list and
	 * closes the screen.
	 */
	private void saveTimes() {
		List<MyTimeYs> lists = new ArrayList<MyTimeYs>();
		for (MyTime myTime : mMytimes) {
			lists.add(new MyTimeYs(myTime.getTime(), myTime.getShichang(),
					myTime.getJieci()));
		}
		Gson gson = new Gson();
		String loadUrl = AppConfig.currentUser.serviceUrl
				+ "/wap/wapController.jsp";
		// 请求参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", "sksj");
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("step", "addSksj");
		params.put("sksj", ParamEncoder.encode(gson.toJson(lists)));
		HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest conn = new HttpRequest(this);
		conn.setUrl(loadUrl);
		// 请求参数
		conn.setParams(params);
		conn.setRequestMethod("POST");
		conn.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public void callback(final String result) {
				try {
					{
						DebugLog.log("TimeSetActivity",result);
						JSONObject jsonObject = new JSONObject(result);
						String flag = jsonObject.getString("flag");
						// optString is used so a reply without msg does not throw, while a missing
						// flag still throws and lands in the catch.
						String msg = jsonObject.optString("msg");
						if (flag.equals("1")) {
							Gson gson = new Gson();
							String json = gson.toJson(mMytimes);
							// The local copy is written only after the server confirms with flag
							// "1", so the stored times follow a successful save.
							courseTimeStore.setCourseTimes(json);
							Intent mIntent = new Intent("BEIZHU");
							mIntent.putExtra("beizhu", "KEBIAOBEIZHU");
							// 发送广播
							BaseApplication.broadcastManager
									.sendBroadcast(mIntent);
							Intent intent = new Intent();
							intent.setAction("timesetting");
							BaseApplication.broadcastManager
									.sendBroadcast(intent);
							// Leaves the screen only on success; on failure it stays open with a
							// toast so the user can retry.
							onBackPressed();
						} else {
							Toast.makeText(context, "存储失败", Toast.LENGTH_LONG)
									.show();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// A reply that cannot be parsed also counts as a failed save.
					Toast.makeText(context, "存储失败", Toast.LENGTH_LONG)
							.show();
				}
			}

			@Override
			public boolean validate(String result) {
				return true;
			}

			@Override
			public void callbackError(final Exception e) {

			}

		});
		conn.execute(this, "TimeSet", mode);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_time_set);
		timeText = (TextView) this.findViewById(R.id.textTime);
		endTimeText = (TextView) this.findViewById(R.id.textTime2);
		pickerTitleText = (TextView) this.findViewById(R.id.picker_time_text);
		clearTimeText = (TextView) this.findViewById(R.id.layout);
		obtainTimeLayout = (TextView) findViewById(R.id.sksj_obtain_layout);
		importTimeLayout = (TextView) findViewById(R.id.sksj_jwsj_layout);
		context = this;
		Intent intent = getIntent();
		// The extras overwrite the "0" defaults only when present and non-blank.
		if (intent.getStringExtra("nub") != null
				&& intent.getStringExtra("nub").trim().length() > 0) {
			nub = intent.getStringExtra("nub");
		}
		if (intent.getStringExtra("dqxq") != null
				&& intent.getStringExtra("dqxq").trim().length() > 0) {
			dqxq = intent.getStringExtra("dqxq");
		}
		// The segment counts are copied once here, so later changes in WeekCourseFragment are not
		// seen until the activity is created again.
		mxxqxs = WeekCourseFragment.earlyClassCount;
		rsxxqxs = WeekCourseFragment.noonClassCount;
		xxqxs = WeekCourseFragment.afternoonClassCount;
		wsxxqxs = WeekCourseFragment.nightClassCount;
		zxxqxs = WeekCourseFragment.duskClassCount;
		bxxqxs = WeekCourseFragment.morningClassCount;
		tvTitle.setText("设置上课时间");

		recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
		hourPicker = (PickerScrollView) findViewById(R.id.pickerscrlllview);
		pickerYesButton = (Button) findViewById(R.id.picker_yes);
		pickerLayout = (RelativeLayout) findViewById(R.id.picker_rel);
		pickerPanel = (LinearLayout) findViewById(R.id.picker_lin);
		minutePicker = (PickerScrollView) findViewById(R.id.pickerscrlllview1);
		minuteYesButton = (Button) findViewById(R.id.picker_yes1);
		durationPicker = (PickerScrollView) findViewById(R.id.pickerscrlllview2);
		clearTimeText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CustomDialog cd = new CustomDialog.Builder(context)
						.setMessage("是否清除上课时间？")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
								// Clearing resets every row to an empty start and a 45-minute
								// length instead of removing rows, so the lesson count is kept.
								for (MyTime myTime : adapter.getTimes()) {
									myTime.setShichang("45");
									myTime.setTime("");
								}
								adapter.notifyDataSetChanged();
								// With flag false, a later save skips validation and posts the
								// cleared rows as they are in mMytimes.
								flag = false;
								// The stored times are blanked and the broadcasts are sent only if
								// something was stored, but the success dialog is shown either
								// way.
								if (courseTimeStore.getCourseTimes() != null && courseTimeStore.getCourseTimes().trim().length() > 0) {
									courseTimeStore.setCourseTimes("");
									// 发送广播
									Intent beizhuIntent = new Intent("BEIZHU");
									beizhuIntent.putExtra("beizhu", "KEBIAOBEIZHU");
									BaseApplication.broadcastManager
											.sendBroadcast(beizhuIntent);
									Intent intent = new Intent();
									intent.setAction("timesetting");
									BaseApplication.broadcastManager
											.sendBroadcast(intent);
								}
								showMessageDialog("上课时间清除成功！");
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				}).create();
				cd.setCancelable(false);
				cd.show();
			}
		});

		obtainTimeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fetchSavedTimes();
			}
		});

		importTimeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				importSchoolTimes();
			}
		});

		hourPicker.setOnSelectListener(new PickerScrollView.PickerSelectListener() {
			@Override
			public void onPickerSelected(Pickers pickers) {
				// The picker's show id is parsed as an int and used as the new hour, and the start
				// and end text are refreshed at once.
				selectedHour = Integer.parseInt(pickers.getShowId());
				updateEndTime();
			}
		});
		// This button only hides the picker without writing anything, so changes are dropped
		// unless the other confirm button is used.
		pickerYesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickerLayout.setVisibility(View.GONE);
			}
		});
		minutePicker.setOnSelectListener(new PickerScrollView.PickerSelectListener() {
			@Override
			public void onPickerSelected(Pickers pickers) {
				selectedMinute = Integer.parseInt(pickers.getShowId());
				updateEndTime();
			}
		});
		minuteYesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Writes the chosen length and the displayed start text back into the row at
				// selectedPosition; the text is used because it already holds the zero-padded
				// "HH:mm" form.
				adapter.getTimes().get(selectedPosition)
						.setShichang(
								"" + ((selectedDurationIndex + 1) * 5));
				adapter.getTimes().get(selectedPosition)
						.setTime(timeText.getText().toString());
				adapter.notifyDataSetChanged();
				pickerLayout.setVisibility(View.GONE);
				flag = true;
			}
		});

		durationPicker
				.setOnSelectListener(new PickerScrollView.PickerSelectListener() {
					@Override
					public void onPickerSelected(Pickers pickers) {
						selectedDurationIndex = Integer.parseInt(
								pickers.getShowId());
						updateEndTime();
					}
				});

		// Tapping the dimmed area around the picker also closes it without saving.
		pickerLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickerLayout.setVisibility(View.GONE);
			}
		});
		pickerPanel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/**
				 * 防止点击事件穿透到外层
				 */
			}
		});

		// Created before the adapter and before loadLessons, which appends to it.
		mMytimes = new ArrayList<MyTime>();

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setHasFixedSize(true);

		adapter = new TimeListAdapter(this);
		recyclerView.setAdapter(adapter);
		HideRight1AreaBtn();
		// The save icon is shown only for dqxq "1", so in other cases this screen cannot save.
		if (dqxq.equals("1")) {
			imgRight.setVisibility(View.VISIBLE);
		} else {
			imgRight.setVisibility(View.GONE);
		}
		imgRight.setImageDrawable(DrawableUtil.getDrawable(
				context, R.drawable.fabiao_ok));
		imgRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				validateAndSave();
			}
		});
		// Runs last, once the adapter exists, because it calls adapter.setTimes and creates
		// courseTimeStore.
		loadLessons(nub);
	}

	@Override
	public void onItemClick(int position) {
		selectedPosition = position;
		showPicker(position);
	}

	/**
	 * Validates the rows and calls saveTimes only when every check passes and at least one row
	 * exists.
	 */
	public void validateAndSave() {
		boolean isTimeSet = true;
		if (flag) {
			if (!mMytimes.isEmpty()) {
				mMytimes.clear();
			}
			// Copies the adapter's current rows into mMytimes so validation and saving both work
			// on what is on screen.
			mMytimes.addAll(adapter.getTimes());
			boolean timeHasSet = true;

			// 检查每节课的时间是否都已设置
			for (int i = 0; i < mMytimes.size(); i++) {
				Logger.d("mMytimes.get(i).getTime()=" + mMytimes.get(i).getTime());
				// Stops at the first row with an empty start or length and shows a single toast.
				if (mMytimes.get(i).getTime().equals("")
						| mMytimes.get(i).getShichang().equals("")) {
					timeHasSet = false;
					isTimeSet = false;
					Toast.makeText(this, "请设置完整的课程时间", Toast.LENGTH_SHORT)
							.show();
					break;
				}
			}
			if (timeHasSet) {
				// Each lesson must start no earlier than the one before it ends: row 1 at 08:00
				// lasting 45 ends at 525 minutes, so row 2 at 08:40 (520) fails, while 08:45
				// passes.
				for (int i = 1; i < mMytimes.size(); i++) {
					String endTime = mMytimes.get(i - 1).getTime();
					String[] endTimes = endTime.split(":");
					int endTime2 = Integer.parseInt(mMytimes.get(i - 1)
							.getShichang());
					int endtime = (Integer.parseInt(endTimes[0]) * 60
							+ Integer.parseInt(endTimes[1]) + endTime2);
					String startTime = mMytimes.get(i).getTime();
					String[] startTimes = startTime.split(":");
					int startime = (Integer.parseInt(startTimes[0]) * 60 + Integer
							.parseInt(startTimes[1]));
					if (startime < endtime) {
						isTimeSet = false;
						// i is the 0-based index of the later row, so the message names lessons i
						// and i + 1 in 1-based terms.
						Toast.makeText(this,
								"时间课程不能重叠，请将第" + i + "节和第" + (i + 1) + "节错开",
								Toast.LENGTH_SHORT).show();
						break;
					}
				}
			}
		}
		if (isTimeSet && mMytimes.size() > 0) {
			saveTimes();
		}
	}
}
