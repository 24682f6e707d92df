/*
 * Maps a fixed action number, chosen when the listener is built, to one navigation step on a
 * RedeemFragment. Actions 0, 5, 6 and 7 open ad-free sheets 1 to 4, and actions 1 to 4 and 8 to 13
 * open feature sheets. Any other number, including negatives, starts the Main activity from
 * host.context. PlanClickListener builds these listeners with actions 14 to 27.
 */
package app.coin;

import android.content.Intent;
import android.view.View;

import com.tallator.pdfview.editdocument.fennelin.Other.Main;

public final class ToolActionClickListener implements View.OnClickListener {
    public final RedeemFragment host;
    /**
     * Only 0 to 26 have their own case; any other int, such as 27, reaches the default branch.
     */
    public final int action;

    public ToolActionClickListener(RedeemFragment host, int action) {
        this.host = host;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // Feature sheet numbers follow two offsets: actions 1 to 4 add 10 (action 2 opens sheet
        // 12), and actions 8 to 13 subtract 3 (action 9 opens sheet 6).
        switch (action) {
            case 0:
                host.showAdFreeSheet(1);
                break;
            case 1:
                host.showFeatureSheet(11);
                break;
            case 2:
                host.showFeatureSheet(12);
                break;
            case 3:
                host.showFeatureSheet(13);
                break;
            case 4:
                host.showFeatureSheet(14);
                break;
            case 5:
                host.showAdFreeSheet(2);
                break;
            case 6:
                host.showAdFreeSheet(3);
                break;
            case 7:
                host.showAdFreeSheet(4);
                break;
            case 8:
                host.showFeatureSheet(5);
                break;
            case 9:
                host.showFeatureSheet(6);
                break;
            case 10:
                host.showFeatureSheet(7);
                break;
            case 11:
                host.showFeatureSheet(8);
                break;
            case 12:
                host.showFeatureSheet(9);
                break;
            case 13:
                host.showFeatureSheet(10);
                break;
            // All remaining actions open the main screen
            case 14:
                // A new Intent is built on every click and started through the fragment, so
                // repeated clicks can launch Main more than once.
                host.startActivity(new Intent(host.context, Main.class));
                break;
            case 15:
                host.startActivity(new Intent(host.context, Main.class));
                break;
            case 16:
                host.startActivity(new Intent(host.context, Main.class));
                break;
            case 17:
                host.startActivity(new Intent(host.context, Main.class));
                break;
            case 18:
                host.startActivity(new Intent(host.context, Main.class));
                break;
            case 19:
                host.startActivity(new Intent(host.context, Main.class));
                break;
            case 20:
                host.startActivity(new Intent(host.context, Main.class));
                break;
            case 21:
                host.startActivity(new Intent(host.context, Main.class));
                break;
            case 22:
                host.startActivity(new Intent(host.context, Main.class));
                break;
            case 23:
                host.startActivity(new Intent(host.context, Main.class));
                break;
            case 24:
                host.startActivity(new Intent(host.context, Main.class));
                break;
            case 25:
                host.startActivity(new Intent(host.context, Main.class));
                break;
            case 26:
                host.startActivity(new Intent(host.context, Main.class));
                break;
            // Catches action 27, the Thirty Day ad-free plan's button, and any number outside 0 to
            // 26, all opening the same main screen as cases 14 to 26.
            default:
                host.startActivity(new Intent(host.context, Main.class));
                break;
        }
    }
}
