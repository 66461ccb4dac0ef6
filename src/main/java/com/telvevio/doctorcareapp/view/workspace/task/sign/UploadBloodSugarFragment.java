/*
 * Lets the user record a blood sugar reading, typed in or received from a Bluetooth glucose meter,
 * and submits it through MachineProxy. onCreateView binds the views and calls initData, which sets
 * defaults and asks for permissions before the meter handler exists. onActivityCreated then
 * schedules an automatic connection to the last saved meter, plus a timeout check. Meter callbacks
 * never touch views directly; they post messages to StateChangeHandle, which updates the status
 * text, the connect button and the value field. Saving re-runs checkSugar, which copies the form
 * into the shared bloodSugarData object before it is sent.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telvevio.cardtool.bluetooth.BluetoothDeviceList;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.model.OutBloodSugarData;
import com.telvevio.dhcontrol.proxy.MachineProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ColumnInfoTextView;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.sinocare.Impl.SC_BlueToothCallBack;
import com.sinocare.Impl.SC_CurrentDataCallBack;
import com.sinocare.Impl.SC_ModifyCodeSetCmdCallBack;
import com.sinocare.Impl.SC_TimeSetCmdCallBack;
import com.sinocare.domain.BloodSugarData;
import com.sinocare.handler.SN_MainHandler;
import com.sinocare.protocols.ProtocolVersion;
import com.yanzhenjie.permission.AndPermission;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class UploadBloodSugarFragment extends Fragment {

    /**
     * Argument key under which newInstance stores the people id that onCreate reads back.
     */
    private static final String ARG_USERNAME = "peopleId";

    @BindView(R.id.rb_type_before)
    RadioButton rbTypeBefore;
    @BindView(R.id.rb_type_after)
    RadioButton rbTypeAfter;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.et_blood_sugar_value)
    EditText etBloodSugarValue;
    @BindView(R.id.tv_sugar_date)
    ColumnInfoTextView tvSugarDate;
    @BindView(R.id.tv_sugar_time)
    ColumnInfoTextView tvSugarTime;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.btn_connect)
    Button btnConnect;
    @BindView(R.id.tv_ble_info)
    TextView tvBleInfo;
    private Unbinder unbinder;

    private String peopleId;

    /**
     * Created in initData with peopleId, so onCreate must have read the arguments first.
     * checkSugar fills it on every value or type change and again on save.
     */
    private OutBloodSugarData bloodSugarData;

    /**
     * Measurement moment that both pickers edit: the date picker changes only year, month and day,
     * and the time picker only hour and minute. initData sets it to the current time.
     */
    private Date sugarDate;
    @SuppressLint("SimpleDateFormat")
    private final SimpleDateFormat timeSdf = new SimpleDateFormat("HH:mm");

    /**
     * Preference key holding the MAC of the last meter that connected successfully.
     */
    private static final String BLUETOOTH_TYPE = "bloodSugar";

    /**
     * Name of the private SharedPreferences file used by saveMac and autoConnect.
     */
    private static final String BLUETOOTH_MAC_TABLE = "bluetooth_mac_table";

    /**
     * Device name handed to BluetoothDeviceList when the user searches for a meter.
     */
    private static final String BLUETOOTH_NAME = "Sinocare";

    /**
     * MAC of the meter currently being connected, set by autoConnect or onActivityResult.
     * onConnectFeedBack persists it only when the connection succeeds.
     */
    private String tempMac;

    /**
     * Stays null until initSnHandler's permission request is granted, so every caller has to allow
     * for that.
     */
    private SN_MainHandler snMainHandler = null;

    /**
     * Built when the fragment is constructed, so a no-argument Handler binds to that thread's
     * Looper. Both the meter callbacks and the delayed auto-connect tasks go through it.
     */
    private final StateChangeHandle stateChangeHandle = new StateChangeHandle(this);

    /**
     * Puts the button into its idle state: true shows the red "断开" label, false the teal "连接"
     * label. It also re-enables the button, which the CONNECTING message disables.
     */
    private void setConnect(boolean connect) {
        int color = connect ? R.color.red_btn_bg_color : R.color.Indigo_color_teal;
        // setBackgroundTintList exists only from API 21, so older devices get just the text color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            btnConnect.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), color));
        }
        btnConnect.setTextColor(ContextCompat.getColor(requireContext(), color));
        btnConnect.setText(connect ? "断开" : "连接");
        btnConnect.setEnabled(true);
    }

    /**
     * Keeps only a weak reference to the fragment, so queued or delayed messages do not keep a
     * destroyed fragment alive.
     */
    private static class StateChangeHandle extends Handler {
        final WeakReference<UploadBloodSugarFragment> mFragment;
        static final int CONNECTING = 1;
        static final int DISCONNECTING = 2;
        static final int CONNECTED = 3;
        static final int DISCONNECTED = 4;
        static final int CONNECT_FAIL = 5;
        static final int GET_DATA = 6;

        StateChangeHandle(UploadBloodSugarFragment activity) {
            mFragment = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UploadBloodSugarFragment fragment = mFragment.get();
            // ButterKnife's unbind clears the bound view fields, so a null tvBleInfo means the
            // views are gone and the message is dropped.
            if (fragment == null || fragment.tvBleInfo == null) {
                return;
            }
            // Resets the text color on every message, because CONNECT_FAIL turns it red and later
            // states must not stay red.
            fragment.tvBleInfo.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.black_dark_txt));
            switch (msg.what) {
                // Disables the button and grays it out so no second connect starts. It stays that
                // way until CONNECTED, CONNECT_FAIL or a disconnect message calls setConnect.
                case CONNECTING:
                    fragment.tvBleInfo.setText("蓝牙连接中");
                    Drawable refreshDrawable = ContextCompat.getDrawable(fragment.requireContext(), R.mipmap.icon_refresh);
                    refreshDrawable.setBounds(0, 0, refreshDrawable.getIntrinsicWidth(), refreshDrawable.getIntrinsicHeight());
                    fragment.tvBleInfo.setCompoundDrawables(refreshDrawable, null, null, null);
                    fragment.btnConnect.setEnabled(false);
                    fragment.btnConnect.setTextColor(ContextCompat.getColorStateList(fragment.requireContext(), R.color.gray_btn_bg_color));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        fragment.btnConnect.setBackgroundTintList(ContextCompat.getColorStateList(fragment.requireContext(), R.color.gray_btn_bg_color));
                    }
                    break;
                case CONNECTED:
                    fragment.tvBleInfo.setText("已连接蓝牙设备（血糖仪）");
                    Drawable checkDrawable = ContextCompat.getDrawable(fragment.requireContext(), R.mipmap.service_package_check);
                    checkDrawable.setBounds(0, 0, checkDrawable.getIntrinsicWidth(), checkDrawable.getIntrinsicHeight());
                    fragment.tvBleInfo.setCompoundDrawables(checkDrawable, null, null, null);
                    fragment.setConnect(true);
                    break;
                // Only relabels the button; the status text is left as it is until DISCONNECTED
                // arrives.
                case DISCONNECTING:
                    fragment.setConnect(false);
                    break;
                case DISCONNECTED:
                    fragment.tvBleInfo.setText("蓝牙已断开");
                    fragment.tvBleInfo.setCompoundDrawables(null, null, null, null);
                    fragment.setConnect(false);
                    ToastUtil
                            .showShortToast(fragment.requireContext(), "蓝牙已断开（血糖仪）");
                    break;
                case CONNECT_FAIL:
                    fragment.tvBleInfo.setText("蓝牙连接失败，请重新连接");
                    fragment.tvBleInfo.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorRed));
                    fragment.tvBleInfo.setCompoundDrawables(null, null, null, null);
                    fragment.setConnect(false);
                    break;
                // obj carries the reading as a string. setText fires the TextWatcher from
                // initData, so the save button state and bloodSugarData are recomputed at once.
                case GET_DATA:
                    String message = (String) msg.obj;
                    fragment.etBloodSugarValue.setText(message);
                    ToastUtil
                            .showShortToast(fragment.requireContext(), "收到血糖数据");
                    break;
                default:
                    break;
            }
        }
    }

    // 连接蓝牙结果回调
    private final SC_BlueToothCallBack scBlueToothCallback = new SC_BlueToothCallBack() {

        /**
         * 用来表示蓝牙连接是否成功
         *
         */
        @Override
        public void onConnectFeedBack(int stateCode) {
            // Only state code 16 counts as a successful connection; any other code is reported as
            // a failure.
            if (stateCode == 16) {
                stateChangeHandle.sendEmptyMessage(StateChangeHandle.CONNECTED);
                // The MAC is saved only after a success, so autoConnect always retries the last
                // meter that worked. getContext may be null after detach, and saveMac then skips
                // the write.
                saveMac(getContext(), tempMac);
                Log.i("doctorapp", "onConnectFeedBack: success");
            } else {
                // 蓝牙连接失败
                stateChangeHandle.sendEmptyMessage(StateChangeHandle.CONNECT_FAIL);
                Log.i("doctorapp", "onConnectFeedBack: fail");
            }
        }

    };
    // 测试结果回调
    private final SC_CurrentDataCallBack<BloodSugarData> scCurrentDataCallBack = new SC_CurrentDataCallBack<BloodSugarData>() {
        /**
         * 返回当前测试最终的血糖结果
         *
         * @param bloodSugerdata 血糖结果
         */
        @Override
        public void onReceiveSucess(BloodSugarData bloodSugerdata) {
            // Only the value reaches the form. The meter's own timestamp and temperature are just
            // logged, so sugarDate keeps whatever the pickers set.
            float bloodSugar = bloodSugerdata.getBloodSugarValue();
            Date createTime = bloodSugerdata.getCreatTime();
            float temperature = bloodSugerdata.getTemperature();
            stateChangeHandle.sendMessage(stateChangeHandle.obtainMessage(
                    StateChangeHandle.GET_DATA,
                    String.valueOf(bloodSugar)
            ));
            Log.i("doctorapp", "测试结果：" + bloodSugar + "mmol/l" + "," + "时间：" + createTime
                    + "当前温度：" + temperature + "°");

        }

        /**
         * 同步历史结果回调
         *
         * @param bloodSugerdata 同归的血糖结果
         */
        @Override
        public void onReceiveSyncData(BloodSugarData bloodSugerdata) {
            Log.i("doctorapp", "同步历史测试结果：" + bloodSugerdata.getBloodSugarValue()
                    + "mmol/l" + "," + "时间：" + bloodSugerdata.getCreatTime());
        }

        /**
         * @param curStatus 测试状态 1 插入试条；
         *                  2 正在测试；
         *                  4 正在关机；
         *                  5 已关机；
         */
        @Override
        public void onStatusChange(int curStatus) {
            // Codes 1 and 2 are only logged. Code 4 switches the button back to connect, and code
            // 5 also clears the status text and shows a toast.
            switch (curStatus) {
                case 1:
                    // 提示用户操作插入血糖试条
                    Log.i("doctorapp", "请插入试条测试");
                    break;
                case 2:
                    // 提示等待测试
                    Log.i("doctorapp", "正在测试，请稍后！");
                    break;
                case 4:
                    Log.i("doctorapp", "正在关机！");
                    stateChangeHandle.sendEmptyMessage(StateChangeHandle.DISCONNECTING);
                    break;
                case 5:
                    Log.i("doctorapp", "已关机！");
                    stateChangeHandle.sendEmptyMessage(StateChangeHandle.DISCONNECTED);
                default:
                    break;
            }
        }

    };

    public UploadBloodSugarFragment() {
        // Required empty public constructor
    }

    /**
     * Factory that passes the people id through the arguments bundle, so it is read again when the
     * system recreates the fragment.
     */
    public static UploadBloodSugarFragment newInstance(String param1) {
        UploadBloodSugarFragment fragment = new UploadBloodSugarFragment();
        Bundle args = new Bundle();
        args.putString(ARG_USERNAME, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments peopleId stays null, and initData stores that null in bloodSugarData.
        if (getArguments() != null) {
            peopleId = getArguments().getString(ARG_USERNAME);
        }
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upload_blood_sugar, container, false);
        unbinder = ButterKnife.bind(this, view);

        // initData touches the bound views, so it must run after ButterKnife.bind.
        initData();
        return view;
    }

    /**
     * initData registers this menu on btnConnect, so a long press offers the meter commands
     * handled below.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        requireActivity().getMenuInflater().inflate(R.menu.menu_upload_data_ble, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // With no meter handler yet, every command is ignored.
        if (snMainHandler == null) {
            return super.onContextItemSelected(item);
        }
        switch (item.getItemId()) {
            case R.id.read_current:
                snMainHandler.readCurrentTestData(scCurrentDataCallBack);
                break;
            case R.id.set_correcting_code:
                // The correction code typed into the dialog must be a whole number from -128 to
                // 127 for Byte.parseByte, so "12" works but "200" or "abc" gets the invalid toast.
                final EditText editText = new EditText(requireContext());
                // The correction code typed into the dialog must be a whole number from -128 to
                // 127 for Byte.parseByte; other input is refused with a toast.
                new AlertDialog.Builder(requireContext()).setTitle("填写校正码")
                        .setView(editText).setCancelable(false)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                            byte code;
                            try {
                                code = Byte.parseByte(editText.getText().toString());
                            } catch (NumberFormatException e) {
                                ToastUtil.showShortToast(requireContext(), "校正码无效");
                                return;
                            }
                                // 设置校正码
                                snMainHandler
                                        .modifyCode(code,
                                                new SC_ModifyCodeSetCmdCallBack() {

                                                    @Override
                                                    public void onModifyCodeCmdFeedback(byte codetemp) {
                                                        Log.i("doctorapp", "onContextItemSelected: " + codetemp);
                                                    }
                                                });
                        }).setNegativeButton(R.string.cancel, null).show();
                break;
            // Sends the phone's current time to the meter; the feedback is only logged.
            case R.id.set_time:
                // 设置时间
                snMainHandler.setMCTime(new Date(),
                        new SC_TimeSetCmdCallBack() {

                            @Override
                            public void onTimeSetCmdFeedback(Date date) {
                                // 设置时间回调
                                Log.i("doctorapp", "setTime feedback" + date.toString());
                            }
                        });
                break;
            default:
                break;
        }
        // Returns the superclass result even when a command was handled here.
        return super.onContextItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        // Teardown order matters: pending messages and delayed tasks, including the auto-connect
        // and timeout runnables, are removed before the views are unbound. The meter is
        // disconnected and its data callback dropped so no reading arrives for a destroyed view.
        unregisterForContextMenu(btnConnect);
        stateChangeHandle.removeCallbacksAndMessages(null);
        if(snMainHandler != null){
            if (snMainHandler.isConnected()) {
                snMainHandler.disconnectDevice();
            }
            snMainHandler.unRegisterReceiveBloodSugarData();
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes back from the device list. Code 3 is the enable-Bluetooth request,
        // which needs no follow-up.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // 获取蓝牙Mac地址，进行连接
                    tempMac = Objects.requireNonNull(data.getExtras()).getString(BluetoothDeviceList.EXTRA_DEVICE_ADDRESS);
                    BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
                    BluetoothDevice bluetoothDevice = btAdapter.getRemoteDevice(tempMac);
                    // CONNECTING is posted before the connect call, so the button is disabled
                    // while the attempt runs. The data callback is registered after the connect
                    // call on every attempt.
                    stateChangeHandle.sendEmptyMessage(StateChangeHandle.CONNECTING);
                    // 连接蓝牙
                    snMainHandler.connectBlueTooth(bluetoothDevice,
                            scBlueToothCallback, ProtocolVersion.WL_1);
                    // 设置测试结果回调
                    snMainHandler.registerReceiveBloodSugarData(scCurrentDataCallBack);
                }
                break;
            case 3:
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Waits one second before auto-connecting, giving initSnHandler's permission request time
        // to produce a handler. A null handler or any other exception is caught and shown as a
        // failed connection.
        stateChangeHandle.postDelayed(() -> {
            try {
                autoConnect(requireContext());
            } catch (Exception e) {
                e.printStackTrace();
                stateChangeHandle.sendEmptyMessage(StateChangeHandle.CONNECT_FAIL);
            }
        }, 1000);
        // Fires about ten seconds after the auto-connect attempt. If the meter is still
        // connecting, the attempt is cancelled and shown as a failure.
        stateChangeHandle.postDelayed(() -> {
            if (snMainHandler != null) {
                if (snMainHandler.isConnecting()) {
                    snMainHandler.disconnectDevice();
                    stateChangeHandle.sendEmptyMessage(StateChangeHandle.CONNECT_FAIL);
                }
            }
        }, 11000);
    }


    /**
     * 保存血糖仪的mac地址
     */
    private void saveMac(Context context, String mac) {
        // A null context, for example after detach, silently skips saving.
        if (context != null) {
            SharedPreferences mySharePre = context.getSharedPreferences(
                    BLUETOOTH_MAC_TABLE, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = mySharePre.edit();
            editor.putString(BLUETOOTH_TYPE, mac);
            editor.apply();
        }
    }

    /**
     * Reconnects to the MAC saved by an earlier success. With no saved MAC, nothing happens and no
     * status message is posted.
     */
    private void autoConnect(Context context) {
        if (context != null) {
            SharedPreferences mySharedPre = context
                    .getSharedPreferences(BLUETOOTH_MAC_TABLE,
                            Context.MODE_PRIVATE);
            tempMac = mySharedPre.getString(BLUETOOTH_TYPE, null);
            if (!TextUtils.isEmpty(tempMac)) {
                BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
                BluetoothDevice bluetoothDevice = btAdapter.getRemoteDevice(tempMac);
                stateChangeHandle.sendEmptyMessage(StateChangeHandle.CONNECTING);
                snMainHandler.connectBlueTooth(bluetoothDevice, scBlueToothCallback, ProtocolVersion.WL_1);
                snMainHandler.registerReceiveBloodSugarData(scCurrentDataCallBack);
            }
        }
    }


    @OnClick({R.id.tv_sugar_date, R.id.tv_sugar_time, R.id.btn_save, R.id.btn_connect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sugar_date:
                // Seeds the picker from sugarDate. Picking a day changes only year, month and day,
                // so the time already chosen is kept.
                final Calendar dateCalendar = Calendar.getInstance();
                if (sugarDate != null) {
                    dateCalendar.setTime(sugarDate);
                }
                DatePickerDialog mDatePicker = new DatePickerDialog(requireContext(), (view12, year, month, dayOfMonth) -> {
                    dateCalendar.set(Calendar.YEAR, year);
                    dateCalendar.set(Calendar.MONTH, month);
                    dateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    sugarDate = dateCalendar.getTime();
                    tvSugarDate.setRightName(StaticMethod.inNormalDateFormat.format(sugarDate));
                }, dateCalendar.get(Calendar.YEAR),
                        dateCalendar.get(Calendar.MONTH),
                        dateCalendar.get(Calendar.DATE));
                mDatePicker.show();
                break;
            case R.id.tv_sugar_time:
                final Calendar timeCalendar = Calendar.getInstance();
                // Only hour and minute are replaced, so the day picked earlier stays. Neither
                // picker re-runs checkSugar; the new time reaches bloodSugarData when updateData
                // validates at save.
                if (sugarDate != null) {
                    timeCalendar.setTime(sugarDate);
                }
                TimePickerDialog timePickerDialog = new TimePickerDialog(requireContext(),
                        (view1, hourOfDay, minute) -> {
                            timeCalendar.set(Calendar.YEAR, timeCalendar.get(Calendar.YEAR));
                            timeCalendar.set(Calendar.MONTH, timeCalendar.get(Calendar.MONTH));
                            timeCalendar.set(Calendar.DAY_OF_MONTH, timeCalendar.get(Calendar.DAY_OF_MONTH));
                            timeCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                            timeCalendar.set(Calendar.MINUTE, minute);
                            sugarDate = timeCalendar.getTime();
                            tvSugarTime.setRightName(timeSdf.format(sugarDate));
                        },
                        timeCalendar.get(Calendar.HOUR_OF_DAY),
                        timeCalendar.get(Calendar.MINUTE), true);
                timePickerDialog.show();
                break;
            case R.id.btn_save:
                updateData();
                break;
            case R.id.btn_connect:
                openConnection();
                break;
        }
    }

    /**
     * Wires validation to both inputs, registers the long-press menu, defaults the measurement
     * time to now, and starts the permission request for the meter handler.
     */
    private void initData() {
        etBloodSugarValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // checkSugar also writes the parsed value, time and type into bloodSugarData as it
                // checks, so the object tracks the form.
                btnSave.setEnabled(checkSugar(bloodSugarData));
            }
        });
        rgType.setOnCheckedChangeListener((group, checkedId) -> btnSave.setEnabled(checkSugar(bloodSugarData)));
        registerForContextMenu(btnConnect);
        bloodSugarData = new OutBloodSugarData();
        bloodSugarData.setPeopleId(peopleId);
        sugarDate = new Date();
        tvSugarTime.setRightName(timeSdf.format(sugarDate));
        tvSugarDate.setRightName(StaticMethod.inNormalDateFormat.format(sugarDate));
        // The handler becomes available only asynchronously after the permissions are granted.
        initSnHandler();
    }

    /**
     * A first press without a handler only requests permissions again, so the user has to press
     * once more. A press during a connection attempt cancels it.
     */
    private void openConnection() {
        if (snMainHandler == null) {
            initSnHandler();
            return;
        }
        if (snMainHandler.isConnecting()) {
            ToastUtil.showShortToast(requireContext(), "正在断开，请稍等");
            snMainHandler.disconnectDevice();
            return;
        }
        // Starts the system enable-Bluetooth request but does not return, so the branches below
        // still run on the same press.
        if (!snMainHandler.isBlueToothEnable()) {
            // 打开蓝牙
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 3);
        }
        // 连接状态则断开连接
        if (snMainHandler.isConnected()) {
            snMainHandler.disconnectDevice();
            stateChangeHandle.sendEmptyMessage(StateChangeHandle.DISCONNECTED);
        } else if (snMainHandler.isSearching()) {
            btnConnect.setText("停止搜索");
        } else {
            // 如果未连接则开启搜索
            btnConnect.setText("连接");
            // Opens the device list filtered by BLUETOOTH_NAME. The chosen address comes back in
            // onActivityResult under request code 1.
            Intent serverIntent = new Intent(requireContext(), BluetoothDeviceList.class);
            serverIntent.putExtra(BluetoothDeviceList.EXTRA_TYPE, 2);
            serverIntent.putExtra(BluetoothDeviceList.EXTRA_DEVICE_NAME,
                    BLUETOOTH_NAME);
            startActivityForResult(serverIntent, 1);
        }
    }

    private void initSnHandler() {
        // Needs both location permissions and phone-state permission. The handler is obtained with
        // the application context, so it keeps no reference to this fragment's activity.
        AndPermission.with(requireContext()).runtime()
                .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE)
                .onGranted(permissions -> {
                    // 获取血糖仪器实例
                    snMainHandler = SN_MainHandler.getBlueToothInstance(requireContext().getApplicationContext());
                })
                .onDenied(permissions -> ToastUtil.showShortToast(requireContext(), "请先允许用户权限"))
                .start();
    }

    //提交数据信息前对信息进行校验
    private boolean checkSugar(OutBloodSugarData bloodSugarData) {
        String value = etBloodSugarValue.getText().toString();
        if (rgType.getCheckedRadioButtonId() == -1
                || TextUtils.isEmpty(value))
            return false;
        try {
            bloodSugarData.setGlu(Double.parseDouble(value));
            bloodSugarData.setUseTime(sugarDate);
            // Any checked id other than the two listed buttons leaves type 0.
            int sugarType = 0;
            switch (rgType.getCheckedRadioButtonId()) {
                case R.id.rb_type_before:
                    sugarType = 0;
                    break;
                case R.id.rb_type_after:
                    sugarType = 2;
                    break;
            }
            bloodSugarData.setType(sugarType);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    //保存数据信息
    private void updateData() {
        // Validates again at save, so bloodSugarData carries the latest picker time even if only
        // the date or time changed since the last edit.
        MachineProxy machineProxy = MachineProxy.getInstance(requireContext());
        if (checkSugar(bloodSugarData)) {
            machineProxy.addBloodSugarData(bloodSugarData, new CSCallback.ResultBooleanCallback() {
                @Override
                public void onResultBooleanSuccess(Boolean aBoolean) {
                    // The result can arrive after the fragment is detached; requireContext would
                    // then throw, so the toast and finish are skipped.
                    if (!isAdded()) {
                        return;
                    }
                    ToastUtil.showShortToast(requireContext(), R.string.success);
                    // A successful save closes the host activity rather than just this fragment.
                    requireActivity().finish();
                }

                @Override
                public void onFail(int code, @Nullable String s, @Nullable String... strings) {
                    if (getContext() != null) {
                        // Shows the server's message when there is one, otherwise a generic
                        // save-failed text.
                        ToastUtil.showShortToast(getContext(), TextUtils.isEmpty(s) ? "保存失败" : s);
                    }
                }
            });
        } else {
            ToastUtil.showShortToast(requireContext(), "请完整并正确填写信息");
        }
    }

}
