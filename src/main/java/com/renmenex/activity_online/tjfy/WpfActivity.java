/*
 * Lists item cost rows for a date range passed in through the intent, and lets the user delete a
 * row, submit a row, attach an image or open an add screen. queryMode holds the current kind of
 * request. buildRequestData reads it to choose the request body, and onDataLoaded reads it to
 * choose how to handle the reply. After a successful delete or submit, queryMode is set back to
 * "date" and the list reloads. The loading flag and selectedBean carry the in-flight action's
 * state from the tap to the reply.
 */
package com.renmenex.activity_online.tjfy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnJfxxPass;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnWpfBeanList;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserLoginInfoBean;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.image.MultiImageSelectorActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.renmenex.wegit.AlertDialogHelper;

import adapter.WpfListAdapter;

import ec.DeleteRequest;
import ec.SaveRequest;
import ec.WpfListRequest;

import codec.Base64Utils;

import config.DataLoader;
import config.DateUtil;
import config.ImageScaler;

import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import java.util.List;

public class WpfActivity extends ValvotorActivity implements WpfListAdapter.ItemCallback {

	private Context context;

	// 列表展示
	private ListView listView;
	LinearLayout emptyTipLayout;
	private WpfListAdapter wpfAdapter;

	// 服务逻辑
	private DataLoader dataLoader;
	Gson gson;
	/**
	 * Both values are read from the intent in onCreate. They are sent with every request and
	 * passed on to the add screen.
	 */
	private String startParam = "";
	private String endParam = "";
	/**
	 * Holds the kind of the pending request; "date" means list the rows. It must stay unchanged
	 * between startLoading and the reply, because both the request and its handling read it.
	 */
	private String queryMode = "";
	// True from startLoading until its result is handled, so a save does not change queryMode mid-load.
	private boolean loading = false;
	/**
	 * Row index stored by onSelectImage and used when the image picker returns.
	 */
	int selectedPosition = 0;
	/**
	 * Row chosen by onDelete or onSubmit, read later by buildRequestData when the request body is
	 * built.
	 */
	private ReturnWpfBeanList.WpfBean selectedBean;
	private String imageBase64 = "";

	/**
	 * Replaces the adapter's rows with setItems. A missing or empty result shows the empty tip and
	 * leaves the old rows in the hidden list.
	 */
	private void showListResult(String responseJson) {
		ReturnWpfBeanList returnBean = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(responseJson, ReturnWpfBeanList.class);
		if (returnBean == null || returnBean.getResult() == null || returnBean.getResult().size() == 0) {
			listView.setVisibility(View.GONE);
			emptyTipLayout.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.VISIBLE);
			emptyTipLayout.setVisibility(View.GONE);
			wpfAdapter.setItems(returnBean.getResult());
		}
	}

	private String buildRequestData() {
		String requestJson = "";
		String xhm = UserLoginInfoBean.userLoginBean.getLoginName();
		// List mode sends only the login name and the two range values.
		if (queryMode.equals("date")) {
			requestJson = WpfListRequest.build(xhm, startParam, endParam);
		} else if (queryMode.equals("")) {
			// The delete request names the row by selectedBean.getDm(). onDelete stores the bean
			// before showing its dialog.
			requestJson = DeleteRequest.build(xhm, "", startParam, endParam, selectedBean.getDm());
		} else if (queryMode.equals("")) {
			if (selectedBean.getIsWebUrl().equals("1")) {
				imageBase64 = "";
			} else if (selectedBean.getIsWebUrl().equals("0")) {
				imageBase64 = Base64Utils.encode(ImageScaler.decodeSampledBitmap(selectedBean.getImageUrl().trim(), 480, 800));
			}
			requestJson = SaveRequest.build(xhm, "", startParam, endParam, gson.toJson(selectedBean), imageBase64);
		}
		return requestJson;
	}

	private void startLoading() {
		// The flag is raised before the loader starts, so onSubmit taps are ignored from this
		// point on.
		loading = true;
		dataLoader = new DataLoader(context);
		dataLoader.start();
	}

	private void onDataLoaded(String responseJson) {
		Log.v("TEST", "END" + responseJson);
		if (queryMode.equals("date")) {
			showListResult(responseJson);
		} else if (queryMode.equals("")) {
			// 删除后刷新
			ReturnJfxxPass returnBean = gson.fromJson(responseJson, ReturnJfxxPass.class);
			if (returnBean.getResult() != null) {
				// On success the mode switches back to "date" and the list reloads. On failure the
				// mode is left as it was and nothing reloads.
				if (returnBean.getResult().getFlag() != null && returnBean.getResult().getFlag().equals("1")) {
					ToastUtil.show(context, "");
					queryMode = "date";
					startLoading();
				} else {
					// The server's memo is shown when it has text; otherwise the fixed message is
					// used.
					if (returnBean.getResult().getMemo() != null && returnBean.getResult().getMemo().trim().length() > 0) {
						ToastUtil.show(context, returnBean.getResult().getMemo().trim());
					} else {
						ToastUtil.show(context, "");
					}
				}
			} else ToastUtil.show(context, "");
		} else if (queryMode.equals("")) {
			// 保存后刷新
			ReturnJfxxPass returnBean = gson.fromJson(responseJson, ReturnJfxxPass.class);
			if (returnBean.getResult() != null) {
				if (returnBean.getResult().getFlag() != null && returnBean.getResult().getFlag().equals("1")) {
					ToastUtil.show(context, "");
					queryMode = "date";
					startLoading();
				} else {
					if (returnBean.getResult().getMemo() != null && returnBean.getResult().getMemo().trim().length() > 0) {
						ToastUtil.show(context, returnBean.getResult().getMemo().trim());
					} else {
						ToastUtil.show(context, "");
					}
				}
			} else ToastUtil.show(context, "");
		}
	}

	/**
	 * Re-binds one row in place without rebuilding the whole list, so an image just picked shows
	 * at once.
	 */
	public void refreshItemView(ListView lv, int position) {
		int firstItemPosition = lv.getFirstVisiblePosition();
		int lastItemPosition = lv.getLastVisiblePosition();
		// Rows that are off screen are skipped. They get the new data through the adapter the next
		// time they scroll into view.
		if (position < firstItemPosition || position > lastItemPosition) {
			return;
		}
		// Children exist only for visible rows, so the index is taken relative to the first
		// visible one. For example, position 5 with the first visible at 3 is child 2.
		View view = lv.getChildAt(position - firstItemPosition);
		// 重新绑定可见条目的视图
		wpfAdapter.getView(position, view, lv);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_wpf);
		tvTitle.setText("物品费用明细");
		context = this;
		gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
		// Range values come from the launching screen's extras and are kept for every later
		// request.
		startParam = getIntent().getStringExtra("");
		endParam = getIntent().getStringExtra("");
		listView = findViewById(R.id.tjfy_list_date);
		emptyTipLayout = findViewById(R.id.nodate_tip);
		wpfAdapter = new WpfListAdapter(context);
		wpfAdapter.setCallback(this);
		listView.setAdapter(wpfAdapter);
		// The title's right button opens the add screen with the same range. Returning from it
		// with request code 0 reloads the list.
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setText("");
		tv_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, WpfXzActivity.class);
				intent.putExtra("", startParam);
				intent.putExtra("", endParam);
				DateUtil.startActivityForResult((Activity) context, intent, 0);
			}
		});
		// The first load runs as soon as the screen opens, in list mode.
		queryMode = "date";
		startLoading();
	}

	@Override
	public Object getLoadingProgressData() {
		return buildRequestData();
	}

	@Override
	public void dealAfterLoadingProgressData() {
		// The flag is cleared before handling the reply so that a reload started inside
		// onDataLoaded can set it again. Clearing it afterwards would wipe that new load's flag.
		loading = false;
		onDataLoaded((String) dataLoader.getResult());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 2 is the image picker, and data is read only when the result is RESULT_OK. Each
		// returned path marks the stored row as a local file ("0") with that path, and the picker
		// is limited to one image.
		if (requestCode == 2) {
			//　结果返回成功后，取出图片列表
			if (resultCode == RESULT_OK) {
				List<String> paths = data.getStringArrayListExtra("select_result");
				for (String path : paths) {
					try {
						((ReturnWpfBeanList.WpfBean) wpfAdapter.getItems().get(selectedPosition)).setIsWebUrl("0");
						((ReturnWpfBeanList.WpfBean) wpfAdapter.getItems().get(selectedPosition)).setImageUrl(path);
						refreshItemView(listView, selectedPosition);
					} catch (Exception e) {
						ToastUtil.show(context, "");
						e.printStackTrace();
					}
				}
			}
		} else if (requestCode == 0) {
			// Any return from the add screen reloads the list, whatever its result code.
			queryMode = "date";
			startLoading();
		}
	}

	@Override
	public void onSelectImage(int position) {
		// The position is stored before the picker opens, because the result arrives later in
		// onActivityResult with no position attached.
		selectedPosition = position;
		Intent intent = new Intent(context, MultiImageSelectorActivity.class);
		// 是否显示调用相机拍照
		intent.putExtra("show_camera", true);
		// 最大图片选择数量
		intent.putExtra("max_select_count", 1);
		// 设置选择模式
		intent.putExtra("select_count_mode", 1);
		// Request code 2 sends the picker's result to the image branch of onActivityResult.
		startActivityForResult(intent, 2);
	}

	@Override
	public void onDelete(ReturnWpfBeanList.WpfBean bean) {
		// The bean is stored before the dialog so the confirm button's request uses this row. The
		// cancel button only closes the dialog.
		selectedBean = bean;
		Dialog alertDialog = new AlertDialogHelper.Builder(context).setMessage("是否删除本条数据？").setPositiveButton("", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				queryMode = "";
				startLoading();
			}
		}).setNegativeButton("", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		}).create();

		alertDialog.setCancelable(false);// 设置点击屏幕Dialog不消失
		alertDialog.show();
	}

	@Override
	public void onSubmit(ReturnWpfBeanList.WpfBean bean) {
		// A tap that arrives while any load is running is dropped, not queued, so the user has to
		// tap again once the load ends.
		if (loading) {
			return;
		}
		// The row is sent only when its getTj check returns true for this context.
		if (bean.getTj(context)) {
			selectedBean = bean;
			queryMode = "";
			startLoading();
		}
	}
}
