/*
 * Builds a popup window in code with a title, a search field, a fixed-height result list and
 * cancel and confirm buttons. The list is filled from a remote drug query. Every text change
 * starts a new query through FollowProxy, and a sequence number drops replies from older queries,
 * so only the latest one updates the name list behind the adapter. A drug reaches the listener
 * either by tapping a list row or by confirming a non-empty typed name, and either way the popup
 * then closes. A first query with an empty name runs from the constructor.
 */
package com.telvevio.doctorcareapp.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.model.OutDrug;
import com.telvevio.dhcontrol.proxy.FollowProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择药品的弹出框：按类别（drugType）从后台取推荐药品列表，输入文字时按名称重新查询。
 * 点选列表中的药品，或点“确定”使用输入的名称，都把药品名交给监听并关闭
 */
public class PopUpDrugSelectView extends PopupWindow {
    private static final Dog dog = Dog.getDog("doctorapp", PopUpDrugSelectView.class);

    public interface OnDrugSelectListener {
        void onDrugSelect(String drugName);
    }

    private final Context mContext;
    private final String mDrugType;
    private final OnDrugSelectListener mListener;
    /**
     * Backs the adapter directly. It is refilled in place and followed by notifyDataSetChanged so
     * the list shows each new result.
     */
    private final List<String> mDrugNames = new ArrayList<>();
    private final ArrayAdapter<String> mAdapter;
    /**
     * Incremented for each query. A reply counts only if its captured number still equals this
     * one.
     */
    private int mQuerySeq;

    /**
     * @param drugType 药品类别（01 高血压用药，02 糖尿病用药）
     * @param viewId   填写药品名称的控件id
     */
    public PopUpDrugSelectView(Context context, String drugType, OnDrugSelectListener listener, int viewId) {
        super(context);
        mContext = context;
        mDrugType = drugType;
        mListener = listener;

        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        // The caller's view id is kept as the tag of the root view.
        root.setTag(viewId);

        TextView title = new TextView(context);
        title.setText("选择药品");
        title.setTextSize(16);
        title.setTextColor(Color.BLACK);
        root.addView(title);

        final EditText nameInput = new EditText(context);
        nameInput.setHint("输入药品名称查询");
        nameInput.setSingleLine();
        root.addView(nameInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ListView listView = new ListView(context);
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, mDrugNames);
        listView.setAdapter(mAdapter);
        // position indexes mDrugNames, which is the adapter's own list, so the tapped row and the
        // name always match.
        listView.setOnItemClickListener((parent, view, position, id) -> select(mDrugNames.get(position)));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (240 * context.getResources().getDisplayMetrics().density)));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        buttons.addView(cancel);
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            // The name is trimmed first. Blank input leaves the popup open with nothing selected.
            String name = nameInput.getText().toString().trim();
            if (!TextUtils.isEmpty(name)) {
                select(name);
            }
        });
        buttons.addView(confirm);
        root.addView(buttons);

        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every keystroke, so typing "abc" sends three requests. Only the reply
                // for "abc" can change the list.
                loadDrugs(s.toString().trim());
            }
        });

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the search field take keyboard input. Together with outside touch and the
        // background drawable, a tap outside dismisses the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // The initial load uses an empty name, as if the field had just been cleared.
        loadDrugs("");
    }

    private void loadDrugs(String drugName) {
        final int seq = ++mQuerySeq;
        FollowProxy.getInstance(mContext).getDruglist(mDrugType, drugName, new ResultListCallback<OutDrug>() {
            @Override
            public void onResultListSuccess(List<OutDrug> dataList) {
                // A reply from an earlier query is ignored. For example, a reply for seq 2 that
                // arrives after query 3 has started changes nothing.
                if (seq != mQuerySeq) {
                    return;
                }
                mDrugNames.clear();
                // A null list is treated as an empty result.
                if (dataList != null) {
                    for (OutDrug drug : dataList) {
                        mDrugNames.add(drug.getDrugName());
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int what, String url, String... extraStr) {
                // Logged before the sequence check, so failures of stale queries are logged too.
                // Only a failure of the current query empties the list.
                dog.i("getDruglist fail:" + what);
                if (seq != mQuerySeq) {
                    return;
                }
                mDrugNames.clear();
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void select(String drugName) {
        if (mListener != null) {
            mListener.onDrugSelect(drugName);
        }
        dismiss();
    }
}
