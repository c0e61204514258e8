/*
 * Loads images into ImageViews with Glide, using the given drawable resource as both the
 * placeholder and the error image. Each load first passes the URL through urlEncode. That method
 * percent-encodes CJK and full-width or general punctuation characters one char at a time, leaving
 * everything else, including ASCII separators, untouched. Disk caching is off except in the
 * display overload that is asked to cache.
 */
package com.vf.commonlib.imageloader;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.vf.commonlib.utils.L;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class GlideImageLoader implements ImageLoader {

	@Override
	public void display(Context context, String url, int defImage, ImageView imageView) {
        RequestOptions requestOptions=new RequestOptions().placeholder(defImage).error(defImage).diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context).load(urlEncode(url)).apply(requestOptions).into(imageView);

	}

	@Override
	public void display(Context context, String url, int defImage, ImageView imageView, boolean isDiskCache) {
		RequestOptions requestOptions;
	    // RESOURCE stores the decoded, transformed image on disk; NONE keeps nothing on disk.
	    if(isDiskCache){
            requestOptions=new RequestOptions().placeholder(defImage).error(defImage).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        }else{
            requestOptions=new RequestOptions().placeholder(defImage).error(defImage).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
		Glide.with(context).load(urlEncode(url)).apply(requestOptions).into(imageView);
	}

	@Override
	public void loadGif(Context context, String url, int errorResId, ImageView imageView) {
        // Builds the same uncached request as display. No asGif call is made, so how a GIF is
        // decoded is left to Glide's default handling of the loaded data.
        RequestOptions requestOptions=new RequestOptions().placeholder(errorResId).error(errorResId).diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context).load(urlEncode(url)).apply(requestOptions).into(imageView);
	}

	private String urlEncode(String url){
		// Null or empty input returns the empty string without logging.
		if(TextUtils.isEmpty(url)){
			return "";
		}

		StringBuilder result=new StringBuilder();
		try{
			for (char s :url.toCharArray()) {
				Character.UnicodeBlock ub=Character.UnicodeBlock.of(s);
				if (ub== Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
						ub== Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
						ub== Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
						ub== Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B ||
						ub== Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION ||
						ub== Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS ||
						ub== Character.UnicodeBlock.GENERAL_PUNCTUATION
						) {
					// Each matched char is encoded alone as UTF-8. A char from the CJK unified
					// block takes three bytes, so it becomes three %XX groups, nine characters in
					// all.
					result.append(URLEncoder.encode(String.valueOf(s),"UTF-8"));
				}else{
					result.append(s);
				}
			}
		}catch (UnsupportedEncodingException e){
			e.printStackTrace();
		}
		L.i("encodeUrl="+result.toString());
		return result.toString();
	}

}
