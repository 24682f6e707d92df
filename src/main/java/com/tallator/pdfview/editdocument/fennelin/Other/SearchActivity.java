/*
 * Shows a searchable three-column grid of PDF tools, with an optional banner ad, and takes the
 * sign tool through a plan check, a choice sheet and then an editor screen. onCreate builds the
 * fixed tool list once in allTools, hands it to ToolAdapter and attaches a text watcher. Each
 * keystroke runs filterByText, which filters the full allTools list and swaps only the adapter's
 * items. onSignRequested is the ToolAdapter.OnSignClickListener callback. onActivityResult turns a
 * file picked under request code 1 or 2 into a SignPDF or SignPDF2 launch carrying the file's URI.
 */
package com.tallator.pdfview.editdocument.fennelin.Other;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppPrefs;
import app.AppUtils;
import app.EmptyTextWatcher;
import app.PdfFileHelper;
import app.ads.AdManager;
import app.ads.ScreenActionClickListener;
import app.ads.FacebookAdManager;
import app.listeners.ClickDispatcher;
import app.listeners.MultiActionViewListener;
import app.listeners.ToolAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tallator.pdfview.editdocument.fennelin.Model.SearchModel;
import com.tallator.pdfview.editdocument.fennelin.R;
import com.tallator.pdfview.editdocument.fennelin.SignPdf.SignPDF;
import com.tallator.pdfview.editdocument.fennelin.SignPdf.SignPDF2;

import androidx.core.content.ContextCompat;

import base.BaseActivity;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity implements ToolAdapter.OnSignClickListener {
    /**
     * Master list of all 17 tools built in onCreate. Filtering never modifies it, so each query
     * starts again from the full set.
     */
    public ArrayList<SearchModel> allTools;
    public EditText searchField;
    public RecyclerView searchResults;
    public RelativeLayout zipToPdfCard;
    public ToolAdapter toolAdapter;
    public PdfFileHelper pdfHelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // API 23+ gets the light-status-bar flag, which draws dark status icons over the bg_color
        // bar. That flag does not exist before API 23, so Lollipop only sets the bar colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android 6.0+
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.bg_color));
            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.bg_color));
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Android 5.0 - 5.1 (Lollipop)
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.bg_color));
            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.bg_color));
        } else {
            // Android 4.x and below
            window.clearFlags(0);
        }
        // Runs before the layout is inflated by setContentView.
        AppUtils.resetFontScale(getResources().getConfiguration(), this);

        setContentView(R.layout.activity_search);

        LinearLayout adContainer = findViewById(R.id.ll_banner);
        // The banner is requested only when none of the seven plan or ad-free pass flags reads
        // "true" and the banner flag reads "show". Otherwise no ad loader is called at all.
        if (!AppPrefs.getActiveWeekly().equals("true") && !AppPrefs.getActiveMonthly().equals("true") &&
                !AppPrefs.getActiveYearly().equals("true") && !AppPrefs.getAdsOneDay().equals("true") && !AppPrefs.getAdsThreeDay().equals("true") && !AppPrefs.getAdsSevenDay().equals("true") && !AppPrefs.getAdsThirtyDay().equals("true")) {
            if (AppPrefs.getBannerShow().equals("show")) {
                // Network "g" goes to AdManager. Every other value, including an empty one, goes
                // to FacebookAdManager.
                if (AppPrefs.getAdsName().equals("g")) {
                    AdManager.loadBannerAd(SearchActivity.this, adContainer);
                } else {
                    FacebookAdManager.loadBannerAd(SearchActivity.this, adContainer);
                }
            }
        }

        searchField = findViewById(R.id.edSearch);
        searchResults = findViewById(R.id.recycleSearch);
        RelativeLayout excelLayout = findViewById(R.id.cardExcelPdf);
        zipToPdfCard = findViewById(R.id.cardZipToPdf);

        allTools = new ArrayList<>();
        pdfHelper = new PdfFileHelper(this);

        // Insertion order here is the grid order. Names come from string resources, so filtering
        // matches the localized text the user sees.
        allTools.add(new SearchModel(getString(R.string.merge_pdf), R.drawable.ic_merge_pdf));
        allTools.add(new SearchModel(getString(R.string.split_pdf), R.drawable.ic_split_pdf));
        allTools.add(new SearchModel(getString(R.string.compress_pdf), R.drawable.ic_compress_pdf));
        allTools.add(new SearchModel(getString(R.string.pdf_to_jpg), R.drawable.ic_pdf_jpg));
        allTools.add(new SearchModel(getString(R.string.images_to_pdf), R.drawable.ic_image_pdf));
        allTools.add(new SearchModel(getString(R.string.add_password), R.drawable.ic_add_pass));
        allTools.add(new SearchModel(getString(R.string.password_remove), R.drawable.ic_remove_pass));
        allTools.add(new SearchModel(getString(R.string.remove_pages), R.drawable.ic_remove_pages));
        allTools.add(new SearchModel(getString(R.string.remove_duplicate_pages), R.drawable.ic_remove_duplicate_pages));
        allTools.add(new SearchModel(getString(R.string.reorder_pages), R.drawable.ic_reorder_pages));
        allTools.add(new SearchModel(getString(R.string.rotate_page), R.drawable.ic_rotation));
        allTools.add(new SearchModel(getString(R.string.extract_image), R.drawable.ic_extract_image));
        allTools.add(new SearchModel(getString(R.string.extract_text), R.drawable.ic_file));
        allTools.add(new SearchModel(getString(R.string.invert_pdf), R.drawable.ic_file));
        allTools.add(new SearchModel(getString(R.string.sign_pdf), R.drawable.ic_signature));
        allTools.add(new SearchModel(getString(R.string.text_to_pdf), R.drawable.ic_text_pdf));
        allTools.add(new SearchModel(getString(R.string.add_watermark), R.drawable.ic_watermark));

        // Three columns, so the 17 tools fill five full rows and a sixth row of two.
        searchResults.setLayoutManager(new GridLayoutManager(this, 3));
        toolAdapter = new ToolAdapter(this, allTools);
        searchResults.setAdapter(toolAdapter);
        zipToPdfCard.setOnClickListener(new ClickDispatcher(this));

        searchField.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every edit, so the grid narrows while the user types, with no separate
                // search action.
                filterByText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        });
    }

    /**
     * Case-insensitive substring match on each tool's name. An empty query matches all 17 tools,
     * because every string contains "", so clearing the field restores the full grid. Example: the
     * query "PDF" against a name like "Merge Pdf" becomes "pdf" in "merge pdf" and matches.
     */
    private void filterByText(String text) {
        ArrayList<SearchModel> filtered = new ArrayList<>();

        for (SearchModel item : allTools) {
            if (item.getTxtName().toLowerCase().contains(text.toLowerCase())) {
                filtered.add(item);
            }
        }

        // When nothing matches, the adapter is left as it is. The grid keeps showing the last
        // non-empty result, and only the toast reports the miss.
        if (filtered.isEmpty()) {
            Toast.makeText(SearchActivity.this, "No Data Found..", Toast.LENGTH_SHORT).show();
        } else {
            // Swapping the adapter's list reference leaves allTools untouched.
            // notifyDataSetChanged redraws the whole grid because no finer change events are
            // computed.
            toolAdapter.items = filtered;
            toolAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSignRequested() {
        // Signing is allowed for a weekly, monthly or yearly plan, or for a one-day or seven-day
        // sign pass. Any other state shows the upgrade dialog instead.
        if (AppPrefs.getActiveWeekly().equals("true") || AppPrefs.getActiveMonthly().equals("true") || AppPrefs.getActiveYearly().equals("true") || AppPrefs.getSignPdfOneDay().equals("true") || AppPrefs.getSignPdfSevenDay().equals("true")) {
            showSignBottomSheet();
        } else {
            AppUtils.showUpgradeDialog(this, "Upgrade to Weekly, Monthly, Yearly Plan", "Sign PDF is available under Weekly, Monthly, and Yearly plan, upgrade to enable it.");
        }
    }

    private void showSignBottomSheet() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.dialog_layout_sign, null);
        bottomSheetDialog.setContentView(sheetView);

        RelativeLayout pdfLayout = sheetView.findViewById(R.id.rlPdf);
        RelativeLayout imageLayout = sheetView.findViewById(R.id.rlImage);
        // Both entry points get this activity and the open dialog, one through
        // ScreenActionClickListener and the other through MultiActionViewListener.
        pdfLayout.setOnClickListener(new ScreenActionClickListener(this, bottomSheetDialog));
        imageLayout.setOnClickListener(new MultiActionViewListener(this, bottomSheetDialog));
        bottomSheetDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks stop here, before data is read.
        if (resultCode != RESULT_OK) return;

        Uri pickedUri;
        Intent signIntent = null;

        // Request code 1 leads to SignPDF and code 2 to SignPDF2, both with the same URI extra.
        // Any other code returns without starting anything.
        if (requestCode == 1) {
            pickedUri = data.getData();
            signIntent = new Intent(this, SignPDF.class);
        } else if (requestCode == 2) {
            pickedUri = data.getData();
            signIntent = new Intent(this, SignPDF2.class);
        } else {
            return;
        }

        // The URI travels as a string under the "file" key, so the receiving screen has to parse
        // it back into a Uri.
        signIntent.putExtra("file", pickedUri.toString());
        startActivity(signIntent);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
