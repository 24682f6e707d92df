/*
 * Dialog button listener that does nothing, shared through one static instance, for example as a
 * Cancel button handler.
 */
package pdf.tool.listeners;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
