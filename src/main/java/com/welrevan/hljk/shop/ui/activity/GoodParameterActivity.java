/*
 * Shows a product's parameter list with a fade transition, and closes it from a cancel area, a
 * close icon or the back key. actionStart puts the list into the intent, handIntent reads it back,
 * and setInitView hands it to GoodParamAdapter and wires the two close views. Every close path
 * goes through finishAc.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseToast;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.shop.adapter.GoodParamAdapter;
import com.welrevan.hljk.shop.entity.GoodParameter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class GoodParameterActivity extends BaseActivity {
    @BindView(R.id.v_cancel)
    View vCancel;
    @BindView(R.id.iv_action_close)
    ImageView ivActionClose;
    @BindView(R.id.rv_good_param)
    RecyclerView rv_good_param;

    private ArrayList<GoodParameter> list;
    private GoodParamAdapter shopGoodsSizeAdapter;

    /***
     * 启动入口
     * @param activity Activity
     * @param list ArrayList<GoodParameter>
     */
    public static void actionStart(Activity activity, ArrayList<GoodParameter> list) {
        // The list is passed as a Serializable extra, so its GoodParameter items must be
        // serializable for the intent to carry them.
        Intent intent = new Intent(activity, GoodParameterActivity.class);
        intent.putExtra("list", list);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void handIntent(Intent intent) {
        list = (ArrayList<GoodParameter>) intent.getSerializableExtra("list");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_good_parameter;
    }

    @Override
    public void setInitView() {
        // ADJUST_PAN makes the window pan to keep a focused view visible when the keyboard opens,
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // With no list the screen stays empty and the close views get no listeners; the back key
        // still closes it through onKeyDown.
        if (list == null) {
            BaseToast.showToast(this, "商品参数错误");
            return;
        }
        rv_good_param.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        shopGoodsSizeAdapter = new GoodParamAdapter();
        rv_good_param.setAdapter(shopGoodsSizeAdapter);
        shopGoodsSizeAdapter.setNewInstance(list);

        vCancel.setOnClickListener(this);
        ivActionClose.setOnClickListener(this);
    }

    @Override
    public void setOthers() {

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showData(int tag, Object result) {

    }

    /***
     * 关闭商品参数页面
     */
    public void finishAc(boolean isAddCar, boolean isEnd5s) {
        // Only isEnd5s decides whether the screen closes, and the same fade animations as in
        // actionStart are applied on the way out.
        if (isEnd5s) {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so closing goes through finishAc and its fade animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAc(false, true);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_action_close:
            case R.id.v_cancel:
                finishAc(false, true);
                break;
        }
    }
}
