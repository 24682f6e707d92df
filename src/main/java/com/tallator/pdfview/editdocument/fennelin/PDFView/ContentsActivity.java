/*
 * Shows a PDF's outline and its bookmarks as two tabs over a ViewPager. ContentsPagerAdapter
 * builds both from the path in the CONTENTS_PDFPATH extra. Listeners keep tabs and pager in step
 * in both directions. Clicking an outline entry or a bookmark, reported through the two listener
 * interfaces, returns RESULT_OK with the page in the PAGE_NUMBER extra and closes the activity.
 * The caller must therefore start it for a result to read the page.
 */
package com.tallator.pdfview.editdocument.fennelin.PDFView;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tallator.pdfview.editdocument.fennelin.Model.BookmarkData;
import com.tallator.pdfview.editdocument.fennelin.R;
import com.shockwave.pdfium.PdfDocument;

import java.io.File;

import app.AppPrefs;
import app.ads.AdManager;
import app.ads.FacebookAdManager;
import app.listeners.ClickDispatcher;

import adapters.ContentsPagerAdapter;

public class ContentsActivity extends AppCompatActivity implements BookmarkAdapter.OnBookmarkClickedListener, ContentsAdapter.OnContentClickedListener {

    public TabLayout tabLayout;
    public ViewPager pager;
    public ImageView backButton;

    public TextView titleText;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contents);
        LinearLayout bannerLayout = findViewById(R.id.ll_banner);
        // Banner ads only when no subscription or ad-free period is active
        if (!AppPrefs.getActiveWeekly().equals("true") && !AppPrefs.getActiveMonthly().equals("true") && !AppPrefs.getActiveYearly().equals("true") && !AppPrefs.getAdsOneDay().equals("true") && !AppPrefs.getAdsThreeDay().equals("true") && !AppPrefs.getAdsSevenDay().equals("true") && !AppPrefs.getAdsThirtyDay().equals("true") && AppPrefs.getBannerShow().equals("show")) {
            if (AppPrefs.getAdsName().equals("g")) {
                AdManager.loadBannerAd(this, bannerLayout);
            } else {
                FacebookAdManager.loadBannerAd(this, bannerLayout);
            }
        }

        backButton = findViewById(R.id.imgBack);
        titleText = findViewById(R.id.txtTitle);

        // Required: new File below needs a non-null path, and the same path is handed to the pager
        // adapter.
        String pdfPath = getIntent().getStringExtra("CONTENTS_PDFPATH");

        titleText.setText(Html.fromHtml("<medium>" + new File(pdfPath).getName()  + "</medium>"));

        this.tabLayout = (TabLayout) findViewById(R.id.tabBookmarkPdf);
        this.pager = (ViewPager) findViewById(R.id.pager);


        PagerAdapter adapter = new ContentsPagerAdapter(getSupportFragmentManager(), pdfPath);
        pager.setAdapter(adapter);

        // Tab positions 0 and 1 go straight to pager.setCurrentItem, so this order must match the
        // adapter's page order.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.contents));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.bookmark));


        // Pager swipes move the tab indicator. The listener below handles the other direction, so
        // tapping a tab switches the page.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // ClickDispatcher receives the activity, so the back icon's handling lives in that class.
        backButton.setOnClickListener(new ClickDispatcher(this));

    }

    @Override
    public void onBookmarkClicked(BookmarkData bookmarkData) {
        Intent intent = new Intent();
        // Bookmark pages are passed on as stored, with no index shift.
        intent.putExtra("PAGE_NUMBER", bookmarkData.getPageNumber());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onContentClicked(PdfDocument.Bookmark entry) {
        Intent intent = new Intent();
        // Pdfium outline indices are zero-based, so index 4 becomes page 5. The cast to int
        // applies to the index before the addition.
        intent.putExtra("PAGE_NUMBER", (int) entry.getPageIdx()+1);
        setResult(RESULT_OK, intent);
        finish();
    }
}
