/*
 * Lists files for the user to pick, limited by a maximum count from the intent (default 9) and by
 * the suffix array passed under SUFFIX. A FilePickAdapter shows the rows and reports through a
 * FilePickCallback built with mode 0. A FileLoader, started through the support loader manager,
 * reports through a second FilePickCallback built with mode 2. The progress bar is made visible
 * before loading begins.
 */
package com.tallator.pdfview.editdocument.fennelin.PdfToJpg;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallator.pdfview.editdocument.fennelin.Model.NormalFile;
import com.tallator.pdfview.editdocument.fennelin.R;

import app.AppUtils;
import app.PdfFileHelper;
import app.WatermarkHelper;
import app.RotatePdfHelper;
import base.BaseActivity;
import app.listeners.ClickDispatcher;
import app.listeners.FilePickAdapter;
import loaders.FileLoader;
import app.pdfconvert.FilePickCallback;

import java.util.ArrayList;
import java.util.List;

public class FilePick extends BaseActivity {
    public PdfFileHelper fileHelper;
    public FilePickAdapter adapter;
    public WatermarkHelper watermarkHelper;
    public RotatePdfHelper pdfRotator;
    public static final int REQUEST_CODE = 0;
    public static final String MAX_NUMBER = "MaxNumber";
    public static final String SUFFIX = "Suffix";
    public String[] suffixes;
    public ArrayList<NormalFile> selectedFiles = new ArrayList<>();
    public List<NormalFile> files;
    public int maxNumber;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public ImageView backButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.resetFontScale(getResources().getConfiguration(),this);
        setContentView(R.layout.activity_file_pick);
        fileHelper = new PdfFileHelper(this);
        watermarkHelper = new WatermarkHelper(this);
        pdfRotator = new RotatePdfHelper(this);

        Intent intent = getIntent();
        // A missing extra falls back to 9, and the same value is passed to the adapter.
        maxNumber = intent.getIntExtra(MAX_NUMBER, 9);
        // Null when the extra is absent, and passed unchanged to FileLoader.
        suffixes = intent.getStringArrayExtra(SUFFIX);

        backButton = findViewById(R.id.imgBack);
        progressBar = findViewById(R.id.pb_file_pick);
        recyclerView = findViewById(R.id.rv_file_pick);
        TextView title = findViewById(R.id.txtTitle);
        title.setText(Html.fromHtml("<medium>" +
                getString(R.string.select_pdf_file) + "</medium>"));

        progressBar.setVisibility(View.VISIBLE);
        // Lets the RecyclerView skip relayout of its own size when the adapter content changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(FilePick.this,
                LinearLayoutManager.VERTICAL, false));
        adapter = new FilePickAdapter(FilePick.this, maxNumber);
        recyclerView.setAdapter(adapter);
        adapter.callback = new FilePickCallback(FilePick.this, 0);

        backButton.setOnClickListener(new ClickDispatcher(this));
        // Uses loader id 0 with no arguments. initLoader reuses an existing loader with that id,
        // for example after a configuration change, instead of starting a new one.
        getSupportLoaderManager().initLoader(0, null,
                new FileLoader(FilePick.this, new FilePickCallback(FilePick.this, 2), 0, suffixes));
    }
    @Override
    public void onBackPressed() {
        // Closes the picker directly, without calling super.
        finish();
    }

}
