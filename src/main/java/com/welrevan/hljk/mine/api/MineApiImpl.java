/*
 * Turns screen-level calls into server requests. Each method copies its arguments into an OkGo
 * HttpParams under the server's field names and creates an HttpResult bound to the response class
 * it expects. It then passes both to a new ApiRequest, together with the caller's Context,
 * showDialog flag, ApiCallBack, ApiConfig.API_HEADER and a relative path. The request is launched
 * with either getStart or postStart, and no method returns a value, so the caller sees the outcome
 * only through the ApiCallBack. No state is shared between calls, so they can be made in any
 * order, and several paths are reached by two methods with different keys or response classes.
 */
package com.welrevan.hljk.mine.api;

import android.content.Context;
import android.text.TextUtils;

import cn.melvalix.library.network.api.ApiCallBack;
import cn.melvalix.library.network.api.ApiConfig;
import cn.melvalix.library.network.api.ApiRequest;
import cn.melvalix.library.network.entity.RespNoData;
import cn.melvalix.library.network.framework.HttpResult;

import com.lzy.okgo.model.HttpParams;
import com.welrevan.hljk.host.entity.RespActionList;
import com.welrevan.hljk.host.entity.RespSmsCode;
import com.welrevan.hljk.host.entity.RespSupplierApply;
import com.welrevan.hljk.mine.entity.RespAchievementList;
import com.welrevan.hljk.mine.entity.RespAchievementOrderList;
import com.welrevan.hljk.mine.entity.RespBonusList;
import com.welrevan.hljk.mine.entity.RespBonusMine;
import com.welrevan.hljk.mine.entity.RespBonusMineAgentList;
import com.welrevan.hljk.mine.entity.RespBonusMineRecord;
import com.welrevan.hljk.mine.entity.RespBonusTotal;
import com.welrevan.hljk.mine.entity.RespBonusTransList;
import com.welrevan.hljk.mine.entity.RespCustomerList;
import com.welrevan.hljk.mine.entity.RespFeedList;
import com.welrevan.hljk.mine.entity.RespFwfOrderCount;
import com.welrevan.hljk.mine.entity.RespFwfProfit;
import com.welrevan.hljk.mine.entity.RespIdentityUpload;
import com.welrevan.hljk.mine.entity.RespPxList;
import com.welrevan.hljk.mine.entity.RespServiceInfoList;
import com.welrevan.hljk.mine.entity.RespShareOrderList;
import com.welrevan.hljk.mine.entity.RespStoreApplyList;
import com.welrevan.hljk.mine.entity.RespStoreApplyUser;
import com.welrevan.hljk.mine.entity.RespStreetList;
import com.welrevan.hljk.mine.entity.RespTargetInfo;
import com.welrevan.hljk.mine.entity.RespTeamList;
import com.welrevan.hljk.mine.entity.RespTeamTransfor;
import com.welrevan.hljk.mine.entity.RespTeamTransforDetail;
import com.welrevan.hljk.mine.entity.RespToolList;
import com.welrevan.hljk.mine.entity.RespToolTypeList;

/**
 * Has no fields and declares no constructor, and every member is a public static void method, so
 * each call stands alone and nothing needs initialising first.
 */
public class MineApiImpl {

    /**
     * Only page varies here; limit is always 10, so a different page size means changing this
     * method. The sibling getTeamTransforDetail sends no limit key at all.
     */
    public static void getTeamTransfor(Context context, boolean showDialog, int page, ApiCallBack<RespTeamTransfor> callBack) {
        HttpResult<RespTeamTransfor> result = new HttpResult<>(RespTeamTransfor.class);
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("limit", 10);
        ApiRequest<RespTeamTransfor> request = new ApiRequest<>(context, showDialog, ApiConfig.API_HEADER, "api/share/share-down-index", params, callBack, result);
        request.getStart();
    }

    /**
     * date is forwarded exactly as given, with no formatting or null check, so it must already be
     * in the form the server reads; like the rest of this class, nothing is validated before the
     * request starts.
     */
    public static void getTeamTransforDetail(Context context, boolean showDialog, int page, String date, ApiCallBack<RespTeamTransforDetail> callBack) {
        HttpResult<RespTeamTransforDetail> result = new HttpResult<>(RespTeamTransforDetail.class);
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("date", date);
        ApiRequest<RespTeamTransforDetail> request = new ApiRequest<>(context, showDialog, ApiConfig.API_HEADER, "api/share/share-one-down-index", params, callBack, result);
        request.getStart();
    }

    /**
     * Sends an empty HttpParams. getFwfProfit calls the same path but parses the reply as
     * RespFwfProfit instead of RespBonusMine, so any change to this endpoint's reply must still
     * fit both response classes.
     */
    public static void getUserProfit(Context context, boolean showDialog, ApiCallBack<RespBonusMine> callBack) {
        HttpResult<RespBonusMine> result = new HttpResult<>(RespBonusMine.class);
        HttpParams params = new HttpParams();
        ApiRequest<RespBonusMine> request = new ApiRequest<>(context, showDialog, ApiConfig.API_HEADER, "api/minute-profit/pt-user-profit", params, callBack, result);
        request.getStart();
    }

    public static void getBonusAgents(Context context, boolean showDialog, ApiCallBack<RespBonusMineAgentList> callBack) {
        HttpResult<RespBonusMineAgentList> result = new HttpResult<>(RespBonusMineAgentList.class);
        HttpParams params = new HttpParams();
        // is_binding is fixed at -1 on every call; callers have no argument through which to
        // choose another value.
        params.put("is_binding", -1);
        ApiRequest<RespBonusMineAgentList> request = new ApiRequest<>(context, showDialog, ApiConfig.API_HEADER, "api/agent/agent/childrens", params, callBack, result);
        request.getStart();
    }

    public static void getBonusRecord(Context context, boolean showDialog, ApiCallBack<RespBonusMineRecord> callBack) {
        HttpResult<RespBonusMineRecord> result = new HttpResult<>(RespBonusMineRecord.class);
        HttpParams params = new HttpParams();
        // type is fixed at 2, the same value bonusMineWithdraw sends, so the record read here and
        // the withdrawal submitted there carry matching type values; change both together.
        params.put("type", 2);
        ApiRequest<RespBonusMineRecord> request = new ApiRequest<>(context, showDialog, ApiConfig.API_HEADER, "api/z-withdraw-apply-order/zwao-info", params, callBack, result);
        request.getStart();
    }

    /**
     * number arrives as a String and is forwarded untouched, while userId is an int; together with
     * the fixed type of 2 they form the withdrawal body, which is launched through postStart
     * rather than getStart.
     */
    public static void bonusMineWithdraw(Context context, boolean showDialog, String number, int userId, ApiCallBack<RespNoData> callBack) {
        HttpResult<RespNoData> result = new HttpResult<>(RespNoData.class);
        HttpParams params = new HttpParams();
        params.put("number", number);
        params.put("user_id", userId);
        params.put("type", 2);
        ApiRequest<RespNoData> request = new ApiRequest<>(context, showDialog, ApiConfig.API_HEADER, "api/minute-profit/withdraw-apply", params, callBack, result);
        request.postStart();
    }

    /**
     * Sends no parameters and parses the reply into RespSupplierApply, a class from the host
     * entity package; submitSupplierApply writes to the neighbouring save path of the same
     * supplier-apply group.
     */
    public static void getSupplierInfo(Context context, boolean showDialog, ApiCallBack<RespSupplierApply> callBack) {
        HttpResult<RespSupplierApply> result = new HttpResult<>(RespSupplierApply.class);
        HttpParams params = new HttpParams();
        ApiRequest<RespSupplierApply> request = new ApiRequest<>(context, showDialog, ApiConfig.API_HEADER, "api/supplier-apply/read", params, callBack, result);
        request.getStart();
    }

    /**
     * Every field is a positional String, so swapping two arguments at a call site still compiles
     * and quietly sends values under the wrong keys. Several parameter names differ from the keys
     * actually put below, so match server fields by the key string, not by the parameter name.
     */
    public static void submitSupplierApply(Context context, boolean showDialog, String name,
                                           String address, String tel, String name_boss, String tel_boss,
                                           String name_contract, String tel_contract, String url, String email,
                                           String registered_capital, String covers_area, String time, String state_type, String main_products, String main_equipment_and_technology, String monthly_supply_capacity, String delivery_cycle, String operation_mode, String sales_mode, String backup, String produce_ratio, String poclear, String other, String license, String factory_area, String operate_area, String selling_point, String advantage, String products,
                                           ApiCallBack<RespNoData> callBack) {
        HttpResult<RespNoData> result = new HttpResult<>(RespNoData.class);
        HttpParams params = new HttpParams();
        params.put("name", name);
        params.put("address", address);
        params.put("tel", tel);
        // From here the owner and contact details are renamed on the wire: name_boss goes out as
        // owner_name, tel_boss as owner_tel, name_contract as contacts_name and tel_contract as
        // contacts_tel.
        params.put("owner_name", name_boss);
        params.put("owner_tel", tel_boss);
        params.put("contacts_name", name_contract);
        params.put("contacts_tel", tel_contract);
        // url is sent as website, registered_capital as capital, covers_area as area and time as
        // found_time; state_type through sales_mode are likewise sent under differently named
        // keys.
        params.put("website", url);
        params.put("email", email);
        params.put("capital", registered_capital);
        params.put("area", covers_area);
        params.put("found_time", time);
        params.put("company_status", state_type);
        params.put("product_service", main_products);
        params.put("device_craft", main_equipment_and_technology);
        params.put("monthly_supply", monthly_supply_capacity);
        params.put("lead_time", delivery_cycle);
        params.put("operate_model", operation_mode);
        params.put("sale_model", sales_mode);
        // backup is sent as remarks; from produce_ratio onward each key matches its parameter
        // name.
        params.put("remarks", backup);
        params.put("produce_ratio", produce_ratio);
        params.put("poclear", poclear);
        params.put("other", other);
        params.put("license", license);
        params.put("factory_area", factory_area);
        params.put("operate_area", operate_area);
        params.put("selling_point", selling_point);
        params.put("advantage", advantage);
        params.put("products", products);

        // Launched through postStart, while the matching read in getSupplierInfo uses getStart.
        ApiRequest<RespNoData> request = new ApiRequest<>(context, showDialog, ApiConfig.API_HEADER, "api/supplier-apply/save", params, callBack, result);
        request.postStart();
    }

    /**
     * Reads back saved identity data with no parameters; submitIdentityInfo writes to the sibling
     * ability-save path.
     */
    public static void getIdentityInfo(Context context, boolean showDialog, ApiCallBack<RespIdentityUpload> callBack) {
        HttpResult<RespIdentityUpload> result = new HttpResult<>(RespIdentityUpload.class);
        HttpParams params = new HttpParams();
        ApiRequest<RespIdentityUpload> request = new ApiRequest<>(context, showDialog, ApiConfig.API_HEADER, "api/user/ability-detail", params, callBack, result);
        request.getStart();
    }


    /**
     * type, license_status and account_type are ints and the rest are Strings, each put under a
     * key identical to its parameter name. licenseimage and openimage are typed as String, so any
     * image has to be reduced to a string value before it reaches this method.
     */
    public static void submitIdentityInfo(Context context, boolean showDialog, int type, String license_name,
                                          String credit_code, String operator, String operator_range, int license_status, String licenseimage,
                                          int account_type, String account_name, String bank, String bank_number, String open_operator, String openimage,
                                          ApiCallBack<RespNoData> callBack) {
        HttpResult<RespNoData> result = new HttpResult<>(RespNoData.class);
        HttpParams params = new HttpParams();
        params.put("type", type);
        params.put("license_name", license_name);
        params.put("credit_code", credit_code);
        params.put("operator", operator);
        params.put("operator_range", operator_range);
        params.put("license_status", license_status);
        params.put("licenseimage", licenseimage);
        params.put("account_type", account_type);
        params.put("account_name", account_name);
        params.put("bank", bank);
        params.put("bank_number", bank_number);
        params.put("open_operator", open_operator);
        params.put("openimage", openimage);
        ApiRequest<RespNoData> request = new ApiRequest<>(context, showDialog, ApiConfig.API_HEADER, "api/user/ability-save", params, callBack, result);
        request.postStart();
    }

    /**
     * Submits a store application. Only id decides whether a key is present at all; every other
     * field is put into params on every call, whatever its value.
     */
    public static void storeApplySave(Context context, boolean showDialog, String name,
                                      String mobile, String type, String address, String select_address, String head_pic,
                                      String business_pic, String id_card_front_pic, String id_card_reverse_pic,
                                      String recommend_name, String recommend_cellphone, String id,
                                      String store_name,String is_medical_institution,
                                      ApiCallBack<RespNoData> callBack) {
        HttpResult<RespNoData> result = new HttpResult<>(RespNoData.class);
        HttpParams params = new HttpParams();
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("type", type);
        params.put("address", address);
        params.put("select_address", select_address);
        params.put("head_pic", head_pic);
        params.put("business_pic", business_pic);
        params.put("id_card_front_pic", id_card_front_pic);
        params.put("id_card_reverse_pic", id_card_reverse_pic);
        params.put("recommend_name", recommend_name);
        params.put("recommend_cellphone", recommend_cellphone);
        // id is added only when it is neither null nor empty (TextUtils.isEmpty covers both) nor
        // the literal "0". For example, id "57" sends id=57, while null, "" or "0" leave the key
        // out. The isEmpty test must stay first, since id.equals on a null id would throw
        // NullPointerException.
        if (!TextUtils.isEmpty(id)&&!id.equals("0")) {
            params.put("id", id);
        }
        // These two keys are added whether or not id was included above, so their presence never
        // depends on the id check.
        params.put("store_name", store_name);
        params.put("is_medical_institution", is_medical_institution);

        ApiRequest<RespNoData> request = new ApiRequest<>(context, showDialog, ApiConfig.API_HEADER, "api/store-apply/sumbit-store", params, callBack, result);
        request.postStart();
    }

    /**
     * Carries no parameters yet is launched with postStart; switching it to getStart would change
     * which ApiRequest start method issues the request.
     */
    public static void getStoreApplyUser(Context context, boolean showDialog, ApiCallBack<RespStoreApplyUser> callBack) {
        HttpResult<RespStoreApplyUser> result = new HttpResult<>(RespStoreApplyUser.class);
        HttpParams params = new HttpParams();
        ApiRequest<RespStoreApplyUser> request = new ApiRequest<>(context, showDialog, ApiConfig.API_HEADER, "api/store-apply/userinfo", params, callBack, result);
        request.postStart();
    }

    /**
     * Sends an empty HttpParams and parses the reply into RespBonusTotal.
     */
    public static void getBonusTotal(Context context, boolean showDialog, ApiCallBack<RespBonusTotal> callBack) {
        HttpResult<RespBonusTotal> result = new HttpResult<>(RespBonusTotal.class);
        HttpParams params = new HttpParams();
        ApiRequest<RespBonusTotal> request = new ApiRequest<>(context, showDialog, ApiConfig.API_HEADER, "api/ysxapp/mymoney", params, callBack, result);
        request.getStart();
    }

    /**
     * Shares its path with getBonusList but sends only type and page, so this caller never sends
     * the id, username or agent_name keys and parses into RespBonusTransList instead of
     * RespBonusList.
     */
    public static void getBonusTrans(Context context, boolean showDialog, int page, int type, ApiCallBack<RespBonusTransList> callBack) {
        HttpResult<RespBonusTransList> result = new HttpResult<>(RespBonusTransList.class);
        HttpParams params = new HttpParams();
        params.put("type", type);
        params.put("page", page);
        ApiRequest<RespBonusTransList> request = new ApiRequest<>(context, showDialog, ApiConfig.API_HEADER, "api/ysxapp/money", params, callBack, result);
        request.getStart();
    }

    /**
     * id is a String forwarded unchanged alongside page; the reply reuses RespBonusList, the same
     * class getBonusList parses into, so both screens depend on that one class.
     */
    public static void getBonusTransDetail(Context context, boolean showDialog, String id, int page, ApiCallBack<RespBonusList> callBack) {
        HttpResult<RespBonusList> result = new HttpResult<>(RespBonusList.class);
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("page", page);
        ApiRequest<RespBonusList> request = new ApiRequest<>(context, showDialog, ApiConfig.API_HEADER, "api/ysxapp/cash-detail", params, callBack, result);
        request.getStart();
    }

    /**
     * Uses the same path as getBonusTrans, adding id, username and agent_name. Every filter key is
     * put on every call regardless of its value; unlike the id check in storeApplySave, empty
     * filters are not dropped here.
     */
    public static void getBonusList(Context context, boolean showDialog, String id, int type, int page, String username, String agent_name, ApiCallBack<RespBonusList> callBack) {
        HttpResult<RespBonusList> result = new HttpResult<>(RespBonusList.class);
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("type", type);
        params.put("page", page);
        params.put("username", username);
        params.put("agent_name", agent_name);
        ApiRequest<RespBonusList> request = new ApiRequest<>(context, showDialog, ApiConfig.API_HEADER, "api/ysxapp/money", params, callBack, result);
        request.getStart();
    }

    /**
     * keywords is always added, including when empty; page and keywords are the only inputs to the
     * customer list.
     */
    public static void getCustomerList(Context context, boolean showDialog, int page, String keywords, ApiCallBack<RespCustomerList> callBack) {
        HttpResult<RespCustomerList> result = new HttpResult<>(RespCustomerList.class);
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("keywords", keywords);
        ApiRequest<RespCustomerList> request = new ApiRequest<>(context, showDialog, ApiConfig.API_HEADER, "api/ysxapp/mycustomer", params, callBack, result);
        request.getStart();
    }

    /**
     * id is put as given with no empty check, unlike storeApplySave. The keys are put in a
     * different order from the parameter list, with number_id last, so pair arguments with keys by
     * name, not by position.
     */
    public static void saveCustomer(Context context, boolean showDialog, String id, String username,
                                    String mobile, String number_id, String address, String office,
                                    String area, String store_address, String idcar_posiive, String idcar_fan,
                                    String status, ApiCallBack<RespNoData> callBack) {
        HttpResult<RespNoData> result = new HttpResult<>(RespNoData.class);
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("username", username);
        params.put("mobile", mobile);
        params.put("store_address", store_address);
        params.put("status", status);
        // idcar_posiive and idcar_fan are the exact key strings the request carries; renaming them
        // here would change what the server receives.
        params.put("idcar_posiive", idcar_posiive);
        params.put("idcar_fan", idcar_fan);
        params.put("address", address);
        params.put("office", office);
        params.put("area", area);
        params.put("number_id", number_id);
        ApiRequest<RespNoData> request = new ApiRequest<>(context, showDialog, ApiConfig.API_HEADER, "api/ysxapp/add-customer", params, callBack, result);
        request.postStart();
    }

    /**
     * Sends an empty HttpParams through getStart and expects RespNoData; the client passes no
     * amount or account in this call.
     */
    public static void withdrawApply(Context context, boolean showDialog, ApiCallBack<RespNoData> callBack) {
        HttpResult<RespNoData> result = new HttpResult<>(RespNoData.class);
        HttpParams params = new HttpParams();
        ApiRequest<RespNoData> request = new ApiRequest<>(context, showDialog, ApiConfig.API_HEADER, "api/ysxapp/withdraw", params, callBack, result);
        request.getStart();
    }

    /**
     * type_id is forwarded unchanged as a String, with no check for null or empty.
     */
    public static void getToolList(Context context, boolean showDialog, String type_id, ApiCallBack<RespToolList> callBack) {
        HttpResult<RespToolList> result = new HttpResult<>(RespToolList.class);
        HttpParams params = new HttpParams();
        params.put("type_id", type_id);
        ApiRequest<RespToolList> request = new ApiRequest<>(context, showDialog, ApiConfig.API_HEADER, "api/tool/tool-list", params, callBack, result);
        request.getStart();
    }

    /**
     * p_id is the only parameter and is forwarded unchanged; the reply is parsed into
     * RespToolTypeList.
     */
    public static void getToolTypeList(Context context, boolean showDialog, String p_id, ApiCallBack<RespToolTypeList> callBack) {
        HttpResult<RespToolTypeList> result = new HttpResult<>(RespToolTypeList.class);
        HttpParams params = new HttpParams();
        params.put("p_id", p_id);
        ApiRequest<RespToolTypeList> request = new ApiRequest<>(context, showDialog, ApiConfig.API_HEADER, "api/tool/tool-type-list", params, callBack, result);
        request.getStart();
    }

    /**
     * page and type are ints put directly; no page size is sent, unlike the fixed limit in
     * getTeamTransfor.
     */
    public static void getPxList(Context context, boolean showDialog, int page, int type, ApiCallBack<RespPxList> callBack) {
        HttpResult<RespPxList> result = new HttpResult<>(RespPxList.class);
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("type", type);
        ApiRequest<RespPxList> request = new ApiRequest<>(context, showDialog, ApiConfig.API_HEADER, "api/train/index", params, callBack, result);
        request.getStart();
    }

    /**
     * type is the only parameter and no page key is sent, so this list is requested in a single
     * call with no paging from the client.
     */
    public static void getAgentTeamList(Context context, boolean showDialog, int type, ApiCallBack<RespTeamList> callBack) {
        HttpResult<RespTeamList> result = new HttpResult<>(RespTeamList.class);
        HttpParams params = new HttpParams();
        params.put("type", type);
        ApiRequest<RespTeamList> request = new ApiRequest<>(context, showDialog, ApiConfig.API_HEADER, "api/agent/agent/team", params, callBack, result);
        request.getStart();
    }


    public static void getShareOrder(Context context, boolean showDialog,
                                     int page, String order_no, String pay_time,
                                     ApiCallBack<RespShareOrderList> callBack
    ) {
        HttpResult<RespShareOrderList> result = new HttpResult<>(RespShareOrderList.class);
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("order_no", order_no);
        params.put("pay_time", pay_time);
        // status is fixed at 2 here and also in getFwfOrderCount, so the order list and its count
        // are requested with the same status; keep the two values in step when editing either.
        params.put("status", 2);
        ApiRequest<RespShareOrderList> request = new ApiRequest<>(context, showDialog, ApiConfig.API_HEADER, "api/share/get-order", params, callBack, result);
        request.getStart();
    }


    /**
     * Same path as getUserProfit, parsed as RespFwfProfit; both response classes have to fit the
     * one reply.
     */
    public static void getFwfProfit(Context context, boolean showDialog, ApiCallBack<RespFwfProfit> callBack) {
        HttpResult<RespFwfProfit> result = new HttpResult<>(RespFwfProfit.class);
        HttpParams params = new HttpParams();
        ApiRequest<RespFwfProfit> request = new ApiRequest<>(context, showDialog, ApiConfig.API_HEADER, "api/minute-profit/pt-user-profit", params, callBack, result);
        request.getStart();
    }

    public static void getFwfOrderCount(Context context, boolean showDialog, ApiCallBack<RespFwfOrderCount> callBack) {
        HttpResult<RespFwfOrderCount> result = new HttpResult<>(RespFwfOrderCount.class);
        HttpParams params = new HttpParams();
        // Sends only status=2, matching getShareOrder, and parses a count object rather than a
        // page of rows.
        params.put("status", 2);
        ApiRequest<RespFwfOrderCount> request = new ApiRequest<>(context, showDialog, ApiConfig.API_HEADER, "api/share/get-order-count", params, callBack, result);
        request.getStart();
    }

    /**
     * No parameters; the reply is parsed into RespServiceInfoList.
     */
    public static void getServiceInfo(Context context, boolean showDialog, ApiCallBack<RespServiceInfoList> callBack) {
        HttpResult<RespServiceInfoList> result = new HttpResult<>(RespServiceInfoList.class);
        HttpParams params = new HttpParams();
        ApiRequest<RespServiceInfoList> request = new ApiRequest<>(context, showDialog, ApiConfig.API_HEADER, "api/agent/agent/up-service", params, callBack, result);
        request.getStart();
    }

    /**
     * start_time and end_time are millisecond values and are sent as whole seconds in string form,
     * with 0 meaning the bound is left out. Example: 86400500 becomes 86400500 / 1000 = 86400,
     * sent as "86400", because integer division drops the remaining 500.
     */
    public static void getAchievement(Context context, boolean showDialog,
                                      int page, long start_time, long end_time, String name,
                                      ApiCallBack<RespAchievementList> callBack
    ) {
        HttpResult<RespAchievementList> result = new HttpResult<>(RespAchievementList.class);
        HttpParams params = new HttpParams();
        params.put("page", page);
        // Only an exact 0 becomes the empty string; a nonzero value under 1000, such as 999,
        // truncates to "0" and is still sent as a number.
        params.put("start_time", start_time == 0 ? "" : String.valueOf(start_time / 1000));
        params.put("end_time", end_time == 0 ? "" : String.valueOf(end_time / 1000));
        params.put("name", name);
        ApiRequest<RespAchievementList> request = new ApiRequest<>(context, showDialog, ApiConfig.API_HEADER, "api/ysxapp/achievement", params, callBack, result);
        request.postStart();
    }


    /**
     * Posts to the same path as getAchievement, sending goods_id, username and order_no instead of
     * name and parsing into RespAchievementOrderList; the time conversion is identical, so change
     * both methods together.
     */
    public static void getAchievementOrderList(
            Context context, boolean showDialog,
            int page, String goods_id, String username, String order_no,
            long start_time, long end_time,
            ApiCallBack<RespAchievementOrderList> callBack) {
        HttpResult<RespAchievementOrderList> result = new HttpResult<>(RespAchievementOrderList.class);
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("goods_id", goods_id);
        params.put("start_time", start_time == 0 ? "" : String.valueOf(start_time / 1000));
        params.put("end_time", end_time == 0 ? "" : String.valueOf(end_time / 1000));
        params.put("username", username);
        params.put("order_no", order_no);
        ApiRequest<RespAchievementOrderList> request = new ApiRequest<>(context, showDialog, ApiConfig.API_HEADER, "api/ysxapp/achievement", params, callBack, result);
        request.postStart();
    }

    /**
     * type is the only input; the reply is RespTargetInfo, while targetInfoSet and
     * targetInfoUpdate write to the separate target-save path.
     */
    public static void getTartetInfo(Context context, boolean showDialog,
                                     int type,
                                     ApiCallBack<RespTargetInfo> callBack) {
        HttpResult<RespTargetInfo> result = new HttpResult<>(RespTargetInfo.class);
        HttpParams params = new HttpParams();
        params.put("type", type);
        ApiRequest<RespTargetInfo> request = new ApiRequest<>(context, showDialog, ApiConfig.API_HEADER, "api/agent/agent/target-info", params, callBack, result);
        request.getStart();
    }

    /**
     * 设置和更新
     *
     * @param context
     * @param showDialog
     * @param order_num  目标订单
     * @param order_mny  目标金额
     * @param callBack
     */
    public static void targetInfoSet(Context context, boolean showDialog,
                                     String order_num, String order_mny,
                                     ApiCallBack<RespNoData> callBack) {
        // Shares target-save with targetInfoUpdate, and the two send disjoint key sets: this one
        // only target_order_count and target_order_price, the update only real counts, process,
        // score and comment. Both are launched through getStart even though they write data.
        HttpResult<RespNoData> result = new HttpResult<>(RespNoData.class);
        HttpParams params = new HttpParams();
        params.put("target_order_count", order_num);
        params.put("target_order_price", order_mny);
        ApiRequest<RespNoData> request = new ApiRequest<>(context, showDialog, ApiConfig.API_HEADER, "api/agent/agent/target-save", params, callBack, result);
        request.getStart();
    }

    /**
     * 更新目标内容
     *
     * @param context
     * @param showDialog
     * @param order_num  实际订单
     * @param order_mny  实际金额
     * @param jiedu      进度点评
     * @param pingfen    评分
     * @param pingjia    评价
     * @param callBack
     */
    public static void targetInfoUpdate(Context context, boolean showDialog,
                                        String order_num, String order_mny, String jiedu,
                                        String pingfen, String pingjia, ApiCallBack<RespNoData> callBack) {
        // All five values go out as Strings, untouched; jiedu is put under process, pingfen under
        // score and pingjia under comment.
        HttpResult<RespNoData> result = new HttpResult<>(RespNoData.class);
        HttpParams params = new HttpParams();
        params.put("real_order_count", order_num);
        params.put("real_order_price", order_mny);
        params.put("process", jiedu);
        params.put("score", pingfen);
        params.put("comment", pingjia);
        ApiRequest<RespNoData> request = new ApiRequest<>(context, showDialog, ApiConfig.API_HEADER, "api/agent/agent/target-save", params, callBack, result);
        request.getStart();
    }

    /**
     * type is a String here, and the result class RespActionList comes from the host entity
     * package; the request goes through postStart.
     */
    public static void getUserActionsByType(Context context, boolean showDialog,
                                            String type, ApiCallBack<RespActionList> callBack) {
        HttpResult<RespActionList> result = new HttpResult<>(RespActionList.class);
        HttpParams params = new HttpParams();
        params.put("type", type);
        ApiRequest<RespActionList> request = new ApiRequest<>(context, showDialog, ApiConfig.API_HEADER, "api/ysxapp/module-config", params, callBack, result);
        request.postStart();
    }

    public static void feedBackSave(Context context, boolean showDialog,
                                    String tel, String message, String pic_list,
                                    ApiCallBack<RespNoData> callBack) {
        HttpResult<RespNoData> result = new HttpResult<>(RespNoData.class);

        HttpParams params = new HttpParams();
        params.put("tel", tel);
        // feed_type is fixed at 2 for every submission, while feedList lets the caller pick
        // feed_type, so listing with any other value will not return items saved with this
        // method's type.
        params.put("feed_type", 2);
        params.put("message", message);
        params.put("pic_list", pic_list);

        ApiRequest<RespNoData> request = new ApiRequest<>(context, showDialog, ApiConfig.API_HEADER, "api/feedback/feed-save", params, callBack, result);
        request.postStart();
    }

    /**
     * Has no showDialog parameter; false is always passed to ApiRequest, so this list never asks
     * for the dialog that flag controls.
     */
    public static void feedList(Context context, int type, int page, ApiCallBack<RespFeedList> callBack) {
        HttpResult<RespFeedList> result = new HttpResult<>(RespFeedList.class);

        HttpParams params = new HttpParams();
        params.put("feed_type", type);
        params.put("page", page);

        ApiRequest<RespFeedList> request = new ApiRequest<>(context, false, ApiConfig.API_HEADER, "api/feedback/index", params, callBack, result);
        request.getStart();
    }

    /**
     * 医疗信息查看
     * @param context
     * @param showDialog
     * @param status
     * @param callBack
     */
    public static void getStoreApplyList(Context context, boolean showDialog, String status, ApiCallBack<RespStoreApplyList> callBack) {
        // status is a String here, while storeApplyCheck sends an int status; each method forwards
        // its value in its own type.
        HttpResult<RespStoreApplyList> result = new HttpResult<>(RespStoreApplyList.class);

        HttpParams params = new HttpParams();
        params.put("status", status);

        ApiRequest<RespStoreApplyList> request = new ApiRequest<>(context, showDialog, ApiConfig.API_HEADER, "api/store-apply/store-apply-list", params, callBack, result);
        request.postStart();
    }
    /**
     * 医疗信息审核
     * @param context
     * @param showDialog
     * @param id
     * @param status
     * @param remark
     * @param callBack
     */
    public static void storeApplyCheck(Context context, boolean showDialog, String id, int status,
                                       String remark,ApiCallBack<RespNoData> callBack) {
        // id, the int status and remark are all put on every call; an empty remark is still sent.
        HttpResult<RespNoData> result = new HttpResult<>(RespNoData.class);

        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("status",status);
        params.put("remark", remark);

        ApiRequest<RespNoData> request = new ApiRequest<>(context, showDialog, ApiConfig.API_HEADER, "api/store-apply/store-apply-check", params, callBack, result);
        request.postStart();
    }

    /**
     * id is forwarded unchanged as the single parameter, and the reply is parsed as
     * RespStreetList.
     */
    public static void getStreetList(Context context, boolean showDialog,
                                     String id,
                                     ApiCallBack<RespStreetList> callBack) {
        HttpResult<RespStreetList> result = new HttpResult<>(RespStreetList.class);
        HttpParams params = new HttpParams();
        params.put("id",id);
        ApiRequest<RespStreetList> request = new ApiRequest<>(context, showDialog, ApiConfig.API_HEADER, "api/default/area-street-list", params, callBack, result);
        request.getStart();
    }

    /**
     * Only mobile is sent and the reply is parsed as RespSmsCode; resetPwd separately takes an
     * smscode argument alongside mobile and password.
     */
    public static void sendSmsCode(Context context, boolean showDialog,
                                   String mobile,
                                   ApiCallBack<RespSmsCode> callBack) {
        HttpResult<RespSmsCode> result = new HttpResult<>(RespSmsCode.class);
        HttpParams params = new HttpParams();
        params.put("mobile", mobile);
        ApiRequest<RespSmsCode> request = new ApiRequest<>(context, showDialog, ApiConfig.API_HEADER, "api/user/user-hand-binding", params, callBack, result);
        request.getStart();
    }

    public static void resetPwd(Context context, boolean showDialog,
                                String mobile,String password,String smscode,
                                ApiCallBack<RespNoData> callBack){
        // mobile, password and smscode are forwarded as given, with no trimming or empty checks,
        // and the request is launched through postStart.
        HttpResult<RespNoData> result = new HttpResult<>(RespNoData.class);
        HttpParams params = new HttpParams();
        params.put("mobile",mobile);
        params.put("password",password);
        params.put("smscode",smscode);
        ApiRequest<RespNoData> request = new ApiRequest<>(context, showDialog, ApiConfig.API_HEADER, "api/user/reset-pwd", params, callBack, result);
        request.postStart();
    }
}
