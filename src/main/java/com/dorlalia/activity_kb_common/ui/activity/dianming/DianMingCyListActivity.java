/*
 * Shows one class session's student roster for roll call and posts the marked absences back to the
 * server. onCreate reads the session fields from the Intent. initView then fills the header and
 * decides from the system date whether the session is today, and loadMemberList posts a step=list
 * request whose response goes through onMemberListLoaded and parseStudentList into a
 * DianMingCyAdapter. parseStudentList turns each student's kqjg code into an option array and
 * records reason names against their codes in skdmMap. The submit click reads the adapter's
 * checked options, maps them back to codes through skdmMap and hands the string to
 * submitAttendance, which reloads the list when the server answers tjjg "0".
 */
package com.dorlalia.activity_kb_common.ui.activity.dianming;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.feedbackimage.FeedBackImageActivity;
import com.renmenex.wegit.ClearableEditText;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.ColorUtil;
import config.DateUtil;
import config.Logger;
import config.DebugLog;
import config.ParamEncoder;


/**
 * 成员列表预览
 */

public class DianMingCyListActivity extends ValvotorBtnActivity {

	private TextView tzTv, tsTv;
	private LinearLayout dianmingTzLayout,fkLayout;

	private ArrayList<JSONObject> filteredList;
	public Context context;

	private TextView shengfenTv;// 课程名称、学分
	private TextView shiTv;// 日期、周次

	private TextView quxianTv;// 班级、人数
	private TextView submitButton;
	private ClearableEditText searchBox;
	public ListView listView;
	public DianMingCyAdapter adapter;
	public List<JSONObject> students;
	public int startIndex = 0, pageNo = 1, pageSize = 100;
	private TextView fkTv;
	private String bjmc;
	private String rs;
	private String zc;
	private String kcid;
	private String kcmc;
	private String xf;
	private String jc;
	private String rq;
	private String xinq;
	private String xnxq;
	private String zhoushu;
	private String tjzt;
	private String skbj;
	public String keyword = "";

	private String lastKeyword = "";
	protected String tag = DianMingCyListActivity.class.getSimpleName();

	/**
	 * Reads the session fields from the launching Intent; a missing extra stays null and later
	 * feeds request parameters and header text. The search box is emptied and hidden before
	 * initView, so it stays out of sight until the notice text is tapped.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dianming_cy_layout);
		context = DianMingCyListActivity.this;
		tvTitle.setText(getResources().getString(R.string.skdm_title));
		kcmc = getIntent().getStringExtra("kcmc");
		zhoushu = getIntent().getStringExtra("zhoushu");
		bjmc = getIntent().getStringExtra("bjmc");
		zc = getIntent().getStringExtra("zc");
		xf = getIntent().getStringExtra("xf");
		rs = getIntent().getStringExtra("rs");
		jc = getIntent().getStringExtra("jc");
		xinq = getIntent().getStringExtra("xinq");
		rq = getIntent().getStringExtra("rq");
		xnxq = getIntent().getStringExtra("xnxq");
		skbj = getIntent().getStringExtra("skbj");
		// 取出课程代码
		kcid = parseKcid(getIntent().getStringExtra("skbj"));

		searchBox = findViewById(R.id.txl_ck_seacher);
		clearSearch(); // 封装清空搜索面板方法

		initView();// 初始化View

	}

	// 取得内部代码的方法
	private String parseKcid(String skbj) {
		// Keeps the part of skbj before the first "-", so "K1-B2" gives "K1". A value with no "-"
		// is returned whole, and null gives an empty string. The result is sent as kcid on submit.
		String result = "";
		// 提取内部代码（"-" 之前的部分）
		if (skbj != null && skbj.contains("-")) {
			String[] split = skbj.split("-");
			result = split[0];
		} else if (skbj != null && !skbj.contains("-")) {
			result = skbj;
		}
		DebugLog.log("getInnerKcdm", "skbj=" + skbj + "--result=" + result);
		return result;
	}

	//存放缺勤原因名称与编号的Map
	HashMap<String, String> skdmMap = new HashMap<String, String>();

	/**
	 * 解析教务系统返回的学生列表 JSON 数据。
	 *
	 * @return ArrayList<JSONObject> 解析得的数据集合
	 */
	private ArrayList<JSONObject> parseStudentList(String jsons) {

		// Sets tjzt and the notice texts, records each absence reason in skdmMap, and returns one
		// JSONObject per student with an added option array. If xslist is empty or any step
		// throws, the submit button is disabled. After an exception the students already added are
		// still returned, so the list may be partial but is never null.
		ArrayList<JSONObject> newList = new ArrayList<JSONObject>();
		try {
			// 将 JSON 字符串转为 JSONObject
			JSONObject json = new JSONObject(jsons);

			JSONObject resultSetObj = json.getJSONObject("resultSet");
			tjzt = resultSetObj.getString("tjzt");
			// tjzt "0" and "1" each pick a pair of notice strings. For "0" on a day that is not
			// today the notice gets another text in grey; otherwise it uses the title-bar colour.
			if (tjzt != null && tjzt.equals("0")) {
				tsTv.setText(context.getResources().getString(R.string.skdm_gjkhwdm));
				tzTv.setText(context.getResources().getString(R.string.skdm_xzksdm));
				if (isToday) {
					tzTv.setTextColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
				} else {
					tzTv.setText(context.getResources().getString(R.string.skdm_znddtdkjxdm));
					tzTv.setTextColor(Color.parseColor("#666666"));
				}
			} else if (tjzt != null && tjzt.equals("1")) {
				tsTv.setText(context.getResources().getString(R.string.skdm_gjkydgm));
				tzTv.setText(context.getResources().getString(R.string.skdm_ckdmjg));
				tzTv.setTextColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
			}
			JSONArray qqyyArray = resultSetObj.getJSONArray("qqyy");
			// Reason names are the keys, so a later reason with the same yymc overwrites the
			// earlier code; the submit click uses this map to turn a checked name back into its
			// yybh.
			if (qqyyArray != null && qqyyArray.length() > 0) {
				for (int j = 0; j < qqyyArray.length(); j++) {
					JSONObject jtemp = qqyyArray.getJSONObject(j);
					//存放缺勤原因MC和BH
					skdmMap.put(jtemp.getString("yymc"), jtemp.getString("yybh"));
				}
			}
			JSONArray xslistArray = resultSetObj.getJSONArray("xslist");
			if (xslistArray != null && xslistArray.length() > 0) {
				for (int i = 0; i < xslistArray.length(); i++) {
					JSONObject jsonTemp = xslistArray.getJSONObject(i);

					// Trimmed so it can match the trimmed yybh values below; an empty kqjg decides
					// whether the default R.string.zhc option starts selected.
					String kqjg = jsonTemp.getString("kqjg").trim();
					JSONArray itemArray = new JSONArray();
					// Option list for this student: the default R.string.zhc entry first, then one
					// entry per reason in qqyy order, each with a "flag" of "1" when selected.
					if (kqjg.equals("")) {
						// 考勤结果为空时，加入默认出勤项
						JSONObject itemcqlxTemp = new JSONObject();
						itemcqlxTemp.put("cqlx", context.getResources().getString(R.string.zhc));
						// With no stored code, the default entry is selected when tjzt is "1" or
						// the session is today, and unselected otherwise.
						if (tjzt.equals("1")) {
							itemcqlxTemp.put("flag", "1");
						} else {
							if (isToday) {
								itemcqlxTemp.put("flag", "1");
							}else {
								itemcqlxTemp.put("flag", "0");
							}
						}
						itemArray.put(itemcqlxTemp);
					} else{
						// With a stored code, the default entry's flag is the empty string, which
						// is neither "1" nor "0".
						JSONObject itemcqlxTemp = new JSONObject();
						itemcqlxTemp.put("cqlx", context.getResources().getString(R.string.zhc));
						itemcqlxTemp.put("flag", "");
						itemArray.put(itemcqlxTemp);
					}
					for (int j = 0; j < qqyyArray.length(); j++) {
						JSONObject jtemp = qqyyArray.getJSONObject(j);
						JSONObject itemcqlxTemp = new JSONObject();
						// A reason is selected when its trimmed yybh equals kqjg. Example: qqyy
						// codes "2" and "3" with kqjg "3" yield [default flag "", reason 2 flag
						// "0", reason 3 flag "1"].
						if (jtemp.getString("yybh").trim().equals(kqjg)) {
							itemcqlxTemp.put("cqlx", jtemp.getString("yymc"));
							itemcqlxTemp.put("flag", "1");
						} else {
							itemcqlxTemp.put("cqlx", jtemp.getString("yymc"));
							itemcqlxTemp.put("flag", "0");
						}
						itemArray.put(itemcqlxTemp);
					}
					// The option array is stored on the student object under "resultSet", so the
					// adapter receives it together with the student.
					jsonTemp.put("resultSet", itemArray);
					DebugLog.log("initNewsDatas", jsonTemp.toString());

					newList.add(jsonTemp);
				}
			}else {
				// An empty roster leaves nothing to submit, so the button is greyed and its
				// listener removed.
				disableSubmitButton();
			}



		} catch (Exception e) {
			e.printStackTrace();
			disableSubmitButton();
		}

		return newList;
	}

	/**
	 * Set in initView from the system date before the list is requested; parseStudentList, the
	 * adapter and the notice click read it, so it must be set first.
	 */
	private boolean isToday = false;

	/**
	 * Greys the submit button and drops its click listener, so taps do nothing unless
	 * enableSubmitButton installs one again.
	 */
	private void disableSubmitButton() {
		submitButton.setTextColor(ColorUtil.getColor(context, R.color.white));
		submitButton.setBackgroundColor(ColorUtil.getColor(context, R.color.grey));
		submitButton.setOnClickListener(null);
	}

	/**
	 * Resets filteredList and attaches a TextWatcher that filters the list on every edit. Each
	 * call adds another watcher; onMemberListLoaded calls it from its first-load branch.
	 */
	private void setupSearchWatcher(final String text,
			final ListView listView1, final BaseAdapter adapter) {
		HashMap<String, String> map = new HashMap<>();
		if (isToday) {
			map.put("yxdm", "true"); 
		}
		this.filteredList = new ArrayList<>(); // 初始化过滤后列表
		this.searchBox.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String keyword = s.toString();
				// Uses the adapter field at the moment of the edit, not the adapter argument, so a
				// replaced field is followed. The local keyword shadows the keyword field, which
				// stays unchanged.
				DianMingCyListActivity.this.adapter.filter(keyword); // 按关键字过滤列表
			}
		});
	}

	// 消除查询代码
	private void clearSearch() {
		// Emptying the text fires any attached watcher, so the adapter is filtered with an empty
		// keyword before the box is hidden.
		searchBox.setText("");
		searchBox.setVisibility(View.GONE);
	}

	/**
	 * 初始化界面视图组件，绑定控件并设置点击事件。
	 */
	private void initView() {

		// Binds the views, wires the notice and feedback clicks and fills the header. It then
		// decides isToday and the submit state before loading the list; that order matters because
		// parsing reads isToday.
		listView = (ListView) findViewById(R.id.listview_news);

		shengfenTv = (TextView) findViewById(R.id.tongxueqing_shengfenmc_tv);
		shiTv = (TextView) findViewById(R.id.tongxueqing_shimc_tv);
		quxianTv = (TextView) findViewById(R.id.tongxueqing_quxianmc_tv);
		submitButton = findViewById(R.id.dianming_submit);
		tsTv = findViewById(R.id.dianming_ts);
		tzTv = findViewById(R.id.dianming_tz);
		dianmingTzLayout = findViewById(R.id.dianming_tz_layout);
		fkLayout = findViewById(R.id.tongxueqing_fk_layout);
		fkTv = findViewById(R.id.tongxueqing_fk_tv);
		fkLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, FeedBackImageActivity.class);
				config.IntentUtil2.prepareIntent(intent);
				startActivity(intent);
			}
		});
		tzTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Before the list has loaded, tjzt is null and a tap does nothing. tjzt "1", or
				// "0" on today's session, swaps the notice for the feedback bar and shows the
				// search box; "0" on another day keeps the search box hidden.
				if (tjzt != null && tjzt.equals("1")) {
					dianmingTzLayout.setVisibility(View.GONE);
					fkLayout.setVisibility(View.VISIBLE);
					searchBox.setVisibility(View.VISIBLE);
				}else if (tjzt != null && tjzt.equals("0")) {
					if (isToday){
						dianmingTzLayout.setVisibility(View.GONE);
						fkLayout.setVisibility(View.VISIBLE);
						searchBox.setVisibility(View.VISIBLE);
					}else {
						searchBox.setVisibility(View.GONE);
					}
					
				}

			}
		});

		// Each header line is blank when its key extra (kcmc, zhoushu or bjmc) is null; otherwise
		// it joins the related extras, such as kcmc with xf and the unit text in parentheses.
		shengfenTv.setText(kcmc == null ? "" : kcmc + "(" + xf + getResources().getString(R.string.skdm_xf) + ")");
		shiTv.setText(zhoushu == null ? "" : rq + " " + zhoushu);
		quxianTv.setText(bjmc == null ? "" : "[" + bjmc + "] "
				+ getResources().getString(R.string.skdm_g) + rs
				+ getResources().getString(R.string.skdm_r));

		// rq must use the same yyyy-MM-dd form to match; any other format or a null rq counts as
		// not today and leaves the submit button disabled.
		String today = DateUtil.getCurrentTime("yyyy-MM-dd");// 获取系统日期
		DebugLog.log(tag, "today=" + today + " rq=" + rq);
		if (today.equals(rq)) {
			isToday = true;
			enableSubmitButton();
		} else {
			isToday = false;
			disableSubmitButton();
		}
		HideRight1AreaBtn();
		HideRight2AreaBtn();
		// runOnUiThread runs the request at once here, because onCreate is on the UI thread.
		loadMemberListAsync();  // 在主线程加载成员列表
	}

	/**
	 * 请求成员签到列表数据。
	 */
	public void loadMemberList(Context context) {
		// Posts action=getSkdm with step=list and the session keys to the service's
		// wapController.jsp, handing the response to onMemberListLoaded. A JSONException failure
		// shows R.string.zwsj, and any other failure R.string.wlljcw. validate accepts every
		// response string, so content is checked only during parsing.
		String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", "getSkdm");
		params.put("userId", AppConfig.currentUser.userid);
		params.put("zc", zc);
		params.put("jc", jc);
		params.put("xinq", xinq);
		params.put("xnxq", xnxq);
		params.put("usertype", ParamEncoder.encode(AppConfig.currentUser.usertype));
		params.put("step", "list");
		params.put("skbj", skbj);
		HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest httpUtil = new HttpRequest(context);
		httpUtil.setUrl(url);         /** 设置请求链接 */
		httpUtil.setParams(params);  /** 设置请求参数 */
		httpUtil.setMethod("POST");         /** 设置请求方式 */
		httpUtil.setCallback(new HttpRequest.ResponseCallback() {
			/**
			 * 请求成功
			 * @param response 服务器返回的响应数据
			 */
			@Override
			public void callback(String response) {
				DebugLog.log("limitjsonObjectRequest", response.toString());
				Logger.e("成员列表进来了：", "*********************");
				onMemberListLoaded(response);// 统一回调处理
			}

			/**
			 * 请求失败
			 * @param error 请求失败的异常
			 */
			@Override
			public void callbackError(Exception error) {
				if (error instanceof JSONException) {
					Context ctx = DianMingCyListActivity.this.context;
					ToastUtil.show(ctx, ctx.getResources().getString(R.string.zwsj));
				} else {
					Context ctx = DianMingCyListActivity.this.context;
					ToastUtil.show(ctx, ctx.getResources().getString(R.string.wlljcw));
				}
			}

			/**
			 * 校验返回数据
			 * @param jsonStr 服务器返回的json数据字符串
			 * @return 始终为 true
			 */
			@Override
			public boolean validate(String jsonStr) {
				return true;
			}
		});
		httpUtil.request(context, "dm", httpMode);
	}

	/**
	 * 成员列表数据加载成功后的回调方法，用于提取列表并设置适配器。
	 */
	public void onMemberListLoaded(String jsons) {
		// A null students field marks the first load: the list is parsed, and a new adapter is
		// built with the current isToday, bound to the ListView and given the search watcher.
		// Later loads reparse into students, pass the result to the existing adapter's refreshData
		// and empty the search box so no old filter remains. Any exception is caught and logged.
		try {
			if (null == this.students) {
				Logger.d("Stringjsons=" + jsons);
				this.students = this.parseStudentList(jsons);
				DebugLog.log("newList size=================",
						this.students.size() + "");
				//创建适配器 和 填充数据到陈列列表
				this.adapter = new DianMingCyAdapter(this, this.students,
						this.isToday);
				this.listView.setAdapter(this.adapter);  // 设置列表适配器

				setupSearchWatcher("DianMingCyAdapter", this.listView,
						this.adapter);

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						adapter.notifyDataSetChanged();
					}
				});
			} else {
				// Reparsing also refreshes tjzt and the skdmMap entries, so later submit lookups
				// follow the latest response.
				this.students = this.parseStudentList(jsons);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						adapter.refreshData(students);
						searchBox.setText("");  // 清空搜索框内容
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		DebugLog.log("这是资讯列表哦", "哈哈2222222222222222222222222222222");
	}

    // 数据提交接口
	public void submitAttendance(Context context,final String kqjg) {
		// Posts the same session keys as loadMemberList, but with step=tj plus kcid, rq and the
		// kqjg string built by the submit click, such as "all" or "xh|code" pairs joined by "*".
		Logger.d("tjInterfacexh" + kqjg);
		String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", "getSkdm");
		params.put("step", "tj");
		params.put("userId", AppConfig.currentUser.userid);
		params.put("zc", zc);
		params.put("jc", jc);
		params.put("xinq", xinq);
		params.put("xnxq", xnxq);
		params.put("usertype",
				ParamEncoder.encode(AppConfig.currentUser.usertype));
		params.put("skbj", skbj);
		params.put("kcid", kcid);
		params.put("kqjg", kqjg);
		params.put("rq", rq);

		HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest httpUtil = new HttpRequest(context);
		httpUtil.setUrl(url);         /** 设置请求链接 */
		httpUtil.setParams(params);  /** 设置请求参数 */
		httpUtil.setMethod("POST");         /** 设置请求方式 */
		httpUtil.setCallback(new HttpRequest.ResponseCallback() {
			/**
			 * 请求成功
			 * @param response 服务器返回的响应数据
			 */
			@Override
			public void callback(String response) {
				DebugLog.log("limitjsonObjectRequest", response.toString());
				Logger.e("成员列表进来了：", "*********************");
				try {
					JSONObject resultObj = new JSONObject(response);
					// A tjjg of "0" is success: the search box is cleared and hidden, the list
					// reloads, and the notice layout shows again. Otherwise the server's "reason"
					// text is shown. A response that cannot be read as JSON with tjjg shows
					// the R.string.zwsj message.
					if (resultObj.getString("tjjg").trim().equals("0")) {
						clearSearch();
						Toast.makeText(getApplicationContext(),
								getResources().getString(R.string.tjcg),
								Toast.LENGTH_SHORT).show();
						// The submit click left students non-null, so this reload takes
						// onMemberListLoaded's refresh branch and reuses the existing adapter.
						loadMemberList(context);
						dianmingTzLayout.setVisibility(View.VISIBLE);
					} else {
						Toast.makeText(getApplicationContext(),
								resultObj.getString("reason"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Context ctx = DianMingCyListActivity.this.context;
					ToastUtil.show(ctx, ctx.getResources().getString(R.string.zwsj));
				}
			}

			/**
			 * 请求失败
			 * @param error 请求失败的异常
			 */
			@Override
			public void callbackError(Exception error) {
				if (error instanceof JSONException) {
					Context ctx = DianMingCyListActivity.this.context;
					ToastUtil.show(ctx, ctx.getResources().getString(R.string.zwsj));
				} else {
					Context ctx = DianMingCyListActivity.this.context;
					ToastUtil.show(ctx, ctx.getResources().getString(R.string.wlljcw));
				}
			}

			/**
			 * 校验返回数据
			 * @param jsonStr 服务器返回的json数据字符串
			 * @return 始终为 true
			 */
			@Override
			public boolean validate(String jsonStr) {
				return true;
			}
		});
		httpUtil.request(context, "dm", httpMode);
	}


    /**
     * Posts loadMemberList to the UI thread; called from initView during onCreate, it runs at
     * once.
     */
    private void loadMemberListAsync() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadMemberList(context);
                DebugLog.log("线程传数过来了：   ", "*************************************");
            }
        });
    }

	/**
	 * Installs the submit click, which builds the kqjg string from the adapter's checked map,
	 * keyed by student xh.
	 */
	private void enableSubmitButton() {
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing happens before the first list load, since the adapter is created there.
				if (null == adapter)
					return;
				// The adapter's current list replaces the students field, so submission walks what
				// the adapter holds rather than the last parsed list.
				students = adapter.getDataList();
				if (null == students || null == adapter)
					return;
				int size = students.size();
				String result = "";
				Map<String, List<JSONObject>> checks = adapter.getCheckedMap();
				JSONObject jsonTemp;
				try {
					List<JSONObject> flags;
					boolean allzcq = true;
					for (int j = 0; j < size; j++) {
						// Students with no entries in the checked map are skipped and add nothing
						// to the result.
						flags = checks.get(students.get(j).getString("xh"));
						if (flags == null || flags.size() <= 0)
							continue;
						boolean isTrue = false;
						String cqlx = "";
						// When several options carry flag "1", the last one's cqlx wins; any such
						// flag also clears allzcq.
						for (int kl = 0; kl < flags.size(); kl++) {
							jsonTemp = flags.get(kl);
							if (jsonTemp.getString("flag").equals("1")) {
								allzcq = false;
								cqlx = jsonTemp.getString("cqlx");
								isTrue = true;
							}
						}
						if (isTrue) {
							// skdmMap turns the reason name back into its yybh; a name missing
							// from the map is appended as the text null.
							result = result + students.get(j).getString("xh") + "|" + skdmMap.get(cqlx) + "*";
						}

					}
					// Example: S1 with code "2" and S2 with code "3" build "S1|2*S2|3*", trimmed
					// to "S1|2*S2|3". With nothing flagged "1" the string becomes "all"; a
					// JSONException keeps whatever was built so far.
					if (result.contains("*")) {
						result = result.substring(0, result.length() - 1);
					} else if (allzcq) {
						result = "all";
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				DebugLog.log(tag, result);
				submitAttendance(context, result);
			}
		});
	}
}
