/*
 * Collects request parameters as string key/value pairs in insertion order and can travel between
 * Android components in a Parcel. Each typed put converts its value to text and goes through the
 * string put, which drops null keys.
 */
package com.vf.commonlib.httploader;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams implements Parcelable {

    /**
     * Putting an existing key again replaces its value but keeps its place. For example, a=1, b=2,
     * then a=3 gives a=3, b=2.
     */
    private LinkedHashMap<String, String> urlParamsMap;

    public HttpParams() {
        urlParamsMap = new LinkedHashMap<>();
    }

    public void put(String key, String value) {
        if (key != null) {
            urlParamsMap.put(key, value);
        }
    }

    public void put(String key, int value) {
        // Primitives are stored via String.valueOf, so put("n", 7) stores "7" and put("f", 1.5f)
        // stores "1.5".
        put(key, String.valueOf(value));
    }

    public void put(String key, long value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, float value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, double value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, char value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, boolean value) {
        put(key, String.valueOf(value));
    }

    public void put(HttpParams params) {
        if (params == null || params.getUrlParamsMap() == null || params.getUrlParamsMap().isEmpty()) {
            return;
        }

        // putAll copies entries straight in, bypassing the null-key filter, and keys already
        // present take the incoming value.
        urlParamsMap.putAll(params.getUrlParamsMap());
    }

    public void put(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return;
        }

        for (Map.Entry<String, String> entry : params.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    public LinkedHashMap<String, String> getUrlParamsMap() {
        // Returns the live map, so changes made through it alter these parameters.
        return urlParamsMap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole map is written as one Serializable, and the Parcel constructor reads it back
        // with a cast, so both sides rely on this single-value layout.
        dest.writeSerializable(this.urlParamsMap);
    }

    protected HttpParams(Parcel in) {
        this.urlParamsMap = (LinkedHashMap<String, String>) in.readSerializable();
    }

    public static final Creator<HttpParams> CREATOR = new Creator<HttpParams>() {
        @Override
        public HttpParams createFromParcel(Parcel source) {
            return new HttpParams(source);
        }

        @Override
        public HttpParams[] newArray(int size) {
            return new HttpParams[size];
        }
    };
}
