/*
 * Holds one file's upload inputs, the object key and local path, plus what OssUtils.uploadObject
 * writes back: the object URL and the running task.
 */
package com.vf.commonlib.oss;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;

/**
 * <p>
 * 文件上传的时候 需要的信息
 */
public class UploadConfig {

    public String objectKey;
    /**
     * 本地文件路径
     */
    public String uploadFilePath;

    public String objectURL;

    /**
     * Set by uploadObject; pass it to OssUtils.cancel to stop this one upload.
     */
    public OSSAsyncTask task;

    /**
     * Travels with the config into every PutObjectCallback call for the caller's own use; toString
     * omits it and task.
     */
    public Object tag;

    public UploadConfig() {
    }

    public UploadConfig(String objectKey, String uploadFilePath) {
        this.objectKey = objectKey;
        this.uploadFilePath = uploadFilePath;
    }

    @Override
    public String toString() {
        return "UploadConfig{" +
                "objectURL='" + objectURL + '\'' +
                ", objectKey='" + objectKey + '\'' +
                ", uploadFilePath='" + uploadFilePath + '\'' +
                '}';
    }
}
