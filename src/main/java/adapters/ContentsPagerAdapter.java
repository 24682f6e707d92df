/*
 * Supplies the fragments of a two-page contents pager and builds a new fragment, with the PDF path
 * in its arguments, each time a page is requested.
 */
package adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.toolmenu.BookmarksFragment;
import app.toolmenu.TableOfContentsFragment;

/**
 * The two pages of ContentsActivity, in its tab order: the PDF's outline, then its bookmarks. Both
 * get the PDF's path under "pdf_path".
 */
public class ContentsPagerAdapter extends FragmentStatePagerAdapter {
    private final String pdfPath;

    public ContentsPagerAdapter(FragmentManager fragmentManager, String pdfPath) {
        // With this behavior only the visible page's fragment is moved to the resumed state, and
        // the others stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pdfPath = pdfPath;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gives a BookmarksFragment, and getCount limits positions to 0
        // and 1.
        Fragment fragment = position == 0 ? new TableOfContentsFragment() : new BookmarksFragment();
        Bundle arguments = new Bundle();
        // Each call builds a new Bundle, so the two fragments never share one arguments object.
        arguments.putString("pdf_path", pdfPath);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
