/*
 * Shows a quantity picker for one seckill goods item passed in by intent, and starts the order
 * flow from it. handIntent fills the item fields, then setInitView reads stock and the purchase
 * limit, fills the views and wires the buttons according to actionModel. The quantity field is
 * kept within a minimum, the stock and a maximum by a TextWatcher and the plus/minus handler.
 * Confirming goes to _requestCheckGoods, or in mode 0 first reloads the detail; PresenterShop
 * answers through showData, where action 0 refreshes stock and action 1 opens
 * KillOrderConfirmActivity. Spec choices arrive as EventBus events, so the activity is registered
 * in setInitView and unregistered in onDestroy.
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KillGoodActionActivity extends BaseActivity {

  @BindView(R.id.v_cancel) View vCancel;
  @BindView(R.id.iv_action_close) ImageView ivActionClose;
  @BindView(R.id.iv_action_goods_cover) ImageView ivActionGoodsCover;
  @BindView(R.id.tv_action_goods_name) TextView tvGoodsName;
  @BindView(R.id.rlv_action_goods_size) RecyclerView rlvActionGoodsSize;
  @BindView(R.id.iv_action_goods_sub) ImageView ivGoodsSub;
  @BindView(R.id.et_action_goods_num) EditText etGoodsNum;
  @BindView(R.id.iv_action_goods_add) ImageView ivGoodsAdd;
  @BindView(R.id.tv_action_goods_sales) TextView tvGoodsSales;
  @BindView(R.id.tv_action_goods_price_integer) TextView tvPriceInteger;
  @BindView(R.id.tv_action_goods_add) TextView tvActionGoodsAdd;
  @BindView(R.id.tv_action_goods_buy) TextView tvActionGoodsBuy;

  VoGoodsData voGoodsData;
  KillGoodDetail voGoodsDetail;
  /**
   * Holds at most one entry, the first spec group of the detail, and is the list shown by the spec
   * adapter.
   */
  private List<KillGoodSpec> voGoodsAtrrSpecs = new ArrayList<>();
  /**
   * Items of that first spec group; stays null when the detail has no spec list, and is searched
   * by onGoodActionEvent.
   */
  private List<KillGoodSpec.KillGoodSpecList> voGoodsArrLists = null;
  private PresenterShop presenterShop;
  private KillGoodSpecAdapter shopGoodsSizeAdapter;
  /**
   * 0 shows both buttons with buy reloading the detail first, 1 shows only the left button as a
   * confirm, 2 shows only the right button as a confirm.
   */
  private int actionModel = 0;
  /**
   * goodsNum mirrors the quantity field after validation; goodsNumMax starts at 9999 and is
   * replaced by the purchase limit when one is set.
   */
  private int goodsNum = 1, goodsNumMin = 1, goodsNumMax = 9999;
  /**
   * Stock parsed from the seckill goods, 0 when the value cannot be parsed; 0 or less blocks every
   * quantity change and order request.
   */
  private int kucun;
  private VoAddr receiverAddress = null;
  /**
   * spec_sku_id stays "0" and spec_name empty until a type 1 event picks a spec; both go into the
   * pre-order in showData.
   */
  private String spec_sku_id = "0", spec_name = "", goodsSize;
  private String seckill_id;
  private boolean ms;

  /**
   * Extra keys here must match those read in handIntent; the fade transition replaces the default
   * activity animation.
   */
  public static void actionStart(Activity mContext, int actionModel, KillGoodDetail voGoodsDetail, VoAddr voAddrSelect,
      String seckill, boolean isMS) {
    Intent intent = new Intent(mContext, KillGoodActionActivity.class);
    intent.putExtra("actionModel", actionModel);
    intent.putExtra("voShopGoodsInfo", voGoodsDetail);
    intent.putExtra("receiverAddress", voAddrSelect);
    intent.putExtra("seckill_id", seckill);
    intent.putExtra("ms", isMS);
    mContext.startActivity(intent);
    mContext.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

  /**
   * voGoodsData is taken from the detail, so it refers to the goods of the detail passed in and is
   * not reloaded by showData.
   */
  @Override public void handIntent(Intent intent) {
    actionModel = intent.getIntExtra("actionModel", 0);
    voGoodsDetail = (KillGoodDetail) intent.getSerializableExtra("voShopGoodsInfo");
    voGoodsData = voGoodsDetail.getGoods();
    ms = intent.getBooleanExtra("ms", false);
    seckill_id = intent.getStringExtra("seckill_id");
    receiverAddress = (VoAddr) intent.getSerializableExtra("receiverAddress");
  }

  @Override public void setInitView() {
    EventBus.getDefault().register(this);
    presenterShop = new PresenterShop(this);
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    if (voGoodsDetail == null) {
      BaseToast.showToast(this, "商品参数错误");
      return;
    }
    // Only the first spec group is offered; with no groups the spec list stays empty and the spec
    // fields keep their defaults.
    if (voGoodsDetail.getSpec_list() != null && voGoodsDetail.getSpec_list().size() > 0) {
      voGoodsAtrrSpecs.add(voGoodsDetail.getSpec_list().get(0));
      voGoodsArrLists = voGoodsDetail.getSpec_list().get(0).getList();
    }
    // A limit of 0 or less means no limit here, so the maximum becomes 9999; a limit of "5" gives
    // a maximum of 5. Stock is not applied to the maximum until showData.
    int xgsl = CommonUtil.getInt(voGoodsDetail.getSeckill_goods().getLimit(), 0);
    kucun = CommonUtil.getInt(voGoodsDetail.getSeckill_goods().getStock(), 0);
    if (xgsl <= 0) {
      goodsNumMax = 9999;
    } else {
      goodsNumMax = xgsl;
    }
    // Runs before the lines below, so the left and right backgrounds set there override those
    // chosen in the actionModel switch.
    showDialogBuy();
    vCancel.setOnClickListener(this);
    ivActionClose.setOnClickListener(this);
    ivGoodsSub.setOnClickListener(this);
    ivGoodsAdd.setOnClickListener(this);
    tvActionGoodsAdd.setVisibility(View.VISIBLE);
    // With ms set, the left button is disabled and grayed; in mode 1 that is also the confirm
    // button.
    if (ms) {
      tvActionGoodsAdd.setEnabled(false);
      tvActionGoodsAdd.setBackgroundResource(R.drawable.shape_round_left_gray);
    } else {
      tvActionGoodsAdd.setEnabled(true);
      tvActionGoodsAdd.setBackgroundResource(R.drawable.bg_shop_action_left);
    }
    tvActionGoodsBuy.setBackgroundResource(R.drawable.bg_shop_action_right);
  }

  @Override public void setOthers() {

  }

  /**
   * Pairs with the register call in setInitView so the bus stops delivering events to a destroyed
   * activity.
   */
  @Override protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  private void showDialogBuy() {
    if (!TextUtils.isEmpty(voGoodsData.getMain_image())) {
      GlideUtils.loadImageRounded(this, voGoodsData.getMain_image(), ivActionGoodsCover, 6);
    }
    tvGoodsName.setText(voGoodsData.getGoods_name());
    tvPriceInteger.setText(voGoodsDetail.getSeckill_goods().getPrice());
    shopGoodsSizeAdapter = new KillGoodSpecAdapter(voGoodsAtrrSpecs);
    rlvActionGoodsSize.setLayoutManager(new LinearLayoutManager(this));
    rlvActionGoodsSize.setAdapter(shopGoodsSizeAdapter);
    // Set before the watcher is attached, so the initial value is not validated or toasted.
    etGoodsNum.setText("" + goodsNum);
    etGoodsNum.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      // Every setText here runs this method again with the corrected text; the corrected values
      // pass on that run, so the loop ends. Example with stock 3 and limit 2: typing 5 shows 3
      // with a stock toast, the rerun finds 3 above the maximum and shows 2.
      @Override public void afterTextChanged(Editable s) {
        if (kucun <= 0) {
          BaseToast.showToast(mContext, "库存不足");
          // The equality check stops the rerun from setting the same text again while stock is
          // empty.
          if (!TextUtils.equals(s.toString(), "" + goodsNumMin)) {
            etGoodsNum.setText("" + goodsNumMin);
          }
        } else {
          String cnum = etGoodsNum.getText().toString();
          if (TextUtils.isEmpty(cnum)) {
            BaseToast.showToast(mContext, "最小可设置数量为" + goodsNumMin);
            etGoodsNum.setText("" + goodsNumMin);
          } else {
            try {
              goodsNum = Integer.parseInt(cnum);
            } catch (NumberFormatException e) {
              // Text that is not a valid int, such as a value beyond int range, is treated as too
              // many and falls into the stock branch.
              goodsNum = Integer.MAX_VALUE;
            }
            if (goodsNum > kucun) {
              BaseToast.showToast(mContext, "库存不足");
              etGoodsNum.setText("" + kucun);
            } else if (goodsNum < goodsNumMin) {
              BaseToast.showToast(mContext, "最小可设置数量为" + goodsNumMin);
              etGoodsNum.setText("" + goodsNumMin);
            } else if (goodsNum > goodsNumMax) {
              BaseToast.showToast(mContext, "最多可设置数量为" + goodsNumMax);
              goodsNum = goodsNumMax;
              etGoodsNum.setText("" + goodsNum);
            }
          }
        }
      }
    });
    switch (actionModel) {
      case 0:
        tvActionGoodsAdd.setVisibility(View.VISIBLE);
        tvActionGoodsAdd.setText("加入购物车");
        tvActionGoodsAdd.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
          }
        });
        tvActionGoodsBuy.setVisibility(View.VISIBLE);
        tvActionGoodsBuy.setText("立即购买");
        tvActionGoodsBuy.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            // The purchase first reloads the detail under action id 0; showData refreshes stock
            // and the limit and then continues to the price check.
            presenterShop.getKillGoodsInfo(0, "" + voGoodsData.getGoods_id(), seckill_id);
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
          @Override public void onClick(View view) {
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
          @Override public void onClick(View view) {
            _requestCheckGoods(true);
          }
        });
        break;
    }
  }

  /**
   * Steps the field by one and writes it only when the new value is within the minimum, the stock
   * and the maximum; otherwise it only toasts. Example: at 1 with minimum 1, minus gives 0, so the
   * field stays 1. A write also triggers the TextWatcher.
   */
  private void refreshDialogState(boolean add) {
    //判断库存：
    if (kucun <= 0) {
      BaseToast.showToast(mContext, "库存不足");
      return;
    }
    String cnum = etGoodsNum.getText().toString();
    // An empty field is reset to 1, and only this path updates the enabled state of the plus and
    // minus buttons.
    if (TextUtils.isEmpty(cnum)) {
      ivGoodsSub.setEnabled(false);
      ivGoodsAdd.setEnabled(true);
      etGoodsNum.setText("1");
    } else {
      goodsNum = Integer.parseInt(cnum);
      if (add) {
        goodsNum = goodsNum + 1;
      } else {
        goodsNum = goodsNum - 1;
      }
      if (goodsNum > kucun) {
        BaseToast.showToast(mContext, "库存不足");
      } else if (goodsNum < goodsNumMin) {
        BaseToast.showToast(mContext, "最小可设置数量为" + goodsNumMin);
      } else if (goodsNum > goodsNumMax) {
        BaseToast.showToast(mContext, "最多可设置数量为" + goodsNumMax);
      } else {
        etGoodsNum.setText("" + goodsNum);
      }
    }
  }

  /**
   * Checks run in order: login (opens the SMS login screen), stock, empty or "0" text, minimum,
   * stock again; only then is the order price requested as action 1. The maximum is not checked
   * here, since the watcher and the stepper keep the field within it.
   */
  private void _requestCheckGoods(boolean submit) {
    if (!UserPrefs.isLogin()) {
      LoginSmsActivity.actionStart(mContext);
      return;
    }
    if (kucun <= 0) {
      BaseToast.showToast(mContext, "库存不足");
      return;
    }
    String cnum = etGoodsNum.getText().toString();
    if (TextUtils.isEmpty(cnum)) {
      BaseToast.showToast(mContext, "请设置商品数量");
      return;
    }
    if (cnum.equals("0")) {
      BaseToast.showToast(mContext, "请设置商品数量");
      return;
    }
    goodsNum = Integer.parseInt(cnum);
    if (goodsNum < goodsNumMin) {
      BaseToast.showToast(mContext, "最小可设置数量为" + goodsNumMin);
      return;
    }
    if (goodsNum > kucun) {
      BaseToast.showToast(mContext, "库存不足");
      return;
    }
    // Only the province of the receiver address is sent, or an empty string when there is no
    // address.
    String addr = "";
    //只传省份
    if (null != receiverAddress) {
      addr = addr + receiverAddress.getProvince();
    }
    presenterShop.killOrderPrice(1, "" + voGoodsData.getGoods_id(), seckill_id, "" + goodsNum, addr, "");
  }

  @Override public int getLayoutId() {
    return R.layout.activity_goods_action;
  }

  /**
   * Finishes with a fade only when exitAnim is true; every caller here passes true.
   */
  public void finishAc(boolean enterAnim, boolean exitAnim) {
    if (exitAnim) {
      finish();
      overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
  }

  /**
   * Back behaves like the close button so the fade exit is used.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finishAc(false, true);
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * The cancel area and the close icon both dismiss; the plus and minus icons step the quantity by
   * one.
   */
  @Override public void onClick(View v) {
    switch (v.getId()) {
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
    }
  }

  @Override public void showData(int actionId, Object o) {
    // Results that arrive after the activity is finishing or destroyed are dropped.
    if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
      return;
    }
    switch (actionId) {
      case 0:
        if (o != null) {
          voGoodsDetail = (KillGoodDetail) o;
          if (voGoodsDetail.getSeckill_goods() != null) {
            // Broadcasts the fresh stock with type 10; this activity's own subscriber acts only on
            // type 1, so it ignores this event.
            EventBus.getDefault().post(new GoodActionEvent(voGoodsDetail.getSeckill_goods().getStock(), 10));
            //刷新库存，限购数量
            kucun = CommonUtil.getInt(voGoodsDetail.getSeckill_goods().getStock(), 0);
            int xgsl = CommonUtil.getInt(voGoodsDetail.getSeckill_goods().getLimit(), 0);
            // Unlike setInitView, no limit here means the maximum is the stock, and the result is
            // then capped at stock and floored at 0. Example: limit 5 and stock 3 give 3; limit 0
            // and stock 7 give 7.
            if (xgsl <= 0) {
              goodsNumMax = kucun;
            } else {
              goodsNumMax = xgsl;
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
            } else {
              // Only proceeds to the price check when the current quantity fits the refreshed
              // maximum; otherwise the user is told and must confirm again.
              if (goodsNum > goodsNumMax) {
                BaseToast.showToast(mContext, "最多可设置数量为" + goodsNumMax);
              } else {
                _requestCheckGoods(true);
              }
            }
          }
        } else {
          showToast((String) o);
          finish();
        }
        break;
      case 1:
        if (o != null) {
          // Wraps the single item into a one-line cart with the seckill price parsed as a float (0
          // on failure) and the chosen spec and quantity.
          VoOrderPre voOrderPre = (VoOrderPre) o;
          if (receiverAddress != null) {
            voOrderPre.setAddress(receiverAddress);
          }
          ArrayList<VoShopCart> shopCartList = new ArrayList<>();
          VoShopCart voShopCart = new VoShopCart();
          voShopCart.setName(voGoodsData.getGoods_name());
          voShopCart.setImage(voGoodsData.getMain_image());
          voShopCart.setSpec_name(spec_name);
          voShopCart.setNum(goodsNum);
          voShopCart.setPrice(CommonUtil.getFloat(voGoodsDetail.getSeckill_goods().getPrice(), 0));
          shopCartList.add(voShopCart);
          voOrderPre.setList(shopCartList);
          voOrderPre.setSeckill_id(seckill_id);
          voOrderPre.setGoods_id("" + voGoodsData.getGoods_id());
          voOrderPre.setSpec_item_id(spec_sku_id);
          voOrderPre.setNum("" + goodsNum);
          KillOrderConfirmActivity.actionStart(mContext, voOrderPre);
        }
        break;
    }
  }

  /**
   * Runs on the main thread; a type 1 event carries a spec item id, which is matched against the
   * first group's items, and if several match, the last one wins.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onGoodActionEvent(GoodActionEvent event) {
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
