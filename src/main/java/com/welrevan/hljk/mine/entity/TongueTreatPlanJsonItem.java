/*
 * Wraps a single message string as one treatment-plan entry. It is Serializable and has no logic.
 */
package com.welrevan.hljk.mine.entity;

import java.io.Serializable;

/**
 * 调理方案条目
 */
public class TongueTreatPlanJsonItem implements Serializable {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
