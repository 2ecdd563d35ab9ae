/*
 * Wraps single server calls as static void methods, so results reach the caller only through the
 * supplied ApiCallBack. Every method follows the same sequence. It creates an HttpResult holding
 * the response class so the reply can be produced as that type, and fills an HttpParams with the
 * endpoint's fields. It then builds an ApiRequest from the context, loading flag, an ApiConfig
 * mode, a path constant from ApiGeneral, the params, the callback and the result, and starts it.
 * No state is kept between calls, so the methods need no particular order.
 */
package com.welrevan.hljk.general.api;

import android.content.Context;

import cn.melvalix.library.network.api.ApiCallBack;
import cn.melvalix.library.network.api.ApiConfig;
import cn.melvalix.library.network.api.ApiRequest;
import cn.melvalix.library.network.entity.RespNoData;
import cn.melvalix.library.network.framework.HttpResult;

import com.lzy.okgo.model.HttpParams;
import com.welrevan.hljk.general.entity.RespFeedTypeList;
import com.welrevan.hljk.general.entity.RespInfomationList;
import com.welrevan.hljk.general.entity.RespInfomationTypeList;
import com.welrevan.hljk.general.entity.RespMeet;
import com.welrevan.hljk.general.entity.RespPermissDetail;
import com.welrevan.hljk.general.entity.RespRegionList;
import com.welrevan.hljk.general.entity.RespSchoolInfoList;
import com.welrevan.hljk.general.entity.RespSchoolTypeOneList;
import com.welrevan.hljk.general.entity.RespSchoolTypeTwoList;
import com.welrevan.hljk.general.entity.RespShopIndex;
import com.welrevan.hljk.general.entity.RespStudyList;
import com.welrevan.hljk.general.entity.RespStudyTypeList;
import com.welrevan.hljk.host.entity.RespSupplierApply;

public class ApiImpl {
    //绑定设备token
    public static void bindDeviceToken(Context mContext, boolean isShowLoading, String mDeveiceToken, ApiCallBack<RespNoData> mCallBack) {
        // The class token passed to HttpResult must match the callback's type argument; here both
        // are bound to RespNoData.
        HttpResult<RespNoData> mResult = new HttpResult<>(RespNoData.class);
        HttpParams mParams = new HttpParams();
        mParams.put("device_token", mDeveiceToken);
        // Device-token calls use ApiConfig.API_BODY with the postStart99 variant, while the
        // content endpoints below use API_HEADER with getStart or postStart. In every shown call
        // the mode and the start variant are paired this way.
        new ApiRequest<RespNoData>(mContext, isShowLoading, ApiConfig.API_BODY, ApiGeneral.BIND_DEVICE_TOKEN, mParams, mCallBack, mResult).postStart99();
    }

    //解绑设备token
    public static void unBindDeviceToken(Context mContext, boolean isShowLoading, ApiCallBack<RespNoData> mCallBack) {
        HttpResult<RespNoData> mResult = new HttpResult<>(RespNoData.class);
        // No fields are added, but an empty params object is still passed because the ApiRequest
        // constructor takes params.
        HttpParams mParams = new HttpParams();
        new ApiRequest<RespNoData>(mContext, isShowLoading, ApiConfig.API_BODY, ApiGeneral.UNBIND_DEVICE_TOKEN, mParams, mCallBack, mResult).postStart99();
    }

    //初始化地区
    public static void initRegionList(Context mContext, boolean isShowLoading, ApiCallBack<RespRegionList> mCallBack) {
        HttpResult<RespRegionList> mResult = new HttpResult<>(RespRegionList.class);
        HttpParams mParams = new HttpParams();
        new ApiRequest<RespRegionList>(mContext, isShowLoading, ApiConfig.API_HEADER, ApiGeneral.INIT_REGION, mParams, mCallBack, mResult).getStart();
    }

    //轻年-资讯-分类列表
    public static void getSchoolTypeOneList(Context mContext, boolean isShowLoading, ApiCallBack<RespSchoolTypeOneList> mCallBack) {
        HttpResult<RespSchoolTypeOneList> mResult = new HttpResult<>(RespSchoolTypeOneList.class);
        HttpParams mParams = new HttpParams();
        new ApiRequest<RespSchoolTypeOneList>(mContext, isShowLoading, ApiConfig.API_HEADER, ApiGeneral.QN_SCHOOL_TYPE_LIST_ONE, mParams, mCallBack, mResult).getStart();
    }

    //轻年-资讯-具体类型
    public static void getSchoolTypeTwoList(Context mContext, boolean isShowLoading, String parent_id, int page, ApiCallBack<RespSchoolTypeTwoList> mCallBack) {
        HttpResult<RespSchoolTypeTwoList> mResult = new HttpResult<>(RespSchoolTypeTwoList.class);
        HttpParams mParams = new HttpParams();
        // The caller's parent_id travels under the server key top_cate, and page is sent as an
        // int. Only the key strings reach the server, not the Java parameter names.
        mParams.put("top_cate", parent_id);
        mParams.put("page", page);
        new ApiRequest<RespSchoolTypeTwoList>(mContext, isShowLoading, ApiConfig.API_HEADER, ApiGeneral.QN_SCHOOL_TYPE_LIST_TWO, mParams, mCallBack, mResult).getStart();
    }

    //轻年-资讯-资讯详情列表
    public static void getSchoolInfoList(Context mContext, boolean isShowLoading, String id, int page, ApiCallBack<RespSchoolInfoList> mCallBack) {
        HttpResult<RespSchoolInfoList> mResult = new HttpResult<>(RespSchoolInfoList.class);
        HttpParams mParams = new HttpParams();
        mParams.put("id", id);//id
        mParams.put("page", page);//page
        new ApiRequest<RespSchoolInfoList>(mContext, isShowLoading, ApiConfig.API_HEADER, ApiGeneral.QN_SCHOOL_CLASS_LIST, mParams, mCallBack, mResult).getStart();
    }

    //轻年-资讯-首页资讯tab
    public static void getInfoTabs(Context mContext, boolean isShowLoading, int type, ApiCallBack<RespInfomationTypeList> mCallBack) {
        HttpResult<RespInfomationTypeList> mResult = new HttpResult<>(RespInfomationTypeList.class);
        HttpParams mParams = new HttpParams();
        mParams.put("type", type);
        new ApiRequest<RespInfomationTypeList>(mContext, isShowLoading, ApiConfig.API_HEADER, ApiGeneral.INFO_GET_CATES, mParams, mCallBack, mResult).getStart();
    }

    //轻年-资讯-首页资讯list
    public static void getInfoList(Context mContext, boolean isShowLoading, int page, String cate_id, ApiCallBack<RespInfomationList> mCallBack) {
        HttpResult<RespInfomationList> mResult = new HttpResult<>(RespInfomationList.class);
        HttpParams mParams = new HttpParams();
        mParams.put("page", page);//page
        mParams.put("cate_id", cate_id);//cate_id
        new ApiRequest<RespInfomationList>(mContext, isShowLoading, ApiConfig.API_HEADER, ApiGeneral.INFO_GET_LIST, mParams, mCallBack, mResult).getStart();
    }

    //轻年-资讯-赞
    public static void setInfoZan(Context mContext, boolean isShowLoading, String id, ApiCallBack<RespNoData> mCallBack) {
        HttpResult<RespNoData> mResult = new HttpResult<>(RespNoData.class);
        HttpParams mParams = new HttpParams();
        mParams.put("id", id);
        // Liking is a POST through postStart under API_HEADER, with the article id as its only
        // field.
        new ApiRequest<RespNoData>(mContext, isShowLoading, ApiConfig.API_HEADER, ApiGeneral.INFO_ZAN, mParams, mCallBack, mResult).postStart();
    }

    //轻年-学习-首页学习tab
    public static void getStudyTabs(Context mContext, boolean isShowLoading, String categoty_one_id, ApiCallBack<RespStudyTypeList> mCallBack) {
        HttpResult<RespStudyTypeList> mResult = new HttpResult<>(RespStudyTypeList.class);
        HttpParams mParams = new HttpParams();
        // The parameter spelled categoty_one_id is sent under the key category_one_id; the
        // misspelling exists only in Java.
        mParams.put("category_one_id", categoty_one_id);
        new ApiRequest<RespStudyTypeList>(mContext, isShowLoading, ApiConfig.API_HEADER, ApiGeneral.STUDY_GET_TABS, mParams, mCallBack, mResult).getStart();
    }

    //轻年-学习-首页学习list
    public static void getStudyList(Context mContext, boolean isShowLoading, int page, String cate_id, ApiCallBack<RespStudyList> mCallBack) {
        HttpResult<RespStudyList> mResult = new HttpResult<>(RespStudyList.class);
        HttpParams mParams = new HttpParams();
        // cate_id is sent under the key category_two_id here, whereas getInfoList sends it as
        // cate_id.
        mParams.put("category_two_id", cate_id);
        mParams.put("page", page);
        new ApiRequest<RespStudyList>(mContext, isShowLoading, ApiConfig.API_HEADER, ApiGeneral.STUDY_GET_LIST, mParams, mCallBack, mResult).getStart();
    }

    //商城-首页
    public static void shopIndex(Context mContext, boolean isShowLoading, ApiCallBack<RespShopIndex> mCallBack) {
        HttpResult<RespShopIndex> mResult = new HttpResult<>(RespShopIndex.class);
        HttpParams mParams = new HttpParams();
        new ApiRequest<RespShopIndex>(mContext, isShowLoading, ApiConfig.API_HEADER, ApiGeneral.SHOP_INDEX, mParams, mCallBack, mResult).getStart();
    }

    //会议-首页
    public static void meetingIndex(Context mContext, boolean isShowLoading, ApiCallBack<RespMeet> mCallBack) {
        HttpResult<RespMeet> mResult = new HttpResult<>(RespMeet.class);
        HttpParams mParams = new HttpParams();
        new ApiRequest<RespMeet>(mContext, isShowLoading, ApiConfig.API_HEADER, ApiGeneral.MEET_INDEX, mParams, mCallBack, mResult).getStart();
    }

    //轻年-反馈-反馈type
    public static void feedTypeList(Context mContext, boolean isShowLoading, ApiCallBack<RespFeedTypeList> mCallBack) {
        HttpResult<RespFeedTypeList> mResult = new HttpResult<>(RespFeedTypeList.class);
        HttpParams mParams = new HttpParams();
        new ApiRequest<RespFeedTypeList>(mContext, isShowLoading, ApiConfig.API_HEADER, ApiGeneral.FEED_BACK_TYPE, mParams, mCallBack, mResult).getStart();
    }

    //轻年-反馈-提交
    public static void feedSave(Context mContext, boolean isShowLoading, String p_id, String id, String bankuai, String tel, String content, ApiCallBack<RespNoData> mCallBack) {
        HttpResult<RespNoData> mResult = new HttpResult<>(RespNoData.class);
        HttpParams mParams = new HttpParams();
        // Argument names and server keys differ: p_id goes as p_type, id as type, bankuai as
        // c_type and content as message. Callers must keep the positional order; for example,
        // feedSave(ctx, true, "3", "7", "2", tel, text, cb) sends p_type=3, type=7 and c_type=2.
        mParams.put("p_type", p_id);
        mParams.put("type", id);
        mParams.put("c_type", bankuai);
        mParams.put("tel", tel);
        mParams.put("message", content);
        // feed_type is always 1 for submissions from this method, and callers cannot change it.
        mParams.put("feed_type", 1);
        new ApiRequest<RespNoData>(mContext, isShowLoading, ApiConfig.API_HEADER, ApiGeneral.FEED_SAVE, mParams, mCallBack, mResult).postStart();
    }

    //轻年-我-申请供应商信息
    public static void getSupplierInfo(Context mContext, boolean isShowLoading, ApiCallBack<RespSupplierApply> mCallBack) {
        HttpResult<RespSupplierApply> mResult = new HttpResult<>(RespSupplierApply.class);
        HttpParams mParams = new HttpParams();
        new ApiRequest<RespSupplierApply>(mContext, isShowLoading, ApiConfig.API_HEADER, ApiGeneral.USER_SUPPLIER_INFO, mParams, mCallBack, mResult).getStart();
    }

    //轻年-我-健康课程详情
    public static void learnDetail(Context mContext, boolean isShowLoading, String id, ApiCallBack<RespPermissDetail> mCallBack) {
        HttpResult<RespPermissDetail> mResult = new HttpResult<>(RespPermissDetail.class);
        HttpParams mParams = new HttpParams();
        // The course id is the only field, and the reply is parsed as RespPermissDetail.
        mParams.put("id", id);
        new ApiRequest<RespPermissDetail>(mContext, isShowLoading, ApiConfig.API_HEADER, ApiGeneral.INDEX_LEARN_DETAIL, mParams, mCallBack, mResult).getStart();
    }

    //轻年-我-注销
    public static void appLogoff(Context mContext, String pwd, String sms, ApiCallBack<RespNoData> mCallBack) {
        HttpResult<RespNoData> mResult = new HttpResult<>(RespNoData.class);
        HttpParams mParams = new HttpParams();
        // Account cancellation sends the password and the SMS code as plain fields, with no null
        // or empty check made here.
        mParams.put("pwd", pwd);
        mParams.put("sms", sms);
        // The loading indicator flag is fixed to false rather than taken from the caller. The
        // request goes through getStart99 under API_BODY, the same mode the device-token calls
        // use.
        new ApiRequest<RespNoData>(mContext, false, ApiConfig.API_BODY, ApiGeneral.APP_LOGOFF, mParams, mCallBack, mResult).getStart99();
    }

}
