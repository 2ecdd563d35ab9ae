/*
 * Callback for the edit action on a customer row, passing its position and customer.
 */
package com.welrevan.hljk.mine.listener;

import com.welrevan.hljk.mine.entity.VoCustomer;

public interface OnCustomerListener {

    void onCustomerEditClick(int position, VoCustomer customer);

}
