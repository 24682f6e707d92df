/*
 * Runs a four-slide onboarding walkthrough on the AppIntro library, and routes the user onward
 * when Done or Skip is pressed. If the "FirstLaunch" preference holds any non-empty value,
 * onCreate starts Splash and finishes. Both button callbacks use the same rules, comparing the
 * login status with "Yes" and the language status with "true". A user with both goes to Main, a
 * user with only the login goes to LanguageActivity, and everyone else goes to Home.
 */
package com.tallator.pdfview.editdocument.fennelin.Intro;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.AppPrefs;
import app.AppUtils;

import com.github.appintro.AppIntro;
import com.github.appintro.AppIntroFragment;
import com.tallator.pdfview.editdocument.fennelin.Other.Home;
import com.tallator.pdfview.editdocument.fennelin.Other.LanguageActivity;
import com.tallator.pdfview.editdocument.fennelin.Other.Main;
import com.tallator.pdfview.editdocument.fennelin.R;

import androidx.core.content.ContextCompat;

/**
 * Activity whose slides and button styling are all set up in onCreate, while the AppIntro base
 * handles paging and calls the two button overrides below.
 */
public class Intro extends AppIntro {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.resetFontScale(getResources().getConfiguration(), this);

        // The default is an empty string, so a missing key acts like an empty value and the slides
        // are built normally. Any stored non-empty value, such as "done", opens Splash and
        // finishes this activity.
        if (!AppPrefs.getPrefs().getString("FirstLaunch", "").isEmpty()){
            Intent intent = new Intent(Intro.this, Splash.class);
            startActivity(intent);
            finish();
        }

        // Each slide passes a title string, a description string and an image, followed by three
        // colours: white, appColor and black. The order of the addSlide calls is the page order
        // shown to the user.
        addSlide(AppIntroFragment.newInstance(
                getString(R.string.intro_main_one),
                getString(R.string.intro_desc_one),
                R.drawable.intro_create_pdf,
                      ContextCompat.getColor(getApplicationContext(), R.color.white),
                    ContextCompat.getColor(getApplicationContext(), R.color.appColor),
                ContextCompat.getColor(getApplicationContext(), R.color.black)

        ));
        addSlide(AppIntroFragment.newInstance(
                getString(R.string.intro_main_two),
                getString(R.string.intro_desc_two),
                R.drawable.intro_pdf_excel,
                 ContextCompat.getColor(getApplicationContext(), R.color.white),
                ContextCompat.getColor(getApplicationContext(), R.color.appColor),
                ContextCompat.getColor(getApplicationContext(), R.color.black)

        ));
        addSlide(AppIntroFragment.newInstance(
                getString(R.string.intro_main_three),
                getString(R.string.intro_desc_three),
                R.drawable.intro_unlock,
                ContextCompat.getColor(getApplicationContext(), R.color.white),
                ContextCompat.getColor(getApplicationContext(), R.color.appColor),
                ContextCompat.getColor(getApplicationContext(), R.color.black)

        ));
        addSlide(AppIntroFragment.newInstance(
                getString(R.string.intro_main_four),
                getString(R.string.intro_desc_four),
                R.drawable.intro_sign_pdf,
             ContextCompat.getColor(getApplicationContext(), R.color.white),
                ContextCompat.getColor(getApplicationContext(), R.color.appColor),
                ContextCompat.getColor(getApplicationContext(), R.color.black)
        ));


        // The status bar stays visible over the slides.
        showStatusBar(true);

        // The Skip button, the Next arrow and the Done text all use appColor, and the Done label
        // is replaced with the start_text string.
        setColorSkipButton(ContextCompat.getColor(getApplicationContext(), R.color.appColor));
        setNextArrowColor(ContextCompat.getColor(getApplicationContext(), R.color.appColor));
        setColorDoneText(ContextCompat.getColor(getApplicationContext(), R.color.appColor));
        setDoneText(getString(R.string.start_text));
        // The first colour is used for the current page's indicator and the second, black, for the
        // other pages.
        setIndicatorColor(ContextCompat.getColor(getApplicationContext(), R.color.appColor),
                ContextCompat.getColor(getApplicationContext(), R.color.black));



    }

    /**
     * Picks the next screen from two string preferences, not booleans. For example, login "Yes"
     * with language "true" opens Main and finishes this screen.
     */
    @Override
    public void onDonePressed(@Nullable Fragment currentFragment) {
        super.onDonePressed(currentFragment);

        if (AppPrefs.getLoginStatus().equals("Yes") && AppPrefs.getLanguageStatus().equals("true")) {
            Intent intent = new Intent(Intro.this, Main.class);
            startActivity(intent);
            finish();
        } else if (AppPrefs.getLoginStatus().equals("Yes")) {
            if (!AppPrefs.getLanguageStatus().equals("true")) {
                // This activity is not finished here, so Intro stays on the back stack under
                // LanguageActivity, unlike the Main and Home routes.
                Intent intent = new Intent(Intro.this, LanguageActivity.class);
                startActivity(intent);
            } else if (AppPrefs.getLoginStatus().equals("Yes")) {
                Intent intent = new Intent(Intro.this, LanguageActivity.class);
                startActivity(intent);
            } else if (AppPrefs.getLanguageStatus().equals("true")) {
                Intent intent = new Intent(Intro.this, Main.class);
                startActivity(intent);
                finish();
            }
        } else {
            // Any login status other than "Yes" leads to Home, whatever the language status is.
            Intent intent = new Intent(Intro.this, Home.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Routes exactly as onDonePressed does, so Skip on any slide leads to the same screen as Done.
     * Any change to the routing rules has to be made in both methods.
     */
    @Override
    public void onSkipPressed(@Nullable Fragment currentFragment) {
        super.onSkipPressed(currentFragment);

        if (AppPrefs.getLoginStatus().equals("Yes") && AppPrefs.getLanguageStatus().equals("true")) {
            Intent intent = new Intent(Intro.this, Main.class);
            startActivity(intent);
            finish();
        } else if (AppPrefs.getLoginStatus().equals("Yes")) {
            if (!AppPrefs.getLanguageStatus().equals("true")) {
                Intent intent = new Intent(Intro.this, LanguageActivity.class);
                startActivity(intent);
            } else if (AppPrefs.getLoginStatus().equals("Yes")) {
                Intent intent = new Intent(Intro.this, LanguageActivity.class);
                startActivity(intent);
            } else if (AppPrefs.getLanguageStatus().equals("true")) {
                Intent intent = new Intent(Intro.this, Main.class);
                startActivity(intent);
                finish();
            }
        } else {
            Intent intent = new Intent(Intro.this, Home.class);
            startActivity(intent);
            finish();
        }
    }
}
