/*
 * Checks that CarIdPhotoActivity, opened with "U1" under "USERID", waits for one upload slot and a
 * ready OssUploader client. Submitting before any photo leaves photoUrl empty. A picked PNG is
 * uploaded into photoUrl, and submitting then stores that URL as the vehicle_photo of car C1 on
 * the server.
 */
package com.obvelix.driver.module.carphoto;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.obvelix.driver.module.ProfileTestCase;

import org.junit.Test;

import app.common.OssUploader;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class CarIdPhotoActivityTest extends ProfileTestCase {

    @Test
    public void uploadsTheVehiclePhotoAndLinksItToTheCar() throws Exception {
        String token = driver("13800000001");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CarIdPhotoActivity.class).putExtra("USERID", "U1");
        CarIdPhotoActivity screen = Robolectric.buildActivity(CarIdPhotoActivity.class, intent).setup().get();
        waitFor("the upload slot", () -> screen.ossSpaces.size() == 1
                && OssUploader.instance != null && OssUploader.instance.ossClient != null);

        // Submitting before a photo is picked must leave photoUrl empty and the screen open.
        screen.tv_submit_info.performClick();
        assertEquals("", screen.photoUrl);
        nextTap();
        screen.img_driver_car_photo.performClick();
        pick(screen, png());
        waitFor("the photo uploaded", () -> !screen.photoUrl.isEmpty());
        nextTap();
        screen.tv_submit_info.performClick();
        waitFor("submitted", screen::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        String photo = call(token, "service", "Common.Car.Car.getCarInfo", "carItemId", "C1")
                .getAsJsonObject("result").get("vehicle_photo").getAsString();
        assertEquals(screen.photoUrl, photo);
        assertNotEquals("F8", photo);
    }
}
