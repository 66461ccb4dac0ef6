// Stand-in for the EaseUI chat kit's EaseBaseActivity: the base of the chat screens, a support
// FragmentActivity (the chat screen hosts its chat fragment through the support fragment
// manager).
package com.hyphenate.easeui.ui;

import android.support.v4.app.FragmentActivity;

public class EaseBaseActivity extends FragmentActivity {
}
