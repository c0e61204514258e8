/*
 * Gives callers one shared entry point for network requests and forwards each call to the
 * HttpLoader installed with setStratergy. getLoader creates the instance lazily. setStratergy must
 * run before any request or stop call, or requireNonNull throws a NullPointerException with a hint
 * message. Overloads without headers pass null headers to the header-taking overloads, so each
 * request ends in one delegate call. Apart from that delegate, the class holds no state of its
 * own.
 */
package com.vf.commonlib.httploader;

import com.lzy.okgo.model.HttpHeaders;

import java.lang.reflect.Type;
import java.util.Objects;

/**
 * 工厂模式，用来提供对外使用的访问网络请求的Api，隔离外部和封装层具体实现类
 */
public class HttpLoaderStratergy implements HttpLoader {

    //单列静态实例
    private static HttpLoaderStratergy stratergy = null;

    /**
     * Null until setStratergy is called; replacing it affects every later call made through the
     * shared instance.
     */
    private HttpLoader httpLoader;

    /**
     * 私有构造器
     */
    private HttpLoaderStratergy() {
    }

    /**
     * 单例模式
     * DCL
     *
     * @return
     */
    public static HttpLoaderStratergy getLoader() {
        // The outer check skips locking once the instance exists. The inner check inside the lock
        // stops two threads that both saw null from creating two instances.
        if (stratergy == null) {
            synchronized (HttpLoaderStratergy.class) {
                if (stratergy == null) {
                    stratergy = new HttpLoaderStratergy();
                }
            }
        }
        return stratergy;
    }

    /**
     * 设置具体使用哪个网络请求框架
     *
     */
    public void setStratergy(HttpLoader loader) {
        // There is no null check here, so passing null returns the class to the state where every
        // forwarding method throws.
        this.httpLoader = loader;
    }

    /**
     * get方法
     *
     * @param url      请求url
     * @param params   请求参数
     * @param tag      标签
     * @param type     转换实体类型
     * @param callback 回调
     * @param <T>
     */
    @Override
    public <T> void get(String url, HttpParams params, Object tag, Type type, HttpCallback<T> callback) {
        get(url, null, params, tag, type, callback);
    }

    /**
     * get方法
     *
     * @param url      请求url
     * @param params   请求参数
     * @param tag      标签
     * @param clazz    转换实体类型
     * @param callback 回调
     * @param <T>
     */
    @Override
    public <T> void get(String url, HttpParams params, Object tag, Class<T> clazz, HttpCallback<T> callback) {
        get(url, null, params, tag, clazz, callback);
    }

    /**
     * post方法
     *
     * @param url      请求url
     * @param params   请求参数
     * @param tag      标签
     * @param type     转换实体类型
     * @param callback 回调
     * @param <T>
     */
    @Override
    public <T> void post(String url, HttpParams params, Object tag, Type type, HttpCallback<T> callback) {
        // Fills headers with null and routes to the header-taking Type overload; the get overloads
        // above do the same.
        post(url, null, params, tag, type, callback);
    }

    /**
     * post方法
     *
     * @param url      请求url
     * @param params   请求参数
     * @param tag      标签
     * @param clazz    转换实体类型
     * @param callback 回调
     * @param <T>
     */
    @Override
    public <T> void post(String url, HttpParams params, Object tag, Class<T> clazz, HttpCallback<T> callback) {
        post(url, null, params, tag, clazz, callback);
    }

    @Override
    public void stop(Object tag) {
        // Failing here gives a readable message instead of a bare null dereference on the next
        // line.
        Objects.requireNonNull(httpLoader, "httpLoader is null, setStratergy first");
        //检验不为空
        httpLoader.stop(tag);
    }

    @Override
    public void stopAll() {
        Objects.requireNonNull(httpLoader, "httpLoader is null, setStratergy first");
        httpLoader.stopAll();
    }

    @Override
    public <T> void get(String url, HttpHeaders headers, HttpParams params, Object tag, Type type, HttpCallback<T> callback) {
        // Each forwarding method repeats this check because setStratergy may be called late, or
        // not at all, before a request.
        Objects.requireNonNull(httpLoader, "httpLoader is null, setStratergy first");
        httpLoader.get(url, headers, params, tag, type, callback);
    }

    @Override
    public <T> void get(String url, HttpHeaders headers, HttpParams params, Object tag, Class<T> clazz, HttpCallback<T> callback) {
        Objects.requireNonNull(httpLoader, "httpLoader is null, setStratergy first");
        httpLoader.get(url, headers, params, tag, clazz, callback);
    }

    @Override
    public <T> void post(String url, HttpHeaders headers, HttpParams params, Object tag, Type type, HttpCallback<T> callback) {
        Objects.requireNonNull(httpLoader, "httpLoader is null, setStratergy first");
        httpLoader.post(url, headers, params, tag, type, callback);
    }

    @Override
    public <T> void post(String url, HttpHeaders headers, String json, Object tag, Type type, HttpCallback<T> callback) {
        Objects.requireNonNull(httpLoader, "httpLoader is null, setStratergy first");
        // The JSON overloads have no header-less shortcut, so callers pass headers or null
        // themselves; the string goes to the delegate as given.
        httpLoader.post(url, headers, json, tag, type, callback);
    }

    @Override
    public <T> void post(String url, HttpHeaders headers, String json, Object tag, Class<T> clazz, HttpCallback<T> callback) {
        Objects.requireNonNull(httpLoader, "httpLoader is null, setStratergy first");
        httpLoader.post(url, headers, json, tag, clazz, callback);
    }

    @Override
    public <T> void post(String url, HttpHeaders headers, HttpParams params, Object tag, Class<T> clazz, HttpCallback<T> callback) {
        Objects.requireNonNull(httpLoader, "httpLoader is null, setStratergy first");
        httpLoader.post(url, headers, params, tag, clazz, callback);
    }
}
