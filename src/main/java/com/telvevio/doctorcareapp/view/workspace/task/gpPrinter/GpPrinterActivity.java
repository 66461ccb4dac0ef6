/*
 * Connects to a Bluetooth label printer through the bound GpPrintService and prints a label with a
 * QR code of the person's ID card number plus two text fields, taken from the OutPeopleInfo in the
 * launch extras. onCreate binds the service and registers the status-reply receiver. The open
 * button loads saved port settings and builds a one-entry list of display maps, and the row lets
 * the user pick a Bluetooth device whose address is then saved and shown. The connect button goes
 * through mHandler to connectOrDisConnectToDevice, while the connect-status receiver keeps the
 * shared mList, the mPortParam open flags and the button state in step. Printing takes two steps:
 * printLabelClicked asks the service for printer status with a request code, and the reply
 * broadcast calls sendLabel only when that status is 0.
 */
package com.telvevio.doctorcareapp.view.workspace.task.gpPrinter;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gprinter.aidl.GpService;
import com.gprinter.command.EscCommand;
import com.gprinter.command.GpCom;
import com.gprinter.command.GpUtils;
import com.gprinter.command.LabelCommand;
import com.gprinter.io.PortParameters;
import com.gprinter.save.PortParamDataBase;
import com.gprinter.service.GpPrintService;
import com.telvevio.atlas.log.Dog;
import com.telvevio.cardtool.bluetooth.BluetoothDeviceList;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.uilibrary.launcher.util.KeyUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Vector;

/**
 * 类描述：打印机相关
 */

public class GpPrinterActivity extends Activity {
    /**
     * Page name reported to the analytics SDK; onResume starts it and onPause ends it, so both
     * calls must use the same value.
     */
    private final String mPageName = "/Home/Health/File/Code";
    private final Dog dog = Dog.getDog("doctorapp", GpPrinterActivity.class);
    /**
     * Request codes for startActivityForResult, matched in onActivityResult: 3 for the device
     * picker, 2 for the system prompt that enables Bluetooth.
     */
    private static final int REQUEST_CONNECT_DEVICE = 3;
    private static final int REQUEST_ENABLE_BT = 2;
    /**
     * What code for mHandler messages; arg1 carries the printer slot to toggle.
     */
    private static final int MESSAGE_CONNECT = 0x01;
    /**
     * Request codes passed to queryPrinterStatus and read back from the "printer.request_code"
     * extra of the status broadcast; that code decides whether the reply is shown as a toast or
     * starts sendLabel.
     */
    private static final int REQUEST_PRINT_LABEL = 0xfd;
    private static final int MAIN_QUERY_PRINTER_STATUS = 0xfe;
    /**
     * These flags record whether each receiver is registered, so onDestroy unregisters only what
     * was registered; unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    private boolean mBroadcastReceiverTag = false;
    private boolean mPrintBroadcastReceiverTag = false;
    /**
     * Null until onServiceConnected runs, and null again after onServiceDisconnected.
     */
    private GpService mGpService = null;
    private PrinterServiceConnection conn = null;
    /**
     * Extra keys read from the device picker's result in onActivityResult.
     */
    public static final String EXTRA_DEVICE_NAME = "device_name";
    public static final String EXTRA_DEVICE_ADDRESS = "device_address";

    /**
     * Keys of each display map in mList; BT_ENABLE holds DATABLE or DISABLE, and reSetViews
     * enables the connect button only for DATABLE.
     */
    private static final String TITLE = "title";
    private static final String INFO = "info";
    private static final String STATUS = "status";
    private static final String DATABLE = "enable";
    private static final String BT_ENABLE = "bt_enable";
    private static final String DISABLE = "disable";

    // 当前端口参数
    private int mPrinterId = 0;
    /**
     * Slot used by the print path: the command-type check, the status query and sendLabelCommand
     * all use it. mPrinterId is the slot that the connect and device-pick paths write to.
     */
    private final int mPrinterIndex = 0;
    private Button openButton;

    /**
     * A MESSAGE_CONNECT message runs connectOrDisConnectToDevice(msg.arg1) on this Handler's
     * looper; returning false lets Handler.handleMessage run afterwards as well.
     */
    private Handler mHandler = new Handler(msg -> {
        switch (msg.what) {
            case MESSAGE_CONNECT: {
                connectOrDisConnectToDevice(msg.arg1);
                break;
            }
        }
        return false;
    });

    private final int arg = 0;

    private TextView title, info;
    private Button button;
    private RelativeLayout rlOperationItem;
    /**
     * One display map per printer slot, built by getOperateItemData when the open button is
     * pressed and null before that. reSetViews, setLinkButtonEnable and setPortParamToView all
     * read it, so they depend on that click having happened.
     */
    private List<Map<String, Object>> mList = null;

    /**
     * Number of printer slots; it sizes mPortParam and bounds every per-slot loop as well as the
     * receiver's id check.
     */
    private final int printerCount = 1;

    private PortParameters mPortParam[] = new PortParameters[printerCount];
    /**
     * Parameters filled in while the user picks a device: created as type 4 when the row is
     * tapped, then completed and moved into mPortParam in onActivityResult.
     */
    private PortParameters mPortParamOne;
    /**
     * Person from the launch extras; sendLabel reads its ID card and map values. It stays null if
     * the extras lack "out_people_info_key".
     */
    private OutPeopleInfo mPeopleInfo;

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(this);
    }

    /**
     * Writes flag into BT_ENABLE of every map, then refreshes the views. Callers pass DISABLE
     * while a connect or disconnect is under way and DATABLE once it settles.
     */
    private void setLinkButtonEnable(String flag) {
        for (int k = 0; k < printerCount; k++) {
            Map<String, Object> map = mList.get(k);
            map.put(BT_ENABLE, flag);
            mList.set(k, map);
        }
        reSetViews();
    }

    // 端口类型 4 为蓝牙
    private Boolean checkPortParameters(PortParameters param) {
        if (param.getPortType() == 4
                && !("").equals(param.getBluetoothAddr())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Toggles slot id. If the slot's open flag is false, it opens the Bluetooth port; otherwise it
     * closes the port. Apart from the already-open case and the closing state, the final status
     * shown comes from mPrinterStatusBroadcastReceiver, not from this method.
     */
    private void connectOrDisConnectToDevice(int id) {
        if (mGpService == null) {
            ToastUtil.showShortToast(getApplicationContext(), "打印服务尚未启动，请检查");
            return;
        }
        mPrinterId = id;
        dog.e(String.valueOf(mPortParam[mPrinterId].getPortOpenState()));
        if (mPortParam[id].getPortOpenState() == false) {
            if (checkPortParameters(mPortParam[id])) {
                // Closes the slot's port first; a RemoteException is only printed, and the open is
                // still attempted.
                try {
                    mGpService.closePort(mPrinterId);
                } catch (RemoteException e1) {
                    e1.printStackTrace();
                }

                // rel stays 0 if openPort throws, and is then looked up in ERROR_CODE like any
                // returned code.
                int rel = 0;
                if (mPortParam[id].getPortType() == 4) {
                    try {
                        rel = mGpService.openPort(id, mPortParam[id].getPortType(),
                                mPortParam[id].getBluetoothAddr(), 0);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                // The service's int result indexes the ERROR_CODE enum by ordinal. SUCCESS does
                // nothing here. DEVICE_ALREADY_OPEN marks the slot open and shows R.string.cut,
                // the same status the receiver sets for a valid connected printer. Any other code
                // is shown as translated text.
                GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];
                if (r != GpCom.ERROR_CODE.SUCCESS) {
                    if (r == GpCom.ERROR_CODE.DEVICE_ALREADY_OPEN) {
                        mPortParam[id].setPortOpenState(true);
                        Map<String, Object> map = mList.get(id);
                        map.put(STATUS, getString(R.string.cut));
                        mList.set(id, map);
                        reSetViews();
                    } else {
                        ToastUtil.showShortToast(getApplicationContext(), englishToChinese(GpCom.getErrorText(r)));
                    }
                }
            } else {
                ToastUtil.showShortToast(getApplicationContext(), R.string.port_parameters_wrong);
            }

        } else {

            // Closing path: the button is disabled and the status set to R.string.cutting before
            // closePort, so the user cannot toggle again until a connect-status broadcast
            // re-enables the button.
            setProgressBarIndeterminateVisibility(true);
            setLinkButtonEnable(DISABLE);
            Map<String, Object> map = mList.get(id);
            map.put(STATUS, getString(R.string.cutting));
            mList.set(id, map);
            reSetViews();

            try {
                mGpService.closePort(id);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Maps GpCom error text to a Chinese message by exact, case-sensitive match; any text not
     * listed falls through to the default unknown-error message.
     */
    private String englishToChinese(String text) {
        String str = "";
        switch (text) {
            case "success":
                str = "成功";
                break;
            case "Failed":
                str = "失败";
                break;
            case "timeout":
                str = "超时";
                break;
            case "Invalid device paramters":
                str = "无效的设备参数";
                break;
            case "Device already open":
                str = "设备已打开";
                break;
            case "Invalid port number":
                str = "无效的端口号";
                break;
            case "Invalid ip address":
                str = "无效的ip地址";
                break;
            case "Invalid callback object":
                str = "无效的回调对象";
                break;
            case "Bluetooth is not support by the device":
                str = "蓝牙不支持设备";
                break;
            case "Please open bluetooth":
                str = "请打开蓝牙";
                break;
            case "Port is not open":
                str = "端口没有打开";
                break;
            case "Invalid bluetooth address":
                str = "无效的蓝牙地址";
                break;
            case "Port is disconnect":
                str = "端口断开连接";
                break;
            default:
                str = "未知错误码";
                break;
        }
        return str;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gp_main);

        // 开启友盟调试模式
        MobclickAgent.setDebugMode(true);
        // SDK在统计Fragment时，需要关闭Activity自带的页面统计，
        // 然后在每个页面中重新集成页面统计的代码(包括调用了 onResume 和 onPause 的Activity)。
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        //初始化界面
        initView();
        //初始化数据
        initData(getIntent().getExtras());

        // Binding only starts here, and mGpService is set later in onServiceConnected. Until then,
        // the open and connect paths show the service-not-started toast, and printing does
        // nothing.
        connection();

        // The status-reply receiver stays registered for the whole life of the screen because
        // printing waits on its reply; the connect-status receiver is registered later, in
        // openPortDialogueClicked.
        if (!mBroadcastReceiverTag) {
            IntentFilter connectFilter = new IntentFilter();
            connectFilter.addAction("action.device.real.status");
            registerReceiver(mBroadcastReceiver, connectFilter);// 注册广播
            mBroadcastReceiverTag = true;
        }
    }

    private void initView() {
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.printer_qr_code);
        TextView leftTextView = findViewById(R.id.toolbar_title_left);
        leftTextView.setOnClickListener(view -> {
            if (!StaticMethod.enableClick()) return;
            KeyUtils.sendBack();
        });
        openButton = (Button) findViewById(R.id.btOpenDialogue);
        openButton.setOnClickListener(view -> openPortDialogueClicked());
        Button printButton = (Button) findViewById(R.id.btPrintLabel);
        printButton.setOnClickListener(view -> printLabelClicked());

        rlOperationItem = (RelativeLayout) findViewById(R.id.rlOperationItem);
        rlOperationItem.setVisibility(View.GONE);
        // Tapping the row always targets slot 0 and starts a fresh type-4 parameter set, then runs
        // the Bluetooth enable or device-pick flow; onActivityResult applies the result.
        rlOperationItem.setOnClickListener(view -> {
            mPrinterId = 0;

            mPortParamOne = new PortParameters();
            mPortParamOne.setPortType(4);
            getBluetoothDevice();
        });

        title = (TextView) findViewById(R.id.tvOperationItem);
        info = (TextView) findViewById(R.id.tvInfo);
        button = (Button) findViewById(R.id.btTestConnect);
        // The connect button posts to mHandler with arg1 0, so the toggle runs later on the looper
        // rather than inside the click callback.
        button.setOnClickListener(view -> {
            Message msg = new Message();
            msg.what = MESSAGE_CONNECT;
            msg.arg1 = 0;
            mHandler.sendMessage(msg);
        });
    }

    /**
     * Without an adapter the device has no Bluetooth and the flow stops. If Bluetooth is off, it
     * asks the system to enable it, and onActivityResult opens the picker after RESULT_OK;
     * otherwise the picker opens directly.
     */
    private void getBluetoothDevice() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            ToastUtil.showShortToast(getApplicationContext(), "设备不支持蓝牙。");
            return;
        }
        if (!mBluetoothAdapter.isEnabled()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
        } else {
            Intent serverIntent = new Intent(GpPrinterActivity.this, BluetoothDeviceList.class);
            startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);
        }
    }

    /**
     * For type 4 the title is the stored device name, which onActivityResult copies from the
     * picker's device-name extra into the USB-name field; an empty name or any other type falls
     * back to R.string.gprinter001.
     */
    private String getPortParamTitleString(PortParameters port) {
        String title = "";
        switch (port.getPortType()) {
            case 4:
                if (!TextUtils.isEmpty(port.getUsbDeviceName())) {
                    title = port.getUsbDeviceName();
                } else {
                    title = getString(R.string.gprinter001);
                }
                break;
            default:
                title = getString(R.string.gprinter001);
        }
        return title;
    }

    /**
     * For type 4 this builds the port label, the Bluetooth label, two spaces, the address label
     * and then the address; any other type replaces the whole string with R.string.init_port_info.
     */
    private String getPortParamInfoString(PortParameters port) {
        String str = getString(R.string.port);
        switch (port.getPortType()) {
            case 4:
                str += getString(R.string.bluetooth);
                str += "  " + getString(R.string.address);
                str += port.getBluetoothAddr();
                break;
            default:
                str = getString(R.string.init_port_info);
        }
        return str;
    }

    /**
     * Updates only the title and info of the map at mPrinterId; status and BT_ENABLE are kept, and
     * callers refresh the views themselves.
     */
    private void setPortParamToView(PortParameters port) {
        String info = "";
        String title = "";
        Map<String, Object> map = mList.get(mPrinterId);
        info = getPortParamInfoString(port);
        title = getPortParamTitleString(port);
        map.put(TITLE, title);
        map.put(INFO, info);
        mList.set(mPrinterId, map);
    }

    /**
     * Shows only map 0, which covers every slot while printerCount is 1. The BT_ENABLE cast and
     * its equals call expect that key to be set, as getOperateItemData does.
     */
    private void reSetViews() {
        title.setText((String) mList.get(0).get(TITLE));
        info.setText((String) mList.get(0).get(INFO));
        button.setText((String) mList.get(0).get(STATUS));
        if (((String) mList.get(0).get(BT_ENABLE)).equals(DATABLE)) {
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
        }
    }

    /**
     * Builds fresh maps from mPortParam, so initPortParam must run first. Status is
     * R.string.connect for a closed slot and R.string.cut for an open one, and every slot starts
     * with its button enabled.
     */
    private List<Map<String, Object>> getOperateItemData() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < printerCount; i++) {
            String info = "";
            String title = "";
            Map<String, Object> map = new HashMap<>();
            if (mPortParam[i].getPortOpenState() == false) {
                map.put(STATUS, getString(R.string.connect));
            } else {
                map.put(STATUS, getString(R.string.cut));
            }
            info = getPortParamInfoString(mPortParam[i]);
            title = getPortParamTitleString(mPortParam[i]);
            map.put(TITLE, title);
            map.put(INFO, info);
            map.put(BT_ENABLE, DATABLE);
            list.add(map);
        }

        return list;
    }

    /**
     * The flag check means repeated presses of the open button register the receiver only once.
     */
    private void registerBroadcast() {
        if (!mPrintBroadcastReceiverTag) {
            mPrintBroadcastReceiverTag = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction("action.connect.status");
            registerReceiver(mPrinterStatusBroadcastReceiver, filter);
        }
    }

    /**
     * Leaves mPeopleInfo unchanged when the bundle or the extra is missing; the cast expects the
     * extra to be an OutPeopleInfo.
     */
    private void initData(Bundle bundle) {
        Serializable serializable = null;
        if (bundle != null) {
            serializable = bundle.getSerializable("out_people_info_key");
        }
        if (serializable != null) {
            mPeopleInfo = (OutPeopleInfo) serializable;
            dog.i("GpPrinter:mPeopleInfo=" + mPeopleInfo);
        }
    }

    /**
     * BIND_AUTO_CREATE starts GpPrintService if needed; onDestroy unbinds using the same conn.
     */
    private void connection() {
        conn = new PrinterServiceConnection();
        Intent intent = new Intent(this, GpPrintService.class);
        bindService(intent, conn, Context.BIND_AUTO_CREATE);

    }

    private class PrinterServiceConnection implements ServiceConnection {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            dog.i("ServiceConnection：onServiceDisconnected() called");
            // After the service disconnects, openPortDialogueClicked, printLabelClicked and
            // connectOrDisConnectToDevice test for null.
            mGpService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            dog.i("ServiceConnection：onServiceConnected() called");
            mGpService = GpService.Stub.asInterface(service);
        }
    }

    /**
     * Returns one flag per slot, defaulting to false; a slot whose status call throws
     * RemoteException stays false. The caller must check mGpService for null first.
     */
    private boolean[] getConnectState() {
        boolean[] state = new boolean[printerCount];
        for (int i = 0; i < printerCount; i++) {
            state[i] = false;
        }
        for (int i = 0; i < printerCount; i++) {
            try {
                // 3 表示已连接
                if (mGpService.getPrinterConnectStatus(i) == 3) {
                    state[i] = true;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return state;
    }

    /**
     * Loads saved parameters together with the live connect state, builds mList, shows the printer
     * row in place of the open button, then listens for connect-status broadcasts. mList must
     * exist before reSetViews or that receiver touch it.
     */
    private void openPortDialogueClicked() {
        if (mGpService == null) {
            ToastUtil.showShortToast(getApplicationContext(), "打印服务尚未启动，请检查");
            return;
        }
        initPortParam(getConnectState());
        mList = getOperateItemData();
        reSetViews();
        rlOperationItem.setVisibility(View.VISIBLE);
        openButton.setVisibility(View.GONE);
        //注册蓝牙连接成功的广播
        registerBroadcast();
    }

    /**
     * Each slot's parameters come from the saved record keyed by the slot number as a string (slot
     * 0 reads "0"), and the open flag is then set from the live state in bt.
     */
    private void initPortParam(boolean[] bt) {
        for (int i = 0; i < printerCount; i++) {
            PortParamDataBase database = new PortParamDataBase(this);
            mPortParam[i] = new PortParameters();
            mPortParam[i] = database.queryPortParamDataBase("" + i);
            mPortParam[i].setPortOpenState(bt[i]);
        }
    }

    /**
     * Builds one TSC label command: a 40 by 30 label with gap 2, forward direction, origin 0,0,
     * tear mode and a cleared buffer. It then adds a QR code of the ID card at 40,40, the unit and
     * team text, and print and sound commands. The bytes go to slot mPrinterIndex.
     */
    private void sendLabel() {
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(40, 30); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(2); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addReference(0, 0);// 设置原点坐标
        tsc.addTear(EscCommand.ENABLE.ON); // 撕纸模式开启
        tsc.addCls();// 清除打印缓冲区
        // 绘制二维码

        tsc.addQRCode(40, 40, LabelCommand.EEC.LEVEL_Q, 5, LabelCommand.ROTATION.ROTATION_0, mPeopleInfo.getIdCard());

        // String.valueOf turns a missing map entry into the text "null" before nullToSpace sees
        // it. Up to 10 characters print on one line at y 160. From 11 to 20, the first 10 go at y
        // 160 and the rest at y 190. Longer text keeps only its first 20 characters: 25 characters
        // print as 0–9 and 10–19, and the last 5 are dropped.
        String createArchivesUnits = StaticMethod.nullToSpace(String.valueOf(mPeopleInfo.getMapValue().get("createArchivesUnits")));
        if (createArchivesUnits.length() <= 10) {
            tsc.addText(40, 160, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, createArchivesUnits);
        } else if (createArchivesUnits.length() <= 20) {
            tsc.addText(40, 160, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, createArchivesUnits.substring(0, 10));
            tsc.addText(40, 190, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, createArchivesUnits.substring(10, createArchivesUnits.length()));
        } else {
            tsc.addText(40, 160, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, createArchivesUnits.substring(0, 10));
            tsc.addText(40, 190, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, createArchivesUnits.substring(10, 20));
        }

        // Same scheme in 5-character rows at x 150 and y 50, 80 and 110: 7 characters print as 5 +
        // 2, 12 as 5 + 5 + 2, and anything past 15 characters is dropped.
        String teamId = StaticMethod.nullToSpace(String.valueOf(mPeopleInfo.getMapValue().get("teamId")));
        if (teamId.length() <= 5) {
            tsc.addText(150, 50, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, teamId);
        } else if (teamId.length() <= 10) {
            tsc.addText(150, 50, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, teamId.substring(0, 5));
            tsc.addText(150, 80, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, teamId.substring(5, teamId.length()));
        } else if (teamId.length() <= 15) {
            tsc.addText(150, 50, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, teamId.substring(0, 5));
            tsc.addText(150, 80, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, teamId.substring(5, 10));
            tsc.addText(150, 110, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, teamId.substring(10, teamId.length()));
        } else {
            tsc.addText(150, 50, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, teamId.substring(0, 5));
            tsc.addText(150, 80, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, teamId.substring(5, 10));
            tsc.addText(150, 110, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, teamId.substring(10, 15));
        }
        tsc.addPrint(1, 1); // 打印标签
        tsc.addSound(2, 100); // 打印标签后 蜂鸣器响

        // The command bytes are Base64-encoded because sendLabelCommand takes a String. The
        // returned int is mapped through ERROR_CODE as in connectOrDisConnectToDevice, and only
        // failures produce a toast.
        Vector<Byte> datas = tsc.getCommand(); // 发送数据
        String msg = Base64.encodeToString(GpUtils.ByteTo_byte(datas), Base64.DEFAULT);
        // 发送标签
        int rs;
        try {
            rs = mGpService.sendLabelCommand(mPrinterIndex, msg);
            GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rs];
            if (r != GpCom.ERROR_CODE.SUCCESS) {
                ToastUtil.showShortToast(getApplicationContext(), englishToChinese(GpCom.getErrorText(r)));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    //检查连接状态，并打印
    private void printLabelClicked() {

        // Printing never sends directly. It first checks that slot mPrinterIndex is in label mode
        // (type 1), then queries status with timeout argument 1000 and REQUEST_PRINT_LABEL;
        // mBroadcastReceiver calls sendLabel when the reply arrives. With mGpService null, nothing
        // happens and nothing is shown.
        try {
            if(mGpService != null) {
                int type = mGpService.getPrinterCommandType(mPrinterIndex);
                if (type == 1) {// 标签模式
                    mGpService.queryPrinterStatus(mPrinterIndex, 1000, REQUEST_PRINT_LABEL);
                } else {
                    ToastUtil.showShortToast(getApplicationContext(), "打印机不是标签模式");
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles replies to queryPrinterStatus for the life of the screen; it is registered in
     * onCreate and unregistered in onDestroy.
     */
    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Replies are told apart by the echoed request code; a missing code (-1) matches
            // neither branch and is ignored.
            if ("action.device.real.status".equals(intent.getAction())) {
                int requestCode = intent.getIntExtra("printer.request_code", -1);
                if (requestCode == MAIN_QUERY_PRINTER_STATUS) {
                    // A missing status defaults to 16 (0x10), the timeout bit. Each set bit adds
                    // its own text: 1 offline, 2 out of paper, 4 cover open, 8 error, 0x10 query
                    // timeout. For example, status 3 reports offline and out of paper together.
                    int status = intent.getIntExtra("action.printer.real.status", 16);
                    String str;
                    if (status == 0) {
                        str = "打印机正常";
                    } else {
                        str = "打印机 ";
                        if ((byte) (status & 1) > 0) {
                            str += "脱机";
                        }
                        if ((byte) (status & 2) > 0) {
                            str += "缺纸";
                        }
                        if ((byte) (status & 4) > 0) {
                            str += "打印机开盖";
                        }
                        if ((byte) (status & 8) > 0) {
                            str += "打印机出错";
                        }
                        if ((byte) (status & 0x10) > 0) {
                            str += "查询超时";
                        }
                    }
                    ToastUtil.showShortToast(getApplicationContext(), "打印机：" + mPrinterIndex + " 状态：" + str);
                } else if (requestCode == REQUEST_PRINT_LABEL) {
                    //请求打印标签
                    int status = intent.getIntExtra("action.printer.real.status", 16);
                    // Only a status of exactly 0 prints; any set bit, including the default 16
                    // when the extra is missing, gives the status-error toast instead.
                    if (status == 0) {
                        sendLabel();
                    } else {
                        ToastUtil.showShortToast(getApplicationContext(), "查询打印机状态错误");
                    }
                }
            }
        }
    };

    /**
     * Keeps the open flags, status text and button enablement in step with the service's
     * connect-status broadcasts; registered by openPortDialogueClicked.
     */
    private final BroadcastReceiver mPrinterStatusBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action.connect.status".equals(intent.getAction())) {
                int type = intent.getIntExtra("connect.status", 0);
                int id = intent.getIntExtra("printer.id", 0);
                // Ignores ids outside the slot range and broadcasts that arrive before mList is
                // built, so the updates below never index past mPortParam or mList.
                if (id < 0 || id >= printerCount || mList == null || id >= mList.size()) {
                    return;
                }
                // 2: 连接中, 0: 未连接, 5: 有效打印机, 4: 无效打印机
                if (type == 2) {
                    // Connecting: the button is disabled and the slot marked closed until a later
                    // status settles it.
                    setProgressBarIndeterminateVisibility(true);
                    setLinkButtonEnable(DISABLE);
                    mPortParam[id].setPortOpenState(false);

                    Map<String, Object> map = mList.get(id);
                    map.put(STATUS, getString(R.string.connecting));
                    mList.set(id, map);
                    reSetViews();
                } else if (type == 0) {
                    // Disconnected: the button is enabled, the slot marked closed, and the status
                    // set back to R.string.connect, so the next press opens the port again.
                    setProgressBarIndeterminateVisibility(false);
                    setLinkButtonEnable(DATABLE);
                    mPortParam[id].setPortOpenState(false);

                    Map<String, Object> map = mList.get(id);
                    map.put(STATUS, getString(R.string.connect));
                    mList.set(id, map);
                    reSetViews();
                } else if (type == 5) {
                    // Valid printer connected: the slot is marked open, so the next press of the
                    // button takes the closing path in connectOrDisConnectToDevice.
                    setProgressBarIndeterminateVisibility(false);
                    setLinkButtonEnable(DATABLE);
                    mPortParam[id].setPortOpenState(true);

                    Map<String, Object> map = mList.get(id);
                    map.put(STATUS, getString(R.string.cut));
                    mList.set(id, map);
                    reSetViews();
                } else if (type == 4) {
                    // Invalid printer: only the button state is restored and a toast shown; the
                    // slot's open flag and status text stay as they were.
                    setProgressBarIndeterminateVisibility(false);
                    setLinkButtonEnable(DATABLE);
                    ToastUtil.showShortToast(getApplicationContext(), "Please use Gprinter!");
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        // conn is set by connection() in onCreate, so it is unbound here; each receiver is
        // unregistered only if its flag shows it was registered.
        super.onDestroy();
        if (conn != null) {
            unbindService(conn);// 解除绑定服务
        }
        if (mPrintBroadcastReceiverTag) {
            mPrintBroadcastReceiverTag = false;
            unregisterReceiver(mPrinterStatusBroadcastReceiver);// 解除蓝牙广播
        }
        if (mBroadcastReceiverTag) {
            mBroadcastReceiverTag = false;
            unregisterReceiver(mBroadcastReceiver);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        dog.d("requestCode" + requestCode + "\nresultCode" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Enable-Bluetooth result: on RESULT_OK the picker opens next, continuing the flow from
        // getBluetoothDevice; a refusal only shows a toast.
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == Activity.RESULT_OK) {
                Intent serverIntent = new Intent(GpPrinterActivity.this, BluetoothDeviceList.class);
                startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);
            } else {
                ToastUtil.showShortToast(getApplicationContext(), R.string.bluetooth_is_not_enabled);
            }
        } else if (requestCode == REQUEST_CONNECT_DEVICE) {
            if (resultCode == Activity.RESULT_OK) {
                // requireNonNull fails fast if the picker returned no extras. The picked
                // parameters replace slot 0 and its view text. When they are valid, the saved
                // record "0" is deleted and rewritten, so initPortParam loads this device next
                // time.
                String address = Objects.requireNonNull(data.getExtras()).getString(EXTRA_DEVICE_ADDRESS);
                mPortParamOne.setBluetoothAddr(address);
                mPortParamOne.setUsbDeviceName(data.getExtras().getString(EXTRA_DEVICE_NAME));

                mPrinterId = 0;
                //保存当前蓝牙参数
                mPortParam[mPrinterId] = mPortParamOne;
                setPortParamToView(mPortParam[mPrinterId]);
                //保存当前蓝牙参数到手机
                if (checkPortParameters(mPortParam[mPrinterId])) {
                    PortParamDataBase database = new PortParamDataBase(this);
                    database.deleteDataBase(mPrinterId + "");
                    database.insertPortParam(mPrinterId, mPortParam[mPrinterId]);
                    reSetViews();
                } else {
                    ToastUtil.showShortToast(getApplicationContext(), R.string.port_parameters_wrong);
                }
            }
        }
    }
}
