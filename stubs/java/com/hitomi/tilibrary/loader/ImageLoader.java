package com.hitomi.tilibrary.loader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Stand-in for the image viewer's loader: shows the image at a URL in an ImageView, with a
 * placeholder until it has loaded.
 */
public interface ImageLoader {

    void showImage(String imageUrl, ImageView imageView, Drawable placeholder);
}
