/*
 * Holds one process-wide loader that forwards every call to a replaceable ImageLoader delegate,
 * which is Glide by default. getLoader creates the instance lazily with double-checked locking.
 * setStratergy then swaps the delegate for all callers at once.
 */
package com.vf.commonlib.imageloader;

import android.content.Context;
import android.widget.ImageView;

import java.util.Objects;

/**
 * 使用策略模式来实现多种图片加载方式
 */
public class ImageLoaderStratergy implements ImageLoader {

    /**
     * Null only after setStratergy(null); each call then fails with a NullPointerException
     * carrying the message below.
     */
    private ImageLoader imageLoader;

    //只能使用单例
    private static volatile ImageLoaderStratergy stratergy;
    private ImageLoaderStratergy(){
        imageLoader = new GlideImageLoader();
    }
  public static ImageLoaderStratergy getLoader(){
      if(stratergy==null){
          synchronized (ImageLoaderStratergy.class){
              // The second check inside the lock keeps two threads that both saw null from
              // creating two instances. The volatile field publishes only the fully built one.
              if(stratergy==null){
                  stratergy = new ImageLoaderStratergy();
              }
          }
      }
      return stratergy;
  }

  public void setStratergy(ImageLoader imageLoader){
        this.imageLoader=imageLoader;

  }

    @Override
    public void display(Context context, String url, int defImage, ImageView imageView) {
            Objects.requireNonNull(imageLoader,"imageLoader is null, setStratergy first");
            imageLoader.display(context,url,defImage,imageView);
        }

    @Override
    public void display(Context context, String url, int defImage, ImageView imageView, boolean isDiskCache) {
        Objects.requireNonNull(imageLoader,"imageLoader is null, setStratergy first");
        imageLoader.display(context,url,defImage,imageView,isDiskCache);
    }

    @Override
    public void loadGif(Context context, String url, int errorResId, ImageView imageView) {
        Objects.requireNonNull(imageLoader,"imageLoader is null, setStratergy first");
        imageLoader.loadGif(context,url,errorResId,imageView);
    }
}
