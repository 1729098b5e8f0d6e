/*
 * Lets the user pick a term, then a course, then a class, and shows the grades for that class.
 * Each step is a GET to the same wapController.jsp endpoint with action oriTeagetcj and a
 * different step value. The term list loads on create and a course list follows once the term is
 * set. A class list is fetched after a course is picked, and the grade list after a class is
 * picked. Choices are kept in fields (currentXnxq, kcdm, skbj) that later requests read, so each
 * choice resets the ones below it. Tapping a grade opens XscjXqActivity with that record.
 */
package com.dorlalia.activity_kb_common.ui.activity.xscj;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.XnxqItemNew;
import com.dorlalia.activity_kb_common.bean.xscj.bean.CjListBean;
import com.dorlalia.activity_kb_common.bean.xscj.bean.KclbListBean;
import com.dorlalia.activity_kb_common.bean.xscj.bean.SkbjListBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import config.AppConfig;
import config.Logger;

import network.HttpRequest;

import com.dorlalia.activity_kb_common.ui.activity.xscj.adapter.CjListAdapter;
import com.dorlalia.activity_kb_common.ui.activity.xscj.adapter.CourseListAdapter;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

public class XscjActivity extends ValvotorActivity implements View.OnClickListener, CourseListAdapter.OnCourseItemClickListener, CjListAdapter.OnCjClickListener {
	/**
	 * Terms in server order. xnxqIndex points into this list, and the arrow buttons move along it.
	 */
	private List<XnxqItemNew> xnxqList;
	private List<CjListBean> cjList;
	private List<KclbListBean> kclbList;
	private List<SkbjListBean> skbjList;
	/**
	 * The dm code of this term feeds the xn and xq_m parameters of every request after the first,
	 * so it must be set before any of them runs.
	 */
	private XnxqItemNew currentXnxq;
	/**
	 * Gson needs these TypeToken types to parse the JSON arrays into typed lists, because a plain
	 * List class loses the element type to erasure.
	 */
	private Type kclbType = new TypeToken<ArrayList<KclbListBean>>() {
	}.getType();
	private Type skbjType = new TypeToken<ArrayList<SkbjListBean>>() {
	}.getType();
	private Type cjType = new TypeToken<ArrayList<CjListBean>>() {
	}.getType();
	private ListPickerDialog xnxqAdapter;
	private CourseListAdapter screenAdapter;
	private CjListAdapter cjAdapter;
	/**
	 * Position of currentXnxq in xnxqList. It starts at 0 and moves to the entry flagged with dqxq
	 * "1" when the list loads.
	 */
	private int xnxqIndex = 0;
	private Context context;
	private ImageView xnxqPreView;
	private ImageView xnxqNextView;
	private TextView xnxqText;
	private TextView kechengText;
	private TextView skbjText;
	private RelativeLayout kechengLayout;
	private RelativeLayout skbjLayout;
	private ListView cjListView;
	private String kcmc;
	private String kcdm;
	private String skbjmc;
	/**
	 * Code of the chosen class, sent as skbjdm. kcdm likewise holds the chosen course code, and
	 * both are cleared to "" when the term changes.
	 */
	private String skbj;
	private CustomPopup screenPopup;
	private ListView screenListView;
	private TextView thsmText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xscj);
		context = this;
		initViews();
	}

	private void initViews() {
		tvTitle.setText("学生成绩");
		xnxqPreView = findViewById(R.id.xnxq_pre);
		xnxqNextView = findViewById(R.id.xnxq_next);
		xnxqText = findViewById(R.id.xnxq_tv);
		kechengText = findViewById(R.id.kecheng);
		skbjText = findViewById(R.id.skbj);
		cjListView = findViewById(R.id.listxf);
		kechengLayout = findViewById(R.id.kecheng_lay);
		skbjLayout = findViewById(R.id.skbj_lay);
		screenPopup = findViewById(R.id.screen_tuihui_popup);
		thsmText = findViewById(R.id.thsm);
		screenListView = findViewById(R.id.thsmnr);
		xnxqPreView.setOnClickListener(this);
		xnxqNextView.setOnClickListener(this);
		kechengLayout.setOnClickListener(this);
		skbjLayout.setOnClickListener(this);
		screenPopup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				screenPopup.dismiss();
			}
		});
		xnxqList = new ArrayList<>();
		kclbList = new ArrayList<>();
		cjList = new ArrayList<>();
		loadXnxqList();
	}

	private void loadXnxqList() {
		// The server address comes from the logged-in user in AppConfig, so currentUser must be
		// set before this activity starts.
		String serviceurl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		HashMap<String, String> params = new HashMap<>();
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("action", "oriTeagetcj");
		// The step value chooses what the endpoint returns. The same action is used with the steps
		// xnxq, kclb, skbj and cj.
		params.put("step", "xnxq");
		HttpRequest request = new HttpRequest(context);
		request.setUrl(serviceurl);
		request.setParams(params);
		request.setMethod("GET");
		HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
		request.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public void callback(String result) {
				Logger.e("XscjActivity", "getXnxq result = "+result);
				try {
					JSONObject jsonObject = new JSONObject(result);
					JSONArray xnxqArray = jsonObject.getJSONArray("xnxq");
					if (xnxqArray.length() >0) {
						// Defaults to the first term, so if no entry is flagged as current the
						// list starts at index 0.
						currentXnxq = new XnxqItemNew(xnxqArray.getJSONObject(0).getString("dm"), xnxqArray.getJSONObject(0).getString("mc"));
						List<String > xnxqData = new ArrayList<>();
						for (int i = 0; i<xnxqArray.length(); i++) {
							JSONObject xnxqBean = xnxqArray.getJSONObject(i);
							XnxqItemNew item = new XnxqItemNew(xnxqBean.getString("dm"), xnxqBean.getString("mc"));
							if(xnxqBean.has("dqxq")){
								item.setDqxq(xnxqBean.getString("dqxq"));
								// Only the string "1" matches. The last flagged entry wins and its
								// index is kept, and entries without the key are stored with dqxq
								// "0".
								if (xnxqBean.get("dqxq").equals("1")){
									currentXnxq = item;
									xnxqIndex = i;
								}
							} else {
								item.setDqxq("0");
							}
							xnxqList.add(item);
							xnxqData.add(xnxqBean.getString("mc"));
						}
						// The course list for the chosen term is requested as soon as the term is
						// known.
						xnxqText.setText(currentXnxq.getMc());
						loadKclbList();
						xnxqAdapter = new ListPickerDialog(xnxqData, context, new OnItemClickListener() {
							@Override
							public void onItemClick(int position) {
								xnxqText.setText(xnxqData.get(position));
								loadKclbList();
							}
						}, 1, "", true);
					}
				} catch (Exception e) {
					e.printStackTrace();
					// A parse failure empties the term list.
					xnxqList.clear();
				}
			}

			@Override
			public void callbackError(Exception e) {

			}

			@Override
			public boolean validate(String result) {
				return false;
			}
		});
		request.execute(context, "KB_XNXQ", mode);
	}

	private void loadKclbList() {
		String serviceurl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		HashMap<String, String> params = new HashMap<>();
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("action", "oriTeagetcj");
		params.put("step", "kclb");
		// The term code is split by position: a dm of "20231" sends xn "2023" and xq_m "1". So dm
		// must have at least five characters, or substring throws.
		params.put("xn", currentXnxq.getDm().substring(0,4));
		params.put("xq_m", currentXnxq.getDm().substring(4,5));
		HttpRequest request = new HttpRequest(context);
		request.setUrl(serviceurl);
		request.setParams(params);
		request.setMethod("GET");
		HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
		request.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public void callback(String result) {
				Logger.e("XscjActivity", "reqKclbbx result = "+result);
				Gson gson = new GsonBuilder()
						.setLenient()
						.enableComplexMapKeySerialization()
						.serializeNulls()
						.setPrettyPrinting()
						.create();
				// The whole list is replaced only when the response arrives. The course selector
				// reads kclbList when it is opened, so opening it earlier shows the previous list,
				// which starts out empty.
				kclbList = gson.fromJson(result, kclbType);
			}

			@Override
			public void callbackError(Exception e) {

			}

			@Override
			public boolean validate(String result) {
				return false;
			}
		});
		request.execute(context, "KB_XNXQ", mode);
	}

	private void loadSkbjList() {
		String serviceurl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		HashMap<String, String> params = new HashMap<>();
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("action", "oriTeagetcj");
		params.put("step", "skbj");
		// kcdm is the course chosen in onCourseItemClick, and this request is only sent from
		// there.
		params.put("kcdm", kcdm);
		params.put("xn", currentXnxq.getDm().substring(0,4));
		params.put("xq_m", currentXnxq.getDm().substring(4,5));
		HttpRequest request = new HttpRequest(context);
		request.setUrl(serviceurl);
		request.setParams(params);
		request.setMethod("GET");
		HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
		request.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public void callback(String result) {
				Logger.e("XscjActivity", "reqKclbbx result = "+result);
				Gson gson = new GsonBuilder()
						.setLenient()
						.enableComplexMapKeySerialization()
						.serializeNulls()
						.setPrettyPrinting()
						.create();
				skbjList = gson.fromJson(result, skbjType);
			}

			@Override
			public void callbackError(Exception e) {

			}

			@Override
			public boolean validate(String result) {
				return false;
			}
		});
		request.execute(context, "KB_XNXQ", mode);
	}

	private void loadCjList() {
		String serviceurl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		HashMap<String, String> params = new HashMap<>();
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("action", "oriTeagetcj");
		params.put("step", "cj");
		params.put("kcdm", kcdm);
		params.put("xn", currentXnxq.getDm().substring(0,4));
		params.put("xq_m", currentXnxq.getDm().substring(4,5));
		// Sends the term, course and class chosen so far. The class selector can only open after a
		// course has been chosen.
		params.put("skbjdm", skbj);

		HttpRequest request = new HttpRequest(context);
		request.setUrl(serviceurl);
		request.setParams(params);
		request.setMethod("GET");
		HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
		request.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public void callback(String result) {
				Logger.e("XscjActivity", "reqKclbbx result = "+result);
				Gson gson = new GsonBuilder()
						.setLenient()
						.enableComplexMapKeySerialization()
						.serializeNulls()
						.setPrettyPrinting()
						.create();
				cjList = gson.fromJson(result, cjType);
				// The list view is refreshed only after the parse, on each grade response.
				showCjList();
			}

			@Override
			public void callbackError(Exception e) {
				// Only the grade request tells the user about a failure; the other three requests
				// ignore errors.
				Toast.makeText(context, "成绩加载失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public boolean validate(String result) {
				return false;
			}
		});
		request.execute(context, "KB_XNXQ", mode);
	}

	private void showCjList() {
		// Null or empty results hide the list with GONE. Term and course changes instead use
		// INVISIBLE, which keeps the list's space in the layout.
		if (cjList == null || cjList.size()<=0) {
			cjListView.setVisibility(View.GONE);
		} else {
			cjListView.setVisibility(View.VISIBLE);
			// A new adapter is built on every load, so nothing carries over from the previous
			// class.
			cjAdapter = new CjListAdapter(this, cjList, this);
			cjListView.setAdapter(cjAdapter);
			cjAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// The xnxq_pre button moves to the next index in xnxqList and xnxq_next to the
			// previous one. Changing the term clears the chosen course and class and hides the
			// grades, since they belong to the old term.
			case R.id.xnxq_pre:
				if (xnxqIndex < xnxqList.size() - 1) {
					xnxqIndex++;
					cjListView.setVisibility(View.INVISIBLE);
					kcmc = "";
					kcdm = "";
					kechengText.setText("请选择课程");
					skbj = "";
					skbjmc="";
					skbjText.setText("请选择上课班级");
					currentXnxq = xnxqList.get(xnxqIndex);
					xnxqText.setText(currentXnxq.getMc());
				}
				// The course list is reloaded even when the index is already at the end and the
				// term has not changed.
				if (currentXnxq != null) {
					loadKclbList();
				}
				break;
			case R.id.xnxq_next:
				if (xnxqIndex > 0) {
					xnxqIndex--;
					cjListView.setVisibility(View.INVISIBLE);
					kcmc = "";
					kcdm = "";
					kechengText.setText("请选择课程");
					skbj = "";
					skbjmc = "";
					skbjText.setText("请选择上课班级");
					currentXnxq = xnxqList.get(xnxqIndex);
					xnxqText.setText(currentXnxq.getMc());
				}
				if (currentXnxq != null) {
					loadKclbList();
				}
				break;
			case R.id.kecheng_lay:
				thsmText.setText("请选择课程");
				// Type 0 tells CourseListAdapter to list courses, and the chosen row comes back
				// through onCourseItemClick with the same type.
				screenAdapter = new CourseListAdapter(context, kclbList, null, this, 0);
				screenListView.setAdapter(screenAdapter);
				screenAdapter.notifyDataSetChanged();
				screenPopup.show();
				break;
			case R.id.skbj_lay:
				// The placeholder text serves as the "no course chosen" flag, and it is set again
				// on every term change.
				if (kechengText.getText().equals("请选择课程")) {
					CustomDialog.Builder builder=new CustomDialog.Builder(context);
					CustomDialog dialog = builder.setMessage("请先选择课程").setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					}).create();
					dialog.setCancelable(false);
					dialog.show();
				} else {
					thsmText.setText("请选择上课班级");
					// skbjList is whatever the last class request returned, or the empty list set
					// when the course was picked if that request has not answered yet.
					screenAdapter = new CourseListAdapter(context, null, skbjList, this, 1);
					screenListView.setAdapter(screenAdapter);
					screenAdapter.notifyDataSetChanged();
					screenPopup.show();
				}
				break;
		}
	}

	@Override
	public void onCourseItemClick(View v, int type) {
		switch (type) {
			case 0:
				// The clicked view's tag is cast to int and used as the index into kclbList, or
				// into skbjList for type 1.
				kcdm = kclbList.get((int)v.getTag()).getKcdm();
				kcmc = kclbList.get((int)v.getTag()).getKcmc();
				kechengText.setText(kclbList.get((int)v.getTag()).getKcmc());
				screenPopup.dismiss();
				// Picking a course makes the class and grades out of date, so both are cleared and
				// a new class list is requested for the new course.
				skbj = "";
				skbjmc = "";
				skbjText.setText("请选择上课班级");
				cjListView.setVisibility(View.INVISIBLE);
				skbjList = new ArrayList<>();
				loadSkbjList();
				break;
			case 1:
				skbj = skbjList.get((int)v.getTag()).getSkbj();
				skbjmc = skbjList.get((int)v.getTag()).getSkbjmc();
				skbjText.setText(skbjList.get((int)v.getTag()).getSkbjmc());
				screenPopup.dismiss();
				// Picking a class completes the choice, so its grades are fetched.
				loadCjList();
				break;
		}
	}

	@Override
	public void onCjItemClick(View v, CjListBean cj) {
		Intent intent = new Intent();
		// The whole grade record goes under the key "xh", with the course code and the term code
		// beside it, for the detail screen to read.
		intent.putExtra("xh", cj);
		intent.putExtra("kcdm", kcdm);
		intent.putExtra("xnxq", currentXnxq.getDm());
		intent.setClass(context, XscjXqActivity.class);
		context.startActivity(intent);
	}
}
