/*
 * Manages two lists of scoring items, additive and deductive, that arrive through the launching
 * Intent and are then kept in step with the server. Each list has its own adapter, and both
 * adapters report row actions back to this activity. The activity turns those actions, and the two
 * header buttons, into one of three GET requests to the same controller URL: create, delete, or
 * enable/disable. Every successful response carries the full item set under jjfInfo, so both lists
 * are rebuilt from it rather than patched row by row. The changeFlag field records that a response
 * arrived and is handed back to the caller when the user presses back.
 */
package com.dorlalia.activity_kb_common.ui.activity.ktbx;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KtbxJjfBean;
import com.dorlalia.activity_kb_common.bean.MyListview;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ktbx.adapter.JjfAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.ParamEncoder;

/*
加减分项目界面
 */
public class SzjjfActivity extends ValvotorBtnActivity implements View.OnClickListener, JjfAdapter.JjfActionListener {
    /**
     * Activity context, stored in onCreate and reused by the dialogs, toasts and requests below.
     */
    private Context context;

    /**
     * Starts empty and becomes "1" once any request callback runs; it stays empty if no response
     * ever arrives.
     */
    private String changeFlag;  //加减项目改变标识，1-变化

    /**
     * Header icons that open the name-input dialog for a new additive or deductive item.
     */
    private ImageView addScoreButton;
    private ImageView deductScoreButton;

    /**
     * The item lists below are the same instances that request callbacks later clear and refill,
     * so the adapters keep pointing at the live data.
     */
    private MyListview addScoreList;
    private JjfAdapter addScoreAdapter;
    /**
     * Holds items whose jjfbz is "0".
     */
    private ArrayList<KtbxJjfBean> addScoreItems;

    private MyListview deductScoreList;
    private JjfAdapter deductScoreAdapter;
    /**
     * Holds items whose jjfbz is anything other than "0".
     */
    private ArrayList<KtbxJjfBean> deductScoreItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById lookups below.
        setContentView(R.layout.activity_szjjf);
        context = SzjjfActivity.this;

        // Reset so that a screen with no server round trip returns an empty flag.
        changeFlag = "";
        HideRightAreaBtn();
        tvTitle.setText("设置加减分项目");
        addScoreButton = (ImageView) findViewById(R.id.ktbx_jf_set);
        deductScoreButton = (ImageView) findViewById(R.id.ktbx_jianf_set);

        addScoreList = (MyListview) findViewById(R.id.ktbx_jf_banner);
        deductScoreList = (MyListview) findViewById(R.id.ktbx_jianf_banner);
        addScoreAdapter = new JjfAdapter(context);
        deductScoreAdapter = new JjfAdapter(context);
        addScoreList.setAdapter(addScoreAdapter);
        deductScoreList.setAdapter(deductScoreAdapter);
        // Registering this activity routes each row's toggle and delete actions from both adapters
        // into onAddScore and onSubScore, with itemtype telling which list the position belongs
        // to.
        addScoreAdapter.setItemListener(this);
        deductScoreAdapter.setItemListener(this);

        Intent intent = getIntent();
        // The caller supplies both lists as Parcelable extras under jfList and jianfList, and
        // these references become the backing lists that later refreshes change in place.
        addScoreItems = intent.getParcelableArrayListExtra("jfList");
        deductScoreItems = intent.getParcelableArrayListExtra("jianfList");
        addScoreAdapter.setData(addScoreItems);
        deductScoreAdapter.setData(deductScoreItems);

        addScoreButton.setOnClickListener(this);
        deductScoreButton.setOnClickListener(this);
    }
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Result code 3 carries changeFlag: "" if no request callback ran, "1" otherwise.
        intent.putExtra("changeFlag", changeFlag);
        setResult(3,intent);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Both cases build the same input dialog and differ only in title, empty-input prompt and
        // the jjf value handed to createItem.
        switch (view.getId()) {
            case R.id.ktbx_jf_set:  //设置加分项目
                LinearLayout dialogView = (LinearLayout)
                        LayoutInflater.from(context).inflate(R.layout.hdb_dialog_text, null);//获取自定义布局
                // Declared final so the anonymous button listeners can read the typed text.
                final EditText editText = dialogView.findViewById(R.id.dialog_input);

                CustomDialog dialog;
                CustomDialog.Builder builder = new CustomDialog.Builder(context);
                builder.setTitle("设置加分项")
                        .setView(dialogView)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The text is trimmed, so input made only of spaces counts as
                                // empty.
                                String input = editText.getText().toString().trim();
                                // On empty input the handler shows a toast and returns without
                                // calling cancel, so this code does not close the dialog and the
                                // user can type again.
                                if ("".equals(input)) {
                                    ToastUtil.show(context, "请输入加分项名称");
                                    return;
                                }
                                // The keyboard is hidden through the input field's window token
                                // before the dialog is cancelled.
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                                // "0" asks the server for a new additive item.
                                createItem(input, "0");
                                dialog.cancel();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                                dialog.cancel();
                            }
                        });
                dialog = builder.create();
                // Not cancelable, so through this code only the two buttons dismiss the dialog.
                dialog.setCancelable(false);
                dialog.show();
                break;
            case R.id.ktbx_jianf_set:   //设置减分项目
                LinearLayout dialogView2 = (LinearLayout)
                        LayoutInflater.from(context).inflate(R.layout.hdb_dialog_text, null);//获取自定义布局
                // Same layout as the additive dialog but a separate inflated view, so the two
                // dialogs never share an input field.
                final EditText editText2 = dialogView2.findViewById(R.id.dialog_input);

                CustomDialog dialog2;
                CustomDialog.Builder builder2 = new CustomDialog.Builder(context);
                builder2.setTitle("设置减分项")
                        .setView(dialogView2)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String input = editText2.getText().toString().trim();
                                if ("".equals(input)) {
                                    ToastUtil.show(context, "请输入减分项名称");
                                    return;
                                }
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(editText2.getWindowToken(), 0);
                                // "1" asks for a new deductive item; which local list it lands in
                                // is decided later by the jjfbz the server returns, not by this
                                // argument.
                                createItem(input, "1");
                                dialog.cancel();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(editText2.getWindowToken(), 0);
                                dialog.cancel();
                            }
                        });
                dialog2 = builder2.create();
                dialog2.setCancelable(false);
                dialog2.show();
                break;
        }
    }

    /**
     * Despite its name, this handler flips an item's enabled state. It reads the item's code and
     * current jyzt from the list chosen by itemtype and sends the opposite state. For example,
     * jyzt "0" sends flag "1", while jyzt "1", or any other value, leaves the default "0".
     */
    @Override
    public void onAddScore(int position, String itemtype) {
        String code = "";
        String flag = "0";  //切换后的状态：当前为0时置为1
        // itemtype "0" selects the additive list; any other value selects the deductive one.
        if (itemtype.equals("0")) {
            code = addScoreItems.get(position).getDm();
            if(addScoreItems.get(position).getJyzt().equals("0")){
                flag = "1";
            }
        } else {
            code = deductScoreItems.get(position).getDm();
            if(deductScoreItems.get(position).getJyzt().equals("0")){
                flag = "1";
            }
        }
        // Neither local list changes here; they change only when the server response arrives.
        toggleItem(code, flag);
    }

    /**
     * Asks for confirmation before deleting the item at position in the list chosen by itemtype.
     */
    @Override
    public void onSubScore(int position, String itemtype) {
        CustomDialog dialog2;
        CustomDialog.Builder builder2 = new CustomDialog.Builder(context);
        builder2.setTitle("确定删除？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The code is looked up when the user confirms, so it reads the list as it
                        // stands at that moment.
                        String code = "";
                        if (itemtype.equals("0")) {
                            code = addScoreItems.get(position).getDm();
                        } else {
                            code = deductScoreItems.get(position).getDm();
                        }
                        deleteItem(code);
                        dialog.cancel();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        dialog2 = builder2.create();
        // Not cancelable, so only the two buttons dismiss the confirmation through this code.
        dialog2.setCancelable(false);
        dialog2.show();
    }

    /**
     * 添加加减分项目
     *
     * @param mc,jjf(加分项-0，减分项-1)
     */
    private void createItem(String mc, String jjf) {
        // Sends a tea_create request for name mc with flag jjf. Only mc is passed through
        // ParamEncoder; the other values go as they are. All three request methods share this URL,
        // the user parameters and the same response handling.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> para = new HashMap<>();

        para.put("userId", AppConfig.currentUser.userid);
        para.put("usertype", AppConfig.currentUser.usertype);
        para.put("action", "oriKtbx");
        para.put("step", "tea_create");
        para.put("xxdm", AppConfig.currentUser.xxdm);
        para.put("jjfbz", jjf);
        para.put("mc", ParamEncoder.encode(mc));

        HttpRequest.HttpMode tip = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest hRequest = new HttpRequest(context);
        hRequest.setUrl(url);
        hRequest.setParams(para);
        hRequest.setMethod("GET");
        hRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                try {
                    // Set before parsing, so a response whose state is not "1", or whose JSON is
                    // malformed, still marks the screen as changed.
                    changeFlag = "1";
                    JSONObject object = new JSONObject(response);
                    // A state of "1" means the response carries the full item set; any other state
                    // shows the server's msg text instead.
                    if (object.getString("state").equals("1")) {
                        // Both lists are cleared first and refilled from jjfInfo, so a missing key
                        // or field raises JSONException after clearing, and the catch below only
                        // prints it.
                        addScoreItems.clear();
                        deductScoreItems.clear();
                        JSONArray jsonArray = object.getJSONArray("jjfInfo");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            // Each bean is built from mc, dm, jyzt and jjfbz, plus an empty list
                            // as its last constructor argument.
                            KtbxJjfBean bean = new KtbxJjfBean(jsonObject1.getString("mc"), jsonObject1.getString("dm"), jsonObject1.getString("jyzt"), jsonObject1.getString("jjfbz"), new ArrayList<>());
                            // Items are routed by the jjfbz the server returns: "0" goes to the
                            // additive list and every other value to the deductive list.
                            if (bean.getJjfbz().equals("0")) {  //加分项
                                addScoreItems.add(bean);
                            } else {      //减分项
                                deductScoreItems.add(bean);
                            }
                        }
                        // Handing the same lists to the adapters again lets them redraw with the
                        // rebuilt contents.
                        addScoreAdapter.setData(addScoreItems);
                        deductScoreAdapter.setData(deductScoreItems);
                    } else {
                        ToastUtil.show(context, object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String response) {
                return false;
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is shown as a no-data message; every other error is shown as a
                // network-unavailable message.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // The request runs under the tag "ktbx" and its callback fires later, so both lists are
        // unchanged when this method returns.
        hRequest.execute(context, "ktbx", tip);
    }

    /**
     * 删除加减分项目
     *
     * @param xmdm
     */
    private void deleteItem(String xmdm) {
        // Deletes the item with code xmdm through step tea_delete; the response is handled as in
        // createItem, with an added success toast.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> para = new HashMap<>();

        para.put("userId", AppConfig.currentUser.userid);
        para.put("usertype", AppConfig.currentUser.usertype);
        para.put("action", "oriKtbx");
        para.put("step", "tea_delete");
        para.put("xxdm", AppConfig.currentUser.xxdm);
        para.put("xmdm", xmdm);

        HttpRequest.HttpMode tip = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest hRequest = new HttpRequest(context);
        hRequest.setUrl(url);
        hRequest.setParams(para);
        hRequest.setMethod("GET");
        hRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                try {
                    // Marked changed before parsing, for the same reason as in createItem.
                    changeFlag = "1";
                    JSONObject object = new JSONObject(response);
                    if (object.getString("state").equals("1")) {
                        addScoreItems.clear();
                        deductScoreItems.clear();
                        // The success toast is shown before jjfInfo is parsed, so it appears even
                        // if building the lists then fails.
                        ToastUtil.show(context, "删除成功");
                        JSONArray jsonArray = object.getJSONArray("jjfInfo");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            KtbxJjfBean bean = new KtbxJjfBean(jsonObject1.getString("mc"), jsonObject1.getString("dm"), jsonObject1.getString("jyzt"), jsonObject1.getString("jjfbz"), new ArrayList<>());
                            if (bean.getJjfbz().equals("0")) {  //加分项
                                addScoreItems.add(bean);
                            } else {      //减分项
                                deductScoreItems.add(bean);
                            }
                        }
                        // The adapters are refreshed only once the whole array has been read
                        // without error.
                        addScoreAdapter.setData(addScoreItems);
                        deductScoreAdapter.setData(deductScoreItems);
                    } else {
                        ToastUtil.show(context, object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String response) {
                return false;
            }

            @Override
            public void callbackError(Exception error) {
                // Errors map to the same two messages as in createItem.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }

            }
        });
        hRequest.execute(context, "ktbx", tip);
    }

    /**
     * 启用/停用加减分项
     *
     * @param xmdm, Jyzt
     */
    private void toggleItem(String xmdm, String Jyzt) {
        // Sets item xmdm's enabled state to Jyzt through step tea_enable; Jyzt is the already
        // flipped value worked out in onAddScore, not the item's current state.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> para = new HashMap<>();

        para.put("userId", AppConfig.currentUser.userid);
        para.put("usertype", AppConfig.currentUser.usertype);
        para.put("action", "oriKtbx");
        para.put("step", "tea_enable");
        para.put("xxdm", AppConfig.currentUser.xxdm);
        para.put("xmdm", xmdm);
        para.put("jyzt", Jyzt);

        HttpRequest.HttpMode tip = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest hRequest = new HttpRequest(context);
        hRequest.setUrl(url);
        hRequest.setParams(para);
        hRequest.setMethod("GET");
        hRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                try {
                    // Marked changed before parsing, as in the other two requests.
                    changeFlag = "1";
                    JSONObject object = new JSONObject(response);
                    if (object.getString("state").equals("1")) {
                        addScoreItems.clear();
                        deductScoreItems.clear();
                        JSONArray jsonArray = object.getJSONArray("jjfInfo");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            // After a toggle, the returned jyzt values replace the old ones, so
                            // the next onAddScore call flips from the state the server reported.
                            KtbxJjfBean bean = new KtbxJjfBean(jsonObject1.getString("mc"), jsonObject1.getString("dm"), jsonObject1.getString("jyzt"), jsonObject1.getString("jjfbz"), new ArrayList<>());
                            if (bean.getJjfbz().equals("0")) {  //加分项
                                addScoreItems.add(bean);
                            } else {      //减分项
                                deductScoreItems.add(bean);
                            }
                        }
                        // Both adapters are refreshed, because a rebuild from the response can
                        // change either list.
                        addScoreAdapter.setData(addScoreItems);
                        deductScoreAdapter.setData(deductScoreItems);
                    } else {
                        ToastUtil.show(context, object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String response) {
                return false;
            }

            @Override
            public void callbackError(Exception error) {
                // Errors map to the same two messages as in the other requests.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }

            }
        });
        hRequest.execute(context, "ktbx", tip);
    }
}
