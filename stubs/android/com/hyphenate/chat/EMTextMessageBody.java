// Stand-in for the Hyphenate chat SDK's EMTextMessageBody: the text of a TXT message of the
// in-process chat client.
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
