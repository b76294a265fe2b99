/*
 * Shows one behaviour-score record, chosen by the "infoId" argument, and lets the driver appeal it
 * with a written reason and up to six pictures or videos. onCreateView binds the views and calls
 * initView, which sets up three lists, the click and text listeners, and then loads the record
 * through getXingweimsgInfo. The upload tile checks media permissions and opens the picker in
 * pmsSuccessImage. The pick returns to onActivityResult, which uploads either one video or a
 * compressed set of images and appends the returned URLs to uploadlist. On submit, uploadlist is
 * split into image and video URLs, each set is joined with "|", and both go to applyXingShen,
 * which reloads the record on success. uploadlist is shared by the upload grid, the picker limit
 * and the submit step.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.adapter.ImageAdapter;
import com.dorrivik.hydriver.adapter.UploadAdapter;
import com.dorrivik.hydriver.adapter.XingweiJingAdapter;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.biz.ActivitySwitcher;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.imageloader.GlideEngine;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.ui.fragment.system.WebFra;
import com.dorrivik.hydriver.utils.ListUtil;
import com.dorrivik.hydriver.utils.MediaFile;
import com.dorrivik.hydriver.utils.StringUtil;
import com.dorrivik.hydriver.utils.ToastUtil;
import com.dorrivik.hydriver.view.NormalDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import top.zibin.luban.Luban;

/**
 * Clicks on the two rule links and on the submit button come to this class's onClick. getTitleName
 * returns the fixed screen title.
 */
public class WeiguiDetailFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imState)
    ImageView imState;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvBianhao)
    TextView tvBianhao;
    @BindView(R.id.tvDingdan)
    TextView tvDingdan;
    @BindView(R.id.ryJing)
    RecyclerView ryJing;
    @BindView(R.id.tvFenshu)
    TextView tvFenshu;
    @BindView(R.id.tvYiju)
    TextView tvYiju;
    @BindView(R.id.llGuize)
    LinearLayout llGuize;
    @BindView(R.id.tvYouhua)
    TextView tvYouhua;
    @BindView(R.id.tvShensuliyou)
    TextView tvShensuliyou;
    @BindView(R.id.ryDetail)
    RecyclerView ryDetail;
    /**
     * After each load exactly one of llDetail, llShensu or llDaoqi is visible, as chosen in
     * getXingweimsgInfo from status and isEnd.
     */
    @BindView(R.id.llDetail)
    LinearLayout llDetail;
    @BindView(R.id.etShensuliyou)
    EditText etShensuliyou;
    @BindView(R.id.tvLiyouNum)
    TextView tvLiyouNum;
    @BindView(R.id.ryUpLoad)
    RecyclerView ryUpLoad;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.llShensu)
    LinearLayout llShensu;
    @BindView(R.id.llGuize1)
    LinearLayout llGuize1;
    @BindView(R.id.llDaoqi)
    LinearLayout llDaoqi;

    /**
     * Set by ButterKnife.bind in onCreateView and used once in onDestroyView. After that, every
     * bound view field is null.
     */
    Unbinder unbinder;
    private ImageAdapter imagesAdapter;
    private UploadAdapter uploadAdapter;

    /**
     * Backs imagesAdapter. When the record has a status it holds the server's shenImgs followed by
     * its videos.
     */
    private List<String> detaillist = new ArrayList<>();
    /**
     * Server URLs of media already uploaded for a new appeal. It backs uploadAdapter, sets the
     * picker cap (6 minus its size), and is split by file type at submit.
     */
    private List<String> uploadlist = new ArrayList<>();
    /**
     * Rows from result.subs for ryJing. It is emptied and refilled on every load, so the same
     * instance stays in place.
     */
    private List<DataListBean> list = new ArrayList<>();
    private XingweiJingAdapter xingweiJingAdapter;
    /**
     * Record id read from the arguments. It is sent as "infoId" when loading and as "id" when
     * appealing.
     */
    private String infoId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ADJUST_PAN shifts the window instead of resizing it when the keyboard opens, so the
        // focused reason field stays on screen.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_weigui_detail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // The fragment must be started with arguments that carry "infoId". Without them
        // getArguments() returns null and this line throws.
        infoId = getArguments().getString("infoId");

        xingweiJingAdapter = new XingweiJingAdapter(getContext(), list);
        ryJing.setLayoutManager(new LinearLayoutManager(getContext()));
        ryJing.setAdapter(xingweiJingAdapter);
        xingweiJingAdapter.setOnItemClickListener(new XingweiJingAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int view) {

            }
        });

        imagesAdapter = new ImageAdapter(getContext(), detaillist, 112);
        ryDetail.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ryDetail.setAdapter(imagesAdapter);
        imagesAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int view) {

            }
        });

        uploadAdapter = new UploadAdapter(mContext, uploadlist, 6, 120);
        ryUpLoad.setLayoutManager(new GridLayoutManager(mContext, 3));
        ryUpLoad.setAdapter(uploadAdapter);
        uploadAdapter.setOnItemClickListener(new UploadAdapter.OnItemClickListener() {
            @Override
            public void OnDeleteClick(int position) {
                // Only the local URL is dropped, and no request is made. The removed item is
                // simply left out of the appeal built at submit.
                uploadlist.remove(position);
                uploadAdapter.notifyDataSetChanged();
            }

            @Override
            public void OnAddClick() {
                // Both media permissions are checked together. If either is missing, the
                // explanatory dialog comes first, and the picker opens only after the right button
                // and a grant.
                String[] permissions = new String[]{Permission.READ_MEDIA_IMAGES, Permission.READ_MEDIA_VIDEO};
                if (XXPermissions.isGranted(getContext(), permissions)) {
                    pmsSuccessImage();
                } else {
                    new NormalDialog(getContext(), "使用上传图片功能需要相机、存储权限，是否请求权限？", "取消", "确定", true)
                            .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                @Override
                                public void OnLeftClick() {

                                }

                                @Override
                                public void OnRightClick() {
                                    XXPermissions.with(getContext())
                                            .permission(permissions)
                                            .request(new OnPermissionCallback() {

                                                @Override
                                                public void onGranted(List<String> permissions, boolean all) {

                                                    // The all flag is not checked, so a partial grant
                                                    // still opens the picker.
                                                    pmsSuccessImage();
                                                }

                                                @Override
                                                public void onDenied(List<String> permissions, boolean never) {
                                                    OnPermissionCallback.super.onDenied(permissions, never);
                                                    // On denial only the toast is shown and the picker
                                                    // stays closed.
                                                    ToastUtil.show("权限被拒绝");
                                                }
                                            });
                                }
                            }).show();
                }
            }
        });

        etShensuliyou.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recounts the whole text after every edit. For example, typing 12 characters
                // shows "12/300".
                tvLiyouNum.setText(etShensuliyou.getText().toString().length() + "/300");
            }
        });

        llGuize.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        llGuize1.setOnClickListener(this);

        // Runs last, after every adapter and listener is in place, so the first response can fill
        // both the summary and whichever section it selects.
        getXingweimsgInfo();
    }

    @Override
    public void onClick(View view) {
        // A fresh Bundle is built per click. Only the two rule cases fill it, with the title and
        // url that WebFra receives.
        Bundle b = new Bundle();
        switch (view.getId()) {
            case R.id.llGuize:
                b.putString("title", "规则中心");
                b.putString("url", Url.GZZX);
                ActivitySwitcher.startFragment(mContext, WebFra.class, b);
                break;
            case R.id.llGuize1:
                b.putString("title", "行为分规则");
                b.putString("url", Url.GZJX);
                ActivitySwitcher.startFragment(mContext, WebFra.class, b);
                break;
            case R.id.tvSubmit:
                // The reason is the only required input. With no attachments the appeal still goes
                // out, with empty strings for both media fields.
                if (StringUtil.isEmpty(etShensuliyou.getText().toString())) {
                    ToastUtil.show("请输入申诉理由");
                    return;
                }

                List<String> imagelist = new ArrayList<>();
                List<String> videolist = new ArrayList<>();
                // Sorts each uploaded URL with MediaFile.isVideoFileType. For example, [a.jpg,
                // b.mp4, c.png] gives images [a.jpg, c.png] and videos [b.mp4].
                for (int i = 0; i < uploadlist.size(); i++) {
                    if (MediaFile.isVideoFileType(uploadlist.get(i))) {
                        videolist.add(uploadlist.get(i));
                    } else {
                        imagelist.add(uploadlist.get(i));
                    }
                }
                // Every entry gets a trailing "|", which the branches below cut off. For example,
                // two images give "a.jpg|c.png|", then "a.jpg|c.png".
                String imgs = "";
                for (int i = 0; i < imagelist.size(); i++) {
                    imgs += imagelist.get(i) + "|";
                }
                String vids = "";
                for (int i = 0; i < videolist.size(); i++) {
                    vids += videolist.get(i) + "|";
                }

                // The four branches cover every mix of empty and non-empty strings. substring runs
                // only on a non-empty string, so length() - 1 is never -1.
                if (StringUtil.isEmpty(imgs) && StringUtil.isEmpty(vids)) {
                    applyXingShen("", "");
                } else if (!StringUtil.isEmpty(imgs) && StringUtil.isEmpty(vids)) {
                    applyXingShen(imgs.substring(0, imgs.length() - 1), "");
                } else if (StringUtil.isEmpty(imgs) && !StringUtil.isEmpty(vids)) {
                    applyXingShen("", vids.substring(0, vids.length() - 1));
                } else if (!StringUtil.isEmpty(imgs) && !StringUtil.isEmpty(vids)) {
                    applyXingShen(imgs.substring(0, imgs.length() - 1), vids.substring(0, vids.length() - 1));
                }
                break;
        }
    }

    //申诉
    private void applyXingShen(String imgs, String vids) {
        // shenInfo is the untrimmed reason text. shenImgs and videos are the "|"-joined URL
        // strings, or empty when there are none.
        Map<String, Object> params = new HashMap<>();
        params.put("id", infoId);
        params.put("shenInfo", etShensuliyou.getText().toString());
        params.put("shenImgs", imgs);
        params.put("videos", vids);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.applyXingShen, params, new SpotsCallBack<ResultBean>(getContext()) {


            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // After the server message, the record is fetched again so the sections match
                // whatever status the server now reports.
                ToastUtil.show(resultBean.msg);
                getXingweimsgInfo();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //行为详情
    private void getXingweimsgInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("infoId", infoId);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getXingweimsgInfo, params, new SpotsCallBack<ResultBean>(getContext()) {


            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Only types "10", "11" and "12" set a title. Any other type leaves tvTitle
                // unchanged.
                switch (resultBean.result.type) {
                    case "10":
                        tvTitle.setText("司机有责取消订单");
                        break;
                    case "11":
                        tvTitle.setText("收到用户差评");
                        break;
                    case "12":
                        tvTitle.setText("行为分申诉通过");
                        break;
                }
                tvContent.setText(resultBean.result.content);
                tvTime.setText(resultBean.result.date);
                tvBianhao.setText(resultBean.result.no);
                tvDingdan.setText(resultBean.result.orderNo);

                // Clearing and refilling keeps the list instance that xingweiJingAdapter was
                // given. An empty subs list leaves ryJing empty.
                list.clear();
                list.addAll(resultBean.result.subs);
                xingweiJingAdapter.notifyDataSetChanged();

                // sz "1" shows the score as added, and any other non-null value shows it as
                // deducted. For example, sz "1" with score 5 reads "*增加行为分 5 分". sz must be
                // non-null because equals is called on it.
                if (resultBean.result.sz.equals("1")) {
                    tvFenshu.setText("*增加行为分 " + resultBean.result.score + " 分");
                } else {
                    tvFenshu.setText("*扣除行为分 " + resultBean.result.score + " 分");
                }

                // With an empty status, isEnd "0" shows the appeal form and tvYouhua, and any
                // other isEnd value shows only llDaoqi. isEnd is only read in this branch.
                if (StringUtil.isEmpty(resultBean.result.status)) {
                    if (resultBean.result.isEnd.equals("0")) {
                        llDetail.setVisibility(View.GONE);
                        llShensu.setVisibility(View.VISIBLE);
                        tvYouhua.setVisibility(View.VISIBLE);
                        llDaoqi.setVisibility(View.GONE);
                    } else {
                        llDetail.setVisibility(View.GONE);
                        llShensu.setVisibility(View.GONE);
                        tvYouhua.setVisibility(View.GONE);
                        llDaoqi.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A non-empty status replaces the form with the submitted reason and media,
                    // read-only.
                    llDaoqi.setVisibility(View.GONE);
                    tvYouhua.setVisibility(View.VISIBLE);
                    llDetail.setVisibility(View.VISIBLE);
                    llShensu.setVisibility(View.GONE);
                    tvShensuliyou.setText(resultBean.result.shenInfo);
                    // Images come first and videos after them in one grid. Both server lists must
                    // be non-null for addAll.
                    detaillist.clear();
                    detaillist.addAll(resultBean.result.shenImgs);
                    detaillist.addAll(resultBean.result.videos);
                    imagesAdapter.notifyDataSetChanged();
                    // Status "1" hides imState, while "2" and "3" show it with ic_shensuok or
                    // ic_shensushibai. Any other value keeps imState as it was.
                    switch (resultBean.result.status) {
                        case "1":
                            imState.setVisibility(View.GONE);
                            break;
                        case "2":
                            imState.setVisibility(View.VISIBLE);
                            imState.setImageResource(R.mipmap.ic_shensuok);

                            break;
                        case "3":
                            imState.setVisibility(View.VISIBLE);
                            imState.setImageResource(R.mipmap.ic_shensushibai);

                            break;
                    }
                }


            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code given to forResult in pmsSuccessImage. A cancelled pick or
        // another code does nothing.
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            List<String> uploadIamges = new ArrayList<>();
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            // Takes the first non-empty of real path, sandbox path and picker path for each item.
            // Items with none of these are dropped.
            for (int i = 0; i < selectList.size(); i++) {
                if (!StringUtil.isEmpty(selectList.get(i).getRealPath())) {
                    uploadIamges.add(selectList.get(i).getRealPath());
                } else if (!StringUtil.isEmpty(selectList.get(i).getSandboxPath())) {
                    uploadIamges.add(selectList.get(i).getSandboxPath());
                } else if (!StringUtil.isEmpty(selectList.get(i).getPath())) {
                    uploadIamges.add(selectList.get(i).getPath());
                }
            }
            // Only the first collected path is checked on disk, and only the first selected item's
            // MIME type chooses the route. A result of 2 uploads that one path with uploadVideo;
            // any other result compresses and uploads the whole list.
            if (!uploadIamges.isEmpty()) {
                File file = new File(uploadIamges.get(0));
                if (!file.exists()) {
                    return;
                }

                if (PictureMimeType.getMimeType(selectList.get(0).getMimeType()) == 2) {
                    uploadVideo(uploadIamges.get(0));
                } else {
                    uploadFiles(uploadIamges);
                }
            }
        }
    }


    //上传视频
    private void uploadVideo(String videoUrl) {
        // The single file goes out under the part name "file". The one URL returned in
        // resultBean.url is appended to uploadlist.
        List<File> mPhotos = new ArrayList<>();
        mPhotos.add(new File(videoUrl));
        Map<String, List<File>> files = new HashMap<>();
        if (!ListUtil.isEmpty(mPhotos)) {
            files.put("file", mPhotos);
        }

        // This upload goes through mOkHttpHelper.uploadFile, a field not declared in this class.
        // The image path instead uses OkHttpHelper.getInstance().post_file.
        mOkHttpHelper.uploadFile(mContext, Url.uploadFile, files, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                uploadlist.add(resultBean.url);
                uploadAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    //上传多张图片
    private void uploadFiles(List<String> uploadImages) {

        List<String> photos = new ArrayList<>();
        List<File> mPhotos = new ArrayList<>();

        photos.addAll(uploadImages);
        try {
            // Luban's get() returns the compressed files directly, so compression is finished
            // before the request is built below.
            List<File> files = Luban.with(getContext()).load(photos).get();
            mPhotos.addAll(files);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("图片压缩失败");
            return;
        }

        Map<String, List<File>> files = new HashMap<>();

        // When compression failed, the method has already returned above, so no request is sent.
        if (!ListUtil.isEmpty(mPhotos)) {
            // The images go under the part name "files". On success the server's urls list is
            // appended in order after any earlier uploads.
            files.put("files", mPhotos);
        }

        OkHttpHelper.getInstance().post_file(getContext(), Url.uploadFiles, files, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                uploadlist.addAll(resultBean.urls);
                uploadAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    public void pmsSuccessImage() {
        SelectMimeType.ofImage();
        int selectMode;
        boolean hasVideo = false;
        // One video URL anywhere in uploadlist is enough to set hasVideo.
        for (int i = 0; i < uploadlist.size(); i++) {
            if (MediaFile.isVideoFileType(uploadlist.get(i))) {
                hasVideo = true;
            }
        }
        // Only one video is allowed, so once one is uploaded only images can be picked
        if (hasVideo) {
            selectMode = SelectMimeType.ofImage();
        } else {
            selectMode = SelectMimeType.ofAll();
        }
        // The picker cap is 6 minus what is already uploaded; for example, 4 uploads allow 2 more.
        // Each pick takes at most one video, shows a camera tile and three columns, and returns to
        // onActivityResult with code 188.
        PictureSelector.create(getActivity()).openGallery(selectMode)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(6 - uploadlist.size())
                .setMinSelectNum(1)
                .setMaxVideoSelectNum(1)
                .setImageSpanCount(3)
                .isDisplayCamera(true)
                .forResult(188);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field through the binding. A second unbind throws, because the
        // binding clears its target on the first call.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "违规详情";
    }

}
