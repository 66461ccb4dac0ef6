/*
 * Lets the user enter one blood pressure reading (systolic, diastolic, pulse and measurement time)
 * and upload it for the person whose id is passed in the arguments. The values can be typed, or
 * filled in from a Bluetooth LE blood pressure meter. Connection and data events from the BLE
 * callback are posted as messages to StateChangeHandle, which updates the views on the handler's
 * looper. The MAC of the last connected meter is stored in shared preferences and reconnected
 * automatically when the screen opens. A text watcher re-validates the fields on each edit, and
 * saving sends the validated record through MachineProxy.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.bluetooth.BluetoothGatt;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleIndicateCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.telvevio.cardtool.bluetooth.BluetoothDeviceList;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.model.OutBloodPressureData;
import com.telvevio.dhcontrol.proxy.MachineProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ColumnInfoTextView;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class UploadBloodPressureFragment extends Fragment {

    /**
     * Bundle key that newInstance writes and onCreate reads back as peopleId.
     */
    private static final String ARG_USERNAME = "peopleId";

    /**
     * 24-hour hour:minute pattern for the time row; the date row uses StaticMethod's shared format
     * instead.
     */
    @SuppressLint("SimpleDateFormat")
    private final SimpleDateFormat timeSdf = new SimpleDateFormat("HH:mm");

    // this is the service UUID of Yuwell Blood Pressure
    private final static String SERVICE_UUID = "00001810-0000-1000-8000-00805f9b34fb";
    // this is the characteristic for receiving results
    private final static String CBCHAR_UUID = "00002a35-0000-1000-8000-00805f9b34fb";

    /**
     * Passed to the device list screen as its device name extra.
     */
    private final static String BLUETOOTH_NAME = "Yuwell BloodPressure";
    /**
     * Shared-preferences file and key under which saveMac stores the last connected meter's MAC
     * and autoConnect reads it back.
     */
    private final static String BLUETOOTH_MAC_TABLE = "bluetooth_mac_table";
    private static final String BLUETOOTH_TYPE = "bloodPressure";

    @BindView(R.id.et_ssy) EditText etSsy;
    @BindView(R.id.et_szy) EditText etSzy;
    @BindView(R.id.et_pulse) EditText etPulse;
    @BindView(R.id.tv_pressure_time) ColumnInfoTextView tvPressureTime;
    @BindView(R.id.tv_pressure_date) ColumnInfoTextView tvPressureDate;
    @BindView(R.id.btn_save) Button btnSave;
    @BindView(R.id.btn_connect) Button btnConnect;
    @BindView(R.id.tv_ble_info) TextView tvBleInfo;

    /**
     * Created in initData and filled by checkPressure as a side effect; updateData uploads this
     * same instance.
     */
    private OutBloodPressureData bloodPressureData;

    /**
     * Assigned only in onConnectSuccess, so it stays null until a first connection succeeds.
     */
    private BleDevice connectBleDevice;
    private String peopleId;
    /**
     * Combined measurement time: the date picker sets only its date part and the time picker only
     * its hour and minute; initData starts it at the current time.
     */
    private Date pressureDate;
    private Unbinder unbinder;
    /**
     * Handler() binds to the looper of the thread that constructs the fragment, so BLE callbacks
     * only post here and all view work runs on that looper.
     */
    private final StateChangeHandle stateChangeHandle = new StateChangeHandle(this);

    /**
     * The weak reference lets the fragment be collected while messages are still queued, and
     * handleMessage drops a message once it is gone.
     */
    private static class StateChangeHandle extends Handler{
        final static int CONNECTING = 1;
        final static int DISCONNECTING = 2;
        final static int CONNECTED = 3;
        final static int DISCONNECTED = 4;
        final static int CONNECT_FAIL = 5;
        final static int GET_DATA = 6;

        final WeakReference<UploadBloodPressureFragment> mFragment;

        StateChangeHandle(UploadBloodPressureFragment fragment){
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            UploadBloodPressureFragment fragment = mFragment.get();
            // tvBleInfo is null once onDestroyView has unbound the views, so late BLE events that
            // arrive after that are ignored.
            if (fragment == null || fragment.tvBleInfo == null){
                return;
            }

            // Resets the status colour for every message; CONNECT_FAIL later overrides it with
            // red.
            fragment.tvBleInfo.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.black_dark_txt));
            switch (msg.what) {
                case CONNECTING:
                    fragment.tvBleInfo.setText("蓝牙连接中");
                    Drawable connectingDrawable = ContextCompat.getDrawable(fragment.requireContext(), R.mipmap.icon_refresh);
                    connectingDrawable.setBounds(0, 0, connectingDrawable.getIntrinsicWidth(), connectingDrawable.getIntrinsicHeight());
                    fragment.tvBleInfo.setCompoundDrawables(connectingDrawable, null, null, null);
                    // The button stays disabled and grey until setConnect re-enables it on
                    // CONNECTED, DISCONNECTED or CONNECT_FAIL.
                    fragment.btnConnect.setEnabled(false);
                    fragment.btnConnect.setTextColor(ContextCompat.getColorStateList(fragment.requireContext(), R.color.gray_btn_bg_color));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        fragment.btnConnect.setBackgroundTintList(ContextCompat.getColorStateList(fragment.requireContext(), R.color.gray_btn_bg_color));
                    }
                    break;

                // Only relabels the button; the full reset comes with the DISCONNECTED message
                // that the disconnect callback sends.
                case DISCONNECTING:
                    fragment.btnConnect.setText("连接");
                    break;
                case CONNECTED:
                    fragment.tvBleInfo.setText("已连接蓝牙设备（血压计）");
                    Drawable connectedDrawable = ContextCompat.getDrawable(fragment.requireContext(), R.mipmap.service_package_check);
                    connectedDrawable.setBounds(0, 0, connectedDrawable.getIntrinsicWidth(), connectedDrawable.getIntrinsicHeight());
                    fragment.tvBleInfo.setCompoundDrawables(connectedDrawable, null, null, null);
                    fragment.setConnect(true);
                    break;
                case DISCONNECTED:
                    fragment.tvBleInfo.setText("蓝牙已断开");
                    fragment.tvBleInfo.setCompoundDrawables(null, null, null, null);
                    fragment.setConnect(false);
                    ToastUtil.showShortToast(fragment.requireContext(), "蓝牙已断开（血压计）");
                    break;
                case CONNECT_FAIL:
                    fragment.tvBleInfo.setText("蓝牙连接失败，请重新连接");
                    fragment.tvBleInfo.setCompoundDrawables(null, null, null, null);
                    fragment.tvBleInfo.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorRed));
                    fragment.setConnect(false);
                    break;
                case GET_DATA:
                    byte[] data = (byte[])msg.obj;
                    // Shorter packets are dropped without touching the fields, though the colour
                    // reset above has already run.
                    if (data.length < 18){
                        return;
                    }
                    // Each copyOfRange end is exclusive, so each slice holds one byte and getShort
                    // returns it unsigned: byte 0x78 gives 120, byte (byte) 0xB4 gives 180.
                    fragment.etSsy.setText(String.valueOf(getShort(Arrays.copyOfRange(data, 1, 2))));
                    fragment.etSzy.setText(String.valueOf(getShort(Arrays.copyOfRange(data, 3, 4))));
                    fragment.etPulse.setText(String.valueOf(getShort(Arrays.copyOfRange(data, 14, 15))));
                    ToastUtil.showShortToast(fragment.requireContext(), "收到血压数据");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Assembles 0 to 2 bytes little-endian into a short; an empty array returns 0, and null or
     * longer input throws IllegalArgumentException.
     */
    private static short getShort(byte[] res) {
        // short类型中存放的是2个字节，所以首先判断长度
        if (res == null) {
            throw new IllegalArgumentException("byte array is null!");
        }
        if (res.length > 2) {
            throw new IllegalArgumentException("byte array size > 2 !");
        }

        short temp;
        short n = 0;
        // Walks from the last byte to the first, shifting the running value left by 8 each time,
        // so {0x34, 0x12} becomes 0x12 and then 0x1234; masking with 0xff stops sign extension of
        // negative bytes.
        for (int i = res.length - 1; i >= 0; i--) {
            n <<= 8;
            temp = (short) (res[i] & 0xff);
            n |= temp;
        }
        return n;
    }

    /**
     * Shows whether a meter is connected by the button's tint, text colour and label, and
     * re-enables the button that CONNECTING disabled.
     */
    private void setConnect(boolean connect){
        int color = connect ? R.color.red_btn_bg_color : R.color.Indigo_color_teal;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            btnConnect.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), color));
        }
        btnConnect.setTextColor(ContextCompat.getColor(requireContext(), color));
        btnConnect.setText(connect ? "断开" : "连接");
        btnConnect.setEnabled(true);
    }

    /**
     * Factory that puts peopleId in the arguments so it is restored with the fragment.
     */
    public static Fragment newInstance(String peopleId) {
        UploadBloodPressureFragment fragment = new UploadBloodPressureFragment();
        Bundle args = new Bundle();
        args.putString(ARG_USERNAME, peopleId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            peopleId = getArguments().getString(ARG_USERNAME);
        }
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_upload_blood_pressure, container, false);

        // The Unbinder is kept so onDestroyView can null the bound fields again.
        unbinder = ButterKnife.bind(this, view);

        initData();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Disconnects before unbinding, so the DISCONNECTED message that follows finds tvBleInfo
        // null and skips its UI work.
        if (BleManager.getInstance().isConnected(connectBleDevice)) {
            BleManager.getInstance().disconnect(connectBleDevice);
        }

        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //extract info from intent and connect to remote device
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String address = Objects.requireNonNull(data.getExtras()).getString(BluetoothDeviceList.EXTRA_DEVICE_ADDRESS);
            BleManager.getInstance().connect(address, bleGattCallback);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Tries the stored MAC at once, so a known meter reconnects without the user opening the
        // device list.
        if (isAdded()) {
            autoConnect(requireContext());
        }
    }

    @OnClick({R.id.btn_connect, R.id.tv_pressure_time, R.id.tv_pressure_date, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_connect:
                openConnection();
                break;
            case R.id.tv_pressure_time:
                final Calendar calendarForTime = Calendar.getInstance();
                // Seeds the picker with the current pressureDate so the existing time is
                // preselected.
                if (pressureDate != null) {
                    calendarForTime.setTime(pressureDate);
                }

                // The callback keeps year, month and day from pressureDate and replaces only hour
                // and minute, leaving the date row unchanged.
                TimePickerDialog timeDialog = new TimePickerDialog(requireContext(), (view1, hourOfDay, minute) -> {
                    int year = calendarForTime.get(Calendar.YEAR);
                    calendarForTime.set(Calendar.YEAR, year);
                    int month = calendarForTime.get(Calendar.MONTH);
                    calendarForTime.set(Calendar.MONTH, month);
                    int day = calendarForTime.get(Calendar.DAY_OF_MONTH);
                    calendarForTime.set(Calendar.DAY_OF_MONTH, day);

                    calendarForTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendarForTime.set(Calendar.MINUTE, minute);
                    pressureDate = calendarForTime.getTime();
                    tvPressureTime.setRightName(timeSdf.format(pressureDate));
                }, calendarForTime.get(Calendar.HOUR_OF_DAY), calendarForTime.get(Calendar.MINUTE), true);
                timeDialog.show();
                break;
            case R.id.tv_pressure_date:
                final Calendar calendarForDate = Calendar.getInstance();
                if (pressureDate != null) {
                    calendarForDate.setTime(pressureDate);
                }
                // DatePickerDialog months are zero-based like Calendar.MONTH, so they pass through
                // unchanged; the time of day already in pressureDate is kept.
                DatePickerDialog datePickerDialog = new DatePickerDialog(requireContext(), (view12, year, monthOfYear, dayOfMonth) -> {
                    calendarForDate.set(Calendar.YEAR, year);
                    calendarForDate.set(Calendar.MONTH, monthOfYear);
                    calendarForDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    pressureDate = calendarForDate.getTime();
                    tvPressureDate.setRightName(StaticMethod.inNormalDateFormat.format(pressureDate));
                }
                        , calendarForDate.get(Calendar.YEAR)
                        , calendarForDate.get(Calendar.MONTH)
                        , calendarForDate.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
                break;
            case R.id.btn_save:
                updateData();
                break;
            default:

                break;
        }
    }

    private void initData() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after each edit of any of the three fields; checkPressure also copies valid
                // values into bloodPressureData, so the record tracks the inputs.
                btnSave.setEnabled(checkPressure(bloodPressureData));
            }
        };
        etSsy.addTextChangedListener(textWatcher);
        etSzy.addTextChangedListener(textWatcher);
        etPulse.addTextChangedListener(textWatcher);
        bloodPressureData = new OutBloodPressureData();
        bloodPressureData.setPeopleId(peopleId);
        pressureDate = new Date();
        tvPressureTime.setRightName(timeSdf.format(pressureDate));
        tvPressureDate.setRightName(StaticMethod.inNormalDateFormat.format(pressureDate));
    }

    /**
     * Receives every connection result, both from the device list and from autoConnect, and turns
     * each into a handler message.
     */
    private final BleGattCallback bleGattCallback = new BleGattCallback() {
        @Override
        public void onStartConnect() {
            stateChangeHandle.sendEmptyMessage(StateChangeHandle.CONNECTING);
        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException e) {
            stateChangeHandle.sendEmptyMessage(StateChangeHandle.CONNECT_FAIL);
        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            // The screen is gone, so the device is not kept connected.
            if (!isAdded() || tvBleInfo == null) {
                BleManager.getInstance().disconnect(bleDevice);
                return;
            }
            // The message is queued before connectBleDevice is assigned, but both happen before
            // the handler can run it.
            stateChangeHandle.sendEmptyMessage(StateChangeHandle.CONNECTED);
            connectBleDevice = bleDevice;
            // Storing the MAC here is what lets autoConnect find this meter next time.
            saveMac(requireContext(), bleDevice.getMac());
            Log.i("doctorapp", "onConnectSuccess: " + gatt.getServices());
            // Subscribes to indications on the result characteristic; each reading arrives in
            // onCharacteristicChanged.
            BleManager.getInstance().indicate(
                    bleDevice,
                    SERVICE_UUID,
                    CBCHAR_UUID,
                    new BleIndicateCallback() {
                        @Override
                        public void onIndicateSuccess() {
                        }

                        @Override
                        public void onIndicateFailure(BleException exception) {
                        }

                        @Override
                        public void onCharacteristicChanged(byte[] data) {
                            Log.i("doctorapp", "onCharacteristicChanged: " + Arrays.toString(data));
                            // Passes the raw byte array as msg.obj; GET_DATA decodes it on the
                            // handler's looper.
                            Message message =  stateChangeHandle.obtainMessage(StateChangeHandle.GET_DATA, data);
                            stateChangeHandle.sendMessage(message);
                        }
                    });
        }

        @Override
        public void onDisConnected(boolean b, BleDevice bleDevice, BluetoothGatt bluetoothGatt, int i) {
            stateChangeHandle.sendEmptyMessage(StateChangeHandle.DISCONNECTED);
        }
    };

    private void openConnection() {
        // When Bluetooth is off this only asks to enable it, so the user must tap again to
        // connect.
        if (!BleManager.getInstance().isBlueEnable()) {
            BleManager.getInstance().enableBluetooth();
        } else {
            // Tapping while connected disconnects instead of opening the device list.
            if (BleManager.getInstance().isConnected(connectBleDevice)) {
                BleManager.getInstance().disconnect(connectBleDevice);
                stateChangeHandle.sendEmptyMessage(StateChangeHandle.DISCONNECTING);
                return;
            }
            btnConnect.setText("连接");
            Intent serverIntent = new Intent(requireContext(), BluetoothDeviceList.class);
            serverIntent.putExtra(BluetoothDeviceList.EXTRA_TYPE, 2);
            serverIntent.putExtra(BluetoothDeviceList.EXTRA_DEVICE_NAME, BLUETOOTH_NAME);
            // Request code 1 is checked again in onActivityResult.
            startActivityForResult(serverIntent, 1);
        }
    }

    /**
     * Returns false if any field is empty or not an integer; otherwise it writes the values and
     * pressureDate into the record and returns true. Example: "120", "80", "0" sets sbp 120 and
     * dbp 80, leaves hr unset and returns true.
     */
    private boolean checkPressure(OutBloodPressureData bloodPressureData) {
        String ssy = etSsy.getText().toString();
        String szy = etSzy.getText().toString();
        String pulse = etPulse.getText().toString();
        if (TextUtils.isEmpty(ssy) || TextUtils.isEmpty(szy) || TextUtils.isEmpty(pulse)){
            return false;
        }
        try {
            bloodPressureData.setSbp(Integer.parseInt(ssy));
            bloodPressureData.setDbp(Integer.parseInt(szy));
            // A pulse of 0 is not written, so hr keeps whatever value it held before.
            if (Integer.valueOf(Integer.parseInt(pulse)) != 0) {
                bloodPressureData.setHr(Integer.parseInt(pulse));
            }
            // Written here as well, so a date or time change after the last edit is picked up
            // again when updateData re-validates.
            bloodPressureData.setUseTime(pressureDate);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private void updateData() {
        MachineProxy machineProxy = MachineProxy.getInstance(requireContext());
        // Validates again because the pickers can change pressureDate without firing the text
        // watcher.
        if (checkPressure(bloodPressureData)) {
            machineProxy.addBloodPressureData(bloodPressureData, new CSCallback.ResultBooleanCallback() {
                @Override
                public void onResultBooleanSuccess(Boolean result) {
                    // The upload can finish after the fragment is detached, when requireContext
                    // would throw.
                    if (!isAdded()) {
                        return;
                    }
                    ToastUtil.showShortToast(requireContext(), R.string.success);
                    // Closes the host activity once the save succeeds.
                    requireActivity().finish();
                }

                @Override
                public void onFail(int errorNo, @Nullable String strMsg, @Nullable String... args) {
                    if (!isAdded()) {
                        return;
                    }
                    // Shows the server message, or a generic failure text when it is empty.
                    ToastUtil.showShortToast(requireContext(), TextUtils.isEmpty(strMsg) ? "保存失败" : strMsg);
                }
            });
        } else {
            ToastUtil.showShortToast(requireContext(), "请正确完整填写信息");
        }
    }

    /**
     * save the mac of bond device to local storage
     *
     * @param mac bond device MAC
     */
    private void saveMac(Context context, String mac) {
        if (null != context) {
            // Private-mode preferences keep a single entry per key, so each new meter's MAC
            // overwrites the previous one.
            SharedPreferences sp = context.getSharedPreferences(BLUETOOTH_MAC_TABLE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(BLUETOOTH_TYPE, mac);
            // apply writes to disk in the background, so the call does not wait for the write.
            editor.apply();
        }
    }

    /**
     * will try connect to last used bond device if exist
     */
    private void autoConnect(Context context) {
        if (null != context) {
            SharedPreferences sp = context.getSharedPreferences(BLUETOOTH_MAC_TABLE, Context.MODE_PRIVATE);
            String mac = sp.getString(BLUETOOTH_TYPE, null);
            // A missing entry returns null, and TextUtils.isEmpty treats null as empty, so nothing
            // is attempted before a first connection.
            if (!TextUtils.isEmpty(mac)) {
                BleManager.getInstance().connect(mac, bleGattCallback);
            }
        }
    }
}
