// Stand-in for the Hyphenate chat SDK's EMMessage: a message of the in-process chat client
// (text, image or voice) with string attributes. Sending is EMChatManager.sendMessage.
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {
    public enum Type {
        TXT,
        IMAGE,
        VOICE
    }

    private final Type type;
    private final EMMessageBody body;
    private final String msgId;
    private final long msgTime;
    private final Map<String, String> attributes = new LinkedHashMap<>();
    String from;
    final String to;

    private EMMessage(Type type, EMMessageBody body, String to, String msgId, long msgTime) {
        this.type = type;
        this.body = body;
        this.to = to;
        this.msgId = msgId;
        this.msgTime = msgTime;
        this.from = EMClient.getInstance().getCurrentUser();
    }

    private EMMessage(Type type, EMMessageBody body, String to) {
        this(type, body, to, UUID.randomUUID().toString(), System.currentTimeMillis());
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(Type.TXT, new EMTextMessageBody(content), username);
    }

    /**
     * The image file is kept where it is; the body names it.
     */
    public static EMMessage createImageSendMessage(String imagePath, String username) {
        return new EMMessage(Type.IMAGE, new EMImageMessageBody(imagePath), username);
    }

    /**
     * timeLength is the recording's length in seconds.
     */
    public static EMMessage createVoiceSendMessage(String filePath, int timeLength,
                                                   String username) {
        return new EMMessage(Type.VOICE, new EMVoiceMessageBody(filePath, timeLength), username);
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public synchronized void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public synchronized String getStringAttribute(String key, String defaultValue) {
        String value = attributes.get(key);
        return value != null ? value : defaultValue;
    }

    /**
     * The receiver's copy: same id, time, body and attributes.
     */
    synchronized EMMessage copyForReceiver() {
        EMMessage copy = new EMMessage(type, body, to, msgId, msgTime);
        copy.from = from;
        copy.attributes.putAll(attributes);
        return copy;
    }
}
