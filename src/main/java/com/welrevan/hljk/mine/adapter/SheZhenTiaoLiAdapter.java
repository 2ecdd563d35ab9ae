/*
 * Renders a tongue-diagnosis plan as a multi-type RecyclerView list. Each item's view type, 1 to
 * 4, picks both a layout registered in the constructor and a branch in convert. Type 1 shows a
 * title, a rich-text body and a horizontal goods strip; type 2 shows a vertical music list; type 3
 * a horizontal sport list; type 4 a horizontal school list. Every list branch builds a fresh child
 * adapter on each bind, hides its views when the list is null or empty, and routes taps to a
 * detail screen. Music and school taps first require a login.
 */
package com.welrevan.hljk.mine.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvalix.library.network.UserPrefs;
import cn.melvalix.library.network.api.ApiConfig;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.AppConstants;
import com.welrevan.hljk.general.ui.LoginSmsActivity;
import com.welrevan.hljk.mine.entity.SheZhenTiaoLiInfo;
import com.welrevan.hljk.mine.entity.TongueRecuperate;
import com.welrevan.hljk.mine.entity.TongueRpContent;
import com.welrevan.hljk.mine.ui.activity.TongueDiagnosisLogInfoActivity;
import com.welrevan.hljk.music.HealthMusicDetailActivity;
import com.welrevan.hljk.nine.entity.HealthMusic;
import com.welrevan.hljk.nine.ui.WebH5Activity;
import com.welrevan.hljk.shop.ui.activity.GoodsDetailActivity;
import com.welrevan.hljk.umeng.ShareInfo;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

public class SheZhenTiaoLiAdapter extends BaseMultiItemQuickAdapter<SheZhenTiaoLiInfo, BaseViewHolder> {
    /**
     * Hosting activity. Rich text is bound to it, and it starts the music detail and login screens
     * and applies the music screen's enter animation.
     */
    private TongueDiagnosisLogInfoActivity ac;

    /**
     * Each item's reported type must be one of the four registered here, because
     * BaseMultiItemQuickAdapter picks the layout by that value; the same numbers select the
     * branches in convert.
     */
    public SheZhenTiaoLiAdapter(List<SheZhenTiaoLiInfo> list, TongueDiagnosisLogInfoActivity ac) {
        super(list);

        this.ac = ac;
        addItemType(1, R.layout.tongue_fangantext_item);
        addItemType(4, R.layout.tongue_fangan_xuetang);
        addItemType(3, R.layout.tongue_fangan_sport);
        addItemType(2, R.layout.tongue_fangan_music);
    }

    @Override
    protected void convert(BaseViewHolder holder, SheZhenTiaoLiInfo userInfo) {
        // Every branch sets both the shown and the hidden state of its views, because holders are
        // recycled between items of the same type and would otherwise keep the previous item's
        // content.
        switch (holder.getItemViewType()) {
            case 1:
                TongueRpContent content = userInfo.getContent();
                RecyclerView rv_sp = holder.getView(R.id.rv_she_zhen_sp);
                holder.setText(R.id.tv_text_item, content.getTitle());
                // Null and empty bodies both fall to the else branch, which clears the text so a
                // recycled holder does not keep an earlier item's rich text.
                if (content.getContent() != null && !content.getContent().isEmpty()) {
                    RichText.from(content.getContent()).bind(ac).showBorder(false).size(Integer.MAX_VALUE, Integer.MIN_VALUE).into((TextView) holder.getView(R.id.tv_text_content));
                } else {
                    holder.setText(R.id.tv_text_content, "");
                }
                // The goods title and strip are shown together and hidden together; for example, a
                // goods list of size 0 hides both, just as null does.
                if (content.getGoods() != null && content.getGoods().size() > 0) {
                    holder.setGone(R.id.tv_she_zhen_spgd, false);
                    rv_sp.setVisibility(View.VISIBLE);

                    // A new layout manager and GoodHorizontalAdapter are created on every bind, so
                    // nothing from a previous item's strip is carried over.
                    rv_sp.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    GoodHorizontalAdapter goodHorizontalAdapter = new GoodHorizontalAdapter();
                    rv_sp.setAdapter(goodHorizontalAdapter);
                    goodHorizontalAdapter.setNewInstance(content.getGoods());

                    goodHorizontalAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            // The goods id is read from the child adapter's own data at the tapped
                            // position, which is the list handed over by setNewInstance.
                            GoodsDetailActivity.actionStart(getContext(), goodHorizontalAdapter.getData().get(position).getGoods_id());
                        }
                    });
                } else {
                    holder.setGone(R.id.tv_she_zhen_spgd, true);
                    rv_sp.setVisibility(View.GONE);
                }
                break;
            case 2:
                // Only the container cl_she_zhen_yy is toggled here; the list inside it is
                // configured only when music is present.
                if (userInfo.getMusic() != null && userInfo.getMusic().size() > 0) {
                    holder.setGone(R.id.cl_she_zhen_yy, false);
                    RecyclerView rv_yy = holder.getView(R.id.rv_she_zhen_yy);
                    rv_yy.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                    SheZhenMusicAdapter musicAdapter = new SheZhenMusicAdapter();
                    rv_yy.setAdapter(musicAdapter);
                    musicAdapter.setNewInstance(userInfo.getMusic());

                    // Taps on the iv_she_zhen_state child view go to this child listener, and taps
                    // elsewhere on the row reach the item listener below; both run the same steps.
                    musicAdapter.addChildClickViewIds(R.id.iv_she_zhen_state);
                    musicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                            // Without a login, the user is sent to SMS login and no music state is
                            // written.
                            if ((UserPrefs.isLogin())) {
                                // The tapped id and the whole list reach HealthMusicDetailActivity
                                // through static AppConstants fields rather than the Intent, so
                                // both must be set before the activity starts.
                                AppConstants.SERVICE_MUSIC_ID = musicAdapter.getData().get(position).getId();
                                // The ArrayList copy constructor takes a shallow snapshot, so
                                // later changes to the child adapter's list do not alter the list
                                // the detail screen reads.
                                AppConstants.SERVICE_MUSIC_LIST = new ArrayList<>(musicAdapter.getData());
                                Intent intent = new Intent(getContext(), HealthMusicDetailActivity.class);
                                ac.startActivity(intent);
                                // This must follow startActivity so the bottom-enter animation
                                // applies to this transition; 0 gives the outgoing activity no
                                // animation.
                                ac.overridePendingTransition(R.anim.activity_bottom_enter, 0);
                            } else {
                                LoginSmsActivity.actionStart(ac);
                            }
                        }
                    });

                    musicAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            if ((UserPrefs.isLogin())) {
                                AppConstants.SERVICE_MUSIC_ID = musicAdapter.getData().get(position).getId();
                                AppConstants.SERVICE_MUSIC_LIST = new ArrayList<>(musicAdapter.getData());
                                Intent intent = new Intent(getContext(), HealthMusicDetailActivity.class);
                                ac.startActivity(intent);
                                ac.overridePendingTransition(R.anim.activity_bottom_enter, 0);
                            } else {
                                LoginSmsActivity.actionStart(ac);
                            }
                        }
                    });

                } else {
                    holder.setGone(R.id.cl_she_zhen_yy, true);
                }
                break;
            case 3:
                RecyclerView rv_sport = holder.getView(R.id.rv_she_zhen_yd);

                // Sport items open a web page without any login check, unlike music and school
                // items.
                if (userInfo.getSport() != null && userInfo.getSport().size() > 0) {
                    holder.setGone(R.id.cl_she_zhen_yd, false);
                    rv_sport.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    SheZhenSportAdapter sportAdapter = new SheZhenSportAdapter();
                    rv_sport.setAdapter(sportAdapter);
                    sportAdapter.setNewInstance(userInfo.getSport());

                    sportAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            // WebH5Activity gets the sport detail address from ApiConfig plus the
                            // tapped item's id and video name.
                            WebH5Activity.actionStart(getContext(), ApiConfig.HTTP_SPORT_DETAIL, sportAdapter.getData().get(position).getId(), sportAdapter.getData().get(position).getVideo_name());
                        }
                    });
                } else {
                    holder.setGone(R.id.cl_she_zhen_yd, true);
                }
                break;
            case 4:
                if (userInfo.getSchool() != null && userInfo.getSchool().size() > 0) {
                    holder.setGone(R.id.cl_she_zhen_xt, false);
                    RecyclerView rv_school = holder.getView(R.id.rv_she_zhen_xt);
                    rv_school.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    SheZhenSchoolAdapter schoolAdapter = new SheZhenSchoolAdapter();
                    rv_school.setAdapter(schoolAdapter);
                    schoolAdapter.setNewInstance(userInfo.getSchool());
                    schoolAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            // The early return keeps a logged-out user from reaching the share
                            // setup and the page.
                            if ((!UserPrefs.isLogin())) {
                                LoginSmsActivity.actionStart(ac);
                                return;
                            }
                            // The share link is HTTP_VIDEO with the id as a query parameter; for
                            // id 12 it becomes HTTP_VIDEO + "?id=12".
                            ShareInfo shareInfo = new ShareInfo(schoolAdapter.getData().get(position).getTitle(), schoolAdapter.getData().get(position).getContent(), schoolAdapter.getData().get(position).getCover(), ApiConfig.HTTP_VIDEO + "?id=" + schoolAdapter.getData().get(position).getId());
                            // The page uses the same address and id as the share link, and passes
                            // the fixed title text and true along with shareInfo.
                            WebH5Activity.actionStart(getContext(), ApiConfig.HTTP_VIDEO, schoolAdapter.getData().get(position).getId(), "学堂", true, shareInfo);
                        }
                    });
                } else {
                    holder.setGone(R.id.cl_she_zhen_xt, true);
                }
                break;
        }
    }
}
