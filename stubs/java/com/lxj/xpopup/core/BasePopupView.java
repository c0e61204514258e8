// Stand-in for the XPopup library (not served by the registry): the base of every popup. show() inflates
// getImplLayoutId() once (then onCreate), lays the popup over the activity's content view (android.R.id.content)
// and calls onShow; dismiss() takes it away and calls onDismiss (and onDestroy when isDestroyOnDismiss).
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

import com.lxj.xpopup.enums.PopupPosition;

public class BasePopupView extends FrameLayout {
    protected static final int CENTER = 0, BOTTOM = 1, ATTACH = 2, PART_SHADOW = 3;

    public PopupInfo popupInfo = new PopupInfo();
    private final int kind;
    /** Holds the inflated implementation layout. */
    private final FrameLayout content;
    private final Paint shadow = new Paint();
    private int shadowTop;
    private boolean created, showing;
    private OnBackPressedCallback backCallback;

    protected BasePopupView(Context context, int kind) {
        super(context);
        this.kind = kind;
        content = new FrameLayout(context);
        content.setClickable(true);
        shadow.setColor(0x7F000000);
        setElevation(dp(100));
        addView(content);
    }

    /** The popup's layout; 0 means createDefaultContent() builds it. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Content built in code, for popups without a layout (getImplLayoutId() == 0). */
    protected View createDefaultContent() {
        return new View(getContext());
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    /**
     * Unlike XPopup, which animates a popup in and out, this stub adds the popup at once and
     * dismiss() removes it at once, so onShow and onDismiss run straight away with no animation
     * delay.
     */
    public BasePopupView show() {
        if (showing) return this;
        Activity activity = activityOf(getContext());
        if (activity == null || activity.isFinishing()) return this;
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (root == null) return this;
        if (!created) {
            content.removeAllViews();
            int id = getImplLayoutId();
            if (id != 0) LayoutInflater.from(getContext()).inflate(id, content, true);
            else content.addView(createDefaultContent());
            created = true;
            onCreate();
        }
        content.setLayoutParams(contentParams());
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        if (activity instanceof ComponentActivity) {
            // The back key closes the popup (or does nothing when dismissOnBackPressed is false).
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (popupInfo.dismissOnBackPressed) dismiss();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        if (popupInfo.autoOpenSoftInput && popupInfo.autoFocusEditText) {
            final EditText edit = findEditText(content);
            if (edit != null) {
                edit.requestFocus();
                edit.post(new Runnable() {
                    @Override
                    public void run() {
                        imm().showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
            }
        }
        onShow();
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        imm().hideSoftInputFromWindow(getWindowToken(), 0);
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (popupInfo.isDestroyOnDismiss) {
            onDestroy();
            created = false;
        }
    }

    public boolean isShow() {
        return showing;
    }

    private FrameLayout.LayoutParams contentParams() {
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT, match = ViewGroup.LayoutParams.MATCH_PARENT;
        FrameLayout.LayoutParams lp;
        // PopupInfo.enableDrag is never read in this stub, so a bottom popup cannot be dragged
        // down to close it, unlike XPopup, whose bottom popups can be dragged shut when enableDrag
        // is on.
        if (kind == BOTTOM) {
            lp = new FrameLayout.LayoutParams(match, wrap, Gravity.BOTTOM);
        } else if (kind == CENTER) {
            lp = new FrameLayout.LayoutParams(wrap, wrap, Gravity.CENTER);
            lp.leftMargin = lp.rightMargin = getResources().getDisplayMetrics().widthPixels / 12;
        } else {
            lp = new FrameLayout.LayoutParams(kind == PART_SHADOW ? match : wrap, wrap, Gravity.TOP | Gravity.START);
        }
        if (popupInfo.popupWidth > 0) lp.width = popupInfo.popupWidth;
        if (popupInfo.popupHeight > 0) lp.height = popupInfo.popupHeight;
        return lp;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View anchor = popupInfo.atView;
        shadowTop = 0;
        if ((kind != ATTACH && kind != PART_SHADOW) || anchor == null) return;
        // Place the content next to the anchor view, in this view's coordinates.
        int[] a = new int[2], me = new int[2];
        anchor.getLocationInWindow(a);
        getLocationInWindow(me);
        int ax = a[0] - me[0], ay = a[1] - me[1];
        int w = content.getMeasuredWidth(), h = content.getMeasuredHeight();
        int x = ax, y = ay + anchor.getHeight();
        if (kind == PART_SHADOW) {
            x = 0;
            shadowTop = y;
        } else {
            PopupPosition p = popupInfo.popupPosition;
            if (p == null) p = y + h > getHeight() && ay >= h ? PopupPosition.Top : PopupPosition.Bottom;
            if (p == PopupPosition.Top) y = ay - h;
            else if (p == PopupPosition.Left) { x = ax - w; y = ay; }
            else if (p == PopupPosition.Right) { x = ax + anchor.getWidth(); y = ay; }
            x = Math.max(0, Math.min(x, getWidth() - w));
        }
        content.layout(x, y, x + w, y + h);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (popupInfo.hasShadowBg) canvas.drawRect(0, shadowTop, getWidth(), getHeight(), shadow);
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches outside the content close the popup; none reach the views below.
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside) {
            Rect r = new Rect();
            content.getHitRect(r);
            if (!r.contains((int) event.getX(), (int) event.getY())) dismiss();
        }
        return true;
    }

    private InputMethodManager imm() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private static EditText findEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = findEditText(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    static Activity activityOf(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    protected int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    protected static Drawable roundBg(int color, float radius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(radius);
        return d;
    }
}
