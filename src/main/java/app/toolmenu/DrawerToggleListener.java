package app.toolmenu;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerToggleListener extends ActionBarDrawerToggle {

    public final NavigationDrawerFragment fragment;


    public DrawerToggleListener(
            NavigationDrawerFragment fragment,
            Activity activity, DrawerLayout drawerLayout,
            Toolbar toolbar,
            int openDrawerContentDescRes,
            int closeDrawerContentDescRes
    ) {
        // The last two ints are passed to the superclass unchanged.
        super(activity, drawerLayout, toolbar,openDrawerContentDescRes,closeDrawerContentDescRes);
        this.fragment = fragment;
    }
    /**
     * This method is called when a drawer has settled open in a fully opened state
     */
    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);



    }

    /**
     * This method is called when a drawer has settled in a completely closed
     * state.
     */
    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);


        // Makes the activity rebuild its options menu once the drawer has fully closed.
        fragment.requireActivity().invalidateOptionsMenu();
    }

    /**
     * Called when a drawer's position changes.
     * @param slideOffset The new offset of this drawer within its range, from 0-1
     */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        if (isDrawerSlideAnimationEnabled()) {
            // The offset is clamped into 0..1, so 1.3 passes 1, -0.2 passes 0 and 0.4 passes 0.4.
            super.onDrawerSlide(drawerView, Math.min(1f, Math.max(0, slideOffset)));
        } else {
            super.onDrawerSlide(drawerView, 0);
        }
    }

}
