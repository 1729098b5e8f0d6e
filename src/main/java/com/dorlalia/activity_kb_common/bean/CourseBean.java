/*
 * Holds one timetable entry as a Parcelable set of string fields, and derives a label for its
 * period range (jcxx). The Parcel constructor and writeToParcel read and write the same 48 strings
 * in the same order, so the two must change together. compareTo turns jcxx into a number, so
 * sorting a list of beans puts them in period order. The two getJcxxXs overloads read time-of-day
 * segment settings, one from a KeBiaoDetailBean and one from a JSONObject, and rewrite jcxx as
 * segment-relative labels. setJcxxMs stores that label in jcxxMs.
 */
package com.dorlalia.activity_kb_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Natural ordering compares only jcxx through tihuan, so two beans with equal period strings
 * compare as 0 even when every other field differs.
 */
public class CourseBean implements Parcelable,Comparable<CourseBean> {
	
	/**
	 * Stays null until addCourseBean first runs, and it is not written to the parcel, so a bean
	 * rebuilt from a Parcel always starts with it null.
	 */
	ArrayList<CourseBean> courseBeanArray;
	
	/**
	 * Has no initializer, so on a bean made with the no-argument constructor getZc returns null
	 * rather than an empty string.
	 */
	private String zc;// 周次
	/**
	 * Expected as a single period such as "5" or a range such as "3-4"; compareTo, tihuan and both
	 * getJcxxXs overloads parse it as integers.
	 */
	private String jcxx = "";// 节次信息
	/**
	 * Has no initializer, so it is null until one of the setJcxxMs overloads runs or a parcel
	 * supplies a value.
	 */
	private String jcxxMs;//节次显示
	private String jcxxnew = ""; //小学节次信息
	private String kcmc = "";// 课程名称
	private String skdd = "";// 授课地点
	private String rkjs = "";// 任课教师
	private String xq = "";// 训期
	private String jcdm = "";// 节次代码
	private String skzs = "";// 上课总数
	private String skbj = "";// 上课班级
	private String skbh = "";// 上课班号
	private String dsz = "";// 选修
	private String jsdm = "";// 教室代码
	private String dm = "";// 代码
	private String firstday = "";// 开学日期
	private String weekday = "";// 开学周
	private String xn = "";// 学年
	private String xqdm = "";// 学期代码
	private String qssj = "";// 起始时间
	private String jssj = "";// 结束时间
	private String maxjc = "";// 最大节次
	private String source = "";// 课表来源(调代补,学生课表,老师课表)
	private String skbjmc = "";//班级中文名称
	private String xf = "";	//学分
	private String rs = "";	//人数
	private String iskc = "";//是否有课程  0：没有课程  1：有课程
	private String day = "";	//星期
	private String toplevel = "";//窗口级别
	private String zhejiao = "";//折叠选项
	private String color = "";//提醒颜色
	private String bzzcxx = ""; //备注周次信息
	private String txxx = "";
	private String fqqd = "";
	private String kcdm = "";
	private String kcyhdm = "";//课程优化代码
	private String rq = ""; //日期
	private String beginTime = "";
	private String endTime = "";
	private String liveUrl = "";
	private String liveType = "";
	private String meetingID = "";
	private String attendeePW = "";
	private String moderatorPW = "";
	/**
	 * 备注类型
	 * 0----不做任何处理
	 * 1----转换到第几节
	 * 2----加到第几节上
	 * 3----手动中添加
	 * */
	private String bzlx = "";
	private String bz = "";	//课表备注
	private String sftk = "";//1:已停课  0：未停课
	private String gridType = ""; //空字符串：正常课程   11：只是展示备注得课题 2: 调代补停课超值三合一


	/**
	 * Reads every field in exactly the order writeToParcel writes them; inserting, removing or
	 * reordering a read without the matching write shifts every later field into the wrong member.
	 */
	public CourseBean(Parcel in) {
		
		jcdm = in.readString();
		jcxx = in.readString();
		kcmc = in.readString();
		rkjs = in.readString();
		skbj = in.readString();
		skdd = in.readString();
		skzs = in.readString();
		this.dsz = in.readString();
		this.xq = in.readString();
		this.skbh = in.readString();
		this.jsdm = in.readString();
		this.dm = in.readString();
		this.firstday = in.readString();
		this.weekday = in.readString();
		this.xn = in.readString();
		this.xqdm = in.readString();
		this.qssj = in.readString();
		this.jssj = in.readString();
		this.maxjc = in.readString();
		this.zc = in.readString();
		this.source = in.readString();
		this.skbjmc = in.readString();
		this.xf = in.readString();
		this.rs = in.readString();
	    this.iskc = in.readString();
	    this.day = in.readString();
	    this.toplevel = in.readString();
	    this.zhejiao = in.readString();
		this.color = in.readString();
	    this.bzzcxx = in.readString();
	    this.txxx = in.readString();
	    this.fqqd = in.readString();
		this.kcdm = in.readString();
	    this.kcyhdm = in.readString();
	    this.rq = in.readString();
		this.beginTime = in.readString();
		this.endTime = in.readString();
		this.liveUrl = in.readString();
		this.liveType = in.readString();
		this.jcxxnew = in.readString();
		this.meetingID=in.readString();
		this.attendeePW = in.readString();
		this.moderatorPW = in.readString();
		this.bzlx = in.readString();
		this.bz = in.readString();
		this.jcxxMs = in.readString();
		this.gridType = in.readString();
		this.sftk = in.readString();
	}

	/**
	 * Returns 0 because the bean holds only strings and no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the 48 string fields in the order the Parcel constructor reads them; courseBeanArray
	 * is not written, and arg1 (the flags) is ignored.
	 */
	public void writeToParcel(Parcel dest, int arg1) {

		dest.writeString(jcdm);
		dest.writeString(jcxx);
		dest.writeString(kcmc);
		dest.writeString(rkjs);
		dest.writeString(skbj);
		dest.writeString(skdd);
		dest.writeString(skzs);
		dest.writeString(dsz);
		dest.writeString(xq);
		dest.writeString(skbh);
		dest.writeString(jsdm);
		dest.writeString(dm);
		dest.writeString(firstday);
		dest.writeString(weekday);
		dest.writeString(xn);
		dest.writeString(xqdm);
		dest.writeString(qssj);
		dest.writeString(jssj);
		dest.writeString(maxjc);
		dest.writeString(zc);
		dest.writeString(source);
		dest.writeString(skbjmc);
		dest.writeString(xf);
		dest.writeString(rs);
		dest.writeString(iskc);
		dest.writeString(day);
		dest.writeString(toplevel);
		dest.writeString(zhejiao);
		dest.writeString(color);
		dest.writeString(bzzcxx);
		dest.writeString(txxx);
		dest.writeString(fqqd);
		dest.writeString(kcdm);
		dest.writeString(kcyhdm);
		dest.writeString(rq);
		dest.writeString(beginTime);
		dest.writeString(endTime);
		dest.writeString(liveUrl);
		dest.writeString(liveType);
		dest.writeString(jcxxnew);
		dest.writeString(meetingID);
		dest.writeString(attendeePW);
		dest.writeString(moderatorPW);
		dest.writeString(bzlx);
		dest.writeString(bz);
		dest.writeString(jcxxMs);
		dest.writeString(gridType);
		dest.writeString(sftk);
	}

	/**
	 * The Android Parcelable machinery looks up this static field by the name CREATOR to rebuild
	 * beans and arrays of beans from a Parcel.
	 */
	public static final Parcelable.Creator<CourseBean> CREATOR = new Creator<CourseBean>() {

		public CourseBean createFromParcel(Parcel source) {
			return new CourseBean(source);
		}

		public CourseBean[] newArray(int size) {
			return new CourseBean[size];
		}
	};

	/**
	 * Encodes a period string as start*100+end so ranges sort by start period first, then by end
	 * period. Any parse failure yields 0, which sorts ahead of all valid values.
	 */
	private int tihuan(String jcxx) {
		int jcxxvalue = 0;
		try {
			// For example, "3-4" splits into 3 and 4 and gives 304, while "5" takes the else
			// branch and gives 500, so "3-4" sorts before "5".
			if (jcxx.contains("-")) {
				String[] valuearray = jcxx.split("-");
				int jcxx1 = Integer.parseInt(valuearray[0]);
				int jcxx2 = Integer.parseInt(valuearray[1]);
				jcxxvalue = jcxx1 * 100 + jcxx2;
			} else {
				jcxxvalue = Integer.parseInt(jcxx) * 100;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jcxxvalue;

	}

	/**
	 * Returns the plain difference of the two encodings. With this.jcxx "5" (500) and another.jcxx
	 * "3-4" (304), it returns 196, so this bean sorts after the other.
	 */
	public int compareTo(CourseBean another) {
		int jcxx = tihuan(this.jcxx);
		int anotherjcxx = tihuan(another.jcxx);
		return (jcxx - anotherjcxx);
	}

	/**
	 * Labels cb's periods by time-of-day segment using detailBean's settings. It reads only its
	 * parameters and not this bean's fields. detailBean must be non-null, because its getters are
	 * called outside any try.
	 */
	public String getJcxxXs(KeBiaoDetailBean detailBean,CourseBean cb){

		// Starts as the raw jcxx. This value is returned unchanged only through the early return;
		// the segment branches overwrite it.
		String jcxxCellName = cb.getJcxx();
		// Defaults to "1" when detailBean has no non-blank flag. A flag of "1" or "" makes the
		// method return the raw jcxx.
		String jcflag = "1";

		//取得节次标记
		if(detailBean.getJcflag()!=null && detailBean.getJcflag().trim().length()>0){
			jcflag = detailBean.getJcflag().trim();
		}
		//解析JCZS jczs 早上 "1，2"
		int jczs_num = 0;
		int jczs_jc = 0;
		// Each segment setting is read as "count,start". A null, blank or "0" value leaves count
		// and start at 0, so that segment never matches a period.
		if(detailBean.getJczs()==null || detailBean.getJczs().trim().length()<=0 || detailBean.getJczs().trim().equals("0")){
		}else{
			try {
				// For example, "4,1" gives jczs_num 4 and jczs_jc 1, covering periods 1 to 4. For
				// "4,1-2", only the part before the dash, 1, is used as the start.
				String[] jczsArray = detailBean.getJczs().trim().split(",");
				jczs_num = Integer.parseInt(jczsArray[0]);
				if(jczsArray[1].contains("-")){
					jczs_jc = Integer.parseInt(jczsArray[1].split("-")[0]);
				}else{
					jczs_jc = Integer.parseInt(jczsArray[1]);
				}
			} catch (Exception e) {
				e.printStackTrace();
				jczs_jc = 0;
				jczs_num = 0;
			}

		}

		//解析JCZW 中午 "1，6"
		int jczw_num = 0;
		int jczw_jc = 0;
		if(detailBean.getJczw()==null || detailBean.getJczw().trim().length()<=0 || detailBean.getJczw().trim().equals("0")){
		}else{
			try {
				String[] jczwArray = detailBean.getJczw().trim().split(",");
				jczw_num = Integer.parseInt(jczwArray[0]);
				if(jczwArray[1].contains("-")){
					jczw_jc = Integer.parseInt(jczwArray[1].split("-")[0]);
				}else{
					jczw_jc = Integer.parseInt(jczwArray[1]);
				}
			} catch (Exception e) {
				e.printStackTrace();
				jczw_jc = 0;
				jczw_num = 0;
			}

		}


		//解析JCBW 傍晚 "1，11"
		int jcbw_num = 0;
		int jcbw_jc = 0;
		if(detailBean.getJcbw()==null || detailBean.getJcbw().trim().length()<=0 || detailBean.getJcbw().trim().equals("0")){
		}else{
			try {
				String[] jcbwArray = detailBean.getJcbw().trim().split(",");
				jcbw_num = Integer.parseInt(jcbwArray[0]);
				if(jcbwArray[1].contains("-")){
					jcbw_jc = Integer.parseInt(jcbwArray[1].split("-")[0]);
				}else{
					jcbw_jc = Integer.parseInt(jcbwArray[1]);
				}
			} catch (Exception e) {
				e.printStackTrace();
				jcbw_jc = 0;
				jcbw_num = 0;
			}

		}

		//解析JCWS 晚上 "1，14"
		int jcws_num = 0; //晚上节次数量
		int jcws_jc = 0; //晚上第一节课节次
		if(detailBean.getJcws()==null || detailBean.getJcws().trim().length()<=0 || detailBean.getJcws().trim().equals("0")){
		}else{
			try {
				String[] jcwsArray = detailBean.getJcws().trim().split(",");
				jcws_num = Integer.parseInt(jcwsArray[0]);
				// Unlike the three segments above, a jcws value with no comma is handled without
				// an exception: both numbers are set to 0 directly.
				if(jcwsArray.length>1){
					if(jcwsArray[1].contains("-")){
						jcws_jc = Integer.parseInt(jcwsArray[1].split("-")[0]);
					}else{
						jcws_jc = Integer.parseInt(jcwsArray[1]);
					}
				}else{
					jcws_jc = 0;
					jcws_num = 0;
				}

			} catch (Exception e) {
				e.printStackTrace();
				jcws_jc = 0;
				jcws_num = 0;
			}

		}

		//解析JCSW 全天 "1"
		int jcsw_num = 0;
		if(detailBean.getJcsw()==null || detailBean.getJcsw().trim().length()<=0 || detailBean.getJcsw().trim().equals("0")){
		}else{
			try {
				jcsw_num= Integer.parseInt(detailBean.getJcsw().trim());
			} catch (Exception e) {
				e.printStackTrace();

			}
		}

		//解析JCXW 时段节次

		int jcxw_num = 0;
		if(detailBean.getJcxw()==null || detailBean.getJcxw().trim().length()<=0 || detailBean.getJcxw().trim().equals("0")){
		}else{
			try {
				jcxw_num= Integer.parseInt(detailBean.getJcxw().trim());
			} catch (Exception e) {
				e.printStackTrace();

			}
		}


		// Segment labels are produced only when at least one of the four segments has a nonzero
		// count and the flag is neither "1" nor empty. Otherwise the raw jcxx comes back, null
		// included.
		if(jczs_num+jczw_num+jcbw_num+jcws_num==0 || jcflag.equals("1") || jcflag.equals("")){
			return cb.getJcxx();
		}else {
			//按时段显示节次
			if(cb.getJcxx()!=null && cb.getJcxx().contains("-")){
				String[] jcxxCellNameArray = cb.getJcxx().split("-");
				// The start period is tested against each segment in order: morning, noon, dusk,
				// night. Its label is the 1-based offset within the first matching segment. With
				// jczs "4,1" and jcxx "3-4", 3 lies in [1,5) and becomes 早上3.
				if(jcxxCellNameArray[0] != null && jczs_num>0 && Integer.parseInt(jcxxCellNameArray[0]) >=jczs_jc && Integer.parseInt(jcxxCellNameArray[0]) <jczs_jc+jczs_num ){
					jcxxCellName = "早上"+(Integer.parseInt(jcxxCellNameArray[0])-jczs_jc+1);
				}else if(jcxxCellNameArray[0] != null && jczw_num>0 && Integer.parseInt(jcxxCellNameArray[0]) >=jczw_jc && Integer.parseInt(jcxxCellNameArray[0]) <jczw_jc+jczw_num){
					jcxxCellName = "中午"+(Integer.parseInt(jcxxCellNameArray[0])-jczw_jc+1);
				}else if(jcxxCellNameArray[0] != null && jcbw_num>0 && Integer.parseInt(jcxxCellNameArray[0]) >=jcbw_jc && Integer.parseInt(jcxxCellNameArray[0]) <jcbw_jc+jcbw_num){
					jcxxCellName = "傍晚"+(Integer.parseInt(jcxxCellNameArray[0])-jcbw_jc+1);
				}else if(jcxxCellNameArray[0] != null && jcws_num>0 && Integer.parseInt(jcxxCellNameArray[0]) >=jcws_jc && Integer.parseInt(jcxxCellNameArray[0]) <jcws_jc+jcws_num){
					jcxxCellName = "晚上"+(Integer.parseInt(jcxxCellNameArray[0])-jcws_jc+1);
				}else{
					// A start period that falls in no segment keeps its raw number, for example
					// "9" stays "9".
					jcxxCellName = jcxxCellNameArray[0];
				}

				// The end period needs index 1, so a value like "3-" that splits into one part
				// throws here. The same segment tests run without the count>0 guard, but a zero
				// count gives an empty range, so the result is the same. With jczs "4,1" and jczw
				// "2,5", jcxx "4-5" becomes 早上4-中午1.
				if(jcxxCellNameArray[1] != null && Integer.parseInt(jcxxCellNameArray[1]) >=jczs_jc && Integer.parseInt(jcxxCellNameArray[1]) <jczs_jc+jczs_num){
					jcxxCellName += "-"+("早上"+(Integer.parseInt(jcxxCellNameArray[1])-jczs_jc+1));
				}else if(jcxxCellNameArray[1] != null && Integer.parseInt(jcxxCellNameArray[1]) >=jczw_jc && Integer.parseInt(jcxxCellNameArray[1]) <jczw_jc+jczw_num){
					jcxxCellName += "-"+("中午"+(Integer.parseInt(jcxxCellNameArray[1])-jczw_jc+1));
				}else if(jcxxCellNameArray[1] != null && Integer.parseInt(jcxxCellNameArray[1]) >=jcbw_jc && Integer.parseInt(jcxxCellNameArray[1]) <jcbw_jc+jcbw_num){
					jcxxCellName += "-"+("傍晚"+(Integer.parseInt(jcxxCellNameArray[1])-jcbw_jc+1));
				}else if(jcxxCellNameArray[1] != null && Integer.parseInt(jcxxCellNameArray[1]) >=jcws_jc && Integer.parseInt(jcxxCellNameArray[1]) <jcws_jc+jcws_num){
					jcxxCellName += "-"+("晚上"+(Integer.parseInt(jcxxCellNameArray[1])-jcws_jc+1));
				}else if(jcxxCellNameArray[1] != null){
					jcxxCellName += "-"+(jcxxCellNameArray[1]);
				}
			}else{
				// A single period is labelled the same way. For example, with jczw "2,5", "6"
				// falls in [5,7) and becomes 中午2.
				if(Integer.parseInt(cb.getJcxx())>=jczs_jc && Integer.parseInt(cb.getJcxx()) < jczs_jc+jczs_num){
					jcxxCellName = "早上"+(Integer.parseInt(cb.getJcxx())-jczs_jc+1);
				}else if(Integer.parseInt(cb.getJcxx())>=jczw_jc && Integer.parseInt(cb.getJcxx()) < jczw_jc+jczw_num){
					jcxxCellName = "中午"+(Integer.parseInt(cb.getJcxx())-jczw_jc+1);
				}else if(Integer.parseInt(cb.getJcxx())>=jcbw_jc && Integer.parseInt(cb.getJcxx()) < jcbw_jc+jcbw_num){
					jcxxCellName = "傍晚"+(Integer.parseInt(cb.getJcxx())-jcbw_jc+1);
				}else if(Integer.parseInt(cb.getJcxx())>=jcws_jc && Integer.parseInt(cb.getJcxx()) < jcws_jc+jcws_num){
					jcxxCellName = "晚上"+(Integer.parseInt(cb.getJcxx()) - jcws_jc+1);
				}else{
					jcxxCellName = cb.getJcxx();
				}
				// Appends the computed label to itself, so a single period yields a range-shaped
				// string. Continuing the example, 中午2 becomes 中午2-中午2, and an unmatched "9"
				// becomes "9-9".
				jcxxCellName += "-"+jcxxCellName;
			}

			return jcxxCellName ;
		}

	}

	/**
	 * Same labelling as the KeBiaoDetailBean overload, but reads jcflag, jczs, jczw, jcbw and jcws
	 * from a JSONObject. A missing key counts as absent, and getString converts non-string JSON
	 * values to text. cb must be non-null.
	 */
	public String getJcxxXs(JSONObject cb, CourseBean bean){
		String jcxxCellName = bean.getJcxx();
		String jcflag = "1";

		//取得节次标记
		try {
			// If reading the flag throws, jcflag keeps its default of "1", and the method then
			// returns the raw jcxx.
			jcflag = cb.has("jcflag")&&cb.getString("jcflag").trim().length()>0?cb.getString("jcflag").trim():"1";
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		//解析JCZS jczs 早上 "1，2"
		int jczs_num = 0;
		int jczs_jc = 0;
		try {
			// The outer try catches a JSONException from getString; the inner try handles parse
			// errors. Both reset the segment to 0/0.
			if(!cb.has("jczs") || cb.getString("jczs").trim().length()<=0 || cb.getString("jczs").trim().equals("0")){
			}else{
				try {
					String[] jczsArray = cb.getString("jczs").trim().split(",");
					jczs_num = Integer.parseInt(jczsArray[0]);
					if(jczsArray[1].contains("-")){
						jczs_jc = Integer.parseInt(jczsArray[1].split("-")[0]);
					}else{
						jczs_jc = Integer.parseInt(jczsArray[1]);
					}
				} catch (Exception e) {
					e.printStackTrace();
					jczs_jc = 0;
					jczs_num = 0;
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			jczs_jc = 0;
			jczs_num = 0;
		}


		//解析JCZW 中午 "1，6"
		int jczw_num = 0;
		int jczw_jc = 0;
		try {
			if(!cb.has("jczw") || cb.getString("jczw").trim().length()<=0 || cb.getString("jczw").trim().equals("0")){
			}else{
				try {
					String[] jczwArray = cb.getString("jczw").trim().split(",");
					jczw_num = Integer.parseInt(jczwArray[0]);
					if(jczwArray[1].contains("-")){
						jczw_jc = Integer.parseInt(jczwArray[1].split("-")[0]);
					}else{
						jczw_jc = Integer.parseInt(jczwArray[1]);
					}
				} catch (Exception e) {
					e.printStackTrace();
					jczw_jc = 0;
					jczw_num = 0;
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			jczw_jc = 0;
			jczw_num = 0;
		}



		//解析JCBW 傍晚 "1，11"
		int jcbw_num = 0;
		int jcbw_jc = 0;
		try {
			if(!cb.has("jcbw") || cb.getString("jcbw").trim().length()<=0 || cb.getString("jcbw").trim().equals("0")){
			}else{
				try {
					String[] jcbwArray = cb.getString("jcbw").trim().split(",");
					jcbw_num = Integer.parseInt(jcbwArray[0]);
					if(jcbwArray[1].contains("-")){
						jcbw_jc = Integer.parseInt(jcbwArray[1].split("-")[0]);
					}else{
						jcbw_jc = Integer.parseInt(jcbwArray[1]);
					}
				} catch (Exception e) {
					e.printStackTrace();
					jcbw_jc = 0;
					jcbw_num = 0;
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			jcbw_jc = 0;
			jcbw_num = 0;
		}

		//解析JCWS 晚上 "1，14"
		int jcws_num = 0; //晚上节次数量
		int jcws_jc = 0; //晚上第一节课节次
		try {
			if(!cb.has("jcws") || cb.getString("jcws").trim().length()<=0 || cb.getString("jcws").trim().equals("0")){
			}else{
				try {
					String[] jcwsArray = cb.getString("jcws").trim().split(",");
					jcws_num = Integer.parseInt(jcwsArray[0]);
					if(jcwsArray.length>1){
						if(jcwsArray[1].contains("-")){
							jcws_jc = Integer.parseInt(jcwsArray[1].split("-")[0]);
						}else{
							jcws_jc = Integer.parseInt(jcwsArray[1]);
						}
					}else{
						jcws_jc = 0;
						jcws_num = 0;
					}

				} catch (Exception e) {
					e.printStackTrace();
					jcws_jc = 0;
					jcws_num = 0;
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			jcws_num = 0;
			jcws_jc = 0;
		}


		//再次解析JCWS
		try {
			if(!cb.has("jcws") || cb.getString("jcws").trim().length()<=0 || cb.getString("jcws").trim().equals("0")){
				jcws_num = 0;
			}else{
				try {
					String[] jcwsArray = cb.getString("jcws").trim().split(",");
					jcws_num = Integer.parseInt(jcwsArray[0]);
					if(jcwsArray.length>1){
						if(jcwsArray[1].contains("-")){
							jcws_jc = Integer.parseInt(jcwsArray[1].split("-")[0]);
						}else{
							jcws_jc = Integer.parseInt(jcwsArray[1]);
						}
					}else{
						jcws_jc = 0;
						jcws_num = 0;
					}
				} catch (Exception e) {
					e.printStackTrace();
					jcws_num = 0;
					jcws_jc = 0;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}




		// From here the branches match the other overload line for line, so a change to the
		// labelling rules has to be made in both places.
		if(jczs_num+jczw_num+jcbw_num+jcws_num==0 || jcflag.equals("1") || jcflag.equals("")){
			return bean.getJcxx();
		}else {
			//按时段显示节次
			if(bean.getJcxx()!=null && bean.getJcxx().contains("-")){
				String[] jcxxCellNameArray = bean.getJcxx().split("-");
				if(jcxxCellNameArray[0] != null && jczs_num>0 && Integer.parseInt(jcxxCellNameArray[0]) >=jczs_jc && Integer.parseInt(jcxxCellNameArray[0]) <jczs_jc+jczs_num ){
					jcxxCellName = "早上"+(Integer.parseInt(jcxxCellNameArray[0])-jczs_jc+1);
				}else if(jcxxCellNameArray[0] != null && jczw_num>0 && Integer.parseInt(jcxxCellNameArray[0]) >=jczw_jc && Integer.parseInt(jcxxCellNameArray[0]) <jczw_jc+jczw_num){
					jcxxCellName = "中午"+(Integer.parseInt(jcxxCellNameArray[0])-jczw_jc+1);
				}else if(jcxxCellNameArray[0] != null && jcbw_num>0 && Integer.parseInt(jcxxCellNameArray[0]) >=jcbw_jc && Integer.parseInt(jcxxCellNameArray[0]) <jcbw_jc+jcbw_num){
					jcxxCellName = "傍晚"+(Integer.parseInt(jcxxCellNameArray[0])-jcbw_jc+1);
				}else if(jcxxCellNameArray[0] != null && jcws_num>0 && Integer.parseInt(jcxxCellNameArray[0]) >=jcws_jc && Integer.parseInt(jcxxCellNameArray[0]) <jcws_jc+jcws_num){
					jcxxCellName = "晚上"+(Integer.parseInt(jcxxCellNameArray[0])-jcws_jc+1);
				}else{
					jcxxCellName = jcxxCellNameArray[0];
				}

				if(jcxxCellNameArray[1] != null && Integer.parseInt(jcxxCellNameArray[1]) >=jczs_jc && Integer.parseInt(jcxxCellNameArray[1]) <jczs_jc+jczs_num){
					jcxxCellName += "-"+("早上"+(Integer.parseInt(jcxxCellNameArray[1])-jczs_jc+1));
				}else if(jcxxCellNameArray[1] != null && Integer.parseInt(jcxxCellNameArray[1]) >=jczw_jc && Integer.parseInt(jcxxCellNameArray[1]) <jczw_jc+jczw_num){
					jcxxCellName += "-"+("中午"+(Integer.parseInt(jcxxCellNameArray[1])-jczw_jc+1));
				}else if(jcxxCellNameArray[1] != null && Integer.parseInt(jcxxCellNameArray[1]) >=jcbw_jc && Integer.parseInt(jcxxCellNameArray[1]) <jcbw_jc+jcbw_num){
					jcxxCellName += "-"+("傍晚"+(Integer.parseInt(jcxxCellNameArray[1])-jcbw_jc+1));
				}else if(jcxxCellNameArray[1] != null && Integer.parseInt(jcxxCellNameArray[1]) >=jcws_jc && Integer.parseInt(jcxxCellNameArray[1]) <jcws_jc+jcws_num){
					jcxxCellName += "-"+("晚上"+(Integer.parseInt(jcxxCellNameArray[1])-jcws_jc+1));
				}else if(jcxxCellNameArray[1] != null){
					jcxxCellName += "-"+(jcxxCellNameArray[1]);
				}
			}else{
				if(Integer.parseInt(bean.getJcxx())>=jczs_jc && Integer.parseInt(bean.getJcxx()) < jczs_jc+jczs_num){
					jcxxCellName = "早上"+(Integer.parseInt(bean.getJcxx())-jczs_jc+1);
				}else if(Integer.parseInt(bean.getJcxx())>=jczw_jc && Integer.parseInt(bean.getJcxx()) < jczw_jc+jczw_num){
					jcxxCellName = "中午"+(Integer.parseInt(bean.getJcxx())-jczw_jc+1);
				}else if(Integer.parseInt(bean.getJcxx())>=jcbw_jc && Integer.parseInt(bean.getJcxx()) < jcbw_jc+jcbw_num){
					jcxxCellName = "傍晚"+(Integer.parseInt(bean.getJcxx())-jcbw_jc+1);
				}else if(Integer.parseInt(bean.getJcxx())>=jcws_jc && Integer.parseInt(bean.getJcxx()) < jcws_jc+jcws_num){
					jcxxCellName = "晚上"+(Integer.parseInt(bean.getJcxx()) - jcws_jc+1);
				}else{
					jcxxCellName = bean.getJcxx();
				}
				// Doubles a single-period label into a range, as in the other overload: "6"
				// labelled 中午2 becomes 中午2-中午2.
				jcxxCellName += "-"+jcxxCellName;
			}
			return jcxxCellName ;
		}
	}
	/**
	 * Stores the given text as is, with no derivation from jcxx.
	 */
	public void setJcxxMs(String jcxxMs) {
		this.jcxxMs = jcxxMs;
	}

	/**
	 * Derives the label from this bean's current jcxx, so call it after setJcxx. A later setJcxx
	 * does not refresh jcxxMs.
	 */
	public void setJcxxMs(KeBiaoDetailBean cb){
		jcxxMs= getJcxxXs(cb,this);
	}

	/**
	 * JSON-configured counterpart; like the overload above, it reads jcxx at call time, so set
	 * jcxx first.
	 */
	public void setJcxxMs(JSONObject cb){
		jcxxMs= getJcxxXs(cb,this);
	}

	/**
	 * Leaves every field at its declared initializer: empty strings, except zc and jcxxMs, which
	 * are null, and courseBeanArray, which is null.
	 */
	public CourseBean(){

	}

	/**
	 * Creates the list on first use, then appends. Duplicates and null entries are accepted, and
	 * the list has no getter on this class.
	 */
	public void addCourseBean(CourseBean cb){
		if(courseBeanArray == null){
			courseBeanArray = new ArrayList<CourseBean>();
		}
		courseBeanArray.add(cb);
	}

	public String getAttendeePW() {
		return attendeePW;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public String getBz() {
		return bz;
	}

	public String getBzZcxx() {
		return bzzcxx;
	}

	public String getBzlx() {
		return bzlx;
	}

	public String getColor() {
		return color;
	}

	public String getDay() {
		return day;
	}

	public String getDm() {
		return dm;
	}

	public String getDsz() {
		return dsz;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getFirstday() {
		return firstday;
	}

	public String getFqqd() {
		return fqqd;
	}

	public String getGridType() {
		return gridType;
	}

	public String getIskc() {
		return iskc;
	}

	public String getJcdm() {
		return jcdm;
	}

	/**
	 * Returns the raw period string that compareTo and the label methods parse; getJcxxMs holds
	 * the derived label.
	 */
	public String getJcxx() {
		return jcxx;
	}

	public String getJcxxMs() {
		return jcxxMs;
	}

	public String getJcxxnew() {
		return jcxxnew;
	}

	public String getJsdm() {
		return jsdm;
	}

	public String getJssj() {
		return jssj;
	}

	public String getKcdm() {
		return kcdm;
	}

	public String getKcmc() {
		return kcmc;
	}

	public String getKcyhdm() {
		return kcyhdm;
	}

	public String getLiveType() {
		return liveType;
	}

	public String getLiveUrl() {
		return liveUrl;
	}

	public String getMaxjc() {
		return maxjc;
	}

	public String getMeetingID() {
		return meetingID;
	}

	public String getModeratorPW() {
		return moderatorPW;
	}

	public String getQssj() {
		return qssj;
	}

	public String getRkjs() {
		return rkjs;
	}

	public String getRq() {
		return rq;
	}

	public String getRs() {
		return rs;
	}

	public String getSftk() {
		return sftk;
	}

	public String getSkbh() {
		return skbh;
	}

	public String getSkbj() {
		return skbj;
	}

	public String getSkbjmc() {
		return skbjmc;
	}

	public String getSkdd() {
		return skdd;
	}

	public String getSkzs() {
		return skzs;
	}

	public String getSource() {
		return source;
	}

	public String getToplevel() {
		return toplevel;
	}

	public String getTxxx() {
		return txxx;
	}

	public String getWeekday() {
		return weekday;
	}

	public String getXf() {
		return xf;
	}

	public String getXn() {
		return xn;
	}

	public String getXq() {
		return xq;
	}

	public String getXqdm() {
		return xqdm;
	}

	public String getZc() {
		return zc;
	}

	public String getZhejiao() {
		return zhejiao;
	}

	public void setAttendeePW(String attendeePW) {
		this.attendeePW = attendeePW;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public void setBzZcxx(String bzZcxx) {
		this.bzzcxx = bzZcxx;
	}

	public void setBzlx(String bzlx) {
		this.bzlx = bzlx;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public void setDm(String dm) {
		this.dm = dm;
	}

	public void setDsz(String dsz) {
		this.dsz = dsz;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setFirstday(String firstday) {
		this.firstday = firstday;
	}

	public void setFqqd(String fqqd) {
		this.fqqd = fqqd;
	}

	public void setGridType(String gridType) {
		this.gridType = gridType;
	}

	public void setIskc(String iskc) {
		this.iskc = iskc;
	}

	public void setJcdm(String jcdm) {
		this.jcdm = jcdm;
	}

	/**
	 * Changing jcxx changes this bean's sort position. A label already stored in jcxxMs is not
	 * recomputed.
	 */
	public void setJcxx(String jcxx) {
		this.jcxx = jcxx;
	}

	public void setJcxxnew(String jcxxnew) {
		this.jcxxnew = jcxxnew;
	}

	public void setJsdm(String jsdm) {
		this.jsdm = jsdm;
	}

	public void setJssj(String jssj) {
		this.jssj = jssj;
	}

	public void setKcdm(String kcdm) {
		this.kcdm = kcdm;
	}

	public void setKcmc(String kcmc) {
		this.kcmc = kcmc;
	}

	public void setKcyhdm(String kcyhdm) {
		this.kcyhdm = kcyhdm;
	}

	public void setLiveType(String liveType) {
		this.liveType = liveType;
	}

	public void setLiveUrl(String liveUrl) {
		this.liveUrl = liveUrl;
	}

	public void setMaxjc(String maxjc) {
		this.maxjc = maxjc;
	}

	public void setMeetingID(String meetingID) {
		this.meetingID = meetingID;
	}

	public void setModeratorPW(String moderatorPW) {
		this.moderatorPW = moderatorPW;
	}

	public void setQssj(String qssj) {
		this.qssj = qssj;
	}

	public void setRkjs(String rkjs) {
		this.rkjs = rkjs;
	}

	public void setRq(String rq) {
		this.rq = rq;
	}

	public void setRs(String rs) {
		this.rs = rs;
	}

	public void setSftk(String sftk) {
		this.sftk = sftk;
	}

	public void setSkbh(String skbh) {
		this.skbh = skbh;
	}

	public void setSkbj(String skbj) {
		this.skbj = skbj;
	}

	public void setSkbjmc(String skbjmc) {
		this.skbjmc = skbjmc;
	}

	public void setSkdd(String skdd) {
		this.skdd = skdd;
	}

	public void setSkzs(String skzs) {
		this.skzs = skzs;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setToplevel(String toplevel) {
		this.toplevel = toplevel;
	}

	public void setTxxx(String txxx) {
		this.txxx = txxx;
	}

	public void setWeekday(String weekday) {
		this.weekday = weekday;
	}

	public void setXf(String xf) {
		this.xf = xf;
	}

	public void setXn(String xn) {
		this.xn = xn;
	}

	public void setXq(String xq) {
		this.xq = xq;
	}

	public void setXqdm(String xqdm) {
		this.xqdm = xqdm;
	}

	public void setZc(String zc) {
		this.zc = zc;
	}

	public void setZhejiao(String zhejiao) {
		this.zhejiao = zhejiao;
	}

	/**
	 * Prints courseBeanArray (each child through its own toString) and most fields. jcxxMs, bzlx,
	 * bz, sftk and gridType are not included.
	 */
	@Override
	public String toString() {
		return "CourseBean{" +
				"courseBeanArray=" + courseBeanArray +
				", zc='" + zc + '\'' +
				", jcxx='" + jcxx + '\'' +
				", jcxxnew='" + jcxxnew + '\'' +
				", kcmc='" + kcmc + '\'' +
				", skdd='" + skdd + '\'' +
				", rkjs='" + rkjs + '\'' +
				", xq='" + xq + '\'' +
				", jcdm='" + jcdm + '\'' +
				", skzs='" + skzs + '\'' +
				", skbj='" + skbj + '\'' +
				", skbh='" + skbh + '\'' +
				", dsz='" + dsz + '\'' +
				", jsdm='" + jsdm + '\'' +
				", dm='" + dm + '\'' +
				", firstday='" + firstday + '\'' +
				", weekday='" + weekday + '\'' +
				", xn='" + xn + '\'' +
				", xqdm='" + xqdm + '\'' +
				", qssj='" + qssj + '\'' +
				", jssj='" + jssj + '\'' +
				", maxjc='" + maxjc + '\'' +
				", source='" + source + '\'' +
				", skbjmc='" + skbjmc + '\'' +
				", xf='" + xf + '\'' +
				", rs='" + rs + '\'' +
				", iskc='" + iskc + '\'' +
				", day='" + day + '\'' +
				", toplevel='" + toplevel + '\'' +
				", zhejiao='" + zhejiao + '\'' +
				", color='" + color + '\'' +
				", bzzcxx='" + bzzcxx + '\'' +
				", txxx='" + txxx + '\'' +
				", fqqd='" + fqqd + '\'' +
				", kcdm='" + kcdm + '\'' +
				", kcyhdm='" + kcyhdm + '\'' +
				", rq='" + rq + '\'' +
				", beginTime='" + beginTime + '\'' +
				", endTime='" + endTime + '\'' +
				", liveUrl='" + liveUrl + '\'' +
				", liveType='" + liveType + '\'' +
				", meetingID='" + meetingID + '\'' +
				", attendeePW='" + attendeePW + '\'' +
				", moderatorPW='" + moderatorPW + '\'' +
				'}';
	}
}
