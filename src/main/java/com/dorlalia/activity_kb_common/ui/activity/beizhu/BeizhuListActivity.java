/*
 * Shows the notes attached to one timetable slot and lets the user add, edit or drop them. The
 * launching Intent supplies the slot's week, weekday and period, the period-layout counts, and a
 * list of courses. initData joins the course codes into one GET request, and the callback rebuilds
 * beizhuList from the reply's "bz" array. BeizhuAdapter renders that shared list. The plus button
 * and each row's time area open BeizhuWhActivity with request code 2, and onActivityResult patches
 * beizhuList locally before calling refreshList.
 */
package com.dorlalia.activity_kb_common.ui.activity.beizhu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.BeiZhuBean;
import com.dorlalia.activity_kb_common.bean.CourseBean;
import com.dorlalia.activity_kb_common.ui.activity.wsxk.zx.SelectionCache;

import network.HttpRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.DateUtil;
import config.DebugLog;
import config.ParamEncoder;

/**
 * 课表某一节次的备注列表界面
 */
public class BeizhuListActivity extends ValvotorBtnActivity {
	private ListView listView;
	private BeizhuAdapter adapter;
	/**
	 * Shared by the request callback, onActivityResult and the adapter, and never reassigned, so
	 * the adapter always reads the current contents.
	 */
	private ArrayList<BeiZhuBean> beizhuList=new ArrayList<BeiZhuBean>();
	private ArrayList<String> dmList;
	/**
	 * yxzs is built when the plus button is clicked, as the two-digit current week plus ";" (for
	 * example "3" becomes "03;", "12" becomes "12;", and anything unparseable becomes "0").
	 * zcFilter keeps that value for filtering newly added notes.
	 */
	private String yxjc="",yxzs="",xnxq="",currentZc,currentJc,currentWeek,zcFilter,weekStr,jcStr,zcPadded;
	/**
	 * Each of these except maxJc keeps 0 when its extra is missing from the Intent.
	 */
	private int maxJc,zwjc=0,swjd=0,xwjd=0,zsjc=0,bwjc=0,wsjc=0,zwjcStart=0,zsjcStart=0,bwjcStart=0,wsjcStart=0;//一天的最大节数
	private String jcFlag="1";
	private LinearLayout notifyTip;//提示信息(无备注时显示)
	private Context context;
	String targetDm="";//操作目标的代码
	String lastXnxq="";

	/**
	 * dm may hold several codes joined by ";". Each successful reply replaces the whole list. A
	 * reply that fails JSON parsing is only printed, and the list stays as it was.
	 */
	public void loadBeizhuList(String dm,String xnxq) {
		String url = AppConfig.currentUser.serviceUrl+"/wap/wapController.jsp";
		Map<String, String> requestData = new HashMap<String, String>();
		requestData.put("userId", AppConfig.currentUser.userid);
		requestData.put("usertype", AppConfig.currentUser.usertype);
		requestData.put("action", "getKb");
		requestData.put("step", "getcontent_bz");
		requestData.put("xnxq", xnxq);
		requestData.put("dm", dm);
		if(SelectionCache.hasInfo.equals("0")){
			// When SelectionCache.hasInfo is "0" (the login gave a system list), userId is replaced by the part after the first "_"
			// (for example "ab_123" becomes "123"). With no "_", indexOf gives -1 and the whole id
			// is kept. The full id still goes out as uuid.
			requestData.put("userId", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_")+1,AppConfig.currentUser.userid.length()));
			requestData.put("uuid", AppConfig.currentUser.userid);
			requestData.put("dmArr", dm);
			requestData.put("xxdm", AppConfig.currentUser.xxdm);
		}
		HttpRequest.HttpMode mode=HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest request = new HttpRequest(context);
		request.setUrl(url);
		request.setParams(requestData);
		request.setMethod("GET");
		request.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public boolean validate(String arg0) {
				return true;
			}
			@Override
			public void callbackError(Exception arg0) {
				Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void callback(String arg0) {
				try {
					JSONObject json = new JSONObject(arg0);
					JSONArray jsonArray = json.getJSONArray("bz");

					// Cleared before filling so that a reload replaces the shown notes instead of
					// appending to them.
					beizhuList.clear();
					for (int i = 0; i < jsonArray.length(); i++) {
						String content = ParamEncoder.decode(jsonArray.getJSONObject(i).getString("content"));
						// zcxx is stored in the form DateUtil.formatZcxx returns.
						String zcxx = DateUtil.formatZcxx(jsonArray.getJSONObject(i).getString("zcxx"));
						String jczxx = jsonArray.getJSONObject(i).getString("jczxx");
						String dm = jsonArray.getJSONObject(i).getString("dm");
						String whsj=jsonArray.getJSONObject(i).getString("whsj");
						String zslx = jsonArray.getJSONObject(i).getString("zslx");
						String[] yxzArr=yxzs.split(";");
						ArrayList<String> yxzList=new ArrayList<>();
						for(int j=0;j<yxzArr.length;j++){
							yxzList.add(yxzArr[j]);
						}
						BeiZhuBean bzBean=new BeiZhuBean();
						bzBean.setBznr(content);
						bzBean.setDm(dm);
						bzBean.setJczxx(jczxx);
						bzBean.setWhsj(whsj);
						bzBean.setZslx(zslx);
						bzBean.setZcxx(zcxx);
						beizhuList.add(bzBean);


					}
					refreshList();
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
		request.startRequest(context,"kb",mode);



	}

	public void initViews(){
		// maxjc is read without a hasExtra check, unlike the optional extras below.
		maxJc=getIntent().getExtras().getInt("maxjc");
		imgRight.setImageResource(R.drawable.titlebar_add);//设置为加号加入备注

		HideRight1AreaBtn();

		if( getIntent().hasExtra("zsjc")){
			zsjc=getIntent().getExtras().getInt("zsjc");
		}
		if( getIntent().hasExtra("zwjc")){
			zwjc=getIntent().getExtras().getInt("zwjc");
		}
		if(getIntent().hasExtra("bwjc")){
			bwjc=getIntent().getExtras().getInt("bwjc");
		}
		if(getIntent().hasExtra("wsjc")){
			wsjc=getIntent().getExtras().getInt("wsjc");
		}
		if(getIntent().hasExtra("swjd")){
			swjd=getIntent().getExtras().getInt("swjd");
		}
		if(getIntent().hasExtra("xwjd")){
			xwjd=getIntent().getExtras().getInt("xwjd");
		}
		if(getIntent().hasExtra("zwjcStart")){
			zwjcStart=getIntent().getExtras().getInt("zwjcStart");
		}
		if(getIntent().hasExtra("zsjcStart")){
			zsjcStart=getIntent().getExtras().getInt("zsjcStart");
		}
		if(getIntent().hasExtra("bwjcStart")){
			bwjcStart=getIntent().getExtras().getInt("bwjcStart");
		}
		if(getIntent().hasExtra("wsjcStart")){
			wsjcStart=getIntent().getExtras().getInt("wsjcStart");
		}
		if(getIntent().hasExtra("jcflag")){
			jcFlag=getIntent().getExtras().getString("jcflag");
		}
		imgRight.setOnClickListener(new View.OnClickListener() {//添加备注
			@Override
			public void onClick(View v) {
				// These values are read at click time. jcStr is parsed as an int later, in
				// onActivityResult, so currentjc has to be numeric for a new note to be checked. A
				// missing extra becomes the text "null" through the "" + concatenation.
				String currentzc=getIntent().getExtras().getString("currentzc");
				try{
					yxzs=Integer.valueOf(currentzc)<10?"0"+Integer.valueOf(currentzc)+";":Integer.valueOf(currentzc)+";";
				}catch (Exception ex){
					yxzs="0";
					ex.printStackTrace();
				}
				zcFilter=yxzs;
				weekStr=""+getIntent().getExtras().getString("currentweek");
				jcStr=""+getIntent().getExtras().getString("currentjc");
				Intent intent = new Intent(context,BeizhuWhActivity.class);
				intent.putExtra("flag",1);
				intent.putExtra("xnxq",xnxq);
				intent.putExtra("yxzs",yxzs);
				intent.putExtra("yxjc",yxjc);
				intent.putExtra("currentzc",yxzs);
				intent.putExtra("currentjc",jcStr);
				intent.putExtra("currentweek",weekStr);
				intent.putExtra("content","");
				intent.putExtra("maxjc",maxJc);
				intent.putExtra("swjd",swjd);
				intent.putExtra("xwjd",xwjd);
				intent.putExtra("zsjc",zsjc);
				intent.putExtra("zsjcStart",zsjcStart);
				intent.putExtra("zwjc",zwjc);
				intent.putExtra("zwjcStart",zwjcStart);
				intent.putExtra("bwjc",bwjc);
				intent.putExtra("bwjcStart",bwjcStart);
				intent.putExtra("wsjc",wsjc);
				intent.putExtra("wsjcStart",wsjcStart);
				intent.putExtra("jcflag",jcFlag);
				// Request code 2 is shared with the edit path in the adapter, and both results are
				// handled by case 2 below.
				startActivityForResult(intent,2);
			}
		});
		listView = (ListView) findViewById(R.id.lv_beizhu);

	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		DebugLog.log("BeizhuListActivity","onActivityResult "+requestCode+" "+resultCode);
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 1:
				if(data!=null) {
					Bundle bd = data.getExtras();
					targetDm = bd.getString("TJDM");
					lastXnxq = bd.getString("XNXQ");
					loadBeizhuList(targetDm, lastXnxq);

				}
				// Runs even when no data came back, so the empty tip stays in step with the list.
				refreshList();
				break;
			case 2:
				if (data!=null){
					if(resultCode==2){
						BeiZhuBean bzBean=data.getExtras().getParcelable("ret_bean");
						targetDm=bzBean.getDm();
						boolean isXiuGai=false;//是否是修改，因为默认都为添加--add
						// An existing note with the same code is removed and the returned bean is
						// appended, so an edited note moves to the end of the list.
						for(int i=0;i<beizhuList.size();i++){
							if(beizhuList.get(i).getDm().equals(targetDm)){
								beizhuList.remove(i);
								beizhuList.add(bzBean);
								isXiuGai=true;
							}
						}
						// A new note is shown only if its zcxx contains zcFilter and the current
						// period lies in the range given by the second and third "-" parts of
						// jczxx. For example, with parts 3 and 5 and jcStr "4", 3 <= 4 <= 5, so
						// the note is added.
						if(!isXiuGai){//添加时判断该备注在当前周次、节次是否显示
							String jczxx=bzBean.getJczxx();
							if(bzBean.getZcxx().contains(zcFilter)){
								String jcArr[]=jczxx.split("-");
								String speficStr=jcArr[0];
								int jcStart=Integer.valueOf(jcArr[1]);
								int jcEnd=Integer.valueOf(jcArr[2]);
								int currentInt=Integer.valueOf(jcStr);
								if(currentInt>=jcStart&&currentInt<=jcEnd){
									beizhuList.add(bzBean);
								}

							}
						}
						refreshList();
					}else if(resultCode==1){
						targetDm=data.getExtras().getString("XGDM");
						DebugLog.log("BeizhuListActivity","备注界面收到的要修改的代码"+targetDm);
						for(int i=0;i<beizhuList.size();i++){
							if(beizhuList.get(i).getDm().equals(targetDm)){
								beizhuList.remove(i);
							}
						}
						refreshList();
					}

				}
				break;
			default:

				break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_beizhu);
		context=this;
		initViews();
		initData();
	}
	public void initData() {
		try{
			dmList=new ArrayList<>();
			// A one-digit week is padded to two digits, for example "5" becomes "05".
			zcPadded=getIntent().getExtras().getString("currentzc")+"";
			xnxq=getIntent().getExtras().get("xnxq").toString();
			if(zcPadded.length()==1){
				zcPadded="0"+zcPadded;
			}
			Bundle bundle=getIntent().getExtras();
			ArrayList<CourseBean> list=new ArrayList<CourseBean>();
			// Any exception in this block, including a missing "orderinfo" list, is printed and
			// the rest of initData still runs.
			list=bundle.getParcelableArrayList("orderinfo");
			int count=list.size();
			for(int i=0;i<count;i++){
				dmList.add(list.get(i).getDm());
			}
			StringBuilder sb=new StringBuilder();
			// Codes are joined with ";" and the trailing separator is dropped, so ["A","B"] is
			// sent as "A;B". An empty course list sends no request.
			if(dmList!=null&&dmList.size()>0){
				for(int i=0;i<dmList.size();i++){
					sb.append(dmList.get(i)+";");
				}
				loadBeizhuList(sb.substring(0,sb.length()-1),xnxq);
			}

		}catch (Exception ex){
			ex.printStackTrace();
		}
		currentWeek=getIntent().getExtras().getString("currentweek")+"";
		currentZc=getIntent().getExtras().getString("currentzc")+"";
		currentJc=getIntent().getExtras().getString("currentjc")+"";
		String currentZcStr="";
		// Integer.valueOf strips leading zeros, so "05" is shown as "5". If parsing fails, the
		// week number in the title is left empty.
		try{
			currentZcStr=Integer.valueOf(currentZc)+"";
		}catch (Exception ex){
			ex.printStackTrace();
		}
		String week="";

		// Values "1" to "7" map to Monday through Sunday. Any other value leaves the weekday
		// blank.
		switch(currentWeek){
			case "1":
				week="周一";
				break;
			case "2":
				week="周二";
				break;
			case "3":
				week="周三";
				break;
			case "4":
				week="周四";
				break;
			case "5":
				week="周五";
				break;
			case "6":
				week="周六";
				break;
			case "7":
				week="周日";
				break;
		}
		// Plain numbering is used when there are no noon periods or jcFlag is "1" or empty.
		// Otherwise, periods from zwjcStart on are renumbered from 1 as noon periods: with
		// zwjcStart 5, currentJc "6" gives 6 - 5 + 1, shown as noon period 2.
		if(zwjc==0||jcFlag.equals("1")||jcFlag.equals("")){
			tvTitle.setText("第"+currentZcStr+"周 "+week+" 第"+currentJc+"节");
		}else{
			tvTitle.setText("第"+currentZcStr+"周 "+week+ (Integer.parseInt(currentJc)<zwjcStart?" 第"+currentJc:" 中午第"+(Integer.parseInt(currentJc)-zwjcStart+1))+"节");
		}
		adapter = new BeizhuAdapter();
		listView.setAdapter(adapter);
	}

	/**
	 * The empty tip is shown only when the list is empty, and the adapter is notified in both
	 * branches.
	 */
	public void refreshList() {
		notifyTip=(LinearLayout)findViewById(R.id.nofify_tip);
		if(beizhuList!=null&&beizhuList.size()>0){
			notifyTip.setVisibility(View.GONE);
			adapter.notifyDataSetChanged();
		}else{
			adapter.notifyDataSetChanged();
			notifyTip.setVisibility(View.VISIBLE);
		}
	}
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	/**
	 * Reads beizhuList directly by position, and each row's id is its position.
	 */
	class BeizhuAdapter extends BaseAdapter {// BaseAdapter适配器
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View v = convertView;
			ViewHolder holder;
		 // Inflated rows keep their child views in a ViewHolder tag, so recycled rows skip the
		 // lookups.
		 if (v == null) {
		 holder = new ViewHolder();
			 v = View.inflate(context, R.layout.beizhu_item, null);
			 holder.tvContent = (TextView) v.findViewById(R.id.tv_item);
			 holder.tvTime = (TextView) v.findViewById(R.id.tv_time);
			 holder.llTime =(LinearLayout) v.findViewById(R.id.ll_tiem);
		 v.setTag(holder);
		 } else {
		 holder = (ViewHolder) v.getTag();
		 }
			holder.tvContent.setText(beizhuList.get(position).getBznr());
			String dateStr=beizhuList.get(position).getWhsj();
			// A time that parses under this pattern is rewritten in the same pattern, and any text
			// after the seconds, such as a fraction, is dropped. Text that does not parse is shown
			// as received.
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try{
				dateStr=sdf1.format(sdf1.parse(dateStr));
			}catch (ParseException ex){
				ex.printStackTrace();
			}
			holder.tvTime.setText(dateStr);

		// The listener is rebuilt on every bind, so a recycled row always opens the note at its
		// current position. The edit screen gets flag 2, with the note's zcxx as yxzs and its
		// jczxx as yxjc.
		holder.llTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,BeizhuWhActivity.class);
				intent.putExtra("dm",beizhuList.get(position).getDm());
				intent.putExtra("content",beizhuList.get(position).getBznr());
				intent.putExtra("yxzs",beizhuList.get(position).getZcxx());
				intent.putExtra("flag",2);
				intent.putExtra("yxjc",beizhuList.get(position).getJczxx());
				intent.putExtra("xnxq",xnxq);
				intent.putExtra("maxjc",maxJc);
				intent.putExtra("swjd",swjd);
				intent.putExtra("xwjd",xwjd);
				intent.putExtra("zsjc",zsjc);
				intent.putExtra("zsjcStart",zsjcStart);
				intent.putExtra("zwjc",zwjc);
				intent.putExtra("zwjcStart",zwjcStart);
				intent.putExtra("bwjc",bwjc);
				intent.putExtra("bwjcStart",bwjcStart);
				intent.putExtra("wsjc",wsjc);
				intent.putExtra("wsjcStart",wsjcStart);
				intent.putExtra("jcflag",jcFlag);
				startActivityForResult(intent,2);
			}
		});
		return v;
		}
		@Override
		public int getCount() {
			return beizhuList.size();
		}
		@Override
		public Object getItem(int position) {
			return beizhuList.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
	}
	/**
	 * Holds the row's views so getView can rebind a recycled row without calling findViewById
	 * again.
	 */
	private static class ViewHolder {
		TextView tvContent;
		TextView tvTime;
		LinearLayout llTime;
	}
}
