package callback;

import com.tallator.pdfview.editdocument.fennelin.RemovePage.RearrangePdfPages;

/**
 * Answer of the remove-page confirmation: OK removes the page at the position captured when the
 * dialog opened; either answer stores "don't show again" as CHOICE_REMOVE_IMAGE.
 */
public final class DeleteConfirmListener implements c2.g_2.c_2 {
    public final RearrangePdfPages pages;
    public final int position;

    public DeleteConfirmListener(RearrangePdfPages pages, int position) {
        this.pages = pages;
        this.position = position;
    }

    @Override
    public void c(c2.g_2 dialog, c2.b_2 action) {
        pages.preferences.edit().putBoolean("CHOICE_REMOVE_IMAGE", dialog.isPromptCheckBoxChecked()).apply();
        if (action == c2.b_2.POSITIVE) {
            RearrangePdfPages.pageImages.remove(position);
            pages.pageAdapter.setBitmaps(RearrangePdfPages.pageImages);
            pages.pageOrder.remove(position);
        }
    }
}
