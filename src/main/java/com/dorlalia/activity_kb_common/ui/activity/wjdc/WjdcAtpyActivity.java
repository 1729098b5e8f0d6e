/*
 * Grades one question across a list of records: getData fetches them into items, applies drafts
 * kept in LocalStore and shows the first record not marked "1". The user sets a score on the seek
 * bar and writes a remark; saving marks the record "2", rewrites the draft map under wjid_tmid and
 * moves on via nextNoJudge. Submitting collects the on-screen entry plus all "2" records into a
 * popup whose submit button sends them in one request. index, tjrs (count of "2") and pyrs (count
 * of "1") are shared by every handler, and most read items.get(index), so they rely on getData's
 * callback having filled items.
 */
package com.dorlalia.activity_kb_common.ui.activity.wjdc;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.AtpyBean;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.AtpyTjBean;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.AtpyTjBeanNew;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.ReturnAtpyBean;
import com.dorlalia.activity_kb_common.other.MyListView;
import com.dorlalia.activity_kb_common.ui.activity.wjdc.adapter.AtpyPopAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import storage.LocalStore;

import config.AppConfig;
import config.ColorUtil;
import config.DebugLog;
import config.DrawableUtil;
import config.Logger;
import config.ParamEncoder;

import de.greenrobot.event.EventBus;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

import network.HttpRequest;

import util.JsonUtil;

public class WjdcAtpyActivity extends ValvotorBtnActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate; the atpyPop-prefixed ones belong to
     * the submit confirmation popup rather than the grading page.
     */
    @Bind(R.id.atpy_text_tg)
    TextView mAtpyTextTg;
    @Bind(R.id.atpy_text_pyrs)
    TextView mAtpyTextPyrs;
    @Bind(R.id.atpy_text_xm)
    TextView mAtpyTextXm;
    @Bind(R.id.atpy_layout_xm)
    LinearLayout mAtpyLayoutXm;
    @Bind(R.id.atpy_text_da)
    TextView mAtpyTextDa;
    /**
     * Its max is set from the question's full marks in getData; its progress is the score that
     * saveCurrent stores as the record's getDf text.
     */
    @Bind(R.id.seekBar1)
    SeekBar mSeekBar1;
    @Bind(R.id.seekBar_value)
    TextView mSeekBarValue;
    /**
     * The trimmed length of this remark gates saving and submitting throughout; showSubmitPop
     * takes the trimmed text for a new row, while saveCurrent stores it untrimmed.
     */
    @Bind(R.id.atpy_edit_bz)
    EditText mAtpyEditBz;
    @Bind(R.id.atpy_text_bz)
    TextView mAtpyTextBz;
    @Bind(R.id.atpy_text_zc)
    TextView mAtpyTextZc;
    @Bind(R.id.atpy_text_tj)
    TextView mAtpyTextTj;
    @Bind(R.id.atpy_pop_list_date)
    MyListView atpyPopListDate;
    @Bind(R.id.atpy_pop_text_qx)
    TextView atpyPopTextQx;
    @Bind(R.id.atpy_pop_text_tj)
    TextView atpyPopTextTj;
    @Bind(R.id.atpy_pop_layout)
    LinearLayout atpyPopLayout;
    /**
     * Lists the rows held in adapter; showSubmitPop shows it and either of its two buttons
     * dismisses it.
     */
    @Bind(R.id.atpy_pop)
    CustomPopup atpyPop;

    /**
     * 问卷id
     */
    private String wjid = "", tmid = "";
    /**
     * 暂存数据key
     */
    private String key;
    /**
     * 本地暂存的草稿，按学号保存
     */
    private HashMap<String, String> drafts;

    /**
     * Filled once by getData's callback; index points into it, and each record's getSfypy value
     * ("0", "1", "2", or the short-lived "4") decides which actions the handlers allow.
     */
    private List<AtpyBean> items = new ArrayList<>();
    /**
     * 已批阅人数
     */
    private Integer pyrs = 0, tjrs = 0, index = 0;
    /**
     * 批阅备注最大长度
     */
    private int bzMaxLength = 200;

    /**
     * Built in the same order as items, so a position picked in the list dialog is also an index
     * into items.
     */
    private List<String> names = new ArrayList<>();
    /**
     * 上下文对象
     */
    private Context context;
    /**
     * 启动意图
     */
    private Intent intent;
    /**
     * 本地存储
     */
    private LocalStore localStore;
    /**
     * 下拉列表对象
     */
    private ListPickerDialog listDialog;
    /**
     * 草稿箱
     */
    private String dataDraft = "";
    /**
     * 提交弹框Adapter
     */
    private AtpyPopAdapter adapter;
    /**
     * 暂存和待提交的桥梁
     */
    private List<AtpyTjBean> tjBeans = new ArrayList<>();

    /**
     * Rebuilt by submitAll from tjBeans just before serialising; it holds the request form of each
     * popup row in the same order.
     */
    private List<AtpyTjBeanNew> tjBeansNew = new ArrayList<>();

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // The content view has to be set before ButterKnife.bind, because bind looks every field's
        // view up in it.
        setContentView(R.layout.activity_wjdc_atpy);
        ButterKnife.bind(this);
        context = this;
        //获取intent对象，包括上一个Activity传递过来的Bundle
        intent = getIntent();
        //获取对应的数据
        wjid = intent.getStringExtra("wjid");
        // Both extras feed the draft key below; a missing extra becomes the text null inside that
        // key.
        tmid = intent.getStringExtra("tmid");
        //创建本地存储对象
        localStore = new LocalStore(context);
        //初始化数据保存对象备用
        this.drafts = new HashMap<String, String>();
        //设置暂存key
        key = wjid + "_" + tmid;
        //设置标题
        tvTitle.setText("按题批阅");
        //初始化草稿箱为空
        dataDraft = "";
        /**
         * 本地是否已经保存
         */
        dataDraft = localStore.getString(key);
        // Only a non-blank stored string is parsed; otherwise drafts stays the empty map made
        // above. submitAll clears the key by writing an empty string, which this check treats as
        // no drafts.
        if (dataDraft != null && dataDraft.trim().length() > 0) {
            //转换为HashMap对象
            drafts = JsonUtil.getInstance().fromJson(dataDraft, HashMap.class);
        }

        // The label follows the bar on each change, including the setProgress calls made from
        // showItem, nextNoJudge and getData, not just user drags.
        mSeekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
                //设置当前值
                mSeekBarValue.setText(mSeekBar1.getProgress() + "分");
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {

            }
        });
        //监听批阅备注输入，显示剩余字数
        mAtpyEditBz.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //去除两端空格
                String text = s.toString().trim();
                // The count uses the trimmed text, so spaces at either end do not reduce it;
                // typing past bzMaxLength gives a negative figure, e.g. 205 characters shows -5,
                // since nothing here stops extra input.
                int len = bzMaxLength - text.length();
                mAtpyTextBz.setText("还可以输入" + len + "字");
            }
        });
        // The adapter is attached once; showSubmitPop later swaps its rows through setItems
        // instead of creating a new adapter.
        adapter = new AtpyPopAdapter(context);
        atpyPopListDate.setAdapter(adapter);
        this.HideRightAreaBtn();

        // getData is asynchronous: until its callback fills items and builds listDialog, the name
        // row does nothing and the submit button's size check keeps submitCurrent from running.
        getData();//获取按题批阅的数据
    }

    /**
     * The id list matches the five views the binder attaches click listeners to; each case below
     * handles one of them.
     */
    @OnClick({R.id.atpy_layout_xm, R.id.atpy_text_zc, R.id.atpy_text_tj, R.id.atpy_pop_text_qx, R.id.atpy_pop_text_tj})
    public void onClick(View view) {
        switch (view.getId()) {
            //选择姓名
            case R.id.atpy_layout_xm:
                // listDialog is only created in getData's callback and only when records exist, so
                // taps before that are ignored.
                if (listDialog != null) {
                    listDialog.show();
                }
                break;
            //暂存
            case R.id.atpy_text_zc:
                //判断当前题目进行什么样的操作
                if (items.size() == 0 || items.get(index).getSfypy().trim().equals("1")) {//已提交-不操作
                    break;
                }
                //判断批阅备注是否为空，若为空提示输入批阅备注
                if (mAtpyEditBz.getText().toString().trim().length() == 0) {
                    ToastUtil.show(context, "批阅备注不能为空");
                } else {//若按题提交如果为空分值为空问题
                    // A score of 0 needs an explicit confirmation before saveCurrent runs; any
                    // other score saves at once. A blank remark stops both paths above.
                    if (String.valueOf(mSeekBar1.getProgress()).equals("0")) {//如果为0提示分值是否为0
                        CustomDialog dialog = new CustomDialog.Builder(context)
                                .setMessage("本题得分为0分，是否直接暂存？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();//关闭对话框
                                        saveCurrent();
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();//关闭对话框
                                    }
                                }).create();//创建对话框
                        // Not cancelable, so the dialog closes only through one of its two buttons
                        // and the chosen action always runs or is skipped explicitly.
                        dialog.setCancelable(false);//对话框显示处理
                        dialog.show();//显示对话框
                    } else {
                        saveCurrent();//暂存当前数据
                    }
                }
                break;
            //提交
            case R.id.atpy_text_tj:
                //按题提交操作
                if (items.size() > 0) {
                    submitCurrent();
                }
                break;
            //提交弹框取消
            case R.id.atpy_pop_text_qx:
                // Cancel undoes what the submit path prepared: a record switched to "4" goes back
                // to "2", and a "2" record with a stored draft is handed that draft through
                // setBean, the same call getData uses when merging drafts.
                if (atpyPop.isShown()) {
                    atpyPop.dismiss();
                }
                if (items.get(index).getSfypy().trim().equals("4")) {
                    items.get(index).setSfypy("2");
                } else {
                    if (items.get(index).getSfypy().trim().equals("2")) {
                        if (drafts.containsKey(items.get(index).getXh())) {
                            Gson gson = new Gson();
                            // The instanceof test covers a draft value that is not a String after
                            // the generic HashMap parse; such a value is turned into JSON text
                            // with Gson before setBean.
                            String bean = drafts.get(items.get(index).getXh()) instanceof String ? drafts.get(items.get(index).getXh()) : gson.toJson(drafts.get(items.get(index).getXh()));
                            items.get(index).setBean(bean);
                        }
                    }
                }
                break;
            //提交弹框提交
            case R.id.atpy_pop_text_tj:
                // The popup is closed first; submitAll then sends exactly the tjBeans that
                // showSubmitPop last collected.
                if (atpyPop.isShown()) {
                    atpyPop.dismiss();
                }
                //提交全部数据
                submitAll();
                break;
            default:
                break;
        }
    }

    /**
     * 设置当前批阅数据
     *
     * @param i
     */
    private void showItem(int i) {
        //设置当前下标
        this.index = i;
        //批语分值默认0为空的默认为0
        int df = items.get(i).getDf() == null || items.get(i).getDf().trim().length() <= 0 ? 0 : Integer.parseInt(items.get(i).getDf().trim());
        //设置分值
        mSeekBar1.setProgress(df);
        //设置学号姓名
        mAtpyTextXm.setText("[" + items.get(i).getXh() + "] " + items.get(i).getXm());
        //设置姓名显示颜色
        if (items.get(i).getXb().trim().equals("男")) {
            // Any trimmed getXb value other than the two literals falls to the default text
            // colour. showItem fills every field from items.get(i), taking the score from getDf
            // with blank read as 0, unlike nextNoJudge which resets score and remark.
            mAtpyTextXm.setTextColor(ColorUtil.getColor(context, R.color.generay_male));
        } else if (items.get(i).getXb().trim().equals("女")) {
            mAtpyTextXm.setTextColor(ColorUtil.getColor(context, R.color.generay_female));
        } else {
            mAtpyTextXm.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
        }
        //设置答案
        mAtpyTextDa.setText("答案：" + items.get(i).getDa());
        //批阅备注
        mAtpyEditBz.setText(items.get(i).getPybz());
        //已提交的数据不允许修改
        if (items.get(i).getSfypy().equals("1")) {
            // Records marked "1" are read-only: both inputs are disabled and save greyed, while
            // submit stays blue only when drafts wait (tjrs > 0), since submitCurrent on such a
            // record just opens the popup for them.
            mAtpyEditBz.setEnabled(false);
            mSeekBar1.setEnabled(false);
            //设置没有修改权限
            ToastUtil.show(context, "已提交数据不允许修改");
            mAtpyTextZc.setBackground(DrawableUtil.getDrawable(context, R.drawable.gray_btn_radius));
            if (tjrs > 0) {
                mAtpyTextTj.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
            } else {
                mAtpyTextTj.setBackground(DrawableUtil.getDrawable(context, R.drawable.gray_btn_radius));
            }
        } else {
            // Every other status is editable; both buttons are set blue again because showItem may
            // be moving away from a read-only record.
            mAtpyEditBz.setEnabled(true);
            mSeekBar1.setEnabled(true);
            //设置可以操作
            mAtpyTextZc.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
            mAtpyTextTj.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
        }
    }

    /**
     * 暂存后选择下一条未批阅的数据
     */
    private void nextNoJudge() {
        // pyrs + tjrs counts records marked "1" or "2". Example: 10 records, 3 marked "1" and 6
        // marked "2" give 9 < 10, so the loop looks for the first "0" record; if none is found,
        // nothing on screen changes.
        if (pyrs + tjrs < items.size()) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getSfypy().trim().equals("0")) {
                    // The inputs keep their current enabled state; saveCurrent only reaches here
                    // from an editable record, so they are already enabled.
                    index = i;
                    //批语分值默认0
                    mSeekBar1.setProgress(0);
                    //设置学号姓名
                    mAtpyTextXm.setText("[" + items.get(i).getXh() + "] " + items.get(i).getXm());
                    //设置姓名显示颜色
                    if (items.get(i).getXb().trim().equals("男")) {
                        mAtpyTextXm.setTextColor(ColorUtil.getColor(context, R.color.generay_male));
                    } else if (items.get(i).getXb().trim().equals("女")) {
                        mAtpyTextXm.setTextColor(ColorUtil.getColor(context, R.color.generay_female));
                    } else {
                        mAtpyTextXm.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                    }
                    //设置答案
                    mAtpyTextDa.setText("答案：" + items.get(i).getDa());
                    //批阅备注清空
                    mAtpyEditBz.setText("");
                    //设置可以操作
                    mAtpyTextZc.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
                    mAtpyTextTj.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
                    return;
                }
            }
        } else {
            // By count every record is "1" or "2", so instead of moving on the user is offered the
            // submit popup.
            CustomDialog dialog = new CustomDialog.Builder(context)
                    .setMessage("数据已全部暂存，是否直接提交？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();//关闭对话框
                            showSubmitPop();//显示提交弹框
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();//关闭对话框
                        }
                    }).create();//创建对话框
            dialog.setCancelable(false);//对话框显示处理
            dialog.show();//显示对话框
        }
    }

    /**
     * 获取题目的数据
     */
    private void getData() {
        //拼接服务器地址
        String serviceUrl = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        //组装请求参数
        Map<String, String> params = new HashMap<String, String>();
        // action and step select the server operation; the remaining parameters identify the user
        // and the question.
        params.put("action", "kaojuan");
        params.put("step", "getDajuanDetailByTm");
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("wjid", wjid);
        params.put("tmid", tmid);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(serviceUrl);
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String content) {
                // validate accepts every body, so no response is rejected before callback.
                return true;
            }

            @Override
            public void callback(String s) {
                //输出请求结果
                DebugLog.log("DjsyActivity", s);
                //解析结果
                ReturnAtpyBean entity = JsonUtil.getInstance().fromJson(s, ReturnAtpyBean.class);
                // items is only appended to; getData runs once, from onCreate, so the list starts
                // empty here.
                items.addAll(entity.getXsinfo());
                mAtpyTextTg.setText("题目：" + entity.getTg() + "(" + entity.getFz() + "分)");
                // The seek bar range becomes 0 to the full marks, e.g. getFz "10" allows scores 0
                // to 10; parseInt throws on a value that is not an integer.
                mSeekBar1.setMax(Integer.parseInt(entity.getFz()));
                // With no records the title and range are set, but the counts, names and picker
                // are not, so the name row stays inert.
                if (items.size() == 0) {
                    return;
                }
                // Drafts are merged record by record: a draft whose record the server already
                // marks "1" is removed from the map, others are applied through setBean. The
                // removal is in memory only; LocalStore keeps it until drafts are next written.
                if (drafts.size() > 0) {
                    for (AtpyBean item : items) {
                        //key是否存在草稿本中
                        if (drafts.containsKey(item.getXh())) {
                            if (item.getSfypy().equals("1")) {//服务端已批阅
                                drafts.remove(item.getXh());//移除对应的本草稿
                            } else {
                                /**
                                 * 数据转Json
                                 */
                                Gson gson = new Gson();
                                String bean = drafts.get(item.getXh()) instanceof String ? drafts.get(item.getXh()) : gson.toJson(drafts.get(item.getXh()));
                                item.setBean(bean);
                            }
                        }
                    }
                }
                // Counts are taken after the merge: tjrs counts trimmed "2" and pyrs trimmed "1",
                // other values neither. Example: statuses 1, 2, 0, 2 give pyrs 1 and tjrs 2, so
                // the labels read 提交(2) and 已批1/4人.
                pyrs = 0;
                tjrs = 0;
                for (AtpyBean bean : items) {
                    names.add(bean.getXm());
                    if (bean.getSfypy() != null && bean.getSfypy().trim().equals("2")) {//已保存
                        tjrs++;
                    } else if (bean.getSfypy() != null && bean.getSfypy().trim().equals("1")) {//已评阅
                        pyrs++;
                    }
                }
                mAtpyTextTj.setText("提交" + (tjrs == 0 ? "" : "(" + String.valueOf(tjrs) + ")"));
                mAtpyTextPyrs.setText("已批" + String.valueOf(pyrs) + "/" + items.size() + "人");
                // Names are listed in items order, so the picked position maps straight to an
                // index in items.
                listDialog = new ListPickerDialog(names, context, new OnItemClickListener() {
                    @Override
                    public void onItemClick(final int position) {
                        // Before switching, a non-blank remark for which BjtoString returns false
                        // triggers an offer to save. Confirming repeats saveCurrent's steps
                        // without its toast or nextNoJudge, then shows the picked record;
                        // declining drops the edit and shows it anyway.
                        if (mAtpyEditBz.getText().toString().trim().length() > 0 && !items.get(index).BjtoString(mAtpyEditBz.getText().toString().trim(), String.valueOf(mSeekBar1.getProgress()).trim())) {
                            CustomDialog dialog = new CustomDialog.Builder(context)
                                    .setMessage("本页数据有修改且符合提交规则，是否暂存数据？")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();//关闭对话框
                                            items.get(index).setPybz(mAtpyEditBz.getText().toString());
                                            items.get(index).setDf(String.valueOf(mSeekBar1.getProgress()));
                                            boolean wasSaved = items.get(index).getSfypy().trim().equals("2");
                                            items.get(index).setSfypy("2");
                                            // Same counting rule as saveCurrent: tjrs rises only
                                            // when the record was not saved before nor in drafts.
                                            if (!wasSaved && !drafts.containsKey(items.get(index).getXh())) {
                                                tjrs++;
                                                mAtpyTextTj.setText("提交" + (tjrs == 0 ? "" : "(" + String.valueOf(tjrs) + ")"));
                                            }
                                            // The map and LocalStore are updated together so the
                                            // draft is still there after the screen is left.
                                            drafts.put(items.get(index).getXh(), items.get(index).ToJson());
                                            //把保存数据保存到本地
                                            localStore.putString(key, JsonUtil.getInstance().toJson(drafts));
                                            showItem(position);
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            showItem(position);
                                            dialog.cancel();//关闭对话框
                                        }
                                    }).create();//创建对话框
                            dialog.setCancelable(false);//对话框显示处理
                            dialog.show();//显示对话框
                        } else {
                            showItem(position);
                        }
                    }
                }, 1, mAtpyTextXm.getText().toString(), true, "#ff6b09");
                // The first record not marked "1" is shown: a "0" record starts blank, any other
                // status (such as "2" from a draft) shows its stored score and remark, and
                // parseInt on getDf expects digits there.
                if (pyrs < items.size()) {
                    for (int i = 0; i < items.size(); i++) {
                        if (!items.get(i).getSfypy().trim().equals("1")) {
                            index = i;
                            if (items.get(i).getSfypy().trim().equals("0")) {
                                //设置分数为0
                                mSeekBar1.setProgress(0);
                                //设置备注为空
                                mAtpyEditBz.setText("");
                            } else {
                                //设置暂存的分数
                                mSeekBar1.setProgress(Integer.parseInt(items.get(i).getDf()));
                                //设置备注为
                                mAtpyEditBz.setText(items.get(i).getPybz());
                            }
                            //设置学号姓名
                            mAtpyTextXm.setText("[" + items.get(i).getXh() + "] " + items.get(i).getXm());
                            //设置姓名颜色
                            if (items.get(i).getXb().trim().equals("男")) {
                                mAtpyTextXm.setTextColor(ColorUtil.getColor(context, R.color.generay_male));
                            } else if (items.get(i).getXb().trim().equals("女")) {
                                mAtpyTextXm.setTextColor(ColorUtil.getColor(context, R.color.generay_female));
                            } else {
                                mAtpyTextXm.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                            }
                            //答案设置
                            mAtpyTextDa.setText("答案：" + items.get(i).getDa());
                            mAtpyTextZc.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
                            mAtpyTextTj.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
                            break;
                        }
                    }
                } else {
                    // When every record counts as "1", the first one is shown, with inputs
                    // disabled if its status equals "1" and submit blue only while drafts exist.
                    index = 0;
                    if (items.get(index).getSfypy().equals("1")) {
                        mAtpyTextZc.setBackground(DrawableUtil.getDrawable(context, R.drawable.gary_btn_radius));
                        if (tjrs > 0) {
                            mAtpyTextTj.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
                        } else {
                            mAtpyTextTj.setBackground(DrawableUtil.getDrawable(context, R.drawable.gray_btn_radius));
                        }
                    } else {
                        mAtpyTextZc.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
                        mAtpyTextTj.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
                    }
                    mSeekBar1.setProgress(Integer.parseInt(items.get(index).getDf()));
                    mAtpyTextXm.setText("[" + items.get(index).getXh() + "] " + items.get(index).getXm());
                    if (items.get(index).getXb().trim().equals("男")) {
                        mAtpyTextXm.setTextColor(ColorUtil.getColor(context, R.color.generay_male));
                    } else if (items.get(index).getXb().trim().equals("女")) {
                        mAtpyTextXm.setTextColor(ColorUtil.getColor(context, R.color.generay_female));
                    } else {
                        mAtpyTextXm.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                    }
                    mAtpyTextDa.setText("答案：" + items.get(index).getDa());
                    mAtpyEditBz.setText(items.get(index).getPybz());
                    if (items.get(index).getSfypy().equals("1")) {
                        mAtpyEditBz.setEnabled(false);
                        mSeekBar1.setEnabled(false);
                    } else {
                        mAtpyEditBz.setEnabled(true);
                        mSeekBar1.setEnabled(true);
                    }
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is reported as no data available, any other error as a network
                // problem.
                if (error instanceof org.json.JSONException) {
                    ToastUtil.show(context, "暂无数据，请稍后再试");
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.execute(context, "wjdc", mode);
    }

    /**
     * 按题提交
     */
    private void submitCurrent() {
        //判断当前题目进行什么样的操作
        if (items.get(index).getSfypy().trim().equals("1")) {//已提交-只提交暂存数据
            // A "1" record adds no row, so the popup only makes sense while drafts are waiting.
            if (tjrs <= 0) {
                return;
            } else {
                showSubmitPop();
            }
        } else if (items.get(index).getSfypy().trim().equals("0")) {//无操作-可以暂存/跳过
            //判断批阅备注是否为空-暂存
            if (mAtpyEditBz.getText().toString().trim().length() == 0) {
                // Blank remark on a "0" record: showSubmitPop skips this record because it needs a
                // remark, so with drafts the user confirms sending only those, and without drafts
                // there is nothing to send.
                if (tjrs > 0) {
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setMessage("此页面数据不完整，该记录会被忽略，是否确认提交已暂存数据？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();//关闭对话框
                                    showSubmitPop();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();//关闭对话框
                                }
                            }).create();//创建对话框
                    dialog.setCancelable(false);//对话框显示处理
                    dialog.show();//显示对话框
                } else {
                    ToastUtil.show(context, "批阅备注不能为空");
                }
            } else {//批阅备注不为空
                // Non-blank remark on a "0" record: showSubmitPop adds it as a new row built from
                // the screen, so nothing is copied into the record here.
                if (tjrs > 0) {//有已保存的数据
                    if (String.valueOf(mSeekBar1.getProgress()).equals("0")) {//如果为0提示分值是否为0
                        CustomDialog dialog = new CustomDialog.Builder(context)
                                .setMessage("本题得分为0分，是否和暂存数据一起提交？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();//关闭对话框
                                        showSubmitPop();
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();//关闭对话框
                                    }
                                }).create();//创建对话框
                        dialog.setCancelable(false);//对话框显示处理
                        dialog.show();//显示对话框
                    } else {
                        showSubmitPop();
                    }
                } else {
                    if (String.valueOf(mSeekBar1.getProgress()).equals("0")) {//如果为0提示分值是否为0
                        CustomDialog dialog = new CustomDialog.Builder(context)
                                .setMessage("本题得分为0分，是否直接提交？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();//关闭对话框
                                        showSubmitPop();
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();//关闭对话框
                                    }
                                }).create();//创建对话框
                        dialog.setCancelable(false);//对话框显示处理
                        dialog.show();//显示对话框
                    } else {
                        showSubmitPop();
                    }
                }
            }
        } else if (items.get(index).getSfypy().trim().equals("2")) {//已保存-只能提交
            //判断批阅备注是否为空
            if (mAtpyEditBz.getText().toString().trim().length() == 0) {
                // For a "2" record tjrs already includes this record, hence the threshold 1 rather
                // than 0: tjrs 1 means it is the only draft.
                if (tjrs > 1) {
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setMessage("此页面数据不完整，该记录会被忽略，是否确认提交已暂存数据？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();//关闭对话框
                                    // "4" hides this record from showSubmitPop's "2" scan so its
                                    // blank-remark edit is left out; cancelling the popup or a
                                    // successful submit sets it back to "2".
                                    items.get(index).setSfypy("4");
                                    showSubmitPop();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();//关闭对话框
                                }
                            }).create();//创建对话框
                    dialog.setCancelable(false);//对话框显示处理
                    dialog.show();//显示对话框
                } else {
                    ToastUtil.show(context, "批阅备注不能为空");
                }
            } else {//如果备注不为空
                if (tjrs > 1) {//有已保存的数据
                    if (String.valueOf(mSeekBar1.getProgress()).equals("0")) {//如果为0提示分值是否为0
                        CustomDialog dialog = new CustomDialog.Builder(context)
                                .setMessage("本题得分为0分，是否和暂存数据一起提交？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();//关闭对话框
                                        // The screen values are copied into the record first
                                        // because showSubmitPop reads "2" records through
                                        // getTjBean rather than from the screen.
                                        items.get(index).setPybz(mAtpyEditBz.getText().toString());
                                        items.get(index).setDf(String.valueOf(mSeekBar1.getProgress()));
                                        showSubmitPop();
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();//关闭对话框
                                    }
                                }).create();//创建对话框
                        dialog.setCancelable(false);//对话框显示处理
                        dialog.show();//显示对话框
                    } else {
                        items.get(index).setPybz(mAtpyEditBz.getText().toString());
                        items.get(index).setDf(String.valueOf(mSeekBar1.getProgress()));
                        showSubmitPop();
                    }
                } else {//没有已保存的数据
                    if (String.valueOf(mSeekBar1.getProgress()).equals("0")) {//如果为0提示分值是否为0
                        CustomDialog dialog = new CustomDialog.Builder(context)
                                .setMessage("本题得分为0分，是否直接提交？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();//关闭对话框
                                        items.get(index).setPybz(mAtpyEditBz.getText().toString());
                                        items.get(index).setDf(String.valueOf(mSeekBar1.getProgress()));
                                        showSubmitPop();
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();//关闭对话框
                                    }
                                }).create();//创建对话框
                        dialog.setCancelable(false);//对话框显示处理
                        dialog.show();//显示对话框
                    } else {
                        items.get(index).setPybz(mAtpyEditBz.getText().toString());
                        items.get(index).setDf(String.valueOf(mSeekBar1.getProgress()));
                        showSubmitPop();
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the popup rows: an unsaved "0" record with a remark comes first, built from the
     * screen, then one row per record marked "2" in items order; "1" and "4" records are left out.
     * Example: current "0" with remark plus two drafts gives three rows.
     */
    private void showSubmitPop() {
        // Cleared on every call so a cancelled popup leaves no stale rows for submitAll.
        tjBeans.clear();
        if (items.get(index).getSfypy().equals("0") && mAtpyEditBz.getText().toString().trim().length() > 0) {
            AtpyTjBean bean = new AtpyTjBean(String.valueOf(mSeekBar1.getProgress()), mAtpyEditBz.getText().toString().trim(), items.get(index).getXh(), items.get(index).getXm(), items.get(index).getXb());
            tjBeans.add(bean);
        }
        for (AtpyBean item : items) {
            if (item.getSfypy().equals("2")) {
                tjBeans.add(item.getTjBean());
            }
        }
        //放入adapter中
        adapter.setItems(tjBeans);
        atpyPop.show();
    }

    /**
     * 提交所有
     */
    private void submitAll() {
        //拼接服务器地址
        String serviceUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        //组装请求参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "kaojuan");
        params.put("step", "submitPyByTm");
        params.put("tmid", tmid);
        params.put("wjid", wjid);
        Gson gson = new Gson();
        tjBeansNew.clear();
        // Each popup row is converted to its request form, keeping the popup's order.
        for (AtpyTjBean tjBean : this.tjBeans) {
            tjBeansNew.add(tjBean.getTjBean());
        }
        String beansNew = gson.toJson(tjBeansNew);
        // The JSON array of all rows goes into the single xsselect parameter after
        // ParamEncoder.encode.
        params.put("xsselect", ParamEncoder.encode(beansNew));
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(serviceUrl);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String content) {
                return true;
            }

            @Override
            public void callback(String s) {
                Logger.e("TEST", s);

                try {
                    JSONObject json = new JSONObject(s);
                    // Success needs flag "1"; otherwise the server's msg is shown when present,
                    // else a generic failure, and any exception while parsing also ends in the
                    // failure toast.
                    if (json.has("flag") && json.getString("flag") != null && json.getString("flag").trim().equals("1")) {
                        ToastUtil.show(context, "提交成功");
                        EventBus.getDefault().post("WjdcAtpyActivity");
                        drafts.clear();//清空草稿箱
                        localStore.putString(key, "");//清空草稿箱
                        // tjrs and the remark are reset before onBackPressed below, so it takes
                        // the tjrs == 0 branch with an empty remark and leaves the screen straight
                        // away.
                        tjrs = 0;
                        mAtpyEditBz.setText("");
                        // A "4" record was left out of this submission, so after the map is
                        // cleared it is written back as a draft and kept for the next visit.
                        if (items.get(index).getSfypy().equals("4")) {
                            items.get(index).setSfypy("2");
                            drafts.put(items.get(index).getXh(), items.get(index).ToJson());
                            localStore.putString(key, JsonUtil.getInstance().toJson(drafts));
                        }
                        onBackPressed();
                    } else if (json.has("msg") && json.getString("msg") != null) {
                        ToastUtil.show(context, json.getString("msg").trim());
                    } else {
                        ToastUtil.show(context, "提交失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "提交失败");
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof org.json.JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }
        });
        request.execute(context, "wjdc", mode);
    }

    /**
     * 保存当前数据
     */
    private void saveCurrent() {
        // onClick already checks for "1", but this guard keeps the method from changing a
        // submitted record if it is reached another way.
        if (items.get(index).getSfypy().equals("1")) {
            ToastUtil.show(context, "已提交数据不允许暂存");
        } else {
            items.get(index).setPybz(mAtpyEditBz.getText().toString());
            items.get(index).setDf(String.valueOf(mSeekBar1.getProgress()));
            boolean wasSaved = items.get(index).getSfypy().trim().equals("2");
            items.get(index).setSfypy("2");
            // tjrs counts each record once: it rises only when the record was not "2" before and
            // has no draft yet. Example: saving a "0" record twice takes tjrs from 0 to 1, then
            // leaves it at 1.
            if (!wasSaved && !drafts.containsKey(items.get(index).getXh())) {
                tjrs++;
                mAtpyTextTj.setText("提交" + (tjrs == 0 ? "" : "(" + String.valueOf(tjrs) + ")"));
            }
            // Drafts are keyed by getXh, so saving again replaces the earlier draft; the whole map
            // is rewritten to LocalStore each time.
            drafts.put(items.get(index).getXh(), items.get(index).ToJson());
            //把保存数据保存到本地
            localStore.putString(key, JsonUtil.getInstance().toJson(drafts));
            ToastUtil.show(context, "暂存成功");
            // Moves to the next "0" record or, once the counts cover every record, offers to
            // submit.
            nextNoJudge();
        }
    }

    @Override
    public void onBackPressed() {
        // Without drafts, a blank remark exits at once; otherwise the user can submit the
        // on-screen entry or discard it.
        if (tjrs == 0) {//没有已暂存的数据
            //判断是否有批阅备注
            if (mAtpyEditBz.getText().toString().trim().length() == 0) {//没有批阅备注直接返回
                super.onBackPressed();
            } else {//有批阅备注，提示得分为0的是否提交
                if (String.valueOf(mSeekBar1.getProgress()).equals("0")) {//如果为0提示分值是否为0
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setMessage("本题得分为0分，是否提交后返回？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    items.get(index).setPybz(mAtpyEditBz.getText().toString());
                                    items.get(index).setDf(String.valueOf(mSeekBar1.getProgress()));
                                    showSubmitPop();
                                    dialog.cancel();//关闭对话框
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Declining clears tjrs and the remark and calls onBackPressed
                                    // again, which then sees tjrs 0 and a blank remark and calls
                                    // super.onBackPressed; every cancel button below leaves the
                                    // screen the same way without sending anything.
                                    tjrs = 0;
                                    mAtpyEditBz.setText("");
                                    onBackPressed();
                                    dialog.cancel();//关闭对话框
                                }
                            }).create();//创建对话框
                    dialog.setCancelable(false);//对话框显示处理
                    dialog.show();//显示对话框
                } else {
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setMessage("本条数据合法，是否提交后返回？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();//关闭对话框
                                    items.get(index).setPybz(mAtpyEditBz.getText().toString());
                                    items.get(index).setDf(String.valueOf(mSeekBar1.getProgress()));
                                    showSubmitPop();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    tjrs = 0;
                                    mAtpyEditBz.setText("");
                                    onBackPressed();
                                    dialog.cancel();//关闭对话框
                                }
                            }).create();//创建对话框
                    dialog.setCancelable(false);//对话框显示处理
                    dialog.show();//显示对话框
                }
            }
        } else if (tjrs == 1 && items.get(index).getSfypy().equals("2")) {//已保存
            //判断批阅备注为空
            if (mAtpyEditBz.getText().toString().trim().length() == 0) {//没有批阅备注直接返回
                // The current record is the only draft, so with a blank remark the screen closes;
                // the draft itself stays in LocalStore.
                super.onBackPressed();
            } else {//有批阅备注，提示得分为0的是否提交
                if (String.valueOf(mSeekBar1.getProgress()).equals("0")) {//如果为0提示分值是否为0
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setMessage("本题得分为0分，是否提交后返回？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();//关闭对话框
                                    items.get(index).setPybz(mAtpyEditBz.getText().toString());
                                    items.get(index).setDf(String.valueOf(mSeekBar1.getProgress()));
                                    showSubmitPop();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    tjrs = 0;
                                    mAtpyEditBz.setText("");
                                    onBackPressed();
                                    dialog.cancel();//关闭对话框
                                }
                            }).create();//创建对话框
                    dialog.setCancelable(false);//对话框显示处理
                    dialog.show();//显示对话框
                } else {
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setMessage("本条数据合法，是否提交后返回？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    items.get(index).setPybz(mAtpyEditBz.getText().toString());
                                    items.get(index).setDf(String.valueOf(mSeekBar1.getProgress()));
                                    showSubmitPop();
                                    dialog.cancel();//关闭对话框
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    tjrs = 0;
                                    mAtpyEditBz.setText("");
                                    onBackPressed();
                                    dialog.cancel();//关闭对话框
                                }
                            }).create();//创建对话框
                    dialog.setCancelable(false);//对话框显示处理
                    dialog.show();//显示对话框
                }
            }
        } else if (items.get(index).getSfypy().equals("1")) {//已提交
            // The current record is "1" but tjrs is at least 1 on this branch, so only the waiting
            // drafts can be submitted.
            CustomDialog dialog = new CustomDialog.Builder(context)
                    .setMessage("存在暂存数据，是否提交后返回？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();//关闭对话框
                            showSubmitPop();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            tjrs = 0;
                            mAtpyEditBz.setText("");
                            onBackPressed();
                            dialog.cancel();//关闭对话框
                        }
                    }).create();//创建对话框
            dialog.setCancelable(false);//对话框显示处理
            dialog.show();//显示对话框
        } else if (mAtpyEditBz.getText().toString().trim().length() == 0) {//没有备注
            CustomDialog dialog = new CustomDialog.Builder(context)
                    .setMessage("存在暂存数据，是否提交后返回？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();//关闭对话框
                            // The current record is marked "4" so showSubmitPop's "2" scan leaves
                            // it out and only the other drafts are listed.
                            items.get(index).setSfypy("4");
                            showSubmitPop();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            tjrs = 0;
                            mAtpyEditBz.setText("");
                            onBackPressed();
                            dialog.cancel();//关闭对话框
                        }
                    }).create();//创建对话框
            dialog.setCancelable(false);//对话框显示处理
            dialog.show();//显示对话框
        } else {//有备注
            // A remark with drafts pending: the screen values are copied into the record before
            // the popup, which lists it as a new row for a "0" record or through getTjBean for a
            // "2" one.
            if (String.valueOf(mSeekBar1.getProgress()).equals("0")) {//如果为0提示分值是否为0
                CustomDialog dialog = new CustomDialog.Builder(context)
                        .setMessage("本题得分为0分，是否和暂存数据提交后返回？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();//关闭对话框
                                items.get(index).setPybz(mAtpyEditBz.getText().toString());
                                items.get(index).setDf(String.valueOf(mSeekBar1.getProgress()));
                                showSubmitPop();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                tjrs = 0;
                                mAtpyEditBz.setText("");
                                onBackPressed();
                                dialog.cancel();//关闭对话框
                            }
                        }).create();//创建对话框
                dialog.setCancelable(false);//对话框显示处理
                dialog.show();//显示对话框
            } else {
                CustomDialog dialog = new CustomDialog.Builder(context)
                        .setMessage("本条数据合法，是否和暂存数据提交后返回？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();//关闭对话框
                                items.get(index).setPybz(mAtpyEditBz.getText().toString());
                                items.get(index).setDf(String.valueOf(mSeekBar1.getProgress()));
                                showSubmitPop();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                tjrs = 0;
                                mAtpyEditBz.setText("");
                                onBackPressed();
                                dialog.cancel();//关闭对话框
                            }
                        }).create();//创建对话框
                dialog.setCancelable(false);//对话框显示处理
                dialog.show();//显示对话框
            }
        }
    }
}
