/*
 * Renders the home page's article groups as titled cards, each holding its own nested one-column
 * list of child articles built from the group's content. A tap on a child passes through a gate.
 * Logged-out users go to SMS login. Users whose stored info reports isNineVip are routed by group
 * id to a music, sport or diet video screen, or to a web article page. Other users get a centred
 * membership dialog.
 */
package com.welrevan.hljk.general.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.network.UserPrefs;
import cn.melvalix.library.network.api.ApiConfig;
import cn.melvalix.library.network.entity.User99Info;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.general.entity.HomeLifeArticleChild;
import com.welrevan.hljk.general.entity.HomeLifeArticleGroup;
import com.welrevan.hljk.general.ui.LoginSmsActivity;
import com.welrevan.hljk.nine.ui.DietVideoActivity;
import com.welrevan.hljk.nine.ui.MusicVideoActivity;
import com.welrevan.hljk.nine.ui.SportVideoActivity;
import com.welrevan.hljk.nine.ui.WebH5Activity;
import com.welrevan.hljk.nine.ui.customer.VipCentreActivity;

import java.util.List;

/**
 * 描述:美文GroupAdapter
 */
public class HomeLifeArticleGroupAdapter extends BaseQuickAdapter<HomeLifeArticleGroup, BaseViewHolder> {
    /**
     * Passed unchanged to every video screen as the "hourRange" extra; the constructor overwrites
     * the empty default.
     */
    private String hourRange = "";

    public HomeLifeArticleGroupAdapter(List<HomeLifeArticleGroup> data, String hourRange) {
        super(R.layout.home_item_life_article_group, data);
        this.hourRange = hourRange;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeLifeArticleGroup info) {
        // Final so the click listener can still route on it after convert returns.
        final int groupId = info.getId();

        holder.setText(R.id.tv_name, info.getName());

        // A new layout manager and child adapter are built on every bind, so a recycled holder
        // never keeps the previous group's articles; a span count of 1 gives a single column.
        RecyclerView rlvArticle = holder.getView(R.id.rlv_life_article_child);
        rlvArticle.setLayoutManager(new GridLayoutManager(getContext(), 1));
        HomeLifeArticleChildAdapter lifeArticleChildAdapter = new HomeLifeArticleChildAdapter(info.getContent());
        lifeArticleChildAdapter.setGroupId(groupId);
        rlvArticle.setAdapter(lifeArticleChildAdapter);

        lifeArticleChildAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Login is checked before anything else, so a logged-out tap never reaches the VIP
                // check; the cast requires the adapter's context to be an Activity.
                if (!UserPrefs.isLogin()) {
                    LoginSmsActivity.actionStart((Activity) getContext());
                    return;
                }
                // position comes from the child adapter built on this same content list, so it
                // indexes that list; a null list or null entry ends the tap quietly.
                if (info.getContent() == null) return;
                HomeLifeArticleChild article = info.getContent().get(position);
                if (article == null) return;
                // With no stored user info the tap does nothing.
                User99Info userInfo = UserPrefs.getUserInfo();
                if (userInfo != null) {
                    if (userInfo.isNineVip()) {
                        // Ids 9, 10 and 8 open video screens with the whole group, not the tapped
                        // article; any other id, e.g. 5, opens the tapped article's id in the web
                        // page titled 文章详情.
                        if (groupId == 9) {
                            toHealthMusic(info);
                        } else if (groupId == 10) {
                            toSportVideo(info);
                        } else if (groupId == 8) {
                            toDietVideo(info);
                        } else {
                            WebH5Activity.actionStart(getContext(), ApiConfig.HTTP_HOUR_ARTICLE, article.getId(), "文章详情");
                        }
                    } else {
                        showDialogNineBuy();
                    }
                }
            }
        });
        //判断是否最后一个条目
        int position = holder.getPosition();
        // With 3 groups only position 2 equals 3 - 1 and gets INVISIBLE, which hides the line but
        // keeps its space.
        int itemCount = getItemCount();
        View view = holder.getView(R.id.view_line);
        view.setVisibility(position == itemCount - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    //音乐视频
    public void toHealthMusic(HomeLifeArticleGroup info) {
        // The three launchers differ only in target activity; sending the group under "groupInfo"
        // compiles only because HomeLifeArticleGroup is a Serializable or Parcelable extra type.
        Intent intentVideo = new Intent(getContext(), MusicVideoActivity.class);
        intentVideo.putExtra("hourRange", hourRange);
        intentVideo.putExtra("groupInfo", info);
        getContext().startActivity(intentVideo);
    }

    //运动视频
    public void toSportVideo(HomeLifeArticleGroup info) {
        Intent intentVideo = new Intent(getContext(), SportVideoActivity.class);
        intentVideo.putExtra("hourRange", hourRange);
        intentVideo.putExtra("groupInfo", info);
        getContext().startActivity(intentVideo);
    }

    //饮食视频
    public void toDietVideo(HomeLifeArticleGroup info) {
        Intent intentVideo = new Intent(getContext(), DietVideoActivity.class);
        intentVideo.putExtra("hourRange", hourRange);
        intentVideo.putExtra("groupInfo", info);
        getContext().startActivity(intentVideo);
    }

    //开通会员弹窗
    public void showDialogNineBuy() {
        // Casts to Activity again for its inflater, so this dialog also needs an Activity context.
        View viewDialog = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.view_dialog_vip_buy, null);
        viewDialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseDialog.dismissDialog();
            }
        });
        viewDialog.findViewById(R.id.iv_dialog_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before opening the VIP centre so the dialog is closed when the new
                // screen starts.
                BaseDialog.dismissDialog();
                VipCentreActivity.actionStart(getContext());
            }
        });
        BaseDialog.showDialogCenter(getContext(), viewDialog);
    }
}
