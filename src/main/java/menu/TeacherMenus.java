package menu;

import com.dorlalia.activity_kb_common.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The function grid of the sales staff's home page (HomePageDotTeaActivity): one entry per menu id its
 * onMenuClick handles, with keys "id", "name" and "icon".
 */
public class TeacherMenus {

    private static final String[][] MENUS = {
            {"menu_tea_id_gncs", "提交费用"},
            {"menu_tea_id_ckgzrw", "查看工作任务"},
            {"menu_tea_id_qsgjrw", "签收跟进任务"},
            {"menu_tea_id_tjgjjh", "提交跟进计划"},
            {"menu_tea_id_tjbfjh", "提交拜访计划"},
            {"menu_tea_id_ckkqjl", "查看考勤记录"},
            {"menu_tea_id_tjkqjl", "提交考勤记录"},
            {"menu_tea_id_djbfxx", "登记拜访信息"},
            {"menu_tea_id_djgjqk", "登记跟进情况"},
            {"menu_tea_id_grfykcqk", "个人费用扣除"},
    };

    public static void fill(ArrayList<HashMap<String, Object>> list) {
        for (String[] menu : MENUS) {
            HashMap<String, Object> item = new HashMap<>();
            item.put("id", menu[0]);
            item.put("name", menu[1]);
            item.put("icon", R.drawable.default_menu);
            list.add(item);
        }
    }
}
