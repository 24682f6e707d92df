/*
 * Shows a simple alert with an optional title, an optional message and an OK button that closes
 * it, built from the arguments that newInstance stores.
 */
package ui.album;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.tallator.pdfview.editdocument.fennelin.R;

public class MessageDialogFragment extends DialogFragment {

    public static MessageDialogFragment newInstance(String title, String message) {
        final MessageDialogFragment dialog = new MessageDialogFragment();

        // Title and message travel in the arguments bundle, so the fragment can rebuild the same
        // dialog after it is recreated.
        final Bundle args = new Bundle();
        args.putString("extra_title", title);
        args.putString("extra_message", message);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String title = getArguments().getString("extra_title");
        String message = getArguments().getString("extra_message");

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // A null or empty title or message is skipped, so the builder gets only the parts that
        // have text.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        builder.setPositiveButton(R.string.button_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The OK button only dismisses the dialog; it reports no result back to
                        // the caller.
                        dialog.dismiss();
                    }
                }
        );
        return builder.create();
    }
}
