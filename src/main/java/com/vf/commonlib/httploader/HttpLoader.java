/*
 * Defines the request operations a network backend must supply. There are four GET and six POST
 * overloads. Each decodes the response into either a reflective Type or a Class, with or without
 * headers, and some POSTs take a raw JSON string instead of form parameters. Results arrive
 * through HttpCallback. Each request carries a tag object of the same kind stop accepts, while
 * stopAll takes none.
 */
package com.vf.commonlib.httploader;

import com.lzy.okgo.model.HttpHeaders;

import java.lang.reflect.Type;

public interface HttpLoader {

    void stop(Object tag);

    void stopAll();

    <T> void get(String url, HttpParams httpParams, Object tag, Type type, HttpCallback<T> callback);

    <T> void get(String url, HttpHeaders httpHeaders, HttpParams httpParams, Object tag, Type type, HttpCallback<T> callback);

    <T> void get(String url, HttpParams httpParams, Object tag, Class<T> clazz, HttpCallback<T> callback);

    <T> void get(String url, HttpHeaders httpHeaders, HttpParams httpParams, Object tag, Class<T> clazz, HttpCallback<T> callback);

    <T> void post(String url, HttpParams httpParams, Object tag, Type type, HttpCallback<T> callback);

    <T> void post(String url, HttpHeaders httpHeaders, HttpParams httpParams, Object tag, Type type, HttpCallback<T> callback);

    <T> void post(String url, HttpHeaders httpHeaders, String json, Object tag, Type type, HttpCallback<T> callback);

    <T> void post(String url, HttpParams httpParams, Object tag, Class<T> clazz, HttpCallback<T> callback);

    <T> void post(String url, HttpHeaders httpHeaders, HttpParams httpParams, Object tag, Class<T> clazz, HttpCallback<T> callback);

    <T> void post(String url, HttpHeaders httpHeaders, String json, Object tag, Class<T> clazz, HttpCallback<T> callback);

}
