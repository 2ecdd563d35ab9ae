/*
 * Shows one feedback entry passed in the launching intent: its time and text, its images in a
 * three-column grid, and a reply block only when a handle time exists. handIntent stores the
 * entry, and initViews fills the views through initDetail only when an entry is present.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.entity.LocalMedia;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.base.BaseActivityNew;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.mine.entity.VoFeed;
import com.welrevan.hljk.nine.stub.picture.PictureShowAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedbackDetailActivity extends BaseActivityNew {

    @BindView(R.id.rlv_feedback_img)
    RecyclerView rlvFeedbackImg;

    private VoFeed feedInfo;
    private PictureShowAdapter pictureShowAdapter;
    private TextView tv_problem_time;
    private TextView tv_problem_desc;
    private TextView tv_feedback_time;
    private TextView tv_feedback;
    private RelativeLayout rl_feedback;

    /**
     * 启动本activity
     */
    public static void actionStart(Context context, VoFeed feed) {
        Intent intent = new Intent(context, FeedbackDetailActivity.class);
        // The entry travels as a Serializable extra and is read back in handIntent.
        intent.putExtra("voFeed", feed);
        context.startActivity(intent);
    }

    @Override
    protected void handIntent(Intent intent) {
        // A missing extra leaves feedInfo null.
        Serializable voFeed = intent.getSerializableExtra("voFeed");
        if (voFeed != null) {
            feedInfo = (VoFeed) voFeed;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_feedback_detail;
    }

    @Override
    protected void initViews() {
        setTopBarTitle("反馈详情");

        // Without an entry only the title is set, and the views keep their layout defaults.
        if (feedInfo == null) return;

        tv_problem_time = findViewById(R.id.tv_problem_time);
        tv_problem_desc = findViewById(R.id.tv_problem_desc);
        tv_feedback_time = findViewById(R.id.tv_feedback_time);
        tv_feedback = findViewById(R.id.tv_feedback);
        rl_feedback = findViewById(R.id.rl_feedback);

        // The adapter starts empty; initDetail supplies the list.
        pictureShowAdapter = new PictureShowAdapter(null);
        rlvFeedbackImg.setLayoutManager(new GridLayoutManager(this, 3));
        rlvFeedbackImg.setAdapter(pictureShowAdapter);

        initDetail();
    }

    private void initDetail() {
        tv_problem_time.setText(formatTime(feedInfo.getAddtime()));
        tv_problem_desc.setText(feedInfo.getMessage());
        List<LocalMedia> list = new ArrayList<>();
        // Each URL is wrapped in a LocalMedia with a preview path so the picture adapter can show
        // it; the grid is hidden when there are no URLs.
        if (feedInfo.getPicList() != null && feedInfo.getPicList().size() > 0) {
            for (String url : feedInfo.getPicList()) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(GlideUtils.setPreviewPath(url));
                list.add(localMedia);
            }
            pictureShowAdapter.setNewInstance(list);
            rlvFeedbackImg.setVisibility(View.VISIBLE);
        } else {
            rlvFeedbackImg.setVisibility(View.GONE);
        }
        // An empty handle time means no reply, so the reply block is left as laid out.
        if (TextUtils.isEmpty(feedInfo.getHandleTime())) {
            return;
        }
        rl_feedback.setVisibility(View.VISIBLE);
        tv_feedback_time.setText(formatTime(feedInfo.getHandleTime()));
        tv_feedback.setText(feedInfo.getHandleOpinion());
    }

    /**
     * Splits date and time onto separate lines by turning every space into a newline, so a
     * "yyyy-MM-dd HH:mm" value becomes two lines; null or empty gives "".
     */
    private String formatTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        if (time.contains(" ")) {
            return time.replace(" ", "\n");
        }
        return time;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {

    }
}
