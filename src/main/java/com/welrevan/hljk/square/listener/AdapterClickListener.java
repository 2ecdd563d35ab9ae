/*
 * Callback reporting an adapter click with a code, two positions and the view.
 */
package com.welrevan.hljk.square.listener;

import android.view.View;

public interface AdapterClickListener {

    void onAdapterClick(int what, int pos, int position, View view);
}
