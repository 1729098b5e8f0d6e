/*
 * A screen for testing direct requests by hand: the user enters a school code, key, base URL,
 * method name and query-style params, and either sees the signed URL or sends the same data as a
 * POST. Both buildAndShowUrl and postKbRequest encode the school code with the key through
 * RequestSigner and split the params into a map. While posts are outstanding, the SelectionCache
 * globals are overridden, and the last reply puts them back. Replies for getKb with step
 * kbdetail_bz or kbdetail_bz_1 are saved into LocalStore, and the clear button empties those two
 * entries.
 */
package com.dorlalia.activity_kb_common;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import app.request.sign.RequestSigner;

import com.dorlalia.activity_kb_common.ui.activity.wsxk.zx.SelectionCache;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.NoMenuEditText;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import storage.LocalStore;

import config.Logger;

public class ZlcsActivity extends ValvotorActivity {
    private Context mContext;
    private NoMenuEditText etSchoolCode,etAccount,etUrl,etParams,etKey,etType,etMethod;
    private TextView tvBuildUrl, tvClear,tvPostData, tvUrl;
    private RadioButton rbV11, rbV21, rbZz, rbAction, rbAspx;
    private LocalStore localStore;
    /**
     * Holds the SelectionCache.hasInfo value from before the first outstanding post, so it can be
     * restored once pendingRequests returns to zero.
     */
    private String savedCode = "";
    /**
     * Counts posts that have been sent but not yet answered by callback or callbackError;
     * incremented in postKbRequest and decremented in both callbacks.
     */
    private int pendingRequests = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zlcs);
        tvTitle.setText("直连测试");
        mContext = ZlcsActivity.this;
        localStore = new LocalStore(ZlcsActivity.this);

        etSchoolCode = findViewById(R.id.xxdm_value);
        etAccount = findViewById(R.id.zh_value);
        etUrl = findViewById(R.id.url_value);
        etParams = findViewById(R.id.cs_value);
        etKey = findViewById(R.id.my_value);
        etType = findViewById(R.id.type_value);

        etMethod = findViewById(R.id.ff_value);

        tvBuildUrl = findViewById(R.id.scdz);
        tvClear = findViewById(R.id.cleanr);
        tvPostData = findViewById(R.id.scsj);


        rbV11 = findViewById(R.id.rb_v11);
        rbV21 = findViewById(R.id.rb_v21);
        rbZz = findViewById(R.id.rb_zz);

        rbAction = findViewById(R.id.rb_action);
        rbAspx = findViewById(R.id.rb_aspx);

        tvUrl = findViewById(R.id.wldz);

        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only when the method field reads mycourseschedule and the account is non-empty
                // does typing overwrite the params: account "abc" yields the fixed
                // getKb/kbdetail_bz query ending in "userid=abc". Editing the method field alone
                // never triggers this.
                if(etMethod.getText().toString().equals("mycourseschedule") && !s.toString().isEmpty()){
                    etParams.setText("week=&action=getKb&step=kbdetail_bz&usertype=STU&xnxq=20240&jsdm=&bjdm=&userid=" + s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        tvBuildUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exceptions from building the URL, such as a param pair without '=', are caught
                // here and only printed, so the screen stays usable.
                try {
                    buildAndShowUrl(mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties both responses that postKbRequest caches for the kbdetail_bz and
                // kbdetail_bz_1 steps.
                localStore.saveKbdetailBz("");
                localStore.saveKbdetailBz1("");
                ToastUtil.show(mContext,"清除成功！");
            }
        });

        tvPostData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    postKbRequest(mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds base + "/wap/" + method + suffix, then appends param and param2 from
     * RequestSigner.signUserParams; for example, base "B", method "m" and .action give
     * "B/wap/m.action?param=…&param2=…". Nothing is sent.
     */
    public void buildAndShowUrl(Context context) {
        String mykey = etKey.getText().toString().trim();
        // An empty key field falls back to a built-in default chosen by the radio buttons: one for
        // rbV11, one for rbZz and a third for any other state.
        if (mykey.isEmpty()) {
            if (rbV11.isChecked()) {
                mykey = "3A03A65C";
            }
            else if (rbZz.isChecked()) {
                mykey = "4D36E96F";
            }
            else {
                mykey = "4D39F:6F";
            }
        }

        String schoolcode = RequestSigner.encodeWithKey(etSchoolCode.getText().toString().trim(), mykey);
        String canshu = etParams.getText().toString().trim();
        //test aspx
        String type = rbAspx.isChecked() ? ".aspx" : ".action";
        String servicename = etUrl.getText().toString().trim() + "/wap/" + etMethod.getText().toString().trim() + type;

        Map<String, String> data = new HashMap<>();
        // Params use query syntax: "a=1&b=x=y" becomes {a:"1", b:"x=y"}, because the split limit
        // of 2 keeps later '=' in the value. A repeated key keeps its last value, and every pair
        // needs an '=' or the [1] index throws. A single pair without '&' is parsed the same way
        // by the else branch.
        if (!canshu.isEmpty() && canshu.contains("&")) {
            String[] pairs = canshu.split("&");
            for (int i = 0; i < pairs.length; i++) {
                data.put(pairs[i].split("=", 2)[0], pairs[i].split("=", 2)[1]);
            }
        } else if (!canshu.isEmpty()) {
            data.put(canshu.split("=", 2)[0], canshu.split("=", 2)[1]);
        }

        Map<String, String> finalData = RequestSigner.signUserParams(data, schoolcode, mContext);
        String requestUrl = servicename+"?param=" +finalData.get("param")+"&param2="+ finalData.get("param2");

        tvUrl.setText(requestUrl);
        if (!requestUrl.isEmpty()) {
            tvUrl.setVisibility(View.VISIBLE);
        }
        Logger.d(requestUrl);

        ToastUtil.show(context,requestUrl);
    }

    /**
     * Sends the same signed data that buildAndShowUrl shows, as a POST; here an empty key takes
     * one default for rbV11 and another for every other state, rbZz included.
     */
    public void postKbRequest(Context context) {
        String mykey = etKey.getText().toString().trim();
        if (mykey.isEmpty()) {
            if (rbV11.isChecked()) {
                mykey = "3A03A65C";
            }
            else {
                mykey = "4D39F:6F";
            }
        }

        String schoolcode = RequestSigner.encodeWithKey(etSchoolCode.getText().toString().trim(), mykey);
        String canshu = etParams.getText().toString().trim();
        //test aspx
        String type = rbAspx.isChecked() ? ".aspx" : ".action";
        String servicename = etUrl.getText().toString().trim() + "/wap/" + etMethod.getText().toString().trim() + type;

        Map<String, String> data = new HashMap<>();
        if (!canshu.isEmpty() && canshu.contains("&")) {
            String[] pairs = canshu.split("&");
            for (int i = 0; i < pairs.length; i++) {
                data.put(pairs[i].split("=", 2)[0], pairs[i].split("=", 2)[1]);
            }
        } else if (!canshu.isEmpty()) {
            data.put(canshu.split("=", 2)[0], canshu.split("=", 2)[1]);
        }

        // The global code must be saved before it is overwritten. The success or error callback
        // of the last pending request restores it and clears the state.
        if (pendingRequests++ == 0) {
            savedCode = SelectionCache.hasInfo;
        }
        // Both globals are set for every post, even while earlier ones are pending; only the
        // saving of the old value waits for the first post.
        SelectionCache.hasInfo = "0";
        SelectionCache.placeholder = "1";
        HttpRequest.HttpMode requestMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setParamsWithZl(data, schoolcode, servicename);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String jsonObject) {
                Logger.d(jsonObject);
                ToastUtil.show(context,jsonObject);
                // Success and error paths each decrement once, so the globals are restored only
                // when the last outstanding post has answered.
                if (--pendingRequests == 0) {
                    SelectionCache.hasInfo = savedCode;
                    SelectionCache.placeholder = "";
                    savedCode = "";
                }
                // data is the map captured when this post was sent, so the reply is filed by that
                // request's action and step, not by what the fields show now. Any other reply is
                // only logged and toasted.
                if (data.containsKey("action") && data.containsKey("step") && data.get("action").equals("getKb") && data.get("step").equals("kbdetail_bz")) {
                    localStore.saveKbdetailBz(jsonObject);
                }
                else if (data.containsKey("action") && data.containsKey("step") && data.get("action").equals("getKb") && data.get("step").equals("kbdetail_bz_1")) {
                    localStore.saveKbdetailBz1(jsonObject);
                }
            }
            @Override
            public boolean validate(String data) {
                return true;
            }
            @Override
            public void callbackError(Exception e) {
                if (--pendingRequests == 0) {
                    SelectionCache.hasInfo = savedCode;
                    SelectionCache.placeholder = "";
                    savedCode = "";
                }
                // A JSONException shows the server_data_wrong string and any other exception shows
                // intent_wrong; both dialogs ignore back and close only through the confirm
                // button.
                if (e instanceof JSONException) {
                    CustomDialog dialog = new CustomDialog.Builder(context).setMessage(getText(R.string.server_data_wrong).toString()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).create();
                    dialog.setCancelable(false);
                    dialog.show();
                } else {

                    CustomDialog dialog = new CustomDialog.Builder(context).setMessage(getText(R.string.intent_wrong).toString()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).create();
                    dialog.setCancelable(false);
                    dialog.show();
                }

            }
        });
        // Passes "zlsj" and the default mode; the callbacks above run when the request completes.
        httpRequest.request(context, "zlsj", requestMode);
    }

}
