/*
 * Lets the user choose the audience for an activity from a tree that is loaded one level at a time
 * from the server. For students the levels are college, then major, then class; for staff the user
 * picks a single department. Each level comes from a GET to the same controller with a different
 * step parameter, and its resultSet array is parsed into YxbBean lists and drawn as TreeElm rows.
 * subBanner is shared state naming the container that receives the next level's rows: each loader
 * captures it before the request and restores it in the reply, and isOpen drops replies whose
 * parent row has since been closed. The confirm button returns the chosen codes and names with
 * result code 1.
 */
package com.dorlalia.activity_kb_common.ui.activity.huodongbao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.hdbbean.bean.YxbBean;
import com.dorlalia.activity_kb_common.ui.activity.huodongbao.view.TreeElm;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import config.AppConfig;
import config.ColorUtil;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HddxYxbTjActivity extends ValvotorBtnActivity implements View.OnClickListener {
    private Context context;
    private LinearLayout contentBanner;
    private LinearLayout stuTab;
    private LinearLayout teaTab;
    private TextView stuText;
    private TextView teaText;
    private TextView stuHighlight;
    private TextView teaHighlight;
    /**
     * Parsed entries for each level. Each loader's reply clears and refills its own list, so the
     * list holds only the latest reply for that level.
     */
    private ArrayList<YxbBean> rootItems=new ArrayList<>();
    private ArrayList<YxbBean> zyItems=new ArrayList<>();
    private ArrayList<YxbBean> bjItems=new ArrayList<>();
    /**
     * Rows drawn for each level. Click handlers scan these lists to close or uncheck whichever
     * sibling is open, and isOpen scans them to match a banner to its row.
     */
    private ArrayList<TreeElm> rootElms=new ArrayList<>();
    private ArrayList<TreeElm> zyElms=new ArrayList<>();
    private ArrayList<TreeElm> bjElms=new ArrayList<>();
    /**
     * Container for the next level's rows. A row's click sets it to that row's own banner, and
     * each reply resets it to the banner captured when its request was sent, because another click
     * may have moved it in between.
     */
    private LinearLayout subBanner;
    /**
     * The selection returned by the confirm button. An empty string means not chosen, and the
     * confirm check treats all four being empty as no selection.
     */
    private String yxbName="";
    private String yxbId="";
    private String zyName="";
    private String bjDm="";
    /**
     * Either "STU" or "TEA". It is sent back as sfType and decides whether root rows open into a
     * tree or act as radio buttons.
     */
    private String userType="STU";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hddx_yxb_tj);
        context=this;
        contentBanner=(LinearLayout)findViewById(R.id.content_banner);
        stuTab=(LinearLayout)findViewById(R.id.hhdx_xs);
        teaTab=(LinearLayout)findViewById(R.id.hhdx_jzg);
        stuText=(TextView)findViewById(R.id.hhdx_xs_text); teaText=(TextView)findViewById(R.id.hhdx_jzg_text);
        stuHighlight=(TextView)findViewById(R.id.hhdx_xs_hl); teaHighlight=(TextView)findViewById(R.id.hhdx_jzg_hl);

        tvTitle.setText("添加活动对象");
        HideRight1AreaBtn();
        stuTab.setOnClickListener(this);
        teaTab.setOnClickListener(this);
        // The right toolbar image serves as the confirm action.
        imgRight.setImageResource(R.drawable.fabiao_ok);
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user is warned only when all four values are empty. A staff pick sets yxbId
                // and yxbName, and a student who opens only a college sets yxbName alone; both
                // pass this check.
                if(yxbId.equals("")&&yxbName.equals("")&&zyName.equals("")&&bjDm.equals("")){
                    ToastUtil.show(context, "您未选择任何内容");
                    return;
                }
                else{
                    Intent intent=new Intent();
                    intent.putExtra("yxbId",yxbId);
                    intent.putExtra("sfType",userType);
                    intent.putExtra("yxb", yxbName);
                    intent.putExtra("zy", zyName);
                    intent.putExtra("bjdm",bjDm);
                    // Hands the five extras back to the activity that started this one, under
                    // result code 1, and closes the screen.
                    setResult(1,intent);
                    finish();
                }
            }
        });
        loadYxbList();
    }

    @Override
    public void onClick(View v) {
        // Both tabs run the same steps with the colours swapped: highlight the chosen tab, clear
        // the tree, switch userType, reload the root list and wipe the selection.
        switch (v.getId()){
            case R.id.hhdx_xs:
                stuText.setTextColor(ColorUtil.getColor(context,R.color.theme_mint_blue));
                stuHighlight.setBackgroundColor(ColorUtil.getColor(context,R.color.theme_mint_blue));
                teaText.setTextColor(ColorUtil.getColor(context,R.color.textbtcol));
                teaHighlight.setBackgroundColor(ColorUtil.getColor(context,R.color.white));
                contentBanner.removeAllViews();
                // showRootItems reads userType to choose row icons and click behaviour, so it is
                // set before the reload.
                userType="STU";
                loadYxbList();
                // Selections made on the previous tab are dropped so that the confirm button
                // cannot return them under the new sfType.
                yxbName="";
                yxbId="";
                zyName="";
                bjDm="";
                break;
            case R.id.hhdx_jzg:
                stuText.setTextColor(ColorUtil.getColor(context,R.color.textbtcol));
                stuHighlight.setBackgroundColor(ColorUtil.getColor(context,R.color.white));
                teaText.setTextColor(ColorUtil.getColor(context,R.color.theme_mint_blue));
                teaHighlight.setBackgroundColor(ColorUtil.getColor(context,R.color.theme_mint_blue));
                contentBanner.removeAllViews();
                userType="TEA";
                loadYxbList();
                yxbName="";
                yxbId="";
                zyName="";
                bjDm="";
                break;
        }
    }

    /**
     * Fetches the root level (step getyxb) and draws it into contentBanner. The request sends the
     * logged-in user's id and type rather than the tab's userType, so both tabs send the same
     * request and differ only in how showRootItems draws the rows.
     */
    private void loadYxbList(){
        String url= AppConfig.currentUser.serviceUrl+"/wap/wapController.jsp";
        Map<String, String>map=new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype",AppConfig.currentUser.usertype);
        map.put("action","oriHdb");
        map.put("step","getyxb");
        HttpRequest.HttpMode mode=HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request=new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    JSONArray jsonArray=jsonObject.getJSONArray("resultSet");
                    // Clearing first makes a reload replace the list rather than append to it.
                    rootItems.clear();
                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject object=jsonArray.getJSONObject(i);
                        // Each entry needs both dm and mc. A missing key throws JSONException,
                        // which drops the whole reply after rootItems was cleared and shows the
                        // no-data toast.
                        YxbBean yxbBean=new YxbBean(object.getString("dm"),object.getString("mc"));
                        rootItems.add(yxbBean);
                    }
                    showRootItems(rootItems);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context,"暂无数据", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException reported here gets the same no-data toast as a parse failure in
                // callback. Any other error gets the network message.
                if (error instanceof JSONException) {
                    Toast.makeText(context,"暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.execute(context,"hdb",mode);
    }
    /**
     * Adds classes as single-choice radio rows under subBanner. That is the banner of the major
     * row the classes were loaded for, which loadBjList's reply sets.
     */
    private void showBjItems(ArrayList<YxbBean> items){
        for (YxbBean bean:items){
            final TreeElm item=new TreeElm(context);
            item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            item.getYxbName().setText(bean.getMc());
            item.setDm(bean.getDm());
            // Classes always start unchecked.
            item.getImageView().setImageResource(R.drawable.radio_nocheck);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking a checked class does nothing, so a class cannot be unchecked.
                    // Choosing a different class first unchecks every checked row in bjElms, so at
                    // most one of them shows as checked.
                    if(!item.isShow()){
                        for(int i=0;i<bjElms.size();i++){
                            TreeElm elm=bjElms.get(i);
                            if(elm.isShow()){
                                elm.getImageView().setImageResource(R.drawable.radio_nocheck);
                                elm.setShow(false);
                            }
                        }
                        item.getImageView().setImageResource(R.drawable.radio_check);
                        item.setShow(true);
                        // Only the class code is stored here. The college and major names set by
                        // earlier clicks are returned along with it.
                        bjDm=item.getDm();
                    }
                }
            });
            subBanner.addView(item);
            // Registered here so the sibling scan above can reach it.
            bjElms.add(item);
        }
    }
    /**
     * Draws colleges or departments into contentBanner. Staff rows start with a radio icon.
     * Student rows keep TreeElm's own icon until they are opened or closed, when it becomes arr_up
     * or arr_down.
     */
    private void showRootItems(ArrayList<YxbBean> items){
        for (YxbBean bean:items){
            final TreeElm item=new TreeElm(context);
            item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            item.getYxbName().setText(bean.getMc());
            item.setDm(bean.getDm());
            if(userType.equals("TEA")) {
                item.getImageView().setImageResource(R.drawable.radio_nocheck);
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Students expand the tree down to classes; staff pick a single department
                    if(userType.equals("STU")) {
                        // Opening or closing a college discards the chosen class code and major.
                        bjDm="";
                        zyName="";
                        // Points subBanner at this college's own banner before loadZyList runs, so
                        // the loader captures that banner as the target for the majors.
                        subBanner = item.getBanner();
                        // A second click on the open college closes it. Clearing its banner
                        // removes its majors and any classes drawn under them.
                        if (item.isShow()) {
                            subBanner.removeAllViews();
                            item.getImageView().setImageResource(R.drawable.arr_down);
                            item.setShow(false);
                        } else {
                            // Opening a college first closes whichever other college is open, so
                            // only one branch is expanded at a time.
                            for (int i = 0; i < rootElms.size(); i++) {
                                TreeElm elm = rootElms.get(i);
                                if (elm.isShow()) {
                                    elm.getBanner().removeAllViews();
                                    elm.getImageView().setImageResource(R.drawable.arr_down);
                                    elm.setShow(false);
                                }
                            }
                            item.getImageView().setImageResource(R.drawable.arr_up);
                            // Majors are drawn only if the reply finds this row still open.
                            // yxbName is set here, while yxbId stays empty for students.
                            loadZyList(bean.getDm());
                            item.setShow(true);
                            yxbName=bean.getMc();
                        }
                    }
                    else{
                        // Staff rows work as radio buttons. Clicking the checked row does nothing;
                        // otherwise the checked sibling is unchecked and both the code and the
                        // name are recorded.
                        if(!item.isShow()){
                            for(int i=0;i<rootElms.size();i++){
                                TreeElm elm=rootElms.get(i);
                                if(elm.isShow()){
                                    elm.getImageView().setImageResource(R.drawable.radio_nocheck);
                                    elm.setShow(false);
                                }
                            }
                            item.getImageView().setImageResource(R.drawable.radio_check);
                            item.setShow(true);
                            yxbName=bean.getMc();
                            yxbId=bean.getDm();
                        }
                    }
                }
            });
            contentBanner.addView(item);
            rootElms.add(item);
        }
    }
    /**
     * Adds major rows under subBanner, which is the college banner restored by loadZyList's reply.
     * Each major opens its classes the same way a college opens its majors.
     */
    private void showZyItems(ArrayList<YxbBean> items){
        for (YxbBean zy:items){
            final TreeElm item=new TreeElm(context);
            item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            item.getYxbName().setText(zy.getMc());
            item.setDm(zy.getDm());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any click on a major, whether it opens or closes it, drops the chosen class.
                    bjDm="";
                    subBanner = item.getBanner();
                    if (item.isShow()) {
                        subBanner.removeAllViews();
                        item.getImageView().setImageResource(R.drawable.arr_down);
                        item.setShow(false);
                    } else {
                        // Any other open major is closed and emptied before this one opens.
                        for (int i = 0; i < zyElms.size(); i++) {
                            TreeElm elm = zyElms.get(i);
                            if (elm.isShow()) {
                                elm.getBanner().removeAllViews();
                                elm.getImageView().setImageResource(R.drawable.arr_down);
                                elm.setShow(false);
                            }
                        }
                        item.getImageView().setImageResource(R.drawable.arr_up);
                        // subBanner was just set to this major's banner, which loadBjList captures
                        // as the place for the classes.
                        loadBjList(zy.getDm());
                        item.setShow(true);
                        zyName=zy.getMc();
                    }
                }
            });
            subBanner.addView(item);
            zyElms.add(item);
        }
    }
    /**
     * Fetches the classes of one major (step getxzbj, parameter zyid) and draws them into the
     * banner that was current when the request was made.
     */
    private void loadBjList(String zyId){
        String url= AppConfig.currentUser.serviceUrl+"/wap/wapController.jsp";
        Map<String, String>map=new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype",AppConfig.currentUser.usertype);
        map.put("action","oriHdb");
        map.put("step","getxzbj");
        map.put("zyid",zyId);
        // Captured now because other clicks may move subBanner before the reply arrives. The reply
        // writes it back so that showBjItems adds to this major's banner.
        final LinearLayout banner=subBanner;
        HttpRequest.HttpMode mode=HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request=new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    JSONArray jsonArray=jsonObject.getJSONArray("resultSet");
                    // Replaced on every reply, so it holds only the classes of the last major
                    // answered.
                    bjItems.clear();
                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject object=jsonArray.getJSONObject(i);
                        YxbBean yxbBean=new YxbBean(object.getString("dm"),object.getString("mc"));
                        bjItems.add(yxbBean);
                    }
                    // The reply is discarded after parsing if the major that owns this banner is
                    // no longer open. For example, open major A and then open B before A's reply
                    // arrives: A has been closed, so its classes are not drawn under its now empty
                    // banner.
                    if(!isOpen(zyElms,banner)){
                        return;
                    }
                    subBanner=banner;
                    showBjItems(bjItems);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context,"暂无数据", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(context,"暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.execute(context,"hdb",mode);
    }

    /**
     * Fetches the majors of one college (step getzy, parameter yxid). It follows the same
     * capture-and-restore pattern as loadBjList.
     */
    private void loadZyList(String yxid){
        String url= AppConfig.currentUser.serviceUrl+"/wap/wapController.jsp";
        Map<String, String>map=new HashMap<>();
        map.put("userId",AppConfig.currentUser.userid);
        map.put("usertype",AppConfig.currentUser.usertype);
        map.put("action","oriHdb");
        map.put("step","getzy");
        map.put("yxid",yxid);
        final LinearLayout banner=subBanner;
        HttpRequest.HttpMode mode=HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request=new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    JSONArray jsonArray=jsonObject.getJSONArray("resultSet");
                    zyItems.clear();
                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject object=jsonArray.getJSONObject(i);
                        YxbBean yxbBean=new YxbBean(object.getString("dm"),object.getString("mc"));
                        zyItems.add(yxbBean);
                    }
                    // Checked against the college rows, so a reply for a college that was closed
                    // or replaced in the meantime is dropped.
                    if(!isOpen(rootElms,banner)){
                        return;
                    }
                    subBanner=banner;
                    showZyItems(zyItems);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context,"暂无数据", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public boolean validate(String result) {
                return false;
            }
            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(context,"暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.execute(context,"hdb",mode);
    }

    /**
     * Finds the row whose banner is the given one, compared by reference, and returns that row's
     * open flag. It returns false when no listed row owns the banner, so such a reply is discarded
     * as well.
     */
    private boolean isOpen(ArrayList<TreeElm> elms, LinearLayout banner){
        for(TreeElm elm:elms){
            if(elm.getBanner()==banner){
                return elm.isShow();
            }
        }
        return false;
    }
}
