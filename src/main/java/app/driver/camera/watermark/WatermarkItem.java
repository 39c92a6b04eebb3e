package app.driver.camera.watermark;

import java.io.Serializable;

/**
 * One line of the watermark drawn on a loading/unloading photo: an icon and its text. Passed to
 * OrdinaryCameraPreviewActivity in an ArrayList under "EXTRADATA".
 */
public class WatermarkItem implements Serializable {
    private final int iconResId;
    private final String text;

    public WatermarkItem(int iconResId, String text) {
        this.iconResId = iconResId;
        this.text = text;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getText() {
        return text;
    }
}
