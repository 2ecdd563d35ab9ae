/*
 * Has no fields or methods, so only its type carries meaning.
 */
package com.welrevan.hljk.general.event;

import java.io.Serializable;

public class HealthArticleEvent implements Serializable {

}
