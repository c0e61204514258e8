/*
 * Opens the PictureSelector library's picker from an activity in one of four preset modes: a
 * multi-image gallery, a single-image gallery, direct camera capture, or a single-video gallery.
 * Each static method builds one fluent chain on PictureSelector.create(activity), uses Glide for
 * thumbnails through GlideEngine.createGlideEngine(), and ends with
 * forResult(PictureConfig.CHOOSE_REQUEST). Every mode therefore reports to the calling activity's
 * onActivityResult under the same request code, and the caller must track which mode it launched.
 * No state is kept between calls.
 */
package com.vf.streetstore.util;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * *@描述        视频图片选择框配置
 */
public class PictureSelectorConfig {

    /**
     * Multi-image gallery. The user may pick up to maxSelectNum images; with minSelectNum(0) they
     * can also confirm with none chosen, so the result list can be empty. GIFs are hidden, images
     * are compressed and not cropped, and grid thumbnails load at 160x160, larger than the 130x130
     * used by the single-pick modes.
     */
    public static void initMultiConfig(Activity activity, int maxSelectNum) {
        // ofImage() limits the grid to still images. The chain only collects settings, and nothing
        // opens until the final forResult call.
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .loadImageEngine(GlideEngine.createGlideEngine())
                .minSelectNum(0)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .isGif(false)// 是否显示gif图片
                .circleDimmedLayer(false)
                .openClickSound(false) // 是否开启点击声音
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .recordVideoSecond(15)
                .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
    }
    /**
     * Single-image gallery. selectionMode(1) together with maxSelectNum(1) returns at most one
     * image, and with minSelectNum(0) possibly none. enableCrop(false) means the image comes back
     * uncropped; the circle, frame, grid, rotate and scale settings further down describe the crop
     * screen for when cropping is switched on.
     */
    public static void initSingleConfig(Activity activity) {
        // Same grid as initMultiConfig, but with smaller thumbnails and one pick.
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(1)// 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(130, 130)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(true)// 是否显示uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false) // 是否开启点击声音
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
    }

    /**
     * Same options as initSingleConfig, but openCamera goes straight to capture and skips the
     * grid. The photo returns under the same CHOOSE_REQUEST code, so the request code alone cannot
     * tell a camera result from a gallery pick.
     */
    public static void initCameraConfig(Activity activity) {
        // ofImage() makes the camera take a still photo, not a video.
        PictureSelector.create(activity).openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(1)// 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(130, 130)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(true)// 是否显示uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false) // 是否开启点击声音
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
    }

    /**
     * Single-video gallery. ofVideo() shows only videos, and video preview and audio playback are
     * turned on so a clip can be checked before it is chosen. At most one clip is returned.
     */
    public static void initVideoConfig(Activity activity) {
        // videoMaxSecond(61) caps the length of videos offered for selection, and
        // recordVideoSecond(60) caps clips recorded with the camera button. A clip recorded at the
        // full 60 seconds therefore still falls within the 61-second selection limit.
        PictureSelector.create(activity).openGallery(PictureMimeType.ofVideo())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(1)// 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(130, 130)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(true)// 是否显示uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false) // 是否开启点击声音
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .videoMaxSecond(61)
                .recordVideoSecond(60)
                .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
    }
}
