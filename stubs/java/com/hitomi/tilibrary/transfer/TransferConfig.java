package com.hitomi.tilibrary.transfer;

import android.widget.ImageView;

import com.hitomi.tilibrary.loader.ImageLoader;

/**
 * Stand-in for the image viewer's settings: the loader, and the thumbnail view with the URL of
 * the full image.
 */
public class TransferConfig {
    final ImageLoader imageLoader;
    final ImageView sourceView;
    final String url;

    private TransferConfig(ImageLoader imageLoader, ImageView sourceView, String url) {
        this.imageLoader = imageLoader;
        this.sourceView = sourceView;
        this.url = url;
    }

    public static Builder build() {
        return new Builder();
    }

    public static class Builder {
        private ImageLoader imageLoader;

        public Builder setImageLoader(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        public TransferConfig bindImageView(ImageView imageView, String url) {
            return new TransferConfig(imageLoader, imageView, url);
        }
    }
}
