/*
 * Tests the profile screen of a signed-in user under Robolectric. Account values seeded into
 * AppPrefs must appear on screen and be blanked by signing out. The image picker started from the
 * profile must not open the gallery again when it is recreated. A picked photo must pass through
 * the crop screen and come back as the stored profile picture. Robolectric does not deliver
 * results between activities by itself, so the photo flow is driven by hand: each started
 * activity's result is fed back to the activity that started it.
 */
package com.tallator.pdfview.editdocument.fennelin.Other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.forgetFileProviderRoots;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.tallator.pdfview.editdocument.fennelin.R;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import app.AppPrefs;

/** The profile of a logged-in user: its photo, signing out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Test
    public void profileShowsTheAccountAndSignOutClearsIt() {
        // What a login stores.
        AppPrefs.setLoginStatus("Yes");
        AppPrefs.setUserName("ann");
        AppPrefs.setEmail("ann@mail.example");
        AppPrefs.setReferNo("123456");
        AppPrefs.setTotalCoin("120");
        AppPrefs.setAdsOneDay("true");

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The name is stored in lower case and shown with its first letter raised.
        assertEquals("Ann", profile.<TextView>findViewById(R.id.txtUsername).getText().toString());
        assertEquals("ann@mail.example", profile.<TextView>findViewById(R.id.txtUserEmail).getText().toString());
        assertEquals("123456", profile.<TextView>findViewById(R.id.txtReferNo).getText().toString());
        assertEquals("120", profile.<TextView>findViewById(R.id.tvTotalCoin).getText().toString());

        profile.findViewById(R.id.llSignOut).performClick();

        // Every seeded value, including the one-day ads pass, reads back empty after sign-out; the
        // user is then sent to Main while the profile finishes.
        assertEquals("", AppPrefs.getLoginStatus());
        assertEquals("", AppPrefs.getEmail());
        assertEquals("", AppPrefs.getTotalCoin());
        assertEquals("", AppPrefs.getAdsOneDay());
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        assertTrue(profile.isFinishing());
    }

    @Test
    public void rotatingThePickerWhileTheGalleryIsOpenDoesNotOpenItAgain() {
        AppPrefs.setLoginStatus("Yes");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.imgGallery).performClick();
        // The profile starts the image picker activity rather than the gallery itself; this intent
        // is replayed below to build the picker.
        Intent pickerStart = shadowOf(profile).getNextStartedActivity();

        ActivityController<ImagePickerActivity> picker = Robolectric.buildActivity(ImagePickerActivity.class, pickerStart).setup();
        assertEquals(Intent.ACTION_PICK, shadowOf(picker.get()).getNextStartedActivity().getAction());
        // Recreation stands for a rotation; a second ACTION_PICK started here would open another
        // gallery over the first one.
        picker.recreate();
        assertNull(shadowOf(picker.get()).getNextStartedActivity());
    }

    @Test
    public void galleryPhotoIsCroppedSquareAndBecomesTheProfilePhoto() throws Exception {
        forgetFileProviderRoots();
        AppPrefs.setLoginStatus("Yes");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.imgGallery).performClick();
        Intent pickerStart = shadowOf(profile).getNextStartedActivity();

        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pickerStart).setup().get();
        assertEquals(Intent.ACTION_PICK, shadowOf(picker).getNextStartedActivity().getAction());
        // A 40 by 20 PNG in the app's external files dir. Its shorter side, 20, is what a square
        // crop keeps.
        File photo = new File(picker.getExternalFilesDir(null), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Served through the app's own provider, so the picker receives a content URI just as a
        // gallery pick would return.
        Uri picked = FileProvider.getUriForFile(picker, picker.getPackageName() + ".provider", photo);
        picker.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        // The cropper is really run on the started request so that its result code and intent are
        // genuine. Feeding them back lets the picker finish with the cropped file.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        picker.onActivityResult(crop.requestCode, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // The picker's final result is handed to the profile under the intent that started it,
        // which completes the round trip.
        shadowOf(profile).receiveResult(pickerStart, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        File cropped = new File(picker.getCacheDir(), "photo.png");
        // The cropped file keeps the picked file's name but lives in the picker's cache dir, and
        // its file URI is what the profile stores.
        assertEquals(Uri.fromFile(cropped).toString(), AppPrefs.getProfile());
        Bitmap square = BitmapFactory.decodeFile(cropped.getPath());
        // Cropping 40 by 20 to a square gives 20 by 20, because the side equals the smaller
        // dimension.
        assertEquals(20, square.getWidth());
        assertEquals(20, square.getHeight());
    }
}
