/*
 * Binds GiftListActivity's refresh layout, list and gift summary views from a root view, and
 * routes clicks on tv_gift_qr and iv_gift to the activity's onclick. Clicks go through Butter
 * Knife's DebouncingOnClickListener, which drops a click that comes right after one it has just
 * handled. The two clickable views are also kept here so unbind can remove their listeners after
 * clearing the activity's fields.
 */
package com.welrevan.hljk.mine.ui.activity.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GiftListActivity_ViewBinding implements Unbinder {
    private GiftListActivity target;
    /**
     * These are kept only so unbind can detach the click listeners, because the activity's own
     * fields are nulled before that happens.
     */
    private View tvGiftQrView,ivGiftView;
    public GiftListActivity_ViewBinding(GiftListActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public GiftListActivity_ViewBinding(GiftListActivity target, View source) {
        this.target = target;

          target.srlPublic = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srlPublic'", SmartRefreshLayout.class);
        target.rlvPublicAll = Utils.findRequiredViewAsType(source, R.id.rlv_public_all, "field 'rlvPublicAll'", RecyclerView.class);
        target.tv_gift_num = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'tv_gift_num'", TextView.class);
        target.tv_gift_sl = Utils.findRequiredViewAsType(source, R.id.tv_gift_sl, "field 'tv_gift_sl'", TextView.class);
        // The view is fetched as a plain View first, so the same object is both cast into the
        // field and given the listener.
        View dsView = Utils.findRequiredView(source, R.id.tv_gift_qr, "field 'tv_gift_qr' and method 'onclick'");
       target.tv_gift_qr = Utils.castView(dsView, R.id.tv_gift_qr, "field 'tv_gift_qr'", TextView.class);
       tvGiftQrView = dsView;
       dsView.setOnClickListener(new DebouncingOnClickListener() {
           @Override
           public void doClick(View view) {
               // Calls through the constructor parameter, which the anonymous listener captures.
               // The listener therefore holds the activity until unbind removes it.
               target.onclick(view);
           }
       });

        View dcView = Utils.findRequiredView(source, R.id.iv_gift, "field 'iv_gift' and method 'onclick'");
        target.iv_gift = Utils.castView(dcView, R.id.iv_gift, "field 'iv_gift'", ImageView.class);
        ivGiftView = dcView;
        dcView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });

    }

    @Override
    public void unbind() {
        GiftListActivity target = this.target;
        // A second unbind throws, because the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.srlPublic = null;
        target.rlvPublicAll = null;
        target.tv_gift_num = null;
        target.tv_gift_sl = null;
        target.tv_gift_qr =null;
        target.iv_gift =null;

        // Removing the listeners drops the anonymous classes that hold the activity, and nulling
        // the saved views releases them.
        tvGiftQrView.setOnClickListener(null);
        tvGiftQrView = null;
        ivGiftView.setOnClickListener(null);
        ivGiftView = null;

    }
}
