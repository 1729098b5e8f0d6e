/*
 * Lists the classes for a chosen term and grade, lets the user pick a grade from a popup or step
 * term and grade forward and back, and opens a class's detail screen on tap. Term code, name and
 * state live on the host NewBjkbActivity and are read and written by cast; the grade lives in
 * njId. stepSelection or the popup changes the selection, resetNjItems rebuilds grade choices, and
 * refreshList empties the list and closes search. loadBjList then fetches classes, and
 * parseBjkbResponse rebuilds bjAdapter and the search watcher. onCreateView must run first, since
 * it borrows the host's term text and step buttons.
 */
package com.dorlalia.activity_kb_common.ui.activity.newBjkb;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import app.adapter2.SelectItemAdapter;
import network.HttpRequest;
import config.Logger;
import config.LoadingProgressCallback;
import app.util.NoOpHelper;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import config.AppConfig;

public class BjkbFragment extends Fragment implements LoadingProgressCallback,
		CourseClassAdapter.ClassSelectListener {

	private Context activity = null;
	/**
	 * Lives inside contentView, not the fragment layout; it is the popup's content and shows the
	 * grade choices.
	 */
	ListView xnxqListView;
	private View contentView;
	/**
	 * Created by the first showNjPopup call and reused after that.
	 */
	private PopupWindow popup;
	public TextView xnxqTextView;
	private TextView njText;
	public ImageView backXnxqImageView;
	public ImageView forwardXnxqImageView;
	private ImageView njArrow;
	private RelativeLayout njLayout;
	public TextView noXnxqText;
	private EditText searchEdit;
	/**
	 * Built once over selectItems; later popup openings only rebind it and give it the current
	 * popup.
	 */
	SelectItemAdapter njAdapter;
    public CourseClassAdapter bjAdapter;
	/**
	 * Choices for the popup, passed to njAdapter and cleared and refilled in place by resetNjItems
	 * and resetXnxqItems rather than replaced.
	 */
	private List<SelectItem> selectItems = new ArrayList<>();
	private ArrayList<BjkbData> bjkbList = new ArrayList<BjkbData>();//班级课表数据

	ListView classListView;
	/**
	 * Selected grade id, sent as nj by loadBjList; empty until stepSelection or setNjId sets it.
	 */
	String njId = "";
	String njValue = "";
	private static String TAG = "BjkbActivity";
	private SearchTextWatcher searchWatcher;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = inflater.inflate(R.layout.bjkb_layout, container, false);
		activity = getActivity();
		contentView = LayoutInflater.from(activity).inflate(R.layout.normal_function_layout, null);
		xnxqListView = (ListView) contentView.findViewById(R.id.listview_xnxq);
		classListView = (ListView) view.findViewById((R.id.listview_bjmc));
		// The term text and step buttons belong to the host and are shared with it; a host that is
		// not NewBjkbActivity makes this cast throw ClassCastException.
		xnxqTextView = ((NewBjkbActivity) activity).getXnxqText();
		backXnxqImageView = ((NewBjkbActivity) activity).getPrevButton();
		forwardXnxqImageView = ((NewBjkbActivity) activity).getNextButton();

		njText = (TextView) view.findViewById(R.id.nj_tv);

		njArrow = (ImageView) view.findViewById(R.id.nj_arrow);
		njLayout = (RelativeLayout) view.findViewById(R.id.rl_nj);

		noXnxqText = (TextView) view.findViewById(R.id.tv_no_xnxq);
		searchEdit = view.findViewById(R.id.txl_ck_seacher);

		// Opening the grade popup first empties the class list and closes search, so rows from the
		// old grade are not left on screen while choosing.
		njLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refreshList();
				showNjPopup();
			}
		});

		njText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refreshList();
				showNjPopup();
			}
		});
		return view;
	}

	/**
	 * 加载班级课表列表
	 *
	 * @param context
	 */
	public void loadBjList(Context context) {

		// Clears the old no-data message before the new request.
		noXnxqText.setText("");
		noXnxqText.setVisibility(View.GONE);
		String url = AppConfig.currentUser.serviceUrl
				+ "/wap/wapController.jsp";
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", "getKb");
		params.put("step", "bjlb");
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		// The term goes out both whole as xnxq and split into xn and xq; nj is empty before any
		// grade is chosen.
		params.put("xnxq", ((NewBjkbActivity) activity).getXnxq());
		params.put("nj", njId);
		// getXnxq must have at least five characters: the first four are the year and the
		// fifth the term digit, e.g. "20231" gives xn "2023" and xq "1". Shorter codes throw
		// StringIndexOutOfBoundsException here.
		params.put("xn", ((NewBjkbActivity) activity).getXnxq().substring(0, 4));
		params.put("xq", ((NewBjkbActivity) activity).getXnxq().substring(4, 5));
		params.put("jstj","");

		HttpRequest.HttpMode httpType = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest request = new HttpRequest(activity);
		request.setUrl(url);
		request.setParams(params);
		request.setHttpMethod("GET");
		request.setResultCallback(new HttpRequest.ResponseCallback() {
			@Override
			public void callback(String response) {
				NoOpHelper.noOp("limitjsonObjectRequest", response.toString());
				parseBjkbResponse(response);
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

	public void refreshList() {
		// Empties the shared bjkbList and pushes the host's current term code and name into the
		// adapter; nothing is refetched, so loadBjList must follow to show new rows.
		if (bjAdapter != null) {
			bjkbList.clear();
			bjAdapter.setTermCode(((NewBjkbActivity) activity).xnxqId);
			bjAdapter.setTermName(((NewBjkbActivity) activity).xnxqValue);
			bjAdapter.notifyDataSetChanged();
		}
		// In this fragment the ListView only ever holds the bjAdapter set by parseBjkbResponse, so
		// the cast holds; it repeats the clear for that adapter and hands it the emptied list.
		if (classListView.getAdapter() != null) {
			bjkbList.clear();
			((CourseClassAdapter) classListView.getAdapter()).setItems(bjkbList);
			((CourseClassAdapter) classListView.getAdapter()).setTermCode(((NewBjkbActivity) activity).xnxqId);
			((CourseClassAdapter) classListView.getAdapter()).setTermName(((NewBjkbActivity) activity).xnxqValue);
			((CourseClassAdapter) classListView.getAdapter()).notifyDataSetChanged();
		}
		// Search is closed with the list, so a stale query does not filter the next result.
		clearSearch();
	}

	@Override
	public Object getLoadingProgressData() {
		return null;
	}

	@Override
	public void dealAfterLoadingProgressData() {
	}

	/**
	 * Rebuilds grade choices from the term code: the first four digits are the year and the fifth
	 * is the term. A term above 0 raises the newest grade by one and adds an item. For example,
	 * "20231" gives xnNum 2024 and seven items from 2024 down to 2018, while "20230" gives six
	 * items from 2023 down to 2018. Codes under five characters or with non-digits throw.
	 */
	public void resetNjItems(String xnxq, String dqxnxq) {

		NoOpHelper.noOp(TAG, "reSetNj");
		selectItems.clear();
		if (xnxq != null && xnxq.length() > 0) {
			String xn1 = xnxq.substring(0, 4);
			String xn2 = xnxq.substring(4, 5);
			if (xn2.length() <= 0) {
				xn2 = "0";
			}
			Logger.d("xn=" + xn1);
			Logger.d("xn2=" + xn2);
			int xnNum = Integer.valueOf(xn1)
					+ (Integer.valueOf(xn2) > 0 ? 1 : 0);// 读取输入的学年数，若第二学期为啥已在前一学年中，则加1

			Logger.d("xnNum=" + xnNum);


			for (int ii = 0; ii < (6 + (Integer.valueOf(xn2) > 0 ? 1 : 0)); ii++) {
				// These locals shadow the njId and njValue fields, so the stored grade selection
				// is not touched here.
				String njId = "" + (xnNum - ii);
				String njValue = "" + (xnNum - ii);
				SelectItem item = new SelectItem(njId, njValue);
				selectItems.add(item);
			}
		}
		// The grade label is blanked, and refreshList empties the class list until the next load.
		njText.setText("");
		noXnxqText.setText("");
		noXnxqText.setVisibility(View.GONE);
		refreshList();
	}

	public void parseBjkbResponse(String response) {
		// Search stays hidden unless parsing reaches setupSearch; an empty body only toasts and
		// keeps the current rows.
		searchEdit.setVisibility(View.GONE);
		try {
			if (response.equals("")) {
				ToastUtil.show(activity, activity.getString(R.string.server_no_data));
				return;
			}
			// Clearing makes each parse replace the rows rather than append.
			if (bjkbList.size() >= 0 && bjkbList != null) {
				bjkbList.clear();
			}
			JSONObject jsonOfMessage = new JSONObject(response);
			JSONArray resultSet = new JSONArray(
					jsonOfMessage.getString("resultSet"));
			for (int ii = 0; ii < resultSet.length(); ii++) {
				// Rows with fdyxm must also carry fdydh and fdygh. A missing one throws
				// JSONException, and the catch then empties the list.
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
			// A new adapter replaces the old one even when there are no rows, so an empty result
			// still shows the search box.
			bjAdapter = new CourseClassAdapter(activity, bjkbList,((NewBjkbActivity) activity).getXnxq(),
					((NewBjkbActivity) activity).getXnxqValue(),"1",this);

			// The watcher is attached before the list gets the adapter, and it filters that same
			// adapter object.
			setupSearch("BjkbAdapter", classListView, bjAdapter);
			classListView.setAdapter(bjAdapter);
		} catch (JSONException e) {
			e.printStackTrace();
			// Rows parsed before the failure are dropped and the previous adapter is notified
			// before the no-data text shows.
			bjkbList.clear();
			if (bjAdapter != null) {
				bjAdapter.notifyDataSetChanged();
			}
			noXnxqText.setText(activity.getString(R.string.server_no_data));
			noXnxqText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 进行搜索页面初始化
	 * @param name 定义类名
	 * @param firsListView 需要筛选的列表
	 * @param mContentAdapter 需要筛选的适配器
	 */
	private void setupSearch(String name, ListView firsListView, BaseAdapter mContentAdapter) {
		// clearSearch, which refreshList calls, is what detaches the watcher stored here.
		searchEdit.setVisibility(View.VISIBLE);
		HashMap<String, String> map = new HashMap<>();
		// The watcher is given the host's xnxqId/xnxqValue fields, not getXnxq.
		map.put("xnxq", ((NewBjkbActivity) activity).xnxqId);
		map.put("xnxq_value", ((NewBjkbActivity) activity).xnxqValue);
		searchWatcher = new SearchTextWatcher(activity, name, firsListView, mContentAdapter, null, map, "1",this);
		searchEdit.addTextChangedListener(searchWatcher);
	}

	/**
	 * 清楚订阅者
	 */
	private void clearSearch() {
		// Detaching before setText("") keeps the clear from triggering the watcher.
		if (searchWatcher != null)
			searchEdit.removeTextChangedListener(searchWatcher);
		searchEdit.setText("");
		searchEdit.setVisibility(View.GONE);
	}

	public void showNjPopup() {
		// Shows the grade choices as a dropdown under njText. The adapter is created only once,
		// then rebound to xnxqListView and given the current popup on each opening.
		if (popup != null) {
			if (njAdapter == null) {
				njAdapter = new SelectItemAdapter(selectItems, activity, popup,
						njText, "bjkb-nj");
				xnxqListView.setAdapter(njAdapter);
			} else {
				xnxqListView.setAdapter(njAdapter);
				njAdapter.setPopup(popup);
				if (bjkbList != null)
					bjkbList.size();
			}

			popup.showAsDropDown(njText);

		} else {
			// Only on the first call: wraps contentView, whose xnxqListView carries the grade
			// adapter, in a focusable wrap-content popup.
			popup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popup.setContentView(contentView);
			if (njAdapter == null) {
				njAdapter = new SelectItemAdapter(selectItems, activity, popup,
						njText, "bjkb-nj");
				xnxqListView.setAdapter(njAdapter);
			} else {
				xnxqListView.setAdapter(njAdapter);
				njAdapter.setPopup(popup);
				if (bjkbList != null)
					bjkbList.size();
			}
			popup.setFocusable(true);
			popup.setBackgroundDrawable(new BitmapDrawable());
			popup.showAsDropDown(njText);
		}
	}

	/**
	 * 选择学年学期改变数据
	 */
	public void stepSelection(String selectType, List<SelectItem> mItems,
							  boolean isforward, TextView mXnxqTextView,
							  ImageView backXnxqImageView, ImageView forwardXnxqImageView) {
		// Moves the shown value one step along mItems, matching by the text in mXnxqTextView. For
		// "xnxq" the new id, value and state go to the host and resetNjItems rebuilds the grades;
		// for "nj" the grade fields change and refreshList empties the list. Stepping forward
		// re-enables back and stepping back re-enables forward; reaching an end shows that side's
		// disabled icon.
		if (isforward) {
			backXnxqImageView.setImageResource(R.drawable.ic_btn_web_back);
			for (int i = 0; i < mItems.size(); i++) {
				NoOpHelper.noOp("第" + i + "个学期：", mItems.get(i).getValue());
				// Example with values A, B and C and text B: at i 1, index 2 is in range, the text
				// becomes C, and because that is the last item, forward is disabled before the
				// return. With text C or an unmatched text the loop ends and forward is disabled.
				if (mXnxqTextView.getText().toString().equals(mItems.get(i).getValue())) {

					int index = i + 1;
					if (index < mItems.size()) {// 如果列表长度大于i+1
						String tempString = mItems.get(index).getValue();
						mXnxqTextView.setText(tempString);
						if (selectType.equals("xnxq") && activity != null
								&& activity instanceof NewBjkbActivity) {
							((NewBjkbActivity) activity).xnxqId = mItems.get(index)
									.getId();
							((NewBjkbActivity) activity).xnxqValue = mXnxqTextView
									.getText().toString();
							((NewBjkbActivity) activity).xnxqState = mItems
									.get(index).getDqxq();
							resetNjItems(
									((NewBjkbActivity) activity).xnxqId,
									((NewBjkbActivity) activity).xnxqValue);
						} else if (selectType.equals("nj")) {
							njId = mItems.get(index).getId();
							njValue = mXnxqTextView.getText().toString();
							refreshList();
						}
						if (index == (mItems.size() - 1)) {// 如果已到最后一个学年学期
							forwardXnxqImageView
									.setImageResource(R.drawable.ic_btn_web_forward_no);
						}
						return;
					}
				} else if (mXnxqTextView.getText().toString().contains("请选择")) {
					mXnxqTextView.setText(mItems.get(0).getValue());
					if (selectType.equals("xnxq") && activity != null
							&& activity instanceof NewBjkbActivity) {
						((NewBjkbActivity) activity).xnxqId = mItems.get(0).getId();
						((NewBjkbActivity) activity).xnxqValue = mXnxqTextView
								.getText().toString();
						((NewBjkbActivity) activity).xnxqState = mItems.get(0)
								.getDqxq();
						resetNjItems(
								((NewBjkbActivity) activity).xnxqId,
								((NewBjkbActivity) activity).xnxqValue);
					}
					if (selectType.equals("nj")) {
						njId = mItems.get(0).getId();
						njValue = mXnxqTextView.getText().toString();
						refreshList();
					}
					if (mItems.size() > 1) {
						return;
					}
				}
			}
			forwardXnxqImageView
					.setImageResource(R.drawable.ic_btn_web_forward_no);
			NoOpHelper.noOp("这是下学期里面", "没有下学期");
		} else {
			forwardXnxqImageView.setImageResource(R.drawable.ic_btn_web_forward);
			// Scanning from the end means the last item with a matching value is the one stepped
			// back from; arriving at index 0 disables back.
			for (int i = (mItems.size() - 1); i >= 0; i--) {
				if (mXnxqTextView.getText().toString().equals(mItems.get(i).getValue())) {

					int index = i - 1;
					if (index >= 0) {
						mXnxqTextView.setText(mItems.get(index).getValue());
						if (selectType.equals("xnxq") && activity != null
								&& activity instanceof NewBjkbActivity) {
							((NewBjkbActivity) activity).xnxqId = mItems.get(index)
									.getId();
							((NewBjkbActivity) activity).xnxqValue = mXnxqTextView
									.getText().toString();
							((NewBjkbActivity) activity).xnxqState = mItems
									.get(index).getDqxq();
							resetNjItems(
									((NewBjkbActivity) activity).xnxqId,
									((NewBjkbActivity) activity).xnxqValue);
						} else if (selectType.equals("nj")) {
							njId = mItems.get(index).getId();
							njValue = mXnxqTextView.getText().toString();
							refreshList();
						}
						if (index == 0) {
							backXnxqImageView
									.setImageResource(R.drawable.ic_btn_web_back_no);
						}
						return;
					}
				} else if (mXnxqTextView.getText().toString().contains("请选择")) {
					mXnxqTextView.setText(mItems.get(0).getValue());
					if (selectType.equals("xnxq") && activity != null
							&& activity instanceof NewBjkbActivity) {
						((NewBjkbActivity) activity).xnxqId = mItems.get(0).getId();
						((NewBjkbActivity) activity).xnxqValue = mXnxqTextView
								.getText().toString();
						((NewBjkbActivity) activity).xnxqState = mItems.get(0)
								.getDqxq();
						resetNjItems(
								((NewBjkbActivity) activity).xnxqId,
								((NewBjkbActivity) activity).xnxqValue);
					}
					if (selectType.equals("nj")) {
						njId = mItems.get(0).getId();
						njValue = mXnxqTextView.getText().toString();
						refreshList();
					}
				}
			}
			backXnxqImageView.setImageResource(R.drawable.ic_btn_web_back_no);
		}
	}

	/**
	 * Sets the grade id that loadBjList sends as nj.
	 */
	public void setNjId(String xnxqId) {
		this.njId = xnxqId;
	}

	public void setNjValue(String xnxqValue) {
		this.njValue = xnxqValue;
	}

	/**
	 * Fills selectItems with six years counting down from the code's first four digits; for
	 * example, "20231" gives 2023 down to 2018, each as both id and value. Unlike resetNjItems it
	 * ignores the fifth digit and does not call refreshList, so the class list is left as it is.
	 */
	public void resetXnxqItems(String xnxq, String dqxnxq) {

		NoOpHelper.noOp(TAG, "reSetXnxqXiala");
		selectItems.clear();
		if (xnxq != null && xnxq.length() > 0) {
			int xn1 = Integer.valueOf(xnxq.substring(0, 4));
			for (int i = 0; i < 6; i++) {
				String xnxqId = "" + (xn1 - i);
				String xnxqValue = "" + (xn1 - i);
				SelectItem item = new SelectItem(xnxqId, xnxqValue);
				selectItems.add(item);
			}
		}
		njText.setText("");
		noXnxqText.setText("");
		noXnxqText.setVisibility(View.GONE);
	}

	@Override
	public void onClassSelected(BjkbData classData) {
		// Passes the tapped class and the host's xnxqId, xnxqValue and state (as isdq) to
		// BjkbDetailActivity; these are the same term fields the search watcher receives, not
		// getXnxq.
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
