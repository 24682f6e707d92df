/*
 * Shows the pages of a PDF as bitmaps in a vertical list, tracks their order and returns that
 * order to the caller. The bitmaps come from the static pageImages list, which must be filled
 * before the activity starts; with no bitmaps it finishes at once. pageOrder starts as 1 to n, and
 * swapPages, reached through PageActionListener, permutes it. A back press encodes the order into
 * the result intent.
 */
package com.tallator.pdfview.editdocument.fennelin.RemovePage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppPrefs;
import app.AppUtils;
import app.ads.AdManager;
import app.ads.FacebookAdManager;
import app.listeners.ClickDispatcher;
import app.fennelin.pages.RearrangePagesAdapter;

import com.tallator.pdfview.editdocument.fennelin.R;

import base.BaseActivity;

import java.util.ArrayList;

public class RearrangePdfPages extends BaseActivity implements RearrangePagesAdapter.PageActionListener {

    /**
     * Static, so every instance shares it and it outlives this activity until something reassigns
     * it.
     */
    public static ArrayList<Bitmap> pageImages;
    public RecyclerView pageList;
    public RearrangePagesAdapter pageAdapter;
    public ArrayList<Integer> originalOrder;
    public SharedPreferences preferences;
    public ArrayList<Integer> pageOrder;
    public ImageView backButton;
    public TextView titleText;


    @Override
    public void onBackPressed() {
        // Builds the result as 1-based page numbers, each followed by a comma: the order [1,3,2]
        // gives "1,3,2,".
        Intent intent = new Intent();
        StringBuilder builder = new StringBuilder();
        for (Integer num : pageOrder) {
            builder.append(num);
            builder.append(",");
        }
        intent.putExtra("result", builder.toString());
        // List.equals compares the two lists element by element, so SameFile is true only when
        // every page is back in its starting position.
        intent.putExtra("SameFile", originalOrder.equals(pageOrder));
        // The result code is RESULT_OK whether or not the order changed.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.resetFontScale(getResources().getConfiguration(), this);
        setContentView(R.layout.activity_rearrange_images);

        LinearLayout bannerContainer = findViewById(R.id.ll_banner);
        // A banner loads only when none of the seven subscription or ad-free flags is "true" and
        // the banner flag is "show"; "g" picks AdManager, and any other value picks
        // FacebookAdManager.
        if (!AppPrefs.getActiveWeekly().equals("true") && !AppPrefs.getActiveMonthly().equals("true") && !AppPrefs.getActiveYearly().equals("true") &&
                !AppPrefs.getAdsOneDay().equals("true") && !AppPrefs.getAdsThreeDay().equals("true") && !AppPrefs.getAdsSevenDay().equals("true")
                && !AppPrefs.getAdsThirtyDay().equals("true")) {
            if (AppPrefs.getBannerShow().equals("show")) {
                if (AppPrefs.getAdsName().equals("g")) {
                    AdManager.loadBannerAd(this, bannerContainer);
                } else {
                    FacebookAdManager.loadBannerAd(this, bannerContainer);
                }

            }
        }

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        pageList = (RecyclerView) findViewById(R.id.recyclerView);
        backButton = (ImageView) findViewById(R.id.imgBack);
        titleText = (TextView) findViewById(R.id.txtTitle);

        // Both lists start empty so onBackPressed always has lists to read, even when no pages
        // were passed in.
        pageOrder = new ArrayList<>();
        originalOrder = new ArrayList<>();

        titleText.setText(Html.fromHtml("<medium>" + getString(R.string.remove_pages) + "</medium>"));

        if (pageImages != null && pageImages.size() >= 1) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            pageList.setLayoutManager(layoutManager);
            RearrangePagesAdapter adapter = new RearrangePagesAdapter(this, pageImages, this);
            pageAdapter = adapter;
            pageList.setAdapter(adapter);

            // Three bitmaps give [1,2,3]; originalOrder receives a copy of those values, so later
            // swaps change only pageOrder.
            pageOrder = new ArrayList<>();
            for (int i = 0; i < pageImages.size(); i++) {
                pageOrder.add(i + 1);
            }
            originalOrder.addAll(pageOrder);
        } else {
            finish();
        }

        backButton.setOnClickListener(new ClickDispatcher(this));
    }

    /**
     * Exchanges the entries at two zero-based positions, so each page number still appears exactly
     * once: [1,2,3] with swapPages(0,2) becomes [3,2,1]. It returns without change when original
     * is at or past the end of the list.
     */
    public final void swapPages(int original, int swapped) {
        if (original >= pageOrder.size()) {
            return;
        }
        int temp = pageOrder.get(original);
        pageOrder.set(original, pageOrder.get(swapped));
        pageOrder.set(swapped, temp);
    }
}
