/*
 * Click handler for one plan in a RedeemFragment bottom sheet. Each click parses the coin balance
 * from AppPrefs into the host's selectedIndex field, then chooses a case by mode and toolId. One
 * case calls host.redeemFeature or host.redeemAdFree with a count, a coin cost, labels and the
 * dialog. The other reveals the button, hides the layout, shows the icon and wires the button to a
 * ToolActionClickListener whose action (14 to 27) opens the main screen. A toolId with no branch
 * in its mode does nothing beyond the parse.
 */
package app.coin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import app.AppPrefs;

public final class PlanClickListener implements View.OnClickListener {
    /**
     * The parsed balance is stored on the host, not locally, so it stays in host.selectedIndex
     * after the click.
     */
    public final RedeemFragment host;
    /**
     * Picks both the plan branch and the follow-up action: in mode 0 the action is toolId plus 9
     * (5 gives 14), otherwise toolId plus 23 (1 gives 24).
     */
    public final int toolId;
    public final AppCompatButton button;
    public final LinearLayout layout;
    public final ImageView icon;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    /**
     * Only mode 0 is tested; every other value takes the ad-free branch.
     */
    public final int mode;

    public PlanClickListener(RedeemFragment host, int toolId, AppCompatButton button, LinearLayout layout, ImageView icon, com.google.android.material.bottomsheet.BottomSheetDialog dialog, int mode) {
        this.mode = mode;
        this.host = host;
        this.toolId = toolId;
        this.button = button;
        this.layout = layout;
        this.icon = icon;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // Mode 0 handles the tool plans (5-14), any other mode the ad-free plans (1-4)
        if (mode == 0) {
            // A balance that is not a whole number throws NumberFormatException, which is
            // swallowed, so selectedIndex keeps whatever value it held before this click.
            try {
                host.selectedIndex = Integer.parseInt(AppPrefs.getTotalCoin());
            } catch (NumberFormatException ignored) {
            }

            // Tool plans redeem only when the balance is above a cutoff that can differ from the
            // cost. For toolId 5, a balance of 1000 is above 800 and calls redeemFeature(1, 500,
            // ...), while a balance of exactly 800 shows the button with action 14.
            if (toolId == 5) {
                if (host.selectedIndex <= 800) {
                    button.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.GONE);
                    icon.setVisibility(View.VISIBLE);
                    ToolActionClickListener listener = new ToolActionClickListener(host, 14);
                    button.setOnClickListener(listener);
                } else {
                    // The first argument is 1 for the plans labelled "One" and 7 for those
                    // labelled "Seven".
                    host.redeemFeature(1, 500, "Images To PDF", "Images To PDF One", dialog);
                }
            } else if (toolId == 6) {
                // Here the cutoff is 4200 while the charged cost is 2800, so a balance of 3000
                // still shows the button.
                if (host.selectedIndex <= 4200) {
                    button.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.GONE);
                    icon.setVisibility(View.VISIBLE);
                    ToolActionClickListener listener = new ToolActionClickListener(host, 15);
                    button.setOnClickListener(listener);
                } else {
                    host.redeemFeature(7, 2800, "Images To PDF", "Images To PDF Seven", dialog);
                }
            } else if (toolId == 7) {
                if (host.selectedIndex <= 700) {
                    button.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.GONE);
                    icon.setVisibility(View.VISIBLE);
                    ToolActionClickListener listener = new ToolActionClickListener(host, 16);
                    button.setOnClickListener(listener);
                } else {
                    host.redeemFeature(1, 650, "Compress PDF", "Compress PDF One", dialog);
                }
            } else if (toolId == 8) {
                if (host.selectedIndex <= 3800) {
                    button.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.GONE);
                    icon.setVisibility(View.VISIBLE);
                    ToolActionClickListener listener = new ToolActionClickListener(host, 17);
                    button.setOnClickListener(listener);
                } else {
                    host.redeemFeature(7, 3600, "Compress PDF", "Compress PDF Seven", dialog);
                }
            } else if (toolId == 9) {
                if (host.selectedIndex <= 1200) {
                    button.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.GONE);
                    icon.setVisibility(View.VISIBLE);
                    ToolActionClickListener listener = new ToolActionClickListener(host, 18);
                    button.setOnClickListener(listener);
                } else {
                    host.redeemFeature(1, 350, "Remove Pages", "Remove Pages One", dialog);
                }
            } else if (toolId == 10) {
                // Plans 10 through 14 all share the cutoff 5600 whatever their cost, so a balance
                // of 5601 or more redeems any of them.
                if (host.selectedIndex <= 5600) {
                    button.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.GONE);
                    icon.setVisibility(View.VISIBLE);
                    ToolActionClickListener listener = new ToolActionClickListener(host, 19);
                    button.setOnClickListener(listener);
                } else {
                    host.redeemFeature(7, 1800, "Remove Pages", "Remove Pages Seven", dialog);
                }
            } else if (toolId == 11) {
                if (host.selectedIndex <= 5600) {
                    button.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.GONE);
                    icon.setVisibility(View.VISIBLE);
                    ToolActionClickListener listener = new ToolActionClickListener(host, 20);
                    button.setOnClickListener(listener);
                } else {
                    host.redeemFeature(1, 900, "Sign PDF", "Sign PDF One", dialog);
                }
            } else if (toolId == 12) {
                if (host.selectedIndex <= 5600) {
                    button.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.GONE);
                    icon.setVisibility(View.VISIBLE);
                    ToolActionClickListener listener = new ToolActionClickListener(host, 21);
                    button.setOnClickListener(listener);
                } else {
                    // For this plan the cost equals the cutoff, so the smallest balance that
                    // redeems it is 5601.
                    host.redeemFeature(7, 5600, "Sign PDF", "Sign PDF Seven", dialog);
                }
            } else if (toolId == 13) {
                if (host.selectedIndex <= 5600) {
                    button.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.GONE);
                    icon.setVisibility(View.VISIBLE);
                    ToolActionClickListener listener = new ToolActionClickListener(host, 22);
                    button.setOnClickListener(listener);
                } else {
                    host.redeemFeature(1, 700, "Add Watermark", "Add Watermark One", dialog);
                }
            } else if (toolId == 14) {
                if (host.selectedIndex <= 5600) {
                    button.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.GONE);
                    icon.setVisibility(View.VISIBLE);
                    ToolActionClickListener listener = new ToolActionClickListener(host, 23);
                    button.setOnClickListener(listener);
                } else {
                    host.redeemFeature(7, 4200, "Add Watermark", "Add Watermark Seven", dialog);
                }
            }
        } else {
            // The same parse is repeated here, with the same fallback to the previous
            // selectedIndex.
            try {
                host.selectedIndex = Integer.parseInt(AppPrefs.getTotalCoin());
            } catch (NumberFormatException ignored) {
            }

            // Ad-free plans compare against their own cost with a strict greater-than, so for the
            // One Day plan a balance of 600 shows the button and 601 redeems.
            if (toolId == 1) {
                if (host.selectedIndex > 600) {
                    host.redeemAdFree(1, 600, "One Day", dialog);
                } else {
                    button.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.GONE);
                    icon.setVisibility(View.VISIBLE);
                    ToolActionClickListener listener = new ToolActionClickListener(host, 24);
                    button.setOnClickListener(listener);
                }
            } else if (toolId == 2) {
                if (host.selectedIndex > 1600) {
                    host.redeemAdFree(3, 1600, "Three Day", dialog);
                } else {
                    button.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.GONE);
                    icon.setVisibility(View.VISIBLE);
                    ToolActionClickListener listener = new ToolActionClickListener(host, 25);
                    button.setOnClickListener(listener);
                }
            } else if (toolId == 3) {
                if (host.selectedIndex > 3200) {
                    host.redeemAdFree(7, 3200, "Seven Day", dialog);
                } else {
                    button.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.GONE);
                    icon.setVisibility(View.VISIBLE);
                    ToolActionClickListener listener = new ToolActionClickListener(host, 26);
                    button.setOnClickListener(listener);
                }
            } else if (toolId == 4) {
                if (host.selectedIndex > 8800) {
                    // The first argument matches the day label (1, 3, 7, 30), and the cost rises
                    // from 600 to 8800 across the four plans.
                    host.redeemAdFree(30, 8800, "Thirty Day", dialog);
                } else {
                    button.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.GONE);
                    icon.setVisibility(View.VISIBLE);
                    // Action 27 has no case of its own in ToolActionClickListener and reaches its
                    // default branch, which also opens the main screen.
                    ToolActionClickListener listener = new ToolActionClickListener(host, 27);
                    button.setOnClickListener(listener);
                }
            }
        }
    }
}
