/*
 * Builds each row of a homework-submission list: a numbered question that is either text with a
 * list of attachment files or a scaled question image, then a grid of answer photos and an answer
 * text field. Answer photos and text are read from and written back to the hosting
 * SubmitKhzyActivity's imgGvList and answerList, indexed by row position, so those lists must
 * already hold an entry for every row. Touches and grid taps record the active row in currentIndex
 * before addImageClick is called. setSubmit_flag must be called before the first getView, and the
 * flag "0" makes every row read-only.
 */
package com.dorlalia.activity_kb_common.ui.khzy.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;
import com.dorlalia.activity_kb_common.other.MyListView;
import com.dorlalia.activity_kb_common.other.SquareImageView;
import com.dorlalia.activity_kb_common.ui.khzy.BigImageActivity;
import com.dorlalia.activity_kb_common.ui.khzy.SubmitKhzyActivity;
import com.dorlalia.activity_kb_common.ui.khzy.bean.StuKhzyDetailBean;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import util.AttachmentUtil;

import config.DensityUtil;

import config.StorageConfig;
import config.DensityUtil;
import config.DebugLog;

/**
 * Rows share one static currentIndex, the row last touched or tapped. The text watcher writes
 * answers into the row of the answer field that currently has focus.
 */
public class SubmitKhzyAdapter extends BaseAdapter implements View.OnTouchListener, View.OnFocusChangeListener {
    /**
     * Starts at -1 and is set only by onTouch and the grid item click handler; being static, it is
     * shared by every adapter instance.
     */
    public static int currentIndex = -1;
    /**
     * The same object as mContext, cast in the constructor; getView and the inner grid adapter
     * read answerList and imgGvList through it.
     */
    private SubmitKhzyActivity SubmitKhzyActivity;
    private Context mContext;
    private ArrayList<StuKhzyDetailBean.DATABean.HomeworkDetailBean> mList;
    /**
     * "0" means read-only; any other value enables editing and image picking. It stays null until
     * setSubmit_flag runs, and getView calls equals on it.
     */
    private String submit_flag;
    private SubmitKhzyLish mSubmitKhzyLish;
    /**
     * Replaced by a new list on every text-question getView, so each attachment adapter keeps its
     * own list even though this field is shared.
     */
    ArrayList<StuKhzyDetailBean.DATABean.HomeworkDetailBean.SubjectsBean> fjList;

    private int screenWidth;

    /**
     * Set when an answer field gains focus and not cleared on blur; its tag holds the row position
     * used by the watcher.
     */
    private EditText mFocusedEdit;

    /**
     * Attached to a field only while it has focus, so the setText calls in getView on unfocused
     * recycled fields do not overwrite answers in answerList.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Copies the full current text into that row's answer on every keystroke, so
            // answerList always holds the latest text without a save step.
            if (mFocusedEdit != null) {
                int row = (int) mFocusedEdit.getTag();
                DebugLog.log("position:" + row, s.toString());
                SubmitKhzyActivity.answerList.get(row).setZynr(s.toString());
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    /**
     * The context must be a SubmitKhzyActivity, since it is cast to that type and to Activity; the
     * screen width read here is used later to size each row's answer grid.
     */
    public SubmitKhzyAdapter(Context Context, ArrayList<StuKhzyDetailBean.DATABean.HomeworkDetailBean> ArrayList, SubmitKhzyLish submitKhzyLish) {
        SubmitKhzyActivity = (SubmitKhzyActivity) Context;
        screenWidth = 0;
        mContext = Context;
        screenWidth = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        mList = ArrayList;
        mSubmitKhzyLish = submitKhzyLish;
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
        return position;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row's holder when possible, so every view state below is reset or
        // overwritten on each call to avoid showing another row's data.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_submit_khzy, parent, false);

            viewHolder.ll_root = convertView.findViewById(R.id.ll_root);
            viewHolder.tv_number = convertView.findViewById(R.id.tv_number);
            viewHolder.ll_khzy = convertView.findViewById(R.id.ll_khzy);

            viewHolder.tv_zysm = convertView.findViewById(R.id.tv_zysm);
            viewHolder.lv_fj = convertView.findViewById(R.id.lv_fj);

            viewHolder.ll_img_khzy = convertView.findViewById(R.id.ll_img_khzy);
            viewHolder.iv_question_khzy = convertView.findViewById(R.id.iv_question_khzy);
            viewHolder.edt_khzy = convertView.findViewById(R.id.edt_khzy);

            viewHolder.gv_submit_zy = convertView.findViewById(R.id.gv_submit_zy);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        StuKhzyDetailBean.DATABean.HomeworkDetailBean homeworkDetailBean = mList.get(position);
        viewHolder.tv_number.setText("No." + (position + 1));
        // Type "1" is a text question; its attachment list is shown only when the question has
        // subjects.
        if (homeworkDetailBean.getZytlx().equals("1")) {
            viewHolder.ll_khzy.setVisibility(View.VISIBLE);
            viewHolder.ll_img_khzy.setVisibility(View.GONE);

            viewHolder.tv_zysm.setText(homeworkDetailBean.getZytms());

            fjList = new ArrayList<>();
            if (homeworkDetailBean.getSubjects().size() > 0) {//有附件
                viewHolder.lv_fj.setVisibility(View.VISIBLE);
                fjList.addAll(homeworkDetailBean.getSubjects());
                SubmitLvAdapter submitLvAdapter = new SubmitLvAdapter(fjList);
                viewHolder.lv_fj.setAdapter(submitLvAdapter);
            } else {
                viewHolder.lv_fj.setVisibility(View.GONE);
            }
        } else if (homeworkDetailBean.getZytlx().equals("0")) {
            viewHolder.ll_khzy.setVisibility(View.GONE);
            viewHolder.ll_img_khzy.setVisibility(View.VISIBLE);

            final String urlPath = StorageConfig.baseUrl + "downloadSource/selectXiQueHomeworkSubJPG.action?source=mobile&id=" + homeworkDetailBean.getZytdm() + "&picId=" + homeworkDetailBean.getSubjects().get(0).getPicId();
            int width = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
            int mWidth = width - DensityUtil.dp2px(mContext, 56.0F);
            int picWidth = homeworkDetailBean.getSubjects().get(0).getPicWidth();
            int picHeight = homeworkDetailBean.getSubjects().get(0).getPicHeight();

            // Keeps the picture's aspect ratio with integer maths, e.g. mWidth 912 with an 800x600
            // picture gives 912*600/800 = 684 px high.
            int picLayoutHeight = mWidth * picHeight / picWidth;


            ViewGroup.LayoutParams layoutParams = viewHolder.iv_question_khzy.getLayoutParams();
            layoutParams.width = mWidth;
            layoutParams.height = picLayoutHeight;
            viewHolder.iv_question_khzy.setLayoutParams(layoutParams);
            DebugLog.log("urlPath", mWidth + "/" + picLayoutHeight + "/" + urlPath);
            // The fixed layout size is set first, so the placeholder and the loaded image take the
            // final height and the list does not jump when loading finishes.
            Picasso.get().load(urlPath).placeholder(R.drawable.preload).into(viewHolder.iv_question_khzy);

            viewHolder.iv_question_khzy.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, BigImageActivity.class);
                    intent.putExtra("imageUrl", urlPath);
                    intent.putExtra("flag", "1");
                    mContext.startActivity(intent);
                }
            });
        }
        // A copy of the row's image paths; the grid adapter edits this copy and the activity's
        // list side by side.
        final ArrayList<String> imgArr = new ArrayList<>();
        imgArr.clear();
        // Makes sure the row's image list exists and holds at least one empty string, which the
        // grid shows as the add-image tile; a row whose index is not yet in imgGvList gets an
        // empty grid.
        if (SubmitKhzyActivity.imgGvList == null) {
            SubmitKhzyActivity.imgGvList = new ArrayList<>();
        }
        if (SubmitKhzyActivity.imgGvList.size() > position) {
            if (SubmitKhzyActivity.imgGvList.get(position).getImageArr() == null) {
                SubmitKhzyActivity.imgGvList.get(position).setImageArr(new ArrayList<String>());
            }
        }
        if (SubmitKhzyActivity.imgGvList.size() > position) {
            if (SubmitKhzyActivity.imgGvList.get(position).getImageArr().size() == 0) {
                SubmitKhzyActivity.imgGvList.get(position).getImageArr().add("");
            }
        }
        if (SubmitKhzyActivity.imgGvList.size() > position) {

            imgArr.addAll(SubmitKhzyActivity.imgGvList.get(position).getImageArr());
        }
        // The row position is passed in so the grid's delete buttons know which imgGvList entry to
        // edit.
        final SubmitGvAdapter mSubmitGvAdapter = new SubmitGvAdapter(mContext, imgArr, position);
        viewHolder.gv_submit_zy.setAdapter(mSubmitGvAdapter);
        viewHolder.gv_submit_zy.setOnTouchListener(this);
        viewHolder.gv_submit_zy.setTag(position);
        // One cell height is the screen width minus the left margin (40 dp), right margin (16 dp)
        // and another 24 dp, divided by 4; e.g. 1080 px at density 3 gives (1080-240)/4 = 210 px.
        // Grids with 4 to 7 entries get twice that height, and 8 or more get three times.
        int mgvHeigth = (screenWidth - (DensityUtil.dpToPx(14 + 14 + 12) + DensityUtil.dpToPx(16) + DensityUtil.dpToPx(24))) / 4;
        if (imgArr.size() >= 4) {
            if (imgArr.size() < 8) {
                mgvHeigth = mgvHeigth * 2;
            } else {
                mgvHeigth = mgvHeigth * 3;
            }
        }
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mgvHeigth);
        linearParams.setMargins(DensityUtil.dpToPx(14 + 14 + 12), 0, DensityUtil.dpToPx(16), DensityUtil.dpToPx(16));
        viewHolder.gv_submit_zy.setLayoutParams(linearParams);

        // In read-only mode the grid gets no item click listener, so neither viewing nor adding
        // images is possible.
        if (!submit_flag.equals("0")) {
            viewHolder.gv_submit_zy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The grid's tag holds its row; the inner position below is the tile index
                    // inside that row.
                    currentIndex = (int) parent.getTag();
                    if (SubmitKhzyActivity.imgGvList == null) {
                    } else {
                        if (SubmitKhzyActivity.imgGvList.size() > currentIndex) {
                            // A non-empty path opens the full-size viewer; the empty add tile asks
                            // the listener to add an image, and the row is then found in
                            // currentIndex.
                            if (!SubmitKhzyActivity.imgGvList.get(currentIndex).getImageArr().get(position).equals("")) {
                                Intent intent = new Intent(mContext, BigImageActivity.class);
                                intent.putExtra("imageUrl", SubmitKhzyActivity.imgGvList.get(currentIndex).getImageArr().get(position));
                                intent.putExtra("flag", "0");
                                mContext.startActivity(intent);
                            } else {
                                mSubmitKhzyLish.addImageClick(position);
                            }
                        }
                    }
                }
            });
        }
        // The tag is set for every row type, so the click handler can find the homework item even
        // after the view is recycled.
        viewHolder.lv_fj.setTag(position);
        viewHolder.lv_fj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int selected = (int) parent.getTag();
                DebugLog.log("selected", selected + "");
                // The local file name is picId plus the file type, and the file is looked for
                // under rootDir/xiqueer/. An existing copy is opened; otherwise the file is
                // downloaded from the same endpoint used for question images.
                String picId = mList.get(selected).getSubjects().get(position).getPicId();

                String fileName = picId + "." + mList.get(selected).getSubjects().get(position).getFileType();
                String spath = StorageConfig.baseUrl + "downloadSource/selectXiQueHomeworkSubJPG.action?source=mobile&id=" + mList.get(selected).getZytdm() + "&picId=" + picId;
                String saveSPath = StorageConfig.rootDir + "/xiqueer/";

                File file = new File(saveSPath, fileName);
                if (file.exists()) {
                    AttachmentUtil.openFile(mContext, file);
                } else {
                    AttachmentUtil.download(mContext, spath, fileName);
                }
            }
        });
        // Clearing the key listener stops typing but leaves the answer text shown; no tag, focus
        // or touch listener is set, so the watcher never writes for these rows.
        if (submit_flag.equals("0")) {
            viewHolder.edt_khzy.setKeyListener(null);
            viewHolder.edt_khzy.setText(SubmitKhzyActivity.answerList.get(position).getZynr());
        } else {
            // The tag is set before setText so that the focus and touch handlers and the watcher
            // can map this field back to its row.
            viewHolder.edt_khzy.setOnTouchListener(this);
            viewHolder.edt_khzy.setOnFocusChangeListener(this);
            viewHolder.edt_khzy.setTag(position);
            viewHolder.edt_khzy.setText(SubmitKhzyActivity.answerList.get(position).getZynr());
        }
        return convertView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.edt_khzy:
                EditText editText = (EditText) v;
                if (hasFocus) {
                    mFocusedEdit = editText;
                    editText.addTextChangedListener(mTextWatcher);
                } else {
                    editText.removeTextChangedListener(mTextWatcher);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {

            switch (v.getId()) {
                case R.id.edt_khzy:
                    EditText edittext = (EditText) v;
                    currentIndex = (int) edittext.getTag();
                    DebugLog.log("edt_khzy", "onTouch");

                    break;
                case R.id.gv_submit_zy:
                    GridView gvSubmitZy = (GridView) v;
                    currentIndex = (int) gvSubmitZy.getTag();
                    DebugLog.log("gv_submit_zy", "onTouch" + currentIndex);
                    break;

                default:
                    break;
            }
        }
        // Returning false lets focus, clicks and scrolling go on as normal after the row is
        // recorded.
        return false;
    }

    /**
     * Lists one question's attachment file names; it inflates a new view on each call instead of
     * reusing convertView.
     */
    class SubmitLvAdapter extends BaseAdapter {
        ArrayList<StuKhzyDetailBean.DATABean.HomeworkDetailBean.SubjectsBean> mArrayList;

        SubmitLvAdapter(ArrayList<StuKhzyDetailBean.DATABean.HomeworkDetailBean.SubjectsBean> ArrayList) {
            mArrayList = ArrayList;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_submit_khzy, parent, false);
            TextView tv_fj_name = convertView.findViewById(R.id.tv_fj_name);
            tv_fj_name.setText(mArrayList.get(position).getFileName());
            return convertView;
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
    }

    /**
     * Shows one row's answer photos; an empty string entry is the add tile, and other entries are
     * local file paths.
     */
    class SubmitGvAdapter extends BaseAdapter {
        ArrayList<String> arrayList;
        /**
         * The row position this grid belongs to, used to index imgGvList when deleting.
         */
        private int adapterFlag;
        private Context mContext;

        SubmitGvAdapter(Context context, ArrayList<String> list, int flag) {
            mContext = context;
            arrayList = list;
            adapterFlag = flag;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gv_submit_khzy, parent, false);
                viewHolder.item_img_gv = convertView.findViewById(R.id.item_img_gv);
                viewHolder.delete = convertView.findViewById(R.id.delete);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The add tile hides its delete button, so only real photos can be removed.
            if (arrayList.get(position).equals("")) {
                viewHolder.item_img_gv.setImageResource(R.drawable.plus_image);
                viewHolder.delete.setVisibility(View.GONE);
            } else {
                viewHolder.delete.setVisibility(View.VISIBLE);
                // Paths whose file no longer exists, or that fail to load, fall back to the
                // preload drawable.
                if (new File(arrayList.get(position)).exists()) {
                    // 从文件中获取
                    try {
                        Picasso.get().load("file://" + arrayList.get(position)).placeholder(R.drawable.preload).into(viewHolder.item_img_gv);
                    } catch (Exception e) {
                        viewHolder.item_img_gv.setImageResource(R.drawable.preload);
                        e.printStackTrace();
                    }
                } else {
                    viewHolder.item_img_gv.setImageResource(R.drawable.preload);
                }
            }
            viewHolder.delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {//移除

                    // With 9 entries and a real photo in the last slot the grid is full with no
                    // add tile, so after removing the photo an empty string is appended to both
                    // lists to bring the tile back. For example, nine photos with the second
                    // deleted become eight photos plus the tile. In every other case the tile is
                    // already present and the entry is simply removed.
                    if (SubmitKhzyActivity.imgGvList.get(adapterFlag).getImageArr().size() == 9) {
                        if (!SubmitKhzyActivity.imgGvList.get(adapterFlag).getImageArr().get(8).equals("")) {
                            SubmitKhzyActivity.imgGvList.get(adapterFlag).getImageArr().remove(position);
                            arrayList.remove(position);
                            arrayList.add("");
                            SubmitKhzyActivity.imgGvList.get(adapterFlag).getImageArr().add("");
                        } else {
                            SubmitKhzyActivity.imgGvList.get(adapterFlag).getImageArr().remove(position);
                            arrayList.remove(position);
                        }
                    } else {
                        SubmitKhzyActivity.imgGvList.get(adapterFlag).getImageArr().remove(position);
                        arrayList.remove(position);
                    }
                    // Refreshes only this grid; both lists have already been edited in the same
                    // order, so positions stay matched.
                    notifyDataSetChanged();
                }
            });
            viewHolder.delete.setTag(position);
            return convertView;
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return arrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {
            SquareImageView item_img_gv;
            ImageView delete;
        }
    }


    /**
     * Asks a crop activity to crop the image at uri to a 115:156 ratio and 115x156 output,
     * returning the data inline. The result goes to the hosting activity under request code 102.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // From Android N onward, content URIs need explicit read and write grants for the crop
        // activity to open them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        intent.setDataAndType(uri, "image/*");

        intent.putExtra("crop", "true");

        intent.putExtra("aspectX", 115);
        intent.putExtra("aspectY", 156);
        intent.putExtra("outputX", 115);
        intent.putExtra("outputY", 156);
        intent.putExtra("return-data", true);
        ((SubmitKhzyActivity) mContext).startActivityForResult(intent, 102);
    }

    /**
     * Caches a row's views so recycled rows skip findViewById.
     */
    class ViewHolder {
        LinearLayout ll_root;
        TextView tv_number;
        LinearLayout ll_khzy;


        TextView tv_zysm;
        MyListView lv_fj;

        LinearLayout ll_img_khzy;
        ImageView iv_question_khzy;
        EditText edt_khzy;

        public MyGridView gv_submit_zy;

    }

    /**
     * Must be called before the list first shows rows, because getView compares this value with
     * "0".
     */
    public void setSubmit_flag(String submit_flag) {
        this.submit_flag = submit_flag;
    }

    /**
     * Called with the tile index inside the grid when the add tile is tapped; the row is the one
     * in currentIndex.
     */
    public interface SubmitKhzyLish {
        void addImageClick(int posotion);
    }
}
