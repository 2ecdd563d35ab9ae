package com.fendelio.common.base;

/**
 * description: 基础常量统一存放类
 */
public class BaseConstants {

    /**
     * description: 包名管理
     */
    public static final String APP_PACKAGE_NAME = "com.welrevan.hljk";


    /**
     * description: 根目录文件夹名称
     */
    public static final String APP_ROOT_DIRECTORY = "xw-edu";      // 应用根目录


    /**
     * description: 日志文件夹名称
     */
    public static final String APP_LOG_DIRECTORY = "Log";          // APP日志文件夹


    /**
     * description: APP下载目录
     */
    public static final String APP_DOWNLOAD_DIRECTORY = "downloads";    // APP下载目录文件夹名


    /**
     * description: APP下载保存文件名
     */
    public static final String APP_DOWNLOAD_FILES = "files";        // APP下载保存文件名


    /**
     * Plain folder names with no path separator, like the directory constants above.
     */
    public static final String APP_CAMERA_IMG = "image";        // 拍摄的照片
    public static final String APP_AUDIO = "audio";
}
