/*
 * User profile from the user-info reply, kept Serializable so UserPrefs can store it.
 * @SerializedName maps the server's snake_case keys onto camelCase fields, and fields without it
 * take the key as spelled. Three nested types hold the membership period, the user's own store
 * status and the bound store's contact details. The boolean helpers turn an integer flag and the
 * membership object into yes or no answers.
 */
package cn.melvalix.library.network.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户信息 (api/v1/user-info), stored by UserPrefs.
 */
public class User99Info implements Serializable {
    /**
     * Pinned at 1L so stored copies keep decoding after compatible changes; every nested object
     * must also be Serializable, or writing the whole profile fails.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    @SerializedName("nickname")
    private String nickName;
    @SerializedName("avatar_url")
    private String avatarUrl;
    private String binding;
    private String birthday;
    private int gender; // 1 男
    private int level_value;
    @SerializedName("level_name")
    private String levelName;
    private int ls_open_account;
    @SerializedName("twentyone_reminds")
    private int twentyOneReminds;
    @SerializedName("unused_nine_vip_number")
    private int unusedNineVipNumber;
    @SerializedName("write_off_num")
    private int writeOffNum;
    @SerializedName("is_nine_vip")
    private int isNineVip; // 1 九养会员
    @SerializedName("nine_vip")
    private NineVip nineVip;
    @SerializedName("nine_store")
    private NineStore nineStore;
    @SerializedName("nine_store_belong")
    private NineStoreBelong nineStoreBelong;

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBinding() {
        return binding;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getGender() {
        return gender;
    }

    public int getLevel_value() {
        return level_value;
    }

    public String getLevelName() {
        return levelName;
    }

    public int getLs_open_account() {
        return ls_open_account;
    }

    public int getTwentyOneReminds() {
        return twentyOneReminds;
    }

    public int getUnusedNineVipNumber() {
        return unusedNineVipNumber;
    }

    public int getWriteOffNum() {
        return writeOffNum;
    }

    public NineVip getNineVip() {
        return nineVip;
    }

    public NineStore getNineStore() {
        return nineStore;
    }

    public NineStoreBelong getNineStoreBelong() {
        return nineStoreBelong;
    }

    /**
     * Compares against 1 only, so a missing key (default 0) or any other code reads as not a
     * member.
     */
    public boolean isNineVip() {
        return isNineVip == 1;
    }

    /**
     * True when the membership ends within 7 days (or has ended).
     */
    public boolean isNeedRecharge() {
        // Returns false without consulting the membership dates when the reply had no nine_vip
        // object.
        return nineVip != null && nineVip.isNeetRechange();
    }

    /**
     * 九养会员有效期
     */
    public static class NineVip extends VoUserNineVip {
        /**
         * Snake-case aliases that delegate to the parent's getBeginText and getEndText, so both
         * naming styles read the same value.
         */
        public String getBegin_text() {
            return getBeginText();
        }

        public String getEnd_text() {
            return getEndText();
        }
    }

    /**
     * 用户自己的门店
     */
    public static class NineStore implements Serializable {
        private int status; // 1 已有门店

        public int getStatus() {
            return status;
        }
    }

    /**
     * 用户绑定的门店
     */
    public static class NineStoreBelong implements Serializable {
        /**
         * Each stays null unless the reply supplies it.
         */
        private String title;
        private String phone;
        private String address;

        public String getTitle() {
            return title;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }
    }
}
