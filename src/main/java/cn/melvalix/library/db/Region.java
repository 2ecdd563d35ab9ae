/*
 * Plain holder for one region row; every field is a String that maps one to one onto the column of
 * the same name in the region table, written and read by DBRegionHelper.
 */
package cn.melvalix.library.db;

/**
 * 地区（省、市、区县）
 */
public class Region {

    private String id;
    /**
     * queryRegionListByPid matches this value exactly, so children are found by passing their
     * parent's id.
     */
    private String pid;
    private String name;
    /** 1省 2市 3区县 */
    private String level;
    private String pinyin;
    private String code;
    private String zip;
    private String first;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }
}
