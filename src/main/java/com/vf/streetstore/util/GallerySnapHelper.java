package com.vf.streetstore.util;

import androidx.recyclerview.widget.PagerSnapHelper;

/**
 * Snaps the carousel one page at a time.
 */
public class GallerySnapHelper extends PagerSnapHelper {
}
