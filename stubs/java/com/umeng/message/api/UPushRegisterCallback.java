// Stand-in for Umeng Push (com.umeng.message, not served by the registry): result of PushAgent.register.
package com.umeng.message.api;

public interface UPushRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
