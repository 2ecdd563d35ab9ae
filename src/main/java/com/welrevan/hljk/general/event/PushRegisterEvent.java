/*
 * Declares no state, so instances differ only by class identity.
 */
package com.welrevan.hljk.general.event;

import java.io.Serializable;

public class PushRegisterEvent implements Serializable {

}
