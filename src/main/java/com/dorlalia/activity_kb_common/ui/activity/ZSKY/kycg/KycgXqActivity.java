/*
 * Shows the details of one research result, using a result code and a form code that arrive as
 * intent extras. onCreate turns the form code into a request step, and requestDetail fetches the
 * record from the current user's service URL. The response callback passes the JSON to
 * handleResponse, which parses it into the response class for that form and calls the matching
 * show method. Each show method fills the first resultset record into shared layouts: title-value
 * rows, remarks, attachments and a line of tappable author entries. Tapping an entry fills and
 * opens the shared popup, and tapping the popup closes it.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSKY.kycg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.Item;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.FjsetBean;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.FmrsetBean;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.ReturnKycgHyXq;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.ReturnKycgJdXq;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.ReturnKycgKwXq;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.ReturnKycgQtXq;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.ReturnKycgZlXq;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.ReturnKycgZzXq;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.ZzsetBean;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.option.DowloadOption;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.option.KycgTitleToValueOption;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.option.ZzxxOption;

import network.HttpRequest;

import com.dorlalia.activity_kb_common.ui.activity.ZSKY.option.AuthorSpan;

import java.util.HashMap;
import java.util.List;

import config.AppConfig;
import config.Logger;

public class KycgXqActivity extends ValvotorBtnActivity {
    /**
     * ButterKnife.bind in onCreate assigns these fields, so they are null before that call.
     */
    @Bind(R.id.kycg_layout_date)
    LinearLayout mKycgLayoutDate;
    @Bind(R.id.kycg_check_zz)
    CheckBox mKycgCheckZz;
    @Bind(R.id.kycg_part_text_bz)
    TextView mKycgPartTextBz;
    @Bind(R.id.kycg_part_layout_bz)
    LinearLayout mKycgPartLayoutBz;
    @Bind(R.id.kycg_part_layout_fj)
    LinearLayout mKycgPartLayoutFj;
    /**
     * Used as a container: each attachment gets its own download row added here.
     */
    @Bind(R.id.kycg_part_text_fj)
    LinearLayout mKycgPartTextFj;
    @Bind(R.id.kycg_part_text_zz)
    TextView mKycgPartTextZz;
    @Bind(R.id.kycg_part_text_zz_title)
    TextView mKycgPartTextZzTitle;
    @Bind(R.id.kycg_layout_zz)
    LinearLayout mKycgLayoutZz;
    @Bind(R.id.kycg_pop_text_zzxx)
    TextView mKycgPopTextZzxx;
    @Bind(R.id.kycg_pop_layout_zzxx)
    LinearLayout mKycgPopLayoutZzxx;
    /**
     * One popup serves every author and inventor tap. Its content layout is cleared and rebuilt
     * before each show, and a tap on the popup dismisses it.
     */
    @Bind(R.id.kycg_pop_zzxx)
    CustomPopup mKycgPopZzxx;
    private Context context;
    /**
     * cgdm identifies the record, and cgxs is the form code "1" to "6" that selects the step, the
     * response class and the show method. step is derived from cgxs. An empty string means the
     * value was not supplied.
     */
    private String cgdm = "", cgxs = "", step = "";
    private Intent intent;
    private Gson gson=new Gson();
    /**
     * One parsed response per form; only the field matching cgxs is ever filled on a given page.
     */
    private ReturnKycgKwXq kwXq;
    private ReturnKycgHyXq hyXq;
    private ReturnKycgJdXq jdXq;
    private ReturnKycgZzXq zzXq;
    private ReturnKycgZlXq zlXq;
    private ReturnKycgQtXq qtXq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kycg_xq);
        // Must run after setContentView so that the ids resolve, and before any show method
        // touches the bound views.
        ButterKnife.bind(this);

        this.context = KycgXqActivity.this;

        /**隐藏右上角刷新 按钮*/
        HideRightAreaBtn();
        /**设置页面名称*/
        tvTitle.setText("科研成果");
        /**读取成果代码和成果形式*/
        intent = getIntent();
        if (intent != null) {
            // Each extra is accepted only if present and not blank after trimming. Otherwise the
            // field keeps its empty default, so a cgdm of "  " leaves cgdm empty and no request is
            // sent.
            if (intent.hasExtra("cgdm") && intent.getStringExtra("cgdm") != null && intent.getStringExtra("cgdm").trim().length() > 0)
                cgdm = intent.getStringExtra("cgdm").trim();
            if (intent.hasExtra("cgxs") && intent.getStringExtra("cgxs") != null && intent.getStringExtra("cgxs").trim().length() > 0)
                cgxs = intent.getStringExtra("cgxs").trim();
            // Both values are required. If either is missing, the request is skipped and the page
            // stays blank.
            if (!cgdm.equals("") && !cgxs.equals("")) {
                switch (cgxs) {
                    case "1":
                        step = "getKycgZz_ky";
                        break;
                    case "2":
                        step = "getKycgKw_ky";
                        break;
                    case "3":
                        step = "getKycgHy_ky";
                        break;
                    case "4":
                        step = "getKycgZl_ky";
                        break;
                    case "5":
                        step = "getKycgJd_ky";
                        break;
                    case "6":
                        step = "getKycgQt_ky";
                        break;
                    // An unknown form code leaves step empty. The request below is still sent, but
                    // handleResponse then matches no case, so nothing is shown.
                    default:
                        break;
                }
                requestDetail();
            }
        }
    }

    /**
     * 请求科研成果详细信息 step getKycgZz_ky,getKycgKw_ky,getKycgHy_ky,getKycgZl_ky,getKycgJd_ky,getKycgQt_ky
     */
    private void requestDetail() {
        // Builds a GET request to the current user's service endpoint carrying the user fields,
        // the fixed action, the step chosen in onCreate, xxdm and cgdm.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriKycgKy");
        params.put("step", step);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("cgdm", cgdm);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        // The callback receives the raw body. Any exception thrown while parsing or building views
        // is caught and printed, so the page keeps whatever was built before the failure.
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("getZsky", "getZsky result = " + result);
                try {
                    handleResponse(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception ex) {

            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        request.execute(context, "ZSKY", httpMode);
    }

    /**
     * 解析应返回结果
     *
     * @param result
     */
    private void handleResponse(String result) {
        // Removes rows left by an earlier response and hides the author section. A show method
        // makes that section visible again only when its record has tabValue.
        mKycgLayoutDate.removeAllViews();
        mKycgLayoutZz.setVisibility(View.GONE);
        switch (cgxs) {
            case "1":
                // If parsing yields null or an empty resultset, no show method runs. Otherwise
                // only the first record is displayed.
                zzXq = gson.fromJson(result, ReturnKycgZzXq.class);
                if (zzXq != null && zzXq.getResultset() != null && zzXq.getResultset().size() > 0) {
                    showZzXq(zzXq);
                }
                break;
            case "2":
                kwXq = gson.fromJson(result, ReturnKycgKwXq.class);
                if (kwXq != null && kwXq.getResultset() != null && kwXq.getResultset().size() > 0) {
                    showKwXq(kwXq);
                }
                break;
            case "3":
                hyXq = gson.fromJson(result, ReturnKycgHyXq.class);
                if (hyXq != null && hyXq.getResultset() != null && hyXq.getResultset().size() > 0) {
                    showHyXq(hyXq);
                }
                break;
            case "4":
                zlXq = gson.fromJson(result, ReturnKycgZlXq.class);
                if (zlXq != null && zlXq.getResultset() != null && zlXq.getResultset().size() > 0) {
                    showZlXq(zlXq);
                }
                break;
            case "5":
                jdXq = gson.fromJson(result, ReturnKycgJdXq.class);
                if (jdXq != null && jdXq.getResultset() != null && jdXq.getResultset().size() > 0) {
                    showJdXq(jdXq);
                }
                break;
            case "6":
                qtXq = gson.fromJson(result, ReturnKycgQtXq.class);
                if (qtXq != null && qtXq.getResultset() != null && qtXq.getResultset().size() > 0) {
                    showQtXq(qtXq);
                }
                break;
        }
    }

    /**
     * 展示专著详情
     *
     * @param zzXq
     */
    private void showZzXq(ReturnKycgZzXq zzXq) {
        // Nothing is shown unless the first record has tabValue. Form 1 is the only form that
        // shows the check box. The box is display-only and is ticked only when getSfyyww equals
        // "1"; any other value, null included, leaves it unticked.
        if (zzXq.getResultset().get(0).getTabValue() != null) {
            mKycgLayoutZz.setVisibility(View.VISIBLE);
            mKycgCheckZz.setVisibility(View.VISIBLE);
            mKycgCheckZz.setClickable(false);
            for (Item item : zzXq.getResultset().get(0).getTabValue()) {
                // Each Item's getDm and getMc go to one KycgTitleToValueOption row, and rows are
                // added in list order.
                KycgTitleToValueOption option = new KycgTitleToValueOption(context, item.getDm(), item.getMc(), false);
                mKycgLayoutDate.addView(option);
            }
            if (zzXq.getResultset().get(0).getSfyyww() != null && zzXq.getResultset().get(0).getSfyyww().equals("1")) {
                mKycgCheckZz.setChecked(true);
            } else {
                mKycgCheckZz.setChecked(false);
            }
            // A null or blank remark sets the text to empty instead of leaving it as it was.
            if (zzXq.getResultset().get(0).getBz() != null && zzXq.getResultset().get(0).getBz().trim().length() > 0) {
                mKycgPartTextBz.setText(zzXq.getResultset().get(0).getBz().trim());
            } else {
                mKycgPartTextBz.setText("");
            }
            if (zzXq.getResultset().get(0).getZzset() != null) {
                // The code passed as the third argument is forwarded to showAuthorInfo and chooses
                // which popup rows a tap builds; here form 1 passes "1".
                setAuthorSpans(mKycgPartTextZz, zzXq.getResultset().get(0).getZzset(), "1");
            }
            if (zzXq.getResultset().get(0).getFjset() != null && zzXq.getResultset().get(0).getFjset().size() > 0) {
                for (FjsetBean fjsetBean : zzXq.getResultset().get(0).getFjset()) {
                    // Adds one download row per attachment, built from getFjmc and getFjdz.
                    DowloadOption keyValueOption = new DowloadOption(context, fjsetBean.getFjmc(), fjsetBean.getFjdz(), true);
                    mKycgPartTextFj.addView(keyValueOption);
                }
            }
        }
    }

    /**
     * 展示科研会议详情
     *
     * @param hyXq
     */
    private void showHyXq(ReturnKycgHyXq hyXq) {
        // Works like showZzXq without the check box. Authors open the popup layout for code "3".
        if (hyXq.getResultset().get(0).getTabValue() != null) {
            mKycgLayoutZz.setVisibility(View.VISIBLE);
            mKycgCheckZz.setVisibility(View.GONE);
            for (Item item : hyXq.getResultset().get(0).getTabValue()) {
                KycgTitleToValueOption option = new KycgTitleToValueOption(context, item.getDm(), item.getMc(), false);
                mKycgLayoutDate.addView(option);
            }
            if (hyXq.getResultset().get(0).getBz() != null && hyXq.getResultset().get(0).getBz().trim().length() > 0) {
                mKycgPartTextBz.setText(hyXq.getResultset().get(0).getBz().trim());
            } else {
                mKycgPartTextBz.setText("");
            }
            if (hyXq.getResultset().get(0).getZzset() != null) {
                setAuthorSpans(mKycgPartTextZz, hyXq.getResultset().get(0).getZzset(), "3");
            }
            if (hyXq.getResultset().get(0).getFjset() != null && hyXq.getResultset().get(0).getFjset().size() > 0) {
                for (FjsetBean fjsetBean : hyXq.getResultset().get(0).getFjset()) {
                    DowloadOption keyValueOption = new DowloadOption(context, fjsetBean.getFjmc(), fjsetBean.getFjdz(), true);
                    mKycgPartTextFj.addView(keyValueOption);
                }
            }
        }
    }

    /**
     * 展示成果形式为 5 的成果详情
     *
     * @param jdXq
     */
    private void showJdXq(ReturnKycgJdXq jdXq) {
        // Works like showHyXq, but authors open the popup layout for code "4".
        if (jdXq.getResultset().get(0).getTabValue() != null) {
            mKycgLayoutZz.setVisibility(View.VISIBLE);
            mKycgCheckZz.setVisibility(View.GONE);
            for (Item item : jdXq.getResultset().get(0).getTabValue()) {
                KycgTitleToValueOption option = new KycgTitleToValueOption(context, item.getDm(), item.getMc(), false);
                mKycgLayoutDate.addView(option);
            }
            if (jdXq.getResultset().get(0).getBz() != null && jdXq.getResultset().get(0).getBz().trim().length() > 0) {
                mKycgPartTextBz.setText(jdXq.getResultset().get(0).getBz().trim());
            } else {
                mKycgPartTextBz.setText("");
            }
            if (jdXq.getResultset().get(0).getZzset() != null) {
                setAuthorSpans(mKycgPartTextZz, jdXq.getResultset().get(0).getZzset(), "4");
            }
            if (jdXq.getResultset().get(0).getFjset() != null && jdXq.getResultset().get(0).getFjset().size() > 0) {
                for (FjsetBean fjsetBean : jdXq.getResultset().get(0).getFjset()) {
                    DowloadOption keyValueOption = new DowloadOption(context, fjsetBean.getFjmc(), fjsetBean.getFjdz(), true);
                    mKycgPartTextFj.addView(keyValueOption);
                }
            }
        }
    }

    /**
     * 展示科学专利详情
     *
     * @param zlXq
     */
    private void showZlXq(ReturnKycgZlXq zlXq) {
        // Lists inventors from getFmrset instead of authors, relabels the author heading, builds
        // its own popup content on tap, and always hides the attachment section.
        if (zlXq.getResultset().get(0).getTabValue() != null) {
            mKycgLayoutZz.setVisibility(View.VISIBLE);
            mKycgCheckZz.setVisibility(View.GONE);
            mKycgPartTextZzTitle.setText("发明人");
            for (Item item : zlXq.getResultset().get(0).getTabValue()) {
                KycgTitleToValueOption option = new KycgTitleToValueOption(context, item.getDm(), item.getMc(), false);
                mKycgLayoutDate.addView(option);
            }
            if (zlXq.getResultset().get(0).getBz() != null && zlXq.getResultset().get(0).getBz().trim().length() > 0) {
                mKycgPartTextBz.setText(zlXq.getResultset().get(0).getBz().trim());
            } else {
                mKycgPartTextBz.setText("");
            }
            if (zlXq.getResultset().get(0).getFmrset() != null) {
                //循环填制第一行内容
                String zzStrings = "";
                // With no inventors, the text is cleared, the attachment section is hidden and the
                // method returns at once.
                if (zlXq.getResultset().get(0).getFmrset().size() == 0) {
                    mKycgPartTextZz.setText("");
                    mKycgPartLayoutFj.setVisibility(View.GONE);
                    return;
                } else {
                    // Builds the same text layout as setAuthorSpans, using getFmrgh and getFmrxm:
                    // the first entry is followed by a newline and each later entry by a space.
                    for (int i = 0; i < zlXq.getResultset().get(0).getFmrset().size(); i++) {
                        zzStrings = zzStrings + "[" + zlXq.getResultset().get(0).getFmrset().get(i).getFmrgh() + "]" + zlXq.getResultset().get(0).getFmrset().get(i).getFmrxm();
                        if (i == 0) {
                            zzStrings = zzStrings + "\n";
                        } else {
                            zzStrings = zzStrings + " ";
                        }
                    }
                    SpannableStringBuilder builder = new SpannableStringBuilder(zzStrings);
                    for (int i = 0; i < zlXq.getResultset().get(0).getFmrset().size(); i++) {
                        final FmrsetBean zzsetBean = zlXq.getResultset().get(0).getFmrset().get(i);

                        // The span uses the same indexOf and +3 arithmetic as setAuthorSpans, so
                        // it also covers the separator that follows each entry.
                        int startSpanTmp = zzStrings.indexOf("[" + zlXq.getResultset().get(0).getFmrset().get(i).getFmrgh() + "]" + zlXq.getResultset().get(0).getFmrset().get(i).getFmrxm(), 0);
                        int endSpanTmp = startSpanTmp + zlXq.getResultset().get(0).getFmrset().get(i).getFmrgh().length() + zlXq.getResultset().get(0).getFmrset().get(i).getFmrxm().length() + 3;
                        AuthorSpan clickableSpan = new AuthorSpan(KycgXqActivity.this, startSpanTmp, zzsetBean.getFmrxb());
                        // The tap builds the inventor popup directly instead of calling
                        // showAuthorInfo. It adds a birth-date row that none of the author layouts
                        // include.
                        clickableSpan.setClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mKycgPopLayoutZzxx.removeAllViews();
                                mKycgPopTextZzxx.setText("发明人信息");
                                ZzxxOption zzxxOption1 = new ZzxxOption(context, new Item("姓名：", zzsetBean.getFmrxm()), new Item("工号：", zzsetBean.getFmrgh()));
                                mKycgPopLayoutZzxx.addView(zzxxOption1);
                                ZzxxOption zzxxOption2 = new ZzxxOption(context, new Item("性别：", zzsetBean.getFmrxb()), new Item("出生日期：", zzsetBean.getFmrcsrq()));
                                mKycgPopLayoutZzxx.addView(zzxxOption2);
                                ZzxxOption zzxxOption3 = new ZzxxOption(context, new Item("部门：", zzsetBean.getFmrbm()), null);
                                mKycgPopLayoutZzxx.addView(zzxxOption3);
                                mKycgPopZzxx.show();
                            }
                        });
                        builder.setSpan(clickableSpan, startSpanTmp, endSpanTmp, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    mKycgPartTextZz.setMovementMethod(LinkMovementMethod.getInstance());
                    mKycgPartTextZz.setHighlightColor(Color.parseColor("#00000000"));
                    mKycgPartTextZz.setText(builder);
                }
            }
            // Reached whenever fmrset is null or non-empty, so every patent ends with the
            // attachment section hidden.
            mKycgPartLayoutFj.setVisibility(View.GONE);
        }
    }

    /**
     * 展示科研其他详情
     *
     * @param qtXq
     */
    private void showQtXq(ReturnKycgQtXq qtXq) {
        // Form 6 hides the whole remark section and does not set its text. Authors open the popup
        // layout for code "5".
        if (qtXq.getResultset().get(0).getTabValue() != null) {
            mKycgLayoutZz.setVisibility(View.VISIBLE);
            mKycgCheckZz.setVisibility(View.GONE);
            mKycgPartLayoutBz.setVisibility(View.GONE);
            for (Item item : qtXq.getResultset().get(0).getTabValue()) {
                KycgTitleToValueOption option = new KycgTitleToValueOption(context, item.getDm(), item.getMc(), false);
                mKycgLayoutDate.addView(option);
            }
            if (qtXq.getResultset().get(0).getZzset() != null) {
                setAuthorSpans(mKycgPartTextZz, qtXq.getResultset().get(0).getZzset(), "5");
            }
            if (qtXq.getResultset().get(0).getFjset() != null && qtXq.getResultset().get(0).getFjset().size() > 0) {
                for (FjsetBean fjsetBean : qtXq.getResultset().get(0).getFjset()) {
                    DowloadOption keyValueOption = new DowloadOption(context, fjsetBean.getFjmc(), fjsetBean.getFjdz(), true);
                    mKycgPartTextFj.addView(keyValueOption);
                }
            }
        }
    }

    /**
     * 展示论文详情
     *
     * @param kwXq
     */
    private void showKwXq(ReturnKycgKwXq kwXq) {
        // Form 2 follows the same steps as showHyXq. Authors open the popup layout for code "2".
        if (kwXq.getResultset().get(0).getTabValue() != null) {
            mKycgLayoutZz.setVisibility(View.VISIBLE);
            mKycgCheckZz.setVisibility(View.GONE);
            for (Item item : kwXq.getResultset().get(0).getTabValue()) {
                KycgTitleToValueOption option = new KycgTitleToValueOption(context, item.getDm(), item.getMc(), false);
                mKycgLayoutDate.addView(option);
            }
            if (kwXq.getResultset().get(0).getBz() != null && kwXq.getResultset().get(0).getBz().trim().length() > 0) {
                mKycgPartTextBz.setText(kwXq.getResultset().get(0).getBz().trim());
            } else {
                mKycgPartTextBz.setText("");
            }
            if (kwXq.getResultset().get(0).getZzset() != null) {
                setAuthorSpans(mKycgPartTextZz, kwXq.getResultset().get(0).getZzset(), "2");
            }
            if (kwXq.getResultset().get(0).getFjset() != null && kwXq.getResultset().get(0).getFjset().size() > 0) {
                for (FjsetBean fjsetBean : kwXq.getResultset().get(0).getFjset()) {
                    DowloadOption keyValueOption = new DowloadOption(context, fjsetBean.getFjmc(), fjsetBean.getFjdz(), true);
                    mKycgPartTextFj.addView(keyValueOption);
                }
            }
        }
    }

    /**
     * Clears the popup content, adds rows for the code received from setAuthorSpans, then shows
     * the popup. Code "1" adds division of work and a word count, "2" adds the
     * corresponding-author flag, and "3" to "5" show name, number, gender and department only. Any
     * other code shows the popup with an empty layout and the previous title.
     */
    private void showAuthorInfo(String cgxs, ZzsetBean zzsetBean) {
        mKycgPopLayoutZzxx.removeAllViews();
        switch (cgxs) {
            case "1":
                mKycgPopTextZzxx.setText("作者信息");
                ZzxxOption zzxxOption1 = new ZzxxOption(context, new Item("姓名：", zzsetBean.getZzxm()), new Item("工号：", zzsetBean.getZzgh()));
                mKycgPopLayoutZzxx.addView(zzxxOption1);
                ZzxxOption zzxxOption2 = new ZzxxOption(context, new Item("性别：", zzsetBean.getZzxb()), new Item("分工：", zzsetBean.getZzfg()));
                mKycgPopLayoutZzxx.addView(zzxxOption2);
                // The word count has "个" appended, so a count of 1200 is shown as "1200个".
                ZzxxOption zzxxOption3 = new ZzxxOption(context, new Item("部门：", zzsetBean.getZzbm()), new Item("撰写字数：", zzsetBean.getZzzxzs() + "个"));
                mKycgPopLayoutZzxx.addView(zzxxOption3);
                break;
            case "2":
                mKycgPopTextZzxx.setText("作者信息");
                ZzxxOption zzxxOption4 = new ZzxxOption(context, new Item("姓名：", zzsetBean.getZzxm()), new Item("工号：", zzsetBean.getZzgh()));
                mKycgPopLayoutZzxx.addView(zzxxOption4);
                // Only the value "1" shows as "是"; any other value, null included, shows "否".
                ZzxxOption zzxxOption5 = new ZzxxOption(context, new Item("性别：", zzsetBean.getZzxb()), new Item("是否是通讯作者：", "1".equals(zzsetBean.getTxzz()) ? "是" : "否"));
                mKycgPopLayoutZzxx.addView(zzxxOption5);
                ZzxxOption zzxxOption6 = new ZzxxOption(context, new Item("部门：", zzsetBean.getZzbm()), null);
                mKycgPopLayoutZzxx.addView(zzxxOption6);
                break;
            case "3":
                mKycgPopTextZzxx.setText("作者信息");
                ZzxxOption zzxxOption7 = new ZzxxOption(context, new Item("姓名：", zzsetBean.getZzxm()), new Item("工号：", zzsetBean.getZzgh()));
                mKycgPopLayoutZzxx.addView(zzxxOption7);
                ZzxxOption zzxxOption8 = new ZzxxOption(context, new Item("性别：", zzsetBean.getZzxb()), new Item("部门：", zzsetBean.getZzbm()));
                mKycgPopLayoutZzxx.addView(zzxxOption8);
                break;
            case "4":
                mKycgPopTextZzxx.setText("作者信息");
                ZzxxOption zzxxOption9 = new ZzxxOption(context, new Item("姓名：", zzsetBean.getZzxm()), new Item("工号：", zzsetBean.getZzgh()));
                mKycgPopLayoutZzxx.addView(zzxxOption9);
                ZzxxOption zzxxOption10 = new ZzxxOption(context, new Item("性别：", zzsetBean.getZzxb()), new Item("部门：", zzsetBean.getZzbm()));
                mKycgPopLayoutZzxx.addView(zzxxOption10);
                break;
            case "5":
                mKycgPopTextZzxx.setText("作者信息");
                ZzxxOption zzxxOption11 = new ZzxxOption(context, new Item("姓名：", zzsetBean.getZzxm()), new Item("工号：", zzsetBean.getZzgh()));
                mKycgPopLayoutZzxx.addView(zzxxOption11);
                ZzxxOption zzxxOption12 = new ZzxxOption(context, new Item("性别：", zzsetBean.getZzxb()), new Item("部门：", zzsetBean.getZzbm()));
                mKycgPopLayoutZzxx.addView(zzxxOption12);
                break;
            default:
                break;
        }
        mKycgPopZzxx.show();
    }

    /**
     * The generated binder calls this for taps on the popup view, so tapping anywhere on the popup
     * closes it.
     */
    @OnClick(R.id.kycg_pop_zzxx)
    public void onClick() {
        mKycgPopZzxx.dismiss();
    }

    /**
     * 设置作者
     *
     * @param zzTv 显示的TextView
     * @param list 作者信息列表
     */
    private void setAuthorSpans(TextView zzTv, List<ZzsetBean> list, final String cgxs) {
        // Joins all authors into one string and marks each entry with an AuthorSpan. A tap on an
        // entry calls showAuthorInfo with the code given here. Every caller checks the list for
        // null first, so only the empty case is handled inside.
        String zzStrings = "";
        if (list.size() == 0) {
            zzTv.setText("");
        } else {
            //循环填制第一行内容
            for (int i = 0; i < list.size(); i++) {
                // Example: authors ("001", "Li") and ("002", "Wang") give "[001]Li\n[002]Wang ".
                // The first entry ends in a newline and every later entry ends in a space.
                zzStrings = zzStrings + "[" + list.get(i).getZzgh() + "]" + list.get(i).getZzxm();
                if (i == 0) {
                    zzStrings = zzStrings + "\n";
                } else {
                    zzStrings = zzStrings + " ";
                }
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(zzStrings);
            for (int i = 0; i < list.size(); i++) {
                final ZzsetBean zzsetBean = list.get(i);

                // indexOf returns the first match, so two entries with equal getZzgh and getZzxm
                // both get spans over the first occurrence.
                int startSpanTmp = zzStrings.indexOf("[" + list.get(i).getZzgh() + "]" + list.get(i).getZzxm(), 0);
                // The +3 counts the two brackets plus the following separator. In the example, Li
                // spans 0 to 8 and Wang spans 8 to 18, which is the full text length. A null
                // getZzgh or getZzxm throws here, and the callback in requestDetail catches the
                // exception.
                int endSpanTmp = startSpanTmp + list.get(i).getZzgh().length() + list.get(i).getZzxm().length() + 3;
                AuthorSpan clickableSpan = new AuthorSpan(KycgXqActivity.this, startSpanTmp, zzsetBean.getZzxb());
                clickableSpan.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAuthorInfo(cgxs, zzsetBean);
                    }
                });
                builder.setSpan(clickableSpan, startSpanTmp, endSpanTmp, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // LinkMovementMethod delivers taps on the text to the clickable spans; without it they
            // would draw but never fire. The fully transparent highlight colour stops a tap from
            // leaving a visible tint.
            zzTv.setMovementMethod(LinkMovementMethod.getInstance());
            zzTv.setHighlightColor(Color.parseColor("#00000000"));
            zzTv.setText(builder);
        }
    }

}
