package com.fendelio.common.base;

/**
 * V is the payload type that showData receives along with its code.
 */
public interface BaseView<V> {

    /**
     * description: 展示弹窗
     */
    void showToast(String title);

    /**
     * description: 展示等待弹窗
     */
    void showLoading();


    /**
     * description: 展示接口数据
     */
    void showData(int code  ,V data);

    /**
     * description: 隐藏弹窗
     */
    void hideLoading();

    /**
     * description: 展示退出登录操作
     */
    void exitLogin(int code);

}
