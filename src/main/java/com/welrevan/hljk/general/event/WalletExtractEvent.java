/*
 * No fields or methods; its type is its only content.
 */
package com.welrevan.hljk.general.event;

import java.io.Serializable;

public class WalletExtractEvent implements Serializable {

}
