// Stand-in for the Hyphenate chat SDK's EMCallBack: the result of the in-process client's
// login and logout (see com.hyphenate.chat.EMClient).
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);
}
