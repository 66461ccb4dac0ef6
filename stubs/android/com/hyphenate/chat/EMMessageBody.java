// Stand-in for the Hyphenate chat SDK's EMMessageBody: the common type of the in-process
// client's message bodies (EMMessage.getBody()).
package com.hyphenate.chat;

public abstract class EMMessageBody {
    EMMessageBody() {
    }
}
