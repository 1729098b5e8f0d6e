package com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao;

/**
 * 同学名单 in list form (XueYouQuanListNewActivity opens it for circles of type bjlx "1"): the same
 * members as ClassmatesGridActivity, one a row.
 */
public class ClassmatesListActivity extends ClassmatesGridActivity {

    @Override
    protected int getColumns() {
        return 1;
    }
}
