/*
 * Turns an OkHttp response body into a T with Gson, for the OkGo requests made in this package.
 * The target type is the Class passed in if there is one, else the Type passed in, else the first
 * type argument of the subclass's generic superclass. Each constructor sets at most one of the two
 * fields.
 */
package com.vf.commonlib.httploader.okgo;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class JsonCallback<T> extends AbsCallback<T> {

    private Class<T> clazz;
    private Type type;

    public JsonCallback(){

    }
    public JsonCallback(Type type){
        this.type=type;
    }
    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) {
        ResponseBody body = response.body();
        if (body == null) return null;
        T data = null;
        Gson gson = new Gson();
        JsonReader jsonReader = new JsonReader(body.charStream());
        if (clazz != null) {
            data = gson.fromJson(jsonReader, clazz);
        }else {
            //同步时获取泛型的方法
            Type type;
            if (this.type==null){
                // Reflection reads T from a declaration such as an anonymous JsonCallback<Foo>
                // subclass. A subclass whose superclass is not parameterized makes this cast throw
                // ClassCastException.
                type = ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            }else {
                type = this.type;
            }
            data = gson.fromJson(jsonReader, type);
        }
        return data;
    }
}
