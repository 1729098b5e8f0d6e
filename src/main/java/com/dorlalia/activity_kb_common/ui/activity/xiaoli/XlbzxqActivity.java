/*
 * Shows one calendar note's text, time ranges and reminder setting, and for notes with several
 * time entries lets the user change the reminder. The note arrives as an EventBus event of type
 * Rlbzxx; it is kept in bzxx and rendered by showBzxx, which also sets ywlxtx, bzlx, yhbzdm,
 * allDay and isSingleDay. Tapping the reminder row opens one of two pickers chosen by allDay. A
 * pick updates ywlxtx and calls submitReminder, which sends a GET request; when the server answers
 * with state "1", "RLBZSC" is posted, and this activity's own String handler receives it and
 * finishes. The edit icon passes the stored note to XlbzbjActivity.
 */
package com.dorlalia.activity_kb_common.ui.activity.xiaoli;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.PassXg;
import com.dorlalia.activity_kb_common.bean.Rlbzxx;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.DateUtil;
import config.DrawableUtil;
import config.Logger;

import de.greenrobot.event.EventBus;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

import network.HttpRequest;
import network.HttpRequest.HttpMode;

public class XlbzxqActivity extends ValvotorBtnActivity {
    @Bind(R.id.xlbz_text_mc)
    TextView mXlbzTextMc;
    @Bind(R.id.xlbz_text_sj)
    TextView mXlbzTextSj;
    @Bind(R.id.xlbz_layout_tx)
    LinearLayout mXlbzLayoutTx;
    @Bind(R.id.xlbz_text_tx)
    TextView mXlbzTextTx;
    private Context context;
    /**
     * txPicker offers minute and hour offsets for timed notes; bzlxPicker offers day offsets for
     * all-day notes.
     */
    private ListPickerDialog txPicker,bzlxPicker;// 提醒选择对话框
    private Rlbzxx bzxx;
    /**
     * Parallel arrays: the label at index i is shown, and the value at the same index is what gets
     * sent.
     */
    private String[] txValues, txLabels,bzlxValues,bzlxLabels;
    /**
     * Filled from the current note by showBzxx; ywlxtx is then overwritten by each picker choice,
     * and all three are sent as request parameters.
     */
    private String ywlxtx,bzlx,yhbzdm;
    private Boolean allDay = false;//全天待办或备注
    /**
     * True when the note's bzlx is "01"; onClick uses it to block reminder edits for such notes.
     */
    private boolean isSingleDay = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xlbzxq);
        ButterKnife.bind(this);
        tvTitle.setText("查看备注");//标题
        context = this;

        HideRight1AreaBtn();
        EventBus.getDefault().register(this);
        // This activity's own String handler also receives this post and ignores it, because only
        // "RLBZSC" finishes the screen.
        EventBus.getDefault().post("BZADD");
        imgRight.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.note_white));
        // bzxx stays null until an Rlbzxx event has arrived. The start and end come from the
        // single bzsj entry, and the icon is visible only for "01" notes.
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, XlbzbjActivity.class);
                intent.putExtra("dateks", bzxx.getBzsj().getBzkssj());
                intent.putExtra("datejs", bzxx.getBzsj().getBzjssj());
                intent.putExtra("Bzlx", bzxx.getBzlx());
                intent.putExtra("bzdm", bzxx.getYhbzdm());
                intent.putExtra("bznr", bzxx.getYhbznr());
                intent.putExtra("lxtx", bzxx.getYwlxtx());
                startActivity(intent);
            }
        });
        // "" means no reminder and "0" means at the start time; the other values are offsets such
        // as "5m" for five minutes or "1w" for one week.
        txValues = new String[]{"", "0", "5m", "15m", "30m", "1h", "2h", "1d", "2d", "1w"};
        txLabels = new String[]{"无", "日程开始时", "5分钟前", "15分钟前", "30分钟前", "1小时前", "2小时前", "1天前", "2天前", "1周前"};
        bzlxValues = new String[]{"", "0", "1d", "2d", "1w"};
        bzlxLabels = new String[]{"无", "日程当天(上午9时)", "1天前(上午9时)", "2天前(上午9时)", "1周前(上午9时)"};
        // The last argument is the reminder text as it stands during onCreate, before any note has
        // been shown. For example, picking position 3 shows "15分钟前", sets ywlxtx to "15m" and
        // submits at once.
        txPicker = new ListPickerDialog(Arrays.asList(txLabels), this, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mXlbzTextTx.setText(txLabels[position]);
                ywlxtx = txValues[position];
                submitReminder();
            }
        }, 1, mXlbzTextTx.getText().toString());
        // Writes to the same text view and the same ywlxtx as txPicker, so whichever picker was
        // used last decides what is sent.
        bzlxPicker = new ListPickerDialog(Arrays.asList(bzlxLabels), this, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mXlbzTextTx.setText(bzlxLabels[position]);
                ywlxtx = bzlxValues[position];
                submitReminder();
            }
        }, 1, mXlbzTextTx.getText().toString());
    }

    private void submitReminder() {
        // The endpoint is built from the logged-in user's service URL.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriXlcx");
        params.put("step", "add");
        // 1：全天备注；0：非全天备注
        if (allDay)
            params.put("qt", "1");
        else
            params.put("qt", "0");
        // ywlxtx comes from the latest pick, while bzlx and yhbzdm come from the note last shown;
        // they identify which note the server updates.
        params.put("ywlxtx", ywlxtx);
        params.put("bzlx",bzlx);//备注类型
        params.put("dm",yhbzdm);//备注代码
        HttpMode mode = HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public boolean validate(String response) {
                return false;
            }

            @Override
            public void callback(String response) {
                try {
                    // The adapter factory is registered before parsing, so PassXg is read through
                    // it.
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    PassXg er = gson.fromJson(response, PassXg.class);
                    // Only state "0" (show server message) and "1" (success) are handled. Any
                    // other state shows nothing; a response that fails to parse reports a failure.
                    if (er.getState().trim().equals("0")) {
                        ToastUtil.show(context, er.getMsg());
                    } else if (er.getState().trim().equals("1")) {
                        // Because this activity listens for "RLBZSC" itself, a successful change
                        // also closes this screen.
                        EventBus.getDefault().post("RLBZSC");
                        Toast.makeText(context, "提醒时间修改成功", Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "提醒时间修改失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is reported as "no data"; any other error is reported as the
                // network being unavailable.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }
        });
        request.send(context, "rltj", mode);
    }

    /**
     * Builds the multi-line time text from bzsj for "01" notes, or from every entry in bzsjs
     * otherwise, and records the note's type and reminder state.
     */
    private void showBzxx(Rlbzxx bzxx) {
        String shijian = "";

        ywlxtx = bzxx.getYwlxtx();//当前选定的备注提醒时间
        bzlx=bzxx.getBzlx();//备注类型，01：单条；其他：多条
        yhbzdm = bzxx.getYhbzdm();
        // Maps the stored value to the same label the pickers use. A value with no case here
        // leaves the reminder text unchanged.
        switch (ywlxtx) {
            case "0":
                mXlbzTextTx.setText("日程开始时");
                break;
            case "5m":
                mXlbzTextTx.setText("5分钟前");
                break;
            case "15m":
                mXlbzTextTx.setText("15分钟前");
                break;
            case "30m":
                mXlbzTextTx.setText("30分钟前");
                break;
            case "1h":
                mXlbzTextTx.setText("1小时前");
                break;
            case "2h":
                mXlbzTextTx.setText("2小时前");
                break;
            case "1d":
                mXlbzTextTx.setText("1天前");
                break;
            case "2d":
                mXlbzTextTx.setText("2天前");
                break;
            case "1w":
                mXlbzTextTx.setText("1周前");
                break;
            case "":
                mXlbzTextTx.setText("无");
                break;
        }
        mXlbzTextMc.setText(bzxx.getYhbznr());
        if (bzxx.getBzlx().equals("01")) {
            isSingleDay = true;
            imgRight.setVisibility(View.VISIBLE);
            // A value longer than 10 characters is read as a 10-character date, one separator
            // character, then a time. For a 16-character value, characters 0–9 are formatted as
            // the date and characters 11–15 are shown as the time.
            if (bzxx.getBzsj().getBzkssj().trim().length() > 10) {
                allDay = false;
                // The start's length alone decides the layout, and the end string is cut at the
                // same positions.
                shijian = shijian + "开始:" + formatDate(bzxx.getBzsj().getBzkssj().trim().substring(0, 10)) + "　" + bzxx.getBzsj().getBzkssj().trim().substring(11, bzxx.getBzsj().getBzkssj().trim().length());
                shijian = shijian + "\n";
                shijian = shijian + "结束:" + formatDate(bzxx.getBzsj().getBzjssj().trim().substring(0, 10)) + "　" + bzxx.getBzsj().getBzjssj().trim().substring(11, bzxx.getBzsj().getBzjssj().trim().length());
                shijian = shijian + "\n";
            } else {
                // A value of 10 characters or fewer is a date only. If start and end are equal,
                // one date is shown followed by "全天"; otherwise start and end dates are both
                // shown.
                allDay = true;
                if (bzxx.getBzsj().getBzkssj().trim().equals(bzxx.getBzsj().getBzjssj().trim())) {
                    shijian = shijian + formatDate(bzxx.getBzsj().getBzkssj().trim().substring(0, bzxx.getBzsj().getBzkssj().trim().length()));
                    shijian = shijian + "\n";
                    shijian = shijian + "全天";
                } else {
                    shijian = shijian + "开始:" + formatDate(bzxx.getBzsj().getBzkssj().trim().substring(0, bzxx.getBzsj().getBzkssj().trim().length()));
                    shijian = shijian + "\n";
                    shijian = shijian + "结束:" + formatDate(bzxx.getBzsj().getBzjssj().trim().substring(0, bzxx.getBzsj().getBzjssj().trim().length()));
                }
                shijian = shijian + "\n";
            }
        } else {
            // The edit icon is hidden for notes with several entries, and each entry is appended
            // in turn.
            imgRight.setVisibility(View.GONE);
            isSingleDay = false;
            for (Rlbzxx.BzsjBean item : bzxx.getBzsjs()) {
                if (item.getBzkssj().trim().length() > 10) {
                    // allDay is overwritten on every pass, so the last entry's shape decides which
                    // picker onClick opens.
                    allDay = false;
                    shijian = shijian + "开始:" + formatDate(item.getBzkssj().trim().substring(0, 10)) + "　" + item.getBzkssj().trim().substring(11, item.getBzkssj().trim().length());
                    shijian = shijian + "\n";
                    shijian = shijian + "结束:" + formatDate(item.getBzjssj().trim().substring(0, 10)) + "　" + item.getBzjssj().trim().substring(11, item.getBzjssj().trim().length());
                    shijian = shijian + "\n";
                } else {
                    allDay = true;
                    if (item.getBzkssj().trim().equals(item.getBzjssj().trim())) {
                        shijian = shijian + formatDate(item.getBzkssj().trim().substring(0, item.getBzkssj().trim().length()));
                        shijian = shijian + "\n";
                        shijian = shijian + "全天";
                    } else {
                        shijian = shijian + "开始:" + formatDate(item.getBzkssj().trim().substring(0, item.getBzkssj().trim().length()));
                        shijian = shijian + "\n";
                        shijian = shijian + "结束:" + formatDate(item.getBzjssj().trim().substring(0, item.getBzjssj().trim().length()));
                    }
                    shijian = shijian + "\n";
                }
                // An extra line break separates consecutive entries.
                shijian = shijian + "\n";
            }
        }
        mXlbzTextSj.setText(shijian);
    }


    /**
     * Expects at least a 10-character "yyyy-MM-dd" string. The year is kept as written, the month
     * goes through parseInt so its leading zero is dropped, and the day keeps its zero; "05" and
     * "03" become "5月" and "03日". A shorter string throws before the try block is reached.
     */
    public String formatDate(String d) {
        String date = "";
        date += d.substring(0, 4) + "年";
        date = date + Integer.parseInt(d.substring(5, 7)) + "月";
        date = date + d.substring(8, 10) + "日　";
        try {
            // If parsing fails, the exception is only printed and the date is returned without the
            // weekday part.
            Date parsedDate = new SimpleDateFormat("yyyy-MM-dd").parse(d);
            date += DateUtil.getDayOfWeekIndex(parsedDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    @Override
    protected void onDestroy() {
        // context holds this activity, so this removes the same subscriber that onCreate
        // registered.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }


    /**
     * Keeps the note for the edit icon's intent before rendering it.
     */
    public void onEventMainThread(Rlbzxx value) {
        Logger.e("TEST", "mtest=" + value);
        bzxx = value;
        showBzxx(value);

    }

    /**
     * Finishes on "RLBZSC", whether it was posted by this screen's own submitReminder or by other
     * code.
     */
    public void onEventMainThread(String value) {
        if (value != null && value.equals("RLBZSC"))
            finish();
    }

    /**
     * isSingleDay starts as true, so a tap made before any note has arrived does nothing.
     */
    @OnClick(R.id.xlbz_layout_tx)
    public void onClick() {
        if (!isSingleDay) {//仅多条备注可在此修改提醒
            if (allDay)//全天备注时提醒均在上午9时
                bzlxPicker.show();
            else//非全天备注时则时间提醒为日程时间
                txPicker.show();
        }

    }

}
