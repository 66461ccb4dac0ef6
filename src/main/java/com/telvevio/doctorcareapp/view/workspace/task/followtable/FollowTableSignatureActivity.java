/*
 * Captures a handwritten signature on a pad and uploads it for one follow-up record, whose id,
 * type and new-resident flag come from the launching intent. onCreate runs initView, initListener
 * and initData in that order. The OK button follows the pad's signed and cleared state; pressing
 * it compresses the pad bitmap into a cache file and sends that path through FollowProxy. Type
 * "AGC" uses addServiceSignPic and leaves through finishAction, and other types use
 * addFollowSignPic and simply finish. onDestroy nulls the OK button, which the callbacks check so
 * that replies arriving after the screen is gone are ignored.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.config.CSConfig;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.proxy.FollowProxy;
import com.telvevio.doctorcareapp.App;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.PictureUtil;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.task.healthservice.AddServicePackageActivity;
import com.telvevio.uilibrary.signature.SignatureView;

import java.io.File;
import java.util.Arrays;

public class FollowTableSignatureActivity extends AppCompatActivity implements View.OnClickListener {

	private final Dog dog = Dog.getDog("doctorapp", FollowTableSignatureActivity.class);
	private TextView followTableSignatureTv;
	private Button followTableSignatureClearBtn;
	private Button followTableSignatureOkBtn;
	private SignatureView signaturePad;
	private String followId;
	private String type;
	/**
	 * Compressed image for the current attempt; it is deleted on clear, on the next OK press and
	 * after a successful upload.
	 */
	private File file;
	//ToolBar
	private TextView backTitle;
	private ProgressDialog submitProgressDialog;
	//是否有新增居民生成随访表
	private boolean isNewResident = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_follow_table_signature);
		initView();
		initListener();
		initData();
	}

	protected void initView() {
		followTableSignatureClearBtn = (Button) findViewById(R.id.follow_table_signature_clear_btn);
		followTableSignatureOkBtn = (Button) findViewById(R.id.follow_table_signature_ok_btn);
		followTableSignatureTv = (TextView) findViewById(R.id.follow_table_signature_left_tv);
		signaturePad = (SignatureView) findViewById(R.id.signature_pad);
		TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
		toolbarTitle.setText(R.string.follow_table_signature);
		backTitle = (TextView) findViewById(R.id.toolbar_title_left);
		// Clamps the pad to 2:1 on every layout, using integer division. For example, 800x600
		// gives 1, so the height becomes 400. 1000x450 gives 2, so the width becomes 900. After a
		// clamp the ratio is exactly 2, and later passes ask for no new layout.
		signaturePad.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
			int w = signaturePad.getWidth();
			int h = signaturePad.getHeight();
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) signaturePad.getLayoutParams();
			if (w / h < 2) {
				lp.height = w / 2;
			} else {
				lp.width = h * 2;
			}
			if (w != h * 2) {
				signaturePad.setLayoutParams(lp);
			}
		});
	}

	protected void initListener() {
		backTitle.setOnClickListener(this);
		followTableSignatureClearBtn.setOnClickListener(this);
		followTableSignatureOkBtn.setOnClickListener(this);
		// Signing enables OK and hides the hint text; clearing disables OK and shows the hint
		// again.
		signaturePad.setOnSignedListener(new SignatureView.OnSignedListener() {
			@Override
			public void onSigned() {
				followTableSignatureOkBtn.setEnabled(true);
				followTableSignatureTv.setVisibility(View.GONE);
			}

			@Override
			public void onClear() {
				followTableSignatureOkBtn.setEnabled(false);
				followTableSignatureTv.setVisibility(View.VISIBLE);
			}
		});
		followTableSignatureClearBtn.setOnClickListener(this);
        followTableSignatureOkBtn.setOnClickListener(this);
	}

	protected void initData() {
		// A missing type extra leaves type null, which is not "AGC", so the upload goes through
		// addFollowSignPic.
		followId = getIntent().getStringExtra("followId");
		type = getIntent().getStringExtra("type");
		isNewResident = getIntent().getBooleanExtra("isNewResident", false);
	}

	@Override
	public void onClick(View view){
		// Clicks are ignored whenever StaticMethod.enableClick() returns false.
		if(!StaticMethod.enableClick()){
			return;
		}
		switch (view.getId()) {
		case R.id.follow_table_signature_clear_btn:
			signaturePad.clear();
			// The cached file is deleted; OK always compresses the strokes now on the pad.
			if (file != null) {
				file.delete();
				file = null;
			}
			break;
			case R.id.follow_table_signature_ok_btn:
				Bitmap signatureBitmap = signaturePad.getSignatureBitmap();
				// Any earlier file is replaced, so a retry after a failed upload sends the strokes
				// now on the pad.
				if(file != null){
					file.delete();
				}
				file = PictureUtil.compressImage(CSConfig.getRootCacheDir(App.getInstance()),
						signatureBitmap);
				String signPath = file.getAbsolutePath();
				// OK stays disabled during the upload to block repeat submissions; each callback
				// enables it again.
				followTableSignatureOkBtn.setEnabled(false);
				submitProgressDialog = ProgressDialog.show(this, "提示", "正在提交...");
				//健康咨询服务的签名与其他随访分开提交
				if("AGC".equals(type)){
					FollowProxy.getInstance(this).addServiceSignPic(followId, signPath, new CSCallback.ResultBooleanCallback() {
						@Override
						public void onResultBooleanSuccess(@NonNull Boolean aBoolean) {
							dog.i("onResultStringSuccess:result=" +aBoolean);
							// A null button means onDestroy has run, so the reply is dropped.
							if(followTableSignatureOkBtn == null){
								return;
							}
							if (file != null) {
								file.delete();
							}
							ToastUtil.showShortToast(FollowTableSignatureActivity.this, "提交成功");
							followTableSignatureOkBtn.setEnabled(true);
							submitProgressDialog.dismiss();
							// Leaves through finishAction, so a new resident's caller receives
							// RESULT_OK.
							finishAction();
						}

						@Override
						public void onFail(int i, @Nullable String s, @Nullable String... strings) {
							dog.i("onFail:errorCode=" + i + ",describe="
									+ s + ",serverCode=" + Arrays.toString(strings));
							if (followTableSignatureOkBtn == null) {
								return;
							}
							// The file is kept on failure, and the user can press OK again to
							// retry.
							ToastUtil.showShortToast(FollowTableSignatureActivity.this, "提交不成功");
							submitProgressDialog.dismiss();
							followTableSignatureOkBtn.setEnabled(true);
						}
					});
				}else {
					FollowProxy.getInstance(this).addFollowSignPic(followId, type, signPath, new CSCallback.ResultBooleanCallback() {
						@Override
						public void onResultBooleanSuccess(@NonNull Boolean aBoolean) {
							dog.i("onResultStringSuccess:result=" +aBoolean);
							if(followTableSignatureOkBtn == null){
								return;
							}
							if (file != null) {
								file.delete();
							}
							ToastUtil.showShortToast(FollowTableSignatureActivity.this, "提交成功");
							followTableSignatureOkBtn.setEnabled(true);
							submitProgressDialog.dismiss();
							// Other types finish directly and set no result.
							finish();
						}

						@Override
						public void onFail(int i, @Nullable String s, @Nullable String... strings) {
							dog.i("onFail:errorCode=" + i + ",describe="
									+ s + ",serverCode=" + Arrays.toString(strings));
							if (followTableSignatureOkBtn == null) {
								return;
							}
							ToastUtil.showShortToast(FollowTableSignatureActivity.this, "提交不成功");
							submitProgressDialog.dismiss();
							followTableSignatureOkBtn.setEnabled(true);
						}
					});
				}
			break;
		case R.id.toolbar_title_left:
			// The toolbar back label behaves like the back key.
			finishAction();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		if (submitProgressDialog != null && submitProgressDialog.isShowing()) {
			submitProgressDialog.dismiss();
		}
		// Marks the screen as gone for any upload callbacks still pending.
		followTableSignatureOkBtn = null;
		super.onDestroy();
	}

	/**
	 * 返回键
	 */
	@Override
	public void onBackPressed() {
		finishAction();
	}

	/**
	 * 结束页面，新增居民的健康咨询服务时回传结果
	 */
	private void finishAction(){
		// Only an "AGC" signature for a new resident sets RESULT_OK; in every other case no result
		// is set, so the caller gets Android's default RESULT_CANCELED.
		if("AGC".equals(type) && isNewResident){
			Intent data = new Intent();
			data.setClass(this, AddServicePackageActivity.class);
			setResult(RESULT_OK, data);
		}
		finish();
	}
}
