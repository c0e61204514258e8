/*
 * Centered dialog offering two ways to set a new avatar: choose from the gallery or take a photo.
 * Either option dismisses the dialog and requests the storage and camera permission groups through
 * PermissionUtils. On grant it starts PictureSelectorConfig in single-pick or camera mode. A
 * denial shows a toast only when SPHelper's app-open status is -1.
 */
package com.vf.streetstore.me.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.PermissionUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.R;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.util.PictureSelectorConfig;

public class ModifyHeadXPopup extends CenterPopupView {

    /**
     * Cast to Activity when the picker starts, so this must be an Activity context or a
     * ClassCastException follows.
     */
    private Context context;

    private ImageView iv_cancel;
    private LinearLayout ll_photo;
    private LinearLayout ll_camera;

    public ModifyHeadXPopup(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_modify_head;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        iv_cancel = findViewById(R.id.iv_cancel);
        ll_photo = findViewById(R.id.ll_photo);
        ll_camera = findViewById(R.id.ll_camera);

        iv_cancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });

        ll_photo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Dismissed before the request, so the dialog is already closing whatever the
                // permission outcome.
                dismiss();

                // The same two permission groups are requested here as on the camera path.
                PermissionUtils.permission("STORAGE", "CAMERA")
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                PictureSelectorConfig.initSingleConfig((Activity) context);
                            }

                            @Override
                            public void onDenied() {
                                // The -1 check limits the warning toast to that one stored status;
                                // any other value means the denial passes silently.
                                if (SPHelper.getInstance().getAppOpenStatus(context) == -1) {
                                    T.showToast(context, "拒绝该权限会导致部分功能无法正常使用");
                                }
                            }
                        }).request();
            }
        });

        ll_camera.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();

                PermissionUtils.permission("STORAGE", "CAMERA")
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                // Same flow as the gallery option, differing only in starting
                                // camera capture.
                                PictureSelectorConfig.initCameraConfig((Activity) context);
                            }

                            @Override
                            public void onDenied() {
                                if (SPHelper.getInstance().getAppOpenStatus(context) == -1) {
                                    T.showToast(context, "拒绝该权限会导致部分功能无法正常使用");
                                }
                            }
                        }).request();
            }
        });
    }

}
