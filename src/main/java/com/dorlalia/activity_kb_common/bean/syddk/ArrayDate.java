package com.dorlalia.activity_kb_common.bean.syddk;

/**
 * One element of the 在线打卡 reply lists (Dataset.dataset, YwsetDate.value). The code reads none of
 * its members, so it holds none.
 */
public class ArrayDate {
}
