/*
 * Receives upload progress, success and failure from OssUtils.uploadObject, each call naming the
 * file by its UploadConfig.
 */
package com.vf.commonlib.oss;

public interface PutObjectCallback {
    void onProgress(UploadConfig uploadConfig, long currentSize, long totalSize);

    void onSuccess(UploadConfig uploadConfig);

    void onFailure(UploadConfig uploadConfig,String errorMsg);
}
