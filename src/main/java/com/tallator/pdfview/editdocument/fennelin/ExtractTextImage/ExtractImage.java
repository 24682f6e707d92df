/*
 * Screen for extracting images from a chosen PDF. onCreate binds the views and gives the two
 * choose controls and the extract button each an ExtractImageClickListener with its own integer.
 * The picker result goes to ToolCallbacks. The task shows a progress dialog through
 * showProgressDialog and reports back through onTaskResult, which passes the outcome to
 * ToolResultRunnable after a delay.
 */
package com.tallator.pdfview.editdocument.fennelin.ExtractTextImage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatButton;

import base.BaseActivity;
import app.pdfreader.listeners.ToolCallbacks;
import androidx.activity.result.contract.ActivityResultContracts;
import dialogs.AppDialog;
import pdf.tool.listeners.ExtractImageClickListener;
import pdf.tool.listeners.ToolResultRunnable;
import task.TaskCallback;
import app.AppUtils;
import app.PdfFileHelper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tallator.pdfview.editdocument.fennelin.R;

public class ExtractImage extends BaseActivity implements TaskCallback {

    public static final int REQUEST_CODE = 0;
    public TextView titleText;
    public AppCompatButton extractImageButton, chooseFileButton;
    public FloatingActionButton chooseFileFab;
    public PdfFileHelper pdfHelper;
    public String selectedPdfPath;
    public AppDialog progressDialog;

    /**
     * Created during construction, before the activity starts, as the Activity Result API
     * requires.
     */
    public ActivityResultLauncher<Intent> filePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ToolCallbacks(this)
    );

    @Override
    public void showProgressDialog() {
        AppDialog.Builder builder = new AppDialog.Builder(this);
        builder.customView(R.layout.lottie_anim_dialog, false);
        // Each call builds a fresh dialog and stores it in the field, replacing any earlier one.
        progressDialog = new AppDialog(builder);
        progressDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.resetFontScale(getResources().getConfiguration(), this);
        setContentView(R.layout.activity_extract_image);

        ImageView backButton = findViewById(R.id.imgBack);
        titleText = findViewById(R.id.txtTitle);
        extractImageButton = findViewById(R.id.btnExtractImage);
        chooseFileButton = findViewById(R.id.btnChooseFile);
        chooseFileFab = findViewById(R.id.fabChooseFile);

        titleText.setText(Html.fromHtml("<medium>" + getString(R.string.extract_image) + "</medium>"));
        pdfHelper = new PdfFileHelper(this);

        chooseFileButton.setOnClickListener(new ExtractImageClickListener(this, 0));
        chooseFileFab.setOnClickListener(new ExtractImageClickListener(this, 1));
        extractImageButton.setOnClickListener(new ExtractImageClickListener(this, 2));
    }

    @Override
    public void onTaskResult(boolean success, String resultPath) {
        // Report the result after a fixed delay
        new Handler().postDelayed(new ToolResultRunnable(this, success, resultPath), 5000L);
    }
}
