// Stand-in for Umeng Push (com.umeng.message, not served by the registry): result of PushAgent.deleteAlias.
package com.umeng.message.api;

public interface UPushAliasCallback {

    void onMessage(boolean isSuccess, String message);
}
