// Stand-in for the Hyphenate chat SDK's EMConversationListener, with the single method its
// callers implement (DiagnoseWorkspace passes a lambda). The in-process client calls it when
// the current user's conversations change.
package com.hyphenate;

public interface EMConversationListener {
    void onCoversationUpdate();
}
