/*
 * Forwards bottom navigation selections to Main.onBottomItemSelected and returns its result, which
 * the navigation view uses to decide whether to show the item as selected.
 */
package app.callbacks;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tallator.pdfview.editdocument.fennelin.Other.Main;

/**
 * A single onNavigationItemSelected method satisfies both listener interfaces, because they
 * declare the same signature.
 */
public final class MainNavListener implements BottomNavigationView.OnNavigationItemSelectedListener, com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener {
    public final Main activity;
    public MainNavListener(Main activity, int kind) {
        this.activity = activity;
    }
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        return this.activity.onBottomItemSelected(item);
    }
}
