// Stand-in for the XBanner library (not served by the registry): a ViewPager with one ImageView per model
// given to setData. XBannerAdapter.loadBanner fills each ImageView; taps call OnItemClickListener. Auto play
// (on by default, every 5 s) and hand loop make the pages wrap round; positions given out are the index
// in the data list.
package com.stx.xhb.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.androidx.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private static final int LOOP_PAGES = 200, PLAY_MILLIS = 5000;
    private final ViewPager pager;
    private final List<Object> models = new ArrayList<>();
    private XBannerAdapter adapter;
    private OnItemClickListener itemClickListener;
    private ViewPager.OnPageChangeListener pageListener;
    private boolean autoPlay = true, handLoop;
    private final Runnable play = new Runnable() {
        @Override
        public void run() {
            if (autoPlay && models.size() > 1) pager.setCurrentItem(pager.getCurrentItem() + 1);
            schedule();
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (pageListener != null && !models.isEmpty()) pageListener.onPageScrolled(real(position), offset, offsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (pageListener != null && !models.isEmpty()) pageListener.onPageSelected(real(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageListener != null) pageListener.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * tips is ignored in this stub, which shows no tip text and no page indicator, unlike XBanner,
     * which can show a tip and indicator under the pages.
     */
    public void setData(List<?> models, List<String> tips) {
        this.models.clear();
        if (models != null) this.models.addAll(models);
        refresh();
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
        refresh();
    }

    public void setPageTransformer(Transformer transformer) {
        pager.setPageTransformer(true, transformer);
    }

    public void setAutoPlayAble(boolean autoPlay) {
        this.autoPlay = autoPlay;
        refresh();
    }

    public void setHandLoop(boolean handLoop) {
        this.handLoop = handLoop;
        refresh();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /** The data index of the page shown. */
    public int getBannerCurrentItem() {
        return models.isEmpty() ? 0 : real(pager.getCurrentItem());
    }


    private boolean loops() {
        return (autoPlay || handLoop) && models.size() > 1;
    }

    private int real(int position) {
        return position % models.size();
    }

    private void refresh() {
        pager.setAdapter(new Pages());
        if (loops()) pager.setCurrentItem(models.size() * LOOP_PAGES / 2, false);
        schedule();
    }

    /**
     * Touching the banner does not pause auto play in this stub, unlike XBanner, which stops the
     * timer while a finger is down and restarts it on release.
     */
    private void schedule() {
        removeCallbacks(play);
        if (autoPlay && models.size() > 1 && isAttachedToWindow()) postDelayed(play, PLAY_MILLIS);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(play);
        super.onDetachedFromWindow();
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return loops() ? models.size() * LOOP_PAGES : models.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = real(position);
            final Object model = models.get(index);
            final ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) itemClickListener.onItemClick(XBanner.this, model, image, index);
                }
            });
            container.addView(image);
            if (adapter != null) adapter.loadBanner(XBanner.this, model, image, index);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
