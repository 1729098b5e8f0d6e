/*
 * Lists the signed-in user's courses for a chosen term on an Android screen, using two GET
 * requests to the user's serviceUrl wap controller. loadTerms fetches the terms (step "xnxq"),
 * picks the one flagged isdq "1" as current, builds a picker over the term names and calls
 * loadCourses for that term (step "kclb"), which fills the ListView through KccjlrKclbAdapter. The
 * fields termCode and termName hold the selected term and are shared by the picker callbacks, the
 * course-response guard and the extras passed on a course tap. Tapping a course starts
 * KccjlrKclrActivity with request code 0, and its result can trigger a reload of the same term's
 * courses.
 */
package com.dorlalia.activity_kb_common.ui.activity.kccjlr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KccjlrKclbBean;
import com.dorlalia.activity_kb_common.bean.KccjlrXnxqBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.HttpRequest;

import config.AppConfig;
import config.GuiderHelper;
import config.Logger;

import picker.OnItemClickListener;
import picker.ListPickerDialog;

/**
 * The adapter reports course row taps back through the ItemClickListener interface, which lands in
 * onItemClick below.
 */
public class KccjlrXnxqActivity extends ValvotorBtnActivity implements KccjlrKclbAdapter.ItemClickListener {
    /**
     * Set to this activity in onCreate, and used for requests, toasts and the picker dialog,
     * including from async callbacks.
     */
    private Context context;

    /**
     * Kept parallel to terms: entry i is the mc of terms[i], so a picker position indexes both
     * lists.
     */
    private List<String> termNames;
    private List<KccjlrXnxqBean> terms;
    /**
     * Empty until a term flagged isdq "1" arrives or the user picks one; loadCourses replies are
     * compared against it to drop results for a term no longer selected.
     */
    private String termCode = "";
    private String termName = "";

    /**
     * Rows in the same order as the adapter's data, so onItemClick can index this list by the
     * tapped row position.
     */
    private List<KccjlrKclbBean> courses;

    /**
     * Stays null until a term list loads successfully; the header click uses that null to choose
     * between showing the picker and fetching the terms again.
     */
    private ListPickerDialog termDialog;
    private KccjlrKclbAdapter courseAdapter;
    private LinearLayout layout;
    private ListView courseList;
    private RelativeLayout emptyView;
    private TextView termText;
    /**
     * While "1", a header tap with no picker retries loadTerms; set to "0" once the server reports
     * no terms, after which taps do nothing.
     */
    private String termState = "1";
    private String placeholder = "";

    public KccjlrXnxqActivity() {
    }

    /**
     * The xnxq argument is captured by the callback and later compared with termCode, so it must
     * be the code of the term being requested.
     */
    private void loadCourses(final String xnxq) {
        // Cleared before the request is sent, together with the adapter, so no old rows remain
        // visible while courses is empty.
        courses.clear();
        courseAdapter.clearData();
        String path = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "kccjlr");
        params.put("step", "kclb");
        params.put("xnxq", xnxq);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(this.context);
        httpRequest.setUrl(path);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
                          @Override
                          public void callback(String result) {
                              Logger.d("result=" + result);
                              // Drops stale replies. For example, a request for term A is sent,
                              // then the user picks B; A's reply arrives with termCode == B and is
                              // ignored, so it cannot overwrite B's list.
                              if (!xnxq.equals(termCode)) {
                                  return;
                              }
                              // Cleared again because two replies for the same term, such as a
                              // reload after returning from grade entry, would otherwise both
                              // append rows.
                              courses.clear();

                              try {
                                  String kcbh;
                                  String kcmc;
                                  String xf;
                                  String zxs;
                                  String skbj;
                                  JSONObject object = new JSONObject(result);
                                  // A reply carrying "flag" is treated as a failure. The list,
                                  // cleared when the request went out, stays empty, and only the
                                  // empty view below is attached.
                                  if (object.has("flag")) {
                                      ToastUtil.show(context, "解密失败");
                                  } else {
                                      JSONArray info = object.getJSONArray("resultSet");
                                      if (info.length() > 0) {
                                          for (int i = 0; i < info.length(); ++i) {
                                              JSONObject obj = info.getJSONObject(i);
                                              // getString throws JSONException when a key is
                                              // missing, so a single incomplete row ends the loop
                                              // and the catch clears the adapter, leaving no rows
                                              // on screen.
                                              kcbh = obj.getString("kcbh");
                                              kcmc = obj.getString("kcmc");
                                              xf = obj.getString("xf");
                                              zxs = obj.getString("zxs");
                                              skbj = obj.getString("skbj");
                                              String skbh = obj.getString("skbh");
                                              String hbxx = obj.getString("hbxx");
                                              String xlcjrs = obj.getString("xlcjrs");
                                              String ylcjrs = obj.getString("ylcjrs");
                                              String wlcjrs = obj.getString("wlcjrs");
                                              String zt = obj.getString("zt");
                                              String ztsm = obj.getString("ztsm");
                                              // The only optional field: when the key is absent
                                              // the row keeps "0".
                                              String xlrqbcjcyxtj ="0";
                                              if(obj.has("xlrqbcjcyxtj")){
                                                  xlrqbcjcyxtj = obj.getString("xlrqbcjcyxtj");
                                              }

                                              KccjlrKclbBean p = new KccjlrKclbBean(kcbh, kcmc, xf, zxs, skbj, skbh, hbxx, xlcjrs, ylcjrs, wlcjrs, zt, ztsm,xlrqbcjcyxtj);
                                              courses.add(p);
                                          }

                                          courseAdapter.setData(courses);
                                      } else {
                                          // An empty resultSet clears the adapter, so the empty
                                          // view set below is what the user sees.
                                          courseAdapter.clearData();
                                      }
                                  }
                              } catch (JSONException e) {
                                  courseAdapter.clearData();
                                  ToastUtil.show(context, "数据异常");
                                  e.printStackTrace();
                              }
                          // Reached after the flag branch, the empty and filled results and a
                          // parse failure, so the ListView falls back to layout_404 whenever the
                          // adapter has no rows.
                          courseList.setEmptyView(emptyView);
                      }

                      @Override
                      public void callbackError(Exception error) {
                          // A JSONException is shown as "no data", and any other error as a
                          // network message; both leave the list empty.
                          if (error instanceof JSONException) {
                              Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                          } else {
                              Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                          }

                          courseAdapter.clearData();
                          courseList.setEmptyView(emptyView);
                      }

                      @Override
                      public boolean validate(String result) {
                          // Returns true for every reply, so all checks on the body happen in
                          // callback.
                          return true;
                      }
                  }
        );
        httpRequest.execute(this.context, "kccj", httpMode);
    }

    /**
     * Clears both lists up front; each term entry carries dm (code), mc (name) and isdq
     * (current-term flag).
     */
    private void loadTerms() {
        terms.clear();
        termNames.clear();
        String path = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "kccjlr");
        params.put("step", "xnxq");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(this.context);
        httpRequest.setUrl(path);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d("result=" + result);

                try {
                    JSONObject info = new JSONObject(result);
                    // On the flag branch termDialog stays null and termState stays "1", so a later
                    // header tap retries this request.
                    if (info.has("flag")) {
                        ToastUtil.show(context, "解密失败");
                    } else {
                        JSONArray termArray = info.getJSONArray("xnxq");
                        String code;
                        String name;
                        String isdq;
                        if (termArray.length() > 0) {
                            int i;
                            // Cleared again inside the callback, so overlapping replies from
                            // repeated header taps do not leave duplicate terms.
                            terms.clear();
                            termNames.clear();
                            for (i = 0; i < termArray.length(); ++i) {
                                JSONObject obj = termArray.getJSONObject(i);
                                code = obj.getString("dm");
                                name = obj.getString("mc");
                                isdq = obj.getString("isdq");
                                KccjlrXnxqBean t = new KccjlrXnxqBean(code, name, isdq);
                                terms.add(t);
                                // If several entries have isdq "1", the last one wins; if none do,
                                // termCode and termName keep their earlier values, which are empty
                                // on the first load.
                                if (isdq != null && isdq.equals("1")) {
                                    termCode = code;
                                    termName = name;
                                }
                            }

                            // Names are filled in a second pass over terms, keeping index i of
                            // termNames matched to terms[i].
                            for (i = 0; i < terms.size(); ++i) {
                                termNames.add((terms.get(i)).getMc());
                            }

                            // A current term was found: its name goes into the header, a picker is
                            // built with it passed in, and its courses load at once.
                            if (termCode != null && termCode.trim().length() > 0 && termName != null && termName.trim().length() > 0) {
                                if (termNames != null && termNames.size() > 0) {
                                    termText.setText(termName);
                                    termDialog = new ListPickerDialog(termNames, context, new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            // A pick updates the header text and then termCode and
                                            // termName from the same position, and loadCourses
                                            // runs with that code so the guard accepts its reply.
                                            termText.setText(termNames.get(position));
                                            if (termCode != terms.get(position).getDm()) {
                                                termCode = terms.get(position).getDm();
                                                termName = terms.get(position).getMc();
                                                loadCourses(termCode);
                                            }

                                        }
                                    }, 1, termName);
                                    // Initial course load for the current term, made only after
                                    // termCode is set so the reply passes the stale check.
                                    loadCourses(termCode);
                                } else {
                                    ToastUtil.show(context, "暂无数据");
                                    // Marks the term list as unavailable so header taps stop
                                    // refetching.
                                    termState = "0";
                                }
                            } else if (termNames != null && termNames.size() > 0) {
                                // No current term: a picker is still built, with an empty string
                                // in place of a name, and the course list stays empty until the
                                // user picks a term.
                                termDialog = new ListPickerDialog(termNames, context, new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        termText.setText(termNames.get(position));
                                        if (termCode != terms.get(position).getDm()) {
                                            termCode = terms.get(position).getDm();
                                            termName = terms.get(position).getMc();
                                            loadCourses(termCode);
                                        }

                                    }
                                }, 1, "");
                            } else {
                                ToastUtil.show(context, "暂无数据");
                                termState = "0";
                            }
                        } else {
                            ToastUtil.show(context, "暂无数据");
                            termState = "0";
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure is only logged: termDialog stays null and termState stays
                    // "1", so tapping the header fetches the terms again.
                    e.printStackTrace();
                }

            }

            @Override
            public void callbackError(Exception error) {
                // Errors only show a toast; the picker is not built, so the next header tap calls
                // loadTerms again.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        httpRequest.execute(this.context, "kccj", httpMode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the one onItemClick uses; courses reload for the current term only
        // when the grade screen returns ISTJ "0", and any other value or a missing intent leaves
        // the list as is.
        if (requestCode == 0 && data != null) {
            String istj = data.getStringExtra("ISTJ");
            if (istj != null && istj.equals("0")) {
                this.loadCourses(termCode);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lists and adapter must be created before loadTerms runs, because its callback and
        // loadCourses clear and fill them.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_kccjlr_xnxq);
        this.tvTitle.setText("课程成绩录入");
        this.context = this;
        this.termNames = new ArrayList();
        this.terms = new ArrayList();
        this.courses = new ArrayList();
        this.courseAdapter = new KccjlrKclbAdapter(this.context, this);
        this.HideRight1AreaBtn();
        this.HideRight2AreaBtn();
        this.layout = (LinearLayout) this.findViewById(R.id.activity_kccjlr_xnxq_layout);
        this.termText = (TextView) this.findViewById(R.id.activity_kccjlr_xnxq_text);
        this.courseList = (ListView) this.findViewById(R.id.activity_kccjlr_xnxq_list);
        this.emptyView = (RelativeLayout) this.findViewById(R.id.layout_404);
        // The adapter is attached before any request, so setData and clearData from the callbacks
        // update the visible list.
        this.courseList.setAdapter(this.courseAdapter);
        this.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the picker once terms have loaded; otherwise retries the fetch only while
                // termState is "1".
                if (termDialog != null) {
                    termDialog.show();
                } else if (!termState.equals("0") && termState.equals("1")) {
                    loadTerms();
                }

            }
        });
        // Fetched on every creation; the course list is requested from within this call's
        // callback, not here.
        this.loadTerms();
        GuiderHelper.showGuide(null, this.context, "KccjlrXnxqActivity", R.layout.kccjlr_guider, R.id.layout_relay);
    }

    /**
     * The position indexes courses directly, relying on the adapter showing rows in that order.
     */
    @Override
    public void onItemClick(int position) {
        String hbxx = "";
        // Each null field becomes "" so every extra sent to the grade screen is a non-null string.
        if(courses.get(position).getHbxx()!=null){
            hbxx=courses.get(position).getHbxx();
        }
        String kcbh = "";
        if(courses.get(position).getKcbh()!=null){
            kcbh=courses.get(position).getKcbh();
        }
        String skbj = "";
        if(courses.get(position).getSkbj()!=null){
            skbj=courses.get(position).getSkbj();
        }
        String xf="";
        if(courses.get(position).getXf()!=null){
            xf=courses.get(position).getXf();
        }
        String kcmc="";
        if(courses.get(position).getKcmc()!=null){
            kcmc=courses.get(position).getKcmc();
        }
        String xlrqbcjcyxtj="";
        if(courses.get(position).getXlrqbcjcyxtj()!=null){
            xlrqbcjcyxtj=courses.get(position).getXlrqbcjcyxtj();
        }

        Intent intent = new Intent(this.context, KccjlrKclrActivity.class);
        intent.putExtra("HBXX", hbxx);
        // Passes the term currently selected, which is the term whose courses were loaded, since
        // stale replies are dropped.
        intent.putExtra("XNXQ", termCode);
        intent.putExtra("KCBH",kcbh);
        intent.putExtra("SKBJ", skbj);
        intent.putExtra("XF", xf);
        intent.putExtra("xlrqbcjcyxtj",xlrqbcjcyxtj);
        intent.putExtra("KCMC", kcmc);

        // Request code 0 links the returned result to the reload check in onActivityResult.
        this.startActivityForResult(intent, 0);
    }
}
