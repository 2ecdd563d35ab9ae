/*
 * Shows bullet-comment bubbles in the bottom-left corner of a FrameLayout. addItemView builds a
 * rounded, translucent bubble holding a circular avatar and the nickname plus content text, then
 * adds it. When animation is requested, the bubble fades in over 400 ms while drifting up 40 dp
 * across SHOW_TIME, then fades out over the last 500 ms and is removed. Without animation the
 * bubble stays until something else removes it. Every bubble uses the same gravity and margins, so
 * bubbles shown at the same time overlap at one starting point.
 */
package com.welrevan.hljk.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvalix.library.baseui.util.DensityUtil;

import com.welrevan.hljk.R;
import com.welrevan.hljk.host.entity.HomeDanMu;
import com.welrevan.hljk.host.sub.GlideUtils;

/**
 * 弹幕：每条（头像+昵称+内容）从底部升起，停留后淡出并移除。
 */
public class DanMuView extends FrameLayout {

    /**
     * 单条弹幕显示时长
     */
    private static final long SHOW_TIME = 3000;

    public DanMuView(Context context) {
        super(context);
    }

    public DanMuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanMuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 添加一条弹幕
     *
     * @param item   弹幕数据
     * @param isAnim true时播放升起淡出动画，结束后自动移除；false时静态显示
     */
    public void addItemView(HomeDanMu item, boolean isAnim) {
        // A null item adds nothing.
        if (item == null) {
            return;
        }
        final View itemView = createItemView(item);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.START;
        params.leftMargin = DensityUtil.dip2px(getContext(), 12);
        params.bottomMargin = DensityUtil.dip2px(getContext(), 8);
        addView(itemView, params);
        if (!isAnim) {
            return;
        }
        // The rise is 40 dp, converted to pixels before it is used as a translation.
        float rise = DensityUtil.dip2px(getContext(), 40);
        ObjectAnimator in = ObjectAnimator.ofFloat(itemView, "alpha", 0f, 1f);
        in.setDuration(400);
        // Negative translationY moves the bubble upward, from its resting place to 40 dp above it.
        ObjectAnimator up = ObjectAnimator.ofFloat(itemView, "translationY", 0f, -rise);
        up.setDuration(SHOW_TIME);
        ObjectAnimator out = ObjectAnimator.ofFloat(itemView, "alpha", 1f, 0f);
        // The fade-out starts 2500 ms in (3000 - 500) and ends at 3000 ms, the same moment the
        // rise ends.
        out.setStartDelay(SHOW_TIME - 500);
        out.setDuration(500);
        AnimatorSet set = new AnimatorSet();
        // The set ends when its longest member, the 3000 ms rise and fade-out, ends, and that end
        // triggers removal.
        set.playTogether(in, up, out);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also fires if the set is cancelled, so a cancelled bubble is
                // removed as well.
                removeView(itemView);
            }
        });
        set.start();
    }

    private View createItemView(HomeDanMu item) {
        Context context = getContext();
        int padding = DensityUtil.dip2px(context, 4);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // Right padding is 12 dp (three times 4 dp), and the other sides are 4 dp.
        layout.setPadding(padding, padding, padding * 3, padding);
        GradientDrawable bg = new GradientDrawable();
        // In ARGB, alpha 0x80 (128 of 255) over black gives a half-transparent backdrop.
        bg.setColor(0x80000000);
        bg.setCornerRadius(DensityUtil.dip2px(context, 16));
        layout.setBackground(bg);

        int avatarSize = DensityUtil.dip2px(context, 24);
        ImageView avatar = new ImageView(context);
        layout.addView(avatar, new LinearLayout.LayoutParams(avatarSize, avatarSize));
        GlideUtils.loadImageCircle(context, item.getAvatar(), avatar, R.drawable.ic_avatar_default);

        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(12);
        text.setSingleLine(true);
        text.setEllipsize(TextUtils.TruncateAt.END);
        // One line at most 260 dp wide, so longer text is cut with an ellipsis at the end.
        text.setMaxWidth(DensityUtil.dip2px(context, 260));
        // The trailing space appears only when a nickname exists, and null parts become empty.
        // Example: nickname "nick" with content "hi" gives "nick hi"; with no nickname the text is
        // just "hi".
        String nickname = TextUtils.isEmpty(item.getNickname()) ? "" : item.getNickname() + " ";
        text.setText(nickname + (TextUtils.isEmpty(item.getContent()) ? "" : item.getContent()));
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = padding * 2;
        layout.addView(text, textParams);
        return layout;
    }
}
