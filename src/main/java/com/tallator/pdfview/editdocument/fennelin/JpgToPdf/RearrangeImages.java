/*
 * Lists the shared image paths from JPGToPDF.imagePaths in a vertical RecyclerView through a
 * RearrangeAdapter. This activity is both the adapter's context and its RearrangeHost. The public
 * fields are set in onCreate, so they are null until it has run.
 */
package com.tallator.pdfview.editdocument.fennelin.JpgToPdf;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallator.pdfview.editdocument.fennelin.R;

import java.util.ArrayList;

import app.adapters.RearrangeAdapter;
import app.listeners.ClickDispatcher;

/**
 * Reorders or removes the images chosen for images to PDF; the changes apply to the list itself.
 */
public class RearrangeImages extends AppCompatActivity implements RearrangeAdapter.RearrangeHost {
    public ArrayList<String> imagePaths;
    public RearrangeAdapter adapter;
    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_rearrange);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The field refers to the same list object as JPGToPDF.imagePaths, not a copy, so any edit
        // made through it is seen by every screen that reads the static list.
        imagePaths = JPGToPDF.imagePaths;
        RecyclerView recyclerView = findViewById(R.id.convert_rearrange_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RearrangeAdapter(this, imagePaths, this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.imgBack).setOnClickListener(new ClickDispatcher(this));
    }
}
