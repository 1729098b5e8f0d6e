package com.dorlalia.activity_kb_common.ui.activity.stxx;

import static org.junit.Assert.assertEquals;
import static testing.MockSchool.menu;
import static testing.MockSchool.open;
import static testing.MockSchool.json;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;

import testing.MockSchool;

/** 社团信息 (menu stxx): clubs to join and joined, and applying to one. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class TorleDexXingXiActivityTest {
    private static final String CLUBS = "{'resultSet':[{'kjrdst':[{'stid':'S1','stmc':'书法社','stdj':'校级','zgbm':'团委',"
            + "'clsj':'2020-09-01','fqr':'王老师','stxz':'文化','stgm':'50','cz':'0','stzw':[{'zwmc':'社长','ryxm':'赵六'}]}]},"
            + "{'yjrdst':[{'stid':'S2','stmc':'篮球社','stdj':'院级','jrsj':'2022-10-01','cz':'1','stzw':[]}]}]}";

    @Test
    public void joinableAndJoinedClubsAreListedAndAnApplicationGoesIn() throws Exception {
        MockSchool school = MockSchool.student().reply("list", json(CLUBS)).reply("tj", json("{'flag':'1','reason':''}"));
        TorleDexXingXiActivity screen = open(menu("stxx", "社团信息"));
        MyPagerAdapter pages = (MyPagerAdapter) screen.viewPager.getAdapter();
        RecyclerView joinable = pages.getItem(0).getView().findViewById(R.id.my_recycler_ke_view);
        RecyclerView joined = pages.getItem(1).getView().findViewById(R.id.my_recycler_yi_view);
        assertEquals(1, joinable.getAdapter().getItemCount());
        assertEquals("S2", ((StxxAdapter) joined.getAdapter()).getItems().get(0).getStid());

        MockSchool.tap(screen, "[申请]");
        assertEquals("S1", school.sent("tj").get("stid"));
        assertEquals("0", school.sent("tj").get("cz"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        StxxAdapter.ViewHolder row = (StxxAdapter.ViewHolder) joinable.findViewHolderForAdapterPosition(0);
        assertEquals("[撤销申请]", row.actionButton.getText().toString());
    }

    @Test
    public void aRefusedApplicationShowsTheServersReason() throws Exception {
        MockSchool.student().reply("list", json(CLUBS)).reply("tj", json("{'flag':'0','reason':'名额已满'}"));
        TorleDexXingXiActivity screen = open(menu("stxx", "社团信息"));
        MockSchool.tap(screen, "[申请]");
        assertEquals("名额已满", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAcceptedApplicationWithoutAReasonIsConfirmed() throws Exception {
        MockSchool.student().reply("list", json(CLUBS)).reply("tj", json("{'flag':'1'}"));
        TorleDexXingXiActivity screen = open(menu("stxx", "社团信息"));
        MockSchool.tap(screen, "[申请]");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
