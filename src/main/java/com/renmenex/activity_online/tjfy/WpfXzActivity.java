/*
 * Lets the user enter an item fee entry with seven text fields and at most one attached picture,
 * then submits it and reports the server's answer. A text watcher on each field copies edits into
 * wpfBean, and the picker result fills the bean's image path and the Base64 field imageString. The
 * delete dialog empties both again. A save click builds a DataLoader only when the bean's getTj
 * check passes. dataRequest serialises the bean with a new gson and sends it through SaveRequest,
 * and onLoadingFinished parses the reply with that same gson and toasts the outcome.
 */
package com.renmenex.activity_online.tjfy;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnWpfBeanList;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserLoginInfoBean;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.image.ImageActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.image.MultiImageSelectorActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.renmenex.wegit.AlertDialogHelper;

import java.util.List;

import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import ec.SaveRequest;

import codec.Base64Utils;

import config.ImageScaler;
import config.DataLoader;

public class WpfXzActivity extends ValvotorActivity {

    /**
     * Replaced with a new instance on each save that passes getTj; dealAfterLoadingProgressData
     * reads the result of the latest one.
     */
    private DataLoader loader;
    /**
     * Assigned only in dataRequest, which also registers GsonTypeAdapterFactory, so
     * onLoadingFinished needs dataRequest to have run first in this activity.
     */
    Gson gson;

    /**
     * Each field feeds one bean setter through its watcher. text_jsz feeds setJszhzw, and text_fy
     * is entered directly rather than computed from text_dj and text_sl.
     */
    public EditText text_sy, text_pzr, text_jsz, text_wp, text_dj, text_sl, text_fy;
    public TextView text_scfj, text_bc;
    public ImageView image_scfj, image_sc;

    /**
     * The one record being edited. It gets all seven texts through the watchers and the image path
     * plus isWebUrl "0" from the picker, and it is serialised whole when saving.
     */
    ReturnWpfBeanList.WpfBean wpfBean = new ReturnWpfBeanList.WpfBean();

    /**
     * Replaced in onCreate by the "rq" and "zdm" extras; getStringExtra yields null for a missing
     * extra, so these defaults do not survive then. Both go unchanged to SaveRequest.build.
     */
    private String xh = "";
    private String zdm = "";
    /**
     * Holds the Base64 text of the picked picture, or "" when none is attached or after a delete;
     * it is sent as the last argument of SaveRequest.build.
     */
    private String imageString = "";

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wpf_xz);
        tvTitle.setText("物品费用明细-新增");
        context = this;

        xh = getIntent().getStringExtra("rq");
        zdm = getIntent().getStringExtra("zdm");

        text_sy = (EditText) findViewById(R.id.text_sy);
        text_pzr = (EditText) findViewById(R.id.text_pzr);
        text_jsz = (EditText) findViewById(R.id.text_jsz);
        text_wp = (EditText) findViewById(R.id.text_wp);
        text_dj = (EditText) findViewById(R.id.text_dj);
        text_sl = (EditText) findViewById(R.id.text_sl);
        text_fy = (EditText) findViewById(R.id.text_fy);
        text_scfj = (TextView) findViewById(R.id.text_scfj);
        text_bc = (TextView) findViewById(R.id.text_bc);
        image_scfj = (ImageView) findViewById(R.id.image_scfj);
        image_sc = (ImageView) findViewById(R.id.image_sc);

        text_scfj.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openImagePicker();
            }
        });
        text_bc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onSaveClick();
            }
        });

        // Each finished edit overwrites the bean field, so the bean matches every field at save
        // time without reading the views when the user taps save.
        text_sy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                wpfBean.setSy(editable.toString());
            }
        });

        text_pzr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                wpfBean.setPzr(editable.toString());
            }
        });

        text_jsz.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The field and the setter names differ; text typed in text_jsz is stored through
                // setJszhzw.
                wpfBean.setJszhzw(editable.toString());
            }
        });

        text_wp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                wpfBean.setWp(editable.toString());
            }
        });

        text_dj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Unit price, quantity and fee are each stored as the raw text typed; nothing here
                // parses them or checks that they agree.
                wpfBean.setDj(editable.toString());
            }
        });

        text_sl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                wpfBean.setSl(editable.toString());
            }
        });

        text_fy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                wpfBean.setFy(editable.toString());
            }
        });

        image_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setCancelable(false) below means a back press or an outside tap cannot close
                // this dialog, so only the two buttons end it.
                Dialog alertDialog = new AlertDialogHelper.Builder(context)
                        .setMessage("确定将删除图片吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                                // Confirming clears the bean's image path and imageString and
                                // brings the upload prompt back.
                                wpfBean.setImageUrl("");
                                imageString = "";
                                image_scfj.setVisibility(View.GONE);
                                image_sc.setVisibility(View.GONE);
                                text_scfj.setVisibility(View.VISIBLE);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                            }
                        })
                        .create();

                alertDialog.setCancelable(false);
                alertDialog.show();
            }
        });

        //点击显示附件
        image_scfj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    Intent intent = new Intent(context, ImageActivity.class);
                    intent.putExtra("type", "file");
                    // The viewer gets the stored local path as the "json" extra, with type "file"
                    // and position "0", so it shows the single attachment.
                    intent.putExtra("json", wpfBean.getImageUrl());
                    intent.putExtra("Position", "0");
                    context.startActivity(intent);
                }
            }
        });
    }

    public void openImagePicker() {
        // Request code 2 must match the check in onActivityResult; max_select_count 1 asks the
        // picker for a single picture.
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, 2);
    }

    @Override
    public void dealAfterLoadingProgressData() {
        Object returnData = loader.getResult();
        // The cast assumes the loader's result is the server's reply as a String; any other type
        // throws ClassCastException here.
        String data = (String) returnData;
        onLoadingFinished(data);
    }

    /**
     * 向后台获取数据
     */
    @Override
    public Object getLoadingProgressData() {
        return dataRequest();
    }

    private void onSaveClick() {
        // getTj decides whether to save; on false no loader is made and nothing is sent.
        boolean saveFlag = wpfBean.getTj(context);
        if (saveFlag) {
            this.loader = new DataLoader(this);
            loader.start();
        }
    }


    private void onLoadingFinished(String data) {
        Log.v("TEST", "END" + data);
        // Example: flag "1" shows the success toast and leaves the screen. Flag "0" with memo " 重复
        // " shows "重复". A missing result, or a blank memo on a failure, shows the generic failure
        // toast.
        ReturnJfxxPass bean = gson.fromJson(data, ReturnJfxxPass.class);
        if (bean.getResult() != null) {
            if (bean.getResult().getFlag() != null && bean.getResult().getFlag().equals("1")) {
                ToastUtil.show(context, "保存成功");
                onBackPressed();
            } else {
                if (bean.getResult().getMemo() != null && bean.getResult().getMemo().trim().length() > 0) {
                    ToastUtil.show(context, bean.getResult().getMemo().trim());
                } else {
                    ToastUtil.show(context, "保存失败");
                }
            }
        } else {
            ToastUtil.show(context, "保存失败");
        }
    }

    /**
     * 序列化费用明细并提交保存
     */
    private String dataRequest() {
        final String user = UserLoginInfoBean.userLoginBean.getLoginName();
        // A new Gson is built on each save and kept in the field for parsing the reply.
        gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
        String tjdata = gson.toJson(wpfBean);

        // Sends the login name, the fixed type "wp", xh, zdm, the bean's JSON and the image text,
        // in that order.
        return SaveRequest.build(user, "wp", xh, zdm, tjdata, imageString);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker started in openImagePicker uses code 2; other results only reach the
        // superclass call.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                // Get the result list of select image paths
                List<String> path = data.getStringArrayListExtra("select_result");
                // Each path that loads overwrites the previous one, so after the loop the last
                // path that loaded is kept.
                for (String p : path) {
                    try {
                        Bitmap bm = ImageScaler.decodeSampledBitmap(p.trim(), 480, 800);
                        // The Base64 text is taken from the sampled bitmap before compressBitmap,
                        // so the upload uses that sample while the preview shows the bitmap
                        // compressBitmap returns.
                        String encoded = Base64Utils.encode(bm);
                        bm = ImageScaler.compressBitmap(bm);
                        imageString = encoded;
                        // "0" is set together with a local file path; the delete dialog clears the
                        // path but leaves this flag.
                        wpfBean.setIsWebUrl("0");
                        wpfBean.setImageUrl(p);
                        BitmapDrawable background = new BitmapDrawable(bm);
                        image_scfj.setBackgroundDrawable(background);
                        image_scfj.setVisibility(View.VISIBLE);
                        image_sc.setVisibility(View.VISIBLE);
                        text_scfj.setVisibility(View.GONE);
                    } catch (Exception e) {
                        // When loading fails, the bean, the views and imageString keep their
                        // earlier state.
                        ToastUtil.show(context, "图片加载失败");
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
