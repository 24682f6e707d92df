/*
 * Gets an image from the camera or the gallery, passes it through the uCrop crop screen, and
 * returns the cropped image's uri to the caller in the "path" extra. onCreate reads the crop
 * options from the intent and starts the camera (request 0) or the gallery (request 1).
 * onActivityResult hands the chosen uri to launchCrop, which starts UCropActivity with request 69.
 * A cancelled or failed step ends with RESULT_CANCELED.
 */
package com.tallator.pdfview.editdocument.fennelin.Other;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.AppUtils;

import com.tallator.pdfview.editdocument.fennelin.R;
import com.yalantis.ucrop.UCropActivity;

import androidx.core.content.ContextCompat;

import base.BaseActivity;

import java.io.File;
import java.io.IOException;

public class ImagePickerActivity extends BaseActivity {

    /**
     * The aspect values reach the crop options only when lockAspectRatio is true, and the size
     * limits only when setBitmapMaxSize is true; the defaults apply when the launching intent
     * omits an extra.
     */
    public boolean lockAspectRatio = false, setBitmapMaxSize = false;
    public int aspectRatioX = 16, aspectRatioY = 9, maxWidth = 1000, maxHeight = 1000;


    public int compressionQuality = 80;
    /**
     * Static, so the generated camera file name outlives a recreated activity instance in the same
     * process and the camera result can rebuild the same uri.
     */
    public static String cameraImageName;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0: {
                if (resultCode == RESULT_OK) {
                    // The camera writes to the EXTRA_OUTPUT location chosen in onCreate instead of
                    // returning it, so the uri is rebuilt from the stored name rather than read
                    // from data.
                    Uri uri = getCameraImageUri(cameraImageName);
                    launchCrop(uri);
                    return;
                }
                break;
            }
            case 1: {
                if (resultCode == RESULT_OK) {
                    Uri selectedImageUri = data.getData();
                    launchCrop(selectedImageUri);
                    return;
                }
                break;
            }
            // uCrop request code
            case 69: {
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Uri resultUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                        Intent intent = new Intent();
                        intent.putExtra("path", resultUri);
                        setResult(RESULT_OK, intent);
                        finish();
                        return;
                    }
                }
                break;
            }
            // uCrop error code
            case 96: {
                final Throwable cropError = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");
                Log.e("ImagePickerActivity", "Crop error: " + cropError);
                break;
            }
        }
        // Reached by every path that did not return: a non-OK result, missing crop data, the
        // crop-error case or an unknown request code.
        cancelAndFinish();
    }

    public final void launchCrop(Uri uri) {
        File dir = getCacheDir();
        Cursor returnCursor = getContentResolver().query(uri, null, null, null, null);
        // The source's display name becomes the output file name, so two sources with the same
        // name write to the same cache file.
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        returnCursor.moveToFirst();
        String fileName = returnCursor.getString(nameIndex);
        returnCursor.close();
        // Null means the name did not resolve to a direct child of the cache directory, and the
        // pick is cancelled.
        File destinationFile = cacheFileFor(dir, fileName);
        if (destinationFile == null) {
            cancelAndFinish();
            return;
        }
        Uri destinationUri = Uri.fromFile(destinationFile);
        Bundle options = new Bundle();
        options.putInt("com.yalantis.ucrop.CompressionQuality", compressionQuality);
        options.putInt("com.yalantis.ucrop.ToolbarColor", ContextCompat.getColor(this, R.color.white));
        options.putInt("com.yalantis.ucrop.StatusBarColor", ContextCompat.getColor(this, R.color.white));

        if (lockAspectRatio) {
            // Stored as floats; with the 16 and 9 defaults the crop box is locked to 16:9.
            options.putFloat("com.yalantis.ucrop.AspectRatioX", aspectRatioX);
            options.putFloat("com.yalantis.ucrop.AspectRatioY", aspectRatioY);
        }
        if (setBitmapMaxSize) {
            options.putInt("com.yalantis.ucrop.MaxSizeX", maxWidth);
            options.putInt("com.yalantis.ucrop.MaxSizeY", maxHeight);
        }

        // Launch the crop screen with input/output uris and the crop options
        Intent cropIntent = new Intent();
        Bundle cropExtras = new Bundle();
        cropExtras.putParcelable("com.yalantis.ucrop.InputUri", uri);
        cropExtras.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
        cropExtras.putAll(options);
        cropIntent.setClass(this, UCropActivity.class);
        cropIntent.putExtras(cropExtras);
        // Request code 69 must match the case in onActivityResult that returns the cropped uri.
        startActivityForResult(cropIntent, 69);
    }

    /**
     * Joins only the last path element of fileName onto dir, then accepts the result only if its
     * canonical parent is dir itself. For example, "photo.jpg" gives dir/photo.jpg, and "a/b.jpg"
     * is cut to dir/b.jpg. ".." gives dir/.., whose canonical parent lies above dir, so null is
     * returned. An IOException while resolving also returns null.
     */
    private static File cacheFileFor(File dir, String fileName) {
        File file = new File(dir, new File(fileName).getName());
        try {
            File parent = file.getCanonicalFile().getParentFile();
            if (parent != null && parent.equals(dir.getCanonicalFile())) {
                return file;
            }
        } catch (IOException e) {
            Log.e("ImagePickerActivity", "Cannot resolve crop output: " + e);
        }
        return null;
    }

    public final Uri getCameraImageUri(String fileName) {
        File cameraDir = new File(getExternalCacheDir(), "camera");
        if (!cameraDir.exists())
            cameraDir.mkdirs();
        File imageFile = new File(cameraDir, fileName);
        // The authority string has to match a FileProvider declared for the app, or getUriForFile
        // fails; the same name always yields the same uri.
        return FileProvider.getUriForFile(this, "com.tallator.pdfview.editdocument.fennelin.provider", imageFile);
    }

    public final void cancelAndFinish() {
        Intent returnIntent = new Intent();
        setResult(RESULT_CANCELED, returnIntent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.resetFontScale(getResources().getConfiguration(), this);
        setContentView(R.layout.activity_image_picker);
        Intent intent = getIntent();

        // With no intent the activity shows a toast and stays open without starting a picker.
        if (intent == null) {
            Toast.makeText(getApplicationContext(), getString(R.string.toast_image_intent_null), Toast.LENGTH_LONG).show();
            return;
        }

        aspectRatioX = intent.getIntExtra("aspect_ratio_x", aspectRatioX);
        aspectRatioY = intent.getIntExtra("aspect_ratio_Y", aspectRatioY);
        compressionQuality = intent.getIntExtra("compression_quality", compressionQuality);
        lockAspectRatio = intent.getBooleanExtra("lock_aspect_ratio", false);
        setBitmapMaxSize = intent.getBooleanExtra("set_bitmap_max_width_height", false);
        maxWidth = intent.getIntExtra("max_width", maxWidth);
        maxHeight = intent.getIntExtra("max_height", maxHeight);
        // Any option other than 0, including the -1 default, takes the gallery branch below.
        int pickerOption = intent.getIntExtra("image_picker_option", -1);
        // Recreated (e.g. on rotation) while the camera or gallery is open: its result still comes
        // here, for the camera file already named.
        if (savedInstanceState != null) {
            return;
        }

        // 0 = take a photo with the camera, anything else = pick from gallery
        if (pickerOption == 0) {
            // A millisecond timestamp names the capture file and is kept in the static field for
            // the result handler.
            cameraImageName = System.currentTimeMillis() + ".jpg";
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, getCameraImageUri(cameraImageName));
            // When no app can handle the capture intent, the picker cancels instead of waiting for
            // a result that never comes.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(takePictureIntent, 0);
            } else {
                cancelAndFinish();
            }
        } else {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(galleryIntent, 1);
        }
    }
}
