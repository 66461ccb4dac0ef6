// Stand-in for the EaseUI chat kit's EaseCustomChatRowProvider: the type a chat fragment asks
// its host for custom chat rows. The app supplies none (it returns null), so no member is
// declared.
package com.hyphenate.easeui.widget.chatrow;

public interface EaseCustomChatRowProvider {
}
