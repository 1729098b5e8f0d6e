package com.dorlalia.activity_kb_common.ui.activity.frame.ssj;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.image.ImageActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.rz.RzxqActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testing.MockSchool;

/** The full-screen image viewers: a log's attachments (ZSSX ImageActivity) and a post's nine-grid images (ImagePagerActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class ImageViewerTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    @Test
    public void imageViewerPagesALogsAttachmentsFromTheTappedOne() throws Exception {
        school = MockSchool.student().reply("detail", "{\"resultSet\":[{\"xsxh\":\"2024001\",\"xm\":\"张三\",\"xb\":\"1\",\"qymc\":\"\",\"pjnr_xn\":\"\","
                + "\"log_content\":\"测试日志\",\"fjmc\":\"a.jpg,b.jpg\",\"fjlj\":\"http://files.example/\",\"log_date\":\"2024-03-01\"}]}");
        // As the log calendar (StuWdrzActivity) opens a submitted log.
        RzxqActivity log = MockSchool.open(RzxqActivity.class, "id", "r1", "type", "RZCK_TJ");
        GridView grid = log.findViewById(R.id.screen_rzxq_text_gridview);
        assertEquals(2, MockSchool.count(grid));
        MockSchool.row(grid, 1).findViewById(R.id.img_item).performClick();
        Intent next = MockSchool.next(log);
        assertEquals("net|a.jpg,b.jpg|1", next.getStringExtra("type") + "|" + next.getStringExtra("json") + "|" + next.getStringExtra("Position"));
        ImageActivity viewer = MockSchool.open(next);
        ViewPager pager = viewer.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void imageViewerShowsWhichOfAPostsImagesIsInFront() throws Exception {
        school = MockSchool.student();
        // As a post's nine-grid (NineGridTestLayout) opens its third image.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", new ArrayList<>(Arrays.asList("http://files.example/1.jpg", "http://files.example/2.jpg",
                "http://files.example/3.jpg")));
        intent.putExtra("image_index", 2);
        intent.putExtra("showcover", "0");
        intent.putExtra("showType", "buy");
        ImagePagerActivity viewer = MockSchool.open(intent);
        ViewPager pager = viewer.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertEquals(viewer.getString(R.string.viewpager_indicator, 3, 3), ((TextView) viewer.findViewById(R.id.indicator)).getText().toString());
    }
}
