/*
 * Wraps the AppCompat AlertDialog so that screens set it up through a Builder of public fields and
 * get one click path for all buttons. The constructor turns the builder into a title, a message
 * and a content view, then creates the dialog at once. It then routes every button to
 * onButtonClick, which reads the callbacks from the kept builder at click time. Builder.show()
 * builds and shows in one step.
 */
package dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's Material-style dialog: a title, a message, a custom view or an input field, an optional
 * check-box prompt and up to three buttons. A button click runs that button's callback (OK also
 * hands the typed text to the input callback), then the any-button callback, then dismisses.
 */
public class AppDialog extends AlertDialog {

    /**
     * Receives the dialog itself, so a callback can read isPromptCheckBoxChecked or the buttons
     * before the dialog closes.
     */
    public interface ButtonCallback {
        void onClick(AppDialog dialog, DialogAction which);
    }

    /**
     * Receives the input field's current text when OK is pressed.
     */
    public interface InputCallback {
        void onInput(AppDialog dialog, CharSequence input);
    }

    /**
     * Kept because onButtonClick reads onPositive, onNegative, onAnyCallback and inputCallback
     * from it on every click, so a callback field set after construction still takes effect.
     */
    public final Builder builder;
    /**
     * Null unless an input callback was set and no custom view was given.
     */
    private EditText input;
    private CheckBox promptCheckBox;

    public AppDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        Context context = builder.context;
        setTitle(builder.title);
        if (builder.content != null) {
            setMessage(builder.content);
        }
        View view = builder.customView;
        if (view != null && builder.wrapCustomViewInScroll) {
            ScrollView scrollView = new ScrollView(context);
            scrollView.addView(view);
            view = scrollView;
        }
        // The input field and check box are built only when there is no custom view; with one,
        // input stays null and the input callback is never called.
        if (view == null && (builder.inputCallback != null || builder.checkBoxPrompt != null)) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            // 20 dp in pixels; at density 2.0 this gives 40 px of left and right padding.
            int padding = Math.round(20 * context.getResources().getDisplayMetrics().density);
            layout.setPadding(padding, 0, padding, 0);
            if (builder.inputCallback != null) {
                input = new EditText(context);
                input.setHint(builder.inputHint);
                input.setText(builder.inputPrefill);
                layout.addView(input);
            }
            if (builder.checkBoxPrompt != null) {
                promptCheckBox = new CheckBox(context);
                promptCheckBox.setText(builder.checkBoxPrompt);
                promptCheckBox.setChecked(builder.checkBoxPromptChecked);
                promptCheckBox.setOnCheckedChangeListener(builder.checkBoxPromptListener);
                layout.addView(promptCheckBox);
            }
            view = layout;
        }
        if (view != null) {
            setView(view);
        }
        // A null text hides that button; the null listeners are replaced below once the buttons
        // exist.
        setButton(BUTTON_POSITIVE, builder.positiveText, (OnClickListener) null);
        setButton(BUTTON_NEGATIVE, builder.negativeText, (OnClickListener) null);
        setButton(BUTTON_NEUTRAL, builder.neutralText, (OnClickListener) null);
        // Creating the content now gives the buttons and views to callers before show().
        create();
        for (DialogAction action : DialogAction.values()) {
            // Replaces the default button handling on all three buttons, hidden ones included, so
            // every click goes through onButtonClick.
            getActionButton(action).setOnClickListener(v -> onButtonClick(action));
        }
    }

    /**
     * POSITIVE falls to the default branch.
     */
    public final Button getActionButton(DialogAction which) {
        switch (which) {
            case NEUTRAL:
                return getButton(BUTTON_NEUTRAL);
            case NEGATIVE:
                return getButton(BUTTON_NEGATIVE);
            default:
                return getButton(BUTTON_POSITIVE);
        }
    }

    public final boolean isPromptCheckBoxChecked() {
        return promptCheckBox != null && promptCheckBox.isChecked();
    }

    private void onButtonClick(DialogAction which) {
        // NEUTRAL has no callback of its own, only the any-button one.
        ButtonCallback callback = which == DialogAction.POSITIVE ? builder.onPositive
                : which == DialogAction.NEGATIVE ? builder.onNegative : null;
        if (callback != null) {
            callback.onClick(this, which);
        }
        // Only OK passes text, and only when the field exists; getText() hands over the field's
        // live Editable.
        if (which == DialogAction.POSITIVE && input != null) {
            builder.inputCallback.onInput(this, input.getText());
        }
        if (builder.onAnyCallback != null) {
            builder.onAnyCallback.onClick(this, which);
        }
        // Dismissal follows every click, so no callback can keep the dialog open.
        dismiss();
    }

    /**
     * Callbacks and flags without a setter, such as onPositive or checkBoxPrompt, are assigned to
     * the public fields directly before show().
     */
    public static class Builder {
        public final Context context;
        public CharSequence title;
        public CharSequence content;
        public CharSequence positiveText;
        public CharSequence negativeText;
        public CharSequence neutralText;
        public View customView;
        public boolean wrapCustomViewInScroll;
        public CharSequence inputHint;
        public CharSequence inputPrefill;
        public InputCallback inputCallback;
        public ButtonCallback onPositive;
        public ButtonCallback onNegative;
        public ButtonCallback onAnyCallback;
        public CharSequence checkBoxPrompt;
        public boolean checkBoxPromptChecked;
        public CompoundButton.OnCheckedChangeListener checkBoxPromptListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * getText keeps any styling in the string resource.
         */
        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(int contentRes) {
            this.content = context.getText(contentRes);
            return this;
        }

        public Builder positiveText(int textRes) {
            this.positiveText = context.getText(textRes);
            return this;
        }

        public Builder negativeText(int textRes) {
            this.negativeText = context.getText(textRes);
            return this;
        }

        public Builder neutralText(int textRes) {
            this.neutralText = context.getText(textRes);
            return this;
        }

        /**
         * Inflated without a parent; this replaces any earlier custom view.
         */
        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.customView = LayoutInflater.from(context).inflate(layoutRes, null);
            this.wrapCustomViewInScroll = wrapInScrollView;
            return this;
        }

        public Builder input(CharSequence hint, CharSequence prefill, InputCallback callback) {
            this.inputHint = hint;
            this.inputPrefill = prefill;
            this.inputCallback = callback;
            // An input dialog always has its OK button, unless the caller names another text.
            if (positiveText == null) {
                positiveText = context.getText(android.R.string.ok);
            }
            return this;
        }

        /**
         * Builds the dialog from the builder's current fields and shows it; later builder edits
         * change only the callbacks it reads on click.
         */
        public AppDialog show() {
            AppDialog dialog = new AppDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
