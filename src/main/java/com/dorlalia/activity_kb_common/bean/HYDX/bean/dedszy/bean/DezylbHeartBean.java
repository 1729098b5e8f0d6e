package com.dorlalia.activity_kb_common.bean.HYDX.bean.dedszy.bean;

import com.dorlalia.activity_kb_common.bean.SQZHYXBJBY.bean.SqzhyxbjBean;

/**
 * Status reply of getSqdrdszy_status_hd: the window (isopen, qssj, jssj, msg), the student's current
 * major (dq_*) and the pending application (sq_*), as the 转换 status bean carries them, plus the
 * kind of application sq_szy_fy ("2" = 辅修) and its name sq_szy_fymc.
 */
public class DezylbHeartBean extends SqzhyxbjBean {

    private String sq_szy_fy;
    private String sq_szy_fymc;

    public String getSq_szy_fy() {
        return sq_szy_fy;
    }

    public String getSq_szy_fymc() {
        return sq_szy_fymc;
    }
}
