/*
 * Binds a list of concern or message items to rows and turns a row tap into navigation to the
 * screen that item refers to. getItemView fills each row with a date that is shown only when it
 * differs from the previous row, a time, the title, the summary, an optional tag, an unread marker
 * and, in edit mode, a checkbox whose changes are reported to the listener as a count. Taps are
 * routed first by the item's message type and then by its code, either straight to an activity or
 * through a network request whose callback opens the screen. The "dbrw" and "zxxx" types read a
 * menu cached in LocalStore and call fetchConcernMenu to fill that cache when it is empty. The
 * "dynsh" path stores systemSource and lcid in fields that openConcernMenu reads later, when
 * fetchLcid's response arrives.
 */
package app.adapter2;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.NewYwid;
import com.dorlalia.activity_kb_common.bean.CustMenuItem;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.FwlbBean;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.RylbBean;
import com.dorlalia.activity_kb_common.ui.activity.BXCL.activity.BxdActivity;
import com.dorlalia.activity_kb_common.ui.activity.BXCL.activity.SlbxActivity;
import com.dorlalia.activity_kb_common.ui.activity.bzyfk.BzyfkTeaActivity;
import com.dorlalia.activity_kb_common.ui.activity.bzyfk.WdfkActivity;
import com.dorlalia.activity_kb_common.ui.activity.dyn.activity.DynSqListActivity;
import com.dorlalia.activity_kb_common.ui.activity.dyn.activity.DynqTemplateDetailActivity;
import com.dorlalia.activity_kb_common.ui.activity.fdybsdt.sh.FdybsdtShActivity;
import com.dorlalia.activity_kb_common.ui.activity.fdybsdt.sh.RyxxActivity;
import com.dorlalia.activity_kb_common.ui.activity.fdybsdt.xssh.XsbsdtShActivity;
import com.dorlalia.activity_kb_common.ui.activity.fdykp.FdykpZdyxq4Activity;
import com.dorlalia.activity_kb_common.ui.activity.frame.Main;
import com.dorlalia.activity_kb_common.ui.activity.jsqj.activity.TeaQjjlGbActivity;
import com.dorlalia.activity_kb_common.ui.activity.ksap.KsapActivity;
import com.dorlalia.activity_kb_common.ui.activity.ktbx.QbKtbxActivity;
import com.dorlalia.activity_kb_common.ui.activity.frame.common.Home_Tzgg_DetailActivity;
import com.dorlalia.activity_kb_common.ui.activity.webxx.WebxxdetailActivity;
import com.dorlalia.activity_kb_common.ui.activity.xsqj_new.QjjlNewBActivity;
import com.dorlalia.activity_kb_common.ui.activity.xueyouquan.TpxqStuActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.activity.zx.NewsActivity;
import com.dorlalia.activity_kb_common.ui.activity.zxjxqd.activity.StudentQdActivity;
import com.dorlalia.activity_kb_common.ui.khzy.KhzyAllActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.BaseListAdapter;
import app.adapter.ConcernItem;
import storage.LocalStore;
import app.callback.ItemListener;
import network.HttpRequest;
import app.menu.DrawableLoader;
import app.stats.CacheDbUtil;
import config.Logger;
import config.ColorUtil;
import app.util.MenuDispatcher;
import app.util.MenuItemListener;
import app.util.NoOpHelper;
import config.ParamEncoder;
import config.AppConfig;

/**
 * Items live in the inherited items list, and getItems() is read from the same list while rows are
 * bound.
 */
public class ConcernMenuAdapter extends BaseListAdapter<ConcernItem> {
	public Context context;
	public LayoutInflater inflater;
	/**
	 * When true, every row shows its checkbox column; setEditMode flips it and clears all checks.
	 */
	boolean editMode = false;
	ItemListener listener;
	/**
	 * Written by the "dynsh" branch of the row click and read later by openConcernMenu, once
	 * fetchLcid's response comes back.
	 */
	String systemSource, lcid;

	/**
	 * Caches a row's views in its tag so that a recycled convertView skips findViewById.
	 */
	class ViewHolder {
		TextView contentView;
		TextView dateView;
		TextView timeView;
		TextView summaryView;
		RelativeLayout checkLayout;
		ImageView unreadIcon;
		CheckBox checkBox;
		TextView tagView;
	}

	/**
	 * Uses the caller's list as the backing store, so clearItems and the check setters change that
	 * same list.
	 */
	public ConcernMenuAdapter(Context ctx, ArrayList<ConcernItem> list) {
		super(ctx);
		items = list;
		inflater = LayoutInflater.from(ctx);
		context = ctx;
	}

	/**
	 * Notifies even when the list was already empty or null, so the view always redraws.
	 */
	public void clearItems() {
		if (items != null && !items.isEmpty()) {
			items.clear();
		}
		notifyDataSetChanged();
	}

	/**
	 * Joins the ids of checked items in list order with commas and removes the trailing comma; for
	 * example, items with ids 3, 5 and 7 where 3 and 7 are checked give "3,7". It returns "" when
	 * nothing is checked or the list is null.
	 */
	public String getCheckedIds() {
		String ids = "";
		if (items != null && items.size() > 0) {
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).isChecked()) {
					ids += items.get(i).getId() + ",";
				}
			}
		}

		if (ids.length() > 0) {
			ids = ids.substring(0, ids.length() - 1);
		}

		return ids;
	}

	/**
	 * 获取置顶菜单
	 * @param context
	 * @param fwdm
	 */
	public void fetchConcernMenu(final Context context, final String fwdm) {
		// Asks the server for the concern menus together with every grouped third-level menu. The
		// callback fills LocalStore caches, and when fwdm names "dbrw" or "zxxx" it also opens
		// that menu at once, which is how a tap on an empty cache still gets where it was going.
		String api_url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		final LocalStore appCache = new LocalStore(context);

		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("action", "getconcerMenuAndAllThird");

		HttpRequest.HttpMode type = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest request = new HttpRequest(context);
		request.setUrl(api_url);
		request.setParams(params);
		request.setHttpMethod("GET");
		request.setResultCallback(new HttpRequest.ResponseCallback() {

			@Override
			public boolean validate(String json) {
				// Passes any body that parses as a JSON object; the parsed object is not used
				// here.
				try {
					JSONObject obj = new JSONObject(json);
					return true;
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}

			@Override
			public void callbackError(Exception ex) {

			}

			@Override
			public void callback(String json) {
				// The raw response is cached before parsing, so the cache is updated even if later
				// keys are missing and parsing throws.
				appCache.setConcernMenuJson(json);
				try {
					JSONObject dataObject = new JSONObject(json);
					if (dataObject.has("kingoh5url")) {
						String kingoh5urls = dataObject.getString("kingoh5url");
						appCache.putString("xqe", kingoh5urls);
					}
					if (dataObject.has("product")) {
						JSONArray product = dataObject.getJSONArray("product");
						// Product list falls back to "" when the key is absent, so an older cached
						// value is not left behind.
						appCache.setProductList(product.toString());
					} else {
						appCache.setProductList("");
					}
					// Flattens every "qbfw" group's menus into one map keyed by menuCode. Each
					// menu gets state "0" and a "sys" field copied from its group's "system",
					// which launchMenuJson needs later. If two groups share a menuCode, the one
					// seen later overwrites the earlier.
					JSONArray arrays = dataObject.getJSONArray("qbfw");
					Map<String, JSONObject> map = new HashMap<String, JSONObject>();
					if (arrays != null && arrays.length() > 0) {
						for (int i = 0; i < arrays.length(); i++) {
							JSONObject qbfm = arrays.getJSONObject(i);
							JSONArray menus = qbfm.getJSONArray("menus");
							if (menus != null && menus.length() > 0) {
								for (int j = 0; j < menus.length(); j++) {
									JSONObject menu = menus.getJSONObject(j);
									menu.put("state", "0");
									menu.put("sys", qbfm.getString("system"));
									map.put(menu.getString("menuCode"), menu);
								}
							}
						}
					}
					// The switch is forced to "false" only when it is not already "false" and no
					// "qjdj" menu came back; for example, a missing key with no "qjdj" becomes
					// "false", while an existing "true" with "qjdj" present stays "true".
					if (!BaseApplication.serviceSwitches.containsKey("serviceSkqj") || !BaseApplication.serviceSwitches.get("serviceSkqj").trim().equals("false")) {
						if (!map.containsKey("qjdj")) {
							BaseApplication.serviceSwitches.put("serviceSkqj", "false");
						}
					}

					if (map.containsKey("hffkxx")) {
						BaseApplication.hffkxxEnabled = "true";
					}


					// The cached JSON is a single menu object, the same shape launchMenuJson
					// parses; "" marks that no such menu exists, and the row click treats "" as a
					// reason to fetch again.
					if (map.containsKey("dbnew")) {
						appCache.setDbnewMenu(map.get("dbnew").toString());
						if (fwdm.equals("dbrw")) {
							launchMenuJson(map.get("dbnew").toString());
						}
					} else {
						appCache.setDbnewMenu("");
					}

					if (map.containsKey("zxxx")) {
						appCache.setZxxxMenu(map.get("zxxx").toString());
						if (fwdm.equals("zxxx")) {
							launchMenuJson(map.get("zxxx").toString());
						}
					} else {
						appCache.setZxxxMenu("");
					}
				} catch (Exception e) {

				}

			}

		});
		// The request key tags this query for HttpRequest; the response arrives later through the
		// callback above, not when this method returns.
		request.query(context, "HOME_CONCERMENU", type);
	}

	/**
	 * Maps each group's "system" to a list of FwlbBean built from its menus' id and name, each
	 * with state "0". A repeated system key replaces the earlier list. On a JSON error the map
	 * keeps the groups parsed before the error and is returned as it stands.
	 */
	private HashMap<String, List<FwlbBean>> parseMenuJson(String json) {
		HashMap<String, List<FwlbBean>> menuMap = new HashMap<String, List<FwlbBean>>();
		try {
			JSONObject obj = new JSONObject(json);
			JSONArray qbfwArray = obj.getJSONArray("qbfw");
			for (int i = 0; i < qbfwArray.length(); i++) {
				JSONObject qbfwObj = qbfwArray.getJSONObject(i);
				String system = qbfwObj.getString("system");
				JSONArray menusArray = qbfwObj.getJSONArray("menus");
				List<FwlbBean> menus = new ArrayList<FwlbBean>();
				for (int j = 0; j < menusArray.length(); j++) {
					JSONObject menuObj = menusArray.getJSONObject(j);
					String menuid = menuObj.getString("id");
					String menuname = menuObj.getString("name");
					menus.add(new FwlbBean(system, menuid, menuname, "0"));
				}
				menuMap.put(system, menus);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return menuMap;
	}

	/**
	 * Fetches the group menus so that openConcernMenu can check the stored lcid against them; the
	 * passed intent is filled in and started only from the callback.
	 */
	private void fetchLcid(Intent intent) {
		String api_url = AppConfig.currentUser.serviceUrl + "/wap/xqerWorkflowGetLcid";

		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("action", "dynsh");
		params.put("step", "xqerWorkflowGetLcid");


		HttpRequest.HttpMode type = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest request = new HttpRequest(context);
		request.setUrl(api_url);
		request.setParams(params);
		request.setHttpMethod("GET");
		request.setResultCallback(new HttpRequest.ResponseCallback() {

			@Override
			public boolean validate(String json) {
				// Returns false for every body, unlike fetchConcernMenu's validator.
				return false;
			}

			@Override
			public void callbackError(Exception ex) {
				// A JSONException gets the no-data toast; any other error gets the network toast.
				if (ex instanceof JSONException) {
					Toast.makeText(context, "暂无服务数据", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void callback(String json) {
				try {
					// Runs on response with the systemSource and lcid fields as they are at that
					// moment, so a second "dynsh" tap before the reply changes what gets matched.
					openConcernMenu(json, intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});

		request.query(context, "lclb", type);
	}

	/**
	 * Looks for a menu whose id equals lcid inside the systemSource group. On a match it forwards
	 * the group key, lcid, menu name and the whole response as "AllFwlb" to FdybsdtShActivity and
	 * records the click. If there is no match, or any step throws, it shows the permission toast
	 * instead.
	 */
	private void openConcernMenu(String json, Intent intent) {
		try {
			NoOpHelper.noOp("obtainConcerMenuCache", json.toString());
			// allFwlb is created and cleared but never filled or read after this.
			HashMap<String, List<FwlbBean>> allFwlb = new HashMap<String, List<FwlbBean>>();
			allFwlb.clear();
			HashMap<String, List<FwlbBean>> allqbfwlb = parseMenuJson(json);
			// Every one of these conditions must hold before the loop runs; otherwise control
			// drops through to the toast.
			if (systemSource != null && allqbfwlb.containsKey(systemSource) && allqbfwlb.get(systemSource) != null && allqbfwlb.get(systemSource).size() > 0) {
				for (FwlbBean fwlbxx : allqbfwlb.get(systemSource)) {
					if (lcid != null && lcid.trim().length() > 0 && fwlbxx.getId() != null && fwlbxx.getId().equals(lcid)) {
						intent.putExtra("systemsource", systemSource);
						intent.putExtra("lcid", lcid);//流程菜单id
						intent.putExtra("menuname", fwlbxx.getName());
						intent.putExtra("AllFwlb", json);
						intent.setClass(context, FdybsdtShActivity.class);
						context.startActivity(intent);
						CacheDbUtil.recordMenuClick(context, "bsdt_sh");
						return;
					}
				}
			}
			ToastUtil.show(context, "您没有权限查看此消息详情");
		} catch (Exception e) {
			ToastUtil.show(context, "您没有权限查看此消息详情");
			e.printStackTrace();
		}
	}

	/**
	 * Same request flow as fetchLcid, but with step "getQbfw", and the response goes to openXsMenu
	 * with the menu id taken from the item.
	 */
	private void fetchXsbsdtMenu(Intent int1, String menuid1) {
		String api_url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("action", "xsbsdt");
		params.put("step", "getQbfw");

		HttpRequest.HttpMode type = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest request = new HttpRequest(context);
		request.setUrl(api_url);
		request.setParams(params);
		request.setHttpMethod("GET");
		request.setResultCallback(new HttpRequest.ResponseCallback() {

			@Override
			public boolean validate(String json) {
				return false;
			}

			@Override
			public void callbackError(Exception ex) {
				if (ex instanceof JSONException) {
					Toast.makeText(context, "暂无服务数据", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void callback(String json) {
				try {
					openXsMenu(json, int1, menuid1);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});

		request.query(context, "lclb", type);
	}

	/**
	 * The group key is the second "_"-separated part of menuid1; for "a_b_c" the category is "b",
	 * and that group is then searched for a menu whose id equals the whole "a_b_c". If menuid1 has
	 * no "_", or the group is absent, the resulting exception lands in the catch and shows the
	 * same permission toast as a missed match.
	 */
	private void openXsMenu(String json1, Intent intent1, String menuid1) {
		try {
			String category = "";
			category = menuid1.split("_")[1];//此处的systemSource---》category
			NoOpHelper.noOp("obtainConcerMenuCache", json1.toString());
			HashMap<String, List<FwlbBean>> allFwlb = new HashMap<String, List<FwlbBean>>();
			allFwlb.clear();
			HashMap<String, List<FwlbBean>> allqbfwlb = parseMenuJson(json1);
			for (FwlbBean fwlbxx : allqbfwlb.get(category)) {
				if (menuid1.trim().length() > 0 && fwlbxx.getId() != null && fwlbxx.getId().equals(menuid1)) {
					intent1.putExtra("systemsource", category);
					intent1.putExtra("lcid", menuid1);//流程菜单id
					intent1.putExtra("menuname", fwlbxx.getName());
					intent1.putExtra("AllFwlb", json1);
					intent1.setClass(context, XsbsdtShActivity.class);
					context.startActivity(intent1);
					CacheDbUtil.recordMenuClick(context, "bsdt_xs");
					return;
				}
			}
			ToastUtil.show(context, "您没有权限查看此消息详情");
		} catch (Exception e) {
			ToastUtil.show(context, "您没有权限查看此消息详情");
			e.printStackTrace();
		}
	}

	public void setListener(ItemListener listener) {
		this.listener = listener;
	}

	/**
	 * Entering or leaving edit mode always starts with nothing checked, so getCheckedIds reflects
	 * only checks made in the current session.
	 */
	public void setEditMode(boolean fg) {
		this.editMode = fg;
		if (items != null && items.size() > 0) {
			for (int i = 0; i < items.size(); i++) {
				items.get(i).setChecked(false);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Checks or unchecks every item and redraws; this does not call the listener, unlike a single
	 * checkbox tap.
	 */
	public void setAllSelected(boolean fg) {
		if (items != null && items.size() > 0) {
			for (int i = 0; i < items.size(); i++) {
				items.get(i).setChecked(fg);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Picks the pattern from the trimmed length: 19 characters for "yyyy-MM-dd HH:mm:ss", 16 for
	 * "yyyy-MM-dd HH:mm" and 10 for "yyyy-MM-dd". Each call creates its own SimpleDateFormat.
	 */
	public static Date parseDate(String str) throws ParseException {
		SimpleDateFormat format = null;
		if (str.trim().length() == 19) {
			format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		} else if (str.trim().length() == 16) {
			format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		} else if (str.trim().length() == 10) {
			format = new SimpleDateFormat("yyyy-MM-dd");
		}
		Date date = format.parse(str);
		return date;
	}

	@Override
	public View getItemView(final int position, View convertView, ViewGroup parent) {
		// Inflates adapter_dbrw_item only when no recycled view is passed in; otherwise it reuses
		// the holder stored in the tag.
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_dbrw_item, null);
			holder = new ViewHolder();
			holder.timeView = (TextView) convertView.findViewById(R.id.xx_date);
			holder.dateView = (TextView) convertView.findViewById(R.id.xx_rq);
			holder.unreadIcon = (ImageView) convertView.findViewById(R.id.xiaoxi_isnoread);
			holder.contentView = (TextView) convertView.findViewById(R.id.dbrw_adapter_text_nr);
			holder.summaryView = (TextView) convertView.findViewById(R.id.text_fzmsxx);
			holder.tagView = (TextView) convertView.findViewById(R.id.text_tp);
			holder.checkLayout = (RelativeLayout) convertView.findViewById(R.id.dbrw_adapter_layout_check);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.dbrw_adapter_check);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Visibility is set on every bind, because a recycled row may still hold the state from
		// its last item.
		if (editMode) {
			holder.checkLayout.setVisibility(View.VISIBLE);
		} else {
			holder.checkLayout.setVisibility(View.GONE);
		}

		final ConcernItem concernItem = getItems().get(position);
		final ViewHolder current = holder;
		// Checked state comes from the item, not the view, so recycling never carries a check over
		// to another row.
		holder.checkBox.setChecked(concernItem.isChecked());
		holder.checkBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Copies the box's new state into the item, then counts checks over the whole list
				// and sends {"count", "flag"} to the listener. "flag" is "true" only when every
				// item is checked and there is at least one; for example, 2 of 3 gives count "2"
				// and flag "false".
				concernItem.setChecked(current.checkBox.isChecked());
				if (listener != null) {
					if (items != null && items.size() > 0) {
						int count = 0;
						for (int i = 0; i < items.size(); i++) {
							if (items.get(i).isChecked()) {
								count++;
							}
						}
						try {
							JSONObject obj = new JSONObject();
							obj.put("count", "" + count);
							if (count > 0 && count == items.size()) {
								obj.put("flag", "true");
							} else {
								obj.put("flag", "false");
							}
							listener.onResult(obj);
						} catch (Exception e) {

						}
					}
				}
			}

		});

		holder.checkLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping anywhere in the check area forwards to the checkbox, so it toggles and
				// runs the same listener as a direct tap.
				current.checkBox.performClick();
			}

		});

		// A "tp" item is tagged with its vote type by tx "0" or "1"; any other tx leaves the tag
		// visible with whatever text the recycled view last held. A "custom" item is tagged with
		// its trimmed group when that group is non-blank.
		if (concernItem.getCode().equals("tp")) {
			holder.tagView.setVisibility(View.VISIBLE);
			if (concernItem.getYwid().getTx().equals("0")) {//单选0
				holder.tagView.setText("单选投票");
			} else if (concernItem.getYwid().getTx().equals("1")) {//多选1
				holder.tagView.setText("多选投票");
			}
		} else if (concernItem.getCode().equals("custom") &&
				(concernItem.getYwid().getGroup() != null && concernItem.getYwid().getGroup().trim().length() > 0)) {
			holder.tagView.setVisibility(View.VISIBLE);
			holder.tagView.setText(concernItem.getYwid().getGroup().trim());
		} else {
			holder.tagView.setVisibility(View.GONE);
		}
		String xxTime = concernItem.getTime();
		Logger.e("TEST", xxTime);
		Date xxDate = null;
		try {
			// A time that fails to parse leaves xxDate null, so the raw string is shown as the
			// date and the time stays empty.
			xxDate = parseDate(xxTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Calendar calendar = Calendar.getInstance();
		String dateV = xxTime;
		String timeV = "";
		if (xxDate != null) {
			calendar.setTime(xxDate);
			String year = String.valueOf(calendar.get(Calendar.YEAR));
			// Date.getMonth is zero-based, so index 8 becomes "09" and index 9 becomes "10"; day,
			// hour and minute are padded to two digits the same way.
			String month = xxDate.getMonth() < 9 ? "0" + (xxDate.getMonth() + 1) : "" + (xxDate.getMonth() + 1);
			String day = xxDate.getDate() < 10 ? "0" + xxDate.getDate() : "" + xxDate.getDate();
			dateV = year + "-" + month + "-" + day;
			timeV = (xxDate.getHours() < 10 ? "0" + xxDate.getHours() : "" + xxDate.getHours())
					+ ":"
					+ (xxDate.getMinutes() < 10 ? "0" + xxDate.getMinutes() : "" + xxDate.getMinutes());
		}

		holder.dateView.setText(dateV);//日期
		//时间
		Logger.e("TEST", "timeB" + concernItem.toString());
		//附带消息
		String summary = concernItem.getSummary();
		holder.summaryView.setText(summary);
		//标题
		holder.contentView.setText(concernItem.getContent());
		//时间
		holder.timeView.setText(timeV);
		// Reset to visible first so a recycled row hidden for its last item does not stay hidden.
		holder.dateView.setVisibility(View.VISIBLE);
		try {
			// The date header shows only on the first row of each day. Row 0 always shows it, and
			// a later row hides it when KsapActivity.isSameDay matches it to the row above. A
			// parse failure on either row keeps it visible.
			if (position == 0) {
				holder.dateView.setVisibility(View.VISIBLE);
			} else {
				Date time = parseDate(getItems().get(position).getTime());
				Date lastTime = parseDate(getItems().get(position - 1).getTime());
				if (KsapActivity.isSameDay(time, lastTime)) {//俩个日期相同，则不显示
					holder.dateView.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			holder.dateView.setVisibility(View.VISIBLE);
		}
		// Read state "1" shows the unread icon. Both branches set the same text color, so only the
		// icon differs.
		if (concernItem.getReadState().equals("1")) {
			holder.contentView.setTextColor(ColorUtil.getColor(context, R.color.dbrw_wd_nr));
			holder.unreadIcon.setVisibility(View.VISIBLE);
		} else {
			holder.contentView.setTextColor(ColorUtil.getColor(context, R.color.dbrw_wd_nr));
			holder.unreadIcon.setVisibility(View.GONE);
		}

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// For "dbrw" and "zxxx", the cached menu is opened directly when present. When it
				// is empty, fetchConcernMenu is asked to fetch it, and its callback opens the menu
				// once it has refreshed the cache.
				if (concernItem.getMsgType().equals("dbrw")) {
					String dbnewCache = new LocalStore(context).getDbnewMenu();
					if (dbnewCache.isEmpty()) {
						fetchConcernMenu(context, "dbrw");
					} else {
						launchMenuJson(dbnewCache);
					}
					CacheDbUtil.recordMenuClick(context, "db");
				} else if (concernItem.getMsgType().equals("zxxx")) {//资讯消息
					String dbnewCache = new LocalStore(context).getZxxxMenu();
					if (dbnewCache.isEmpty()) {
						fetchConcernMenu(context, "zxxx");
					} else {
						launchMenuJson(dbnewCache);
					}
					CacheDbUtil.recordMenuClick(context, "zxxx");
				} else if (concernItem.getMsgType().equals("webxx")) {
					Intent intent = new Intent();
					intent.setClass(context, WebxxdetailActivity.class);
					intent.putExtra("dm", concernItem.getId());
					context.startActivity(intent);
					CacheDbUtil.recordMenuClick(context, "webxx");
				} else if (concernItem.getMsgType().equals("txxx")) {
					// For "txxx" the click is recorded here, before routing; later branches that
					// reach the switch record the code again.
					CacheDbUtil.recordMenuClick(context, "txxx");
					Intent intent = new Intent();
					String code = concernItem.getCode();
					NewYwid ywidBean = concernItem.getYwid();
					// A hidekey object with a non-empty "lcid" takes priority over the code: it
					// opens RyxxActivity with its optional fields, using defaults of "0" for the
					// template flag and "," for the separator, and then returns. If anything here
					// throws, routing falls through to the code checks below.
					if (ywidBean != null && concernItem.getYwid().getHidekey() != null) {
						try {
							JSONObject obj = (JSONObject) concernItem.getYwid().getHidekey();
							if (obj.has("lcid")) {
								String lcid = "";
								if (!obj.getString("lcid").isEmpty()) {
									if (obj.has("lcid")) {
										lcid = obj.getString("lcid");
									}
									String systemsource = "";
									if (obj.has("systemsource")) {
										systemsource = obj.getString("systemsource");
									}
									String menuname = "";
									if (obj.has("menuname")) {
										menuname = obj.getString("menuname");
									}
									String czmb = "0";
									if (obj.has("opTemplateFlag")) {
										czmb = obj.getString("opTemplateFlag");
									}
									String multisep = ",";
									if (obj.has("multisep")) {
										multisep = obj.getString("multisep");
									}
									Object shhidekey = "";
									if (obj.has("shhidekey")) {
										shhidekey = obj.get("shhidekey");
									}
									Gson gson = new Gson();
									RylbBean bean = new RylbBean("", "", "");
									bean.setHidkey(shhidekey);
									String ryxx = bean.toJson();
									Intent intent2 = new Intent(context, RyxxActivity.class);
									intent2.putExtra("lcid", lcid);
									intent2.putExtra("systemsource", systemsource);
									intent2.putExtra("ryxx", ryxx);
									intent2.putExtra("czmb", czmb);
									intent2.putExtra("multisep", multisep);
									intent2.putExtra("title", menuname);
									context.startActivity(intent2);
									return;
								}
							}
						} catch (Exception e) {
						}
					}

					// Codes look like "prefix_system_rest": the part after the second "_" becomes
					// lcid, or "" when there is no second "_". For example, "dyn_s_1@@" gives
					// systemsource "s" and lcid "1" with "sfqz" "1", while "dyn_s_1" gives "sfqz"
					// "2".
					if (code.contains("_") && code.split("_")[0].equals("dyn")) {
						String systemsource = code.split("_")[1];
						String lcid = code.indexOf("_", code.indexOf("_") + 1) == -1 ? ""
								: code.substring(code.indexOf("_", code.indexOf("_") + 1) + 1);
						if (lcid.contains("@@")) {
							lcid = lcid.replaceAll("@@", "");
							intent.putExtra("sfqz", "1");
						} else {
							intent.putExtra("sfqz", "2");
						}

						intent.putExtra("systemsource", systemsource);
						intent.putExtra("lcid", lcid);//流程菜单id
						intent.putExtra("menuname", concernItem.getSummary());
						intent.setClass(context, DynSqListActivity.class);

						//流程
						CacheDbUtil.recordMenuClick(context, code);
						context.startActivity(intent);
						return;
					} else if (code.contains("_") && code.split("_")[0].equals("dynsh")) {//动态审核
						// Stores the parsed values in the fields rather than in locals because
						// fetchLcid's callback reads them later through openConcernMenu. The
						// request goes out only if MenuDispatcher finds the "bsdt_sh" menu item.
						systemSource = "";
						lcid = "";
						systemSource = code.split("_")[1];
						lcid = code.indexOf("_", code.indexOf("_") + 1) == -1 ? ""
								: code.substring(code.indexOf("_", code.indexOf("_") + 1) + 1);
						final Context context1 = context;
						MenuDispatcher.findMenuItem(context1, "bsdt_sh", new MenuItemListener() {

							@Override
							public void onMenuItemSelected(CustMenuItem item) {
								if (item != null) {
									fetchLcid(intent);
								}
							}

						});
						return;
					} else if (code.contains("_") && code.split("_")[0].equals("dynq")) {
						systemSource = "";
						lcid = "";
						systemSource = code.split("_")[1];
						lcid = code.indexOf("_", code.indexOf("_") + 1) == -1 ? ""
								: code.substring(code.indexOf("_", code.indexOf("_") + 1) + 1);
						intent.setClass(context, FdykpZdyxq4Activity.class);
						intent.putExtra("systemsource", systemSource);
						intent.putExtra("lcid", lcid);

						JSONObject object = new JSONObject();
						String tjlx = "look";
						String step = "";
						String name = "";
						//自定义流程
						if (concernItem.getYwid() != null && concernItem.getYwid().getHidekey() != null) {
							try {
								JSONObject hidekey = (JSONObject) concernItem.getYwid().getHidekey();
								object.put("hidekey", hidekey);
								tjlx = hidekey.getString("tjlx");
								step = hidekey.getString("step");
								String rawName = hidekey.getString("name");
								name = ParamEncoder.decode(rawName);
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
						intent.putExtra("mHidekey", object.toString());
						intent.putExtra("tjlx", tjlx);
						intent.putExtra("step", step);
						intent.putExtra("name", name);
						intent.putExtra("isZdy", "isZdy");
						context.startActivity(intent);
						return;
					} else if ("bsdt_xs".equals(code)) {
						String menuid = "";
						menuid = concernItem.getYwid() != null && concernItem.getYwid().getMenuid() != null ? concernItem.getYwid().getMenuid() : "";
						if (!menuid.isEmpty()) {
							fetchXsbsdtMenu(intent, menuid);
						}
						return;
					} else if (code.contains("_") && code.split("_")[0].startsWith("dynq")) {
						MenuDispatcher.openMenuByDm(context, code, concernItem.getSummary());
						return;
					} else if (code.contains("_") && code.split("_")[0].startsWith("dync")) {
						MenuDispatcher.openMenuByDm(context, code, concernItem.getSummary());
						return;
					} else if ("tzfw".equals(code)) {
						if (concernItem.getYwid() != null && concernItem.getYwid().getHidekey() != null) {
							MenuDispatcher.openMenuByYwId(context, concernItem.getYwid().getMenuid(), concernItem.getYwid().getMenuname(),
									new Gson().toJson(concernItem.getYwid().getHidekey().toString()));
						} else {
							MenuDispatcher.openMenuByDm(context, concernItem.getYwid().getMenuid(), concernItem.getYwid().getMenuname());
						}
						return;
					}
					// Any code that reaches here is recorded, even one that matches no case below.
					CacheDbUtil.recordMenuClick(context, code);
					switch (code) {
						// The page-switching cases ("hdb", "xyq", "tzsc") cast context to Main, so
						// they need this adapter to be built with the Main activity.
						case "hdb"://////活动
							((Main) context).currentPage = ("hdb");
							((Main) context).switchPage();
							((Main) context).navIcons[3].setImageResource(R.drawable.nav_czt_grey);
							((Main) context).navTexts[3].setTextColor(ColorUtil.getColor(context, R.color.grey));
							break;
						case "custom":
							if (concernItem.getYwid() != null) {
								Intent intent3 = new Intent(context, DynqTemplateDetailActivity.class);
								intent3.putExtra("ywid", new Gson().toJson(concernItem.getYwid()));
								context.startActivity(intent3);
							}
							break;
						case "xsqj":////请假
							// Teachers ("TEA") get the teacher leave list, and every other user
							// type gets the student one.
							if (AppConfig.currentUser.usertype.equals("TEA")) {
								intent.setClass(context, TeaQjjlGbActivity.class);
							} else {
								intent.setClass(context, QjjlNewBActivity.class);
							}
							context.startActivity(intent);
							break;
						case "xyq":////学友圈
							((Main) context).currentPage = ("xyq");//切换到学友圈
							((Main) context).switchPage();
							((Main) context).navIcons[3].setImageResource(R.drawable.nav_czt_grey);
							((Main) context).navTexts[3].setTextColor(ColorUtil.getColor(context, R.color.grey));
							break;
						case "zxbx": //校园报修
							// "sl" and "cl" both open BxdActivity with "Bxdh". "yslcb" and "wslcb"
							// open SlbxActivity with "bxdh" and state "1" or "0". Any other ywlx
							// does nothing.
							if (concernItem.getYwid() != null) {
								if (concernItem.getYwid().getYwlx() != null && concernItem.getYwid().getYwlx().equals("sl")) {
									intent.setClass(context, BxdActivity.class);
									intent.putExtra("Bxdh", concernItem.getYwid().getBxdh());
									context.startActivity(intent);
								} else if (concernItem.getYwid().getYwlx() != null && concernItem.getYwid().getYwlx().equals("cl")) {
									intent.setClass(context, BxdActivity.class);
									intent.putExtra("Bxdh", concernItem.getYwid().getBxdh());
									context.startActivity(intent);
								} else if (concernItem.getYwid().getYwlx() != null && concernItem.getYwid().getYwlx().equals("yslcb")) {
									intent.setClass(context, SlbxActivity.class);
									intent.putExtra("bxdh", concernItem.getYwid().getBxdh());
									intent.putExtra("state", "1");
									context.startActivity(intent);
								} else if (concernItem.getYwid().getYwlx() != null && concernItem.getYwid().getYwlx().equals("wslcb")) {
									intent.setClass(context, SlbxActivity.class);
									intent.putExtra("bxdh", concernItem.getYwid().getBxdh());
									intent.putExtra("state", "0");
									context.startActivity(intent);
								}
							}
							break;
						case "ktbx":   ///空调
							intent.setClass(context, QbKtbxActivity.class);
							context.startActivity(intent);
							break;
						case "tzsc":
							((Main) context).currentPage = ("tzsc");
							((Main) context).switchPage();
							((Main) context).navIcons[3].setImageResource(R.drawable.nav_czt_grey);
							((Main) context).navTexts[3].setTextColor(ColorUtil.getColor(context, R.color.grey));
							break;
						case "khzy":///考核作业
							intent.setClass(context, KhzyAllActivity.class);
							context.startActivity(intent);
							break;
						case "fkhf":  //未读意见反馈
							intent.setClass(context, WdfkActivity.class);
							context.startActivity(intent);
							break;
						case "zx":
							intent.setClass(context, NewsActivity.class);
							context.startActivity(intent);
							break;
						case "tp": //投票
							// Vote, notice and quick-answer items open only when their ids are
							// non-blank, and the values are passed on trimmed.
							if (concernItem.getYwid() != null && concernItem.getYwid().getTpdm() != null && concernItem.getYwid().getTpdm().trim().length() > 0) {
								Intent intent1 = new Intent(context, TpxqStuActivity.class);
								intent1.putExtra("dm", concernItem.getYwid().getTpdm().trim());
								intent1.putExtra("name", concernItem.getSummary().trim());
								context.startActivity(intent1);
							}
							break;
						case "tzgg_xz": //通知公告
							if (concernItem.getYwid() != null && concernItem.getYwid().getModule() != null && concernItem.getYwid().getModule().trim().length() > 0
									&& concernItem.getYwid().getTzggbm() != null && concernItem.getYwid().getTzggbm().trim().length() > 0) {
								Intent intent1 = new Intent(context, Home_Tzgg_DetailActivity.class);
								intent1.putExtra("dm", concernItem.getYwid().getTzggbm().trim());
								intent1.putExtra("system", concernItem.getYwid().getModule().trim());
								context.startActivity(intent1);
							}
							break;
						case "qiangda"://抢答
							if (concernItem.getYwid() != null && concernItem.getYwid().getQddm() != null && concernItem.getYwid().getQddm().trim().length() > 0) {
								Intent intent1 = new Intent(context, StudentQdActivity.class);
								intent1.putExtra("dm", concernItem.getYwid().getQddm().trim());
								context.startActivity(intent1);
							}
							break;
						case "whfkhf":
							intent.setClass(context, BzyfkTeaActivity.class);
							context.startActivity(intent);
							break;
					}
				}
			}

		});

		return convertView;
	}

	/**
	 * 启动置顶里面跳转功能
	 */
	public void launchMenuJson(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			CustMenuItem menuItem = new CustMenuItem(obj.getString("menuCode"), obj.getString("menuName"), obj.getString("linkFile"), DrawableLoader.loadDrawable(obj.getString("menuCode"), context), null, obj.getString("type"), null, obj.getString("sys"));
			MenuDispatcher.openMenuItem(context, menuItem);
			return;
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.show(context, "暂无服务数据");
		}
	}

}
