package cn.melvalix.library.network.api;

/**
 * 接口请求回调
 */
public interface ApiCallBack<T> {

    /** 请求开始 */
    void onStart();

    /** 请求结束（成功或失败之后） */
    void onFinish();

    /** 请求失败，code为响应码，无响应时为-1 */
    void onFail(int code);

    /** 返回非成功码但带有数据 */
    void onHandle(T data, int code);

    /** 请求成功，解析失败时data为null */
    void onSuccess(T data);

    /** 上传进度 */
    void onUpProgress(long total, long current, float progress, long netSpeed);

    /** 原始json */
    void onHandJson(String json);
}
