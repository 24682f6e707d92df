/*
 * Shows the images of one converted folder full screen in a swipeable ViewPager, opening at the
 * page index passed in the launching intent. The pages come from the static
 * ShowConvertImage.allImages list, so that activity must fill the list before this one opens. The
 * title and the position counter follow whatever page the pager scrolls to. The four toolbar icons
 * share one listener class, told apart by an integer index.
 */
package com.tallator.pdfview.editdocument.fennelin.PdfToJpg;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.AppPrefs;
import app.AppUtils;
import app.listeners.FullscreenImagePagerAdapter;
import app.ads.AdManager;
import app.ads.FacebookAdManager;
import app.pdfconvert.FullScreenImageActionListener;

import base.BaseActivity;

import com.tallator.pdfview.editdocument.fennelin.R;

import java.io.File;
import java.util.Objects;

public class FullScreenImage extends BaseActivity {
    /**
     * Index handed to the back button's listener; the delete, share and info buttons get 1, 2 and
     * 3.
     */
    public static final int DEFAULT_INDEX = 0;
    public FullscreenImagePagerAdapter adapter;
    public ViewPager pager;
    /**
     * Page currently shown; seeded from the "Position" extra and overwritten on every scroll
     * callback.
     */
    public int currentPosition;
    public String folderPath;
    public String folderName;
    public File folder;
    public TextView subTitleView;
    public TextView titleView;
    public ImageView backImageView;
    public ImageView deleteImageView;
    public ImageView shareImageView;
    public ImageView infoImageView;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppUtils.resetFontScale(getResources().getConfiguration(), this);
        setContentView(R.layout.activity_fullscreen_view);
        LinearLayout banner = (LinearLayout) findViewById(R.id.ll_banner);
        // The banner loads only when none of the seven preference flags equals "true" and the
        // banner preference is "show". "g" picks AdManager; any other name uses FacebookAdManager.
        if (!AppPrefs.getActiveWeekly().equals("true") && !AppPrefs.getActiveMonthly().equals("true") && !AppPrefs.getActiveYearly().equals("true") && !AppPrefs.getAdsOneDay().equals("true") && !AppPrefs.getAdsThreeDay().equals("true") && !AppPrefs.getAdsSevenDay().equals("true") && !AppPrefs.getAdsThirtyDay().equals("true")) {
            if (AppPrefs.getBannerShow().equals("show")) {
                if (AppPrefs.getAdsName().equals("g")) {
                    AdManager.loadBannerAd(this, banner);
                } else {
                    FacebookAdManager.loadBannerAd(this, banner);
                }
            }
        }
        this.titleView = (TextView) findViewById(R.id.txtTitle);
        this.subTitleView = (TextView) findViewById(R.id.txtSubTitle);
        this.backImageView = (ImageView) findViewById(R.id.imgBack);
        this.deleteImageView = (ImageView) findViewById(R.id.imgDelete);
        this.infoImageView = (ImageView) findViewById(R.id.imgInfo);
        this.shareImageView = (ImageView) findViewById(R.id.imgShare);
        this.pager = (ViewPager) findViewById(R.id.pager);

        Intent intent = getIntent();
        // getInt yields 0 when "Position" is missing from the extras, so the pager then opens on
        // the first image.
        this.currentPosition = intent.getExtras().getInt("Position");
        this.folderPath = intent.getStringExtra("File_name");
        this.folderName = intent.getStringExtra("Image_name");

        // The title starts as the "Image_name" extra and is replaced by the shown image's name
        // once the pager reports a scroll.
        this.titleView.setText(Html.fromHtml("<medium>" + this.folderName + "</medium>"));
        this.folder = new File(this.folderPath);
        // The adapter reads the shared static list directly, so pager indices are indices into
        // ShowConvertImage.allImages, and the position from the intent must fall inside it.
        this.adapter = new FullscreenImagePagerAdapter(this, ShowConvertImage.allImages);
        this.pager.setAdapter(this.adapter);
        // Must follow setAdapter, because a pager without an adapter has no pages to move to.
        this.pager.setCurrentItem(this.currentPosition);
        this.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            // Labels are refreshed here rather than in onPageSelected, so they also change during
            // a partial swipe. position is the leftmost page in view: while dragging from index 2
            // toward index 3 of 5 images, position stays 2 and the counter reads "3/5".
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                FullScreenImage.this.currentPosition = position;
                ViewPager viewPager = FullScreenImage.this.pager;
                if (viewPager != null) {
                    PagerAdapter adapter = viewPager.getAdapter();
                    // Fails fast with a NullPointerException if the pager has no adapter.
                    Objects.requireNonNull(adapter);
                    int count = adapter.getCount();
                    // The counter is 1-based: position 0 of 12 images reads "1/12".
                    FullScreenImage.this.subTitleView.setText(Html.fromHtml("<medium>" + String.format("%d/%d", Integer.valueOf(position + 1), Integer.valueOf(count)) + "</medium>"));
                    // The title tracks the visible image's folder_name, read from the same shared
                    // list the adapter shows.
                    FullScreenImage.this.titleView.setText(Html.fromHtml("<medium>" + ShowConvertImage.allImages.get(position).getFolder_name() + "</medium>"));
                }
            }
        });
        // Each button gets its own FullScreenImageActionListener instance, and the integer is the
        // only thing telling them apart.
        this.backImageView.setOnClickListener(new FullScreenImageActionListener(this, DEFAULT_INDEX));
        this.deleteImageView.setOnClickListener(new FullScreenImageActionListener(this, 1));
        this.shareImageView.setOnClickListener(new FullScreenImageActionListener(this, 2));
        this.infoImageView.setOnClickListener(new FullScreenImageActionListener(this, 3));
    }
}
