/*
 * Exercises the car form under Robolectric. open builds it with an optional car item id under
 * "EXTRADATA". photograph taps a document slot, presses a button in the photo popup and hands over
 * a PNG. car looks a plate up among the first three rows of the driver's car list. The tests cover
 * adding a car from its papers and a licence that reads nothing. They also cover making an
 * approved car the default, deleting a rejected one, renewing an expiring permit, and picks that
 * return no image. Each test checks the screen and also the car's fields as the server reports
 * them.
 */
package com.obvelix.driver.module.addcar;

import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.obvelix.driver.R;
import com.obvelix.driver.module.ProfileTestCase;
import com.obvelix.driver.popup.ConfirmOrCancelPopup;
import com.obvelix.driver.popup.DrivingSurePopup;
import com.obvelix.driver.popup.TakePhotoPopup;

import org.junit.Test;

import app.common.OssUploader;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class AddCarActivityTest extends ProfileTestCase {

    /**
     * A null id opens an empty form for a new car; ids such as "C2" to "C4" name cars already on
     * the account the test logs in with.
     */
    private static AddCarActivity open(String carItemId) throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AddCarActivity.class).putExtra("EXTRADATA", carItemId);
        AddCarActivity screen = Robolectric.buildActivity(AddCarActivity.class, intent).setup().get();
        // Photographing only starts once four slots are listed in ossSpaces and the shared
        // OssUploader has a client, so no test taps an image before both exist.
        waitFor("the upload slots", () -> ProfileTestCase.<List<?>>field(screen, "ossSpaces").size() == 4
                && OssUploader.instance != null && OssUploader.instance.ossClient != null);
        return screen;
    }

    private static void photograph(AddCarActivity screen, View slot, int button) throws Exception {
        nextTap();
        slot.performClick();
        // button is either the album or the camera button of the popup, so both routes end in the
        // same pick call with a PNG.
        ProfileTestCase.<TakePhotoPopup>field(screen, "takePhotoPopup").findViewById(button).performClick();
        pick(screen, png());
    }

    /**
     * Only the first page of three cars is searched, so a plate beyond it reads as absent. The
     * null result is what rejectedCarIsDeleted relies on after a delete.
     */
    private static JsonObject car(String token, String plate) throws Exception {
        for (com.google.gson.JsonElement c : call(token, "service", "Common.Car.Car.getUserCarList", "page", "1", "pageSize", "3")
                .getAsJsonObject("result").getAsJsonArray("list")) {
            if (plate.equals(c.getAsJsonObject().get("car_num").getAsString())) return c.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void addsACarFromItsPapersAndSubmitsItForReview() throws Exception {
        String token = driver("13800000002");
        AddCarActivity screen = open(null);

        // Reading the licence fills the plate field and shows the confirm popup with the same
        // plate. Confirming records the car on the server before any other paper is photographed.
        photograph(screen, screen.driving_license_iv, R.id.choose_from_album_btn);
        DrivingSurePopup plate = field(screen, "drivingSurePopup");
        waitFor("the licence read", plate::isShowing);
        assertEquals("晋B54321", plate.getInputText());
        assertEquals("晋B54321", screen.car_num_et.getText().toString());
        plate.findViewById(R.id.tv_confirm).performClick();
        waitFor("the car recorded", () -> car(token, "晋B54321") != null);
        // This is the state of the car before submit, and the test expects it to change to "1"
        // once the form is submitted.
        assertEquals("5", car(token, "晋B54321").get("state").getAsString());

        photograph(screen, screen.driving_license_back_iv, R.id.take_photo_btn);
        waitFor("the back stored", () -> !"".equals(field(screen, "vehicleBackLicense")));
        photograph(screen, screen.road_license_iv, R.id.choose_from_album_btn);
        waitFor("the permit number", () -> "130200200002".equals(screen.road_license_num_et.getText().toString()));
        // Three of the four papers are in and submit is still disabled; only the car photo enables
        // it.
        assertFalse(screen.next_tv.isEnabled());
        photograph(screen, screen.img_driver_car_photo, R.id.choose_from_album_btn);
        waitFor("the car photo stored", screen.next_tv::isEnabled);

        nextTap();
        screen.next_tv.performClick();
        waitFor("submitted", screen::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject c = car(token, "晋B54321");
        assertEquals("1", c.get("state").getAsString());
        assertFalse(c.get("vehicle_photo").getAsString().isEmpty());
        assertEquals("130200200002", c.get("road_num").getAsString());

        // Reopening with the car_item_id the server returned shows the car under review read-only:
        // no submit button and a locked plate. A confirmed delete is refused by toast while the
        // screen stays open.
        AddCarActivity review = open(c.get("car_item_id").getAsString());
        waitFor("the car under review", () -> "晋B54321".equals(review.car_num_et.getText().toString()));
        assertEquals(View.GONE, review.next_tv.getVisibility());
        assertFalse(review.car_num_et.isEnabled());
        review.del_tv.performClick();
        ProfileTestCase.<ConfirmOrCancelPopup>field(review, "deleteCarPopup").findViewById(R.id.tv_confirm).performClick();
        waitFor("refused", () -> "车辆审核中，暂不能删除".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(review.isFinishing());
    }

    @Test
    public void unreadableLicenceLeavesThePlateToType() throws Exception {
        newDriver();
        AddCarActivity screen = open(null);
        photograph(screen, screen.driving_license_iv, R.id.choose_from_album_btn);
        waitFor("the licence uploaded", () -> !"".equals(field(screen, "vehicleLicense")));
        // The empty-plate and hidden-popup assertions are only made after toastPopup has closed,
        // not while the licence check is still showing it.
        waitFor("the licence checked", () -> !screen.toastPopup.isShowing());
        assertEquals("", screen.car_num_et.getText().toString());
        assertFalse(ProfileTestCase.<DrivingSurePopup>field(screen, "drivingSurePopup").isShowing());
    }

    @Test
    public void approvedCarIsMadeTheDefault() throws Exception {
        String token = driver("13800000004");
        // For C3 the set-default offer appears in right_tv. Confirming it hides right_tv and
        // changes that plate's use_car on the server to "2".
        AddCarActivity screen = open("C3");
        waitFor("the offer", () -> screen.right_tv.getVisibility() == View.VISIBLE);
        screen.right_tv.performClick();
        ProfileTestCase.<ConfirmOrCancelPopup>field(screen, "defaultCarPopup").findViewById(R.id.tv_confirm).performClick();
        waitFor("set", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.right_tv.getVisibility());
        assertEquals("2", car(token, "晋B20002").get("use_car").getAsString());
    }

    @Test
    public void rejectedCarIsDeleted() throws Exception {
        String token = driver("13800000004");
        // For C4 the delete button is shown. After confirming, the screen finishes and the plate
        // no longer appears in the car list.
        AddCarActivity screen = open("C4");
        waitFor("the delete button", () -> screen.del_tv.getVisibility() == View.VISIBLE);
        screen.del_tv.performClick();
        ProfileTestCase.<ConfirmOrCancelPopup>field(screen, "deleteCarPopup").findViewById(R.id.tv_confirm).performClick();
        waitFor("deleted", screen::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(car(token, "晋B20003"));
    }

    @Test
    public void expiringCarIsRenewedWithANewPermitAndGoesBackToReview() throws Exception {
        String token = driver("13800000004");
        AddCarActivity screen = open("C2");
        // C2 opens with the expiry warning title. change_tv reopens the form for editing and moves
        // the car's server state to "4" before any new upload.
        waitFor("the expiry warning", () -> "证件将到期".equals(screen.state_title_tv.getText().toString()));
        // The old permit key is read first so the next wait can detect the replacement by
        // inequality.
        String permit = car(token, "晋B20001").get("road_transport_permit").getAsString();
        screen.change_tv.performClick();
        waitFor("reopened", () -> screen.next_tv.getVisibility() == View.VISIBLE);
        assertEquals("4", car(token, "晋B20001").get("state").getAsString());
        assertEquals(View.VISIBLE, screen.road_license_reauth_lin.getVisibility());

        // During renewal the re-auth row itself serves as the photo slot for the road permit.
        photograph(screen, screen.road_license_reauth_lin, R.id.choose_from_album_btn);
        waitFor("the new permit stored", () -> !permit.equals(field(screen, "roadTransportPermit")));
        waitFor("the permit number", () -> "140200200041".equals(screen.road_license_num_et.getText().toString()));
        nextTap();
        screen.next_tv.performClick();
        waitFor("submitted", screen::isFinishing);
        JsonObject c = car(token, "晋B20001");
        assertEquals("1", c.get("state").getAsString());
        // The server must hold exactly the permit key the screen uploaded.
        assertEquals(field(screen, "roadTransportPermit"), c.get("road_transport_permit").getAsString());
    }

    @Test
    public void emptyPicksLeaveSubmitUnlocked() throws Exception {
        newDriver();
        AddCarActivity screen = open(null);
        nextTap();
        screen.driving_license_back_iv.performClick();
        ProfileTestCase.<TakePhotoPopup>field(screen, "takePhotoPopup").findViewById(R.id.choose_from_album_btn).performClick();
        pick(screen);
        nextTap();
        screen.road_license_iv.performClick();
        ProfileTestCase.<TakePhotoPopup>field(screen, "takePhotoPopup").findViewById(R.id.choose_from_album_btn).performClick();
        pick(screen);
        assertFalse(ProfileTestCase.<Boolean>field(screen, "uploadPending"));
    }
}
