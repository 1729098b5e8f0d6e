package com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs.BbsBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.ClassmatesAdapter;
import format.GenderFormat;

/**
 * 同学名单 of a class circle (XueYouQuanListNewActivity's member button; extras classmatesList = the
 * class's members as a JSON array, bjmc, bjlx, ly): each member's avatar and name in
 * app.adapter2.ClassmatesAdapter, read the way XyqXxActivity reads the same member list
 * (xm, yhxh, uuid, xb, bjmc); names are masked by the ly switch as that adapter does.
 */
public class ClassmatesGridActivity extends ValvotorBtnActivity {

    /**
     * Columns of the member grid; the list form shows one a row.
     */
    protected int getColumns() {
        return 4;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classmates_grid);
        HideRightAreaBtn();
        String bjmc = getIntent().getStringExtra("bjmc");
        tvTitle.setText(bjmc != null && bjmc.length() > 0 ? bjmc : "同学名单");
        List<BbsBean> members = parseMembers(getIntent().getStringExtra("classmatesList"));
        GridView grid = (GridView) findViewById(R.id.classmates_grid);
        grid.setNumColumns(getColumns());
        grid.setAdapter(new ClassmatesAdapter(this, members, null, getIntent().getStringExtra("ly")));
        findViewById(R.id.classmates_empty).setVisibility(members.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static List<BbsBean> parseMembers(String json) {
        List<BbsBean> members = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                BbsBean member = new BbsBean();
                member.setXm(object.getString("xm"));
                member.setUserNumber(object.getString("yhxh"));
                member.setUuid(object.optString("uuid"));
                member.setClassName(object.optString("bjmc"));
                String sex = "男";
                try {
                    sex = GenderFormat.toText(object.getString("xb"));
                } catch (Exception e) {
                    // keep the default when "xb" is missing or cannot be converted
                }
                member.setXb(sex);
                members.add(member);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return members;
    }
}
