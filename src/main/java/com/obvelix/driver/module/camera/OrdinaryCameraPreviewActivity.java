/*
 * The activity is a one-shot bridge to the system camera. onCreate picks a fresh cache file and
 * launches the capture intent with a FileProvider URI for it. onActivityResult checks that the
 * file was written, has drawWatermark rewrite it, and finishes with the result. photoFile is the
 * state these steps share; onSaveInstanceState keeps its path so a recreated instance still finds
 * the photo. A recreated instance does not launch the camera a second time.
 */
package com.obvelix.driver.module.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.common.AppUtils;
import app.common.ToastUtils;
import app.driver.camera.watermark.WatermarkItem;

/**
 * Watermark camera: takes a photo with the device camera (camera only, no gallery), draws the
 * WatermarkItems from "EXTRADATA" on its lower left corner and returns the JPEG's path under
 * "path". Back or a failed shot returns RESULT_CANCELED.
 */
public class OrdinaryCameraPreviewActivity extends AppCompatActivity {
    /**
     * The request code that onActivityResult matches. Any other code is ignored.
     */
    public static final int TAKE_PHOTO = 1;
    /**
     * Written by onCreate or restored from saved state, read by onActivityResult and
     * drawWatermark, and finally overwritten with the watermarked JPEG.
     */
    public File photoFile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The capture request is already in flight, so the new instance only restores the path and
        // waits for the result.
        if (savedInstanceState != null) {
            photoFile = new File(savedInstanceState.getString("file"));
            return;
        }
        // The time stamp gives each shot its own name in the app cache directory.
        photoFile = new File(getCacheDir(), "watermark_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes through a content URI. The authority built from package name plus
        // suffix must equal the FileProvider authority the app declares.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + AppUtils.FILE_PROVIDER_SUFFIX, photoFile));
        // These grants let the camera app write the photo into the URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, TAKE_PHOTO);
        } catch (Exception e) {
            ToastUtils.showSafely("无法打开相机");
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("file", photoFile.getAbsolutePath());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != TAKE_PHOTO) {
            return;
        }
        // length() > 0 rejects an OK reply from a camera that wrote nothing. A failed decode or
        // write in drawWatermark also yields RESULT_CANCELED.
        if (resultCode == RESULT_OK && photoFile.length() > 0
                && drawWatermark((ArrayList<WatermarkItem>) getIntent().getSerializableExtra("EXTRADATA"))) {
            setResult(RESULT_OK, new Intent().putExtra("path", photoFile.getAbsolutePath()));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * Draws the items bottom-up, one line each (icon, then text), on a copy of the photo scaled
     * to at most 1600 px and writes it back to photoFile.
     */
    public boolean drawWatermark(ArrayList<WatermarkItem> items) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size. If it fails, outWidth stays -1, the loop below never
        // runs, the real decode returns null, and the method returns false.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoFile.getAbsolutePath(), options);
        options.inSampleSize = 1;
        // Halves the size until the longer side is at most 1600. For example, a 4000x3000 photo
        // gives 4000, then 2000, then 1000, so inSampleSize is 4 and the decode is 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1600) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap photo = BitmapFactory.decodeFile(photoFile.getAbsolutePath(), options);
        if (photo == null) {
            return false;
        }
        // A mutable ARGB_8888 copy, because a Canvas needs a mutable bitmap and the decoded one
        // may not be.
        Bitmap bitmap = photo.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
        // The text is 1/28 of the width with a floor of 12 px. A 1000 px wide photo gives about
        // 35.7 px.
        float textSize = Math.max(12, bitmap.getWidth() / 28f);
        paint.setTextSize(textSize);
        // The first baseline sits half a text size above the bottom edge.
        float y = bitmap.getHeight() - textSize / 2;
        // Walks from the last item up, so the first item ends on the top line. A null list skips
        // the loop, and the photo is only downscaled and re-encoded.
        for (int i = items == null ? -1 : items.size() - 1; i >= 0; i--) {
            WatermarkItem item = items.get(i);
            Bitmap icon = BitmapFactory.decodeResource(getResources(), item.getIconResId());
            if (icon != null) {
                // The icon is squeezed into a square one text size wide, from x = 0.5 to 1.5 text
                // sizes and ending at the baseline. The text then starts at 2 text sizes.
                canvas.drawBitmap(icon, null, new Rect((int) (textSize / 2), (int) (y - textSize),
                        (int) (textSize * 1.5f), (int) y), paint);
            }
            canvas.drawText(item.getText(), textSize * 2, y - textSize * 0.15f, paint);
            // Lines are 1.5 text sizes apart, about 53.6 px at a text size of 35.7.
            y -= textSize * 1.5f;
        }
        // Overwrites the original capture with the downscaled, watermarked JPEG at quality 90. A
        // failure here returns false, and the caller then cancels.
        try (FileOutputStream out = new FileOutputStream(photoFile)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            return false;
        }
    }
}
