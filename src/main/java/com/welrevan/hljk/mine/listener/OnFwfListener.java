/*
 * Two callbacks: one receives a whole list of share-order users, the other an int tag together
 * with a single share order.
 */
package com.welrevan.hljk.mine.listener;

import com.welrevan.hljk.mine.entity.VoShareOrder;
import com.welrevan.hljk.mine.entity.VoShareOrderUser;

import java.util.List;

public interface OnFwfListener {

    void onFwfUsersDetail(List<VoShareOrderUser> users);

    void onFwfOrderDetail(int tag, VoShareOrder shareOrder);

}
