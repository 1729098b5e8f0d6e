/*
 * Shows one student's attendance records for a course and term. onCreate fills the header from the
 * intent extras. loadRecords then sends one of two query shapes, chosen by newFlag, and hands the
 * resultSet array to YcDetailAdapter.
 */
package com.dorlalia.activity_kb_common.ui.activity.jskq;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.jskq.adapter.YcDetailAdapter;
import config.ColorUtil;
import com.dorlalia.util.LogUtil2;
import config.AppConfig;
import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JskqDetailActivity extends ValvotorBtnActivity {

	private Context context;
	private TextView termText;
	private TextView courseText;
	private TextView studentIdText;
	private TextView nameText;
	private TextView classText;
	private ListView recordList;

	private String termCode;
	private String courseCode;
	private String studentId;
	private String classCode;

	YcDetailAdapter adapter;

	private String newFlag = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jskq_detail);
		context = this;
		termText = (TextView) findViewById(R.id.jskq_detail_xnxq);
		courseText = (TextView) findViewById(R.id.jskq_detail_kcmc);
		studentIdText = (TextView) findViewById(R.id.jskq_detail_xh);
		nameText = (TextView) findViewById(R.id.jskq_detail_xm);
		classText = (TextView) findViewById(R.id.jskq_detail_bj);
		recordList = (ListView) findViewById(R.id.jskq_detail_banner);
		adapter = new YcDetailAdapter(context);
		recordList.setAdapter(adapter);
		HideRightAreaBtn();
		tvTitle.setText("考勤查询");
		// getExtras must not be null, and skbj, kcmc, xb and newFlag must be present, because they
		// are used without null checks.
		Bundle bundle = getIntent().getExtras();
		termText.setText(bundle.getString("xnxq"));
		studentIdText.setText(bundle.getString("xh"));
		nameText.setText(bundle.getString("xm"));
		classCode = bundle.getString("skbjdm");
		String skbjMc = "";
		// When skbj is empty, the class name is taken from kcmc after its last "]". For example,
		// "[A01]Math" gives "Math". Without a "]", lastIndexOf returns -1 and the whole kcmc is
		// used.
		if (bundle.getString("skbj").equals("")) {
			skbjMc = bundle.getString("kcmc").substring(bundle.getString("kcmc").lastIndexOf("]") + 1);
		} else {
			skbjMc = bundle.getString("skbj");
		}
		// The header shows the class code in brackets, followed by the class name chosen above.
		courseText.setText("[" + bundle.getString("skbjdm") + "]" + skbjMc);
		// The name turns orange when xb equals either of these two values.
		if (bundle.getString("xb").equals("女") || bundle.getString("xb").equals("1")) {
			nameText.setTextColor(ColorUtil.getColor(context, R.color.name_orange_text));

		}
		classText.setText(bundle.getString("kcmc"));
		termCode = bundle.getString("xnxqDm");
		courseCode = bundle.getString("kcdm");
		studentId = bundle.getString("xh");
		// loadRecords calls equals on this value, so the extra must be present.
		newFlag = bundle.getString("newFlag");
		loadRecords();
	}

	private void loadRecords() {
		String jkUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		Map<String, String> textParams = new HashMap<String, String>();
		textParams.put("userId", AppConfig.currentUser.userid);
		textParams.put("usertype", AppConfig.currentUser.usertype);
		// An empty newFlag sends the teackkq detail query with kc. "1" sends the oriSkqd
		// tea_detail query, which also carries xxdm, skbjdm and kcdm. Any other value sends only
		// userId and usertype.
		if (newFlag.equals("")) {
			textParams.put("action", "teackkq");
			textParams.put("step", "detail");
			textParams.put("xnxq", termCode);
			textParams.put("kc", courseCode);
			textParams.put("xh", studentId);
		} else if (newFlag.equals("1")) {
			textParams.put("action", "oriSkqd");
			textParams.put("step", "tea_detail");
			textParams.put("xxdm", AppConfig.currentUser.xxdm);
			textParams.put("skbjdm", classCode);
			textParams.put("xnxq", termCode);
			textParams.put("xh", studentId);
			textParams.put("kcdm", courseCode);
		}

		HttpRequest.HttpMode library = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest request = new HttpRequest(context);
		request.setUrl(jkUrl);
		request.setParams(textParams);
		request.setMethod("GET");
		request.setCallback(new HttpRequest.ResponseCallback() {

			@Override
			public void callback(String data) {
				LogUtil2.d("jskq", data);
				try {
					JSONObject dataObject = new JSONObject(data);
					JSONArray recordArray = dataObject.getJSONArray("resultSet");
					// getJSONArray throws when resultSet is missing, which leads to the catch
					// branch.
					adapter.setData(recordArray);
					// The empty view is set on both success and failure, so an empty reply and an
					// unreadable one both show the kqyc_none placeholder.
					recordList.setEmptyView(findViewById(R.id.kqyc_none));
				} catch (Exception e) {
					e.printStackTrace();
					recordList.setEmptyView(findViewById(R.id.kqyc_none));
					// A reply that can't be parsed shows the same toast as a JSONException in
					// callbackError.
					Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
				}

			}

			@Override
			public void callbackError(Exception error) {
				// A JSONException shows the no-data toast, and any other error shows the
				// network-error toast.
				if (error instanceof JSONException) {
					Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, "网络链接错误，请检查网络", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public boolean validate(String rawData) {
				return false;
			}
		});
		request.execute(context, "ksap", library);
	}

}
