/*
 * Holds one tongue-scan log: two ids, a status code, a description and time, three image links,
 * the user info and the analysis result, plus two local flags. Serializing an instance also
 * serializes userInfoData and content, so their types must be Serializable too.
 */
package com.welrevan.hljk.mine.entity;

import java.io.Serializable;

/**
 * 舌诊记录
 */
public class TongueLog implements Serializable {
    private int id;
    /**
     * A second, string-typed id kept alongside the int id.
     */
    private String outId;
    /**
     * An int code; values other than those noted are not rejected.
     */
    private int status; //10 无检测结果 2 检测中
    private String desc;
    private String created_at;
    private String imageUrl;
    private String backImageUrl;
    private String faceImageUrl;
    private TongueUserInfo userInfoData;
    /**
     * Null until an analysis result is set, so check before reading it.
     */
    private TongueResultContent content;
    /**
     * select and show are plain booleans, false until set, and nothing here ties them to the other
     * fields.
     */
    private boolean select;
    private boolean show;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOutId() {
        return outId;
    }

    public void setOutId(String outId) {
        this.outId = outId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getBackImageUrl() {
        return backImageUrl;
    }

    public void setBackImageUrl(String backImageUrl) {
        this.backImageUrl = backImageUrl;
    }

    public String getFaceImageUrl() {
        return faceImageUrl;
    }

    public void setFaceImageUrl(String faceImageUrl) {
        this.faceImageUrl = faceImageUrl;
    }

    public TongueUserInfo getUserInfoData() {
        return userInfoData;
    }

    public void setUserInfoData(TongueUserInfo userInfoData) {
        this.userInfoData = userInfoData;
    }

    public TongueResultContent getContent() {
        return content;
    }

    public void setContent(TongueResultContent content) {
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
