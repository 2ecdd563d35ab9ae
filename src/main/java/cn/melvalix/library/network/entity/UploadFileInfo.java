/*
 * Result of an upload as read from the reply: a url and a full_url, exposed through getters only.
 */
package cn.melvalix.library.network.entity;

/**
 * 上传后的文件信息
 */
public class UploadFileInfo {
    private String url;
    private String full_url;

    public String getUrl() {
        return url;
    }

    public String getFull_url() {
        return full_url;
    }
}
