package callback;

/**
 * 结果回调：状态码和说明文字（即时通讯配置、即时通讯服务器接口等）。
 */
public interface HttpCallback {
    void getResult(int status, String desc);
}
