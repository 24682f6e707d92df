/*
 * Turns a click on a navigation drawer row into one action, picked by the which code fixed at
 * construction. Most actions read or write the shared AppPrefs store and then close the fragment's
 * drawerLayout. The copy, logout and help actions leave the drawer open. Screen actions start an
 * activity with a scale-up animation sized from the clicked view. The contact action builds a
 * dialog whose buttons each get a listener holding that same dialog, and logout blanks the stored
 * account fields and swaps the fragment's three layouts.
 */
package app.toolmenu;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.AppPrefs;
import app.AppUtils;
import app.ads.ScreenActionClickListener;
import com.tallator.pdfview.editdocument.fennelin.Ads.ActivityPremium;
import com.tallator.pdfview.editdocument.fennelin.Other.ProfileActivity;
import com.tallator.pdfview.editdocument.fennelin.Other.Settings;
import com.tallator.pdfview.editdocument.fennelin.R;
import com.tallator.pdfview.editdocument.fennelin.User.Login;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import androidx.core.app.ActivityOptionsCompat;

/**
 * Each instance performs a single drawer action, chosen by which. The codes are assigned in
 * NavigationDrawerFragment. Any value other than 0 to 9 falls through to share.
 */
public final class DrawerItemClickListener implements View.OnClickListener {
    // Selects the drawer action this listener performs
    public final int which;
    /**
     * The drawer fragment whose context, resources, drawerLayout and layout fields the handlers
     * read, so its views must be set before any click arrives.
     */
    public final NavigationDrawerFragment fragment;

    public DrawerItemClickListener(NavigationDrawerFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Each case returns right after its handler so none falls into the share default; for
        // example, which 7 runs only handleLogout.
        switch (which) {
            case 0:
                // Copies the stored tool_id to the clipboard, or an empty string when none is
                // stored; the drawer is not closed.
                AppUtils.copyToClipboard(fragment.getContext(), AppPrefs.getPrefs().getString("tool_id", ""));
                return;
            case 1:
                handleContact();
                return;
            case 2:
                handleHome();
                return;
            case 3:
                handleProfile(view);
                return;
            case 4:
                handlePurchase(view);
                return;
            case 5:
                handleSettings(view);
                return;
            case 6:
                handleLogin(view);
                return;
            case 7:
                handleLogout();
                return;
            case 8:
                handleHelp();
                return;
            case 9:
                handleRate();
                return;
            default:
                handleShare();
        }
    }

    /**
     * Builds a fresh dialog on each click, fills the mail and phone fields from AppPrefs, shows
     * it, then closes the drawer behind it.
     */
    void handleContact() {
        Dialog dialog = new Dialog(fragment.getActivity(), R.style.ios_sheet_style);
        dialog.setContentView(R.layout.dialog_contact_us);
        // The back image only dismisses; the 0 passed as which has no effect on that.
        dialog.findViewById(R.id.imgBack).setOnClickListener(new DismissClickListener(dialog, 0));
        ((TextView) dialog.findViewById(R.id.txtMail)).setText(AppPrefs.getDevMail());
        ((TextView) dialog.findViewById(R.id.txtMobNo)).setText(AppPrefs.getChatNo());
        // The mail button and the call button each receive the fragment and this same dialog
        // instance.
        dialog.findViewById(R.id.fabMail).setOnClickListener(new ActionClickListener(fragment, dialog));
        dialog.findViewById(R.id.fabCall).setOnClickListener(new ScreenActionClickListener(fragment, dialog));
        dialog.show();
        fragment.drawerLayout.closeDrawers();
    }

    /**
     * Home starts no activity; it only closes the drawer.
     */
    void handleHome() {
        fragment.drawerLayout.closeDrawers();
    }

    void handleProfile(View view) {
        // Anyone whose status is not exactly "Yes" goes to Login instead of ProfileActivity, so
        // the comparison is case-sensitive. For the animation, a view at x 0.0 and y 144.6 that is
        // 600 by 48 gives a start rect of (0, 144, 600, 48), because getX and getY are cast down
        // to whole pixels.
        fragment.startActivity(
                (!AppPrefs.getLoginStatus().equals("Yes") ? new Intent(fragment.getActivity(), Login.class)
                        : new Intent(fragment.getActivity(), ProfileActivity.class)),
                ActivityOptionsCompat.makeScaleUpAnimation(view, (int) view.getX(), (int) view.getY(), view.getWidth(), view.getHeight()).toBundle()
        );
        fragment.drawerLayout.closeDrawers();
    }

    /**
     * Always opens Login, unlike handleProfile, which checks the status first.
     */
    void handleLogin(View view) {
        fragment.startActivity(
                new Intent(fragment.getActivity(), Login.class),
                ActivityOptionsCompat.makeScaleUpAnimation(view, (int) view.getX(), (int) view.getY(), view.getWidth(), view.getHeight()).toBundle()
        );
        fragment.drawerLayout.closeDrawers();
    }

    /**
     * Opens ActivityPremium with the same scale-up animation as the other screen actions.
     */
    void handlePurchase(View view) {
        fragment.startActivity(
                new Intent(fragment.getActivity(), ActivityPremium.class),
                ActivityOptionsCompat.makeScaleUpAnimation(view, (int) view.getX(), (int) view.getY(), view.getWidth(), view.getHeight()).toBundle()
        );
        fragment.drawerLayout.closeDrawers();
    }

    void handleSettings(View view) {
        fragment.startActivity(
                new Intent(fragment.getActivity(), Settings.class),
                ActivityOptionsCompat.makeScaleUpAnimation(view, (int) view.getX(), (int) view.getY(), view.getWidth(), view.getHeight()).toBundle()
        );
        fragment.drawerLayout.closeDrawers();
    }

    void handleLogout() {
        // Clearing the status to "" makes the "Yes" checks here and in NavigationDrawerFragment treat the
        // user as a guest.
        AppPrefs.setLoginStatus("");

        // The profile, identity, linked-key, weekly, monthly and yearly flags, coin and refer
        // fields are all set to an empty string rather than removed.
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

        // The four day-length ad fields are blanked in the same way.
        AppPrefs.setAdsOneDay("");
        AppPrefs.setAdsThreeDay("");
        AppPrefs.setAdsSevenDay("");
        AppPrefs.setAdsThirtyDay("");

        // Each listed tool has a one-day and a seven-day field, and both are blanked.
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

        // These visibilities mirror the guest branch in NavigationDrawerFragment.onCreateView.
        fragment.guestLayout.setVisibility(View.VISIBLE);
        // Logout never calls closeDrawers, so the drawer stays open while the layouts swap.
        fragment.loggedInLayout.setVisibility(View.GONE);
        fragment.loginLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sends a mailto view intent with a blank subject and body. When no app can handle it, the
     * ActivityNotFoundException is only printed. The drawer is not closed in either case.
     */
    void handleHelp() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + "support@vendor.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, "");
            intent.putExtra(Intent.EXTRA_TEXT, "");
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows a rating dialog, then closes the drawer.
     */
    void handleRate() {
        // The dialog gets a star count of 3 with a default rating of 2, and five note descriptions
        // are supplied at the same time.
        int defaultRating = 2;
        int starCount = 3;
        final String title = "Rate this application";
        final String message = "Please select some stars and give your feedback";
        final String defaultComment = "This app is pretty cool !";
        final String submit = "Submit";
        final String cancel = "Cancel";
        final String later = "Later";
        final String hint = "Please write your comment here ...";

        com.stepstone.apprating.AppRatingDialog.Builder builder = new com.stepstone.apprating.AppRatingDialog.Builder();
        builder.setPositiveButtonText(submit);
        builder.setNegativeButtonText(cancel);
        builder.setNeutralButtonText(later);
        List<String> list = Arrays.asList("Very Bad", "Not good", "Quite ok", "Very Good", "Excellent !!!");
        builder.setNoteDescriptions(list);
        builder.setDefaultRating(defaultRating);
        builder.setNumberOfStars(starCount);
        builder.setTitle(title);
        builder.setDescription(message);
        builder.setCommentInputEnabled(true);
        builder.setDefaultComment(defaultComment);
        // The color setters are given resource ids such as R.color.appColor, not resolved color
        // ints.
        builder.setStarColor(R.color.appColor);
        builder.setNoteDescriptionTextColor(R.color.black);
        builder.setTitleTextColor(R.color.black);
        builder.setDescriptionTextColor(R.color.rate_color);
        builder.setHint(hint);
        builder.setHintTextColor(R.color.black);
        builder.setCommentTextColor(R.color.black);
        builder.setCommentBackgroundColor(R.color.rate_background);
        builder.setDialogBackgroundColor(R.color.white);
        builder.setWindowAnimation(R.style.MyDialogFadeAnimation);
        // With both cancel options turned off, back presses and outside taps do not close the
        // dialog, so only its buttons can.
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        // requireNonNull throws when the fragment has no activity, before any dialog is created.
        builder.create(Objects.requireNonNull(fragment.getActivity())).show();
        fragment.drawerLayout.closeDrawers();
    }

    /**
     * Decodes the banner drawable and JPEG-encodes it at quality 100 into memory. It writes those
     * bytes to a temporary file at the external storage root, then sends that file through
     * FileProvider with a fixed text.
     */
    void handleShare() {
        Bitmap banner = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.banner_share);

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        banner.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // The same file name is used on every share. createNewFile leaves an existing file in
        // place and the stream then overwrites it, so each share replaces the previous image.
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "temporary_file.jpg");
        // An IOException here is only printed; the intent is still built for the file path and
        // sent.
        try {
            file.createNewFile();
            FileOutputStream out = new FileOutputStream(file);
            out.write(bytes.toByteArray());
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The authority string has to match a provider declared for the app, or getUriForFile
        // throws.
        Uri uri = FileProvider.getUriForFile(Objects.requireNonNull(fragment.getActivity()),
                "com.tallator.pdfview.editdocument.fennelin.provider", file);
        share.putExtra(Intent.EXTRA_TEXT, "Enjoy all the tools & tricks of PDFill : Toolkit for PDF Reader.\nDownload Link\nhttps://play.google.com/store/apps/details?id=com.tallator.pdfview.editdocument.fennelin");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // The send intent is started directly, with no chooser.
        fragment.startActivity(share);
        fragment.drawerLayout.closeDrawers();
    }
}
