// Stand-in for the Hyphenate chat SDK's EMImageMessageBody: the image file of an IMAGE message
// of the in-process chat client.
package com.hyphenate.chat;

public class EMImageMessageBody extends EMFileMessageBody {
    EMImageMessageBody(String localUrl) {
        super(localUrl);
    }
}
