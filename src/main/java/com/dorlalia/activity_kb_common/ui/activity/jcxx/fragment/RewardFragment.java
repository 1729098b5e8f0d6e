package com.dorlalia.activity_kb_common.ui.activity.jcxx.fragment;

/**
 * Tab "奖励信息" of XsJcxxListActivity: the student's rewards (Orijcxx jlxx; jlmc, jlsj, jlyy).
 */
public class RewardFragment extends JcxxFragment {

    public RewardFragment() {
        super("jlxx", "jl");
    }

    public void refreshRewards() {
        refresh();
    }
}
