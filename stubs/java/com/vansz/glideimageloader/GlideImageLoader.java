package com.vansz.glideimageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hitomi.tilibrary.loader.ImageLoader;

/**
 * Stand-in for the image viewer's Glide loader: loads the URL with Glide into the view.
 */
public class GlideImageLoader implements ImageLoader {
    private final Context context;

    private GlideImageLoader(Context context) {
        this.context = context;
    }

    public static GlideImageLoader with(Context context) {
        return new GlideImageLoader(context);
    }

    @Override
    public void showImage(String imageUrl, ImageView imageView, Drawable placeholder) {
        Glide.with(context).load(imageUrl).placeholder(placeholder).into(imageView);
    }
}
