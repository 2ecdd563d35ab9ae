/*
 * Shows the shopping cart and lets the user tick items, change quantities, delete ticked items or
 * go to checkout. Every request goes through PresenterShop with a code, and showData branches on
 * the same codes: 0 loads the list, 1 edits a quantity, 2 deletes and 3 checks out. dataList is
 * the shared state that the adapter, refreshState and the request builders all read. posi records
 * which row a quantity edit targets, so the code-1 reply updates that row. EventBus registration
 * in setInitView is matched by unregistration in onDestroy.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.util.TextTool;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.shop.adapter.CartListAdapter;
import com.welrevan.hljk.shop.api.PresenterShop;
import com.welrevan.hljk.shop.entity.GoodActionEvent;
import com.welrevan.hljk.shop.entity.ShopCarNum;
import com.welrevan.hljk.shop.entity.VoOrderPre;
import com.welrevan.hljk.shop.entity.VoShopCart;
import com.welrevan.hljk.shop.listener.OnCartListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车
 */
public class GoodsCarActivity extends BaseActivity {
    @BindView(R.id.lv_goods)
    ListView lv_goods;
    @BindView(R.id.tv_select_all)
    TextView tv_select_all;
    @BindView(R.id.tv_sum_count)
    TextView tv_sum_count;
    @BindView(R.id.tv_sum_label)
    TextView tv_sum_label;
    @BindView(R.id.btn_sum)
    Button btn_sum;

    /**
     * When true, the bottom button deletes ticked items instead of checking out, and the total
     * price and its label are hidden.
     */
    private boolean isEdit = false;
    /**
     * Null until the code-0 reply arrives; refreshState, setCheckedAll and _requestCartOrderPre
     * return early while it is null.
     */
    private List<VoShopCart> dataList;
    /**
     * Created the first time there is data to show, then reused through setData.
     */
    private CartListAdapter cartListAdapter;
    private PresenterShop presenterShop;


    public static void actionStart(Context context) {
        Intent intent = new Intent(context, GoodsCarActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_car;
    }

    /**
     * Registers for events before the first request, then loads the cart with code 0. The list
     * stays empty until showData handles that reply.
     */
    @Override
    public void setInitView() {
        setTopBarTitle("购物车");
        EventBus.getDefault().register(this);
        // Clicks on the top-bar text reach onClick as R.id.tv_bar_more and toggle edit mode.
        setTopBarMore("编辑",this);
        findViewById(R.id.cl_top_bar).setVisibility(View.VISIBLE);
        presenterShop = new PresenterShop(this);
        tv_select_all.setOnClickListener(this);
        btn_sum.setOnClickListener(this);
        presenterShop.getCartlist(0);
    }

    @Override
    public void setOthers() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in setInitView, so a destroyed activity no longer receives
        // GoodActionEvent.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Edit mode changes the button caption and whether the totals are visible, so both
        // refreshEvent and refreshState run.
        if (id == R.id.tv_bar_more) {
            isEdit = !isEdit;
            refreshEvent();
            refreshState();
        } else if (id == R.id.btn_sum) {
            if (isEdit) {
                // The tag holds the total ticked quantity set by refreshState. For example, a tag
                // of 3 gives "确定要删除这3件商品吗？"; with no tag, the generic prompt is used.
                Object tag = btn_sum.getTag();
                String message = "确定要删除这";
                if (tag != null) {
                    message += tag.toString() + "件商品吗？";
                } else {
                    message = "确定要删除已选商品吗？";
                }
                // cartDelete runs only from the confirm button's listener.
                BaseDialog.showDialog(mContext, null, message, "取消", "确定", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cartDelete();
                    }
                }, false);
            } else {
                _requestCartOrderPre();
            }
        } else if (id == R.id.tv_select_all) {
            setCheckedAll();
        }
    }

    /**
     * Callbacks from the row adapter; each one receives the row position and that row's item.
     */
    private OnCartListener onCartListener = new OnCartListener() {
        @Override
        public void onShowDialogNum(int position, VoShopCart vo) {
            showDialogNum(position, vo);
        }

        @Override
        public void onUpdateState(int position, VoShopCart vo) {
            // Flips the row's tick on the same object; set() puts it back at its position, so the
            // list size does not change.
            vo.setChecked(!vo.isChecked());
            if (dataList != null && dataList.size() > 0) {
                dataList.set(position, vo);
                if (cartListAdapter == null) {
                    cartListAdapter = new CartListAdapter(mContext, dataList);
                    cartListAdapter.setListener(onCartListener);
                    lv_goods.setAdapter(cartListAdapter);
                } else {
                    cartListAdapter.setData(dataList);
                }
            } else {
                // A null or empty list is replaced by a fresh empty list and a new adapter.
                dataList = new ArrayList<>();
                cartListAdapter = new CartListAdapter(mContext, dataList);
                cartListAdapter.setListener(onCartListener);
                lv_goods.setAdapter(cartListAdapter);
            }
            refreshState();
        }

        @Override
        public void onJianNum(int position, VoShopCart vo) {
            int num = vo.getNum();
            // A quantity of 1 is not decremented, and no request is sent.
            if (num == 1) {
                BaseToast.showToast(mContext, "最小可设置数量为1");
                return;
            }
            // posi must be set before the request, because the code-1 reply writes the new
            // quantity to that row.
            posi = position;
            try {
                int num1 = vo.getNum() - 1;
                // The row keeps its old quantity until showData applies the code-1 reply.
                _requestCartEdit(vo.getId(), num1);
            }catch (Exception e){

            }
        }

        @Override
        public void onJiaNum(int position, VoShopCart vo) {
            posi = position;
            try {
                int num = vo.getNum() + 1;
                JSONArray goods_list = new JSONArray();
                JSONObject object0 = new JSONObject();
                object0.put("cart_id", vo.getId());
                object0.put("num", num);
                goods_list.put(object0);
                _requestCartEdit(vo.getId(),num);
            }catch (Exception e){

            }
        }
    };

    /**
     * Row index of the latest quantity edit, shared by the row callbacks, the dialog and showData
     * code 1. A second edit before the first reply overwrites it.
     */
    private int posi;

    /**
     * Views of the quantity dialog currently shown; each call to showDialogNum replaces them with
     * freshly inflated ones.
     */
    EditText edit_num;
    ImageView iv_jian, iv_jia;

    /**
     * 显示输入数量的dialog
     */
    private void showDialogNum(int posi1, VoShopCart vo) {
        posi = posi1;
        final int num = vo.getNum();
        // The dialog content is inflated without a parent and shown through
        // BaseDialog.showDialogCenter.
        View dialogView = getLayoutInflater().inflate(R.layout.view_dialog_cart_num, null);
        edit_num = (EditText) dialogView.findViewById(R.id.edit_num);
        edit_num.setText(String.valueOf(num));
        iv_jian = (ImageView) dialogView.findViewById(R.id.iv_jian);
        iv_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus and plus step the field by one, with a floor of 1 and a ceiling of 999,
                // through refreshDialogState.
                refreshDialogState(false, 1);
            }
        });
        iv_jia = (ImageView) dialogView.findViewById(R.id.iv_jia);
        iv_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshDialogState(true, 1);
            }
        });
        edit_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field, or a value below 1, warns the user and disables minus; any other
                // number enables both buttons.
                String sNum = edit_num.getText().toString();
                if (TextUtils.isEmpty(sNum)) {
                    int i = 1;
                    BaseToast.showToast(mContext, "最小可设置数量为" + i);
                    iv_jian.setEnabled(false);
                    iv_jia.setEnabled(true);
                } else {
                    int goods_num = Integer.parseInt(sNum);
                    if (goods_num < 1) {
                        int i = 1;
                        BaseToast.showToast(mContext, "最小可设置数量为" + i);
                        iv_jian.setEnabled(false);
                        iv_jia.setEnabled(true);
                    } else {
                        iv_jian.setEnabled(true);
                        iv_jia.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseDialog.dismissDialog();
            }
        });
        dialogView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sNum = edit_num.getText().toString();
                // Empty input falls back to 1 and writes 1 back into the field. Otherwise the
                // parsed number is clamped to 1..999 and sent.
                int goods_num = 1;
                if (!TextUtils.isEmpty(sNum)) {
                    goods_num = Math.min(999, Math.max(1, Integer.parseInt(sNum)));
                } else {
                    BaseToast.showToast(mContext, "最小可设置数量为" + goods_num);
                    edit_num.setText(goods_num + "");
                }
                try {
                    JSONArray goods_list = new JSONArray();
                    JSONObject object0 = new JSONObject();
                    object0.put("cart_id", vo.getId());
                    object0.put("num", goods_num);
                    goods_list.put(object0);
                    // As with the row buttons, the list changes only when the code-1 reply
                    // arrives, using posi set above.
                    _requestCartEdit(vo.getId(), goods_num);
                }catch (Exception e){

                }
                // The dialog closes right after the request is made, without waiting for the
                // reply.
                BaseDialog.dismissDialog();
            }
        });
        BaseDialog.showDialogCenter(mContext, dialogView);
    }


    /**
     * Steps the field by one and clamps the result to the range limit_purchase..999, enabling the
     * buttons to match. For example, field 1 with minus gives 0, which is below 1, so the field
     * shows 1 and minus is disabled; field 998 with plus gives 999, so plus is disabled.
     */
    private void refreshDialogState(boolean isAdd, int limit_purchase) {
        String sNum = edit_num.getText().toString();
        if (TextUtils.isEmpty(sNum)) {

            // An empty field resets to 1 without stepping, whichever button was pressed.
            edit_num.setText("1");
            iv_jian.setEnabled(false);
            iv_jia.setEnabled(true);
        } else {
            int goods_num = Integer.parseInt(sNum);
            if (isAdd) {
                goods_num = goods_num + 1;
            } else {
                goods_num = goods_num - 1;
            }
            if (goods_num >= 999) {
                goods_num = 999;
                edit_num.setText(goods_num + "");
                iv_jian.setEnabled(true);
                iv_jia.setEnabled(false);
            } else if (goods_num < limit_purchase) {
                goods_num = limit_purchase;
                edit_num.setText(goods_num + "");
                iv_jian.setEnabled(false);
                iv_jia.setEnabled(true);
            } else {
                edit_num.setText(String.valueOf(goods_num));
                iv_jian.setEnabled(true);
                iv_jia.setEnabled(true);
            }
        }
    }

    /**
     * 刷新全选状态 / 计算总结算数量和金额
     */
    private void refreshState() {
        // Recomputes the select-all icon, the button caption and the total price from the ticked
        // rows.
        if (dataList == null) {
            return;
        }
        List<VoShopCart> checkeds = new ArrayList<>();
        for (VoShopCart cart : dataList) {
            if (cart.isChecked()) {
                checkeds.add(cart);
            }
        }
        // An empty list counts as all selected, since 0 equals 0.
        boolean is_checked_all = checkeds.size() == dataList.size();
        Drawable drawable = getResources().getDrawable(is_checked_all ? R.drawable.ic_goods_checked : R.drawable.ic_goods_unchecked);
        tv_select_all.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        int totalNum = 0;
        if (checkeds.size() > 0) {
            btn_sum.setEnabled(true);
            for (VoShopCart cart : checkeds) {
                totalNum += cart.getNum();
            }
            // The tag feeds the delete confirmation message in onClick.
            btn_sum.setTag(totalNum);
            btn_sum.setText(isEdit ? "删除(" + totalNum + ")" : "去结算(" + totalNum + ")");
        } else {
            // With nothing ticked, the button is disabled and shows only its plain label.
            btn_sum.setText(isEdit ? "删除" : "去结算");
            btn_sum.setEnabled(false);
        }


        double sum_price = 0d;
        for (VoShopCart cart : checkeds) {
            // The price is turned into text and parsed, so any price whose text is a number works.
            // For example, 2 items at 12.5 plus 1 item at 3 gives 28.0.
            sum_price += cart.getNum() * Double.parseDouble(cart.getPrice() + "");
        }
        tv_sum_count.setText(TextTool.doubleToMoney(sum_price + ""));
    }

    /**
     * 删除购物车
     */
    private void cartDelete() {
        // Ticked ids are joined with commas, so ids 5 and 9 give "5,9", and this string is sent
        // with code 2.
        JSONArray array = new JSONArray();
        List<Integer> ids = new ArrayList<>();
        String str = "";
        for (VoShopCart cart : dataList) {
            if (cart.isChecked()) {
                array.put(cart.getId());
                ids.add(cart.getId());
                if(str.isEmpty()){
                    str = cart.getId() + "";
                }else {
                    str += "," + cart.getId();
                }
            }
        }
        // With nothing ticked, a toast is shown and no request is made.
        if (array.length() == 0) {
            BaseToast.showToast(mContext, "请选择您要删除的商品");
            return;
        }
         presenterShop.delCart(2,str);

    }

    /**
     * 重新调整购物车的数据
     *
     * @param isUpdate 是否需要刷新adapter
     */
    private void refreshCartCount(boolean isUpdate) {
        // Keeps only unticked rows; this is how deleted items disappear locally once a delete
        // reply or event arrives.
        List<VoShopCart> goods = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            VoShopCart cart = dataList.get(i);
            if (!cart.isChecked()) {
                goods.add(cart);
                int num = cart.getNum();
            }
        }
        // When isUpdate is false, the filtered list is discarded. When it is true, dataList and
        // cartListAdapter must both be non-null.
        if (isUpdate) {
            dataList = goods;
            cartListAdapter.setData(goods);
        }
    }

    /**
     * 请求结算
     */
    private void _requestCartOrderPre() {
        // Builds the same comma-joined id string as cartDelete and sends it with code 3; the reply
        // opens order confirmation.
        if (dataList == null) {
            return;
        }
        JSONArray array = new JSONArray();
        String str = "";
        for (VoShopCart cart : dataList) {
            if (cart.isChecked()) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("cart_id", cart.getId());
                    array.put(object);
                    if(str.isEmpty()){
                        str = cart.getId() + "";
                    }else {
                        str += "," + cart.getId();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // With nothing ticked, a toast is shown and checkout is not requested.
        if (array.length() == 0) {
            BaseToast.showToast(mContext, "请选择您要结算的商品");
            return;
        }
        JSONArray goods = new JSONArray();
        JSONObject object = new JSONObject();
        try {
            object.put("mch_id","0");
            object.put("goods_list",array);
            goods.put(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        presenterShop.checkCart(3,str);
    }

    private void _requestCartEdit(int id, int num) {
        // Code 1 sends the reply to the quantity branch of showData.
        presenterShop.cartEditNum(1,id,num);
    }

    @Override
    public void showData(int code, Object obj) {
        // Replies that arrive after the activity is finishing or destroyed are dropped.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        switch (code) {
            case 0: // 获取购物车列表
                if (obj != null) {
                    dataList = (List<VoShopCart>) obj;
                    // An empty list is stored, but no adapter is created or updated for it.
                    if(dataList != null && dataList.size() > 0){
                        if (cartListAdapter == null) {
                            cartListAdapter = new CartListAdapter(mContext, dataList);
                            cartListAdapter.setListener(onCartListener);
                            lv_goods.setAdapter(cartListAdapter);
                        } else {
                            cartListAdapter.setData(dataList);
                        }
                    }
                }
                break;
            case 1://修改购物车数量
                if(obj != null){
                    // The reply carries the new quantity, which is written to the row at posi
                    // before the totals are recomputed.
                    int num1 = (int) obj;
                    dataList.get(posi).setNum(num1);
                    cartListAdapter.setData(dataList);
                    refreshState();
                }
                break;
            case 2: // 删除购物车
                // Ticked rows are removed locally instead of reloading the list, and ShopCarNum(0)
                // is posted to other subscribers.
                refreshCartCount(true);
                refreshState();
                EventBus.getDefault().post(new ShopCarNum(0));
                break;
            case 3: //结算
                if(obj != null){
                    VoOrderPre orderPre = (VoOrderPre) obj;
                    // The pre-order data from the reply is passed on to OrderConfirmActivity.
                    OrderConfirmActivity.actionStart(mContext, orderPre,0);
                }
                break;
        }
    }

    /**
     * Toggles select-all: if every row is ticked, all are unticked; otherwise all are ticked. For
     * example, with 2 of 3 rows ticked, all 3 become ticked.
     */
    private void setCheckedAll() {
        if (dataList == null) {
            return;
        }
        List<VoShopCart> checkeds = new ArrayList<>();
        for (VoShopCart cart : dataList) {
            if (cart.isChecked()) {
                checkeds.add(cart);
            }
        }
        boolean is_all_check = checkeds.size() == dataList.size();
        for (int i = 0; i < dataList.size(); i++) {
            VoShopCart cart = dataList.get(i);
            cart.setChecked(!is_all_check);
            dataList.set(i, cart);
        }
        // Without an adapter, the flags change but nothing is redrawn and the totals are not
        // recomputed.
        if (cartListAdapter == null) {
            return;
        }
        cartListAdapter.setData(dataList);
        refreshState();
    }

    /**
     * 刷新状态改变
     */
    private void refreshEvent() {
        // INVISIBLE hides the totals while keeping their layout space, and the top-bar text
        // switches between "完成" and "编辑".
        if (isEdit) {
            setTopBarMore("完成",this);
            tv_sum_count.setVisibility(View.INVISIBLE);
            tv_sum_label.setVisibility(View.INVISIBLE);
        } else {
            setTopBarMore("编辑",this);
            tv_sum_count.setVisibility(View.VISIBLE);
            tv_sum_label.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Delivered on the main thread. Type 2 gets the same local cleanup as the code-2 delete reply;
     * all other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodActionEvent(GoodActionEvent event) {
        if (event.getType() == 2) {
            refreshCartCount(true);
            refreshState();
            EventBus.getDefault().post(new ShopCarNum(0));
        }

    }
}
