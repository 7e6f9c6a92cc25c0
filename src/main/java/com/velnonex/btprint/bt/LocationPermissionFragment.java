/*
 * Fragment with a blank view that asks for coarse and fine location together with request code 17,
 * and reports the outcome through a PermissionCallback. The permission result is treated as
 * granted only if results came back and none of them was denied. hasLocationPermission checks the
 * current state without asking the user.
 */
package com.velnonex.btprint.bt;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LocationPermissionFragment extends Fragment {
    /**
     * Holds only the callback from the latest request; a null callback makes the result go
     * unreported.
     */
    private PermissionCallback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(getContext());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode== 17){
            // An empty result array, as when the request is interrupted, counts as denied.
            boolean granted=grantResults.length > 0;
            for (int r : grantResults) {
                if (r==PackageManager.PERMISSION_DENIED) {
                    granted = false;
                }
            }
            if(granted){
               if(callback!=null) callback.onGranted();
            }
            else{
               if(callback!=null) callback.onDenied();
            }
        }
    }

    public boolean hasLocationPermission(Context c) {
        // Both permissions must already be granted; either one alone gives false.
        return (ActivityCompat.checkSelfPermission(c, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(c, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    public void requestLocationPermission(PermissionCallback callback){
        this.callback= callback;
        String[]permissions={Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        requestPermissions(permissions,17);
    }

    public interface PermissionCallback{
        void onGranted();
        void onDenied();
    }
}
