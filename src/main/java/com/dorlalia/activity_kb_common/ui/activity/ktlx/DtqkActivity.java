/*
 * Activity that shows per-question answer statistics for one exercise, chosen by the lxdm intent
 * extra. onCreate binds views, sets up two adapters and calls loadTeacherSummary, which fills the
 * question list through WtxqAdapter. The adapter calls back through WtxqListener. An option tap
 * runs showDetailPopup, which shows the names of students who picked that option in the first
 * popup. A count tap runs loadDcrsList, which shows a student list in the second popup. All three
 * requests are GETs to the same wapController.jsp endpoint carrying the user id, user type, action
 * oriKtlx and lxdm.
 */
package com.dorlalia.activity_kb_common.ui.activity.ktlx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.MyListview;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.DtxqBean;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.KtlxBean;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.ReturnDtxqBean;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.ReturnLxBean;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.TmBean;
import com.dorlalia.activity_kb_common.ui.activity.ktlx.adapter.WtxqAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.pelrezo.ui.DtxqAdapter;

import network.HttpRequest;

import org.json.JSONException;

import config.AppConfig;
import config.Logger;

/**
 * 课堂练习  答题情况
 */
public class DtqkActivity extends ValvotorBtnActivity implements WtxqAdapter.WtxqListener {


	@Bind(R.id.dtxq_list)
	ListView mDtxqList;            //答题列表
	private WtxqAdapter adapter;
	private Context context;
	private Intent intent;
	/**
	 * Defaults to empty so requests still carry an lxdm parameter when the extra is absent.
	 */
	private String lxdm = "";
	private List<TmBean> xtzgList = new ArrayList<>();
	private List<KtlxBean> ktlxList = new ArrayList<>();
	@Bind(R.id.activity_dtqk)
	LinearLayout mActivityDtqk;
	@Bind(R.id.ktlx_pop_text)
	TextView mKtlxPopText;
	@Bind(R.id.ktlx_pop_text_qx)
	TextView mKtlxPopTextQx;
	@Bind(R.id.ktlx_pop_layout)
	LinearLayout mKtlxPopLayout;
	@Bind(R.id.ktlx_pop)
	CustomPopup mKtlxPop;
	/**
	 * Names gathered by showDetailPopup for the chosen option. It is cleared only when a response
	 * has records, then joined into the first popup's text.
	 */
	private List<String> xmList = new ArrayList<>();
	@Bind(R.id.ktlx_pop_lest_dcrs)
	MyListview mKtlxPopLestDcrs;              //答对/答错学生列表
	@Bind(R.id.ktlx_pop_text_qx_dcrs)
	TextView mKtlxPopTextQxDcrs;
	@Bind(R.id.ktlx_pop_layout_dcrs)
	LinearLayout mKtlxPopLayoutDcrs;
	@Bind(R.id.ktlx_pop_dcrs)
	CustomPopup mKtlxPopDcrs;
	/**
	 * Holds the latest records from loadDcrsList. The same list instance is handed to dcrsAdapter
	 * on every load.
	 */
	private List<DtxqBean> dtxqList = new ArrayList<>();
	private DtxqAdapter dcrsAdapter;           //答对/答错学生列表的adapter


	/**
	 * Tapping a cancel text or the popup itself dismisses that popup. The two layout ids match no
	 * case, so a tap on them leaves the popup open.
	 */
	@OnClick({R.id.ktlx_pop_text_qx, R.id.ktlx_pop_layout, R.id.ktlx_pop,R.id.ktlx_pop_layout_dcrs,R.id.ktlx_pop_dcrs, R.id.ktlx_pop_text_qx_dcrs})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ktlx_pop_text_qx:
				mKtlxPop.dismiss();
				break;
			case R.id.ktlx_pop:
				mKtlxPop.dismiss();
				break;
			case R.id.ktlx_pop_text_qx_dcrs:
				mKtlxPopDcrs.dismiss();
				break;
			case R.id.ktlx_pop_dcrs:
				mKtlxPopDcrs.dismiss();
				break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ButterKnife.bind must follow setContentView, because it looks the ids up in the layout
		// just set. tvTitle and the hide calls come from ValvotorBtnActivity.
		setContentView(R.layout.activity_dtqk);
		ButterKnife.bind(this);
		context = this;
		tvTitle.setText("课堂练习");
		HideRight1AreaBtn();
		HideRight2AreaBtn();
		intent = getIntent();
		// Read before loadTeacherSummary runs, since every request sends lxdm.
		if (intent != null && intent.hasExtra("lxdm")) {
			lxdm = intent.getStringExtra("lxdm");
		}
		adapter = new WtxqAdapter(context,this);
		mDtxqList.setAdapter(adapter);
		dcrsAdapter = new DtxqAdapter(context);		
		mKtlxPopLestDcrs.setAdapter(dcrsAdapter);
		loadTeacherSummary();
	}

	//查看选择某个选项的学生名单
	private void showDetailPopup(final String xtdm,final String xxbh) {
		// Asks for step dtqk_detail for question xtdm without iszq, then filters the reply locally
		// by option number xxbh.
		String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		Map<String, String> map = new HashMap<>();
		map.put("userId", AppConfig.currentUser.userid);
		map.put("usertype", AppConfig.currentUser.usertype);
		map.put("action", "oriKtlx");
		map.put("step", "dtqk_detail");
		map.put("lxdm", lxdm);
		map.put("xtdm", xtdm);
		HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest mHttpRequest = new HttpRequest(context);
		mHttpRequest.setUrl(url);
		mHttpRequest.setParams(map);
		mHttpRequest.setMethod("GET");
		mHttpRequest.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public void callback(String result) {
				Logger.d(result);
				try {
					// Any exception from parsing or from the filtering below lands in the catch,
					// which logs it and shows the no-data toast.
					ReturnDtxqBean bean = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(result, ReturnDtxqBean.class);
				    if(bean.getKtlx() != null && bean.getKtlx().size() > 0){
                        //先清空
						xmList.clear();
                        for (DtxqBean bean1:bean.getKtlx()) {
							// xxbh holds either one option or a comma-separated list, and both
							// sides are trimmed before comparing. Example: a record with "1, 3"
							// and a tapped xxbh of "3" splits into "1" and " 3". Since " 3".trim()
							// equals "3", that student's name is added.
							if(!bean1.getXxbh().trim().contains(",")){
								 if(bean1.getXxbh().trim().equals(xxbh.trim())){
									xmList.add(bean1.getXm());
								}
							}else{
                                String[] split = bean1.getXxbh().trim().split(",");
								// A name is added once per matching part, so a record that lists
								// the same option twice adds the name twice.
								for (String xxbh2 : split) {
									if(xxbh2.trim().equals(xxbh.trim())){
										xmList.add(bean1.getXm());
									}
								}
							}
						}
						// The popup opens only when at least one name matched. Otherwise nothing
						// is shown and no message appears.
						if(xmList.size()>0)
                        {
                            String text="";
							//遍历集合中的字符串
							for (String xm:xmList)
                            {
                                // Names are joined with newlines, with the first name starting the
                                // text. Example: A, B and C give "A\nB\nC".
                                if(text.trim().length()==0)
                                {
                                    text=text+xm;
                                }else
                                {
                                    text=text+"\n"+xm;
                                }
                            }
                            mKtlxPopText.setText(text);
                            mKtlxPop.show();
                        }
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
				}
			}
			@Override
			public void callbackError(Exception error) {
				// A JSONException is reported as no data and any other error as no network
				// connection. The other two requests handle errors the same way.
				if (error instanceof JSONException) {
					Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public boolean validate(String data) {
				return false;
			}
		});
		mHttpRequest.execute(context, "ktlx", mode);
	}
	//查看答对或答错的学生列表
	private void loadDcrsList(final String xtdm,String iszq)
	{
		// Sends the same request as showDetailPopup plus iszq. The returned records are shown as
		// they are, with no local filtering.
		String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		Map<String, String> map = new HashMap<>();
		map.put("userId", AppConfig.currentUser.userid);
		map.put("usertype", AppConfig.currentUser.usertype);
		map.put("action", "oriKtlx");
		map.put("step", "dtqk_detail");
		map.put("lxdm", lxdm);
		map.put("xtdm", xtdm);
		map.put("iszq",iszq);
		HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest mHttpRequest = new HttpRequest(context);
		mHttpRequest.setUrl(url);
		mHttpRequest.setParams(map);
		mHttpRequest.setMethod("GET");
		mHttpRequest.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public void callback(String result) {
				Logger.d(result);
				try {
					ReturnDtxqBean bean = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(result, ReturnDtxqBean.class);
					if(bean.getKtlx() != null && bean.getKtlx().size() > 0){
						//先清空
						dtxqList.clear();
						dtxqList.addAll(bean.getKtlx());
						if(dtxqList.size()>0)
						{
							dcrsAdapter.setItems(dtxqList);
							mKtlxPopDcrs.show();
						}
					}
				} catch (Exception e) {
					// Parse failures here are only logged, with no toast.
					e.printStackTrace();
				}
			}
			@Override
			public void callbackError(Exception error) {
				if (error instanceof JSONException) {
					Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public boolean validate(String data) {
				return false;
			}
		});
		mHttpRequest.execute(context, "ktlx", mode);
	}
	//教师端获取答题详情
	private void loadTeacherSummary() {
		// Uses step tea_dtqk and sends no question id, so one reply covers the whole exercise.
		String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		Map<String, String> map = new HashMap<>();
		map.put("userId", AppConfig.currentUser.userid);
		map.put("usertype", AppConfig.currentUser.usertype);
		map.put("action", "oriKtlx");
		map.put("step", "tea_dtqk");
		map.put("lxdm", lxdm);
		HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest mHttpRequest = new HttpRequest(context);
		mHttpRequest.setUrl(url);
		mHttpRequest.setParams(map);
		mHttpRequest.setMethod("GET");
		mHttpRequest.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public void callback(String result) {
				Logger.d(result);
				try {
					ReturnLxBean bean = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(result, ReturnLxBean.class);
					// The adapter and xtzgList are cleared before the check. A reply with no xtzg
					// entries therefore leaves the question list empty.
					adapter.clear();
					xtzgList.clear();
					if (bean != null && bean.getXtzg() != null && bean.getXtzg().size() > 0) {
						xtzgList.addAll(bean.getXtzg());
						ktlxList.addAll(bean.getKtlx());
						adapter.setData(xtzgList,ktlxList);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void callbackError(Exception error) {
				if (error instanceof JSONException) {
					Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public boolean validate(String data) {
				return false;
			}
		});
		mHttpRequest.execute(context, "ktlx", mode);
	}

	@Override
	public void onItemClick(TmBean bean) {

	}

	@Override
	public void onOptionClick(String xtdm,String xxbh) {
		// xtdm names the question and xxbh the tapped option. Both are passed through unchanged to
		// the detail request.
		showDetailPopup(xtdm,xxbh);
	}




	//答对人数点击事件
	@Override
	public void onDdrsClick(String xtdm) {
		// Both count taps share loadDcrsList and its popup. Only the iszq flag differs: 1 here and
		// 0 for the other count.
		loadDcrsList(xtdm,"1");
	}
	//答错人数点击事件
	@Override
	public void onDcrsClick(String xtdm) {
		loadDcrsList(xtdm,"0");
	}
}
