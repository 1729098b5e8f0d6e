package com.dorlalia.activity_kb_common.bean.HYDX.bean.dedszy.bean;

import com.dorlalia.activity_kb_common.bean.sqzzy.bean.ZzyListBean;

/**
 * One major of the 第二专业 / 辅修 list (oriHd_sqdrdszy, getSqdrdszy_list_hd): the same nine fields
 * (nj, yxb, zy, zyfx, bj codes and names) as the 转专业 list's major entry, which it takes over.
 */
public class DezyBean extends ZzyListBean.NzcinfoBean {
}
