// Stand-in for the EaseUI chat kit's EaseUI controller: holds the current user's avatar id,
// the stack of screens that show chat, and the app's hooks for user lookups (a profile
// provider and the prefix that turns an avatar id into a URL), which EaseUserUtils uses.
package com.hyphenate.easeui.controller;

import android.app.Activity;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

public class EaseUI {
    /**
     * Looks a chat user up by name; null when unknown.
     */
    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }

    private static EaseUI instance;
    private final List<Activity> activityList = new ArrayList<>();
    private volatile String userCurrentAvatar;
    private volatile EaseUserProfileProvider userProvider;
    private volatile String avatarUrlPrefix;

    private EaseUI() {
    }

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    /**
     * The logged-in doctor's avatar id (null or empty when there is none).
     */
    public void setUserCurrentAvatar(String avatar) {
        userCurrentAvatar = avatar;
    }

    /**
     * A screen showing chat came to the front; the newest is first.
     */
    public synchronized void pushActivity(Activity activity) {
        if (activity != null && !activityList.contains(activity)) {
            activityList.add(0, activity);
        }
    }

    public synchronized void popActivity(Activity activity) {
        activityList.remove(activity);
    }

    public void setUserProfileProvider(EaseUserProfileProvider provider) {
        userProvider = provider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    /**
     * The text put before an avatar id to make its image URL.
     */
    public void setAvatarUrlPrefix(String prefix) {
        avatarUrlPrefix = prefix;
    }

    public String getAvatarUrlPrefix() {
        return avatarUrlPrefix;
    }
}
