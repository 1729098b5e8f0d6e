/*
 * Shows the selection rounds carried in the intent's "json" extra and sends the user on to the
 * matching selection or result screen. onCreate reads the "type", "menuCode" and "json" extras,
 * builds the adapter and then calls loadLcData. loadLcData fills lcList, or calls navigateToMenu
 * at once when the extra holds no rounds. The adapter calls back into onLcClick, which records the
 * round and dispatches by menuCode, or into onLcSelect, which records the round and posts a notice
 * request whose reply may open a dialog. selectedLcdm and selectedTimeRange are the shared state
 * that navigateToMenu and requestSelection read, so they must be set before either runs.
 */
package com.dorlalia.activity_kb_common.ui.activity.wsxk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.YwxzBean;
import com.dorlalia.activity_kb_common.bean.other.bean.XklcBean;
import com.dorlalia.activity_kb_common.ui.activity.wsxk.zx.GregoryActivity;
import com.dorlalia.activity_kb_common.ui.activity.wsxk.zx.SelectionCache;
import com.dorlalia.activity_kb_common.ui.activity.wsxk.zxjg.ZxjgActivity;

import network.HttpRequest;

import app.request.sign.RequestSigner;
import app.dialog.NoticeDialog;
import storage.LocalStore;
import config.AppConfig;
import config.Logger;
import config.ParamEncoder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XklcActivity extends ValvotorBtnActivity implements LcListAdapter.OnLcItemListener {

    //列表
    private ListView listView;
    private TextView xnxqText;
    private TextView tipsText;
    private LcListAdapter adapter;
    private Context context;
     //请求类型
    private String requestType = "wsxk";
    private String type = ""; //传递选课类型
    private String menuCode = ""; //菜单代码
    /**
     * Rebuilt by loadLcData; its indexes are the positions that onLcClick and onLcSelect receive
     * from the adapter.
     */
    List<XklcBean> lcList = new ArrayList<>();
    private String selectedLcdm = ""; //选择的选课轮次代码
    /**
     * Held in the form kssj + "--" + jssj and forwarded as the "mrsjqd" extra.
     */
    private String selectedTimeRange= ""; //选择的日期时间段
    private String jsonData = "";

    /**
     * Missing "xnxqmc" or "tips" keys hide their text views instead of leaving old text. Every
     * round must carry all seven string fields, because getString throws otherwise and the catch
     * block then ends the method before setData is reached.
     */
    private void loadLcData(String json) {
         try {
             JSONObject jo = new JSONObject(json);
             if(jo.has("xnxqmc")){
                 xnxqText.setText("学年学期："+jo.getString("xnxqmc"));
             }else{
                 xnxqText.setVisibility(View.GONE);
             }
             if(jo.has("tips")){
                 tipsText.setText(jo.getString("tips"));
             }else{
                 tipsText.setVisibility(View.GONE);
             }
                 // Cleared before parsing so that positions always index the rounds from this JSON
                 // only.
                 lcList.clear();
                 //判断是否有数据
                 if(!jo.has("resultSet") || jo.getJSONArray("resultSet").length() <=0){
                    // With no rounds to choose from, the user goes straight on; selectedLcdm and
                    // selectedTimeRange are still "", so empty lcdm and mrsjqd extras are
                    // forwarded.
                    navigateToMenu();
                 }else{
                     JSONArray resultSet = jo.getJSONArray("resultSet");
                     for (int i = 0; i <resultSet.length(); i++) {
                         JSONObject jo1 = resultSet.getJSONObject(i);
                         XklcBean xklc = new XklcBean();
                         xklc.setXklcdm(jo1.getString("xklcdm"));
                         xklc.setXklcmc(jo1.getString("xklcmc"));
                         xklc.setKssj(jo1.getString("kssj"));
                         xklc.setJssj(jo1.getString("jssj"));
                         xklc.setKssjqd(jo1.getString("kssjqd"));
                         xklc.setJssjqd(jo1.getString("jssjqd"));
                         xklc.setIsZsjqdn(jo1.getString("isZsjqdn"));
                         // The term code is read from the top-level object, not from the round, so
                         // every round gets the same value; onLcSelect later passes it to
                         // requestSelection.
                         if(jo.has("xnxqdm")){
                             xklc.setXnxqdm(jo.getString("xnxqdm"));
                         }
                         lcList.add(xklc);
                     }
                 }
                // Also runs when the list is empty, so the adapter is cleared even after
                // navigateToMenu was started.
                adapter.setData(lcList);
         }catch (Exception e){
         }

    }

    /**
     *
     * 请求注意事项，有内容时弹窗提示
     * */
    private void requestSelection(String xnxq){
        // Default endpoint, used unless buildRequestUrl returns a non-empty "url".
        String url = AppConfig.currentUser.serviceUrl;
        url = url + "/wap/wapController.jsp";
        Map<String, String> paramsMap_user = new HashMap<String, String>();
        paramsMap_user.put("action", "zsxk");
        paramsMap_user.put("step", "getQjxz");
        // Only the "zsxk" and "zsxkyx" types fetch a notice; any other type returns before a
        // request is built.
        if(this.type.equals("zsxk")){
            paramsMap_user.put("lcid", "zsxkzx");
        }else if(this.type.equals("zsxkyx")){
            paramsMap_user.put("lcid", "zsxkyx");
        }else{
            return;
        }
        paramsMap_user.put("xnxq", xnxq);
        JSONObject js = new JSONObject();
        try {
            // The term is sent twice, once as plain "xnxq" and once inside the JSON that
            // ParamEncoder turns into "hidekey".
            js.put("xnxq", xnxq);
        }catch (Exception e){

        }
        paramsMap_user.put("hidekey", ParamEncoder.encode(js.toString()));
        paramsMap_user.put("userId", AppConfig.currentUser.userid);
        // Sends the part of the user id after the first underscore, so "ab_123" gives "123". With
        // no underscore, indexOf returns -1 and the whole id is sent.
        paramsMap_user.put("userid", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        paramsMap_user.put("usertype", AppConfig.currentUser.usertype);
        paramsMap_user.put("xklcdm", this.selectedLcdm);
        // ywlb is the business type that buildRequestUrl compares with each cached time slot's
        // type; for example, "zsxk" maps to "2".
        String ywlb = "";
        if (this.type.equals("zsxk")) {
            ywlb = "2";
        } else if (this.type.equals("zsxkyx")) {
            ywlb = "1";
        } else if (this.type.equals("zsxkbx")) {
            ywlb = "3";
        } else if (this.type.equals("zsxkcxx")) {
            ywlb = "4";
        }
        // The returned map may have been renamed, pruned and signed. Its "url" key is non-empty
        // only when an alternate endpoint applies. It is absent (null) when no cached slot has
        // this ywlb, which is why both cases are checked.
        paramsMap_user = buildRequestUrl(context,paramsMap_user, ywlb, "wap/sq_sqxz");
        if(!"".equals(paramsMap_user.get("url"))&&paramsMap_user.get("url")!=null){
            url = paramsMap_user.get("url");
            requestType = "zsxk_zl";
        }
        // Removed so that the routing key is not posted as a request parameter.
        paramsMap_user.remove("url");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(paramsMap_user);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String xml) {
                return true;
            }

            @Override
            public void callback(String result) {
                try {
                    JSONObject jo = new JSONObject(result);
                    String flag = jo.getString("flag");
                    String msg = jo.getString("msg");
                    // The notice dialog opens only when "flag" is "1" and "msg" is not empty. A
                    // reply missing "flag", "msg" or, in that case, "time" throws and shows
                    // nothing.
                    if(flag.equals("1") && !msg.isEmpty()){
                        // The "time" value is passed on unchanged through setDjssc.
                        String djs = jo.getString("time");
                        Logger.d(result);
                        YwxzBean ywxz = new YwxzBean();
                        ywxz.setXznr(msg);
                        ywxz.setXsfs("1");
                        ywxz.setFwmc("");
                        ywxz.setType("1");
                        ywxz.setDjssc(djs);
                        ywxz.setFwdm("wsxkywxz");
                        ywxz.setXxdm(AppConfig.currentUser.xxdm);
                        if(jo.has("url")){
                            ywxz.setUrl(jo.getString("url"));
                        }
                        // Both buttons only close the dialog; nothing else in this activity waits
                        // on the user's answer.
                        NoticeDialog.Builder ndb = new NoticeDialog.Builder(context)
                                .setTitle("注意事项")
                                .setCourseId("wsxkywxz")
                                .setNotice(ywxz)
                                .setNegativeButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                })
                                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                        Dialog dialog=ndb.build();
                        // Not cancelable, so the dialog can close only through one of its buttons.
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSON error from the request layer shows the no-data message; any other error
                // is shown as a network problem.
                if(error instanceof JSONException){
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.execute(context, requestType, httpMode);
    }

    /**
     * 向各个业务进行分发
     */
    private void navigateToMenu() {
        Intent intent = new Intent();
        intent.putExtra("qxgz", "取消关注");
        intent.putExtra("ywxzstatus", "1");
        intent.putExtra("menuCode", this.menuCode);
        intent.putExtra("lcdm", this.selectedLcdm);
        intent.putExtra("mrsjqd", this.selectedTimeRange);
        switch (this.menuCode) {
            case "wsxk_zx":
                intent.putExtra("type", "zsxk");
                intent.setClass(context, GregoryActivity.class);
                context.startActivity(intent);
                break;
            case "wsxk_yx":
                intent.putExtra("type", "zsxkyx");
                intent.setClass(context, GregoryActivity.class);
                context.startActivity(intent);
                break;
            case "wsxk_bx":
                intent.putExtra("type", "zsxkbx");
                intent.setClass(context, GregoryActivity.class);
                context.startActivity(intent);
                break;
            case "wsxk_cxx":
                intent.putExtra("type", "zsxkcxx");
                intent.setClass(context, GregoryActivity.class);
                context.startActivity(intent);
                break;
            // Shares the type "zsxk" with "wsxk_zx"; only the target class tells the two apart.
            case "wsxk_zxjg":
                intent.putExtra("type", "zsxk");
                intent.setClass(context, ZxjgActivity.class);
                context.startActivity(intent);
                break;
            case "wsxk_tx":
                intent.putExtra("type", "zsxktx");
                intent.setClass(context, ZxjgActivity.class);
                context.startActivity(intent);
                break;
            case "wsxk_cxxjg":
                intent.putExtra("type", "zsxkcxxjg");
                intent.setClass(context, ZxjgActivity.class);
                context.startActivity(intent);
                break;
            case "wsxk_yxjg":
                intent.putExtra("type", "zsxkyx");
                intent.setClass(context, ZxjgActivity.class);
                context.startActivity(intent);
                break;
            case "zxjgtx":
                intent.putExtra("type", "zxjgtx");
                intent.setClass(context, ZxjgActivity.class);
                context.startActivity(intent);
                break;
        }
    }


    /**
     * Routing to the alternate server happens only when LocalStore's service mode is "0". The loop
     * stops at the first cached slot whose type equals ywlb and whose period contains the current
     * time. Slots of that type outside their period set "url" to "" and the search goes on. Slots
     * of other types are ignored.
     */
    public static Map<String, String> buildRequestUrl(Context context, Map<String, String> paramsMap_user, String ywlb, String url) {
        LocalStore localStore = new LocalStore(context);
        String fwsw = localStore.getServiceMode();
        if (fwsw.equals("0")) {
            List<SelectionCache.TimeSlotList.TimeSlot> entries = null;
            try {
                // If the cache throws, entries stays null, the loop is skipped and "url" is never
                // put into the map.
                entries = SelectionCache.getCourseData().getSlots();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (entries != null) {
                for (int i = 0; i < entries.size(); i++) {
                    SelectionCache.TimeSlotList.TimeSlot entry = entries.get(i);
                    if (entry.getType().equals(ywlb)) {
                        String kssj = entry.getStart();
                        String jssj = entry.getEnd();
                        if (isWithinPeriod(kssj,jssj)){
                            // The target is jwUrl + "/" + the path + jwType, so the path
                            // "wap/sq_sqxz" is placed between the cached base and the suffix.
                            url = SelectionCache.getJwUrl() + "/" + url + SelectionCache.getJwType();
                            // Callers must always put "step" into the map; get("step") returning
                            // null would throw here.
                            if (paramsMap_user.get("step").equals("jsjl")) {
                                paramsMap_user.put("jsid", paramsMap_user.get("jsdm"));
                                paramsMap_user.remove("jsdm");
                            }
                            if (paramsMap_user.get("step").equals("kcxq")) {
                                paramsMap_user.put("kcid", paramsMap_user.get("kcdm"));
                                paramsMap_user.remove("kcdm");
                            }
                            // These keys are removed before signing, so they are neither signed
                            // nor sent to the alternate server.
                            paramsMap_user.remove("action");
                            paramsMap_user.remove("step");
                            paramsMap_user.remove("usertype");
                            // The map is replaced by the map that the signer returns, so "url" is
                            // added to that returned map.
                            paramsMap_user = RequestSigner.signUserParams(paramsMap_user, SelectionCache.getJwEncrypt(), context);
                            paramsMap_user.put("url", url);
                            break;
                        }else{
                            paramsMap_user.put("url", "");
                            continue;
                        }
                    }
                }
            }
        } else {
            paramsMap_user.put("url", "");
        }
        return paramsMap_user;
    }

    /**
     * Both ends are inclusive and compared to the minute in the "yyyy-MM-dd HH:mm" form. A null or
     * unparsable time makes the method return false.
     */
    public static boolean isWithinPeriod(String startTime, String endTime) {
        Date currentDate = new Date();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date kaishiDate = dateFormat.parse(startTime);
            Date jieshouDate = dateFormat.parse(endTime);
            return (kaishiDate.getTime() <= currentDate.getTime() && currentDate.getTime() <= jieshouDate.getTime());
        } catch (Exception e) {
        }
        return false;
    }


    /**
     * Hides the base activity's two right-side buttons, which this screen does not use.
     */
    private void initView() {
            this.HideRight1AreaBtn();
            this.HideRight2AreaBtn();
    }


    @Override
    public void onLcClick(int position) {
        // The list item must be read before navigateToMenu, which forwards this code as "lcdm".
        this.selectedLcdm = this.lcList.get(position).getXklcdm();
        // The range is set only when both times are non-empty; otherwise any value from an earlier
        // click stays in place.
        if(!this.lcList.get(position).getKssj().isEmpty() && !this.lcList.get(position).getJssj().isEmpty()){
            this.selectedTimeRange = this.lcList.get(position).getKssj() +"--"+ this.lcList.get(position).getJssj();
        }
        this.navigateToMenu();
    }


    @Override
    public void onLcSelect(int position) {
        // Must be set first, because requestSelection posts selectedLcdm as "xklcdm".
        this.selectedLcdm = this.lcList.get(position).getXklcdm();
        this.requestSelection(this.lcList.get(position).getXnxqdm());
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xklc);
        // A missing extra becomes "", so the equals checks and switch statements later never see
        // null.
        this.type = getIntent().getStringExtra("type") == null ? "" : getIntent().getStringExtra("type");
        this.menuCode = getIntent().getStringExtra("menuCode") == null ? "" : getIntent().getStringExtra("menuCode");
        this.jsonData = getIntent().getStringExtra("json") == null ? "" : getIntent().getStringExtra("json");
        // The "json" extra arrives encoded and is decoded before it is parsed.
        this.jsonData = ParamEncoder.decode(this.jsonData);
        // context is assigned before the adapter and the requests use it.
        context = this;
        xnxqText = (TextView) findViewById(R.id.xnxq_text);
        tipsText = (TextView) findViewById(R.id.tips_text);
        listView =findViewById(R.id.gregory_view_list);


        tvTitle.setText("选课轮次");
        adapter = new LcListAdapter(context, this);
        adapter.setMenuCode(this.menuCode);
        listView.setAdapter(adapter);

        this.initView();
        // Runs last because it writes to the views and to the adapter set up above.
        this.loadLcData(this.jsonData);

    }

}
