/*
 * Screen that lets the user pick a PDF, runs a duplicate-page removal task, and reports the
 * outcome. onCreate binds the views and gives the choose button, the floating button, the remove
 * button and the back arrow each a DuplicatePagesClickListener with its own integer. The system
 * picker's result goes to ToolCallbacks, and a file chosen from the adapter list goes through
 * onFileSelected to PdfFileHelper. The task calls showProgressDialog before it works and
 * onTaskResult when it ends. onTaskResult dismisses that same dialog, so the two calls must come
 * in that order.
 */
package com.tallator.pdfview.editdocument.fennelin.DuplicatePages;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatButton;

import app.listeners.MergeFilesAdapter;
import app.listeners.MultiActionViewListener;
import app.ads.ScreenActionClickListener;
import base.BaseActivity;
import app.pdfreader.listeners.ToolCallbacks;
import androidx.activity.result.contract.ActivityResultContracts;
import dialogs.AppDialog;
import duplicate.DuplicatePagesClickListener;
import app.common.SnackbarUtil;
import task.TaskCallback;
import app.AppUtils;
import app.PdfFileHelper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.tallator.pdfview.editdocument.fennelin.Database.DatabaseHelper;
import com.tallator.pdfview.editdocument.fennelin.R;

public class RemoveDuplicatePages extends BaseActivity implements MergeFilesAdapter.FileSelectListener, TaskCallback {

    public static final int REQUEST_CODE = 0;
    public AppCompatButton chooseFileButton, removePageButton, viewPdfButton;
    public String selectedPath;
    public ImageView backButton;
    public TextView titleText;
    public FloatingActionButton chooseFileFab;
    public PdfFileHelper pdfHelper;
    /**
     * Set only by showProgressDialog; onTaskResult dereferences it, so a result that arrives with
     * no earlier showProgressDialog call throws NullPointerException.
     */
    public AppDialog progressDialog;

    /**
     * Created as a field initializer, so registration happens while the activity is constructed
     * and before it starts, as the Activity Result API requires.
     */
    public ActivityResultLauncher<Intent> filePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ToolCallbacks(this)
    );

    @Override
    public void showProgressDialog() {
        AppDialog.Builder builder = new AppDialog.Builder(this);
        builder.customView(R.layout.lottie_anim_dialog, false);
        progressDialog = new AppDialog(builder);
        progressDialog.show();
    }

    @Override
    public void onTaskResult(boolean found, String resultPath) {
        progressDialog.dismiss();
        // When found is false, resultPath is never read: the screen shows the no-duplicates
        // message, hides the view button and leaves selectedPath unchanged.
        if (!found) {
            SnackbarUtil.show(findViewById(android.R.id.content), R.string.snackbar_no_duplicate_pdf, findViewById(android.R.id.content), Snackbar.LENGTH_LONG);
            viewPdfButton.setVisibility(View.GONE);
            return;
        }
        // On success the output path is stored through DatabaseHelper with the R.string.created
        // label before any message is shown.
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        databaseHelper.insertRecord(resultPath, getString(R.string.created));
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
                findViewById(android.R.id.content).getResources()
                        .getText(R.string.snackbar_duplicate_removed), Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.snackbar_viewAction, new ScreenActionClickListener(this, resultPath));
        snackbar.show();
        viewPdfButton.setVisibility(View.VISIBLE);
        // The view button is rebound on each success, so it opens the most recent result path.
        viewPdfButton.setOnClickListener(new MultiActionViewListener(this, resultPath));
        // Clearing the path only after a success leaves no file selected for the next run.
        selectedPath = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.resetFontScale(getResources().getConfiguration(), this);
        setContentView(R.layout.activity_duplicate_pages);

        backButton = findViewById(R.id.imgBack);
        titleText = findViewById(R.id.txtTitle);
        chooseFileButton = findViewById(R.id.btnChooseFile);
        removePageButton = findViewById(R.id.btnRemovePage);
        viewPdfButton = findViewById(R.id.btnViewPdf);
        chooseFileFab = findViewById(R.id.fabChooseFile);

        titleText.setText(Html.fromHtml("<medium>" + getString(R.string.remove_duplicate_pages) + "</medium>"));
        pdfHelper = new PdfFileHelper(this);

        chooseFileButton.setOnClickListener(new DuplicatePagesClickListener(this, 0));
        chooseFileFab.setOnClickListener(new DuplicatePagesClickListener(this, 1));
        removePageButton.setOnClickListener(new DuplicatePagesClickListener(this, 2));

        // Starts with no file selected; this class itself never assigns selectedPath a path.
        selectedPath = null;
        backButton.setOnClickListener(new DuplicatePagesClickListener(this, 3));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onFileSelected(String filePath) {
        // Choosing a file from the MergeFilesAdapter list opens it with PdfFileHelper and leaves
        // selectedPath unchanged.
        pdfHelper.openFile(filePath, 1);
    }
}
