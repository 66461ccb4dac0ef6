/*
 * Callback for receiving a conversation filter count position.
 */
package com.hyphenate.easeui;

public interface EaseConversationListerner {
    void onEaseConversationFilterCount(int position);
}
