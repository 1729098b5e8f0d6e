/*
 * Collects one postage-cost entry on a form and submits it to the server. Listeners copy each edit
 * into the shared yjfBean, the sender is filled with the logged-in user's name, and an optional
 * image is decoded, Base64-encoded into imageData and previewed. Saving validates the bean with
 * getTj and starts a fresh DataLoader; the overridden getLoadingProgressData builds the request,
 * and dealAfterLoadingProgressData parses the reply with the gson created while building, so
 * building must come first.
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
import com.dorlalia.activity_kb_common.bean.MyDate;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnJfxxPass;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnYjfBeanList;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserLoginInfoBean;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.image.ImageActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.image.MultiImageSelectorActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.renmenex.wegit.AlertDialogHelper;
import com.dorlalia.activity_kb_common.ui.view.InputPopup;

import java.util.ArrayList;

import ec.SaveRequest;

import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import app.adapters.MyDateAdapter;

import codec.Base64Utils;

import config.ImageScaler;
import config.DataLoader;

public class YjfXzActivity extends ValvotorActivity {

    /**
     * Set to this activity in onCreate; null until then.
     */
    private Context context;
    public EditText d_sy;
    /**
     * Filled through a popup, not typed, so it has no text watcher.
     */
    public TextView text_yjfs;
    public EditText text_yjnr;
    /**
     * Filled once in onCreate with the user's name and given no listener, so the bean's fjr is set
     * only there.
     */
    public TextView text_fjr;
    /**
     * Each of these fields copies its text into the bean through its own watcher.
     */
    public EditText text_cfd,text_mdd,text_sjr,text_fy,text_lxdh;
    public TextView text_scfj,text_bc;
    public ImageView image_scfj,image_sc;
    public Spinner spinner_yjfs;
    /**
     * The one record shared by all listeners; it is never reset, so a second save resends the same
     * values.
     */
    ReturnYjfBeanList.YjfBean yjfBean=new ReturnYjfBeanList.YjfBean();


    /**
     * Replaced in onCreate by the "zdm" extra, which is null when the intent lacks it.
     */
    private String zdmParam="";
    private String rq="";
    /**
     * Base64 text of the attached image; the delete dialog resets it to empty.
     */
    private String imageData = "";
    /**
     * Created anew on each validated save and read by dealAfterLoadingProgressData, which
     * therefore expects saveYjf to have run.
     */
    private DataLoader yjfDataLoader;

    /**
     * Assigned only while building the request, yet parserJsonString depends on it.
     */
    Gson gson;
    private void parserJsonString(String resultdata) {

        // Flag "1" shows success and closes the screen; otherwise a non-blank memo is shown
        // trimmed, e.g. "  abc " shows "abc"; otherwise, or with no result, a generic failure
        // toast.
        ReturnJfxxPass returnJfxxPass = gson.fromJson(resultdata,
                 ReturnJfxxPass.class);
        if (returnJfxxPass.getResult() != null) {
            if (returnJfxxPass.getResult().getFlag() != null && returnJfxxPass.getResult().getFlag().equals("1")) {
                ToastUtil.show(context, "保存成功");
                // Only success leaves the screen; failures keep the input for another try.
                onBackPressed();
            } else if (returnJfxxPass.getResult().getMemo() != null && returnJfxxPass.getResult().getMemo().trim().length() > 0) {
                ToastUtil.show(context, returnJfxxPass.getResult().getMemo().trim());
            } else {
                ToastUtil.show(context, "保存失败");
            }
        } else {
            ToastUtil.show(context, "保存失败");
        }
    }


    private String getYjfAddRequestData(){
        // The request carries the current user's login name from the static login holder.
        String loginName = UserLoginInfoBean.userLoginBean.getLoginName();
        gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<ReturnYjfBeanList.YjfBean>()).create();
        // "yj" is the record kind; arguments go in the order login name, kind, date, zdm, bean
        // JSON, image data.
        return SaveRequest.build(loginName,"yj",  rq,zdmParam,gson.toJson(yjfBean),imageData );
    }


    /**
     * 校验通过后提交保存
     */
    private void saveYjf() {
        // A false result stops the save before any loader is created.
        if(yjfBean.getTj(context)){
            //发送
            yjfDataLoader = new DataLoader(context);
            // A new loader for each save, so the next save replaces the earlier loader's result.
            yjfDataLoader.start();
        }
    }
    private void loadYjfAddData(String result){
        Log.v("TEST","END"+result);
        parserJsonString(result);
    }

    @Override
    public Object getLoadingProgressData() {
        // Also creates gson, which the reply parsing needs.
        return getYjfAddRequestData();
    }

    @Override
    public void dealAfterLoadingProgressData() {
        // The cast expects the loader's result to be a String.
        String result = (String) yjfDataLoader.getResult();
        loadYjfAddData(result);
    }

    public void openImagePicker() {
        Intent imagePickerIntent = new Intent(context, MultiImageSelectorActivity.class);
        imagePickerIntent.putExtra("show_camera", true);
        imagePickerIntent.putExtra("max_select_count", 1);
        imagePickerIntent.putExtra("select_count_mode", 1);
        // Must match the code checked in onActivityResult.
        startActivityForResult(imagePickerIntent, 2); // 请求码2，表示选择图片
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK) { // 处理选择图片的请求
            // With several paths, each successful one overwrites the previous, so the last
            // readable path wins.
            ArrayList<String> listImages = data.getStringArrayListExtra("select_result");
            for (String imgs : listImages) {
                try {
                    // The path and data are stored only after the image has been loaded, encoded
                    // and compressed, so the bean and imageData always describe the same image.
                    // 二次处理图片
                    Bitmap bitmap = ImageScaler.decodeSampledBitmap(imgs.trim(), 480, 800);

                    // 图片转为字符串
                    String encoded = Base64Utils.encode(bitmap);

                    // 生成预览图片
                    bitmap = ImageScaler.compressBitmap(bitmap);
                    // encoded was taken before compressBitmap, so upload and preview come from
                    // different bitmaps.
                    imageData = encoded;
                    yjfBean.setIsWebUrl("0");
                    yjfBean.setImageUrl(imgs);

                    // 展示界面
                    BitmapDrawable drawable = new BitmapDrawable(bitmap);
                    // Preview and delete control appear and the upload link hides until the image
                    // is deleted.
                    image_sc.setBackgroundDrawable(drawable);
                    image_sc.setVisibility(View.VISIBLE);
                    image_scfj.setVisibility(View.VISIBLE);
                    text_scfj.setVisibility(View.GONE);

                } catch (Exception e) {
                    // When loading throws, isWebUrl, imageUrl and imageData keep their previous
                    // values.
                    ToastUtil.show(context, "图片加载失败");
                    // Not rethrown, so later paths are still tried.
                    e.printStackTrace();
                }
            }
        }
    }

    private MyDateAdapter dateAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yjf_xz);

        // tvTitle belongs to the base class and needs the layout set first.
        this.tvTitle.setText("邮寄费用明细-新增");


        context = this;

        rq = getIntent().getStringExtra("rq");//日期
        zdmParam = getIntent().getStringExtra("zdm");

        //Spinner初始化
        dateAdapter = new MyDateAdapter(context);
        // Adapter order is the spinner index, so index 3 yields code "04" and name "挂号".
        MyDate myLxr1 = new MyDate("01", "快递");
        dateAdapter.add(myLxr1);
        MyDate myLxr2 = new MyDate("02", "快运");
        dateAdapter.add(myLxr2);
        MyDate myLxr3 = new MyDate("03", "托运");
        dateAdapter.add(myLxr3);
        MyDate myLxr4 = new MyDate("04", "挂号");
        dateAdapter.add(myLxr4);


        spinner_yjfs = findViewById(R.id.spinner_yjfs);
        spinner_yjfs.setAdapter(dateAdapter);
        spinner_yjfs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.v("TEST", "adapterJtgj=" + ((MyDate) dateAdapter.getItems().get(i)).getMc());
                // Stores name and code together, e.g. index 0 sets yjfs "快递" and yjfsdm "01".
                yjfBean.setYjfs(((MyDate) dateAdapter.getItems().get(i)).getMc());
                yjfBean.setYjfsdm(((MyDate) dateAdapter.getItems().get(i)).getDm());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // With nothing selected the bean keeps the previous method.
                Log.v("TEST", "LXRspinner2");
            }
        });

        //按钮和输入
        d_sy =  findViewById(R.id.text_sy);//事由
        text_yjfs = findViewById(R.id.text_yjfs);//邮寄方式
        text_yjnr = findViewById(R.id.text_yjnr);//邮寄内容
        text_fjr = findViewById(R.id.text_fjr);
        text_cfd = findViewById(R.id.text_cfd);//出发地
        text_mdd = findViewById(R.id.text_mdd);//目的地
        text_sjr = findViewById(R.id.text_sjr);//收件人
        text_fy = findViewById(R.id.text_fy);//费用
        text_lxdh = findViewById(R.id.text_lxdh);//联系电话
        text_scfj = findViewById(R.id.text_scfj);//上传图片
        text_bc = findViewById(R.id.text_bc);//保存按钮
        // image_sc is bound to R.id.image_scfj and image_scfj to R.id.image_sc; below, image_sc is
        // the preview and image_scfj the delete control.
        image_sc = findViewById(R.id.image_scfj);//图片
        image_scfj = findViewById(R.id.image_sc);//删除图片

        //点击上传图片
        text_scfj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            openImagePicker();
            }
        });

        //保存
        text_bc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveYjf();
            }
        });


        d_sy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit replaces sy with the full current text.
                yjfBean.setSy(editable.toString());
            }
        });

        text_yjfs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final InputPopup picker = new InputPopup(context, "",text_yjfs.getText().toString());
                picker.setItemSelectListener(new InputPopup.ItemSelectListener() {
                    @Override
                    public void onItemSelect(String text) {
                        // A null pick becomes empty, so neither field nor bean gets null.
                        if (text == null) {
                            text = "";
                        }
                        text_yjfs.setText(text);
                        // Only the name is written; yjfsdm keeps the spinner's last code.
                        yjfBean.setYjfs(text);
                        picker.dismiss();
                    }
                });
                picker.setMode(1);
                picker.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                picker.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                picker.showAt(text_yjfs);
            }
        });

        //邮寄内容
        text_yjnr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                yjfBean.setYjnr(editable.toString());
            }
        });

        //默认填入当前用户姓名
        text_fjr.setText(UserLoginInfoBean.userLoginBean.getXm());
        // Bean and field get the same name here because text_fjr has no watcher to copy it later.
        yjfBean.setFjr(UserLoginInfoBean.userLoginBean.getXm());

        //出发地
        text_cfd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                yjfBean.setCfd(editable.toString());
            }
        });

        //目的地
        text_mdd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                yjfBean.setMdd(editable.toString());
            }
        });

        //收件人
        text_sjr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                yjfBean.setSjr(editable.toString());
            }
        });

        //费用
        text_fy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // fy is kept as raw text with no parsing or check in this activity.
                yjfBean.setFy(editable.toString());
            }
        });

        //联系电话
        text_lxdh.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The phone number is stored as typed, with no format check here.
                yjfBean.setLxdh(editable.toString());
            }
        });

        //删除图片
        image_scfj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setCancelable(false) below leaves only the two buttons to close the dialog.
                Dialog dialog = new AlertDialogHelper.Builder(context)
                        .setMessage("确定将删除图片吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                                // Clears path and data but not isWebUrl, then restores the upload
                                // link.
                                yjfBean.setImageUrl("");
                                imageData = "";
                                image_sc.setVisibility(View.GONE);
                                image_scfj.setVisibility(View.GONE);
                                text_scfj.setVisibility(View.VISIBLE);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                            }
                        }).create();
                dialog.setCancelable(false);
                dialog.show();
            }
        });

        //点击图片跳转到图片界面
        image_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the stored path as extra "json" with type "file"; after a delete it is
                // empty.
                Intent intent = new Intent(context, ImageActivity.class);
                intent.putExtra("type", "file");
                intent.putExtra("json", yjfBean.getImageUrl());
                intent.putExtra("Position", "0");
                context.startActivity(intent);
            }
        });

    }

}
