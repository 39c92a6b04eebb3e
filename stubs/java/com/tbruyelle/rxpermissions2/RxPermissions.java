package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the RxJava permission library. Each time a request runs, the permissions not yet
 * granted are asked for through ActivityCompat.requestPermissions, and then the state
 * checkSelfPermission gives right away is reported. It does not wait for the user's answer
 * (that would need a fragment receiving onRequestPermissionsResult), so a permission the user
 * grants in that dialog counts from the next request on. Under Robolectric the state is what
 * ShadowApplication.grantPermissions / denyPermissions set.
 */
public class RxPermissions {
    private static final int REQUEST_CODE = 42;
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.just(new Object()).compose(ensure(permissions));
    }

    /** Emits true for each upstream item when every permission is granted, false otherwise. */
    public <T> ObservableTransformer<T, Boolean> ensure(final String... permissions) {
        return upstream -> upstream.map(item -> {
            for (Permission permission : ask(permissions)) {
                if (!permission.granted) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Emits one Permission per permission for each upstream item. */
    public <T> ObservableTransformer<T, Permission> ensureEach(final String... permissions) {
        return upstream -> upstream.flatMapIterable(item -> ask(permissions));
    }

    private List<Permission> ask(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String name : permissions) {
            if (!isGranted(name)) {
                missing.add(name);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
        List<Permission> result = new ArrayList<>();
        for (String name : permissions) {
            result.add(new Permission(name, isGranted(name),
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, name)));
        }
        return result;
    }

    private boolean isGranted(String name) {
        return ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED;
    }
}
