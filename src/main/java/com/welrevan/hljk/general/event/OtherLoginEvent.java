/*
 * An empty marker type; any instance is distinguished only by its class.
 */
package com.welrevan.hljk.general.event;

import java.io.Serializable;

public class OtherLoginEvent implements Serializable {

}
