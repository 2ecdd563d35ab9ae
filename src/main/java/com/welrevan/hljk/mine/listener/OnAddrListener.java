/*
 * Callbacks from an address list row, each passing the row's position and address: edit, delete,
 * check and plain item click.
 */
package com.welrevan.hljk.mine.listener;

import com.welrevan.hljk.mine.entity.VoAddr;

public interface OnAddrListener {

    void onAddrEdit(int position, VoAddr addrss);

    void onAddrDelete(int position, VoAddr addrss);

    void onAddrChecked(int position, VoAddr addrss);

    void onAddrItemClick(int position, VoAddr addrss);

}
