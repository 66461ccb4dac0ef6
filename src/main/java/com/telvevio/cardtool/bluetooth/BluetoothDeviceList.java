/*
 * Lets the user pick a Bluetooth device and returns its address and name. Bonded devices are
 * listed at once in onCreate, and discovered ones are added by mReceiver as ACTION_FOUND
 * broadcasts arrive; both paths go through addDevice, which applies the name filter and drops
 * duplicates. The result starts as RESULT_CANCELED and becomes RESULT_OK only in choose.
 */
package com.telvevio.cardtool.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.telvevio.atlas.log.Dog;
import com.telvevio.doctorcareapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 蓝牙设备选择页：列出已配对的设备和扫描到的设备，点选一个后以 RESULT_OK 返回，
 * 结果里 EXTRA_DEVICE_ADDRESS 是设备地址，EXTRA_DEVICE_NAME 是设备名称。
 * 传入 EXTRA_DEVICE_NAME 时只列出名称含有该文字的设备；EXTRA_TYPE 为 2 时打开即开始扫描
 * （血压计、血糖仪这类不配对的设备）。
 */
public class BluetoothDeviceList extends Activity {
    private static final Dog dog = Dog.getDog("doctorapp", BluetoothDeviceList.class);

    public static final String EXTRA_DEVICE_ADDRESS = "device_address";
    public static final String EXTRA_DEVICE_NAME = "device_name";
    public static final String EXTRA_TYPE = "device_type";

    /**
     * EXTRA_TYPE 的取值：要扫描才能找到的设备。
     */
    private static final int TYPE_SCAN = 2;

    private BluetoothAdapter mAdapter;
    /**
     * Null when the caller passed no EXTRA_DEVICE_NAME, in which case every device is listed,
     * including those without a name.
     */
    private String mNameFilter;
    /**
     * Kept index for index with the rows of mListAdapter, since addDevice appends to both
     * together; the item click looks the device up by row position.
     */
    private final List<BluetoothDevice> mDevices = new ArrayList<>();
    private ArrayAdapter<String> mListAdapter;
    private Button mScanBtn;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null) {
                    addDevice(device);
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                // Discovery has ended, whether it ran to completion or was cancelled, so the scan
                // button can start a new one.
                mScanBtn.setEnabled(true);
                mScanBtn.setText(R.string.cardtool_device_scan);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cardtool_activity_device_list);
        // Set up front so leaving with the back key, or any path that never reaches choose,
        // returns RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED);

        mAdapter = BluetoothAdapter.getDefaultAdapter();
        mNameFilter = getIntent().getStringExtra(EXTRA_DEVICE_NAME);

        ListView listView = (ListView) findViewById(R.id.cardtool_device_list);
        listView.setEmptyView(findViewById(R.id.cardtool_device_empty));
        mListAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(mListAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> choose(mDevices.get(position)));

        mScanBtn = (Button) findViewById(R.id.cardtool_device_scan);
        mScanBtn.setOnClickListener(v -> startScan());

        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Registered before startScan may run below, so no ACTION_FOUND from this scan is missed;
        // it is unregistered in onDestroy.
        registerReceiver(mReceiver, filter);

        Set<BluetoothDevice> bonded = mAdapter.getBondedDevices();
        if (bonded != null) {
            for (BluetoothDevice device : bonded) {
                addDevice(device);
            }
        }
        // EXTRA_TYPE defaults to 0, so without it only bonded devices show until the user taps
        // scan.
        if (getIntent().getIntExtra(EXTRA_TYPE, 0) == TYPE_SCAN) {
            startScan();
        }
    }

    private void addDevice(BluetoothDevice device) {
        String name = device.getName();
        // Example with filter "ID": a device named "IDReader" is listed, while "Printer" and a
        // device with no name are skipped.
        if (mNameFilter != null && (name == null || !name.contains(mNameFilter))) {
            return;
        }
        // A bonded device can be found again by discovery, and a scan can report a device more
        // than once; only its first arrival adds a row.
        if (mDevices.contains(device)) {
            return;
        }
        mDevices.add(device);
        mListAdapter.add((name == null ? getString(R.string.cardtool_device_unknown) : name)
                + "\n" + device.getAddress());
    }

    private void startScan() {
        // A running discovery is cancelled and restarted rather than left alone, so each tap
        // begins a full new scan.
        if (mAdapter.isDiscovering()) {
            mAdapter.cancelDiscovery();
        }
        mAdapter.startDiscovery();
        mScanBtn.setEnabled(false);
        mScanBtn.setText(R.string.cardtool_device_scanning);
    }

    private void choose(BluetoothDevice device) {
        dog.i("choose[" + device.getAddress() + "]");
        // Scanning stops before returning, as an ongoing discovery slows the connection the caller
        // is about to open.
        mAdapter.cancelDiscovery();
        Intent data = new Intent();
        data.putExtra(EXTRA_DEVICE_ADDRESS, device.getAddress());
        data.putExtra(EXTRA_DEVICE_NAME, device.getName());
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        mAdapter.cancelDiscovery();
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
