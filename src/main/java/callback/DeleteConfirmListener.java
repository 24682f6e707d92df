/*
 * The constructor makes exactly one of pages or images non-null, and onClick branches on which one
 * it is. Both branches save the checkbox state whichever button was pressed, and change the list
 * only on the positive answer.
 */
package callback;

import com.tallator.pdfview.editdocument.fennelin.JpgToPdf.RearrangeImages;
import com.tallator.pdfview.editdocument.fennelin.RemovePage.RearrangePdfPages;

/**
 * Answer of the remove-page (RearrangePdfPages) or remove-image (RearrangeImages) confirmation:
 * OK removes the item at the position captured when the dialog opened; the answer also stores
 * "don't show again" as CHOICE_REMOVE_IMAGE.
 */
public final class DeleteConfirmListener implements dialogs.AppDialog.ButtonCallback {
    public final RearrangePdfPages pages;
    public final RearrangeImages images;
    /**
     * This index was captured when the dialog opened, and it must still point at the same item
     * when the answer arrives.
     */
    public final int position;

    public DeleteConfirmListener(RearrangePdfPages pages, int position) {
        this.pages = pages;
        this.images = null;
        this.position = position;
    }

    public DeleteConfirmListener(RearrangeImages images, int position) {
        this.pages = null;
        this.images = images;
        this.position = position;
    }

    @Override
    public void onClick(dialogs.AppDialog dialog, dialogs.DialogAction action) {
        if (images != null) {
            images.preferences.edit().putBoolean("CHOICE_REMOVE_IMAGE", dialog.isPromptCheckBoxChecked()).apply();
            if (action == dialogs.DialogAction.POSITIVE) {
                // The list is edited first, and the whole list is then handed back to the adapter
                // so the grid redraws from it.
                images.imagePaths.remove(position);
                images.adapter.setPaths(images.imagePaths);
            }
            return;
        }
        pages.preferences.edit().putBoolean("CHOICE_REMOVE_IMAGE", dialog.isPromptCheckBoxChecked()).apply();
        if (action == dialogs.DialogAction.POSITIVE) {
            // pageImages is static, so every holder of that list sees the removal; pageOrder loses
            // the same index, which keeps bitmaps and page numbers aligned.
            RearrangePdfPages.pageImages.remove(position);
            pages.pageAdapter.setBitmaps(RearrangePdfPages.pageImages);
            pages.pageOrder.remove(position);
        }
    }
}
