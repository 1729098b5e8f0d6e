package app.questionnaire;

import app.questionnaire.StuWjListFragment;

/**
 * Tab 进行中 of XswjlbListActivity: the student's questionnaires in progress, the same sjxx_xz / studentlookwj list as
 * its neighbours 未开始 (StuWjListFragment, type "0") and 已结束 (StuYjsWjListFragment, type "2"), asked for with type "1".
 */
public class OngoingFragment extends StuWjListFragment {

    public OngoingFragment() {
        type = "1";
    }

    /** Loads the list again from page 1 (the host calls it when the tab is shown). */
    public void refreshData() {
        reload();
    }
}
