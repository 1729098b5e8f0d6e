/*
 * Shows a paged, searchable list of posts for one class, fetched from the server's wapController
 * endpoint and drawn by a PullDownAdapter inside a PullDownView. onCreate reads class and teacher
 * data from the launching intent, adds one clickable label per teacher, wires the title-bar
 * buttons and then calls loadList for the first page. loadList, refreshList and loadMore send the
 * same query, built from the teacher checkbox, the search text and the class code. Each passes the
 * reply through parseBeans and writes into the shared beans list. The page field is the cursor
 * they share: it is reset to 1 before a first-page load and advanced after responses as each
 * callback decides.
 */
package com.dorlalia.activity_kb_common.ui.activity.xueyouquan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao.ClassmatesGridActivity;
import com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao.ClassmatesListActivity;
import com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao.TeaInfoActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs.BbsBean;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs.PullDownView;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.ssj.PullDownAdapter;

import config.AppConfig;
import config.Logger;
import config.DrawableUtil;
import config.ParamEncoder;

import config.ColorUtil;

import reply.ReplyParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives pull-to-refresh and load-more events from the PullDownView and item clicks from its
 * ListView.
 */
public class XueYouQuanListNewActivity extends ValvotorBtnActivity implements
		PullDownView.OnPullDownListener, AdapterView.OnItemClickListener {
	EmptyReceiver emptyReceiver = new EmptyReceiver();
	private String TAG = "XueYouQuanListNewActivity";
	private int screenWidth;
	private int screenHeight;

	/**
	 * One-based page number sent as the "page" parameter; the next loadMore requests whatever
	 * value the previous load left here.
	 */
	private int page = 1;

	private PullDownView pullDownView;
	private ListView listView;

	/**
	 * Backing list handed to every adapter this activity builds; the loaders change it in place,
	 * so an existing adapter sees new rows after notifyDataSetChanged.
	 */
	private List<BbsBean> beans;
	private PullDownAdapter adapter;
	/**
	 * The same callback instance is attached to each adapter that gets the full setup, so comment
	 * actions keep working after loadList swaps adapters.
	 */
	private PullDownAdapter.AdapterCallback commentListener = new CommentListener();
	private List<String> stringList = new ArrayList<>();

	private Context context;
	/**
	 * Holds the array from the most recent parseBeans call and is overwritten on every parse.
	 */
	private JSONArray jsonArray;

	private EditText searchEdit;
	/**
	 * Filled from the "xnxq" extra in onCreate and sent as "xnxq" by loadClassmates.
	 */
	private String term = "";

	private String className;
	private CheckBox teacherCheckBox;
	private LinearLayout teacherContainer;
	private String teacherInfo;

	private String teacherName;
	private String teacherCode;

	private ImageView searchImage;
	private LinearLayout emptyTip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xueyouquan_add_seacher);
		context = this;

		WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		// All intent extras are read before use; "bjmc" must be present, because its length is
		// taken right below and a null value would throw.
		classCode = getIntent().getStringExtra("bjdm");
		classType = getIntent().getStringExtra("bjlx");
		className = getIntent().getStringExtra("bjmc");
		teacherName = getIntent().getStringExtra("jsxm");
		teacherInfo = getIntent().getStringExtra("jsinfo");
		term = getIntent().getStringExtra("xnxq");
		teacherCode = getIntent().getStringExtra("jsdm");
		// Titles longer than 8 characters are cut: a 10-character name shows its first 8
		// characters followed by "...".
		if (className.length() > 8) {
			tvTitle.setText(className.substring(0, 8) + "...");
		} else {
			tvTitle.setText(className);
		}
		teacherContainer = (LinearLayout) findViewById(R.id.xueyouquan_js_ll);
		// teacherInfo is parsed as a JSON object whose "jsinfo" array holds objects with "jsdm"
		// and "jsxm". A JSONException stops the loop at that point and is only printed, so labels
		// already added stay.
		try {
			JSONObject object = new JSONObject(teacherInfo);
			JSONArray teacherIds = object.getJSONArray("jsinfo");
			if (teacherIds != null && teacherIds.length() > 0) {
				int len = teacherIds.length();
				for (int i = 0; i < len; i++) {
					TextView textView = new TextView(this);
					String jsdm = teacherIds.getJSONObject(i).getString("jsdm");
					String jsxm = teacherIds.getJSONObject(i).getString("jsxm");
					textView.setText(jsxm);
					textView.setTextColor(ColorUtil.getColor(context,R.color.theme_mint_blue));
					// Each label keeps its own teacher name and code, so a tap opens that
					// teacher's details.
					textView.setOnClickListener(new TeacherClickListener(jsxm,jsdm));
					teacherContainer.addView(textView);
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		// 添加学友圈
		imgRight.setImageResource(R.drawable.titlebar_add);
		// Opens the post screen with request code 2; onActivityResult reloads the list when that
		// screen reports an update.
		imgRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, XueYouQuan_shoushou.class);
				intent.putExtra("kcxq_ssj", "学友圈");
				intent.putExtra("bjmc", className);
				intent.putExtra("bjdm", classCode);
				intent.putExtra("bjlx", classType);
				intent.putExtra("jsinfo", teacherInfo);
				startActivityForResult(intent, 2);
			}
		});
		// 查询同学名单
		imgRight2.setImageResource(R.drawable.titlebar_cy);
		imgRight2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 请求同学名单数据
				loadClassmates();

			}
		});
		
		DrawableUtil.getDrawable(context, R.drawable.school_radio).getIntrinsicWidth();
		
		pullDownView = (PullDownView) findViewById(R.id.pull_down_view);
		// This activity receives the pull callbacks, which route to refreshList and loadMore.
		pullDownView.setOnPullDownListener(this);
		emptyTip = (LinearLayout) findViewById(R.id.ssj_tip);
		listView = pullDownView.getListView();
		listView.setOnItemClickListener(this);

		beans = new ArrayList<BbsBean>();
		// Initial adapter over the empty list; loadList later replaces it with a new adapter over
		// the same list.
		adapter = new PullDownAdapter(context, beans, null, listView, "xueyouquan");
		adapter.setType("xueyouquan");
		adapter.setOnItemActionListener(commentListener);
		listView.setAdapter(adapter);
		searchEdit = (EditText) findViewById(R.id.txl_ck_seacher);
		teacherCheckBox = (CheckBox) findViewById(R.id.xueyouquan_jsflag_cb);
		// Toggling the teacher filter restarts at page 1 and ends any running refresh animation
		// before the reload, so the new filter replaces the old results.
		teacherCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton arg0,
							boolean arg1) {
						page = 1;
					 	pullDownView.finishRefresh();
						loadList();
					}
				});

		// The first page loads once the views the query reads (checkbox and search box) have been
		// found.
		loadList();

		searchImage = (ImageView) findViewById(R.id.seacher_img);
		// Search goes back to page 1 and reloads; loadList reads the search text itself, so
		// nothing is passed here.
		searchImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				page = 1;
				loadList();
			}
		});

	}

	/**
	 * Full reload from page 1, used after a new post is published.
	 */
	public void refresh() {
		page = 1;
		loadList();
	}

	/**
	 * classType picks the request: "0", "1" and "2" each set their own action, step and id key,
	 * and any other value sends no parameters. The reply's "resultSet" string is passed on as an
	 * extra; type "1" opens the list screen and all other types open the grid screen, both with
	 * request code 1, which onActivityResult does not act on.
	 */
	protected void loadClassmates() {
		String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		Map<String, String> params = new HashMap<String, String>();
		if (classType.equals("0")) {
			params.put("userId", AppConfig.currentUser.userid);
			params.put("usertype", AppConfig.currentUser.usertype);
			params.put("action", "getMt");
			params.put("step", "getxzbjmc");
			params.put("bj", classCode);
			params.put("xnxq",term);
		} else if (classType.equals("1")) {
			params.put("userId", AppConfig.currentUser.userid);
			params.put("usertype", AppConfig.currentUser.usertype);
			params.put("action", "getKb");
			params.put("step", "skbjmc");
			params.put("skbj", classCode);
			params.put("xnxq",term);
		}else if (classType.equals("2")) {
			params.put("userId", AppConfig.currentUser.userid);
			params.put("usertype", AppConfig.currentUser.usertype);
			params.put("action", "getXueYouQuan");
			params.put("step", "fdy_members");
			params.put("jsdm", teacherCode);
			params.put("xnxq",term);
		}
		HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;

		HttpRequest request = new HttpRequest(context);
		request.setUrl(url);
		request.setParams(params);
		request.setMethod("GET");
		request.setCallback(new HttpRequest.ResponseCallback() {

			@Override
			public void callback(String content) {
				Logger.e(TAG, content);
				try {
					JSONObject object = new JSONObject(content);
					String classmatesList = object.getString("resultSet");
					Logger.e("gggg", classmatesList);
					Intent intent = new Intent();
					intent.putExtra("kcmc", "");
					intent.putExtra("rs", "");
					intent.putExtra("classmatesList", classmatesList);
					intent.putExtra("xueyouquan", "xueyouquan");
					intent.putExtra("bjdm", classCode);
					intent.putExtra("bjmc", className);
					intent.putExtra("bjlx", classType);
					intent.putExtra("ly", "OpenXyq");
					if (classType.trim().equals("1")) {
						intent.setClass(context,
								ClassmatesListActivity.class);
						startActivityForResult(intent, 1);
					} else {
						intent.setClass(context,
								ClassmatesGridActivity.class);
						startActivityForResult(intent, 1);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public boolean validate(String content) {
				try {
					JSONObject object = new JSONObject(content);
					boolean valid = object.has("resultSet");
					return valid;
				} catch (Exception e) {
					return false;
				}
			}

			@Override
			public void callbackError(Exception error) {
				// Only a JSONException shows the "no data" toast; other errors show nothing.
				if (error instanceof JSONException) {
					ToastUtil.show(context, "暂无数据");
				}
			}
		});
		request.execute(context, "KB_DETAIL_CLASSMATES", mode);
	}

	/**
	 * Row clicks are ignored here; actions on a row come through the adapter's CommentListener.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	/**
	 * Maps each array element to a BbsBean with trimmed fields. Any parse error drops the whole
	 * page and yields an empty list, so the result is never null and an unreadable reply looks
	 * like an empty page.
	 */
	private List<BbsBean> parseBeans(String JSONString) {
		List<BbsBean> beans = new ArrayList<BbsBean>();
		try {
			jsonArray = new JSONArray(JSONString);
			int len = jsonArray.length();
			for (int i = 0; i < len; i++) {

				// 获取每一个JsonObject对象
				BbsBean bean = new BbsBean();

				// Keeps only the text before the first "@" of dmAndFlag, so "123@1" gives "123"
				// and a value without "@" is kept whole.
				bean.setDm(jsonArray.getJSONObject(i)
						.getString("dmAndFlag").trim().split("@")[0]);
				bean.setSqsj(jsonArray.getJSONObject(i).getString("sqsj")
						.trim());
				bean.setLxfs(jsonArray.getJSONObject(i).getString("lxfs")
						.trim());
				bean.setNr(jsonArray.getJSONObject(i).getString("nr").trim());
				bean.setXm(jsonArray.getJSONObject(i).getString("xm").trim());
				bean.setSqr(jsonArray.getJSONObject(i).getString("sqr").trim());
				bean.setXxmc(jsonArray.getJSONObject(i).getString("xxmc")
						.trim());
				bean.setUsertype(jsonArray.getJSONObject(i)
						.getString("usertype").trim());
				bean.setImages(jsonArray.getJSONObject(i).getString("images")
						.trim());
				bean.setPj(jsonArray.getJSONObject(i).getString("pj").trim());
				// Entries without a "uuid" key use the "sqr" value as their uuid.
				if (jsonArray.getJSONObject(i).has("uuid")) {
					bean.setUuid(jsonArray.getJSONObject(i)
							.getString("uuid").trim());
				} else {
					bean.setUuid(jsonArray.getJSONObject(i)
							.getString("sqr").trim());
				}
				beans.add(bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
			beans = new ArrayList<BbsBean>();
		}
		Logger.e(TAG, "随手记列表每页的长度=============" + beans.size());
		return beans;
	}

	/**
	 * Extra filter values read by addFilterParams; when this map is null no filters are added.
	 */
	private Map<String, String> params;

	/**
	 * Copies selected entries from the params field into an outgoing request under server names.
	 * isLastestReply is copied after isLastestPub, so when both exist the reply value wins for
	 * "reply".
	 */
	public void addFilterParams(Map<String, String> params) {
		if (this.params != null) {
			if (this.params.containsKey("passXxdm")) {
				params.put("xxdm", this.params.get("passXxdm"));
			}
			if (this.params.containsKey("passKinds")) {
				params.put("kinds", this.params.get("passKinds"));
			}
			if (this.params.containsKey("isLastestPub")) {
				params.put("reply", this.params.get("isLastestPub"));
			}
			if (this.params.containsKey("isLastestReply")) {
				params.put("reply", this.params.get("isLastestReply"));
			}
			// Because callers invoke this after setting "kcmc" from the search box, a
			// "seacherContent" entry replaces that search text, and "isSelf" likewise replaces the
			// action.
			if (this.params.containsKey("seacherContent")) {
				params.put("kcmc",
						ParamEncoder.encode(this.params.get("seacherContent")));
			}
			if (this.params.containsKey("isSelf")) {
				params.put("action", this.params.get("isSelf"));
			}
		}
	}

	// 加载第一页数据
	public void loadList() {

		// Loads the first page (or whichever page is current) and rebuilds the adapter; its
		// callback branches on the page size, with 10 rows treated as a full page.
		String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		Map<String, String> params = new HashMap<String, String>();
		// "jsflag" is sent only while the teacher checkbox is checked; unchecked, the key is
		// absent rather than empty.
		if (teacherCheckBox.isChecked()) {
			params.put("jsflag", "TEA");
		}

		params.put("action", "kb_xueyouquan_all_list");
		params.put("loginId", AppConfig.currentUser.userid);
		params.put("kinds", classType);
		params.put("page", page + "");
		// Concatenating with "" turns the editable text into a String before it is encoded.
		params.put("kcmc", ParamEncoder.encode(searchEdit.getText() + ""));
		params.put("bjdm", classCode + "");
		// Called last so filter entries override the values set above.
		addFilterParams(params);

		HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;

		HttpRequest request = new HttpRequest(context);
		request.setUrl(url);
		request.setParams(params);
		request.setMethod("GET");
		request.setCallback(new HttpRequest.ResponseCallback() {

			@Override
			public void callback(String content) {
				// At least 10 rows: show the list, mark that more pages exist and advance page, so
				// 10 rows from page 1 leave page at 2. From 1 to 9 rows: mark no more pages and
				// leave page unchanged. Zero rows: show the empty tip and hide the list.
				List<BbsBean> beans = parseBeans(content);
				emptyTip.setVisibility(View.GONE);
				if (beans != null && beans.size() >= 10) {
					pullDownView.setVisibility(View.VISIBLE);
					XueYouQuanListNewActivity.this.beans.clear();
					XueYouQuanListNewActivity.this.beans.addAll(beans);
					// A new adapter over the same backing list is attached so the ListView rebinds
					// every row after the list is replaced.
					adapter = new PullDownAdapter(context, XueYouQuanListNewActivity.this.beans, null,
							listView, "xueyouquan");
					adapter.setType("xueyouquan");
					adapter.setOnItemActionListener(commentListener);
					listView.setAdapter(adapter);
					pullDownView.setHasMore(true, 1);
					pullDownView.hideFooter();
					pullDownView.finishRefresh();
					pullDownView.finishLoadMore();
					pullDownView.notifyLoadDone();
					page++;
				} else if (beans != null && beans.size() > 0
						&& beans.size() < 10) {
					pullDownView.setVisibility(View.VISIBLE);
					XueYouQuanListNewActivity.this.beans.clear();
					XueYouQuanListNewActivity.this.beans.addAll(beans);
					adapter = new PullDownAdapter(context, XueYouQuanListNewActivity.this.beans, null,
							listView, "xueyouquan");
					adapter.setType("xueyouquan");
					adapter.setOnItemActionListener(commentListener);
					listView.setAdapter(adapter);
					pullDownView.setHasMore(false, 1);
					pullDownView.hideFooter();
					pullDownView.finishLoadMore();
					pullDownView.notifyLoadDone();
				} else {
					Logger.e(TAG, "s随手记没有数据");
					if (beans != null && beans.size() == 0) {
						emptyTip.setVisibility(View.VISIBLE);
					}
					XueYouQuanListNewActivity.this.beans.clear();
					if (beans != null) {
						XueYouQuanListNewActivity.this.beans.addAll(beans);
					}
					// In the empty case the adapter is rebuilt without commentListener; the list
					// view is hidden anyway.
					adapter = new PullDownAdapter(context, XueYouQuanListNewActivity.this.beans, null,
							listView, "xueyouquan");
					adapter.setType("xueyouquan");
					listView.setAdapter(adapter);
					pullDownView.finishLoadMore();
					pullDownView.finishRefresh();
					pullDownView.notifyLoadDone();
					pullDownView.hideFooter();
					pullDownView.setVisibility(View.GONE);
				}
			}

			@Override
			public boolean validate(String content) {
				// Every reply reaches callback, where parse failures become an empty page; network
				// problems arrive through callbackError.
				return true;
			}

			@Override
			public void callbackError(Exception error) {
				Toast.makeText(context, "当前网络连接不可用，请检查网络设置！",
						Toast.LENGTH_SHORT).show();
			}
		});

		request.send(context, "ssj", mode);
	}

	// 以下为加载更多设置
	@Override
	public void onRefresh() {
		// A pull-down goes to refreshList, which updates the current adapter instead of creating a
		// new one.
		refreshList();
	}

	@Override
	public void onLoadMore() {
		loadMore();
	}

	// 上拉加载更多数据
	public void loadMore() {
		// Asks for the next page with the same filters as loadList, and its callback appends rows
		// to the existing list.
		String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		Map<String, String> params = new HashMap<String, String>();
		if (teacherCheckBox.isChecked()) {
			params.put("jsflag", "TEA");
		}

		params.put("action", "kb_xueyouquan_all_list");
		params.put("loginId", AppConfig.currentUser.userid);
		params.put("kinds", classType);
		// page was advanced by the previous load, so after one full first page this sends 2.
		params.put("page", page + "");
		params.put("kcmc", ParamEncoder.encode(searchEdit.getText() + ""));
		params.put("bjdm", classCode + "");
		addFilterParams(params);

		HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;

		// Unlike loadList, this uses the two-argument HttpRequest constructor and POST.
		HttpRequest request = new HttpRequest(context, "1");
		request.setUrl(url);
		request.setParams(params);
		request.setMethod("POST");
		request.setCallback(new HttpRequest.ResponseCallback() {

			@Override
			public void callback(String content) {
				// Appends rows and advances page even when none arrived. The footer is hidden for
				// fewer than 10 rows: if page 2 returns 4 rows, the footer hides and page becomes
				// 3.
				List<BbsBean> beans = parseBeans(content);
				pullDownView.loadComplete();
				if (beans != null) {
					XueYouQuanListNewActivity.this.beans.addAll(beans);
					adapter.notifyDataSetChanged();

					if (beans.size() == 0) {
						pullDownView.hideFooter();
					} else if (beans.size() < 10) {
						pullDownView.hideFooter();
					}

					page++;
				}
			}

			@Override
			public boolean validate(String content) {
				return true;
			}

			@Override
			public void callbackError(Exception error) {
				// loadComplete runs on the error path too, so the load-more state ends whether or
				// not data arrived.
				pullDownView.loadComplete();
				Toast.makeText(context, "当前网络连接不可用，请检查网络设置！",
						Toast.LENGTH_SHORT).show();
			}
		});

		request.send(context, "ssj", mode);

	}

	// 刷新数据
	public void refreshList() {
		// Reloads page 1 into the existing list; page is reset right before it is sent.
		String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		Map<String, String> params = new HashMap<String, String>();
		if (teacherCheckBox.isChecked()) {
			params.put("jsflag", "TEA");
		}

		params.put("action", "kb_xueyouquan_all_list");
		params.put("loginId", AppConfig.currentUser.userid);
		params.put("kinds", classType);
		page = 1;
		params.put("page", page + "");
		params.put("kcmc", ParamEncoder.encode(searchEdit.getText() + ""));
		params.put("bjdm", classCode + "");
		addFilterParams(params);

		HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;

		HttpRequest request = new HttpRequest(context, "1");
		request.setUrl(url);
		request.setParams(params);
		request.setMethod("POST");
		request.setCallback(new HttpRequest.ResponseCallback() {

			@Override
			public void callback(String content) {
				// Replaces the list contents in place and keeps the current adapter. The footer is
				// hidden only for 1 to 9 rows. page is then advanced so the next loadMore asks for
				// page 2.
				List<BbsBean> beans = parseBeans(content);
				pullDownView.onRefreshComplete();
				if (beans != null) {
					XueYouQuanListNewActivity.this.beans.clear();
					XueYouQuanListNewActivity.this.beans.addAll(beans);
					adapter.notifyDataSetChanged();
					if (beans.size() > 0 && beans.size() < 10) {
						Logger.e(TAG, "setHideFooter setHideFooter");
						pullDownView.finishRefresh();
						pullDownView.hideFooter();
					} else {
						pullDownView.finishRefresh();
					}
					page++;
				}
			}

			@Override
			public boolean validate(String content) {
				return true;
			}

			@Override
			public void callbackError(Exception error) {
				// Ends the refresh state on failure as well as on success.
				pullDownView.onRefreshComplete();
				Toast.makeText(context, "当前网络连接不可用，请检查网络设置！",
						Toast.LENGTH_SHORT).show();
			}
		});

		request.send(context, "ssj", mode);
	}

	// Monitor the phone back key
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes any open popup from the adapter and clears it, then goes back as
		// usual. Every other key goes to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			PopupWindow popup = adapter.getReplyPopup();
			if (popup != null) {
				popup.dismiss();
				adapter.setReplyPopup(null);
				return super.onKeyDown(keyCode, event);
			} else {
				return super.onKeyDown(keyCode, event);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.e(TAG, "onActivityResult" + requestCode + "--"
				+ resultCode);
		// 更新随手记列表
		super.onActivityResult(requestCode, resultCode, data);
		// Acts only on request code 2 with data. The "update" extra must then be present, since
		// equals is called on it directly.
		if (requestCode == 2 && data != null) {
			String fbcg = data.getExtras().getString("update");
			if (fbcg.equals("true")) {
				this.refresh();
			}
		}
	}

	@Override
	public void onResume() {
		Logger.e(TAG, "onResume");
		super.onResume();
		// On each resume, focus is moved to this container so no other view, such as the search
		// box, holds it.
		RelativeLayout hiddenContainer = (RelativeLayout) findViewById(R.id.nofify_seacherArea);
		hiddenContainer.setFocusable(true);
		hiddenContainer.requestFocus();
	}

	/**
	 * 评论监听器
	 *
	 */
	public class CommentListener implements PullDownAdapter.AdapterCallback {

		@Override
		public void onResult(String uuid, int position) {
			// Builds reply parameters for the topic and row, then only refreshes the adapter.
			ReplyParams params = new ReplyParams();
			params.setTopicId(uuid);
			params.setPosition(position + "");
			params.setName("张三");

			adapter.notifyDataSetChanged();
		}

		@Override
		public void onPrepare(int position) {
			// getChildAt takes an index relative to the first visible row, so the child is looked
			// up at position minus the first visible index plus 1, then plus 2 if that child is
			// absent. With position 5 and first visible 3, it tries child 3 and then 4. One of
			// them must exist, because its measured height is read.
			int start = listView.getFirstVisiblePosition();
			int end = listView.getLastVisiblePosition();

			View view = listView.getChildAt(position - start + 1);
			if (view == null) {
				view = listView.getChildAt(position - start + 2);
			}
			int top = view.getMeasuredHeight();

			// 将被操作的条目滚动到列表顶部
			listView.setSelectionFromTop(position + 1, 0);

		}
	}

	/**
	 * Handles broadcasts by doing nothing.
	 */
	class EmptyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context arg0, Intent arg1) {

		}
	}
	/**
	 * Filled from the "bjdm" and "bjlx" extras in onCreate. classType chooses the request in
	 * loadClassmates and is sent as "kinds" by every list load.
	 */
	private String classCode;
	private String classType;

	/**
	 * Opens the details screen for the teacher whose label was tapped, using the name and code
	 * captured when the label was built.
	 */
	class TeacherClickListener implements View.OnClickListener{
		String code ;
		String name;
		TeacherClickListener(String name,String code){
			this.code = code;
			this.name = name;
		}
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, TeaInfoActivity.class);
			intent.putExtra("ly", "OpenTxlb");
			intent.putExtra("Name", name);
			// The id joins the current user's xxdm and the teacher code with "_": xxdm "10" and
			// code "T01" give "10_T01", sent as both JID and JIDimagePath.
			String id = AppConfig.currentUser.xxdm + "_" +code;
			intent.putExtra("JID", id + "");
			intent.putExtra("JIDimagePath", id + "");
			intent.putExtra("BJMC","");
			intent.putExtra("XB", "");
			context.startActivity(intent);
		}
	}
}
