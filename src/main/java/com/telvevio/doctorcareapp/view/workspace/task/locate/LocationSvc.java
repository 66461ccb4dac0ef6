/*
 * Fetches one device position and saves it for later reads. onCreate gets the "location"
 * preferences and the location manager. onStart registers this service as listener, with the
 * network provider when that provider exists and otherwise with GPS. The first onLocationChanged
 * writes latitude and longitude as strings, unregisters the listener and stops the service, and
 * onDestroy unregisters as well.
 */
package com.telvevio.doctorcareapp.view.workspace.task.locate;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;

import com.telvevio.atlas.log.Dog;

public class LocationSvc extends Service implements LocationListener{
    private LocationManager locationManager;
    private SharedPreferences myLocationSharePreferences;
    private Dog dog = Dog.getDog("doctorapp", LocationSvc.class);


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        myLocationSharePreferences = getSharedPreferences("location", MODE_PRIVATE);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // Without fine-location permission no listener is registered and only a debug line is
        // logged.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            if (locationManager.getProvider(LocationManager.NETWORK_PROVIDER) != null) {
                if (PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    // Updates come at most every 60000 ms and only after moving at least 10
                    // metres; the network provider is chosen whenever it exists, and GPS is tried
                    // only when it does not.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 10, this);
                }
            } else if (locationManager.getProvider(LocationManager.GPS_PROVIDER) != null) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 10, this);
            }
        } else {
            dog.d("未开启权限，无法定位");
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        dog.i("Current position " + location);
        // Coordinates are stored as strings via String.valueOf, so readers must parse them back,
        // e.g. a latitude of 31.2304 is stored as "31.2304"; apply writes asynchronously.
        SharedPreferences.Editor editor = myLocationSharePreferences.edit();
        editor.putString("latitude", String.valueOf(location.getLatitude()));
        editor.putString("longitude", String.valueOf(location.getLongitude()));
        editor.apply();
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationManager.removeUpdates(this);
        }
        // Only the first fix is kept; stopSelf leads to onDestroy, which removes the listener in
        // every case, even when the permission check above skipped it.
        stopSelf();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onDestroy() {
        locationManager.removeUpdates(this);
        super.onDestroy();
    }

}
