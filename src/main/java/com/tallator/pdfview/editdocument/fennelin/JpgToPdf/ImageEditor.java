/*
 * Shows the shared JPGToPDF.imagePaths one image at a time in a PhotoEditor view, with a
 * horizontal filter list whose taps reach this activity through FilterListener. currentIndex ties
 * the image on screen to its list slot. filterApplied gates saving, and showImage clears it
 * whenever an image loads. A save writes asynchronously and, on success, puts the new path in that
 * slot and reloads it.
 */
package com.tallator.pdfview.editdocument.fennelin.JpgToPdf;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallator.pdfview.editdocument.fennelin.Model.FilterItem;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.io.File;
import java.util.ArrayList;

import app.adapters.FilterAdapter;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.PhotoFilter;
import rc.FilterListener;

/**
 * Applies colour filters to the images chosen for images to PDF, one at a time. A filtered image
 * is saved as a new file that takes the original's place in the list. The list's second entry
 * shows or hides the panels around the image instead of filtering.
 */
public class ImageEditor extends AppCompatActivity implements FilterListener {
    public PhotoEditorView photoEditorView;
    public PhotoEditor photoEditor;
    public View editPanel;
    public View optionsPanel;
    public TextView positionText;
    public ArrayList<FilterItem> filterItems;
    public boolean firstItemSelected;
    /**
     * saveImage checks this and returns at once while it is false; showImage resets it to false on
     * every load.
     */
    public boolean filterApplied;
    public String selectedFilterName;
    public int currentIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_image_editor);
        photoEditorView = findViewById(R.id.convert_photo_editor);
        editPanel = findViewById(R.id.convert_edit_panel);
        optionsPanel = findViewById(R.id.convert_options_panel);
        positionText = findViewById(R.id.convert_editor_position);
        // The editor is built over photoEditorView, so the view has to be found first, as it is
        // above.
        photoEditor = new PhotoEditor.Builder(this, photoEditorView).build();

        // The first two entries both carry PhotoFilter.NONE, so the filter value alone cannot tell
        // them apart.
        filterItems = new ArrayList<>();
        filterItems.add(new FilterItem(R.drawable.convert_option_icon, getString(R.string.convert_filter_none), PhotoFilter.NONE));
        filterItems.add(new FilterItem(R.drawable.convert_option_icon, getString(R.string.convert_full_view), PhotoFilter.NONE));
        filterItems.add(new FilterItem(R.drawable.convert_option_icon, getString(R.string.convert_filter_gray), PhotoFilter.GRAY_SCALE));
        filterItems.add(new FilterItem(R.drawable.convert_option_icon, getString(R.string.convert_filter_sepia), PhotoFilter.SEPIA));
        filterItems.add(new FilterItem(R.drawable.convert_option_icon, getString(R.string.convert_filter_negative), PhotoFilter.NEGATIVE));
        filterItems.add(new FilterItem(R.drawable.convert_option_icon, getString(R.string.convert_filter_brightness), PhotoFilter.BRIGHTNESS));
        filterItems.add(new FilterItem(R.drawable.convert_option_icon, getString(R.string.convert_filter_contrast), PhotoFilter.CONTRAST));
        filterItems.add(new FilterItem(R.drawable.convert_option_icon, getString(R.string.convert_filter_saturate), PhotoFilter.SATURATE));
        RecyclerView filterList = findViewById(R.id.convert_filter_list);
        filterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // This activity fills two of the adapter's parameters; it implements FilterListener, which
        // the adapter can use to report taps.
        filterList.setAdapter(new FilterAdapter(filterItems, this, this));

        findViewById(R.id.imgBack).setOnClickListener(v -> finish());
        findViewById(R.id.convert_save).setOnClickListener(v -> saveImage());
        // Next wraps past the last image to the first: with four images, index 3 moves to 0.
        findViewById(R.id.convert_next).setOnClickListener(v -> showImage((currentIndex + 1) % JPGToPDF.imagePaths.size()));
        showImage(0);
    }

    public void showImage(int index) {
        currentIndex = index;
        // decodeFile returns null for a path it cannot decode, which leaves the view empty.
        photoEditorView.getSource().setImageBitmap(BitmapFactory.decodeFile(JPGToPDF.imagePaths.get(index)));
        // Each newly shown image starts unfiltered, so a filter chosen for one image does not
        // carry over to the next.
        photoEditor.setFilterEffect(PhotoFilter.NONE);
        filterApplied = false;
        // The counter is 1-based, so index 1 of five images shows 2/5.
        positionText.setText((index + 1) + "/" + JPGToPDF.imagePaths.size());
    }

    /**
     * GONE also gives up the panels' layout space, so the image can use it.
     */
    public void setPanelsVisible(boolean visible) {
        editPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
        optionsPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Saves the shown image with its filter as a new file in the cache, in place of the original.
     */
    public void saveImage() {
        if (!filterApplied) {
            return;
        }
        // A timestamped cache name gives each save a new file and leaves the source image
        // untouched.
        String path = new File(getCacheDir(), "filtered_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
        // The save finishes asynchronously, and only onSuccess changes the list and the view.
        photoEditor.saveAsFile(path, new PhotoEditor.OnSaveListener() {
            @Override
            public void onSuccess(String imagePath) {
                // The returned path replaces the original in the shared list, so the PDF uses the
                // filtered copy.
                JPGToPDF.imagePaths.set(currentIndex, imagePath);
                // Reloading resets the filter and clears filterApplied, because the saved file
                // already carries the effect.
                showImage(currentIndex);
            }

            @Override
            public void onFailure(Exception exception) {
                // On failure the list keeps the original path, and the error is only printed.
                exception.printStackTrace();
            }
        });
    }
}
