/*
 * Shows a shopping cart list and lets the user check rows, change quantities, delete the checked
 * rows or go to checkout, with each server request made through PresenterShop. Each request passes
 * a type code, and showData handles the result under the same code: 0 loads the list, 1 applies a
 * quantity, 2 removes deleted rows and 3 opens order confirmation. dataList is the shared row list
 * that the adapter, the click handlers and refreshState all read. refreshState is called after
 * most changes and rebuilds the select-all icon, the bottom button text, tag and enabled state,
 * and the total price from the checked rows. An edit toggle switches the bottom button between
 * delete and checkout. The activity registers with EventBus in setInitView and unregisters in
 * onDestroy, and a GoodActionEvent of type 2 drops the checked rows just as a finished delete
 * does.
 */
package com.welrevan.hljk.mine.ui.activity.gift;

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
import com.welrevan.hljk.shop.ui.activity.OrderConfirmActivity;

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
public class GiftBagActivity extends BaseActivity {

    /**
     * Created in setInitView, so it is null before then; the first argument of each call is the
     * showData case that handles its reply.
     */
    private PresenterShop presenterShop;
    /**
     * Null until the first list result arrives, which is why most handlers check it first; it is
     * replaced wholesale on load and after a delete.
     */
    private List<VoShopCart> dataList;
    private CartListAdapter cartListAdapter;
    /**
     * Index of the row whose quantity request is in flight; the type 1 result is written into
     * dataList at this index, so a second edit started before the reply redirects it.
     */
    private int posi;
    /**
     * False means the bottom button checks out, true means it deletes the checked rows.
     */
    private boolean isEdit = false;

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
     * Reassigned every time showDialogNum inflates a dialog, so the TextWatcher and
     * refreshDialogState always act on the newest dialog's views.
     */
    EditText edit_num;
    ImageView iv_jian, iv_jia;

    public static void actionStart(Context mContext) {
        Intent intent = new Intent(mContext, GiftBagActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_good_car;
    }

    /**
     * Registers with EventBus before issuing the first request, routes the top-bar action,
     * select-all and bottom-button clicks to onClick, then asks for the cart with code 0.
     */
    @Override
    public void setInitView() {
        setTopBarTitle("购物车");
        EventBus.getDefault().register(this);
        setTopBarMore("编辑",this);//编辑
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
        if (id == R.id.tv_bar_more) {
            // 切换编辑状态
            isEdit = !isEdit;
            // refreshEvent swaps the top-bar label and total visibility, then refreshState
            // rewrites the bottom button text so it matches the new mode.
            refreshEvent();
            refreshState();
        } else if (id == R.id.tv_select_all) {
            setCheckedAll();
        } else if (id == R.id.btn_sum) {
            if (isEdit) {
                // The tag holds the summed quantity of the checked rows, not the row count: rows
                // with quantities 2 and 3 give 5 in the message.
                Object obj = btn_sum.getTag();
                String content = "确定要删除已选商品吗？";
                if (obj != null) {
                    String delNum = obj.toString();
                    content = "确定要删除这" + delNum + "件商品吗？";
                }
                // Only the confirm button triggers cartDelete; the cancel listener is null.
                BaseDialog.showDialog(mContext, null, content, "取消", "确定", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cartDelete();
                    }
                }, false);
            } else {
                _requestCartOrderPre();
            }
        }
    }

    @Override
    public void showData(int type, Object data) {
        // Replies can arrive after the screen has closed, and touching views then is skipped.
        if (mContext == null) {
            return;
        }
        if (mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        switch (type) {
            case 0: {
                //获得购物车数据
                if (data != null) {
                    List<VoShopCart> dataLists = (List<VoShopCart>) data;
                    this.dataList = dataLists;
                    // An empty result is stored in dataList but neither creates nor updates the
                    // adapter.
                    if (dataList != null && dataList.size() > 0) {
                        if (cartListAdapter == null) {
                            cartListAdapter = new CartListAdapter(mContext, dataList);
                            cartListAdapter.setListener(onCartListener);
                            lv_goods.setAdapter(cartListAdapter);
                        } else {
                            cartListAdapter.setData(dataList);
                        }
                    }
                }
            }
            break;
            case 2: {
                //刷新购物车数量
                refreshCartCount(true);
                refreshState();
                EventBus.getDefault().post(new ShopCarNum(0));//刷新数量
            }
            break;
            case 1: {
                if (data != null) {
                    // The reply is unboxed to int and stored on the row at posi, which must still
                    // be a valid index into dataList.
                    int num = (int) data;
                    dataList.get(posi).setNum(num);
                    cartListAdapter.setData(dataList);
                    refreshState();
                }
            }
            break;
            case 3: {
                if (data != null) {
                    VoOrderPre orderPre = (VoOrderPre) data;
                    OrderConfirmActivity.actionStart(mContext, orderPre, 0);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Callbacks from the adapter's rows; each receives the row position and its VoShopCart.
     */
    private OnCartListener onCartListener = new OnCartListener() {
        @Override
        public void onShowDialogNum(int position, VoShopCart voShopCart) {
            GiftBagActivity.this.showDialogNum(position, voShopCart);
        }

        @Override
        public void onUpdateState(int position, VoShopCart voShopCart) {
            // 修改状态
            boolean checked = voShopCart.isChecked();
            // The row object is mutated in place, so the set call below stores the same object
            // again.
            voShopCart.setChecked(!checked);
            if (dataList != null && dataList.size() > 0) {
                dataList.set(position, voShopCart);
                if (cartListAdapter == null) {
                    cartListAdapter = new CartListAdapter(mContext, dataList);
                    cartListAdapter.setListener(onCartListener);
                    lv_goods.setAdapter(cartListAdapter);
                } else {
                    cartListAdapter.setData(dataList);

                }
            } else {
                // With no rows loaded, an empty list and adapter are installed instead, and the
                // toggled row is not added to them.
                dataList = new ArrayList<>();
                cartListAdapter = new CartListAdapter(mContext, dataList);
                cartListAdapter.setListener(onCartListener);
                lv_goods.setAdapter(cartListAdapter);
            }
            refreshState();
        }

        @Override
        public void onJianNum(int position, VoShopCart voShopCart) {
            //减少数量
            int num = voShopCart.getNum();
            // At quantity 1 the minus button only shows a toast and sends nothing, so this path
            // never requests less than 1.
            if (num == 1) {
                BaseToast.showToast(mContext, "最小可设置数量为" + 1);
                return;
            }
            // posi is set only when a request actually goes out, so a rejected minus leaves the
            // pending index unchanged.
            posi = position;
            num = num - 1;
            try {
                _requestCartEdit(voShopCart.getId(), num);
            } catch (Exception e) {

            }
        }

        @Override
        public void onJiaNum(int position, VoShopCart voShopCart) {
            // Unlike the dialog, the plus button applies no upper limit and sends the current
            // quantity plus one.
            posi = position;
            int num = voShopCart.getNum();
            num = num + 1;
            try {
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("cart_id", voShopCart.getId());
                jsonObject.put("num", num);
                jsonArray.put(jsonObject);
                _requestCartEdit(voShopCart.getId(), num);
            } catch (Exception e) {

            }
        }
    };

    /**
     * Quantity dialog for one row. Plus, minus and OK clamp the value to the range 1..999, and OK
     * sends it through the same edit request.
     */
    private void showDialogNum(final int posi, final VoShopCart voShopCart) {
        /**
         * 选择数量输入
         */
        this.posi = posi;
        int num = voShopCart.getNum();
        // A fresh view is inflated on every call, and the shared fields are pointed at its
        // controls.
        View view = getLayoutInflater().inflate(R.layout.view_dialog_cart_num, null);
        edit_num = (EditText) view.findViewById(R.id.edit_num);
        edit_num.setText(String.valueOf(num));

        iv_jian = (ImageView) view.findViewById(R.id.iv_jian);
        iv_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons step by one with a lower limit of 1; refreshDialogState also
                // applies the upper limit of 999.
                refreshDialogState(false, 1);
            }
        });
        iv_jia = (ImageView) view.findViewById(R.id.iv_jia);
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
                // This only toggles the buttons and never rewrites the text, so a cleared field
                // stays empty until OK or a button press fills it.
                String nums = edit_num.getText().toString();
                if (TextUtils.isEmpty(nums)) {
                    BaseToast.showToast(mContext, "最小可设置数量为" + 1);
                    iv_jian.setEnabled(false);
                    iv_jia.setEnabled(true);
                } else {
                    int num = Integer.parseInt(nums);
                    if (num < 1) {
                        BaseToast.showToast(mContext, "最小可设置数量为" + 1);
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
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseDialog.dismissDialog();
            }
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nums = edit_num.getText().toString();
                // An empty field or a value below 1 is submitted as 1 and the field is reset to 1.
                int num = TextUtils.isEmpty(nums) ? 0 : Integer.parseInt(nums);
                if (num < 1) {
                    BaseToast.showToast(mContext, "最小可设置数量为" + 1);
                    num = 1;
                    edit_num.setText(num + "");
                } else if (num > 999) {
                    num = 999;
                    edit_num.setText(num + "");
                }
                try {
                    JSONArray jsonArray = new JSONArray();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("cart_id", voShopCart.getId());
                    jsonObject.put("num", num);
                    jsonArray.put(jsonObject);
                    _requestCartEdit(voShopCart.getId(), num);
                } catch (Exception e) {

                }
                // The dialog closes whether or not the request could be built.
                BaseDialog.dismissDialog();
            }
        });
        BaseDialog.showDialogCenter(mContext, view);
    }

    /**
     * Reads the field, steps it by one and clamps it to min..999, setting which buttons are
     * enabled. For example, 998 plus gives 999 and disables plus, and 1 minus gives 0, which is
     * reset to min and disables minus. An empty field becomes 1 whatever the direction.
     */
    private void refreshDialogState(boolean add, int min) {
        // 数量修改
        String nums = edit_num.getText().toString();
        if (TextUtils.isEmpty(nums)) {
            edit_num.setText(1 + "");
            iv_jian.setEnabled(false);
            iv_jia.setEnabled(true);
        } else {
            int num = Integer.parseInt(nums);
            if (add) {
                num = num + 1;
            } else {
                num = num - 1;
            }
            if (num >= 999) {
                edit_num.setText(999 + "");
                iv_jian.setEnabled(true);
                iv_jia.setEnabled(false);
            } else if (num < min) {
                edit_num.setText(min + "");
                iv_jian.setEnabled(false);
                iv_jia.setEnabled(true);
            } else {
                edit_num.setText(String.valueOf(num));
                iv_jian.setEnabled(true);
                iv_jia.setEnabled(true);
            }
        }
    }

    /**
     * 刷新总价/选中状态等
     */
    private void refreshState() {
        // With no list loaded, the icon, button and total keep their previous values.
        if (dataList == null) {
            return;
        }
        List<VoShopCart> dataList1 = new ArrayList<>();
        for (VoShopCart voShopCart : dataList) {
            if (voShopCart.isChecked()) {
                dataList1.add(voShopCart);
            }
        }
        // An empty list counts as all checked because 0 equals 0, so the checked icon is shown.
        boolean isCheckAll = dataList1.size() == dataList.size();
        Drawable drawable = getResources().getDrawable(isCheckAll ? R.drawable.ic_goods_checked : R.drawable.ic_goods_unchecked);
        tv_select_all.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        if (dataList1.size() > 0) {
            btn_sum.setEnabled(true);
            //有选中数据 计算数量
            int iGoodNum = 0;
            for (VoShopCart voShopCart : dataList1) {
                iGoodNum = iGoodNum + voShopCart.getNum();
            }
            // Read back by the delete confirmation in onClick; nothing is written here when no row
            // is checked.
            btn_sum.setTag(iGoodNum);
            btn_sum.setText(isEdit ? "删除(" + iGoodNum + ")" : "去结算(" + iGoodNum + ")");
        } else {
            btn_sum.setText(isEdit ? "删除" : "去结算");
            btn_sum.setEnabled(false);
        }
        double allMoney = 0;
        for (VoShopCart voShopCart : dataList1) {
            // The price is parsed from its string form, so a row with price 12.5 and quantity 2
            // adds 25.0.
            double priceMoney = Double.parseDouble("" + voShopCart.getPrice());
            int num = voShopCart.getNum();
            allMoney += num * priceMoney;
        }
        tv_sum_count.setText(TextTool.doubleToMoney(allMoney + ""));
    }

    /**
     * Collects the ids of the checked rows as a comma-joined string such as "3,7" and sends it
     * with code 2; the local list changes only when the reply reaches showData.
     */
    private void cartDelete() {
        JSONArray jsonArray = new JSONArray();
        List<Integer> ids1 = new ArrayList<>();
        String ids = "";
        for (VoShopCart voShopCart : dataList) {
            if (voShopCart.isChecked()) {
                jsonArray.put(voShopCart.getId());
                ids1.add(voShopCart.getId());
                if (ids.isEmpty()) {
                    ids = voShopCart.getId() + "";
                } else {
                    ids = ids + "," + voShopCart.getId();
                }
            }
        }
        // With nothing checked, only a toast is shown and no request is sent.
        if (jsonArray.length() == 0) {
            BaseToast.showToast(mContext, "请选择您要删除的商品");
            return;
        }
        presenterShop.delCart(2, ids);
    }


    /**
     * 移除已选中的商品
     *
     * @param refresh 是否刷新列表
     */
    private void refreshCartCount(boolean refresh) {
        // Keeps only the unchecked rows, in their original order; this needs both dataList and
        // cartListAdapter to be non-null.
        List<VoShopCart> dataList1 = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            VoShopCart voShopCart = dataList.get(i);
            if (!voShopCart.isChecked()) {
                dataList1.add(voShopCart);
                int num = voShopCart.getNum();
            }
        }
        if (refresh) {
            // The list is replaced by a new object and handed to the adapter, so later position
            // callbacks index the shortened list.
            dataList = dataList1;
            cartListAdapter.setData(dataList);
        }
    }

    /**
     * Sends the comma-joined ids of the checked rows with code 3; showData then opens
     * OrderConfirmActivity with the resulting VoOrderPre.
     */
    private void _requestCartOrderPre() {
        // 点击去结算
        if (dataList == null) {
            return;
        }
        JSONArray jsonArray = new JSONArray();
        String ids = "";
        for (VoShopCart voShopCart : dataList) {
            if (voShopCart.isChecked()) {
                try {
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("cart_id", voShopCart.getId());
                    jsonArray.put(jsonObject1);
                    if (ids.isEmpty()) {
                        ids = voShopCart.getId() + "";
                    } else {
                        ids = ids + "," + voShopCart.getId();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Checkout needs at least one checked row; otherwise only a toast is shown.
        if (jsonArray.length() == 0) {
            BaseToast.showToast(mContext, "请选择您要结算的商品");
            return;
        }
        JSONArray datas = new JSONArray();
        JSONObject object = new JSONObject();
        try {
            object.put("mch_id", "0");
            object.put("goods_list", jsonArray);
            datas.put(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        presenterShop.checkCart(3, ids);
    }

    /**
     * Sends with code 1, so callers set posi first to tell showData which row to update.
     */
    private void _requestCartEdit(int id, int num) {
        presenterShop.cartEditNum(1, id, num);
    }

    /**
     * If every row is checked, all rows are unchecked; otherwise all are checked. For example, 2
     * of 3 checked leads to all 3 checked.
     */
    private void setCheckedAll() {
        if (dataList == null) {
            BaseToast.showToast(mContext, "数据错误，稍后重试");
            return;
        }
        List<VoShopCart> dataList1 = new ArrayList<>();
        for (VoShopCart voShopCart : dataList) {
            if (voShopCart.isChecked()) {
                dataList1.add(voShopCart);
            }
        }
        boolean isCheckAll = dataList1.size() == dataList.size();
        for (int i = 0; i < dataList.size(); i++) {
            VoShopCart voShopCart = dataList.get(i);
            voShopCart.setChecked(!isCheckAll);
            dataList.set(i, voShopCart);
        }
        // Without an adapter the flags are still flipped, but the list and the totals are not
        // redrawn.
        if (cartListAdapter == null) {
            return;
        }
        cartListAdapter.setData(dataList);
        refreshState();
    }


    private void refreshEvent() {
        if (isEdit) {
            setTopBarMore("完成",this);//完成
            // INVISIBLE rather than GONE keeps the space these views take, so the bottom bar
            // layout does not shift.
            tv_sum_count.setVisibility(View.INVISIBLE);
            tv_sum_label.setVisibility(View.INVISIBLE);
        } else {
            setTopBarMore("编辑",this);//编辑
            tv_sum_count.setVisibility(View.VISIBLE);
            tv_sum_label.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on the main thread because it touches views; type 2 repeats the work of showData case
     * 2.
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
