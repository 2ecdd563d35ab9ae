/*
 * Holds paging data parsed by Gson, with "total_count" kept as a string; the fixed
 * serialVersionUID keeps Java-serialized instances readable while the fields stay the same.
 */
package cn.melvalix.library.network.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 分页信息
 */
public class VoPage implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("total_count")
    private String totalCount;

    public String getTotalCount() {
        return totalCount;
    }
}
