/*
 * Obtains the device position and satellite count and reports both through a Callback.
 * Construction posts initGPS to one shared background HandlerThread. initGPS fetches the
 * LocationManager and requests GPS updates every 20 seconds when the GPS provider is enabled;
 * otherwise, or while no coordinates are known, it requests network updates as well. The last
 * known coordinates are stored in latitude and longitude. getCurretGPSLocation reruns
 * initialization on the calling thread, pushes the stored values and the satellite count to the
 * callback, and returns the coordinates. Listener events forward new fixes and satellite counts
 * but do not update the stored fields.
 */
package com.lanvevik.atlas.helper;

import android.content.Context;
import android.location.Criteria;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import com.lanvevik.atlas.log.Dog;

import java.util.Iterator;

public class GPSHelper {
    private final Dog dog = Dog.getDog("atlas", GPSHelper.class);

    /**
     * Minimum interval between GPS updates, in milliseconds (20 seconds).
     */
    private static final int MIN_TIME = 20 * 1000;
    private static final int MIN_DISTANCE = 0;
    private static final HandlerThread sWorkerThread;
    private static final Handler sWorker;
    /**
     * Shared by every instance and configured once in the static block for fine accuracy at low
     * power; it is used only by getBestProvider.
     */
    private static Criteria criteria = new Criteria();

    private Context mContext;
    private LocationManager locationManager;
    private Callback callback;

    private double latitude = 0f;
    private double longitude = 0f;

    static {
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        // One worker thread serves every instance, and initGPS runs there so the constructor
        // returns without touching the location service.
        sWorkerThread = new HandlerThread("GPSHelper");
        sWorkerThread.start();
        sWorker = new Handler(sWorkerThread.getLooper());
    }

    public GPSHelper(Context context, Callback callback) {
        this.mContext = context;
        this.callback = callback;
        init();
    }

    /**
     * The setup is posted rather than called, so locationManager stays null until the worker runs
     * it. A getCurretGPSLocation call before then returns 0,0 and does not call the callback.
     */
    public void init() {
        dog.d("init");
        sWorker.post(new Runnable() {
            @Override
            public void run() {
                initGPS();
            }
        });
    }

    private void initGPS() {
        dog.i("initGPS");
        try {
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                intGPSProvider();
            } else {
                intNetProvider();
            }

            // Coordinates of exactly 0,0 count as no fix yet, so network updates are requested as
            // a fallback even after the GPS branch has run.
            if (latitude == 0f && longitude == 0f) {
                intNetProvider();
            }
        } catch (Exception e) {
            // Any failure, such as a missing location permission, is only logged and leaves the
            // earlier coordinates unchanged.
            dog.i("initGPS-exception:" + e);
        }
    }

    private void intGPSProvider() {
        dog.i("intGPSProvider");
        // Passing true limits the choice to enabled providers. The chosen provider only seeds the
        // stored coordinates; updates are requested from the GPS provider below whatever it
        // returns.
        String provider = locationManager.getBestProvider(criteria, true);
        if (provider != null) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                callback.refreshGPSLocation(latitude, longitude);
                dog.i("intGPSProvider-latitude:" + latitude + ";longitude=" + longitude);
            }
        }

        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME, MIN_DISTANCE, locationListener);
        locationManager.addGpsStatusListener(gpsListener);
    }

    private void intNetProvider() {
        dog.i("intNetProvider");
        // Network updates use a 1 second minimum interval and no distance threshold, unlike the 20
        // second GPS interval.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);
        // Unlike the GPS branch, this branch does not notify the callback of the last known
        // location; getCurretGPSLocation does that.
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            dog.i("intNetProvider-latitude:" + latitude + ";longitude=" + longitude);
        }
    }

    public double[] getCurretGPSLocation() {
        dog.i("getCurretGPSLocation");
        // locationManager is null until the worker thread has run initGPS at least once.
        if (locationManager != null) {
            // Runs synchronously on the caller's thread and registers the listeners again on each
            // call.
            initGPS();
            dog.i("getCurretGPSLocation-Latitude=" + latitude + ";Longitude=" + longitude);
            callback.refreshGPSLocation(latitude, longitude);
            int satelliteSize = getCurrentSatelliteSize(locationManager);
            callback.refreshGPSStatus(satelliteSize);
        }

        return new double[]{latitude, longitude};
    }

    protected int getCurrentSatelliteSize(LocationManager locationManager) {
        GpsStatus status = locationManager.getGpsStatus(null);//取当前状态
        // The loop counts the entries returned by getSatellites and stops once count exceeds
        // maxSatellites.
        int maxSatellites = status.getMaxSatellites();
        Iterator<GpsSatellite> it = status.getSatellites().iterator();
        int count = 0;
        while (it.hasNext() && count <= maxSatellites) {
            GpsSatellite s = it.next();
            count++;
        }
        return count;
    }

    /**
     * Only satellite-status events reach the callback; first-fix, started and stopped events are
     * only logged.
     */
    private GpsStatus.Listener gpsListener = new GpsStatus.Listener() {
        @Override
        public void onGpsStatusChanged(int event) {
            switch (event) {
                case GpsStatus.GPS_EVENT_FIRST_FIX:
                    dog.i("GPS_EVENT_FIRST_FIX");
                    break;
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    dog.i("GPS_EVENT_SATELLITE_STATUS");
                    int satelliteSize = getCurrentSatelliteSize(locationManager);
                    dog.i("搜索到：" + satelliteSize + "颗卫星");
                    callback.refreshGPSStatus(satelliteSize);
                    break;
                case GpsStatus.GPS_EVENT_STARTED:
                    dog.i("GPS_EVENT_STARTED");
                    break;
                case GpsStatus.GPS_EVENT_STOPPED:
                    dog.i("GPS_EVENT_STOPPED");
                    break;
            }
        }

    };

    /**
     * New fixes go straight to the callback. The stored latitude and longitude are not changed, so
     * getCurretGPSLocation still reports the last-known values.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            dog.i("onStatusChanged");
        }

        @Override
        public void onProviderEnabled(String provider) {
            dog.i("onProviderEnabled");
        }

        @Override
        public void onProviderDisabled(String provider) {
            dog.i("onProviderDisabled");
        }

        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                dog.i("onLocationChanged-Latitude=" + location.getLatitude() + ";Longitude=" + location.getLongitude());
                dog.trace("onLocationChanged-Latitude=" + location.getLatitude() + ";Longitude=" + location.getLongitude());
                callback.refreshGPSLocation(location.getLatitude(), location.getLongitude());
            }
        }
    };

    /**
     * Calls arrive on the worker thread or on the thread that called getCurretGPSLocation.
     */
    public interface Callback {
        void refreshGPSLocation(double latitude, double longitude);

        void refreshGPSStatus(int status);
    }
}
