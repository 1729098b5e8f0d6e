package com.dorlalia.activity_kb_common.ui.activity.jcxx.fragment;

/**
 * Tab "惩罚信息" of XsJcxxListActivity: the student's penalties (Orijcxx cfxx; cfmc, cfsj, cfyy).
 */
public class PenaltyFragment extends JcxxFragment {

    public PenaltyFragment() {
        super("cfxx", "cf");
    }

    public void refreshPenalties() {
        refresh();
    }
}
