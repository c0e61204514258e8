/*
 * Implements HttpLoader on top of the shared OkGo instance. The constructor configures that
 * instance once: body-level logging, 30-second timeouts, an optional host-rewriting interceptor,
 * no cache and zero retries. Every request and cancel goes through that instance. Each get or post
 * overload without headers passes null headers to the matching full overload. The full overloads
 * tag the request, attach headers plus either URL parameters or a JSON string, and execute it with
 * a JsonCallback that parses to the given Class or Type. The outcome reaches HttpCallback as the
 * parsed body on success, or as a bare onError call.
 */
package com.vf.commonlib.httploader.okgo;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.httploader.HttpLoader;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkgoHttpLoader implements HttpLoader {
    /**
     * Shared by the read, write and connect timeouts, so 30 * 1000 ms gives each one 30 seconds.
     */
    private long timeOut = 30 * 1000;

    public OkgoHttpLoader(Application application){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The BODY print level logs headers and bodies of each request and response, emitted at
        // the java.util.logging INFO level.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor("OkGo");
        httpLoggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        httpLoggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(httpLoggingInterceptor);
        builder.readTimeout(timeOut, TimeUnit.MILLISECONDS);
        builder.writeTimeout(timeOut, TimeUnit.MILLISECONDS);
        builder.connectTimeout(timeOut, TimeUnit.MILLISECONDS);
        // Setting streetstore.backend (e.g. http://127.0.0.1:8080): requests for the code's own
        // hosts (*.example) and for WeChat's API (api.weixin.qq.com, its sign-in) go to that
        // server instead
        String backend = System.getProperty("streetstore.backend");
        // Without the property, no rewrite interceptor is added. HttpUrl.get throws
        // IllegalArgumentException if the property is not a well-formed http or https URL, which
        // aborts the constructor.
        if (backend != null) {
            HttpUrl to = HttpUrl.get(backend);
            builder.addInterceptor(chain -> {
                HttpUrl url = chain.request().url();
                boolean redirected = url.host().endsWith(".example") || url.host().equals("api.weixin.qq.com");
                // Only scheme, host and port are replaced, so path and query survive. For example,
                // a request to host a.example with path /api/x and query y=1 goes to the backend's
                // scheme, host and port with the same path and query. Other hosts pass through
                // unchanged.
                return chain.proceed(!redirected ? chain.request() : chain.request().newBuilder()
                        .url(url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build()).build());
            });
        }

        // https uses the system's default certificate validation

        OkGo.getInstance().init(application)
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1)
                .setRetryCount(0);
    }
    /**
     * Cancels queued or running requests carrying this tag. The tag is the object each get or post
     * overload hands to OkGo's tag().
     */
    @Override
    public void stop(Object tag) {
        OkGo.getInstance().cancelTag(tag);
    }

    @Override
    public void stopAll() {
        // Cancels every request on OkGo's client, whatever its tag, including ones started by
        // other callers.
        OkGo.getInstance().cancelAll();
    }

    /**
     * 获取请求参数
     *
     * @param httpParams 自定义参数封装
     * @return okgo 所需要的参数
     */
    private HttpParams getParams(com.vf.commonlib.httploader.HttpParams httpParams) {
        // Stays null when no parameters are given. Otherwise each URL parameter is copied by key
        // and value into a new OkGo HttpParams.
        HttpParams params = null;
        if (httpParams != null) {
            params = new HttpParams();
            for (Map.Entry<String, String> entry : httpParams.getUrlParamsMap().entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        return params;
    }


    /**
     * Passes null headers to the full Class-based overload; the other short overloads below do the
     * same with their own target type.
     */
    @Override
    public <T> void get(final String url, final com.vf.commonlib.httploader.HttpParams httpParams,
                        final Object tag, final Class<T> clazz, final HttpCallback<T> httpCallback) {
        get(url,null,httpParams,tag,clazz,httpCallback);
    }

    @Override
    public <T> void get(final String url, final com.vf.commonlib.httploader.HttpParams httpParams,
                        final Object tag, final Type type, final HttpCallback<T> httpCallback) {
        get(url,null,httpParams,tag,type,httpCallback);
    }

    @Override
    public <T> void get(String url, HttpHeaders headers, final com.vf.commonlib.httploader.HttpParams httpParams, Object tag, final Class<T> clazz, final HttpCallback<T> httpCallback) {
        // The tag is set before execute so that stop(tag) can find the call. execute runs
        // asynchronously: JsonCallback.convertResponse parses the body, then onSuccess or onError
        // fires.
        GetRequest getRequest = OkGo.get(url).tag(tag);
        getRequest.headers(headers).params(getParams(httpParams)).execute(new JsonCallback<T>(clazz) {

            @Override
            public void onSuccess(Response<T> response) {
                if (httpCallback != null) {
                    // body() is whatever convertResponse returned, so it is null when the HTTP
                    // response had no body.
                    httpCallback.onSuccess(response.body());
                }
            }

            @Override
            public void onError(Response<T> response) {
                // The caller's onError takes no arguments, so the status code and exception held
                // in response are not passed on.
                super.onError(response);

                if (httpCallback != null) {
                    httpCallback.onError();
                }
            }

        });
    }

    @Override
    public <T> void get(String url, HttpHeaders headers, final com.vf.commonlib.httploader.HttpParams httpParams, final Object tag, final Type type, final HttpCallback<T> httpCallback) {
        GetRequest getRequest = OkGo.get(url).tag(tag);
        // Same flow as the Class overload, but Gson parses to a Type, which can express generic
        // targets such as a List of some class.
        getRequest.headers(headers)
                .params(getParams(httpParams))
                .execute(new JsonCallback<T>(type) {

                    @Override
                    public void onSuccess(Response<T> response) {
                        if (httpCallback != null) {
                            httpCallback.onSuccess(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<T> response) {
                        if (httpCallback != null) {
                            httpCallback.onError();
                        }
                    }

                });
    }

    @Override
    public <T> void post(final String url, final com.vf.commonlib.httploader.HttpParams httpParams,
                         final Object tag, final Class<T> clazz, final HttpCallback<T> httpCallback) {
        post(url,null,httpParams,tag,clazz,httpCallback);
    }

    @Override
    public <T> void post(final String url, final com.vf.commonlib.httploader.HttpParams httpParams,
                         final Object tag, final Type type, final HttpCallback<T> httpCallback) {
        post(url,null,httpParams,tag,type,httpCallback);
    }

    @Override
    public <T> void post(String url, HttpHeaders headers, com.vf.commonlib.httploader.HttpParams httpParams, Object tag, final Type type, final HttpCallback<T> httpCallback) {
        PostRequest postRequest=OkGo.post(url).tag(tag);
        // Parameters go through getParams exactly as in get; only the HTTP method differs from the
        // matching get overload.
        postRequest.headers(headers).params(getParams(httpParams)).execute(new JsonCallback<T>(type) {

            @Override
            public void onSuccess(Response<T> response) {
                if (httpCallback != null) {
                    httpCallback.onSuccess(response.body());
                }
            }

            @Override
            public void onError(Response<T> response) {
                super.onError(response);

                if (httpCallback != null) {
                    httpCallback.onError();
                }
            }

        });
    }

    @Override
    public <T> void post(String url, HttpHeaders headers, com.vf.commonlib.httploader.HttpParams httpParams, Object tag, final Class<T> clazz, final HttpCallback<T> httpCallback) {
        PostRequest postRequest=OkGo.post(url).tag(tag);
        postRequest.headers(headers).params(getParams(httpParams)).execute(new JsonCallback<T>(clazz) {

            @Override
            public void onSuccess(Response<T> response) {
                if (httpCallback != null) {
                    httpCallback.onSuccess(response.body());
                }
            }

            @Override
            public void onError(Response<T> response) {
                super.onError(response);

                if (httpCallback != null) {
                    httpCallback.onError();
                }
            }

        });
    }

    @Override
    public <T> void post(String url, HttpHeaders headers, String json,
                         Object tag, final Type type, final HttpCallback<T> httpCallback) {
        PostRequest postRequest = OkGo.post(url).tag(tag);
        // upJson sends the given string as the request body in place of URL parameters. The string
        // is passed as is, so it must already be JSON.
        postRequest.headers(headers).upJson(json).execute(new JsonCallback<T>(type) {

            @Override
            public void onSuccess(Response<T> response) {
                if (httpCallback != null) {
                    httpCallback.onSuccess(response.body());
                }
            }

            @Override
            public void onError(Response<T> response) {
                super.onError(response);

                if (httpCallback != null) {
                    httpCallback.onError();
                }
            }

        });
    }
    @Override
    public <T> void post(String url, HttpHeaders headers, String json,
                         Object tag, final Class<T> clazz, final HttpCallback<T> httpCallback) {
        // The explicit <T> only types the request object; what gets parsed is still decided by the
        // JsonCallback built from clazz.
        PostRequest postRequest = OkGo.<T>post(url).tag(tag);
        postRequest.headers(headers).upJson(json).execute(new JsonCallback<T>(clazz) {

            @Override
            public void onSuccess(Response<T> response) {
                if (httpCallback != null) {
                    httpCallback.onSuccess(response.body());
                }
            }

            @Override
            public void onError(Response<T> response) {
                super.onError(response);

                if (httpCallback != null) {
                    httpCallback.onError();
                }
            }

        });
    }
}
