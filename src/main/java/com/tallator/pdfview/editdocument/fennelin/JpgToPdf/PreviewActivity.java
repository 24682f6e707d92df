/*
 * Shows the image paths held in the static JPGToPDF.imagePaths list as a swipeable pager, one
 * image per page, and hands the back button's clicks to a ClickDispatcher built on this activity.
 */
package com.tallator.pdfview.editdocument.fennelin.JpgToPdf;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.tallator.pdfview.editdocument.fennelin.R;

import app.adapters.ImagePagerAdapter;
import app.listeners.ClickDispatcher;

/**
 * Pages through the images chosen for images to PDF, in page order.
 */
public class PreviewActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_preview);
        ViewPager pager = findViewById(R.id.convert_preview_pager);
        // The static list is read each time the screen is created, so the pager shows whatever
        // order and contents the list has at that moment.
        pager.setAdapter(new ImagePagerAdapter(this, JPGToPDF.imagePaths));
        findViewById(R.id.imgBack).setOnClickListener(new ClickDispatcher(this));
    }
}
