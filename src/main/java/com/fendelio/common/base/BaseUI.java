package com.fendelio.common.base;

/**
 * T is the type that handIntent receives from the previous page.
 */
public interface BaseUI<T> {

    /**
     * description: 基本页面布局
     */
    int getLayoutId();

    /**
     * description: 页面初始化控件
     */
    void setInitView();

    /**
     * description: 具体逻辑
     */
    void setOthers();

    /**
     * description: 接收上一页 传递的值
     */
    void handIntent(T t);

}
