/*
 * Builds a week timetable inside a RelativeLayout from one JSON string, and does all of the
 * building inside the constructor. The constructor first parses the term fields and the
 * zs/zw/bw/ws/sw/xw period-block settings. loadCourses then turns remark entries ("bz") and the
 * arrays "week1".."week7" into CourseBean objects. computeDisplayPeriods maps each bean's periods
 * to grid rows, and addToCourseMap files the bean under every "day#row#row" key it covers.
 * renderTimetable reads courseMap back per day, marks overlap flags, lays empty cells down through
 * addGridCells and places one colored text view per bean. The click and long-press listeners read
 * the same parsed fields later and use toDisplayPeriod to turn a grid row back into a period
 * number.
 */
package com.dorlalia.activity_kb_common.ui.activity.frame;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialog.CourseListDialog;

import storage.LocalStore;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CourseBean;
import com.dorlalia.activity_kb_common.ui.activity.beizhu.BeizhuListActivity;
import com.dorlalia.activity_kb_common.ui.activity.beizhu.BeizhuWhActivity;
import com.dorlalia.activity_kb_common.ui.activity.frame.jw.WebActivity;
import com.dorlalia.activity_kb_common.ui.activity.kxjs.KxjsActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.Logger;
import config.DateUtil;
import config.DrawableUtil;
import app.util.HtmlUtils;
import app.util.ModuleVersionChecker;
import app.util.NoOpHelper;
import config.AppConfig;

/**
 * Each instance renders one container once. The fields filled during construction stay alive
 * because the listeners attached to the views read them when the user taps, not at build time.
 */
public class CourseTimetableBuilder {
	private LocalStore helper;
	private static String TAG = "KebiaoUtil";
	public static int DEFAULT_MAX_PERIOD = 25;
	/**
	 * Seven color families of three shades each. pickColorResource picks a [family][shade] pair
	 * and records it in usedColorKeys as "family_shade_shade", for example "3_1_1".
	 */
	private static String[][] COLOR_PALETTE = {
			{ "#FFFA619E", "#FFFF7387", "#FFFAA3CF" },
			{ "#FFFF8044", "#FFFF953C", "#FFFDA06D" } ,
			{ "#FFFABC2C", "#FFF2CD10", "#FFE9CE63" },
			{ "#FF6FBC11", "#FF98CB00", "#FF6ACD71" }, 
			{ "#FF6289DD", "#FF46A0F1", "#FF7BA2FA" },
			{ "#FF16D6C1", "#FF6AC3DB", "#FF92D6D3" },
			{ "#FFA974D5", "#FFBEA0FF", "#FFD49BE9" } };
	/**
	 * Key is "day#row#row" with day 1..7 and a display row. Each value lists every bean covering
	 * that row, kept in insertCourseSorted order. A bean spanning rows 3-4 appears under two keys
	 * as the same object.
	 */
	private HashMap<String, ArrayList<CourseBean>> courseMap = new HashMap<>();
	/**
	 * Maps the tag from renderTimetable (kcdm prefix or skbj) to a palette string. Every cell of
	 * the same course therefore reuses the first color picked for it.
	 */
	private HashMap<String,String> colorByCourse = new HashMap<>();
	/**
	 * History of picks that pickColorResource reads backwards, so that the next color avoids
	 * recently used families and shades.
	 */
	private ArrayList<String> usedColorKeys = new ArrayList<>();
	RelativeLayout container;// 课表主体容器
	private String json = "";
	private Context context;
	private int cellWidth;
	private int cellHeight;
	/**
	 * Number of grid rows. It is clamped against every bean's end row and bounds the reverse scan
	 * in renderTimetable. In wdkb it comes from WeekCourseFragment.configMaxSection.
	 */
	private int maxPeriod = 0;
	private String viewType = "";
	private String currentXq = "";
	/**
	 * Reused by the long-press listener: it is cleared and refilled with the remarks found at the
	 * pressed row before being passed to BeizhuListActivity.
	 */
	private ArrayList<CourseBean> selectedBeans = new ArrayList<>();
	/**
	 * The zs, zw, bw and ws settings each keep their raw text, a count and a start period, parsed
	 * from "count,start" or "count,start-end". A count of 0 makes computeDisplayPeriods and
	 * toDisplayPeriod skip that block.
	 */
	private String zwRangeText="";
	private int zwCount = 0;
	/**
	 * Plain counts from jcsw and jcxw. They position the blocks between zs, zw and bw rows but
	 * carry no start period of their own.
	 */
	private int swCount = 0;
	private int xwCount = 0;
	private String zsRangeText="";
	private String bwRangeText="";
	private String wsRangeText="";
	private int zsCount = 0;
	private int bwCount = 0;
	private int wsCount = 0;
	private int zwStart =0;
	private int zsStart =0;
	private int bwStart = 0;
	private int wsStart =0;
	/**
	 * Any value other than "1" or empty switches on the period/row conversion, provided at least
	 * one of the four block counts is non-zero.
	 */
	private String jcFlag = "1";
	/**
	 * Parses the JSON and renders immediately. xn, xq, maxjc, zc and qssj are required: a missing
	 * key or a non-numeric maxjc jumps to the outer catch, which only prints the stack trace and
	 * leaves the container without a grid.
	 */
	public CourseTimetableBuilder(Context context, String json,
                                  RelativeLayout container, int cellWidth, int cellHeight, String viewType) {
		NoOpHelper.noOp(TAG, "onCreate");
		this.context = context;
		helper = new LocalStore(context);
		this.json = json;
		this.container = container;
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
		this.viewType = viewType;
		try {
			JSONObject jsonObject = new JSONObject(json);
			// termKey is the xn text followed by the xq text. It is sent as the "xnxq" extra by
			// every remark screen opened from here.
			termKey = jsonObject.getString("xn") + jsonObject.getString("xq");
			schoolYear = jsonObject.getString("xn");//学年
			term = jsonObject.getString("xq");//学期
			maxPeriodText = jsonObject.getString("maxjc");//最大节次
			weekNo = jsonObject.getString("zc");//当前周次
			startDate = jsonObject.getString("qssj");//开始时间
			if(jsonObject.has("current_xq")){
				currentXq = jsonObject.getString("current_xq");
			}
			// A missing or unreadable maxzc falls back to "25", so the remark screens still
			// receive a maximum week.
			try {
				maxWeekText = jsonObject.getString("maxzc");
			} catch (Exception e) {
				maxWeekText = "25";
				e.printStackTrace();
			}

			// In wdkb the row count comes from WeekCourseFragment.configMaxSection instead of maxjc. maxjc is
			// still parsed, and a non-number aborts the constructor.
			if(viewType!=null&&viewType.equals("wdkb")){
				maxPeriod = Integer.valueOf(jsonObject.getString("maxjc"));
				maxPeriodText = "" + WeekCourseFragment.configMaxSection;
				maxPeriod =  WeekCourseFragment.configMaxSection;
			}else{
				maxPeriod = Integer.valueOf(jsonObject.getString("maxjc"));
				maxPeriodText = "" + Integer.valueOf(jsonObject.getString("maxjc"));
			}


			// jcflag defaults to "1" when absent or blank, and "1" leaves periods and rows
			// identical.
			if(jsonObject.has("jcflag")&&jsonObject.getString("jcflag")!=null&&jsonObject.getString("jcflag").trim().length()>0){
				jcFlag = jsonObject.getString("jcflag").trim();
			}else{
				jcFlag = "1";
			}

			// Example: "4,13-16" gives zsCount 4 and zsStart 13, and "2,5" gives count 2, start 5.
			// A value without a comma throws on splits[1], and the catch resets both numbers to 0.
			// The value "0" is skipped entirely.
			if(jsonObject.has("jczs")&&jsonObject.getString("jczs")!=null&&jsonObject.getString("jczs").trim().length()>0&&!jsonObject.getString("jczs").trim().equalsIgnoreCase("0")){
				try {
					zsRangeText = jsonObject.getString("jczs").trim();
					String[] splits = zsRangeText.split(",");
					zsCount = Integer.parseInt(splits[0]);
					if(splits[1].contains("-")){
						zsStart = Integer.parseInt(splits[1].split("-")[0]);
					}else{
						zsStart = Integer.parseInt(splits[1]);
					}
				} catch (Exception e) {
					zsCount = 0;
					zsStart = 0;
					e.printStackTrace();
				}
			}else{
				zsCount = 0;
			}


			// Parsed the same way as jczs.
			if(jsonObject.has("jczw")&&jsonObject.getString("jczw")!=null&&jsonObject.getString("jczw").trim().length()>0&&!jsonObject.getString("jczw").trim().equalsIgnoreCase("0")){
				try {
					zwRangeText = jsonObject.getString("jczw").trim();
					String[] splits = zwRangeText.split(",");
					zwCount = Integer.parseInt(splits[0]);

					if(splits[1].contains("-")){
						zwStart = Integer.parseInt(splits[1].split("-")[0]);
					}else{
						zwStart = Integer.parseInt(splits[1]);
					}
				} catch (Exception e) {
					zwCount = 0;
					zwStart = 0;
					e.printStackTrace();
				}
			}else{
				zwCount = 0;
			}



			// Parsed the same way as jczs.
			if(jsonObject.has("jcbw")&&jsonObject.getString("jcbw")!=null&&jsonObject.getString("jcbw").trim().length()>0&&!jsonObject.getString("jcbw").trim().equalsIgnoreCase("0")){
				try {
					bwRangeText = jsonObject.getString("jcbw").trim();
					String[] splits = bwRangeText.split(",");
					bwCount = Integer.parseInt(splits[0]);
					if(splits[1].contains("-")){
						bwStart = Integer.parseInt(splits[1].split("-")[0]);
					}else{
						bwStart = Integer.parseInt(splits[1]);
					}
				} catch (Exception e) {
					bwCount = 0;
					bwStart = 0;
					e.printStackTrace();
				}
			}else{
				bwCount = 0;
			}



			// Unlike the three blocks above, a jcws value with no comma is caught by the length
			// check and zeroed explicitly, without relying on the exception.
			if(jsonObject.has("jcws")&&jsonObject.getString("jcws")!=null&&jsonObject.getString("jcws").trim().length()>0&&!jsonObject.getString("jcws").trim().equalsIgnoreCase("0")){
				try {
					wsRangeText = jsonObject.getString("jcws").trim();
					String[] splits = wsRangeText.split(",");
					wsCount = Integer.parseInt(splits[0]);
					if(splits.length>1){
						if(splits[1].contains("-")){
							wsStart = Integer.parseInt(splits[1].split("-")[0]);
						}else{
							wsStart = Integer.parseInt(splits[1]);
						}

					}else{
						wsCount = 0;
						wsStart = 0;
					}

				} catch (Exception e) {
					wsCount = 0;
					wsStart = 0;
					e.printStackTrace();
				}
			}else{
				wsCount = 0;
			}


			// jcsw and jcxw are single integers; unparsable text becomes 0. A literal "0" needs no
			// special case here because it parses to 0 anyway.
			if(jsonObject.has("jcsw")&&jsonObject.getString("jcsw")!=null&&jsonObject.getString("jcsw").trim().length()>0){
				try {
					swCount = Integer.parseInt(jsonObject.getString("jcsw").trim());
				} catch (Exception e) {
					swCount = 0;
					e.printStackTrace();
				}
			}else{
				swCount = 0;
			}



			if(jsonObject.has("jcxw")&&jsonObject.getString("jcxw")!=null&&jsonObject.getString("jcxw").trim().length()>0){
				try {
					xwCount = Integer.parseInt(jsonObject.getString("jcxw").trim());
				} catch (Exception e) {
					xwCount = 0;
					e.printStackTrace();
				}
			}else{
				xwCount = 0;
			}




			// The order matters: the block settings must be parsed before loadCourses maps periods
			// to rows, and courseMap must be filled before renderTimetable reads it.
			loadCourses("");
			renderTimetable();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Picks a palette entry for a new course, steering away from families used by the last few
	 * picks and from shades already used in the chosen family. It returns the lowercased palette
	 * string and appends the pick to usedColorKeys.
	 */
	private String pickColorResource(String coursename) {
		Random random = new Random();
		int j = random.nextInt(3);
		// The bound shrinks by one for each pick in the current run of seven. With 2 earlier
		// picks, i lies in 0..4; with 7, 14 and so on, i lies in 0..6.
		int i = random.nextInt(7-usedColorKeys.size()%7);
		List<String> keys = new ArrayList<>();
		keys.add("0");
		keys.add("1");
		keys.add("2");
		keys.add("3");
		keys.add("4");
		keys.add("5");
		keys.add("6");

		// 避开最近用过的色系
		if(usedColorKeys.size()>0&&usedColorKeys.size()%7==0){
			keys.remove(usedColorKeys.get(usedColorKeys.size()-1).split("_")[0]);
		}else{
			for(int k=0;k<usedColorKeys.size()%7;k++){
				keys.remove(usedColorKeys.get(usedColorKeys.size()-1-k).split("_")[0]);
			}
		}
		// Needed when a full run left six keys while i may be 6: then 6 % 6 selects key index 0.
		// Example: history ["2_0_0","5_1_1"] leaves keys [0,1,3,4,6], and i=2 selects family 3.
		i=i%keys.size();
		int si = Integer.parseInt(keys.get(i));

		List<String> cs = new ArrayList<>();
		cs.add("0");
		cs.add("1");
		cs.add("2");
		// Looks at up to the last 20 picks (size % 21) and removes the shades already used with
		// family si, so a family's three shades are handed out before one repeats.
		for(int k=0;k<usedColorKeys.size()%21;k++){
			String _key = usedColorKeys.get(usedColorKeys.size()-1-k);
			
			if(_key.startsWith(si+"_")){
				cs.remove(_key.split("_")[1]);
			}
		}
		// When all three shades were removed, j keeps its raw random value 0..2.
		if(cs.size()>0){
			j=j%cs.size();
			j = Integer.parseInt(cs.get(j));
		}
		// Both trailing parts store the shade, so split("_")[0] and [1] give family and shade.
		usedColorKeys.add(si+"_"+j+"_"+j);
		Logger.d("nr="+coursename);
		return COLOR_PALETTE[si][j].toLowerCase();
	}

	/** *************** 课表数据处理 **************** */
	// 课表主存储
	private void loadCourses(String jcflag) {

		// Rebuilds courseMap from the stored JSON. Remarks and courses are parsed in separate try
		// blocks, so a malformed remark stops only the remaining remarks and never the course
		// parsing.
		String json = this.json;
		courseMap.clear();
		try {
			JSONObject jo = new JSONObject(json);
			// An empty array stands in when there is no "bz" key, so the loop below simply does
			// not run.
			JSONArray jsonArrayBz = new JSONArray();
			jsonArrayBz = new JSONArray("[]");
			if(jo.has("bz")){
				jsonArrayBz = jo.getJSONArray("bz");
			}
			if(jsonArrayBz!=null&&jsonArrayBz.length()>0){
				//备注信息
				for (int i = 0; i < jsonArrayBz.length(); i++) {
					JSONObject jb = jsonArrayBz.getJSONObject(i);
					String jczxx = jb.getString("jczxx");
					String dm = jb.getString("dm");
					String content = jb.getString("content");
					String zcxx = jb.getString("zcxx");
					// jczxx has the form "day-start-end", e.g. "3-5-6" for day 3, periods 5 to 6.
					// Empty entries carry no position and are dropped.
					if(!jczxx.equals("")){
						String[] jcSplit = jczxx.split("-");
						String day="";
						String start = jcSplit[1];
						String end = jcSplit[2];
						day=jcSplit[0];
						// A remark is kept when its start period lies inside one of the four
						// configured blocks or is at most maxPeriod. A block with count 0 never
						// matches, because start ≤ blockStart−1 fails for start ≥ blockStart.
						if((Integer.parseInt(start)>= this.zsStart&&Integer.parseInt(start)<= this.zsStart+this.zsCount-1)||(Integer.parseInt(start)>= this.zwStart&&Integer.parseInt(start)<= this.zwStart+this.zwCount-1)||(Integer.parseInt(start)>= this.bwStart&&Integer.parseInt(start)<= this.bwStart+this.bwCount-1)||(Integer.parseInt(start)>= this.wsStart&&Integer.parseInt(start)<= this.wsStart+this.wsCount-1)||Integer.parseInt(start)<= maxPeriod){
							// The end is kept when one of the same block checks passes or it fits
							// within maxPeriod; otherwise it is cut to maxPeriod. For example,
							// with maxPeriod 12 and no blocks, "2-10-14" becomes periods 10-12.
							if((Integer.parseInt(end)>= this.zsStart&&Integer.parseInt(start)<= this.zsStart+this.zsCount-1)||(Integer.parseInt(end)>= this.zwStart&&Integer.parseInt(start)<= this.zwStart+this.zwCount-1)||(Integer.parseInt(end)>= this.bwStart&&Integer.parseInt(start)<= this.bwStart+this.bwCount-1)||(Integer.parseInt(end)>= this.wsStart&&Integer.parseInt(start)<= this.wsStart+this.wsCount-1)||Integer.parseInt(end)<= maxPeriod){
							}else{
								end = maxPeriod+"";
							}


							// iskc "1" marks the bean as a remark for sorting, text, color and
							// click handling. The synthetic "bz<dm>-001" code gives each remark
							// its own color tag via getStartPart.
							CourseBean courseBean = new CourseBean();
							courseBean.setJcxx(start + "-" + end);
							courseBean.setIskc("1");
							courseBean.setDay(day + "");
							courseBean.setKcmc(content);
							courseBean.setSkbj("bz"+dm+"-001");
							courseBean.setKcdm("bz"+dm+"-001");
							courseBean.setDm(dm);
							courseBean.setBzZcxx(zcxx);
							computeDisplayPeriods(courseBean);
							addToCourseMap(courseBean);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {

			// zc is required: if it is missing, no course of any day is loaded, although the
			// remarks already added remain.
			JSONObject jo = new JSONObject(json);
			String zc = jo.getString("zc");
			Logger.e("aaaaaaaaaaaaaaa","out = " + jo.toString());
			Logger.e("aaaaaaaaaaaaaaa","zc = " + zc);
			int day = 1;
			// The day number comes from the array name "week1".."week7". Missing days are skipped.
			for (int i = 1; i < 8; i++) {

				day = i;

				if (!jo.has("week" + i)) {
					continue;
				}

				JSONArray jsonArray = jo.getJSONArray("week" + i);

				if (jsonArray != null && jsonArray.length() > 0) {

					for (int j = 0; j < jsonArray.length(); j++) {
						JSONObject jo2 = jsonArray.getJSONObject(j);

						// Each course gets iskc "0", the day from its array name and the current
						// week before computeDisplayPeriods fills jcxxnew, which addToCourseMap
						// depends on.
						CourseBean course = parseCourse(jo2, jo);
						course.setIskc("0");
						course.setDay(day + "");
						course.setZc(zc);
						computeDisplayPeriods(course);
						addToCourseMap(course);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private CourseBean parseCourse(JSONObject json, JSONObject jo)
			throws JSONException {

		// Copies the fields of one course entry into a bean. The required keys (jcdm, jcxx, kcmc,
		// rkjs, skdd, skzs, skbjmc, dsz, xq, skbj, jsdm, rs) are read in order. A missing one
		// stops the copy there, and the partly filled bean is still returned.
		CourseBean course = new CourseBean();

		try {
			course.setJcdm(json.getString("jcdm"));


			// A single period becomes a range so later splits on '-' always find two parts. For
			// example "3" becomes "3-3".
			if(json.getString("jcxx").contains("-")){
				course.setJcxx(json.getString("jcxx"));
			}else{
				course.setJcxx(json.getString("jcxx").trim()+"-"+json.getString("jcxx").trim());
			}



			course.setKcmc(json.getString("kcmc"));
			course.setRkjs(json.getString("rkjs"));
			course.setSkdd(json.getString("skdd"));
			if(json.has("sftk")){
				course.setSftk(json.getString("sftk"));
			}
			course.setSkzs(json.getString("skzs"));
			course.setXf(json.has("xf")?json.getString("xf"):"");
			course.setSkbjmc(json.getString("skbjmc"));
			course.setDsz(json.getString("dsz"));
			course.setXq(json.getString("xq"));
			course.setSkbj(json.getString("skbj"));
			course.setJsdm(json.getString("jsdm"));
			course.setRs(json.getString("rs"));
			// Without kcdm, the code is taken from skbj up to its first '-'; for example "ABC-01"
			// gives "ABC". An empty skbj gives "".
			if(json.has("kcdm")&&json.getString("kcdm")!=null){
				course.setKcdm(json.getString("kcdm"));
			}else if(json.getString("skbj")!=null&&json.getString("skbj").trim().length()>0){
				course.setKcdm(json.getString("skbj").trim().split("-")[0]);
			}else{
				course.setKcdm("");
			}
			course.setKcyhdm(json.has("kcyhdm")&&json.getString("kcyhdm")!=null?json.getString("kcyhdm"):"");
			course.setRq(json.has("rq")&&json.getString("rq")!=null?json.getString("rq"):"");
			course.setBeginTime(json.has("beginTime")&&json.getString("beginTime")!=null?json.getString("beginTime"):"");
			course.setEndTime(json.has("endTime")&&json.getString("endTime")!=null?json.getString("endTime"):"");
			course.setLiveUrl(json.has("liveUrl")&&json.getString("liveUrl")!=null?json.getString("liveUrl"):"");
			course.setLiveType(json.has("liveType")&&json.getString("liveType")!=null?json.getString("liveType"):"");
			course.setMeetingID( json.has("meetingID")&&json.getString("meetingID")!=null?json.getString("meetingID"):"");
			course.setAttendeePW(json.has("attendeePW")&&json.getString("attendeePW")!=null?json.getString("attendeePW"):"");
			course.setModeratorPW(json.has("moderatorPW")&&json.getString("moderatorPW")!=null?json.getString("moderatorPW"):"");

			if(json.has("bzlx")){
				course.setBzlx(json.getString("bzlx"));
			}
			if(json.has("bz")){
				course.setBz(json.getString("bz"));
			}
			// Receives the whole timetable object rather than only this course entry.
			course.setJcxxMs(jo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return course;
	}

	// 查询某天，某几节的课程
	private  ArrayList<CourseBean> findSameSlotCourses(CourseBean cb) {
		// Collects every bean sharing any row with cb on its day, using display rows from jcxxnew
		// with the end cut to maxPeriodText. Example: cb on day 2 at rows 3-4 reads keys "2#3#3"
		// and "2#4#4".
		String day = cb.getDay();
		String jc = cb.getJcxxnew();
		String[] jcSplit = jc.split("-");
		String start = jcSplit[0];
		String end = jcSplit[1];
		if(Integer.parseInt(end)>Integer.parseInt(maxPeriodText)){
			end = maxPeriodText;
		}
		ArrayList<CourseBean> courses = new ArrayList<>();
		for (int i = Integer.parseInt(start); i <= Integer.parseInt(end); i++) {
			String key = day + "#" + i + "#" + i;
			ArrayList<CourseBean> currentCourses = courseMap.get(key);
			if (currentCourses != null) {
				courses.addAll(currentCourses);
			}
		}

		// A bean spanning several rows appears in several lists. This pass keeps only its first
		// occurrence, in order of appearance.
		ArrayList<CourseBean> objBeans = new ArrayList<>();
		int size = courses.size();
		for (int i = 0; i < size; i++) {
			CourseBean aBean = courses.get(i);
			if (!objBeans.contains(aBean)) {
				objBeans.add(aBean);
			}
		}

		// The tapped bean goes first, so the single-item path and the dialog both start with it.
		if (objBeans.contains(cb)) {
			objBeans.remove(cb);
			objBeans.add(0, cb);
		}

		return objBeans;
	}

	private String getStartPart(String code) {
		// Returns the part before '-' only when there is exactly one '-'. "ABC-01" gives "ABC";
		// "ABC" and "A-B-C" come back unchanged.
		String[] tmp = code.split("-");
		if (tmp.length == 2) {
			return tmp[0];
		}
		return code;
	}

	private int toDisplayPeriod(int actualPeriod) {
		// Maps a grid row back to a period number, the inverse of computeDisplayPeriods. Rows run:
		// zs block, sw rows, zw block, xw rows, bw block, ws block, then the rest. Example with zs
		// "2,13", sw 4, zw "1,15", xw 4: rows 1-2 give 13-14, rows 3-6 give 1-4, row 7 gives 15,
		// rows 8-11 give 5-8 and row 12 gives 9.
		int res = actualPeriod;
		if((zwCount+zsCount+bwCount+wsCount)==0||(jcFlag.equals("1")||jcFlag.equals(""))){// jcflag 为 1 或空时不做节次换算
			return res;
		}

		// Rows inside a configured block map to the block's start plus the offset. Rows inside the
		// sw or xw stretches only drop the block rows that precede them.
		if(res<=zsCount){
			res = zsStart +res-1;
		}else if(res>zsCount&&res<=zsCount+swCount){
			res = res -zsCount;
		}else if(res>zsCount+swCount&&res<=zsCount+swCount+zwCount){
			res = zwStart+res-swCount-zsCount-1;
		}else if(res>zsCount+swCount+zwCount&&res<=zsCount+swCount+zwCount+xwCount){
			res = res -zsCount-zwCount;
		}else if(res>zsCount+swCount+zwCount+xwCount&&res<=zsCount+swCount+zwCount+xwCount+bwCount){
			res = bwStart+res-swCount-zsCount-zwCount-xwCount-1;
		}else if(res>zsCount+swCount+zwCount+xwCount+bwCount&&res<=zsCount+swCount+zwCount+xwCount+bwCount+wsCount){
			res =  wsStart+res-swCount-zsCount-zwCount-xwCount-bwCount-1;
		}else if(res>zsCount+swCount+zwCount+xwCount+bwCount+wsCount){
			res =  res-zsCount-zwCount-bwCount-wsCount;
		}
		return res;
	}

	// 空白gridCell的点击事件监听器
	class EmptyRoomClickListener implements RelativeLayout.OnClickListener {

		private String xq = "";
		private String zc = "";
		private String week = "";// 周几
		private String jc = "";

		/**
		 * Holds the identity of one empty grid cell: week is the weekday number 1..7 shown in that
		 * column, and jc is the grid row.
		 */
		EmptyRoomClickListener(String xq, String zc, String week, String jc) {
			super();
			this.xq = xq;
			this.zc = zc;
			this.week = week;
			this.jc = jc;
		}

		/**
		 * Finds the calendar date of the tapped column within the week that starts on qssj, then
		 * opens KxjsActivity with that date or WebActivity with "date|period". A qssj that does
		 * not parse does nothing.
		 */
		@Override
		public void onClick(View v) {
			NoOpHelper.noOp(TAG,xq+"---"+zc+"---"+week+"---"+jc + "");
			// qssj arrives as yyyy-MM-dd and is parsed here with slashes, so "2020-09-07" becomes
			// "2020/09/07" before parsing.
			String qsrq = startDate.replace("-","/");
			String sqsrqcur = "";
			try {
				SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
				java.util.Date qsrqDate = df.parse(qsrq);
				int qsrqWeek = Integer.valueOf(DateUtil.getDayOfWeekIndex(qsrqDate));
				NoOpHelper.noOp(TAG,"WEEK="+week+" qsrq="+qsrq);
				NoOpHelper.noOp(TAG,qsrq + " week=" + week + " jc=" + jc );
				// The offset is the tapped weekday minus the start weekday, wrapped into 0..6. For
				// example, a start weekday index of 3 and a tapped day of 1 give 1−3+7 = 5 days
				// after qssj.
				String cur_day = DateUtil.getDateOffset(df.parse(qsrq),Integer.valueOf(week)-qsrqWeek>=0?(Integer.valueOf(week)-qsrqWeek):(Integer.valueOf(week)-qsrqWeek+7));
				String dateParam = "";
				// The returned date string is cut at its first two '/' into year, month and day,
				// then rejoined with '-'.
				int cs_index = cur_day.indexOf("/");
				String mxrq_year = cur_day.substring(0, cs_index);//年
				sqsrqcur = cur_day.substring(cs_index+1);
				int cs1 = sqsrqcur.indexOf("/");
				String mxrq_mouth = sqsrqcur.substring(0,cs1);//月
				String mxrq_day = sqsrqcur.substring(cs1+1);//日
				dateParam = mxrq_year+"-"+mxrq_mouth+"-"+mxrq_day;
				// jc is the grid row, so it is passed through toDisplayPeriod.
				String accessdate = mxrq_year+"-"+mxrq_mouth+"-"+mxrq_day+"|"+toDisplayPeriod(Integer.parseInt(jc));

				NoOpHelper.noOp(TAG,"sqsrqcur" + sqsrqcur);
				// When the version check returns "0", KxjsActivity opens only if the stored kxjs
				// flag is not "1". Otherwise the web page receives the date plus the converted
				// period.
				if(ModuleVersionChecker.checkJwModuleVersionLow(context).equals("0")){
					if(!helper.getKxjsFlag().equals("1")){
						Intent intent = new Intent(context, KxjsActivity.class);
						intent.putExtra("date", dateParam);
						context.startActivity(intent);
					}
				}else{
					Intent intent = new Intent(context, WebActivity.class);
					intent.putExtra("menuCode", "kxjs");
					intent.putExtra("kxjscs", accessdate);
					intent.putExtra("menuName", "空闲教室");
					intent.putExtra("linkFile", "/wap/webapp/valvotor/entrance/jw/kxjs.html");
					intent.putExtra("qxgz", "");
					context.startActivity(intent);
					NoOpHelper.noOp(TAG,accessdate+"");
				}

			} catch (ParseException e) {
			}
		}
	}

	/**************************** 课表渲染 ******************************/
	private ArrayList<CourseBean> renderedBeans = new ArrayList<>();
	/**
	 * Long press on an empty cell, attached only in wdkb. It opens BeizhuWhActivity in flag-1
	 * mode, preset to the current week and that single period.
	 */
	class SlotLongClickListener implements RelativeLayout.OnLongClickListener {

		private String dayOfWeek = "";
		private String period = "";

		public SlotLongClickListener(String dayOfWeek, String period) {
			super();
			this.dayOfWeek = dayOfWeek;
			this.period = period;
		}

		@Override
		public boolean onLongClick(View v) {
			// Returns true even when it does nothing, so the long press is consumed and no click
			// follows it.
			if (!ModuleVersionChecker.checkJwModuleVersionStrictMin(context).equals("0")) {
				return true;
			}

			// The week is normalized, padded to two digits and given a trailing ';'. For example
			// "3" becomes "03;" and "12" becomes "12;". Non-numeric text throws here.
			String weekNoText = Integer.valueOf(weekNo) + "";
			if (Integer.valueOf(weekNoText) < 10) {
				weekNoText = "0" + weekNoText + ";";
			} else {
				weekNoText = weekNoText + ";";
			}

			Intent beizhuIntent = new Intent(context, BeizhuWhActivity.class);
			beizhuIntent.putExtra("flag", 1);
			beizhuIntent.putExtra("xnxq", termKey);
			beizhuIntent.putExtra("yxzs", weekNoText);// 周次;
			Logger.d("yxzs="+weekNoText);
			// The period range is the single pressed period converted from a grid row: for example
			// day 2, row 7 in the toDisplayPeriod example gives "2-15-15".
			beizhuIntent.putExtra(
					"yxjc",
					dayOfWeek
							+ "-"
							+ toDisplayPeriod(Integer
							.parseInt(period))
							+ "-"
							+ toDisplayPeriod(Integer
							.parseInt(period)));
			beizhuIntent.putExtra("currentzc", weekNoText);
			beizhuIntent.putExtra("currentjc", toDisplayPeriod(Integer
					.parseInt(period)) + "");
			beizhuIntent.putExtra("currentweek", Integer.valueOf(dayOfWeek)
					+ "");// 星期几
			beizhuIntent.putExtra("content", "");
			// Every remark screen receives the full block configuration, so it can convert periods
			// and rows the same way this class does.
			beizhuIntent.putExtra("maxjc", Integer.valueOf(maxPeriodText));
			beizhuIntent.putExtra("maxzc", maxWeekText);
			beizhuIntent.putExtra("swjd", swCount);
			beizhuIntent.putExtra("xwjd", xwCount);
			beizhuIntent.putExtra("zsjc", zsCount);
			beizhuIntent.putExtra("zsjcStart", zsStart);
			beizhuIntent.putExtra("zwjc", zwCount);
			beizhuIntent.putExtra("zwjcStart", zwStart);
			beizhuIntent.putExtra("bwjc", bwCount);
			beizhuIntent.putExtra("bwjcStart", bwStart);
			beizhuIntent.putExtra("wsjc", wsCount);
			beizhuIntent.putExtra("wsjcStart", wsStart);
			beizhuIntent.putExtra("jcflag", jcFlag);

			context.startActivity(beizhuIntent);

			return true;
		}
	}

	/**
	 * Raw text from the timetable JSON. startDate must parse as yyyy-MM-dd for the columns to
	 * begin on its weekday, and weekNo must be an integer wherever Integer.valueOf or parseInt is
	 * called on it.
	 */
	String schoolYear = "";
	String term = "";
	String termKey = "";
	String maxPeriodText = "";
	String weekNo = "";
	String startDate = "";

	String maxWeekText = "";

	// 将课表数据渲染到容器中
	private void renderTimetable() {
		// Runs in three stages: build each day's ordered bean list and set its overlap flags, lay
		// the empty grid, then add one view per bean. Views added later are drawn over earlier
		// ones, so list order decides stacking.
		NoOpHelper.noOp(TAG, "dayMap=add");
		Map<Integer, ArrayList<CourseBean>> dayMap = new HashMap<Integer, ArrayList<CourseBean>>();
		for (int i = 1; i < 8; i++) {
			ArrayList<CourseBean> wholeSortedDayCourses = new ArrayList<CourseBean>();
			// Rows are scanned from maxPeriod down to 0 and each row's list is walked backwards,
			// skipping beans already taken. Beans lying entirely below maxPeriod are never
			// collected.
			for (int k = maxPeriod; k >= 0; k--) {
				String key = i + "#" + k + "#" + k;
				ArrayList<CourseBean> currentCourses = courseMap.get(key);
				if (currentCourses != null) {// 把按节次排好序的课都遍历出来
					for (int l = currentCourses.size() - 1; l >= 0; l--) {
						if (wholeSortedDayCourses.contains(currentCourses.get(l))) {
							continue;
						}
						wholeSortedDayCourses.add(currentCourses.get(l));
					}
				}
			}
			ArrayList<CourseBean> copyArrayList1 = new ArrayList<>();
			// Puts remarks (iskc "1") first and courses after them, keeping the scan order inside
			// each group, so courses are added later and end up on top.
			copyArrayList1 = splitByIskc(wholeSortedDayCourses, true);

			dayMap.put(Integer.valueOf(i), copyArrayList1);
		}

		for (Map.Entry<Integer, ArrayList<CourseBean>> entry : dayMap
				.entrySet()) {
			Integer key = entry.getKey();
			ArrayList<CourseBean> value = entry.getValue();
			if(key==4){
				for (int i = 0; i < value.size(); i++) {
					NoOpHelper.noOp(TAG, "dayMap=add" + value.get(i).getKcmc() + "-" + value.get(i).getJcxx());
				}
			}
			if (value != null) {
				int size = value.size();
				// A bean gets toplevel "1" when any bean after it in the day list overlaps its
				// rows. Otherwise it gets "0". Example: list [A rows 1-2, B rows 2-3] gives A "1"
				// and B "0"; the last bean in a list has nothing after it and gets "0".
				for (int i = 0; i < size; i++) {//找顶点
					CourseBean currentBean = value.get(i);
					String jcxx = currentBean.getJcxxnew();
					boolean flag = false;
					String[] split = jcxx.split("-");
					String start = split[0];
					String end = split[1];
					int jcxxStart = Integer.parseInt(start);
					int jcxxEnd = Integer.parseInt(end);
					// Only the current bean's end is cut to maxPeriod; the compared bean's end is
					// used as stored.
					if (jcxxEnd > maxPeriod) {
						jcxxEnd = maxPeriod;
					}
					for (int j = i + 1; j < size; j++) {
						CourseBean nextBean = value.get(j);
						String jcxx2 = nextBean.getJcxxnew();
						String[] split2 = jcxx2.split("-");

						String start_2 = split2[0];
						String end_2 = split2[1];
						int jcxxStart_2 = Integer.parseInt(start_2);
						int jcxxEnd_2 = Integer.parseInt(end_2);
						if (jcxxStart > jcxxEnd_2 || jcxxEnd < jcxxStart_2) {
							continue;
						}
						flag = true;
						currentBean.setToplevel("1");
						NoOpHelper.noOp(TAG, "dayMap=add 非顶点" + "" +
								" currentBean" + currentBean.getKcmc() + "-" + currentBean.getJcxxnew()+"==bean=="+jcxxStart_2+"-"+jcxxEnd_2);
						break;
					}
					if (!flag) {
						//顶点
						currentBean.setToplevel("0");
						NoOpHelper.noOp(TAG, "dayMap=add 顶点" + currentBean.getKcmc() + "-" + currentBean.getJcxxnew());
					}
				}
				// The mirror pass: zhejiao becomes "0" when the bean overlaps any bean before it
				// in the list, and "1" otherwise. In the A/B example, A gets "1" and B gets "0".
				// zhejiao later decides between a drawable background and a plain color.
				for (int i = 0; i < size; i++) {//找折角
					CourseBean currentBean = value.get(i);
					String jcxx = currentBean.getJcxxnew();
					boolean flag = false;
					String[] split = jcxx.split("-");
					String start = split[0];
					String end = split[1];
					int jcxxStart = Integer.parseInt(start);
					int jcxxEnd = Integer.parseInt(end);
					if (jcxxEnd > maxPeriod) {
						jcxxEnd = maxPeriod;
					}
					// The scan stops at the bean itself, found with equals, so only earlier
					// entries are compared.
					for (int j = 0; j < size; j++) {
						CourseBean nextBean = value.get(j);
						// 只与排在它前面的课程比较
						if(nextBean.equals(currentBean)){
							break;
						}
						String jcxx2 = nextBean.getJcxxnew();
						String[] split2 = jcxx2.split("-");

						String start_2 = split2[0];
						String end_2 = split2[1];
						int jcxxStart_2 = Integer.parseInt(start_2);
						int jcxxEnd_2 = Integer.parseInt(end_2);
						if (jcxxEnd > maxPeriod) {
							jcxxEnd = maxPeriod;
						}
						if (jcxxStart <= jcxxEnd_2 && jcxxEnd >= jcxxStart_2) {
							NoOpHelper.noOp(TAG, "dayMap=add 折角" + currentBean.getKcmc() + "-" + currentBean.getJcxxnew());
							currentBean.setZhejiao("0");
							flag = true;
							break;
						}
					}
					if (!flag) {
						currentBean.setZhejiao("1");
					}
				}

			}

		}

		// The empty cells are added before any course view, so course views sit above them and
		// take taps inside their bounds; taps elsewhere reach the cells.
		addGridCells(container, Integer.valueOf(maxPeriodText));

		ArrayList<CourseBean> currentCourses = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		java.util.Date qsrqDate = null;
		String qsrqWeek = "1";
		try {
			// An unparsable qssj falls back to "1", so the columns start at weekday 1, the same
			// fallback addGridCells uses. The two must agree, or views would land in the wrong
			// column.
			qsrqDate = sdf.parse(startDate);
			qsrqWeek = DateUtil.getDayOfWeekIndex(qsrqDate);
		} catch (Exception e) {
			e.printStackTrace();
			qsrqWeek = "1";
		}
		int weekInt = Integer.parseInt(qsrqWeek);
		int maxWeekInt = weekInt + 7;
		// Columns start at the weekday of qssj and wrap past 7. For example, start weekday 3 lays
		// out days 3,4,5,6,7,1,2 in columns 0 to 6.
		for (int week = weekInt; week < maxWeekInt; week++) {
            int key = week > 7 ? week - 7 : week;
            currentCourses = dayMap.get(key);
			if (currentCourses != null) {// 把每天的课取出来

				for (int l = 0; l < currentCourses.size(); l++) {
						if(currentCourses.size()>0){
							CourseBean courseBean2 = currentCourses.get(l);
                            NoOpHelper.noOp(TAG, "dayMap=obtain" + ((week > 7 ? week - 7 : week)) + "-" + courseBean2.getKcmc() + "-" + courseBean2.getJcxxnew());
						}
						// Guards against drawing the same bean twice.
						if(!renderedBeans.contains(currentCourses.get(l))){

							String jc = currentCourses.get(l).getJcxxnew();

							String[] courseJcSplit = jc.split("-");
							String start = courseJcSplit[0];
							String end = courseJcSplit[1];
							// A bean running past the last row is cut to maxPeriod so its view
							// stays inside the grid.
							if (Integer.parseInt(end) > maxPeriod) {
								end = "" + maxPeriod;
							}

							int days = Integer.parseInt(currentCourses.get(l).getDay());

                            // The height covers the row span minus a 10-pixel gap. For example,
                            // rows 3-4 with cellHeight 60 give 2*60−10 = 110.
                            int rowspan = Integer.parseInt(end) - Integer.parseInt(start) + 1;
                            int height = rowspan * cellHeight - 10;


							// 生成课表单元格
							RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
									cellWidth-10, height);
							// The view is inset 5 pixels inside its cells. For example, cellWidth
							// 100, cellHeight 60, column 2 and start row 3 give a left margin of
							// 205 and a top margin of 125, with size 90x110.
							lp.setMargins((week - weekInt + 1 - 1) * cellWidth + 5,
									(Integer.parseInt(start) - 1) * cellHeight
											+ 0+5, 0, 0);

							MyTouchTextView stuTv = new MyTouchTextView(context);
							String startHaoPart = getStartPart((currentCourses.get(l))
									.getKcdm().trim());

							// The color key is skbj only for a TEA user in wdkb with gzxsskbjFlag
							// "1"; in every other case it is the kcdm prefix. Sessions sharing the
							// key share a color.
							String restag = "";
							if (viewType.equals("wdkb")
									&& AppConfig.currentUser.usertype.equals("TEA")
									&& BaseApplication.gzxsskbjFlag.equals("1")) {
								String courseKey = (currentCourses.get(l))
										.getSkbj().trim();
								restag = courseKey;
							} else {
								restag = startHaoPart;
							}
							// zhejiao "0" (overlapping an earlier bean) uses a drawable resource
							// named after the palette string minus its first character. Otherwise
							// the palette string is parsed as a color.
							if(currentCourses.get(l).getZhejiao().equals("0")){
								// 生成随机色
								if (!colorByCourse.containsKey(restag)) {
									// 生成随机色
									String resourceName = pickColorResource(currentCourses.get(l).getKcmc());
									colorByCourse.put(restag, resourceName);
								}
								String resourceName = colorByCourse.get(restag);
								// getIdentifier returns 0 when no drawable has that name, and
								// setBackgroundResource(0) leaves the view without a background.
								int backgroundResourceID = context.getResources().getIdentifier(
										resourceName.substring(1), "drawable", context.getPackageName());
								stuTv.setBackgroundResource(backgroundResourceID);
							}else{// 上色
								// The first bean with a given key picks the color; later beans
								// with the same key reuse it.
								if (colorByCourse.containsKey(restag)) {
									stuTv.setBackgroundColor(Integer.valueOf(Color.parseColor(colorByCourse.get(restag))));
								} else {
									// 生成随机色
									String resourceName = pickColorResource(currentCourses.get(l).getKcmc());
									colorByCourse.put(restag, resourceName);
									stuTv.setBackgroundColor(Integer.valueOf(Color.parseColor(colorByCourse.get(restag))));
								}
							}

							Logger.d(""+usedColorKeys.toString());
							// Both toplevel branches build the text the same way.
							if(currentCourses.get(l).getToplevel().equals("0")){// 如果是顶点
								String resultName = "";
								// Course names (iskc "0") longer than six characters keep the
								// first five plus "...". For example, a seven-character name
								// becomes five characters followed by "...". Remark text is never
								// shortened.
								if(currentCourses.get(l).getKcmc().length()>6&&(currentCourses.get(l)).getIskc().equals("0")){
									resultName = currentCourses.get(l).getKcmc().substring(0, 5)+"...";
								}else{
									resultName ="" + currentCourses.get(l).getKcmc();
								}
								// Remarks show their content converted to half-width characters,
								// with no HTML.
								if(!(currentCourses.get(l)).getIskc().equals("0")){
									stuTv.setText(toHalfWidth(resultName));
								}else{
									// In jskb the second line shows rkjs after '@'. When rkjs is
									// blank, only the bold name is shown.
									if (viewType.trim().equals("jskb")) {
										if (currentCourses.get(l).getRkjs().trim().length() == 0) {
											stuTv.setText(HtmlUtils.fromHtml("<b>" + resultName + "</b>"));
										} else {
											String b = "<b>" + resultName + "</b>" + "\n@"
													+ currentCourses.get(l).getRkjs();
											CharSequence fromHtml = HtmlUtils.fromHtml(b);
											stuTv.setText(fromHtml);
										}
									} else {
										// In wdkb and any other view type, the second line shows
										// the location after '@': xq plus skdd when sfxsxqFlag is
										// "0", skdd alone otherwise. When both are blank, only the
										// bold name is shown.
										if (viewType.trim().equals("wdkb")) {
											if (((currentCourses.get(l)).getXq().trim()
													.length() == 0 && (currentCourses
													.get(l)).getSkdd().trim().length() == 0)) {
												stuTv.setText(HtmlUtils.fromHtml("<b>" + resultName + "</b>"));
											} else {
												String skdd = "";// 只显示地点
												if (BaseApplication.sfxsxqFlag.equals("0")) {// 显示校区和地点
													skdd = currentCourses.get(l).getXq()
															+ currentCourses
															.get(l).getSkdd();
												} else {// 不显示校区
													skdd = ""
															+ currentCourses
															.get(l).getSkdd();
												}
												String b = "<b>" + resultName + "</b>" + "\n@"
														+ skdd;
												CharSequence fromHtml = HtmlUtils.fromHtml(b);
												stuTv.setText(fromHtml);
											}

										} else {
											if (((currentCourses.get(l)).getXq()
													.trim().length() == 0 && (currentCourses
													.get(l)).getSkdd().trim().length() == 0)) {
												stuTv.setText(HtmlUtils.fromHtml("<b>" + resultName + "</b>"));
											} else {

												String skdd = "";// 只显示地点
												if (BaseApplication.sfxsxqFlag.equals("0")) {// 显示校区和地点
													skdd = currentCourses.get(l).getXq()
															+ currentCourses
															.get(l).getSkdd();
												} else {// 不显示校区
													skdd = ""
															+ currentCourses
															.get(l).getSkdd();
												}
												String b = "<b>" + resultName + "</b>" + "\n@"
														+ skdd;
												CharSequence fromHtml = HtmlUtils.fromHtml(b);
												stuTv.setText(fromHtml);
											}

										}

									}
								}

							}else{// 非顶点
								// Same text rules as the toplevel branch above.
								String resultName = "";
								if(currentCourses.get(l).getKcmc().length()>6&&(currentCourses.get(l)).getIskc().equals("0")){
									resultName = currentCourses.get(l).getKcmc().substring(0, 5)+"...";
								}else{
									resultName =""+ currentCourses.get(l).getKcmc();
								}
								if(!(currentCourses.get(l)).getIskc().equals("0")){
									stuTv.setText(toHalfWidth(resultName));
								}else{
									if (viewType.trim().equals("jskb")) {
										if (currentCourses.get(l).getRkjs().trim().length() == 0) {
											stuTv.setText(HtmlUtils.fromHtml("<b>" + resultName + "</b>"));
										} else {
											String b = "<b>" + resultName + "</b>" + "\n@"
													+ currentCourses.get(l).getRkjs();
											CharSequence fromHtml = HtmlUtils.fromHtml(b);
											stuTv.setText(fromHtml);
										}
									} else {
										if (viewType.trim().equals("wdkb")) {
											if (((currentCourses.get(l)).getXq().trim()
													.length() == 0 && (currentCourses
													.get(l)).getSkdd().trim().length() == 0)) {
												stuTv.setText(HtmlUtils.fromHtml("<b>" + resultName + "</b>"));
											} else {
												String skdd = "";// 只显示地点
												if (BaseApplication.sfxsxqFlag.equals("0")) {// 显示校区和地点
													skdd = currentCourses.get(l).getXq()
															+ currentCourses
															.get(l).getSkdd();
												} else {// 不显示校区
													skdd = ""
															+ currentCourses
															.get(l).getSkdd();
												}
												String b = "<b>" + resultName + "</b>" + "\n@"
														+ skdd;
												CharSequence fromHtml = HtmlUtils.fromHtml(b);
												stuTv.setText(fromHtml);
											}

										} else {
											if (((currentCourses.get(l)).getXq()
													.trim().length() == 0 && (currentCourses
													.get(l)).getSkdd().trim().length() == 0)) {
												stuTv.setText(HtmlUtils.fromHtml("<b>" + resultName + "</b>"));
											} else {

												String skdd = "";// 只显示地点
												if (BaseApplication.sfxsxqFlag.equals("0")) {// 显示校区和地点
													skdd = currentCourses.get(l).getXq()
															+ currentCourses
															.get(l).getSkdd();
												} else {// 不显示校区
													skdd = ""
															+ currentCourses
															.get(l).getSkdd();
												}
												String b = "<b>" + resultName + "</b>" + "\n@"
														+ skdd;
												CharSequence fromHtml = HtmlUtils.fromHtml(b);
												stuTv.setText(fromHtml);
											}

										}

									}
								}
							}
							// The chosen palette string is stored on the bean, so detail screens
							// opened from it can reuse the cell's color.
							currentCourses.get(l).setColor(colorByCourse.get(restag));
							// White 12dp text anchored at the top center, above the colored
							// background.
							stuTv.setTextColor(Color.argb(255, 255, 255, 255));
							stuTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
							stuTv.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
							// Each view is added with its own margins; RelativeLayout stacks them
							// in add order.
							container.addView(stuTv, lp);

							// The final copy lets the click listeners reach this bean after the
							// loop has moved on. In wdkb, courses with liveType "1" or "2", or "3"
							// for a STU user, also get a play-icon overlay.
							final CourseBean course = currentCourses.get(l);
							// 直播课程显示播放图标
							if (currentCourses.get(l).getKcmc() != null && (currentCourses.get(l).getLiveType().equals("1") || currentCourses.get(l).getLiveType().equals("2")
									|| (currentCourses.get(l).getLiveType().equals("3") && AppConfig.currentUser.usertype.equals("STU")))
									&& viewType.equals("wdkb")) {
								// The overlay has the same bounds and margins as the course view
								// and is added after it, so it draws on top.
								RelativeLayout playLayout = new RelativeLayout(context);
								ImageView bofang = new ImageView(context);
								// A non-clickable view does not consume taps, so touches on the
								// overlay pass to the course view underneath.
								playLayout.setClickable(false);
								playLayout.setBackgroundColor(Color.parseColor("#26cccccc"));
								bofang.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
								bofang.setImageDrawable(DrawableUtil.getDrawable(context,R.mipmap.bofang));
								RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
								lp3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
								lp3.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
								// The icon sits 9 pixels above the bottom edge of the overlay,
								// centered horizontally.
								lp3.bottomMargin = 9;
								bofang.setLayoutParams(lp3);
								RelativeLayout.LayoutParams lpplay = new RelativeLayout.LayoutParams(cellWidth-10, height);
								lpplay.setMargins((week - weekInt + 1 - 1) * cellWidth + 5,
										(Integer.parseInt(start) - 1) * cellHeight
												+ 0+5, 0, 0);
								playLayout.addView(bofang);
								container.addView(playLayout, lpplay);
							}
								// Short press: gathers every bean sharing a row with this one.
								// Several beans open a chooser; a single bean opens its screen
								// directly.
								stuTv.setOnick(new MyTouchTextView.ShortPressListener() {
									@Override
									public void onShortPress(float y) {
										ArrayList<CourseBean> findSameSlotCourses = findSameSlotCourses(course);
										if (findSameSlotCourses != null) {
                                            String courserStr = "";
                                            int size = findSameSlotCourses.size();
                                            for (int i = 0; i < size; i++) {
                                                CourseBean cb = findSameSlotCourses.get(i);
                                                String kcmc = cb.getKcmc();
                                                String jcxxnew = cb.getJcxx();
                                                courserStr += kcmc + "[" + jcxxnew + "]" + "\n";
                                            }
                                            // With more than one bean, the chooser lists them,
                                            // with the pressed bean first, and routes a pick by
                                            // its iskc: "0" goes to Home_F.openCourseDetail, "1"
                                            // opens the remark editor.
                                            if (size > 1) {

                                                Dialog courseDialog = new CourseListDialog(context, "Enter your name", new CourseListDialog.CourseSelectListener() {

                                                    @Override
                                                    public void onCourseSelected(int position) {
                                                        // The weekday comes from the chosen bean's day and
                                                        // the current week from weekNo, which must be
                                                        // numeric.
                                                        if (findSameSlotCourses.get(position).getIskc().equals("0")) {
                                                            CourseBean courseBean = findSameSlotCourses.get(position);
                                                            int whichXQ = Integer.parseInt(findSameSlotCourses.get(position).getDay());
                                                            int currentWeek = Integer.parseInt(weekNo);
                                                            Home_F.openCourseDetail(courseBean, whichXQ, currentWeek, startDate, schoolYear, term, context, viewType);
                                                        } else if (findSameSlotCourses.get(position).getIskc().equals("1")) {
                                                            // flag 2 opens an existing remark by its dm. Its
                                                            // weeks come from zcxx, and yxjc uses the stored
                                                            // period text, not the display rows.
                                                            Intent beizhuIntent = new Intent(context, BeizhuWhActivity.class);

                                                            beizhuIntent.putExtra("dm", findSameSlotCourses.get(position).getDm());
                                                            beizhuIntent.putExtra("content", findSameSlotCourses.get(position).getKcmc());
                                                            beizhuIntent.putExtra("yxzs", findSameSlotCourses.get(position).getBzZcxx());
                                                            beizhuIntent.putExtra("flag", 2);
                                                            beizhuIntent.putExtra("yxjc", findSameSlotCourses.get(position).getDay() + "-" + findSameSlotCourses.get(position).getJcxx());
                                                            beizhuIntent.putExtra("xnxq", termKey);//xnxq

                                                            NoOpHelper.noOp(TAG, "当前位置" + position);
                                                            beizhuIntent.putExtra("maxjc", maxPeriod);//最大节次
                                                            beizhuIntent.putExtra("maxzc", maxWeekText + "");//最大周次
                                                            beizhuIntent.putExtra("swjd", swCount);//上午节数
                                                            beizhuIntent.putExtra("xwjd", xwCount);//下午节数
                                                            beizhuIntent.putExtra("zsjc", zsCount);
                                                            beizhuIntent.putExtra("zsjcStart", zsStart);
                                                            beizhuIntent.putExtra("zwjc", zwCount);
                                                            beizhuIntent.putExtra("zwjcStart", zwStart);
                                                            beizhuIntent.putExtra("bwjc", bwCount);
                                                            beizhuIntent.putExtra("bwjcStart", bwStart);
                                                            beizhuIntent.putExtra("wsjc", wsCount);
                                                            beizhuIntent.putExtra("wsjcStart", wsStart);
                                                            beizhuIntent.putExtra("jcflag", jcFlag);

                                                            context.startActivity(beizhuIntent);
                                                        }
                                                    }
                                                }, findSameSlotCourses, cellWidth);
                                                courseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题
                                                courseDialog.show();
                                                // The dialog is stretched to the full screen size at
                                                // 0.8 opacity. The attributes are set after show().
                                                WindowManager m = (WindowManager) context.getSystemService("window");

                                                int x = m.getDefaultDisplay().getWidth();
                                                int y2 = m.getDefaultDisplay().getHeight();
                                                courseDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                                                WindowManager.LayoutParams p2 = courseDialog.getWindow().getAttributes();
                                                p2.height = y2;
                                                p2.width = x;
                                                p2.alpha = 0.8f;
                                                courseDialog.getWindow().setAttributes(p2);

                                            } else {
                                                // With one bean, the list holds only the pressed
                                                // bean; for a course, currentXq is handed to Home_F
                                                // before the detail opens.
                                                if (findSameSlotCourses.get(0).getIskc().equals("0")) {
                                                    Home_F.currentXnxqName = currentXq;
                                                    CourseBean courseBean = findSameSlotCourses.get(0);
                                                    int whichXQ = Integer.parseInt(findSameSlotCourses.get(0).getDay());
                                                    int currentWeek = Integer.parseInt(weekNo);
                                                    Home_F.openCourseDetail(courseBean, whichXQ, currentWeek, startDate, schoolYear, term, context, viewType);
                                                } else if (findSameSlotCourses.get(0).getIskc().equals("1")) {
                                                    Intent beizhuIntent = new Intent(context, BeizhuWhActivity.class);

                                                    beizhuIntent.putExtra("dm", findSameSlotCourses.get(0).getDm());
                                                    beizhuIntent.putExtra("content", findSameSlotCourses.get(0).getKcmc());
                                                    beizhuIntent.putExtra("yxzs", findSameSlotCourses.get(0).getBzZcxx());
                                                    beizhuIntent.putExtra("flag", 2);
                                                    beizhuIntent.putExtra("yxjc", findSameSlotCourses.get(0).getDay() + "-" + findSameSlotCourses.get(0).getJcxx());
                                                    beizhuIntent.putExtra("xnxq", termKey);//xnxq
                                                    beizhuIntent.putExtra("maxjc", maxPeriod);//最大节次
                                                    beizhuIntent.putExtra("maxzc", maxWeekText + "");//最大周次
                                                    beizhuIntent.putExtra("swjd", swCount);//上午节数
                                                    beizhuIntent.putExtra("xwjd", xwCount);//下午节数
                                                    beizhuIntent.putExtra("zsjc", zsCount);
                                                    beizhuIntent.putExtra("zsjcStart", zsStart);
                                                    beizhuIntent.putExtra("zwjc", zwCount);
                                                    beizhuIntent.putExtra("zwjcStart", zwStart);
                                                    beizhuIntent.putExtra("bwjc", bwCount);
                                                    beizhuIntent.putExtra("bwjcStart", bwStart);
                                                    beizhuIntent.putExtra("wsjc", wsCount);
                                                    beizhuIntent.putExtra("wsjcStart", wsStart);
                                                    beizhuIntent.putExtra("jcflag", jcFlag);
                                                    context.startActivity(beizhuIntent);
                                                }

                                            }
                                        }

									}
								});

							// Long press on a course view exists only in wdkb. The row pressed
							// inside a multi-row view is found from the touch position.
							if (viewType.equals("wdkb")) {
								final String day = ""+days;
								final String startPeriod = ""+start;
								stuTv.setOnLongick(new MyTouchTextView.LongPressListener() {
									
									@Override
									public void onLongPress(float y) {

										// Emptied first, so the list never carries remarks from a
										// previous press.
										selectedBeans.clear();
                                        // The press offset is divided into whole rows and added to
                                        // the view's first row. For example, y=75 with cellHeight
                                        // 60 and start row 3 gives 1+3 = row 4, so the key is
                                        // "day#4#4".
                                        int nowJC = (int) y/cellHeight + Integer.parseInt(startPeriod);
										String key = day + "#" + nowJC + "#" + nowJC;

										// Padded to two digits without the ';' that
										// SlotLongClickListener appends. The ';' is added below
										// only where the editor expects it.
										String weekNoText = Integer.valueOf(weekNo) + "";
										if (Integer.valueOf(weekNoText) < 10) {
											weekNoText = "0" + weekNoText + "";
										} else {
											weekNoText = weekNoText + "";
										}

										// Only remarks at the pressed row are kept; courses at
										// that row are ignored.
										ArrayList<CourseBean> courseList = courseMap.get(key);
										for (CourseBean bean : courseList) {
											if (bean.getIskc().equals("1")) {
												selectedBeans.add(bean);
											}
										}
										// When remarks exist, BeizhuListActivity receives them as
										// a parcelable list under "orderinfo". Otherwise a new
										// remark is started for the pressed period.
										if (selectedBeans.size() > 0) {

											Intent intent = new Intent(context, BeizhuListActivity.class);
											Bundle b = new Bundle();
											b.putParcelableArrayList("orderinfo", selectedBeans);
											intent.putExtras(b);
											intent.putExtra("xnxq", termKey);
											intent.putExtra("currentzc", weekNoText);
											intent.putExtra("currentjc",toDisplayPeriod(nowJC)+ "");
											intent.putExtra("currentweek", Integer.valueOf(day) + "");
											intent.putExtra("maxjc", Integer.valueOf(maxPeriodText));

											intent.putExtra("swjd", swCount);
											intent.putExtra("xwjd", xwCount);
											intent.putExtra("zsjc", zsCount);
											intent.putExtra("zsjcStart", zsStart);
											intent.putExtra("zwjc", zwCount);
											intent.putExtra("zwjcStart", zwStart);
											intent.putExtra("bwjc", bwCount);
											intent.putExtra("bwjcStart", bwStart);
											intent.putExtra("wsjc", wsCount);
											intent.putExtra("wsjcStart", wsStart);
											intent.putExtra("jcflag", jcFlag);

											context.startActivity(intent);
										}else{
											Intent beizhuIntent = new Intent(context, BeizhuWhActivity.class);
											beizhuIntent.putExtra("flag", 1);
											beizhuIntent.putExtra("xnxq", termKey);
											beizhuIntent.putExtra("yxzs", weekNoText+";");//周次
											beizhuIntent.putExtra("yxjc", day + "-" + toDisplayPeriod(nowJC)+"-"+toDisplayPeriod(nowJC));
											beizhuIntent.putExtra("currentzc", weekNoText + ";");
											beizhuIntent.putExtra("currentjc", toDisplayPeriod(nowJC) + "");
											beizhuIntent.putExtra("currentweek", Integer.valueOf(day) + "");
											beizhuIntent.putExtra("content", "");
											beizhuIntent.putExtra("maxjc", Integer.valueOf(maxPeriodText));
											beizhuIntent.putExtra("maxzc", maxWeekText);
											beizhuIntent.putExtra("swjd", swCount);
											beizhuIntent.putExtra("xwjd", xwCount);
											beizhuIntent.putExtra("zsjc", zsCount);
											beizhuIntent.putExtra("zsjcStart", zsStart);
											beizhuIntent.putExtra("zwjc", zwCount);
											beizhuIntent.putExtra("zwjcStart", zwStart);
											beizhuIntent.putExtra("bwjc", bwCount);
											beizhuIntent.putExtra("bwjcStart", bwStart);
											beizhuIntent.putExtra("wsjc", wsCount);
											beizhuIntent.putExtra("wsjcStart", wsStart);
											beizhuIntent.putExtra("jcflag", jcFlag);
											context.startActivity(beizhuIntent);

										}
									}
								});
							}

							// The line count is the view height divided by 14dp in pixels. For
							// example, height 110 at density 2.0 gives 110/28 = 3 lines before the
							// end is ellipsized.
							stuTv.setMaxLines(height / dpToPx(14));
							stuTv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
							// Marks the bean as drawn for the guard at the top of this loop.
							renderedBeans.add(currentCourses.get(l));

						}
				}
			}
		}
	}

	private void insertCourseSorted(ArrayList<CourseBean> list,
			CourseBean course) {
		// Orders a row's list: courses (iskc "0") go before any remark, and inside each group the
		// spans (end−start of jcxx) run from short to long. Trace: spans [1,1,3] with a new span
		// of 1 skip index 0, because the next span is also 1, and stop at index 1, giving
		// [1,new,1,3].
		int count = list.size();
		boolean isInserted = false;

		String[] jcxxs = course.getJcxx().split("-");
		int min = Integer.parseInt(jcxxs[0]);
		int max = Integer.parseInt(jcxxs[1]);
		int len = max - min;
		int index = 0;
		for (index = 0; index < count; index++) {
			CourseBean courseBean = list.get(index);
			// A course stops at the first remark and is inserted before it; a remark skips over
			// all courses.
			if (course.getIskc().equals("0")) {
				if (courseBean.getIskc().equals("1")) {
					isInserted = true;
					break;
				}
			} else if (course.getIskc().equals("1")) {
				if (courseBean.getIskc().equals("0")) {
					continue;
				}
			}
			String[] currentjcxxs = courseBean.getJcxx().split("-");
			int currentmin = Integer.parseInt(currentjcxxs[0]);
			int currentmax = Integer.parseInt(currentjcxxs[1]);
			int currentlen = currentmax - currentmin;

			// With an equal span, insertion happens only when the next entry is longer; at the
			// list's end the index is set to count, which appends.
			if (len == currentlen) {
				if (index + 1 >= count) {
					isInserted = true;
					index = count;
					break;
				}
				CourseBean nextbean = list.get(index + 1);
				String[] nextjcxxs = nextbean.getJcxx().split("-");
				int nextmin = Integer.parseInt(nextjcxxs[0]);
				int nextmax = Integer.parseInt(nextjcxxs[1]);
				int nextlen = nextmax - nextmin;

				if (len < nextlen) {
					isInserted = true;
					break;
				} else {
					continue;
				}
			} else if (len < currentlen) {
				isInserted = true;
				break;
			} else {
				continue;
			}

		}

		// Nothing matched or the list was empty: the bean is appended.
		boolean isNotEmpty = count != 0;

		if (isNotEmpty && isInserted) {
			list.add(index, course);
		} else {
			list.add(course);
		}
	}

	// 计算当前课程需要显示在日历上的节次
	private void computeDisplayPeriods(CourseBean course) {
		// Sets jcxxnew, the display rows, from jcxx, the periods. A missing or blank jcxx returns
		// without setting jcxxnew. With the conversion off, the rows equal the periods.
		if (course.getJcxx() == null || course.getJcxx().trim().length()<=0) {
			return;
		}
		if((zwCount+zsCount+bwCount+wsCount)==0||(jcFlag.equals("1")||jcFlag.equals(""))){// jcflag 为 1 或空时不做节次换算
			course.setJcxxnew(course.getJcxx());
			return;
		}
		Integer jcxxStart = Integer.parseInt(course.getJcxx().split("-")[0]);
		Integer jcxxEnd = Integer.parseInt(course.getJcxx().split("-")[1]);
		// Checked in order zs, zw, bw, ws: a range lying wholly inside a block maps to its offset
		// within the block plus the rows before it. With the toDisplayPeriod example settings,
		// "13-14" becomes rows 1-2 and "15" becomes row 7.
		if(jcxxStart>=this.zsStart&&jcxxEnd<(this.zsStart+this.zsCount)){
			course.setJcxxnew((jcxxStart-zsStart+1)+"-"+(jcxxEnd-zsStart+1));
		}else if(jcxxStart>=this.zwStart&&jcxxEnd<(this.zwStart+this.zwCount)){
			course.setJcxxnew((jcxxStart-zwStart+1+zsCount+swCount)+"-"+(jcxxEnd-zwStart+1+zsCount+swCount));
		}else if(jcxxStart>=this.bwStart&&jcxxEnd<(this.bwStart+this.bwCount)){
			course.setJcxxnew((jcxxStart-bwStart+1+zsCount+swCount+xwCount+zwCount)+"-"+(jcxxEnd-bwStart+1+zsCount+swCount+xwCount+zwCount));
		}else if(jcxxStart>=this.wsStart&&jcxxEnd<(this.wsStart+this.wsCount)){
			course.setJcxxnew((jcxxStart-wsStart+1+zsCount+swCount+xwCount+zwCount+bwCount)+"-"+(jcxxEnd-wsStart+1+zsCount+swCount+xwCount+zwCount+bwCount));
		}else if(jcxxStart<=swCount&&jcxxEnd<=swCount) {
			course.setJcxxnew((jcxxStart+zsCount)+"-"+(jcxxEnd+zsCount));
		}else if(jcxxStart<=swCount&&jcxxEnd>swCount) {
			if(jcxxEnd>swCount+xwCount){
				course.setJcxxnew((jcxxStart+zsCount)+"-"+(jcxxEnd+zsCount+zwCount+bwCount+wsCount));
			}else{
				course.setJcxxnew((jcxxStart+zsCount)+"-"+(jcxxEnd+zsCount+zwCount));
			}
		}else if(jcxxStart>swCount+xwCount&&jcxxEnd>swCount+xwCount){
			course.setJcxxnew((jcxxStart+zsCount+zwCount+bwCount+wsCount)+"-"+(jcxxEnd+zsCount+zwCount+bwCount+wsCount));
		}else if(jcxxStart>swCount&&jcxxEnd>swCount){
			if(jcxxEnd>swCount+xwCount){
				course.setJcxxnew((jcxxStart+zwCount+zsCount)+"-"+(jcxxEnd+zsCount+zwCount+bwCount+wsCount));
			}else{
				course.setJcxxnew((jcxxStart+zwCount+zsCount)+"-"+(jcxxEnd+zwCount+zsCount));
			}

		}
	}

	// 将课程添加到课程集
	private void addToCourseMap(CourseBean courseBean) {
		// Adds the bean to every display row it covers. For example, day 2 with jcxxnew "3-4" is
		// filed under "2#3#3" and "2#4#4", each list staying in insertCourseSorted order. jcxxnew
		// must already be set.
		String jcxx = courseBean.getJcxxnew();
		String[] jcArr = jcxx.split("-");
		String jcStart = jcArr[0];
		String jcEnd = jcArr[1];
		int xqStart = Integer.parseInt(jcStart);
		int xqEnd = Integer.parseInt(jcEnd);
		String xq = courseBean.getDay();
		int whichXQ = Integer.parseInt(xq);// 1 - 7

		NoOpHelper.noOp(TAG, "kckey-");

		for (int i = xqStart; i <= xqEnd; i++) {
			String key = whichXQ + "#" + i + "#" + i;
			NoOpHelper.noOp("", "kckey-" + key);
			if (courseMap.containsKey(key)) {
				ArrayList<CourseBean> list = courseMap.get(key);
				insertCourseSorted(list, courseBean);
				courseMap.put(key, list);
			} else {
				ArrayList<CourseBean> list = new ArrayList<>();
				insertCourseSorted(list, courseBean);
				courseMap.put(key, list);
			}
		}
	}

	// 全角转半角
	public static String toHalfWidth(String QJstr) {
		// Converts full-width characters to their ASCII forms; null or empty input returns "".
		String outStr = "";
		if (QJstr == null || "".equals(QJstr)) {
			return outStr;
		}
		char[] cs = QJstr.toCharArray();
		for (int i = 0; i < cs.length; i++) {
			// The ideographic space (12288) becomes a plain space (32).
			if(cs[i] == 12288){
				cs[i] = (char) 32;
				continue;
			}
			// Full-width forms 65281..65374 shift down by 65248 to 33..126. For example, 65281
			// becomes 33.
			if(cs[i]>65280&&cs[i]<65375){
				cs[i] = (char) (cs[i]-65248);
			}

		}
		outStr = new String(cs);
		return outStr;
	}

	private ArrayList<CourseBean> splitByIskc(ArrayList<CourseBean> wholeSortedDayCourses, boolean jcxxnode) {
		// Reorders a day list into two groups while keeping the order inside each group. jcxxnode
		// true puts remarks (iskc "1") first, false puts courses first. Beans with any other iskc
		// value are dropped, and a null list gives an empty one.
		ArrayList<CourseBean> renderCourses = new ArrayList<>();
		if (wholeSortedDayCourses != null) {
			int size = wholeSortedDayCourses.size();
			if (!jcxxnode) {
				for (int i = 0; i < size; i++) {
					CourseBean bean = wholeSortedDayCourses.get(i);
					if (bean.getIskc().equals("0")) {
						renderCourses.add(bean);
					}
				}
				for (int j = 0; j < size; j++) {
					CourseBean bean = wholeSortedDayCourses.get(j);
					if (bean.getIskc().equals("1")) {
						renderCourses.add(bean);
					}
				}

			} else {
				for (int i = 0; i < size; i++) {
					CourseBean bean = wholeSortedDayCourses.get(i);
					if (bean.getIskc().equals("1")) {
						renderCourses.add(bean);
					}
				}
				for (int j = 0; j < size; j++) {
					CourseBean bean = wholeSortedDayCourses.get(j);
					if (bean.getIskc().equals("0")) {
						renderCourses.add(bean);
					}
				}
			}
		}
		return renderCourses;
	}

	// 生成课表单元格 RelativeLayout.LayoutParams
	private void addGridCells(RelativeLayout container, int maxPeriod) {
		// Fills the container with one blank, tappable TextView per column and row. Its columns
		// must follow the same qssj weekday start as renderTimetable, or taps would be reported
		// for the wrong day.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		java.util.Date qsrqDate = null;
		String qsrqWeek = "1";
		try {
			qsrqDate = sdf.parse(startDate);
			qsrqWeek = DateUtil.getDayOfWeekIndex(qsrqDate);
		} catch (Exception e) {
			e.printStackTrace();
			qsrqWeek = "1";
		}
		int weekInt = Integer.parseInt(qsrqWeek);
		int maxWeekInt = weekInt + 7;
		// Seven columns from the start weekday, each with rows 1..maxPeriod. The cells have no
		// inset, unlike course views, so they tile the grid exactly.
		for (int x = weekInt; x < maxWeekInt; x++) {
			for (int i = 1; i <= maxPeriod; i++) {
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						cellWidth, cellHeight);
				lp.setMargins((x - weekInt + 1 - 1) * cellWidth,
						(i - 1) * cellHeight + 0, 0, 0);

				String week = (x > 7 ? (x - 7) : x) + "";// 星期几
				TextView cell = new TextView(context);
				cell.setText("");
				// The tag uses the same "day#row#row" form as the courseMap keys.
				cell.setTag(week + "#" + i + "#" + i);
				cell.setEnabled(true);

				// Long press to create a remark exists only in the wdkb view.
				if (viewType.equals("wdkb")) {
					cell.setOnLongClickListener(new SlotLongClickListener("" + week, "" + i));
				}

				// Every cell gets the click listener in every view type; weekNo must be numeric,
				// or Integer.valueOf throws while the grid is being built.
				cell.setOnClickListener(new EmptyRoomClickListener(termKey,
						(Integer.valueOf(weekNo) + ""), "" + week, "" + i));

				container.addView(cell, lp);
			}
		}
	}

	/**
	 * Uses the system display density, not the context's. For example, density 2.0 turns 14dp into
	 * 28 pixels.
	 */
	public static int dpToPx(int dp) {
		return Math.round(Resources.getSystem().getDisplayMetrics().density * dp);
	}


}
