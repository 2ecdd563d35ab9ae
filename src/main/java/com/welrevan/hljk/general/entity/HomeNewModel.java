/*
 * Maps the home screen response onto nested plain classes: the greeting, header media, the
 * twelve-hour image, the reminder flag, and the current 时辰, 节气, 体质 and a list of 养生 entries. No
 * field carries a naming annotation, so a JSON mapper binds each by its exact name, which is why
 * the names keep snake_case; renaming a field breaks its binding. There are no setters or
 * constructors, so values arrive only through field-level population. Any nested object or list
 * the response omits stays null, so callers check before dereferencing.
 */
package com.welrevan.hljk.general.entity;

import java.util.List;

/**
 * 首页数据 (api/v1/home-new). Plain bean: field names are the JSON keys.
 */
public class HomeNewModel {

    private String welcome;//欢迎语
    private String header_audio;//头部视频
    private String twelve_img;//12时辰图片
    /**
     * Kept as a String, so callers compare text such as "1" rather than a number; a missing key
     * gives null, not "0".
     */
    private String is_remind;//是否弹出会员提醒 "1"=弹出
    private ShiChen shi_chen;//当前时辰
    private JieQi jie_qi;//节气
    /**
     * Distinct from HomePhysiqueReckon: this nested type carries name and performance, not feature
     * and prefer.
     */
    private PhysiqueReckon physique_reckon;//体质
    /**
     * Null when the response has no yang_sheng key, so check it before iterating.
     */
    private List<YangSheng> yang_sheng;//养生

    public String getWelcome() {
        return welcome;
    }

    public String getHeader_audio() {
        return header_audio;
    }

    public String getTwelve_img() {
        return twelve_img;
    }

    public String getIs_remind() {
        return is_remind;
    }

    public ShiChen getShi_chen() {
        return shi_chen;
    }

    public JieQi getJie_qi() {
        return jie_qi;
    }

    public PhysiqueReckon getPhysique_reckon() {
        return physique_reckon;
    }

    public List<YangSheng> getYang_sheng() {
        return yang_sheng;
    }

    /**
     * 时辰
     */
    public static class ShiChen {
        private String id;//文章id
        private String hour_range_name;//时辰名称,如"子"
        private String range_now;//当前时辰
        private String range_time;//时间段
        private String range_channel;//当令经络
        private String should;//宜
        private String avoid;//忌

        public String getId() {
            return id;
        }

        public String getHour_range_name() {
            return hour_range_name;
        }

        public String getRange_now() {
            return range_now;
        }

        public String getRange_time() {
            return range_time;
        }

        public String getRange_channel() {
            return range_channel;
        }

        public String getShould() {
            return should;
        }

        public String getAvoid() {
            return avoid;
        }
    }

    /**
     * 节气: the current one and the next one, each with its date range.
     */
    public static class JieQi {
        private String id;//文章id
        private String now;//当前节气
        /**
         * Unlike its snake_case siblings, this name is camelCase, so the response key must be
         * exactly nowRange; the same holds for nextRange.
         */
        private Range nowRange;
        private String next;//下一节气
        private Range nextRange;

        public String getId() {
            return id;
        }

        public String getNow() {
            return now;
        }

        public Range getNowRange() {
            return nowRange;
        }

        public String getNext() {
            return next;
        }

        public Range getNextRange() {
            return nextRange;
        }
    }

    /**
     * 节气日期范围
     */
    public static class Range {
        /**
         * Start and end stay plain strings; nothing here parses them or checks that start comes
         * before end.
         */
        private String start;
        private String end;

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }
    }

    /**
     * 体质
     */
    public static class PhysiqueReckon {
        private String name;//体质名称
        private String performance;//体质特征

        public String getName() {
            return name;
        }

        public String getPerformance() {
            return performance;
        }
    }

    /**
     * 养生/学堂 entry (also the item of api/v1/school-index). type "8", "9", "10" open the diet,
     * music and sport screens; other types open the article.
     */
    public static class YangSheng {
        private String id;
        /**
         * A String, so the "8", "9" and "10" dispatch compares text; "8".equals(type) matches,
         * while a number comparison would not compile.
         */
        private String type;//类型
        private String title;//标题
        private String content;//简介
        private String welcome;//欢迎语
        private String cover;//封面
        /**
         * Bound from the camelCase key imageUrl, unlike the snake_case hour_range_name below.
         */
        private String imageUrl;//详情页头图
        private String hour_range_name;//时辰

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getWelcome() {
            return welcome;
        }

        public String getCover() {
            return cover;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getHour_range_name() {
            return hour_range_name;
        }
    }
}
