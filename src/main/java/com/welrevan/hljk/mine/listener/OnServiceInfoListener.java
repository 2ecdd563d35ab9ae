/*
 * Callbacks from a service info item, each with position and record: one for a tap on the item,
 * one for opening its image.
 */
package com.welrevan.hljk.mine.listener;

import com.welrevan.hljk.mine.entity.VoServiceInfo;

public interface OnServiceInfoListener {

    void onServiceInfoClick(int position, VoServiceInfo serviceInfo);

    void onServiceOpenImageClick(int po, VoServiceInfo vo);

}
