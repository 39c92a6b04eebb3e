/*
 * Covers the identity side of verification. The first part checks the auth centre, which shows a
 * tick or an unverified label per section and starts the identity, car and bank screens. The rest
 * checks IdentityAuthActivity: open waits for five upload slots and a ready DriverOssUploader
 * client, and photograph taps a document image, checks the photo popup is showing and hands over a
 * PNG. The tests go through a full submission ending in review, an unreadable ID card, a face that
 * does not match, and an expiring profile reopened for editing. They also load a rejected profile
 * straight from JSON and upload a certificate against a one-character ID number.
 */
package com.obvelix.driver.module.auth;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obvelix.driver.R;
import com.obvelix.driver.bean.remote.DriverInfoInitModel;
import com.obvelix.driver.module.ProfileTestCase;
import com.obvelix.driver.module.bankcardmanage.BankCardManageActivity;
import com.obvelix.driver.module.carmanage.CarManageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.common.DriverOssUploader;

import static com.obvelix.driver.module.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AuthTest extends ProfileTestCase {

    @Test
    public void verifiedDriverSeesThreeTicksAndOpensEachSection() throws Exception {
        driver("13800000001");
        AuthCenterActivity screen = Robolectric.buildActivity(AuthCenterActivity.class).setup().get();
        // Only the bank tick is waited for; the other ticks and the hidden identity label are then
        // asserted directly, so all three states are expected to be applied together.
        waitFor("the states", () -> screen.bank_auth_iv.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.identity_auth_iv.getVisibility());
        assertEquals(View.VISIBLE, screen.car_auth_iv.getVisibility());
        assertEquals(View.GONE, screen.identity_state_tv.getVisibility());

        screen.identity_lin.performClick();
        // started is checked after each tap and before the next, so each section row is matched to
        // the screen it starts.
        assertEquals(IdentityAuthActivity.class.getName(), started(screen));
        screen.car_lin.performClick();
        assertEquals(CarManageActivity.class.getName(), started(screen));
        screen.bank_lin.performClick();
        assertEquals(BankCardManageActivity.class.getName(), started(screen));
    }

    @Test
    public void newDriverSeesEverySectionUnverified() throws Exception {
        newDriver();
        AuthCenterActivity screen = Robolectric.buildActivity(AuthCenterActivity.class).setup().get();
        // The bank label is the one waited for; the identity and car labels and the hidden
        // identity tick are asserted once it has arrived.
        waitFor("the states", () -> "未认证".equals(screen.bank_state_tv.getText().toString()));
        assertEquals("未认证", screen.identity_state_tv.getText().toString());
        assertEquals("未认证", screen.car_state_tv.getText().toString());
        assertEquals(View.GONE, screen.identity_auth_iv.getVisibility());
    }

    private IdentityAuthActivity open() {
        IdentityAuthActivity screen = Robolectric.buildActivity(IdentityAuthActivity.class).setup().get();
        // Five slots are needed here, one more than the car form, together with a client on the
        // shared DriverOssUploader.
        waitFor("the upload slots", () -> screen.applyList.size() == 5
                && DriverOssUploader.instance != null && DriverOssUploader.instance.ossClient != null);
        return screen;
    }

    /** Taps the document's image, then the popup's album (or camera) button, and hands over a photo. */
    private void photograph(IdentityAuthActivity screen, View slot, int button) throws Exception {
        nextTap();
        slot.performClick();
        assertTrue(screen.takePhotoPopup.isShowing());
        screen.takePhotoPopup.findViewById(button).performClick();
        pick(screen, png());
    }

    @Test
    public void newDriverPhotographsEveryDocumentAndSubmitsForReview() throws Exception {
        String token = driver("13800000002");
        IdentityAuthActivity screen = open();
        assertEquals(View.VISIBLE, screen.next_tv.getVisibility());

        photograph(screen, screen.idcard_front_iv, R.id.choose_from_album_btn);
        // Reading the front fills the name and ID number fields and shows idCardSurePopup with the
        // same name. Its action button is pressed before the back is photographed.
        waitFor("the ID card read", () -> "李志强".equals(screen.name_et.getText().toString()));
        assertEquals("130203199001010517", screen.idcard_num_et.getText().toString());
        assertTrue(screen.idCardSurePopup.isShowing());
        assertEquals("李志强", screen.idCardSurePopup.getName());
        screen.idCardSurePopup.findViewById(R.id.popup_action_tv).performClick();

        // The back goes through the camera button, so both popup routes are exercised in one run;
        // idCardBackChecked marks that the back was accepted.
        photograph(screen, screen.idcard_back_iv, R.id.take_photo_btn);
        waitFor("the back checked", () -> screen.idCardBackChecked);
        photograph(screen, screen.driver_license_iv, R.id.choose_from_album_btn);
        waitFor("the licence class", () -> "A2".equals(screen.driver_license_type_et.getText().toString()));
        photograph(screen, screen.job_license_iv, R.id.choose_from_album_btn);
        waitFor("the certificate number", () -> "130203199001010517".equals(screen.job_license_num_et.getText().toString()));
        // All four documents are in and submit is still disabled; only the face photo sets
        // uploadSucceeded and enables it.
        assertFalse(screen.next_tv.isEnabled());

        nextTap();
        // The face slot shows no photo popup, so pick follows the image tap directly.
        screen.img_camera_photo.performClick();
        pick(screen, png());
        waitFor("the face matched", () -> screen.uploadSucceeded);
        assertTrue(screen.next_tv.isEnabled());

        nextTap();
        screen.next_tv.performClick();
        waitFor("submitted", screen::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The server's state message for the profile must now read as pending review.
        JsonObject info = call(token, "service", "Common.User.User.userDriverInfoState").getAsJsonObject("result").getAsJsonObject("info");
        assertEquals("待审核", info.get("msg").getAsString());

        // Reopening loads the stored profile read-only: the name comes back, submit is hidden and
        // the ID image can no longer be tapped.
        IdentityAuthActivity again = open();
        waitFor("the stored profile", () -> "李志强".equals(again.name_et.getText().toString()));
        assertEquals(View.GONE, again.next_tv.getVisibility());
        assertFalse(again.idcard_front_iv.isEnabled());
    }

    @Test
    public void unreadableIdCardFillsNothing() throws Exception {
        newDriver();
        IdentityAuthActivity screen = open();
        photograph(screen, screen.idcard_front_iv, R.id.choose_from_album_btn);
        // idCardFace being set shows the upload itself worked. The empty name, the unset
        // idCardFrontChecked and the hidden confirm popup show that recognition filled nothing.
        waitFor("the ID card uploaded", () -> screen.idCardFace != null);
        waitFor("the ID card checked", () -> !screen.toastPopup.isShowing());
        assertEquals("", screen.name_et.getText().toString());
        assertFalse(screen.idCardFrontChecked);
        assertFalse(screen.idCardSurePopup.isShowing());
    }

    @Test
    public void selfieOfSomeoneElseKeepsSubmitLocked() throws Exception {
        // This account's ID card and licence read normally, but its face comparison fails. The
        // refusal toast appears, uploadSucceeded stays false and submit stays locked.
        driver("13800000003");
        IdentityAuthActivity screen = open();
        photograph(screen, screen.idcard_front_iv, R.id.choose_from_album_btn);
        waitFor("the ID card read", () -> "赵海".equals(screen.name_et.getText().toString()));
        photograph(screen, screen.driver_license_iv, R.id.choose_from_album_btn);
        waitFor("the licence class", () -> "B2".equals(screen.driver_license_type_et.getText().toString()));
        nextTap();
        screen.img_camera_photo.performClick();
        pick(screen, png());
        waitFor("the face compared", () -> "人脸比对未通过，请重新拍摄".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.uploadSucceeded);
        assertFalse(screen.next_tv.isEnabled());
    }

    @Test
    public void expiringDocumentsReopenTheVerifiedProfileForEditing() throws Exception {
        String token = driver("13800000004");
        IdentityAuthActivity screen = open();
        // A verified profile with documents nearing expiry shows change_tv instead of submit.
        // Tapping it re-enables editing and moves the server status to 4.
        waitFor("the expiry warning", () -> "证件将到期".equals(screen.state_title_tv.getText().toString()));
        assertEquals(View.VISIBLE, screen.change_tv.getVisibility());
        assertEquals(View.GONE, screen.next_tv.getVisibility());
        screen.change_tv.performClick();
        waitFor("reopened for edit", () -> screen.next_tv.getVisibility() == View.VISIBLE);
        assertTrue(screen.name_et.isEnabled());
        assertEquals(4, call(token, "service", "Common.User.User.userDriverInfoState").getAsJsonObject("result")
                .getAsJsonObject("info").get("status").getAsInt());
    }

    @Test
    public void rejectedProfileWithoutCertificateCodeStillKeepsItsKeys() throws Exception {
        newDriver();
        IdentityAuthActivity screen = open();
        // The profile is passed straight to onDriverFillInitLoaded without a network load. It has
        // auditState 2, no certificate fields and an empty remark. The image keys must still be
        // copied and submit must show.
        screen.onDriverFillInitLoaded(new Gson().fromJson("{\"user_info\":{\"auditState\":2,\"name\":\"张三\","
                + "\"idCardFace\":\"F1\",\"idCardBack\":\"F2\",\"drivingFace\":\"F3\",\"remark\":\"\"}}",
                DriverInfoInitModel.class));
        assertEquals("F1", screen.idCardFace);
        assertEquals(View.VISIBLE, screen.next_tv.getVisibility());
    }

    @Test
    public void jobLicenceUploadWithOneCharacterIdNumber() throws Exception {
        // The certificate upload runs with a one-character ID number in the field. Inside
        // assertNoCrash, it must finish with qualificationCertificate set and pendingUpload
        // cleared.
        assertNoCrash(() -> {
            newDriver();
            IdentityAuthActivity screen = open();
            screen.idcard_num_et.setText("1");
            photograph(screen, screen.job_license_iv, R.id.choose_from_album_btn);
            waitFor("the certificate stored", () -> screen.qualificationCertificate != null && !screen.pendingUpload);
        });
    }
}
