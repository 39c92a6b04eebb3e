package com.hitomi.tilibrary.transfer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

/**
 * Stand-in for the image viewer: show() opens a full-screen black Dialog holding one ImageView
 * that shows the bound URL through the configured loader, starting from the thumbnail's current
 * picture. A tap closes it. No zoom or transition animation.
 */
public class Transferee {
    private final Context context;
    private TransferConfig config;

    private Transferee(Context context) {
        this.context = context;
    }

    public static Transferee getDefault(Context context) {
        return new Transferee(context);
    }

    public Transferee apply(TransferConfig config) {
        this.config = config;
        return this;
    }

    public void show() {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(context);
        image.setBackgroundColor(Color.BLACK);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(image);
        if (config.imageLoader != null) {
            config.imageLoader.showImage(config.url, image, config.sourceView.getDrawable());
        }
        dialog.show();
    }
}
