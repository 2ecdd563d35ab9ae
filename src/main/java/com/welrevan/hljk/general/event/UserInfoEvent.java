/*
 * An empty Serializable type; it carries no user data itself.
 */
package com.welrevan.hljk.general.event;

import java.io.Serializable;

public class UserInfoEvent implements Serializable {

}
