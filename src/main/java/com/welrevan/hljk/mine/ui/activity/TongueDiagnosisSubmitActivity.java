/*
 * Submits a tongue examination for the chosen person, plays a 15-second progress animation, then
 * asks for the result and moves on to another screen. setInitView puts the person's id onto the
 * submission and calls getTonguePre with type 0. showData branches on the type number: 0 carries
 * the examination number, 1 an error message shown in a dialog, 2 a user list and 3 the result. On
 * type 0 a TestThread sleeps for 15 seconds, prepares a Looper and calls getTongueResult with type
 * 3. A non-null result opens the detail screen for outId; null opens the person's record list.
 * Either way this screen then closes.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;

import com.google.gson.Gson;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.presenter.PresenterGeneral;
import com.welrevan.hljk.host.MainActivity;
import com.welrevan.hljk.mine.entity.TongueResult;
import com.welrevan.hljk.mine.entity.TongueSubmitData;
import com.welrevan.hljk.mine.entity.TongueUserInfo;
import com.welrevan.hljk.mine.presenter.PresenterMine;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class TongueDiagnosisSubmitActivity extends BaseActivity {

    /**
     * Both extras are needed for a submission; without either one, setInitView only shows
     * whichever person is available.
     */
    public static void actionStart(Context context, TongueUserInfo tongueUserInfo,TongueSubmitData tongueSubmitData) {
        Intent intent = new Intent(context, TongueDiagnosisSubmitActivity.class);
        intent.putExtra("tongueUserInfo", tongueUserInfo);
        intent.putExtra("tongueSubmitData", tongueSubmitData);
        context.startActivity(intent);
    }

    /**
     * Starts with no extras, so nothing is submitted; only the person display and the onResume
     * lookup run.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TongueDiagnosisSubmitActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_edit_user)TextView tv_edit_user;
    @BindView(R.id.tv_name)TextView tv_name;
    @BindView(R.id.tv_user_info)TextView tv_user_info;
    @BindView(R.id.tv_user_empty)TextView tv_user_empty;
    @BindView(R.id.iv_user_avatar)CircleImageView iv_avatar;
    @BindView(R.id.tv_toindex)TextView tv_toindex;
    @BindView(R.id.tv_process_view)LinearLayout tv_process_view;
    @BindView(R.id.process_car)ImageView process_car;
    @BindView(R.id.process_view)RelativeLayout process_view;

    private PresenterGeneral presenterGeneral;
    private PresenterMine presenterMine;
    private TongueSubmitData tongueSubmitData;
    /**
     * Set by showData type 0, then used by TestThread's request and by the detail screen in type
     * 3.
     */
    private String outId;// 检测单号
    private TongueUserInfo tongueUserInfo;
    private String imgurl;
    private int process=36;
    private int leftProcess=0;

    @Override
    public int getLayoutId() {
        return R.layout.tongue_submit_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void handIntent(Intent intent) {
        super.handIntent(intent);
        tongueUserInfo = (TongueUserInfo) intent.getSerializableExtra("tongueUserInfo");
        tongueSubmitData = (TongueSubmitData) intent.getSerializableExtra("tongueSubmitData");
    }

    @Override
    public void setInitView() {
        setTopBarTitle("检测结果");
        // Both presenters are created here; onResume and TestThread call presenterMine.
        presenterGeneral =new PresenterGeneral(this);
        presenterMine =new PresenterMine(this);
        tv_edit_user.setOnClickListener(this);
        tv_toindex.setOnClickListener(this);
        // 展示用户信息
        showUserInfo();
        // Stops after the person display when either extra is missing, so no request is sent.
        if (tongueUserInfo==null||tongueSubmitData==null)return;
        // Concatenating with "" turns the id into the String the submission stores.
        tongueSubmitData.setUserInfoId(tongueUserInfo.getId()+"");
        presenterMine.getTonguePre(0,false,tongueSubmitData);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh TongueUserInfo asks getSaveUser for the stored person; null sends a type 2 list
        // request, whose first element showData case 2 displays.
        TongueUserInfo curruntUser=new TongueUserInfo().getSaveUser();
        if (curruntUser==null){
            presenterMine.getTongueUserList(2,false,1);
        } else {
            tongueUserInfo =curruntUser;
            showUserInfo();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回键
                finish();
                break;
            case R.id.tv_edit_user:
                TongueDiagnosisUsersActivity.actionStart(mContext);
                break;
            case R.id.tv_toindex:
                Intent intent = new Intent(this, MainActivity.class);
                // 清除主界面之上的页面，复用已存在的主界面
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);

                break;
            default:
                break;
        }
    }

    @Override
    public void showData(int type, Object object) {
        // Callbacks that arrive after the screen is finishing or destroyed are ignored.
        if (mContext==null||mContext.isDestroyed()||mContext.isFinishing())return;
        switch (type) {
            case 0://  返回检测单号
                // Logs the examination number as JSON before it is cast to a String.
                Log.e("==cece=>",new Gson().toJson(object));
                outId=(String) object;// 检测单号
                try {
                    // The 15-second animation and the thread's 15-second sleep start together, so
                    // the car reaches its end point about when the result is requested.
                    setProcess();// 开始播动画
                    testThread=new TestThread();
                    testThread.start();
                } catch (Exception e){}
                break;
            case 1:
                try {
                    // Type 1 shows the message in a dialog; its cancel button both closes this
                    // screen and dismisses the dialog.
                    String message=(String)object;// 提示错误信息
                    View positiveDialog = getLayoutInflater().inflate(R.layout.view_dialog_tongue01, null);
                    // 提示语
                    TextView tv_dialog_title=positiveDialog.findViewById(R.id.tv_dialog_title);
                    tv_dialog_title.setText(message);
                    positiveDialog.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();// 关闭当前页面
                            BaseDialog.dismissDialog();
                        }
                    });
                    BaseDialog.showDialogCenter(this, positiveDialog);// 弹层
                } catch (Exception e){}
                break;
            case 2:
                try {
                    List list=(List) object;
                    // An empty list leaves the person display unchanged.
                    if (list.size()>0){
                        tongueUserInfo=(TongueUserInfo) list.get(0);
                        showUserInfo();
                    }
                } catch (Exception e){}
                break;
            case 3:
                try {
                    TongueResult tongueResult=(TongueResult) object;
                    // Opens the result detail for outId when a result came back, or the person's
                    // record list when it is null; both paths then close this screen.
                    if (tongueResult!=null){
                        TongueDiagnosisLogInfoActivity.actionStart(mContext,outId);
                    } else {
                        TongueDiagnosisLogActivity.actionStart(mContext,tongueUserInfo);
                    }
                    finish();// 关闭当前页面
                } catch (Exception e){}
                break;
            default:
                break;
        }
    }
    /*
    * 展示用户信息
    * */
    private void showUserInfo() {
        try {
            // When tongueUserInfo is null, getName throws, the catch swallows it, and the views
            // keep their layout state with tv_user_empty as set there.
            tv_name.setText(tongueUserInfo.getName());
            String sex= tongueUserInfo.getSex()==1?"男":"女";
            tv_user_info.setText("性别："+sex+" 年龄："+tongueUserInfo.getAge());
            tv_name.setVisibility(View.VISIBLE);
            tv_user_info.setVisibility(View.VISIBLE);
            tv_user_empty.setVisibility(View.GONE);
            iv_avatar.setImageResource(tongueUserInfo.getSex()==1?R.drawable.cover_ic_health_man:R.drawable.cover_ic_health_woman);
        } catch (Exception e){}

    }

    /**
     * Blocks the calling thread for 10 seconds, then shows a dialog. Its ok button opens the
     * person's record list and closes this screen; cancel only dismisses the dialog.
     */
    private void subOk() throws InterruptedException {
        /*等待10秒钟*/
        TimeUnit.SECONDS.sleep(10);
        // 弹层展示
        View positiveDialog = getLayoutInflater().inflate(R.layout.view_dialog_v, null);
        // 提示语
        TextView tv_dialog_title=positiveDialog.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText("后续可在我的/个人档案查看此次舌诊的结果及解析");
        positiveDialog.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseDialog.dismissDialog();
            }
        });
        positiveDialog.findViewById(R.id.iv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转档案管理页面
                TongueDiagnosisLogActivity.actionStart(mContext,tongueUserInfo);
                finish();// 关闭当前页面
                BaseDialog.dismissDialog();
            }
        });
        BaseDialog.showDialogCenter(this, positiveDialog);// 弹层
    }

    // 进度条
    private void setProcess() {
        // 通知控件重新测量尺寸
        tv_process_view.measure(0, 0);
        // 动画平移距离
        int width=dp2px(250);
        Log.e("==>",width+"");
        // 使用平移动画
        TranslateAnimation translateAnimation=new TranslateAnimation(0,width,0,0);

        //设置动画时长
        translateAnimation.setDuration(15*1000);
        //动画结束后停留在终点位置
        translateAnimation.setFillAfter(true);
        //定义动画播放的次数，如果想要永久播放可以将次数定义为-1;
        translateAnimation.setRepeatCount(0);
        // Moves process_car 250 dp to the right over 15 s, plays it once and keeps it at the end
        // point. For example, at density 2.0, 250 dp is 500 px.
        process_car.startAnimation(translateAnimation);// 进度开始
    }
    /**
     * applyDimension multiplies dp by the display density and the cast truncates; for example, 250
     * at density 2.625 gives 656.25, which becomes 656.
     */
    protected int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
    @Override
    public void onDetachedFromWindow() {
        // Before any examination number arrives, testThread is null and this call throws into the
        // empty catch.
        super.onDetachedFromWindow();
        try {
            testThread.stop();
        } catch (Exception e){

        }
        // quit makes Looper.loop in TestThread return, which ends the thread.
        if (testLooper!=null) testLooper.quit();
    }
    // ================  延迟任务 ==============
    private TestThread testThread;
    /**
     * volatile because the worker thread writes it and the UI thread reads it in
     * onDetachedFromWindow.
     */
    private volatile Looper testLooper;
    /**
     * Waits, then runs the result request on its own Looper thread so the request is not made from
     * the UI thread.
     */
    class TestThread extends Thread{
        @Override
        public void run() {
            try {
                /*等待15秒钟*/
                TimeUnit.SECONDS.sleep(15);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Looper.prepare may run only once per thread, so each TestThread prepares exactly one
            // Looper here.
            Looper.prepare();
            testLooper=Looper.myLooper();
            // If the activity was destroyed during the wait, the thread returns before the request
            // and before looping.
            if (isDestroyed()) return;
            presenterMine.getTongueResult(3,outId,false);// 检查结果
            Looper.loop();
        }
    }
    @Override
    public void setOthers() {
    }
}
