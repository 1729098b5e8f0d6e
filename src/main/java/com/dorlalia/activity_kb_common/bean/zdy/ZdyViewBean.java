/*
 * Holds one configurable form field as a mutable bean: many text settings, a value, attached
 * files, option lists and nested structures. Most settings have two backing slots, a long-named
 * field and a short f_ field. Each getter reads the short slot when it is non-null and the long
 * one otherwise, and each setter writes to the slot the getter would read. The value and several
 * Object-typed settings may hold any object and are turned into JSON text with Gson when read.
 * Changes to the value or to isNone call the attached ZdyViewListener's onSelected with this bean,
 * and setAll copies another bean's stored state in.
 */
package com.dorlalia.activity_kb_common.bean.zdy;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.bean.dyn.bean.XqBean;

import com.dorlalia.activity_kb_common.ui.activity.zdyView.listener.ZdyViewListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZdyViewBean{
    /**
     * Most String fields start as "" rather than null, so their getters return "" until set. The
     * fields without an initializer (field_zjc_new, field_lst_json, xqerzph, xqerzplx and the f_
     * slots) start as null.
     */
    private String fileurl = "";
    private String filename = "";
    //新增修改图标id
    private String itemid ="";
    //新增修改 表头展示
    private String itemdisplay="";
    //新增修改减掉是否可以展示 头部信息和底部按钮
    private boolean layoutDismiss=false;
    //字段的编辑样式
    private String field_ctr="";
    private String field_lable="";
    private String field_value_mc="";
    private String field_v_style="";
    private String field_gl="";
    private String field_gl_fby="";
    private String field_format="";
    private String field_l="";
    private String field_u="";
    private String field_ywid="";
    private String field_need="";
    private String field_editflag="";
    /**
     * The two parts feed the value: once both are non-blank, either setter stores them joined by
     * "~".
     */
    private String field_valueSjxz1="";
    private String field_valueSjxz2="";
    private String field_v_color="";
    /**
     * setYlJson stores "" in place of the text "{}", so an empty JSON object reads back as an
     * empty string.
     */
    private String YlJson = "";
    /**
     * Starts at "1", so a first setIsNone("1") matches the current value and fires nothing.
     */
    private String isNone = "1";
    private String style="";
    private Field_echart field_echart;
    /**
     * Starts as an empty list, so getField_list returns a list and not null until a setter
     * replaces it.
     */
    private List<LxxxDate> field_list=new ArrayList<>();
    private String field_zjc_new;
    private String field_lst_json;
    private List<KpFieldOptionsBean> field_options;
    private XqBean shAreaDict;
    private String xqerzph;
    private String xqerzplx;
    //指定view接受自己的callback
    private ZdyViewListener mCallBackString;
    public void setCallBackString(ZdyViewListener callBackString) {
        mCallBackString = callBackString;}
    public ZdyViewListener getCallBackString() {
        return mCallBackString;
    }

    /**
     * Reads f_zjc when it is non-null and falls back to field_zjc only when it is null.
     */
    public FieldZjcBean getField_zjc() {
        if (this.f_zjc != null) {
            return f_zjc;
        }
        return field_zjc;
    }

    /**
     * Writes into the slot the getter reads. Setting null while f_zjc is active clears f_zjc, so
     * the next read returns the older field_zjc.
     */
    public void setField_zjc(FieldZjcBean field_zjc) {
        if (this.f_zjc!=null){
            this.f_zjc=field_zjc;
        }else {
            this.field_zjc=field_zjc;
        }
    }

    public Field_echart getField_echart() {
        return field_echart;
    }

    public void setField_echart(Field_echart field_echart) {
        this.field_echart = field_echart;
    }

    public String getField_lst_json() {
        return field_lst_json;
    }

    public void setField_lst_json(String field_lst_json) {
        this.field_lst_json = field_lst_json;
    }

    private List<ZdyFile> filearray;
    /**
     * Held as Object so it may be a String or any other value; getField_grid turns non-strings
     * into JSON text.
     */
    private Object field_grid;
    private Object hidekey;

    /**
     * key takes the place of hidekey whenever key is non-null; the value is returned as stored,
     * with no JSON conversion.
     */
    public Object getHidekey() {
        if (this.key != null) {
            return key;
        }
        return hidekey;
    }

    public void setHidekey(Object hidekey) {
        if (this.key!=null){
            this.key=hidekey;
        }else {
            this.hidekey=hidekey;
        }

    }

    private List<Object> tabledisplay;
    private FieldZjcBean field_zjc;
    /**
     * Serializable nested holder for two lists and a maxjc string; no checks are made on the
     * values.
     */
    public static class FieldZjcBean implements Serializable{
        private List<String> disablejc;
        private List<JcinfoBean> jcinfo;
        private String maxjc;

        public List<String> getDisablejc() {
            return disablejc;
        }

        public void setDisablejc(List<String> disablejc) {
            this.disablejc = disablejc;
        }

        public List<JcinfoBean> getJcinfo() {
            return jcinfo;
        }

        public void setJcinfo(List<JcinfoBean> jcinfo) {
            this.jcinfo = jcinfo;
        }

        public String getMaxjc() {
            return maxjc;
        }

        public void setMaxjc(String maxjc) {
            this.maxjc = maxjc;
        }

        /**
         * Serializable pair of strings stored as given.
         */
        public static class JcinfoBean implements Serializable{

            public String getDj() {
                return dj;
            }

            public void setDj(String dj) {
                this.dj = dj;
            }

            public String getJcxl() {
                return jcxl;
            }

            public void setJcxl(String jcxl) {
                this.jcxl = jcxl;
            }

            private String dj;
            private String jcxl;

        }

    }
    /**
     * Builds a new list on every call, so edits to the result do not reach the stored list.
     * Strings pass through, and other elements are written as JSON by Gson, e.g. a nested list
     * ["x","y"] becomes the text ["x","y"]. tabledisplay must have been set, because a null list
     * fails at size().
     */
    public List<String> getTabledisplay() {
        List<String> items = new ArrayList<>();
        for(int i=0; i<tabledisplay.size(); i++){
            Object t = tabledisplay.get(i);
            if(t instanceof String){
                items.add((String)t);
            }else{
                items.add(new Gson().toJson(t));
            }
        }
        return items;
    }

    /**
     * Stores the caller's list itself; later changes to that list show up in getTabledisplay.
     */
    public void setTabledisplay(List<Object> table) {

        this.tabledisplay = table;
    }

    /**
     * Both inner branches return field_editflag, so the result is f_e when non-null, else
     * field_editflag, which may be empty or null.
     */
    public String getField_editflag() {
        if (f_e!=null){
            return f_e;
        }else {
            if (field_editflag != null && !field_editflag.isEmpty()) {
                return field_editflag;
            } else {
                return field_editflag;
            }
        }
    }

    /**
     * Writes into f_e only when it is already non-null; otherwise the long slot changes and f_e
     * stays null.
     */
    public void setField_editflag(String field_editflag) {
        if (this.f_e!=null){
            this.f_e=field_editflag;
        }else {
            this.field_editflag = field_editflag;
        }
    }

    /**
     * Result is f_n when non-null, else field_need as stored, including empty or null.
     */
    public String getField_need() {
        if (this.f_n != null) {
            return f_n;
        }
        if (field_need != null && !field_need.isEmpty()) {
            return field_need;
        } else {
            return field_need;
        }
    }

    public void setField_need(String field_need) {
        if (this.f_n != null) {
            this.f_n = field_need;
        } else {
            this.field_need = field_need;
        }
    }

    /**
     * Result is f_id when non-null, else field_ywid as stored.
     */
    public String getField_ywid() {
        if (this.f_id!=null){
            return f_id;
        }else {
            if (field_ywid != null && !field_ywid.isEmpty()) {
                return field_ywid;
            } else {
                return field_ywid;
            }
        }
    }

    public void setField_ywid(String field_ywid) {
        if (this.f_id!=null){
            this.f_id=field_ywid;
        }else {
            this.field_ywid = field_ywid;
        }

    }

    /**
     * Result is f_u when non-null, else field_u as stored.
     */
    public String getField_u() {
        if (this.f_u!=null){
            return f_u;
        }else {
            if (field_u != null && !field_u.isEmpty()) {
                return field_u;
            } else {
                return field_u;
            }
        }
    }

    public void setField_u(String field_u) {
        if (this.f_u!=null){
            this.f_u=field_u;
        }else {
            this.field_u = field_u;
        }
    }

    /**
     * Result is f_l when non-null, else field_l as stored.
     */
    public String getField_l() {
        if (this.f_l!=null){
            return f_l;
        }else {
            if (field_l != null && !field_l.isEmpty()) {
                return field_l;
            } else {
                return field_l;
            }
        }
    }

    public void setField_l(String field_l) {
        if (this.f_l!=null){
            this.f_l=field_l;
        }else {
            this.field_l = field_l;
        }

    }

    /**
     * Result is f_f when non-null, else field_format as stored.
     */
    public String getField_format() {
        if (this.f_f!=null){
            return f_f;
        }else {
            if (field_format != null && !field_format.isEmpty()) {
                return field_format;
            } else {
                return field_format;
            }
        }
    }

    public void setField_format(String field_format) {
        if (this.f_f!=null){
            this.f_f=field_format;
        }else {
            this.field_format = field_format;
        }
    }

    /**
     * field_ywid : 4f6330ad70914defbb05912e3ddfa55b
     * field_lable : 语文成绩
     * field_ctr : B3
     * field_gl : 3
     * field_u : 分
     * field_l : 6
     * field_value : 103
     * field_need : 1
     * tabledisplay : []
     * field_format :
     * field_v_style : #111
     * filearray : []
     * field_grid : #111
     * hidekey : []
     * field_editflag : 0
     */

    public String getField_value() {
        // f_v wins over field_value whenever it is non-null. A String is returned unchanged, and
        // anything else goes through Gson, e.g. a list ["a"] reads as the text ["a"]. When both
        // slots are null, Gson writes null as the four-letter text null, not as an empty string.
        String value;
        if (this.f_v != null) {
            if(f_v instanceof String){
                value = (String)f_v;
            }else{
                value = new Gson().toJson(f_v);
            }
        }else{
            if(field_value instanceof String){
                value = (String)field_value;
            }else{
                value = new Gson().toJson(field_value);
            }
        }
        return value;
    }

    /**
     * With a String argument the new value is compared with the current one in the active slot:
     * "3" over "3" does nothing, while "4" over "3" stores it and calls onSelected. A non-String
     * current value is always replaced with a call.
     */
    public void setField_value(Object field_value) {
        if (field_value instanceof String && this.f_v != null) {
            if (f_v instanceof String) {
                if (field_value != null && !field_value.equals(f_v)) {
                    this.f_v = field_value;
                    if (mCallBackString != null) {
                        mCallBackString.onSelected(this);
                    }
                }
            } else {
                this.f_v = field_value;
                if (mCallBackString != null) {
                    mCallBackString.onSelected(this);
                }
            }
        } else if (field_value instanceof String && this.f_v == null) {
            if (this.field_value instanceof String) {
                if (field_value != null && !field_value.equals(this.field_value)) {
                    this.field_value = field_value;
                    if (mCallBackString != null) {
                        mCallBackString.onSelected(this);
                    }
                }
            } else {
                this.field_value = field_value;
                if (mCallBackString != null) {
                    mCallBackString.onSelected(this);
                }
            }
        } else {
            // Non-String arguments, null included, are stored without comparison, and the listener
            // is called every time.
            if (this.f_v != null) {
                this.f_v = field_value;
            } else {
                this.field_value = field_value;
            }
            // The value is stored before the callback, so a listener reading getField_value sees
            // the new value.
            if (mCallBackString != null) {
                mCallBackString.onSelected(this);
            }
        }
    }

    /**
     * Result is f_gl when non-null, else field_gl as stored.
     */
    public String getField_gl() {
        if (this.f_gl!=null){
            return f_gl;
        }else {
            if (field_gl != null && !field_gl.isEmpty()) {
                return field_gl;
            } else {
                return field_gl;
            }
        }
    }

    public void setField_gl(String field_gl) {
        if (this.f_gl!=null){
            this.f_gl=field_gl;
        }else {
            this.field_gl = field_gl;
        }


    }

    /**
     * Result is f_gl_f when non-null, else field_gl_fby as stored.
     */
    public String getField_gl_fby() {
        if (this.f_gl_f!=null){
            return f_gl_f;
        }else {
            if (field_gl_fby != null && !field_gl_fby.isEmpty()) {
                return field_gl_fby;
            } else {
                return field_gl_fby;
            }
        }
    }

    public void setField_gl_fby(String field_gl_fby) {
        if (this.f_gl_f!=null){
            this.f_gl_f=field_gl_fby;
        }else {
            this.field_gl_fby = field_gl_fby;
        }

    }

    /**
     * Reading normalizes "B11" to "B1" and writes the change back into the slot it read, so this
     * getter can change state. An empty or null field_ctr is returned unchanged.
     */
    public String getField_ctr() {
        if (this.f_ctr == null) {
            if (field_ctr != null && !field_ctr.isEmpty()) {
                if (field_ctr.equals("B11")) {
                    field_ctr = "B1";
                }
                return field_ctr;
            } else {
                return field_ctr;
            }
        } else {
            if (this.f_ctr.equals("B11")) {
                this.f_ctr = "B1";
            }
            return f_ctr;
        }

    }

    /**
     * The argument must be non-null, because equals is called on it. "B11" is stored as "B1" in
     * whichever slot is active.
     */
    public void setField_ctr(String field_ctr) {
        if (field_ctr.equals("B11")) {
            field_ctr = "B1";
        }
        if (this.f_ctr != null) {
            this.f_ctr = field_ctr;
        } else {
            this.field_ctr = field_ctr;
        }

    }

    /**
     * Result is f_lb when non-null, else field_lable as stored.
     */
    public String getField_lable() {
        if (this.f_lb != null) {
            return f_lb;
        } else {
            if (field_lable != null && !field_lable.isEmpty()) {
                return field_lable;
            } else {
                return field_lable;
            }
        }
    }

    public void setField_lable(String field_lable) {
        if (this.f_lb != null) {
            this.f_lb = field_lable;
        } else {
            this.field_lable = field_lable;
        }
    }

    /**
     * Result is f_v_style when non-null, else field_v_style as stored.
     */
    public String getField_v_style() {
        if (this.f_v_style != null) {
            return f_v_style;
        } else {
            if (field_v_style != null && !field_v_style.isEmpty()) {
                return field_v_style;
            } else {
                return field_v_style;
            }
        }
    }

    public void setField_v_style(String field_v_style) {
        if (this.f_v_style != null) {
            this.f_v_style = field_v_style;
        } else {
            this.field_v_style = field_v_style;
        }
    }

    /**
     * Same conversion as getField_value, except that when both slots are null this returns ""
     * rather than Gson's null text.
     */
    public String getField_grid() {
        if (this.f_g != null) {
            String grid;
            if (f_g instanceof String) {
                grid = (String) f_g;
            } else {
                grid = new Gson().toJson(f_g);
            }
            return grid;
        }

        if (this.field_grid != null) {
            String grid;
            if (field_grid instanceof String) {
                grid = (String) field_grid;
            } else {
                grid = new Gson().toJson(field_grid);
            }
            return grid;
        } else {
            return "";
        }
    }

    public void setField_grid(Object field_grid) {
        if (this.f_g != null) {
            this.f_g = field_grid;
        } else {
            this.field_grid = field_grid;
        }
    }

    /**
     * Copies fields directly, so no listener fires and the B11 and join rules are skipped. Lists
     * and objects are shared, not cloned. The f_ slots are copied too, so this bean then reads
     * from the same slots as the source. Not copied: the listener, isNone, YlJson, layoutDismiss,
     * itemid, itemdisplay, fileurl, filename, field_value_mc, field_list and field_lst_json.
     */
    public void setAll(ZdyViewBean zdyViewBean) {
        this.field_v_style = zdyViewBean.field_v_style;
        this.field_gl = zdyViewBean.field_gl;
        this.field_gl_fby = zdyViewBean.field_gl_fby;
        this.field_l = zdyViewBean.field_l;
        this.field_u = zdyViewBean.field_u;
        this.field_ctr = zdyViewBean.field_ctr;
        this.field_value = zdyViewBean.field_value;
        this.field_valueSjxz1 = zdyViewBean.field_valueSjxz1;
        this.field_valueSjxz2 = zdyViewBean.field_valueSjxz2;
        this.field_v_color = zdyViewBean.field_v_color;
        this.field_lable = zdyViewBean.field_lable;
        this.field_ywid = zdyViewBean.field_ywid;
        this.field_need = zdyViewBean.field_need;
        this.field_editflag = zdyViewBean.field_editflag;
        this.style = zdyViewBean.style;
        this.field_format = zdyViewBean.field_format;
        this.field_echart = zdyViewBean.field_echart;
        this.tabledisplay = zdyViewBean.tabledisplay;
        this.filearray = zdyViewBean.filearray;
        this.field_grid = zdyViewBean.field_grid;
        this.hidekey = zdyViewBean.hidekey;
        this.field_zjc_new = zdyViewBean.field_zjc_new;
        this.xqerzplx = zdyViewBean.xqerzplx;
        this.xqerzph = zdyViewBean.xqerzph;
        this.shAreaDict = zdyViewBean.shAreaDict;
        this.field_zjc = zdyViewBean.field_zjc;
        this.field_options = zdyViewBean.field_options;
        this.f_ctr = zdyViewBean.f_ctr;
        this.f_lb = zdyViewBean.f_lb;
        this.f_v = zdyViewBean.f_v;
        this.f_v_style = zdyViewBean.f_v_style;
        this.f_gl = zdyViewBean.f_gl;
        this.f_gl_f = zdyViewBean.f_gl_f;
        this.f_f = zdyViewBean.f_f;
        this.f_g = zdyViewBean.f_g;
        this.key = zdyViewBean.key;
        this.f_l = zdyViewBean.f_l;
        this.f_u = zdyViewBean.f_u;
        this.f_zjc = zdyViewBean.f_zjc;
        this.f_id = zdyViewBean.f_id;
        this.f_n = zdyViewBean.f_n;
        this.f_e = zdyViewBean.f_e;
    }

    public String getField_valueSjxz1() {
        return field_valueSjxz1;
    }

    /**
     * The argument and the stored second part must be non-null, because both are trimmed. Once
     * both parts are non-blank, the value becomes them joined by "~", e.g. "1 " and " 5" give
     * "1~5". The value is written directly, so the listener is not called. If either part is
     * blank, the value is left as it was.
     */
    public void setField_valueSjxz1(String field_valueSjxz1) {
        this.field_valueSjxz1 = field_valueSjxz1;
        if (field_valueSjxz1.trim().length() > 0 && field_valueSjxz2.trim().length() > 0) {
            // The joined text goes into f_v when that slot is active, otherwise into field_value.
            if (this.f_v != null) {
                this.f_v = new String(field_valueSjxz1.trim() + "~" + field_valueSjxz2.trim());
            } else {
                this.field_value = new String(field_valueSjxz1.trim() + "~" + field_valueSjxz2.trim());
            }

        }
    }

    public String getField_v_color() {
        return field_v_color;
    }

    public void setField_v_color(String field_v_color) {
        this.field_v_color = field_v_color;
    }

    public String getField_valueSjxz2() {
        return this.field_valueSjxz2;
    }

    /**
     * Mirrors setField_valueSjxz1: both the argument and the stored first part must be non-null,
     * and e.g. "a" and " b " store "a~b" without calling the listener.
     */
    public void setField_valueSjxz2(String field_valueSjxz2) {
        this.field_valueSjxz2 = field_valueSjxz2;
        if (field_valueSjxz1.trim().length() > 0 && field_valueSjxz2.trim().length() > 0) {
            if (this.f_v != null) {
                this.f_v = new String(field_valueSjxz1.trim() + "~" + field_valueSjxz2.trim());
            } else {
                this.field_value = new String(field_valueSjxz1.trim() + "~" + field_valueSjxz2.trim());
            }
        }
    }

    public String getField_value_mc() {
        return field_value_mc;
    }

    public void setField_value_mc(String field_value_mc) {
        this.field_value_mc = field_value_mc;
    }

    /**
     * Returns false only when the field is required ("1") and its value is unset or its text is empty. Any other
     * need value, or none at all, allows submit. A non-null f_n is used even when empty; it is
     * then not "1", so the field counts as optional.
     */
    public boolean getAbleTj() {
        if (this.f_n != null) {
            if (!"1".equals(f_n)) {
                return true;
            } else {
                // Both slots are checked for null first, because getField_value would then return
                // the text null, which is not empty and would wrongly pass.
                if ((this.f_v == null && this.field_value == null) || this.getField_value().isEmpty()) {
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            // field_need is consulted only when f_n is null; a null or empty field_need allows
            // submit.
            if (field_need != null && !field_need.isEmpty()) {
                if (!"1".equals(this.field_need)) {
                    return true;
                } else if ((this.f_v == null && this.field_value == null) || this.getField_value().isEmpty()) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        }
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }


    public List<LxxxDate> getField_list() {
        return field_list;
    }

    public void setField_list(List<LxxxDate> field_list) {
        this.field_list = field_list;
    }

    public String getField_zjc_new() {
        return field_zjc_new;
    }

    public void setField_zjc_new(String field_zjc_new) {
        this.field_zjc_new = field_zjc_new;
    }

    public List<KpFieldOptionsBean> getField_options() {
        return field_options;
    }

    public void setField_options(List<KpFieldOptionsBean> field_options) {
        this.field_options = field_options;
    }

    /**
     * Held as Object so it may be a String or a structure; setField_value and getField_value
     * handle both.
     */
    private Object field_value;
    /**
     * Each f_ slot below pairs with a long-named field: f_v with field_value, f_g with field_grid,
     * key with hidekey, f_lb with field_lable, f_gl_f with field_gl_fby, f_id with field_ywid, f_n
     * with field_need, f_e with field_editflag, f_zjc with field_zjc, and the rest by matching
     * suffix. A non-null slot takes over its pair's getter and setter.
     */
    private Object f_v;
    private String f_v_style;
    private String f_gl;
    private String f_gl_f;
    private String f_lb;
    private String f_ctr;
    private String f_f;
    private Object f_g;
    private Object key;
    private String f_l;
    private String f_u;
    private String f_id;
    private String f_n;
    private String f_e;
    private FieldZjcBean f_zjc;

    public XqBean getShAreaDict() {
        return shAreaDict;
    }

    public void setShAreaDict(XqBean shAreaDict) {
        this.shAreaDict = shAreaDict;
    }

    public String getXqerzph() {
        return xqerzph;
    }

    public void setXqerzph(String xqerzph) {
        this.xqerzph = xqerzph;
    }

    public String getXqerzplx() {
        return xqerzplx;
    }

    public void setXqerzplx(String xqerzplx) {
        this.xqerzplx = xqerzplx;
    }

    public String getYlJson() {
        return YlJson;
    }

    /**
     * The argument must be non-null, because equals is called on it.
     */
    public void setYlJson(String ylJson) {
        if (ylJson.equals("{}")) {
            YlJson = "";
        } else {
            YlJson = ylJson;
        }
    }

    public String getIsNone() {
        return isNone;
    }

    /**
     * Null or an unchanged value is ignored. Otherwise the new value is stored first. Next,
     * the listener fires only if the current value (f_v when present, else field_value) has
     * non-blank text. After that, it fires again when the new value is "1". Both can fire in
     * one call, in that order.
     */
    public void setIsNone(String isNone) {
        if (isNone!=null){
            if (!isNone.equals(this.isNone)){
                this.isNone=isNone;
                if (f_v!=null){
                    if (f_v instanceof String){
                        if (f_v!=null && ((String) f_v).trim().length()>0){
                            if (mCallBackString!=null){
                                mCallBackString.onSelected(this);
                            }
                        }
                    }else {
                        // Non-String values are judged by their toString text, so an object whose
                        // text is blank fires nothing here.
                        if (f_v!=null && f_v.toString().trim().length()>0){
                            if (mCallBackString!=null){
                                mCallBackString.onSelected(this);
                            }
                        }
                    }
                }else {
                    if (field_value instanceof String){
                        if (field_value!=null && ((String) field_value).trim().length()>0){
                            if (mCallBackString!=null){
                                mCallBackString.onSelected(this);
                            }
                        }
                    }else {
                        if (field_value!=null && field_value.toString().trim().length()>0){
                            if (mCallBackString!=null){
                                mCallBackString.onSelected(this);
                            }
                        }
                    }
                }
                // Worked cases with the value "abc": "1" to "0" fires once, and "0" to "1" fires
                // twice. With an empty value, "0" to "1" fires once.
                if (this.isNone.equals("1")){
                    if (mCallBackString!=null){
                        mCallBackString.onSelected(this);
                    }
                }
            }
        }
    }

    public List<ZdyFile> getFilearray() {
        return filearray;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setFilearray(List<ZdyFile> filearray) {
        this.filearray = filearray;
    }

    public boolean isLayoutDismiss() {
        return layoutDismiss;
    }

    public void setLayoutDismiss(boolean layoutDismiss) {
        this.layoutDismiss = layoutDismiss;
    }

    public String getItemdisplay() {
        return itemdisplay;
    }

    public void setItemdisplay(String itemdisplay) {
        this.itemdisplay = itemdisplay;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }


    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }



}
