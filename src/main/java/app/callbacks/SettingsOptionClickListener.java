/*
 * Drives each option on the Settings screen through one listener type. The action code fixed at
 * construction picks the branch in onClick. Code 0 hands off to back navigation, and codes 1 to 3
 * open stored social links. Codes 4 to 6 launch the profile or login, premium and language screens
 * with a scale-up animation from the tapped view. Codes 7 and 9 build sheet-styled dialogs whose
 * icons get ContactDialogClickListener and DialogActionClickListener, and code 8 shows a rating
 * dialog. Code 10 shares a banner image with promotional text, 11 opens the privacy page, and any
 * other code opens the terms page.
 */
package app.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.tallator.pdfview.editdocument.fennelin.Ads.ActivityPremium;
import com.tallator.pdfview.editdocument.fennelin.Other.CommonWebView;
import com.tallator.pdfview.editdocument.fennelin.Other.LanguageActivity;
import com.tallator.pdfview.editdocument.fennelin.Other.ProfileActivity;
import com.tallator.pdfview.editdocument.fennelin.Other.Settings;
import com.tallator.pdfview.editdocument.fennelin.R;
import com.tallator.pdfview.editdocument.fennelin.User.Login;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

import app.AppPrefs;
import app.toolmenu.DismissClickListener;
import app.listeners.MultiActionViewListener;
import app.ads.ScreenActionClickListener;
import androidx.core.app.ActivityOptionsCompat;
import com.stepstone.apprating.AppRatingDialog;

/**
 * Click handler for the options of the Settings screen; {@code action} selects the option.
 */
public final class SettingsOptionClickListener implements View.OnClickListener {
    /**
     * The host activity serves as the context for every intent and dialog. It also supplies
     * resources for the share banner and handles back navigation.
     */
    public final Settings settings;
    /**
     * Chooses the onClick branch. Values 0 to 11 each have their own case, and every other value,
     * negatives included, falls to the terms page.
     */
    public final int action;

    /**
     * The switch has only a default branch, so settings is assigned for every action value before
     * the constructor returns.
     */
    public SettingsOptionClickListener(Settings activity, int action) {
        this.action = action;
        switch (action) {
            default:
                this.settings = activity;
                return;
        }
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Settings settings = this.settings;
                // Back handling is left to the activity instead of finishing it directly.
                settings.onBackPressed();
                return;
            case 1:
                Activity activity = this.settings;
                Objects.requireNonNull(activity);
                Intent intent = new Intent(
                        "android.intent.action.VIEW");
                // A missing dev_fb key yields an empty URI, and nothing here checks that an app
                // can handle it. The Instagram and Twitter branches below follow the same pattern
                // with dev_insta and dev_twitter.
                intent.setData(
                        Uri.parse(AppPrefs.getPrefs().getString("dev_fb", "")));
                activity.startActivity(intent);
                return;
            case 2:
                Activity instagramHost = this.settings;
                Objects.requireNonNull(instagramHost);
                Intent instaIntent = new Intent(
                        "android.intent.action.VIEW");
                instaIntent.setData(
                        Uri.parse(AppPrefs.getPrefs().getString("dev_insta", "")));
                instagramHost.startActivity(instaIntent);
                return;
            case 3:
                Activity twitterHost = this.settings;
                Objects.requireNonNull(twitterHost);
                Intent twitterIntent = new Intent(
                        "android.intent.action.VIEW");
                twitterIntent.setData(
                        Uri.parse(AppPrefs.getPrefs().getString("dev_twitter", "")));
                twitterHost.startActivity(twitterIntent);
                return;
            case 4:
                Activity profileHost = this.settings;
                Objects.requireNonNull(profileHost);
                // equals is called on getLoginStatus, so that value must not be null. Only the
                // exact string Yes opens ProfileActivity, and any other value sends the user to
                // Login.
                Intent profile = AppPrefs.getLoginStatus().equals("Yes")
                        ? new Intent(profileHost, ProfileActivity.class)
                        : new Intent(profileHost, Login.class);
                // The clicked view's x, y, width and height go to makeScaleUpAnimation, and its toBundle() result is
                // passed as the start options bundle.
                profileHost.startActivity(profile, ActivityOptionsCompat.makeScaleUpAnimation(view,
                        (int) view.getX(), (int) view.getY(),
                        view.getWidth(), view.getHeight()).toBundle());
                return;
            case 5:
                Activity premiumHost = this.settings;
                Objects.requireNonNull(premiumHost);
                premiumHost.startActivity(new Intent(premiumHost, ActivityPremium.class),
                        ActivityOptionsCompat.makeScaleUpAnimation(view,
                        (int) view.getX(), (int) view.getY(),
                        view.getWidth(), view.getHeight()).toBundle());
                return;
            case 6:
                Activity languageHost = this.settings;
                Objects.requireNonNull(languageHost);
                languageHost.startActivity(new Intent(languageHost, LanguageActivity.class),
                        ActivityOptionsCompat.makeScaleUpAnimation(view,
                        (int) view.getX(), (int) view.getY(),
                        view.getWidth(), view.getHeight()).toBundle());
                return;
            case 7:
                Settings developerHost = this.settings;
                Objects.requireNonNull(developerHost);
                // The dialog uses the ios_sheet_style theme. Each icon listener receives this
                // dialog so that it can dismiss it after launching.
                final Dialog dialog = new Dialog(developerHost, R.style.ios_sheet_style);
                dialog.setContentView(R.layout.dialog_developer);
                ((TextView) dialog.findViewById(R.id.txtversion))
                        .setText(Html.fromHtml("Version: 2.2.8"));
                dialog.findViewById(R.id.bt_close).setOnClickListener(new DismissClickListener(dialog, 1));
                // Code 0 selects the chat path in ContactDialogClickListener and the dev_twitter
                // link in DialogActionClickListener. The Fb and Insta icons use listeners that
                // take no action code.
                dialog.findViewById(R.id.imgWapp).setOnClickListener(
                        new ContactDialogClickListener(developerHost, dialog, 0));
                dialog.findViewById(R.id.imgTwitter).setOnClickListener(
                        new DialogActionClickListener(developerHost, dialog, 0));
                dialog.findViewById(R.id.imgFb).setOnClickListener(
                        new ScreenActionClickListener(developerHost, dialog));
                dialog.findViewById(R.id.imgInsta).setOnClickListener(
                        new MultiActionViewListener(developerHost, dialog));
                dialog.show();
                return;
            case 8:
                Settings rateHost = this.settings;
                Objects.requireNonNull(rateHost);
                // The colors are passed to the builder as resource ids, not as resolved color
                // values. Both cancel options are switched off, leaving the Submit, Cancel and
                // Later buttons as the way out.
                AppRatingDialog.Builder builder = new AppRatingDialog.Builder();
                builder.setPositiveButtonText("Submit");
                builder.setNegativeButtonText("Cancel");
                builder.setNeutralButtonText("Later");
                builder.setNoteDescriptions(Arrays.asList("Very Bad", "Not good", "Quite ok", "Very Good", "Excellent !!!"));
                builder.setDefaultRating(5);
                builder.setNumberOfStars(3);
                builder.setTitle("Rate this application");
                builder.setDescription("Please select some stars and give your feedback");
                builder.setCommentInputEnabled(true);
                builder.setDefaultComment("This app is pretty cool !");
                builder.setStarColor(R.color.appColor);
                builder.setNoteDescriptionTextColor(R.color.black);
                builder.setTitleTextColor(R.color.black);
                builder.setDescriptionTextColor(R.color.rate_color);
                builder.setHint("Please write your comment here ...");
                builder.setHintTextColor(R.color.black);
                builder.setCommentTextColor(R.color.black);
                builder.setCommentBackgroundColor(R.color.rate_background);
                builder.setDialogBackgroundColor(R.color.white);
                builder.setWindowAnimation(R.style.MyDialogFadeAnimation);
                builder.setCancelable(false);
                builder.setCanceledOnTouchOutside(false);
                // The rating dialog is created against the Settings activity itself rather than a
                // plain Activity reference.
                AppRatingDialog ratingDialog = builder.create(rateHost);
                ratingDialog.show();
                return;
            case 9:
                Settings contactHost = this.settings;
                Objects.requireNonNull(contactHost);
                final Dialog contactDialog = new Dialog(contactHost, R.style.ios_sheet_style);
                contactDialog.setContentView(R.layout.dialog_contact_us);
                ((TextView) contactDialog.findViewById(R.id.txtMail)).setText(AppPrefs.getDevMail());
                ((TextView) contactDialog.findViewById(R.id.txtMobNo)).setText(AppPrefs.getChatNo());
                contactDialog.findViewById(R.id.imgBack).setOnClickListener(new DismissClickListener(contactDialog, 2));
                // Code 1 routes fabMail to the mail branch of ContactDialogClickListener and
                // fabCall to the dialer branch of DialogActionClickListener.
                contactDialog.findViewById(R.id.fabMail).setOnClickListener(
                        new ContactDialogClickListener(contactHost, contactDialog, 1));
                contactDialog.findViewById(R.id.fabCall).setOnClickListener(
                        new DialogActionClickListener(contactHost, contactDialog, 1));
                contactDialog.show();
                return;
            case 10:
                Settings shareHost = this.settings;
                // The banner is decoded from resources, compressed to JPEG at quality 100 into
                // memory, and then written to temporary_file.jpg at the external storage root.
                Bitmap bitmap = BitmapFactory.decodeResource(
                        shareHost.getResources(), R.drawable.banner_share);
                Intent share = new Intent();
                share.setAction("android.intent.action.SEND");
                share.setType("image/jpeg");
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                File file = new File(Environment.getExternalStorageDirectory()
                        + File.separator + "temporary_file.jpg");
                try {
                    // The result of createNewFile is ignored. If the file already exists, the
                    // non-appending stream below truncates and rewrites it, so each share replaces
                    // the previous copy.
                    file.createNewFile();
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(output.toByteArray());
                    }
                } catch (IOException e) {
                    // An IOException is only logged, and the share still goes ahead with whatever
                    // file is present.
                    e.printStackTrace();
                }
                // The content URI is built with the app's FileProvider authority. The provider's
                // configured paths must cover this file, or getUriForFile throws
                // IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(
                        shareHost,
                        "com.tallator.pdfview.editdocument.fennelin.provider",
                        file);
                share.putExtra(Intent.EXTRA_TEXT, "Enjoy all the tools & tricks of PDFill : Toolkit for PDF Reader.\n" +
                        "Download Link\n" +
                        "https://play.google.com/store/apps/details?id=com.tallator.pdfview.editdocument.fennelin");
                // The text and the image go in the same SEND intent, and startActivity launches it
                // directly without a chooser.
                share.putExtra(Intent.EXTRA_STREAM, uri);
                shareHost.startActivity(share);
                return;
            case 11:
                Activity privacyHost = this.settings;
                Objects.requireNonNull(privacyHost);
                Intent privacyIntent = new Intent(privacyHost, CommonWebView.class);
                // CommonWebView is told which page to show by a boolean extra: pp here and tc in
                // the default branch.
                privacyIntent.putExtra("pp", true);
                privacyHost.startActivity(privacyIntent);
                return;
            default:
                Activity termsHost = this.settings;
                Objects.requireNonNull(termsHost);
                Intent termsIntent = new Intent(termsHost, CommonWebView.class);
                termsIntent.putExtra("tc", true);
                termsHost.startActivity(termsIntent);
                return;
        }
    }
}
