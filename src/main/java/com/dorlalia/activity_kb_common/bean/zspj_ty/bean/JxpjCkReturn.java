/*
 * Top level of the view-result data: a list of PjjgBean results, each holding PjnrBean groups of
 * EjzbBean lines, plus a talk message string.
 */
package com.dorlalia.activity_kb_common.bean.zspj_ty.bean;

import java.util.List;

/**
 * 教学评价查看结果json数据
 */
public class JxpjCkReturn {

    private List<PjjgBean> pjjg;//评教结果集合
    private String talk;//提示信息

    public List<PjjgBean> getPjjg() {
        return pjjg;
    }

    public String getTalk() {
        return talk;
    }

    public void setPjjg(List<PjjgBean> pjjg) {
        this.pjjg = pjjg;
    }

    public void setTalk(String talk) {
        this.talk = talk;
    }
}
