/*
 * Lists the output folders under a fixed external-storage directory, one row per non-empty
 * subfolder with its entry count, total size, modified date and a thumbnail path, and starts the
 * conversion screen for a picked file. loadDirectories rebuilds folderList from disk on create and
 * on every resume. Each time it creates a new FolderAdapter that shares folderList and
 * selectedPositions with this activity, so edits to those lists appear after a notify call.
 * onActivityResult handles two request codes. Code 1024 brings back a picked path and either
 * launches FileConvert or hands the result to an interstitial ad call. Code 3 brings back
 * FileConvert's result for the row in pendingPosition.
 */
package com.tallator.pdfview.editdocument.fennelin.PdfToJpg;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppPrefs;
import app.AppUtils;
import app.ads.AdManager;
import app.ads.FacebookAdManager;
import app.listeners.FolderAdapter;
import app.pdfconvert.FileDateComparator;
import app.pdfconvert.PdfToJpgClickListener;
import app.pdfreader.listeners.ToolCallbacks;
import app.transport.runtime.DelegatingTask;

import base.BaseActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tallator.pdfview.editdocument.fennelin.Model.AllDirc;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;


public class PDFtoJPG extends BaseActivity {
    /**
     * Index for the choose-file button's listener; the floating add button and the back button use
     * 1 and 2.
     */
    public static final int DEFAULT_INDEX = 0;
    public FloatingActionButton addFileButton;
    public AppCompatButton chooseFileButton;
    public LinearLayout contentLayout;
    public FolderAdapter directoryAdapter;
    public RecyclerView directoryList;
    public LinearLayout emptyLayout;
    public FolderAdapter.FolderClickListener folderClickListener;
    public ImageView backButton;
    public ArrayList<AllDirc> folderList;
    /**
     * Row index in folderList awaiting a FileConvert result; at -1 both branches of the
     * request-code-3 handling are skipped.
     */
    public int pendingPosition;
    /**
     * Selected row indices. The same list object goes to each new FolderAdapter, so it outlives
     * reloads even though folderList is rebuilt.
     */
    public ArrayList<Integer> selectedPositions;
    public String basePath;
    /**
     * Set back to true at the end of every onActivityResult call, whatever the request code.
     */
    public boolean canHandleResult;
    public boolean busy;

    public PDFtoJPG() {
        this.folderList = new ArrayList<>();
        this.selectedPositions = new ArrayList<>();
        this.pendingPosition = -1;
        this.canHandleResult = true;
        this.busy = false;
    }

    public void toggleSelection(int position) {
        // Toggling twice restores the list. The entry is removed at the index found by indexOf,
        // because remove(int) on an ArrayList<Integer> treats its argument as an index, not a
        // value.
        if (this.selectedPositions.contains(Integer.valueOf(position))) {
            this.selectedPositions.remove(this.selectedPositions.indexOf(Integer.valueOf(position)));
        } else {
            this.selectedPositions.add(Integer.valueOf(position));
        }
        // Throws if called before loadDirectories has created the adapter; the whole list is then
        // redrawn rather than one row.
        Objects.requireNonNull(this.directoryAdapter);
        this.directoryAdapter.folders = this.folderList;
        this.directoryAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void loadDirectories() {
        // A missing or unreadable base directory makes listFiles return null, and the empty layout
        // is shown.
        String folderPath = this.basePath;
        this.folderList = new ArrayList<>();
        File[] files = new File(folderPath).listFiles();
        if (files != null && files.length > 0) {
            this.emptyLayout.setVisibility(View.GONE);
            this.contentLayout.setVisibility(View.VISIBLE);
            // Rows are built in FileDateComparator order, so indices in selectedPositions and
            // pendingPosition refer to that order.
            Arrays.sort(files, FileDateComparator.INSTANCE);
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                // The size covers every file nested below the folder, and MB is used only above
                // 1.0. Example: 1,048,576 bytes is 1024 KB and exactly 1.0 MB, so it reads
                // "1024.00 KB"; 512,000 bytes reads "500.00 KB".
                double sizeBytes = calculateFolderSize(file.getAbsoluteFile());
                double sizeKb = sizeBytes / 1024.0d;
                double sizeMb = sizeKb / 1024.0d;
                String fileSize = sizeMb > 1.0d ? new DecimalFormat("0.00").format(sizeMb) + " MB" : String.format("%.2f", Double.valueOf(sizeKb)) + " KB";
                @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
                String absolutePath = folderPath + "/" + file.getName();
                // Lists the folder again through a rebuilt path. The count stored in the row is
                // every entry it holds, including subdirectories and non-image files.
                File[] children = new File(absolutePath).listFiles();
                // Only folders that contain at least one image are listed; the first one serves as thumbnail
                if (children != null && children.length != 0) {
                    int imageCount = children.length;
                    File firstImage = new File(folderPath + "/" + file.getName() + "/" + children[0].getName());
                    // The row keeps both the formatted date and the raw lastModified value, along
                    // with the folder path and the first entry's path.
                    this.folderList.add(new AllDirc(null, file.getName(), Integer.toString(imageCount), simpleDateFormat.format(Long.valueOf(file.lastModified())), file.lastModified(), fileSize, file.getAbsolutePath(), firstImage.getAbsolutePath()));
                }
            }
        } else {
            // The base directory is empty or missing: hide the content area and show the
            // placeholder.
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.contentLayout.setVisibility(View.GONE);
        }
        // A fresh adapter is built on every reload, replacing the one that toggleSelection and
        // onActivityResult notify. It receives folderClickListener, so onCreate must assign that
        // listener before the first call.
        this.directoryAdapter = new FolderAdapter(folderList, selectedPositions, this, this.folderClickListener);
        this.directoryList.setAdapter(this.directoryAdapter);
        this.directoryAdapter.notifyDataSetChanged();
    }

    /**
     * Recursive byte total of all regular files under file. A plain file, or an empty or
     * unreadable directory, counts 0 because listFiles returns null or an empty array. An
     * exception caught at any level makes that level's result 0.
     */
    public final long calculateFolderSize(File file) {
        try {
            File[] listFiles = file.listFiles();
            if (listFiles == null || listFiles.length == 0) {
                return 0;
            }
            long size = 0;
            for (File child : listFiles) {
                if (child.isFile()) {
                    size += child.length();
                } else {
                    size += calculateFolderSize(child);
                }
            }
            return size;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from FileConvert: update the image count or drop the folder
        if (requestCode == 3 && data != null) {
            int listSize = data.getIntExtra("listSize", 0);
            // A positive count means the folder still has images, so its row shows the new count.
            // Zero or a missing extra means it was emptied, so the row is removed. The adapter
            // holds this same folderList object, so the item notifications match the list edits.
            if (listSize > 0 && this.pendingPosition >= 0) {
                this.folderList.get(this.pendingPosition).setFolder_item(String.valueOf(listSize));
                this.directoryAdapter.notifyItemChanged(this.pendingPosition);
            } else if (this.pendingPosition >= 0) {
                this.folderList.remove(this.pendingPosition);
                this.directoryAdapter.notifyItemRemoved(this.pendingPosition);
                if (this.folderList.size() == 0) {
                    this.emptyLayout.setVisibility(View.VISIBLE);
                    this.contentLayout.setVisibility(View.GONE);
                }
            }
        }
        // "ResultPickFILE" must hold a path, because new File(null) throws.
        if (requestCode == 1024 && resultCode == RESULT_OK) {
            PDFtoJPG activity = this;
            // FileConvert opens at once if any of the seven flags is "true" or the full-screen
            // preference is not "show". Otherwise the launch is direct while
            // AdManager.adIntervalPassed is false. Once it is true, the result intent goes in a
            // DelegatingTask to AdManager's or FacebookAdManager's interstitial call, chosen by
            // the ads name.
            if (!(AppPrefs.getActiveWeekly().equals("true") || AppPrefs.getActiveMonthly().equals("true") || AppPrefs.getActiveYearly().equals("true") || AppPrefs.getAdsOneDay().equals("true") || AppPrefs.getAdsThreeDay().equals("true") || AppPrefs.getAdsSevenDay().equals("true") || AppPrefs.getAdsThirtyDay().equals("true"))) {
                if (AppPrefs.getFullShow().equals("show")) {
                    if (AppPrefs.getAdsName().equals("g")) {
                        if (!AdManager.adIntervalPassed) {
                            // Launches with request code 3 so FileConvert's result returns to the
                            // first branch above; the picked path becomes a file Uri set as the
                            // intent data with ACTION_VIEW.
                            String pickedPath = data.getStringExtra("ResultPickFILE");
                            Intent convertIntent = new Intent(activity, FileConvert.class);
                            convertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            convertIntent.setAction(Intent.ACTION_VIEW);
                            convertIntent.setData(Uri.fromFile(new File(pickedPath)));
                            activity.startActivityForResult(convertIntent, 3);
                        } else {
                            AdManager.showInterstitialAd(activity, new DelegatingTask(activity, data));
                        }
                    } else if (!AdManager.adIntervalPassed) {
                        String pickedPath = data.getStringExtra("ResultPickFILE");
                        Intent convertIntent = new Intent(activity, FileConvert.class);
                        convertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        convertIntent.setAction(Intent.ACTION_VIEW);
                        convertIntent.setData(Uri.fromFile(new File(pickedPath)));
                        activity.startActivityForResult(convertIntent, 3);
                    } else {
                        FacebookAdManager.showInterstitialAd(new DelegatingTask(activity, data));
                    }
                } else {
                    String pickedPath = data.getStringExtra("ResultPickFILE");
                    Intent convertIntent = new Intent(activity, FileConvert.class);
                    convertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    convertIntent.setAction(Intent.ACTION_VIEW);
                    convertIntent.setData(Uri.fromFile(new File(pickedPath)));
                    activity.startActivityForResult(convertIntent, 3);
                }
            } else {
                String pickedPath = data.getStringExtra("ResultPickFILE");
                Intent convertIntent = new Intent(activity, FileConvert.class);
                convertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                convertIntent.setAction(Intent.ACTION_VIEW);
                convertIntent.setData(Uri.fromFile(new File(pickedPath)));
                activity.startActivityForResult(convertIntent, 3);
            }
        }
        canHandleResult = true;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.resetFontScale(getResources().getConfiguration(), this);
        setContentView(R.layout.activity_pdf_jpg);
        // contentLayout is the ll_banner view: the banner loads into it, and loadDirectories hides
        // it when there are no folders.
        contentLayout = findViewById(R.id.ll_banner);
        if (!AppPrefs.getActiveWeekly().equals("true") && !AppPrefs.getActiveMonthly().equals("true") && !AppPrefs.getActiveYearly().equals("true") && !AppPrefs.getAdsOneDay().equals("true") && !AppPrefs.getAdsThreeDay().equals("true") && !AppPrefs.getAdsSevenDay().equals("true") && !AppPrefs.getAdsThirtyDay().equals("true")) {
            if (AppPrefs.getBannerShow().equals("show")) {
                if (AppPrefs.getAdsName().equals("g")) {
                    AdManager.loadBannerAd(this, contentLayout);
                } else {
                    FacebookAdManager.loadBannerAd(this, contentLayout);
                }
            }
        }
        this.emptyLayout = findViewById(R.id.llEmpty);
        this.backButton = findViewById(R.id.imgBack);
        this.chooseFileButton = findViewById(R.id.btnChooseFile);
        this.addFileButton = findViewById(R.id.fabChooseFile);
        this.directoryList = findViewById(R.id.dirlist);
        TextView title = findViewById(R.id.txtTitle);
        title.setText(Html.fromHtml("<medium>" + getString(R.string.pdf_to_jpg) + "</medium>"));
        // Fixed output root with a trailing slash. loadDirectories appends "/" and a name, and
        // File collapses the doubled separator.
        this.basePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PDFill Toolkit for PDF Reader/PDFtoJPG/";
        this.directoryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.chooseFileButton.setOnClickListener(new PdfToJpgClickListener(this, DEFAULT_INDEX));
        this.addFileButton.setOnClickListener(new PdfToJpgClickListener(this, 1));
        // Assigned before loadDirectories so the first adapter gets a non-null click listener.
        this.folderClickListener = new ToolCallbacks(this);
        this.backButton.setOnClickListener(new PdfToJpgClickListener(this, 2));
        loadDirectories();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list from disk each time the screen returns, including after
        // onActivityResult, which Android delivers before onResume. On first start this repeats
        // the load done in onCreate.
        loadDirectories();
    }
}
