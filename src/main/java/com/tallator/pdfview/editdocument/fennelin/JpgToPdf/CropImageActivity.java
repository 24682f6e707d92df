/*
 * Moves through the shared JPGToPDF.imagePaths by index and loads each image into the cropper.
 * currentIndex links the image on screen to the list slot that a saved crop replaces. The list
 * must be non-empty when the screen opens, because it starts at index 0.
 */
package com.tallator.pdfview.editdocument.fennelin.JpgToPdf;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tallator.pdfview.editdocument.fennelin.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.pdfreader.listeners.ToolCallbacks;

/**
 * Crops the images chosen for images to PDF, one at a time: the user sets the rectangle (and may
 * rotate), "crop" saves the cropped image in place of the original in the list, "next" moves on.
 */
public class CropImageActivity extends AppCompatActivity {
    public CropImageView cropImageView;
    public TextView positionText;
    public int currentIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_crop);
        cropImageView = findViewById(R.id.convert_crop_view);
        positionText = findViewById(R.id.convert_crop_position);
        // Completed crops are delivered to a ToolCallbacks built around this activity.
        cropImageView.setOnCropImageCompleteListener(new ToolCallbacks(this));
        findViewById(R.id.imgBack).setOnClickListener(v -> finish());
        findViewById(R.id.convert_rotate).setOnClickListener(v -> cropImageView.rotateImage(90));
        findViewById(R.id.convert_crop).setOnClickListener(v -> cropImageView.getCroppedImageAsync());
        // Next wraps around: with three images, index 2 moves to (2 + 1) % 3 = 0.
        findViewById(R.id.convert_next).setOnClickListener(v -> showImage((currentIndex + 1) % JPGToPDF.imagePaths.size()));
        showImage(0);
    }

    public void showImage(int index) {
        currentIndex = index;
        // The image loads asynchronously, while the counter below updates at once with a 1-based
        // position such as 1/3.
        cropImageView.setImageUriAsync(Uri.fromFile(new File(JPGToPDF.imagePaths.get(index))));
        positionText.setText((index + 1) + "/" + JPGToPDF.imagePaths.size());
    }

    /**
     * Writes the cropped image to the app's cache and puts it in the list in place of the one shown.
     */
    public void saveCroppedImage(Bitmap bitmap) {
        // A timestamped name gives each crop its own cache file, so it never overwrites an earlier
        // one.
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest setting the JPEG encoder accepts.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            // The path is replaced only after compress has run; if opening the file throws, the
            // list keeps the original and the error is only printed.
            JPGToPDF.imagePaths.set(currentIndex, file.getAbsolutePath());
            // Reloading shows the cropped file, so any further crop starts from it.
            showImage(currentIndex);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
