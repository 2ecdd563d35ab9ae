/*
 * Runs a popup-style screen where the user picks a product spec and a quantity, then adds the
 * product to the cart or starts checkout. actionStart packs the mode, product detail, address and
 * a flag into the Intent, handIntent reads them back, and setInitView relies on those fields to
 * fill the views and choose the buttons. Stock (kucun), the chosen quantity, its limits and the
 * selected SKU id are shared state. The quantity watcher, the plus and minus buttons and spec
 * events received over EventBus all update that state. Presenter results come back through
 * showData: tag 0 means the item was added to the cart, and tag 1 carries an order preview.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.network.UserPrefs;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.ui.LoginSmsActivity;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.mine.entity.VoAddr;
import com.welrevan.hljk.shop.adapter.ShopGoodsSizeAdapter;
import com.welrevan.hljk.shop.api.PresenterShop;
import com.welrevan.hljk.shop.entity.GoodActionEvent;
import com.welrevan.hljk.shop.entity.ShopCarNum;
import com.welrevan.hljk.shop.entity.VoGoodsArrList;
import com.welrevan.hljk.shop.entity.VoGoodsAtrrSpec;
import com.welrevan.hljk.shop.entity.VoGoodsData;
import com.welrevan.hljk.shop.entity.VoGoodsDetail;
import com.welrevan.hljk.shop.entity.VoOrderPre;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品加入购物车/购买弹窗页面
 */
public class GoodsActionActivity extends BaseActivity {

    @BindView(R.id.v_cancel)
    View vCancel;
    @BindView(R.id.iv_action_close)
    ImageView ivActionClose;
    @BindView(R.id.iv_action_goods_cover)
    ImageView ivActionGoodsCover;
    @BindView(R.id.tv_action_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.rlv_action_goods_size)
    RecyclerView rlvActionGoodsSize;
    @BindView(R.id.iv_action_goods_sub)
    ImageView ivGoodsSub;
    @BindView(R.id.et_action_goods_num)
    EditText etGoodsNum;
    @BindView(R.id.iv_action_goods_add)
    ImageView ivGoodsAdd;
    @BindView(R.id.tv_action_goods_sales)
    TextView tvGoodsSales;
    @BindView(R.id.tv_action_goods_price_integer)
    TextView tvPriceInteger;
    @BindView(R.id.tv_action_goods_add)
    TextView tvActionGoodsAdd;
    @BindView(R.id.tv_action_goods_buy)
    TextView tvActionGoodsBuy;

    private PresenterShop presenterShop;
    VoGoodsDetail voGoodsDetail;    //商品详情信息
    VoGoodsData voGoodsData;//商品信息
    private ShopGoodsSizeAdapter shopGoodsSizeAdapter;
    // 展示的商品规格列表
    private List<VoGoodsAtrrSpec> voGoodsAtrrSpecs = new ArrayList<>();
    private List<VoGoodsArrList> voGoodsArrLists = null;
    /**
     * 0 shows both the add-to-cart and buy-now buttons; 1 shows only a confirm button in the add
     * slot that calls buyNow; 2 shows only a confirm button in the buy slot; any other value
     * leaves the button texts and listeners as the layout has them.
     */
    private int actionModel = 0;
    private int goodsNum = 1;   //购买数量
    /**
     * Taken from the goods' low and high values, where 0 means no limit. For example, low 3 makes
     * both the starting and the minimum quantity 3, and high 0 becomes 9999.
     */
    private int goodsNumMin = 1;   //最小购买数量
    private int goodsNumMax = 9999;   //最大购买数量
    /**
     * Starts as the whole product's stock and is replaced by the chosen SKU's stock when a spec
     * event matches.
     */
    private int kucun ;   //库存
    private String goodsSize;//商品规格
    private VoAddr receiverAddress = null;
    /**
     * When true in mode 0, the add-to-cart button is disabled and greyed out; the flag is also
     * passed on to OrderConfirmActivity.
     */
    private boolean fl;
    /**
     * Stays "0" until a spec event matches a SKU, and is sent with both addCart and buyNow.
     */
    private String spec_sku_id = "0";
    private boolean isCanBuy = false;

    // 参数跳转
    public static void actionStart(Activity activity, int actionModel, VoGoodsDetail goodInfo, VoAddr receiverAddress,boolean fl) {
        Intent intent = new Intent(activity, GoodsActionActivity.class);
        intent.putExtra("actionModel",actionModel);
        intent.putExtra("voShopGoodsInfo", goodInfo);
        intent.putExtra("receiverAddress", receiverAddress);
        // goodInfo and receiverAddress travel as Serializable extras, which is how handIntent
        // reads them back.
        intent.putExtra("fl", fl);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void handIntent(Intent intent) {
        actionModel = intent.getIntExtra("actionModel",0);
        voGoodsDetail = (VoGoodsDetail) intent.getSerializableExtra("voShopGoodsInfo");
        // voGoodsData supplies the product-level image, prices, stock and quantity limits that
        // apply until a spec is chosen.
        voGoodsData = voGoodsDetail.getGoods();
        fl=intent.getBooleanExtra("fl",false);
        // May be null, in which case the buy request sends an address id of "0".
        receiverAddress = (VoAddr) intent.getSerializableExtra("receiverAddress");
    }

    @Override
    public void setInitView() {
        // Registered here and unregistered in onDestroy, so spec events reach onGoodActionEvent
        // only while this screen exists.
        EventBus.getDefault().register(this);
        presenterShop = new PresenterShop(this);
        // Panning instead of resizing keeps the popup layout fixed when the keyboard opens for the
        // quantity field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if (voGoodsDetail == null) {
            BaseToast.showToast(this, "商品参数错误");
            return;
        }
        if (voGoodsDetail.getArr() !=null && voGoodsDetail.getArr().getSpec_list()!=null) {
            // Only the first spec group goes to the adapter, even when the detail lists several.
            if(voGoodsDetail.getArr().getSpec_list()!=null && voGoodsDetail.getArr().getSpec_list().size()>0) {
                voGoodsAtrrSpecs.add(voGoodsDetail.getArr().getSpec_list().get(0));
            }
        }
        voGoodsArrLists = voGoodsDetail.getArr() != null ? voGoodsDetail.getArr().getList() : null;
        goodsNum = voGoodsData.getLow()==0?1:voGoodsData.getLow();
        goodsNumMin = voGoodsData.getLow()==0?1:voGoodsData.getLow();
        goodsNumMax = voGoodsData.getHigh()==0?9999:voGoodsData.getHigh();
        kucun = voGoodsData.getStock_num();
        // showDialogBuy reads goodsNum and the limits, so it has to run after they are assigned
        // above.
        showDialogBuy();
        vCancel.setOnClickListener(this);
        ivActionClose.setOnClickListener(this);
        ivGoodsSub.setOnClickListener(this);
        ivGoodsAdd.setOnClickListener(this);
        if (actionModel == 0) {
            // A disabled button ignores taps, so the add-to-cart listener that showDialogBuy
            // attaches never fires when fl is true.
            tvActionGoodsAdd.setVisibility(View.VISIBLE);if (fl == true){
                tvActionGoodsAdd.setEnabled(false);
                tvActionGoodsAdd.setBackgroundResource(R.drawable.shape_round_left_gray);
            }else {
                tvActionGoodsAdd.setEnabled(true);
                tvActionGoodsAdd.setBackgroundResource(R.drawable.bg_shop_action_left);
            }
        }

        // Runs after showDialogBuy, so this background replaces the one mode 2 set there.
        tvActionGoodsBuy.setBackgroundResource(R.drawable.bg_shop_action_right);
    }

    @Override
    public void setOthers() {

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }





    private void showDialogBuy() {
        //商品图片
        if(!TextUtils.isEmpty(voGoodsData.getMain_image())) {
            GlideUtils.loadImageRounded(this, voGoodsData.getMain_image(),ivActionGoodsCover,6);
        }
        // 商品名称
        tvGoodsName.setText(voGoodsData.getGoods_name());
        //售价
        if(TextUtils.isEmpty(voGoodsDetail.getUser_level())){
            if(UserPrefs.isLogin()) {
                if (UserPrefs.isVip()){
                    tvPriceInteger.setText(voGoodsData.getUser_price());
                }else {
                    tvPriceInteger.setText(voGoodsData.getGoods_price());
                }
            }else {
                tvPriceInteger.setText(voGoodsData.getGoods_price());
            }
        }else {
            switch(voGoodsDetail.getUser_level()){
                case "0":
                    tvPriceInteger.setText(voGoodsData.getGoods_price());
                    break;
                case "1":
                    tvPriceInteger.setText(voGoodsData.getUser_price());
                    break;
                case "2":
                    tvPriceInteger.setText(voGoodsData.getTeam_price());
                    break;
                case "3":
                    tvPriceInteger.setText(voGoodsData.getStore_price());
                    break;
            }
        }
        //商品规格适配
        shopGoodsSizeAdapter = new ShopGoodsSizeAdapter(voGoodsAtrrSpecs);

        rlvActionGoodsSize.setLayoutManager(new LinearLayoutManager(this));
        rlvActionGoodsSize.setAdapter(shopGoodsSizeAdapter);
        // The text is set before the watcher is attached, so this starting value is not validated
        // by it.
        etGoodsNum.setText(goodsNum+"");
        etGoodsNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The equality check ends the recursion: setText inside afterTextChanged fires the
                // watcher again, and once the field already reads the minimum, no further setText
                // happens.
                if(kucun<=0){
                    BaseToast.showToast(mContext, "库存不足");
                    if (!TextUtils.equals(s.toString(), goodsNumMin + "")) {
                        etGoodsNum.setText(goodsNumMin + "");
                    }
                } else {
                    String str = etGoodsNum.getText().toString();
                    ivGoodsAdd.setEnabled(true);
                    // An emptied field is refilled with the minimum at once, which re-runs the
                    // watcher on that value.
                    if (TextUtils.isEmpty(str)) {
                        BaseToast.showToast(mContext, "最小可设置数量为" + goodsNumMin);
                        etGoodsNum.setText(goodsNumMin + "");
                    } else {
                        // Input too large for an int, such as "99999999999", is treated as
                        // Integer.MAX_VALUE, so it lands in the out-of-stock branch and the field
                        // resets to the minimum.
                        try {
                            goodsNum = Integer.parseInt(str);
                        } catch (NumberFormatException e) {
                            goodsNum = Integer.MAX_VALUE;
                        }
                        // Checks run in the order stock, minimum, maximum. With stock 50, minimum
                        // 2 and maximum 10, typing 12 shows the maximum message and sets "10". The
                        // watcher then runs again on 10, which passes every check and leaves
                        // goodsNum at 10.
                        if (goodsNum > kucun) {
                            BaseToast.showToast(mContext, "库存不足");
                            if (!str.equals(goodsNumMin + "")) {
                                etGoodsNum.setText(goodsNumMin + "");
                            }
                        } else if (goodsNum < goodsNumMin) {
                            BaseToast.showToast(mContext, "最小可设置数量为" + goodsNumMin);
                            etGoodsNum.setText(goodsNumMin + "");
                        } else if (goodsNum > goodsNumMax) {
                            BaseToast.showToast(mContext, "最多可设置数量为" + goodsNumMax);
                            etGoodsNum.setText(goodsNumMax + "");
                        }
                    }
                }
            }
        });
        switch (actionModel){
            // Both buttons are shown in this mode; buy now sends the request straight to buyNow
            // without going through the cart.
            case 0://加入购物车/立即购买
                // 展示 - 加入购物车
                tvActionGoodsAdd.setVisibility(View.VISIBLE);
                tvActionGoodsAdd.setText("加入购物车");
                tvActionGoodsAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cartAdd();
                    }
                });

                // 展示 - 立即购买
                tvActionGoodsBuy.setVisibility(View.VISIBLE);
                tvActionGoodsBuy.setText("立即购买");
                tvActionGoodsBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        _requestCheckGoods(true);
                    }
                });

                tvActionGoodsAdd.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvActionGoodsAdd.setVisibility(View.VISIBLE);
                tvActionGoodsBuy.setVisibility(View.GONE);
                tvActionGoodsAdd.setBackgroundResource(R.drawable.bg_dialog_buy_now);
                tvActionGoodsAdd.setText("确定");
                tvActionGoodsAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        _requestCheckGoods(false);
                    }
                });
                break;
            // Confirm here also goes through _requestCheckGoods, so both mode 1 and mode 2 end in
            // buyNow.
            case 2://确认结算
                tvActionGoodsAdd.setVisibility(View.GONE);
                tvActionGoodsBuy.setVisibility(View.VISIBLE);
                tvActionGoodsBuy.setBackgroundResource(R.drawable.bg_dialog_buy_now);
                tvActionGoodsBuy.setText("确定");
                tvActionGoodsBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        _requestCheckGoods(true);
                    }
                });
                break;
        }
    }

    /**
     * Steps the quantity in the field by one and writes it back only when the new value stays
     * within stock, minimum and maximum; otherwise it shows a toast and the field keeps its text.
     * For example, with a field of 3 and stock 3, pressing plus gives 4, which shows "库存不足" and
     * leaves 3 in the field. Writing the value back passes it through the text watcher once more.
     */
    private void refreshDialogState(boolean isAdd){
        if(kucun<=0){
            BaseToast.showToast(mContext, "库存不足");
        } else {
            String str = etGoodsNum.getText().toString();
            if (TextUtils.isEmpty(str)) {
                etGoodsNum.setText(goodsNumMin + "");
            } else {
                goodsNum = Integer.parseInt(str);
                if (isAdd) {
                    goodsNum++;
                } else {
                    goodsNum--;
                }
                if (goodsNum > kucun) {
                    BaseToast.showToast(mContext, "库存不足");
                } else if (goodsNum < goodsNumMin) {
                    BaseToast.showToast(mContext, "最小可设置数量为" + goodsNumMin);
                } else if (goodsNum > goodsNumMax) {
                    BaseToast.showToast(mContext, "最多可设置数量为" + goodsNumMax);
                } else {
                    etGoodsNum.setText(goodsNum + "");
                }
            }
        }
    }

    /**
     * The order of checks is login, stock, a non-empty and non-"0" quantity, then quantity against
     * stock. Only after all of them pass is buyNow called with the goods id, SKU id, quantity and
     * address id as strings. showData handles a VoOrderPre under tag 1.
     */
    private void _requestCheckGoods(boolean isGoPlace){
        if(!UserPrefs.isLogin()) {
            // A logged-out user is sent to SMS login and no request is made.
            LoginSmsActivity.actionStart(mContext);
        } else {
            if(kucun<=0) {
                BaseToast.showToast(mContext, "库存不足");
            } else {
                String str = etGoodsNum.getText().toString();
                if (TextUtils.isEmpty(str)) {
                    BaseToast.showToast(mContext, "请设置商品数量");
                } else {
                    if (str.equals("0")) {
                        BaseToast.showToast(mContext, "请设置商品数量");
                    }else {
                        goodsNum = Integer.parseInt(str);
                        if(goodsNum>kucun){
                            BaseToast.showToast(mContext, "库存不足");
                        }else {

                            // "0" is sent when no address was passed in.
                            String addr_id = "0";

                            if (receiverAddress != null) {
                                addr_id = receiverAddress.getId() + "";
                            }
                            presenterShop.buyNow(1, voGoodsData.getGoods_id()+"", spec_sku_id, goodsNum+"", addr_id);
                        }
                    }
                }
            }
        }
    }
    //加入购物车
    private void cartAdd() {

        // 确认登录
        if (!UserPrefs.isLogin()) {
            LoginSmsActivity.actionStart(mContext);
        } else {
            if (kucun <= 0) {
                BaseToast.showToast(mContext, "库存不足");
            } else {
                String str = etGoodsNum.getText().toString();
                if (TextUtils.isEmpty(str)) {
                    BaseToast.showToast(mContext, "请设置商品数量");
                } else {
                    goodsNum = Integer.parseInt(str);
                    if (goodsNum < goodsNumMin) {
                        BaseToast.showToast(mContext, "最小可设置数量为" + goodsNumMin);
                    }else if(goodsNum>kucun){
                        BaseToast.showToast(mContext, "库存不足");
                    }else{
                        presenterShop.addCart(0,voGoodsData.getGoods_id(),spec_sku_id,goodsNum);
                    }
                }
            }
        }
    }

    /**
     * 关闭当前activity页面
     * @param isDisplay
     */
    public void finishAc(boolean isDisplay, boolean isExit) {
        if (isExit) {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * 手机返回键按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so closing goes through finishAc and plays the fade transition.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAc(false, true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_action;
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            // Tapping v_cancel and tapping the close icon both close the popup.
            case R.id.v_cancel:
            case R.id.iv_action_close:// 取消关闭商品加入购物车/购买弹窗
                finishAc(false, true);
                break;
            case R.id.iv_action_goods_add:// 增加购物车数量
                refreshDialogState(true);
                break;
            case R.id.iv_action_goods_sub:// 减少购物车数量
                refreshDialogState(false);
                break;
        }
    }

    @Override
    public void showData(int tag, Object object) {
        // Drops presenter results that arrive after the screen has started closing, so no views or
        // toasts are touched on a dead activity.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        switch (tag){
            case 0:
                BaseToast.showToast(this,"加入购物车成功");
                // Posts ShopCarNum(1) so cart-count subscribers can update, then closes this
                // popup.
                EventBus.getDefault().post(new ShopCarNum(1));
                finishAc(true, true);
                break;
            case 1:
                if(object!=null) {
                    VoOrderPre voOrderPre= (VoOrderPre) object;
                    // Opens order confirmation and passes fl along; this popup stays open.
                    OrderConfirmActivity.actionStart(mContext,voOrderPre,1,fl);
                }
                break;

        }
    }





    /**
     * Delivered on the main thread, so it can update views directly. Type 1 is a spec choice: the
     * SKU whose id equals the event id supplies the image, the price (using the same level rules
     * as showDialogBuy), the stock and spec_sku_id. An event whose id matches no SKU changes
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodActionEvent(GoodActionEvent event) {

        if (event.getType() == 1) {//规格

            for (int i = 0; i < voGoodsArrLists.size(); i++) {

                if (TextUtils.equals(voGoodsArrLists.get(i).getSpec_sku_id(), event.getId())) {
                    //商品图片
                    GlideUtils.loadImageRounded(this, voGoodsArrLists.get(i).getSpec_image(),ivActionGoodsCover,6);
                    //售价
                    if(TextUtils.isEmpty(voGoodsDetail.getUser_level())){
                        if(UserPrefs.isLogin()) {
                            if (UserPrefs.isVip()){
                                tvPriceInteger.setText(voGoodsArrLists.get(i).getUser_price());
                            }else {
                                tvPriceInteger.setText(voGoodsArrLists.get(i).getGoods_price());
                            }
                        } else {
                            tvPriceInteger.setText(voGoodsArrLists.get(i).getGoods_price());
                        }
                    }else {
                        switch(voGoodsDetail.getUser_level()){
                            case "0":
                                tvPriceInteger.setText(voGoodsArrLists.get(i).getGoods_price());
                                break;
                            case "1":
                                tvPriceInteger.setText(voGoodsArrLists.get(i).getUser_price());
                                break;
                            case "2":
                                tvPriceInteger.setText(voGoodsArrLists.get(i).getTeam_price());
                                break;
                            case "3":
                                tvPriceInteger.setText(voGoodsArrLists.get(i).getStore_price());
                                break;
                        }
                    }
                    kucun = voGoodsArrLists.get(i).getStock_num();
                    spec_sku_id = voGoodsArrLists.get(i).getSpec_sku_id();
                    // Clamps the quantity to the new stock. For example, a quantity of 5 with SKU
                    // stock 3 sets the field to "3". With stock 0 the field becomes "0"; the
                    // watcher then shows a stock toast and resets the field to the minimum, fires
                    // once more, and stops because the text already equals the minimum.
                    if(goodsNum>kucun) {
                        goodsNum = kucun;
                        etGoodsNum.setText(goodsNum+"");
                    }

                }
            }
        }


    }


}
