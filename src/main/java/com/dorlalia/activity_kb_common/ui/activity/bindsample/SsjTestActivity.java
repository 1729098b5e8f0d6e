/*
 * Shows one hard-coded sample record through data binding: the activity inflates its bound layout,
 * parses a JSON literal into an SsjListBean with Gson and hands that bean to the binding, whose
 * layout expressions fill the views. The steps run in that order inside onCreate, and the
 * superclass onCreate runs only at the end.
 */
package com.dorlalia.activity_kb_common.ui.activity.bindsample;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.bind.SsjListBean;
import com.dorlalia.activity_kb_common.ui.base.BaseActivity;

import com.dorlalia.activity_kb_common.databinding.ActivityBindSsjtestBinding;

public class SsjTestActivity extends BaseActivity {
    /**
     * Generated binding for activity_bind_ssjtest; it is null until onCreate assigns it.
     */
    private ActivityBindSsjtestBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inflates the layout, makes it the content view and returns its typed binding in one
        // call.
        binding= DataBindingUtil.setContentView(this, R.layout.activity_bind_ssjtest);
        // Sample record; "pj" is an object holding two arrays ("agreelist" and "pj"), and
        // imageCount is the string "1", matching the single entry in "images".
        String json="{\n" +
                "            \"dmAndFlag\": \"1@1\",\n" +
                "            \"nr\": \"太赞了\",\n" +
                "            \"sqsj\": \"2016-09-09 00:00:00\",\n" +
                "            \"flag\": \"已审核\",\n" +
                "            \"lxfs\": \"语文\",\n" +
                "            \"xm\": \"张\",\n" +
                "            \"xxdm\": \"0000\",\n" +
                "            \"xxmc\": \"示例学院\",\n" +
                "            \"sqr\": \"00000_0000001\",\n" +
                "            \"pj\": {\n" +
                "                \"agreelist\": [\n" +
                "                    {\n" +
                "                        \"pj_secxm\": \"\",\n" +
                "                        \"pj_nr\": \"赞\",\n" +
                "                        \"pj_xm\": \"张**\",\n" +
                "                        \"pj_id\": \"1\",\n" +
                "                        \"pj_selfid\": \"00000_0000001\",\n" +
                "                        \"pj_secid\": \"\",\n" +
                "                        \"pj_sqsj\": \"2016-09-09 08:06:44.0\",\n" +
                "                        \"pj_dm\": \"2\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"pj\": [\n" +
                "                    {\n" +
                "                        \"pj_secxm\": \"张\",\n" +
                "                        \"pj_nr\": \"还行\",\n" +
                "                        \"pj_xm\": \"张\",\n" +
                "                        \"pj_id\": \"1\",\n" +
                "                        \"pj_selfid\": \"00000_0000001\",\n" +
                "                        \"pj_secid\": \"00000_0000001\",\n" +
                "                        \"pj_sqsj\": \"2016-09-09 00:00:00.0\",\n" +
                "                        \"pj_dm\": \"1\"\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            \"images\": [\n" +
                "                {\n" +
                "                    \"name\": \"0f2cb839-cb44-4c93-972b-730da270d785.jpg\"\n" +
                "                }\n" +
                "            ],\n" +
                "            \"imageCount\": \"1\"\n" +
                "        }";

        // Gson matches keys to SsjListBean fields by name by default and skips keys with no
        // matching field; malformed JSON would throw here.
        SsjListBean ssjListBean=new Gson().fromJson(json,SsjListBean.class);
        // Setter generated from the layout's ssjListBean variable; bound views pick up the values
        // when bindings are next evaluated.
        binding.setSsjListBean(ssjListBean);

        // Called last, so the superclass onCreate runs with the content view and binding already
        // in place.
        super.onCreate(savedInstanceState);
    }
}
