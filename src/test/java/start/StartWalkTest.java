package start;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Properties;

/**
 * The walk from the start (README, "Start") on the phone of 360 by 740 dp: the splash, the privacy popup, the school
 * chooser and the login to Main, a control of the home tab, each of Main's tabs by its nav item, the logout dialog and a
 * news row, by touch. It fails where a view touched on the way is not found, has no size, lies off the screen, is covered
 * or is not reached by the touch.
 */
public class StartWalkTest {
    @Test
    public void walkReachesEachControlFromTheSplashToMainsTabs() throws Exception {
        Properties before = (Properties) System.getProperties().clone();
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream screens = new ByteArrayOutputStream();
        Result result;
        try {
            // the screens the session prints, and the app's traces, are shown only where the walk fails
            System.setOut(new PrintStream(screens, true, "UTF-8"));
            System.setErr(System.out);
            Start.serve();
            System.setProperty("start.walk", String.join("\n", "wait 2", "tap screen_login_ys_popup_but_ok", "tap register_tv",
                    "type register_xxdm 10001", "tap register_search", "wait 1", "tap 示例学院", "type login_user2 2024001",
                    "type login_password 123456", "tap agree", "tap login_tv", "wait 3", "tap blue", "back", "tap 校历查询", "wait 1",
                    "tap TitleBackBtn", "tap nav_item_kb", "wait 1", "tap nav_item_lt", "tap nav_item_czt", "tap nav_item_me", "wait 1", "tap 退出登录",
                    "tap 取消", "tap nav_item_sy", "tap 示例学院举行新学期开学典礼", "wait 1", "back"));
            result = new JUnitCore().run(Start.Session.class);
        } finally {
            System.setOut(out);
            System.setErr(err);
            System.setProperties(before);
        }
        if (!result.wasSuccessful()) {
            out.println(screens.toString("UTF-8"));
        }
        assertTrue(String.valueOf(result.getFailures()), result.wasSuccessful());
    }
}
