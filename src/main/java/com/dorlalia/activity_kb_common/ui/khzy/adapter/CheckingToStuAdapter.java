/*
 * Builds the rows of a list screen for marking homework questions: each row shows its number, two
 * descriptions, the teacher's attachments, the student's answer images, correction images, a
 * five-star score and a text field. Per-row state lives in maps keyed by row position (stars_map,
 * pyyj_map, map_is_update, res_map2), which the host reads back through getters. While flag_one is
 * true, rendering a row seeds those maps from its bean, and flag_one turns false once the last row
 * has rendered. Tapping a student image opens a full-screen drawing popup; saving it writes a
 * marked JPEG, puts it into res_map2 for that row and refreshes the whole list. Image fetching is
 * handed to the host through AdapterItemOclick with an ImageDown per image, keyed by row plus "A"
 * (student) or "B" (correction) plus sub-index.
 */
package com.dorlalia.activity_kb_common.ui.khzy.adapter;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.other.MyEditText;
import com.dorlalia.activity_kb_common.other.MyListView;
import com.dorlalia.activity_kb_common.ui.activity.frame.ssj.ImagePagerActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.khzy.BigImageActivity;
import com.dorlalia.activity_kb_common.ui.khzy.CheckingToStuActivity;
import com.dorlalia.activity_kb_common.ui.khzy.bean.ImageDown;
import com.dorlalia.activity_kb_common.ui.khzy.bean.PicCheckBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.TeaCheckingToStuBean;
import com.dorlalia.activity_kb_common.ui.view.InputPopup;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

import util.AttachmentUtil;
import util.StarRatingUtil;

import config.DebugLog;
import config.DensityUtil;
import config.Logger;
import config.StorageConfig;

/**
 * Outer list adapter, one row per question bean. It also serves as touch and focus listener for
 * edit fields, so mTextWatcher records text for the row whose field was touched last.
 */
public class CheckingToStuAdapter extends BaseAdapter implements View.OnTouchListener, View.OnFocusChangeListener {
    private String zytdm = "";
    /**
     * zytjdm and khzydm are appended as query parameters to the student-image and correction-image
     * URLs; they stay empty strings until the setters are called.
     */
    private String zytjdm = "";
    private String khzydm = "";
    /**
     * Row position in this list is the key used in every per-row map and array below, so the list
     * order must not change while those maps are in use.
     */
    private ArrayList<TeaCheckingToStuBean.DATABean.ListBean.HomeWorkQueBean> mList;
    private Context mContext;
    private String TAG = "CheckingToStuAdapter";
    /**
     * Row whose first star is given focus on the next render; it starts at 0 and is set to a row's
     * index when one of its images is tapped or a correction is saved.
     */
    private int request_flag = 0;
    /**
     * True until the last row has been rendered once; while true, each render of a row overwrites
     * that row's map entries from its bean.
     */
    private boolean flag_one = true;
    /**
     * Self reference used inside the nested adapters and listeners to call notifyDataSetChanged on
     * the outer list.
     */
    private CheckingToStuAdapter checkingToStuAdapter;

    public boolean isFlag_one() {
        return flag_one;
    }

    public void setFlag_one(boolean flag_one) {
        this.flag_one = flag_one;
    }

    /**
     * Row position to correction-image entries. An entry is added when the row is first seeded and
     * is replaced when a drawing is saved; it is never replaced by later seeding.
     */
    private HashMap<Integer, ArrayList<PicCheckBean>> res_map2 = new HashMap<>();
    /**
     * Row position to the current star score; the star handlers only react to values 0 through 5.
     */
    private HashMap<Integer, Integer> stars_map = new HashMap<>();
    private HashMap<Integer, String> pyyj_map = new HashMap<>();
    /**
     * Row position to 1 once the row has been edited (stars, text, drawing or delete), and 0 after
     * seeding or after the first star toggles the score back to 0.
     */
    private HashMap<Integer, Integer> map_is_update = new HashMap<>();
    private HashMap<Integer, Integer> star_map;
    /**
     * Sized once from the list passed to the constructor; mTextWatcher writes to it at
     * selectedEdtPosition, so that position must be below that initial size.
     */
    private String[] edtPyyj;

    /**
     * The list must be non-null, because its size is read here to size both arrays; the callback
     * receives every student and correction image that needs loading.
     */
    public CheckingToStuAdapter(Context context, ArrayList<TeaCheckingToStuBean.DATABean.ListBean.HomeWorkQueBean> mList, AdapterItemOclick adapterItemOclick) {
        this.mContext = context;
        this.mList = mList;
        checkingToStuAdapter = this;
        edtPyyj = new String[mList.size()];
        starFlag = new int[mList.size()];
        mAdapterItemOclick = adapterItemOclick;
    }

    /**
     * Called from the nested adapters with a key such as "2A0" (row 2, student image 0) or "2B1"
     * (row 2, correction image 1) and an ImageDown holding the target view, URL, file name and
     * calling adapter.
     */
    public interface AdapterItemOclick {
        void onItemClick(String tag, ImageDown imageTag);
    }

    private AdapterItemOclick mAdapterItemOclick;


    private boolean scrollState;//滑动状态


    public boolean getScrollState() {
        return scrollState;
    }

    public void setScrollState(boolean scrollState) {
        this.scrollState = scrollState;
    }

    /**
     * The getters below return the live maps and array, not copies, so the host sees later edits
     * and any change the host makes also changes what the adapter uses.
     */
    public HashMap<Integer, String> getPyyj_map() {
        return pyyj_map;
    }

    public String[] getEdtPyyj() {
        return edtPyyj;
    }

    public HashMap<Integer, Integer> getStars_map() {
        return stars_map;
    }

    public HashMap<Integer, Integer> getMap_is_update() {
        return map_is_update;
    }

    public HashMap<Integer, ArrayList<PicCheckBean>> getRes_map2() {
        return res_map2;
    }

    //记载当前页面改顶的题的按钮选择状态（星星）
    public void setStar_list(HashMap<Integer, Integer> star_map) {
        this.star_map = star_map;
    }

    public void setZytjdm(String zytjdm) {
        this.zytjdm = zytjdm;
    }

    public void setKhzydm(String khzydm) {
        this.khzydm = khzydm;
    }

    /**
     * Binds one row: texts, the teacher attachment area, nested adapters for student and
     * correction images, the pyyj field, star listeners and finally star images drawn from the
     * bean's pydf. A new nested adapter is built on every call, so nested state lasts only until
     * the next refresh.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row inflates its layout and caches its views in a ViewHolder stored as the tag; a
        // recycled row reuses that holder, so every view set below must be reset for the new
        // position.
        ViewHolder viewHolder = null; // 优化ViewHolder
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_checking_to_stu2, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_number = convertView.findViewById(R.id.tv_number);
            viewHolder.ll_khzy = convertView.findViewById(R.id.ll_khzy);
            viewHolder.lv_fj = convertView.findViewById(R.id.lv_fj);
            viewHolder.ll_img_khzy = convertView.findViewById(R.id.ll_img_khzy);
            viewHolder.tv_my_zysm = convertView.findViewById(R.id.tv_my_zysm);
            viewHolder.lv_my_khzy = convertView.findViewById(R.id.lv_my_khzy);
            viewHolder.lv_py_khzy = convertView.findViewById(R.id.lv_py_khzy);
            viewHolder.star1 = convertView.findViewById(R.id.star1);
            viewHolder.star2 = convertView.findViewById(R.id.star2);
            viewHolder.star3 = convertView.findViewById(R.id.star3);
            viewHolder.star4 = convertView.findViewById(R.id.star4);
            viewHolder.star5 = convertView.findViewById(R.id.star5);
            viewHolder.edt_pyyj = convertView.findViewById(R.id.edt_pyyj);
            viewHolder.tv_zysm = convertView.findViewById(R.id.tv_zysm);
            viewHolder.piyue = convertView.findViewById(R.id.piyue);
            viewHolder.iv = convertView.findViewById(R.id.iv);
            convertView.setTag(viewHolder); // 将ViewHolder对象保存在自定义布局中。
        } else {
            viewHolder = (ViewHolder) convertView.getTag();  // 获取convertView中保存的ViewHolder对象
        }
        // Final copy of the holder, needed because the anonymous listeners below capture it and
        // viewHolder is assigned in two branches.
        final ViewHolder viewHolder2 = viewHolder;
        // Displayed numbers start at 1: position 0 shows "No.1".
        viewHolder.tv_number.setText("No." + (position + 1));
        viewHolder.tv_zysm.setText(mList.get(position).getTeaZyms());
        viewHolder.tv_my_zysm.setText(mList.get(position).getZyms());

        //老师图片或者附件作业说明
        if (mList.get(position).getZytlx().equals("1")) {
            SubmitLvAdapter submitLvAdapter = new SubmitLvAdapter((ArrayList<TeaCheckingToStuBean.DATABean.ListBean.HomeWorkQueBean.TeaAttachmentBean>) mList.get(position).getTeaAttachment(), position);
            viewHolder.lv_fj.setAdapter(submitLvAdapter);
            viewHolder.lv_fj.setVisibility(View.VISIBLE);
            viewHolder.ll_img_khzy.setVisibility(View.GONE);
        } else {
            if (mList.get(position).getTeaAttachment() != null && mList.get(position).getTeaAttachment().size() > 0) {
                viewHolder.lv_fj.setVisibility(View.GONE);
                viewHolder.ll_img_khzy.setVisibility(View.VISIBLE);
                // Only element 0 of the attachments is used for the image URL, built from the
                // row's zytdm and that attachment's picId.
                String url = StorageConfig.baseUrl + "downloadSource/selectXiQueHomeworkSubJPG.action?source=mobile&id=" + mList.get(position).getZytdm() + "&picId=" + mList.get(position).getTeaAttachment().get(0).getPicId();
                Picasso.get()
                        .load(url)
                        .placeholder(R.drawable.preload)
                        .error(R.drawable.preload)
                        .into(viewHolder.iv);
                // Copied into a final local so the click listener can use it to open
                // BigImageActivity with flag "1".
                final String finalUrl = url;
                viewHolder.iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, BigImageActivity.class);
                        intent.putExtra("imageUrl", finalUrl);
                        intent.putExtra("flag", "1");
                        mContext.startActivity(intent);
                    }
                });
            } else {
                viewHolder.lv_fj.setVisibility(View.GONE);
                viewHolder.ll_img_khzy.setVisibility(View.GONE);
                // The listener is cleared so a recycled view does not keep opening the image of
                // the row it showed before.
                viewHolder.iv.setOnClickListener(null);
            }
        }
        //老师图片或者附件作业说明

        //图片或者题目作业说明
        LookLvAdapter imageAdapter = new LookLvAdapter((ArrayList<TeaCheckingToStuBean.DATABean.ListBean.HomeWorkQueBean.StuQueAnswerBean>) mList.get(position).getStuQueAnswer(), position);
        viewHolder.lv_my_khzy.setAdapter(imageAdapter);
        //图片或者题目作业说明

        if (mList.get(position).getPyyj() != null && !mList.get(position).getPyyj().equals("")) {
            viewHolder.edt_pyyj.setText(mList.get(position).getPyyj());
            viewHolder.edt_pyyj.clearFocus();
            viewHolder.edt_pyyj.clearAnimation();

            DebugLog.log(TAG, "批阅意见===" + mList.get(position).getPyyj());
        } else {
            viewHolder.edt_pyyj.setText("");
        }

        // Seeding: stars and text come from the bean, and the correction list gets one shown entry
        // per teacher answer, padded with placeholder entries to the student-answer count.
        // Example: 3 student answers and 1 teacher answer give 1 teacher entry plus 2
        // placeholders. Star clicks write setPydf and the text popup writes setPyyj, so reseeding
        // from the bean does not lose those edits.
        if (flag_one) {
            DebugLog.log(TAG, "--------------------");
            map_is_update.put(position, 0);
            stars_map.put(position,
                    mList.get(position).getPydf());
            pyyj_map.put(position, mList.get(position).getPyyj());
            ArrayList<PicCheckBean> list_aa = new ArrayList<>();
            if (mList.get(position).getTeaQueAnswer() != null && mList.get(position).getTeaQueAnswer().size() > 0) {
                for (int a = 0; a < mList.get(position).getTeaQueAnswer().size(); a++) {
                    // Each teacher answer becomes an entry with its picId and size, an empty path,
                    // a cache path under StorageConfig.rootDir, flag 1 (shown) and enter_flag
                    // true.
                    String picUrl = StorageConfig.baseUrl +
                            "downloadSource/getCorrectAttachment.action?source=mobile&zytdm=" + mList.get(position).getZytdm()
                            + "&picId=" + mList.get(position).getTeaQueAnswer().get(a).getPicId();

                    PicCheckBean picCheckBean = new PicCheckBean();
                    picCheckBean.setFirst_index(position);
                    picCheckBean.setIndex(a);
                    picCheckBean.setPath("");
                    picCheckBean.setWidth(mList.get(position).getTeaQueAnswer().get(a).getPicWidth());
                    picCheckBean.setHeight(mList.get(position).getTeaQueAnswer().get(a).getPicHeight());
                    picCheckBean.setPicId(mList.get(position).getTeaQueAnswer().get(a).getPicId());
                    picCheckBean.setLocal_path(StorageConfig.rootDir + "/com.dorlalia.xiqueer/" + mList.get(position).getTeaQueAnswer().get(a).getPicId() + ".jpg");
                    picCheckBean.setFlag(1);
                    picCheckBean.setEnter_flag(true);
                    list_aa.add(picCheckBean);
                    DebugLog.log(TAG, "YYYYYYYYY1111");


                }
                // Padding adds placeholders numbered from 0 again; when there are more teacher
                // answers than student answers the bound is negative and nothing is added.
                // getStuQueAnswer must not be null here.
                for (int a = 0; a < mList.get(position).getStuQueAnswer().size() - mList.get(position).getTeaQueAnswer().size(); a++) {
                    list_aa.add(new PicCheckBean(position, a, "", 0, 0, "", "", 0, true));
                    DebugLog.log(TAG, "YYYYYYYYY2222");
                }
            } else {
                for (int a = 0; a < mList.get(position).getStuQueAnswer().size(); a++) {
                    list_aa.add(new PicCheckBean(position, a, "", 0, 0, "", "", 0, true));
                    DebugLog.log(TAG, "zzzzzzzzzzzz");
                }
            }
            // An existing list is kept, so a drawing saved earlier survives a later reseed when
            // the host sets flag_one back to true.
            if (res_map2.get(position) == null) {
                res_map2.put(position, list_aa);
            }
        }

        viewHolder.tv_my_zysm.setVisibility(View.VISIBLE);
        // The correction adapter takes this row's list from res_map2; if the row has no entry, its
        // count is 0 and nothing is shown.
        LookLvAdapter2 lookLvAdapter2 = new LookLvAdapter2(res_map2, position, flag_one);
        viewHolder.lv_py_khzy.setAdapter(lookLvAdapter2);
        viewHolder.lv_py_khzy.setVisibility(View.VISIBLE);

        // Moving focus onto the first star of the chosen row takes focus away from its text field
        // after a refresh.
        if (position == request_flag) {
            viewHolder.star1.requestFocus();
            viewHolder.star1.requestFocusFromTouch();
            viewHolder.edt_pyyj.clearFocus();
        }
        // Seeding ends when the last position renders; rows rendered before that point each get
        // seeded.
        if (position == (mList.size() - 1)) {
            flag_one = false;
        }

        // Tapping star k sets the score to k, unless it is already k, in which case it drops to
        // k-1. Example: score 3, tap star 3 gives 2, tap again gives 3. StarRatingUtil receives
        // the new score doubled (score 1 gives 2). A stored score outside 0 to 5 matches neither
        // branch and nothing changes.
        viewHolder.star1.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                //在事件里实现星星变化的功能
                viewHolder2.star1.requestFocus();
                viewHolder2.star1.requestFocusFromTouch();
                // Unlike the other stars, this handler sets map_is_update to 1 only when it sets
                // score 1, and back to 0 when it toggles to 0.
                if (stars_map.get(position) == 0 || stars_map.get(position) == 2 ||
                        stars_map.get(position) == 3 || stars_map.get(position) == 4 ||
                        stars_map.get(position) == 5) {
                    stars_map.put(position, 1);
                    mList.get(position).setPydf(1);
                    map_is_update.put(position, 1);
                    StarRatingUtil.setStars(2, viewHolder2.star1, viewHolder2.star2, viewHolder2.star3,
                            viewHolder2.star4, viewHolder2.star5);
                    clearJiaoDiao();
                } else if (stars_map.get(position) == 1) {
                    stars_map.put(position, 0);
                    mList.get(position).setPydf(0);
                    map_is_update.put(position, 0);
                    StarRatingUtil.setStars(0, viewHolder2.star1, viewHolder2.star2, viewHolder2.star3,
                            viewHolder2.star4, viewHolder2.star5);
                    clearJiaoDiao();
                }

            }

        });

        // Star 2: any score other than 2 becomes 2 (drawn with 4); a score of 2 drops to 1 (drawn
        // with 2). Every tap marks the row as updated.
        viewHolder.star2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map_is_update.put(position, 1);
                viewHolder2.star2.requestFocus();
                viewHolder2.star2.requestFocusFromTouch();
                if (stars_map.get(position) == 0 || stars_map.get(position) == 1 ||
                        stars_map.get(position) == 3 || stars_map.get(position) == 4 ||
                        stars_map.get(position) == 5) {
                    stars_map.put(position, 2);
                    mList.get(position).setPydf(2);
                    StarRatingUtil.setStars(4, viewHolder2.star1, viewHolder2.star2, viewHolder2.star3,
                            viewHolder2.star4, viewHolder2.star5);
                    clearJiaoDiao();
                } else if (stars_map.get(position) == 2) {
                    stars_map.put(position, 1);
                    mList.get(position).setPydf(1);
                    StarRatingUtil.setStars(2, viewHolder2.star1, viewHolder2.star2, viewHolder2.star3,
                            viewHolder2.star4, viewHolder2.star5);
                    clearJiaoDiao();
                }

            }
        });

        // Star 3: any score other than 3 becomes 3 (drawn with 6); a score of 3 drops to 2 (drawn
        // with 4).
        viewHolder.star3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map_is_update.put(position, 1);
                viewHolder2.star3.requestFocus();
                viewHolder2.star3.requestFocusFromTouch();
                if (stars_map.get(position) == 0 || stars_map.get(position) == 1 ||
                        stars_map.get(position) == 2 || stars_map.get(position) == 4 ||
                        stars_map.get(position) == 5) {
                    stars_map.put(position, 3);
                    mList.get(position).setPydf(3);
                    StarRatingUtil.setStars(6, viewHolder2.star1, viewHolder2.star2, viewHolder2.star3,
                            viewHolder2.star4, viewHolder2.star5);
                    clearJiaoDiao();
                } else if (stars_map.get(position) == 3) {
                    stars_map.put(position, 2);
                    mList.get(position).setPydf(2);
                    StarRatingUtil.setStars(4, viewHolder2.star1, viewHolder2.star2, viewHolder2.star3,
                            viewHolder2.star4, viewHolder2.star5);
                    clearJiaoDiao();
                }

            }
        });

        // Star 4: any score other than 4 becomes 4 (drawn with 8); a score of 4 drops to 3 (drawn
        // with 6).
        viewHolder.star4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map_is_update.put(position, 1);
                viewHolder2.star4.requestFocus();
                viewHolder2.star4.requestFocusFromTouch();
                if (stars_map.get(position) == 0 || stars_map.get(position) == 1 ||
                        stars_map.get(position) == 2 || stars_map.get(position) == 3 ||
                        stars_map.get(position) == 5) {
                    stars_map.put(position, 4);
                    mList.get(position).setPydf(4);
                    clearJiaoDiao();

                    StarRatingUtil.setStars(8, viewHolder2.star1, viewHolder2.star2, viewHolder2.star3,
                            viewHolder2.star4, viewHolder2.star5);
                } else if (stars_map.get(position) == 4) {
                    stars_map.put(position, 3);
                    mList.get(position).setPydf(3);
                    StarRatingUtil.setStars(6, viewHolder2.star1, viewHolder2.star2, viewHolder2.star3,
                            viewHolder2.star4, viewHolder2.star5);
                    clearJiaoDiao();
                }

            }
        });

        // Star 5: any score other than 5 becomes 5 (drawn with 10); a score of 5 drops to 4 (drawn
        // with 8).
        viewHolder.star5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map_is_update.put(position, 1);
                viewHolder2.star5.requestFocus();
                viewHolder2.star5.requestFocusFromTouch();
                if (stars_map.get(position) == 0 || stars_map.get(position) == 1 ||
                        stars_map.get(position) == 2 || stars_map.get(position) == 3 ||
                        stars_map.get(position) == 4) {
                    stars_map.put(position, 5);
                    mList.get(position).setPydf(5);
                    StarRatingUtil.setStars(10, viewHolder2.star1, viewHolder2.star2, viewHolder2.star3,
                            viewHolder2.star4, viewHolder2.star5);
                    clearJiaoDiao();
                } else if (stars_map.get(position) == 5) {
                    stars_map.put(position, 4);
                    mList.get(position).setPydf(4);
                    StarRatingUtil.setStars(8, viewHolder2.star1, viewHolder2.star2, viewHolder2.star3,
                            viewHolder2.star4, viewHolder2.star5);
                    clearJiaoDiao();
                }

            }
        });

        // The row position is stored as an Integer tag so the touch handler and text watchers can
        // tell which row the field belongs to.
        viewHolder.edt_pyyj.setTag(position);
        // Editing goes through InputPopup seeded with the field's hint and current text; choosing
        // a result writes the text to the field, pyyj_map and the bean, and marks the row as
        // updated. The field's hint must be non-null, because toString is called on it.
        viewHolder.edt_pyyj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final InputPopup popwindowofdown = new InputPopup(mContext, viewHolder2.edt_pyyj.getHint().toString(), viewHolder2.edt_pyyj.getText().toString());
                popwindowofdown.setItemSelectListener(new InputPopup.ItemSelectListener() {
                    @Override
                    public void onItemSelect(String content) {
                        viewHolder2.edt_pyyj.setText(content);
                        pyyj_map.put(position, viewHolder2.edt_pyyj.getText().toString());
                        map_is_update.put(position, 1);
                        mList.get(position).setPyyj(viewHolder2.edt_pyyj.getText().toString());
                        //编辑框设置数据
                        popwindowofdown.dismiss();
                    }
                });
                popwindowofdown.setMode(1);
                popwindowofdown.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popwindowofdown.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popwindowofdown.showAt(viewHolder2.edt_pyyj);
                // 100 ms after the popup is shown, the soft keyboard is toggled through
                // InputMethodManager.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager inputManager =
                                (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }, 100);

            }
        });

        // pydf is turned into a double through its string form and mapped to star images in bands
        // of width 0.5. Example: 3 falls in [2.75, 3.25) and gives three full stars; 4.5 gives
        // four full and one half star. Zero, values above 5 and values that are not numbers give
        // five empty stars; any other value below 1.25, negatives included, gives one full star.
        // This runs on every render, so recycled rows never keep the previous row's stars.
        if(Double.parseDouble(mList.get(position).getPydf()+"") < 1.25&&Double.parseDouble(mList.get(position).getPydf()+"")!=0){
            viewHolder.star1.setImageResource(R.drawable.all_star);
            viewHolder.star2.setImageResource(R.drawable.null_star);
            viewHolder.star3.setImageResource(R.drawable.null_star);
            viewHolder.star4.setImageResource(R.drawable.null_star);
            viewHolder.star5.setImageResource(R.drawable.null_star);
        }else if(Double.parseDouble(mList.get(position).getPydf()+"") < 1.75&&Double.parseDouble(mList.get(position).getPydf()+"")>=1.25){
            viewHolder.star1.setImageResource(R.drawable.all_star);
            viewHolder.star2.setImageResource(R.drawable.half_star);
            viewHolder.star3.setImageResource(R.drawable.null_star);
            viewHolder.star4.setImageResource(R.drawable.null_star);
            viewHolder.star5.setImageResource(R.drawable.null_star);
        }else if(Double.parseDouble(mList.get(position).getPydf()+"") < 2.25&&Double.parseDouble(mList.get(position).getPydf()+"")>=1.75){

            viewHolder.star1.setImageResource(R.drawable.all_star);
            viewHolder.star2.setImageResource(R.drawable.all_star);
            viewHolder.star3.setImageResource(R.drawable.null_star);
            viewHolder.star4.setImageResource(R.drawable.null_star);
            viewHolder.star5.setImageResource(R.drawable.null_star);
        }else if(Double.parseDouble(mList.get(position).getPydf()+"") < 2.75&&Double.parseDouble(mList.get(position).getPydf()+"")>=2.25){
            viewHolder.star1.setImageResource(R.drawable.all_star);
            viewHolder.star2.setImageResource(R.drawable.all_star);
            viewHolder.star3.setImageResource(R.drawable.half_star);
            viewHolder.star4.setImageResource(R.drawable.null_star);
            viewHolder.star5.setImageResource(R.drawable.null_star);
        }else if(Double.parseDouble(mList.get(position).getPydf()+"") < 3.25&&Double.parseDouble(mList.get(position).getPydf()+"")>=2.75){

            viewHolder.star1.setImageResource(R.drawable.all_star);
            viewHolder.star2.setImageResource(R.drawable.all_star);
            viewHolder.star3.setImageResource(R.drawable.all_star);
            viewHolder.star4.setImageResource(R.drawable.null_star);
            viewHolder.star5.setImageResource(R.drawable.null_star);

        }else if(Double.parseDouble(mList.get(position).getPydf()+"") < 3.75&&Double.parseDouble(mList.get(position).getPydf()+"")>=3.25){
            viewHolder.star1.setImageResource(R.drawable.all_star);
            viewHolder.star2.setImageResource(R.drawable.all_star);
            viewHolder.star3.setImageResource(R.drawable.all_star);
            viewHolder.star4.setImageResource(R.drawable.half_star);
            viewHolder.star5.setImageResource(R.drawable.null_star);


        }else if(Double.parseDouble(mList.get(position).getPydf()+"") < 4.25&&Double.parseDouble(mList.get(position).getPydf()+"")>=3.75){

            viewHolder.star1.setImageResource(R.drawable.all_star);
            viewHolder.star2.setImageResource(R.drawable.all_star);
            viewHolder.star3.setImageResource(R.drawable.all_star);
            viewHolder.star4.setImageResource(R.drawable.all_star);
            viewHolder.star5.setImageResource(R.drawable.null_star);

        }else if(Double.parseDouble(mList.get(position).getPydf()+"") < 4.75&&Double.parseDouble(mList.get(position).getPydf()+"")>=4.25){
            viewHolder.star1.setImageResource(R.drawable.all_star);
            viewHolder.star2.setImageResource(R.drawable.all_star);
            viewHolder.star3.setImageResource(R.drawable.all_star);
            viewHolder.star4.setImageResource(R.drawable.all_star);
            viewHolder.star5.setImageResource(R.drawable.half_star);

        }else if(Double.parseDouble(mList.get(position).getPydf()+"") <= 5&&Double.parseDouble(mList.get(position).getPydf()+"")>=4.75){

            viewHolder.star1.setImageResource(R.drawable.all_star);
            viewHolder.star2.setImageResource(R.drawable.all_star);
            viewHolder.star3.setImageResource(R.drawable.all_star);
            viewHolder.star4.setImageResource(R.drawable.all_star);
            viewHolder.star5.setImageResource(R.drawable.all_star);

        }else{

            viewHolder.star1.setImageResource(R.drawable.null_star);
            viewHolder.star2.setImageResource(R.drawable.null_star);
            viewHolder.star3.setImageResource(R.drawable.null_star);
            viewHolder.star4.setImageResource(R.drawable.null_star);
            viewHolder.star5.setImageResource(R.drawable.null_star);
        }

        return convertView;
    }


    public ArrayList<TeaCheckingToStuBean.DATABean.ListBean.HomeWorkQueBean> getmList() {
        return mList;
    }

    /**
     * Replaces only the list reference; the maps and the arrays sized in the constructor keep
     * their position keys, and notifyDataSetChanged is still needed to redraw.
     */
    public void setmList(ArrayList<TeaCheckingToStuBean.DATABean.ListBean.HomeWorkQueBean> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so they change whenever the list order changes.
        return position;
    }

    /**
     * View cache for one outer row; its fields are filled when the row is first inflated.
     */
    class ViewHolder {
        LinearLayout ll_khzy;
        TextView tv_my_zysm;
        LinearLayout ll_img_khzy;
        TextView tv_number;
        MyListView lv_fj;
        MyListView lv_my_khzy;
        MyListView lv_py_khzy;
        ImageView star1;
        ImageView star2;
        ImageView star3;
        ImageView star4;
        ImageView star5;
        TextView edt_pyyj;
        TextView tv_zysm;
        TextView piyue;
        ImageView iv;


    }

    //老师图片或者附件作业说明
    class SubmitLvAdapter extends BaseAdapter {
        ArrayList<TeaCheckingToStuBean.DATABean.ListBean.HomeWorkQueBean.TeaAttachmentBean> mArrayList;
        int first_index;

        SubmitLvAdapter(ArrayList<TeaCheckingToStuBean.DATABean.ListBean.HomeWorkQueBean.TeaAttachmentBean> mArrayList, int first_index) {
            this.mArrayList = mArrayList;
            this.first_index = first_index;
        }

        @Override
        public int getCount() {
            return mArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return mArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_submit_khzy2, parent, false);
            TextView tv_fj_name = convertView.findViewById(R.id.tv_fj_name);
            tv_fj_name.setText(mArrayList.get(position).getFileName());
            tv_fj_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The download URL uses the outer row's zytdm and this attachment's picId; the
                    // local name is picId plus the lower-cased file type, e.g. picId 42 with type
                    // "PDF" gives "42.pdf". getFileType must not return null.
                    String urlFile = StorageConfig.baseUrl + "downloadSource/selectXiQueHomeworkSubJPG.action?source=mobile&id=" + mList.get(first_index).getZytdm() + "&picId=" + mArrayList.get(position).getPicId();
                    DebugLog.log(TAG, "urlFile===" + urlFile);
                    String localDirFile = StorageConfig.rootDir + "/xiqueer/";
                    String fileName = mArrayList.get(position).getPicId() + "." + mArrayList.get(position).getFileType().toLowerCase();
                    DebugLog.log(TAG, "本地路径==" + localDirFile + fileName);
                    DebugLog.log(TAG, "index_first==" + first_index + "   position==" + position);
                    File file = new File(localDirFile, fileName);
                    // Only a finished download has the final name (downloadFile writes a temporary
                    // file and renames it), so an existing file here is complete.
                    if (file.exists()) {
                        AttachmentUtil.openFile(mContext, file);
                    } else {
                        downloadFile(urlFile, fileName);
                    }
                }
            });
            return convertView;

        }


    }
    //老师图片或者附件作业说明

    //图片或者题目作业说明
    public class LookLvAdapter extends BaseAdapter implements GestureDetector.OnGestureListener {
        ArrayList<TeaCheckingToStuBean.DATABean.ListBean.HomeWorkQueBean.StuQueAnswerBean> mArrayList;
        int index_first;

        /**
         * Sets the single slot of state, so state_index must be 0; any other index throws
         * ArrayIndexOutOfBoundsException.
         */
        public void setState(int state_index) {
            this.state[state_index] = 1;
        }

        LookLvAdapter(ArrayList<TeaCheckingToStuBean.DATABean.ListBean.HomeWorkQueBean.StuQueAnswerBean> mArrayList, int index_first) {
            this.mArrayList = mArrayList;
            this.index_first = index_first;
        }

        @Override
        public int getCount() {
            return mArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return mArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * One popup per adapter instance; showPopupWindow closes it if it is showing and otherwise
         * builds a new one.
         */
        private PopupWindow popupWindow;
        private Dialog dialogView;
        /**
         * Last touch size and position from the image's touch listener, with x and y clamped.
         */
        private float width, x;
        private float height, y;
        ImageView iv_paint, iv_rubber, iv_duo, iv_state, iv_line;
        /**
         * One-element save state read by the OK handler and the outside-touch handler: 0 means
         * unsaved, 1 means marked.
         */
        private int[] state = new int[1];
        /**
         * Each flag records which tool button is raised; transView expects at most one of them to
         * be true.
         */
        private boolean isPaintTop = false;
        private boolean isTop = false;
        private boolean isRubberTop = false;
        private boolean isLineTop = false;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_look_khzy2, parent, false);
                holder.iv = convertView.findViewById(R.id.Iv_my_khzy);
                holder.tv = convertView.findViewById(R.id.Tv_my_khzy);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.tv.setTag(position + "");
            // Student image URL: the row's zytdm and the answer's picId, plus zytjdm and khzydm
            // from the outer adapter.
            String url = StorageConfig.baseUrl + "downloadSource/getAttachmentPicture.action?source=mobile&zytdm=" + mList.get(index_first).getZytdm() + "&picId=" + mArrayList.get(position).getPicId() + "&zytjdm=" + zytjdm + "&khzydm=" + khzydm;
            DebugLog.log(TAG, "学生提交图片路径==" + url);
            LinearLayout.LayoutParams mp = (LinearLayout.LayoutParams) holder.iv.getLayoutParams();
            mp.width = (DensityUtil.getScreenSize(mContext).x - DensityUtil.dp2px(mContext, 40));
            mp.height = (int) (((double) mp.width / mArrayList.get(position).getPicWidth()) * mArrayList.get(position).getPicHeight());
            holder.iv.setLayoutParams(mp);
            DebugLog.log(TAG, "width==stu" + mp.width);
            DebugLog.log(TAG, "height==stu" + mp.height);
            ImageView iv_image_canvas = holder.iv;
            {
                //--------------------------------------图片网络加载--------------------------------------
                String localDirFile = StorageConfig.rootDir + "/xiqueer/";
                // mkdir creates only the last directory level; a failure is ignored, and the
                // exists check below simply finds no file.
                try {
                    File file = new File(localDirFile);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                } catch (Exception e) {

                }
                File file = new File(localDirFile, mArrayList.get(position).getPicId() + ".jpg");
                String fileName = mArrayList.get(position).getPicId() + ".jpg";
                // Both branches call the host with the same key and ImageDown; they differ only in
                // whether the cached file or the placeholder is shown first.
                if (file.exists()) {
                    Picasso.get()
                            .load("file://" + localDirFile + mArrayList.get(position).getPicId() + ".jpg")
                            .placeholder(R.drawable.preload)
                            .into(holder.iv);
                    mAdapterItemOclick.onItemClick(index_first + "" + "A" + "" + position, new ImageDown(holder.iv, index_first + "" + "A" + "" + position, url, fileName, this));
                } else {
                    int[] dm_ = GetDisplayMetrics.getDisplayMetrics(mContext);
                    Logger.e("getHomeworkDetail: ", dm_[0] + "/" + dm_[1]);
                    Picasso.get()
                            .load(R.drawable.preload)
                            .placeholder(R.drawable.preload)
                            .into(holder.iv);
                    mAdapterItemOclick.onItemClick(index_first + "" + "A" + "" + position, new ImageDown(holder.iv, index_first + "" + "A" + "" + position, url, fileName, this));
                }
                //--------------------------------------图片网络加载--------------------------------------
            }
            // Same file path as the cache check above; the popup reads its bitmap from here, so
            // drawing works only once the host has saved the image there.
            String path = StorageConfig.rootDir + "/xiqueer/" + mArrayList.get(position).getPicId() + ".jpg";
            DebugLog.log(TAG, path);
            int[] displayMetrics = GetDisplayMetrics.getDisplayMetrics(mContext);
            // A confirmed single tap focuses this row's first star on the next render, refreshes
            // the outer list and opens the drawing popup for this image; double taps are consumed
            // without doing anything.
            final GestureDetector gestureScanner = new GestureDetector(this);
            gestureScanner.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent event) {
                    DebugLog.log(TAG, "这是onSingleTapConfirmed（）方法里面");
                    request_flag = index_first;
                    //在这里刷新网络资源图片
                    checkingToStuAdapter.notifyDataSetChanged();
                    showPopupWindow(iv_image_canvas, path, position);
                    return false;
                }

                @Override
                public boolean onDoubleTap(MotionEvent event) {
                    DebugLog.log(TAG, "这是onDoubleTap（）方法里面");
                    return true;
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent event) {
                    DebugLog.log(TAG, "这是onDoubleTapEvent（）方法里面");
                    return false;
                }
            });
            // Stores the view size and a touch point clamped to at least 50 and at most the view
            // width minus 50, then passes the event to the gesture detector. Returning true keeps
            // the whole gesture coming to this listener, which lets the detector see the up events
            // it needs to confirm taps.
            iv_image_canvas.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    width = v.getWidth();
                    height = v.getHeight();
                    x = event.getX();
                    y = event.getY();

                    Logger.e("宽", x + ":" + y);
                    Logger.e("宽-控件", width + ":" + height);
                    if (x < 50) {
                        x = 50;
                    }
                    if (x > v.getWidth() - 50) {
                        x = v.getWidth() - 50;
                    }
                    if (y < 50) {
                        y = 50;
                    }
                    if (y > v.getWidth() - 50) {
                        y = v.getWidth() - 50;
                    }
                    Logger.e("onTouch: ", "触摸" + position);
                    gestureScanner.onTouchEvent(event);
                    return true;
                }
            });

            return convertView;

        }

        /**
         * View cache for one student image item; the text view carries the position as a string
         * tag.
         */
        class Holder {
            ImageView iv;
            TextView tv;
        }

//---------------------------------------调用cavanse进行笔迹涂抹-------------------------------------

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            return false;
        }

        /**
         * Opens, or closes if already showing, a full-screen popup where the image at path can be
         * drawn on. The image is scaled to screen width minus 40 dp, and its height is capped at
         * two thirds of the screen. If scaling fails, a toast is shown and no popup is built.
         * mContext must be an Activity whose layout contains ll_homework, which anchors the popup.
         */
        @SuppressLint("WrongViewCast")
        private void showPopupWindow(ImageView iv_mine, String path, final int position) {
            final MyView hw;
            int[] dm_ = GetDisplayMetrics.getDisplayMetrics(mContext);
            DebugLog.log(TAG, "displayMetrics[0]/displayMetrics[1]" + dm_[0] + "/" + dm_[1]);
            Activity mActivity = (Activity) mContext;
            View view = mActivity.getLayoutInflater().inflate(R.layout.pop_correct_homework, null);
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                LinearLayout ll_homework = (LinearLayout) mActivity.findViewById(R.id.ll_homework);
                ImageView img_return = (ImageView) view.findViewById(R.id.img_return);
                iv_duo = (ImageView) view.findViewById(R.id.iv_duo);
                iv_paint = (ImageView) view.findViewById(R.id.iv_paint);
                iv_rubber = (ImageView) view.findViewById(R.id.iv_rubber);
                iv_line = (ImageView) view.findViewById(R.id.iv_line);
                iv_state = new ImageView(mContext);
                RelativeLayout.LayoutParams mp = new RelativeLayout.LayoutParams(200, 200);
                iv_state.setLayoutParams(mp);

                Button bt_ok = (Button) view.findViewById(R.id.bt_ok);
                Button bt_cancel = (Button) view.findViewById(R.id.bt_cancel);
                Button bt_clear = (Button) view.findViewById(R.id.bt_clear);
                Button bt_dui = (Button) view.findViewById(R.id.bt_dui);
                Button bt_bandui = (Button) view.findViewById(R.id.bt_bandui);
                Button bt_cuo = (Button) view.findViewById(R.id.bt_cuo);

                RelativeLayout ll_canvas = (RelativeLayout) view.findViewById(R.id.handwriteview);
                int screen_width = (DensityUtil.getScreenSize(mContext).x - DensityUtil.dp2px(mContext, 40));
                // Same aspect scaling as the list item: screen width 1040 and a 800x1200 picture
                // give 1560.
                double scaled_height = ((double) screen_width / mArrayList.get(position).getPicWidth()) * mArrayList.get(position).getPicHeight();
                int screen_height = (int) scaled_height;
                Bitmap src = null;
                try {
                    // A failed read is only logged and src stays null.
                    src = BitmapUtilTu.readBigPicture(path, screen_width, screen_height);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Bitmap aa;
                try {
                    // Integer math: a 1920 px tall screen gives a cap of 1280, so a scaled height
                    // of 1560 is drawn at 1040x1280 instead.
                    if (scaled_height > dm_[1] * 2 / 3) {
                        aa = BitmapUtilTu.zoomDrawable(src, screen_width, dm_[1] * 2 / 3);
                        DebugLog.log(TAG, "高度比屏幕高度的三分之二要大");
                    } else {
                        DebugLog.log(TAG, "高度比屏幕高度的三分之二要小");
                        aa = BitmapUtilTu.zoomDrawable(src, screen_width, screen_height);
                    }
                    Logger.e("showPopupWindow: ", aa.getWidth() + "/" + aa.getHeight());
                } catch (Exception e) {
                    DebugLog.log(TAG, "异常处理516行");
                    ToastUtil.show(mContext,"请确认存储权限是否开启，等待文件下载");
                    return;
                }
                RelativeLayout.LayoutParams mp2 = new RelativeLayout.LayoutParams(aa.getWidth(), aa.getHeight());
                // MyView draws over the scaled bitmap aa; the OK button later reads the result
                // from it with getNewBitmap.
                hw = new MyView(mContext, aa);
                ll_canvas.addView(hw, mp2);

                iv_state.setVisibility(View.GONE);
                iv_state.setScaleType(ImageView.ScaleType.FIT_XY);
                iv_state.setBackgroundColor(Color.parseColor("#666666"));
                RelativeLayout.LayoutParams mp3 = new RelativeLayout.LayoutParams(200, 200);
                // The 200x200 state image is placed 100 px in from the right of the bitmap minus
                // the width of the right drawable. Its top is set the same way against the bitmap
                // height, or against two thirds of the screen when the bitmap is at least that
                // tall. It starts hidden.
                mp3.leftMargin = aa.getWidth() - BitmapFactory.decodeResource(mContext.getResources(), R.drawable.right).getWidth() - 100;
                mp3.rightMargin = 200;
                mp3.bottomMargin = 200;
                if (aa.getHeight() >= dm_[1] * 2 / 3) {
                    mp3.topMargin = dm_[1] * 2 / 3 - BitmapFactory.decodeResource(mContext.getResources(), R.drawable.right).getHeight() - 100;
                } else {
                    mp3.topMargin = aa.getHeight() - BitmapFactory.decodeResource(mContext.getResources(), R.drawable.right).getHeight() - 100;
                }

                ll_canvas.addView(iv_state, mp3);
                // Paint and the duo button both choose mode 1, the rubber mode 2 and the line mode
                // 3. Each button is raised through transView only when it is not already up.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isPaintTop) {
                            transView(iv_paint);
                            isPaintTop = true;
                        }
                        hw.setMode(1);
                    }
                };
                iv_paint.setOnClickListener(onClickListener);

                iv_duo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isTop) {
                            transView(iv_duo);
                            isTop = true;
                        }
                        hw.setMode(1);
                    }
                });

                iv_rubber.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isRubberTop) {
                            transView(iv_rubber);
                            isRubberTop = true;
                        }
                        //设置当前模式为橡皮
                        hw.setMode(2);
                    }
                });

                iv_line.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isLineTop) {
                            transView(iv_line);
                            isLineTop = true;
                        }
                        hw.setMode(3);
                    }
                });

                // The paint button starts raised, matching MyView's drawing tools being picked
                // first.
                transView(iv_paint);
                isPaintTop = true;

                // Full-screen, focusable popup that accepts outside touches; a PaintDrawable
                // background is set alongside those options. It is shown centered on ll_homework
                // with a 200,200 offset.
                popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setAnimationStyle(R.style.PopupAnimation);
                popupWindow.update();
                popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popupWindow.setTouchable(true);// 设置是否能触摸弹窗
                popupWindow.setOutsideTouchable(true);// 设置是否能触摸弹窗外围
                popupWindow.setFocusable(true);
                PaintDrawable paintDrawable = new PaintDrawable();
                popupWindow.setBackgroundDrawable(paintDrawable);
                popupWindow.showAtLocation(ll_homework,
                        Gravity.CENTER, 200, 200);
                // Clear wipes the drawing and cancel undoes the last stroke; the return icon only
                // asks for confirmation.
                bt_clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hw.clear();
                    }
                });
                bt_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hw.undo();
                    }
                });

                img_return.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMyDialog();
                    }
                });

                DebugLog.log(TAG, "第" + index_first + "大行" + "第" + position + "小行");
                // Saves the drawing: marks the row updated, writes the bitmap to a timestamp-named
                // JPEG in the image directory and replaces this image's correction entry with one
                // pointing at that file. It then re-saves the file with the mark merged in, closes
                // the popup and refreshes the list. Any exception in the outer try is only logged
                // and the popup stays open.
                bt_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        map_is_update.put(index_first, 1);
                        state[0] = 1;
                        DebugLog.log(TAG, "第" + index_first + "大行" + "第" + position + "小行");
                        Bitmap bitmap = hw.getNewBitmap();
                        Logger.e("onClick: ", bitmap.getWidth() + "/" + bitmap.getHeight());
                        try {
                            String myPicPath = StorageConfig.rootDir + "/xiqueer/" + System.currentTimeMillis() + ".jpg";
                            BitmapUtilTu.saveBitmapFile(bitmap, myPicPath);
                            DebugLog.log("CheckingToStuAdapter", "myPicPath===" + myPicPath + "   width==" + bitmap.getWidth() + "   height==" + bitmap.getHeight());

                            int picWidth = bitmap.getWidth();
                            int picHeight = bitmap.getHeight();

                            ArrayList<PicCheckBean> list_aa = new ArrayList<>();
                            DebugLog.log(TAG, "res_map2.size==" + res_map2.size());
                            DebugLog.log(TAG, "res_map2.get(0).size()==" + res_map2.get(0).size());


                            // The row is found by scanning keys 0 to size minus 1, so it is
                            // rebuilt only when index_first is below res_map2.size().
                            for (int i = 0; i < res_map2.size(); i++) {
                                if (i == index_first) {

                                    for (int a = 0; a < res_map2.get(i).size(); a++) {
                                        if (a == position) {
                                            // The entry at this image's position is replaced by
                                            // the new file (flag 1, enter_flag false); if the old
                                            // entry still had enter_flag set, the file at its path
                                            // is deleted first.
                                            if (res_map2.get(index_first).get(a).isEnter_flag()) {
                                                File before_picture_file = new File(res_map2.get(index_first).get(a).getPath());
                                                if (before_picture_file.exists()) {
                                                    before_picture_file.delete();
                                                }

                                            }
                                            list_aa.add(new PicCheckBean(index_first, position, myPicPath, picWidth, picHeight, "", "", 1, false));
                                        } else {
                                            // Every other entry still marked enter_flag is reset
                                            // to hidden: flag 0, empty path and enter_flag false.
                                            // Other entries are copied unchanged.
                                            if (res_map2.get(index_first).get(a).isEnter_flag()) {
                                                res_map2.get(index_first).get(a).setEnter_flag(false);
                                                res_map2.get(index_first).get(a).setPath("");
                                                res_map2.get(index_first).get(a).setFlag(0);
                                            }

                                            list_aa.add(res_map2.get(index_first).get(a));
                                        }
                                    }
                                    res_map2.put(i, list_aa);
                                }
                            }


                            // 按原图大小选择保存时的压缩质量
                            File initFile = new File(path);
                            // JPEG quality is chosen from the size of the original image file in
                            // KB: above 2400 gives 60, and the steps go down to above 400 giving
                            // 95. Example: 1500 KB gives 75, 300 KB keeps 100.
                            int newQuality = 100;
                            if (initFile.length() / 1024 > 2400) {
                                newQuality = 60;
                            } else if (initFile.length() / 1024 > 2200) {
                                newQuality = 65;
                            } else if (initFile.length() / 1024 > 1800) {
                                newQuality = 70;
                            } else if (initFile.length() / 1024 > 1400) {
                                newQuality = 75;
                            } else if (initFile.length() / 1024 > 1000) {
                                newQuality = 80;
                            } else if (initFile.length() / 1024 > 800) {
                                newQuality = 85;
                            } else if (initFile.length() / 1024 > 600) {
                                newQuality = 90;
                            } else if (initFile.length() / 1024 > 400) {
                                newQuality = 95;
                            }
                            // Case 0 shows a toast and keeps the popup open. Case 1 merges the gou
                            // mark 100 px in from the bottom-right corner, scales the result to
                            // the full screen size and writes it over the same file at the chosen
                            // quality, replacing the first save.
                            switch (state[0]) {
                                case 0:
                                    ToastUtil.show(mContext, "改题目还未判断对错，请先判断对错再进行保存");
                                    return;
                                case 1:
                                    try {
                                        Bitmap gou = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.gou);
                                        Bitmap aa = BitmapUtilTu.mergeThumbnailBitmap(bitmap, gou, bitmap.getWidth() - gou.getWidth() - 100, bitmap.getHeight() - gou.getHeight() - 100, bitmap.getWidth(), bitmap.getHeight());
                                        Bitmap bitmap_view = BitmapUtilTu.zoomDrawable(aa, dm_[0], dm_[1]);
                                        BitmapUtilTu.saveBitmapFile(bitmap_view, myPicPath, newQuality);

                                        request_flag = index_first;
                                        popupWindow.dismiss();
                                        //在这里刷新网络资源图片
                                        checkingToStuAdapter.notifyDataSetChanged();
                                    } catch (Exception e) {
                                        DebugLog.log(TAG, "111111111");
                                        ToastUtil.show(mContext, "图片保存失败，请重试");
                                    }
                                    break;
                            }
                        } catch (Exception e) {
                            DebugLog.log(TAG, "00000000000");
                        }
                    }
                });

                // A touch outside the popup always shows the leave-confirmation dialog, and it
                // also closes the popup at once when state is not 0. The event is consumed either
                // way.
                popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        Logger.e("onTouch: ", "a" + position + "/" + state[0]);
                        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                            showMyDialog();
                            if (state[0] != 0) {
                                popupWindow.dismiss();
                            }
                            return true;
                        }
                        return false;
                    }
                });
            }
        }

        /**
         * Confirmation dialog that cannot be cancelled with back or an outside tap: the negative
         * button keeps the popup, the positive button closes it without saving.
         */
        private void showMyDialog() {
            CustomDialog dialog = new CustomDialog.Builder(mContext)
                    .setMessage("该题还未保存，确定返回吗")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            popupWindow.dismiss();
                        }
                    }).create();
            dialog.setCancelable(false);
            dialog.show();
        }

        // 选中的工具按钮上移，之前上移的按钮复位
        private void transView(ImageView iv) {
            // Only the first raised button, checked in the order paint, duo, rubber, line, is
            // moved down 40 px over one second and has its flag cleared; then iv is moved up 40
            // px. Callers set iv's flag afterwards. Each animation starts from the current
            // translation, so a tap during an animation shifts the button from its in-between
            // position.
            if (isPaintTop || isTop || isRubberTop || isLineTop) {
                if (isPaintTop) {
                    isPaintTop = false;
                    float translationY_paint = iv_paint.getTranslationY();
                    ObjectAnimator animator_paint = ObjectAnimator.ofFloat(iv_paint, "translationY", translationY_paint, translationY_paint + 40);
                    animator_paint.setDuration(1000);
                    animator_paint.start();
                } else if (isTop) {
                    isTop = false;
                    float translationY_duo = iv_duo.getTranslationY();
                    ObjectAnimator animator_duo = ObjectAnimator.ofFloat(iv_duo, "translationY", translationY_duo, translationY_duo + 40);
                    animator_duo.setDuration(1000);
                    animator_duo.start();
                } else if (isRubberTop) {
                    isRubberTop = false;
                    float translationY_rubber = iv_rubber.getTranslationY();
                    ObjectAnimator animator_rubber = ObjectAnimator.ofFloat(iv_rubber, "translationY", translationY_rubber, translationY_rubber + 40);
                    animator_rubber.setDuration(1000);
                    animator_rubber.start();
                } else if (isLineTop) {
                    isLineTop = false;
                    float translationY_line = iv_line.getTranslationY();
                    ObjectAnimator animator_line = ObjectAnimator.ofFloat(iv_line, "translationY", translationY_line, translationY_line + 40);
                    animator_line.setDuration(1000);
                    animator_line.start();
                }
                float translationY = iv.getTranslationY();
                ObjectAnimator animator = ObjectAnimator.ofFloat(iv, "translationY", translationY, translationY - 40);
                animator.setDuration(1000);
                animator.start();
            } else {
                float translationY = iv.getTranslationY();
                ObjectAnimator animator = ObjectAnimator.ofFloat(iv, "translationY", translationY, translationY - 40);
                animator.setDuration(1000);
                animator.start();
            }
        }
    }
    //图片或者题目作业说明


    //老师图片或者附件作业说明
    public class LookLvAdapter2 extends BaseAdapter {
        ArrayList<PicCheckBean> mArrayList;
        int index_first;
        boolean first_flag;

        /**
         * Keeps the row's list object itself; the OK handler puts a new list into res_map2, which
         * a new adapter built on the next outer render picks up.
         */
        LookLvAdapter2(HashMap<Integer, ArrayList<PicCheckBean>> mArrayList, int index_first, boolean first_flag) {
            this.index_first = index_first;
            this.first_flag = first_flag;
            this.mArrayList = mArrayList.get(index_first);
        }

        @Override
        public int getCount() {
            // A missing row list counts as empty, so the nested list shows nothing instead of
            // failing.
            if (mArrayList != null && mArrayList.size() > 0) {
                return mArrayList.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return mArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_look_khzy3, parent, false);
                holder = new Holder();
                holder.imageView = convertView.findViewById(R.id.Iv_my_khzy);
                holder.delete = convertView.findViewById(R.id.delete);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            if (mArrayList.get(position).getFlag() == 1) {
                DebugLog.log(TAG, "flag==" + mArrayList.get(position).getFlag());
                DebugLog.log(TAG, "图片显示");
                holder.imageView.setVisibility(View.VISIBLE);
                holder.delete.setVisibility(View.VISIBLE);
                {
                    //--------------------------------------图片网络加载--------------------------------------
                    if (!res_map2.get(index_first).get(position).getPath().equals("")) {
                        String url = ((res_map2.get(index_first).get(position).getPath().startsWith("/")) ? "file://" : "") + res_map2.get(index_first).get(position).getPath();
                        Picasso.get()
                                .load(url)
                                .placeholder(R.drawable.preload)
                                .into(holder.imageView);
                        final String finalUrl = url;
                        holder.imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ArrayList<String> list = new ArrayList<>();
                                list.add(finalUrl);
                                Intent intent = new Intent(mContext, ImagePagerActivity.class);
                                intent.putStringArrayListExtra("image_urls", list);
                                intent.putExtra("image_index", 0);
                                mContext.startActivity(intent);
                            }
                        });
                    } else {

                        String localDirFile = StorageConfig.rootDir + "/xiqueer/";
                        String fileName = mArrayList.get(position).getPicId() + ".jpg";
                        int[] dm_ = GetDisplayMetrics.getDisplayMetrics(mContext);

                        try {
                            File file = new File(localDirFile);
                            if (!file.exists()) {
                                file.mkdir();
                            }
                        } catch (Exception e) {

                        }
                        File file = new File(localDirFile, mArrayList.get(position).getPicId() + ".jpg");
                        // The correction URL takes the picId of the teacher answer at the same
                        // position, so this branch requires getTeaQueAnswer to have an element at
                        // this position.
                        String urlCanvas = StorageConfig.baseUrl + "downloadSource/getCorrectAttachment.action?source=mobile&zytdm=" + mList.get(index_first).getZytdm() + "&picId=" + mList.get(index_first).getTeaQueAnswer().get(position).getPicId() + "&zytjdm=" + zytjdm + "&khzydm=" + khzydm;
                        if (file.exists()) {
                            Picasso.get()
                                    .load("file://" + localDirFile + mArrayList.get(position).getPicId() + ".jpg")
                                    .placeholder(R.drawable.preload)
                                    .into(holder.imageView);

                            // The host gets key row + "B" + position, e.g. "0B1", together with
                            // the correction URL and the picId file name.
                            mAdapterItemOclick.onItemClick(index_first + "" + "B" + "" + position, new ImageDown(holder.imageView, index_first + "" + "B" + "" + position, urlCanvas, fileName, this));
                            String finalUrl2 = localDirFile + mArrayList.get(position).getPicId() + ".jpg";
                            holder.imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ArrayList<String> list = new ArrayList<>();
                                    list.add(finalUrl2);
                                    Intent intent = new Intent(mContext, ImagePagerActivity.class);
                                    // 图片url,这里是sd卡上的图片
                                    intent.putStringArrayListExtra("image_urls", list);
                                    intent.putExtra("image_index", 0);
                                    mContext.startActivity(intent);
                                }
                            });

                        } else {
                            DebugLog.log(TAG, "url==" + urlCanvas);
                            Picasso.get()
                                    .load(R.drawable.preload)
                                    .placeholder(R.drawable.preload)
                                    .into(holder.imageView);
                            mAdapterItemOclick.onItemClick(index_first + "" + "B" + "" + position, new ImageDown(holder.imageView, index_first + "" + "B" + "" + position, urlCanvas, fileName, this));
                        }
                    }
                }
                // The item's image must sit in a RelativeLayout, because the layout params are
                // cast to that type; the height is scaled from the entry's stored width and
                // height, with the same zero-width result as the student images.
                RelativeLayout.LayoutParams mp = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
                mp.width = (DensityUtil.getScreenSize(mContext).x - DensityUtil.dp2px(mContext, 40));
                mp.height = (int) (((double) mp.width / res_map2.get(index_first).get(position).getWidth())
                        * res_map2.get(index_first).get(position).getHeight());
                holder.imageView.setLayoutParams(mp);
                DebugLog.log(TAG, "width==" + "tea" + mp.width);
                DebugLog.log(TAG, "height==" + "tea" + mp.height);
            } else {
                DebugLog.log(TAG, "flag==" + mArrayList.get(position).getFlag());
                DebugLog.log(TAG, "图片隐藏");
                holder.imageView.setVisibility(View.GONE);
                holder.delete.setVisibility(View.GONE);
            }


            // The delete listener is attached on every bind, but the button is visible only for
            // shown entries.
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    map_is_update.put(index_first, 1);
                    // An entry with a picId has its cached file under com.dorlalia.xiqueer
                    // deleted. An entry without one has the file at its own path deleted. Either
                    // way the entry is hidden (flag 0) but stays in the list.
                    if (!res_map2.get(index_first).get(position).getPicId().equals("")) {

                        String localDirFile = StorageConfig.rootDir + "/com.dorlalia.xiqueer/";

                        File file = new File(localDirFile, res_map2.get(index_first).get(position).getPicId() + ".jpg");
                        if (file.exists()) {
                            file.delete();
                        }

                        res_map2.get(index_first).get(position).setPath("");
                        res_map2.get(index_first).get(position).setFlag(0);

                    } else {
                        File file = new File(res_map2.get(index_first).get(position).getPath());
                        if (file.exists()) {
                            file.delete();
                        }
                        res_map2.get(index_first).get(position).setPath("");
                        res_map2.get(index_first).get(position).setFlag(0);
                        DebugLog.log(TAG, "当PicId为空的删除情况");
                    }
                    // The entry stays in the list hidden, so positions keep lining up with the
                    // student answers; the outer refresh rebuilds this adapter without it.
                    checkingToStuAdapter.notifyDataSetChanged();
                }
            });

            return convertView;

        }

        class Holder {
            ImageView imageView;
            ImageView delete;
        }
    }


    /**
     * Text watcher bound to one row holder: after each change it stores the text in pyyj_map under
     * the field's Integer tag and marks that row updated; nothing is stored while the tag is null.
     */
    private class AttTextWatcher implements TextWatcher {
        ViewHolder holder;

        public AttTextWatcher(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (holder.edt_pyyj.getTag() != null) {
                int position = ((Integer) holder.edt_pyyj.getTag()).intValue();
                pyyj_map.put(position, s.toString());
                map_is_update.put(position, 1);
            }
        }
    }

    /**
     * Clears focus from whatever view is focused in the window. If mContext is not a
     * CheckingToStuActivity or nothing has focus, the exception is caught and printed.
     */
    private void clearJiaoDiao() {
        try {
            View view = ((CheckingToStuActivity) mContext).getWindow().getDecorView().findFocus();
            view.clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads url asynchronously with a new OkHttpClient while a progress dialog is showing,
     * stores the result under fileName in the image directory and opens it. The callbacks run on
     * an OkHttp worker thread. Both the failure and the success path close the dialog.
     */
    private void downloadFile(String url, String fileName) {
        final File file = new File(StorageConfig.rootDir, "/xiqueer");
        if (!file.exists()) {
            file.mkdir();
        }

        //下载中
        final ProgressDialog dialogPro = ProgressDialog.show(mContext, "", "下载中，请稍后...");
        long startTime = System.currentTimeMillis();
        Logger.e("DOWNLOAD", "startTime=" + startTime);
        Request request = new Request.Builder().url(url).build();
        OkHttpClient client = new OkHttpClient();
        final Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Logger.e("DOWNLOAD", "download failed");
                if (dialogPro.isShowing()) {
                    dialogPro.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Sink sink = null;
                BufferedSink bufferedSink = null;
                try {
                    String localDirFile = StorageConfig.rootDir + "/xiqueer/";
                    File file_ = new File(localDirFile);
                    if (!file_.exists()) {
                        file_.mkdir();
                    }
                    File file = new File(localDirFile, fileName);
                    if (!response.isSuccessful()) {
                        // A non-2xx reply is turned into an exception, so no file is written and
                        // the catch only logs.
                        throw new IOException("HTTP " + response.code());
                    }
                    // The body goes to a name ending in .part; the rename makes the final name
                    // appear only for a complete download, which is what the file-exists check in
                    // SubmitLvAdapter depends on.
                    File partFile = new File(localDirFile, fileName + ".part");

                    sink = Okio.sink(partFile);
                    bufferedSink = Okio.buffer(sink);
                    // The whole response body is written to a temporary file, which is then
                    // renamed to the final name.
                    bufferedSink.writeAll(response.body().source());

                    bufferedSink.close();
                    if (!partFile.renameTo(file)) {
                        throw new IOException("rename failed");
                    }
                    AttachmentUtil.openFile(mContext, file);
                    Logger.e("DOWNLOAD", "download success");
                    Logger.e("DOWNLOAD", "totalTime=" + (System.currentTimeMillis() - startTime));

                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e("DOWNLOAD", "download failed");
                } finally {
                    // Runs on success and on failure, closing the response body and the sink and
                    // dismissing the dialog if it is still showing.
                    response.close();
                    if (bufferedSink != null) {
                        bufferedSink.close();
                    }
                    if (dialogPro.isShowing()) {
                        dialogPro.dismiss();
                    }

                }
            }
        });
    }

    /**
     * Row of the field last released by a touch, taken from its Integer tag by onTouch; -1 until
     * the first touch. selet_index starts at -1 and is the key afterTextChanged uses in pyyj_map.
     */
    private int selectedEdtPosition = -1;
    private int selet_index = -1;

    /**
     * One watcher instance shared by all fields; onFocusChange attaches it only to the field
     * holding focus, so each change goes to a single index of edtPyyj.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (selectedEdtPosition != -1) {
                DebugLog.log(TAG + "position:" + selectedEdtPosition, s.toString());
                edtPyyj[selectedEdtPosition] = s.toString();
            } else {
                DebugLog.log(TAG + "position:===" + selectedEdtPosition, s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            pyyj_map.put(selet_index, editable.toString());
            DebugLog.log(TAG + "====position:" + selectedEdtPosition, editable.toString());
            DebugLog.log(TAG + "====selet_index==:", selet_index + "=====");
        }
    };

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            ((MyEditText) view).addTextChangedListener(mTextWatcher);
            DebugLog.log(TAG + selectedEdtPosition, "hasFocus");
        } else {
            ((MyEditText) view).removeTextChangedListener(mTextWatcher);
            DebugLog.log(TAG + selectedEdtPosition, "!hasFocus");
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            selectedEdtPosition = (Integer) ((EditText) view).getTag();
            DebugLog.log(TAG, "onTouch");
        } else {
            DebugLog.log(TAG, "onTouch2");
        }
        return false;
    }

    /**
     * Sized to the initial list length in the constructor.
     */
    private int[] starFlag;
}
