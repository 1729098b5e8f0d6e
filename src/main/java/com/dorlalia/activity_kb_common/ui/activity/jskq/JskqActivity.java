/*
 * Lets a user step through terms and see the course list for each one. onCreate calls loadTerms,
 * which fetches the terms, sorts them and picks the item flagged dqxq "1" (or the first one).
 * loadTerms then calls loadCourses for that term. The prev and next buttons move termIndex and
 * reload courses the same way. The callbacks and click handlers share termCode, termName,
 * termIndex and termItems. termCode is set before each loadCourses call so that replies for older
 * terms can be recognised. Tapping a course opens JskqNrActivity with the term and course fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.jskq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.dorlalia.activity_kb_common.ui.activity.jskq.adapter.KcListAdapter;
import com.dorlalia.activity_kb_common.ui.activity.stfk.view.NoDataPage;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.util.LogUtil2;
import config.AppConfig;
import network.HttpRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JskqActivity extends ValvotorBtnActivity implements View.OnClickListener, KcListAdapter.OnCourseClickListener {

	private Context context;
	private ImageView preButton;
	private ImageView nextButton;
	private TextView termText;
	private ListView courseList;

	private KcListAdapter courseAdapter;

	/**
	 * Code of the term on screen. loadCourses' callback compares its own term against this value
	 * to drop outdated replies.
	 */
	private String termCode = "";
	private String termName = "";
	private List<SelectItem> termItems = new ArrayList<>();
	/**
	 * Index into termItems of the term on screen. loadTerms and onClick keep it in step with
	 * termCode.
	 */
	private int termIndex;
	private NoDataPage noDataPage;
	/**
	 * Last accepted course response. onCourseClick reads from it by list position.
	 */
	private JSONArray courseArray;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jskq);
		context = this;
		preButton = (ImageView) findViewById(R.id.jskq_xnxq_pre);
		nextButton = (ImageView) findViewById(R.id.jskq_xnxq_next);
		termText = (TextView) findViewById(R.id.jskq_xnxq_text);
		courseList = (ListView) findViewById(R.id.jskq_kc_banner);
		courseAdapter = new KcListAdapter(context);
		noDataPage = findViewById(R.id.jskq_kclb_nodata);
		courseList.setAdapter(courseAdapter);
		courseAdapter.setOnCourseClickListener(this);
		HideRightAreaBtn();
		tvTitle.setText(getResources().getString(R.string.ckxskq_title));
		loadTerms();
		preButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	/**
	 * Requests the course list for one term. term is final so that the callback can check it
	 * against termCode when the reply arrives.
	 */
	private void loadCourses(final String term) {
		String jkUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		Map<String, String> textParams = new HashMap<String, String>();
		textParams.put("userId", AppConfig.currentUser.userid);
		textParams.put("usertype", AppConfig.currentUser.usertype);
		textParams.put("action", "teackkq");
		textParams.put("step", "lb");
		textParams.put("xnxq", term);
		HttpRequest.HttpMode library = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest request = new HttpRequest(context);
		request.setUrl(jkUrl);
		request.setParams(textParams);
		request.setMethod("GET");
		request.setCallback(new HttpRequest.ResponseCallback() {

			@Override
			public void callback(String data) {
				try {
					// A response for a term that is no longer displayed is ignored.
					if (!term.equals(termCode)) {
						return;
					}
					JSONObject dataObject = new JSONObject(data);
					// getJSONArray throws when resultSet is missing, and the catch leaves the list
					// as it was.
					courseArray = dataObject.getJSONArray("resultSet");
					courseAdapter.setData(courseArray);
					// The empty view is attached only after a reply is accepted, so no placeholder
					// appears before the first accepted result.
					courseList.setEmptyView(noDataPage);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void callbackError(Exception error) {
				// A JSONException shows the no-data message, and any other error shows the
				// network-error message.
				if (error instanceof JSONException) {
					ToastUtil.show(context, context.getResources().getString(R.string.zwsj));
				} else {
					ToastUtil.show(context, context.getResources().getString(R.string.wlljcw));
				}
			}

			@Override
			public boolean validate(String rawData) {
				return false;
			}
		});
		request.execute(context, "ksap", library);
	}

	private void loadTerms() {
		String jkUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		Map<String, String> textParams = new HashMap<String, String>();
		textParams.put("userId", AppConfig.currentUser.userid);
		textParams.put("usertype", AppConfig.currentUser.usertype);
		textParams.put("action", "getXtgn");
		textParams.put("step", "xnxq");
		HttpRequest.HttpMode library = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest request = new HttpRequest(context);
		request.setUrl(jkUrl);
		request.setParams(textParams);
		request.setMethod("GET");
		request.setCallback(new HttpRequest.ResponseCallback() {

			@Override
			public void callback(String data) {

				try {

					JSONObject obj = new JSONObject(data);
					JSONArray arr = obj.getJSONArray("xnxq");
					// Each entry becomes a SelectItem built from dm and mc. A missing dqxq flag
					// defaults to "0".
					for (int i = 0;i<arr.length();i++) {

						JSONObject object = arr.getJSONObject(i);
						String id = object.get("dm").toString().trim();
						String name = object.get("mc").toString().trim();
						SelectItem item = new SelectItem(id, name);
						// 判断当前学年学期标记
						if (object.has("dqxq")) {
							item.setDqxq(object.get("dqxq").toString().trim());
						} else {
							item.setDqxq("0");
						}
						termItems.add(item);
					}
				} catch (Exception e) {
					// Any parse failure empties termItems, so a half-built list is never used.
					try {
						e.printStackTrace();
						termItems.clear();
					} catch (Exception ex) {
						ex.printStackTrace();
						return;
					}
				}

				try {

					if (termItems != null && termItems.size() > 0) {
						// Sorted by SelectItem's own ordering, so termIndex and the prev/next
						// steps follow that order.
						Collections.sort(termItems);
					}
					// With no terms, the prev button is shown as disabled and no course request is
					// made.
					if (termItems.size() == 0) {
						preButton.setImageResource(R.drawable.ic_btn_web_back_no);
					} else {
						// 获取动态学年学期
						try {
							// Defaults to the first term, then takes the first item flagged "1".
							// For example, flags 0, 1, 1 give index 1. If no item is flagged,
							// termIndex keeps its current value.
							termCode = termItems.get(0).getId();
							termName = termItems.get(0).getValue();
							for (int i = 0; i < termItems.size(); i++) {
								LogUtil2.log("3");
								if (termItems.get(i).getDqxq().equals("1")) {
									termIndex = i;
									termName = termItems.get(i).getValue();
									termCode = termItems.get(i).getId();
									break;
								}
								LogUtil2.log("1");
							}
							LogUtil2.log("2");
						} catch (Exception e) {
							// If the scan throws, the first term is used.
							termCode = termItems.get(0).getId();
							termName = termItems.get(0).getValue();
							e.printStackTrace();
						}

						
						termText.setText(termName);
						loadCourses(termCode);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void callbackError(Exception error) {
				if (error instanceof JSONException) {
					ToastUtil.show(context, context.getResources().getString(R.string.zwsj));
				} else {
					ToastUtil.show(context, context.getResources().getString(R.string.wlljcw));
				}
			}

			@Override
			public boolean validate(String rawData) {
				return false;
			}
		});
		request.execute(context, "ksap", library);
	}

	@Override
	public void onCourseClick(int pos) {
		try {
			JSONObject obj = courseArray.getJSONObject(pos);
			String kcdm = obj.getString("dm");
			String kcmc = obj.getString("mc");
			String bjdm = obj.getString("skbjdm");
			String bjmc = obj.getString("skbj");
			Bundle bundle = new Bundle();
			bundle.putString("xnxqDm", termCode);// 学年学期代码
			bundle.putString("xnxq", termName);// 学年学期名称
			bundle.putString("kcdm", kcdm);
			bundle.putString("kcmc", kcmc);
			bundle.putString("skbjdm", bjdm);
			bundle.putString("skbj", bjmc);
			Intent it = new Intent();
			it.putExtras(bundle);
			it.setClass(context, JskqNrActivity.class);
			startActivity(it);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jskq_xnxq_pre:
			// At index 0 only a toast is shown. Otherwise the screen steps back one term,
			// re-enables next, and greys out prev on reaching index 0. For example, from index 1
			// of three terms it loads index 0 and greys out prev.
			if (termIndex == 0) {

				ToastUtil.show(context, getResources().getString(R.string.mygdsjl));
			} else {

				try {
					nextButton.setImageResource(R.drawable.ic_btn_web_forward);
					SelectItem item = termItems.get(termIndex - 1);
					termCode = item.getId();
					termName = item.getValue();
					termText.setText(item.getValue());
					// termCode is updated before the request, so any reply still pending for the
					// previous term is dropped.
					loadCourses(termCode);
					termIndex--;
					if (termIndex == 0) {
						preButton.setImageResource(R.drawable.ic_btn_web_back_no);

					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;

		case R.id.jskq_xnxq_next:
			// Mirrors the previous case: at the last index only a toast is shown. Otherwise it
			// steps forward and greys out next on reaching size-1.
			if (termIndex == termItems.size()-1) {

				ToastUtil.show(context, getResources().getString(R.string.mygdsjl));
			} else {

				try {
					preButton.setImageResource(R.drawable.ic_btn_web_back);
					SelectItem item = termItems.get(termIndex + 1);
					termCode = item.getId();
					termName = item.getValue();
					termText.setText(item.getValue());
					loadCourses(termCode);
					termIndex++;
					if (termIndex == termItems.size()-1) {
						nextButton.setImageResource(R.drawable.ic_btn_web_forward_no);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;

		default:
			break;
		}
	}

}
