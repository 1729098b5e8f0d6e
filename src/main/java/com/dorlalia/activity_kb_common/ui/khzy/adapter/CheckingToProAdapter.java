/*
 * Shows one row per answer for marking, with a star score, a written comment, the answer's
 * pictures and the correction pictures. Per-row edits live in maps keyed by row index: score,
 * comment, correction picture slots and a 0/1 changed mark. Each map is seeded from the beans on a
 * row's first bind of a seeding pass, and the host reads or replaces them through getters and
 * setters. Each row nests a LookLvAdapter, whose single tap opens a full-screen drawing popup that
 * saves the drawing into that row's slots. It also nests a CheckingLvAdapter, which shows or
 * deletes those slots. Both nested adapters pass each picture's view, URL and cache name to the
 * AdapterItemOclick callback, then rebind the outer list through notifyDataSetChanged after every
 * change.
 */
package com.dorlalia.activity_kb_common.ui.khzy.adapter;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.dorlalia.activity_kb_common.other.MyListView;
import com.dorlalia.activity_kb_common.ui.activity.frame.ssj.ImagePagerActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.khzy.CheckingToProActivity;
import com.dorlalia.activity_kb_common.ui.khzy.bean.CheckingToProBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.ImageDown;
import com.dorlalia.activity_kb_common.ui.khzy.bean.PicBean;
import com.dorlalia.activity_kb_common.ui.view.InputPopup;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import util.StarRatingUtil;

import config.StorageConfig;
import config.ColorUtil;
import config.Logger;
import config.DensityUtil;
import config.DebugLog;

/**
 * As the touch and focus listener of EditText fields tagged with a row index, it also tracks which
 * field is being typed in and copies that field's text into edtPyyj.
 */
public class CheckingToProAdapter extends BaseAdapter implements View.OnTouchListener, View.OnFocusChangeListener {
    private Context mContext;
    /**
     * The caller's list is kept by reference, and comment edits from the input popup can write
     * back into its beans; every map below is keyed by an index into this list.
     */
    private ArrayList<CheckingToProBean.DATABean.AnswerListBean> mList;
    private boolean scrollState = false;
    private AdapterItemOclick mAdapterItemOclick;
    private int[] starFlag;
    /**
     * Row index read from the tag of the EditText last released under a touch; -1 until then, and
     * mTextWatcher stores nothing while it is -1.
     */
    private int selectedEdtPosition = -1;
    /**
     * Row index to score; seeded from the bean and overwritten with 1 to 5 by a star tap. getView
     * prefers a non-zero value here over the bean's score.
     */
    private HashMap<Integer, Integer> pydf_map = new HashMap<>();
    /**
     * Row index to comment text; seeded from the bean and replaced by text chosen in the input
     * popup.
     */
    private HashMap<Integer, String> pyyj_map = new HashMap<>();
    /**
     * Row index to correction slots, where slot j pairs with answer picture j. A flag-1 slot holds
     * a picture: a server picture when its path is empty, otherwise the local file or URI in path.
     */
    private HashMap<Integer, ArrayList<PicBean>> pic_map = new HashMap<>();
    private String TAG = "CheckingToProAdapter";
    /**
     * True during a seeding pass; getView sets it to false when the last row is bound, and
     * setFlag(true) starts a new pass.
     */
    private boolean flag = true;
    /**
     * Per-row text copied by mTextWatcher, sized to the list length at construction and filled
     * with empty strings.
     */
    private String[] edtPyyj;
    /**
     * Row index to 0 after seeding, or 1 once that row's score, comment or correction pictures are
     * changed through this adapter.
     */
    private HashMap<Integer, Integer> map_is_update = new HashMap<>();
    /**
     * Rows already seeded in the current seeding pass.
     */
    private HashSet<Integer> seededRows = new HashSet<>();
    /**
     * Row whose first star requests focus when bound; starts at 0 and is set to the outer row of
     * the last single-tapped answer picture.
     */
    private int request_flag = 0;
    /**
     * Lets the nested adapters and their listeners call notifyDataSetChanged on this outer
     * adapter, which rebinds every visible row.
     */
    private CheckingToProAdapter adapter;


    /**
     * starFlag and edtPyyj take the list length at this moment and keep it; the maps start empty
     * and fill as rows are bound.
     */
    public CheckingToProAdapter(Context mContext, ArrayList<CheckingToProBean.DATABean.AnswerListBean> mList, AdapterItemOclick mAdapterItemOclick) {
        this.mContext = mContext;
        this.mList = mList;
        starFlag = new int[mList.size()];
        edtPyyj = new String[this.mList.size()];
        for (int i = 0; i < starFlag.length; i++) {
            starFlag[i] = 0;
            edtPyyj[i] = "";
        }
        adapter = this;

        this.mAdapterItemOclick = mAdapterItemOclick;
    }

    /**
     * Sets the five images so the first i are filled and the rest empty, e.g. i = 3 fills stars 1
     * to 3. A value outside 0 to 5 leaves the images as they were, and focus is cleared either
     * way.
     */
    private void showStar(int i, ImageView star_1, ImageView star_2, ImageView star_3, ImageView star_4, ImageView star_5) {
        switch (i) {
            case 1:
                star_1.setImageResource(R.drawable.all_star);
                star_2.setImageResource(R.drawable.null_star);
                star_3.setImageResource(R.drawable.null_star);
                star_4.setImageResource(R.drawable.null_star);
                star_5.setImageResource(R.drawable.null_star);
                break;
            case 2:
                star_1.setImageResource(R.drawable.all_star);
                star_2.setImageResource(R.drawable.all_star);
                star_3.setImageResource(R.drawable.null_star);
                star_4.setImageResource(R.drawable.null_star);
                star_5.setImageResource(R.drawable.null_star);
                break;
            case 3:
                star_1.setImageResource(R.drawable.all_star);
                star_2.setImageResource(R.drawable.all_star);
                star_3.setImageResource(R.drawable.all_star);
                star_4.setImageResource(R.drawable.null_star);
                star_5.setImageResource(R.drawable.null_star);
                break;
            case 4:
                star_1.setImageResource(R.drawable.all_star);
                star_2.setImageResource(R.drawable.all_star);
                star_3.setImageResource(R.drawable.all_star);
                star_4.setImageResource(R.drawable.all_star);
                star_5.setImageResource(R.drawable.null_star);
                break;
            case 5:
                star_1.setImageResource(R.drawable.all_star);
                star_2.setImageResource(R.drawable.all_star);
                star_3.setImageResource(R.drawable.all_star);
                star_4.setImageResource(R.drawable.all_star);
                star_5.setImageResource(R.drawable.all_star);
                break;
            case 0:
                star_1.setImageResource(R.drawable.null_star);
                star_2.setImageResource(R.drawable.null_star);
                star_3.setImageResource(R.drawable.null_star);
                star_4.setImageResource(R.drawable.null_star);
                star_5.setImageResource(R.drawable.null_star);
                break;
        }

        //清除当前持有焦点的控件的焦点
        try {
            ((CheckingToProActivity) mContext).getWindow().getDecorView().findFocus().clearFocus();
        } catch (Exception e) {
            // Reached when nothing in the window holds focus, so findFocus returns null, or when
            // mContext is not a CheckingToProActivity; the star images are already set by then.
            e.printStackTrace();
        }
    }

    /**
     * Binds one row: header texts, stars, comment, first-bind seeding, both nested picture lists
     * and fresh listeners. Every row needs at least one entry in getHomeWorkQue(); only the first
     * entry is read.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Views are inflated and looked up only when no recycled row is passed in. A recycled row
        // keeps its ViewHolder in the tag and gets every value and listener set again below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_checking_to_pro, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.ll_root = (LinearLayout) convertView.findViewById(R.id.ll_root);
            viewHolder.tv_my_zysm = (TextView) convertView.findViewById(R.id.tv_my_zysm);
            viewHolder.lv_my_khzy = (MyListView) convertView.findViewById(R.id.lv_my_khzy);
            viewHolder.lv_py_khzy = (MyListView) convertView.findViewById(R.id.lv_py_khzy);
            viewHolder.star1 = (ImageView) convertView.findViewById(R.id.star1);
            viewHolder.star2 = (ImageView) convertView.findViewById(R.id.star2);
            viewHolder.star3 = (ImageView) convertView.findViewById(R.id.star3);
            viewHolder.star4 = (ImageView) convertView.findViewById(R.id.star4);
            viewHolder.star5 = (ImageView) convertView.findViewById(R.id.star5);
            viewHolder.edt_pyyj = (TextView) convertView.findViewById(R.id.edt_pyyj);

            viewHolder.piyue = (TextView) convertView.findViewById(R.id.piyue);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.xuehao = (TextView) convertView.findViewById(R.id.xuehao);
            viewHolder.banji = (TextView) convertView.findViewById(R.id.banji);
            viewHolder.tv_un_correct_number = (TextView) convertView.findViewById(R.id.tv_un_correct_number);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A correctFlag of "0" shows the not-marked label; any other value shows the marked one.
        if (mList.get(position).getHomeWorkQue().get(0).getCorrectFlag().equals("0")) {
            viewHolder.piyue.setText("未批阅");
        } else {
            viewHolder.piyue.setText("已批阅");
        }
        viewHolder.name.setText(mList.get(position).getXm());
        // The gender text is trimmed before it is compared; null or any other value gets the
        // default text colour.
        if (mList.get(position).getXb() != null && mList.get(position).getXb().trim().equals("男")) {
            viewHolder.name.setTextColor(ColorUtil.getColor(mContext, R.color.generay_male));
        } else if (mList.get(position).getXb() != null && mList.get(position).getXb().trim().equals("女")) {
            viewHolder.name.setTextColor(ColorUtil.getColor(mContext, R.color.generay_female));
        } else {
            viewHolder.name.setTextColor(ColorUtil.getColor(mContext, R.color.textcol));
        }
        viewHolder.xuehao.setText(mList.get(position).getXh());
        viewHolder.banji.setText(mList.get(position).getXzbjmc());

        viewHolder.tv_my_zysm.setText(mList.get(position).getHomeWorkQue().get(0).getZyms());

        // Uses the pydf_map score when the map has more entries than position and this row's entry
        // is non-zero, otherwise the bean's score. A row with a zero score therefore shows the
        // bean's value even after seeding.
        if (pydf_map != null && pydf_map.size() > 0 && position < pydf_map.size() && pydf_map.get(position).intValue() != 0) {
            StarRatingUtil.showStars(StarRatingUtil.toStars(pydf_map.get(position).intValue()), viewHolder.star1, viewHolder.star2, viewHolder.star3, viewHolder.star4, viewHolder.star5);
        } else {
            StarRatingUtil.showStars(StarRatingUtil.toStars(mList.get(position).getHomeWorkQue().get(0).getPydf()), viewHolder.star1, viewHolder.star2, viewHolder.star3, viewHolder.star4, viewHolder.star5);
        }

        // A non-empty comment on the bean is shown first. Otherwise the pyyj_map text is shown, or
        // an empty string, so a recycled view never keeps another row's comment.
        if (mList.get(position).getHomeWorkQue().get(0).getPyyj() != null && !mList.get(position).getHomeWorkQue().get(0).getPyyj().equals("")) {
            viewHolder.edt_pyyj.setText(mList.get(position).getHomeWorkQue().get(0).getPyyj());
            viewHolder.edt_pyyj.clearFocus();
            viewHolder.edt_pyyj.clearAnimation();
        } else {
            // getPyyj_map() returns this same map, so both size tests are on pyyj_map.
            if (pyyj_map != null && pyyj_map.size() > 0 && getPyyj_map().size() > position) {
                if (pyyj_map.get(position) != null && !pyyj_map.get(position).equals("")) {
                    viewHolder.edt_pyyj.setText(pyyj_map.get(position));
                } else {
                    viewHolder.edt_pyyj.setText("");
                }
            } else {
                viewHolder.edt_pyyj.setText("");
            }
        }


        // While flag is true, a row seeds its score, comment, "not updated" mark and picture
        // slots from the bean on its first bind of the pass. Binding the last row clears flag, so
        // later binds keep local edits. setFlag(true) starts a fresh seeding pass. Display above
        // runs before seeding, so a row's first bind shows bean values.
        if (flag && seededRows.add(position)) {
            map_is_update.put(position, 0);
            pydf_map.put(position, mList.get(position).getHomeWorkQue().get(0).getPydf());
            pyyj_map.put(position, mList.get(position).getHomeWorkQue().get(0).getPyyj());

            // With correction pictures on the bean, the slots start with one flag-1 entry per
            // picture, carrying its picId and size. Empty flag-0 slots follow to match the answer
            // picture count: 3 answer pictures and 1 correction give [picture, empty, empty].
            if (mList.get(position).getHomeWorkQue().get(0).getTeaQueAnswer() != null) {

                ArrayList<PicBean> mList_pic = new ArrayList<>();
                for (int i = 0; i < mList.get(position).getHomeWorkQue().get(0).getTeaQueAnswer().size(); i++) {
                    PicBean mPicBean = new PicBean();
                    mPicBean.setPath("");
                    mPicBean.setWidth(mList.get(position).getHomeWorkQue().get(0).getTeaQueAnswer().get(i).getPicWidth());
                    mPicBean.setHeight(mList.get(position).getHomeWorkQue().get(0).getTeaQueAnswer().get(i).getPicHeight());
                    mPicBean.setFlag(1);
                    mPicBean.setFistEnter(true);
                    mPicBean.setPicId(mList.get(position).getHomeWorkQue().get(0).getTeaQueAnswer().get(i).getPicId());
                    mList_pic.add(mPicBean);
                }
                // The limit is the answer count minus the correction count; when corrections
                // outnumber answers the difference is negative and no empty slot is added.
                for (int i = 0; i < mList.get(position).getHomeWorkQue().get(0).getStuQueAnswer().size() - mList.get(position).getHomeWorkQue().get(0).getTeaQueAnswer().size(); i++) {
                    PicBean mPicBean = new PicBean();
                    mPicBean.setFlag(0);
                    mPicBean.setWidth(0f);
                    mPicBean.setHeight(0f);
                    mPicBean.setPath("");
                    mPicBean.setPicId("");
                    mPicBean.setFistEnter(true);
                    mList_pic.add(mPicBean);
                }
                pic_map.put(position, mList_pic);
                DebugLog.log(TAG, "11111111111");

            } else {
                // Without correction pictures, each answer picture gets one empty slot. With
                // neither list, the row gets no pic_map entry, and its correction list below is
                // given no adapter.
                if (mList.get(position).getHomeWorkQue().get(0).getStuQueAnswer() != null) {
                    ArrayList<PicBean> mList_pic = new ArrayList<>();
                    for (int i = 0; i < mList.get(position).getHomeWorkQue().get(0).getStuQueAnswer().size(); i++) {
                        PicBean mPicBean = new PicBean();
                        mPicBean.setFlag(0);
                        mPicBean.setWidth(0f);
                        mPicBean.setHeight(0f);
                        mPicBean.setPath("");
                        mPicBean.setFistEnter(true);
                        mPicBean.setPicId("");
                        mList_pic.add(mPicBean);
                    }
                    pic_map.put(position, mList_pic);
                }
                DebugLog.log(TAG, "2222222222");
            }


        }
        // Runs on every bind, seeded or not. A row first bound after the last row in the same
        // pass, e.g. after a jump to the end, is not seeded and has no map entries until
        // setFlag(true).
        if (position == mList.size() - 1) {

            flag = false;
        }


        // A new nested adapter is built on every bind. The answer list is cast to ArrayList, so
        // the bean must hold one.
        if (mList.get(position).getHomeWorkQue().get(0).getStuQueAnswer() != null) {
            LookLvAdapter mLvAdapter = new LookLvAdapter((ArrayList<CheckingToProBean.DATABean.AnswerListBean.HomeWorkQueBean.StuQueAnswerBean>) mList.get(position).getHomeWorkQue().get(0).getStuQueAnswer(), position);
            viewHolder.lv_my_khzy.setAdapter(mLvAdapter);

        }
        // The correction adapter gets the list object stored in pic_map, so its delete button
        // changes pic_map itself.
        if (pic_map.get(position) != null) {
            CheckingLvAdapter mPyAdapter = new CheckingLvAdapter(pic_map.get(position), position);
            viewHolder.lv_py_khzy.setAdapter(mPyAdapter);
            viewHolder.lv_py_khzy.setVisibility(View.VISIBLE);
        }

        // The tag holds the row index; AttTextWatcher reads it back to key its writes.
        viewHolder.edt_pyyj.setTag(position);
        viewHolder.edt_pyyj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a text popup filled with the view's hint and current comment.
                final InputPopup popwindowofdown = new InputPopup(mContext, viewHolder.edt_pyyj.getHint().toString(), viewHolder.edt_pyyj.getText().toString());
                popwindowofdown.setItemSelectListener(new InputPopup.ItemSelectListener() {
                    @Override
                    public void onItemSelect(String content) {
                        // The chosen text goes to the view, pyyj_map and the changed mark. The
                        // bean is updated only when it already holds a non-empty comment; since
                        // that comment is shown first on rebind, the shown text stays the new one
                        // in both cases.
                        viewHolder.edt_pyyj.setText(content);
                        pyyj_map.put(position, viewHolder.edt_pyyj.getText().toString());
                        map_is_update.put(position, 1);
                        if (mList.get(position).getHomeWorkQue().get(0).getPyyj() != null && !mList.get(position).getHomeWorkQue().get(0).getPyyj().equals("")) {
                            mList.get(position).getHomeWorkQue().get(0).setPyyj(viewHolder.edt_pyyj.getText().toString());
                        }
                        popwindowofdown.dismiss();
                    }
                });
                popwindowofdown.setMode(1);
                popwindowofdown.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                // The window resizes around the keyboard.
                popwindowofdown.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popwindowofdown.showAt(viewHolder.edt_pyyj);
                // 100 ms after the popup is shown, toggles the soft keyboard, which brings it up
                // when it is hidden.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }, 100);

            }
        });
        // Each star marks the row changed, stores its number as the score, takes focus and redraws
        // the five images. Tapping star 4, for example, stores 4 and fills stars 1 to 4. showStar
        // then clears the window's focused view.
        viewHolder.star1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                map_is_update.put(position, 1);
                pydf_map.put(position, 1);

                viewHolder.star1.requestFocusFromTouch();
                viewHolder.star1.requestFocus();

                showStar(1, viewHolder.star1, viewHolder.star2, viewHolder.star3, viewHolder.star4, viewHolder.star5);
            }
        });
        viewHolder.star2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                map_is_update.put(position, 1);
                pydf_map.put(position, 2);

                viewHolder.star2.requestFocusFromTouch();
                viewHolder.star2.requestFocus();

                showStar(2, viewHolder.star1, viewHolder.star2, viewHolder.star3, viewHolder.star4, viewHolder.star5);
            }
        });
        viewHolder.star3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                map_is_update.put(position, 1);
                pydf_map.put(position, 3);

                viewHolder.star3.requestFocusFromTouch();
                viewHolder.star3.requestFocus();

                showStar(3, viewHolder.star1, viewHolder.star2, viewHolder.star3, viewHolder.star4, viewHolder.star5);
            }
        });
        viewHolder.star4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                map_is_update.put(position, 1);
                pydf_map.put(position, 4);

                viewHolder.star4.requestFocusFromTouch();
                viewHolder.star4.requestFocus();

                showStar(4, viewHolder.star1, viewHolder.star2, viewHolder.star3, viewHolder.star4, viewHolder.star5);
            }
        });
        viewHolder.star5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                map_is_update.put(position, 1);
                pydf_map.put(position, 5);

                viewHolder.star5.requestFocusFromTouch();
                viewHolder.star5.requestFocus();

                showStar(5, viewHolder.star1, viewHolder.star2, viewHolder.star3, viewHolder.star4, viewHolder.star5);
            }
        });

        // Since request_flag starts at 0, row 0's first star requests focus on each bind until a
        // picture in another row is single-tapped.
        if (request_flag == position) {
            viewHolder.star1.requestFocusFromTouch();
            viewHolder.star1.requestFocus();
        }

        return convertView;
    }

    @Override
    public CheckingToProBean.DATABean.AnswerListBean getItem(int i) {
        return mList.get(i);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * Ids are list positions, so they shift when the list changes.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }


    /**
     * Copies a comment view's final text into pyyj_map under the row index in that view's tag and
     * marks the row changed; a view with no tag is ignored.
     */
    private class AttTextWatcher implements TextWatcher {
        ViewHolder viewHolder;

        public AttTextWatcher(ViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            int mPosition = 0;
            if (viewHolder.edt_pyyj.getTag() == null) {
            } else {
                // The tag must be an Integer; getView sets it to the row index.
                mPosition = (int) viewHolder.edt_pyyj.getTag();
                CheckingToProAdapter.this.pyyj_map.put(mPosition, editable.toString());
                CheckingToProAdapter.this.map_is_update.put(mPosition, 1);
            }
        }
    }

    /**
     * true empties seededRows, so each row is seeded again from its bean on its next bind,
     * replacing local scores, comments, slots and changed marks. false only stops seeding.
     */
    public void setFlag(boolean flag) {
        if (flag) {
            seededRows.clear();
        }
        this.flag = flag;
    }


    /**
     * The getters return the maps the adapter itself uses, so reads see live edits and writes
     * change what rows show on the next bind.
     */
    public HashMap<Integer, Integer> getMap_is_update() {
        return map_is_update;
    }

    /**
     * The setters swap a whole map; later binds and listeners read the new one, while pyyj_map and
     * pydf_map writes from older listeners also go to the field at that time.
     */
    public void setMap_is_update(HashMap<Integer, Integer> map_is_update) {
        this.map_is_update = map_is_update;
    }

    /**
     * pic_map is looked up again by each correction adapter read and each save, so a replaced map
     * takes effect there. An adapter already built keeps the slot list it was given.
     */
    public HashMap<Integer, ArrayList<PicBean>> getPic_map() {
        return pic_map;
    }

    public void setPic_map(HashMap<Integer, ArrayList<PicBean>> pic_map) {
        this.pic_map = pic_map;
    }

    public HashMap<Integer, String> getPyyj_map() {
        return pyyj_map;
    }

    public void setPyyj_map(HashMap<Integer, String> pyyj_map) {
        this.pyyj_map = pyyj_map;
    }

    public HashMap<Integer, Integer> getPydf_map() {
        return pydf_map;
    }

    public void setPydf_map(HashMap<Integer, Integer> pydf_map) {
        this.pydf_map = pydf_map;
    }

    /**
     * Lists the pictures of the answer in outer row index_first, each sized to the screen width. A
     * single tap opens the drawing popup for that picture. The tool flags, popup and save state
     * are fields shared by every picture in this list.
     */
    class LookLvAdapter extends BaseAdapter implements GestureDetector.OnGestureListener {
        ArrayList<CheckingToProBean.DATABean.AnswerListBean.HomeWorkQueBean.StuQueAnswerBean> mArrayList;
        /**
         * Outer row shown by this list; it is the pic_map key, the changed-mark key and the value
         * given to request_flag.
         */
        int index_first;
        /*popupwindow上的控件*/
        ImageView iv_duo;
        ImageView iv_paint;
        ImageView iv_rubber;
        ImageView iv_line;

        private boolean isPaintTop = false;//判断是否是paintView动画移动状态，避免重复
        private boolean isTop = false;//判断是否是duoView动画移动状态，避免重复
        private boolean isRubberTop = false;//判断是否是rubberView动画移动状态，避免重复
        private boolean isLineTop = false;//判断是否是lineView动画移动状态，避免重复

        /**
         * The popup opened last from this list; showPopupWindow closes it instead of building a
         * new one while it is showing.
         */
        private PopupWindow popupWindow;
        ImageView iv_state;
        /**
         * Last touch point and view size, written by the touch listener with the point clamped 50
         * px inside the view.
         */
        private float x;
        private float y;
        private float width;
        private float height;
        private Dialog dialogView;

        LookLvAdapter(ArrayList<CheckingToProBean.DATABean.AnswerListBean.HomeWorkQueBean.StuQueAnswerBean> arrayList, int index_first) {
            this.mArrayList = arrayList;
            this.index_first = index_first;
        }

        @Override
        public int getCount() {
            return mArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return mArrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Inflates a new view on every call and ignores the recycled one. The URL carries zytdm,
         * picId, zytjdm and khzydm of row index_first as query parameters.
         */
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_lv_look_khzy, viewGroup, false);
            final ImageView iv = (ImageView) view.findViewById(R.id.iv_my_khzy);
            final String path;
            String url = StorageConfig.baseUrl + "downloadSource/getAttachmentPicture.action?" +
                    "source=mobile&zytdm=" + mList.get(index_first).getHomeWorkQue().get(0).getZytdm() +
                    "&picId=" + mArrayList.get(position).getPicId() +
                    "&zytjdm=" + mList.get(index_first).getZytjdm() +
                    "&khzydm=" + mList.get(index_first).getKhzydm();

            // Pictures are cached as rootDir/xiqueer/<picId>.jpg. mkdir creates only the last
            // folder, and any failure is ignored.
            String filePath = StorageConfig.rootDir + "/xiqueer/";
            String fileName = mArrayList.get(position).getPicId() + ".jpg";
            GetDisplayMetrics.getDisplayMetrics(mContext);
            File dir;
            try {
                dir = new File(filePath);
                if (!dir.exists()) {                //如果不存在，那就建立这个文件夹
                    dir.mkdir();
                }
            } catch (Exception e) {
            }
            // A cached copy is shown at once, otherwise the preload placeholder. Either way the
            // host gets the view, URL and file name under key row + "A" + index, e.g. "2A1" for
            // picture 1 of row 2, on every bind.
            if (new File(filePath, mArrayList.get(position).getPicId() + ".jpg").exists()) {
                Picasso.get().load("file://" + filePath + mArrayList.get(position).getPicId() + ".jpg").placeholder(R.drawable.preload).into(iv);
                mAdapterItemOclick.onItemClick(index_first + "A" + position, new ImageDown(iv, index_first + "A" + position, url, fileName, this));
            } else {
                Picasso.get().load(R.drawable.preload).placeholder(R.drawable.preload).into(iv);
                mAdapterItemOclick.onItemClick(index_first + "A" + position, new ImageDown(iv, index_first + "A" + position, url, fileName, this));
            }

            // Width is screen width minus 40 dp and height follows the picture's ratio. At 1080 px
            // and density 3 the width is 960, so a 1000x2000 picture gets 1920 px.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
            params.width = DensityUtil.getScreenSize(mContext).x - DensityUtil.dp2px(mContext, 40.0f);
            params.height = (int) ((double) params.width / (double) mArrayList.get(position).getPicWidth() * (double) mArrayList.get(position).getPicHeight());
            iv.setLayoutParams(params);
            // The drawing popup reads the cached file at this path.
            path = StorageConfig.rootDir + "/xiqueer/" + mArrayList.get(position).getPicId() + ".jpg";
            // The detector gets this adapter's OnGestureListener, whose callbacks all return
            // false; only the double-tap listener below acts.
            final GestureDetector gestureScanner = new GestureDetector(this);
            gestureScanner.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                // Fires only after the double-tap timeout passes with no second tap. It points
                // request_flag at this row, rebinds the outer list, then opens the popup for this
                // picture.
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    //单击时打开批改弹窗
                    DebugLog.log(TAG, "这是onSingleTapConfirmed（）方法里面");
                    request_flag = index_first;
                    adapter.notifyDataSetChanged();

                    showPopupWindow(iv, path, position);

                    return false;
                }

                // Returning true consumes the double tap, so two quick taps open nothing.
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    DebugLog.log(TAG, "这是onDoubleTap（）方法里面");
                    return true;
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent e) {
                    DebugLog.log(TAG, "这是onDoubleTapEvent（）方法里面");
                    return false;
                }
            });
            iv.setOnTouchListener(new View.OnTouchListener() {

                // Returns true for every event so the view keeps receiving the move and up events
                // after the down; the detector needs the whole sequence to report a tap.
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    //获取控件宽高
                    width = v.getWidth();
                    height = v.getHeight();
                    x = event.getX();
                    y = event.getY();

                    Logger.e("宽", x + ":" + y);
                    Logger.e("宽-控件", width + ":" + height);

                    //将触摸坐标限制在距边缘50以内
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

            return view;
        }

        /**
         * Builds a full-screen drawing popup over a scaled copy of the cached picture. It has tool
         * icons that set MyView modes 1 to 3, undo, clear, a confirmed back button, and an OK
         * button that saves the drawing into slot position of row index_first.
         */
        @SuppressLint("WrongViewCast")
        private void showPopupWindow(ImageView view, String path, int position) {
            int[] displayMetrics = GetDisplayMetrics.getDisplayMetrics(mContext);
            DebugLog.log(TAG, "displayMetrics[0]/displayMetrics[1]==" + displayMetrics[0] + "/" + displayMetrics[1]);
            Activity mActivity = (Activity) mContext;
            View contentView = mActivity.getLayoutInflater().inflate(R.layout.pop_correct_homework, null);
            // A popup still showing is closed and nothing new is built; the layout inflated above
            // is discarded.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                return;
            }
            // ll_homework must exist in the activity's layout; it serves only as the anchor for
            // showAtLocation.
            LinearLayout ll_homework = (LinearLayout) mActivity.findViewById(R.id.ll_homework);

            ImageView img_return = (ImageView) contentView.findViewById(R.id.img_return);
            iv_duo = (ImageView) contentView.findViewById(R.id.iv_duo);
            iv_paint = (ImageView) contentView.findViewById(R.id.iv_paint);
            iv_rubber = (ImageView) contentView.findViewById(R.id.iv_rubber);
            iv_line = (ImageView) contentView.findViewById(R.id.iv_line);
            // iv_state is made in code at 200 x 200 px and is added hidden further down.
            iv_state = new ImageView(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(200, 200);
            iv_state.setLayoutParams(layoutParams);
            Button bt_ok = (Button) contentView.findViewById(R.id.bt_ok);
            Button bt_cancel = (Button) contentView.findViewById(R.id.bt_cancel);
            Button bt_clear = (Button) contentView.findViewById(R.id.bt_clear);

            Button bt_dui, bt_bandui, bt_cuo;
            bt_dui = (Button) contentView.findViewById(R.id.bt_dui);
            bt_bandui = (Button) contentView.findViewById(R.id.bt_bandui);
            bt_cuo = (Button) contentView.findViewById(R.id.bt_cuo);

            final RelativeLayout handwriteview = (RelativeLayout) contentView.findViewById(R.id.handwriteview);
            // Fits the picture to the screen width, then shrinks it to fit displayMetrics[1] minus 128 dp
            // if it is too tall. Example: width 960 and a 1000x2000 picture give 1920. With
            // displayMetrics[1] = 2160 at density 3 the room is 1776, so the width becomes 960 * 1776 /
            // 1920 = 888 and the picture is drawn at 888x1776.
            int bitmapx = DensityUtil.getScreenSize(mContext).x - DensityUtil.dp2px(mContext, 40.0f);
            double bitmapylong = (double) bitmapx / mArrayList.get(position).getPicWidth() * mArrayList.get(position).getPicHeight();
            int bitmapy = (int) bitmapylong;
            // A readBigPicture failure is only printed, and bp stays null for the scaling step.
            Bitmap bp=null;
            try {
                bp =BitmapUtilTu.readBigPicture(path, bitmapx, bitmapy);
            }catch (Exception e){
                e.printStackTrace();
            }
            // Room left for the picture: displayMetrics[1] less 128 dp.
            int height = displayMetrics[1] - DensityUtil.dp2px(mContext, 128.0f);
            Bitmap cur_bp;
            // An exception while scaling or reading the scaled size shows the storage-permission
            // toast and returns before any listener is set or the popup is shown.
            try{
                if (bitmapylong > height) {
                    bitmapx = (int) (bitmapx * height / bitmapylong);
                    cur_bp = BitmapUtilTu.zoomDrawable(bp, bitmapx, height);
                } else {
                    cur_bp = BitmapUtilTu.zoomDrawable(bp, bitmapx, bitmapy);
                }
                Logger.e("showPopupWindow: ", cur_bp.getWidth() + "/" + cur_bp.getHeight());
            }catch (Exception e){
                DebugLog.log(TAG,"异常处理516行");
                ToastUtil.show(mContext,"请确认存储权限是否开启，等待文件下载");
                return;
            }

            DebugLog.log(TAG, "width==" + cur_bp.getWidth() + "   height==" + cur_bp.getHeight());
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(cur_bp.getWidth(), cur_bp.getHeight());
            // MyView draws over cur_bp and is added at exactly the bitmap's size.
            MyView hw = new MyView(mContext, cur_bp);
            handwriteview.addView(hw, param);
            iv_state.setVisibility(View.GONE);
            iv_state.setScaleType(ImageView.ScaleType.FIT_XY);
            RelativeLayout.LayoutParams params;
            params = new RelativeLayout.LayoutParams(200, 200);
            // Places the state image 100 px in from the picture's bottom-right corner, measured
            // with the R.drawable.right size. Its top is capped at two thirds of displayMetrics[1].
            params.leftMargin = cur_bp.getWidth() - BitmapFactory.decodeResource(mContext.getResources(), R.drawable.right).getWidth() - 100;
            params.rightMargin = 200;
            params.bottomMargin = 200;

            if (cur_bp.getHeight() >= (displayMetrics[1]) * 2 / 3) {
                params.topMargin = (displayMetrics[1]) * 2 / 3 - BitmapFactory.decodeResource(mContext.getResources(), R.drawable.right).getHeight() - 100;
            } else {
                params.topMargin = cur_bp.getHeight() - BitmapFactory.decodeResource(mContext.getResources(), R.drawable.right).getHeight() - 100;
            }

            handwriteview.addView(iv_state, params);

            Logger.e("showPopupWindow: ", cur_bp.getWidth() + "/" + cur_bp.getHeight() + handwriteview.getWidth() + "/" + handwriteview.getHeight());
            Logger.e("showPopupWindow: ", hw.getWidth() + "/" + hw.getHeight());
            Logger.e("showPopupWindow: ", cur_bp.getHeight() - BitmapFactory.decodeResource(mContext.getResources(), R.drawable.right).getHeight() - 100 + "");

            // Each tool icon raises itself only if its own flag is clear, then sets the MyView
            // mode: iv_paint and iv_duo set 1, iv_rubber 2, iv_line 3.
            iv_paint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isPaintTop == false) {
                        transView(iv_paint);
                        isPaintTop = true;
                    }
                    hw.setMode(1);
                }
            });
            iv_duo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isTop == false) {
                        transView(iv_duo);
                        isTop = true;
                    }
                    hw.setMode(1);
                }
            });

            iv_rubber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isRubberTop == false) {
                        transView(iv_rubber);
                        isRubberTop = true;
                    }
                    hw.setMode(2);
                }
            });

            iv_line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isLineTop == false) {
                        transView(iv_line);
                        isLineTop = true;
                    }
                    hw.setMode(3);
                }
            });

            // The popup opens with iv_paint raised and its flag set; no MyView mode is set here.
            transView(iv_paint);
            isPaintTop = true;

            // Full screen, focusable, and touchable outside its content.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setAnimationStyle(R.style.PopupAnimation);
            popupWindow.update();
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);

            // PopupWindow needs a background drawable on older Android versions for outside
            // touches and Back to dismiss it.
            PaintDrawable paintDrawable = new PaintDrawable();
            popupWindow.setBackgroundDrawable(paintDrawable);
            // Offsets of 200 px are applied from the centre, with ll_homework supplying the
            // window.
            popupWindow.showAtLocation(ll_homework, Gravity.CENTER, 200, 200);

            bt_clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hw.clear();
                }
            });

            // bt_cancel calls undo on the drawing and leaves the popup open; bt_clear calls clear.
            bt_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hw.undo();
                }
            });

            // Back asks for confirmation first; only the dialog's positive button closes the
            // popup.
            img_return.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMyDialog();
                }
            });
            DebugLog.log(TAG, "第" + index_first + "大行第" + position + "小行");
            bt_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is marked changed before anything is saved, and the mark stays even
                    // if a later step fails.
                    map_is_update.put(index_first, 1);
                    // state[0] is set to 1 here, so the switch below takes the stamping branch.
                    state[0] = 1;

                    DebugLog.log(TAG, "第" + index_first + "大行第" + position + "小行");
                    Bitmap bitmap = hw.getNewBitmap();

                    Logger.e("onClick: ", bitmap.getWidth() + "/" + bitmap.getHeight());
                    try {
                        // The drawing is saved unstamped under a name made from the current time
                        // in milliseconds; this path becomes the slot's path.
                        String videoPath = StorageConfig.rootDir + "/xiqueer/" + System.currentTimeMillis() + ".jpg";

                        BitmapUtilTu.saveBitmapFile(bitmap, videoPath);
                        DebugLog.log("CheckingToProAdapter", "myPicPath===" + videoPath +
                                "   width==" + bitmap.getWidth() + "   height==" + bitmap.getHeight());
                        final int bitmapx = bitmap.getWidth();
                        final int bitmapy = bitmap.getHeight();
                        ArrayList<PicBean> arrayLists_pic = new ArrayList<>();
                        // Rebuilds the slot list of row index_first. The loop runs i from 0 to
                        // pic_map.size() - 1, so nothing changes unless index_first is below the
                        // map's size.
                        for (int i = 0; i < pic_map.size(); i++) {
                            if (i == index_first) {
                                for (int j = 0; j < pic_map.get(i).size(); j++) {
                                    if (j == position) {
                                        // Replacing a server picture deletes its cached file. A
                                        // flag-1 slot with a path also loses that file, which
                                        // removes an earlier drawing.
                                        if (pic_map.get(index_first).get(j).isFistEnter() && pic_map.get(index_first).get(j).getFlag() == 1) {
                                            File file = new File(StorageConfig.rootDir + "/xiqueer/" + pic_map.get(index_first).get(j).getPicId() + ".jpg");
                                            if (file.exists()) {
                                                file.delete();
                                            }
                                        }
                                        // A server slot's path is empty, and a File for an empty
                                        // path does not exist, so that second delete does nothing
                                        // for it.
                                        if (pic_map.get(index_first).get(j).getFlag() == 1) {
                                            File file = new File(pic_map.get(index_first).get(j).getPath());
                                            if (file.exists()) {
                                                file.delete();
                                            }
                                        }
                                        arrayLists_pic.add(new PicBean(1, bitmapx, bitmapy, "", false, videoPath));
                                        DebugLog.log(TAG, "11111");
                                        DebugLog.log(TAG, "路径==" + videoPath);
                                    } else {
                                        // For the other slots, a first-enter server picture loses
                                        // its cached file, and every first-enter slot becomes an
                                        // empty flag-0 slot marked not first-enter; other slots
                                        // are kept. Example: [server picture, empty, empty] saved
                                        // on picture 2 becomes [empty, empty, new drawing].
                                        if (pic_map.get(index_first).get(j).isFistEnter() && pic_map.get(index_first).get(j).getFlag() == 1) {
                                            File file = new File(StorageConfig.rootDir + "/xiqueer/" + pic_map.get(index_first).get(j).getPicId() + ".jpg");
                                            if (file.exists()) {
                                                file.delete();
                                            }
                                        }
                                        if (pic_map.get(index_first).get(j).isFistEnter()) {
                                            PicBean mPicBean = new PicBean();
                                            mPicBean.setPicId("");
                                            mPicBean.setFistEnter(false);
                                            mPicBean.setFlag(0);
                                            mPicBean.setWidth(0.0f);
                                            mPicBean.setHeight(0.0f);
                                            arrayLists_pic.add(mPicBean);
                                        } else {
                                            arrayLists_pic.add(pic_map.get(index_first).get(j));
                                        }
                                        DebugLog.log(TAG, "22222");
                                    }
                                }

                                // The rebuilt list replaces the row's entry; correction adapters
                                // built earlier keep the old list until the outer rebind.
                                pic_map.put(i, arrayLists_pic);
                            }
                        }
                        // JPEG quality follows the size in KB of the cached answer picture: 1500
                        // KB is over 1400 but not 1800, so it gives 75. A missing file has length
                        // 0 and gives 100.
                        File file = new File(path);
                        int quality;
                        if (file.length() / 1024 > 2400) {
                            quality = 60;
                        } else if (file.length() / 1024 > 2200) {
                            quality = 65;
                        } else if (file.length() / 1024 > 1800) {
                            quality = 70;
                        } else if (file.length() / 1024 > 1400) {
                            quality = 75;
                        } else if (file.length() / 1024 > 1000) {
                            quality = 80;
                        } else if (file.length() / 1024 > 800) {
                            quality = 85;
                        } else if (file.length() / 1024 > 600) {
                            quality = 90;
                        } else if (file.length() / 1024 > 400) {
                            quality = 95;
                        } else {
                            quality = 100;
                        }
                        Bitmap bitmapView;
                        switch (state[0]) {
                            case 1:
                                try {
                                    Bitmap bp;

                                    bp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.gou);
                                    // Stamps the gou drawable 100 px in from the bottom-right
                                    // corner of the drawing. The result is zoomed to displayMetrics[0] x
                                    // displayMetrics[1] and written over videoPath with the chosen quality.
                                    // If this step fails, only a log line is written and the popup
                                    // stays open. pic_map already points at the unstamped file
                                    // saved above.
                                    bitmapView = BitmapUtilTu.mergeThumbnailBitmap(bitmap, bp, bitmap.getWidth() - bp.getWidth() - 100, bitmap.getHeight() - bp.getHeight() - 100, bitmap.getWidth(), bitmap.getHeight());

                                    BitmapUtilTu.saveBitmapFile(BitmapUtilTu.zoomDrawable(bitmapView, displayMetrics[0], displayMetrics[1]), videoPath, quality);

                                    popupWindow.dismiss();
                                    adapter.notifyDataSetChanged();
                                    DebugLog.log(TAG, "3333333");
                                } catch (Exception e) {
                                    DebugLog.log(TAG, "111111111");
                                }

                                break;
                            // With state[0] at 0 the not-yet-judged toast is shown and the popup
                            // stays open.
                            case 0:
                                ToastUtil.show(mContext, "改题目还未判断对错，请先判断对错再进行保存");
                        }
                    } catch (Exception e) {
                        // A failure in saving or in rebuilding the slots is only logged; the popup
                        // stays open and pic_map may already be changed.
                        DebugLog.log(TAG, "00000000000");
                    }
                }
            });


        }

        /**
         * Raises iv by 40 px over one second. If another icon is up, the first one found in the
         * order paint, duo, rubber, line is lowered 40 px first and its flag cleared. Example:
         * with paint up, tapping the rubber icon lowers paint and raises rubber.
         */
        private void transView(final ImageView iv) {
            //首先判断是否有视图已经移动上去，如果有，先让其归位，再把当前视图移动上去
            if (isPaintTop || isTop || isRubberTop || isLineTop) {
                //将当前移动上去的视图归位
                if (isPaintTop == true) {
                    isPaintTop = false;
                    float y = iv_paint.getTranslationY();
                    ObjectAnimator ba = ObjectAnimator.ofFloat(iv_paint, "translationY", y, y + 40);
                    ba.setDuration(1000);
                    ba.start();
                } else if (isTop == true) {
                    isTop = false;
                    float y = iv_duo.getTranslationY();
                    ObjectAnimator ba = ObjectAnimator.ofFloat(iv_duo, "translationY", y, y + 40);
                    ba.setDuration(1000);
                    ba.start();
                } else if (isRubberTop == true) {
                    isRubberTop = false;
                    float y = iv_rubber.getTranslationY();
                    ObjectAnimator ba = ObjectAnimator.ofFloat(iv_rubber, "translationY", y, y + 40);
                    ba.setDuration(1000);
                    ba.start();
                } else if (isLineTop == true) {
                    isLineTop = false;
                    float y = iv_line.getTranslationY();
                    ObjectAnimator ba = ObjectAnimator.ofFloat(iv_line, "translationY", y, y + 40);
                    ba.setDuration(1000);
                    ba.start();
                }
                //再将自己移动上去
                float y = iv.getTranslationY();
                ObjectAnimator ba = ObjectAnimator.ofFloat(iv, "translationY", y, y - 40);
                ba.setDuration(1000);
                ba.start();
            } else {
                //说明现在都没有移动上去，直接移动上去
                float y = iv.getTranslationY();
                ObjectAnimator ba = ObjectAnimator.ofFloat(iv, "translationY", y, y - 40);
                ba.setDuration(1000);
                ba.start();
            }
        }

        /**
         * Asks whether to leave without saving. The dialog cannot be cancelled by Back, so one of
         * its buttons must be chosen, and only the positive one dismisses the drawing popup.
         */
        private void showMyDialog() {

            CustomDialog mCustomDialog = new CustomDialog.Builder(mContext).setMessage("该题还未保存，确定返回吗").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();

                    popupWindow.dismiss();
                }
            }).create();
            mCustomDialog.setCancelable(false);
            mCustomDialog.show();
        }

        /**
         * One-element save state read by the OK handler: 1 stamps and saves, 0 shows a toast. It
         * starts at 0 and is shared by every popup of this list.
         */
        private int[] state = new int[1];

        /**
         * The OnGestureListener callbacks do nothing and report nothing handled; the detector's
         * constructor takes this listener, and taps are handled by the double-tap listener.
         */
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }
    }

    /**
     * The host gets a key and an ImageDown on each bind of an answer picture ("A") or a path-less
     * correction picture ("B"); the key is outer row, letter and picture index.
     */
    public interface AdapterItemOclick {
        void onItemClick(String st, ImageDown imageDown);
    }

    /**
     * Keeps a row's views so a recycled row skips findViewById.
     */
    public class ViewHolder {

        LinearLayout ll_root;
        TextView tv_my_zysm;
        MyListView lv_my_khzy, lv_py_khzy;
        ImageView star1;
        ImageView star2;
        ImageView star3;
        ImageView star4;
        ImageView star5;

        TextView edt_pyyj;

        TextView piyue;
        TextView name;
        TextView xuehao;
        TextView banji;
        TextView tv_un_correct_number;

    }

    /**
     * Shows the correction slots of outer row indext_first. Flag-1 slots show a picture and a
     * delete button, and other slots are hidden. A slot with a path shows that file or URI; a slot
     * without one shows the cached server copy or a placeholder and is passed to the host under a
     * "B" key.
     */
    class CheckingLvAdapter extends BaseAdapter {
        ArrayList<PicBean> mArrayList;
        int indext_first;

        CheckingLvAdapter(ArrayList<PicBean> arrayList, int indext_first) {
            this.mArrayList = arrayList;
            this.indext_first = indext_first;

        }

        @Override
        public int getCount() {
            return mArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return mArrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Inflates a new view for every slot and ignores the recycled one.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_lv_checking, viewGroup, false);
            final ImageView ivLookPicture = (ImageView) view.findViewById(R.id.Iv_my_khzy);
            final ImageView ivdelete = (ImageView) view.findViewById(R.id.delete);


            if (mArrayList.get(position).getFlag() == 1) {
                DebugLog.log(TAG, "显示图片");
                ivLookPicture.setVisibility(View.VISIBLE);
                ivdelete.setVisibility(View.VISIBLE);

                // The slot is read again through pic_map; it is the same list as mArrayList until
                // a save replaces the row's entry.
                if (pic_map.get(indext_first) != null) {

                    String imageUri = "";


                    if (!pic_map.get(indext_first).get(position).getPath().equals("")) {
                        if (pic_map.get(indext_first).get(position).getPath().startsWith("/")) {
                            imageUri = "file://" + pic_map.get(indext_first).get(position).getPath();
                        } else {
                            imageUri = pic_map.get(indext_first).get(position).getPath();
                        }
                        Picasso.get().load(imageUri).placeholder(R.drawable.preload).into(ivLookPicture);
                        final String Imagefile = imageUri;
                        // A tap opens ImagePagerActivity with only this picture, at index 0.
                        ivLookPicture.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                ArrayList<String> imageUrls = new ArrayList<>();
                                imageUrls.add(Imagefile);
                                Intent intent = new Intent(mContext, ImagePagerActivity.class);
                                intent.putStringArrayListExtra("image_urls", imageUrls);
                                intent.putExtra("image_index", 0);
                                mContext.startActivity(intent);

                            }
                        });
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivLookPicture.getLayoutParams();
                        params.width = DensityUtil.getScreenSize(mContext).x - DensityUtil.dp2px(mContext, 40.0f);
                        // Height follows the slot's stored size: a 960 px view and an 888x1776
                        // drawing give 1920 px.
                        params.height = (int) ((double) params.width / pic_map.get(indext_first).get(position).getWidth() * pic_map.get(indext_first).get(position).getHeight());
                        ivLookPicture.setLayoutParams(params);
                    } else {
                        String filePath = StorageConfig.rootDir + "/xiqueer/";
                        String fileName = mArrayList.get(position).getPicId() + ".jpg";
                        GetDisplayMetrics.getDisplayMetrics(mContext);
                        File dir;
                        try {
                            dir = new File(filePath);
                            if (!dir.exists()) {                //如果不存在，那就建立这个文件夹
                                dir.mkdir();
                            }
                        } catch (Exception e) {
                        }

                        final File videoFile = new File(filePath, mArrayList.get(position).getPicId() + ".jpg");
                        // The picId is taken from the bean's correction picture at this slot
                        // index. This depends on seeding having put those pictures first and in
                        // the same order.
                        final String url = StorageConfig.baseUrl + "downloadSource/getCorrectAttachment.action?" +
                                "source=mobile&zytdm=" + mList.get(indext_first).getHomeWorkQue().get(0).getZytdm() +
                                "&picId=" + mList.get(indext_first).getHomeWorkQue().get(0).getTeaQueAnswer().get(position).getPicId() +
                                "&zytjdm=" + mList.get(indext_first).getZytjdm() +
                                "&khzydm=" + mList.get(indext_first).getKhzydm();

                        DebugLog.log(TAG, "url==" + url);

                        if (videoFile.exists()) {

                            // With a cached copy the picture is shown from disk, the viewer opens
                            // on tap, and the host is still called.
                            Picasso.get().load("file://" + StorageConfig.rootDir + "/xiqueer/" + mArrayList.get(position).getPicId() + ".jpg").placeholder(R.drawable.preload).into(ivLookPicture);
                            final String Imagefile = StorageConfig.rootDir + "/xiqueer/" + mArrayList.get(position).getPicId() + ".jpg";
                            ivLookPicture.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    ArrayList<String> imageUrls = new ArrayList<String>();
                                    imageUrls.add(Imagefile);
                                    Intent intent = new Intent(mContext, ImagePagerActivity.class);
                                    intent.putStringArrayListExtra("image_urls", imageUrls);
                                    intent.putExtra("image_index", 0);
                                    mContext.startActivity(intent);

                                }
                            });
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivLookPicture.getLayoutParams();
                            params.width = DensityUtil.getScreenSize(mContext).x - DensityUtil.dp2px(mContext, 40.0f);
                            params.height = (int) ((double) params.width / pic_map.get(indext_first).get(position).getWidth() * pic_map.get(indext_first).get(position).getHeight());
                            ivLookPicture.setLayoutParams(params);
                            mAdapterItemOclick.onItemClick(indext_first + "B" + position, new ImageDown(ivLookPicture, indext_first + "B" + position, url, fileName, this));
                        } else {
                            // Without a cached copy the placeholder is shown, and the host gets
                            // the same key, URL and file name.
                            Picasso.get().load(R.drawable.preload).placeholder(R.drawable.preload).into(ivLookPicture);
                            mAdapterItemOclick.onItemClick(indext_first + "B" + position, new ImageDown(ivLookPicture, indext_first + "B" + position, url, fileName, this));
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivLookPicture.getLayoutParams();
                            params.width = DensityUtil.getScreenSize(mContext).x - DensityUtil.dp2px(mContext, 40.0f);
                            params.height = (int) ((double) params.width / pic_map.get(indext_first).get(position).getWidth() * pic_map.get(indext_first).get(position).getHeight());
                            ivLookPicture.setLayoutParams(params);
                        }
                    }
                }
            } else {
                DebugLog.log(TAG, "隐藏图片");
                ivLookPicture.setVisibility(View.GONE);
                ivdelete.setVisibility(View.GONE);
            }
            // The handler is set on hidden slots too, but a GONE view gets no taps. It marks the
            // row changed, sets flag 0 and deletes the slot's file: the cached server copy when
            // there is no path, otherwise the local drawing, whose path is cleared first. The
            // rebind then hides the slot.
            ivdelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    map_is_update.put(indext_first, 1);
                    pic_map.get(indext_first).get(position).setFlag(0);
                    if (pic_map.get(indext_first).get(position).getPath().equals("")) {
                        String filePath = StorageConfig.rootDir + "/xiqueer/";
                        String fileName = mArrayList.get(position).getPicId() + ".jpg";
                        DebugLog.log(TAG, "filePath==" + filePath);
                        DebugLog.log(TAG, "fileName==" + fileName);
                        final File videoFile = new File(filePath, fileName);
                        if (videoFile.exists()) {
                            videoFile.delete();
                        }
                    } else {
                        String oldPath = pic_map.get(indext_first).get(position).getPath();
                        pic_map.get(indext_first).get(position).setPath("");
                        File videoFile = new File(oldPath);

                        if (videoFile.exists()) {
                            videoFile.delete();
                        }
                    }

                    adapter.notifyDataSetChanged();
                }
            });


            return view;
        }
    }

    /**
     * The scroll state is stored and returned here only.
     */
    public boolean getScrollState() {
        return scrollState;
    }

    public void setScrollState(boolean scrollState) {
        this.scrollState = scrollState;
    }

    /**
     * Copies every change of the focused EditText into edtPyyj at selectedEdtPosition; nothing is
     * stored while no field has been touched.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (selectedEdtPosition != -1) {
                DebugLog.log("position:" + selectedEdtPosition, charSequence.toString());
                edtPyyj[selectedEdtPosition] = charSequence.toString();
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };


    /**
     * Attaches mTextWatcher while a field has focus and removes it on focus loss, so only the
     * focused field writes into edtPyyj. The view must be an EditText.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EditText et = (EditText) v;
        if (hasFocus) {
            et.addTextChangedListener(mTextWatcher);
        } else {
            et.removeTextChangedListener(mTextWatcher);
        }
    }

    /**
     * On ACTION_UP, takes the row index from the EditText's Integer tag. Returning false leaves
     * the touch to the EditText's own handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            selectedEdtPosition = (int) ((EditText) v).getTag();
            DebugLog.log("edt_pyyj", "onTouch");
        }
        return false;
    }

}
