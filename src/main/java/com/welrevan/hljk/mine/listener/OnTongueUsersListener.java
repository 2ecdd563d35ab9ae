/*
 * Callbacks from a tongue user row, each passing position and user info: an edit click and an
 * onTlqhClick action.
 */
package com.welrevan.hljk.mine.listener;

import com.welrevan.hljk.mine.entity.TongueUserInfo;

public interface OnTongueUsersListener {

    void onTlEditClick(int position, TongueUserInfo item);
    void onTlqhClick(int position, TongueUserInfo item);

}
