/*
 * Collects one meeting-expense item into a KwfBean and submits it with an optional photo. Seven
 * text watchers and the image-picker result write into the shared kwfBean as the user edits, so
 * save needs no copying step before getTj validates it. On a passing check a DataLoader is
 * started. getLoadingProgressData builds the request from the bean, request date, item code and
 * Base64 image, and dealAfterLoadingProgressData passes the loader's result to handleSaveResult.
 * gson is first assigned in buildRequest, so parsing a reply depends on a request having been
 * built first.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnJfxxPass;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnKwfBeanList;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserLoginInfoBean;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.image.ImageActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.image.MultiImageSelectorActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.renmenex.wegit.AlertDialogHelper;

import java.util.List;

import ec.SaveRequest;

import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import codec.Base64Utils;

import config.DataLoader;
import config.ImageScaler;

public class KwfXzActivity extends ValvotorActivity {
    public EditText syEdit;
    public EditText pzrEdit;
    public EditText gscyzEdit;
    public EditText xmEdit;
    public EditText dxEdit;
    public EditText ddEdit;
    public EditText fyEdit;
    public TextView scfjView;
    public TextView saveView;
    public ImageView scfjImage;
    public ImageView scImage;
    /**
     * Assigned in buildRequest and reused by handleSaveResult, so it stays null until a request
     * has been built.
     */
    Gson gson;

    /**
     * Set to this in onCreate; used as the Context for toasts, intents and dialogs.
     */
    private Context hostContext;

    /**
     * The single form state for this screen: each watcher writes one field and buildRequest
     * serializes the whole bean.
     */
    ReturnKwfBeanList.KwfBean kwfBean = new ReturnKwfBeanList.KwfBean();
    /**
     * A new loader is created per submit that passes validation; the result is read from the
     * latest instance.
     */
    private DataLoader loadTask;

    /**
     * Overwritten from the "rq" and "zdm" extras in onCreate; a missing extra leaves null, not "".
     */
    private String requestDate = "";
    private String itemCode="";
    /**
     * Base64 text of the chosen photo, or "" when none is picked or it has been deleted.
     */
    private String imageData = "";

    /**
     * A flag of "1" shows success and closes the screen via onBackPressed. Another flag shows the
     * trimmed memo, or the generic failure toast when the memo is null or blank. A null result
     * object also shows the failure toast.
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
     * Rebuilds gson with GsonTypeAdapterFactory on each call and serializes the bean as it stands
     * right now. The login name is read from the static UserLoginInfoBean.userLoginBean.
     */
    private String buildRequest() {
        String loginId = UserLoginInfoBean.userLoginBean.getLoginName();
        gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
        return SaveRequest.build(loginId, "hw", requestDate, itemCode, gson.toJson(kwfBean), imageData);
    }

    /**
     * No fields are copied here because every input already writes through a watcher. When getTj
     * returns false no loader is started.
     */
    private void submitForm() {
        if (kwfBean.getTj(hostContext)) {
            loadTask = new DataLoader(hostContext);
            loadTask.start();
        }
    }


    /**
     * Logs the raw reply under the TEST tag before parsing.
     */
    private void handleResponse(String response) {
        Log.v("TEST", "END" + response);
        handleSaveResult(response);
    }

    /**
     * Asks the selector for one image with the camera allowed; request code 2 links the reply back
     * in onActivityResult.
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
                        // The Base64 text comes from the sampled bitmap before compressBitmap,
                        // while the preview below shows the compressed bitmap.
                        String encoded = Base64Utils.encode(ZipImage);
                        ZipImage = ImageScaler.compressBitmap(ZipImage);
                        imageData = encoded;
                        // isWebUrl "0" and the local path mark the image as a local file, which
                        // scfjImage's click opens with type "file".
                        kwfBean.setIsWebUrl("0");
                        kwfBean.setImageUrl(path);
                        Drawable drawable = new BitmapDrawable(ZipImage);
                        scfjImage.setBackgroundDrawable(drawable);
                        // Shows the preview and the delete icon and hides the upload label; the
                        // delete dialog undoes these three changes.
                        scfjImage.setVisibility(View.VISIBLE);
                        scImage.setVisibility(View.VISIBLE);
                        scfjView.setVisibility(View.GONE);

                    } catch (Exception e) {
                        // When loading fails, imageUrl and imageData keep their earlier values.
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
        setContentView(R.layout.activity_kwf_xz);
        // The title is set on tvTitle, which comes from ValvotorActivity.
        tvTitle.setText("会务费用明细-新增");
        hostContext = this;

        requestDate = this.getIntent().getStringExtra("rq");
        itemCode = this.getIntent().getStringExtra("zdm");
        syEdit = (EditText) findViewById(R.id.text_sy);
        pzrEdit = (EditText) findViewById(R.id.text_pzr);
        gscyzEdit = (EditText) findViewById(R.id.text_gscyz);
        xmEdit = (EditText) findViewById(R.id.text_xm);
        dxEdit = (EditText) findViewById(R.id.text_dx);
        ddEdit = (EditText) findViewById(R.id.text_dd);
        fyEdit = (EditText) findViewById(R.id.text_fy);
        scfjView = (TextView) findViewById(R.id.text_scfj);
        saveView = (TextView) findViewById(R.id.text_bc);
        scfjImage = (ImageView) findViewById(R.id.image_scfj);
        scImage = (ImageView) findViewById(R.id.image_sc);
        // Tapping the upload label opens the picker; tapping save runs validation and submission.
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
                kwfBean.setSy(editable.toString());
            }
        });
        pzrEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                kwfBean.setPzr(editable.toString());
            }
        });
        gscyzEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                kwfBean.setGscyz(editable.toString());
            }
        });
        xmEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                kwfBean.setXm(editable.toString());
            }
        });
        dxEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // dxEdit feeds the bean's dxhzw field.
                kwfBean.setDxhzw(editable.toString());
            }
        });
        ddEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                kwfBean.setDd(editable.toString());
            }
        });
        fyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // fyEdit feeds fy, the cost field.
                kwfBean.setFy(editable.toString());
            }
        });
        // Deleting the photo asks for confirmation first. setCancelable(false) means only the two
        // buttons can close the dialog.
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
                                        // Both imageUrl and the encoded imageData are cleared.
                                        kwfBean.setImageUrl("");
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
                // Opens the viewer on the stored local path as a file, starting at position "0".
                Intent intent = new Intent(hostContext, ImageActivity.class);
                intent.putExtra("type", "file");
                intent.putExtra("json", kwfBean.getImageUrl());
                intent.putExtra("Position", "0");
                hostContext.startActivity(intent);
            }
        });

    }

    /**
     * Supplies the request string from the current bean; this is also where gson first gets its
     * value.
     */
    @Override
    public Object getLoadingProgressData() {
        return buildRequest();
    }
}
