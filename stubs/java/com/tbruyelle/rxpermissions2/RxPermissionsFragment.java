// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served by the registry): the view-less fragment that asks
// for permissions and receives onRequestPermissionsResult.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class RxPermissionsFragment extends Fragment {

    interface ResultListener {
        void onResult(boolean granted);
    }

    private final SparseArray<ResultListener> listeners = new SparseArray<>();
    private final List<Runnable> pending = new ArrayList<>();
    private int nextCode = 1;

    public RxPermissionsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Runnable> waiting = new ArrayList<>(pending);
        pending.clear();
        for (Runnable r : waiting) {
            r.run();
        }
    }

    @SuppressWarnings("deprecation")
    void request(final String[] permissions, final ResultListener listener) {
        if (!isAdded()) {
            pending.add(new Runnable() {
                @Override
                public void run() {
                    request(permissions, listener);
                }
            });
            return;
        }
        // Each request gets its own code here, cycling from 1 to 255, so overlapping requests
        // reach their own listeners; the library's fragment uses one fixed request code.
        int code = nextCode;
        nextCode = nextCode >= 0xFF ? 1 : nextCode + 1;
        listeners.put(code, listener);
        requestPermissions(permissions, code);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ResultListener listener = listeners.get(requestCode);
        listeners.remove(requestCode);
        if (listener == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        listener.onResult(granted);
    }
}
