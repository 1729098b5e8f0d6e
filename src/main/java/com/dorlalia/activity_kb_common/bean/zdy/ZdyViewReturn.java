/*
 * Holds one form result: a ywxzobj object, the strings multisep, flag and msg, and a dataset list
 * with one ZdyViewBean per field. Plain getters and setters store and return each value as given,
 * with no checks or conversion.
 */
package com.dorlalia.activity_kb_common.bean.zdy;

import java.util.List;

//返回值
public class ZdyViewReturn {

    /**
     * ywxzobj : {"shtype":"2","spfs":"entry","spzdbj":"0","nodeid":"c39af93fe5054af59f41cbc35c3b8900","placeno":"0","procid":"111111","wzsh":"0","lastlevel":"0","showsh":"0","formid":"ffe27dca01c80a19ff5ee7471e1f7b1d"}
     * dataset : [{"field_ywid":"4f6330ad70914defbb05912e3ddfa55b","field_lable":"语文成绩","field_ctr":"B3","field_gl":"3","field_u":"分","field_l":"6","field_value":"103","field_need":"1","tabledisplay":[],"field_format":"","field_v_style":"#111","filearray":[],"field_grid":"#111","hidekey":[],"field_editflag":"0"},{"field_ywid":"2d7be0cee69d4752bab89f801c83d272","field_lable":"数学成绩","field_ctr":"B3","field_gl":"3","field_u":"分","field_l":"9","field_value":".10","field_need":"1","tabledisplay":[],"field_format":"","field_v_style":"#111","filearray":[],"field_grid":"#111","hidekey":[],"field_editflag":"0"},{"field_ywid":"4846d2673e4a4a3facc52ee76bbbcd30","field_lable":"身高","field_ctr":"B3","field_gl":"3","field_u":"厘米","field_l":"5","field_value":".1","field_need":"1","tabledisplay":[],"field_format":"","field_v_style":"#111","filearray":[],"field_grid":"#111","hidekey":[],"field_editflag":"0"},{"field_ywid":"38d0e3ce3a284ec481bfad9132cbb8ed","field_lable":"体重","field_ctr":"B3","field_gl":"3","field_u":"公斤","field_l":"4","field_value":".1","field_need":"1","tabledisplay":[],"field_format":"","field_v_style":"#111","filearray":[],"field_grid":"#111","hidekey":[],"field_editflag":"0"},{"field_gl_fby":"克","field_ywid":"ebbf63a80ecb4f9187da0691c39f4f0a","field_lable":"氧含量","field_ctr":"B9","field_gl":"3","field_u":"克","field_l":"10","field_value":"13.15","field_need":"1","tabledisplay":[],"field_format":"","field_v_style":"#111","filearray":[],"field_grid":"#111","hidekey":[],"field_editflag":"0"},{"field_ywid":"7e871b31b82645a2a8fafdc94b4572a5","field_lable":"爱好","field_ctr":"A","field_gl":"3","field_u":"","field_l":"8","field_need":"0","tabledisplay":[],"field_format":"","field_v_style":"#111","filearray":[],"field_grid":"#111","hidekey":[],"field_editflag":"0"}]
     * multisep :
     * flag : true
     * msg :
     */

    private ZdyYwxzBean ywxzobj;
    private String multisep;
    /**
     * Kept as text; the sample shows "true", so callers compare strings rather than read a
     * boolean.
     */
    private String flag;
    private String msg;
    /**
     * Each element is a full ZdyViewBean with its own value and listener; the list is null until
     * set.
     */
    private List<ZdyViewBean> dataset;

    public ZdyYwxzBean getYwxzobj() {
        return ywxzobj;
    }

    public void setYwxzobj(ZdyYwxzBean ywxzobj) {
        this.ywxzobj = ywxzobj;
    }

    public String getMultisep() {
        return multisep;
    }

    public void setMultisep(String multisep) {
        this.multisep = multisep;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, so changes made through it change this result.
     */
    public List<ZdyViewBean> getDataset() {
        return dataset;
    }

    public void setDataset(List<ZdyViewBean> dataset) {
        this.dataset = dataset;
    }


}
