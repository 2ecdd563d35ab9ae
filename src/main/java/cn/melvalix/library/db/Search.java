/*
 * Plain holder for one search-history row, shared by both history tables. id stays null until
 * DBSearchHelper.add gets a row id back from insert or a query fills it.
 */
package cn.melvalix.library.db;

/**
 * 搜索历史记录
 */
public class Search {

    private Long id;
    private String name;
    /** 搜索时间（毫秒） */
    private long searchTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }
}
