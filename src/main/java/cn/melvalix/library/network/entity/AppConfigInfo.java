/*
 * Serializable holder for app configuration: the OSS base URL, read from the JSON key oss_url, and
 * an open_square string.
 */
package cn.melvalix.library.network.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppConfigInfo implements Serializable {

    @Expose
    @SerializedName("oss_url")
    private String ossUrl;
    private String open_square;


    public String getOpen_square() {
        return open_square;
    }

    public void setOpen_square(String open_square) {
        this.open_square = open_square;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }
}
