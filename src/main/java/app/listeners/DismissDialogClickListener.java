/*
 * Dialog button handler that dismisses the dialog whichever button was pressed. One shared
 * stateless instance serves every dialog.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
   public static final DismissDialogClickListener INSTANCE = new DismissDialogClickListener();

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
