/*
 * Requests the current user's class list for the course_shoucang_query step from the service's wap
 * controller, turns each resultSet row into a BjkbData, and shows the rows in a CourseClassAdapter
 * list with a search box. loadCollectList sends the GET request, and its callback hands the body
 * to parseCollectResponse. That method rebuilds bjkbList, creates a new adapter and, when rows
 * exist, attaches a SearchTextWatcher through setupSearch. Tapping a class reaches
 * onClassSelected, which opens BjkbDetailActivity. The host must be a NewBjkbActivity, whose term
 * fields are read by cast, and onCreateView must run before loading, since its views are used
 * without null checks.
 */
package com.dorlalia.activity_kb_common.ui.activity.newBjkb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.BjkbData;
import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao.BjkbDetailActivity;
import com.dorlalia.activity_kb_common.ui.view.new_view.SearchTextWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter2.CourseClassAdapter;
import network.HttpRequest;
import config.LoadingProgressCallback;
import app.util.NoOpHelper;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import config.AppConfig;

/**
 * Acts as the tap listener for classes: this fragment is passed to both the adapter and the search
 * watcher, and both route taps to onClassSelected.
 */
public class BjkbCollectFragment extends Fragment implements LoadingProgressCallback,
		CourseClassAdapter.ClassSelectListener {

	/**
	 * Host activity, set in onCreateView; every later cast to NewBjkbActivity depends on it.
	 */
	private Context activity = null;
	private View contentView;
	private TextView njText;
	private ImageView njArrow;
	private RelativeLayout njLayout;
	private TextView noDataText;
	private EditText searchEdit;
	CourseClassAdapter adapter;
	private List<SelectItem> selectItems = new ArrayList<>();
	/**
	 * Rows of the last parsed response, cleared and refilled in place on each parse and handed to
	 * each new adapter.
	 */
	private ArrayList<BjkbData> bjkbList = new ArrayList<BjkbData>();

	private RelativeLayout emptyLayout;
    boolean ready = true;
	ListView classListView;
	private List<SelectItem> filterItems = new ArrayList<>();
	String xnxqId = "";
	String xnxqValue = "";
	/**
	 * The watcher now attached to searchEdit, kept so setupSearch can detach it before adding the
	 * next one.
	 */
	private SearchTextWatcher searchWatcher;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = inflater.inflate(R.layout.bjkb_sclb_layout, container, false);
		activity = getActivity();
		contentView = LayoutInflater.from(activity).inflate(R.layout.normal_function_layout,null);
		classListView = (ListView) view.findViewById((R.id.listview_bjmc));
		emptyLayout = (RelativeLayout) view.findViewById(R.id.layout_404);

		njText = (TextView) view.findViewById(R.id.nj_tv);

		njArrow = (ImageView) view.findViewById(R.id.nj_arrow);
		njLayout = (RelativeLayout) view.findViewById(R.id.rl_nj);

		noDataText = (TextView) view.findViewById(R.id.tv_no_xnxq);
		searchEdit = (EditText) view.findViewById(R.id.txl_ck_seacher);

		return view;
	}

	public void loadCollectList(Context context) {
		// Clears any no-data message from an earlier load before the new request goes out.
		noDataText.setText("");
		noDataText.setVisibility(View.GONE);
		String url = AppConfig.currentUser.serviceUrl
				+ "/wap/wapController.jsp";
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", "valvotor_class_course");
		params.put("step", "course_shoucang_query");
		// Only the user id and type identify what to fetch; no term or grade is sent for this
		// step.
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);

		HttpRequest.HttpMode httpType = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest request = new HttpRequest(activity);
		request.setUrl(url);
		request.setParams(params);
		request.setHttpMethod("GET");
		request.setResultCallback(new HttpRequest.ResponseCallback() {
			@Override
			public void callback(String response) {
				NoOpHelper.noOp("limitjsonObjectRequest", response.toString());
				parseCollectResponse(response);
			}

			@Override
			public void callbackError(Exception error) {
				// JSONException errors get the no-data toast; every other exception gets the
				// network-unavailable toast.
				if (error instanceof JSONException) {
					Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(activity, "当前网络连接不可用，请检查网络设置！",
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public boolean validate(String response) {
				/**
				 * 验证
				 */
				return true;
			}
		});
		request.query(activity, "bjkb", httpType);
	}

	public void parseCollectResponse(String response) {
		// Search and the empty layout are hidden first, so only the branch taken below decides
		// what shows.
		searchEdit.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
		try {
			// An empty body shows the empty layout but leaves the previous rows and adapter in
			// place.
			if (response.equals("")) {
				ToastUtil.show(activity, activity.getString(R.string.server_no_data));
				emptyLayout.setVisibility(View.VISIBLE);
				return;
			}
			// Clearing here makes each load replace the rows rather than append to them.
			if (bjkbList.size() >= 0 && bjkbList != null) {
				bjkbList.clear();
			}
			JSONObject jsonOfMessage = new JSONObject(response);
			JSONArray resultSet = new JSONArray(
					jsonOfMessage.getString("resultSet"));
			for (int ii = 0; ii < resultSet.length(); ii++) {
				// Rows with fdyxm must also carry fdydh and fdygh, or getString throws and the
				// catch below runs; other rows keep only bjdm and bjmc.
				if (resultSet.getJSONObject(ii).has("fdyxm")){
					bjkbList.add(new BjkbData(resultSet.getJSONObject(ii)
							.getString("bjdm"), resultSet.getJSONObject(ii)
							.getString("bjmc"), resultSet.getJSONObject(ii)
							.getString("fdydh"), resultSet.getJSONObject(ii)
							.getString("fdyxm"), resultSet.getJSONObject(ii)
							.getString("fdygh"),""));
				}else{
					bjkbList.add(new BjkbData(resultSet.getJSONObject(ii)
							.getString("bjdm"), resultSet.getJSONObject(ii)
							.getString("bjmc")));
				}


			}
			// A new adapter is built on every parse with the host's current xnxqId and xnxqValue,
			// so term changes made before loading reach the list.
			adapter = new CourseClassAdapter(activity, bjkbList,((NewBjkbActivity) activity).xnxqId,
					((NewBjkbActivity) activity).xnxqValue,"1",this);
			classListView.setAdapter(adapter);
			// With zero rows the no-data text and empty layout show and the search box stays
			// hidden.
			if (bjkbList != null && bjkbList.size() < 1) {// 没有数据
				noDataText.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.VISIBLE);

			} else {
				// Each non-empty load replaces the previous search watcher with a new one.
				setupSearch("BjkbAdapter", classListView, adapter);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A malformed body or missing field shows the server no-data text and the empty
			// layout.
			noDataText.setText(activity.getString(R.string.server_no_data));
			noDataText.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public Object getLoadingProgressData() {
		return null;
	}

	/**
	 * 进行搜索页面初始化
	 * @param name 定义类名
	 * @param firsListView 需要筛选的列表
	 * @param mContentAdapter 需要筛选的适配器
	 */
	private void setupSearch(String name, ListView firsListView, BaseAdapter mContentAdapter) {
		// The watcher gets the host's term code and name under xnxq and xnxq_value, plus "1" and
		// this fragment as listener, matching the adapter's arguments.
		searchEdit.setVisibility(View.VISIBLE);
		HashMap<String, String> map = new HashMap<>();
		map.put("xnxq", ((NewBjkbActivity) activity).xnxqId);
		map.put("xnxq_value", ((NewBjkbActivity) activity).xnxqValue);
		// Detaching the old watcher first keeps a single watcher filtering the list after repeated
		// loads.
		if (searchWatcher != null) {
			searchEdit.removeTextChangedListener(searchWatcher);
		}
		searchWatcher = new SearchTextWatcher(activity, name, firsListView, mContentAdapter, null, map,"1",this);
		searchEdit.addTextChangedListener(searchWatcher);
	}

	@Override
	public void dealAfterLoadingProgressData() {
	}

	@Override
	public void onClassSelected(BjkbData classData) {
		// Passes the tapped row's class code, name and fdy fields, with the host's term code, name
		// and state (as isdq), to BjkbDetailActivity.
		Intent intent = new Intent(activity,
				BjkbDetailActivity.class);
		intent.putExtra("bjdm", classData.getBjdm());
		intent.putExtra("bjmc", classData.getBjmc());
		intent.putExtra("xnxq", ((NewBjkbActivity) activity).xnxqId);
		intent.putExtra("xnxq_value",
				((NewBjkbActivity) activity).xnxqValue);
		intent.putExtra("isdq", ((NewBjkbActivity) activity).xnxqState);
		intent.putExtra("fdydh", classData.getFdydh());
		intent.putExtra("fdyxm", classData.getFdyxm());
		intent.putExtra("fdygh", classData.getFdygh());
		activity.startActivity(intent);
	}

}
