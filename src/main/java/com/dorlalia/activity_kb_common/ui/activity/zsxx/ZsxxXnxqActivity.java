/*
 * Lets the user pick an academic term, then a class in that term, and lists that class's students.
 * onCreate binds the views, wires the listeners and calls loadXnxqList, which fetches the terms.
 * applyCurrentXnxq then selects the term flagged as current and calls loadBjList, which fetches
 * that term's classes and builds the class picker. Choosing a class calls loadStudentList, which
 * fills the adapter, and tapping a student opens ZsxxActivity. xnxqId, bjdm and the class lists
 * are shared state that each step overwrites, and every term change clears the class and student
 * data before refetching.
 */
package com.dorlalia.activity_kb_common.ui.activity.zsxx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.dorlalia.activity_kb_common.bean.zsxx.bean.XslbBean;
import com.dorlalia.activity_kb_common.bean.zsxx.bean.ZsbxXsList;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.activity.zsxx.adapter.XzXsAdapter;

import config.AppConfig;
import config.ColorUtil;
import config.DebugLog;

import network.HttpRequest;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The adapter reports row taps back to this activity through onItemClick.
 */
public class ZsxxXnxqActivity extends ValvotorActivity implements XzXsAdapter.ItemClickListener {

	@Bind(R.id.xnxq_pre)
	ImageView mXnxqPre;

	@Bind(R.id.xnxq_tv)
	TextView mXnxqTv;

	@Bind(R.id.xnxq_next)
	ImageView mXnxqNext;

	@Bind(R.id.rl_xnxq)
	RelativeLayout rlXnxq;

	@Bind(R.id.xnxq_container)
    LinearLayout xnxqContainer;

	@Bind(R.id.tab_title)
	TextView tabTitle;

	@Bind(R.id.list)
	ListView list;

	@Bind(R.id.image_wai)
	ImageView imageWai;

	@Bind(R.id.layout_404)
	RelativeLayout layout404;

	@Bind(R.id.top_ll)
	LinearLayout topLl;

	private Context context;
	/**
	 * Holds the terms in SelectItem's sorted order once fetched. Arrow navigation, arrow states
	 * and the term picker all index into this list, and each fetch replaces it wholesale.
	 */
	private List<SelectItem> xnxqItems = new ArrayList<SelectItem>();
	/**
	 * Holds the id of the term now shown, which every class and student request sends. An empty
	 * string means no term has been chosen yet.
	 */
	public String xnxqId="";
	public String initialXnxqId="";
	
	private XzXsAdapter xsAdapter;
	@Bind(R.id.text_bj)
	TextView textBj;
	public String bjdm ="";
	/**
	 * Stays null until the class request for the current term succeeds, which is why the textBj
	 * click handler checks it before showing it.
	 */
	ListPickerDialog bjPicker;
	/**
	 * Holds the values of bjItems in the same order, so one picker position indexes both lists.
	 */
	ArrayList<String> bjNames = new ArrayList<>();
	private List<SelectItem> bjItems = new ArrayList<SelectItem>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zsxx_xnxq);
		ButterKnife.bind(this);

		tvTitle.setText("学生住宿信息");

		context = this;
		xsAdapter = new XzXsAdapter(this.context);
		xsAdapter.setItemClickListener(this);
		list.setAdapter(xsAdapter);

		textBj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (bjPicker!=null && bjNames.size()>0){
					bjPicker.show();
				} else {
					ToastUtil.show(context,"暂无班级信息");
				}
			}
		});

		mXnxqTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Names are added last-first, so picker position p maps to xnxqItems index
				// size-1-p. For example, with 4 terms, position 0 is index 3.
				ArrayList<String> xnxqNames = new ArrayList<>();
				for (int i = xnxqItems.size()-1; i >= 0; i--) {
					xnxqNames.add(xnxqItems.get(i).getValue());
				}
				new ListPickerDialog(xnxqNames, context, new OnItemClickListener() {

					@Override
					public void onItemClick(int position) {
						xnxqId = xnxqItems.get(xnxqItems.size()-1-position).getId();
						mXnxqTv.setText(xnxqItems.get(xnxqItems.size()-1-position).getValue());
						loadBjList();
						// Arrow states follow the mapped index. Position size-1 is index 0, so
						// there is no previous term; position 0 is the last index, so there is no
						// next term. With a single term both arrows are disabled.
						if (xnxqItems.size() > 1) {
							if (position == xnxqItems.size() - 1) { // 最后一个学年学期的时候
								mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
								mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward);
							} else if (position == 0){
								mXnxqPre.setImageResource(R.drawable.ic_btn_web_back);
								mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward_no);
							} else {
								mXnxqPre.setImageResource(R.drawable.ic_btn_web_back);
								mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward);
							}
						} else {
							mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
							mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward_no);
						}

						
					}
				}, 1, mXnxqTv.getText().toString()).show();
			}
		});


		mXnxqNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty list means the term fetch failed or returned nothing, so the tap
				// retries it.
				if (xnxqItems != null && xnxqItems.size() > 0) {
					// 如果当前学年学期是最后一个学期,则下一学期按钮不能点击
					if (xnxqId.equals(xnxqItems.get(xnxqItems.size() - 1).getId())) {
						Toast.makeText(context, context.getResources().getString(R.string.myxyxq), Toast.LENGTH_LONG).show();
					} else {
						showNextXnxq();
						loadBjList();
					}
				} else {
					Toast.makeText(context, context.getResources().getString(R.string.qxzxnxq), Toast.LENGTH_LONG).show();
					loadXnxqList();
				}

			}
		});
		mXnxqPre.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (xnxqItems != null && xnxqItems.size() > 0) {
					// 如果当前学年学期是第一个学期,则上一学期按钮不能点击
					if (xnxqId.equals(xnxqItems.get(0).getId())) {
						Toast.makeText(context, context.getResources().getString(R.string.mysyxq), Toast.LENGTH_LONG).show();
					} else {
						showPreviousXnxq();
						loadBjList();
					}
				} else {
					Toast.makeText(context, context.getResources().getString(R.string.qxzxnxq), Toast.LENGTH_LONG).show();
					loadXnxqList();
				}
			}
		});

		loadXnxqList();
	}

	private void loadBjList() {
		// Everything tied to the previous term is cleared before the request, so the class picker
		// and student list cannot show old data while it runs.
		bjPicker = null;
		bjItems.clear();
		bjNames.clear();
		bjdm = "";
		textBj.setText("");
		xsAdapter.clearItems();

		String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("action", "Orixnxqbjlb");
		params.put("step", "bjlb");
		params.put("xnxq", this.xnxqId);
		// Captures the term at send time. A response arriving after the user has switched terms is
		// dropped at the check below, so only the latest term's classes are kept.
		final String reqXnxq = this.xnxqId;
		HttpRequest http = new HttpRequest(context);
		http.setUrl(url);
		http.setParams(params);
		http.setMethod("GET");
		http.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public void callback(String result) {
				try {
					JSONObject jsons = new JSONObject(result);
					JSONArray resultSet = jsons.getJSONArray("resultSet");
					// The check runs after parsing, so a malformed response throws first and is
					// only printed.
					if (!reqXnxq.equals(xnxqId)) {
						return;
					}
					bjItems.clear();
					bjNames.clear();
					for (int i = 0; i < resultSet.length(); i++) {
						JSONObject jsonobj = resultSet.getJSONObject(i);
						String bjdm = jsonobj.get("bjdm").toString().trim();
						String bjmc = jsonobj.get("bjmc").toString().trim();
						SelectItem code = new SelectItem(bjdm, bjmc);
						bjItems.add(code);
					}
					if (bjItems != null && bjItems.size() > 0) {
						for (SelectItem ii : bjItems) {
							bjNames.add(ii.getValue());
						}
					}

					// The picker is created with the text of textBj, which was cleared at the
					// start of this method.
					bjPicker = new ListPickerDialog(bjNames, context, new OnItemClickListener() {

						@Override
						public void onItemClick(int position) {
							// bjItems and bjNames share indices, so one position gives both the
							// class code and its label.
							bjdm = bjItems.get(position).getId();
							textBj.setText(bjNames.get(position));
							loadStudentList();
						}
					}, 1, textBj.getText().toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void callbackError(Exception arg0) {

			}

			@Override
			public boolean validate(String result) {
				return false;
			}
		});
		http.execute(context, "XZ", HttpRequest.HttpMode.HTTP_DEFALUT);
	}

	private void loadStudentList() {
		String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("action", "Oribjstudentl");
		params.put("step", "GetStubyBjdm");
		params.put("xnxq", this.xnxqId);
		params.put("bj", bjdm);
		HttpRequest http = new HttpRequest(context);
		http.setUrl(url);
		http.setParams(params);
		http.setMethod("GET");
		http.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public void callback(String result) {
				try {
					Gson gson = new GsonBuilder()
							.registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
							.create();
					ZsbxXsList list = gson.fromJson(result, ZsbxXsList.class);
					// A null body, a null list or an empty list all clear the adapter. A parse
					// exception leaves the adapter as it was.
					if (list != null && list.getXslb() != null && list.getXslb().size() > 0) {
						xsAdapter.setItems(list.getXslb());
					} else {
						xsAdapter.clearItems();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void callbackError(Exception arg0) {

			}

			@Override
			public boolean validate(String result) {
				return false;
			}
		});
		http.execute(context, "XZ", HttpRequest.HttpMode.HTTP_DEFALUT);
	}

	@Override
	public void onItemClick(XslbBean item) {
		Intent i = new Intent(this, ZsxxActivity.class);
		i.putExtra("xnxq", xnxqId);
		i.putExtra("xh", item.getXsxh());
		startActivity(i);
	}

	private void loadXnxqList() {
		String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("action", "Orixnxqbjlb");
		params.put("step", "xnxq");
		HttpRequest http = new HttpRequest(context);
		http.setUrl(url);
		http.setParams(params);
		http.setMethod("GET");
		http.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public void callback(String result) {
				// The list is replaced before parsing. If parsing throws, the catch clears it, so
				// later arrow taps find it empty and fetch again.
				xnxqItems = new ArrayList<SelectItem>();
				try {
					JSONObject jsons = new JSONObject(result);
					JSONArray resultSet = jsons.getJSONArray("resultSet");
					for (int i = 0; i < resultSet.length(); i++) {
						JSONObject jsonobj = resultSet.getJSONObject(i);
						String dm = jsonobj.get("dm").toString().trim();
						String mc = jsonobj.get("mc").toString().trim();
						SelectItem code = new SelectItem(dm, mc);

						// Items without dqxq get "0", so getDqxq is never null when
						// applyCurrentXnxq compares it.
						if (jsonobj.has("dqxq")) {
							code.setDqxq(jsonobj.get("dqxq").toString().trim());
						} else {
							code.setDqxq("0");
						}
						xnxqItems.add(code);
					}
					if (xnxqItems != null && xnxqItems.size() > 0) {
						// The first item as received is chosen before sorting and stays chosen if
						// no item is flagged current. After the sort, later indices refer to
						// SelectItem's own ordering.
						xnxqId = xnxqItems.get(0).getId();
						initialXnxqId = xnxqItems.get(0).getId();
						mXnxqTv.setText(xnxqItems.get(0).getValue());
						Collections.sort(xnxqItems);
						// An exception here is shown to the user as a toast instead of being
						// discarded with the parse failure below.
						try {
							applyCurrentXnxq();
						} catch(Exception e) {
							ToastUtil.show(context, e.getMessage());
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					xnxqItems.clear();
				}
			}

			@Override
			public void callbackError(Exception arg0) {

			}

			@Override
			public boolean validate(String result) {
				return false;
			}
		});
		http.execute(context, "KB_XNXQ", HttpRequest.HttpMode.HTTP_DEFALUT);
	}

	/**
	 * Picks the item whose dqxq is "1". The loop does not stop at the first match, so when several
	 * items are flagged, the last one wins along with its arrow states. Classes are loaded only
	 * when a non-blank term id results.
	 */
	public void applyCurrentXnxq() {
		if (xnxqItems.size() > 0) {
			findViewById(R.id.top_ll).setVisibility(View.VISIBLE);
			try {
				for (int i = 0; i < xnxqItems.size(); i++) {
					if (xnxqItems.get(i).getDqxq().equals("1")) {
						xnxqId = xnxqItems.get(i).getId();
						initialXnxqId = xnxqItems.get(i).getId();
						mXnxqTv.setText(xnxqItems.get(i).getValue());
						// For example, with 5 terms and index 2 flagged, both arrows are enabled.
						// Index 0 would grey out previous, and index 4 would grey out next.
						if (i == 0) {
							mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
						} else {
							mXnxqPre.setImageResource(R.drawable.ic_btn_web_back);
						}
						if (i == xnxqItems.size() - 1) {
							mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward_no);
						} else {
							mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (xnxqId!=null && xnxqId.trim().length()>0) {
				loadBjList();
			}

		} else {
			// With no terms, the term bar is hidden entirely.
			findViewById(R.id.top_ll).setVisibility(View.GONE);
			layout404.setBackgroundColor(ColorUtil.getColor(context,R.color.white));
		}
	}

	/**
	 * Finds the term whose name matches the label, taking the first match from the start, and
	 * moves to the next one. For example, with 3 terms and the label at index 1, it moves to index
	 * 2, which is last, so next is greyed out. If no name matches or the label is already last, it
	 * greys out next and shows the no-next toast.
	 */
	public void showNextXnxq() {// 点击下一学期
		// Any successful forward move leaves a term before it, so previous is enabled up front.
		mXnxqPre.setImageResource(R.drawable.ic_btn_web_back);
		for (int i = 0; i < xnxqItems.size(); i++) {// 遍历已知的所有学年学期
			DebugLog.log("第" + i + "个学期：", xnxqItems.get(i).getValue());
			if (mXnxqTv.getText().toString().equals(xnxqItems.get(i).getValue())) {// 遍历学年学期
				if (((i + 1) < xnxqItems.size())) {
					mXnxqTv.setText(xnxqItems.get(i + 1).getValue());
					xnxqId = xnxqItems.get(i + 1).getId();
					if ((i + 1) == (xnxqItems.size() - 1)) {// 如果点击下一学期至最后一个学期则图片置灰
						mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward_no);
					}
					return;
				}
			}
		}
		mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward_no);
		Toast.makeText(this, context.getResources().getString(R.string.myxyxq), Toast.LENGTH_LONG).show();
		DebugLog.log("这是下学期里面", "没有下学期");

	}

	/**
	 * Mirrors showNextXnxq but scans from the end, so with duplicate names the last match is used.
	 * Reaching index 0 greys out previous. If there is no match or no earlier term, it greys out
	 * previous and shows the no-previous toast.
	 */
	public void showPreviousXnxq() {
		mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward);
		for (int i = xnxqItems.size() - 1; i >= 0; i--) {
			if (mXnxqTv.getText().toString().equals(xnxqItems.get(i).getValue())) {
				if ((i - 1) >= 0) {
					xnxqId = xnxqItems.get(i - 1).getId();// 上一学期的code
					mXnxqTv.setText(xnxqItems.get(i - 1).getValue());
					if ((i - 1) == 0) {
						mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
					}
					return;
				}
			}
		}
		mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
		Toast.makeText(this, context.getResources().getString(R.string.mysyxq), Toast.LENGTH_LONG).show();

	}
}
