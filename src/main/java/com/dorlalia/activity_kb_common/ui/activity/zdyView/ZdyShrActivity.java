/*
 * Lets the user pick a set of entries from a paged, server-loaded table and returns the choice to
 * the screen that opened it through an EventBus post. onCreate reads the earlier selection and the
 * field settings from the launching intent, then wires the screen_login_genxin_popup overlay,
 * whose confirm button merges the checked table rows into selectedItems. loadShrList fetches ten
 * rows per page; the first page also supplies the id field, the display field and the column
 * labels used to build both the header and each ShrAdapter row. The adapter holds the same
 * JSONObject instances as rows, so ticking a checkbox in the table changes the objects the merge
 * later reads. Chosen entries appear in a reorderable RecyclerView, and search_btn encodes them
 * into dm and mc strings, posts them and finishes.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.SelectedShrAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Item;
import com.dorlalia.activity_kb_common.bean.YxbListBean;
import com.dorlalia.activity_kb_common.bean.zdy.EventZdyPass;
import com.dorlalia.activity_kb_common.bean.zdy.KpFieldOptionsBean;
import config.DensityUtil;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.SwipeShrRecyclerView;
import com.dorlalia.activity_kb_common.ui.activity.zx.NewsReflshListView;
import com.dorlalia.activity_kb_common.ui.view.CHScrollView;
import com.dorlalia.activity_kb_common.ui.view.InterceptScrollContainer;
import com.qianmo.dragrecyclerview.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import network.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

import de.greenrobot.event.EventBus;

import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import config.AppConfig;
import config.ColorUtil;
import config.DebugLog;
import config.Logger;
import config.ParamEncoder;

/**
 * Implements OnLoadListener so list_shr can call onLoadMore when the user reaches the end of the
 * loaded rows.
 */
public class ZdyShrActivity extends ValvotorActivity implements NewsReflshListView.OnLoadListener {
    private Context context;

    @Bind(R.id.list_shr)
    NewsReflshListView list_shr;

    @Bind(R.id.list_select_shr)
    SwipeShrRecyclerView mRecyclerView;
    /**
     * Shows selectedItems in mRecyclerView. It is created in setupRecyclerView, at the end of
     * onCreate, so the click listeners that call it only work after onCreate completes.
     */
    private SelectedShrAdapter selectAdapter;

    //拖动
    private ItemTouchHelper dragHelper;

    private String label = "";

    private String unusedTitle = "";
    /**
     * Expected to hold the earlier dm before an '@'; only that first part is used, to preselect
     * the sqlx option.
     */
    private String value = "";
    private String valueName = "";
    private String lcid = "";
    private String systemSource = "";
    private String dataset = "";

    /**
     * Sent with both server requests and returned unchanged in the posted EventZdyPass.
     */
    private String ywid = "";

    /**
     * When it equals "1", search_btn refuses to finish with an empty selection.
     */
    private String need = "";

    /**
     * JSON array of the previously selected objects, in the shape search_btn posts back as
     * field_lst_json.
     */
    private String field_lst_json = "";

    /**
     * Current sqlx option code. search_btn puts it before the '@' in the result; when it is empty
     * the result begins with '@'.
     */
    private String dm = "";
    private String option = "";
    /**
     * Name of the current sqlx option; also passed to the picker as its preselected entry.
     */
    private String mc = "";

    /**
     * Parsed from the option extra; its size decides whether the sqlx row is hidden, fixed to one
     * option or opens a picker.
     */
    ArrayList<KpFieldOptionsBean> sqlxOptions = new ArrayList<>();

    @Bind(R.id.screen_pop_btnSearch)
    TextView screen_pop_btnSearch;

    @Bind(R.id.screen_login_genxin_popup)
    LinearLayout screen_login_genxin_popup;

    @Bind(R.id.pop_text_qx)
    TextView pop_text_qx;

    @Bind(R.id.pop_text_qd)
    TextView pop_text_qd;

    @Bind(R.id.layout_heart_tab)
    LinearLayout layout_heart_tab;

    @Bind(R.id.layout_tab)
    LinearLayout layout_tab;

    @Bind(R.id.zdy_layout_xzsqr)
    LinearLayout zdy_layout_xzsqr;

    @Bind(R.id.zdy_layout_sqlx)
    LinearLayout zdy_layout_sqlx;

    @Bind(R.id.zdy_text_splx)
    TextView zdy_text_splx;

    @Bind(R.id.zdy_image_arr1)
    ImageView zdy_image_arr1;

    @Bind(R.id.image_qx)
    ImageView image_qx;

    @Bind(R.id.text_js)
    TextView text_js;

    @Bind(R.id.layout_bm)
    LinearLayout layout_bm;

    @Bind(R.id.text_yxbmc)
    TextView text_yxbmc;


    @Bind(R.id.layout_xggry)
    LinearLayout layout_xggry;

    @Bind(R.id.image_xglry)
    ImageView image_xglry;

    @Bind(R.id.text_count_shr)
    TextView text_count_shr;

    @Bind(R.id.search_layout)
    LinearLayout search_layout;

    @Bind(R.id.search_btn)
    TextView search_btn;

    @Bind(R.id.text_bj)
    TextView text_bj;

    private Intent intent;

    private ListPickerDialog sqlxPopup;

    private List<Item> sqlxItems;
    private List<String> sqlxNames;

    /**
     * Sent as chk_xsys ("1" or "0") in each loadShrList request; reset() sets it back to true.
     */
    boolean xsysChecked = true;

    private String yxbName = "";
    private String yxbCode = "";

    private ListPickerDialog yxbPopup;
    private List<YxbListBean> yxbList;
    private List<String> yxbNames;

    /**
     * Page number sent to the server. It is set to 1 for a new search and otherwise copied from
     * list_shr, which keeps the paging count.
     */
    private Integer page = 1;
    boolean reloading = false;
    boolean loading = false;

    private Integer screenWidth = 0;
    /**
     * Alternates between -1 and +1 on each row bind to nudge the header scroll offset; see
     * getView.
     */
    private int scrollStep = -1;
    /**
     * Every row loaded so far for the current search, across pages, each carrying a "check" flag
     * of "0" or "1".
     */
    private List<JSONObject> rows;
    /**
     * The chosen entries, in display order. Drag moves reorder this list in place, and search_btn
     * serializes it as is.
     */
    private List<JSONObject> selectedItems;

    private LinearLayout headLayout;
    private InterceptScrollContainer scrollContainer;
    private CHScrollView headScroll;

    private ShrAdapter shrAdapter;
    /**
     * Mirrors whether every loaded row is checked; updateCheckAllState recomputes it after each
     * change.
     */
    boolean allChecked = false;

    /**
     * Key in each row object whose value is shown as the entry's name. Taken first from the itemid
     * extra, then replaced by the server's "display" value on page 1.
     */
    private String displayField = "";
    /**
     * Key in each row object that identifies an entry; used to match loaded rows against
     * selectedItems in both directions.
     */
    private String idField = "";
    /**
     * Expected as "idField@displayField@{json}", the same form search_btn writes into kp's itemid,
     * so a selection survives a round trip.
     */
    private String itemId = "";

    /**
     * Whether the selected list is in edit mode; text_bj toggles it only while selectedItems is
     * non-empty.
     */
    private boolean editMode = false;

    /**
     * Maps a row key to its column title. It is filled from itemid, replaced on each page-1
     * response, and posted back inside itemid.
     */
    Map<String, String> labelMap = new HashMap<>();



    public String defaultTag = "-1";
    public float swipeThreshold = 0;

    /**
     * Clears the search inputs and the loaded table before the overlay opens, so each visit starts
     * a new search; selectedItems is kept. page is not reset here, only by screen_pop_btnSearch.
     */
    private void reset() {
        text_yxbmc.setText("");
        text_js.setText("");
        yxbCode = "";
        xsysChecked = true;
        // Clears only the activity's list; shrAdapter keeps its own copy and is cleared just
        // below.
        rows.clear();
        refreshXsysCheckbox();
        headLayout.setVisibility(View.GONE);
        if (shrAdapter != null) {
            shrAdapter.clearRows();
            list_shr.hideFooter();
        }

        // Leaves edit mode when the overlay opens; text_bj's label is not changed here.
        editMode=false;
        if (selectAdapter != null){
            selectAdapter.setEditMode(false);
        }
    }

    /**
     * Shows xsysChecked on image_xglry; call it after every change to that flag so the icon and
     * the sent value agree.
     */
    private void refreshXsysCheckbox() {
        if (xsysChecked) {
            image_xglry.setImageResource(R.drawable.checkbox_on);
        } else {
            image_xglry.setImageResource(R.drawable.checkbox_off);
        }
    }

    /**
     * Builds the reorderable selected list. It must run after onCreate has parsed itemid and
     * field_lst_json, because it reads displayField, idField, labelMap and selectedItems.
     */
    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        selectAdapter = new SelectedShrAdapter(context);
        selectAdapter.addAll(selectedItems);
        selectAdapter.setCountView(text_count_shr);
        selectAdapter.setEditButton(text_bj);
        selectAdapter.setSearchLayout(search_layout);

        mRecyclerView.setAdapter(selectAdapter);
        //添加拖拽效果1
        mRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(mRecyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
            }

            // Long press is the only way a drag starts, since isLongPressDragEnabled returns false
            // below.
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // dragHelper is assigned further down in this method; this runs only on a later
                // long press, by which time it is set.
                dragHelper.startDrag(vh);
                //让手机震动一下
                Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                // Vibrates for 70 milliseconds as feedback that dragging has begun.
                vib.vibrate(70);
            }

        });

        //添加拖拽效果2
        dragHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int actionState) {
            }

            // Disables ItemTouchHelper's own long-press detection so it does not start a second
            // drag alongside the listener above.
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            // Allows drag only, never swipe, so onSwiped is never reached.
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                //LayoutManager有多种，如线性布局的LinearLayoutManager
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    // 第一个参数：上、下、左、右都可以
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    //第二个参数：不允许滑动
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }
                // mRecyclerView uses a LinearLayoutManager, which is not a GridLayoutManager, so
                // this vertical-only branch is the one that runs here.
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                //第二个参数：不允许滑动
                final int swipeFlags = 0;
                
                return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {

                //源数据集的position
                final int srcPosition = srcViewHolder.getAdapterPosition();
                //得到目标position移动到的位置
                final int targetPosition = targetViewHolder.getAdapterPosition();

                // Moves one item by repeated adjacent swaps so the others shift by one. Example:
                // src 1 and target 3 swap (1,2) then (2,3), leaving the dragged item at 3 and the
                // old items 2 and 3 at 1 and 2.
                if (srcPosition < targetPosition) {
                    for (int i = srcPosition; i < targetPosition; ++i) {
                        Collections.swap(selectedItems, i, i + 1);
                    }
                } else {
                    //当数据从偏下的位置上向上拖动的时候，将俩俩交换位置
                    for (int i = srcPosition; i > targetPosition; --i) {
                        Collections.swap(selectedItems, i, i - 1);
                    }
                }
                // Tells the adapter only about the move; the model list was already reordered
                // above, so both stay in the same order.
                selectAdapter.notifyItemMoved(srcPosition, targetPosition);
                Logger.d("onMove=" + selectedItems.toString());
                return true;
                //返回true表示处理了拖动事件，false表示未处理拖动事件
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // Highlights the row while it is held; clearView restores white when it is
                // released.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }
            
            // Called when a drag ends. It resets the row's background and pushes the reordered
            // list back into the adapter.
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setBackgroundColor(ColorUtil.getColor(context, R.color.white));
                Logger.d("clearView=" + selectedItems.toString());
                try {
                    // Sets "open" to "0" on every selected item after a drag; a failing put is
                    // ignored and the loop stops there.
                    for (int i = 0; i < selectedItems.size(); i++) {
                        selectedItems.get(i).put("open", "0");
                    }
                }catch (Exception e){

                }
                selectAdapter.addAll(selectedItems);
            }
        });

        // Attaching is what makes the callback above receive touch events from mRecyclerView.
        dragHelper.attachToRecyclerView(mRecyclerView);

        // With a prior selection from field_lst_json, gives the adapter the field names and titles
        // it needs to show them, and shows the edit button and count that onCreate hid.
        if (!selectedItems.isEmpty()) {
            selectAdapter.setDisplayField(displayField);
            selectAdapter.setIdField(idField);
            selectAdapter.setLabelMap(labelMap);
            selectAdapter.addAll(selectedItems);
            text_bj.setVisibility(View.VISIBLE);
            text_count_shr.setText(selectedItems.size() + "");
        }

    }

    /**
     * Takes the next page number from list_shr and fetches it; rows from the new page are appended
     * in loadShrList.
     */
    @Override
    public void onLoadMore() {
        page = list_shr.getPage();
        loadShrList();
    }

    /**
     * Reads the intent extras, restores the earlier selection, wires every control and builds the
     * selected list last. The order matters: parsing must finish before setupRecyclerView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zdy_shr);
        ButterKnife.bind(this);


        context = ZdyShrActivity.this;
        tvTitle.setText("选择人员");
        // super.context is the base class's field, separate from this class's context assigned
        // just above.
        WindowManager wm = (WindowManager) super.context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Screen width in pixels; loadShrList uses it to stretch the columns to fill the screen.
        screenWidth = metrics.widthPixels;

        text_bj.setVisibility(View.GONE);


        intent = getIntent();

        // The extra key is spelled "lable"; the launching code must use the same key.
        label = intent.getStringExtra("lable");
        ywid = intent.getStringExtra("ywid");
        value = intent.getStringExtra("value");
        valueName = intent.getStringExtra("valuemc");
        need = intent.getStringExtra("need");
        option = intent.getStringExtra("option");
        field_lst_json = intent.getStringExtra("field_lst_json");
        lcid = intent.getStringExtra("lcid");
        systemSource = intent.getStringExtra("systemsource");
        dataset = intent.getStringExtra("dataset");
        itemId = intent.getStringExtra("itemid");

        if (label != null && !label.isEmpty()) {
            tvTitle.setText(label);
        }

        // Only the text before the first '@' is kept. A value without '@' leaves dm empty.
        if (value != null && value.contains("@")) {
            dm = value.split("@", 2)[0];
        }

        rows = new ArrayList<>();
        selectedItems = new ArrayList<>();


        // Splits itemid into at most three parts. If it is malformed, the catch leaves whatever
        // was set before the failure: idField may be set while displayField and labelMap stay
        // empty.
        if (itemId != null && !itemId.isEmpty()) {
            try {
                String[] itemArr = itemId.split("@", 3);
                idField = itemArr[0];
                displayField = itemArr[1];
                String ext = itemArr[2];
                JSONObject extJson = new JSONObject(ext);
                Iterator<String> iterator = extJson.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String mc = extJson.getString(key);
                    labelMap.put(key, mc);
                }
            } catch (Exception ignored) {
            }
        }

        // A parse failure stops at the bad entry, keeping the entries already added.
        if (field_lst_json != null && !field_lst_json.isEmpty()) {
            try {
                JSONArray fieldList = new JSONArray(field_lst_json);
                for (int i = 0; i < fieldList.length(); i++) {
                    JSONObject item = fieldList.getJSONObject(i);
                    // Entries may arrive wrapped under a "nameValuePairs" key; the inner object is
                    // stored so every entry has its fields at the top level.
                    if (item.has("nameValuePairs")) {
                        selectedItems.add(item.getJSONObject("nameValuePairs"));
                    } else {
                        selectedItems.add(item);
                    }
                }
            } catch (Exception ignored) {
            }

        }


        /*******************审核人列表start*******************/
        list_shr.setContext(context);
        // list_shr calls onLoadMore on this activity for further pages.
        list_shr.setOnLoadListener(this);
        list_shr.setPage(page);
        list_shr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        /*******************录入人员列表start*******************/

        headLayout = (LinearLayout) findViewById(R.id.head);
        headLayout.setFocusable(true);
        headLayout.setClickable(true);
        // Touches on the header are passed to headScroll by HeadTouchListener, which returns false
        // so the header's own click handling still runs.
        headLayout.setOnTouchListener(new HeadTouchListener());

        headScroll = (CHScrollView) headLayout.findViewById(R.id.horizontalScrollView1);
        // Stays hidden until the first page returns at least one label.
        headLayout.setVisibility(View.GONE);

        scrollContainer = (InterceptScrollContainer) headLayout.findViewById(R.id.scroollContainter);
        scrollContainer.setString("-1");//默认传-1，代表头布局scrollVIew系数
        headScroll.setString("-1");//默认传-1，代表头布局scrollVIew系数

        headScroll.setTextOnclickLis(new CHScrollView.PressListener() {

            @Override
            public void onRelease(float p) {

            }

            @Override
            public void onLongPress(float p) {

            }
        });


        // The list gets the same listener; for views that are neither the header nor head_adapter
        // it only lets the event through.
        list_shr.setOnTouchListener(new HeadTouchListener());


        // Created before any data arrives; its labels and widthFactor are set on the first page,
        // before it first receives rows.
        shrAdapter = new ShrAdapter(context);
        list_shr.setAdapter(shrAdapter);


        screen_login_genxin_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        

        // Toggles edit mode only when there is a selection, hiding search_layout while editing.
        // With an empty selection it forces edit mode off and restores the normal label and
        // search_layout.
        text_bj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedItems != null && selectedItems.size()>0){
                    editMode = !editMode;
                    selectAdapter.setEditMode(editMode);
                    if (editMode){
                        text_bj.setText("取消");
                        search_layout.setVisibility(View.GONE);
                    }else {
                        text_bj.setText("编辑");
                        search_layout.setVisibility(View.VISIBLE);
                    }
                } else {
                    editMode = false;
                    text_bj.setText("编辑");
                    search_layout.setVisibility(View.VISIBLE);
                }

            }
        });

        // Flips every loaded row's check flag together, then recomputes allChecked from the rows
        // so the icon matches the actual state.
        image_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allChecked = !allChecked;
                shrAdapter.setAllChecked(allChecked ? "1" : "0");
                updateCheckAllState();
            }
        });

        sqlxItems = new ArrayList<>();
        sqlxNames = new ArrayList<>();


        // Hidden by default. It stays hidden when option is empty, which also clears dm, or when
        // option parses to an empty list, which keeps the dm from value.
        zdy_layout_sqlx.setVisibility(View.GONE);
        if (option == null || option.isEmpty()) {
            dm = "";
        } else {
            sqlxOptions = new Gson().fromJson(option, new TypeToken<List<KpFieldOptionsBean>>() {
            }.getType());
            if (sqlxOptions.size() > 0) {
                zdy_layout_sqlx.setVisibility(View.VISIBLE);

                // With several options, an arrow is shown and tapping the row opens a picker; with
                // one, that option is fixed.
                if (sqlxOptions.size() > 1) {
                    zdy_image_arr1.setVisibility(View.VISIBLE);


                    for (int i = 0; i < sqlxOptions.size(); i++) {
                        sqlxItems.add(new Item(sqlxOptions.get(i).getDm(), sqlxOptions.get(i).getMc()));
                        sqlxNames.add(sqlxOptions.get(i).getMc());

                        // Shows the name of the option whose code matches the dm taken from value,
                        // so an earlier choice is displayed on entry.
                        if (!dm.isEmpty() && dm.equals(sqlxOptions.get(i).getDm())) {
                            mc = sqlxOptions.get(i).getMc();
                            zdy_text_splx.setText(mc);
                        }

                    }

                    // The picker is built on the first tap and reused afterwards, preselecting mc
                    // as it was at that moment.
                    zdy_layout_sqlx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (sqlxPopup != null) {
                                sqlxPopup.show();
                            } else {
                                sqlxPopup = new ListPickerDialog(sqlxNames, context, new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        zdy_text_splx.setText(sqlxNames.get(position));
                                        if (dm != sqlxItems.get(position).getDm()) {
                                            dm = sqlxItems.get(position).getDm();
                                            mc = sqlxItems.get(position).getMc();
                                        }
                                    }
                                }, 1, mc);


                                sqlxPopup.show();
                            }
                        }
                    });
                } else {
                    // A single option becomes dm and mc at once, replacing any dm taken from
                    // value; the arrow is hidden because there is nothing to choose.
                    dm = sqlxOptions.get(0).getDm();
                    mc = sqlxOptions.get(0).getMc();
                    zdy_text_splx.setText(mc);
                    zdy_image_arr1.setVisibility(View.GONE);
                }
            }
        }


        // Opening the overlay always starts a new search through reset(), so rows and checks from
        // a previous visit are not kept.
        zdy_layout_xzsqr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
                screen_login_genxin_popup.setVisibility(View.VISIBLE);


            }
        });

        // Closes the overlay without touching selectedItems; checks made in the table are not
        // applied.
        pop_text_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                screen_login_genxin_popup.setVisibility(View.GONE);
            }
        });


        // Applies the overlay's checks to selectedItems and refreshes the selected list, count and
        // edit button.
        pop_text_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screen_login_genxin_popup.setVisibility(View.GONE);

                try {
                    // With no earlier selection, the checked rows are taken in table order.
                    if (selectedItems.isEmpty()) {
                        for (int i = 0; i < rows.size(); i++) {
                            if (rows.get(i).has("check") && rows.get(i).getString("check").equals("1")) {
                                selectedItems.add(rows.get(i));
                            }
                        }
                    } else {
                        // Checked loaded rows come first, then earlier choices that were never
                        // loaded in this search. Example: selected [A,B], loaded [B,C] with only C
                        // checked gives [C,A]; B is dropped because it was loaded and unchecked.
                        List<JSONObject> temp = new ArrayList<>();
                        Map<String, String> loadedIds = new HashMap<>();
                        for (int i = 0; i < rows.size(); i++) {
                            loadedIds.put(rows.get(i).getString(idField), "1");
                            if (rows.get(i).has("check") && rows.get(i).getString("check").equals("1")) {
                                temp.add(rows.get(i));
                            }

                        }
                        for (int i = 0; i < selectedItems.size(); i++) {
                            if (!loadedIds.containsKey(selectedItems.get(i).getString(idField))) {
                                temp.add(selectedItems.get(i));
                            }
                        }

                        // Reached only if every id lookup above succeeded; a row without idField
                        // throws first, and the earlier selection stays as it was.
                        selectedItems.clear();
                        selectedItems.addAll(temp);
                    }


                    Logger.d(selectedItems.toString());
                    selectAdapter.addAll(selectedItems);
                    text_count_shr.setText(selectedItems.size() + "");
                    text_bj.setText("编辑");

                    if (!selectedItems.isEmpty()) {
                        text_bj.setVisibility(View.VISIBLE);
                    }else {
                        text_bj.setVisibility(View.GONE);
                    }

                    editMode = false;
                    search_layout.setVisibility(View.VISIBLE);

                } catch (Exception e) {

                }

               
            }
        });

        // Builds the result and returns it. dm becomes "<sqlx dm>@id1#id2" and mc becomes "<sqlx
        // name>" plus an ideographic space and "name1,name2". Example: dm X, ids 1 and 2, names P
        // and Q give "X@1#2".
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These locals shadow the fields; the fields are reached through
                // ZdyShrActivity.this.
                String dm = "";
                String mc = "";
                if (!ZdyShrActivity.this.dm.isEmpty()) {
                    dm = dm + ZdyShrActivity.this.dm;
                    mc = mc + zdy_text_splx.getText().toString();
                }

                // The '@' and the ideographic space are always appended, so an empty sqlx dm
                // yields a result that begins with the separator.
                dm = dm + "@";
                mc = mc + "\u3000";

                // need must not be null here, since equals is called on it.
                if (need.equals("1") && selectedItems.isEmpty()) {
                    ToastUtil.show(context, "请选择审核人！");
                    return;
                }

                try {
                    for (int i = 0; i < selectedItems.size(); i++) {
                        if (selectedItems.get(i).has(idField)) {
                            dm = dm + selectedItems.get(i).getString(idField) + "#";
                        }
                        if (selectedItems.get(i).has(displayField)) {
                            mc = mc + selectedItems.get(i).getString(displayField) + ",";
                        }
                    }
                } catch (Exception e) {

                }

                // The trailing '#' and ',' are trimmed only when both strings end with one. With
                // an empty selection neither does, leaving "X@".
                if (dm.endsWith("#") && mc.endsWith(",")) {
                    dm = dm.substring(0, dm.length() - 1);
                    mc = mc.substring(0, mc.length() - 1);

                }


                KpFieldOptionsBean kp = new KpFieldOptionsBean();
                kp.setDm(dm);
                kp.setMc(mc);
                Gson gson = new Gson();
                kp.setField_lst_json(gson.toJson(selectedItems));
                // Re-encodes the field names and titles in the same "id@display@json" form that
                // onCreate parses from itemid.
                kp.setItemid(idField + "@" + displayField + "@" + gson.toJson(labelMap));
                // Subscribers receive ywid and kp; the posted kp also carries the full selected
                // objects as field_lst_json.
                EventZdyPass eventString = new EventZdyPass(ywid, "1", "28_1",kp);
                EventBus.getDefault().post(eventString);

                finish();
            }
        });


        // Starts a new search from page 1, clearing both the activity's rows and the adapter's
        // copy before the request.
        screen_pop_btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloading = false;
                page = 1;
                list_shr.setPage(page);
                rows.clear();
                shrAdapter.clearRows();
                loadShrList();
            }
        });


        // The picker is cached once a load succeeds; until then each tap calls the server again,
        // including after an empty result.
        layout_bm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yxbPopup != null) {
                    yxbPopup.show();
                } else {
                    loadYxbList();
                }
            }
        });

        // Only changes the flag and icon; the new value takes effect on the next search.
        layout_xggry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xsysChecked = !xsysChecked;
                refreshXsysCheckbox();
            }
        });


        /*******************录入人员列表end*******************/


        setupRecyclerView();


    }


    /**
     * Forwards touches on the header, or on any view with id head_adapter, to headScroll so it
     * scrolls as if touched directly.
     */
    class HeadTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // 同步HorizontalScrollView
            if (v == headLayout || v.getId() == R.id.head_adapter) {
                headScroll.onTouchEvent(event);
            }

            // Returning false leaves the event to the view's own handlers, so lists and clicks
            // keep working.
            return false;
        }
    }


    /**
     * Requests one page of rows for the current filters and appends them to rows. On page 1 it
     * also takes the field names and column labels from the response and rebuilds the header.
     */
    public void loadShrList() {
        loading = true;
        String URl = AppConfig.currentUser.serviceUrl + "/wap/xqerWorkflowShOpTemplate";
        Map<String, String> cs = new HashMap<>();
        cs.put("userId", AppConfig.currentUser.userid);
        cs.put("usertype", AppConfig.currentUser.usertype);
        cs.put("xxdm", AppConfig.currentUser.xxdm);
        cs.put("ywid", ywid);

        try {
            // Filters go into a JSON object that is encoded into the single dataset parameter.
            // pagenum "10" is also the threshold used below to detect the last page.
            JSONObject dataJson = new JSONObject();
            dataJson.put("page", "" + page);
            dataJson.put("pagenum", "10");
            dataJson.put("selYXB", yxbCode);
            dataJson.put("txt_ghxm", text_js.getText().toString());
            dataJson.put("chk_xsys", xsysChecked ? "1" : "0");
            // If building the JSON fails, the request is still sent, without a dataset parameter.
            cs.put("dataset", ParamEncoder.encode(dataJson.toString()));
        } catch (Exception ignored) {

        }
        cs.put("lcid", lcid);
        cs.put("systemsource", systemSource);
        cs.put("action", "dynsh");
        cs.put("step", "xqerWorkflowGetShrList");
        HttpRequest.HttpMode HTTP_DEFALUT = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request_YXAP = new HttpRequest(context);
        request_YXAP.setUrl(URl);
        request_YXAP.setParams(cs);
        request_YXAP.setMethod("GET");
        request_YXAP.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String json) {
                try {
                    JSONObject temp = new JSONObject(json);
                    // Header work happens only for page 1; later pages reuse the field names and
                    // widths set here.
                    if (page == 1) {
                        displayField = temp.getString("display");
                        idField = temp.getString("id");
                        selectAdapter.setDisplayField(displayField);
                        selectAdapter.setIdField(idField);

                        shrAdapter.setTitleField(displayField);
                        shrAdapter.setIdField(idField);



                        JSONArray labels = temp.getJSONArray("lables");


                        layout_heart_tab.removeAllViews();
                        layout_tab.removeAllViews();


                        List<String> labelList = new ArrayList<>();
                        // Replaced rather than cleared, so the map given to selectAdapter earlier
                        // stays as it was; the new one is passed just below.
                        labelMap = new HashMap<>();

                        Integer allWeight = 0;
                        for (int i = 0; i < labels.length(); i++) {
                            String s = labels.getString(i);

                            labelList.add(s);

                            // Each label reads "title#key#weight". Example: "Head#colA#4" maps
                            // colA to Head and adds 4 to allWeight. A label with fewer than three
                            // parts, or a non-numeric weight, throws and abandons the whole
                            // response.
                            labelMap.put(s.split("#")[1],s.split("#")[0]);
                            allWeight = allWeight + Integer.parseInt(s.split("#")[2]);
                        }
                        selectAdapter.setLabelMap(labelMap);


                        // Columns get weight*widthFactor + 12dp. Example, if dpToPx(12) is 36:
                        // widthFactor is round(32.4) = 32, and weights 4, 6, 2 give allWidth 32*12
                        // + 36*3 = 492.
                        Integer widthFactor = (int) Math.round(DensityUtil.dpToPx(12) * 0.9);
                        Integer allWidth = widthFactor * allWeight + DensityUtil.dpToPx(12) * labels.length();
                        Integer availableWidth = screenWidth - DensityUtil.dpToPx(48);


                        // If the columns would not fill the screen, widthFactor is enlarged.
                        // Continuing the example with screenWidth 1080 and dpToPx(48) 144:
                        // available 936 and (936 - 39*3)/12 = 68 by integer division, so the
                        // columns are 308, 444 and 172 pixels wide.
                        if (allWidth < availableWidth) {
                            widthFactor = (availableWidth - DensityUtil.dpToPx(13) * labels.length()) / allWeight;
                        }

                        for (int i = 0; i < labels.length(); i++) {
                            String s = labels.getString(i);
                            String display = s.split("#")[0];
                            String text = s.split("#")[1];
                            Integer templabelWidth = Integer.parseInt(s.split("#")[2]);

                            TextView textView = new TextView(context);
                            ViewGroup.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(templabelWidth * widthFactor + DensityUtil.dpToPx(12), ViewGroup.LayoutParams.MATCH_PARENT);

                            textView.setLayoutParams(itemLayoutParams);
                            textView.setText(display);
                            textView.setGravity(Gravity.CENTER);
                            textView.setPadding(0, DensityUtil.dpToPx(10), 0, DensityUtil.dpToPx(10));
                            textView.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

                            TextView viewLine = new TextView(context);
                            ViewGroup.LayoutParams linelayoutParams = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
                            viewLine.setLayoutParams(linelayoutParams);
                            viewLine.setBackgroundColor(Color.parseColor("#DDE2EE"));
                            // The first label goes into layout_tab and the rest into
                            // layout_heart_tab; getView splits row cells the same way, so the
                            // columns line up.
                            if (i == 0) {
                                layout_tab.addView(textView);
                                layout_tab.addView(viewLine);
                            } else {
                                layout_heart_tab.addView(textView);
                                layout_heart_tab.addView(viewLine);
                            }



                        }

                        shrAdapter.setWidthFactor(widthFactor);
                        shrAdapter.setLabels(labelList);

                        if (labels.length() > 0) {
                            headLayout.setVisibility(View.VISIBLE);
                        }
                    }


                    // A page with no detail array, or an empty one, takes the else branch and ends
                    // paging.
                    if (temp.has("detail") && temp.getJSONArray("detail").length() > 0) {

                        Map<String, String> selectedIds = new HashMap<>();

                        for (int i = 0; i < selectedItems.size(); i++) {
                            selectedIds.put(selectedItems.get(i).getString(idField), "1");
                        }

                        JSONArray detail = temp.getJSONArray("detail");


                        for (int i = 0; i < detail.length(); i++) {
                            JSONObject item = detail.getJSONObject(i);
                            if (selectedIds.containsKey(item.getString(idField))) {
                                // Rows already in selectedItems come back checked, so the earlier
                                // choice shows in the table.
                                item.put("check", "1");
                            }else {
                                item.put("check", "0");
                            }
                            // Rows accumulate across pages; only screen_pop_btnSearch or reset
                            // clears them.
                            rows.add(item);
                        }

                        DebugLog.log("total小于:进来了", "11*********************************");
                        // page is taken from list_shr rather than advanced here; onLoadMore reads
                        // it from there again before the next request.
                        page = list_shr.getPage();
                        DebugLog.log("page=================", "" + String.valueOf(page));
                        list_shr.showPullToLoad();
                        // A short page means there is nothing further to load.
                        if (detail.length() < 10) {
                            list_shr.showNoMoreData();
                            list_shr.hideFooter();
                        }
                        // Hands the adapter every row loaded so far, so the table shows all pages,
                        // not just the latest one.
                        shrAdapter.setRows(rows);
                        loading = false;

                    } else {
                        // With no rows in the response, paging stops; rows already loaded stay
                        // shown.
                        list_shr.showPullToLoad();
                        list_shr.showNoMoreData();
                        list_shr.hideFooter();
                    }


                } catch (Exception localException) {
                    localException.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is shown as a "no data" message; any other error as a network
                // message.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
                loading = false;
            }

            @Override
            public boolean validate(String response) {
                return false;
            }
        });

        request_YXAP.execute(context, "lclb", HTTP_DEFALUT);
    }

    /**
     * Sets allChecked and the header checkbox from the rows' check flags. A failing lookup leaves
     * both unchanged.
     */
    public void updateCheckAllState() {
        try {
            int count = 0;
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i).has("check") && rows.get(i).getString("check").equals("1")) {
                    count++;
                }
            }
            // With no rows loaded, count and size are both 0, so the box shows checked and
            // allChecked becomes true.
            if (count == rows.size()) {
                image_qx.setImageResource(R.drawable.checkbox_on);
                allChecked=true;
            } else {
                image_qx.setImageResource(R.drawable.checkbox_off);
                allChecked=false;
            }

        } catch (Exception ignored) {

        }
    }


    /**
     * Table adapter for the loaded rows. Each row has a checkbox and one cell per label, and its
     * horizontal scroll follows the header's.
     */
    public class ShrAdapter extends BaseAdapter {
        private Context context;
        private List<JSONObject> rows;
        private String titleField;
        private String idField;
        private List<String> labels;
        private Integer widthFactor;

        public ShrAdapter(Context mContext) {
            this.context = mContext;
            this.rows = new ArrayList<>();
        }

        /**
         * Copies the references, not the objects: a check toggled here changes the same JSONObject
         * that the activity's rows holds.
         */
        public void setRows(List<JSONObject> newRows) {
            rows.clear();
            rows.addAll(newRows);
            notifyDataSetChanged();

            // Re-applies the header's current horizontal offset after the data change.
            if (headScroll != null) {
                int offset = headScroll.getScrollX();
                headScroll.scrollTo(offset, 0);
            }
        }

        public void clearRows() {
            rows.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses the row view and holder when possible, but rebuilds the cells and listeners on
         * every bind, because the label set and row data can differ from the view's last use.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RowHolder holder = null;

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_zdy_shr, null);
                holder = new RowHolder();
                holder.scrollView = (CHScrollView) convertView.findViewById(R.id.horizontalScrollView1);

                holder.checkImage = (ImageView) convertView.findViewById(R.id.image_qx);
                holder.rowScroll = (InterceptScrollContainer) convertView.findViewById(R.id.scroollContainter);
                holder.contentRight = (LinearLayout) convertView.findViewById(R.id.adapter_pscj_layout_2);
                holder.layoutTab = (LinearLayout) convertView.findViewById(R.id.layout_tab);

                holder.layoutMain = (LinearLayout) convertView.findViewById(R.id.adapter_pscj_layout);
                holder.headAdapter = (LinearLayout) convertView.findViewById(R.id.head_adapter);

                convertView.setTag(holder);
            } else {
                holder = (RowHolder) convertView.getTag();
            }

            // Kept effectively final so the click listener below toggles this exact row object.
            JSONObject row = rows.get(position);

            try {


                if (row.has("check") && row.getString("check").equals("1")) {
                    holder.checkImage.setImageResource(R.drawable.checkbox_on);
                } else {
                    holder.checkImage.setImageResource(R.drawable.checkbox_off);
                }

                RowHolder finalHolder = holder;
                // Toggles the row's check flag and icon directly, without notifyDataSetChanged,
                // then updates the header checkbox.
                holder.checkImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (row.has("check") && row.getString("check").equals("1")) {
                                row.put("check", "0");
                                finalHolder.checkImage.setImageResource(R.drawable.checkbox_off);
                            } else {
                                row.put("check", "1");
                                finalHolder.checkImage.setImageResource(R.drawable.checkbox_on);

                            }

                            ZdyShrActivity.this.updateCheckAllState();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Cells from the view's previous use are removed before new ones are added.
                holder.layoutTab.removeAllViews();
                holder.contentRight.removeAllViews();

                for (int i = 0; i < labels.size(); i++) {
                    String s = labels.get(i);
                    String display = s.split("#")[0];
                    String value = s.split("#")[1];
                    Integer templabelWidth = Integer.parseInt(s.split("#")[2]);

                    TextView textView = new TextView(context);
                    // Uses the same width formula as the header cells, so each cell matches its
                    // header column.
                    ViewGroup.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(templabelWidth * widthFactor + DensityUtil.dpToPx(12), ViewGroup.LayoutParams.WRAP_CONTENT);
                    textView.setPadding(DensityUtil.dpToPx(6), DensityUtil.dpToPx(10), DensityUtil.dpToPx(6), DensityUtil.dpToPx(10));

                    textView.setLayoutParams(itemLayoutParams);
                    // A row without this key throws; the catch below skips that cell and all the
                    // cells after it in the row.
                    textView.setText(row.getString(value));
                    textView.setGravity(Gravity.CENTER);
                    textView.setMinLines(2);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setHorizontallyScrolling(false);


                    textView.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

                    TextView viewLine = new TextView(context);
                    ViewGroup.LayoutParams linelayoutParams = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
                    viewLine.setLayoutParams(linelayoutParams);
                    viewLine.setBackgroundColor(Color.parseColor("#DDE2EE"));
                    if (i == 0) {
                        holder.layoutTab.addView(textView);
                        holder.layoutTab.addView(viewLine);
                    } else {
                        holder.contentRight.addView(textView);
                        holder.contentRight.addView(viewLine);
                    }
                }
            } catch (Exception e) {

            }


            // Dragging inside a row drives the header scroll instead; returning true keeps the row
            // from handling the touch itself.
            holder.headAdapter.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    ZdyShrActivity.this.headScroll.onTouchEvent(event);
                    return true;
                }
            });

            // Rows pass their position, while the header container passes "-1".
            holder.rowScroll.setString(position + "");
            // 与头部的水平滚动条同步
            if (headScroll != null) {
                // Shifts the target by one or two pixels from the header's current x, so the
                // scrollTo below always moves it.
                int offset = headScroll.getScrollX();
                int maxScroll = headScroll.getChildCount() > 0 ? headScroll.getChildAt(0).getWidth() - headScroll.getWidth() : 0;
                offset = offset + scrollStep;
                // Example with scrollStep -1 and maxScroll 300: x 50 gives 49, then 48, and the
                // step flips to +1; the next bind from 48 gives 49, then 50. An offset at or past
                // maxScroll becomes x-1, and an offset of exactly 0 becomes 1.
                if (offset >= maxScroll) {
                    offset = headScroll.getScrollX() - 1;
                } else if (offset == 0) {
                    offset = offset + 1;
                } else {
                    offset = offset + scrollStep;
                    scrollStep = scrollStep * (-1);
                }

                // Each row view registers one ScrollSync with the header the first time it is bound.
                if (holder.scrollSync == null) {
                    holder.scrollSync = new ScrollSync(holder.scrollView);
                    headScroll.addScrollListener(holder.scrollSync);
                }
                // Moving the header makes it report the new position to its scroll listeners,
                // including this row's ScrollSync.
                headScroll.scrollTo(offset, 0);
            }
            holder.layoutMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            return convertView;
        }

        /**
         * Writes the same flag into every row object, which the activity's rows also hold, then
         * redraws.
         */
        public void setAllChecked(String check) {
            try {
                for (int i = 0; i < rows.size(); i++) {
                    rows.get(i).put("check",check);
                }
            }catch (Exception e) {

            }
            notifyDataSetChanged();
        }

        /**
         * Keeps one row's scroll view at the header's position by smoothly scrolling it to each
         * reported x and y.
         */
        class ScrollSync implements CHScrollView.ScrollListener {
            CHScrollView scrollView;

            public ScrollSync(CHScrollView scrollView) {
                this.scrollView = scrollView;
            }

            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                scrollView.smoothScrollTo(x, y);
            }
        }


        /**
         * Holds one row view's child views and its ScrollSync, so a recycled view is registered
         * with the header only once.
         */
        class RowHolder {
            public LinearLayout layoutMain;
            public LinearLayout headAdapter;
            CHScrollView scrollView;
            public LinearLayout layoutTab;
            public LinearLayout contentRight;
            public InterceptScrollContainer rowScroll;
            public ImageView checkImage;
            ScrollSync scrollSync;
        }

        public void setTitleField(String titleField) {
            this.titleField = titleField;
        }

        public void setIdField(String idField) {
            this.idField = idField;
        }

        /**
         * Takes a raw List; the entries are read as strings in the "title#key#weight" form in
         * getView.
         */
        public void setLabels(List labels) {
            this.labels = labels;
        }

        public void setWidthFactor(Integer widthFactor) {
            this.widthFactor = widthFactor;
        }
    }

    /**
     * Fetches the options for layout_bm and, on success, builds and shows a picker whose choice
     * sets yxbCode for the next loadShrList.
     */
    public void loadYxbList() {
        String URl = AppConfig.currentUser.serviceUrl + "/wap/xqerWorkflowShOpTemplate";
        Map<String, String> cs = new HashMap<>();
        cs.put("userId", AppConfig.currentUser.userid);
        cs.put("usertype", AppConfig.currentUser.usertype);
        cs.put("xxdm", AppConfig.currentUser.xxdm);
        // The dataset extra is sent as received, unlike loadShrList, which builds and encodes its
        // own.
        cs.put("dataset", dataset);
        cs.put("ywid", ywid);
        cs.put("lcid", lcid);
        cs.put("systemsource", systemSource);
        cs.put("action", "dynsh");
        cs.put("step", "xqerWorkflowGetYxbList");

        HttpRequest.HttpMode HTTP_DEFALUT = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request_YXAP = new HttpRequest(context);
        request_YXAP.setUrl(URl);
        request_YXAP.setParams(cs);
        request_YXAP.setMethod("GET");
        request_YXAP.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String json) {
                try {
                    yxbList = new ArrayList<>();
                    yxbNames = new ArrayList<>();

                    JSONObject temp = new JSONObject(json);
                    // Each resultSet entry must have yxbdm and yxbmc. A missing key throws, and
                    // the catch then leaves yxbPopup unset.
                    if (temp.has("resultSet")) {
                        JSONArray resultSet = temp.getJSONArray("resultSet");
                        for (int i = 0; i < resultSet.length(); i++) {
                            JSONObject item = resultSet.getJSONObject(i);
                            yxbList.add(new YxbListBean(item.getString("yxbdm"), item.getString("yxbmc")));
                            yxbNames.add(item.getString("yxbmc"));
                        }

                        if (yxbList.isEmpty()) {
                            ToastUtil.show(context, "暂无院系部信息");
                        } else {
                            // Built only for a non-empty list, preselecting the current yxbName,
                            // then kept for later taps.
                            yxbPopup = new ListPickerDialog(yxbNames, context, new OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    text_yxbmc.setText(yxbNames.get(position));
                                    // Picking an entry updates only the label and the code; the
                                    // table is not reloaded until the overlay's search button is
                                    // pressed.
                                    if (yxbCode != yxbList.get(position).getYxbdm()) {
                                        yxbCode = yxbList.get(position).getYxbdm();
                                        yxbName = yxbList.get(position).getYxbmc();
                                    }
                                }
                            }, 1, yxbName);


                            yxbPopup.show();
                        }
                    } else {
                        ToastUtil.show(context, "暂无院系部信息");
                    }


                } catch (Exception localException) {
                    localException.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String response) {
                return false;
            }
        });

        request_YXAP.execute(context, "lclb", HTTP_DEFALUT);
    }


}
