/*
 * Drives a Bluetooth card reader. It connects through BluetoothPort, sends find, select and read
 * commands, decodes the reply's text block into IDCardInfo, and unpacks the photo with
 * IDCReaderSDK. Status codes go to the constructor's Handler, and card results go to the Callback.
 * readCardInfo fills the shared recData buffer, and readCardPicture reads it straight after. An
 * ACL-disconnect receiver is registered at construction, unregistered by close(), and registered
 * again by getPrinter() once a new connection is up, with hasRegDisconnectReceiver tracking which
 * applies.
 */
package com.telvevio.cardtool.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;

import com.telvevio.atlas.log.Dog;
import com.telvevio.cardtool.reader.CertificateConfig;
import com.telvevio.cardtool.reader.IDCardInfo;
import com.ivsign.android.IDCReader.IDCReaderSDK;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

public class BluetoothOperation implements IBluetoothOpertion {
    private static final Dog dog = Dog.getDog("sampledev",BluetoothOperation.class);
    private Context mContext;
    private Handler mHandler;
    /**
     * Current connection: null before a connect succeeds and after close(). Every card command
     * dereferences it, so a connect must succeed first.
     */
    private BluetoothInstance mPrinter;
    private BluetoothAdapter adapter;
    /**
     * Device of the last successful connection, which the disconnect receiver compares against.
     * While it is null, every ACL disconnect posts CLOSED.
     */
    private BluetoothDevice mDevice;
    /**
     * One flag per instance, matching the receiver each instance registers.
     */
    private boolean hasRegDisconnectReceiver ;
    /**
     * Kept so getPrinter() can register the receiver again with the same single ACL-disconnected
     * action.
     */
    private IntentFilter filter;
    /**
     * Directory under external storage that receives base.dat and license.lic. It is passed to
     * IDCReaderSDK.init and is where getCardPicture looks for zp.bmp.
     */
    private String mCardPath;



    public BluetoothOperation(Context c,Handler handler) {
        this.mContext = c;
        this.mHandler = handler;
        adapter = BluetoothAdapter.getDefaultAdapter();

        filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);

        // myReceiver is set by a field initializer, which runs before this constructor body, so it
        // is already non-null here.
        mContext.registerReceiver(myReceiver,filter);
        hasRegDisconnectReceiver = true;
        mCardPath = Environment
                .getExternalStorageDirectory() + File.separator + "sampledev2";
        // init() copies into mCardPath, so it has to run after the assignment above.
        init();
    }

    /**
     * Expects the result Intent from BluetoothDeviceList, launched with request code 1 in
     * chooseDevice, carrying EXTRA_DEVICE_ADDRESS. The address is saved by BluetoothUtils whether
     * or not the connection succeeded.
     */
    @Override
    public void open(Intent data) {
        String address = data.getExtras().getString(BluetoothDeviceList.EXTRA_DEVICE_ADDRESS);
        BluetoothPort bluetoothPort = new BluetoothPort();
        mPrinter = bluetoothPort.btConnnect(mContext,address,adapter,mHandler);
        if (mPrinter != null) {
            mDevice = adapter.getRemoteDevice(address);
            // Registers the disconnect receiver again if a disconnect closed the last connection.
            getPrinter();
        }
        BluetoothUtils.saveBtConnInfo(mContext,address);

    }

    /**
     * Connects with the given context and handler, not the stored ones, so NODEVICE goes to that
     * handler. On success, mDevice is taken from the connection itself.
     */
    @Override
    public void btAutoConn(Context context, Handler handler) {
        BluetoothPort bluetoothPort = new BluetoothPort();
        mPrinter = bluetoothPort.btAutoConn(context,adapter,handler);
        if (mPrinter == null) {
            dog.i("btAutoConn:noDevice");
            handler.obtainMessage(BluetoothConstants.Connect.NODEVICE).sendToTarget();
        } else {
            mDevice = mPrinter.getRemoteDevice();
            getPrinter();
        }

    }

    /**
     * Returns true at the first bonded device whose name equals name. Returns false when the
     * adapter is null or no name matches; name itself must be non-null, since equals is called on
     * it.
     */
    @Override
    public boolean checkSameBluetooth(String name) {
        dog.i("findPairDevice[" + name + "]");
        boolean blueToothDevExist = false;
        if (adapter != null) {
            Set<BluetoothDevice> pairedDevices = adapter
                    .getBondedDevices();
            if (pairedDevices.size() > 0) {
                for (BluetoothDevice device : pairedDevices) {
                    if (name.equals(device.getName())) {
                        dog.i("findPairDevice["+device+"]-ok");
                        blueToothDevExist = true;
                        break;
                    }
                }
            }
        }
        return blueToothDevExist;
    }

    /**
     * Reply buffer shared by all card commands. readCardInfo overwrites it on each command and
     * assembles the full read reply from index 0. readCardPicture copies its first 1295 bytes, so
     * no other command may run between the two.
     */
    private byte[] recData = new byte[1500];

    /**
     * 设备进行休眠
     * @return
     */
    public boolean cardSleeep() {
        // Only a -1 from sendByteData counts as failure; any other value returns true.
        int success = mPrinter.sendByteData(CertificateConfig.CMD_BT_SLEEP);
        dog.i("cardSleeep -success["+success+"]");
        if(success == -1){
            return false;
        }else {
            return true;
        }
    }

    /**
     * 唤醒设备
     * @return
     */
    public boolean cardWeak() {
        // Same rule as cardSleeep: only -1 from sendByteData is a failure.
        int success = mPrinter.sendByteData(CertificateConfig.CMD_BT_WEAK);
        dog.i("cardWeak -success["+success+"]");
        if(success == -1){
            return false;
        }else {
            return true;
        }
    }

    /**
     * Makes at most two attempts. Each failed attempt posts its own Handler code and calls onFail,
     * so two failures give two codes and two onFail calls before false is returned.
     */
    @Override
    public boolean cardRead(Callback callcack) {
        boolean successRead = readCardInfo(callcack);
        if(!successRead){
            successRead = readCardInfo(callcack);
        }
        return successRead;
    }

    /**
     * Runs find, select and read in that order. Posts -4 when find never matches, -3 when select
     * fails, -2 when the assembled reply is not 1295 bytes, 3 when its byte 9 is not 0x90, and -5
     * on any exception. Only success returns early; every other path reaches onFail and false.
     */
    private boolean readCardInfo(Callback callcack) {
        // 寻卡
        try {
            // Up to 8 find commands, each followed by a 200 ms wait and a read, stopping once byte
            // 9 of the reply is 0x9f. With no match this waits about 1.6 s before failing.
            for (int i = 0; i < 8; i++) {
                mPrinter.sendByteData(CertificateConfig.CMD_BT_FIND);
                dog.i("findCard"+i);
                Thread.sleep(200);
                mPrinter.read(recData);
                if (recData[9] == (byte) 0x9f) {
                    break;
                }

            }
            if (recData[9] == (byte) 0x9f) {
                // 选卡
                dog.i("selectCard");
                mPrinter.sendByteData(CertificateConfig.CMD_BT_SELT);
                Thread.sleep(200);
                int n = mPrinter.read(recData);
                if (recData[9] == (byte) 0x90) {
                    dog.i("readCard");
                    // tmp receives each read chunk, which is then copied into recData from index 0
                    // via readlen.
                    byte[] tmp = new byte[1500];
                    mPrinter.sendByteData(CertificateConfig.CMD_BT_READ);
                    Thread.sleep(500);
                    // 没有新数据时沿用选卡应答的长度
                    int len = n;
                    // The reply is read after 500 ms, or after 1000 ms in all if nothing is
                    // waiting yet.
                    if (mPrinter.available() > 0) {
                        len = mPrinter.read(tmp);
                    } else {
                        Thread.sleep(500);
                        if (mPrinter.available() > 0) {
                            len = mPrinter.read(tmp);
                        }
                    }
                    int readlen = 0;
                    // A first chunk under 1294 bytes is taken as partial: after a further 1000 to
                    // 1500 ms, a second chunk is appended. For example, 1024 bytes then 271 bytes
                    // gives readlen 1295.
                    if (len < 1294) {
                        for (int i = 0; i < len; i++) {
                            recData[readlen++] = tmp[i];
                        }
                        Thread.sleep(1000);
                        if (mPrinter.available() > 0) {
                            len = mPrinter.read(tmp);
                        } else {
                            Thread.sleep(500);
                            if (mPrinter.available() > 0) {
                                len = mPrinter.read(tmp);
                            }
                        }
                        for (int i = 0; i < len; i++) {
                            recData[readlen++] = tmp[i];
                        }
                    } else {
                        // A first chunk of 1294 bytes or more is used alone, so only a chunk of
                        // exactly 1295 passes the length check below.
                        for (int i = 0; i < len; i++) {
                            recData[readlen++] = tmp[i];
                        }
                    }
                    dog.i("readCardEnd");

                    if (readlen == 1295) {
                        if (recData[9] == (byte) 0x90) {
                            // 文字信息解码
                            byte[] datawz = new byte[256];
                            // Bytes 14 to 269 form the text block. Its 256 bytes decode as
                            // UTF-16LE to 128 characters, enough for the fixed-width fields below,
                            // which end at character 110.
                            System.arraycopy(recData, 14, datawz, 0, 256);
                            String name = new String(datawz, "UTF-16LE");

                            name = new String(name.getBytes("UTF-8"));

                            IDCardInfo result = new IDCardInfo();
                            // Fixed character widths: name 15, sex 1, nation 2, birthday 8,
                            // address 35, card number 18, author 15, then two validity dates of 8
                            // each.
                            result.setName(name.substring(0, 0 + 15));
                            result.setSex(name.substring(15, 15 + 1));
                            result.setNation( name.substring(16, 16 + 2));
                            result.setBirthday(name.substring(18, 18 + 8));
                            result.setAddress(name.substring(26, 26 + 35));
                            result.setCardNumber(name.substring(61, 61 + 18));
                            result.setAuthor(name.substring(79, 79 + 15));
                            result.setValidDate(name.substring(94, 94 + 8),
                                    name.substring(102, 102 + 8)
                            );

                            dog.i("readDeviceCardInfo[" + name + "]");
                            // Runs while recData still holds this reply. Its result code is not
                            // checked, so a failed photo unpack still reports the text as a
                            // success.
                            readCardPicture();
                            callcack.onSuccessInfo(result);
                            return true;
                        } else {
                            dog.i("read picuture fail");
                            mHandler.obtainMessage(3).sendToTarget();
                        }
                    }else {
                        dog.i("read card fail");
                        mHandler.obtainMessage(-2).sendToTarget();
                    }
                } else {
                    dog.i("select card fail");
                    mHandler.obtainMessage(-3).sendToTarget();
                }

            } else {
                dog.i("search card fail");
                mHandler.obtainMessage(-4).sendToTarget();
            }

        } catch (Exception e) {
            dog.i("read card exception");
            mHandler.obtainMessage(-5).sendToTarget();
        }
        callcack.onFail();
        return false;
    }

    /**
     * 读取照片
     * 保存在mCardPath目录
     * @return
     */
    private int readCardPicture() {
        // Returns 3 when IDCReaderSDK.init on mCardPath is non-zero, when unpack does not return
        // 1, or on any exception. Returns 2 when unpack returns 1. mCardPath is where init()
        // placed base.dat and license.lic.
        String fileName = mCardPath;
        int iRet = -1;
        try {
            iRet = IDCReaderSDK.init(fileName);
            if (iRet != 0) {
                return 3;
            }
            byte[] datazp = new byte[1384];
            // The 1295-byte reply goes into a 1384-byte buffer, leaving its last 89 bytes zero.
            System.arraycopy(recData, 0, datazp, 0, 1295);
            /**
             * 照片解码
             */
            byte[] optionArray = new byte[]{5, 0, 1, 0, 0x5B, 0x03, 0x33, 1,
                    0x5A, (byte) 0xB3, 0x1E, 0};
            iRet = IDCReaderSDK.unpack(datazp, optionArray);

            if (iRet == 1) {
                return 2;
            } else {
                return 3;
            }
        } catch (Exception e) {
            return 3;
        }
    }

    /**
     * Decodes zp.bmp from mCardPath and returns null if the file is missing or BitmapFactory
     * cannot decode it. The stream is closed in finally either way.
     */
    public Bitmap getCardPicture(){
        Bitmap bitmap = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(mCardPath+ File.separator+"zp.bmp");
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            dog.i(e.toString());
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * 关闭
     */
    @Override
    public void close() {
        // Can be called repeatedly, because mPrinter is nulled and the flag cleared, so neither
        // the close nor the unregister runs twice.
        if (mPrinter != null) {
            mPrinter.closeConnection();
            mPrinter = null;

        }
        // The flag guards unregisterReceiver, which throws IllegalArgumentException for a receiver
        // that is not registered.
        if (hasRegDisconnectReceiver) {
            mContext.unregisterReceiver(myReceiver);
            hasRegDisconnectReceiver = false;
        }

    }

    /**
     * Registers the receiver again only when a connection is up and close() has unregistered it,
     * as after a disconnect. Returns mPrinter, which may be null.
     */
    public BluetoothInstance getPrinter(){
        if (mPrinter != null && mPrinter.isConnected() && !hasRegDisconnectReceiver) {
            mContext.registerReceiver(myReceiver,filter);
            hasRegDisconnectReceiver = true;
        }
        return mPrinter;
    }

    //蓝牙选择
    @Override
    public void chooseDevice() {
        // Needs mContext to be an Activity. With the adapter off, it requests enabling under code
        // 2. Otherwise it opens BluetoothDeviceList under code 1, whose result carries the address
        // that open() reads.
        if (adapter == null) {
            return ;
        }
        // 如果本地蓝牙没有开启，则开启
        if (!adapter.isEnabled()) {
            // 我们通过startActivityForResult()方法发起的Intent将会在onActivityResult()回调方法中获得返回结果
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            ((Activity)mContext).startActivityForResult(enableIntent, 2);
        }else {
            // Launch BluetoothDeviceList to pick a device
            Intent serverIntent = new Intent(mContext, BluetoothDeviceList.class);
            ((Activity)mContext).startActivityForResult(serverIntent, 1);
        }
    }

    /**
     * True only when an adapter exists and is on. When the adapter is off, it also launches the
     * enable request (code 2) and returns false; with no adapter, it just returns false.
     */
    @Override
    public boolean isBluetoothOpen() {
        if (adapter != null) {
            // 如果本地蓝牙没有开启，则开启
            if (!adapter.isEnabled()) {
                // 我们通过startActivityForResult()方法发起的Intent将会在onActivityResult()回调方法中获得返回结果
                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                ((Activity)mContext).startActivityForResult(enableIntent, 2);
                return false;
            }else {
                return true;
            }
        }
        return false;
    }

    /**
     * onReceive can call close(), which also unregisters this receiver. Later disconnects then go
     * unseen until getPrinter() registers it again on a new connection.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothDevice device = intent
                    .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                // Closes only for the device in mDevice. CLOSED is posted for that device, or for
                // any ACL disconnect while mDevice is unknown.
                if (device != null && mPrinter != null && mPrinter.isConnected() && device.equals(mDevice)) {
                    close();
                }
                if (mDevice == null || mDevice.equals(device)) {
                    mHandler.obtainMessage(BluetoothConstants.Connect.CLOSED).sendToTarget();
                }
            }
        }

    };
    /**
     * Returns the same receiver instance this object registers and unregisters.
     */
    public BroadcastReceiver getMyReceiver(){
        return myReceiver;
    }

    /**
     * Copies an app asset into path only when the target file is absent, creating the directory
     * first. The whole asset is read in one call sized by available(). On IOException, the partly
     * written file is deleted so the next init() tries again.
     */
    private void copyAssertToSDCard(String fileName, String path) {
        dog.i("copyAssertToSDCard["+fileName+"]");
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
        f = new File(f.getPath() + File.separator + fileName);
        if (!f.exists()) {
            try {
                f.createNewFile();
                InputStream in = mContext.getAssets().open(fileName);
                int size = in.available();
                byte[] buffer = new byte[size];
                in.read(buffer);
                FileOutputStream os = new FileOutputStream(f);
                os.write(buffer);
                os.flush();
                os.close();
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
                f.delete();
            }
        }

    }
    /**
     * Called once from the constructor to place base.dat and license.lic in mCardPath for
     * readCardPicture.
     */
    private void init() {
        String path = mCardPath;
        dog.i("init-path:" + path);
        copyAssertToSDCard("base.dat", path);
        copyAssertToSDCard("license.lic", path);
    }
}
