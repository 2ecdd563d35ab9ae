/*
 * Serializable local ring settings saved and read by RingNotifyPrefs: a shock flag, a ring string,
 * and a start hour and end hour.
 */
package cn.melvalix.library.network.entity;

import java.io.Serializable;

/**
 * 本地振铃提醒设置, stored by RingNotifyPrefs.
 */
public class RingNotifyInfo implements Serializable {
    /**
     * Keeping this at 1L lets RingNotifyPrefs.readObject decode earlier saves; changing it makes
     * those reads fail and return null.
     */
    private static final long serialVersionUID = 1L;

    private boolean shock;
    private String ring;
    private int startHour;
    private int endHour;

    public boolean isShock() {
        return shock;
    }

    public void setShock(boolean shock) {
        this.shock = shock;
    }

    public String getRing() {
        return ring;
    }

    public void setRing(String ring) {
        this.ring = ring;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }
}
