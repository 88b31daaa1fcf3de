/*
 * Static access to one private SharedPreferences file holding login state, user selections, map
 * and report options, and alert and language settings. The constructor must run once before any
 * static method, since it fills the shared prefs and editor fields; until then every call fails on
 * a null field. All setters write through that single shared editor and commit synchronously, and
 * getters fall back to fixed defaults when a key is absent. clearSession removes the session keys
 * in one commit.
 */
package com.renlavel.gps.tracker.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class AppPreferences {

    /**
     * Set by the constructor; every static method reads or writes through these two.
     */
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;
    private static Context context;
    /**
     * Name of the single preference file; changing it would leave all values stored under the old
     * name unreachable.
     */
    private static String prefFileName = "wedding_pref";
    private static int prefMode = Context.MODE_PRIVATE;

    private static String weddingCodeKey = "wedding_code";
    private static String defaultEmptyText = "";
    private static String userNameKey = "user_name";
    private static String defaultEmptyName = "";
    private static String notificationEnableKey = "isNotificationEnable";
    /**
     * Notifications count as enabled until the user turns them off, and again after clearSession
     * removes the key.
     */
    private static Boolean notificationEnableDefault = true;
    private static String sortEnableKey = "isSortEnable";
    private static Boolean sortEnableDefault = true;
    /**
     * Combined with an ouid to form one key per ouid; see setLockEnable.
     */
    private static String lockEnableKeyPrefix = "isLockEnable";
    private static Boolean lockEnableDefault = false;
    private static String userIdKey = "user_id";
    private static Long userIdDefault = -1l;
    public static String referralCodeKey = "referral_code";
    private static String referralCodeDefault = "";
    private static String emailIdKey = "email_id";
    private static String emailIdDefault = "";
    private static String firstLaunchKey = "is_first_launch";
    private static Boolean firstLaunchDefault = true;
    private static String appVersionKey = "app_version";
    private static int appVersionDefault = -1;
    private static String accessTokenKey = "access_token";
    private static String loggedInKey = "islogin";
    private static String clientDetailKey = "clientDetail";
    private static String roleKey = "role";
    private static String indexKey = "index";
    private static int indexDefault = 1;

    /**
     * With these defaults a fresh install has sound and vibration on and voice off, which
     * BaseFirebaseMessagingService maps to its sound-and-vibration channel.
     */
    private static String voiceNotiEnableKey = "isVoiceNotiEnable";
    private static boolean voiceNotiEnableDefault = false;
    private static String vibrateNotiEnableKey = "isVibrateNotiEnable";
    private static boolean vibrateNotiEnableDefault = true;
    private static String soundNotiEnableKey = "isSoundNotiEnable";
    private static boolean soundNotiEnableDefault = true;

    private static String languageKey = "language_key";
    private static String liveMapAddLineKey = "isLiveMapAddLine";
    private static String clientTransporterKey = "clientTransporter";
    private static String selectedTransporterKeysKey = "selectedTransporterKey";
    private static String allClientSelectedKey = "isAllClientSelected";
    private static String allTransporterSelectedKey = "isAllTransporterSelected";
    private static String keyAndOuidKey = "keyAndOuid";
    private static String selectedOuidsFilterKey = "SelectedOuidsForFilterReport";
    private static String reportFilterPersistKey = "ReportFilterPersist";

    private static String selectedOuidsKey = "selected_ouids";
    private static String selectedGeofenceDataKey = "selectedGeofenceData";
    private static String announcementsIdsKey = "announcementsIds";
    private static String defaultActivityValueKey = "defaultActivityValue";
    private static String totalVehicleKey = "totalVehicle";
    private static String clusteringKey = "isClustering";
    private static String vehicleNoKey = "isVehicleNo";

    /**
     * Must be called, with any Context, before the static accessors are used; the commit here has
     * nothing to write and only prepares the shared editor.
     */
    public AppPreferences(Context context) {
        this.context = context;
        prefs = this.context.getSharedPreferences(prefFileName, prefMode);
        editor = prefs.edit();
        editor.commit();
    }

    /**
     * Returns null when no value has been stored.
     */
    public static String getClientTransporter() {

        return prefs.getString(clientTransporterKey, null);
    }

    /**
     * The client set uses a literal key instead of a field; setSelectedClientSet and clearSession
     * use the same literal, so all three must change together.
     */
    public static Set<String> getSelectedClientSet() {
        return prefs.getStringSet("selectedclientSet", null);
    }

    public static Set<String> getSelectedTransporterKeys() {
        return prefs.getStringSet(selectedTransporterKeysKey, null);
    }

    /**
     * Everything counts as selected until a value is stored.
     */
    public static boolean isAllClientSelected() {
        return prefs.getBoolean(allClientSelectedKey, true);
    }

    public static boolean isAllTransporterSelected() {
        return prefs.getBoolean(allTransporterSelectedKey, true);
    }

    /**
     * Ends a session by removing login, token, selections and per-user display and alert settings
     * in one commit, so the getters return their defaults afterwards; e.g. getLanguage gives "en"
     * and isLoggedIn gives false. Role, client detail, the sort flag, per-ouid lock flags and the
     * selected transporter keys are not removed.
     */
    public static void clearSession() {
        editor.remove(loggedInKey);
        editor.remove(selectedOuidsKey);
        editor.remove(selectedGeofenceDataKey);
        editor.remove(userNameKey);
        editor.remove(notificationEnableKey);
        editor.remove(accessTokenKey);
        editor.remove(soundNotiEnableKey);
        editor.remove(vibrateNotiEnableKey);
        editor.remove(voiceNotiEnableKey);
        editor.remove(languageKey);
        editor.remove(indexKey);
        editor.remove(clientTransporterKey);
        editor.remove("selectedclientSet");
        editor.remove(allClientSelectedKey);
        editor.remove(allTransporterSelectedKey);
        editor.remove(selectedOuidsFilterKey);
        editor.remove(keyAndOuidKey);
        editor.remove(liveMapAddLineKey);
        editor.remove(reportFilterPersistKey);
        editor.remove(announcementsIdsKey);
        editor.remove(defaultActivityValueKey);
        editor.remove(totalVehicleKey);
        editor.remove(vehicleNoKey);
        editor.remove(clusteringKey);


        editor.commit();
    }

    /**
     * Zero until a total is stored.
     */
    public static int getTotalVehicle() {
        return prefs.getInt(totalVehicleKey, 0);
    }

    public static void setTotalVehicle(int total) {
        editor.putInt(totalVehicleKey, total).commit();
    }

    /**
     * Read before alerts are shown and before a refreshed token is sent to the server.
     */
    public static void setNotificationEnable(Boolean isNotificationEnable) {
        editor.putBoolean(notificationEnableKey, isNotificationEnable);
        editor.commit();
    }

    public static void setDefaultActivity(String defaultActivityValue) {
        editor.putString(defaultActivityValueKey, defaultActivityValue).commit();
    }

    /**
     * Stores under the prefix plus the ouid; e.g. ouid "42" becomes key "isLockEnable42".
     */
    public static void setLockEnable(String ouid, Boolean isLockedEnable) {
        editor.putBoolean(lockEnableKeyPrefix + ouid, isLockedEnable);
        editor.commit();
    }

    public static void setAnnouncementsIds(Set<String> ids) {
        editor.putStringSet(announcementsIdsKey, ids).commit();
    }

    public static void setClustering(boolean isCluster) {
        editor.putBoolean(clusteringKey, isCluster).commit();
    }

    public static void setLanguageIndex(int index) {
        editor.putInt(indexKey, index);
        editor.commit();
    }

    public static void setSortEnable(Boolean isSortEnable) {
        editor.putBoolean(sortEnableKey, isSortEnable);
        editor.commit();
    }

    public static void setSelectedOuids(Set<String> selectedOuids) {
        editor.putStringSet(selectedOuidsKey, selectedOuids);
        editor.commit();
    }

    public static void setKeyAndOuid(String keyAndOuid) {
        editor.putString(keyAndOuidKey, keyAndOuid).commit();
    }

    public static void setVehicleNoVisible(boolean isVisible) {
        editor.putBoolean(vehicleNoKey, isVisible).commit();
    }

    /**
     * Clustering is on by default.
     */
    public static boolean isClustering() {
        return prefs.getBoolean(clusteringKey, true);
    }

    /**
     * Changing this makes BaseFirebaseMessagingService reapply its locale on the next alert.
     */
    public static void setLanguage(String languageCode) {
        editor.putString(languageKey, languageCode).commit();
    }

    public static void setSelectedOuidsForFilterReport(Set<String> selectedOuids) {
        editor.putStringSet(selectedOuidsFilterKey, selectedOuids);
        editor.commit();
    }

    public static void setReportFilterPersisted(boolean isPersist) {
        editor.putBoolean(reportFilterPersistKey, isPersist).commit();
    }


    public static boolean isVehicleNo() {
        return prefs.getBoolean(vehicleNoKey, true);
    }

    public static String getDefaultActivityValue() {
        // Gives "dashboard" when nothing has been chosen.
        return prefs.getString(defaultActivityValueKey, "dashboard");
    }

    public static void setSelectedGeofenceData(String selectedData) {
        editor.putString(selectedGeofenceDataKey, selectedData);
        editor.commit();
    }

    /**
     * The old set is removed and committed before the new one is written; passing null leaves the
     * key removed.
     */
    public static void setSelectedClientSet(Set<String> clientSet) {
        editor.remove("selectedclientSet").commit();
        editor.putStringSet("selectedclientSet", clientSet).commit();
    }

    public static void setLiveMapRouteDrawEnabled(boolean isAddLine) {
        editor.putBoolean(liveMapAddLineKey, isAddLine).commit();
    }

    public static Set<String> getAnnouncementsIds() {
        return prefs.getStringSet(announcementsIdsKey, null);
    }

    /**
     * Same remove-then-write order as setSelectedClientSet.
     */
    public static void setSelectedTransporterKeys(Set<String> transporterKeys) {
        editor.remove(selectedTransporterKeysKey).commit();
        editor.putStringSet(selectedTransporterKeysKey, transporterKeys);
        editor.commit();
    }

    public static void setClientDetail(String clientDetail) {
        editor.putString(clientDetailKey, clientDetail);
        editor.commit();
    }

    public static void setLoggedIn(boolean isLoggedIn) {
        editor.putBoolean(loggedInKey, isLoggedIn);
        editor.commit();
    }

    /**
     * Returns null when no selection exists, e.g. after clearSelectedOuids or clearSession.
     */
    public static Set getSelectedOuids() {
        return prefs.getStringSet(selectedOuidsKey, null);
    }

    public static void setRole(String role) {
        editor.putString(roleKey, role);
        editor.commit();
    }

    public static void setVoiceNotificationEnabled(boolean isEnable) {
        editor.putBoolean(voiceNotiEnableKey, isEnable).commit();
    }

    public static String getSelectedGeofenceData() {
        return prefs.getString(selectedGeofenceDataKey, "");
    }

    /**
     * Stores the token with a "Bearer " prefix, so getAccessToken returns a ready header value;
     * e.g. "abc" is read back as "Bearer abc".
     */
    public static void setAccessToken(String accessToken) {
        editor.putString(accessTokenKey, "Bearer " + accessToken);
        editor.commit();
    }

    public static void setVibrateNotificationEnabled(boolean isEnable) {
        editor.putBoolean(vibrateNotiEnableKey, isEnable).commit();
    }

    /**
     * False for any ouid that was never set.
     */
    public static Boolean isLockEnable(String ouid) {
        return prefs.getBoolean((lockEnableKeyPrefix + ouid), lockEnableDefault);
    }

    public static void clearSelectedGeofenceData() {
        editor.remove(selectedGeofenceDataKey);
        editor.commit();
    }

    public static void setSoundNotificationEnabled(boolean isEnable) {
        editor.putBoolean(soundNotiEnableKey, isEnable).commit();
    }

    public static void clearSelectedOuids() {
        editor.remove(selectedOuidsKey);
        editor.commit();
    }

    public static void setUserName(String userName) {
        editor.putString(userNameKey, userName);
        editor.commit();
    }

    public static void setAllClientSelected(boolean isSelected) {
        editor.putBoolean(allClientSelectedKey, isSelected).commit();
    }

    /**
     * Route drawing on the live map is on by default.
     */
    public static boolean isLiveMapAddLine() {
        return prefs.getBoolean(liveMapAddLineKey, true);
    }

    public static void setClientTransporter(String clientTransporter) {
        editor.putString(clientTransporterKey, clientTransporter).commit();
    }

    public static void setAllTransporterSelected(boolean isSelected) {
        editor.putBoolean(allTransporterSelectedKey, isSelected).commit();
    }

    /**
     * False by default, so report filters are not kept unless turned on.
     */
    public static boolean isReportFilterPersist() {
        return prefs.getBoolean(reportFilterPersistKey, false);
    }
    public static void clearSelectedOuidsForFilterReport() {
        editor.remove(selectedOuidsFilterKey).commit();
    }

    public static Set<String> getSelectedOuidsForFilterReport() {
        return prefs.getStringSet(selectedOuidsFilterKey, null);
    }

    public static String getKeyAndOuid() {
        return prefs.getString(keyAndOuidKey, null);
    }

    /**
     * Defaults to "en"; BaseFirebaseMessagingService compares this with the language it last
     * applied.
     */
    public static String getLanguage() {
        return prefs.getString(languageKey, "en");
    }

    public static String getClientDetail() {
        return prefs.getString(clientDetailKey, "");
    }

    public static String getRole() {
        return prefs.getString(roleKey, "");
    }

    /**
     * Empty when never set or after clearSession; otherwise it already carries the "Bearer "
     * prefix.
     */
    public static String getAccessToken() {
        return prefs.getString(accessTokenKey, "");
    }

    public static Boolean getNotificationEnable() {
        return prefs.getBoolean(notificationEnableKey, notificationEnableDefault);
    }

    public static Boolean getSortEnable() {
        return prefs.getBoolean(sortEnableKey, sortEnableDefault);
    }

    public static String getUserName() {
        // Gives "none" when no user name is stored.
        return prefs.getString(userNameKey, "none");
    }

    /**
     * False by default; TBFirebaseInstanceIDService only registers a token while this is true.
     */
    public static boolean isLoggedIn() {
        return prefs.getBoolean(loggedInKey, false);
    }

    /**
     * Gives 1 when no language index has been saved.
     */
    public static int getLanguageIndex() {
        return prefs.getInt(indexKey, indexDefault);
    }

    public static boolean isVoiceNotiEnable() {
        return prefs.getBoolean(voiceNotiEnableKey, voiceNotiEnableDefault);
    }

    public static boolean isVibrateNotiEnable() {
        return prefs.getBoolean(vibrateNotiEnableKey, vibrateNotiEnableDefault);
    }

    public static boolean isSoundNotiEnable() {
        return prefs.getBoolean(soundNotiEnableKey, soundNotiEnableDefault);
    }
}
