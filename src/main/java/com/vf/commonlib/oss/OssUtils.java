/*
 * Wraps one static OSS client for uploading, appending, downloading, existence checks and
 * cancelling against a bucket. init must run first and stores the client in a static field shared
 * by every call; the upload, append, download and existence methods return null, or false for
 * isExist, while that client is null. Upload success and failure reach PutObjectCallback via
 * ThreadUtils.runUIThread, while appends and downloads call their listeners straight from the SDK
 * callbacks. The async methods return their OSSAsyncTask so a caller can later pass it to cancel.
 */
package com.vf.commonlib.oss;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.AppendObjectRequest;
import com.alibaba.sdk.android.oss.model.AppendObjectResult;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.vf.commonlib.utils.ThreadUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * OSS 上传、追加、下载工具类
 */
public class OssUtils {

    private static final String TAG = "OssUtils";

    /**
     * Set only by init; stays null until a call with all three arguments non-empty, and the null
     * checks in the other methods rely on that.
     */
    private static OSS oss;

    /**
     * Read only by the private log helper; the other Log.e calls in this class log
     * unconditionally.
     */
    private static boolean isDebug = true;

    private static OssUtils ossUtils;

    private OssUtils() {
    }

    /**
     * Lazily creates the instance with a double-checked lock on the class so concurrent first
     * calls share one object; the instance holds no state, since the client lives in the static
     * oss field.
     */
    public static OssUtils getInstance() {
        if (ossUtils == null) {
            synchronized (OssUtils.class) {
                if (ossUtils == null) {
                    ossUtils = new OssUtils();
                }
            }
        }
        return ossUtils;
    }

    /**
     * 初始化OSS
     */
    public void init(Application application, String accessKey, String secretKey, String url) {
        // Any null or empty argument aborts before a client is built, leaving oss as it was: null
        // on a first call, or the earlier client if init already succeeded.
        if (accessKey == null || secretKey == null || url == null || accessKey.isEmpty()
                || secretKey.isEmpty() || url.isEmpty()) {
            Log.e(TAG, "init: OSS初始化异常,相关参数为空");
            return;
        }

        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKey, secretKey);
        // Calling init again replaces the shared client for all later calls.
        oss = new OSSClient(application.getApplicationContext(), url, credentialProvider);

    }

    /**
     * <p>
     * 批量上传文件
     */
    public void uploadObjectList(String bucketName, List<UploadConfig> list, final PutObjectCallback putObjectCallback) {
        // Starts one independent async upload per entry with the same callback; each task lands in
        // its UploadConfig.task rather than being returned, and a null list throws before any
        // upload starts.
        for (UploadConfig uploadConfig:list){
            uploadObject(bucketName, uploadConfig,putObjectCallback);
        }
    }



    /**
     * 将文件从文件系统上传到OSS
     *
     * @param config 上传信息，包含objectKey和本地文件路径
     */
    public OSSAsyncTask uploadObject(String bucketName, final UploadConfig config, final PutObjectCallback putObjectCallback) {


        // Returns null and leaves config.task unchanged, so callers must check before cancelling.
        if (oss == null) {
            log("uploadObject: OSS没有进行初始化");
            return null;
        }

        // An empty key or local path is rejected the same way; bucketName is not checked here.
        if (TextUtils.isEmpty(config.objectKey) || TextUtils.isEmpty(config.uploadFilePath)) {
            log("相关参数为null");
            return null;
        }

        PutObjectRequest put = new PutObjectRequest(bucketName, config.objectKey, config.uploadFilePath);

        // Enables CRC64 verification of the transferred data.
        put.setCRC64(OSSRequest.CRC64Config.YES);

        // Progress is forwarded directly, not through ThreadUtils.runUIThread, so onProgress runs
        // on whatever thread the SDK reports progress from.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if (putObjectCallback != null) {
                    putObjectCallback.onProgress(config, currentSize, totalSize);
                }
            }
        });

        // The URL is stored before the upload starts, so config.objectURL is set even when the
        // upload later fails or is cancelled.
        String objectURL = oss.presignPublicObjectURL(bucketName, config.objectKey);
        config.objectURL = objectURL;

        // Keeping the task on config lets a caller of uploadObjectList, which returns nothing,
        // cancel a single upload later.
        config.task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (putObjectCallback != null) {
                    ThreadUtils.runUIThread(new Runnable() {
                        @Override
                        public void run() {
                            putObjectCallback.onSuccess(config);
                        }
                    });

                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                StringBuilder stringBuilder = new StringBuilder();
                // Either exception may be null; when both are, the message handed to onFailure is
                // an empty string.
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    stringBuilder.append("客户端异常").append("\r\n");
                    stringBuilder.append("Message: ").append(clientExcepion.getMessage()).append("\r\n");
                }
                if (serviceException != null) {
                    // 服务异常
                    stringBuilder.append("服务端异常").append("\r\n");

                    stringBuilder.append("RawMessage: ").append(serviceException.getRawMessage()).append("\r\n");
                }

                // Like onSuccess, failure is passed through ThreadUtils.runUIThread.
                if (putObjectCallback!=null){
                    // Copied into a final local so the Runnable can capture it.
                    final String message = stringBuilder.toString();
                    ThreadUtils.runUIThread(new Runnable() {
                        @Override
                        public void run() {
                            putObjectCallback.onFailure(config, message);
                        }
                    });
                }
            }
        });

        return config.task;
    }

    /**
     * 追加上传
     */
    public OSSAsyncTask appendObject(String bucketName,String objectName, String uploadFilePath, AppendListener appendListener) {

        // Unlike uploadObject, this returns null without a log line.
        if (oss == null) {
            return null;
        }

        // 追加位置取已有对象的长度，获取失败时从0开始
        long position = 0;
        try {

            GetObjectRequest getObjectRequest = new GetObjectRequest(bucketName, objectName);
            // getObject returns its result directly, so this lookup completes, blocking the
            // caller, before the append starts; for an existing 1024-byte object the append then
            // begins at position 1024.
            GetObjectResult ossObject = oss.getObject(getObjectRequest);
            position = ossObject.getContentLength();
            // Only the length is needed, so the body stream is closed unread.
            ossObject.getObjectContent().close();

        } catch (IOException e) {
            Log.e("OssUtils", "appendObject: " + e.getMessage());
        } catch (ClientException e) {
            e.printStackTrace();
            Log.e("OssUtils", "appendObject: " + e.getMessage());
        } catch (ServiceException e) {
                // A ServiceException, such as the object not existing yet, is only logged and
                // leaves position at 0.
                Log.e("OssUtils", "ErrorCode" + e.getErrorCode());

                Log.e("OssUtils", "RequestId" + e.getRequestId());

                Log.e("OssUtils", "HostId" + e.getHostId());

                Log.e("OssUtils", "RawMessage" + e.getRawMessage());
            }

        AppendObjectRequest appendObjectRequest = new AppendObjectRequest(bucketName, objectName,uploadFilePath);

        // 设置文件上传的格式类型
        ObjectMetadata metadata = new ObjectMetadata();
        // Each append sends its data typed as generic binary.
        metadata.setContentType("application/octet-stream");
        appendObjectRequest.setMetadata(metadata);

        // OSS accepts an append only at the object's current length, which is why the length
        // lookup above runs first.
        appendObjectRequest.setPosition(position);
        appendObjectRequest.setProgressCallback(new OSSProgressCallback<AppendObjectRequest>() {
            @Override
            public void onProgress(AppendObjectRequest request, long currentSize, long totalSize) {
                // Every progress tick is logged at error level before the listener is called.
                Log.e("AppendObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                if (appendListener!=null){
                    appendListener.onProgress(request,currentSize,totalSize);
                }
            }
        });

        // Success and failure reach appendListener directly from the SDK callback, without the
        // switch to the UI thread that uploadObject makes.
        OSSAsyncTask ossAsyncTask = oss.asyncAppendObject(appendObjectRequest, new OSSCompletedCallback<AppendObjectRequest, AppendObjectResult>() {
            @Override
            public void onSuccess(AppendObjectRequest request, AppendObjectResult appendObjectResult) {
                Log.e("AppendObject", "AppendSuccess");

                Log.e("NextPosition", "" + appendObjectResult.getNextPosition());

                if (appendListener!=null){
                    appendListener.onSuccess(request,appendObjectResult);
                }
            }

            @Override
            public void onFailure(AppendObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常。
                if (clientException != null) {
                    // 本地异常，如网络异常等。
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常。
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                // The listener learns only that the append failed; the exception details go to the
                // log alone.
                if (appendListener!=null){
                    appendListener.onFailure();
                }
            }
        });

        return ossAsyncTask;
    }

    public interface AppendListener{
        void onSuccess(AppendObjectRequest request, AppendObjectResult appendObjectResult);

        void onFailure();

        void onProgress(AppendObjectRequest request, long currentSize, long totalSize);
    }

    /**
     * 下载
     */
    public  OSSAsyncTask downloadObject(String bucketName, String ossKey, final DownloadListener downloadListener) {
        if (oss == null) {
            return null;
        }

        GetObjectRequest get = new GetObjectRequest(bucketName, ossKey);
        // 异步下载
        OSSAsyncTask task = oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                if (downloadListener != null) {
                    // The listener receives the object's live content stream and must read and
                    // close it; with no listener the stream is left unread.
                    InputStream inputStream = result.getObjectContent();
                    downloadListener.onSuccess(inputStream);
                }

            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常。
                if (clientException != null) {
                    // 本地异常，如网络异常等。
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常。
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());

                }

                // As in appendObject, failure details are logged but not passed to the listener.
                if (downloadListener != null) {
                    downloadListener.onFailure();
                }
            }
        });
       return task;

    }

    public interface DownloadListener{
        void onSuccess(InputStream inputStream);

        void onFailure();
    }

    public interface UploadListener{

        void onSuccess(PutObjectRequest request, PutObjectResult result);

        void onFailure();

        void onProgress(PutObjectRequest request, long currentSize, long totalSize);
    }

    /**
     * @param ossKey 对应objectKey,
     *               判断指定OSS对象是否已经存在
     */
    public  boolean isExist(String bucketName, String ossKey) {

        if (oss == null) {
            return false;
        }

        // false covers a missing object, an uninitialised client and any client or service error
        // alike, so a caller cannot tell them apart.
        boolean isExist = false;
        try {
            // doesObjectExist returns its answer directly, so this call blocks until the service
            // replies.
            isExist = oss.doesObjectExist(bucketName, ossKey);
            if (isExist) {
                Log.e("doesObjectExist", "object exist.");
            } else {
                Log.e("doesObjectExist", "object does not exist.");
            }
        } catch (ClientException e) {
            // 如果是客户端异常，则会抛ClientException，说明在与OSS交互时出现问题，例如网络异常等。
           Log.e("OssUtils", "isExist: "+e.getMessage());
        } catch (ServiceException e) {

            // 如果是服务端异常，则会抛ServiceException，说明在与OSS交互时，OSS返回了错误。
            Log.e("OssUtils", "ErrorCode" + e.getErrorCode());

            Log.e("OssUtils", "RequestId" + e.getRequestId());

            Log.e("OssUtils", "HostId" + e.getHostId());

            Log.e("OssUtils", "RawMessage" + e.getRawMessage());
        }

        return isExist;

    }

    /**
     * 取消上传
     * task  上传动作的task
     */
    public void cancel(OSSAsyncTask ossAsyncTask) {
        // Null-safe, and an already cancelled task is left alone, so cancelling the same task
        // twice does nothing more.
        if (ossAsyncTask!=null&&!ossAsyncTask.isCanceled()){
            ossAsyncTask.cancel();
        }
    }

    private static void log(String... params) {
        if (isDebug) {
            // Joins all arguments with commas into one error-level line, so log("a", "b") writes
            // "a,b".
            Log.e(TAG, TextUtils.join(",", params));
        }
    }
}
