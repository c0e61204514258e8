/*
 * Contract for loading a URL into an ImageView with a fallback drawable resource, optionally
 * caching on disk, or for loading a GIF.
 */
package com.vf.commonlib.imageloader;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
	void display(Context context, String url, int defImage, ImageView imageView);
	void display(Context context,String url,int defImage,ImageView imageView,boolean isDiskCache);
	void loadGif(Context context,String url,int errorResId,ImageView imageView);
}
