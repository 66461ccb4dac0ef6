// Stand-in for the Album 1.x list-click listener (com.yanzhenjie.album.impl.OnCompatItemClickListener), written
// from its callers: the app's adapters call it with the clicked view and a position.
package com.yanzhenjie.album.impl;

import android.view.View;

public interface OnCompatItemClickListener {

    void onItemClick(View view, int position);
}
