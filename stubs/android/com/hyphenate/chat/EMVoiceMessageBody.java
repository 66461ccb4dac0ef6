// Stand-in for the Hyphenate chat SDK's EMVoiceMessageBody: the recording file and its length
// in seconds of a VOICE message of the in-process chat client.
package com.hyphenate.chat;

public class EMVoiceMessageBody extends EMFileMessageBody {
    private final int length;

    EMVoiceMessageBody(String localUrl, int length) {
        super(localUrl);
        this.length = length;
    }

    public int getLength() {
        return length;
    }
}
