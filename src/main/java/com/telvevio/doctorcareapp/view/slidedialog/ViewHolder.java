/*
 * Caches a dialog row's name and check views; setContent copies an item's title and selection into
 * them and keeps a copy of the flag.
 */
package com.telvevio.doctorcareapp.view.slidedialog;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {

	TextView nameView;
	ImageView imageView;
	boolean isSelected = true;

	public void setContent(SlideItemInfo slideItemInfo) {
		nameView.setText(slideItemInfo.getTitle());
		isSelected = slideItemInfo.isSelected();

		if (slideItemInfo.isSelected()) {
			imageView.setSelected(true);
		} else {
			imageView.setSelected(false);
		}
	}
}
