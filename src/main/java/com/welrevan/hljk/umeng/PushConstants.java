/*
 * Holds the Umeng app key, channel and message secret, plus the Xiaomi, OPPO and Meizu push
 * credentials. PushHelper passes the Umeng, Xiaomi and OPPO values to the SDK registration calls.
 */
package com.welrevan.hljk.umeng;

public class PushConstants {
    //Umeng
    public static final String APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String CHANNEL = "Umeng";
    public static final String MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";

    //小米
    public static final String MI_ID = "YOUR_MI_APP_ID";
    public static final String MI_KEY = "YOUR_MI_APP_KEY";

    //OPPO推送服务申请获取。
    public static final String OPPO_KEY = "YOUR_OPPO_APP_KEY";
    public static final String OPPO_SECRET = "YOUR_OPPO_APP_SECRET";

    //Mz， 魅族推送服务申请获取。
    public static final String MEI_ZU_ID = "";
    public static final String MEI_ZU_KEY = "";


}
