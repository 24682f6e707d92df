/*
 * Shows the jpg, jpeg and png files of one folder, passed as the "Folder_Path" extra, in a
 * two-column grid with the folder name and path as title and subtitle. It fills the static
 * allImages list, which FullScreenImage reads as its pager data, so that list holds the most
 * recently opened folder's images. Selection state and item clicks go through the ImageAdapter and
 * a ToolCallbacks listener.
 */
package com.tallator.pdfview.editdocument.fennelin.PdfToJpg;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppPrefs;
import app.AppUtils;
import app.ads.AdManager;
import app.ads.FacebookAdManager;
import app.listeners.ClickDispatcher;
import app.listeners.ImageAdapter;
import app.pdfreader.listeners.ToolCallbacks;

import base.BaseActivity;

import com.tallator.pdfview.editdocument.fennelin.Model.AllImage;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class ShowConvertImage extends BaseActivity {
    /**
     * Shared with FullScreenImage, which builds its pager from it; each onCreate here replaces it
     * with a new list.
     */
    public static ArrayList<AllImage> allImages;
    public ImageAdapter imageAdapter;
    public ImageAdapter.ImageSelectionListener itemListener;
    public String folderName;
    public String folderPath;
    public ArrayList<Integer> selectedPositions;
    public TextView subTitleView;
    public TextView titleView;
    public ImageView backButton;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.resetFontScale(getResources().getConfiguration(), this);
        setContentView(R.layout.activity_show_conver_image);
        LinearLayout bottomContainer = findViewById(R.id.ll_banner);
        if (!AppPrefs.getActiveWeekly().equals("true") && !AppPrefs.getActiveMonthly().equals("true") && !AppPrefs.getActiveYearly().equals("true") && !AppPrefs.getAdsOneDay().equals("true") && !AppPrefs.getAdsThreeDay().equals("true") && !AppPrefs.getAdsSevenDay().equals("true") && !AppPrefs.getAdsThirtyDay().equals("true")) {
            if (AppPrefs.getBannerShow().equals("show")) {
                if (AppPrefs.getAdsName().equals("g")) {
                    AdManager.loadBannerAd(this, bottomContainer);
                } else {
                    FacebookAdManager.loadBannerAd(this, bottomContainer);
                }
            }
        }
        this.titleView = (TextView) findViewById(R.id.txtTitle);
        this.subTitleView = (TextView) findViewById(R.id.txtSubTitle);
        this.backButton = (ImageView) findViewById(R.id.imgBack);
        this.recyclerView = (RecyclerView) findViewById(R.id.dirlist);

        Intent intent = getIntent();
        this.folderPath = intent.getStringExtra("Folder_Path");
        this.folderName = intent.getStringExtra("Folder_Name");

        this.titleView.setText(Html.fromHtml("<medium>" + this.folderName + "</medium>"));
        this.subTitleView.setText(Html.fromHtml("<medium>" + this.folderPath + "</medium>"));

        this.selectedPositions = new ArrayList<>();
        allImages = new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(this.getApplicationContext(), 2));
        this.itemListener = new ToolCallbacks(this);
        try {
            // A null "Folder_Path" makes new File throw a NullPointerException. The catch below
            // absorbs it, leaving allImages empty, and the grid is still set up with zero items.
            File[] files = new File(folderPath).listFiles();
            if (files == null || files.length <= 0) {
                // With no entries, this pops the framework fragment back stack; the activity
                // itself stays open with an empty grid.
                this.getFragmentManager().popBackStack();
            } else {
                for (File imageFile : files) {
                    String absolutePath = imageFile.getAbsolutePath();
                    // Only image files are shown
                    if (Arrays.asList("jpg", "jpeg", "png").contains(absolutePath.substring(absolutePath.lastIndexOf(".") + 1).toLowerCase(Locale.getDefault()))) {
                        allImages.add(new AllImage(imageFile.getName(), imageFile.getAbsolutePath()));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The adapter gets the same allImages and selectedPositions objects, so later edits to
        // either show in the grid after a notify.
        this.imageAdapter = new ImageAdapter(allImages, selectedPositions, this.getApplicationContext(), this.itemListener);
        this.recyclerView.setAdapter(this.imageAdapter);
        this.backButton.setOnClickListener(new ClickDispatcher(this));
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
