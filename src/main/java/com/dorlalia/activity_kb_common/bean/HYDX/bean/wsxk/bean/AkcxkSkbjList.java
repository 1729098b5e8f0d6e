package com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean;

import java.util.List;

/**
 * 授课班列表返回：resultset 为授课班。
 */
public class AkcxkSkbjList {
    private List<AkcxkSkbjBean> resultset;

    public List<AkcxkSkbjBean> getResultset() {
        return resultset;
    }
}
