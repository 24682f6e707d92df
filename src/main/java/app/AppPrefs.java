/*
 * Gives static, string-keyed access to one SharedPreferences file named "AppController", opened
 * through the shared AppController.instance. Every getter reads its key through getPrefs and falls
 * back to an empty string when the key is absent, so a caller cannot tell a missing value from a
 * stored empty one. Most setters do not write preferences here: they pass the value to
 * Analytics.put under the same key string that the matching getter reads. Only setPageNumberStyle
 * writes to the preferences file directly.
 */
package app;

import android.content.SharedPreferences;

import app.callbacks.Analytics;
import com.tallator.pdfview.editdocument.fennelin.Utils.AppController;

/**
 * Holds no state of its own; every method is static and fetches the preferences afresh through
 * getPrefs on each call.
 */
public class AppPrefs {
    /**
     * Returns the preferences file named "AppController" with mode 0, which is MODE_PRIVATE in the
     * Android API; the result is not cached, so each getter asks the instance again.
     */
    public static SharedPreferences getPrefs() {
        // Fills the static field only when it is empty, so once an instance exists every later
        // call reuses it.
        if (AppController.instance == null) {
            AppController.instance = new AppController();
        }
        return AppController.instance.getSharedPreferences("AppController", 0);
    }

    /**
     * This class has no setter for Main_Url, nor for the ad, login and spSign3 keys read below;
     * they are only read here.
     */
    public static String getMainUrl() {
        return getPrefs().getString("Main_Url", "");
    }

    public static String getAdsName() {
        return getPrefs().getString("Ads_name", "");
    }

    /**
     * Ad display flags come back as raw strings rather than booleans, so an unset flag reads as ""
     * and the caller decides which value counts as on.
     */
    public static String getFullShow() {
        return getPrefs().getString("Full_show", "");
    }

    public static String getBannerShow() {
        return getPrefs().getString("Banner_show", "");
    }

    public static String getNativeShow() {
        return getPrefs().getString("Native_show", "");
    }

    public static String getLogin() {
        return getPrefs().getString("Login", "");
    }

    /**
     * Pairs with getLoginStatus by key only: the value goes to Analytics.put, while getLoginStatus
     * reads "Login_status" from the preferences file.
     */
    public static void setLoginStatus(String status) {
        Analytics.put("Login_status", status);
    }

    public static String getLoginStatus() {
        return getPrefs().getString("Login_status", "");
    }

    public static void setLanguageStatus(String status) {
        Analytics.put("LanguageStatus", status);
    }

    public static String getLanguageStatus() {
        return getPrefs().getString("LanguageStatus", "");
    }
    public static String getSpSign3() {
        return getPrefs().getString("spSign3", "");
    }

    /**
     * Check_Notification and CheckActiveLanguage are write-only here; this class has no getter for
     * either key.
     */
    public static void setCheckNotification(String value) {
        Analytics.put("Check_Notification", value);
    }

    public static void setCheckActiveLanguage(String value) {
        Analytics.put("CheckActiveLanguage", value);
    }

    public static void setFcmId(String fcm_id) {
        Analytics.put("Fcm_Id", fcm_id);
    }

    /**
     * Returns "" until some value has been stored under "Fcm_Id".
     */
    public static String getFcmId() {
        return getPrefs().getString("Fcm_Id", "");
    }

    /**
     * Keys keep their mixed case, as in "active_Weekly"; preference keys are case-sensitive, so a
     * reader using "active_weekly" would get the "" default instead.
     */
    public static void setActiveWeekly(String active_week_id) {
        Analytics.put("active_Weekly", active_week_id);
    }

    public static String getActiveWeekly() {
        return getPrefs().getString("active_Weekly", "");
    }

    public static void setActiveMonthly(String active_monthly_id) {
        Analytics.put("active_Monthly", active_monthly_id);
    }

    public static String getActiveMonthly() {
        return getPrefs().getString("active_Monthly", "");
    }

    public static void setActiveYearly(String active_yearly_id) {
        Analytics.put("active_Yearly", active_yearly_id);
    }

    public static String getActiveYearly() {
        return getPrefs().getString("active_Yearly", "");
    }

    /**
     * Read-only here, and spelled in lower case, unlike the active_* keys above.
     */
    public static String getPdfRemoveWeekly() {
        return getPrefs().getString("pdf_remove_weekly", "");
    }

    public static String getPdfRemoveMonthly() {
        return getPrefs().getString("pdf_remove_monthly", "");
    }

    public static String getPdfRemoveYearly() {
        return getPrefs().getString("pdf_remove_yearly", "");
    }

    /**
     * Uses two separate editors, each applied on its own, so the style string and the radio-button
     * id are committed as two independent updates. Apply changes memory at once and writes to disk
     * in the background. Neither key is read back in this class.
     */
    public static void setPageNumberStyle(final String stringValue, final int rbID) {
        getPrefs().edit().putString("pref_page_number_style", stringValue).apply();
        // The id is stored with putInt, so any reader must use getInt for this key.
        getPrefs().edit().putInt("pref_page_number_style_rb_id", rbID).apply();
    }

    /**
     * tool_id and token are write-only here; this class has no getter for either.
     */
    public static void setToolId(String tool_id) {
        Analytics.put("tool_id", tool_id);
    }

    public static void setToken(String token) {
        Analytics.put("token", token);
    }

    /**
     * chat_no and dev_mail are read-only here, with "" as the fallback.
     */
    public static String getChatNo() {
        return getPrefs().getString("chat_no", "");
    }

    public static String getDevMail() {
        return getPrefs().getString("dev_mail", "");
    }

    public static void setAndroidId(String android_id) {
        Analytics.put("android_id", android_id);
    }

    public static String getAndroidId() {
        return getPrefs().getString("android_id", "");
    }

    public static void setUserId(String u_id) {
        Analytics.put("u_id", u_id);
    }

    public static String getUserId() {
        return getPrefs().getString("u_id", "");
    }

    public static void setUserName(String UserName) {
        Analytics.put("UserName", UserName);
    }

    public static String getUserName() {
        return getPrefs().getString("UserName", "");
    }

    public static void setProfile(String Profile) {
        Analytics.put("Profile", Profile);
    }

    public static String getProfile() {
        return getPrefs().getString("Profile", "");
    }

    public static void setEmail(String Email) {
        Analytics.put("Email", Email);
    }

    public static String getEmail() {
        return getPrefs().getString("Email", "");
    }


    public static void setPassword(String Password) {
        Analytics.put("Password", Password);
    }

    public static String getPassword() {
        return getPrefs().getString("Password", "");
    }

    public static void setFacebookKey(String facebook_key) {
        Analytics.put("facebook_key", facebook_key);
    }

    public static String getFacebookKey() {
        return getPrefs().getString("facebook_key", "");
    }

    public static void setGoogleKey(String google_key) {
        Analytics.put("google_key", google_key);
    }

    public static String getGoogleKey() {
        return getPrefs().getString("google_key", "");
    }

    /**
     * Holds a count as a String; a caller that parses it must handle the "" default, because
     * Integer.parseInt("") throws NumberFormatException.
     */
    public static void setTotalCoin(String total_coin) {
        Analytics.put("total_coin", total_coin);
    }

    public static String getTotalCoin() {
        return getPrefs().getString("total_coin", "");
    }

    /**
     * Each feature keeps its day-limited values under separate keys, such as ads_one_day and
     * ads_seven_day, so setting one never changes another.
     */
    public static void setAdsThirtyDay(String ads_thirty_day) {
        Analytics.put("ads_thirty_day", ads_thirty_day);
    }

    public static String getAdsThirtyDay() {
        return getPrefs().getString("ads_thirty_day", "");
    }

    public static void setAdsThreeDay(String ads_three_day) {
        Analytics.put("ads_three_day", ads_three_day);
    }

    public static String getAdsThreeDay() {
        return getPrefs().getString("ads_three_day", "");
    }

    public static void setAdsOneDay(String ads_one_day) {
        Analytics.put("ads_one_day", ads_one_day);
    }

    public static String getAdsOneDay() {
        return getPrefs().getString("ads_one_day", "");
    }

    public static void setAdsSevenDay(String ads_seven_day) {
        Analytics.put("ads_seven_day", ads_seven_day);
    }

    public static String getAdsSevenDay() {
        return getPrefs().getString("ads_seven_day", "");
    }

    /**
     * The key keeps the camel-case prefix "imagesPdf_", and getImagesPdfOneDay reads the same
     * spelling.
     */
    public static void setImagesPdfOneDay(String imagesPdf_one_day) {
        Analytics.put("imagesPdf_one_day", imagesPdf_one_day);
    }

    public static String getImagesPdfOneDay() {
        return getPrefs().getString("imagesPdf_one_day", "");
    }

    public static void setImagesPdfSevenDay(String imagesPdf_seven_day) {
        Analytics.put("imagesPdf_seven_day", imagesPdf_seven_day);
    }

    public static String getImagesPdfSevenDay() {
        return getPrefs().getString("imagesPdf_seven_day", "");
    }

    /**
     * The parameter is spelled signPdf_seven_day, but the key is "sign_pdf_seven_day", which is
     * also what getSignPdfSevenDay reads.
     */
    public static void setSignPdfSevenDay(String signPdf_seven_day) {
        Analytics.put("sign_pdf_seven_day", signPdf_seven_day);
    }

    public static String getSignPdfSevenDay() {
        return getPrefs().getString("sign_pdf_seven_day", "");
    }

    public static void setSignPdfOneDay(String sign_pdf_one_day) {
        Analytics.put("sign_pdf_one_day", sign_pdf_one_day);
    }

    public static String getSignPdfOneDay() {
        return getPrefs().getString("sign_pdf_one_day", "");
    }

    public static void setCompressSevenDay(String compress_seven_day) {
        Analytics.put("compress_seven_day", compress_seven_day);
    }

    public static String getCompressSevenDay() {
        return getPrefs().getString("compress_seven_day", "");
    }

    public static void setCompressOneDay(String compress_one_day) {
        Analytics.put("compress_one_day", compress_one_day);
    }

    public static String getCompressOneDay() {
        return getPrefs().getString("compress_one_day", "");
    }

    public static void setRemovePageSevenDay(String remove_page_seven_day) {
        Analytics.put("remove_page_seven_day", remove_page_seven_day);
    }

    public static String getRemovePageSevenDay() {
        return getPrefs().getString("remove_page_seven_day", "");
    }

    public static void setRemovePageOneDay(String remove_page_one_day) {
        Analytics.put("remove_page_one_day", remove_page_one_day);
    }

    public static String getRemovePageOneDay() {
        return getPrefs().getString("remove_page_one_day", "");
    }

    public static void setWatermarkOneDay(String watermark_one_day) {
        Analytics.put("watermark_one_day", watermark_one_day);
    }

    public static String getWatermarkOneDay() {
        return getPrefs().getString("watermark_one_day", "");
    }

    public static void setWatermarkSevenDay(String watermark_seven_day) {
        Analytics.put("watermark_seven_day", watermark_seven_day);
    }

    public static String getWatermarkSevenDay() {
        return getPrefs().getString("watermark_seven_day", "");
    }

    public static void setReferNo(String refer_no) {
        Analytics.put("refer_no", refer_no);
    }

    public static String getReferNo() {
        return getPrefs().getString("refer_no", "");
    }

    /**
     * From here to the end, every setter is write-only: mobile_no, gender, email_verified,
     * invite_code, join_date, birth_date, city, payment and wallet keys have no getter in this
     * class.
     */
    public static void setMobileNumber(String mobile_no) {
        Analytics.put("mobile_no", mobile_no);
    }

    public static void setGender(String gender) {
        Analytics.put("gender", gender);
    }

    public static void setEmailVerified(String email_verified) {
        Analytics.put("email_verified", email_verified);
    }

    public static void setInviteCode(String invite_code) {
        Analytics.put("invite_code", invite_code);
    }

    public static void setJoinDate(String join_date) {
        Analytics.put("join_date", join_date);
    }

    public static void setBirthDate(String birth_date) {
        Analytics.put("birth_date", birth_date);
    }

    public static void setCity(String city) {
        Analytics.put("city", city);
    }

    public static void setPaymentId(String payment_id) {
        Analytics.put("payment_id", payment_id);
    }

    public static void setPaymentStatus(String payment_status) {
        Analytics.put("payment_status", payment_status);
    }

    /**
     * The balance is passed as a String, as with total_coin, so any numeric meaning is left to
     * whoever reads it.
     */
    public static void setWalletBalance(String wallet_balance) {
        Analytics.put("wallet_balance", wallet_balance);
    }

    public static void setWalletId(String wallet_id) {
        Analytics.put("wallet_id", wallet_id);
    }
}
