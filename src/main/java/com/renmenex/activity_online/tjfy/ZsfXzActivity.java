package com.renmenex.activity_online.tjfy;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnJfxxPass;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnZsfBeanList;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserLoginInfoBean;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.image.ImageActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.image.MultiImageSelectorActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.renmenex.wegit.AlertDialogHelper;

import java.util.List;

import codec.Base64Utils;
import config.ImageScaler;
import ec.SaveRequest;
import config.DataLoader;

/**
 * Adds one lodging fee entry (住宿费用明细-新增) for the date and code ZsfActivity passes ("rq", "zdm"):
 * room-mate, fee and one attached image, saved as kind "zs".
 */
public class ZsfXzActivity extends ValvotorActivity {

    private Context context;
    private DataLoader loader;
    private Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
    private ReturnZsfBeanList.ZsfBean bean = new ReturnZsfBeanList.ZsfBean();
    private String rq = "";
    private String zdm = "";
    /** Base64 of the picked image, sent beside the entry's JSON. */
    private String imageData = "";

    private EditText text_hzr, text_fy;
    private TextView text_scfj, text_bc;
    private ImageView image_scfj, image_sc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zsf_xz);
        tvTitle.setText("住宿费用明细-新增");
        context = this;
        rq = getIntent().getStringExtra("rq");
        zdm = getIntent().getStringExtra("zdm");

        text_hzr = (EditText) findViewById(R.id.text_hzr);
        text_fy = (EditText) findViewById(R.id.text_fy);
        text_scfj = (TextView) findViewById(R.id.text_scfj);
        text_bc = (TextView) findViewById(R.id.text_bc);
        image_scfj = (ImageView) findViewById(R.id.image_scfj);
        image_sc = (ImageView) findViewById(R.id.image_sc);

        text_scfj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MultiImageSelectorActivity.class);
                intent.putExtra("show_camera", true);
                intent.putExtra("max_select_count", 1);
                intent.putExtra("select_count_mode", 1);
                startActivityForResult(intent, 2);
            }
        });
        image_scfj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ImageActivity.class);
                intent.putExtra("type", "file");
                intent.putExtra("json", bean.getImageUrl());
                intent.putExtra("Position", "0");
                startActivity(intent);
            }
        });
        image_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = new AlertDialogHelper.Builder(context).setMessage("确定将删除图片吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                                bean.setImageUrl("");
                                imageData = "";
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
                        }).create();
                dialog.setCancelable(false);
                dialog.show();
            }
        });
        text_bc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setHzr(text_hzr.getText().toString().trim());
                bean.setFy(text_fy.getText().toString().trim());
                // The entry's own check shows a toast for the first empty field.
                if (bean.getTj(context)) {
                    loader = new DataLoader(context);
                    loader.start();
                }
            }
        });
    }

    @Override
    public Object getLoadingProgressData() {
        return SaveRequest.build(UserLoginInfoBean.userLoginBean.getLoginName(), "zs", rq, zdm, gson.toJson(bean), imageData);
    }

    @Override
    public void dealAfterLoadingProgressData() {
        ReturnJfxxPass result = gson.fromJson((String) loader.getResult(), ReturnJfxxPass.class);
        if (result != null && result.getResult() != null && "1".equals(result.getResult().getFlag())) {
            ToastUtil.show(context, "保存成功");
            onBackPressed();
        } else if (result != null && result.getResult() != null && result.getResult().getMemo() != null
                && result.getResult().getMemo().trim().length() > 0) {
            ToastUtil.show(context, result.getResult().getMemo().trim());
        } else {
            ToastUtil.show(context, "保存失败");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK) {
            List<String> path = data.getStringArrayListExtra("select_result");
            for (String p : path) {
                try {
                    Bitmap bm = ImageScaler.decodeSampledBitmap(p.trim(), 480, 800);
                    image_scfj.setBackgroundDrawable(new BitmapDrawable(ImageScaler.compressBitmap(bm)));
                    imageData = Base64Utils.encode(bm);
                    bean.setIsWebUrl("0");
                    bean.setImageUrl(p);
                    image_scfj.setVisibility(View.VISIBLE);
                    image_sc.setVisibility(View.VISIBLE);
                    text_scfj.setVisibility(View.GONE);
                } catch (Exception e) {
                    ToastUtil.show(context, "图片加载失败");
                    e.printStackTrace();
                }
            }
        }
    }
}
