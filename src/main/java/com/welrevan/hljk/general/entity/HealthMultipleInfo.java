/*
 * Serves as one flat model for every home feed card. Server entries fill the content fields, and
 * the three wrapping constructors produce cards whose itemType getItemType hands to the multi-type
 * adapter, plus a spanSize that is read separately. The copy constructor carries over every
 * content field, the hot-list constructor sets only the list, and the store constructor maps a
 * StoreReserveInfo onto the store fields. Fields a constructor does not set stay null, 0 or false.
 */
package com.welrevan.hljk.general.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrevan.hljk.nine.entity.StoreReserveInfo;

import java.io.Serializable;
import java.util.List;

/**
 * One card of the home feed. The server sends the content fields; itemType and spanSize are set by
 * the constructors that wrap an entry for the multi-type adapters (1 时辰, 2 小贴士, 3 调理, 4 推荐,
 * 5 文章, 6/7 体质, 8 门店).
 */
public class HealthMultipleInfo implements MultiItemEntity, Serializable {

    /**
     * Defaults to 0 with the no-arg constructor, which matches none of the card types 1 to 8, so
     * only wrapped cards carry a real type.
     */
    private int itemType;//列表类型
    /**
     * Counted out of two columns: 2 fills a row, and 1 takes half, so two such cards share a row;
     * the value is 0 when unset.
     */
    private int spanSize;//占用列数(共2列)

    private int id;
    private String title;//标题
    private String cover;//封面
    private String summary;//简介
    private String share_text;//分享文案

    //时辰
    private String hour_range_name;//时辰名称,如"子"
    private String time_profile_img;//时辰图片
    private String should;//宜
    private String avoid;//忌
    private String solar_calendar_day;//公历
    private String lunar_calendar_day;//农历

    //天气
    private String weather;
    private String temperature;
    private String winddirection;
    private String windpower;

    private List<HealthMultipleImgInfo> health_tips_imgs;//养生小贴士图片

    //文章
    private String author;//作者
    private String author_img;//作者头像
    private int choice;//是否精选 1=精选
    private String label;//标签
    private String updated_at;//更新时间
    private int read_num;//阅读数
    private int likes_num;//点赞数
    private boolean showTitle;//是否显示分类标题

    //门店
    private String head_photo;//门店图片
    private float star;//评分
    private String starttime;//营业开始时间
    private String endtime;//营业结束时间
    private String juli;//距离
    private String address;//地址
    private String latitude;
    private String longitude;

    private List<HomeHotInfo> hotList;//体质战报/计划
    private BannerFatherInfo bannerFatherInfo;//广告位
    private HomePhysiqueReckon physiqueReckon;//体质测算结果
    private HomeStatePlan statePlan;//本周体质计划

    /**
     * Leaves every field at its default, including itemType and spanSize 0; entries built this way
     * are filled by code that writes the private fields.
     */
    public HealthMultipleInfo() {
    }

    /**
     * Wraps a copy of info as a card of the given type.
     */
    public HealthMultipleInfo(int itemType, int spanSize, HealthMultipleInfo info) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        // A null info still gives a card of the given type and span, with every content field
        // empty.
        if (info == null) {
            return;
        }
        // The copy is shallow: health_tips_imgs, hotList, bannerFatherInfo, physiqueReckon and
        // statePlan are shared with info, so changing them through one card changes the other. A
        // field added to the class must be added here too, or wrapped cards lose it.
        this.id = info.id;
        this.title = info.title;
        this.cover = info.cover;
        this.summary = info.summary;
        this.share_text = info.share_text;
        this.hour_range_name = info.hour_range_name;
        this.time_profile_img = info.time_profile_img;
        this.should = info.should;
        this.avoid = info.avoid;
        this.solar_calendar_day = info.solar_calendar_day;
        this.lunar_calendar_day = info.lunar_calendar_day;
        this.weather = info.weather;
        this.temperature = info.temperature;
        this.winddirection = info.winddirection;
        this.windpower = info.windpower;
        this.health_tips_imgs = info.health_tips_imgs;
        this.author = info.author;
        this.author_img = info.author_img;
        this.choice = info.choice;
        this.label = info.label;
        this.updated_at = info.updated_at;
        this.read_num = info.read_num;
        this.likes_num = info.likes_num;
        this.showTitle = info.showTitle;
        this.head_photo = info.head_photo;
        this.star = info.star;
        this.starttime = info.starttime;
        this.endtime = info.endtime;
        this.juli = info.juli;
        this.address = info.address;
        this.latitude = info.latitude;
        this.longitude = info.longitude;
        this.hotList = info.hotList;
        this.bannerFatherInfo = info.bannerFatherInfo;
        this.physiqueReckon = info.physiqueReckon;
        this.statePlan = info.statePlan;
    }

    /**
     * A card holding marquee rows (types 6 and 7).
     */
    public HealthMultipleInfo(int itemType, int spanSize, List<HomeHotInfo> hotList) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        // Keeps the caller's list itself, not a copy; later changes to it show in this card.
        this.hotList = hotList;
    }

    /**
     * A store card (type 8) filled from the nearby store.
     */
    public HealthMultipleInfo(int itemType, int spanSize, StoreReserveInfo store) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        // A null store gives an empty store card of the given type and span.
        if (store == null) {
            return;
        }
        // Only id, title and the store fields are taken; cover, summary and the rest stay null or
        // 0.
        this.id = store.getId();
        this.title = store.getTitle();
        this.head_photo = store.getHead_photo();
        this.star = store.getStar();
        this.starttime = store.getStarttime();
        this.endtime = store.getEndtime();
        this.juli = store.getJuli();
        this.address = store.getAddress();
        this.latitude = store.getLatitude();
        this.longitude = store.getLongitude();
    }

    /**
     * BaseQuickAdapter's multi-type adapters call this to pick the layout for the card.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Not part of MultiItemEntity, so nothing in that adapter contract reads it automatically.
     */
    public int getSpanSize() {
        return spanSize;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getSummary() {
        return summary;
    }

    public String getShare_text() {
        return share_text;
    }

    public String getHour_range_name() {
        return hour_range_name;
    }

    public String getTime_profile_img() {
        return time_profile_img;
    }

    public String getShould() {
        return should;
    }

    public String getAvoid() {
        return avoid;
    }

    public String getSolar_calendar_day() {
        return solar_calendar_day;
    }

    /**
     * Only the calendar, weather and showTitle fields have setters, so they are the only content
     * fields whose value can be replaced after construction or copying.
     */
    public void setSolar_calendar_day(String solar_calendar_day) {
        this.solar_calendar_day = solar_calendar_day;
    }

    public String getLunar_calendar_day() {
        return lunar_calendar_day;
    }

    public void setLunar_calendar_day(String lunar_calendar_day) {
        this.lunar_calendar_day = lunar_calendar_day;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getWinddirection() {
        return winddirection;
    }

    public void setWinddirection(String winddirection) {
        this.winddirection = winddirection;
    }

    public String getWindpower() {
        return windpower;
    }

    public void setWindpower(String windpower) {
        this.windpower = windpower;
    }

    public List<HealthMultipleImgInfo> getHealth_tips_imgs() {
        return health_tips_imgs;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthor_img() {
        return author_img;
    }

    public int getChoice() {
        return choice;
    }

    public String getLabel() {
        return label;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getRead_num() {
        return read_num;
    }

    public int getLikes_num() {
        return likes_num;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    /**
     * showTitle is copied by value into wrapped cards, so setting it on a source after wrapping
     * leaves those cards unchanged; the same holds for the other setters.
     */
    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public String getHead_photo() {
        return head_photo;
    }

    /**
     * A rating stored as a float; it is 0 when not filled, as on cards that are not store cards.
     */
    public float getStar() {
        return star;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    /**
     * The distance is kept as the string received, with no unit or parsing applied here.
     */
    public String getJuli() {
        return juli;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Coordinates stay strings; anything computing with them must parse them and handle null on
     * non-store cards.
     */
    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Returns the stored list itself, which wrapped cards may share with their source.
     */
    public List<HomeHotInfo> getHotList() {
        return hotList;
    }

    public BannerFatherInfo getBannerFatherInfo() {
        return bannerFatherInfo;
    }

    public HomePhysiqueReckon getPhysiqueReckon() {
        return physiqueReckon;
    }

    public HomeStatePlan getStatePlan() {
        return statePlan;
    }
}
