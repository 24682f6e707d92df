// Stand-in for the app-rating library (com.stepstone.apprating, not served here): the listener the
// rating dialog calls when one of its buttons is pressed. The activity that creates the dialog
// receives the calls when it implements this interface.
package com.stepstone.apprating.listener;

public interface RatingDialogListener {
    void onPositiveButtonClicked(int rate);

    void onPositiveButtonClicked(int rate, String comment);

    void onNegativeButtonClicked();

    void onNeutralButtonClicked();
}
