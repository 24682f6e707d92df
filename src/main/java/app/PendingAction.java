package app;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.tallator.pdfview.editdocument.fennelin.MergePdf.MergePDF;
import com.tallator.pdfview.editdocument.fennelin.R;

import app.callbacks.FileNameCallback;
import app.common.SnackbarUtil;
import app.dialogs.FileNameButtonCallback;
import app.pdfreader.listeners.TextUtil;
import app.tasks.MergePdfTask;

import java.util.Objects;

/**
 * Serves as the callback for three different dialog roles, chosen by the type fixed in each
 * constructor. The fields are generic slots, and each role reads them with its own casts. For type
 * 2, onClick starts a MergePdfTask over the stored PDF paths. For type 1, onClick reopens the
 * file-name prompt. For type 0, onInput validates the entered name and either raises an overwrite
 * warning or returns the name to the callback.
 */
public final class PendingAction implements dialogs.AppDialog.ButtonCallback, dialogs.AppDialog.InputCallback {

	public final int type;
	public final Object owner;
	public final Object text;
	public final Object callback;
	/**
	 * Holds the master password for type 2, the suggested name for type 1, and the suffix for type
	 * 0.
	 */
	public final String path;

	public PendingAction(MergePDF activity, CharSequence outputFileName, String masterPassword, String[] pdfPaths) {
		this.type = 2;
		this.owner = activity;
		this.text = outputFileName;
		this.path = masterPassword;
		this.callback = pdfPaths;
	}

	public PendingAction(PdfFileHelper owner, String suggestedName, String suffix, FileNameCallback callback) {
		this.type = 1;
		this.owner = owner;
		this.path = suggestedName;
		this.text = suffix;
		this.callback = callback;
	}

	public PendingAction(PdfFileHelper pdfFileHelper, String suffix, FileNameCallback callback, String suggestedName) {
		this.type = 0;
		this.owner = pdfFileHelper;
		this.path = suffix;
		this.callback = callback;
		this.text = suggestedName;
	}

	@Override
	public void onClick(dialogs.AppDialog dialog, dialogs.DialogAction dialogAction) {

		switch (this.type) {
		case 1:
			((PdfFileHelper) this.owner).promptFileName(this.path, (String) this.text, (FileNameCallback) this.callback);
			break;
		case 0:
		// Any type other than 1 takes this branch and casts the slots as a merge request, so the
		// object must have come from the MergePDF constructor.
		default:
			MergePDF activity = (MergePDF) this.owner;
			CharSequence outputFileName = (CharSequence) this.text;
			String masterPassword = this.path;
			String[] pdfPaths = (String[]) this.callback;
			Objects.requireNonNull(activity);
			// Output folder and password settings are read from the activity when the button is
			// clicked, not when this object was built.
			new MergePdfTask(outputFileName.toString(), activity.outputDir, activity.passwordEnabled, activity.password, activity, masterPassword)
					.execute(pdfPaths);
			break;
		}
	}

	@Override
	public void onInput(dialogs.AppDialog dialog, CharSequence input) {
		String suffix = this.path;
		PdfFileHelper pdfFileHelper = (PdfFileHelper) this.owner;
		FileNameCallback callback = (FileNameCallback) this.callback;
		String suggestedName = (String) this.text;
		Objects.requireNonNull(pdfFileHelper);
		// Blank input shows a snackbar and returns without calling the callback.
		boolean isEmpty =
				(input == null || TextUtil.areEqual(input, ""));
		if (isEmpty) {
			Activity root = pdfFileHelper.activity;
			Objects.requireNonNull(root);
			View v = root.findViewById(android.R.id.content);
			SnackbarUtil.show(v, R.string.snackbar_name_not_blank, v, Snackbar.LENGTH_LONG);
			return;
		}
		
		String filename = input.toString();
		// The suffix is used only for the existence check; the callback always receives the bare
		// name, for example "report" rather than "report" plus the suffix.
		String newPath = filename + suffix;
		if (pdfFileHelper.fileExistsInStorage(newPath)) {
			Activity context = pdfFileHelper.activity;
			dialogs.AppDialog.Builder builder = new dialogs.AppDialog.Builder(context);
			builder.title(R.string.warning);
			builder.content(R.string.overwrite_message);
			builder.positiveText(android.R.string.ok);
			dialogs.AppDialog.Builder negative = builder.negativeText(android.R.string.cancel);
			// Confirming the overwrite hands the bare name to FileNameButtonCallback.
			negative.onPositive = new FileNameButtonCallback(callback, filename);
			// Cancelling builds a type 1 action, which reopens the name prompt with the original
			// suggestion.
			negative.onNegative = new PendingAction(pdfFileHelper, suggestedName, suffix, callback);
			negative.show();
			return;
		}
		
		callback.onFileName(filename);
	}
}
