// Stands in for UCropActivity of the uCrop library (com.yalantis.ucrop, not served): crops the
// input image to the requested aspect ratio (centred), scales it within the maximum size, writes it
// to the output Uri as JPEG and returns that Uri, as uCrop's result does. It shows no crop screen.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private static final String EXTRA_PREFIX = "com.yalantis.ucrop.";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(EXTRA_PREFIX + "InputUri");
        Uri output = intent.getParcelableExtra(EXTRA_PREFIX + "OutputUri");
        try {
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(input)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            float ratioX = intent.getFloatExtra(EXTRA_PREFIX + "AspectRatioX", 0);
            float ratioY = intent.getFloatExtra(EXTRA_PREFIX + "AspectRatioY", 0);
            if (ratioX > 0 && ratioY > 0) {
                int width = bitmap.getWidth();
                int height = Math.round(width * ratioY / ratioX);
                if (height > bitmap.getHeight()) {
                    height = bitmap.getHeight();
                    width = Math.round(height * ratioX / ratioY);
                }
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
            }
            int maxX = intent.getIntExtra(EXTRA_PREFIX + "MaxSizeX", 0);
            int maxY = intent.getIntExtra(EXTRA_PREFIX + "MaxSizeY", 0);
            if (maxX > 0 && maxY > 0 && (bitmap.getWidth() > maxX || bitmap.getHeight() > maxY)) {
                float scale = Math.min((float) maxX / bitmap.getWidth(), (float) maxY / bitmap.getHeight());
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, intent.getIntExtra(EXTRA_PREFIX + "CompressionQuality", 90), out);
            }
            // Only the output Uri goes into the result, whereas uCrop also returns the crop's
            // aspect ratio, width, height and offsets.
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_PREFIX + "OutputUri", output));
        } catch (Exception e) {
            // uCrop answers a failed crop with result code 96 and the error.
            setResult(96, new Intent().putExtra(EXTRA_PREFIX + "Error", e));
        }
        finish();
    }
}
