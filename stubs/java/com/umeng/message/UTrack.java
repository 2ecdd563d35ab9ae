// Stand-in for Umeng Push (com.umeng.message, not served by the registry): holds the alias callback type.
package com.umeng.message;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
