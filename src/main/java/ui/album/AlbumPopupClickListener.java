/*
 * Sizes the album popup from its item count and shows it when the attached view is clicked,
 * reading the adapter and popup from the AlbumPickerPopup it was built with.
 */
package ui.album;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ListPopupWindow;

import com.tallator.pdfview.editdocument.fennelin.R;

import java.util.Objects;

public class AlbumPopupClickListener implements View.OnClickListener {

    public final AlbumPickerPopup owner;

    public AlbumPopupClickListener(AlbumPickerPopup popup) {
        owner = popup;
    }

    @Override
    public void onClick(View v) {
        final Resources res = v.getResources();
        final int itemHeight = res.getDimensionPixelSize(R.dimen.album_item_height);
        ListPopupWindow popup = owner.popup;
        final int itemCount = owner.adapter.getCount();
        // Show at most six rows
        int listHeight = itemCount > 6 ? itemHeight * 6 : itemHeight * owner.adapter.getCount();
        // With a 48 px item height, 3 albums give 144 px, while 10 albums are capped at 288 px.
        Objects.requireNonNull(popup);
        // Negative heights other than WRAP_CONTENT and MATCH_PARENT are rejected with
        // IllegalArgumentException before the height is applied.
        if (listHeight < 0 && ViewGroup.LayoutParams.WRAP_CONTENT != listHeight && ViewGroup.LayoutParams.MATCH_PARENT != listHeight) {
            throw new IllegalArgumentException("Invalid height. Must be a positive value, MATCH_PARENT, or WRAP_CONTENT.");
        }
        popup.setHeight(listHeight);
        owner.popup.show();
    }
}
