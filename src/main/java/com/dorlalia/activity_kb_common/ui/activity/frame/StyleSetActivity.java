/*
 * Lets the user set how the timetable is displayed: a kbjs value (8–18), a kbxsjs value (6–16), a
 * kbxsts value ("5" or "7") and two on/off flags. Each choice is written to LocalStore as soon as
 * it is made, and the two flags are also copied into static fields on BaseApplication so other
 * code reads the live value. onCreate loads the stored values, snapshots them, finds every view
 * and sets kbxstsOptions, and only then calls initOptionPickers. initOptionPickers calls
 * refreshDisplayTexts, and both read those views and options. On back, the snapshots are compared
 * with the current values to decide whether the home-screen widgets and the "timesetting"
 * listeners are told to refresh.
 */
package com.dorlalia.activity_kb_common.ui.activity.frame;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.zmcj.NewAppWidget;
import com.dorlalia.activity_kb_common.ui.zmcj.XiqueerProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import storage.LocalStore;

import config.AppConfig;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

/** 设置显示格式
 */
public class StyleSetActivity extends ValvotorBtnActivity {
    private LinearLayout kbjsLayout;
    private TextView kbjsText;
    private ListPickerDialog kbjsPopup;

    private LinearLayout kbxsjsLayout;
    private TextView kbxsjsText;
    private ListPickerDialog kbxsjsPopup;

    private LinearLayout kbxstsLayout;
    private TextView kbxstsText;
    private ListPickerDialog kbxstsPopup;

    private LinearLayout sfxszwLayout;
    private CheckBox sfxszwCheck;

    private LinearLayout sfxsxqLayout;
    private CheckBox sfxsxqCheck;

    private LinearLayout gzxsskbjLayout;
    private CheckBox gzxsskbjCheck;
    private TextView gzxsskbjText;

    private Context context;
    private LocalStore settings;

    private ArrayList<String> kbjsValues = new ArrayList<String>();
    private String kbjsValue;
    private ArrayList<String> kbjsLabels = new ArrayList<String>();
    private ArrayList<String> kbxsjsValues = new ArrayList<String>();
    private String kbxsjsValue;
    private String[] kbxstsOptions;
    private String kbxstsValue;
    /**
     * onCreate overwrites this with the "maxjc" extra, which may be null. initOptionPickers keeps
     * it only when it parses to 8–18 and otherwise sets it to "8".
     */
    private String maxPeriod = "18";
    /**
     * The kbjs value in storage when the screen opened; onBackPressed compares it with
     * selectedKbjs.
     */
    private String savedKbjs = "";
    /**
     * The last kbjs picked during this visit. It stays "" until a pick is made, so opening and
     * closing the screen without choosing never counts as a change.
     */
    private String selectedKbjs = "";
    /**
     * Snapshots of the two flags taken in onCreate, compared in onBackPressed with the live
     * BaseApplication values.
     */
    private String savedSfxsxqFlag = "0";
    private String savedGzxsskbjFlag = "0";


    /**
     * kbjsValues and kbjsLabels hold "8".."18" at indexes 0..10, so value n sits at index n-8, and
     * the label at maxPeriod's index gets the maximum-periods suffix. For example, maxPeriod "12"
     * gives index 4 and the label "12(教务系统设置的最大节数)". The lists are cleared first so a repeat call
     * does not append duplicates.
     */
    private void initOptionPickers() {
        kbjsValues.clear();
        kbjsLabels.clear();
        kbxsjsValues.clear();
        for (int i = 8; i <= 18; i++) {
            kbjsValues.add(i + "");
            kbjsLabels.add(i + "");
        }
        for (int i = 6; i <= 16; i++) {
            kbxsjsValues.add(i + "");
        }
        if (maxPeriod != null) {
            // A value outside 8–18, or a null one, has no slot in the list, so maxPeriod falls
            // back to "8" and no label is marked.
            if (Integer.parseInt(maxPeriod) > 7 && Integer.parseInt(maxPeriod) < 19) {
                kbjsLabels.set(Integer.parseInt(maxPeriod) - 8, kbjsValues.get(Integer.parseInt(maxPeriod) - 8)
                        + "(教务系统设置的最大节数)");
            } else {
                maxPeriod = "8";
            }
        } else {
            maxPeriod = "8";
        }

        // Texts are resolved before the dialogs are built because each dialog is given its text
        // view's current text.
        refreshDisplayTexts();
        List<String> items = kbjsLabels;

        // The label is shown but the bare value is stored. The pick is also recorded in
        // selectedKbjs so onBackPressed can tell that kbjs changed.
        OnItemClickListener kbjsListener  = new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                kbjsText.setText(kbjsLabels.get(position));
                settings.setKbjs(kbjsValues.get(position));
                kbjsValue = kbjsValues.get(position);
                selectedKbjs = kbjsValues.get(position);
            }
        };
        kbjsPopup = new ListPickerDialog(items, this,
                kbjsListener, 1, kbjsText.getText().toString());

        items = kbxsjsValues;
        // Only the stored value changes here. onBackPressed does not check kbxsjs, so picking only
        // this triggers no widget refresh.
        OnItemClickListener kbxsjsListener = new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                kbxsjsText.setText(kbxsjsValues.get(position));
                settings.setKbxsjs(kbxsjsValues.get(position));
            }
        };
        kbxsjsPopup = new ListPickerDialog(items, this,
                kbxsjsListener, 1, kbxsjsText.getText().toString());

        items = Arrays.asList(kbxstsOptions);

        // Position 0 or 1 maps to "5" or "7" in kbxstsOptions.
        OnItemClickListener kbxstsListener = new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                kbxstsText.setText(kbxstsOptions[position]);
                settings.setKbxsts(kbxstsOptions[position]);
            }
        };
        kbxstsPopup = new ListPickerDialog(items, this,
                kbxstsListener, 1, kbxstsText.getText().toString());
    }

    /**
     * Puts the current values on the three text views and fills in defaults for empty ones; the
     * kbxsjs and kbxsts defaults are also written back to storage.
     */
    private void refreshDisplayTexts() {

        // null, "" and "0" all mean no kbjs has been chosen; that case goes to the else branch and
        // uses maxPeriod.
        if (kbjsValue != null && kbjsValue.length() > 0 && !kbjsValue.equals("0")) {
            if (!maxPeriod.equals("") && kbjsValue.equals(maxPeriod)) {
                kbjsText.setText(kbjsValue + "(教务系统设置的最大节数)");
            } else {

                // When the sfxszw box is unchecked, a stored kbjs above 18 is clamped and the
                // clamp is saved, so "20" becomes "18". Values up to 18 are shown as stored.
                if (sfxszwCheck.isChecked()) {
                    kbjsText.setText(kbjsValue);
                } else {
                    if (Integer.parseInt(kbjsValue) > 18) {
                        settings.setKbjs("18");
                        kbjsValue ="18";
                        kbjsText.setText("18");
                    } else {
                        kbjsText.setText(kbjsValue);
                    }
                }

            }
        } else {
            // The fallback is only shown and kept in kbjsValue, not saved. Because kbjsValue now
            // equals maxPeriod, the suffix branch is taken.
            kbjsValue = maxPeriod;
            if (!maxPeriod.equals("") && kbjsValue.equals(maxPeriod)) {
                kbjsText.setText(kbjsValue + "(教务系统设置的最大节数)");
            } else {
                kbjsText.setText(kbjsValue);
            }

        }

        if (kbxsjsValue != null && kbxsjsValue.length() > 0) {
            kbxsjsText.setText(kbxsjsValue);
        } else {
            // An empty kbxsjs is saved as "8" and then read back, so the text shows what storage
            // returns.
            settings.setKbxsjs("8");
            kbxsjsValue = settings.getKbxsjs();
            kbxsjsText.setText(kbxsjsValue);
        }

        if (kbxstsValue != null && kbxstsValue.length() > 0) {
            kbxstsText.setText(kbxstsValue);
        } else {
            // The default is kbxstsOptions[1], which is "7", so kbxstsOptions must be set before
            // this runs.
            settings.setKbxsts(kbxstsOptions[1]);
            kbxstsValue = settings.getKbxsts();
            kbxstsText.setText(kbxstsValue);
        }
    }

    /**
     * Always sends the local "BEIZHU" broadcast. Widget updates follow only if a kbjs was picked
     * that differs from the value at open, or if either flag differs from its snapshot. Toggling a
     * box off and back on leaves the flag equal to its snapshot, so nothing more is sent.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent("BEIZHU");
        i.putExtra("beizhu", "KEBIAOJSSZ");
        BaseApplication.broadcastManager.sendBroadcast(i);
        if ((!selectedKbjs.equals("") && !selectedKbjs.equals(savedKbjs)) || (!savedSfxsxqFlag.equals(BaseApplication.sfxsxqFlag) || !savedGzxsskbjFlag.equals(BaseApplication.gzxsskbjFlag))) {

            Intent intent = new Intent();
            // Explicit components are used, so each of the two widget providers gets its own
            // "com.action.UPDATE".
            intent.setAction("com.action.UPDATE");
            intent.setComponent(new ComponentName(context, NewAppWidget.class));
            context.sendBroadcast(intent);

            intent = new Intent();
            intent.setAction("com.action.UPDATE");
            intent.setComponent(new ComponentName(context, XiqueerProvider.class));
            context.sendBroadcast(intent);
            // If both flags changed, "timesetting" is sent twice, once for each flag.
            if (!savedSfxsxqFlag.equals(BaseApplication.sfxsxqFlag)) {
                BaseApplication.broadcastManager.sendBroadcast(new Intent("timesetting"));
            }

            if (!savedGzxsskbjFlag.equals(BaseApplication.gzxsskbjFlag)) {
                BaseApplication.broadcastManager.sendBroadcast(new Intent("timesetting"));
            }

        }

        // Called last so every broadcast goes out before the base back handling runs.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_style_set);
        tvTitle.setText("设置显示格式");
        context = this;
        // getStringExtra returns null when "maxjc" is absent, which replaces the "18" default;
        // initOptionPickers turns null into "8".
        if (getIntent() != null) {
            maxPeriod = getIntent().getStringExtra("maxjc");
           }
        kbjsLayout = (LinearLayout) findViewById(R.id.style_set_layout_kbjs);
        kbxsjsLayout = (LinearLayout) findViewById(R.id.style_set_layout_kbxsjs);
        kbxstsLayout = (LinearLayout) findViewById(R.id.style_set_layout_kbxsts);

        sfxszwLayout = (LinearLayout) findViewById(R.id.style_set_layout_sfxszw);
        sfxszwCheck = (CheckBox) findViewById(R.id.style_set_check_sfxszw);

        sfxsxqLayout = (LinearLayout) findViewById(R.id.style_set_layout_sfxsxq);
        sfxsxqCheck = (CheckBox) findViewById(R.id.style_set_check_sfxsxq);

        gzxsskbjLayout = (LinearLayout) findViewById(R.id.style_set_layout_gzxsskbj);
        gzxsskbjCheck = (CheckBox) findViewById(R.id.style_set_check_gzxsskbj);
        gzxsskbjText = (TextView) findViewById(R.id.style_set_text_gzxsskbj);

        kbjsText = (TextView) findViewById(R.id.style_set_text_kbjs);
        kbxsjsText = (TextView) findViewById(R.id.style_set_text_kbxsjs);
        kbxstsText = (TextView) findViewById(R.id.style_set_text_kbxsts);

        settings = new LocalStore(context);
        // Must be set before initOptionPickers, which indexes this array.
        kbxstsOptions = new String[] { "5", "7" };

        // Flags are loaded into the BaseApplication statics first and then copied into the
        // snapshot fields, so snapshots and live values start out equal.
        BaseApplication.sfxsxqFlag = settings.getSfxsxqFlag();
        BaseApplication.gzxsskbjFlag = settings.getGzxsskbjFlag();

        savedKbjs = settings.getKbjs();
        kbjsValue = settings.getKbjs();
        kbxsjsValue = settings.getKbxsjs();
        kbxstsValue = settings.getKbxsts();
        savedSfxsxqFlag = BaseApplication.sfxsxqFlag;
        savedGzxsskbjFlag = BaseApplication.gzxsskbjFlag;

        // Only "TEA" users see the gzxsskbj row. For other users no listener is attached, so that
        // flag keeps its loaded value.
        if(AppConfig.currentUser.usertype.equals("TEA")){
            gzxsskbjLayout.setVisibility(View.VISIBLE);
            gzxsskbjCheck.setVisibility(View.VISIBLE);
            gzxsskbjText.setVisibility(View.VISIBLE);
            if (BaseApplication.gzxsskbjFlag.equals("1")) {
                gzxsskbjCheck.setChecked(true);
            } else {
                gzxsskbjCheck.setChecked(false);
            }
            // The listener is attached after setChecked, so setting the initial state does not
            // write back to storage. Each toggle updates the static field and storage together.
            gzxsskbjCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (gzxsskbjCheck.isChecked()) {
                        BaseApplication.gzxsskbjFlag = "1";
                    } else {
                        BaseApplication.gzxsskbjFlag = "0";
                    }
                    settings.setGzxsskbjFlag(BaseApplication.gzxsskbjFlag);
                }
            });
        }else{
            gzxsskbjLayout.setVisibility(View.GONE);
            gzxsskbjCheck.setVisibility(View.GONE);
            gzxsskbjText.setVisibility(View.GONE);
        }




        // the stored flag is the inverse of the check box: "1" means unchecked
        if (BaseApplication.sfxsxqFlag.equals("1")) {
            sfxsxqCheck.setChecked(false);
        } else {
            sfxsxqCheck.setChecked(true);
        }

        sfxszwLayout.setVisibility(View.GONE);
        // Runs after all views are found and the sfxsxq box state is set, because
        // refreshDisplayTexts reads sfxszwCheck and writes the text views.
        initOptionPickers();

        // The mapping is inverted: checked writes "0" and unchecked writes "1". The listener is
        // attached after the initial setChecked, so loading does not rewrite the flag.
        sfxsxqCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (sfxsxqCheck.isChecked()) {
                    BaseApplication.sfxsxqFlag = "0";
                } else {
                    BaseApplication.sfxsxqFlag = "1";
                }
                settings.setSfxsxqFlag(BaseApplication.sfxsxqFlag);
            }
        });

        kbjsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check stops repeated taps from showing a dialog that is already
                // open.
                if (kbjsPopup != null && !kbjsPopup.isShowing()) {
                    kbjsPopup.show();
                }
            }
        });

        kbxsjsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (kbxsjsPopup != null && !kbxsjsPopup.isShowing()) {
                    kbxsjsPopup.show();
                }
            }
        });

        kbxstsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (kbxstsPopup != null && !kbxstsPopup.isShowing()) {
                    kbxstsPopup.show();
                }
            }
        });

        HideRightAreaBtn();
        HideRight1AreaBtn();
    }

}
