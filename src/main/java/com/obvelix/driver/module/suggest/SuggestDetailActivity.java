/*
 * Shows one feedback record and lets the user rate how it was handled. initData reads the record
 * id from the intent and asks the presenter for the details. showSuggestDetail fills the texts and
 * the picture grid, and for status "2" it shows the rating block and asks for its state.
 * showEvaluate then either locks the block on the stored rating or enables the three options. Each
 * option's tap handler sets score and repaints the options, submit sends score, and
 * showScoreSuccess locks the block on the chosen option.
 */
package com.obvelix.driver.module.suggest;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.obvelix.driver.R;
import com.obvelix.driver.adapter.SuggestDetailPicAdapter;
import com.obvelix.driver.base.BaseActivity;
import com.obvelix.driver.bean.remote.EvaluateStateModel;
import com.obvelix.driver.bean.remote.SuggestDetailModel;

import app.common.TextViewHelper;

import d.k.a.b.feedback.SuggestDetailPresenter;
import d.k.a.b.feedback.SuggestDetailView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Presenter answers arrive in the show methods. detailModel and score are the state those
 * callbacks share with the tap handlers wired in initView.
 */
public class SuggestDetailActivity extends BaseActivity<SuggestDetailPresenter> implements SuggestDetailView {

    /**
     * These three text views hold the record's name, its question text and its result text, and
     * all are filled in showSuggestDetail.
     */
    @BindView(R.id.type_tv)
    public TextView type_tv;
    @BindView(R.id.content_tv)
    public TextView content_tv;
    @BindView(R.id.feed_back_content_tv)
    public TextView feed_back_content_tv;
    /**
     * showSuggestDetail sets this rating block visible only when the record's status is "2" and
     * sets it gone for any other status.
     */
    @BindView(R.id.service_satisfaction_lin)
    public LinearLayout service_satisfaction_lin;

    /**
     * Each rating option is made of a container, an icon and a label. Selected means a red icon,
     * the pic_add_bg background and red_color text. Unselected means a gray icon, pic_add_bg_gray
     * and text_color_s6 text.
     */
    @BindView(R.id.service_high_lin)
        public LinearLayout service_high_lin;
    @BindView(R.id.service_high_tv)
        public TextView service_high_tv;
    @BindView(R.id.service_high_iv)
        public ImageView service_high_iv;
    @BindView(R.id.service_mid_lin)
        public LinearLayout service_mid_lin;
    @BindView(R.id.service_mid_tv)
        public TextView service_mid_tv;
    @BindView(R.id.service_mid_iv)
        public ImageView service_mid_iv;
    @BindView(R.id.service_low_lin)
        public LinearLayout service_low_lin;
    @BindView(R.id.service_low_tv)
        public TextView service_low_tv;
    @BindView(R.id.service_low_iv)
        public ImageView service_low_iv;
    /**
     * Hidden once a rating exists, whether it was stored earlier (showEvaluate) or has just been
     * sent (showScoreSuccess).
     */
    @BindView(R.id.submit_tv)
        public TextView submit_tv;

    @BindView(R.id.pic_rv)
    public RecyclerView pic_rv;

    /**
     * Given to the adapter when the adapter is built. showSuggestDetail later points this field at
     * a new list and passes that list through setList.
     */
    public List<String> picUrls = new ArrayList<>();

    public SuggestDetailPicAdapter picAdapter;
    /**
     * Null until showSuggestDetail runs. The submit handler reads the work item id from it.
     */
    public SuggestDetailModel detailModel;

    /**
     * Read from the intent extra "EXTRADATA" and passed to loadSuggestDetail.
     */
    public String itemId;

    /**
     * This is the rating the submit button sends. It starts at 100, so a submit without tapping an
     * option sends the highest rating. The only values it takes are 100, 60 and 20, one per
     * option, and showScoreSuccess matches on exactly these.
     */
    public int score = 100;

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggest_detail;
    }

    @Override
    public SuggestDetailPresenter createPresenter() {
        return new SuggestDetailPresenter(this);
    }

    /**
     * Only the record is requested here. The rest of the screen fills in when the presenter
     * answers through showSuggestDetail.
     */
    @Override
    public void initData() {
        itemId = getIntent().getStringExtra("EXTRADATA");
        presenter.loadSuggestDetail(itemId);
    }

    @Override
    @SuppressLint("AutoDispose")
    public void initView() {
        setSelfTitle("投诉反馈详情");
        initBackAction();
        // The grid shows pictures three per row.
        pic_rv.setLayoutManager(new GridLayoutManager(this,3));
        picAdapter = new SuggestDetailPicAdapter(picUrls,this);
        pic_rv.setAdapter(picAdapter);
        //提交
        RxView.clicks(submit_tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The work item id fills both id positions, the same as the loadEvaluate call
                // in showSuggestDetail. score is the last option tapped, or 100 if none was.
                // throttleFirst drops repeat taps within one second, so a double tap sends one
                // request.
                presenter.submitScore(
                        detailModel.getWork_item_id(),
                        "2",
                        mmkv.decodeString("USERID"),
                        "driver",
                        detailModel.getWork_item_id(),
                        "work_order",
                        score,
                        20,
                        20,
                        20,
                        mmkv.decodeString("USERNAME")
                );
            }
        });

        //非常满意
        RxView.clicks(service_high_lin).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Each option handler sets score and repaints all three options so that exactly
                // one is red. Keep the three handlers and showEvaluate in step when changing
                // colours or values.
                score = 100;

                service_high_iv.setImageResource(R.mipmap.evaluate_state_high_red);
                service_high_lin.setBackgroundResource(R.drawable.pic_add_bg);
                service_high_tv.setTextColor(getResources().getColor(R.color.red_color));

                service_mid_iv.setImageResource(R.mipmap.evaluate_state_mid_gray);
                service_mid_lin.setBackgroundResource(R.drawable.pic_add_bg_gray);
                service_mid_tv.setTextColor(getResources().getColor(R.color.text_color_s6));


                service_low_iv.setImageResource(R.mipmap.evaluate_state_low_gray);
                service_low_lin.setBackgroundResource(R.drawable.pic_add_bg_gray);
                service_low_tv.setTextColor(getResources().getColor(R.color.text_color_s6));

            }
        });

        //满意
        RxView.clicks(service_mid_lin).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // 60 is the middle value, and showEvaluate maps a stored multiple above 20
                // and up to 60 back to this option.
                score = 60;

                service_high_iv.setImageResource(R.mipmap.evaluate_state_high_gray);
                service_high_lin.setBackgroundResource(R.drawable.pic_add_bg_gray);
                service_high_tv.setTextColor(getResources().getColor(R.color.text_color_s6));

                service_mid_iv.setImageResource(R.mipmap.evaluate_state_mid_red);
                service_mid_lin.setBackgroundResource(R.drawable.pic_add_bg);
                service_mid_tv.setTextColor(getResources().getColor(R.color.red_color));


                service_low_iv.setImageResource(R.mipmap.evaluate_state_low_gray);
                service_low_lin.setBackgroundResource(R.drawable.pic_add_bg_gray);
                service_low_tv.setTextColor(getResources().getColor(R.color.text_color_s6));
            }
        });

        //不满意
        RxView.clicks(service_low_lin).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // 20 is the lowest value. showEvaluate maps any stored multiple of 20 or below
                // back to this option.
                score = 20;

                service_high_iv.setImageResource(R.mipmap.evaluate_state_high_gray);
                service_high_lin.setBackgroundResource(R.drawable.pic_add_bg_gray);
                service_high_tv.setTextColor(getResources().getColor(R.color.text_color_s6));

                service_mid_iv.setImageResource(R.mipmap.evaluate_state_mid_gray);
                service_mid_lin.setBackgroundResource(R.drawable.pic_add_bg_gray);
                service_mid_tv.setTextColor(getResources().getColor(R.color.text_color_s6));


                service_low_iv.setImageResource(R.mipmap.evaluate_state_low_red);
                service_low_lin.setBackgroundResource(R.drawable.pic_add_bg);
                service_low_tv.setTextColor(getResources().getColor(R.color.red_color));
            }
        });

    }

    /**
     * The message is dropped here, so a failed load leaves the screen as it was.
     */
    @Override
    public void showDetailError(String msg) {

    }

    @Override
    public void showSuggestDetail(SuggestDetailModel detailModel) {
        this.detailModel = detailModel;
        // All three texts go through TextViewHelper.setTextOrEmpty.
        TextViewHelper.setTextOrEmpty(type_tv,detailModel.getName());
        TextViewHelper.setTextOrEmpty(content_tv,detailModel.getQuestion_content());
        TextViewHelper.setTextOrEmpty(feed_back_content_tv,detailModel.getResult_content());

        // When the record has no pictures, the grid keeps its previous list, which starts out
        // empty.
        if (detailModel.getQuestion_pic()!=null){
            // A fresh list is built from the values of getQuestion_pic() and handed to the
            // adapter.
            picUrls = new ArrayList<>(detailModel.getQuestion_pic().values());
            picAdapter.setList(picUrls);
        }

        // Only status "2" shows the rating block and asks for its state. The work item id is
        // passed as both arguments.
        if (detailModel.getStatus().equals("2")){
            service_satisfaction_lin.setVisibility(View.VISIBLE);
            presenter.loadEvaluate(detailModel.getWork_item_id(),detailModel.getWork_item_id());
        }else {
            service_satisfaction_lin.setVisibility(View.GONE);
        }

    }

    /**
     * When isRate is 1, submit is hidden and the options are disabled, so taps no longer reach
     * their handlers. Only the option that matches multiple stays visible, painted red. Any other
     * isRate shows submit and enables the options without repainting them, and score stays at 100
     * until a tap changes it.
     */
    @Override
    public void showEvaluate(EvaluateStateModel evaluateStateModel) {
        if (evaluateStateModel.getIsRate() == 1) {
            submit_tv.setVisibility(View.GONE);
            service_high_lin.setEnabled(false);
            service_mid_lin.setEnabled(false);
            service_low_lin.setEnabled(false);
            // Example: a multiple of 80 selects the top option. A multiple of 60 fails the test
            // above 60 but passes the test above 20, so it selects the middle option. A multiple
            // of 20 or 0 falls through to the lowest option. These bounds match the values 100, 60
            // and 20 that the tap handlers store.
            if (evaluateStateModel.getMultiple() > 60) {
                //非常满意
                service_high_lin.setVisibility(View.VISIBLE);
                service_mid_lin.setVisibility(View.GONE);
                service_low_lin.setVisibility(View.GONE);

                service_high_iv.setImageResource(R.mipmap.evaluate_state_high_red);
                service_high_lin.setBackgroundResource(R.drawable.pic_add_bg);
                service_high_tv.setTextColor(getResources().getColor(R.color.red_color));

                service_mid_iv.setImageResource(R.mipmap.evaluate_state_mid_gray);
                service_mid_lin.setBackgroundResource(R.drawable.pic_add_bg_gray);
                service_mid_tv.setTextColor(getResources().getColor(R.color.text_color_s6));

                service_low_iv.setImageResource(R.mipmap.evaluate_state_low_gray);
                service_low_lin.setBackgroundResource(R.drawable.pic_add_bg_gray);
                service_low_tv.setTextColor(getResources().getColor(R.color.text_color_s6));
            } else if (evaluateStateModel.getMultiple() > 20) {
                //满意
                service_high_lin.setVisibility(View.GONE);
                service_mid_lin.setVisibility(View.VISIBLE);
                service_low_lin.setVisibility(View.GONE);

                service_high_iv.setImageResource(R.mipmap.evaluate_state_high_gray);
                service_high_lin.setBackgroundResource(R.drawable.pic_add_bg_gray);
                service_high_tv.setTextColor(getResources().getColor(R.color.text_color_s6));

                service_mid_iv.setImageResource(R.mipmap.evaluate_state_mid_red);
                service_mid_lin.setBackgroundResource(R.drawable.pic_add_bg);
                service_mid_tv.setTextColor(getResources().getColor(R.color.red_color));

                service_low_iv.setImageResource(R.mipmap.evaluate_state_low_gray);
                service_low_lin.setBackgroundResource(R.drawable.pic_add_bg_gray);
                service_low_tv.setTextColor(getResources().getColor(R.color.text_color_s6));
            } else {
                //不满意
                service_high_lin.setVisibility(View.GONE);
                service_mid_lin.setVisibility(View.GONE);
                service_low_lin.setVisibility(View.VISIBLE);

                service_high_iv.setImageResource(R.mipmap.evaluate_state_high_gray);
                service_high_lin.setBackgroundResource(R.drawable.pic_add_bg_gray);
                service_high_tv.setTextColor(getResources().getColor(R.color.text_color_s6));

                service_mid_iv.setImageResource(R.mipmap.evaluate_state_mid_gray);
                service_mid_lin.setBackgroundResource(R.drawable.pic_add_bg_gray);
                service_mid_tv.setTextColor(getResources().getColor(R.color.text_color_s6));


                service_low_iv.setImageResource(R.mipmap.evaluate_state_low_red);
                service_low_lin.setBackgroundResource(R.drawable.pic_add_bg);
                service_low_tv.setTextColor(getResources().getColor(R.color.red_color));
            }
        } else {
            submit_tv.setVisibility(View.VISIBLE);
            service_high_lin.setEnabled(true);
            service_mid_lin.setEnabled(true);
            service_low_lin.setEnabled(true);
        }
    }

    /**
     * Nothing changes on a failed submit, so submit stays visible and the options stay enabled for
     * another try. The message is not shown.
     */
    @Override
    public void showScoreError(String msg) {

    }

    @Override
    public void showScoreSuccess() {
        // This runs after a rating is accepted. It locks the block the same way the rated branch
        // of showEvaluate does, but shows only the option that matches score. Colours are
        // left as the tap handler painted them. A score other than 100, 60 or 20 leaves all three
        // options visible.
        submit_tv.setVisibility(View.GONE);
        service_high_lin.setEnabled(false);
        service_mid_lin.setEnabled(false);
        service_low_lin.setEnabled(false);
        if (score ==100){
            //非常满意
            service_high_lin.setVisibility(View.VISIBLE);
            service_mid_lin.setVisibility(View.GONE);
            service_low_lin.setVisibility(View.GONE);
        }else if (score ==60){
            //满意
            service_high_lin.setVisibility(View.GONE);
            service_mid_lin.setVisibility(View.VISIBLE);
            service_low_lin.setVisibility(View.GONE);
        }else if (score ==20){
            //不满意
            service_high_lin.setVisibility(View.GONE);
            service_mid_lin.setVisibility(View.GONE);
            service_low_lin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * If loading the rating state fails, this leaves the block alone, so submit and the options
     * keep whatever state they already had.
     */
    @Override
    public void showEvaluateError(String tip) {

    }

}
