/*
 * Converts a picked text file into a PDF. onCreate builds one ToolOption for each TextOptionType
 * constant, all bound to one shared TextToPDFOptions.Builder. It then shows their entities in a
 * two-column grid, and tapping a cell runs that option's action. The picker result goes to
 * PickFileResultCallback with code 0, and the four controls share OptionClickListener with codes 0
 * to 3. generatePdf adds the file name, page size and input URI to the builder and starts a
 * TextToPdfTask, and openPreview hands a path to PreviewFileActivity and closes this screen.
 */
package com.tallator.pdfview.editdocument.fennelin.TextToPdf;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tallator.pdfview.editdocument.fennelin.Model.EnhancementOptionsEntity;
import com.tallator.pdfview.editdocument.fennelin.Model.TextToPDFOptions;
import com.tallator.pdfview.editdocument.fennelin.Other.PreviewFileActivity;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.util.ArrayList;
import java.util.List;

import app.listeners.EnhancementOptionsAdapter;
import app.ads.AdManager;
import app.ads.FacebookAdManager;
import app.AppPrefs;
import app.AppUtils;
import app.PageSize;
import app.PdfFileHelper;
import app.TextToPdfConverter;
import app.TextToPdfTask;
import dialogs.AppDialog;
import options.ActivityCallback;
import options.OnFileChosenListener;
import options.OnItemClickListener;
import options.ToolOption;
import texttopdf.OptionClickListener;
import texttopdf.PickFileResultCallback;

public class TextToPDF
        extends AppCompatActivity implements ActivityCallback,OnItemClickListener,
        OnFileChosenListener {
    public static final int INITIAL_STATE = 0;

    public RecyclerView optionsRecyclerView;
    public TextView titleText;
    public List<ToolOption> optionItems;

    public AppCompatButton chooseFileButton;
    public AppCompatButton createPdfButton;
    public FloatingActionButton chooseFileFab;
    public int selectedIndex = 0;
    /**
     * Starts null and is passed to the options builder unchanged, so it must be set before
     * generatePdf if the task needs an input.
     */
    public Uri inputFileUri = null;
    public String inputFileName = null;


    public PdfFileHelper fileHelper;
    public EnhancementOptionsAdapter optionsAdapter;
    /**
     * Shared by every option and by generatePdf. Settings the options write into it are still
     * present when generatePdf calls build().
     */
    public TextToPDFOptions.Builder optionsBuilder;
    public String inputFileExtension;
    public String outputPath;
    public AppDialog loadingDialog;
    public ImageView backButton;


    /**
     * Registered during field initialization, before the activity starts, as the Activity Result
     * API requires.
     */
    public ActivityResultLauncher<Intent> filePickerLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PickFileResultCallback(this, 0));


    /**
     * Rebinds every grid cell from the entity list the adapter was given in onCreate.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void refreshOptions() {
        optionsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.resetFontScale(getResources().getConfiguration(), this);
        setContentView(R.layout.activity_text_pdf);
        LinearLayout bannerLayout = findViewById(R.id.ll_banner);
        // Load the Banner Ad
        if (!AppPrefs.getActiveWeekly().equals("true") &&
                !AppPrefs.getActiveMonthly().equals("true") &&
                !AppPrefs.getActiveYearly().equals("true") &&
                !AppPrefs.getAdsOneDay().equals("true") &&
                !AppPrefs.getAdsThreeDay().equals("true") &&
                !AppPrefs.getAdsSevenDay().equals("true") &&
                !AppPrefs.getAdsThirtyDay().equals("true")) {
            if (AppPrefs.getBannerShow().equals("show")) {
                // Load Ad by Preference Name
                if (AppPrefs.getAdsName().equals("g")) {
                    AdManager.loadBannerAd(this, bannerLayout);
                } else {
                    FacebookAdManager.loadBannerAd(this, bannerLayout);
                }
            }
        }

        backButton = findViewById(R.id.imgBack);
        titleText = (TextView) findViewById(R.id.txtTitle);
        optionsRecyclerView = findViewById(R.id.enhancement_options_recycle_view_text);
        chooseFileButton = (AppCompatButton) findViewById(R.id.btnChooseFile);
        createPdfButton = (AppCompatButton) findViewById(R.id.btnPdfCreate);
        chooseFileFab = findViewById(R.id.fabChooseFile);

        titleText.setText(Html.fromHtml("<medium>" + getString(R.string.text_to_pdf) + "</medium>"));

        fileHelper = new PdfFileHelper(this);

        //initialize options builder and options list
        optionsBuilder = new TextToPDFOptions.Builder(this);
        optionItems = new ArrayList<>();
        // The enum's declaration order fixes the order of optionItems. The entities are built from
        // that list in the same order, so grid position i always corresponds to
        // optionItems.get(i).
        for (TextOptionType entry : TextOptionType.values()) {
            optionItems.add(entry.createOption(this, this, optionsBuilder));
        }
        //initialize options recycler view
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        optionsRecyclerView.setLayoutManager(layoutManager);
        ArrayList<EnhancementOptionsEntity> entities = new ArrayList<>();
        for (ToolOption option : optionItems) {
            entities.add(option.getEnhancementOptionsEntity());

        }
        optionsAdapter = new EnhancementOptionsAdapter(this, entities);
        optionsRecyclerView.setAdapter(optionsAdapter);

        //disable create pdf button
        createPdfButton.setEnabled(false);

        // One listener class serves all four controls. Codes 0 to 3 map to the FAB, the choose
        // button, the create button and back.
        chooseFileFab.setOnClickListener(new OptionClickListener(this,0));
        chooseFileButton.setOnClickListener(new OptionClickListener(this,1))
        ;
        createPdfButton.setOnClickListener(new OptionClickListener(this,2)



        );
        backButton.setOnClickListener(new OptionClickListener( this,3));

    }

    /**
     * outputPath ends with fileName followed by the pdf_ext string, under the TextToPDF folder in
     * external storage. It is only stored on the field; the task is given inputFileExtension.
     */
    public final void generatePdf(String fileName) {
        String folderName = "TextToPDF";
        outputPath = Environment.getExternalStorageDirectory() + "/PDFill Toolkit for PDF Reader/" + folderName + "/";
        outputPath += "/" + fileName + getString(R.string.pdf_ext);

        // Each call overwrites the builder's file name, page size and input URI. Page size is read
        // from the static PageSize.currentPageSize at the moment of generation.
        TextToPDFOptions options = optionsBuilder
                .setFileName(fileName)
                .setPageSize(PageSize.currentPageSize)
                .setInFileUri(inputFileUri)
                .build();

        TextToPdfConverter converter = new TextToPdfConverter(this);
        // The converter, the built options, the input's extension and this activity are handed to
        // the task together, then the task is started.
        new TextToPdfTask(converter, options, inputFileExtension, this).execute();
    }


    @Override
    public void onItemClick(int position) {
        // The position comes straight from the grid, so it indexes optionItems directly; this
        // relies on the matching order set up in onCreate.
        optionItems.get(position).performAction();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public final void openPreview(String path) {
        Intent intent = new Intent(TextToPDF.this, PreviewFileActivity.class);
        intent.putExtra("ViewPath", path);
        startActivity(intent);
        // Finishing after launching the preview means back from the preview does not return to
        // this screen.
        finish();
    }
}
