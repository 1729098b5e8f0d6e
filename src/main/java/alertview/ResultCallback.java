/*
 * Callback receiving a DjksbmBean result along with a message string.
 */
package alertview;

import com.dorlalia.activity_kb_common.bean.DjksbmBean;

/**
 * 返回结果数据和信息的回调接口
 */
public interface ResultCallback {
    void onResult(DjksbmBean result, String message);
}
