/*
 * Dialog button handler that cancels the dialog whichever button was pressed. One shared stateless
 * instance serves every dialog.
 */
package app.listeners;

import android.content.DialogInterface;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
   public static final CancelDialogClickListener INSTANCE = new CancelDialogClickListener();

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.cancel();
   }
}
