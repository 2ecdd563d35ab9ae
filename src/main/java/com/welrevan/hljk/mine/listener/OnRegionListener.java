/*
 * Callback for choosing a region, passing its list position and the Region record.
 */
package com.welrevan.hljk.mine.listener;

import cn.melvalix.library.db.Region;

public interface OnRegionListener {

    void onRegionSelect(int position, Region region);

}
