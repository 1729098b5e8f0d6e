/*
 * Carries the eight text values named in the field comments, all set together by the single
 * constructor and each replaceable through its setter. Counts and score are kept as Strings, so
 * callers must parse them before doing arithmetic or numeric comparison.
 */
package com.dorlalia.activity_kb_common.bean;

public class PscjKhzyBean
{
	private String rq;// 日期
	private String jc;// 节次
	private String kcmc;// 课程名称
	private String zc;// 周次
	private String xq;// 星期
	/**
	 * Compared as text, "10" sorts before "7", so tmgs and num must be parsed before they are
	 * compared or combined.
	 */
	private String tmgs;// 题目个数
	private String num;// num个已完成
	private String star;// 得分

	public PscjKhzyBean(String rq, String jc, String kcmc, String zc, String xq, String tmgs, String num, String star)
	{
		super();
		this.rq = rq;
		this.jc = jc;
		this.kcmc = kcmc;
		this.zc = zc;
		this.xq = xq;
		this.tmgs = tmgs;
		this.num = num;
		this.star = star;
	}

	public String getJc()
	{
		return jc;
	}

	public String getKcmc()
	{
		return kcmc;
	}

	public String getNum()
	{
		return num;
	}

	public String getRq()
	{
		return rq;
	}

	public String getStar()
	{
		return star;
	}

	public String getTmgs()
	{
		return tmgs;
	}

	public String getXq()
	{
		return xq;
	}

	public String getZc()
	{
		return zc;
	}

	public void setJc(String jc)
	{
		this.jc = jc;
	}

	public void setKcmc(String kcmc)
	{
		this.kcmc = kcmc;
	}

	public void setNum(String num)
	{
		this.num = num;
	}

	public void setRq(String rq)
	{
		this.rq = rq;
	}

	public void setStar(String star)
	{
		this.star = star;
	}

	public void setTmgs(String tmgs)
	{
		this.tmgs = tmgs;
	}

	public void setXq(String xq)
	{
		this.xq = xq;
	}

	public void setZc(String zc)
	{
		this.zc = zc;
	}

}
