package com.vf.commonlib.httploader;

/**
 * http请求回调接口
 */
public interface HttpCallback<T> {
    /**
     * 请求成功后回调
     *
     * @param data 返回实体
     */
    void onSuccess(T data);

    /**
     * 请求异常回调
     */
    void onError();
}
