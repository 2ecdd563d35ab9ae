/*
 * Shows the user's bank cards as a fade-in popup from which one is chosen for a withdrawal and
 * returned to the caller. It loads page 1 of the card list through presenterWallet and appends a
 * pseudo row with id -1 that opens the add-card screen. When that screen returns RESULT_OK, page 1
 * is reloaded. Picking a real card finishes with the card in the "walletCardInfo" extra, while the
 * close button and the back key finish with RESULT_OK but no extra.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.mine.adapter.WalletExtractCardAdapter;
import com.welrevan.hljk.mine.entity.WalletCardInfo;
import com.welrevan.hljk.mine.presenter.PresenterWallet;

import java.util.List;

/**
 * @des 我的-我的钱包-银行卡提现弹窗
 */
public class WalletCartExtractActivity extends BaseActivity {

    @BindView(R.id.iv_extract_card_close)
    ImageView ivExtractCardClose;
    @BindView(R.id.rlv_extract_card)
    RecyclerView rlvExtractCard;
    private PresenterWallet presenterWallet;
    private WalletExtractCardAdapter walletExtractCardAdapter;

    /**
     * 界面跳转 返回数据
     */
    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, WalletCartExtractActivity.class);
        activity.startActivityForResult(intent, 1000);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.wallet_activity_card_extract;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.black_0a)
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    public void setInitView() {
        presenterWallet = new PresenterWallet(this);

        walletExtractCardAdapter = new WalletExtractCardAdapter(null);
        rlvExtractCard.setLayoutManager(new LinearLayoutManager(this));
        rlvExtractCard.setAdapter(walletExtractCardAdapter);

        // Only page 1 is requested; this popup has no load-more.
        presenterWallet.getWalletCardInfo(0, 1);
    }

    @Override
    public void setOthers() {
        ivExtractCardClose.setOnClickListener(this);

        //Adapter点击事件
        walletExtractCardAdapter.setOnItemClickListener((adapter, view, position) -> {
            WalletCardInfo walletCardInfo = walletExtractCardAdapter.getItem(position);
            // The id -1 row is the add-card entry appended in showData.
            if (walletCardInfo.getId() == -1) {
                WalletCardAddActivity.actionStart(mContext);
            } else {
                Intent intent = new Intent();
                // This putExtra call compiles only because WalletCardInfo is Serializable or
                // Parcelable, so the caller reads it back under the same key.
                intent.putExtra("walletCardInfo", walletCardInfo);
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The close icon is the only view given this listener, so any click closes the popup.
        finishAc();
    }

    public void finishAc() {
        // Sends RESULT_OK without data; the caller has to check for the walletCardInfo extra to
        // tell a pick from a close.
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so it closes through finishAc with the same result and fade.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishAc();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showData(int type, Object data) {
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing())
            return;

        // Every result type is read as a card list; only type 0 is requested here. The add row is
        // appended to the returned list itself, so it is always the last row.
        List<WalletCardInfo> walletCardInfoList = (List<WalletCardInfo>) data;
        WalletCardInfo walletCardInfo = new WalletCardInfo();
        walletCardInfo.setId(-1);
        walletCardInfo.setBank_name("添加新的银行卡");
        walletCardInfoList.add(walletCardInfo);
        if (walletCardInfoList.size() == 0) {
            walletExtractCardAdapter.setNewInstance(null);
        } else {
            walletExtractCardAdapter.setNewInstance(walletCardInfoList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Covers the add-card screen: after a card is saved, the list reloads with the new
            // card and a new add row.
            presenterWallet.getWalletCardInfo(0, 1);
        }
    }
}
