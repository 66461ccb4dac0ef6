// Stand-in for the Hyphenate chat SDK's EMMessageListener, with the methods its callers
// implement. The in-process client calls onMessageReceived when a message reaches the
// logged-in user; nothing in process recalls, reads or changes messages, so the other
// methods are never called by it.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageRead(List<EMMessage> messages);

    void onMessageDelivered(List<EMMessage> messages);

    void onMessageRecalled(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);
}
