// Stand-in for the app-rating library (com.stepstone.apprating, not served here): AppRatingDialog
// and its Builder, with only the members the app calls. The dialog shows the title, description,
// a row of stars with the note for the chosen rating, a comment box and the three buttons; a
// button press goes to the creating activity when it is a RatingDialogListener: the positive
// button with the rating and, when comments are enabled, the comment.
package com.stepstone.apprating;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.stepstone.apprating.listener.RatingDialogListener;

import java.util.ArrayList;
import java.util.List;

public final class AppRatingDialog {
    private final FragmentActivity activity;
    private final Builder data;

    private AppRatingDialog(FragmentActivity activity, Builder data) {
        this.activity = activity;
        this.data = data;
    }

    /**
     * This shows a plain AlertDialog straight from the activity, which is lost on a configuration
     * change, unlike the library, which shows its dialog through a DialogFragment that the
     * fragment manager recreates.
     */
    public void show() {
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, 0);

        TextView title = text(data.title, data.titleTextColor, 20);
        TextView description = text(data.description, data.descriptionTextColor, 14);
        RatingBar ratingBar = new RatingBar(activity);
        ratingBar.setNumStars(data.numberOfStars);
        ratingBar.setStepSize(1f);
        ratingBar.setRating(Math.min(data.defaultRating, data.numberOfStars));
        if (data.starColor != 0) {
            ratingBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, data.starColor)));
        }
        TextView note = text(noteFor(ratingBar.getRating()), data.noteDescriptionTextColor, 16);
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> note.setText(noteFor(rating)));
        EditText comment = new EditText(activity);
        comment.setText(data.defaultComment);
        comment.setHint(data.hint);
        if (data.hintTextColor != 0) {
            comment.setHintTextColor(ContextCompat.getColor(activity, data.hintTextColor));
        }
        if (data.commentTextColor != 0) {
            comment.setTextColor(ContextCompat.getColor(activity, data.commentTextColor));
        }
        if (data.commentBackgroundColor != 0) {
            comment.setBackgroundColor(ContextCompat.getColor(activity, data.commentBackgroundColor));
        }
        comment.setVisibility(data.commentInputEnabled ? View.VISIBLE : View.GONE);

        LinearLayout.LayoutParams wrap = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        content.addView(title);
        content.addView(description);
        content.addView(ratingBar, wrap);
        content.addView(note);
        content.addView(comment);

        RatingDialogListener listener = activity instanceof RatingDialogListener ? (RatingDialogListener) activity : null;
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(content)
                .setPositiveButton(data.positiveButtonText, (d, which) -> {
                    if (listener == null) {
                        return;
                    }
                    int rate = (int) ratingBar.getRating();
                    if (data.commentInputEnabled) {
                        listener.onPositiveButtonClicked(rate, comment.getText().toString());
                    } else {
                        listener.onPositiveButtonClicked(rate);
                    }
                })
                .setNegativeButton(data.negativeButtonText, (d, which) -> {
                    if (listener != null) {
                        listener.onNegativeButtonClicked();
                    }
                })
                .setNeutralButton(data.neutralButtonText, (d, which) -> {
                    if (listener != null) {
                        listener.onNeutralButtonClicked();
                    }
                })
                .create();
        dialog.setCancelable(data.cancelable);
        dialog.setCanceledOnTouchOutside(data.canceledOnTouchOutside);
        dialog.show();
        if (dialog.getWindow() != null) {
            if (data.windowAnimation != 0) {
                dialog.getWindow().setWindowAnimations(data.windowAnimation);
            }
            if (data.dialogBackgroundColor != 0) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, data.dialogBackgroundColor)));
            }
        }
    }

    private TextView text(String value, int colorRes, int sizeSp) {
        TextView view = new TextView(activity);
        view.setText(value);
        view.setTextSize(sizeSp);
        if (colorRes != 0) {
            view.setTextColor(ContextCompat.getColor(activity, colorRes));
        }
        return view;
    }

    // The note of a rating is the rating's entry in the descriptions (1 star: the first).
    private String noteFor(float rating) {
        int index = (int) rating - 1;
        return index >= 0 && index < data.noteDescriptions.size() ? data.noteDescriptions.get(index) : "";
    }

    public static final class Builder {
        private String positiveButtonText = "";
        private String negativeButtonText = "";
        private String neutralButtonText = "";
        private List<String> noteDescriptions = new ArrayList<>();
        private int defaultRating;
        private int numberOfStars = 5;
        private String title = "";
        private String description = "";
        private boolean commentInputEnabled;
        private String defaultComment = "";
        private String hint = "";
        private int starColor;
        private int noteDescriptionTextColor;
        private int titleTextColor;
        private int descriptionTextColor;
        private int hintTextColor;
        private int commentTextColor;
        private int commentBackgroundColor;
        private int dialogBackgroundColor;
        private int windowAnimation;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public Builder setPositiveButtonText(String text) {
            positiveButtonText = text;
            return this;
        }

        public Builder setNegativeButtonText(String text) {
            negativeButtonText = text;
            return this;
        }

        public Builder setNeutralButtonText(String text) {
            neutralButtonText = text;
            return this;
        }

        public Builder setNoteDescriptions(List<String> descriptions) {
            noteDescriptions = descriptions;
            return this;
        }

        public Builder setDefaultRating(int rating) {
            defaultRating = rating;
            return this;
        }

        public Builder setNumberOfStars(int stars) {
            numberOfStars = stars;
            return this;
        }

        public Builder setTitle(String text) {
            title = text;
            return this;
        }

        public Builder setDescription(String text) {
            description = text;
            return this;
        }

        public Builder setCommentInputEnabled(boolean enabled) {
            commentInputEnabled = enabled;
            return this;
        }

        public Builder setDefaultComment(String text) {
            defaultComment = text;
            return this;
        }

        public Builder setHint(String text) {
            hint = text;
            return this;
        }

        public Builder setStarColor(int colorRes) {
            starColor = colorRes;
            return this;
        }

        public Builder setNoteDescriptionTextColor(int colorRes) {
            noteDescriptionTextColor = colorRes;
            return this;
        }

        public Builder setTitleTextColor(int colorRes) {
            titleTextColor = colorRes;
            return this;
        }

        public Builder setDescriptionTextColor(int colorRes) {
            descriptionTextColor = colorRes;
            return this;
        }

        public Builder setHintTextColor(int colorRes) {
            hintTextColor = colorRes;
            return this;
        }

        public Builder setCommentTextColor(int colorRes) {
            commentTextColor = colorRes;
            return this;
        }

        public Builder setCommentBackgroundColor(int colorRes) {
            commentBackgroundColor = colorRes;
            return this;
        }

        public Builder setDialogBackgroundColor(int colorRes) {
            dialogBackgroundColor = colorRes;
            return this;
        }

        public Builder setWindowAnimation(int styleRes) {
            windowAnimation = styleRes;
            return this;
        }

        public Builder setCancelable(boolean value) {
            cancelable = value;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean value) {
            canceledOnTouchOutside = value;
            return this;
        }

        public AppRatingDialog create(FragmentActivity activity) {
            return new AppRatingDialog(activity, this);
        }
    }
}
