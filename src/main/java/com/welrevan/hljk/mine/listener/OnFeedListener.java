/*
 * Callback for a tap on a feed item, passing its list position and entry.
 */
package com.welrevan.hljk.mine.listener;

import com.welrevan.hljk.mine.entity.VoFeed;

public interface OnFeedListener {

    void onFeedItemClick(int position, VoFeed feed);

}
