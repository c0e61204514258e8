// Stand-in for the XBanner library (not served by the registry): page transition effects (Default: plain
// slide; Alpha: pages fade as they slide out).
package com.stx.xhb.androidx.transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public enum Transformer implements ViewPager.PageTransformer {
    Default, Alpha;

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(this == Alpha ? 1 - Math.min(1, Math.abs(position)) * 0.6f : 1);
    }
}
