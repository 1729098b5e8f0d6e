/*
 * Shows the result of one teaching evaluation as read-only text. onCreate reads the query values
 * from the launching intent, binds the views, sets the title and attaches the list adapter, and
 * only then calls loadPjjg. loadPjjg sends a GET request to the current user's service and parses
 * the reply in its callback. The callback writes the teacher name, the score, the evaluation
 * content and any comment into the views and adapter that onCreate has already set up.
 */
package com.dorlalia.activity_kb_common.ui.activity.zspj_ty;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MyListview;
import com.dorlalia.activity_kb_common.bean.zspj_ty.bean.JxpjCkReturn;
import com.dorlalia.activity_kb_common.bean.zspj_ty.bean.PjjgBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zspj_ty.adapter.JxpjCkAdapter;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import config.PeriodUtils;
import config.AppConfig;

public class JxpjCkActivity extends ValvotorBtnActivity{

	@Bind(R.id.jxpj_text_js)
	TextView mJxpjTextJs;
	@Bind(R.id.jxpj_text_df)
	TextView mJxpjTextDf;
	@Bind(R.id.jxpj_text_talk)
	TextView mJxpjTextTalk;
	@Bind(R.id.jxpj_layout_talk)
	LinearLayout mJxpjLayoutTalk;
	@Bind(R.id.jxpj_list_pjnr)
	MyListview mJxpjListPjnr;

	//学年学期
	private String xnxq;
	//评价状态
	private String pjzt;
	//课程类别
	private String kclb;
	//评价轮次
	private String pjlc;
	//课程
	private String kc;
	//教师
	private String js;
	//课程名称
	private String kcmc;
	//教师姓名
	private String jsxm;
	//类型，交给适配器
	private String type = "0";


	/**
	 * Created in onCreate before the request is sent, because the response callback passes the
	 * evaluation content to it.
	 */
	private JxpjCkAdapter adapter;

	private Context activityContext;

	private void loadPjjg() {
		// AppConfig.currentUser must already be set; its service URL, user id and user type are
		// read here.
		final String url=AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", AppConfig.currentUser.userid);
		map.put("usertype", AppConfig.currentUser.usertype);
		// The action and step values choose the result query; the remaining entries come from
		// intent extras and are null when an extra was not supplied.
		map.put("action", "oriWspj");
		map.put("step", "pjjg");
		map.put("xnxq", xnxq);
		map.put("kc", kc);
		map.put("js", js);
		map.put("pjzt", pjzt);
		map.put("kclb", kclb);
		map.put("pjlc", pjlc);

		HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest request = new HttpRequest(activityContext);
		request.setUrl(url);
		request.setParams(map);
		request.setMethod("GET");
		request.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public void callback(String result) {
				try {
					GsonBuilder builder = new GsonBuilder();
					// The custom type adapter factory is registered before fromJson so that it
					// takes part in parsing the reply.
					builder.registerTypeAdapterFactory(new GsonTypeAdapterFactory<>());
					Gson gson = builder.create();
					JxpjCkReturn jcr = gson.fromJson(result,JxpjCkReturn.class);
					//评价内容
					if(jcr!=null&&jcr.getPjjg()!=null){
						// Only the first result entry is used; its content list reaches the
						// adapter only when it is non-null.
						if(jcr.getPjjg().size()>0){
							if(((PjjgBean) jcr.getPjjg().get(0)).getPjnr()!=null)
							adapter.setPjnr(((PjjgBean) jcr.getPjjg().get(0)).getPjnr());
						}
					}
					//教师
					mJxpjTextJs.setText(PeriodUtils.substringAfter(jsxm,"]"));
					//得分
					if(jcr!=null&&jcr.getPjjg()!=null){
						if(jcr.getPjjg().size()>0){
							// The score comes from the same first entry; with an empty or missing
							// list, the score text keeps whatever the layout shows.
							mJxpjTextDf.setText(((PjjgBean) jcr.getPjjg().get(0)).getZf());
						}
					}
					//意见建议
					if(jcr!=null&& jcr.getTalk()!=null&& jcr.getTalk().trim().length()>0){
						mJxpjLayoutTalk.setVisibility(View.VISIBLE);
						mJxpjTextTalk.setText(jcr.getTalk().trim());
					}else{
						mJxpjLayoutTalk.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					// Any parse or view error is printed and reported as "no data"; the screen keeps
					// the state set in onCreate.
					e.printStackTrace();
					Toast.makeText(activityContext, "暂无数据", Toast.LENGTH_SHORT).show();
				}

			}

			@Override
			public boolean validate(String result) {
				return false;
			}

			@Override
			public void callbackError(Exception e) {
				// Parse failures reported as JSONException show "no data"; every other error is
				// reported as an unavailable network.
				if (e instanceof JSONException) {
					Toast.makeText(activityContext, "暂无数据", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(activityContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
				}
			}
		});
		request.send(activityContext, "jxpj", mode);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jxpj_ck);
		// Binding must come before any use of the annotated fields, including the ones the request
		// callback writes.
		ButterKnife.bind(this);
		activityContext= this;
		//右侧按钮隐藏
		HideRight1AreaBtn();
		HideRightAreaBtn();
		//获得传递的数据
		xnxq = getIntent().getStringExtra("xnxq");
		pjzt = getIntent().getStringExtra("pjzt");
		kclb = getIntent().getStringExtra("kclb");
		pjlc = getIntent().getStringExtra("pjlc");
		kc = getIntent().getStringExtra("kc");
		js = getIntent().getStringExtra("js");
		kcmc = getIntent().getStringExtra("kcmc");
		jsxm= getIntent().getStringExtra("jsxm");
		// This replaces the default "0"; getStringExtra returns null when the extra is absent, so
		// the adapter can receive null.
		type = getIntent().getStringExtra("type");
		// The title field comes from the base activity and is given the course name passed through
		// PeriodUtils.substringAfter with "]".
		tvTitle.setText(PeriodUtils.substringAfter(kcmc,"]"));
		//适配器初始化
		adapter = new JxpjCkAdapter(activityContext);
		adapter.setType(type);
		mJxpjListPjnr.setAdapter(adapter);
		// The comment area starts hidden and becomes visible only when the response carries a
		// non-blank comment.
		mJxpjLayoutTalk.setVisibility(View.GONE);
		//请求加载
		loadPjjg();
	}
}
