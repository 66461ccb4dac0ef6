// Stand-in for the Hyphenate chat SDK's EMFileMessageBody: a message body that names a local
// file (in process no file is uploaded; the receiver's copy names the same file).
package com.hyphenate.chat;

public abstract class EMFileMessageBody extends EMMessageBody {
    private final String localUrl;

    EMFileMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }
}
