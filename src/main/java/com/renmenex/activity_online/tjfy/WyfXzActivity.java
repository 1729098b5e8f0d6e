/*
 * Collects one printing-cost entry on a form and submits it to the server. Each input widget
 * copies its value into the shared wyfBean as the user edits, so the bean holds the form's current
 * values; an optional image is decoded, Base64-encoded into imageData and previewed. The save
 * button validates the bean through getTj and then starts a fresh DataLoader. The overridden
 * getLoadingProgressData builds the request, and dealAfterLoadingProgressData parses the loader's
 * result with the gson created while building, so the request must be built before any reply is
 * parsed.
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
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnWyfBeanList;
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

public class WyfXzActivity extends ValvotorActivity {

    /**
     * Set to this activity in onCreate and used for toasts, intents, dialogs and the loader, so it
     * is null until onCreate has run.
     */
    private Context context;
    //声明UI控件
    public EditText d_sy;//事由
    public TextView text_wylx;//文印类型
    public EditText text_pzr,text_wynr,text_dj,text_ys,text_fs,text_fy;//批准人、文印内容、单价、页数、份数、费用
    public TextView text_scfj,text_bc;//上传附件、保存按钮
    public ImageView image_scfj,image_sc;//删除图片、图片预览
    public Spinner spinner_wylx;//下拉框

    //初始化Bean文件
    ReturnWyfBeanList.WyfBean wyfBean=new ReturnWyfBeanList.WyfBean();

    //初始化数据
    private String zdmParam="";
    /**
     * rq and zdmParam start empty, but onCreate replaces them with the intent extras "rq" and
     * "zdm"; getStringExtra returns null for an absent extra, and that null is what the request
     * then carries.
     */
    private String rq="";
    /**
     * Base64 text of the attached image, passed as the last argument of the save request; the
     * delete dialog resets it to empty.
     */
    private String imageData = "";
    /**
     * Created anew on each validated save; dealAfterLoadingProgressData reads its result, so that
     * method expects saveWyj to have run first.
     */
    private DataLoader wyfDataLoader;
    /**
     * Assigned only in getWyfAddRequestData and read by parserJsonString, so parsing depends on a
     * request having been built earlier in this activity.
     */
    Gson gson;

    //解析保存结果并提示
    private void parserJsonString(String resultdata) {
        // Three outcomes: flag "1" shows success and leaves the screen; otherwise a non-blank memo
        // is shown trimmed, e.g. flag "0" with memo "  abc " shows "abc"; otherwise, or when
        // result is missing, a generic failure toast.
        ReturnJfxxPass returnJfxxPass = gson.fromJson(resultdata,
                ReturnJfxxPass.class);
        if (returnJfxxPass.getResult() != null) {
            if (returnJfxxPass.getResult().getFlag() != null && returnJfxxPass.getResult().getFlag().equals("1")) {
                ToastUtil.show(context, "保存成功");
                // Only the success branch closes the form, so on failure the user's input stays
                // for another try.
                onBackPressed();
            } else if (returnJfxxPass.getResult().getMemo() != null && returnJfxxPass.getResult().getMemo().trim().length() > 0) {
                //提示服务器返回的信息
                ToastUtil.show(context, returnJfxxPass.getResult().getMemo().trim());
            } else {
                ToastUtil.show(context, "保存失败");
            }
        } else {
            ToastUtil.show(context, "保存失败");
        }
    }

    //Spinner数据适配
    private MyDateAdapter dateAdapter;

    //组装保存请求参数
    private String getWyfAddRequestData(){
        // Read from the static login holder, so the request carries the current user's login name.
        String loginName = UserLoginInfoBean.userLoginBean.getLoginName();
        // Rebuilt on every request with the project's type adapter factory for WyfBean.
        gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<ReturnWyfBeanList.WyfBean>()).create();
        // "wy" is the record kind; arguments go in the order login name, kind, date, zdm, bean
        // JSON, image data.
        return SaveRequest.build(loginName,"wy",  rq,zdmParam,gson.toJson(wyfBean),imageData );
    }

    //校验通过后提交保存
    private void saveWyj() {
        // A false result from getTj stops here, and no loader is created or started.
        if(wyfBean.getTj(context)){
            wyfDataLoader = new DataLoader(context);
            wyfDataLoader.start();
        }
    }

    private void loadWyfAddData(String result){
        Log.v("TEST","END"+result);
        parserJsonString(result);
    }

    @Override
    public Object getLoadingProgressData() {
        // Returns the request built from the bean's current state, and creates gson as a side
        // effect.
        return getWyfAddRequestData();
    }

    @Override
    public void dealAfterLoadingProgressData() {
        // The loader returns Object, so the cast expects a String reply, which is parsed
        // unchanged.
        String result = (String) wyfDataLoader.getResult();
        loadWyfAddData(result);
    }

    //打开图片选择界面
    public void openImagePicker() {
        // Asks the selector for at most one image with the camera option shown.
        Intent imagePickerIntent = new Intent(context, MultiImageSelectorActivity.class);
        imagePickerIntent.putExtra("show_camera", true);
        imagePickerIntent.putExtra("max_select_count", 1);
        imagePickerIntent.putExtra("select_count_mode", 1);
        // Request code 2 is matched in onActivityResult; both places must change together.
        startActivityForResult(imagePickerIntent, 2); // 请求码2，表示选择图片
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result other than RESULT_OK, leaves the bean and preview
        // untouched.
        if (requestCode == 2 && resultCode == RESULT_OK) { // 处理选择图片的请求
            // If several paths arrive, each successful one overwrites the previous, so the last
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
                   // encoded was taken before compressBitmap ran, so the uploaded data comes from
                   // the bitmap before compression while the preview uses the compressed one.
                   imageData = encoded;
                    wyfBean.setIsWebUrl("0");
                    wyfBean.setImageUrl(imgs);

                   // 展示界面
                   BitmapDrawable drawable = new BitmapDrawable(bitmap);
                   // Showing the preview and delete control and hiding the upload link means
                   // another image can only be attached after deleting this one.
                   image_sc.setBackgroundDrawable(drawable);
                   image_sc.setVisibility(View.VISIBLE);
                   image_scfj.setVisibility(View.VISIBLE);
                   text_scfj.setVisibility(View.GONE);

                } catch (Exception e) {
                    // If loading fails, isWebUrl, imageUrl and imageData keep their previous
                    // values, and the loop moves on.
                    ToastUtil.show(context, "图片加载失败");
                    // The exception is not rethrown, so one unreadable path does not stop the rest
                    // of the list.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wyf_xz);

        // tvTitle belongs to the base class and is set only after setContentView has inflated the
        // layout.
        this.tvTitle.setText("文印费用明细-新增");

        context = this;

        rq = getIntent().getStringExtra("rq");//日期
        zdmParam = getIntent().getStringExtra("zdm");

        //Spinner初始化界面
        dateAdapter = new MyDateAdapter(context);
        // Adapter order is the spinner index, so index 2 yields code "03" and name "装订".
        MyDate myLxr1 = new MyDate("01", "打印");
        dateAdapter.add(myLxr1);
        MyDate myLxr2 = new MyDate("02", "复印");
        dateAdapter.add(myLxr2);
        MyDate myLxr3 = new MyDate("03", "装订");
        dateAdapter.add(myLxr3);
        MyDate myLxr4 = new MyDate("04", "传真");
        dateAdapter.add(myLxr4);


        spinner_wylx = findViewById(R.id.spinner_wylx);
        spinner_wylx.setAdapter(dateAdapter);
        spinner_wylx.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores both name and code of the chosen item, e.g. index 1 sets wylx "复印" and
                // wylxdm "02".
                wyfBean.setWylx(((MyDate) dateAdapter.getItems().get(i)).getMc());
                wyfBean.setWylxdm(((MyDate) dateAdapter.getItems().get(i)).getDm());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // With nothing selected the bean keeps the previous type.
                Log.v("TEST", "LXRspinner2");
            }
        });

        //按钮和输入
        d_sy =  findViewById(R.id.text_sy);//事由
        text_wylx = findViewById(R.id.text_wylx);//文印类型
        text_pzr = findViewById(R.id.text_pzr);//批准人
        text_wynr = findViewById(R.id.text_wynr);//文印内容
        text_dj = findViewById(R.id.text_dj);//单价
        text_ys = findViewById(R.id.text_ys);//页数
        text_fs = findViewById(R.id.text_fs);//份数
        text_fy = findViewById(R.id.text_fy);//费用
        text_scfj = findViewById(R.id.text_scfj);
        text_bc = findViewById(R.id.text_bc);//保存按钮
        // image_sc is bound to R.id.image_scfj and image_scfj to R.id.image_sc; the rest of the
        // code uses image_sc as the preview and image_scfj as the delete control.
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
                saveWyj();
            }
        });

        //事由
        d_sy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }
            //输入
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit replaces sy with the field's full text, so the bean never lags behind
                // the field.
                wyfBean.setSy(editable.toString());
            }
        });

        //文印类型点击弹出选择框
        text_wylx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup opens with the field's current text as its starting value.
                final InputPopup picker = new InputPopup(context, "",text_wylx.getText().toString());
                picker.setItemSelectListener(new InputPopup.ItemSelectListener() {
                    @Override
                    public void onItemSelect(String text) {
                        // A null pick becomes an empty string, so neither the field nor the bean
                        // gets null.
                        if (text == null) {
                            text = "";
                        }
                        text_wylx.setText(text);
                        // Only the name is written here; wylxdm keeps whatever the spinner last
                        // set.
                        wyfBean.setWylx(text);
                        picker.dismiss();
                    }
                });
                picker.setMode(1);
                picker.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                picker.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                picker.showAt(text_wylx);
            }
        });

        //批准人
        text_pzr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                wyfBean.setPzr(editable.toString());
            }
        });

        //文印内容
        text_wynr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                wyfBean.setWynr(editable.toString());
            }
        });

        //单价
        text_dj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // dj, ys, fs and fy are stored as raw text; nothing here parses numbers or
                // computes the fee, so fy is exactly what the user types.
                wyfBean.setDj(editable.toString());
            }
        });

        //页数
        text_ys.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                wyfBean.setYs(editable.toString());
            }
        });

        //份数
        text_fs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                wyfBean.setFs(editable.toString());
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
                wyfBean.setFy(editable.toString());
            }
        });

        //删除图片
        image_scfj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setCancelable(false) below means only the two buttons close this dialog.
                Dialog dialog = new AlertDialogHelper.Builder(context)
                        .setMessage("确定将删除图片吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                                // Clears path and data but leaves isWebUrl as the last pick set
                                // it; the preview and delete control hide and the upload link
                                // returns.
                                wyfBean.setImageUrl("");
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
                // Passes the stored path as extra "json" with type "file" and position "0"; after
                // a delete that path is empty.
                Intent intent = new Intent(context, ImageActivity.class);
                intent.putExtra("type", "file");
                intent.putExtra("json", wyfBean.getImageUrl());
                intent.putExtra("Position", "0");
                context.startActivity(intent);
            }
        });

    }

}
