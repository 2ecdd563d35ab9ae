// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served by the registry): request() emits true when every
// permission is granted, asking the user through the activity (a headless fragment gets the answer) when needed.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /** Emits one value, then completes; subscribe on the main thread. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                Context context = activity != null ? activity : fragment.requireContext();
                boolean allGranted = true;
                // An empty permission list skips this loop and emits true here, while
                // RxPermissions itself throws IllegalArgumentException for a request with no
                // permissions.
                for (String p : permissions) {
                    if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
                if (allGranted) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                requestFragment().request(permissions, new RxPermissionsFragment.ResultListener() {
                    @Override
                    public void onResult(boolean granted) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext(granted);
                            emitter.onComplete();
                        }
                    }
                });
            }
        });
    }

    private RxPermissionsFragment requestFragment() {
        FragmentManager fm = activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
        RxPermissionsFragment f = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (f == null) {
            f = new RxPermissionsFragment();
            try {
                fm.beginTransaction().add(f, TAG).commitNowAllowingStateLoss();
            } catch (IllegalStateException busy) {
                // Already inside a transaction: the fragment asks once it is created.
                fm.beginTransaction().add(f, TAG).commitAllowingStateLoss();
            }
        }
        return f;
    }
}
