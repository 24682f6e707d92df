/*
 * Runs the merge screen, where the user picks PDFs, reorders or removes them in a list, may set a
 * password, and then names the output to start the merge. The selected paths list is created in
 * onCreate and handed to the row adapter as the same object, so any change to it shows once that
 * adapter is notified. Button clicks go to ToolClickListener with an index per button, and results
 * from the file picker go to MergeActivityResultCallback. The name dialog hands a copy of the
 * chosen paths and the stored master password to MergeNameListener.
 */
package com.tallator.pdfview.editdocument.fennelin.MergePdf;

import actions.MergeActivityResultCallback;
import actions.PasswordTextWatcher;
import actions.ToolClickListener;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.ads.ScreenActionClickListener;
import app.ads.FacebookAdManager;
import app.AppPrefs;
import app.AppUtils;
import app.PdfFileHelper;
import callbacks.ActivityCallback;
import callbacks.OptionClickListener;
import app.common.SnackbarUtil;
import app.listeners.EnhancementOptionsAdapter;
import merge.MergeNameListener;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tallator.pdfview.editdocument.fennelin.Model.EnhancementOptionsEntity;
import com.tallator.pdfview.editdocument.fennelin.Other.PreviewFileActivity;
import com.tallator.pdfview.editdocument.fennelin.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import androidx.core.content.ContextCompat;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

public class MergePDF extends AppCompatActivity implements OptionClickListener, MergeAdapter.ItemListener, ActivityCallback {


    /**
     * Passed to the file picker's result callback; what the value selects is decided there.
     */
    public static final int DEFAULT_FLAG = 0;


    public ImageView backButton;
    public TextView titleView;
    public AppCompatButton mergeButton, chooseFileButton;
    public FloatingActionButton chooseFileFab;
    public String outputDir;
    public MergeAdapter filesAdapter;
    public RecyclerView selectedFilesView, optionsView;
    /**
     * Created in onCreate and shared with filesAdapter as the same list; every edit needs a notify
     * on filesAdapter to redraw the rows.
     */
    public ArrayList<String> selectedPaths;
    public EnhancementOptionsAdapter optionsAdapter;
    public ArrayList<EnhancementOptionsEntity> optionsList;
    public PdfFileHelper fileOpener;
    public dialogs.AppDialog progressDialog;
    /**
     * savedText starts empty and is replaced from the saved state bundle when the screen is
     * recreated; password may be null and decides whether the dialog's remove action is wired.
     */
    public String password, savedText = "";
    public SharedPreferences prefs;
    public boolean passwordEnabled = false;
    /**
     * Registered in a field initializer, so it runs while the activity is constructed; the
     * Activity Result API requires registration before the activity reaches STARTED.
     */
    public ActivityResultLauncher<Intent> filePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new MergeActivityResultCallback(this, DEFAULT_FLAG));


    @SuppressLint("NotifyDataSetChanged")
    public final void updateOptionIcon(boolean enabled) {
        // Index 0 is the only entry in the options list, the set password option, so its drawable
        // switches between two icons depending on enabled; the notify then redraws the grid.
        optionsList.get(0).setImage(ContextCompat.getDrawable(this, enabled ? R.drawable.ic_right_round : R.drawable.ic_encrtption));
        optionsAdapter.notifyDataSetChanged();
    }

    public final void setupOptionsList() {
        // Two columns; with a single option the grid shows one cell.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
        optionsView.setLayoutManager(layoutManager);

        optionsList = new ArrayList<>();
        optionsList.add(new EnhancementOptionsEntity(this, R.drawable.ic_encrtption, R.string.set_password));

        optionsAdapter = new EnhancementOptionsAdapter(this, optionsList);
        optionsView.setAdapter(optionsAdapter);


    }


    @Override
    public void onEnhancementClicked(int position) {
        // Any option click with no PDFs picked only shows a snackbar and stops.
        if (selectedPaths.size() == 0) {
            View rootView = findViewById(android.R.id.content);
            SnackbarUtil.show(rootView, R.string.snackbar_no_pdfs_selected, rootView, Snackbar.LENGTH_LONG);
            return;
        }

        if (position == 0) {

            dialogs.AppDialog.Builder builder = new dialogs.AppDialog.Builder(this);
            builder.title = getText(R.string.set_password);
            builder.positiveText(android.R.string.ok);
            dialogs.AppDialog.Builder cancelBuilder = builder.negativeText(android.R.string.cancel);
            cancelBuilder.customView(R.layout.custom_dialog, true);
            dialogs.AppDialog.Builder neutralBuilder = cancelBuilder.neutralText(R.string.remove_dialog);

            dialogs.AppDialog dialog = new dialogs.AppDialog(neutralBuilder);

            View positive = dialog.getActionButton(dialogs.DialogAction.POSITIVE);
            View neutral = dialog.getActionButton(dialogs.DialogAction.NEUTRAL);
            // The custom view was set on the builder above, so requireNonNull fails fast if it is
            // missing; the field is pre-filled with the current password.
            final EditText passwordInput = Objects.requireNonNull(dialog.builder.customView).findViewById(R.id.password);
            passwordInput.setText(password);

            passwordInput.addTextChangedListener(new PasswordTextWatcher(this, positive));

            // the remove action is only wired when a password is already set
            if (!(password == null || password.trim().equals(""))) {
                neutral.setOnClickListener(new ScreenActionClickListener(this, dialog));
            }

            dialog.show();
            // Disabled after show so OK starts off; the text watcher holds this same button.
            positive.setEnabled(false);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public MergePDF() {
    }

    public final void showMergeDialog() {
        if (selectedPaths.size() == 0) {

            Toast.makeText(this, "Please Select File", Toast.LENGTH_SHORT).show();



        } else {
            // Copies the list into an array now, so reordering or removing rows after the dialog
            // opens does not change the paths given to the name listener.
            final String[] selectedFiles = selectedPaths.toArray(new String[selectedPaths.size()]);

            // Uses the given default text when no master password is stored in preferences.
            String masterPassword = prefs.getString("master_password", "PDF Converter");

            dialogs.AppDialog.Builder builder = new dialogs.AppDialog.Builder(this);
            builder.title(R.string.creating_pdf);
            builder.content(R.string.enter_file_name);
            // The example string is the input hint and there is no pre-filled text; the entered
            // name goes to MergeNameListener together with the password and the path array.
            builder.input(getString(R.string.example), null, new MergeNameListener(this, masterPassword, selectedFiles));



            builder.show();

        }
    }

    @Override
    public void onBackPressed() {
        // Finishes the screen directly without calling super.
        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so the layout is inflated after the font scale reset.
        AppUtils.resetFontScale(getResources().getConfiguration(),this);
        this.setContentView(R.layout.activity_merge);

        // Banner Ads
        LinearLayout bannerLayout = findViewById(R.id.ll_banner);
        // No banner when any subscription or ad-free period flag reads true; otherwise a banner
        // loads only when the banner setting is show, through AdManager when the ad name is g and
        // through the Facebook manager for any other name.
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

        if (savedInstanceState != null) {
            // Restores savedText from the savText key and also puts it into the incoming bundle
            // under the key taken from the btn_sav_text string.
            savedText = savedInstanceState.getString("savText");
            savedInstanceState.putString(this.getString(R.string.btn_sav_text), savedText);
        }

        this.backButton = this.findViewById(R.id.imgBack);
        this.titleView = this.findViewById(R.id.txtTitle);

        this.mergeButton = this.findViewById(R.id.btnMergePdf);
        this.chooseFileButton = this.findViewById(R.id.btnChooseFile);
        this.selectedFilesView = this.findViewById(R.id.selected_files);
        this.chooseFileFab = this.findViewById(R.id.fabChooseFile);
        this.optionsView = this.findViewById(R.id.enhancement_options_recycle_view);


        titleView.setText(Html.fromHtml("<medium>" + getString(R.string.merge_pdf) + "</medium>"));


        // Builds the options grid before the path list exists; it does not read selectedPaths.
        this.setupOptionsList();

        // The list must exist before the adapter is built, because the adapter keeps this same
        // list object.
        this.selectedPaths = new ArrayList<>();
        this.fileOpener = new PdfFileHelper(this);
        this.filesAdapter = new MergeAdapter(this, this.selectedPaths, this);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);


        // Output folder under external storage, created just below if it does not exist.
        outputDir = Environment.getExternalStorageDirectory() + "/PDFill Toolkit for PDF Reader/PDFMerged/";



        File dir = new File(outputDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }


        selectedFilesView.setAdapter(filesAdapter);

        // On click listeners
        backButton.setOnClickListener(new ToolClickListener(this, 0));

        // The index tells ToolClickListener which control was clicked: 0 back, 1 choose button, 2
        // floating button, 3 merge.
        chooseFileButton.setOnClickListener(new ToolClickListener(this, 1));

        chooseFileFab.setOnClickListener(new ToolClickListener(this, 2));
        mergeButton.setOnClickListener(new ToolClickListener(this, 3));

    }

    public final void openPreview(String path) {
        Intent intent = new Intent(this, PreviewFileActivity.class);
        intent.putExtra("ViewPath", path);
        startActivity(intent);
        // Finishes this screen after starting the preview, so going back from the preview does not
        // return here.
        finish();
    }
}
