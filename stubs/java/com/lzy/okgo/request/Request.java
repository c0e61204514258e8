/*
 * Stand-in for OkGo's request base (not served by the registry): builds the OkHttp request from
 * headers and params, runs it on OkHttp's dispatcher and hands the converted body to the callback
 * on the main thread. A cancelled call reports nothing.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.RequestBody;

public abstract class Request<T, R extends Request<T, R>> {
    protected final String url;
    protected Object tag;
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders httpHeaders) {
        if (httpHeaders != null) headers.putAll(httpHeaders.headersMap);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams httpParams) {
        if (httpParams != null) params.putAll(httpParams.urlParamsMap);
        return (R) this;
    }

    protected abstract okhttp3.Request.Builder build(okhttp3.Request.Builder builder);

    /**
     * This stub calls only convertResponse and then either onSuccess or onError, unlike OkGo,
     * whose callbacks also get onStart before the request and onFinish after it.
     */
    public void execute(final AbsCallback<T> callback) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        final OkGo okGo = OkGo.getInstance();
        okGo.getOkHttpClient().newCall(build(builder).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) deliver(null, e, -1);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (okhttp3.Response r = response) {
                    if (!r.isSuccessful()) {
                        deliver(null, new IOException("HTTP " + r.code()), r.code());
                        return;
                    }
                    deliver(callback.convertResponse(r), null, r.code());
                } catch (Throwable e) {
                    if (!call.isCanceled()) deliver(null, e, response.code());
                }
            }

            private void deliver(final T body, final Throwable e, int code) {
                final Response<T> result = new Response<>(body, e, code);
                okGo.getDelivery().post(() -> {
                    if (e == null) callback.onSuccess(result);
                    else callback.onError(result);
                });
            }
        });
    }

    protected RequestBody formBody() {
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        return form.build();
    }
}
