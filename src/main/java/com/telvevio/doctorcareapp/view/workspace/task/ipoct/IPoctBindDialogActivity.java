/*
 * A dialog-styled activity that lists measurement records and binds a set of ids to one person.
 * onCreate reads the records, the ids and the person from the extras, keeps only records that have
 * a non-empty detail list, and chooses the tip text. The tip warns when a record carries a
 * different person id, or says there is no data when nothing is left to list. OK calls
 * bindPoctData, which returns RESULT_OK once the server answers, whether true or false; Cancel
 * returns RESULT_CANCELED. A layout listener caps the list height at half the display height.
 */
package com.telvevio.doctorcareapp.view.workspace.task.ipoct;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.model.OutPoctData;
import com.telvevio.dhcontrol.proxy.PoctProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.task.ipoct.adapter.BindPoctAdapter;
import com.yanzhenjie.album.widget.recyclerview.AlbumVerticalGirdDecoration;

import java.util.ArrayList;
import java.util.List;

public class IPoctBindDialogActivity extends Activity {

    /**
     * Extra keys callers use for the record list and the ids to bind; the person object is read
     * under the literal key "out_people_info_key".
     */
    public static final String POCT_DATA_KEY = "poctData";
    public static final String NEED_TO_BIND_IDS_KEY = "bindIds";
    private RecyclerView listView;
    private Button okBtn;
    private Button cancelBtn;
    private TextView tipTxt;
    private BindPoctAdapter mBindPoctAdapter;
    /**
     * Sent unchanged to bindPoctPeople, independent of which records are shown in the list.
     */
    private List<String> poctIds;
    private OutPeopleInfo mOutPeopleInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //不显示程序的标题栏
        setContentView(R.layout.activity_ipoct_bind_dialog);
        listView = (RecyclerView) findViewById(R.id.container);
        okBtn = (Button) findViewById(R.id.positiveButton);
        cancelBtn = (Button) findViewById(R.id.negativeButton);
        tipTxt = (TextView) findViewById(R.id.tip_txt);

        // The listeners read the fields only when clicked, so registering them before the extras
        // are parsed still uses the values loaded below.
        initListener();

        Bundle extras = getIntent().getExtras();
        ArrayList<OutPoctData> poctData = null;
        if (extras != null) {
            poctData = extras.getParcelableArrayList(POCT_DATA_KEY);
            poctIds = extras.getStringArrayList(NEED_TO_BIND_IDS_KEY);
            mOutPeopleInfo = (OutPeopleInfo) extras.getSerializable("out_people_info_key");
        }
        mBindPoctAdapter = new BindPoctAdapter(this);

        ArrayList<OutPoctData> datas = new ArrayList<>();
        // Without both the records and the person there is nothing to show, so only the no-data
        // tip appears.
        if (poctData == null || mOutPeopleInfo == null) {
            tipTxt.setText(R.string.ipoct_without_data_tip);
            listView.setVisibility(View.GONE);
        } else {
            boolean haveOtherBindData = false;
            for (OutPoctData datum : poctData) {
                String peopleId = datum.getPeopleId();
                // A record with an empty peopleId does not count; only a non-empty id that differs
                // from this person's id triggers the warning tip.
                if (!TextUtils.isEmpty(peopleId) && !mOutPeopleInfo.getId().equals(peopleId)) {
                    haveOtherBindData = true;
                }
                // Records without details are only hidden from the list; their ids in poctIds are
                // still bound.
                if (datum.getPoctDetail() != null && datum.getPoctDetail().size() > 0) {
                    datas.add(datum);
                }
            }
            if (haveOtherBindData) {
                tipTxt.setText(R.string.have_other_bind_tip);
            } else {
                tipTxt.setVisibility(View.GONE);
            }
            // With nothing to list, this overrides the tip chosen above and makes the no-data text
            // visible again, even if it was hidden.
            if (datas.size() >0) {
                mBindPoctAdapter.refreshData(datas);
                listView.setAdapter(mBindPoctAdapter);
                listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                listView.addItemDecoration(new AlbumVerticalGirdDecoration(getResources().getDrawable(R.drawable.column_view_divider)));
            } else {
                tipTxt.setVisibility(View.VISIBLE);
                tipTxt.setText(R.string.ipoct_without_data_tip);
                listView.setVisibility(View.GONE);
            }
        }
    }

    private void initListener() {
        okBtn.setOnClickListener(view -> bindPoctData(this.mOutPeopleInfo, this.poctIds));
        cancelBtn.setOnClickListener(view -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        listView.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // The cap is half the display height, so a 1920 px tall display limits the list to 960
            // px; the new height is written into the existing LayoutParams.
            int maxHeight = (int) (getWindow().getWindowManager().getDefaultDisplay().getHeight() / 2.0F);
            Log.i("doctorapp", "onLayoutChange: "
                    + "left = " + left
                    + " right = " + right
                    + " bottom = " + bottom
                    + " listHeight = " + listView.getHeight()
                    + " maxHeight = " + maxHeight);
            if (listView.getHeight() > maxHeight) {
                listView.getLayoutParams().height = maxHeight;
            }
        });
    }

    private void bindPoctData(OutPeopleInfo peopleInfo, List<String> poctIds) {

        PoctProxy.getInstance(this).bindPoctPeople(poctIds, peopleInfo.getId(), peopleInfo.getIdCard(), peopleInfo.getName(), new CSCallback.ResultBooleanCallback() {
            @Override
            public void onResultBooleanSuccess(Boolean result) {
                if (result) {
                    // The success toast appears only when the dialog listed no records. A true
                    // result and a false result both return RESULT_OK.
                    if (mBindPoctAdapter != null && mBindPoctAdapter.getItemCount() == 0) {
                        ToastUtil.showShortToast(IPoctBindDialogActivity.this, "上传成功，请稍后查看检验结果");
                    }
                    setResult(RESULT_OK);
                } else {
                    ToastUtil.showShortToast(IPoctBindDialogActivity.this, "上传失败");
                    setResult(RESULT_OK);
                }
                IPoctBindDialogActivity.this.finish();
            }

            @Override
            public void onFail(int errorCode, String msg, String... args) {
                // On failure only a toast is shown; no result is set and the dialog stays open for
                // another attempt.
                ToastUtil.showShortToast(IPoctBindDialogActivity.this, "上传出错");
            }
        });
    }
}
