// Stand-in for the EaseUI chat kit's EaseCommonUtils: maps the app's chat type number to the
// chat client's conversation type.
package com.hyphenate.easeui.utils;

import com.hyphenate.chat.EMConversation;

public class EaseCommonUtils {
    private EaseCommonUtils() {
    }

    /**
     * 1 is a one-to-one chat, anything else a group chat (the numbers the app's "chatType"
     * extra uses).
     */
    public static EMConversation.EMConversationType getConversationType(int chatType) {
        return chatType == 1 ? EMConversation.EMConversationType.Chat
                : EMConversation.EMConversationType.GroupChat;
    }
}
