/*
 * Media-scan callback that posts a GalleryRefreshEvent on the default EventBus once a scan
 * finishes. The scanned path and URI are ignored, so every completed scan sends the same event.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import app.GalleryRefreshEvent;

public final class GalleryScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
   public static final GalleryScanCompletedListener INSTANCE = new GalleryScanCompletedListener();

   @Override
   public final void onScanCompleted(String path, Uri uri) {
      org.greenrobot.eventbus.EventBus.getDefault().post(new GalleryRefreshEvent());
   }
}
