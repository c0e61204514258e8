/* Stand-in for OkGo's POST request (not served by the registry): a form body, or a JSON body by upJson. */
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpHeaders;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private String json;

    public PostRequest(String url) {
        super(url);
    }

    // Declared here too, so that a raw PostRequest chains on to upJson
    @Override
    public PostRequest<T> headers(HttpHeaders httpHeaders) {
        return super.headers(httpHeaders);
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected okhttp3.Request.Builder build(okhttp3.Request.Builder builder) {
        RequestBody body = json != null
                ? RequestBody.create(MediaType.get("application/json; charset=utf-8"), json)
                : formBody();
        return builder.post(body);
    }
}
