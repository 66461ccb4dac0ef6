/*
 * Shows a dialog docked on the right that lists SlideViewInfo items with check marks and a
 * select-all row. The items' isSelected flags are the shared state: the adapter draws them, row
 * taps and the select-all row change them, and confirm hands that same list with displayId to
 * Callback before dismissing. Build it with the four-argument constructor, then call display;
 * onCreate wires the views in the order initView, initListener, initData.
 */
package com.telvevio.doctorcareapp.view.slidedialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.StaticMethod;

import java.util.List;

public class SlideDialog extends AlertDialog implements View.OnClickListener {

	private View mBackView;
	private SlideItemAdapter slideAdapter;
	private TextView mTitleView;
	private View mConfirmView;
	private TextView mTotalTextView;
	private View mTotalCheckImgView;
	private View mTotalView;
	private ListView mListView;
	private Context mContext;
	private SlideViewInfo slideViewInfo;
	private SlideItemInfo slideItemInfo;
	private Callback callback;

	/**
	 * Only the four-argument constructor sets the info, adapter and context that onCreate and
	 * display rely on.
	 */
	public SlideDialog(Context context) {
		super(context);
	}

	public SlideDialog(Context context, int theme,
					   SlideViewInfo slideViewInfo, Callback callback) {
		super(context, theme);
		this.mContext = context;
		this.slideViewInfo = slideViewInfo;
		this.callback = callback;
		// The adapter keeps this same list reference, so the selection edits made here are what
		// the callback receives.
		this.slideAdapter = new SlideItemAdapter(mContext, slideViewInfo.slideItemInfos);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slide_dialog);
		initView();
		initListener();
		initData();

	}

	/**
	 *
	 * @Description 展示侧滑框
	 */
	public void display() {
		display(true);
	}

	/**
	 *
	 * @Description 展示侧滑框
	 * @param isShowTitle 全选按钮是否选中
	 */
	public void display(boolean isShowTitle) {
		// show() comes first because the dialog's onCreate, which looks up mTotalCheckImgView,
		// runs on its first show.
		show();
		if (isShowTitle) {
			mTotalCheckImgView.setSelected(true);
		} else {
			mTotalCheckImgView.setSelected(false);
		}

		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		// The window is three quarters of the screen width and full height, docked right; for
		// example, a width of 1080 px gives 810.
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		getWindow().setLayout((width * 3) / 4, height);
		getWindow().setGravity(Gravity.RIGHT);
	}

	private void initView() {
		mBackView = findViewById(R.id.slide_dialog_back_id);
		mConfirmView = findViewById(R.id.slide_dialog_confirm_id);
		mTitleView = (TextView) findViewById(R.id.slide_dialog_title_id);

		mTotalTextView = (TextView) findViewById(R.id.slide_dialog_item_name_id);
		mTotalCheckImgView = findViewById(R.id.slide_dialog_item_choose_id);
		mTotalView = findViewById(R.id.slide_dialog_item_root_id);

		mTotalTextView.setText(R.string.slide_dialog_item_list_select_all);
		mListView = (ListView) findViewById(R.id.slide_dialog_list_id);
	}

	private void initListener(){
		mBackView.setOnClickListener(this);
		mConfirmView.setOnClickListener(this);
		mTotalView.setOnClickListener(this);
		mListView.setSelection(0);
		mListView.setAdapter(slideAdapter);

		mListView.setOnItemClickListener(
				(parent, view, position, id) -> {
					// Taps are ignored whenever StaticMethod.enableClick returns false.
					if (!StaticMethod.enableClick())
						return;

					slideItemInfo = (SlideItemInfo) slideAdapter.getItem(position);

					if (slideItemInfo.isSelected()) {
						slideItemInfo.setIsSelected(false);
					} else {
						slideItemInfo.setIsSelected(true);
					}

					// Unselecting an item clears the select-all mark at once; selecting one scans
					// every item and sets the mark only if none is left unselected.
					if (!slideItemInfo.isSelected()){
						isCheckAll(false);
					}else{
						boolean isSelectedAllTag = true;
						for (SlideItemInfo slideItemInfo : slideViewInfo.slideItemInfos) {
							if (!slideItemInfo.isSelected()) {
								isSelectedAllTag = false;
							}
						}
						isCheckAll(isSelectedAllTag);
					}
					slideAdapter.notifyDataSetChanged();
				});
	}

	private void initData(){
		mTitleView.setText(slideViewInfo.getTitle());
	}
	
	private void isCheckAll(boolean isCheck){
		// Changes the view only when its state differs from isCheck.
		if ((isCheck && !mTotalCheckImgView.isSelected())){
			mTotalCheckImgView.setSelected(true);
		} else if (!isCheck && mTotalCheckImgView.isSelected()){
			mTotalCheckImgView.setSelected(false);
		}
	}

	@Override
	public void onClick(View view) {
		if (!StaticMethod.enableClick())
			return;
		switch (view.getId()) {
			case R.id.slide_dialog_back_id:
				dismiss();
				break;
			case R.id.slide_dialog_confirm_id:
				if (callback != null) {
					// The dialog dismisses whether or not a callback is set.
					callback.onSlideDialogSelect(slideViewInfo.displayId, slideViewInfo.slideItemInfos);
				}
				dismiss();
				break;
			case R.id.slide_dialog_item_root_id:
				// Select-all flips its own mark and copies the new state into every item.
				boolean isSelected = mTotalCheckImgView.isSelected();
				if (isSelected) {
					isSelected = false;
					mTotalCheckImgView.setSelected(false);
				} else {
					isSelected = true;
					mTotalCheckImgView.setSelected(true);
				}
				for (SlideItemInfo slideItemInfo : slideViewInfo.slideItemInfos) {
					slideItemInfo.setIsSelected(isSelected);
				}
				slideAdapter.notifyDataSetChanged();
				break;
		}
	}

	public interface Callback {
		/**
		 *
		 * @Description 侧滑框确认回调
		 */
		void onSlideDialogSelect(int displayId, List<SlideItemInfo> slideItemInfos);
	}
}
