/*
 * Lets the user choose the app language. It highlights the row for the code stored under
 * CheckActiveLanguage and wires each language row, the back button and Continue to a
 * LanguageClickListener with its own numeric code. It also shows a consent line in which "Terms of
 * Use" and "Privacy Policy" open CommonWebView with the tc or pp extra.
 */
package com.tallator.pdfview.editdocument.fennelin.Other;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.AppPrefs;
import app.AppUtils;
import app.callbacks.LanguageClickListener;

import com.tallator.pdfview.editdocument.fennelin.R;

import androidx.core.content.ContextCompat;

import base.BaseActivity;

import java.util.Arrays;
import java.util.Objects;

public class LanguageActivity extends BaseActivity {
    public ImageView backButton;
    public RelativeLayout continueLayout;
    public LinearLayout englishLayout, hindiLayout, gujaratiLayout, teluguLayout, spanishLayout, portugueseLayout, frenchLayout, bengaliLayout, marathiLayout, turkishLayout, germanLayout;
    /**
     * Starts at 0, but onCreate sets it to the stored code's list index plus one, with a floor of
     * 1. For example, "fr" sits at index 6 and gives 7, while an empty or unknown code gives -1 +
     * 1 = 0, which is raised to 1 for English.
     */
    public int selectedLanguage = 0;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.resetFontScale(getResources().getConfiguration(), this);
        setContentView(R.layout.activity_language);
        backButton = findViewById(R.id.imgBack);
        continueLayout = findViewById(R.id.rlContinue);

        englishLayout = findViewById(R.id.llEnglish);
        hindiLayout = findViewById(R.id.llHindi);
        gujaratiLayout = findViewById(R.id.llGujarati);
        teluguLayout = findViewById(R.id.llTelugu);
        spanishLayout = findViewById(R.id.llSpanish);
        portugueseLayout = findViewById(R.id.llPortuguese);
        frenchLayout = findViewById(R.id.llFrench);
        bengaliLayout = findViewById(R.id.llBengali);
        marathiLayout = findViewById(R.id.llMarathi);
        turkishLayout = findViewById(R.id.llTurkish);
        germanLayout = findViewById(R.id.llGerman);

        TextView textView = findViewById(R.id.txt_term);

        // The span offsets below are character positions in this exact sentence, so any change to
        // its wording must move them too.
        SpannableString spannableText = new SpannableString("By Continuing you agree to the Terms of Use and Privacy Policy");
        ClickableSpan clickableSpanTerm = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Each span opens CommonWebView with only its own flag set, so that screen loads
                // just that one page.
                Intent intent = new Intent(LanguageActivity.this, CommonWebView.class);
                intent.putExtra("tc", true);
                startActivity(intent);
            }
        };
        ClickableSpan clickableSpanPP = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LanguageActivity.this, CommonWebView.class);
                intent.putExtra("pp", true);
                startActivity(intent);
            }
        };
        // End offsets are exclusive: 31 to 43 covers "Terms of Use" (characters 31 to 42), and 48
        // to 62 covers "Privacy Policy", which runs to the end of the 62-character string.
        spannableText.setSpan(clickableSpanTerm, 31, 43, 0);
        spannableText.setSpan(clickableSpanPP, 48, 62, 0);
        // The color and underline spans reuse the same ranges, so exactly the clickable words are
        // styled as links.
        spannableText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.appColor)), 31, 43, 0);
        spannableText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.appColor)), 48, 62, 0);
        spannableText.setSpan(new UnderlineSpan(), 31, 43, 0);
        spannableText.setSpan(new UnderlineSpan(), 48, 62, 0);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableText, TextView.BufferType.SPANNABLE);
        textView.setSelected(true);


        // Highlight the active language; English when none or unknown. Continue keeps it: indexes 1
        // to 11 are the codes in LanguageClickListener's order.
        selectedLanguage = Math.max(1, Arrays.asList("en", "hi", "gu", "te", "es", "pt", "fr", "bn", "mr", "tr", "de")
                .indexOf(AppPrefs.getPrefs().getString("CheckActiveLanguage", "")) + 1);
        // The default case shares the English branch, so an empty or unrecognised code highlights
        // English, matching selectedLanguage's fallback to 1. Only the matching row gets the
        // selected background; the others keep the one from the layout.
        switch (Objects.requireNonNull(AppPrefs.getPrefs().getString("CheckActiveLanguage", ""))) {
            case "en":
            default:
                englishLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_bg_language_select));
                break;
            case "hi":
                hindiLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_bg_language_select));
                break;
            case "gu":
                gujaratiLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_bg_language_select));
                break;
            case "te":
                teluguLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_bg_language_select));
                break;
            case "es":
                spanishLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_bg_language_select));
                break;
            case "pt":
                portugueseLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_bg_language_select));
                break;
            case "fr":
                frenchLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_bg_language_select));
                break;
            case "bn":
                bengaliLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_bg_language_select));
                break;
            case "mr":
                marathiLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_bg_language_select));
                break;
            case "tr":
                turkishLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_bg_language_select));
                break;
            case "de":
                germanLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_bg_language_select));
                break;
        }

        // The listener codes do not follow row order. Back is 0, Continue is 3, English through
        // Marathi are 4 to 12, Turkish is 1 and German is 2. These numbers must match how
        // LanguageClickListener handles each code.
        backButton.setOnClickListener(new LanguageClickListener(this, 0));
        englishLayout.setOnClickListener(new LanguageClickListener(this, 4));
        hindiLayout.setOnClickListener(new LanguageClickListener(this, 5));
        gujaratiLayout.setOnClickListener(new LanguageClickListener(this, 6));
        teluguLayout.setOnClickListener(new LanguageClickListener(this, 7));
        spanishLayout.setOnClickListener(new LanguageClickListener(this, 8));
        portugueseLayout.setOnClickListener(new LanguageClickListener(this, 9));
        frenchLayout.setOnClickListener(new LanguageClickListener(this, 10));
        bengaliLayout.setOnClickListener(new LanguageClickListener(this, 11));
        marathiLayout.setOnClickListener(new LanguageClickListener(this, 12));
        turkishLayout.setOnClickListener(new LanguageClickListener(this, 1));
        germanLayout.setOnClickListener(new LanguageClickListener(this, 2));
        continueLayout.setOnClickListener(new LanguageClickListener(this, 3));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
