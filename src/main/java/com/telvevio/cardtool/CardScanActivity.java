/*
 * Reads a second-generation ID card through a Bluetooth reader and returns it to the caller.
 * Connection results and read failures arrive as messages on mHandler, which runs on the main
 * thread and is the only place besides onReadEnd and onActivityResult that changes mConnected.
 * Blocking connect, open and read calls are posted to mWorker and run one at a time. A reported
 * connection leads straight into readCard, whose outcome returns to the main thread in onReadEnd,
 * which either finishes with the card or re-enables the read button. Device choice and Bluetooth
 * enabling come back through onActivityResult.
 */
package com.telvevio.cardtool;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.telvevio.atlas.log.Dog;
import com.telvevio.cardtool.bluetooth.BluetoothConstants;
import com.telvevio.cardtool.bluetooth.BluetoothOperation;
import com.telvevio.cardtool.bluetooth.IBluetoothOpertion;
import com.telvevio.cardtool.reader.CertificateConfig;
import com.telvevio.cardtool.reader.IDCardInfo;
import com.telvevio.doctorcareapp.R;

/**
 * 用蓝牙读卡器读二代身份证。打开即连接读卡器（上次用过的或已配对的读卡器，找不到就打开
 * BluetoothDeviceList 选择），连上后读卡；读到后以 RESULT_OK 返回，extra "cardInfo" 是 IDCardInfo。
 * 读卡失败时留在本页显示原因，可“重新读卡”；返回键以 RESULT_CANCELED 结束。
 * 连接和读卡会阻塞（BluetoothOperation.cardRead 每次 1～4.5 秒），都在同一个工作线程里依次执行。
 */
public class CardScanActivity extends Activity {
    private static final Dog dog = Dog.getDog("doctorapp", CardScanActivity.class);

    /**
     * BluetoothOperation.chooseDevice 打开设备列表用的请求码。
     */
    private static final int REQUEST_CHOOSE_DEVICE = 1;
    /**
     * BluetoothOperation 请求打开蓝牙用的请求码。
     */
    private static final int REQUEST_ENABLE_BT = 2;

    /**
     * Created only when a Bluetooth adapter exists; onCreate returns before setting this and the
     * worker thread otherwise, which is why onDestroy checks both for null.
     */
    private BluetoothOperation mOperation;
    private HandlerThread mWorkerThread;
    private Handler mWorker;
    private TextView mStatusTv;
    private Button mReadBtn;
    /**
     * Set true only by Connect.SUCCESS; readCard does nothing while it is false, so tapping read
     * has no effect until a connection is reported.
     */
    private boolean mConnected;
    /**
     * True from the moment a read is posted until onReadEnd runs, so repeated taps or a second
     * SUCCESS message cannot queue two reads on the worker.
     */
    private boolean mReading;

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Each case only updates state and text and none finishes the activity, so after a
            // connect failure the user can still pick another device with the choose button.
            switch (msg.what) {
                case BluetoothConstants.Connect.SUCCESS:
                    mConnected = true;
                    readCard();
                    break;
                case BluetoothConstants.Connect.FAILED:
                    mConnected = false;
                    mStatusTv.setText(R.string.cardtool_scan_connect_fail);
                    break;
                // With no known reader the device list is opened; its answer comes back in
                // onActivityResult under REQUEST_CHOOSE_DEVICE.
                case BluetoothConstants.Connect.NODEVICE:
                    mStatusTv.setText(R.string.cardtool_scan_no_device);
                    mOperation.chooseDevice();
                    break;
                case BluetoothConstants.Connect.CLOSED:
                    mConnected = false;
                    mReadBtn.setEnabled(false);
                    mStatusTv.setText(R.string.cardtool_scan_closed);
                    break;
                case CertificateConfig.STATUS.ERROR_SEARCH_CARD_FAIL:
                    mStatusTv.setText(R.string.cardtool_scan_no_card);
                    break;
                case CertificateConfig.STATUS.ERROR_SELECT_CARD_FAIL:
                    mStatusTv.setText(R.string.cardtool_scan_select_fail);
                    break;
                case CertificateConfig.STATUS.ERROR_READ_CARD_FAIL:
                case CertificateConfig.STATUS.READ_PICTURE_FAIL:
                    mStatusTv.setText(R.string.cardtool_scan_read_fail);
                    break;
                case CertificateConfig.STATUS.ERROR_READ_CARD_EXCEPTION:
                    mStatusTv.setText(R.string.cardtool_scan_read_error);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cardtool_activity_card_scan);
        mStatusTv = (TextView) findViewById(R.id.cardtool_scan_status);
        mReadBtn = (Button) findViewById(R.id.cardtool_scan_read);
        mReadBtn.setOnClickListener(v -> readCard());
        findViewById(R.id.cardtool_scan_choose).setOnClickListener(v -> mOperation.chooseDevice());

        if (BluetoothAdapter.getDefaultAdapter() == null) {
            Toast.makeText(this, R.string.cardtool_no_bluetooth, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mWorkerThread = new HandlerThread("card-reader");
        mWorkerThread.start();
        // One looper thread means connect, open and read tasks run strictly in the order they were
        // posted, never two at once on the same connection.
        mWorker = new Handler(mWorkerThread.getLooper());
        mOperation = new BluetoothOperation(this, mHandler);
        // 蓝牙未开时 BluetoothOperation 已请求打开，结果在 onActivityResult 里继续
        if (mOperation.isBluetoothOpen()) {
            autoConnect();
        }
    }

    private void autoConnect() {
        mStatusTv.setText(R.string.cardtool_scan_connecting);
        mWorker.post(() -> mOperation.btAutoConn(CardScanActivity.this, mHandler));
    }

    private void readCard() {
        if (mReading || !mConnected) {
            return;
        }
        mReading = true;
        mReadBtn.setEnabled(false);
        mStatusTv.setText(R.string.cardtool_scan_reading);
        mWorker.post(() -> {
            // The anonymous callback cannot assign a local variable, so a one-element array
            // carries the card out; it is passed on only if cardRead also returns true, otherwise
            // onReadEnd gets null.
            final IDCardInfo[] card = new IDCardInfo[1];
            mOperation.cardWeak();
            boolean success = mOperation.cardRead(new IBluetoothOpertion.Callback() {
                @Override
                public void onSuccessInfo(IDCardInfo result) {
                    card[0] = result;
                }

                @Override
                public void onFail() {
                }
            });
            // The outcome is handed back to the main thread, where mReading and the views may be
            // touched.
            mHandler.post(() -> onReadEnd(success ? card[0] : null));
        });
    }

    private void onReadEnd(IDCardInfo card) {
        mReading = false;
        if (card != null) {
            dog.i("readCard[" + card + "]");
            Intent data = new Intent();
            data.putExtra("cardInfo", card);
            setResult(Activity.RESULT_OK, data);
            finish();
        } else {
            // 失败原因已由 BluetoothOperation 的 Handler 消息显示在状态栏
            mReadBtn.setEnabled(mConnected);
            Toast.makeText(this, R.string.cardtool_scan_fail_toast, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == Activity.RESULT_OK) {
                autoConnect();
            } else {
                Toast.makeText(this, R.string.cardtool_bluetooth_off, Toast.LENGTH_SHORT).show();
                finish();
            }
        } else if (requestCode == REQUEST_CHOOSE_DEVICE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The old connection state is cleared first so readCard stays blocked until the
                // newly opened device reports Connect.SUCCESS.
                mConnected = false;
                mReadBtn.setEnabled(false);
                mStatusTv.setText(R.string.cardtool_scan_connecting);
                mWorker.post(() -> mOperation.open(data));
            } else if (!mConnected) {
                // 没有可用的读卡器
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pending messages and any queued onReadEnd are dropped first, so none of them updates
        // views or calls finish on an activity that is being destroyed.
        mHandler.removeCallbacksAndMessages(null);
        if (mOperation != null) {
            mOperation.close();
        }
        if (mWorkerThread != null) {
            // quit stops the looper from taking new tasks; a task already running on the worker is
            // not interrupted by it.
            mWorkerThread.quit();
        }
        super.onDestroy();
    }
}
