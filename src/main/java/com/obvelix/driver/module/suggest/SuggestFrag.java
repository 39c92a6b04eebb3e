/*
 * Collects a feedback report made of one reason from a list, a text of at least ten characters and
 * pictures chosen in a gallery picker, then uploads the pictures and submits the report. initView
 * wires the lists and the submit button, then asks the presenter for the reasons and the upload
 * setup. showInit stores the upload slots in ossSpaces. Submitting runs a chain: submitFeedback
 * validates the input and uploads the first picture, each showUploadSuccess records the returned
 * id and uploads the next picture, and after the last one submitSuggest sends the report.
 * showCreateSuccess closes the host activity, while the upload and create error callbacks hide the
 * loading popup and show the message.
 */
package com.obvelix.driver.module.suggest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvelix.driver.R;
import com.obvelix.driver.adapter.ChoosePicNewAdapter;
import com.obvelix.driver.adapter.SuggestAdapter;
import com.obvelix.driver.base.BaseFragment;
import com.obvelix.driver.bean.remote.SuggestInitModel;
import com.obvelix.driver.bean.remote.SuggestReasonItemModel;
import com.obvelix.driver.popup.ToastPopup;

import app.common.GlideImageEngine;
import app.common.OssUploader2;
import app.common.ToastUtils;

import d.k.a.b.feedback.SuggestPresenter;
import d.k.a.b.feedback.SuggestView;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

//反馈主页面
public class SuggestFrag extends BaseFragment<SuggestPresenter> implements SuggestView {

    @BindView(R.id.suggest_rv)
    public RecyclerView suggest_rv;
    /**
     * showReasons points this field at the presenter's list and passes the same list to the
     * adapter, so the positions used in the click handler match the rows shown.
     */
    public List<SuggestReasonItemModel> reasonList = new ArrayList<>();
    public SuggestAdapter suggestAdapter;
    /**
     * Holds the chosen reason's id as a string. It is null before any choice and empty after a
     * deselect, and the TextUtils.isEmpty check in submitFeedback catches both.
     */
    public String reasonId;
    @BindView(R.id.pic_rv)
    public RecyclerView pic_rv;

    /**
     * Passed to the picker as its selection limit.
     */
    public int maxPicCount = 6;
    public ChoosePicNewAdapter picAdapter;
    /**
     * The current pictures. This list goes to the adapter and to the picker as its preselection,
     * and each picker result in onActivityResult replaces it.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();

    @BindView(R.id.submit_tv)
    public TextView submit_tv;

    @BindView(R.id.content_et)
    public EditText content_et;
    @BindView(R.id.text_num_tv)
    public TextView text_num_tv;

    public String createTime = System.currentTimeMillis() + "";
    public String status = "0";
    public String content;
    public ToastPopup toastPopup;
    public int picCount = 0;
    /**
     * A comma-terminated list of uploaded picture ids, built up in showUploadSuccess.
     */
    public String imageIds = "";

    @Override
    public int getLayoutId() {
        return R.layout.frag_suggest;
    }

    @Override
    public SuggestPresenter createPresenter() {
        return new SuggestPresenter(this);
    }

    @Override
    public void initData() {
    }

    @Override
    @SuppressLint("AutoDispose")
    public void initView() {
        toastPopup = new ToastPopup(getActivity());
        suggest_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        suggestAdapter = new SuggestAdapter(reasonList, getActivity());
        suggest_rv.setAdapter(suggestAdapter);
        // Only taps on check_iv inside a row reach the listener below.
        suggestAdapter.addChildClickViewIds(R.id.check_iv);
        suggestAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the selected row clears the choice. Tapping any other row selects it and
                // clears all the others, so at most one row is selected. Example: row 2 is
                // selected and row 4 is tapped, so reasonId becomes row 4's id and row 2 is
                // unselected.
                if (reasonList.get(position).isSelect()) {
                    reasonId = "";
                    reasonList.get(position).setSelect(false);
                } else {
                    reasonId = reasonList.get(position).getId() + "";
                    reasonList.get(position).setSelect(true);
                    for (int i = 0; i < reasonList.size(); i++) {
                        if (i != position) {
                            reasonList.get(i).setSelect(false);
                        }
                    }
                }
                // The whole list is refreshed because up to two rows change.
                suggestAdapter.notifyDataSetChanged();
            }
        });

        //图片
        pic_rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        picAdapter = new ChoosePicNewAdapter(selectedMedia, getActivity());
        pic_rv.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new ChoosePicNewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, boolean isLast) {
                // Only a tap flagged isLast opens the picker.
                if (isLast) {
                    // Opens the picker for images only, with multiple selection up to maxPicCount
                    // and compression on. uploadNextPic later sends each picture's compressed
                    // path. Passing selectedMedia keeps the current pictures checked when the
                    // picker reopens.
                    PictureSelector.create(SuggestFrag.this)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(R.style.picture_WeChat_style)
                            .imageEngine(GlideImageEngine.getInstance())
                            .maxSelectNum(maxPicCount)
                            .minSelectNum(1)
                            .imageSpanCount(4)
                            .selectionMode(PictureConfig.MULTIPLE)
                            .previewImage(true
                            )
                            .previewVideo(true)
                            .enablePreviewAudio(true)
                            .isCamera(true)
                            .isZoomAnim(true)
                            .enableCrop(false)
                            .compress(true)
                            .glideOverride(160, 160)
                            .withAspectRatio(16, 9)
                            .hideBottomControls(false)
                            .isGif(true)
                            .freeStyleCropEnabled(false)
                            .circleDimmedLayer(false)
                            .showCropFrame(true)
                            .showCropGrid(true)
                            .openClickSound(false)
                            .selectionMedia(selectedMedia)
                            .previewEggs(false)
                            .cropCompressQuality(80)
                            .minimumCompressSize(100)
                            .videoMaxSecond(30)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            }
        });

        picAdapter.setOnLastPositionListener(new ChoosePicNewAdapter.OnLastPositionListener() {
            @Override
            public void onLastPositionChanged(int position) {

            }
        });
        picAdapter.setOnItemDeleteListener(new ChoosePicNewAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDeleted(int position) {
                // Only the counter changes in this callback, and selectedMedia is not touched
                // here.
                picCount--;
            }
        });


        content_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the raw length, spaces included, out of 200, while
                // submitFeedback checks the trimmed length. Example: " hello world " shows 13 but
                // counts as 11.
                if (s != null) {
                    text_num_tv.setText("已输入" + (s.length()) + "/200");
                }
            }
        });
        //提交
        RxView.clicks(submit_tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                submitFeedback();
            }
        });
        // Both requests go out once the views exist. Reasons come back in showReasons and the
        // upload setup in showInit.
        presenter.loadReasons();
        presenter.initOss();
    }

    /**
     * The checks run in this order, and the first failure shows its message and stops: a reason is
     * chosen, the trimmed content is non-empty and at least 10 characters, at least one picture is
     * selected, and showInit has given an upload slot for each picture. For example, "  short  "
     * trims to 5 characters and is rejected. The id list and index are then reset, so a retry
     * starts from the first picture.
     */
    public final void submitFeedback() {
        if (TextUtils.isEmpty(reasonId)) {
            ToastUtils.showSafely("请您选中一个类型");
            return;
        }
        content = content_et.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showSafely("请您输入问题和意见");
            return;
        }
        if (content.length() < 10) {
            ToastUtils.showSafely("问题和意见应该在10字以上");
            return;
        }
        if (selectedMedia.size() == 0) {
            ToastUtils.showSafely("请上传图片");
            return;
        }
        if (ossSpaces.size() < selectedMedia.size()) {
            ToastUtils.showSafely("图片上传失败，请稍后重试");
            return;
        }
        imageIds = "";
        // restart the upload from the first picture
        uploadIndex = 0;
        // The loading popup stays up until showCreateSuccess hides it.
        toastPopup.showLoading("请稍等...");
        uploadNextPic();

    }

    @Override
    public void showReasonError(String msg) {

    }

    @Override
    public void showReasons(List<SuggestReasonItemModel> list) {
        reasonList = list;
        suggestAdapter.setList(list);
    }

    /**
     * Hides the loading popup started in submitFeedback, so the user can submit again.
     */
    @Override
    public void showCreateError(String msg) {
        toastPopup.dismiss();
        ToastUtils.showSafely(msg);
    }

    @Override
    public void setDefaultFragmentTitle(String title) {

    }

    /**
     * The upload chain stops at the failed picture. Ids collected so far stay in imageIds until
     * the next submitFeedback clears them.
     */
    @Override
    public void showUploadError(String msg) {
        toastPopup.dismiss();
        ToastUtils.showSafely(msg);

    }

    @Override
    public void showUploadSuccess(String imageId) {
        // Example with two pictures that return ids a and b: imageIds goes from "" to "a," to
        // "a,b,". uploadIndex then reaches 2, which equals the list size, so the report is sent
        // with the trailing comma still in place.
        imageIds = imageIds + imageId + ",";
        uploadIndex++;

        if (uploadIndex < selectedMedia.size()) {
            uploadNextPic();
        } else {
            // The stored USERID is passed twice, in the second and the last positions.
            presenter.submitSuggest(
                    "4",
                    mmkv.decodeString("USERID"),
                    reasonId,
                    content,
                    imageIds,
                    mmkv.decodeString("USERNAME"),
                    mmkv.decodeString("PHONENUM"),
                    mmkv.decodeString("USERID")
            );
        }
    }

    @Override
    public void showInitError(String tip) {

    }

    /**
     * Empty until showInit succeeds, so a submit before then fails the slot check.
     */
    public List<String> ossSpaces = new ArrayList<>();
    /**
     * Index of the picture being uploaded. uploadNextPic reads it and showUploadSuccess advances
     * it.
     */
    public int uploadIndex = 0;

    /**
     * ossSpaces and selectedMedia are read with the same uploadIndex, so ossSpaces needs at least
     * as many entries as there are selected pictures, which submitFeedback checks. showInit is
     * what fills ossSpaces.
     */
    public final void uploadNextPic() {
        presenter.uploadFile(getActivity(), ossSpaces.get(uploadIndex), selectedMedia.get(uploadIndex).getCompressPath());
    }

    @Override
    public void showInit(SuggestInitModel model) {
        // If spaces or scrip is missing, ossSpaces stays as it was and the upload client is not set
        // up.
        if (model.getApply().getSpaces() == null) {
            return;
        }

        if (model.getScrip() == null) {
            return;
        }
        ossSpaces = new ArrayList<>(model.getApply().getSpaces());

        // initClient runs on an io scheduler, off the main thread, and the subscription is passed
        // through bindAutoDispose().
        Observable.just(1).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).as(this.bindAutoDispose()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                OssUploader2.getInstance(getActivity()).initClient(model.getScrip());
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a non-OK result, and the current pictures stay as they are.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // CHOOSE_REQUEST is the request code given to forResult when the picker opens.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // The result replaces the whole list, because the picker was opened with the current
            // pictures preselected.
            selectedMedia = selectList;
            picAdapter.setMedias(selectList);
        }
    }

    @Override
    public void showCreateSuccess(String msg) {
        // Ends the loading popup from submitFeedback before the thank-you message and before the
        // host activity is finished.
        toastPopup.dismiss();
        ToastUtils.showSafely("感谢您的反馈");
        getActivity().finish();
    }
}
