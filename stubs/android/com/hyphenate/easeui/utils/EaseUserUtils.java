// Stand-in for the EaseUI chat kit's EaseUserUtils: user lookups through the profile provider
// the app gives EaseUI, and avatar URLs from avatar ids.
package com.hyphenate.easeui.utils;

import android.text.TextUtils;

import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

public class EaseUserUtils {
    private EaseUserUtils() {
    }

    /**
     * The user the app's profile provider knows by this name; null when unknown or when no
     * provider is set.
     */
    public static EaseUser getUserInfo(String username) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        if (provider == null || username == null) {
            return null;
        }
        return provider.getUser(username);
    }

    /**
     * The image URL of an avatar id: null for no id, a full http(s) URL as it is, otherwise the
     * id after EaseUI's avatar URL prefix (the id alone when no prefix is set).
     */
    public static String getAvatarUrl(String avatar) {
        if (TextUtils.isEmpty(avatar)) {
            return null;
        }
        if (avatar.startsWith("http://") || avatar.startsWith("https://")) {
            return avatar;
        }
        String prefix = EaseUI.getInstance().getAvatarUrlPrefix();
        return prefix == null ? avatar : prefix + avatar;
    }
}
