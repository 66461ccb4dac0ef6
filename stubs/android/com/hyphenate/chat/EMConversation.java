// Stand-in for the Hyphenate chat SDK's EMConversation: one user's in-memory conversation with
// a peer (see EMChatManager), with the app's extension text.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType {
        Chat,
        GroupChat
    }

    private final String id;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();
    private volatile String extField = "";

    EMConversation(String id, EMConversationType type) {
        this.id = id;
        this.type = type;
    }

    public String conversationId() {
        return id;
    }

    public EMConversationType getType() {
        return type;
    }

    /**
     * A snapshot of the messages, oldest first.
     */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    /**
     * The newest message, or null when there is none.
     */
    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public String getExtField() {
        return extField;
    }

    public void setExtField(String ext) {
        extField = ext;
    }

    synchronized void addMessage(EMMessage message) {
        messages.add(message);
    }
}
