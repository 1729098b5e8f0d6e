package com.dorlalia.activity_kb_common.bean;

/**
 * Every field is public static, so there is one shared set of values for the whole process, not
 * one per object. Each starts null, and a later write replaces it for every reader.
 */
public class TiaoKeInfoBean {
	public static String linshi;
	public static String tiaoke;// 调课
	public static String banji;// 班级
	public static String kecheng;// 课程
	public static String tiaokeqianjieci;// 调前节次
	public static String tiaokehoujieci;// 调后节次
	public static String tiaokeqianzhouci;// 调前周次
	public static String tiaokehouzhouci;// 调后周次
	public static String tiaokeqianjiaoshi;// 调前教室
	public static String tiaokehoujiaoshi;// 调后教室
	public static String tingke;// 停课信息
	public static String yuanxinqi;// 原星期
	public static String tiaokeqianjiecixx;// 调前节次信息
	public static String xnxueqi;// 学年学期
	public static String tiaokeyuanyin;// 调课原因
	public static String tiaokeqiandidian;// 调前地点
	public static String tiaokehoudidian;// 调后地点
	public static String tiaokeqianjiaoshidm;
	public static String tiaokeqianjsdm;
	public static String tiaokeqiandidiandm;// 调前地点代码
}
