/*
 * Holds a count and a list of StoreCustomerInfo users, but it has no accessors, so its private
 * fields can be reached only from inside the class or by reflection.
 */
package com.welrevan.hljk.nine.entity;

import java.io.Serializable;
import java.util.List;

/*******************************************************
 * description:用户列表
 ******************************************************/

public class ShopCustomerAll implements Serializable {

    private int count;
    private List<StoreCustomerInfo> data;
}
