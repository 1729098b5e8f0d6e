/*
 * Shows a form titled "签到" built from a fixed JSON list of questions. On creation the activity
 * binds its views, sets the title and calls loadQuestionnaire. That method places one fixed,
 * non-editable time-slot field first, then turns each question into a ZdyViewBean. It hands the
 * whole list to a ZdyKjView added to layout_zdy.
 */
package com.dorlalia.activity_kb_common.ui.activity.cq_jkqd;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zdy.KpFieldOptionsBean;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyViewBean;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.ZdyKjView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JkqdTjActivity extends ValvotorActivity {

    private Context context;

    @Bind(R.id.layout_zdy)
    LinearLayout layout_zdy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_jkqd_tj);
        // Binding must follow setContentView so layout_zdy is found in the inflated layout;
        // tvTitle is not declared here and comes from ValvotorActivity.
        ButterKnife.bind(this);
        context=this;
        tvTitle.setText("签到");

        // Runs after context is set, since the form view is built with it.
        loadQuestionnaire();

    }

    /**
     * Any parse error, such as a missing key, is caught at the end before addView, so no form is
     * added at all rather than a partial one.
     */
    private  void   loadQuestionnaire(){
        try{
            String json="{\"resultset\":[{\"need\":\"1\",\"wtdm\":\"001\",\"wtbt\":\"健康状态-单选\",\"wtlx\":\"1\",\"options\":[{\"dm\":\"01\",\"mc\":\"正常\"},{\"dm\":\"02 \",\"mc\":\"异常 \"}]},{\"need\":\"1\",\"wtdm\":\"002\",\"wtbt\":\"健康状态2-多选\",\"wtlx\":\"2\",\"options\":[{\"dm\":\"01\",\"mc\":\"正常2\"},{\"dm\":\"02 \",\"mc\":\"异常2 \"}]},{\"need\":\"1\",\"wtdm\":\"003-填空\",\"wtbt\":\"健康状态3\",\"wtlx\":\"3\",\"options\":[]},{\"need\":\"1\",\"wtdm\":\"004-填空数字\",\"wtbt\":\"健康状态4\",\"wtlx\":\"4\",\"options\":[]},{\"need\":\"1\",\"wtdm\":\"005-位置\",\"wtbt\":\"健康状态5\",\"wtlx\":\"5\",\"options\":[]},{\"need\":\"1\",\"wtdm\":\"006-附件\",\"wtbt\":\"健康状态6\",\"wtlx\":\"6\",\"options\":[]}]}";

            JSONObject object=new JSONObject(json);
            JSONArray resultset=object.getJSONArray("resultset");
            List<ZdyViewBean> list=new ArrayList<>();

            //时间段
            ZdyViewBean field = new ZdyViewBean();

            // The leading field is display-only: need and editflag are "0", and its value is
            // preset rather than read from the JSON.
            field.setField_ctr("1");
            field.setField_value("2021-07-08 21:00-21:30");
            field.setField_lable("时间段");
            field.setField_ywid("sjd");
            field.setField_need("0");
            field.setField_editflag("0");

            list.add(field);

            // Each question's wtlx picks the setField_ctr code. "1" gives "25" and "2" gives "55",
            // both with options. "3" gives "11", "4" gives "14" with format "0", "5" gives "1",
            // and "6" gives "10" with setField_u("2").
            for(int i=0;i<resultset.length();i++){
                JSONObject rs=resultset.getJSONObject(i);

                field=new ZdyViewBean();

                //单选
                if(rs.getString("wtlx").equals("1")){
                    field.setField_ctr("25");
                    field.setField_gl("单选题");

                    List<KpFieldOptionsBean> listopt=new ArrayList<>();
                    JSONArray options=rs.getJSONArray("options");
                    for(int j=0;j<options.length();j++){
                        JSONObject option=options.getJSONObject(j);
                        // Codes and names are passed through as read, without trimming, so a code
                        // like "02 " keeps its trailing space.
                        KpFieldOptionsBean opt=new KpFieldOptionsBean(option.getString("dm"),option.getString("mc"));

                        listopt.add(opt);
                    }

                    field.setField_options(listopt);
                }

                //多选
                else if(rs.getString("wtlx").equals("2")){
                    field.setField_ctr("55");
                    field.setField_gl("多选题");

                    List<KpFieldOptionsBean> listopt=new ArrayList<>();
                    JSONArray options=rs.getJSONArray("options");
                    for(int j=0;j<options.length();j++){
                        JSONObject option=options.getJSONObject(j);
                        KpFieldOptionsBean opt=new KpFieldOptionsBean(option.getString("dm"),option.getString("mc"));

                        listopt.add(opt);
                    }

                    field.setField_options(listopt);
                }

                //填空
                else if(rs.getString("wtlx").equals("3")){
                    field.setField_ctr("11");
                }

                //填空(数字)
                else if(rs.getString("wtlx").equals("4")){
                    field.setField_ctr("14");
                    field.setField_format("0");
                    field.setField_gl("15:2:请输入");
                }

                //位置
                else if(rs.getString("wtlx").equals("5")){
                    field.setField_ctr("1");
                }

                //附件
                else if(rs.getString("wtlx").equals("6")){
                    field.setField_ctr("10");
                    field.setField_u("2");
                }
                else{
                    // An unknown wtlx skips the shared setters below, so that question never
                    // reaches the list.
                    continue;
                }

                // Every question starts empty and editable; its label comes from wtbt, its id from
                // wtdm and its required flag from need.
                field.setField_value("");
                field.setField_lable(rs.getString("wtbt"));
                field.setField_ywid(rs.getString("wtdm"));
                field.setField_need(rs.getString("need"));
                field.setField_editflag("1");

                list.add(field);
            }

            // The view receives the time slot first, then the questions in JSON order.
            ZdyKjView zdyView=new ZdyKjView(context,list,"#");
            zdyView.setLcid("lcid");
            zdyView.setSystemsource("xz");
            layout_zdy.addView(zdyView);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
