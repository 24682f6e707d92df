/*
 * Handles clicks on the language-selection screen, with each instance's int kind deciding what a
 * click does. Most kinds store a language code from 1 to 11 in the activity's selectedLanguage
 * field and repaint its eleven language rows so that exactly one shows the selected background.
 * Kind 0 goes back. Kind 3 reads the stored code, applies and saves the matching locale through
 * LocaleManager and AppPrefs, and opens Main. A confirm click therefore acts on whatever an
 * earlier row click left in selectedLanguage, and the row branches and the confirm switch must
 * agree on every code.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.tallator.pdfview.editdocument.fennelin.Other.LanguageActivity;
import com.tallator.pdfview.editdocument.fennelin.Other.Main;
import com.tallator.pdfview.editdocument.fennelin.R;

import app.AppPrefs;
import me.LocaleManager;
import androidx.core.content.ContextCompat;

/**
 * Holds no state beyond its two final fields; everything it changes lives on the LanguageActivity.
 * Several instances built with different kinds can share one activity and see the same current
 * selection.
 */
public final class LanguageClickListener implements View.OnClickListener {
    /**
     * Chooses the branch onClick takes: 0 goes back, 3 confirms, and 1, 2 and 4 to 11 each select
     * one language. Any other value reaches the default branch, which selects code 9.
     */
    public final int kind;
    /**
     * Activity whose public fields, selectedLanguage and the eleven row layouts, are read or
     * written on every click except kind 0.
     */
    public final LanguageActivity activity;
    /**
     * Stores both arguments. The switch has only a default label, so the assignment in its
     * selector and the one in its body each run exactly once for any kind, and both final fields
     * are definitely assigned.
     */
    public LanguageClickListener(LanguageActivity activity, int kind) {
        switch (this.kind = kind) {
            default:
                this.activity = activity;
        }
    }
    /**
     * Ignores the clicked view and acts only on kind, so a listener behaves the same whichever
     * view it is attached to. Every branch ends in a return, so no case falls through into the
     * next.
     */
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Kind 0 hands off to the activity's back handling and changes no language state, so a
            // code picked before leaving is neither applied nor saved by this click.
            case 0:
                this.activity.onBackPressed();
                return;
            // Kind 1 selects code 10, which the confirm branch maps to "tr". Each selection branch
            // sets the code, then gives one row the select shape and the other ten the plain
            // shape.
            case 1:
                // The code is only held in memory at this point; nothing reaches LocaleManager or
                // AppPrefs until a kind 3 click runs.
                this.activity.selectedLanguage = 10;
                // Every row is repainted, not only the old and new choices, so exactly one row
                // ends highlighted whatever was highlighted before. Each row gets its own drawable
                // fetched through ContextCompat.
                this.activity.englishLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.hindiLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.gujaratiLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.teluguLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.spanishLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.portugueseLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.frenchLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.bengaliLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.marathiLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                // turkishLayout is the only row given the select shape in this branch.
                this.activity.turkishLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language_select));
                this.activity.germanLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                return;
            // Kind 2 selects code 11, which the confirm branch maps to "de", and highlights
            // germanLayout.
            case 2:
                // Code 11 is the highest value the confirm switch handles.
                this.activity.selectedLanguage = 11;
                this.activity.englishLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.hindiLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.gujaratiLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.teluguLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.spanishLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.portugueseLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.frenchLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.bengaliLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.marathiLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.turkishLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.germanLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language_select));
                return;
            // Kind 3 commits the choice: selectedLanguage picks a language tag, which is applied
            // to the activity and saved before Main is started. For example, a tap on the
            // spanishLayout row (kind 8) stores code 5, and this branch then reaches case 5 and
            // applies "es".
            case 3:
                // Local alias for the activity; it is the context passed to setLocale in every
                // case.
                LanguageActivity languageActivity = this.activity;
                // Stays null on the default path, which builds its intent inline.
                Intent intent = null;
                // Codes 1 to 11 must match the selection branches in this method. Any other value,
                // whatever put it there, falls to the default case.
                switch (languageActivity.selectedLanguage) {
                    // Code 1 is set by kind 4, the englishLayout row.
                    case 1:
                        // The locale is applied first; then the same tag is stored through
                        // AppPrefs as the active language, and the language status is set to
                        // "true".
                        LocaleManager.getInstance().setLocale(languageActivity, "en");
                        AppPrefs.setCheckActiveLanguage("en");
                        AppPrefs.setLanguageStatus("true");
                        intent = new Intent(this.activity, Main.class);
                        // NEW_TASK together with CLEAR_TASK clears the existing task before Main
                        // starts, so neither this screen nor anything beneath it remains on the
                        // back stack.
                        this.activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        break;
                    // Code 2 is set by kind 5, the hindiLayout row.
                    case 2:
                        LocaleManager.getInstance().setLocale(languageActivity, "hi");
                        AppPrefs.setCheckActiveLanguage("hi");
                        AppPrefs.setLanguageStatus("true");
                        intent = new Intent(this.activity, Main.class);
                        this.activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        break;
                    // Code 3 is set by kind 6, the gujaratiLayout row.
                    case 3:
                        LocaleManager.getInstance().setLocale(languageActivity, "gu");
                        AppPrefs.setCheckActiveLanguage("gu");
                        AppPrefs.setLanguageStatus("true");
                        intent = new Intent(this.activity, Main.class);
                        this.activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        break;
                    // Code 4 is set by kind 7, the teluguLayout row.
                    case 4:
                        LocaleManager.getInstance().setLocale(languageActivity, "te");
                        AppPrefs.setCheckActiveLanguage("te");
                        AppPrefs.setLanguageStatus("true");
                        intent = new Intent(this.activity, Main.class);
                        this.activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        break;
                    // Code 5 is set by kind 8, the spanishLayout row.
                    case 5:
                        LocaleManager.getInstance().setLocale(languageActivity, "es");
                        AppPrefs.setCheckActiveLanguage("es");
                        AppPrefs.setLanguageStatus("true");
                        intent = new Intent(this.activity, Main.class);
                        this.activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        break;
                    // Code 6 is set by kind 9, the portugueseLayout row.
                    case 6:
                        LocaleManager.getInstance().setLocale(languageActivity, "pt");
                        AppPrefs.setCheckActiveLanguage("pt");
                        AppPrefs.setLanguageStatus("true");
                        intent = new Intent(this.activity, Main.class);
                        this.activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        break;
                    // Code 7 is set by kind 10, the frenchLayout row.
                    case 7:
                        LocaleManager.getInstance().setLocale(languageActivity, "fr");
                        AppPrefs.setCheckActiveLanguage("fr");
                        AppPrefs.setLanguageStatus("true");
                        intent = new Intent(this.activity, Main.class);
                        this.activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        break;
                    // Code 8 is set by kind 11, the bengaliLayout row.
                    case 8:
                        LocaleManager.getInstance().setLocale(languageActivity, "bn");
                        AppPrefs.setCheckActiveLanguage("bn");
                        AppPrefs.setLanguageStatus("true");
                        intent = new Intent(this.activity, Main.class);
                        this.activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        break;
                    // Code 9 is set only by the default selection branch, the marathiLayout row.
                    case 9:
                        LocaleManager.getInstance().setLocale(languageActivity, "mr");
                        AppPrefs.setCheckActiveLanguage("mr");
                        AppPrefs.setLanguageStatus("true");
                        intent = new Intent(this.activity, Main.class);
                        this.activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        break;
                    // Code 10 is set by kind 1, the turkishLayout row.
                    case 10:
                        LocaleManager.getInstance().setLocale(languageActivity, "tr");
                        AppPrefs.setCheckActiveLanguage("tr");
                        AppPrefs.setLanguageStatus("true");
                        intent = new Intent(this.activity, Main.class);
                        this.activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        break;
                    // Code 11 is set by kind 2, the germanLayout row.
                    case 11:
                        LocaleManager.getInstance().setLocale(languageActivity, "de");
                        AppPrefs.setCheckActiveLanguage("de");
                        AppPrefs.setLanguageStatus("true");
                        intent = new Intent(this.activity, Main.class);
                        this.activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        break;
                    // Any code outside 1 to 11 falls back to "en" and makes the same saves. Main
                    // is started without the task-clearing flags here, so this activity stays on
                    // the back stack beneath it.
                    default:
                        LocaleManager.getInstance().setLocale(languageActivity, "en");
                        AppPrefs.setCheckActiveLanguage("en");
                        AppPrefs.setLanguageStatus("true");
                        this.activity.startActivity(new Intent(this.activity, Main.class));
                }
                // Runs after whichever case was taken, so the language status is "true" on every
                // confirm path.
                AppPrefs.setLanguageStatus("true");
                return;

            // Kind 4 selects code 1 and highlights englishLayout. Kinds 5 to 11 below follow in
            // row order, each storing kind minus 3; for example, kind 9 stores 6.
            case 4:
                this.activity.selectedLanguage = 1;
                // englishLayout alone gets the select shape here, matching code 1.
                this.activity.englishLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language_select));
                this.activity.hindiLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.gujaratiLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.teluguLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.spanishLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.portugueseLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.frenchLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.bengaliLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.marathiLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.turkishLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.germanLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                return;
            // Kind 5 stores 5 minus 3 = 2 and highlights hindiLayout.
            case 5:
                this.activity.selectedLanguage = 2;
                this.activity.englishLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.hindiLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language_select));
                this.activity.gujaratiLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.teluguLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.spanishLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.portugueseLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.frenchLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.bengaliLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.marathiLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.turkishLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.germanLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                return;
            // Kind 6 stores 3 and highlights gujaratiLayout.
            case 6:
                this.activity.selectedLanguage = 3;
                this.activity.englishLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.hindiLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.gujaratiLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language_select));
                this.activity.teluguLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.spanishLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.portugueseLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.frenchLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.bengaliLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.marathiLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.turkishLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.germanLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                return;
            // Kind 7 stores 4 and highlights teluguLayout.
            case 7:
                this.activity.selectedLanguage = 4;
                this.activity.englishLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.hindiLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.gujaratiLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.teluguLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language_select));
                this.activity.spanishLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.portugueseLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.frenchLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.bengaliLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.marathiLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.turkishLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.germanLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                return;
            // Kind 8 stores 5 and highlights spanishLayout; confirming then applies "es".
            case 8:
                this.activity.selectedLanguage = 5;
                this.activity.englishLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.hindiLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.gujaratiLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.teluguLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.spanishLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language_select));
                this.activity.portugueseLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.frenchLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.bengaliLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.marathiLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.turkishLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.germanLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                return;
            // Kind 9 stores 6 and highlights portugueseLayout.
            case 9:
                this.activity.selectedLanguage = 6;
                this.activity.englishLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.hindiLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.gujaratiLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.teluguLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.spanishLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.portugueseLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language_select));
                this.activity.frenchLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.bengaliLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.marathiLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.turkishLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.germanLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                return;
            // Kind 10 stores 7 and highlights frenchLayout.
            case 10:
                this.activity.selectedLanguage = 7;
                this.activity.englishLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.hindiLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.gujaratiLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.teluguLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.spanishLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.portugueseLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.frenchLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language_select));
                this.activity.bengaliLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.marathiLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.turkishLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.germanLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                return;
            // Kind 11 stores 8 and highlights bengaliLayout; it is the last kind with a case of
            // its own.
            case 11:
                this.activity.selectedLanguage = 8;
                this.activity.englishLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.hindiLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.gujaratiLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.teluguLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.spanishLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.portugueseLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.frenchLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.bengaliLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language_select));
                this.activity.marathiLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.turkishLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.germanLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                return;
            // Reached by any kind not listed above, such as 12 or a negative value. It stores code
            // 9 and highlights marathiLayout; code 9 has no selection case of its own and is
            // reached only this way.
            default:
                this.activity.selectedLanguage = 9;
                this.activity.englishLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.hindiLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.gujaratiLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.teluguLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.spanishLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.portugueseLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.frenchLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.bengaliLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                // marathiLayout is the only row given the select shape here, matching code 9.
                this.activity.marathiLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language_select));
                this.activity.turkishLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                this.activity.germanLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_bg_language));
                return;
        }
    }
}
