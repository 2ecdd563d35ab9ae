/*
 * Displays one preview entry, either a video in a MyJzvdStd player or an image in a
 * ScaleImageView, chosen by file extension. The entry arrives as the "url" and "ossUrl" arguments.
 * initView prefixes relative paths with ossUrl and shows only the matching view. onResume and
 * onPause drive playback through static player calls gated by isPlayResume, and the activity also
 * calls them directly on page changes.
 */
package cn.melvalix.library.baseui.preview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.melvalix.library.baseui.R;
import cn.melvalix.library.baseui.basic.BaseFragment;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.stub.ScaleImageView;
import cn.melvalix.library.baseui.util.ImageTool;
import cn.jzvd.MyJzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class PreviewFragment extends BaseFragment {

    private String url;
    private String ossUrl = "";
    /**
     * The flag is true at first and after each pause. onResume resumes only when it is set and
     * then clears it, so lifecycle calls plus the activity's direct calls resume once per pause.
     */
    private boolean isPlayResume = true;

    private ScaleImageView iv_preview_pic;
    private MyJzvdStd myJzvdStd;

    @Override
    protected void handIntent(Bundle bundle) {
        url = bundle.getString("url");
        ossUrl = bundle.getString("ossUrl");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_preview;
    }

    @Override
    protected void initView(View view, Bundle args) {
        iv_preview_pic = (ScaleImageView) view.findViewById(R.id.iv_preview_pic);
        myJzvdStd = view.findViewById(R.id.jz_video);
        // An empty or null URL shows a toast and leaves both views as the layout set them.
        if(TextUtils.isEmpty(url)) {
            BaseToast.showToast(getActivity(),"文件地址不存在");
            return;
        }
        String tempUrl;
        // 形如 "视频地址,缩略图地址"
        if(url.contains(",")) {
            // split drops trailing empty strings, so "a.mp4," yields one part. Like "a,b,c" with
            // three parts, it reaches the else branch, which returns without showing anything.
            String[] urlArrays = url.split(",");
            if(urlArrays.length==2) {
                tempUrl = urlArrays[0];
                String thumbPicUrl = urlArrays[1];
                // Only the exact prefixes "http" and "HTTP" count as absolute; anything else, such
                // as "v/a.mp4", becomes ossUrl + "v/a.mp4".
                if (!tempUrl.startsWith("http") && !tempUrl.startsWith("HTTP"))
                    tempUrl =
                            ossUrl + tempUrl;
                // The suffix is the text after the last dot, lowercased. With no dot, lastIndexOf
                // gives -1 and the whole string is used, so "clip" is not "mp4" and shows as an
                // image.
                String fileSuffix = tempUrl.substring(tempUrl.lastIndexOf(".") + 1).toLowerCase();
                if (fileSuffix.equals("mp4")) {
                    myJzvdStd.setVisibility(View.VISIBLE);
                    iv_preview_pic.setVisibility(View.GONE);
                    myJzvdStd.setUp(tempUrl, "");
                    myJzvdStd.startVideo();
                    if (!TextUtils.isEmpty(thumbPicUrl)) {
                        if (!thumbPicUrl.startsWith("http") && !thumbPicUrl.startsWith("HTTP"))
                            thumbPicUrl = ossUrl + thumbPicUrl;
                        // The thumbnail goes into the player's thumbImageView, not iv_preview_pic.
                        Glide.with(getActivity()).load(thumbPicUrl).into(myJzvdStd.thumbImageView);
                    }
                } else {
                    myJzvdStd.setVisibility(View.GONE);
                    iv_preview_pic.setVisibility(View.VISIBLE);
                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.ic_loading)
                            .priority(Priority.HIGH)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    ImageTool.loadRemoteImage(mContext,iv_preview_pic,ossUrl,tempUrl);
                }
            }else {
                return;
            }
        }else {
            if (!this.url.startsWith("http") && !this.url.startsWith("HTTP"))
                this.url = ossUrl + this.url;
            String fileSuffix = this.url.substring(this.url.lastIndexOf(".") + 1).toLowerCase();
            if (fileSuffix.equals("mp4")) {
                myJzvdStd.setVisibility(View.VISIBLE);
                iv_preview_pic.setVisibility(View.GONE);
                myJzvdStd.setUp(this.url, "");
                myJzvdStd.startVideo();
            } else {
                myJzvdStd.setVisibility(View.GONE);
                iv_preview_pic.setVisibility(View.VISIBLE);
                ImageTool.loadRemoteImage(mContext,iv_preview_pic,ossUrl,this.url);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(myJzvdStd!=null && isPlayResume) {
            // These are static calls, not tied to this fragment's myJzvdStd instance; the null
            // check only confirms that initView ran.
            MyJzvdStd.goOnPlayOnResume();
            isPlayResume = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(myJzvdStd!=null) {
            MyJzvdStd.goOnPlayOnPause();
            isPlayResume = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(myJzvdStd!=null)
            MyJzvdStd.releaseAllVideos();
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }
}
