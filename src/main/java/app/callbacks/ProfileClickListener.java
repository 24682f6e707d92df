/*
 * Routes every profile-screen tap through one listener class, with the action number fixed when a
 * listener is created for each view. Most actions open another screen on top of the profile, and
 * copy and share both read the stored refer number. The photo pick goes through the activity's
 * result launcher. Any number outside 0 to 7 signs the user out by blanking the stored account,
 * plan, coin and redemption values and restarting Main in a fresh task.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.tallator.pdfview.editdocument.fennelin.Ads.ActivityPremium;
import com.tallator.pdfview.editdocument.fennelin.Other.ImagePickerActivity;
import com.tallator.pdfview.editdocument.fennelin.Other.Main;
import com.tallator.pdfview.editdocument.fennelin.Other.ProfileActivity;
import com.tallator.pdfview.editdocument.fennelin.Other.Settings;
import com.tallator.pdfview.editdocument.fennelin.ReferCoin.ActivityCoin;
import com.tallator.pdfview.editdocument.fennelin.ReferCoin.ActivityRedemptions;

import app.AppPrefs;
import app.AppUtils;

/**
 * Profile screen actions: 0 back, 1 purchase list (redemptions), 2 wallet (coin centre), 3 copy
 * refer number, 4 pick a profile photo, 5 share the invitation, 6 settings, 7 premium, 8 sign out.
 */
public final class ProfileClickListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final int action;

    public ProfileClickListener(ProfileActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                activity.startActivity(new Intent(activity, ActivityRedemptions.class));
                break;
            case 2:
                activity.startActivity(new Intent(activity, ActivityCoin.class));
                break;
            case 3:
                AppUtils.copyToClipboard(activity, AppPrefs.getReferNo());
                break;
            case 4: {
                // Gallery pick, cropped square; ToolCallbacks kind 17 shows and stores the result.
                Intent intent = new Intent(activity, ImagePickerActivity.class);
                // Extra keys are matched by exact string. Renaming any of them here alone stops
                // the picker from seeing that option.
                intent.putExtra("image_picker_option", 1);
                intent.putExtra("lock_aspect_ratio", true);
                intent.putExtra("aspect_ratio_x", 1);
                intent.putExtra("aspect_ratio_Y", 1);
                // Launching through the activity's registered launcher sends the result to that
                // activity's callback, not to this listener.
                activity.imagePickerLauncher.launch(intent);
                break;
            }
            case 5: {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // The store link is built from the running package name, so it points at whichever
                // build is installed.
                share.putExtra(Intent.EXTRA_TEXT, "Use my invitation code " + AppPrefs.getReferNo()
                        + " in https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                // The chooser lets the user pick the sharing app each time instead of using a
                // saved default.
                activity.startActivity(Intent.createChooser(share, "Share App Link Via"));
                break;
            }
            case 6:
                activity.startActivity(new Intent(activity, Settings.class));
                break;
            case 7:
                activity.startActivity(new Intent(activity, ActivityPremium.class));
                break;
            // Because this is default rather than case 8, any unlisted action number also signs
            // out.
            default:
                // Sign out: the same user data the drawer's logout clears, then a guest Main.
                AppPrefs.setLoginStatus("");
                AppPrefs.setProfile("");
                AppPrefs.setEmail("");
                AppPrefs.setUserName("");
                AppPrefs.setGoogleKey("");
                AppPrefs.setFacebookKey("");
                AppPrefs.setActiveWeekly("");
                AppPrefs.setActiveMonthly("");
                AppPrefs.setActiveYearly("");
                AppPrefs.setTotalCoin("");
                AppPrefs.setReferNo("");
                AppPrefs.setAdsOneDay("");
                AppPrefs.setAdsThreeDay("");
                AppPrefs.setAdsSevenDay("");
                AppPrefs.setAdsThirtyDay("");
                AppPrefs.setImagesPdfOneDay("");
                AppPrefs.setImagesPdfSevenDay("");
                AppPrefs.setCompressOneDay("");
                AppPrefs.setCompressSevenDay("");
                AppPrefs.setRemovePageOneDay("");
                AppPrefs.setRemovePageSevenDay("");
                AppPrefs.setSignPdfOneDay("");
                AppPrefs.setSignPdfSevenDay("");
                AppPrefs.setWatermarkOneDay("");
                AppPrefs.setWatermarkSevenDay("");
                // NEW_TASK with CLEAR_TASK empties the whole task before Main starts, so Back
                // cannot reach any screen opened while signed in. finish covers this activity as
                // well.
                activity.startActivity(new Intent(activity, Main.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                activity.finish();
                break;
        }
    }
}
