/*
 * Shows a fade-in purchase panel for one item: it reads the item detail from the launching intent,
 * shows cover, name, price and the first spec group, and keeps a quantity field between one, the
 * stock and the limit. The join button, and the buy button in action mode 0, request fresh item
 * detail. showData type 0 recomputes the quantity ceiling from that reply and calls
 * _requestCheckGoods, which checks login, stock and quantity and then asks for an order price.
 * showData type 1 wraps the priced order with a one-line cart and opens KillOrderConfirmActivity.
 * The spec choice arrives as a GoodActionEvent over EventBus, registered in setInitView and
 * unregistered in onDestroy.
 */
package com.welrevan.hljk.mine.ui.activity.gift;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.network.UserPrefs;

import com.fendelio.common.utils.CommonUtil;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.ui.LoginSmsActivity;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.mine.entity.VoAddr;
import com.welrevan.hljk.shop.adapter.KillGoodSpecAdapter;
import com.welrevan.hljk.shop.api.PresenterShop;
import com.welrevan.hljk.shop.entity.GoodActionEvent;
import com.welrevan.hljk.shop.entity.KillGoodDetail;
import com.welrevan.hljk.shop.entity.KillGoodSpec;
import com.welrevan.hljk.shop.entity.VoGoodsData;
import com.welrevan.hljk.shop.entity.VoOrderPre;
import com.welrevan.hljk.shop.entity.VoShopCart;
import com.welrevan.hljk.shop.ui.activity.KillOrderConfirmActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftGoodActionActivity extends BaseActivity {

    /**
     * The extra keys must match the ones handIntent reads back. The fade transition matches the
     * one finishAc uses on close, and ms decides whether the add button is enabled in setInitView.
     */
    public static void actionStart(Activity context, int actionModel, KillGoodDetail voGoodsInfo, VoAddr receiverAddress, String seckill_id, boolean ms) {
        Intent intent = new Intent(context, GiftGoodActionActivity.class);
        intent.putExtra("actionModel", actionModel);
        intent.putExtra("voShopGoodsInfo", voGoodsInfo);
        intent.putExtra("receiverAddress", receiverAddress);
        intent.putExtra("seckill_id", seckill_id);
        intent.putExtra("ms", ms);
        context.startActivity(intent);
        context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * These fields are package-visible so GiftGoodActionActivity_ViewBinding can assign them, and
     * each id must exist in the layout from getLayoutId.
     */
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
    @BindView(R.id.ll_good_action)
    LinearLayout ll_good_action;
    @BindView(R.id.tv_gift_good_join)
    TextView tv_gift_good_join;
    /**
     * Holds the detail from the intent until showData type 0 replaces it with the server reply, so
     * later prices come from the newer copy.
     */
    KillGoodDetail voGoodsDetail;

    /**
     * Taken once from the launch detail and never refreshed, so goods name, image and id always
     * come from the launch data.
     */
    VoGoodsData voGoodsData;
    /**
     * Backing list of the spec adapter; it holds at most the first spec group of the detail.
     */
    private List<KillGoodSpec> voGoodsAtrrSpecs = new ArrayList<>();
    /**
     * Items of the first spec group, searched by onGoodActionEvent; stays null when the detail has
     * no spec list.
     */
    private List<KillGoodSpec.KillGoodSpecList> voGoodsArrLists = null;
    private KillGoodSpecAdapter shopGoodsSizeAdapter;
    private PresenterShop presenterShop;

    /**
     * Selects the button layout in showDialogBuy: 0, 1 or 2. Any other value sets no click
     * listener on the add and buy buttons.
     */
    private int actionModel = 0;

    /**
     * Current quantity. Both the text watcher and the plus/minus handler write it, and it is sent
     * for pricing and copied into the cart line.
     */
    private int goodsNum = 1;
    private int goodsNumMin = 1;
    /**
     * 9999 stands for no limit; setInitView and showData overwrite it.
     */
    private int goodsNumMax = 9999;
    /**
     * Stock parsed in setInitView from the launch detail; quantity checks compare against this
     * value.
     */
    private int kucun;

    private VoAddr receiverAddress = null;

    private String seckill_id;

    private boolean ms;

    /**
     * Sent as the spec item id; it stays "0" until a type-1 GoodActionEvent matches an item of the
     * first spec group.
     */
    private String spec_sku_id = "0";
    private String spec_name = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_action;
    }

    @Override
    public void handIntent(Intent intent) {
        // The cast detail is dereferenced right away, so the "voShopGoodsInfo" extra must be
        // present.
        actionModel = intent.getIntExtra("actionModel", 0);
        voGoodsDetail = (KillGoodDetail) intent.getSerializableExtra("voShopGoodsInfo");
        voGoodsData=voGoodsDetail.getGoods();
        ms = intent.getBooleanExtra("ms", false);
        seckill_id = intent.getStringExtra("seckill_id");
        receiverAddress = (VoAddr) intent.getSerializableExtra("receiverAddress");
    }

    /**
     * Closes only when ifCanFinish is true, using the same fade as on open.
     */
    public void finishAc(boolean isBuyLocal, boolean ifCanFinish) {
        if (ifCanFinish) {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void setInitView() {
        // Registered before any spec event can be posted, and paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        presenterShop = new PresenterShop(this);
        // Pans the window instead of resizing it when the keyboard opens for the quantity field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The join button replaces the usual action row as the panel's main entry point.
        ll_good_action.setVisibility(View.GONE);
        tv_gift_good_join.setVisibility(View.VISIBLE);
        // On a null detail it shows an error toast and returns before any click listener is
        // attached.
        if (voGoodsDetail == null) {
            BaseToast.showToast(GiftGoodActionActivity.this, "商品参数错误");
            return;
        }
        // Only the first spec group is kept, for both the list and the spec lookup.
        if (voGoodsDetail.getSpec_list() != null && voGoodsDetail.getSpec_list().size() > 0) {
            voGoodsAtrrSpecs.add(voGoodsDetail.getSpec_list().get(0));
            voGoodsArrLists = voGoodsDetail.getSpec_list().get(0).getList();
        }
        // Both values default to 0 when they cannot be parsed. Limit 0 gives a ceiling of 9999,
        // and limit 5 gives 5. The ceiling is not capped by stock here, because the text watcher
        // checks stock first.
        int limit = CommonUtil.getInt(voGoodsDetail.getSeckill_goods().getLimit(), 0);
        kucun = CommonUtil.getInt(voGoodsDetail.getSeckill_goods().getStock(), 0);
        if (limit <= 0) {
            goodsNumMax = 9999;
        } else {
            goodsNumMax = limit;
        }
        // Must run before the listeners below, because it builds the adapter and the quantity
        // watcher from the fields set above.
        showDialogBuy();
        vCancel.setOnClickListener(this);
        ivActionClose.setOnClickListener(this);
        ivGoodsSub.setOnClickListener(this);
        ivGoodsAdd.setOnClickListener(this);
        tv_gift_good_join.setOnClickListener(this);
        // These lines run after showDialogBuy, so their visibility and backgrounds take precedence
        // over what it chose for the two buttons in each actionModel.
        tvActionGoodsAdd.setVisibility(View.VISIBLE);
        if (ms) {
            tvActionGoodsAdd.setEnabled(false);
            tvActionGoodsAdd.setBackgroundResource(R.drawable.shape_round_left_gray);
        } else {
            tvActionGoodsAdd.setEnabled(true);
            tvActionGoodsAdd.setBackgroundResource(R.drawable.bg_shop_action_left);
        }
        tvActionGoodsBuy.setBackgroundResource(R.drawable.bg_shop_action_right);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches the activity during teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through finishAc so the close uses the fade animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAc(false, true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示购买规格的Dialog
     */
    private void showDialogBuy() {
        if (!TextUtils.isEmpty(voGoodsData.getMain_image())) {
            GlideUtils.loadImageRounded(this, voGoodsData.getMain_image(), ivActionGoodsCover, 6);
        }
        tvGoodsName.setText(voGoodsData.getGoods_name());
        // The seckill price string is shown as-is, without formatting.
        tvPriceInteger.setText(voGoodsDetail.getSeckill_goods().getPrice());
        shopGoodsSizeAdapter = new KillGoodSpecAdapter(voGoodsAtrrSpecs);
        rlvActionGoodsSize.setLayoutManager(new LinearLayoutManager(this));
        rlvActionGoodsSize.setAdapter(shopGoodsSizeAdapter);
        // The initial text is set before the watcher is attached, so it does not trigger
        // validation.
        etGoodsNum.setText(goodsNum + "");
        etGoodsNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each setText below re-enters this method with the new text. Checks run in order:
            // stock, minimum, ceiling. With stock 50 and ceiling 20, typing 30 passes the first
            // two checks and becomes 20.
            @Override
            public void afterTextChanged(Editable s) {
                if (kucun <= 0) {
                    BaseToast.showToast(mContext, "库存不足");
                    // 文本已是最小值时不再重设，避免监听器反复触发
                    if (!TextUtils.equals(etGoodsNum.getText().toString(), goodsNumMin + "")) {
                        etGoodsNum.setText(goodsNumMin + "");
                    }
                } else {
                    String numChangeStr = etGoodsNum.getText().toString();
                    // Emptied text is reset to the minimum. On re-entry "1" parses within bounds,
                    // so no further setText follows.
                    if (TextUtils.isEmpty(numChangeStr)) {
                        BaseToast.showToast(mContext, "最小可设置数量为" + goodsNumMin);
                        etGoodsNum.setText(goodsNumMin + "");
                    } else {
                        // Text that does not parse as an int, such as "99999999999", becomes
                        // MAX_VALUE. That exceeds any stock, so the field is reset to the stock
                        // count.
                        try {
                            goodsNum = Integer.parseInt(numChangeStr);
                        } catch (NumberFormatException e) {
                            goodsNum = Integer.MAX_VALUE;
                        }
                        // In the stock and minimum branches goodsNum briefly holds the rejected
                        // value until the re-entered call parses the corrected text.
                        if (goodsNum > kucun) {
                            BaseToast.showToast(mContext, "库存不足");
                            etGoodsNum.setText(kucun + "");
                        } else if (goodsNum < goodsNumMin) {
                            BaseToast.showToast(mContext, "最小可设置数量为" + goodsNumMin);
                            etGoodsNum.setText(goodsNumMin + "");
                        } else if (goodsNum > goodsNumMax) {
                            BaseToast.showToast(mContext, "最多可设置数量为" + goodsNumMax);
                            goodsNum = goodsNumMax;
                            etGoodsNum.setText(goodsNum + "");
                        }
                    }
                }
            }
        });
        // Mode 0 shows both buttons, mode 1 keeps only the add button as a confirm, and mode 2
        // keeps only the buy button as a confirm.
        switch (actionModel) {
            case 0:
                tvActionGoodsAdd.setVisibility(View.VISIBLE);
                tvActionGoodsAdd.setText("加入购物车");
                tvActionGoodsAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                tvActionGoodsBuy.setVisibility(View.VISIBLE);
                tvActionGoodsBuy.setText("立即购买");
                tvActionGoodsBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Buying asks for fresh detail first; the reply, handled by showData type
                        // 0, then leads on to the price check.
                        presenterShop.getKillGoodsInfo(0, voGoodsData.getGoods_id() + "", seckill_id);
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
                    public void onClick(View v) {
                        // Both confirm modes go to the same login, stock and quantity check before
                        // the price request.
                        _requestCheckGoods(false);
                    }
                });
                break;
            case 2:
                tvActionGoodsAdd.setVisibility(View.GONE);
                tvActionGoodsBuy.setVisibility(View.VISIBLE);
                tvActionGoodsBuy.setBackgroundResource(R.drawable.bg_dialog_buy_now);
                tvActionGoodsBuy.setText("确定");
                tvActionGoodsBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        _requestCheckGoods(true);
                    }
                });
                break;
        }
    }

    /**
     * 控制商品数量改变
     */
    private void refreshDialogState(boolean isAdd) {
        // With zero stock only a toast appears. Otherwise it steps by one, and any step outside
        // stock, minimum or ceiling only toasts and leaves the text alone. With ceiling 20 and
        // text "20", plus leaves goodsNum at 21 but the field at 20; _requestCheckGoods re-reads
        // the text before pricing.
        if (kucun <= 0) {
            BaseToast.showToast(mContext, "库存不足");
        } else {
            String numChangeStr = etGoodsNum.getText().toString();
            if (TextUtils.isEmpty(numChangeStr)) {
                // The minus button is disabled because 1 is already the minimum.
                etGoodsNum.setText("1");
                ivGoodsSub.setEnabled(false);
                ivGoodsAdd.setEnabled(true);
            } else {
                goodsNum = Integer.parseInt(numChangeStr);
                if (isAdd) {
                    goodsNum += 1;
                } else {
                    goodsNum -= 1;
                }
                if (goodsNum > kucun) {
                    BaseToast.showToast(mContext, "库存不足");
                } else if (goodsNum < goodsNumMin) {
                    BaseToast.showToast(mContext, "最小可设置数量为" + goodsNumMin);
                } else if (goodsNum > goodsNumMax) {
                    BaseToast.showToast(mContext, "最多可设置数量为" + goodsNumMax);
                } else {
                    // Setting the text fires the watcher, which checks the value once more.
                    etGoodsNum.setText(goodsNum + "");
                }
            }
        }
    }

    /**
     * 校验购买数量并请求秒杀订单价格
     */
    private void _requestCheckGoods(boolean isBuy) {
        // Without a login it opens the SMS login screen and stops, so no price request is sent.
        if (!UserPrefs.isLogin()) {
            LoginSmsActivity.actionStart(mContext);
            return;
        }
        if (kucun <= 0) {
            BaseToast.showToast(mContext, "库存不足");
            return;
        }
        String numberStr = etGoodsNum.getText().toString();
        if (TextUtils.isEmpty(numberStr)) {
            BaseToast.showToast(mContext, "请设置商品数量");
            return;
        } else if (numberStr.equals("0")) {
            BaseToast.showToast(mContext, "请设置商品数量");
            return;
        } else {
            goodsNum = Integer.parseInt(numberStr);
            if (goodsNum < goodsNumMin) {
                BaseToast.showToast(mContext, "最小可设置数量为" + goodsNumMin);
                return;
            } else if (goodsNum > kucun) {
                BaseToast.showToast(mContext, "库存不足");
                return;
            }
        }
        String province = "";
        if (receiverAddress != null) {
            province = receiverAddress.getProvince() + "";
        }
        // The first argument, 1, matches the type handled by the order branch of showData.
        presenterShop.killOrderPrice(1, voGoodsData.getGoods_id() + "", seckill_id, "" + goodsNum, province, "");
    }

    @Override
    public void onClick(View view) {
        // Both close views share one handler, while the join button requests fresh detail the same
        // way the mode-0 buy button does.
        switch (view.getId()) {
            case R.id.v_cancel:
            case R.id.iv_action_close:
                finishAc(false, true);
                break;
            case R.id.iv_action_goods_add:
                refreshDialogState(true);
                break;
            case R.id.iv_action_goods_sub:
                refreshDialogState(false);
                break;
            case R.id.tv_gift_good_join:
                presenterShop.getKillGoodsInfo(0, voGoodsData.getGoods_id() + "", seckill_id);
                break;
        }
    }

    @Override
    public void showData(int type, Object data) {
        // Drops replies that arrive after the activity is finishing or destroyed.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) return;
        switch (type) {
            case 0:
                if (data != null) {
                    voGoodsDetail = (KillGoodDetail) data;
                    if (voGoodsDetail.getSeckill_goods() != null) {
                        EventBus.getDefault().post(new GoodActionEvent(voGoodsDetail.getSeckill_goods().getStock(), 10));
                        // This stock is a local variable: the field kucun keeps the value read in
                        // setInitView.
                        int kucun = CommonUtil.getInt(voGoodsDetail.getSeckill_goods().getStock(), 0);
                        int limit = CommonUtil.getInt(voGoodsDetail.getSeckill_goods().getLimit(), 0);
                        // The ceiling is the limit, or the stock when the limit is 0 or less, then
                        // capped at stock and floored at 0. Stock 8 with limit 0 gives 8, limit 5
                        // gives 5, and stock 3 with limit 5 gives 3.
                        if (limit <= 0) {
                            goodsNumMax = kucun;
                        } else {
                            goodsNumMax = limit;
                        }
                        if (goodsNumMax > kucun) {
                            goodsNumMax = kucun;
                        }
                        if (goodsNumMax < 0) {
                            goodsNumMax = 0;
                        }
                        if (kucun <= 0) {
                            BaseToast.showToast(this, "库存不足");
                            finishAc(false, true);
                            return;
                        } else if (goodsNum > goodsNumMax) {
                            BaseToast.showToast(mContext, "最多可设置数量为" + goodsNumMax);
                            return;
                        } else {
                            _requestCheckGoods(true);
                        }
                    }
                } else {
                    showToast((String) data);
                    finish();
                }
                break;
            case 1:
                if (data != null) {
                    VoOrderPre voOrderPre = (VoOrderPre) data;
                    // The address is set only when the caller supplied one; otherwise the reply's
                    // own address is kept.
                    if (receiverAddress != null) {
                        voOrderPre.setAddress(receiverAddress);
                    }
                    // Builds one cart line from the launch goods data, the chosen spec name, the
                    // quantity, and the refreshed price parsed as a float (0 if unparsable).
                    List<VoShopCart> cartList = new ArrayList<>();
                    VoShopCart orderGoods = new VoShopCart();
                    orderGoods.setName(voGoodsData.getGoods_name());
                    orderGoods.setImage(voGoodsData.getMain_image());
                    orderGoods.setSpec_name(spec_name);
                    orderGoods.setNum(goodsNum);
                    orderGoods.setPrice(CommonUtil.getFloat(voGoodsDetail.getSeckill_goods().getPrice(), 0.0f));
                    cartList.add(orderGoods);
                    voOrderPre.setList(cartList);
                    voOrderPre.setSeckill_id(seckill_id);
                    voOrderPre.setGoods_id(voGoodsData.getGoods_id() + "");
                    voOrderPre.setSpec_item_id(spec_sku_id);
                    voOrderPre.setNum(goodsNum + "");
                    // Opens the confirm page without finishing this panel.
                    KillOrderConfirmActivity.actionStart(mContext, voOrderPre);
                }
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodActionEvent(GoodActionEvent event) {
        // Only type-1 events pick a spec. The scan needs voGoodsArrLists, which is set only when
        // the detail had a spec group. The last matching item wins, and with no match the earlier
        // choice stays.
        if (event.getType() == 1) {

            for (int i = 0; i < voGoodsArrLists.size(); i++) {
                if (TextUtils.equals(voGoodsArrLists.get(i).getItem_id(), event.getId())) {
                    spec_sku_id = voGoodsArrLists.get(i).getItem_id();
                    spec_name = voGoodsArrLists.get(i).getItem_name();
                }
            }
        }
    }
}
