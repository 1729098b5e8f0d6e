package com.dorlalia.activity_kb_common.ui.activity.frame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorFragmentActivity;
import com.dorlalia.activity_kb_common.ui.activity.czt.CztActivity;
import com.dorlalia.activity_kb_common.ui.activity.huodongbao.HdDetailActivity;
import com.dorlalia.activity_kb_common.ui.activity.huodongbao.HuoDongBaoMain;
import com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao.TdkbActivity;
import com.dorlalia.activity_kb_common.ui.activity.tiaozaoshichang.TiaoZao_Main;
import com.dorlalia.activity_kb_common.ui.activity.tongxueqing.TongXueQingListNewActivity;
import com.dorlalia.zxing.activity.CaptureActivity;

import java.util.HashMap;

import app.me.MeFragment;
import app.util.MenuDispatcher;
import config.ColorUtil;
import push.message.MessageListFragment;

/**
 * 主界面：底部导航的五个页面（首页、课表、传纸条、消息、我的），以及从消息里切换过去的活动宝、学友圈、跳蚤市场页面。
 * 页面由 currentPage 选定，switchPage() 显示它。
 */
public class Main extends ValvotorFragmentActivity {

    /** 底部导航页面的代码，与 navIcons / navTexts 的下标一一对应 */
    private static final String[] NAV_PAGES = {"sy", "kb", "lt", "czt", "me"};
    private static final int[] NAV_ICONS_GREY = {R.drawable.nav_sy_grey, R.drawable.nav_kb_grey, R.drawable.nav_lt_grey, R.drawable.nav_czt_grey, R.drawable.nav_me_grey};
    private static final int[] NAV_ICONS_BLUE = {R.drawable.nav_sy_blue, R.drawable.nav_kb_blue, R.drawable.nav_lt_blue, R.drawable.nav_czt_blue, R.drawable.nav_me_blue};

    /** 当前显示的页面代码：sy、kb、lt、czt、me，或 hdb、xyq、tzsc */
    public String currentPage = "sy";
    public WeekCourseFragment schedulePage;
    public ImageView[] navIcons = new ImageView[5];
    public TextView[] navTexts = new TextView[5];
    /** 标题栏右侧的两个按钮，学友圈（同乡情）页面用作发帖和成员入口 */
    public ImageView searchButton;
    public ImageView memberButton;
    /** 为 true 时传纸条页面只显示无数据提示（即时通讯未登录） */
    public boolean w = true;
    /** 页面通知主界面内容有变化时调用，重新显示当前页面 */
    public Updater updater = new Updater() {
        @Override
        public void update() {
            reloadCurrentPage();
        }
    };

    private HashMap<String, Fragment> pages = new HashMap<>();
    private HashMap<String, Integer> unreadCounts = new HashMap<>();
    private TextView unreadBadge;

    public interface Updater {
        void update();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_main);
        searchButton = mainNotice_one;
        memberButton = mainNotice;
        searchButton.setImageResource(R.drawable.titlebar_add);
        memberButton.setImageResource(R.drawable.titlebar_cy);
        int[] itemIds = {R.id.nav_item_sy, R.id.nav_item_kb, R.id.nav_item_lt, R.id.nav_item_czt, R.id.nav_item_me};
        int[] iconIds = {R.id.nav_icon_sy, R.id.nav_icon_kb, R.id.nav_icon_lt, R.id.nav_icon_czt, R.id.nav_icon_me};
        int[] textIds = {R.id.nav_text_sy, R.id.nav_text_kb, R.id.nav_text_lt, R.id.nav_text_czt, R.id.nav_text_me};
        for (int i = 0; i < NAV_PAGES.length; i++) {
            navIcons[i] = (ImageView) findViewById(iconIds[i]);
            navTexts[i] = (TextView) findViewById(textIds[i]);
            final String page = NAV_PAGES[i];
            findViewById(itemIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentPage = page;
                    switchPage();
                }
            });
        }
        unreadBadge = (TextView) findViewById(R.id.nav_unread_czt);
        // 从桌面小部件进入时 sjkdg 为 "1"，直接打开课表
        if ("1".equals(getIntent().getStringExtra("sjkdg"))) {
            currentPage = "kb";
        }
        switchPage();
    }

    /**
     * 显示 currentPage 对应的页面。导航页面同时点亮自己的导航项，其他页面不改动导航栏。
     */
    public void switchPage() {
        Fragment page = pages.get(currentPage);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (page == null) {
            page = createPage(currentPage);
            pages.put(currentPage, page);
            transaction.add(R.id.main_fragment_container, page, currentPage);
        }
        for (Fragment other : pages.values()) {
            if (other != page) {
                transaction.hide(other);
            }
        }
        transaction.show(page);
        transaction.commitAllowingStateLoss();

        for (int i = 0; i < NAV_PAGES.length; i++) {
            if (NAV_PAGES[i].equals(currentPage)) {
                for (int j = 0; j < NAV_PAGES.length; j++) {
                    navIcons[j].setImageResource(i == j ? NAV_ICONS_BLUE[j] : NAV_ICONS_GREY[j]);
                    navTexts[j].setTextColor(ColorUtil.getColor(this, i == j ? R.color.title_blue : R.color.grey));
                }
                tvTitle.setText(navTexts[i].getText());
            }
        }
        if (currentPage.equals("hdb")) {
            tvTitle.setText("活动宝");
        } else if (currentPage.equals("xyq")) {
            tvTitle.setText("学友圈");
        } else if (currentPage.equals("tzsc")) {
            tvTitle.setText("跳蚤市场");
        }
        // 首页、课表、活动宝自带标题栏；学友圈在显示地区后自己打开标题按钮
        boolean ownTitle = currentPage.equals("sy") || currentPage.equals("kb") || currentPage.equals("hdb");
        ((View) rl.getParent()).setVisibility(ownTitle ? View.GONE : View.VISIBLE);
        hideTitleButtons();
    }

    private Fragment createPage(String code) {
        switch (code) {
            case "kb":
                schedulePage = new WeekCourseFragment();
                return schedulePage;
            case "lt":
                w = BaseApplication.jiguangLoggedOut;
                return new CztActivity();
            case "czt":
                return new MessageListFragment();
            case "me":
                return new MeFragment();
            case "hdb":
                return new HuoDongBaoMain();
            case "xyq":
                return new TongXueQingListNewActivity();
            case "tzsc":
                return new TiaoZao_Main();
            default:
                return new Home_F();
        }
    }

    private void reloadCurrentPage() {
        Fragment page = pages.remove(currentPage);
        if (page != null) {
            getSupportFragmentManager().beginTransaction().remove(page).commitAllowingStateLoss();
        }
        switchPage();
    }

    /**
     * 打开首页菜单里的模块：tdkb 为他的课表，主界面自己的页面直接切换，其余按菜单代码打开。
     */
    public void openModule(String code) {
        if (code.equals("tdkb")) {
            startActivity(new Intent(this, TdkbActivity.class));
        } else if (code.equals("hdb") || code.equals("xyq") || code.equals("tzsc")) {
            currentPage = code;
            switchPage();
        } else {
            MenuDispatcher.openMenuByDm(this, code, "");
        }
    }

    /**
     * 扫一扫，扫码结果在 onActivityResult 里按活动邀请码打开活动详情。
     */
    public void openSysMenu() {
        Intent intent = new Intent(this, CaptureActivity.class);
        intent.putExtra("type", "0");
        startActivityForResult(intent, 6);
    }

    /**
     * 首页的引导层关闭后回到首页。
     */
    public void onComplete() {
        currentPage = "sy";
        switchPage();
    }

    /**
     * 页面列表刷新完成，收起网络提示条。
     */
    public void onListReloaded() {
        hideWebProgress();
    }

    public void hideTitleButtons() {
        searchButton.setVisibility(View.INVISIBLE);
        memberButton.setVisibility(View.INVISIBLE);
    }

    public void showTitleButtons() {
        searchButton.setVisibility(View.VISIBLE);
        memberButton.setVisibility(View.VISIBLE);
    }

    /**
     * 记下一种消息（lx）的未读数，消息导航项上显示各类未读数之和。
     */
    public void showUnreadCount(String lx, int count) {
        unreadCounts.put(lx, count);
        int total = 0;
        for (Integer n : unreadCounts.values()) {
            total += n;
        }
        unreadBadge.setText(total > 99 ? "99+" : String.valueOf(total));
        unreadBadge.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
    }

    public void clearUnreadCount() {
        unreadCounts.clear();
        unreadBadge.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        Fragment xyq = pages.get("xyq");
        if (requestCode == 6 && resultCode == 2) {
            // 扫码得到的活动邀请码，与手动输入邀请码一样打开活动详情
            Intent intent = new Intent(this, HdDetailActivity.class);
            intent.putExtra("dm", "");
            intent.putExtra("type", "0");
            intent.putExtra("inviteCode", data.getStringExtra("codedContent"));
            startActivity(intent);
        } else if (requestCode == 3 && resultCode == 3 && xyq != null) {
            ((TongXueQingListNewActivity) xyq).refreshData();
        } else if (requestCode == 5 && resultCode == 5 && xyq != null) {
            ((TongXueQingListNewActivity) xyq).setFilterKey(data.getStringExtra("filter"));
            ((TongXueQingListNewActivity) xyq).refreshData();
        }
    }
}
