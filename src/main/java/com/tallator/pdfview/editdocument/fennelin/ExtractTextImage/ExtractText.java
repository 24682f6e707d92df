/*
 * Screen that pulls the plain text out of a chosen PDF and writes it to a .txt file in a fixed
 * folder on external storage. onCreate shows a banner ad when no paid plan or ad-free pass is
 * active, binds the views, and wires the choose controls, the extract button and the back arrow to
 * ExtractTextClickListener with distinct integers. openFilePicker launches the system chooser,
 * whose result goes to ExtractTextCallbacks built with 0. showFileNameDialog asks for a name and
 * passes it to ExtractTextCallbacks built with 1. saveTextToFile reads the PDF at pdfPath, so
 * pdfPath must be set first, and it clears pdfPath and selectedUri when it finishes.
 */
package com.tallator.pdfview.editdocument.fennelin.ExtractTextImage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatButton;

import app.ads.AdManager;
import app.ads.ScreenActionClickListener;
import app.ads.FacebookAdManager;
import base.BaseActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import dialogs.AppDialog;
import pdf.tool.listeners.ExtractTextCallbacks;
import pdf.tool.listeners.ExtractTextClickListener;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.lowagie.text.pdf.PdfReader;
import app.common.SnackbarUtil;
import app.AppPrefs;
import app.AppUtils;
import app.PdfFileHelper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.io.File;
import java.io.FileWriter;

public class ExtractText extends BaseActivity {

    public static final int REQUEST_CODE = 0;
    public PdfFileHelper pdfHelper;
    public String lastFileName;
    public Uri selectedUri;
    public String pdfPath;
    public TextView titleText, bottomText;
    public AppCompatButton btnExtractTxt, btnChooseFile;
    public ImageView backButton;
    public FloatingActionButton chooseFileFab;

    /**
     * Registered during construction, as the Activity Result API requires; the 0 sets this
     * ExtractTextCallbacks apart from the one built with 1 in showFileNameDialog.
     */
    public ActivityResultLauncher<Intent> filePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ExtractTextCallbacks(this, 0)
    );

    /**
     * Guards openFilePicker: while it is true, no new chooser is launched. It is set after a
     * launch succeeds, and this class clears it only after a text file has been written.
     */
    public boolean isPicking = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.resetFontScale(getResources().getConfiguration(), this);
        setContentView(R.layout.activity_extract_text);

        LinearLayout llBanner = findViewById(R.id.ll_banner);
        // Show the banner only when no subscription or ad-free pass is active
        if (!AppPrefs.getActiveWeekly().equals("true")
                && !AppPrefs.getActiveMonthly().equals("true")
                && !AppPrefs.getActiveYearly().equals("true")
                && !AppPrefs.getAdsOneDay().equals("true")
                && !AppPrefs.getAdsThreeDay().equals("true")
                && !AppPrefs.getAdsSevenDay().equals("true")
                && !AppPrefs.getAdsThirtyDay().equals("true")
                && AppPrefs.getBannerShow().equals("show")) {
            // "g" loads the banner through AdManager; any other value uses FacebookAdManager. Every
            // AppPrefs getter above is dereferenced, so none may return null.
            if (AppPrefs.getAdsName().equals("g")) {
                AdManager.loadBannerAd(this, llBanner);
            } else {
                FacebookAdManager.loadBannerAd(this, llBanner);
            }
        }

        backButton = findViewById(R.id.imgBack);
        titleText = findViewById(R.id.txtTitle);
        bottomText = findViewById(R.id.tv_extract_text_bottom);
        btnExtractTxt = findViewById(R.id.btnExtractText);
        btnChooseFile = findViewById(R.id.btnChooseFile);
        chooseFileFab = findViewById(R.id.fabChooseFile);

        titleText.setText(Html.fromHtml("<medium>" + getString(R.string.extract_text) + "</medium>"));
        pdfHelper = new PdfFileHelper(this);

        // The extract button starts disabled, and saveTextToFile disables it again after every
        // attempt; this class never enables it.
        btnExtractTxt.setEnabled(false);
        btnChooseFile.setOnClickListener(new ExtractTextClickListener(this, 0));
        chooseFileFab.setOnClickListener(new ExtractTextClickListener(this, 1));
        btnExtractTxt.setOnClickListener(new ExtractTextClickListener(this, 2));
        backButton.setOnClickListener(new ExtractTextClickListener(this, 3));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public final void openFilePicker() {
        // Ignores the call while a pick is pending, so repeated taps launch at most one chooser.
        if (!isPicking) {
            Uri uri = Uri.parse(Environment.getRootDirectory() + "/");
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setDataAndType(uri, "*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                filePickerLauncher.launch(Intent.createChooser(intent, getString(R.string.select_file)),
                        null);
                // Set only after launch returns, so a failed launch leaves the flag false and the
                // user can try again.
                isPicking = true;
            } catch (ActivityNotFoundException ex) {
                SnackbarUtil.show(findViewById(android.R.id.content), R.string.install_file_manager,
                        findViewById(android.R.id.content), Snackbar.LENGTH_LONG);
            }
        }
    }

    public final void saveTextToFile(String fileName) {
        // The folder path ends with a slash, so outputPath below and the File built from
        // folderPath and the same name refer to one file.
        String folderPath = Environment.getExternalStorageDirectory() + "/PDFill Toolkit for PDF Reader/" + "ExtractText" + "/";
        File folder = new File(folderPath);
        if (!folder.exists()) {
            new File(folderPath).mkdirs();
        }
        String outputPath = folderPath + fileName + ".txt";
        try {
            StringBuilder extractedText = new StringBuilder();
            // PdfReader numbers pages from 1, so the loop runs from 1 to pages inclusive.
            // Try-with-resources closes the reader even when extraction throws.
            try (PdfReader pdfReader = new PdfReader(pdfPath, null)) {
                int pages = pdfReader.getNumberOfPages();
                for (int page = 1; page <= pages; page++) {
                    String text = new PdfTextExtractor(pdfReader).getTextFromPage(page).trim();
                    // Each page is trimmed and followed by one newline, so three pages with text
                    // "a", "" and "b" give "a\n\nb\n".
                    extractedText.append(text).append("\n");
                }
            }
            // A PDF with no extractable text still yields one newline per page, so the whole
            // buffer is trimmed before the check; in that case no file is written.
            if (TextUtils.isEmpty(extractedText.toString().trim())) {
                Snackbar.make(findViewById(android.R.id.content),
                        findViewById(android.R.id.content).getResources().getText(R.string.snack_bar_empty_txt_in_pdf),
                        Snackbar.LENGTH_LONG).show();
            } else {
                File file = new File(folderPath, fileName + ".txt");
                try (FileWriter writer = new FileWriter(file)) {
                    String text = extractedText.toString();
                    writer.append(text);
                    writer.flush();
                }
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
                        findViewById(android.R.id.content).getResources().getText(R.string.snackbar_txtExtracted),
                        Snackbar.LENGTH_LONG);
                snackbar.setAction(R.string.snackbar_viewAction, new ScreenActionClickListener(this, outputPath));
                snackbar.show();
                bottomText.setVisibility(View.GONE);
                // Only a successful write lets openFilePicker run again; the empty-text and error
                // paths leave isPicking as it was.
                isPicking = false;
            }
        } catch (Exception e) {
            // Any failure, whether opening the PDF, reading a page or writing the file, ends here
            // with the same message.
            e.printStackTrace();
            Snackbar.make(findViewById(android.R.id.content),
                    findViewById(android.R.id.content).getResources().getText(R.string.file_access_error),
                    Snackbar.LENGTH_LONG).show();
        } finally {
            // Runs on success, empty result and error alike, so pdfPath must be set again before
            // the next extraction.
            btnExtractTxt.setEnabled(false);
            pdfPath = null;
            selectedUri = null;
        }
    }

    public final void showFileNameDialog() {
        AppDialog.Builder builder = new AppDialog.Builder(this);
        builder.title(R.string.creating_txt);
        builder.content(R.string.enter_file_name);
        // The typed name goes to ExtractTextCallbacks built with 1, distinct from the picker's 0.
        builder.input(
                getString(R.string.example),
                null,
                new ExtractTextCallbacks(this, 1)
        );
        builder.show();
    }
}
