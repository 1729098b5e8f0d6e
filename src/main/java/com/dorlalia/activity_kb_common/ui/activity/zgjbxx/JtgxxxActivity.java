/*
 * Shows the user's family members from a JSON array passed in the launching intent, and lets the
 * user add, edit or delete them. onCreate parses the list into a JtcyxxAdapter, gives it the
 * relation dictionary from the intent, and requests the ID-type dictionary from the server. The
 * raw dictionary strings are kept so that the edit screen, JtcyWhActivity, can receive them. A
 * delete goes to the server and, on success, posts a ZgjbxxPass event. The list itself is rebuilt
 * only when a ZgjbxxPassJson event tagged "ZgjbxxActivity" brings new JSON, and the EventBus
 * registration made in onCreate is removed in onDestroy.
 */
package com.dorlalia.activity_kb_common.ui.activity.zgjbxx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Jtcy;
import com.dorlalia.activity_kb_common.bean.ZgjbxxPass;
import com.dorlalia.activity_kb_common.bean.ZgjbxxPassJson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.Logger;
import network.HttpRequest;
import de.greenrobot.event.EventBus;

public class JtgxxxActivity extends ValvotorBtnActivity implements
        JtcyxxAdapter.OnJtcyActionListener {


    @Bind(R.id.activity_jtgxxx_list)
    ListView mActivityJtgxxxList;
    @Bind(R.id.nodata_img)
    ImageView mNodataImg;
    @Bind(R.id.nodata_text)
    TextView mNodataText;
    @Bind(R.id.layout_404)
    LinearLayout mLayout404;
    @Bind(R.id.activity_jtgxxx)
    LinearLayout mActivityJtgxxx;
    @Bind(R.id.zggrxx_text_tj_jtcy)
    TextView mZggrxxTextTjJtcy;
    /**
     * Set to this in onCreate; the HTTP callbacks and the intents use it.
     */
    private Context context;
    private Intent intent;
    /**
     * JSON array of Jtcy, replaced by the intent extra or by an event and then parsed by
     * showJtcyList.
     */
    private String jtcyJson=" ";
    /**
     * Raw server response for the ID-type dictionary, filled asynchronously by loadSfzjlxDic;
     * until it arrives, edit screens receive the single-space default.
     */
    private String sfzjlxDic=" ";
    /**
     * Raw relation dictionary from the "mJsonJtgx" extra, passed unchanged to the edit screen
     * under "Jtgx".
     */
    private String jtgxDic=" ";
    /**
     * Created in onCreate when the intent carries a list, otherwise lazily by showJtcyList; onEdit
     * reads its dictionaries to build display names.
     */
    private JtcyxxAdapter adapter;

    /**
     * butterknife  初始化layout
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jtgxxx);
        ButterKnife.bind(this);
        context = this;
        EventBus.getDefault().register(this);
        intent = getIntent();
        // The adapter, the dictionaries and the list are set up only when "jtgx" holds non-blank
        // text. Otherwise the list stays empty until showJtcyList makes the adapter for a new list.
        if (intent != null && intent.hasExtra("jtgx")
                && intent.getStringExtra("jtgx") != null
                && intent.getStringExtra("jtgx").trim().length() > 0) {
            Logger.d(intent.getStringExtra("jtgx"));
            jtcyJson=intent.getStringExtra("jtgx");
            jtgxDic=intent.getStringExtra("mJsonJtgx");
            adapter = new JtcyxxAdapter(context, this);
            mActivityJtgxxxList.setAdapter(adapter);
            // The relation dictionary is given at once, while the ID-type dictionary reaches the
            // adapter later from the success callback in loadSfzjlxDic.
            adapter.loadGxDict(jtgxDic);
            loadSfzjlxDic();
            showJtcyList();
        }
        // The right-hand buttons and tvTitle are inherited from ValvotorBtnActivity.
        HideRight1AreaBtn();
        HideRight2AreaBtn();
        tvTitle.setText("家庭成员");
    }

    /**
     * Requests the ID-type dictionary with a GET to the user's service URL, identifying the user
     * by id and type and selecting the getSfzjlxDic step. It is called only after adapter exists,
     * which its success callback relies on.
     */
    private void loadSfzjlxDic() {
        String url = AppConfig.currentUser.serviceUrl
                + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "zgjbxx");
        map.put("step", "getSfzjlxDic");
        Context ctx = context;
        HttpRequest request = new HttpRequest(ctx);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                /**
                 * 网络数据请求成功的回调
                 */
                Logger.e("TEST", "result=" + result);
                // The whole response string is stored and handed to the adapter; validate accepts
                // any body, so nothing is checked before this point.
                sfzjlxDic=result;
                adapter.loadZjlxDict(sfzjlxDic);
            }

            @Override
            public void callbackError(Exception error) {
                /**
                 * 网络数据请求失败的回调
                 */
                if((error instanceof JSONException)){
                    mLayout404.setVisibility(View.VISIBLE);
                };

            }

            @Override
            public boolean validate(String data) {
                return true;
            }
        });
        request.execute(ctx, "zggrxx", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    /**
     * Rebuilds the list from jtcyJson. The TypeToken keeps the List<Jtcy> element type that Java's
     * erasure would lose, so Gson builds Jtcy objects rather than maps.
     */
    private void showJtcyList() {
        Gson gson=new Gson();
        java.lang.reflect.Type type = new TypeToken<List<Jtcy>>(){}.getType();
        List<Jtcy> jtcys=gson.fromJson(jtcyJson, type);
        // Reached without an adapter when onCreate skipped setup and an event supplied JSON later.
        if (adapter == null) {
            adapter = new JtcyxxAdapter(context, this);
            mActivityJtgxxxList.setAdapter(adapter);
        }
        adapter.setItems(jtcys);
    }

    @Override
    protected void onDestroy() {
        // context was set to this in onCreate, so this removes the same subscriber registered
        // there and stops event delivery to a destroyed activity.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread for each posted ZgjbxxPassJson, so updating the
     * adapter here is allowed. Only events tagged "ZgjbxxActivity" with status "1" replace
     * jtcyJson and redraw the list; any other event is logged and ignored.
     */
    public void onEventMainThread(ZgjbxxPassJson mtest) {
        Logger.e("TEST", "mtest=" + mtest);
        if (mtest != null
                && mtest.getTag().equals("ZgjbxxActivity")
                && mtest.getStatue().equals("1")) {
            jtcyJson=mtest.getJson();
            showJtcyList();
        }
    }


    @Override
    public void onItemClick(Jtcy jtcy) {

    }

    /**
     * Opens JtcyWhActivity prefilled with the member's fields plus both raw dictionaries. The
     * relation code is sent twice, as "gxdm" and "jtgx". The display names are looked up by code
     * in the adapter's maps, so a code missing from a map gives a null extra.
     */
    @Override
    public void onEdit(Jtcy jtcy) {
        Intent intent=new Intent(context,JtcyWhActivity.class);
        intent.putExtra("code",jtcy.getCode());
        intent.putExtra("Sfzlx",sfzjlxDic);
        intent.putExtra("Jtgx",jtgxDic);
        intent.putExtra("gxdm",jtcy.getJtgx());
        intent.putExtra("xm",jtcy.getXm());
        intent.putExtra("xb",jtcy.getXb());
        intent.putExtra("jtgx",jtcy.getJtgx());
        intent.putExtra("fmhzjhr",jtcy.getFmhzjhr());
        intent.putExtra("sfzjlx",jtcy.getSfzjlx());
        intent.putExtra("sfzjhm",jtcy.getSfzjhm());
        intent.putExtra("lxdh",jtcy.getLxdh());
        intent.putExtra("lxdz",jtcy.getLxdz());
        intent.putExtra("gzdw",jtcy.getGzdw());
        intent.putExtra("zw",jtcy.getZw());
        intent.putExtra("sfzjlxmc",adapter.getZjlxDict().get(jtcy.getSfzjlx()));
        intent.putExtra("jtgxmc",adapter.getGxDict().get(jtcy.getJtgx()));
        startActivity(intent);
    }

    @Override
    public void onDelete(Jtcy jtcy) {
        // Deletion starts at once; this class has no confirmation step.
        deleteJtcy(jtcy.getCode());
    }

    /**
     * Sends a GET with step delJtcy and the member code, using the same user parameters as
     * loadSfzjlxDic. The local list is not changed here; it changes only when a later
     * ZgjbxxPassJson event delivers new JSON.
     */
    public  void deleteJtcy(String code){
        String url = AppConfig.currentUser.serviceUrl
                + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "zgjbxx");
        map.put("step", "delJtcy");
        map.put("code", code);
        Context ctx = context;
        HttpRequest request = new HttpRequest(ctx);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                /**
                 * 网络数据请求成功的回调
                 */
                Logger.e("TEST", "result=" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // A flag of "1" means success. Otherwise the server's reason is shown, and
                    // failing that a generic message. Parse errors also show the generic message.
                    if (object.has("flag")&& object.getString("flag") != null&&object.getString("flag").trim().equals("1")) {
                        ToastUtil.show(context,"删除成功！");
                        // Posts the deletion under this activity's tag with status "1" for other
                        // subscribers.
                        EventBus.getDefault().post(new ZgjbxxPass("JtgxxxActivity", "1"));
                    } else if (object.has("reason")&& object.getString("reason") != null) {
                        ToastUtil.show(context, object.getString("reason"));
                    } else {
                        ToastUtil.show(context, "删除失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "删除失败");
                }
            }

            // Network failures get the same generic message as parse failures.
            @Override
            public void callbackError(Exception error) {
                /**
                 * 网络数据请求失败的回调
                 */
                ToastUtil.show(context, "删除失败");
            }
            @Override
            public boolean validate(String data) {
                return true;
            }
        });
        request.execute(ctx, "zggrxx", HttpRequest.HttpMode.HTTP_DEFALUT);
    };

    /**
     * Opens the same screen as onEdit, but with an empty code and empty fields so it starts as a
     * blank entry; both raw dictionaries are still passed.
     */
    @OnClick(R.id.zggrxx_text_tj_jtcy)
    public void onClick() {
        Intent intent=new Intent(context,JtcyWhActivity.class);
        intent.putExtra("code","");
        intent.putExtra("Sfzlx",sfzjlxDic);
        intent.putExtra("Jtgx",jtgxDic);
        intent.putExtra("gxdm","");
        intent.putExtra("xm","");
        intent.putExtra("xb","");
        intent.putExtra("jtgx","");
        intent.putExtra("fmhzjhr","");
        intent.putExtra("sfzjlx","");
        intent.putExtra("sfzjhm","");
        intent.putExtra("lxdh","");
        intent.putExtra("lxdz","");
        intent.putExtra("gzdw","");
        intent.putExtra("zw","");
        intent.putExtra("sfzjlxmc","");
        intent.putExtra("jtgxmc","");
        startActivity(intent);
    }

}
