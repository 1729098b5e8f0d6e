/*
 * Collects one transport-expense item into a JtfBean and submits it with an optional photo. Text
 * watchers, the spinner, a text popup and the image-picker result each write into the shared
 * jtfBean as the user edits. The two time fields are copied in only when save is tapped. Once the
 * bean's getTj check passes, a DataLoader is started. getLoadingProgressData then turns the bean,
 * request date, item code and Base64 image into a request, and dealAfterLoadingProgressData passes
 * the loader's result to handleSaveResult. gson is first created in buildRequest, so a reply can
 * only be parsed after a request has been built.
 */
package com.renmenex.activity_online.tjfy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zsqgbean.JtfBean;
import com.dorlalia.activity_kb_common.bean.MyDate;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnJfxxPass;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserLoginInfoBean;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.image.ImageActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.image.MultiImageSelectorActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.renmenex.wegit.AlertDialogHelper;
import com.dorlalia.activity_kb_common.ui.view.InputPopup;

import java.util.List;

import ec.SaveRequest;

import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import app.adapters.MyDateAdapter;

import picker.MonthPickerPopup;

import codec.Base64Utils;

import config.DataLoader;
import config.ImageScaler;

public class JtfXzActivity extends ValvotorActivity {
    public EditText syEdit;
    public TextView jtgjView;
    public EditText pmfyEdit;
    public EditText kbxfyEdit;
    public EditText jtlxEdit;
    public TextView cfsjView;
    public TextView ddsjView;
    public EditText cfddEdit;
    public EditText ddddEdit;
    public TextView scfjView;
    public TextView saveView;
    public ImageView scfjImage;
    public ImageView scImage;
    public Spinner jtgjSpinner;

    /**
     * Assigned in buildRequest and reused by handleSaveResult to parse the reply, so it stays null
     * until a request has been built.
     */
    Gson gson;
    /**
     * Holds the nine transport options in position order; the spinner listener indexes it by the
     * selected position.
     */
    private MyDateAdapter jtgjAdapter;

    /**
     * Set to this in onCreate; used as the Context for toasts, intents and dialogs, and cast to
     * Activity for the date popups.
     */
    private Context hostContext;

    /**
     * The single form state for this screen: every listener writes into it and buildRequest
     * serializes it to JSON.
     */
    JtfBean jtfBean = new JtfBean();
    /**
     * A new loader is made on each submit that passes validation; dealAfterLoadingProgressData
     * reads the result from the latest one.
     */
    private DataLoader loadTask;

    /**
     * Overwritten in onCreate from the "rq" and "zdm" extras; getStringExtra returns null when an
     * extra is absent, so these "" initial values do not survive a missing extra.
     */
    private String requestDate = "";
    private String itemCode="";
    /**
     * Base64 text of the chosen photo. It is "" when no photo was picked or after deletion, and is
     * sent next to the bean JSON.
     */
    private String imageData = "";

    /**
     * Handles three outcomes. A flag of "1" shows the success toast and leaves via onBackPressed.
     * Any other flag shows the server memo trimmed, or the generic failure toast when the memo is
     * null or blank (memo "  " trims to length 0). A missing result object also shows the failure
     * toast.
     */
    private void handleSaveResult(String response) {
        ReturnJfxxPass result = gson.fromJson(response, ReturnJfxxPass.class);
        if (result.getResult() != null) {
            if (result.getResult().getFlag() != null && result.getResult().getFlag().equals("1")) {
                ToastUtil.show(hostContext, "保存成功");
                onBackPressed();
            } else {
                if (result.getResult().getMemo() != null && result.getResult().getMemo().trim().length() > 0) {
                    ToastUtil.show(hostContext, result.getResult().getMemo().trim());
                } else {
                    ToastUtil.show(hostContext, "保存失败");
                }

            }
        } else {
            ToastUtil.show(hostContext, "保存失败");
        }
    }

    /**
     * Creates gson with GsonTypeAdapterFactory on every call, so the later parse in
     * handleSaveResult uses this same configured instance. The login name is read from the static
     * UserLoginInfoBean.userLoginBean at request time.
     */
    private String buildRequest() {

        String loginId = UserLoginInfoBean.userLoginBean.getLoginName();
        gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
        // The bean is serialized at call time, so only edits made before this point are in the
        // request.
        return SaveRequest.build(loginId, "jt", requestDate, itemCode, gson.toJson(jtfBean), imageData);
    }

    private void submitForm() {
        // The two time views have no text watchers, so their current text is copied into the bean
        // here, before getTj reads it.
        jtfBean.setDdsj(ddsjView.getText().toString());
        jtfBean.setCfsj(cfsjView.getText().toString());
        // When getTj returns false no loader is created and nothing is sent.
        if (jtfBean.getTj(hostContext)) {
            loadTask = new DataLoader(hostContext);
            loadTask.start();
        }
    }


    /**
     * Logs the raw reply under the TEST tag before parsing it.
     */
    private void handleResponse(String response) {
        Log.v("TEST", "END" + response);
        handleSaveResult(response);
    }

    /**
     * Requests a single image with the camera option enabled. Request code 2 is the value
     * onActivityResult matches to recognize this reply.
     */
    public void openImagePicker() {
        Intent intent = new Intent(hostContext, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, 2);
    }

    @Override
    public void dealAfterLoadingProgressData() {
        handleResponse((String) loadTask.getResult());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                List<String> pathList = data.getStringArrayListExtra("select_result");
                for (String path : pathList) {
                    try {
                        Bitmap ZipImage = ImageScaler.decodeSampledBitmap(path.trim(), 480, 800);
                        // The Base64 text is taken from the sampled bitmap before compressBitmap
                        // runs, while the preview below uses the compressed bitmap.
                        String encoded = Base64Utils.encode(ZipImage);
                        ZipImage = ImageScaler.compressBitmap(ZipImage);
                        imageData = encoded;
                        // isWebUrl "0" together with the local path marks the image as a local
                        // file. scfjImage's click sends this path to ImageActivity with type
                        // "file".
                        jtfBean.setIsWebUrl("0");
                        jtfBean.setImageUrl(path);
                        Drawable drawable = new BitmapDrawable(ZipImage);
                        scfjImage.setBackgroundDrawable(drawable);
                        // Shows the preview and the delete icon and hides the upload label; the
                        // delete dialog reverses these three changes.
                        scfjImage.setVisibility(View.VISIBLE);
                        scImage.setVisibility(View.VISIBLE);
                        scfjView.setVisibility(View.GONE);

                    } catch (Exception e) {
                        // When decoding or encoding throws, imageUrl and imageData keep their
                        // earlier values.
                        ToastUtil.show(hostContext, "图片加载失败");
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jtf_xz);
        tvTitle.setText("交通费用明细-新增");
        hostContext = this;

        requestDate = this.getIntent().getStringExtra("rq");
        itemCode = this.getIntent().getStringExtra("zdm");

        // Each MyDate pairs a two-digit code with a display name. Spinner position i maps to item
        // i here; for example, position 1 gives code "02" and name "飞机".
        jtgjAdapter = new MyDateAdapter((Context) hostContext);
        jtgjAdapter.add(new MyDate("01", "火车"));
        jtgjAdapter.add(new MyDate("02", "飞机"));
        jtgjAdapter.add(new MyDate("03", "长途汽车"));
        jtgjAdapter.add(new MyDate("04", "轮船"));
        jtgjAdapter.add(new MyDate("05", "公交"));
        jtgjAdapter.add(new MyDate("06", "地铁"));
        jtgjAdapter.add(new MyDate("07", "的士"));
        jtgjAdapter.add(new MyDate("08", "摩托车"));
        jtgjAdapter.add(new MyDate("09", "自驾"));


        jtgjSpinner = (Spinner) findViewById(R.id.spinner_jtgj);
        jtgjSpinner.setAdapter(jtgjAdapter);
        jtgjSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.v("TEST", "adapterJtgj=" + ((MyDate) jtgjAdapter.getItems().get(i)).getMc());
                // Stores both the name and the code. The jtgjView popup also writes jtgj, so
                // whichever fires last decides the sent name, while jtgjdm changes only here.
                jtfBean.setJtgj(((MyDate) jtgjAdapter.getItems().get(i)).getMc());
                jtfBean.setJtgjdm(((MyDate) jtgjAdapter.getItems().get(i)).getDm());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Log.v("TEST", "LXRspinner2");
            }
        });

        syEdit = (EditText) findViewById(R.id.text_sy);
        jtgjView = (TextView) findViewById(R.id.text_jtgj);
        pmfyEdit = (EditText) findViewById(R.id.text_pmfy);
        kbxfyEdit = (EditText) findViewById(R.id.text_kbxfy);
        jtlxEdit = (EditText) findViewById(R.id.text_jtlx);
        cfsjView = (TextView) findViewById(R.id.text_cfsj);
        ddsjView = (TextView) findViewById(R.id.text_ddsj);
        cfddEdit = (EditText) findViewById(R.id.text_cfdd);
        ddddEdit = (EditText) findViewById(R.id.text_dddd);
        scfjView = (TextView) findViewById(R.id.text_scfj);
        saveView = (TextView) findViewById(R.id.text_bc);
        scfjImage = (ImageView) findViewById(R.id.image_scfj);
        scImage = (ImageView) findViewById(R.id.image_sc);

        scfjView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImagePicker();
            }
        });
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });
        syEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                jtfBean.setSy(editable.toString());
            }
        });
        jtgjView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup starts from the view's current text. A null selection becomes ""
                // before it reaches the view and the bean.
                final InputPopup popup = new InputPopup(hostContext,"",jtgjView.getText().toString());
                popup.setItemSelectListener(new InputPopup.ItemSelectListener() {
                    @Override
                    public void onItemSelect(String text) {
                        if(text==null)text="";
                        jtgjView.setText(text);
                        jtfBean.setJtgj(text);
                        popup.dismiss();
                    }
                });
                popup.setMode(1);
                // Lets the popup take keyboard input and resizes the window for the soft keyboard,
                // so the input is not covered.
                popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popup.showAt(jtgjView);

            }
        });
        pmfyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // pmfyEdit feeds the bean's fy field.
                jtfBean.setFy(editable.toString());
            }
        });
        jtlxEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // jtlxEdit feeds the bean's jtfsms field.
                jtfBean.setJtfsms(editable.toString());
            }
        });
        // The picked value goes only into cfsjView; it reaches the bean when submitForm copies it.
        cfsjView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //实例化popwindow
                new MonthPickerPopup((Activity) hostContext).show(cfsjView, 6);

            }
        });
        ddsjView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //实例化popwindow
                new MonthPickerPopup((Activity) hostContext).show(ddsjView, 6);

            }
        });
        cfddEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                jtfBean.setCfdd(editable.toString());
            }
        });
        ddddEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                jtfBean.setDddd(editable.toString());
            }
        });
        // Deleting asks for confirmation first. setCancelable(false) means only the two buttons
        // can close the dialog, not the back key.
        scImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Dialog alertDialog = new AlertDialogHelper.Builder(hostContext)
                        .setMessage("确定将删除图片吗？")
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        // Both imageUrl and imageData are cleared here.
                                        jtfBean.setImageUrl("");
                                        imageData = "";
                                        scfjImage.setVisibility(View.GONE);
                                        scImage.setVisibility(View.GONE);
                                        scfjView.setVisibility(View.VISIBLE);
                                    }
                                }
                        )
                        .setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }
                        )
                        .create();
                alertDialog.setCancelable(false);
                alertDialog.show();
            }
        });
        scfjImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the viewer on the stored path as a file, starting at position "0".
                Intent intent = new Intent(hostContext, ImageActivity.class);
                intent.putExtra("type", "file");
                intent.putExtra("json", jtfBean.getImageUrl());
                intent.putExtra("Position", "0");
                hostContext.startActivity(intent);
            }
        });

    }

    /**
     * Supplies the request string built from the current bean; this call is also where gson first
     * gets a value.
     */
    @Override
    public Object getLoadingProgressData() {
        return buildRequest();
    }

}
