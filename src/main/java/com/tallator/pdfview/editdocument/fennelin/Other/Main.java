/*
 * Runs the app's main screen. onCreate styles the system bars, starts an ad-interval countdown and
 * preloads an interstitial ad when no plan flag is active. For logged-in users it also registers
 * the push token, binds billing and checks redeems. It then mounts the navigation drawer fragment
 * and a bottom bar whose tabs swap fragments into R.id.container through replaceFragment, which
 * adds each swap to the back stack. onStart requests storage access on each start. Back presses
 * show a rating dialog once, controlled by the "isFirstRun" flag in "PREFERENCE2" that
 * resetUserData sets back to true, and after that an exit bottom sheet with an optional native ad.
 */
package com.tallator.pdfview.editdocument.fennelin.Other;

import android.content.Context;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.Settings.Secure;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.AppPrefs;
import app.AppUtils;
import app.ads.AdManager;
import app.ads.InterstitialEventListener;
import app.ads.FacebookAdManager;
import app.billing.IabHelper;
import app.billing.IabServiceConnection;
import app.callbacks.MainClickListener;
import app.callbacks.MainNavListener;
import app.callbacks.PurchaseRestorer;
import app.callbacks.RedeemCheckCallback;
import app.callbacks.RegisterTokenCallback;
import app.common.PostedActionRunnable;
import app.common.TaskRunner;
import app.listeners.MultiActionViewListener;
import app.toolmenu.DrawerToggleListener;
import app.toolmenu.NavigationDrawerFragment;
import app.toolmenu.ToolsFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.Purchase;
import com.facebook.ads.InterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.tallator.pdfview.editdocument.fennelin.Api.ApiInterface;
import com.tallator.pdfview.editdocument.fennelin.Api.RetroClient;
import com.tallator.pdfview.editdocument.fennelin.R;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.SneakyThrows;
import androidx.core.content.ContextCompat;

public class Main extends AppCompatActivity implements com.android.billingclient.api.PurchasesUpdatedListener, com.stepstone.apprating.listener.RatingDialogListener {
   public TextView versionText;
   public TextView footerText;
   public TextView subtitleText;
   public TextView promoText;
   public ImageView sideIconFour;
   public ImageView sideIconFive;
   public ImageView sideIconOne;
   public ImageView sideIconThree;
   public ImageView sideIconTwo;
   public DrawerLayout drawerLayout;
   public Toolbar toolbar;
   public BottomNavigationView bottomNavigation;
   public ImageView menuButton;
   public RelativeLayout coinLayout;
   public TextView totalCoinText;
   public TextView titleText;
   /**
    * Assigned only in the logged-in branch of onCreate, so it stays null for users whose login
    * status is not "Yes".
    */
   public com.android.billingclient.api.BillingClient billingClient;
   public com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener purchaseListener = new MainNavListener(this, 1);

   // Clears the stored preferences and shows the rating dialog again on the next back press
   public static void resetUserData(Main main) {
      // Empty strings act as "absent" for the checks in this class: an empty login status fails
      // the "Yes" test in onCreate, and an empty coin total makes the toolbar show "Coin".
      AppPrefs.setUserId("");
      AppPrefs.setLoginStatus("");
      AppPrefs.setMobileNumber("");
      AppPrefs.setEmail("");
      AppPrefs.setUserName("");
      AppPrefs.setGender("");
      AppPrefs.setEmailVerified("");
      AppPrefs.setActiveWeekly("");
      AppPrefs.setActiveMonthly("");
      AppPrefs.setActiveYearly("");
      AppPrefs.setTotalCoin("");
      AppPrefs.setPassword("");
      AppPrefs.setAdsOneDay("");
      AppPrefs.setAdsThreeDay("");
      AppPrefs.setAdsSevenDay("");
      AppPrefs.setAdsThirtyDay("");
      AppPrefs.setInviteCode("");
      AppPrefs.setJoinDate("");
      AppPrefs.setBirthDate("");
      AppPrefs.setCity("");
      AppPrefs.setPaymentId("");
      AppPrefs.setPaymentStatus("");
      AppPrefs.setProfile("");
      AppPrefs.setReferNo("");
      AppPrefs.setWalletBalance("");
      AppPrefs.setWalletId("");
      main.getSharedPreferences("PREFERENCE2", Context.MODE_PRIVATE).edit().putBoolean("isFirstRun", true).apply();
   }

   @Override
   @SneakyThrows
   @SuppressLint("NonConstantResourceId")
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (Build.VERSION.SDK_INT >= 23) {
         // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23. It is OR-ed in
         // so existing flags are kept, and it gives dark status icons over bg_color.
         this.getWindow().getDecorView().setSystemUiVisibility(this.getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
         this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.bg_color));
         this.getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.bg_color));
      } else if (Build.VERSION.SDK_INT != 21 && Build.VERSION.SDK_INT != 22) {
         this.getWindow().clearFlags(0);
      } else {
         // On API 21 and 22 only the bar colors are set, because the light status bar flag does
         // not exist before API 23.
         this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.bg_color));
         this.getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.bg_color));
      }

      AppUtils.resetFontScale(this.getResources().getConfiguration(), this);
      this.setContentView(R.layout.activity_main);
      // Written unconditionally on every create, so the stored value only tells readers that this
      // activity has been created at least once.
      AppPrefs.getPrefs().edit().putString("FirstLaunch", "First").apply();
      // The token arrives asynchronously. Passing the activity scopes the listener to it, so a
      // token that arrives after the activity stops is not stored by this call.
      FirebaseMessaging.getInstance().getToken().addOnSuccessListener(this, AppPrefs::setFcmId);
      AppUtils.setupDatabase();
      FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
      Bundle bundle = new Bundle();
      bundle.putString("Install_Open", "Install");
      // Logged on every creation of this activity, not only on the first launch after install.
      firebaseAnalytics.logEvent("select_content", bundle);
      try {
         // "Ads_time" is in seconds. For example, "30" gives a 30000 ms countdown with 1000 ms
         // ticks. The cast to long happens before multiplying, so large values do not overflow
         // int. An empty or non-numeric value throws NumberFormatException, no timer starts and
         // adIntervalPassed keeps its current value. Zero or a negative value makes CountDownTimer call
         // onFinish at once.
         CountDownTimer countDownTimer = new CountDownTimer((long) Integer.parseInt(AppPrefs.getPrefs().getString("Ads_time", "")) * 1000, 1000L) {
            @Override
            public void onFinish() {
               AdManager.adIntervalPassed = true;
            }

            @Override
            public void onTick(long millisecond) {
               AdManager.adIntervalPassed = false;
            }
         };
         // start() returns the same timer, so the static field holds the running instance that
         // other code can reach.
         AdManager.adIntervalTimer = countDownTimer.start();
      } catch (NumberFormatException e) {
         e.printStackTrace();
      }

      // Ads load only if none of the seven plan flags equals "true" and "FullShow" is "show". For
      // example, AdsSevenDay = "true" skips loading, whatever the other flags hold. "g" selects
      // AdManager, and any other value selects Facebook.
      if (!AppPrefs.getActiveWeekly().equals("true") && !AppPrefs.getActiveMonthly().equals("true") && !AppPrefs.getActiveYearly().equals("true") && !AppPrefs.getAdsOneDay().equals("true") && !AppPrefs.getAdsThreeDay().equals("true") && !AppPrefs.getAdsSevenDay().equals("true") && !AppPrefs.getAdsThirtyDay().equals("true") && AppPrefs.getFullShow().equals("show")) {
         if (AppPrefs.getAdsName().equals("g")) {
            AdManager.loadInterstitialAd(this);
         } else {
            // The placement id comes from the "Facebook_full" preference and may be empty if it
            // was never stored.
            InterstitialAd interstitialAd = new InterstitialAd(this, AppPrefs.getPrefs().getString("Facebook_full", ""));
            FacebookAdManager.interstitialAd = interstitialAd;
            InterstitialEventListener interstitialAdListener = new InterstitialEventListener();
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            // The flag is raised right after loadAd is called, since the load itself completes
            // asynchronously and reports through InterstitialEventListener.
            FacebookAdManager.isAdLoading = true;
         }
      }

      drawerLayout = this.findViewById(R.id.drawer_layout);
      bottomNavigation = this.findViewById(R.id.bottomNavigation);
      LottieAnimationView referAnimationView = this.findViewById(R.id.laRefer);
      toolbar = this.findViewById(R.id.toolbar);
      menuButton = this.findViewById(R.id.imgMenu);
      coinLayout = this.findViewById(R.id.rl_coin);
      totalCoinText = this.findViewById(R.id.tvTotalCoin);
      // Only the exact value "Yes" counts as logged in. Token registration, billing setup and the
      // redeem check all run only on this path.
      if (AppPrefs.getLoginStatus().equals("Yes")) {
         RetroClient.getRetrofitInstance().create(ApiInterface.class).getRegisterToken(AppPrefs.getPrefs().getString("Register_token", ""), AppPrefs.getUserId(), AppPrefs.getPrefs().getString("token", "")).enqueue(new RegisterTokenCallback(this));
         IabHelper iabHelper = new IabHelper(this, AppPrefs.getPrefs().getString("base_key", ""));
         TaskRunner taskRunner = new TaskRunner(this, iabHelper);
         iabHelper.checkNotDisposed();
         if (iabHelper.setupDone) {
            // The helper was created two lines above. This branch only fires if its setupDone flag
            // is already true at that point.
            throw new IllegalStateException("IAB helper is already set up.");
         } else {
            iabHelper.serviceConnection = new IabServiceConnection(iabHelper, taskRunner);
            // setPackage makes the intent explicit, which bindService requires on Android 5.0 and
            // later.
            Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            serviceIntent.setPackage("com.android.vending");
            List<ResolveInfo> intentServices = iabHelper.context.getPackageManager().queryIntentServices(serviceIntent, 0);
            // If no Play Store billing service resolves, nothing is bound and the helper's static
            // handler receives response 3 instead.
            if (intentServices != null && !intentServices.isEmpty()) {
               iabHelper.context.bindService(serviceIntent, iabHelper.serviceConnection, Context.BIND_AUTO_CREATE);
            } else {
               IabHelper.handleSetupResponse(3);
            }

            // setListener(this) routes purchase updates to onPurchasesUpdated. The Play Billing
            // connection is started in both outcomes of the service lookup above.
            this.billingClient = com.android.billingclient.api.BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
            this.billingClient.startConnection(new PurchaseRestorer(this));
            // The redeem endpoint path is read from the "checkRedeem" preference and is sent with
            // the stored user id.
            RetroClient.getRetrofitInstance().create(ApiInterface.class).getCheckRedeem(AppPrefs.getPrefs().getString("checkRedeem", ""), AppPrefs.getUserId()).enqueue(new RedeemCheckCallback(this));
         }
      }

      // The Android ID is read once and cached. Later launches reuse the stored value instead of
      // querying Settings.Secure again.
      if (AppPrefs.getAndroidId().isEmpty()) {
         @SuppressLint("HardwareIds") String androidId = Secure.getString(this.getContentResolver(), "android_id");
         AppPrefs.setAndroidId(androidId);
      }

      NavigationDrawerFragment navigationDrawerFragment = new NavigationDrawerFragment();
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      FragmentTransaction drawerTransaction = fragmentManager.beginTransaction();
      drawerTransaction.replace(R.id.navigation_drawer, navigationDrawerFragment);
      // commit() only schedules the transaction, so the drawerLayout assignment on the next line
      // still happens before the fragment's own lifecycle callbacks run.
      drawerTransaction.commit();
      navigationDrawerFragment.drawerLayout = drawerLayout;
      ActionBarDrawerToggle actionBarDrawerToggle = new DrawerToggleListener(navigationDrawerFragment, navigationDrawerFragment.getActivity(), navigationDrawerFragment.drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
      // Switch the toggle's indicator off if it is on
      if (actionBarDrawerToggle.isDrawerIndicatorEnabled()) {
         actionBarDrawerToggle.setDrawerIndicatorEnabled(false);
      }
      // Register the toggle in the drawer's listener list
      drawerLayout.addDrawerListener(actionBarDrawerToggle);
      // Posting defers the runnable to the UI thread's queue, so it runs after onCreate has
      // returned and the drawer has been attached.
      drawerLayout.post(new PostedActionRunnable(actionBarDrawerToggle));

      // A null tint list makes the bottom bar draw each icon in its own colors instead of a shared
      // tint.
      this.bottomNavigation.setItemIconTintList(null);
      this.menuButton.setOnClickListener(new MainClickListener(this, 0));
      // The initial tools tab also goes through replaceFragment, so it is pushed onto the back
      // stack like any later tab.
      this.replaceFragment(new ToolsFragment());
      this.coinLayout.setOnClickListener(new MainClickListener(this, 1));
      this.bottomNavigation.setOnNavigationItemSelectedListener(new MainNavListener(this, 0));
      String coin;
      // The real total is shown only when a login status exists and the total is neither empty nor
      // "0". For example, a total of "0" displays the word "Coin" instead.
      if (!AppPrefs.getLoginStatus().isEmpty() && (!AppPrefs.getTotalCoin().isEmpty() && !AppPrefs.getTotalCoin().equals("0"))) {
         coin = AppPrefs.getTotalCoin();
      } else {
         coin = "Coin";
      }
      this.totalCoinText.setText(coin);

   }

   @Override
   public void onNegativeButtonClicked() {
   }

   @Override
   public void onNeutralButtonClicked() {
   }

   @Override
   public void onPurchasesUpdated(com.android.billingclient.api.BillingResult billingResult, List<Purchase> purchases) {
   }

   /**
    * Bottom navigation: each tab shows its tool or file fragment in R.id.container.
    */
   public boolean onBottomItemSelected(android.view.MenuItem item) {
      // Each selection builds a new fragment instance. Nothing is reused between tab switches.
      switch (item.getItemId()) {
         case R.id.nav_tools:
            this.replaceFragment(new ToolsFragment());
            return true;
         case R.id.nav_popular:
            this.replaceFragment(new app.toolmenu.HomeFragment());
            return true;
         case R.id.nav_convert:
            this.replaceFragment(new app.toolmenu.ConvertToolsFragment());
            return true;
         case R.id.nav_recent:
            this.replaceFragment(new app.toolmenu.RecentFragment());
            return true;
         case R.id.nav_files:
            this.replaceFragment(new app.toolmenu.FileListFragment());
            return true;
         default:
            // Returning false for unknown ids tells the navigation bar not to mark that item as
            // selected.
            return false;
      }
   }

   public void replaceFragment(Fragment fragment) {
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      fragmentTransaction.replace(R.id.container, fragment);
      // Add the transaction to the back stack without a name
      if (!fragmentTransaction.isAddToBackStackAllowed()) {
         // A transaction fresh from beginTransaction allows the back stack unless
         // disallowAddToBackStack was called on it, so this branch guards only that case.
         throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
      }
      fragmentTransaction.addToBackStack(null);
      // commit() is asynchronous. The swap happens on a later pass of the main thread, not before
      // this method returns.
      fragmentTransaction.commit();
   }

   @Override
   public void onStart() {
      super.onStart();
      // From API 30, broad file access is the all-files permission, granted on a settings screen
      // rather than through a runtime dialog.
      if (Build.VERSION.SDK_INT >= 30) {
         if (!Environment.isExternalStorageManager()) {
            Intent permissionIntent = new Intent();
            permissionIntent.setAction("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
            Uri uri = Uri.fromParts("package", this.getPackageName(), null);
            // The package URI opens the settings page for this app directly. Because onStart runs
            // on every return to the activity, the screen reopens until access is granted.
            permissionIntent.setData(uri);
            this.startActivity(permissionIntent);
         }
      } else {
         // Below API 30, both storage permissions are requested with request code 1. Already
         // granted permissions produce no dialog.
         androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
      }

   }

   @Override
   public void onPositiveButtonClicked(int rate) {
      try {
         // The market scheme is handled by the Play Store app. If no app handles it, startActivity
         // throws ActivityNotFoundException and the web URL below is used.
         Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
         Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
         this.startActivity(goToMarket);
      } catch (ActivityNotFoundException e) {
         Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName());
         Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
         this.startActivity(goToMarket);
      }

   }

   @Override
   public void onPositiveButtonClicked(int rate, String comment) {
      try {
         Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
         Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
         // The comment travels as EXTRA_TEXT only on the market intent. The web fallback in the
         // catch block sends the bare URL.
         goToMarket.putExtra("android.intent.extra.TEXT", comment);
         this.startActivity(goToMarket);
      } catch (ActivityNotFoundException e) {
         Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName());
         Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
         this.startActivity(goToMarket);
      }

   }

   @Override
   public void onBackPressed() {
      // The flag defaults to true, so the first back press after install, or after resetUserData,
      // shows the rating dialog.
      if (this.getSharedPreferences("PREFERENCE2", Context.MODE_PRIVATE).getBoolean("isFirstRun", true)) {
         com.stepstone.apprating.AppRatingDialog.Builder ratingBuilder = new com.stepstone.apprating.AppRatingDialog.Builder();
         ratingBuilder.setPositiveButtonText("Submit");
         ratingBuilder.setNegativeButtonText("Cancel");
         ratingBuilder.setNeutralButtonText("Later");

         ratingBuilder.setNoteDescriptions(Arrays.asList("Very Bad", "Not good", "Quite ok", "Very Good", "Excellent !!!"));
         // The dialog starts with 2 stars selected out of the 3 it shows.
         ratingBuilder.setDefaultRating(2);
         ratingBuilder.setNumberOfStars(3);
         ratingBuilder.setTitle("Rate this application");
         ratingBuilder.setDescription("Please select some stars and give your feedback");
         ratingBuilder.setCommentInputEnabled(true);
         ratingBuilder.setDefaultComment("This app is pretty cool !");
         ratingBuilder.setStarColor(R.color.appColor);
         ratingBuilder.setNoteDescriptionTextColor(R.color.black);
         ratingBuilder.setTitleTextColor(R.color.black);
         ratingBuilder.setDescriptionTextColor(R.color.rate_color);
         ratingBuilder.setHint("Please write your comment here ...");
         ratingBuilder.setHintTextColor(R.color.black);
         ratingBuilder.setCommentTextColor(R.color.black);
         ratingBuilder.setCommentBackgroundColor(R.color.rate_background);
         ratingBuilder.setDialogBackgroundColor(R.color.white);
         ratingBuilder.setWindowAnimation(R.style.MyDialogFadeAnimation);
         // With both options false, the dialog can only close through one of its three buttons.
         ratingBuilder.setCancelable(false);
         ratingBuilder.setCanceledOnTouchOutside(false);
         ratingBuilder.create(this).show();
         // The flag is cleared right after the dialog is shown, so later back presses go to the
         // exit sheet even if no button was pressed.
         this.getSharedPreferences("PREFERENCE2", Context.MODE_PRIVATE).edit().putBoolean("isFirstRun", false).apply();
      } else {

         BottomSheetDialog dialog = new BottomSheetDialog(this);
         // The view is inflated with no parent because the BottomSheetDialog supplies its own
         // container when setContentView is called.
         @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.dialog_exit, null);
         dialog.setContentView(view);
         TextView txtExit = view.findViewById(R.id.txtExit);
         FrameLayout nativeAdFrame = view.findViewById(R.id.fl_native);
         FrameLayout nativeAdContainer = view.findViewById(R.id.native_ad_container);
         // This uses the same seven plan checks as the interstitial in onCreate but is gated on
         // "NativeShow". Google native ads fill fl_native, while Facebook ads fill
         // native_ad_container.
         if (!AppPrefs.getActiveWeekly().equals("true") && !AppPrefs.getActiveMonthly().equals("true") && !AppPrefs.getActiveYearly().equals("true") && !AppPrefs.getAdsOneDay().equals("true") && !AppPrefs.getAdsThreeDay().equals("true") && !AppPrefs.getAdsSevenDay().equals("true") && !AppPrefs.getAdsThirtyDay().equals("true") && AppPrefs.getNativeShow().equals("show")) {
            if (AppPrefs.getAdsName().equals("g")) {
               AdManager.loadNativeAd(this, nativeAdFrame);
            } else {
               FacebookAdManager.loadNativeAd(this, nativeAdContainer);
            }
         }

         // The dialog is handed to the listener along with the activity, so the exit text's click
         // handling can act on this sheet.
         txtExit.setOnClickListener(new MultiActionViewListener(this, dialog));
         dialog.show();
      }

   }
}
