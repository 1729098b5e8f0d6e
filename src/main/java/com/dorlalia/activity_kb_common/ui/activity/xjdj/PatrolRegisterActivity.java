/*
 * Hosts a three-page tabbed screen with a search box whose queries are sent out over EventBus.
 * onCreate inflates the layout and runs initViews, which wires up the type spinner, the ViewPager
 * over a fixed fragment array, the custom tab bar and the search field's editor action. The
 * spinner writes searchType, and both the editor action and onResume read it when building a
 * SearchBean, so each posted query carries the last chosen type. Page changes come back to this
 * activity through onPageSelected, which toggles each fragment's hidden state.
 */
package com.dorlalia.activity_kb_common.ui.activity.xjdj;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorlalia.activity_kb_common.ValvotorBtnActivityRe;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.xjdj.bean.SearchBean;
import com.dorlalia.activity_kb_common.ui.activity.XSCJFB.view.TabContainerView;

import app.province.FragmentListPagerAdapter;

import config.DateUtil;

import app.fragment.HomeFragment;
import app.fragment.MessageFragment;
import app.fragment.MineFragment;
import de.greenrobot.event.EventBus;

public class PatrolRegisterActivity extends ValvotorBtnActivityRe implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private TabContainerView tabContainer;
    private ViewPager tabPager;
    private Context mContext;
    /**
     * Pages are created once with the activity and indexed 0 to 2. The same array feeds both the
     * pager adapter and the hidden-state loop in onPageSelected, so its order must match the tab
     * titles and icons.
     */
    private Fragment[] tabFragments = new Fragment[]{new HomeFragment(), new MessageFragment(), new MineFragment()};
    /**
     * One row per tab, with the normal icon first and the focused icon second, in the same order
     * as tabFragments.
     */
    private final int[][] tabIcons = new int[][]{
            {R.mipmap.ic_home_normal, R.mipmap.ic_home_focus},
            {R.mipmap.ic_message_normal, R.mipmap.ic_message_focus},
            {R.mipmap.ic_mine_normal, R.mipmap.ic_mine_focus}};
    private final int[] tabTextColors = new int[]{
            R.color.main_bottom_tab_textcolor_normal,
            R.color.main_bottom_tab_textcolor_selected};

    private EditText searchEdit;
    /**
     * 0 means search by teacher name and 1 by class name; it stays 1 until the spinner reports a
     * selection.
     */
    public int searchType = 1;
    private Spinner typeSpinner;
    private ArrayAdapter<String> spinnerAdapter;
    private LinearLayout contentLayout2;


    /**
     * Must run after setContentView, because every findViewById here reads the inflated layout;
     * titleText, followText and the right icons are inherited from the base activity.
     */
    public void initViews(){
        tabContainer = (TabContainerView)findViewById(R.id.ll_tab_container);
        tabPager = (ViewPager)findViewById(R.id.tab_pager);
        contentLayout2 = (LinearLayout) findViewById(R.id.qqxx_404);
        searchEdit = (EditText)findViewById(R.id.top_search);
        typeSpinner = (Spinner)findViewById(R.id.speed_butt_regist);

        titleText.setText("巡检登记");
        rightTitleIcon.setVisibility(View.INVISIBLE);
        rightTitleIcon2.setVisibility(View.INVISIBLE);
        followText.setVisibility(View.VISIBLE);
        // The follow text slot shows today's date from DateUtil.
        followText.setText(DateUtil.getCurrentDate());



        String[] type = new String[]{"教 师","班 级"};
        spinnerAdapter = new ArrayAdapter<>(PatrolRegisterActivity.this,R.layout.item_spinner_re,type);
        spinnerAdapter.setDropDownViewResource(R.layout.dropdown_stytle_re);//设置下来列表的风格
        typeSpinner.setAdapter(spinnerAdapter);
        typeSpinner.setDropDownVerticalOffset(10);

        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 is the first spinner entry, the teacher option; any other position
                // falls through to class search, so a third entry would also map to type 1.
                if(position == 0) {
                    searchEdit.setHint("按教师姓名检索");
                    searchType = 0;
                } else {
                    searchEdit.setHint("按班级名称检索");
                    searchType = 1;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), tabFragments);

        // A limit of 3 covers every page of the three-page array, so no page fragment is dropped
        // while swiping.
        tabPager.setOffscreenPageLimit(3);
        tabPager.setAdapter(pagerAdapter);
        // Opens on the middle page, index 1.
        tabPager.setCurrentItem(1);

        // mContext is this activity, assigned in onCreate before initViews runs. The cast holds
        // because the class implements ViewPager.OnPageChangeListener; calling initViews before
        // that assignment would pass null here.
        tabContainer.setOnPageChangeListener((ViewPager.OnPageChangeListener) mContext);
        tabContainer.setTabConfig(getResources().getStringArray(R.array.tab_main_title), tabIcons, tabTextColors, true);

        int iconWidth = getResources().getDimensionPixelSize(R.dimen.tab_icon_width);
        int iconHeight = getResources().getDimensionPixelSize(R.dimen.tab_icon_height);
        // Tab views are inflated from tab_container_bxcl_view, with the icon and text found by
        // their ids and the icon sized by the tab_icon dimensions.
        tabContainer.setTabIds(R.layout.tab_container_bxcl_view, R.id.iv_tab_icon, R.id.tv_tab_text, 0,
                iconWidth, iconHeight);
        tabContainer.setupWithViewPager(tabPager, 0);


        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // IME_NULL covers the Enter key and IME_ACTION_SEARCH covers the keyboard's search
                // action; any other action does nothing.
                if(i == EditorInfo.IME_NULL || i == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Closes the soft keyboard using the decor view's window token, then publishes
                    // the query and the current searchType to EventBus subscribers.
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    SearchBean searchBean =  new SearchBean(searchType,textView.getText().toString());
                    EventBus.getDefault().post(searchBean);
                }
                // Returning false leaves the action unconsumed, so the framework's default
                // handling still runs.
                return false;
            }
        });

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_register);
        mContext = this;
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Marks every fragment hidden except the selected one; for i = 2, fragments 0 and 1 get
        // onHiddenChanged(true) and fragment 2 gets false.
        for(int position = 0, length = tabFragments.length; position < length; position++) {
            tabFragments[position].onHiddenChanged(position != i);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posts the query again on each resume so subscribers receive the current search when the
        // screen returns; an empty box posts nothing.
        if(!searchEdit.getText().toString().equals("")){
            SearchBean searchBean =  new SearchBean(searchType,searchEdit.getText().toString());
            EventBus.getDefault().post(searchBean);
        }

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
