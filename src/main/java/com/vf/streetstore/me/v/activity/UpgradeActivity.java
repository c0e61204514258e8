/*
 * Shows the upgrade details held by the Bugly Beta module and lets the user download and install
 * the new build. upDateCheck sets the confirm button's label from a DownloadTask status. It runs
 * once on the strategy task at start, again after each confirm tap, and from the download listener
 * on every progress, completion or failure event. The listener is registered in onCreate and
 * unregistered in onDestroy. Upgrade type 2 hides cancel and the divider and disables the back
 * key, so the user cannot dismiss the screen that way.
 */
package com.vf.streetstore.me.v.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.commonlib.utils.DateUtils;
import com.vf.streetstore.R;

public class UpgradeActivity extends Activity {
  private TextView tv_title_version;
  private TextView tv_version_code;
  private TextView tv_apk_size;
  private TextView tv_update_time;
  private TextView tv_update_info;
  private TextView tv_cancel;
  private TextView tv_confirm;
  /**
   * Bytes per megabyte, 1048576, used as a double so the division in sizeFormatString keeps its
   * fraction.
   */
  public static double pers = 1 << 20;
  private View divider;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.tips_dialog);
    makeStatusBarTransparent(this);
    tv_title_version = findViewById(R.id.tv_title_version);
    tv_version_code = findViewById(R.id.tv_version_code);
    tv_apk_size = findViewById(R.id.tv_apk_size);
    tv_update_time = findViewById(R.id.tv_update_time);
    tv_update_info = findViewById(R.id.tv_update_info);
    tv_cancel = findViewById(R.id.tv_cancel);
    tv_confirm = findViewById(R.id.tv_confirm);
    divider = findViewById(R.id.vw);
    upDateCheck(Beta.getStrategyTask());
    switch (Beta.getUpgradeInfo().upgradeType) {
      case 1:
        tv_cancel.setVisibility(View.VISIBLE);
        tv_confirm.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        break;
      case 2:
        tv_cancel.setVisibility(View.GONE);
        tv_confirm.setVisibility(View.VISIBLE);
        divider.setVisibility(View.GONE);
        break;
    }
    tv_title_version.setText(Beta.getUpgradeInfo().title);
    // The version, size, time and feature values are appended to the text the layout already holds
    // in each view.
    tv_version_code.setText(tv_version_code.getText().toString() + Beta.getUpgradeInfo().versionName);
    tv_apk_size.setText(tv_apk_size.getText().toString() + sizeFormatString(Beta.getUpgradeInfo().fileSize));
    tv_update_time.setText(tv_update_time.getText().toString() +
        DateUtils.timeStamp2Date(Beta.getUpgradeInfo().publishTime / 1000, "yyyy-MM-dd HH:mm:ss"));
    tv_update_info.setText(tv_update_info.getText().toString() + Beta.getUpgradeInfo().newFeature);
    tv_confirm.setOnClickListener(new NoDoubleClickListener() {
      @Override
      public void onNoDoubleClick(View v) {
        DownloadTask downloadTask = Beta.startDownload();
        upDateCheck(downloadTask);
        // While the download is in status 2, the screen closes and the download continues, except
        // for upgrade type 2, where it stays open to show progress.
        if (downloadTask.getStatus() == 2 && Beta.getUpgradeInfo().upgradeType != 2) {
          finish();
        }
      }
    });

    tv_cancel.setOnClickListener(new NoDoubleClickListener() {
      @Override
      public void onNoDoubleClick(View v) {
        // Stops any running download before leaving, so nothing keeps downloading after cancel.
        Beta.cancelDownload();
        finish();
      }
    });

    Beta.registerDownloadListener(new DownloadListener() {
      @Override
      public void onReceive(DownloadTask downloadTask) {
        upDateCheck(downloadTask);
      }

      @Override
      public void onCompleted(DownloadTask downloadTask) {
        upDateCheck(downloadTask);
      }

      @Override
      public void onFailed(DownloadTask downloadTask, int i, String s) {
        upDateCheck(downloadTask);
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    Beta.unregisterDownloadListener();
  }

  /**
   * Only the button label changes here; a status outside 0 to 5 leaves the current text as it is.
   */
  public void upDateCheck(DownloadTask downloadTask) {
    switch (downloadTask.getStatus()) {
      case 0:
        tv_confirm.setText("开始下载");
        break;
      case 4:
      case 5:
        tv_confirm.setText("开始下载");
        break;
      case 2:
        // Progress label, e.g. 524288 bytes saved of 3145728 reads "512.00KB/3.00MB".
        tv_confirm.setText(sizeFormatString(downloadTask.getSavedLength()) + "/" +
            sizeFormatString(Beta.getUpgradeInfo().fileSize));
        break;
      case 1:
        tv_confirm.setText("安装");
        break;
      case 3:
        tv_confirm.setText("继续下载");
        break;
    }
  }

  /**
   * The MB branch needs strictly more than 1048576 bytes, so exactly 1048576 prints as "1024.00KB"
   * and 2097152 prints as "2.00MB".
   */
  public static String sizeFormatString(long byteSize) {
    String size;
    if (byteSize > 1048576L) {
      size = String.format("%.2f", byteSize / pers) + "MB";
    } else {
      size = String.format("%.2f", byteSize / 1024.0) + "KB";
    }
    return size;
  }

  public static void makeStatusBarTransparent(Activity activity) {
    // Below API 19 the window is left unchanged.
    if (Build.VERSION.SDK_INT < 19) {
      return;
    }
    Window window = activity.getWindow();
    if (Build.VERSION.SDK_INT >= 21) {
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      int visibility = window.getDecorView().getSystemUiVisibility();
      // Letting content lay out under the status bar, combined with a transparent bar colour,
      // makes the dialog background show through on API 21 and up.
      visibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
      visibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
      window.getDecorView().setSystemUiVisibility(visibility);
      window.setStatusBarColor(Color.TRANSPARENT);
    } else {
      // API 19 and 20 cannot set a bar colour, so the translucent flag is used instead.
      window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (Beta.getUpgradeInfo().upgradeType == 2) {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        return true; // true则不会走onBackPressed
      }
    }
    return super.onKeyDown(keyCode, event);
  }
}
