// Stand-in for the Hyphenate chat SDK's EMChatManager: the in-process message hub. It keeps
// every account's conversations in memory; a sent message is added to the sender's
// conversation with the receiver and a copy to the receiver's conversation with the sender.
// A receiver that is logged in gets it at once through the message listeners, otherwise at
// its next login.
// Test hook: sendMessageFrom(peer, message) lets the peer (on another device) send a message.
package com.hyphenate.chat;

import com.hyphenate.EMConversationListener;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    /** account → (peer id → conversation) */
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    /** account → messages that reached it while it was logged out */
    private final Map<String, List<EMMessage>> pending = new HashMap<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final List<EMConversationListener> conversationListeners =
            new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void addConversationListener(EMConversationListener listener) {
        if (listener != null && !conversationListeners.contains(listener)) {
            conversationListeners.add(listener);
        }
    }

    public void removeConversationListener(EMConversationListener listener) {
        conversationListeners.remove(listener);
    }

    /**
     * The current user's conversations by peer id. The map is live; lock it to iterate.
     */
    public Map<String, EMConversation> getAllConversations() {
        return conversationsOf(client.getCurrentUser());
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                          boolean createIfNotExists) {
        return conversationOf(client.getCurrentUser(), id, type, createIfNotExists);
    }

    /**
     * Stores the message in the current user's conversation with its receiver and delivers a
     * copy to the receiver. A message without a receiver is dropped.
     */
    public void sendMessage(EMMessage message) {
        String from = client.getCurrentUser();
        if (message.to == null) {
            return;
        }
        message.from = from;
        conversationOf(from, message.to, EMConversation.EMConversationType.Chat, true)
                .addMessage(message);
        // Nobody logged in: the message stays local, as there is no sender to deliver from.
        if (from != null && !message.to.equals(from)) {
            deliver(message.to, message.copyForReceiver());
        }
        for (EMConversationListener listener : conversationListeners) {
            listener.onCoversationUpdate();
        }
    }

    /**
     * Test hook: the peer, logged in elsewhere, sends the message (made with a create*SendMessage
     * to its receiver); it reaches the receiver as sendMessage would deliver it.
     */
    public void sendMessageFrom(String peer, EMMessage message) {
        message.from = peer;
        conversationOf(peer, message.to, EMConversation.EMConversationType.Chat, true)
                .addMessage(message);
        deliver(message.to, message.copyForReceiver());
    }

    private void deliver(String receiver, EMMessage message) {
        conversationOf(receiver, message.from, EMConversation.EMConversationType.Chat, true)
                .addMessage(message);
        if (client.isLoggedInBefore() && receiver.equals(client.getCurrentUser())) {
            notifyReceived(Collections.singletonList(message));
        } else {
            synchronized (pending) {
                List<EMMessage> list = pending.get(receiver);
                if (list == null) {
                    list = new ArrayList<>();
                    pending.put(receiver, list);
                }
                list.add(message);
            }
        }
    }

    /**
     * Called by EMClient after a login: hands over what reached the user while logged out.
     */
    void deliverPending(String user) {
        List<EMMessage> list;
        synchronized (pending) {
            list = pending.remove(user);
        }
        if (list != null && !list.isEmpty()) {
            notifyReceived(list);
        }
    }

    private void notifyReceived(List<EMMessage> messages) {
        for (EMMessageListener listener : messageListeners) {
            listener.onMessageReceived(new ArrayList<>(messages));
        }
    }

    private Map<String, EMConversation> conversationsOf(String user) {
        String key = user == null ? "" : user;
        synchronized (conversations) {
            Map<String, EMConversation> map = conversations.get(key);
            if (map == null) {
                map = Collections.synchronizedMap(new LinkedHashMap<String, EMConversation>());
                conversations.put(key, map);
            }
            return map;
        }
    }

    private EMConversation conversationOf(String user, String id,
                                          EMConversation.EMConversationType type,
                                          boolean create) {
        Map<String, EMConversation> map = conversationsOf(user);
        synchronized (map) {
            EMConversation conversation = map.get(id);
            if (conversation == null && create && id != null) {
                conversation = new EMConversation(id, type);
                map.put(id, conversation);
            }
            return conversation;
        }
    }
}
