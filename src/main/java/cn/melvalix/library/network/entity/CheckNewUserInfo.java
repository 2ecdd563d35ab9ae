/*
 * Serializable holder for a single int flag, is_new_user, read through getIsNewUser.
 */
package cn.melvalix.library.network.entity;

import java.io.Serializable;

public class CheckNewUserInfo implements Serializable {
    private int is_new_user;

    public int getIsNewUser() {
        return is_new_user;
    }

    public void setIs_new_user(int is_new_user) {
        this.is_new_user = is_new_user;
    }
}
