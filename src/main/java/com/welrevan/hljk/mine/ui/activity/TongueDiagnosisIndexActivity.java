/*
 * Runs a step-by-step tongue diagnosis capture for one person. The first four steps (process 0 to
 * 3) upload a tongue-surface, under-tongue, face and hand photo, and the fifth step (process 4)
 * runs a questionnaire followed by a two-level disease picker. A photo tap opens the picker,
 * onActivityResult uploads the chosen file, and showData case 1 stores the returned URL in
 * tongueSubmitData under the slot for the current process. Presenter results come back through
 * showData by type code: 0 is the user list, 1 an upload, 3 a message, 4 the questions, 5 the
 * disease tree and 7 a saved user. The finished TongueSubmitData goes to
 * TongueDiagnosisSubmitActivity, and the isSubmit flag makes onResume restart the flow at step 0.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.network.ConfigPrefs;
import cn.melvalix.library.network.entity.UploadFileInfo;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.AppConstants;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.presenter.PresenterGeneral;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.mine.adapter.TongueQuestionAdapter;
import com.welrevan.hljk.mine.entity.TongueDisease;
import com.welrevan.hljk.mine.entity.TongueQsubmit;
import com.welrevan.hljk.mine.entity.TongueQuestion;
import com.welrevan.hljk.mine.entity.TongueSubmitData;
import com.welrevan.hljk.mine.entity.TongueUserInfo;
import com.welrevan.hljk.mine.presenter.PresenterMine;
import com.welrevan.hljk.nine.ui.PictureSelectActivity;
import com.welrevan.hljk.tts.FlowRadioGroup;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Every bound view registers this activity as its click listener, so all taps funnel into onClick
 * and are dispatched by view id.
 */
public class TongueDiagnosisIndexActivity extends BaseActivity {


    //顶部
    @BindView(R.id.iv_user_avatar)
    CircleImageView iv_avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_user_info)
    TextView tv_user_info;

    //新增修改用户信息
    @BindView(R.id.tv_edit_user)
    TextView tv_edit_user;


    /**
     * Placeholder shown while no person is selected; showUserInfo hides it once name and details
     * are filled in.
     */
    @BindView(R.id.tv_user_empty)
    TextView tv_user_empty;


    //导航
    @BindView(R.id.rg_process_nav01)
    TextView rg_process_nav01;
    @BindView(R.id.rg_process_nav02)
    TextView rg_process_nav02;
    @BindView(R.id.rg_process_nav03)
    TextView rg_process_nav03;
    @BindView(R.id.rg_process_nav04)
    TextView rg_process_nav04;
    @BindView(R.id.rg_process_nav05)
    TextView rg_process_nav05;
    /**
     * Its background drawable is swapped by setProcess to show which of the five steps is current.
     */
    @BindView(R.id.rg_process_lv)
    LinearLayout rg_process_lv;


    //主体
    @BindView(R.id.btn_updata_img)
    ImageView btn_updata_img;
    /**
     * Sample picture shown before an upload in each step; it and btn_updata_img both open the
     * picker, and a finished upload swaps which one is visible.
     */
    @BindView(R.id.btn_shili_img)
    ShapeableImageView btn_shili_img;


    /**
     * Hidden at the start of every step and shown only after that step's upload succeeds; its
     * label names the step it will advance to.
     */
    @BindView(R.id.tv_next)
    TextView tv_next;


    @BindView(R.id.tv_ptips)
    TextView tv_ptips;
    @BindView(R.id.tv_ptips1)
    TextView tv_ptips1;
    @BindView(R.id.tv_tpists)
    TextView tv_tpists;

    //问诊相关
    @BindView(R.id.ll_wd)
    LinearLayout ll_wd;
    /**
     * Disease-selection panel, made visible when the last question is answered.
     */
    @BindView(R.id.ll_bz)
    LinearLayout ll_bz;
    /**
     * One button drives three phases: recording an answer, moving to disease selection, and
     * submitting; its label becomes the submit text at the disease stage and is restored from
     * questionNextText at step 0.
     */
    @BindView(R.id.btn_question_next)
    Button btn_question_next;

    @BindView(R.id.lv_question)
    ListView lv_question;
    @BindView(R.id.tv_question_title)
    TextView tv_question_title;
    /**
     * Progress counter formatted as current/(questionNum + 1), where the extra slot stands for the
     * disease stage.
     */
    @BindView(R.id.ll_wenzhen_process)
    TextView ll_wenzhen_process;
    /**
     * Holds one chip per top-level disease, rebuilt by initDisease.
     */
    @BindView(R.id.fg_bt_view1)
    FlowRadioGroup fg_bt_view1;
    /**
     * Holds the child chips of the top-level disease last tapped, rebuilt by initDisease2 and
     * cleared when step 4 starts.
     */
    @BindView(R.id.fg_bt_view2)
    FlowRadioGroup fg_bt_view2;

    //区域
    @BindView(R.id.ll_wenzhen)
    LinearLayout ll_wenzhen;//整个问诊区域
    @BindView(R.id.ll_img_up)
    LinearLayout ll_img_up;//图片上传区域

    @BindView(R.id.lv_process_view)
    LinearLayout lv_process_view;//图片上传内容view

    //弹窗类
    private BaseDialog UserBaseDialog;


    /**
     * Created once by the first initQuestion call; later questions only replace its data.
     */
    private TongueQuestionAdapter tongueQuestionAdapter;


    private PresenterGeneral presenterGeneral;
    private PresenterMine presenterMine;


    private String tag = "===舌诊首页";

    /**
     * Accumulates the four image URLs, the answers and the chosen diseases. A non-null
     * tongue-surface URL turns the back actions into a confirmation dialog, and onResume replaces
     * the object after a submit.
     */
    private TongueSubmitData tongueSubmitData;
    /**
     * Person being diagnosed, taken from the cached user or the first entry of the server list;
     * while it is null, photo uploads are refused.
     */
    private TongueUserInfo tongueUserInfo;
    /**
     * Form buffer for the add-user dialog; it is created once, so values from an earlier opening
     * of the dialog stay until overwritten.
     */
    private TongueUserInfo addtongueUserInfo;

    //问题的
    private List<TongueQuestion> questionList;//获取的问题
    /**
     * Raw answer objects, refilled from a fresh list each time step 4 starts.
     */
    private List aitongueQuestion;//问题的答案
    /**
     * Question and answer pairs sent as the questionnaire part of tongueSubmitData.
     */
    private List<TongueQsubmit> qsubmitList;//问题的答案提交数据


    /**
     * Top-level disease entries from showData case 5; selection flags are written into these
     * objects and their child lists.
     */
    private List<TongueDisease> tongueDiseaseList;//获取的问题疾病列表

    /**
     * Children of the top-level disease shown in fg_bt_view2; case 5 presets it to the first
     * entry's children, so it is non-null before any tap when the tree is non-empty.
     */
    private List<TongueDisease> tongueDiseaseClist;

    /**
     * Ids of the checked child diseases, rebuilt by getSubDiseases at submit time.
     */
    private List diseases;//选中的疾病


    /**
     * Boolean per visible child chip, mirroring its checked state so a tap can toggle it.
     */
    private List diseaseIn2;


    /**
     * Set just before handing data to the submit screen; onResume sees it on return and restarts
     * the flow.
     */
    private Boolean isSubmit = false;//是否提交完成

    /**
     * Captured in setInitView before the label can change, so step 0 can restore it.
     */
    private CharSequence questionNextText;//问题按钮初始文字


    /**
     * Drawable for the tips dialog; setProcess swaps it per step, and it starts at the step 0
     * picture.
     */
    private int tipsImageurl = R.drawable.tongue_process_tips_img1;

    /**
     * The three texts start with the same step 0 values that setProcess case 0 assigns, so the
     * first screen matches a reset.
     */
    private String tipstext = "舌面图像拍摄伸舌姿势：嘴巴张大，露出舌根，舌体尽量平展伸长，舌尖自然向下，避免伸舌时间过长、过于用力";

    private String ptipstext = "点击拍照，伸出舌面";
    private String ptipstext1 = "拍摄清晰的舌面图后上传";

    /**
     * Relative path from the upload response; the preview loads it as is, while the submit data
     * gets the OSS-prefixed form.
     */
    private String imgurl;//获取的图片路径


    /**
     * 0 tongue surface, 1 under-tongue, 2 face, 3 hand, 4 questionnaire; it also selects which URL
     * slot an upload fills.
     */
    private int process = 0;//舌面图。舌下图。面部图。手部图。

    /**
     * Set from the size of the fetched question list; the progress counter shows one more than
     * this.
     */
    private int questionNum = 0;//总问题
    /**
     * Index of the current question; once it equals questionList.size(), the disease stage is
     * active.
     */
    private int questionProcess = 0;//问答的第几题

    /**
     * -1 means no answer picked yet. It is reset for each new question but not on entering the
     * disease stage, so the last answer's index lets the submit tap pass the check in onClick.
     */
    private int selectPosition = -1; //单个问题选择的问题答案


    /**
     * Index of the tapped top-level disease; it stays -1 until the first tap in initDisease.
     */
    private int diseaseIn = -1;//点击的下标


    /**
     * Starts the screen with no extras; handIntent reads nothing.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TongueDiagnosisIndexActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void handIntent(Intent intent) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.tongue_index_activity;
    }

    @Override
    public void setOthers() {

    }

    /**
     * Wires the title bar, presenters, an empty submit record and all click listeners, then
     * requests questions and diseases, whose results arrive as showData cases 4 and 5.
     */
    @Override
    public void setInitView() {


        // Title-bar back asks for confirmation only once a tongue-surface image is stored; before
        // that it simply finishes.
        setTopBarTitle("中医AI健康咨询", view -> {

            if (tongueSubmitData != null && tongueSubmitData.getImageUrl() != null) {
                showBrackModal();
            } else {
                finish();
            }
        });


        presenterGeneral = new PresenterGeneral(this);
        presenterMine = new PresenterMine(this);


        // Must exist before any upload result, because showData case 1 writes URLs into it.
        tongueSubmitData = new TongueSubmitData();
        addtongueUserInfo = new TongueUserInfo();


        //初始化点击事件
        tv_edit_user.setOnClickListener(this);
        btn_updata_img.setOnClickListener(this);
        btn_shili_img.setOnClickListener(this);

        tv_next.setOnClickListener(this);
        tv_tpists.setOnClickListener(this);


        rg_process_nav01.setOnClickListener(this);
        rg_process_nav02.setOnClickListener(this);
        rg_process_nav03.setOnClickListener(this);
        rg_process_nav04.setOnClickListener(this);
        rg_process_nav05.setOnClickListener(this);
        btn_question_next.setOnClickListener(this);
        // Read here, before the disease stage replaces the label, so setProcess(0) can put the
        // original text back.
        questionNextText = btn_question_next.getText();
        //获取问诊问题
        presenterMine.getTongueQuestion(4, true);
        presenterMine.getDiseaseIndex(5, true);
    }

    /**
     * Runs on first display and on every return from the edit, user-list, log and submit screens,
     * so a person chosen elsewhere is picked up here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        TongueUserInfo saveUser = new TongueUserInfo().getSaveUser();
        Log.e("==获取缓存", new Gson().toJson(saveUser));
        // With no cached person, the server list is requested and handled in showData case 0;
        // otherwise the cached person is shown directly.
        if (saveUser == null)
            presenterMine.getTongueUserList(0, false, 1);
        else {
            tongueUserInfo = saveUser;
            // The records link is added only once a person is known, because it passes
            // tongueUserInfo to the log screen.
            setTopBarMore("舌诊记录>", view -> {
                TongueDiagnosisLogActivity.actionStart(mContext, tongueUserInfo);
            });
            showUserInfo();
        }

        //是否完整提交了，如果是就把流程设置为初始化
        if (isSubmit) {
            process = 0;
            this.setProcess(process);
            isSubmit = false;
            tongueSubmitData = new TongueSubmitData();
        }
    }

    /**
     * Hardware back follows the same rule as the title-bar handler; returning true consumes the
     * key so the dialog decides whether to leave.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (tongueSubmitData != null && tongueSubmitData.getImageUrl() != null) {
                showBrackModal();
                return true;
            }


        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Dispatches every registered click by view id; ids without a case are ignored.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // Unlike the title-bar handler, this asks for confirmation without checking for an
            // uploaded image.
            case R.id.iv_back:
                showBrackModal();
                break;
            case R.id.btn_question_next:

                // Every phase needs a non-negative selectPosition; in the disease stage it still
                // holds the last answer index, so only a question with no answer is blocked.
                if (selectPosition != -1) {

                    // Records the answer only while a question is current; in the disease stage
                    // questionProcess equals the list size, so nothing is added.
                    if (questionProcess < questionList.size()) {
                        TongueQuestion tongueQuestion = questionList.get(questionProcess);

                        TongueQsubmit tongueQsubmit = new TongueQsubmit();

                        aitongueQuestion.add(tongueQuestion.getAnswer().get(selectPosition));

                        tongueQsubmit.setAnswer(tongueQuestion.getAnswer().get(selectPosition));
                        tongueQsubmit.setQuestion(tongueQuestion.getQuestion());
                        qsubmitList.add(tongueQsubmit);

                    }


                    // Three-way split, shown with 3 questions: at index 0 or 1 it advances to the
                    // next question; at index 2 it moves to the disease stage with questionProcess
                    // 3; at index 3 neither earlier test holds, so the submit branch runs.
                    if (questionProcess < questionList.size() - 1) {
                        questionProcess++;
                        selectPosition = -1;
                        initQuestion();
                    } else if (questionProcess == questionList.size() - 1) {
                        Log.e(tag, "问答：" + new Gson().toJson(qsubmitList));
                        questionProcess++;
                        // Evaluated left to right as (questionProcess + 1) followed by the text,
                        // so with 3 questions the counter reads 4/4.
                        ll_wenzhen_process.setText(questionProcess + 1 + "/" + (questionNum + 1));
                        ll_wd.setVisibility(View.GONE);
                        ll_bz.setVisibility(View.VISIBLE);
                        fg_bt_view1.setVisibility(View.VISIBLE);
                        fg_bt_view2.setVisibility(View.VISIBLE);
                        btn_question_next.setText("提交");
                        initDisease();
                    } else {
                        //完毕的提交结果
                        Log.e(tag, "提交问答答案:" + new Gson().toJson(qsubmitList));

                        Log.e(tag, "提交问答答案:" + new Gson().toJson(tongueDiseaseList));

                        // At least one child disease must be checked; checked top-level entries
                        // alone do not count.
                        diseases = getSubDiseases();
                        if (diseases.size() > 0) {
                            // Normalises every null check flag in the tree to false in place, and
                            // the same list is sent as the health history.
                            List healthDisease = getHealthDisease(tongueDiseaseList);


                            tongueSubmitData.setHealth_disease(healthDisease);//病史
                            tongueSubmitData.setAitongueQuestion(qsubmitList);//问题
                            tongueSubmitData.setDiseases(diseases);//疾病

                            tongueSubmitData.setUserInfoId(tongueUserInfo.getId() + "");

                            Log.e(tag, "提交问答答案:" + new Gson().toJson(tongueSubmitData));
                            // Set before launching so that onResume, on return, resets the flow to
                            // step 0.
                            isSubmit = true;
                            TongueDiagnosisSubmitActivity.actionStart(this, tongueUserInfo, tongueSubmitData);
                        } else {
                            BaseToast.showToast(mContext, "请选择后提交");
                        }

                    }

                } else {
                    BaseToast.showToast(mContext, "请选择答案");
                }

                break;


            // With no person yet, opens the screen for creating one; otherwise opens the list of
            // people. onResume reloads the cached choice on return.
            case R.id.tv_edit_user:
                if (tongueUserInfo == null)
                    TongueDiagnosisEditActivity.actionStart(this);
                else
                    TongueDiagnosisUsersActivity.actionStart(mContext);
                break;


            // Sample and preview images both reopen the picker, so a step's photo can be replaced
            // and its slot overwritten; uploads need a selected person.
            case R.id.btn_updata_img:
            case R.id.btn_shili_img:
                Log.e(tag, "上传");
                if (tongueUserInfo != null) {
                    // Only results with request code CHOOSE_REQUEST are handled in onActivityResult.
                    PictureSelectActivity.actionStart(this, 1, false, 71, 46);
                } else {
                    BaseToast.showToast(mContext, "请添加检测人信息");
                }

                break;


            // At step 4 it hands the data straight to the submit screen; at steps 0 to 3 it
            // advances one step, and setProcess hides this button again until the next upload.
            case R.id.tv_next:
                if (process == 4) {
                    tongueSubmitData.setUserInfoId(tongueUserInfo.getId() + "");
                    TongueDiagnosisSubmitActivity.actionStart(this, tongueUserInfo, tongueSubmitData);
                    isSubmit = true;
                } else {
                    process++;
                    setProcess(process);
                }
                break;

            // The dialog shows the current step's tip picture and text, as last set by setProcess;
            // the close icon dismisses it.
            case R.id.tv_tpists:
                View inflate = getLayoutInflater().inflate(R.layout.tongue_tips_dialog, null);

                TextView tv_dialog_tips_title = inflate.findViewById(R.id.tv_dialog_tips_title);


                ImageView tv_dialog_tips_image = inflate.findViewById(R.id.tv_dialog_tips_image);

                TextView tv_dialog_tips_text = inflate.findViewById(R.id.tv_dialog_tips_text);
                tv_dialog_tips_image.setImageResource(tipsImageurl);
                tv_dialog_tips_text.setText(tipstext);

                inflate.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseDialog.dismissDialog();
                    }
                });
                BaseDialog.showDialogCenter(TongueDiagnosisIndexActivity.this, inflate);
                break;
        }
    }


    /**
     * Returns the upload area to its pre-upload state, then applies the step's pictures and texts.
     * The prompt labels are set from ptipstext and ptipstext1 at the end, so step 4, which sets
     * neither, keeps step 3's wording.
     */
    private void setProcess(int p) {
        tv_tpists.setVisibility(View.VISIBLE);
        tv_next.setVisibility(View.GONE);
        lv_process_view.setVisibility(View.VISIBLE);

        switch (p) {
            case 1:
                tipsImageurl = R.drawable.tongue_process_tips_img2;
                tipstext = "舌下络脉拍摄伸舌姿势：嘴巴长大舌体向上颚方向翘起，舌尖轻抵上颚，避免伸舌时间过长、过于用力。";
                ptipstext = "舌头向上伸出，露出舌下";
                ptipstext1 = "拍摄清晰的舌下图后上传";
                btn_shili_img.setImageResource(R.drawable.tongue_process_img2);
                rg_process_lv.setBackgroundResource(R.drawable.rg_process_nav02);
                btn_shili_img.setVisibility(View.VISIBLE);
                // Before an upload the sample picture is shown and the preview hidden; showData
                // case 1 reverses this.
                btn_updata_img.setVisibility(View.GONE);
                break;
            case 2:
                tipsImageurl = R.drawable.tongue_process_tips_img3;
                tipstext = "面部图像拍摄姿势：正对摄像头，抬头正身面带微笑，不要戴帽子、眼镜等遮挡面部物品，不要浓妆艳抹。";
                ptipstext = "点击拍照，展示清晰的面部";
                ptipstext1 = "拍摄正面的面部照片上传";
                btn_shili_img.setImageResource(R.drawable.tongue_process_img3);
                rg_process_lv.setBackgroundResource(R.drawable.rg_process_nav03);
                btn_shili_img.setVisibility(View.VISIBLE);
                btn_updata_img.setVisibility(View.GONE);
                break;
            case 3:
                tipsImageurl = R.drawable.tongue_process_tips_img4;
                tipstext = "手部图像拍摄姿势：手心朝上，在光线合适的地方，用手机拍摄完整清晰的手部图片。";
                ptipstext = "点击拍照，展示清晰的手部";
                ptipstext1 = "拍摄正面的手部照片上传";
                btn_shili_img.setImageResource(R.drawable.tongue_process_img4);
                rg_process_lv.setBackgroundResource(R.drawable.rg_process_nav04);
                btn_shili_img.setVisibility(View.VISIBLE);
                btn_updata_img.setVisibility(View.GONE);
                break;
            // Fresh answer lists mean a questionnaire run after a reset starts empty; the upload
            // area gives way to the questionnaire, and child chips from a previous run are
            // removed.
            case 4:

                qsubmitList = new ArrayList<>();
                aitongueQuestion = new ArrayList<>();

                ll_img_up.setVisibility(View.GONE);
                ll_wenzhen.setVisibility(View.VISIBLE);

                ll_wd.setVisibility(View.VISIBLE);
                rg_process_lv.setBackgroundResource(R.drawable.rg_process_nav05);

                fg_bt_view2.removeAllViews();
                diseaseIn2 = new ArrayList<>();
                break;
            // Full reset used on return from the submit screen: step 0 content, the upload area
            // visible, the questionnaire hidden, question state cleared and the button label
            // restored.
            case 0:

                tipsImageurl = R.drawable.tongue_process_tips_img1;
                tipstext = "舌面图像拍摄伸舌姿势：嘴巴张大，露出舌根，舌体尽量平展伸长，舌尖自然向下，避免伸舌时间过长、过于用力";
                ptipstext = "点击拍照，伸出舌面";
                ptipstext1 = "拍摄清晰的舌面图后上传";
                btn_shili_img.setImageResource(R.drawable.tongue_process_img1);
                rg_process_lv.setBackgroundResource(R.drawable.rg_process_nav01);
                btn_shili_img.setVisibility(View.VISIBLE);
                btn_updata_img.setVisibility(View.GONE);


                ll_img_up.setVisibility(View.VISIBLE);
                ll_wenzhen.setVisibility(View.GONE);

                // The second call wins, so ll_wd ends up visible inside the now hidden
                // questionnaire area, ready for step 4.
                ll_wd.setVisibility(View.GONE);
                ll_wd.setVisibility(View.VISIBLE);

                ll_bz.setVisibility(View.GONE);
                fg_bt_view1.setVisibility(View.GONE);
                fg_bt_view2.setVisibility(View.GONE);
                questionProcess = 0;
                selectPosition = -1;
                btn_question_next.setText(questionNextText);

                // Refetching replaces the question list and disease tree with new data, so answers
                // and check flags from the last run are dropped.
                presenterMine.getTongueQuestion(4, true);

                presenterMine.getDiseaseIndex(5, true);


                break;

        }

        this.tv_ptips.setText(ptipstext);
        this.tv_ptips1.setText(ptipstext1);
    }

    /**
     * Single entry point for presenter results, keyed by the type code given with each request;
     * results that arrive after the activity is finishing or destroyed are ignored.
     */
    @Override
    public void showData(int type, Object data) {

        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing())
            return;
        switch (type) {
            // Takes the first person in the list as current and caches them. An empty list opens
            // the add-user dialog, and any exception in this path is swallowed.
            case 0:
                try {
                    List<TongueUserInfo> respList = (List) data;
                    if (respList.size() > 0) {
                        tongueUserInfo = respList.get(0);
                        try {
                            // Stores the person through setSaveUser, which lets getSaveUser in
                            // onResume find them next time without a server call.
                            TongueUserInfo tongueUserInfo1 = new TongueUserInfo();
                            tongueUserInfo1.setSaveUser(tongueUserInfo);
                        } catch (Exception e) {

                        }

                        setTopBarMore("舌诊记录>", view -> {
                            TongueDiagnosisLogActivity.actionStart(mContext, tongueUserInfo);
                        });
                        showUserInfo();
                    } else {

                        // UserBaseDialog is set by showAdduser, so together with BaseDialog.isShow
                        // this keeps a second add-user dialog from opening over one already shown.
                        if (UserBaseDialog != null && BaseDialog.isShow) {

                        } else {
                            showAdduser();
                        }
                    }
                } catch (Exception e) {

                }


                break;
            case 1:

                UploadFileInfo resp = (UploadFileInfo) data;

                imgurl = resp.getUrl();

                // The submit record gets the OSS base URL plus the returned path, while the
                // preview below is loaded from the bare path.
                String imgUrl = ConfigPrefs.getOssUrl() + imgurl;

                GlideUtils.loadImageCC(this, imgurl, btn_updata_img);

                // process decides which slot the upload fills: 0 the main image, 1 the back image,
                // 2 the face and 3 the hand. The next button's label then names the following
                // step.
                switch (process) {
                    case 0:
                        tongueSubmitData.setImageUrl(imgUrl);
                        tv_next.setText("继续拍摄舌下面像");
                        break;
                    case 1:
                        tongueSubmitData.setBackImageUrl(imgUrl);
                        tv_next.setText("继续拍摄面部图像");
                        break;
                    case 2:
                        tongueSubmitData.setFaceImageUrl(imgUrl);
                        tv_next.setText("继续拍摄手诊图像");
                        break;
                    case 3:
                        tongueSubmitData.setHandImageUrl(imgUrl);
                        tv_next.setText("继续进行问诊");
                        break;
                }


                // Switches to the post-upload state: tip link, sample and prompt hidden; preview
                // and next button shown.
                tv_tpists.setVisibility(View.GONE);
                tv_next.setVisibility(View.VISIBLE);
                btn_shili_img.setVisibility(View.GONE);
                btn_updata_img.setVisibility(View.VISIBLE);
                lv_process_view.setVisibility(View.GONE);
                break;
            // Shows a server message in a dialog whose cancel icon both closes it and finishes the
            // activity.
            case 3:
                try {

                    String inresp = (String) data;

                    View view = getLayoutInflater().inflate(R.layout.view_dialog_tongue01, null);

                    TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);

                    tv_dialog_title.setText(inresp);


                    view.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                            BaseDialog.dismissDialog();
                        }
                    });

                    BaseDialog.showDialogCenter(this, view);
                } catch (Exception e) {

                }


                break;

            // For example, 5 questions give questionNum 5 and the counter 1/6, where the sixth
            // slot is the disease stage; initQuestion then shows the question at questionProcess.
            case 4:
                questionList = (List) data;

                questionNum = questionList.size();


                ll_wenzhen_process.setText("1/" + (questionNum + 1));
                initQuestion();

                break;
            // An empty tree leaves tongueDiseaseClist as it was; otherwise the first entry's
            // children become the default child list.
            case 5:
                tongueDiseaseList = (List) data;

                if (tongueDiseaseList.size() > 0)
                    tongueDiseaseClist = tongueDiseaseList.get(0).getChild_list();
                break;

            // The new person was saved, so the list is reloaded under type 0, which selects its
            // first entry, and the form dialog is closed.
            case 7:
                //添加用户的

                presenterMine.getTongueUserList(0, true, 1);

                BaseDialog.dismissDialog();
                break;


        }
    }


    /**
     * Sex code 1 gives the male label and avatar, and any other value gives the female ones;
     * failures leave the header as it was.
     */
    private void showUserInfo() {

        try {
            this.tv_name.setText(tongueUserInfo.getName());
            // This initial value is always overwritten by the if/else below.
            String sex = "男";
            if (tongueUserInfo.getSex() == 1) {
                sex = "男";
            } else {
                sex = "女";
            }
            this.tv_user_info.setText("性别：" + sex + " 年龄：" + tongueUserInfo.getAge());
            this.tv_name.setVisibility(View.VISIBLE);
            this.tv_user_info.setVisibility(View.VISIBLE);
            this.tv_user_empty.setVisibility(View.GONE);
            iv_avatar.setImageResource(tongueUserInfo.getSex() == 1 ? R.drawable.cover_ic_health_man : R.drawable.cover_ic_health_woman);
        } catch (Exception e) {

        }


    }


    /**
     * Handles only successful results for PictureConfig.CHOOSE_REQUEST. The first picked file is
     * uploaded under type 1, which lands in showData case 1, and an empty selection does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            try {
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                if (null != localMedias && localMedias.size() != 0) {
                    LocalMedia localMedia = localMedias.get(0);
                    String filePath = GlideUtils.getLocalMediaPath(localMedia);
                    presenterGeneral.uploadFileInfo(1, filePath, AppConstants.UPLOAD.PERSONAL);
                }
            } catch (Exception e) {

            }

        }
    }


    /**
     * 初始化问题
     */
    private void initQuestion() {

        // An empty question list leaves the view untouched. Callers keep questionProcess below the
        // list size, because get() below would throw otherwise.
        if (questionList.size() > 0) {

            TongueQuestion tongueQuestion = questionList.get(questionProcess);

            tv_question_title.setText((questionProcess + 1) + "." + tongueQuestion.getQuestion());

            ll_wenzhen_process.setText((questionProcess + 1) + "/" + (questionNum + 1));

            // The adapter and its item listener are set up only once; later calls swap the answer
            // list, and each tap stores selectPosition and tells the adapter which row to
            // highlight.
            if (tongueQuestionAdapter == null) {

                tongueQuestionAdapter = new TongueQuestionAdapter(mContext, tongueQuestion.getAnswer());

                lv_question.setAdapter(tongueQuestionAdapter);

                lv_question.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        selectPosition = position;

                        tongueQuestionAdapter.changSelect(position);
                        tongueQuestionAdapter.notifyDataSetChanged();
                    }
                });

            } else {
                tongueQuestionAdapter.setData(tongueQuestion.getAnswer());
            }


        }
    }

    /**
     * 初始化疾病列表
     */
    public void initDisease() {


        // Rebuilds one chip per top-level disease. A tap records diseaseIn, restyles all chips
        // through changDisease1 and shows that entry's children in the second group.
        fg_bt_view1.removeAllViews();
        for (int i = 0; i < tongueDiseaseList.size(); i++) {
            TongueDisease tongueDisease = tongueDiseaseList.get(i);
            View viewInflater = LayoutInflater.from(mContext).inflate(R.layout.tongue_rb_view_item, null);
            RadioButton rb_btn = (RadioButton) viewInflater.findViewById(R.id.rb_btn);
            ImageView rb_img = (ImageView) viewInflater.findViewById(R.id.rb_img);
            TextView tb_text = (TextView) viewInflater.findViewById(R.id.tb_text);


            tb_text.setText(tongueDisease.getName());

            GlideUtils.loadImageCC(this, tongueDisease.getUnchecked_img(), rb_img);


            // A copy of the loop index that the click listener can capture, since the listener
            // keeps it after the loop ends.
            int finalI = i;
            viewInflater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e(tag, "一级点击" + finalI);
                    diseaseIn = finalI;
                    // The tapped button is checked before changDisease1 runs, so changDisease1
                    // finds it both checked and equal to diseaseIn and styles it as selected.
                    rb_btn.setChecked(true);
                    changDisease1();
                    tongueDiseaseClist = tongueDiseaseList.get(diseaseIn).getChild_list();
                    initDisease2();
                }
            });


            fg_bt_view1.addView(viewInflater);
        }

        Log.e(tag, "一级渲染" + tongueDiseaseList.size());


    }

    /**
     * 改变一级图片
     */
    public void changDisease1() {


        // Relies on chip i matching tongueDiseaseList entry i, which holds because initDisease
        // adds chips in list order. Example: with chip 0 selected and chip 2 tapped, chip 0 is
        // checked but not diseaseIn and is cleared, while chip 2 is highlighted.
        for (int i = 0; i < fg_bt_view1.getChildCount(); i++) {

            TongueDisease tongueDisease = tongueDiseaseList.get(i);

            LinearLayout childAt = (LinearLayout) fg_bt_view1.getChildAt(i);

            LinearLayout ll_item = childAt.findViewById(R.id.ll_item);
            RadioButton rb_btn1 = childAt.findViewById(R.id.rb_btn);
            ImageView rb_img1 = childAt.findViewById(R.id.rb_img);
            TextView tb_text1 = childAt.findViewById(R.id.tb_text);


            // Any chip that is unchecked, or checked but not the tapped one, gets the unselected
            // look and its flag cleared; only the tapped chip keeps a true flag.
            if ((rb_btn1.isChecked() && diseaseIn != i) || !rb_btn1.isChecked()) {
                ll_item.setBackgroundResource(R.drawable.bg_edit_gray);
                GlideUtils.loadImageCC(this, tongueDisease.getUnchecked_img(), rb_img1);
                tb_text1.setTextColor(getResources().getColor(R.color.black));
                tongueDisease.setCheck(false);
                rb_btn1.setChecked(false);
            } else if (rb_btn1.isChecked() && diseaseIn == i) {
                ll_item.setBackgroundResource(R.drawable.tongue_p_a);
                GlideUtils.loadImageCC(this, tongueDisease.getChecked_img(), rb_img1);
                tb_text1.setTextColor(getResources().getColor(R.color.white));
                tongueDisease.setCheck(true);
            }


            tongueDiseaseList.set(i, tongueDisease);

        }

    }


    /**
     * Rebuilds the child chips from tongueDiseaseClist. Checked states come from each child's own
     * flag, with null treated as unchecked, so choices made under another parent reappear when it
     * is tapped again.
     */
    public void initDisease2() {
        fg_bt_view2.removeAllViews();

        diseaseIn2 = new ArrayList<>();

        if (tongueDiseaseClist.size() > 0) {
            for (int i = 0; i < tongueDiseaseClist.size(); i++) {
                TongueDisease tongueDisease = tongueDiseaseClist.get(i);
                View viewInflater = LayoutInflater.from(mContext).inflate(R.layout.tongue_rb_view_item1, null);
                RadioButton rb_btn = (RadioButton) viewInflater.findViewById(R.id.rb_btn);
                TextView tb_text = viewInflater.findViewById(R.id.tv_text);

                tb_text.setText(tongueDisease.getName());

                if (tongueDisease.getCheck() != null && tongueDisease.getCheck()) {
                    diseaseIn2.add(true);
                    rb_btn.setChecked(true);
                } else {
                    diseaseIn2.add(false);
                    rb_btn.setChecked(false);
                }

                int finalI = i;
                viewInflater.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Uses diseaseIn at tap time, which is the parent whose children are
                        // currently shown.
                        TongueDisease tongueDisease1 = tongueDiseaseList.get(diseaseIn);
                        if ((Boolean) diseaseIn2.get(finalI)) {
                            diseaseIn2.set(finalI, false);

                            tongueDisease.setCheck(false);
                            rb_btn.setChecked(false);
                        } else {
                            diseaseIn2.set(finalI, true);
                            tongueDisease.setCheck(true);
                            rb_btn.setChecked(true);
                        }
                        // Writes the toggled child back into the shown list and attaches that list
                        // to the parent, so getSubDiseases sees the choice at submit time.
                        tongueDiseaseClist.set(finalI, tongueDisease);
                        tongueDisease1.setChild_list(tongueDiseaseClist);

                        tongueDiseaseList.set(diseaseIn, tongueDisease1);

                    }
                });


                fg_bt_view2.addView(viewInflater);
            }
        }

    }


    /***
     * 获取选中的疾病id
     */
    public List getSubDiseases() {
        // Walks each top-level entry's children and collects the ids of those flagged true, and
        // also stores the result in the diseases field. If an exception occurs, such as from a
        // null child list, the ids gathered so far are returned.
        diseases = new ArrayList<>();
        try {
            for (int i = 0; i < tongueDiseaseList.size(); i++) {
                TongueDisease tongueDisease = tongueDiseaseList.get(i);


                List<TongueDisease> child_list = tongueDisease.getChild_list();
                for (int j = 0; j < child_list.size(); j++) {
                    TongueDisease tongueDisease2 = child_list.get(j);
                    if (tongueDisease2.getCheck() != null && tongueDisease2.getCheck())
                        diseases.add(tongueDisease2.getId());
                }
            }
        } catch (Exception e) {

        }

        return diseases;
    }


    /**
     * 未选择为false
     */
    public List getHealthDisease(List<TongueDisease> tongueDiseases) {
        // Recursively turns null or false flags into false and keeps true ones, changing the given
        // list in place and returning the same list. It expects every entry to have a non-null
        // child list.
        for (int i = 0; i < tongueDiseases.size(); i++) {
            TongueDisease tongueDisease = tongueDiseases.get(i);
            if (tongueDisease.getCheck() == null || !tongueDisease.getCheck()) {
                tongueDisease.setCheck(false);
            }
            if (tongueDisease.getChild_list().size() > 0) {
                tongueDisease.setChild_list(getHealthDisease(tongueDisease.getChild_list()));
            }

            tongueDiseases.set(i, tongueDisease);
        }
        return tongueDiseases;
    }

    /**
     * 添加测试人员
     */
    private void showAdduser() {
        // Reuses the edit-user layout as a centered dialog, with the screen header hidden and the
        // dialog title bar shown.
        View viewDialogReNew = getLayoutInflater().inflate(R.layout.tongue_edit_user_activity, null);

        LinearLayout u_header = viewDialogReNew.findViewById(R.id.u_header);
        RelativeLayout dialog_title_v = viewDialogReNew.findViewById(R.id.dialog_title_v);


        RadioGroup rgSexGroup = (RadioGroup) viewDialogReNew.findViewById(R.id.rg_sex_group);

        ImageView iv_subbtn = viewDialogReNew.findViewById(R.id.iv_subbtn);


        EditText et_name = viewDialogReNew.findViewById(R.id.et_name);
        EditText et_age = viewDialogReNew.findViewById(R.id.et_age);
        EditText et_height = viewDialogReNew.findViewById(R.id.et_height);
        EditText et_weight = viewDialogReNew.findViewById(R.id.et_weight);
        EditText et_phone = viewDialogReNew.findViewById(R.id.et_phone);
        EditText et_address = viewDialogReNew.findViewById(R.id.et_address);
        EditText et_occupation = viewDialogReNew.findViewById(R.id.et_occupation);

        ImageView close_addview = viewDialogReNew.findViewById(R.id.close_addview);

        u_header.setVisibility(View.GONE);
        dialog_title_v.setVisibility(View.VISIBLE);

        // Sex starts as 1 and changes only when the radio group reports another choice.
        addtongueUserInfo.setSex(1);

        rgSexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                final RadioButton radioButton = (RadioButton) viewDialogReNew.findViewById(checkedId);
                switch (checkedId) {
                    case R.id.rg_sex_nan:
                        addtongueUserInfo.setSex(1);
                        break;
                    case R.id.rg_sex_nv:
                        addtongueUserInfo.setSex(2);
                        break;
                }
            }
        });


        iv_subbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    addtongueUserInfo.setName(et_name.getText().toString());

                    // An empty or non-numeric age makes parseInt throw, and the catch shows the
                    // same "complete the form" toast as the field checks.
                    addtongueUserInfo.setAge(Integer.parseInt(et_age.getText().toString()));
                    addtongueUserInfo.setHeight(et_height.getText().toString());
                    addtongueUserInfo.setWeight(et_weight.getText().toString());
                    addtongueUserInfo.setPhone(et_phone.getText().toString());
                    addtongueUserInfo.setAddress(et_address.getText().toString());
                    addtongueUserInfo.setOccupation(et_occupation.getText().toString());

                    // Age is not in this check because parseInt has already rejected empty input;
                    // the text fields only need to be non-empty.
                    if (!addtongueUserInfo.getName().isEmpty() &&
                            !addtongueUserInfo.getPhone().isEmpty()
                            &&
                            !addtongueUserInfo.getAddress().isEmpty()
                            &&
                            !addtongueUserInfo.getHeight().isEmpty()
                            &&
                            !addtongueUserInfo.getWeight().isEmpty()
                            &&
                            !addtongueUserInfo.getOccupation().isEmpty()
                    ) {

                        // Type 7 makes the saved result arrive in showData case 7, which reloads
                        // the user list and closes this dialog.
                        presenterMine.updataTongueUser(7, true, addtongueUserInfo);
                    } else {
                        BaseToast.showToast(mContext, "请填完善信息后再提交");
                    }

                } catch (Exception e) {
                    BaseToast.showToast(mContext, "请填完善信息后再提交");
                }
            }

        });

        close_addview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseDialog.dismissDialog();
            }
        });

        // Showing goes through the static BaseDialog call; this instance serves only as the marker
        // that showData case 0 checks.
        UserBaseDialog = new BaseDialog();
        BaseDialog.showDialogCenter(TongueDiagnosisIndexActivity.this, viewDialogReNew);

    }


    /**
     * Confirms leaving the flow: OK finishes the activity and discards the uploads, and cancel
     * only closes the dialog.
     */
    private void showBrackModal() {
        View inflate = getLayoutInflater().inflate(R.layout.view_dialog_v, null);

        TextView tv_dialog_title = inflate.findViewById(R.id.tv_dialog_title);

        tv_dialog_title.setText("切换至其他页面，您已上传的舌诊照片不会保存是否切换");

        inflate.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseDialog.dismissDialog();
            }
        });

        inflate.findViewById(R.id.iv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        BaseDialog.showDialogCenter(this, inflate);

    }


}
