/*
 * Routes callbacks from many screens (picker results, dialog buttons, text input, list taps,
 * refresh gestures, crop completion, update checks, rewarded ads and OTP entry) to screen-specific
 * logic, through one class that implements all of those listener interfaces. Each constructor
 * fixes kind to a number paired with the target's type. Methods that serve several screens switch
 * on kind and cast target back to that type. That pairing is the only contract: an instance must
 * only be registered where the listener method it triggers handles its constructor's kind, or the
 * cast in the chosen branch fails at run time. Both fields are final, so one instance serves one
 * target for its whole life.
 */
package app.pdfreader.listeners;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listeners.FolderAdapter;
import app.listeners.ImageAdapter;

import app.callbacks.RegisterTokenCallback;

import app.coin.CoinFragment;
import app.coin.LoginCoinCallback;

import com.bumptech.glide.Glide;
import com.github.danielnilsson9.colorpickerview.view.ColorPickerView;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.tallator.pdfview.editdocument.fennelin.Api.ApiInterface;
import com.tallator.pdfview.editdocument.fennelin.Api.RetroClient;
import com.tallator.pdfview.editdocument.fennelin.DuplicatePages.RemoveDuplicatePages;
import com.tallator.pdfview.editdocument.fennelin.ExtractTextImage.ExtractImage;
import com.tallator.pdfview.editdocument.fennelin.HtmlToPdf.HTMLPDF;
import com.tallator.pdfview.editdocument.fennelin.Intro.Splash;
import com.tallator.pdfview.editdocument.fennelin.InvertPdf.InvertPDF;
import com.tallator.pdfview.editdocument.fennelin.JpgToPdf.CropImageActivity;
import com.tallator.pdfview.editdocument.fennelin.Other.Main;
import com.tallator.pdfview.editdocument.fennelin.Other.ProfileActivity;
import com.tallator.pdfview.editdocument.fennelin.PDFCompress.Compress;
import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.FullScreenImage;
import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.PDFtoJPG;
import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.ShowConvertImage;
import com.tallator.pdfview.editdocument.fennelin.R;
import com.tallator.pdfview.editdocument.fennelin.SignPdf.SignPDF;
import com.tallator.pdfview.editdocument.fennelin.SignPdf.SignPDF2;
import com.tallator.pdfview.editdocument.fennelin.SplitPdf.SplitPDF;
import com.tallator.pdfview.editdocument.fennelin.TextToPdf.TextToPDF;
import com.tallator.pdfview.editdocument.fennelin.User.ActivityVerifyEmail;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.common.TaskRunner;

import com.google.android.gms.tasks.OnSuccessListener;

import dialogs.DialogAction;
import dialogs.AppDialog;

import com.mukesh.OnOtpCompletionListener;

import fonts.Font;

import handlers.FontColorHandler;
import handlers.FontFamilyHandler;
import handlers.FontSizeHandler;
import handlers.PageColorHandler;

import items.SaveSignedPdfCallback;
import items.OverwriteHandler;

import java.io.File;
import java.io.FileInputStream;
import java.util.Objects;

import options.Option;
import options.Selector;

import app.pdfconvert.BottomSheetDismissListener;
import app.pdfconvert.ConvertClickListener;

import app.toolmenu.RecentFragment;
import app.toolmenu.FileListFragment;

import app.AppPreferences;
import app.AppPrefs;
import app.FileNameResolver;

// One callback object shared by many screens; kind selects the target's type and the behaviour.
public final class ToolCallbacks implements OnOtpCompletionListener, OnSuccessListener,
                                  ActivityResultCallback,
                                  SwipeRefreshLayout.OnRefreshListener, CropImageView.OnCropImageCompleteListener,
                                  Selector,
                                  FolderAdapter.FolderClickListener, ImageAdapter.ImageSelectionListener,
                                  OnUserEarnedRewardListener, AppDialog.ButtonCallback,
                                  AppDialog.InputCallback {
    /**
     * Fixed by the constructor used and read by onActivityResult, onClick, onInput, onItemSelected
     * and onRefresh to pick a branch; the other callbacks ignore it and cast target directly.
     */
    public final int kind;
    /**
     * The screen or handler the callback acts on, stored as Object; each branch casts it to the
     * type whose constructor set the matching kind, so a mismatch raises ClassCastException.
     */
    public final Object target;

    @Override
    public void onOtpCompleted(String otp) {
        // Assumes the instance was built with the ActivityVerifyEmail constructor. The code is
        // stored as entered, with no validation here.
        ActivityVerifyEmail activityVerifyEmail = (ActivityVerifyEmail) this.target;
        activityVerifyEmail.enteredOtp = otp;
    }

    @Override
    public void onActivityResult(Object result) {
        // Picker results: kinds 8, 9, 12, 14, 17 and 18 have cases, and every other kind,
        // including kind 24 from the SplitPDF constructor, falls to default.
        switch (this.kind) {
            case 8:
                RemoveDuplicatePages removeDuplicatePages = (RemoveDuplicatePages) this.target;
                ActivityResult duplicatePagesResult = (ActivityResult) result;
                // Only acts when the result code is RESULT_OK and the data is non-null; otherwise the previous selection
                // stays.
                if (duplicatePagesResult.getResultCode() == Activity.RESULT_OK && duplicatePagesResult.getData() != null) {
                    // Turns the returned content URI into a file path, which becomes both the
                    // stored selection and the button label.
                    String duplicatePagesPath = FileNameResolver.resolve(removeDuplicatePages, duplicatePagesResult.getData().getData());
                    removeDuplicatePages.selectedPath = duplicatePagesPath;
                    removeDuplicatePages.chooseFileButton.setText(duplicatePagesPath);
                    return;
                }
                return;
            case 9:
                ExtractImage extractImage = (ExtractImage) this.target;
                ActivityResult extractImageResult = (ActivityResult) result;
                if (extractImageResult.getResultCode() == Activity.RESULT_OK && extractImageResult.getData() != null) {
                    String extractImagePath = FileNameResolver.resolve(extractImage, extractImageResult.getData().getData());
                    // Same flow as kind 8, but it sets the image-extraction screen's selected PDF
                    // path.
                    extractImage.selectedPdfPath = extractImagePath;
                    extractImage.chooseFileButton.setText(extractImagePath);
                    return;
                }
                return;
            case 12:
                HTMLPDF htmlpdf = (HTMLPDF) this.target;
                ActivityResult htmlResult = (ActivityResult) result;
                if (htmlResult.getResultCode() == Activity.RESULT_OK && htmlResult.getData() != null) {
                    // The resolved path is shown and then read at once, so the HTML text is in
                    // memory before any conversion starts.
                    String pickedHtmlPath = FileNameResolver.resolve(htmlpdf, htmlResult.getData().getData());
                    htmlpdf.htmlPath = pickedHtmlPath;
                    htmlpdf.selectBtn.setText(pickedHtmlPath);
                    try {
                        // Reads the whole file into one buffer sized by available(), then decodes
                        // it with the platform default charset.
                        FileInputStream fileInputStream = new FileInputStream(htmlpdf.htmlPath);
                        byte[] bytes = new byte[fileInputStream.available()];
                        fileInputStream.read(bytes);
                        fileInputStream.close();
                        htmlpdf.htmlContent = new String(bytes);
                        // Prints the full HTML to standard output, which on Android goes to the
                        // system log.
                        System.out.println(htmlpdf.htmlContent);
                        return;
                    } catch (Exception e) {
                        // Any read error sets htmlContent to empty rather than leaving text from
                        // an earlier pick, while htmlPath and the button keep the new path.
                        e.printStackTrace();
                        htmlpdf.htmlContent = "";
                        return;
                    }
                } else {
                    return;
                }
            case 14:
                InvertPDF invertPDF = (InvertPDF) this.target;
                ActivityResult invertResult = (ActivityResult) result;
                if (invertResult.getResultCode() == Activity.RESULT_OK && invertResult.getData() != null) {
                    String invertPath = FileNameResolver.resolve(invertPDF, invertResult.getData().getData());
                    invertPDF.filePath = invertPath;
                    // A new selection hides the view button until a fresh output exists.
                    invertPDF.viewPdfButton.setVisibility(View.GONE);
                    invertPDF.chooseFileButton.setText(invertPath);
                    return;
                }
                return;
            case 17:
                ProfileActivity profileActivity = (ProfileActivity) this.target;
                ActivityResult profileResult = (ActivityResult) result;
                if (profileResult.getResultCode() == Activity.RESULT_OK && profileResult.getData() != null) {
                    // The returning activity puts the chosen image under the "path" extra as a
                    // Parcelable; its string form is both loaded into the profile image view and
                    // stored as the profile value.
                    Glide.with(profileActivity).load(profileResult.getData().getParcelableExtra("path").toString()).into(profileActivity.profileImage);
                    AppPrefs.setProfile(profileResult.getData().getParcelableExtra("path").toString());
                    return;
                }
                return;
            case 18:
                Compress compress = (Compress) this.target;
                ActivityResult compressResult = (ActivityResult) result;
                if (compressResult.getResultCode() == Activity.RESULT_OK && compressResult.getData() != null) {
                    String compressPath = FileNameResolver.resolve(compress, compressResult.getData().getData());
                    // A null path means the URI could not be mapped to a file; the user sees the
                    // file-access error and clearInput is called instead of storing the path.
                    if (compressPath == null) {
                        View compressContentView = compress.findViewById(android.R.id.content);
                        Snackbar.make(compressContentView, compressContentView.getResources().getText(R.string.file_access_error), Snackbar.LENGTH_LONG).show();
                        compress.clearInput();
                        return;
                    }
                    compress.selectedPath = compressPath;
                    // The info text is hidden on every new selection, and the label is built as
                    // HTML: the file_path string in medium style, then the path in small text,
                    // rendered by Html.fromHtml.
                    compress.compressionInfoText.setVisibility(View.GONE);
                    compress.chooseFileButton.setText(Html.fromHtml("<medium>" + compress.getString(R.string.file_path) + " : </medium><small>" + compressPath + "</small>"));
                    return;
                }
                return;
            default:
                SplitPDF splitPDF = (SplitPDF) this.target;
                ActivityResult splitResult = (ActivityResult) result;
                if (splitResult.getResultCode() == Activity.RESULT_OK && splitResult.getData() != null) {
                    splitPDF.selectedFilePath = FileNameResolver.resolve(splitPDF, splitResult.getData().getData());
                    // The list and label of earlier split output are hidden as soon as a new file
                    // is picked.
                    splitPDF.splitFilesList.setVisibility(View.GONE);
                    splitPDF.splitFilesText.setVisibility(View.GONE);
                    String splitPath = splitPDF.selectedFilePath;
                    StringBuilder pageList = new StringBuilder();
                    // When the path can't be resolved, pageList stays empty, so the config input is
                    // shown with no text.
                    if (splitPath != null) {
                        try {
                            // Opens the file read-only only to count its pages; PdfRenderer throws
                            // for files it cannot open, such as password-protected ones, which
                            // lands in the catch below.
                            ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.open(new File(splitPath), ParcelFileDescriptor.MODE_READ_ONLY);
                            if (parcelFileDescriptor != null) {
                                PdfRenderer pdfRenderer = new PdfRenderer(parcelFileDescriptor);
                                int pageCount = pdfRenderer.getPageCount();
                                // The renderer is closed right after reading the count, since no
                                // page is rendered here.
                                pdfRenderer.close();
                                // Builds a default split config that lists every page, each
                                // followed by a comma; for a 3-page PDF the text is "1,2,3,".
                                for (int page = 1; page <= pageCount; page++) {
                                    pageList.append(page);
                                    pageList.append(",");
                                }
                            }
                        } catch (Exception e) {
                            // Any failure while opening or counting is reported with the
                            // encrypted-PDF message.
                            e.printStackTrace();
                            Log.i("CheckError", e.getMessage());
                            View splitContentView = splitPDF.findViewById(android.R.id.content);
                            Snackbar.make(splitContentView, splitContentView.getResources().getText(R.string.encrypted_pdf), Snackbar.LENGTH_LONG).show();
                            // Null marks the failure, so the code below clears the selection
                            // instead of filling the config input.
                            pageList = null;
                        }
                    }
                    if (pageList != null) {
                        splitPDF.chooseFileButton.setText(splitPDF.selectedFilePath);
                        splitPDF.splitConfigInput.setVisibility(View.VISIBLE);
                        splitPDF.splitConfigInput.setText(pageList.toString());
                        return;
                    }
                    // After a failed read the path is cleared, so the button label and config
                    // input keep what they showed before.
                    splitPDF.selectedFilePath = null;
                    return;
                }
                return;
        }
    }

    @Override
    public void onClick(AppDialog dialog, DialogAction dialogAction) {
        // Dialog confirm buttons: kinds 25, 26 and 27 have cases, and every other kind is treated
        // as the font colour handler set up by kind 28.
        switch (this.kind) {
            case 25:
                PageColorHandler pageColorHandler = (PageColorHandler) this.target;
                // Reads the picker and checkbox from the dialog's custom view, so the dialog must
                // have been built with the colour-picker layout.
                View pageColorDialogView = dialog.builder.customView;
                ColorPickerView pageColorPicker = (ColorPickerView) pageColorDialogView.findViewById(R.id.color_picker);
                CheckBox pageColorDefaultBox = (CheckBox) pageColorDialogView.findViewById(R.id.set_default);
                int color = pageColorPicker.getColor();
                // The stored default page colour falls back to -1, which as an ARGB int is opaque
                // white.
                int defaultPageColor = pageColorHandler.preferences.preferences.getInt("DefaultPageColorTTP", -1);
                // Euclidean distance between the two colours in RGB space, alpha ignored; below 30
                // counts as too close. Example: default white (255,255,255) and a pick of
                // (240,240,240) give sqrt(3 × 15²) ≈ 26, so the warning shows.
                boolean pageColorTooClose = Math.sqrt(Math.pow(Color.red(color) - Color.red(defaultPageColor), 2.0d) + Math.pow(Color.green(color) - Color.green(defaultPageColor), 2.0d) + Math.pow(Color.blue(color) - Color.blue(defaultPageColor), 2.0d)) < 30.0d;
                // The warning is advisory only: the colour is still stored and applied below.
                if (pageColorTooClose) {
                    Activity activity = pageColorHandler.activity;
                    Objects.requireNonNull(activity);
                    View contentView = activity.findViewById(android.R.id.content);
                    Snackbar.make(contentView, contentView.getResources().getText(R.string.snackbar_color_too_close), Snackbar.LENGTH_LONG).show();
                }
                // With the checkbox set, the pick becomes the stored default that later picks are
                // compared against.
                if (pageColorDefaultBox.isChecked()) {
                    SharedPreferences.Editor pageColorEditor = pageColorHandler.preferences.preferences.edit();
                    pageColorEditor.putInt("DefaultPageColorTTP", color);
                    pageColorEditor.apply();
                }
                pageColorHandler.settings.setPageColor(color);
                return;
            case 26:
                FontFamilyHandler fontFamilyHandler = (FontFamilyHandler) this.target;
                View fontFamilyDialogView = dialog.builder.customView;
                // Takes the label of the checked radio button and uses it as the enum constant
                // name, so labels must spell FontFamily constants exactly; Enum.valueOf throws
                // IllegalArgumentException otherwise.
                String fontFamilyName = ((RadioButton) fontFamilyDialogView.findViewById(((RadioGroup) fontFamilyDialogView.findViewById(R.id.radio_group_font_family)).getCheckedRadioButtonId())).getText().toString();
                fontFamilyHandler.settings.setFontFamily(Font.FontFamily.valueOf(fontFamilyName));
                if (((CheckBox) fontFamilyDialogView.findViewById(R.id.cbSetDefault)).isChecked()) {
                    SharedPreferences.Editor fontFamilyEditor = fontFamilyHandler.appPreferences.preferences.edit();
                    fontFamilyEditor.putString("DefaultFontFamily", fontFamilyName);
                    fontFamilyEditor.apply();
                }
                // The option label is rebuilt from the setting just applied, and refreshOptions on
                // the TextToPDF target then redraws the option list.
                fontFamilyHandler.item.setName(fontFamilyHandler.activity.getString(R.string.font_family_text) + fontFamilyHandler.settings.getFontFamily().name());
                ((TextToPDF) fontFamilyHandler.target).refreshOptions();
                return;
            case 27:
                FontSizeHandler fontSizeHandler = (FontSizeHandler) this.target;
                View fontSizeDialogView = dialog.builder.customView;
                EditText fontSizeInput = (EditText) fontSizeDialogView.findViewById(R.id.fontInput);
                CheckBox fontSizeDefaultBox = (CheckBox) fontSizeDialogView.findViewById(R.id.cbSetFontDefault);
                try {
                    // Empty or non-numeric text throws NumberFormatException, which the catch
                    // below handles.
                    int enteredSize = Integer.parseInt(String.valueOf(fontSizeInput.getText()));
                    // Accepts 0 to 1000 inclusive; 1001 or -1 shows the invalid-entry message and
                    // leaves the size unchanged.
                    if (enteredSize > 1000 || enteredSize < 0) {
                        Activity invalidActivity = fontSizeHandler.activity;
                        Objects.requireNonNull(invalidActivity);
                        View invalidView = invalidActivity.findViewById(android.R.id.content);
                        Snackbar.make(invalidView, invalidView.getResources().getText(R.string.invalid_entry), Snackbar.LENGTH_LONG).show();
                        return;
                    }
                    // Applies the size first, then relabels the option, refreshes the list and
                    // confirms with a message.
                    fontSizeHandler.settings.setFontSize(enteredSize);
                    fontSizeHandler.item.setName(String.format(fontSizeHandler.activity.getString(R.string.font_size), Integer.valueOf(fontSizeHandler.settings.getFontSize())));
                    ((TextToPDF) fontSizeHandler.target).refreshOptions();
                    Activity changedActivity = fontSizeHandler.activity;
                    Objects.requireNonNull(changedActivity);
                    View changedView = changedActivity.findViewById(android.R.id.content);
                    Snackbar.make(changedView, changedView.getResources().getText(R.string.font_size_changed), Snackbar.LENGTH_LONG).show();
                    if (fontSizeDefaultBox.isChecked()) {
                        AppPreferences appPreferences = fontSizeHandler.preferences;
                        int fontSize = fontSizeHandler.settings.getFontSize();
                        SharedPreferences.Editor fontSizeEditor = appPreferences.preferences.edit();
                        fontSizeEditor.putInt("DefaultFontSize", fontSize);
                        fontSizeEditor.apply();
                        // Once the default is saved, the dialog title text is rebuilt from
                        // preferences.getDefaultFontSize().
                        fontSizeHandler.settings.setFontSizeTitle(String.format(fontSizeHandler.activity.getString(R.string.edit_font_size), Integer.valueOf(fontSizeHandler.preferences.getDefaultFontSize())));
                    }
                } catch (NumberFormatException e) {
                    // A parse failure leaves the size unchanged and shows the same message as an
                    // out-of-range value.
                    Activity errorActivity = fontSizeHandler.activity;
                    Objects.requireNonNull(errorActivity);
                    View errorView = errorActivity.findViewById(android.R.id.content);
                    Snackbar.make(errorView, errorView.getResources().getText(R.string.invalid_entry), Snackbar.LENGTH_LONG).show();
                }
                return;
            default:
                FontColorHandler fontColorHandler = (FontColorHandler) this.target;
                View fontColorDialogView = dialog.builder.customView;
                ColorPickerView fontColorPicker = (ColorPickerView) fontColorDialogView.findViewById(R.id.color_picker);
                CheckBox fontColorDefaultBox = (CheckBox) fontColorDialogView.findViewById(R.id.set_default);
                int fontColor = fontColorPicker.getColor();
                // The default font colour falls back to -16777216, which is opaque black
                // (0xFF000000).
                int defaultFontColor = fontColorHandler.preferences.preferences.getInt("DefaultFontColor", -16777216);
                // Same RGB distance test and threshold of 30 as for page colour; default black and
                // a pick of (20,20,20) give sqrt(1200) ≈ 34.6, so no warning.
                boolean fontColorTooClose = Math.sqrt(Math.pow(Color.red(defaultFontColor) - Color.red(fontColor), 2.0d) + Math.pow(Color.green(defaultFontColor) - Color.green(fontColor), 2.0d) + Math.pow(Color.blue(defaultFontColor) - Color.blue(fontColor), 2.0d)) < 30.0d;
                if (fontColorTooClose) {
                    Activity fontColorActivity = fontColorHandler.activity;
                    Objects.requireNonNull(fontColorActivity);
                    View fontColorContentView = fontColorActivity.findViewById(android.R.id.content);
                    Snackbar.make(fontColorContentView, fontColorContentView.getResources().getText(R.string.snackbar_color_too_close), Snackbar.LENGTH_LONG).show();
                }
                if (fontColorDefaultBox.isChecked()) {
                    SharedPreferences.Editor fontColorEditor = fontColorHandler.preferences.preferences.edit();
                    fontColorEditor.putInt("DefaultFontColor", fontColor);
                    fontColorEditor.apply();
                }
                // Applied whether or not the too-close warning was shown.
                fontColorHandler.settings.setFontColor(fontColor);
                return;
        }
    }

    @Override
    public void onSelected(Option option) {
        // Casts target to RegisterTokenCallback, the kind 16 type, and resets user data through
        // Main for that callback's activity; the chosen option itself is not read.
        Main.resetUserData(((RegisterTokenCallback) this.target).activity);
    }

    @Override
    public void onInput(AppDialog dialog, CharSequence charSequence) {
        // Text input for naming a signed PDF: kind 22 is SignPDF, and every other kind, kind 23
        // included, is treated as SignPDF2.
        switch (this.kind) {
            case 22:
                SignPDF signPDF = (SignPDF) this.target;
                // A null or empty name only shows a message and nothing is saved; a name made only
                // of spaces is not equal to "" and passes.
                if (charSequence == null || TextUtil.areEqual(charSequence, "")) {
                    View view = signPDF.findViewById(android.R.id.content);
                    Snackbar.make(view, view.getResources().getText(R.string.snackbar_name_not_blank), Snackbar.LENGTH_LONG).show();
                    return;
                }
                // Asks for overwrite confirmation before saving: only OK saves, through
                // SaveSignedPdfCallback holding the screen and the name, while Cancel goes to the
                // shared OverwriteHandler instance.
                AppDialog.Builder builder = new AppDialog.Builder(signPDF);
                builder.title(R.string.warning);
                builder.content(R.string.overwrite_message);
                builder.positiveText(android.R.string.ok);
                AppDialog.Builder dialogBuilder = builder.negativeText(android.R.string.cancel);
                dialogBuilder.onPositive = new SaveSignedPdfCallback(signPDF, charSequence);
                dialogBuilder.onNegative = OverwriteHandler.INSTANCE;
                dialogBuilder.show();
                return;
            default:
                SignPDF2 signPDF2 = (SignPDF2) this.target;
                if (charSequence == null || TextUtil.areEqual(charSequence, "")) {
                    View view = signPDF2.findViewById(android.R.id.content);
                    Snackbar.make(view, view.getResources().getText(R.string.snackbar_name_not_blank), Snackbar.LENGTH_LONG).show();
                    return;
                }
                AppDialog.Builder builder2 = new AppDialog.Builder(signPDF2);
                builder2.title(R.string.warning);
                builder2.content(R.string.overwrite_message);
                builder2.positiveText(android.R.string.ok);
                AppDialog.Builder dialogBuilder2 = builder2.negativeText(android.R.string.cancel);
                // Same confirmation as kind 22, but the OK action is a TaskRunner built with
                // SignPDF2 and the name.
                dialogBuilder2.onPositive = new TaskRunner(signPDF2, charSequence);
                dialogBuilder2.onNegative = OverwriteHandler.INSTANCE;
                dialogBuilder2.show();
                return;
        }
    }

    /**
     * Taps on converted-image lists: kind 19 opens a bottom sheet of actions for the tapped entry,
     * and any other kind opens the full-screen viewer.
     */
    public void onItemSelected(int position) {
        switch (this.kind) {
            case 19:
                PDFtoJPG pdfToJpg = (PDFtoJPG) this.target;
                BottomSheetDialog dialog = new BottomSheetDialog(pdfToJpg);
                // Inflated without a parent view, then set as the bottom sheet's content.
                View sheetView = LayoutInflater.from(pdfToJpg).inflate(R.layout.dialog_option, null);
                dialog.setContentView(sheetView);
                RelativeLayout closeRow = (RelativeLayout) sheetView.findViewById(R.id.rl_close);
                RelativeLayout openRow = (RelativeLayout) sheetView.findViewById(R.id.rl_open);
                RelativeLayout deleteRow = (RelativeLayout) sheetView.findViewById(R.id.rl_delete);
                closeRow.setOnClickListener(new BottomSheetDismissListener(dialog, 1));
                // Open and delete use the same listener class; which constructor runs, and so
                // which action, depends only on argument order: (position, dialog) versus (dialog,
                // position).
                openRow.setOnClickListener(new ConvertClickListener(pdfToJpg, position, dialog));
                deleteRow.setOnClickListener(new ConvertClickListener(pdfToJpg, dialog, position));
                dialog.show();
                return;
            default:
                ShowConvertImage showConvertImage = (ShowConvertImage) this.target;
                // Passes the folder name, folder path and tapped position, so FullScreenImage gets
                // both the folder and the index that was tapped.
                Intent intent = new Intent(showConvertImage, FullScreenImage.class);
                intent.putExtra("Image_name", showConvertImage.folderName);
                intent.putExtra("File_name", showConvertImage.folderPath);
                intent.putExtra("Position", position);
                showConvertImage.startActivity(intent);
                return;
        }
    }

    @Override
    public void onSuccess(Object result) {
        // Update-check success for the Splash screen, kind 13; the result is the app update info.
        Splash splash = (Splash) this.target;
        com.google.android.play.core.appupdate.AppUpdateInfo updateInfo = (com.google.android.play.core.appupdate.AppUpdateInfo) result;
        // An immediate update starts only when an update is available and the immediate type is
        // allowed; request code 100 is the code the activity's result handling receives.
        if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
                splash.appUpdateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.IMMEDIATE, splash, 100);
            } catch (IntentSender.SendIntentException e) {
                // If the flow cannot start, the error is only logged and the method returns.
                e.printStackTrace();
            }
        } else if (updateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            // Otherwise an update whose download has already finished is announced through the
            // splash screen's snackbar.
            splash.showUpdateDownloadedSnackbar();
        }
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        // Kind 15: the image cropped on CropImageActivity replaces the one shown.
        ((CropImageActivity) this.target).saveCroppedImage(result.getBitmap());
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        CoinFragment coinFragment = (CoinFragment) this.target;
        Log.d("TAG", "The user earned the reward.");
        // Reports the watched ad through getWatchAdCoin, sending the stored "watch_ad" preference
        // (empty if absent), the user id and the flag "true"; enqueue runs the call asynchronously
        // and LoginCoinCallback handles the reply for the fragment.
        RetroClient.getRetrofitInstance().create(ApiInterface.class).getWatchAdCoin(AppPrefs.getPrefs().getString("watch_ad", ""), AppPrefs.getUserId(), "true").enqueue(new LoginCoinCallback(coinFragment));
    }

    /**
     * Kinds 4, 11, 13, 15, 16 and 21 are not listed in any switch; a switch with a default
     * branch would treat them as its default's target type.
     */
    public ToolCallbacks(SQLiteDatabase target) {
        kind = 4;
        this.target = target;
    }

    public ToolCallbacks(RegisterTokenCallback target) {
        // Used by onSelected, which casts without checking kind.
        kind = 16;
        this.target = target;
    }

    public ToolCallbacks(RemoveDuplicatePages target) {
        // These numbers are what the switches match, so changing one here needs the matching case
        // changed too.
        kind = 8;
        this.target = target;
    }

    public ToolCallbacks(ExtractImage target) {
        kind = 9;
        this.target = target;
    }

    public ToolCallbacks(HTMLPDF target) {
        kind = 12;
        this.target = target;
    }

    public ToolCallbacks(Splash target) {
        kind = 13;
        this.target = target;
    }

    public ToolCallbacks(InvertPDF target) {
        kind = 14;
        this.target = target;
    }

    public ToolCallbacks(CropImageActivity target) {
        kind = 15;
        this.target = target;
    }

    public ToolCallbacks(ProfileActivity target) {
        kind = 17;
        this.target = target;
    }

    public ToolCallbacks(Compress target) {
        kind = 18;
        this.target = target;
    }

    public ToolCallbacks(PDFtoJPG target) {
        kind = 19;
        this.target = target;
    }

    public ToolCallbacks(ShowConvertImage target) {
        kind = 20;
        this.target = target;
    }

    public ToolCallbacks(SignPDF2 target) {
        // SignPDF2 gets 23, which onInput reaches only through its default branch.
        kind = 23;
        this.target = target;
    }

    public ToolCallbacks(SignPDF target) {
        kind = 22;
        this.target = target;
    }

    public ToolCallbacks(SplitPDF target) {
        // Reaches onActivityResult through its default branch, which treats the target as
        // SplitPDF.
        kind = 24;
        this.target = target;
    }

    public ToolCallbacks(ActivityVerifyEmail target) {
        // Used by onOtpCompleted, which casts without checking kind.
        kind = 29;
        this.target = target;
    }

    public ToolCallbacks(CoinFragment target) {
        // Used by onUserEarnedReward, which casts without checking kind.
        kind = 21;
        this.target = target;
    }

    public ToolCallbacks(PageColorHandler target) {
        kind = 25;
        this.target = target;
    }

    public ToolCallbacks(FontFamilyHandler target) {
        kind = 26;
        this.target = target;
    }

    public ToolCallbacks(FontSizeHandler target) {
        kind = 27;
        this.target = target;
    }

    public ToolCallbacks(FontColorHandler target) {
        // Kinds 25 to 27 match onClick cases directly; 28 reaches onClick's default branch.
        kind = 28;
        this.target = target;
    }

    public ToolCallbacks(RecentFragment target) {
        // Selects the first branch of onRefresh.
        kind = 11;
        this.target = target;
    }

    public ToolCallbacks(FileListFragment target) {
        // Kind 30 takes onRefresh's else branch, which any kind other than 11 also takes.
        kind = 30;
        this.target = target;
    }

    // Pull-to-refresh of the recent list (kind 11) and of the file list (kind 30): each reloads
    // its list, and the task ends the spinner.
    @Override
    public void onRefresh() {
        // The refresh tasks are inner classes of the fragments; THREAD_POOL_EXECUTOR lets them run
        // in parallel instead of waiting in AsyncTask's default serial queue.
        if (this.kind == 11) {
            ((RecentFragment) this.target).new RefreshRecentTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            ((FileListFragment) this.target).new RefreshFilesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
