/*
 * Wraps two local stores for session data: a PreferenceUtil store opened with FILE_NAME holds
 * strings and flags, and an ACache instance holds the login info object. Each string getter passes
 * "" as its default, so a key that was never written reads as an empty string. Readers and writers
 * share key names through the LocalKey and CacheKey constants.
 */
package com.telvevio.dhcontrol.helper;

import android.content.Context;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.cache.ACache;
import com.telvevio.dhcontrol.cache.BaseCacheInfo;
import com.telvevio.dhcontrol.model.InLoginInfo;
import com.telvevio.dhcontrol.utils.PreferenceUtil;

public class RecorderHelper {

    private static final String FILE_NAME = "com.telvevio.dhcontrol";
    private static final Dog dog = Dog.getDog("efollowup", RecorderHelper.class);
    private PreferenceUtil mPreferenceUtil;
    private ACache cache;

    public RecorderHelper(Context context) {
        mPreferenceUtil = new PreferenceUtil(context, FILE_NAME);
        cache = ACache.get(context.getApplicationContext());
    }

    /**
     * The flag defaults to true and is set to false on the first true read, so the method returns
     * true once, until the store is cleared.
     */
    public boolean isFirstInitApp() {
        boolean haveInit = mPreferenceUtil.getBoolean(LocalKey.LOCAL_FIRST_APP, true);
        if (haveInit) {
            mPreferenceUtil.putBoolean(LocalKey.LOCAL_FIRST_APP, false);
        }
        return haveInit;
    }

    public InLoginInfo getLocalUserInfo() {
        // Only InLoginInfo objects should be put under this key, because the cached value is cast
        // back to InLoginInfo here.
        InLoginInfo loginInfo = (InLoginInfo) cache.getAsObject(CacheKey.CACHE_LOCAL_USER_INFO);
        dog.i("getLocalUserInfo:" + loginInfo);
        return loginInfo;
    }

    public void putLocalUserInfo(BaseCacheInfo userInfo) {
        cache.put(CacheKey.CACHE_LOCAL_USER_INFO, userInfo);
    }

    public void removeUserInfo() {
        cache.remove(CacheKey.CACHE_LOCAL_USER_INFO);
    }

    public String getToken() {
        return mPreferenceUtil.getString(LocalKey.TOKEN, "");
    }

    /**
     * CSSystem.emptySavedData passes null here to clear the token.
     */
    public void saveToken(String token) {
        mPreferenceUtil.putString(LocalKey.TOKEN, token);
    }

    public String getSecretKey() {
        return mPreferenceUtil.getString(LocalKey.SECRET_KEY, "");
    }

    public void saveSecretKey(String secretKey) {
        mPreferenceUtil.putString(LocalKey.SECRET_KEY, secretKey);
    }

    public void saveChannelId(String channelId) {
        mPreferenceUtil.putString(LocalKey.BD_CHANNELID, channelId);
    }

    public String getChannelId() {
        return mPreferenceUtil.getString(LocalKey.BD_CHANNELID, "");
    }

    public String getPublicKey() {
        return mPreferenceUtil.getString(LocalKey.PUBLIC_KEY, "");
    }

    public void savePublicKey(String publicKey) {
        mPreferenceUtil.putString(LocalKey.PUBLIC_KEY, publicKey);
    }

    public String getSoftVersion() {
        return mPreferenceUtil.getString(LocalKey.SOFTWARE_VERSION, "");
    }

    public void saveSoftVersion(String softVersion) {
        mPreferenceUtil.putString(LocalKey.SOFTWARE_VERSION, softVersion);
    }

    public String getSoftCreateTime() {
        return mPreferenceUtil.getString(LocalKey.SOFTWARE_CREATETIIME, "");
    }

    public void saveSoftCreateTime(String softwareCreateTime) {
        mPreferenceUtil.putString(LocalKey.SOFTWARE_CREATETIIME, softwareCreateTime);
    }

    public void saveLastPeopleId(String peopleId) {
        mPreferenceUtil.putString(LocalKey.LAST_PEOPLE_ID, peopleId);
    }

    public String getLastPeopleId() {
        return mPreferenceUtil.getString(LocalKey.LAST_PEOPLE_ID, "");
    }

    public void saveLastTeamId(String teamId) {
        mPreferenceUtil.putString(LocalKey.LAST_TEAM_ID, teamId);
    }

    public String getLastTeamId() {
        return mPreferenceUtil.getString(LocalKey.LAST_TEAM_ID, "");
    }

    /**
     * Key names inside the FILE_NAME preference store; changing one leaves data saved under the
     * old name unreadable through these methods.
     */
    public interface LocalKey {
        String LOCAL_FIRST_APP = "local_first_in_app";
        String TOKEN = "cs_system_token";
        String SECRET_KEY = "cs_system_secret_key";
        String PUBLIC_KEY = "cs_system_public_key";
        String SOFTWARE_VERSION = "cs_system_software_version_key";
        String SOFTWARE_CREATETIIME = "cs_system_software_createtime_key";
        String BD_CHANNELID = "baidupush_channelid";
        String LAST_PEOPLE_ID = "cs_system_last_people_id";
        String LAST_TEAM_ID = "cs_system_last_team_id";
    }

    /**
     * Keys for the ACache store, which is separate from the LocalKey preference store.
     */
    public interface CacheKey {
        String CACHE_LOCAL_USER_INFO = "local_user_info";
        String CACHE_DEVICE_ERROR_TYPE = "device_error_type";
    }
}
