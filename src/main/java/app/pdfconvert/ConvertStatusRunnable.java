/*
 * Runnable that updates the conversion screen from a ConvertTask. Action 0 resets the progress
 * text to "0/" followed by the task's page count. Any other action shows a short toast with the
 * PDF generation error message.
 */
package app.pdfconvert;

import android.widget.Toast;

import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.FileConvert;
import com.tallator.pdfview.editdocument.fennelin.R;

public final class ConvertStatusRunnable implements Runnable {
    public final int action;
    public final FileConvert.ConvertTask task;

    public ConvertStatusRunnable(FileConvert.ConvertTask convertTask, int action) {
        this.action = action;
        this.task = convertTask;
    }

    @Override
    public final void run() {
        FileConvert.ConvertTask convertTask = this.task;
        // It touches views and shows a toast, so it has to run on the main thread.
        switch (action) {
            case 0:
                convertTask.activity.progressText.setText("0/" + convertTask.pageCount);
                return;
            default:
                Toast.makeText(convertTask.activity.getApplicationContext(),
                        convertTask.activity.getString(R.string.pdf_generate_error_msg), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
