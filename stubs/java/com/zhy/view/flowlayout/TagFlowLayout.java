// Stand-in for the FlowLayout library (not served by the registry): a FlowLayout whose tags come from a
// TagAdapter; a tap on a tag calls OnTagClickListener.onTagClick(view, position, parent).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Unlike the library, tags get no checkable wrapper or selection state, and onTagClick receives
 * the adapter's view with its return value ignored.
 */
public class TagFlowLayout extends FlowLayout {
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> adapter;
    private OnTagClickListener listener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        if (this.adapter != null) this.adapter.owner = null;
        this.adapter = adapter;
        if (adapter != null) adapter.owner = this;
        rebuild();
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    void rebuild() {
        removeAllViews();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) addView(tagView(adapter, i));
        }
    }

    private <T> View tagView(TagAdapter<T> a, final int position) {
        final View v = a.getView(this, position, a.getItem(position));
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onTagClick(v, position, TagFlowLayout.this);
            }
        });
        return v;
    }
}
