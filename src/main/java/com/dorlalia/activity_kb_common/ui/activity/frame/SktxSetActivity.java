/*
 * Edits the pre-class reminder settings: an on/off switch, sound, vibration and a lead time in
 * minutes chosen from a 0–59 picker. Settings are read once from LocalStore as Gson JSON into a
 * Sktx and shown in the checkboxes and label. Every change writes the whole Sktx back and sends a
 * local "com.set.sktx.alarm" broadcast. The picker overlay keeps its own selectedIndex, which
 * becomes leadMinutes and is saved only when the picker_yes1 button is pressed; picker_yes and
 * taps on the backdrop just hide the overlay.
 */
package com.dorlalia.activity_kb_common.ui.activity.frame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MyTime;
import com.dorlalia.activity_kb_common.bean.Pickers;
import com.dorlalia.activity_kb_common.bean.Sktx;
import com.dorlalia.activity_kb_common.ui.view.PickerScrollView;

import java.util.ArrayList;
import java.util.List;

import storage.LocalStore;

import config.Logger;
import config.DrawableUtil;

public class SktxSetActivity extends ValvotorBtnActivity implements View.OnClickListener {
    private RelativeLayout timeRow;
    private Context activityContext;
    private ArrayList<MyTime> timeList;

    private LocalStore settingsStore;
    private Sktx reminderSettings = null;

    private RelativeLayout pickerLayout;
    private LinearLayout pickerContainer;
    private PickerScrollView pickerView;

    /**
     * The minute value currently shown in the picker; it equals the picker id because the ids run
     * from "0" to "59".
     */
    private int selectedIndex = 0;
    private String pendingText = "";
    private Button confirmButton, secondConfirmButton;

    private CheckBox switchBox;
    private CheckBox soundBox;
    private CheckBox vibrationBox;
    private TextView timeValueText;

    private List<Pickers> pickers;
    private ArrayList<String> pickerLabels;
    /**
     * Lead time in minutes; it stays 30 until stored settings or a confirmed picker choice replace
     * it.
     */
    private Integer leadMinutes = 30;

    /**
     * Rebuilds the 60 entries each time it opens, with labels and ids both "0" to "59". It
     * preselects the saved lead time, or the current leadMinutes when nothing is saved.
     * selectedIndex is reset to that value, so confirming without scrolling keeps it.
     */
    private void showTimePicker() {
        pickers = new ArrayList<Pickers>();
        pickerLabels = new ArrayList<String>();

        for (int i = 0; i < 60; i++) {
            String s = "" + i;
            pickerLabels.add(s);
        }

        for (int i = 0; i < pickerLabels.size(); i++) {
            pickers.add(new Pickers(pickerLabels.get(i), "" + i));
        }

        pickerView.setData(pickers);
        // Integer.valueOf throws NumberFormatException if the stored value is not a whole number.
        leadMinutes = reminderSettings == null ? leadMinutes
                : Integer.valueOf(reminderSettings.getShichang());

        pickerView.setSelected(leadMinutes);
        selectedIndex = leadMinutes;

        pickerLayout.setVisibility(View.VISIBLE);
    }

    private void loadSettings() {
        // Missing data and strings of five characters or fewer, such as "{}", are skipped, which
        // leaves the defaults and the layout's label text.
        if (settingsStore.getSktxSetting() == null || settingsStore.getSktxSetting().length() <= 5) {
            return;
        }

        String bean = settingsStore.getSktxSetting();
        JsonParser parser = new JsonParser();
        // The stored string must be a JSON object, or getAsJsonObject throws.
        JsonObject obj = parser.parse(bean).getAsJsonObject();

        Gson gson = new Gson();
        reminderSettings = gson.fromJson(obj, Sktx.class);
        vibrationBox.setChecked(reminderSettings.getVibrate());
        soundBox.setChecked(reminderSettings.getSound());
        switchBox.setChecked(reminderSettings.getTxswtich());

        leadMinutes = Integer.valueOf(reminderSettings.getShichang());

        timeValueText.setText("课前" + reminderSettings.getShichang() + "分钟");
    }

    /**
     * updateAll is true only for the main switch, which then forces sound and vibration to match
     * it. Example: turning the switch off unchecks both boxes and saves sound, txswitch and
     * vibrate as false, with shichang "30" if the lead time was never changed.
     */
    private void saveSettings(boolean updateAll) {
        if (reminderSettings == null) {
            reminderSettings = new Sktx();
        }

        boolean switchOn = switchBox.isChecked();
        if (updateAll) {
            if (switchOn) {
                vibrationBox.setChecked(true);
                soundBox.setChecked(true);
            } else {
                vibrationBox.setChecked(false);
                soundBox.setChecked(false);
            }
        }

        // Read after the forced update, so the saved values match what the boxes now show.
        boolean vibrating = vibrationBox.isChecked();
        boolean soundOn = soundBox.isChecked();

        reminderSettings.setSound(soundOn);
        reminderSettings.setTxswitch(switchOn);
        reminderSettings.setVibrate(vibrating);
        reminderSettings.setShichang(leadMinutes + "");

        Gson gson = new Gson();
        String bean = gson.toJson(reminderSettings);
        Logger.d("bean=" + bean);
        settingsStore.setSktxSetting(bean);

        // Sent after every save, including saves that changed only one checkbox.
        Intent intent = new Intent("com.set.sktx.alarm");
        BaseApplication.broadcastManager.sendBroadcast(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.set_sktq);
        tvTitle.setText("课前提醒");
        activityContext = SktxSetActivity.this;
        HideRightAreaBtn();

        settingsStore = new LocalStore(this);

        confirmButton = (Button) findViewById(R.id.picker_yes);
        secondConfirmButton = (Button) findViewById(R.id.picker_yes1);

        timeRow = (RelativeLayout) findViewById(R.id.rl_sktx_time);
        pickerView = (PickerScrollView) findViewById(R.id.pickerscrlllview);
        pickerLayout = (RelativeLayout) findViewById(R.id.picker_rel);
        pickerContainer = (LinearLayout) findViewById(R.id.picker_lin);
        timeValueText = (TextView) findViewById(R.id.tv_sktx_time_value);

        timeRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker();
            }
        });

        pickerView.setOnSelectListener(new PickerScrollView.PickerSelectListener() {
            @Override
            public void onPickerSelected(Pickers pickers) {
                selectedIndex = Integer.parseInt(pickers.getShowId());
            }
        });

        pickerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerLayout.setVisibility(View.GONE);
            }
        });

        pickerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 消费点击，避免点到选择器内部时关闭选择器
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the picker without copying selectedIndex, so the shown lead time is
                // unchanged.
                pickerLayout.setVisibility(View.GONE);
            }
        });

        secondConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commits the picker choice and saves it, leaving sound and vibration as they are.
                leadMinutes = selectedIndex;
                updateTimeText();
                saveSettings(false);
                pickerLayout.setVisibility(View.GONE);
            }
        });
        timeList = new ArrayList<MyTime>();
        HideRight1AreaBtn();
        imgRight.setImageDrawable(DrawableUtil.getDrawable(
                activityContext, R.drawable.fabiao_ok));
        imgRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onSaveClick();
            }
        });

        switchBox = (CheckBox) findViewById(R.id.cb_sktx_switch);
        soundBox = (CheckBox) findViewById(R.id.cb_sktx_sound);
        vibrationBox = (CheckBox) findViewById(R.id.cb_sktx_vibration);

        switchBox.setOnClickListener(this);
        soundBox.setOnClickListener(this);
        vibrationBox.setOnClickListener(this);

        // Must run after the checkboxes are looked up, since it sets their checked state.
        loadSettings();

    }

    private void updateTimeText() {

        timeValueText.setText("课前" + leadMinutes + "分钟");
    }

    /**
     * A CheckBox toggles before its click listener runs, so isChecked already gives the new state
     * when saveSettings reads it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_sktx_switch:
                saveSettings(true);
                break;
            case R.id.cb_sktx_sound:
                saveSettings(false);
                break;
            case R.id.cb_sktx_vibration:
                saveSettings(false);
                break;
        }
    }

    // 保存按钮
    public void onSaveClick() {

    }

}
