/*
 * Read-only option entry with a name, an image string and a tag; nothing here sets the fields.
 */
package com.welrevan.hljk.host.entity;

import java.io.Serializable;

/**
 * 我的页功能入口
 */
public class MineOptionInfo implements Serializable {
    /**
     * A fixed id keeps serialized instances readable after the class is rebuilt.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    private String image;
    private String tag;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getTag() {
        return tag;
    }
}
