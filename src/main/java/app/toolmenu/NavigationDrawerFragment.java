/*
 * Builds the side drawer's view in onCreateView. It inflates navigation_drawer, looks up every
 * header and row view into public fields, then fills them from AppPrefs: login status, user name,
 * profile image through Glide, email and tool id. Each row gets its own DrawerItemClickListener
 * holding this fragment and an integer code, so the listener decides what a tap does. The fragment
 * is also the rating dialog's listener: a positive answer opens this package's store page, while
 * negative and neutral answers do nothing. The view fields are assigned only in onCreateView, so
 * they are null before it runs.
 */
package app.toolmenu;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.AppPrefs;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.util.Objects;

/**
 * Drawer content. It shows either the guest or the logged-in header based on AppPrefs and binds
 * each row to a DrawerItemClickListener code.
 */
public class NavigationDrawerFragment extends Fragment implements com.stepstone.apprating.listener.RatingDialogListener {
    /**
     * The view fields below are assigned in onCreateView, from the layout inflated there.
     */
    public RoundedImageView avatarImage;
    public ImageView copyToolIdIcon;
    public TextView usernameText;
    public TextView emailText;
    public TextView toolIdText;
    public RelativeLayout loginLayout, guestLayout;
    public ImageButton logoutButton;
    public LinearLayout loggedInLayout;

    public LinearLayout homeLayout, profileLayout, purchaseLayout, shareLayout,
            rateLayout, helpLayout, aboutLayout, settingsLayout;

    public DrawerLayout drawerLayout;

    @SuppressLint({"SetTextI18n", "UseRequireInsteadOfGet"})
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.navigation_drawer, container, false);

        avatarImage = rootView.findViewById(R.id.iv_profile);
        copyToolIdIcon = rootView.findViewById(R.id.toolIdCopy);
        usernameText = rootView.findViewById(R.id.tv_username);
        emailText = rootView.findViewById(R.id.tv_email);
        toolIdText = rootView.findViewById(R.id.tv_toolId);
        loginLayout = rootView.findViewById(R.id.rlLogIn);
        guestLayout = rootView.findViewById(R.id.rlGuest);
        logoutButton = rootView.findViewById(R.id.btnLogOut);

        loggedInLayout = rootView.findViewById(R.id.llLogIn);
        homeLayout = rootView.findViewById(R.id.llHome);
        profileLayout = rootView.findViewById(R.id.llProfile);
        purchaseLayout = rootView.findViewById(R.id.llPurchase);
        shareLayout = rootView.findViewById(R.id.llShare);
        rateLayout = rootView.findViewById(R.id.llRate);
        helpLayout = rootView.findViewById(R.id.llHelp);
        aboutLayout = rootView.findViewById(R.id.llAbout);
        settingsLayout = rootView.findViewById(R.id.llSettings);

        // Only the exact string "Yes" counts as logged in. In this branch loginLayout is made
        // INVISIBLE, so it keeps its space, while the other layouts use GONE.
        if (AppPrefs.getLoginStatus().equals("Yes")) {
            // The guest block is removed from layout entirely, so the logged-in block takes its
            // place.
            guestLayout.setVisibility(View.GONE);
            loggedInLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.INVISIBLE);
        } else {
            guestLayout.setVisibility(View.VISIBLE);
            loggedInLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
        }

        // Capitalizes the first character, so "user1" becomes "User1". The emptiness check keeps
        // substring(0, 1) from throwing on an empty name.
        if (!AppPrefs.getUserName().isEmpty()) {
            usernameText.setText(AppPrefs.getUserName().substring(0, 1).toUpperCase() + AppPrefs.getUserName().substring(1));
        }
        // Holds whichever Glide load was chosen below, so that placeholder and into are applied to
        // it once.
        com.bumptech.glide.request.BaseRequestOptions requestOptions;
        // An empty profile value loads the bundled ic_profi drawable; otherwise the stored profile
        // string is loaded. ic_profi is also passed to the final request.
        if (AppPrefs.getProfile().isEmpty()) {
            // requireNonNull throws NullPointerException if getContext returns null, which happens
            // when the fragment is not attached.
            requestOptions = com.bumptech.glide.Glide.with(Objects.requireNonNull(getContext())).load(R.drawable.ic_profi);
        } else {
            requestOptions = com.bumptech.glide.Glide.with(Objects.requireNonNull(getContext())).load(AppPrefs.getProfile());
        }
        ((com.bumptech.glide.RequestBuilder) requestOptions.placeholder(R.drawable.ic_profi)).into(avatarImage);

        // The email row is hidden when no email is stored.
        if (AppPrefs.getEmail().isEmpty()) {
            // GONE takes the email row out of layout, so the rows below move up.
            emailText.setVisibility(View.GONE);
        } else {
            emailText.setText(AppPrefs.getEmail());
        }

        // Reads the tool_id key straight from shared preferences. A missing key shows an empty
        // string.
        toolIdText.setText(AppPrefs.getPrefs().getString("tool_id", ""));
        // Code 0 belongs to the copy icon beside the tool id.
        copyToolIdIcon.setOnClickListener(new DrawerItemClickListener(this, 0));

        // Each row gets a new listener bound to this fragment and one fixed code.
        // DrawerItemClickListener maps the code to the action.
        homeLayout.setOnClickListener(new DrawerItemClickListener(this, 2));
        profileLayout.setOnClickListener(new DrawerItemClickListener(this, 3));
        purchaseLayout.setOnClickListener(new DrawerItemClickListener(this, 4));
        settingsLayout.setOnClickListener(new DrawerItemClickListener(this, 5));
        // Code 6 stays attached to loginLayout in both login states.
        loginLayout.setOnClickListener(new DrawerItemClickListener(this, 6));
        logoutButton.setOnClickListener(new DrawerItemClickListener(this, 7));
        helpLayout.setOnClickListener(new DrawerItemClickListener(this, 8));
        rateLayout.setOnClickListener(new DrawerItemClickListener(this, 9));
        shareLayout.setOnClickListener(new DrawerItemClickListener(this, 10));
        // The about row uses code 1, which opens the contact sheet. Codes do not follow row order.
        aboutLayout.setOnClickListener(new DrawerItemClickListener(this, 1));
        return rootView;
    }

    /**
     * Declining the rating dialog has no effect.
     */
    @Override
    public void onNegativeButtonClicked() {

    }

    /**
     * rate is ignored, so every positive rating opens the same store page.
     */
    @Override
    public void onPositiveButtonClicked(int rate) {
        // Opens this package's store page with the market scheme first, and falls back to the
        // https URL when no app handles that scheme.
        try {
            // requireActivity throws IllegalStateException if the fragment is detached, before any
            // intent is built.
            Uri uri = Uri.parse("market://details?id=" + requireActivity().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Runs only when no activity could handle the market URI and startActivity threw.
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + requireActivity().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Same flow as the one-argument overload. The rating value is ignored here too, and comment is
     * passed through unchanged.
     */
    @Override
    public void onPositiveButtonClicked(int rate, String comment) {
        try {
            Uri uri = Uri.parse("market://details?id=" + requireActivity().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The message is attached only to the market intent; the fallback intent carries no
            // text.
            intent.putExtra(Intent.EXTRA_TEXT, comment);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + requireActivity().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * The neutral button does nothing.
     */
    @Override
    public void onNeutralButtonClicked() {

    }
}
