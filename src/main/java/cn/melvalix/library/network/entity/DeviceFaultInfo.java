/*
 * Holder for one device fault or module entry: a name and a describe text, exposed through getters
 * only.
 */
package cn.melvalix.library.network.entity;

/**
 * 设备故障/模块项
 */
public class DeviceFaultInfo {
    private String name;
    private String describe;

    public String getName() {
        return name;
    }

    public String getDescribe() {
        return describe;
    }
}
