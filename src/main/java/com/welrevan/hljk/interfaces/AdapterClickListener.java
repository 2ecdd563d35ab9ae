/*
 * Callback for a click inside an adapter item, with position, view and code.
 */
package com.welrevan.hljk.interfaces;

import android.view.View;

public interface AdapterClickListener {
    void onAdapterClick(int position, View v, int code);
}
