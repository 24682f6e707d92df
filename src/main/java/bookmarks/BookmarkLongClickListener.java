/*
 * Ties one bookmark row's long press to its adapter's selection state, which this listener, the
 * adapter and its action mode callback all share.
 */
package bookmarks;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.tallator.pdfview.editdocument.fennelin.PDFView.BookmarkAdapter;

/**
 * Long press on a bookmark row: starts the adapter's selection mode when nothing is selected yet,
 * then selects or deselects the row.
 */
public final class BookmarkLongClickListener implements View.OnLongClickListener {
    public final BookmarkAdapter adapter;
    public final BookmarkAdapter.BookmarkViewHolder holder;

    public BookmarkLongClickListener(BookmarkAdapter adapter, BookmarkAdapter.BookmarkViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        // The selection is empty exactly while no action mode runs: the mode ends when the last
        // row is deselected, and ending it clears the selection.
        if (adapter.selectedItems.size() == 0) {
            // The cast needs the adapter's context to be an AppCompatActivity, and the mode is
            // stored on the adapter before the first toggle, so that toggle happens inside a
            // running mode.
            adapter.actionMode = ((AppCompatActivity) adapter.context).startSupportActionMode(adapter.actionModeCallback);
        }
        // getAdapterPosition reads the row's current place, so a row that has moved since binding
        // still toggles the right item.
        adapter.toggleSelection(holder.getAdapterPosition());
        // Returning true consumes the press, so no ordinary click follows the long press.
        return true;
    }
}
