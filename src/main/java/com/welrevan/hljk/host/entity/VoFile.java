/*
 * Describes one picture waiting for upload: a local file, a remote URL, a file path and a
 * selectModel value, all set by the constructor. Only localFile can be replaced afterwards.
 */
package com.welrevan.hljk.host.entity;

import java.io.File;

/**
 * 待上传的图片
 */
public class VoFile {
    private File localFile;
    private String remoteUrl;
    private String filePath;
    private int selectModel;

    public VoFile(File localFile, String remoteUrl, String filePath, int selectModel) {
        this.localFile = localFile;
        this.remoteUrl = remoteUrl;
        this.filePath = filePath;
        this.selectModel = selectModel;
    }

    public void setLocalFile(File localFile) {
        this.localFile = localFile;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getSelectModel() {
        return selectModel;
    }
}
