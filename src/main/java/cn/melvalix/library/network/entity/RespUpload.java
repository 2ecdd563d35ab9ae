package cn.melvalix.library.network.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Upload reply: data is the stored file.
 * OkGo response wrapper: the whole body {"code", "msg"/"message", "data"} parsed by HttpResult.
 */
public class RespUpload {
    private int code;
    @SerializedName(value = "msg", alternate = {"message"})
    private String msg;
    private UploadFileInfo data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public UploadFileInfo getData() {
        return data;
    }
}
