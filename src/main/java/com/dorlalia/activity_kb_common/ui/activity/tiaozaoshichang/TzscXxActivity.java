/*
 * Shows a paged message list for two modes. When type is "xyq" the requests use the class-scoped
 * actions with bjdm and kinds, and any other or missing type uses the fleamarket actions. Every
 * request is a GET to serviceUrl/wap/wapController.jsp carrying the current user's fields. Unread
 * messages load first; when a page returns fewer than 10, isRead flips to "1" and a footer is
 * added, and tapping that footer loads read messages from page 1 below the unread ones. Back is
 * handled in two passes: the first sends a mark-all-read request, and that request's callback
 * presses back again to close. The 清空 button confirms and then clears everything on the server,
 * refreshing on success.
 */
package com.dorlalia.activity_kb_common.ui.activity.tiaozaoshichang;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.TzscXxBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs.PullDownView;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.ssj.ScrollOverListView;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import config.AppConfig;
import config.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.HttpRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import adapters.TzscXxAdapter;

public class TzscXxActivity extends ValvotorBtnActivity implements PullDownView.OnPullDownListener, TzscXxAdapter.OnItemClickListener
{
    private PullDownView pullDownView;
    private ListView listView;
    private TzscXxAdapter adapter;
    private Context context;
    /**
     * One-based page number sent as the page parameter; it is counted separately within each read
     * filter.
     */
    private int page = 1;
    
    /**
     * Shared list behind the adapter. onItemClick indexes it by row position, so it must stay in
     * the same order as the adapter's rows.
     */
    private List<TzscXxBean> items = new ArrayList<TzscXxBean>();
    private Intent intent;
    private String type;
    private TextView dateMoreText;
    private String isRead = "0";//0:未读，1：已读
    private String classCode;
    private String kinds;
    /**
     * While this is "1", back sends the mark-read request instead of closing. Both of that
     * request's callbacks set it to "0" before pressing back again, so the second pass closes the
     * screen.
     */
    private String markReadPending = "1";
    /**
     * Used as the list action by both loading methods whenever the screen is not in xyq mode.
     */
    private String defaultAction = "fleamarket_xx";
    /**
     * Set only when the xnxq extra is non-empty; it is passed to the detail screen in xyq mode.
     */
    private String termCode;
    /**
     * Inflated once in onCreate. It is added when the unread messages run out and removed on
     * refresh or when tapped.
     */
    private View footView;
    
	//清空
	private void clearAll(){
		String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("xxdm", AppConfig.currentUser.xxdm);
		
		// A null or non-xyq type falls through to the fleamarket clear action without step, bjdm
		// or kinds.
		if( type!=null && type.equals("xyq")){
			params.put("action", "kb_xueyouquan_xx_clear");
			params.put("step", "list");
			params.put("bjdm", classCode);
			params.put("kinds", kinds);
		}else{
			params.put("action", "fleamarket_xx_clear");
		}
		
		HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
		
		final Context cz = context;
		HttpRequest request = new HttpRequest(context);
		request.setUrl(url);
		request.setParams(params);
		request.setMethod("GET");
		request.setCallback(new HttpRequest.ResponseCallback()
		{
			@Override
			public boolean validate(String result){
				return false;
			}

			@Override
			public void callback(String result){
				try{
					JSONObject xx = new JSONObject(result);
					// Success needs a state field equal to "1". onRefresh then resets to page 1 of
					// unread messages. A body that is not a JSON object is caught here, and no
					// toast is shown.
					if(xx.has("state") && xx.getString("state").equals("1")){
						ToastUtil.show(context, "清空数据成功");
						onRefresh();
					}
					else{
						ToastUtil.show(context, "清空数据失败");
					}
				}
				catch(Exception ee){
					ee.printStackTrace();
				}
			}

			@Override
			public void callbackError(Exception e){
				// A failed clear is reported and the screen stays open.
				ToastUtil.show(context, "清空数据失败");
			}
		});
		request.execute(cz, "ksap", mode);
	}
	
    /**
     * 加载消息列表数据
     */
    private void loadMoreItems()
    {
		// Loads the page and filter currently held in page and isRead, and appends the result.
		// onCreate uses it for the first page and onLoadMore for every later one.
		String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("xxdm", AppConfig.currentUser.xxdm);
		params.put("isread", isRead);
		params.put("page", page + "");
		
		if( type!=null && type.equals("xyq")){
            params.put("action", "kb_xueyouquan_xx");
            params.put("step", "list");
            params.put("bjdm", classCode);
            params.put("kinds", kinds);
		}else{
		    params.put("action", defaultAction);
		}
		HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
		
		final Context cz = context;
		HttpRequest request = new HttpRequest(context);
		request.setUrl(url);
		request.setParams(params);
		request.setMethod("GET");
		request.setCallback(new HttpRequest.ResponseCallback()
		{
			@Override
			public boolean validate(String result){
				return false;
			}

			@Override
			public void callback(String result){
				// The load indicator is ended before parsing, so it stops even when parsing
				// throws.
				pullDownView.completeRefresh();
				
				List<TzscXxBean> its = new ArrayList<TzscXxBean>();

				Logger.d("result=" + result);
				try{
					// The body must be a JSON array. Each entry needs every field read below and
					// an images array of objects with a name field. A single malformed entry
					// throws before addAll, so none of that page's items are added.
					JSONArray arr = new JSONArray(result);
					for (int i = 0; i < arr.length(); i++){
						JSONObject jo = arr.getJSONObject(i);
						JSONArray ja = jo.getJSONArray("images");
						List<String> images = new ArrayList<String>();
						for(int j = 0; j<ja.length(); j++){
						    images.add(ja.getJSONObject(j).getString("name"));
						}
						
						TzscXxBean its1 = new TzscXxBean(jo.getString("dm"),jo.getString("id"),jo.getString("uuid"),jo.getString("fbruuid"),jo.getString("xm"),jo.getString("xb"),
						        jo.getString("type"),jo.getString("nr"),jo.getString("fstime"),jo.getString("isread"),jo.getString("imageCount"),jo.getString("ysnr"),images);
						its.add(its1);
					}

					//数据加进全局变量里
					items.addAll(its);
					adapter.setData(items);
					
					// Ten items count as a full page, which keeps load-more enabled. A shorter or
					// empty page means the current filter has run out.
					if(its.size() >= 10){
						pullDownView.setLoadMoreEnabled(true, 1);
						pullDownView.hideHeader();
						pullDownView.showHeader();
						pullDownView.hideFooter();
						pullDownView.showFooter();
						pullDownView.completeLoadMore();
					}else if(its.size() > 0 && its.size() < 10){
						pullDownView.setLoadMoreEnabled(false, 1);
						
						pullDownView.hideHeader();
						pullDownView.hideFooter();
						
						pullDownView.showFooter();
						pullDownView.completeLoadMore();
						
						// The first time unread messages run out (for example, 4 returned), the
						// filter switches to read and the footer is offered. Once read messages
						// run out as well, date_more is hidden.
						if(isRead.equals("0")){
							isRead = "1";
							listView.addFooterView(footView);
						}
						else{
							dateMoreText.setVisibility(View.GONE);
						}
						
					}else{
					    int count = items == null ? 0 : items.size();
						pullDownView.setLoadMoreEnabled(false, 1);
						pullDownView.hideFooter();
						pullDownView.showHeader();
						pullDownView.showFooter();
						pullDownView.hideHeader();
						pullDownView.completeLoadMore();
						
						if(isRead.equals("0")){
							isRead = "1";
							listView.addFooterView(footView);
						}else{
							dateMoreText.setVisibility(View.GONE);
						}
					}
				}
				catch(Exception ee){
					ee.printStackTrace();
				}
			}

			@Override
			public void callbackError(Exception e){
				pullDownView.stopLoading();
				// Page 1 is left alone so a failed first load never asks for page 0.
				if(page > 1){
					page--;
				}
			}
		});
		request.execute(cz, "ksap", mode);
    }

    /**
     * 重新加载消息列表数据
     */
    private void reloadItems()
    {
		// Builds the same request as loadMoreItems and is called by onRefresh and by the footer
		// tap. After a full page it also hides date_more, and a failed request leaves page
		// unchanged.
		String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("xxdm", AppConfig.currentUser.xxdm);
		params.put("isread", isRead);
		params.put("page", page + "");
		
		if( type!=null && type.equals("xyq")){
            params.put("action", "kb_xueyouquan_xx");
            params.put("step", "list");
            params.put("bjdm", classCode);
            params.put("kinds", kinds);
		}else{
		    params.put("action", defaultAction);
		}
		
		HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
		
		final Context cz = context;
		HttpRequest request = new HttpRequest(context);
		request.setUrl(url);
		request.setParams(params);
		request.setMethod("GET");
		request.setCallback(new HttpRequest.ResponseCallback()
		{
			@Override
			public boolean validate(String result){
				return false;
			}

			@Override
			public void callback(String result){
				pullDownView.stopLoading();
				List<TzscXxBean> its = new ArrayList<TzscXxBean>();

				
				Logger.d("result=" + result);
				try{
					JSONArray arr = new JSONArray(result);
					for (int i = 0; i < arr.length(); i++){
						JSONObject jo = arr.getJSONObject(i);
						JSONArray ja = jo.getJSONArray("images");
						List<String> images = new ArrayList<String>();
						for(int j = 0; j<ja.length(); j++){
						    images.add(ja.getJSONObject(j).getString("name"));
						}
						
						TzscXxBean its1 = new TzscXxBean(jo.getString("dm"),jo.getString("id"),jo.getString("uuid"),jo.getString("fbruuid"),jo.getString("xm"),jo.getString("xb"),
						        jo.getString("type"),jo.getString("nr"),jo.getString("fstime"),jo.getString("isread"),jo.getString("imageCount"),jo.getString("ysnr"),images);
						its.add(its1);
					}
					
					// items is not cleared here. onRefresh clears it beforehand, while the footer
					// tap keeps the unread items so the read ones are appended after them.
					items.addAll(its);
					adapter.setData(items);
					
					if(its.size() >= 10){
						pullDownView.setLoadMoreEnabled(true, 1);
						pullDownView.hideHeader();
						pullDownView.showHeader();
						pullDownView.hideFooter();
						pullDownView.showFooter();
						pullDownView.completeLoadMore();
						dateMoreText.setVisibility(View.GONE);
						
					}else if(its.size() > 0 && its.size() < 10){
						pullDownView.setLoadMoreEnabled(false, 1);
						pullDownView.hideHeader();
						pullDownView.hideFooter();
						pullDownView.showFooter();
						
						if(isRead.equals("0")){
							isRead = "1";
							listView.addFooterView(footView);
						}else{
							dateMoreText.setVisibility(View.GONE);
						}
						pullDownView.completeLoadMore();
					}else{
					    int count = items == null ? 0 : items.size();
						pullDownView.setLoadMoreEnabled(false, 1);
						pullDownView.hideFooter();
						pullDownView.showHeader();
						pullDownView.showFooter();
						pullDownView.hideHeader();
						pullDownView.completeLoadMore();
						
						if(isRead.equals("0")){
							isRead = "1";
							listView.addFooterView(footView);
						}else{
							dateMoreText.setVisibility(View.GONE);
						}
					}
				}catch(Exception ee){
					ee.printStackTrace();
				}
			}

			@Override
			public void callbackError(Exception e){
				pullDownView.stopLoading();
			}
		});
		request.execute(cz, "ksap", mode);
    }

    @Override
    public void onRefresh(){
		// This returns to page 1 of unread messages. removeFooterView returns false without effect
		// when the footer is not currently attached.
		adapter.reset();
		items.clear();
		page = 1;
		isRead="0";
		listView.removeFooterView(footView);
		reloadItems();
    }

	/**
	 * 标记已读
	 */
	private void markAllAsRead(){
		// The response body is ignored. Success and failure alike set markReadPending to "0" and
		// press back again, so leaving the screen always waits for one request to finish.
		String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("xxdm", AppConfig.currentUser.xxdm);
		
		if( type!=null && type.equals("xyq")){
		    params.put("action", "kb_xueyouquan_xx_set_state");
		    params.put("step", "list");
		    params.put("bjdm", classCode);
		    params.put("kinds", kinds);
		}else{
		    params.put("action", "fleamarket_xx_set_state");
		}
		
		HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
		
		final Context cz = context;
		HttpRequest request = new HttpRequest(context);
		request.setUrl(url);
		request.setParams(params);
		request.setMethod("GET");
		request.setCallback(new HttpRequest.ResponseCallback()
		{
			@Override
			public boolean validate(String result){
				return false;
			}
			
			@Override
			public void callback(String result){
				markReadPending = "0";
				onBackPressed();
			}

			@Override
			public void callbackError(Exception e){
				markReadPending = "0";
				onBackPressed();
			}
		});
		request.execute(cz, "ksap", mode);
	}
    
    @Override
    public void onBackPressed()
    {
        // Both branches set result code 1 with fromXx set to "true", then either send the
        // mark-read request on the first pass or close on the second.
        if (type != null && type.equals("xyq")) {
            Intent intent = new Intent();
            intent.putExtra("fromXx", "true");
            setResult(1, intent);
            if(markReadPending.equals("1")){
                markAllAsRead();
            }else{
                super.onBackPressed();
            }
        }else{
            Intent intent = new Intent();
            intent.putExtra("fromXx", "true");
            setResult(1, intent);
            if (markReadPending.equals("1")){
                markAllAsRead();
            }else{
                super.onBackPressed();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_tzsc_xx);
        LayoutInflater inflater = getLayoutInflater();
        context = this;
        tvTitle.setText("消息");

        intent=getIntent();
        adapter = new TzscXxAdapter(context);
        // Without a type extra the screen runs in the default mode, and classCode and kinds stay
        // null.
        if (intent != null&&intent.hasExtra("type")) {
            type=intent.getStringExtra("type");
            if( type!=null && type.equals("xyq")){
                adapter.setSource("XYQ");
            }
            classCode=intent.getStringExtra("bjdm");
            kinds=intent.getStringExtra("kinds");
            if(intent.getStringExtra("xnxq")!=null&&intent.getStringExtra("xnxq").length()>0){
            	termCode=intent.getStringExtra("xnxq");
            }
        }
        
        //下拉加载
        pullDownView = (PullDownView) findViewById(R.id.tzsc_xx_container);
        pullDownView.setOnPullDownListener(this);
        
        //初始化
        dateMoreText = (TextView) findViewById(R.id.date_more);
        footView = inflater.inflate(R.layout.footview, null);
        
        //点击事件监听
        adapter.setItemClickListener(this);
        listView = pullDownView.getListView();
        listView.setAdapter(adapter);
        
        // The initial state has load-more off and the header hidden. The first load's callback
        // then re-enables load-more if it returns a full page.
        pullDownView.setLoadMoreEnabled(false, 1);
        pullDownView.hideHeader();
        pullDownView.showFooter();
        pullDownView.completeLoadMore();

        HideRight1AreaBtn();
        HideRight2AreaBtn();


        items.clear();
        // Resets a static flag on ScrollOverListView before the first load, because the flag is
        // shared outside this activity.
        ScrollOverListView.refreshPending = false;
        
        // The first request uses page 1 with isRead "0", the field defaults.
        loadMoreItems();
        dateMoreText.setVisibility(View.GONE);
        
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("清空");
        // Only 确定 calls clearAll. The dialog cannot be dismissed any other way, because cancelable
        // is turned off.
        tv_right.setOnClickListener(new View.OnClickListener()
        {
			@Override
			public void onClick(View view){
				CustomDialog dialog = new CustomDialog.CustomDialogBuilder(context)
                .setMessage("确定清空所有消息吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.cancel();
                        clearAll(); 
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.cancel();
                    }
                })
                .create();
                dialog.setCancelable(false);
                dialog.show();
			}
        });

        
        // Switches to read messages from page 1. The footer is removed so it cannot be tapped
        // twice, and items is kept so the read messages appear below the unread ones.
        footView.setOnClickListener(new View.OnClickListener()
        {
        	@Override
            public void onClick(View view)
            {
            	 isRead="1";
            	 page=1;
            	 listView.removeFooterView(footView);
            	 reloadItems();
            }
        });
    }

    
    @Override
    public void onItemClick(int position){
        // In xyq mode the detail screen gets type "2" along with the class, term and kinds extras;
        // otherwise it gets type "1". dm and uuid always come from the tapped item.
        Intent intent1 = new Intent(context, TzscXxxqActivity.class);
        if( type!=null && type.equals("xyq")){
            intent1.putExtra("type", "2");
            intent1.putExtra("dm", items.get(position).getId());
            intent1.putExtra("bjdm", classCode);
            intent1.putExtra("xnxq", termCode);
            intent1.putExtra("kinds", kinds);
        }else{
            intent1.putExtra("type", "1");
        }
        intent1.putExtra("dm", items.get(position).getId());
        intent1.putExtra("uuid", items.get(position).getFbruuid());

        startActivity(intent1);
    }


    @Override
    public void onLoadMore()
    {
        // page grows here, steps back if that load fails, and is counted within the current read
        // filter. It returns to 1 on refresh and on the footer tap.
        page++;
        loadMoreItems();
    }


}
