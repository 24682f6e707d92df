/*
 * Lets the user view and edit a PDF's document information. The path comes from the PDFPATH intent
 * extra, and onCreate starts a background task that reads the metadata with Pdfium and fills the
 * form. The save task writes the six text fields back into the same file with PDFBox, overwriting
 * it. Each task shows a non-cancellable progress dialog from onPreExecute until onPostExecute, and
 * both rely on the context field set in onCreate. The creation and modification dates are shown
 * but not written back when saving.
 */
package com.tallator.pdfview.editdocument.fennelin.MetaData;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.AdManager;
import app.ads.FacebookAdManager;
import app.AppPrefs;
import app.FileActions;
import app.common.PostedActionRunnable;
import app.listeners.ClickDispatcher;

import com.tallator.pdfview.editdocument.fennelin.R;
import com.shockwave.pdfium.PdfiumCore;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDDocumentInformation;

public class EditMetadataActivity extends AppCompatActivity {


    public static final int DEFAULT_FLAG = 0;
    public ImageView saveButton;
    public TextView titleView;
    public EditText authorField, createdDateField, creatorField, keywordsField, modifiedDateField,
            producerField, subjectField, titleField;
    /**
     * Set to this activity in onCreate; the inner tasks use it for dialogs, toasts and file
     * access, so it must be set before the load task starts.
     */
    public Context context;
    public String filePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_metadata);

        // Banner Ads
        LinearLayout bannerLayout = findViewById(R.id.ll_banner);
        if (AppPrefs.getActiveWeekly().equals("true") || AppPrefs.getActiveMonthly().equals("true") || AppPrefs.getActiveYearly().equals("true")
                || AppPrefs.getAdsOneDay().equals("true") || AppPrefs.getAdsThreeDay().equals("true") || AppPrefs.getAdsSevenDay().equals("true")
                || AppPrefs.getAdsThirtyDay().equals("true")) {
            // no banner
        } else {
            if (AppPrefs.getBannerShow().equals("show")){
                if (AppPrefs.getAdsName().equals("g")) {
                    AdManager.loadBannerAd(this, bannerLayout);
                } else {
                    FacebookAdManager.loadBannerAd(this, bannerLayout);
                }
            }
        }

        this.context = this;
        ImageView backButton = this.findViewById(R.id.imgBack);
        this.saveButton = this.findViewById(R.id.imgSave);
        this.titleView = this.findViewById(R.id.txtTitle);

        this.titleField = this.findViewById(R.id.etTitle);
        this.authorField = this.findViewById(R.id.etAuthor);
        this.creatorField = this.findViewById(R.id.etCreatorName);
        this.producerField = this.findViewById(R.id.etProducerName);
        this.subjectField = this.findViewById(R.id.etSubject);
        this.keywordsField = this.findViewById(R.id.etKeywords);
        this.createdDateField = this.findViewById(R.id.etCreatedDate);

        this.modifiedDateField = this.findViewById(R.id.etModifiedDate);

        titleView.setText(Html.fromHtml("<medium>" + getString(R.string.edit_metadata) + "</medium>"));
        // Both tasks use this path, and the save task overwrites the file at it.
        this.filePath = getIntent().getStringExtra("PDFPATH");

        // Started only after every field is bound, since onPostExecute writes into them.
        new LoadMetadataTask().execute();

        // set on click listener
        saveButton.setOnClickListener(new ClickDispatcher(this));
    }


    /**
     * Reads the metadata off the UI thread and fills the form afterwards; metaData stays null on
     * any failure.
     */
    public class LoadMetadataTask extends AsyncTask<Void, Void, Void> {
        public com.shockwave.pdfium.PdfDocument.Meta metaData;
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Built on the activity context and blocks interaction until onPostExecute dismisses
            // it.
            this.progressDialog = new ProgressDialog(context);
            this.progressDialog.setMessage(getString(R.string.saving_wait));
            this.progressDialog.setCancelable(false);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                PdfiumCore pdfiumCore = new PdfiumCore(context);
                File file = new File(filePath);
                // Opens the file read-only through a file descriptor obtained from its file URI.
                com.shockwave.pdfium.PdfDocument doc = pdfiumCore.newDocument(context
                        .getContentResolver().openFileDescriptor(Uri.fromFile(file), "r"));
                metaData = pdfiumCore.getDocumentMeta(doc);
                // Closed once the metadata has been copied out into metaData.
                pdfiumCore.closeDocument(doc);
            } catch (Exception e) {
                // Any exception is only logged, leaving metaData null, so onPostExecute shows the
                // cannot-load message.
                e.printStackTrace();
            }
            return null;
        }


        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();

            if (metaData != null) {
                // The save task writes these fields back under the matching keys.
                titleField.setText(metaData.getTitle());
                authorField.setText(metaData.getAuthor());
                creatorField.setText(metaData.getCreator());
                producerField.setText(metaData.getProducer());
                subjectField.setText(metaData.getSubject());
                keywordsField.setText(metaData.getKeywords());

                // The two raw date values are formatted by FileActions for display; the save task
                // does not write these fields back.
                createdDateField.setText(FileActions.formatPdfDate(getApplicationContext(), metaData.getCreationDate()));
                modifiedDateField.setText(FileActions.formatPdfDate(getApplicationContext(), metaData.getModDate()));
            } else
                Toast.makeText(context, R.string.cant_load_metadata,
                        Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Writes the six text fields into the PDF's info dictionary and saves over the original file.
     * saved and failed tell onPostExecute which message to show; when both stay false, as for an
     * encrypted file, it shows none.
     */
    public class SaveMetadataTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog;
        public boolean saved = false;
        public boolean failed = false;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(context);
            this.progressDialog.setMessage(context.getResources().getString(R.string.saving_wait));
            this.progressDialog.setCancelable(false);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.show();
        }


        @Override
        public Void doInBackground(Void... params) {
            // PDFBox needs its resource loader set up with an application context before loading,
            // and the check skips that setup on later saves.
            if (!PDFBoxResourceLoader.isReady()) {
                PDFBoxResourceLoader.init(context.getApplicationContext());
            }

            // The file is opened with an empty password. An IOException skips the save, leaves
            // saved false, and then the file access error is shown.
            try (PDDocument document = PDDocument.load(new File(filePath), "", null, null)) {
                COSDictionary trailer = document.getDocument().getTrailer();

                // encrypted documents are not edited
                if (trailer != null && trailer.getDictionaryObject(COSName.ENCRYPT) != null) {

                    // The encrypted case is handed to a runnable on the UI thread; neither flag is
                    // set, so onPostExecute adds no toast.
                    runOnUiThread(new PostedActionRunnable(this));

                } else {
                    // The info wrapper comes from the trailer's info dictionary, which is created and
                    // linked into the trailer when the document has none yet.
                    PDDocumentInformation info = document.getDocumentInformation();
                    // Each key is set from the current field text, so an empty field stores an
                    // empty string rather than removing the key.
                    info.getCOSObject().setString(COSName.TITLE, titleField.getText().toString());
                    info.getCOSObject().setString(COSName.AUTHOR, authorField.getText().toString());
                    info.getCOSObject().setString(COSName.CREATOR, creatorField.getText().toString());
                    info.getCOSObject().setString(COSName.PRODUCER, producerField.getText().toString());
                    info.getCOSObject().setString(COSName.SUBJECT, subjectField.getText().toString());
                    info.getCOSObject().setString(COSName.KEYWORDS, keywordsField.getText().toString());
                    // Sets the info wrapper on the document and also links its dictionary under
                    // INFO in the trailer, so the saved file points to the edited dictionary.
                    document.setDocumentInformation(info);
                    document.getDocument().getTrailer().setItem(COSName.INFO, info.getCOSObject());

                    // Saves to the same path it was loaded from, replacing the file;
                    // try-with-resources closes the document after the save.
                    document.save(new File(filePath));
                    saved = true;

                    // Asks the media scanner to index the updated file as a PDF; the null argument
                    // means no completion callback.
                    MediaScannerConnection.scanFile(context, new String[]{filePath}, new String[]{"application/pdf"}, null);

                }
            } catch (IOException e) {
                e.printStackTrace();
                failed = true;
            }

            return null;
        }


        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            if (saved)
                Toast.makeText(context, R.string.saved,
                        Toast.LENGTH_LONG).show();
            else if (failed)
                Toast.makeText(context, R.string.file_access_error,
                        Toast.LENGTH_LONG).show();
        }
    }
}
