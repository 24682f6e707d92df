/*
 * Receives the index of the tapped option; ActivityCallback forwards option taps here.
 */
package callbacks;

/**
 * Told which enhancement option (the options grid under a tool's file list) was tapped.
 */
public interface OptionClickListener {
    void onEnhancementClicked(int position);
}
