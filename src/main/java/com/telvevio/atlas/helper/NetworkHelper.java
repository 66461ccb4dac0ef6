/*
 * Watches connectivity changes and reports them through a Callback. init registers a broadcast
 * receiver for the connectivity-change action on the application context. release unregisters it,
 * guarded by mRegistered. On each broadcast the receiver scans all networks and reports the type
 * of the first connected one, or a disconnect when none is connected. isConnectNet and
 * checkNetwork answer the same question on demand: the first scans every network, and the second
 * checks only the active network.
 */
package com.telvevio.atlas.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.telvevio.atlas.log.Dog;

public class NetworkHelper implements IHelper {
    private final Dog dog = Dog.getDog("atlas", NetworkHelper.class);

    private Context mContext;
    private Callback callback;
    private boolean mRegistered;

    public NetworkHelper(Context context, Callback callback) {
        // Using the application context keeps the registration from holding on to a shorter-lived
        // context such as an activity.
        this.mContext = context.getApplicationContext();
        this.callback = callback;
    }

    @Override
    public void init() {
        dog.d("init");
        registerReceiver();
    }

    @Override
    public void release() {
        dog.d("release");
        unregisterReceiver();
    }

    private void registerReceiver() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        mContext.registerReceiver(mReceiver, mFilter);
        mRegistered = true;
    }

    private void unregisterReceiver() {
        if (mRegistered) {
            mContext.unregisterReceiver(mReceiver);
            // Clearing the flag makes a second release a no-op.
            mRegistered = false;
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            dog.d("action:" + action);
            boolean isConnected = false;
            ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Any exception during the scan is swallowed, so neither callback method runs for that
            // broadcast.
            try {
                NetworkInfo[] networkInfo = connManager.getAllNetworkInfo();
                // Takes the first CONNECTED entry in array order and passes its
                // ConnectivityManager type constant; connected networks later in the array are not
                // reported.
                for (NetworkInfo net : networkInfo) {
                    if (net.getState() == NetworkInfo.State.CONNECTED) {
                        isConnected = true;
                        callback.connectNetwork(net.getType());
                        break;
                    }
                }

                // Reports a disconnect on every broadcast with no connected network, even when the
                // previous broadcast also reported one.
                if (!isConnected) {
                    callback.disconnectNetwork();
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Uses the context passed in rather than mContext, and unlike the receiver it catches no
     * exceptions.
     */
    public boolean isConnectNet(Context context) {
        boolean isConnected = false;
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo[] networkInfo = connManager.getAllNetworkInfo();
        for (NetworkInfo net : networkInfo) {
            if (net.getState() == NetworkInfo.State.CONNECTED) {
                isConnected = true;
                break;
            }
        }
        return isConnected;
    }

    /**
     * Checks only the active network, so it can disagree with isConnectNet when a connected
     * network is not the active one. Any exception gives false.
     */
    public boolean checkNetwork() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isConnected()) {
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Methods run on the main thread, where broadcasts for a receiver registered without a handler
     * are delivered.
     */
    public interface Callback {
        void disconnectNetwork();

        void connectNetwork(int type);
    }
}
