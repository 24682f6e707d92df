/*
 * Listens for a Firebase Realtime Database snapshot and copies its config children into
 * preferences in one long chain. The first child is read inline; each later
 * ConfigStore.storeAndFetch call saves the value fetched by the call before it and fetches the
 * child for the next call, so each line's stored key pairs with the previous line's child name.
 * The last fetched value is written through PrefStore instead of ConfigStore. Because of this
 * one-step lag, inserting, removing or reordering a single line shifts every later value onto the
 * wrong key.
 */
package app;

import helpers.PrefStore;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Copies config children into preferences, one key each; onCancelled writes nothing, so stored values stay
 * as they were.
 */
public class RemoteConfigLoader implements ValueEventListener {
    /**
     * Runs for each delivered snapshot, so every key is rewritten each time; a child missing from
     * the snapshot reads as null, and putString with null removes that preference key.
     */
    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // each call stores the previous value under its key and reads the next child
        String value = (String) ConfigStore.storeAndFetch("Main_Url", snapshot.child("main_url").getValue(String.class), snapshot, "register", String.class);
        // Saves the "register" child fetched just above under "Register" and fetches "login" for
        // the next line.
        value = (String) ConfigStore.storeAndFetch("Register", value, snapshot, "login", String.class);
        value = (String) ConfigStore.storeAndFetch("Login", value, snapshot, "register_verify", String.class);
        // Stored key and child name can differ: "otp_verify" receives the "register_verify" child
        // fetched on the line before, and "email_resend" then receives "register_resend".
        value = (String) ConfigStore.storeAndFetch("otp_verify", value, snapshot, "register_resend", String.class);
        value = (String) ConfigStore.storeAndFetch("email_resend", value, snapshot, "forgot_resend", String.class);
        value = (String) ConfigStore.storeAndFetch("forgot_resend", value, snapshot, "change_pass", String.class);
        value = (String) ConfigStore.storeAndFetch("pass_match", value, snapshot, "forgot_verify", String.class);
        value = (String) ConfigStore.storeAndFetch("forgot_verify_otp", value, snapshot, "forgot_email", String.class);
        value = (String) ConfigStore.storeAndFetch("forgot_pass", value, snapshot, "token", String.class);
        value = (String) ConfigStore.storeAndFetch("Register_token", value, snapshot, "n_show", String.class);
//Ad
        value = (String) ConfigStore.storeAndFetch("Native_show", value, snapshot, "b_show", String.class);
        value = (String) ConfigStore.storeAndFetch("Banner_show", value, snapshot, "f_show", String.class);
        value = (String) ConfigStore.storeAndFetch("Full_show", value, snapshot, "o_show", String.class);
        value = (String) ConfigStore.storeAndFetch("Open_show", value, snapshot, "g_banner", String.class);
        value = (String) ConfigStore.storeAndFetch("Google_banner", value, snapshot, "g_full", String.class);
        value = (String) ConfigStore.storeAndFetch("Google_full", value, snapshot, "g_native", String.class);
        value = (String) ConfigStore.storeAndFetch("Google_native", value, snapshot, "g_app_open", String.class);
        value = (String) ConfigStore.storeAndFetch("Google_open", value, snapshot, "g_reward", String.class);
        value = (String) ConfigStore.storeAndFetch("Google_reward", value, snapshot, "f_banner", String.class);
        value = (String) ConfigStore.storeAndFetch("Facebook_banner", value, snapshot, "f_full", String.class);
        value = (String) ConfigStore.storeAndFetch("Facebook_full", value, snapshot, "f_native", String.class);
        value = (String) ConfigStore.storeAndFetch("Facebook_native", value, snapshot, "ads_time", String.class);
        value = (String) ConfigStore.storeAndFetch("Ads_time", value, snapshot, "ads_name", String.class);
        // Fetches "dev_fb", the first contact child, which the next line saves under the same
        // name.
        value = (String) ConfigStore.storeAndFetch("Ads_name", value, snapshot, "dev_fb", String.class);
//Contact
        value = (String) ConfigStore.storeAndFetch("dev_fb", value, snapshot, "dev_insta", String.class);
        value = (String) ConfigStore.storeAndFetch("dev_insta", value, snapshot, "dev_twitter", String.class);
        value = (String) ConfigStore.storeAndFetch("dev_twitter", value, snapshot, "tc", String.class);
        value = (String) ConfigStore.storeAndFetch("tc", value, snapshot, "pp", String.class);
        value = (String) ConfigStore.storeAndFetch("pp", value, snapshot, "chat_no", String.class);
        value = (String) ConfigStore.storeAndFetch("chat_no", value, snapshot, "dev_mail", String.class);
        value = (String) ConfigStore.storeAndFetch("dev_mail", value, snapshot, "pdf_weekly", String.class);
//Subscription
        value = (String) ConfigStore.storeAndFetch("pdf_remove_weekly", value, snapshot, "pdf_monthly", String.class);
        value = (String) ConfigStore.storeAndFetch("pdf_remove_monthly", value, snapshot, "pdf_yearly", String.class);
        value = (String) ConfigStore.storeAndFetch("pdf_remove_yearly", value, snapshot, "base_key", String.class);
        value = (String) ConfigStore.storeAndFetch("base_key", value, snapshot, "verify_plan", String.class);
        value = (String) ConfigStore.storeAndFetch("Verify_Plan", value, snapshot, "check_plan", String.class);
        value = (String) ConfigStore.storeAndFetch("Check_Plan", value, snapshot, "call_byback", String.class);
        // Stores the "call_byback" child as "Buy_Back" and fetches "check_coin" to open the coin
        // group.
        value = (String) ConfigStore.storeAndFetch("Buy_Back", value, snapshot, "check_coin", String.class);
//Coin
        value = (String) ConfigStore.storeAndFetch("check_coin", value, snapshot, "watch_earn", String.class);
        // "watch_ad" receives the "watch_earn" child, not a child of its own name.
        value = (String) ConfigStore.storeAndFetch("watch_ad", value, snapshot, "tool_use", String.class);
        value = (String) ConfigStore.storeAndFetch("tool_use", value, snapshot, "refer_code", String.class);
        // "invitation_code" holds "refer_code", and the fetched "f_login" goes next to
        // "first_logIn".
        value = (String) ConfigStore.storeAndFetch("invitation_code", value, snapshot, "f_login", String.class);
        value = (String) ConfigStore.storeAndFetch("first_logIn", value, snapshot, "transaction_history", String.class);
        value = (String) ConfigStore.storeAndFetch("coin_history", value, snapshot, "add_free", String.class);
        value = (String) ConfigStore.storeAndFetch("adFree_coin", value, snapshot, "ads_feature", String.class);
        value = (String) ConfigStore.storeAndFetch("adFeaturs_coin", value, snapshot, "check_redeem", String.class);
        // Last chained call: saves "check_redeem" as "checkRedeem" and returns "check_redemption",
        // which no storeAndFetch call writes.
        value = (String) ConfigStore.storeAndFetch("checkRedeem", value, snapshot, "check_redemption", String.class);

        // Ends the chain by saving the last fetched child, "check_redemption", through PrefStore,
        // so no further child is read.
        PrefStore.save("checkRedemption", value);
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
