/*
 * Media-scan callback that posts a FileListChangedEvent on the default EventBus once a file scan
 * finishes. It ignores the scanned path and URI, so every completed scan sends the same event.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import app.FileListChangedEvent;

public final class FileScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
   public static final FileScanCompletedListener INSTANCE = new FileScanCompletedListener();

   @Override
   public final void onScanCompleted(String path, Uri uri) {
      org.greenrobot.eventbus.EventBus.getDefault().post(new FileListChangedEvent());
   }
}
