/*
 * Builds a form where the user picks reason labels, types an explanation and attaches images
 * before submitting them with an order id. initView reads the orderId argument, connects the two
 * lists to their adapters, shows the stored city, area and street, and requests the label choices
 * from the server. Adding an image goes through a permission request, then the picture selector;
 * the result returns in onActivityResult, is compressed with Luban and uploaded, and the returned
 * URLs are appended to images. onClick checks the text, images and labels, then saveOrderDaoxiehuo
 * posts the pipe-joined values and finishes the screen on success.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.adapter.LeibieAdapter;
import com.dorrivik.hydriver.adapter.UpLoadImageAdapter;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.HuowuClassBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.imageloader.GlideEngine;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.utils.ListUtil;
import com.dorrivik.hydriver.utils.SharePrefUtil;
import com.dorrivik.hydriver.utils.StringUtil;
import com.dorrivik.hydriver.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import top.zibin.luban.Luban;

public class OrderChangeFra extends TitleFragment implements View.OnClickListener {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; after that the bound
     * view fields below are null.
     */
    Unbinder unbinder;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.ryImage)
    RecyclerView ryImage;
    @BindView(R.id.ryYuanyin)
    RecyclerView ryYuanyin;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.tvEnter)
    TextView tvEnter;

    /**
     * Both adapters are given the backing lists themselves, so code here changes the lists and
     * then calls notifyDataSetChanged rather than passing new data.
     */
    private UpLoadImageAdapter upLoadImageAdapter;
    private LeibieAdapter leibieAdapter;

    /**
     * Holds the URLs returned by uploadFiles, not local paths; its size also caps how many more
     * pictures pmsSuccess lets the user choose.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Rebuilt from the server's label strings in getXieLabelsList; isSelect is flipped by taps and
     * read on submit.
     */
    private List<DataListBean> leibieList = new ArrayList<>();
    private String orderId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Applied to the host activity's window, so the whole activity pans instead of resizing
        // when the keyboard opens over etContent.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_order_change, container, false);
        // Must run before initView, which reads the bound view fields.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "确认到达卸货地";
    }

    public void initView() {
        // The fragment must be created with an arguments bundle carrying "orderId"; it is sent
        // unchanged in saveOrderDaoxiehuo.
        orderId = getArguments().getString("orderId");
        upLoadImageAdapter = new UpLoadImageAdapter(mContext, images, 9, 72);
        // Three-column grid for the image tiles.
        ryImage.setLayoutManager(new GridLayoutManager(mContext, 3));
        ryImage.setAdapter(upLoadImageAdapter);
        upLoadImageAdapter.setOnItemClickListener(new UpLoadImageAdapter.OnItemClickListener() {
            @Override
            public void OnDeleteClick(int position) {
                // position indexes straight into images; only the local URL is dropped, nothing is
                // sent to the server.
                images.remove(position);
                upLoadImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void OnAddClick() {
                // The permission is requested by its string name at runtime each time the add tile
                // is tapped.
                String[] permissionArray = new String[]{"android.permission.READ_MEDIA_IMAGES"};
                XXPermissions.with(getContext()).permission(permissionArray).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Opening the picker happens only from this callback, so the selector is
                        // never shown before the request returns.
                        pmsSuccess();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        OnPermissionCallback.super.onDenied(permissions, never);
                        ToastUtil.show("权限被拒绝");
                    }
                });
            }
        });

        leibieAdapter = new LeibieAdapter(getContext(), leibieList);
        ryYuanyin.setLayoutManager(new LinearLayoutManager(getContext()));
        ryYuanyin.setAdapter(leibieAdapter);
        leibieAdapter.setOnItemClickListener(new LeibieAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Each tap flips one label, so several labels can be selected at once.
                leibieList.get(position).isSelect = !leibieList.get(position).isSelect;
                leibieAdapter.notifyDataSetChanged();
            }
        });

        // Missing preference values become empty strings, so the separators still appear with
        // nothing between them.
        tvSite.setText("当前位置：" + SharePrefUtil.getString(getContext(), "city", "") + " - " + SharePrefUtil.getString(getContext(), "area", "") + " - " + SharePrefUtil.getString(getContext(), "Street", ""));
        // Runs once per view creation; the reason list stays empty until the response arrives.
        getXieLabelsList();
        tvEnter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only tvEnter is registered with this listener, so it is the only case handled.
        switch (v.getId()) {
            case R.id.tvEnter:
                // Checks run in order text, images, labels, and the first failure shows its toast
                // and stops.
                if (StringUtil.isEmpty(etContent.getText().toString())) {
                    ToastUtil.show("请输入说明");
                    return;
                }
                if (ListUtil.isEmpty(images)) {
                    ToastUtil.show("请上传图片");
                    return;
                }

                // Each value is followed by "|", e.g. selected "A" and "B" give "A|B|";
                // saveOrderDaoxiehuo strips the trailing pipe.
                String labels = "";
                String imgs = "";
                for (int i = 0; i < leibieList.size(); i++) {
                    if (leibieList.get(i).isSelect) {
                        labels += leibieList.get(i).title + "|";
                    }
                }
                for (int i = 0; i < images.size(); i++) {
                    imgs += images.get(i) + "|";
                }

                // The joined string is empty exactly when no label is selected, since each
                // selected one adds at least the pipe.
                if (StringUtil.isEmpty(labels)) {
                    ToastUtil.show("请选择原因");
                    return;
                }

                saveOrderDaoxiehuo(labels, imgs);

                break;
        }
    }

    //到达卸货地
    private void saveOrderDaoxiehuo(String labels, String img) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        // substring(0, length - 1) drops the trailing pipe, e.g. "A|B|" becomes "A|B"; it needs a
        // non-empty string, which onClick guarantees for both labels and imgs.
        map.put("labels", labels.substring(0, labels.length() - 1));
        map.put("info", etContent.getText().toString());
        map.put("imgs", img.substring(0, img.length() - 1));
        OkHttpHelper.getInstance().post_json(getActivity(), Url.saveOrderDaoxiehuo, map,
                new SpotsCallBack<ResultBean>(getContext()) {
                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        ToastUtil.show(resultBean.msg);
                        // Leaving the screen happens only on success, through finishSelf on act.
                        act.finishSelf();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                    }
                });
    }

    //到达卸货地实体列表
    private void getXieLabelsList() {
        // The request carries no parameters.
        HashMap<String, Object> map = new HashMap<>();
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getXieLabelsList, map,
                new SpotsCallBack<HuowuClassBean>(getContext()) {
                    @Override
                    public void onSuccess(Response response, HuowuClassBean huowuClassBean) {
                        // Clearing first keeps a repeated response from duplicating entries; each
                        // label string is wrapped in a new unselected DataListBean.
                        leibieList.clear();
                        for (int i = 0; i < huowuClassBean.dataList.size(); i++) {
                            DataListBean dataListBean = new DataListBean();
                            dataListBean.title = huowuClassBean.dataList.get(i);
                            dataListBean.isSelect = false;
                            leibieList.add(dataListBean);
                        }
                        leibieAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // CHOOSE_REQUEST matches the code passed to forResult in pmsSuccess.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // 图片选择结果回调
                ArrayList<String> filePaths = new ArrayList<>();
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);

                for (int i = 0; i < selectList.size(); i++) {
                    // Per item, the real path wins, then the sandbox path, then the plain path;
                    // items with none of them are skipped.
                    if (!StringUtil.isEmpty(selectList.get(i).getRealPath()))
                        filePaths.add(selectList.get(i).getRealPath());
                    else if (!StringUtil.isEmpty(selectList.get(i).getSandboxPath()))
                        filePaths.add(selectList.get(i).getSandboxPath());
                    else if (!StringUtil.isEmpty(selectList.get(i).getPath()))
                        filePaths.add(selectList.get(i).getPath());
                }

                // The existence of the first path decides whether the whole batch is uploaded.
                if (!filePaths.isEmpty()) {
                    File file = new File(filePaths.get(0));
                    if (file.exists())
                        uploadFiles(filePaths);
                }
            }
        }
    }

    //上传文件
    private void uploadFiles(List<String> files) {
        List<String> listPic = new ArrayList<>();
        List<File> picFiles = new ArrayList<>();

        listPic.addAll(files);

        try {
            // Luban compresses synchronously and returns the compressed files; on IOException a
            // toast is shown and nothing is uploaded.
            picFiles.addAll(Luban.with(getContext()).load(listPic).get());
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("图片压缩失败");
            return;
        }

        Map<String, List<File>> map = new HashMap<>();
        if (!ListUtil.isEmpty(picFiles)) {
            // The "files" part is only added when compression produced files.
            map.put("files", picFiles);
        }

        OkHttpHelper.getInstance().post_file(getContext(), Url.uploadFiles, map,
                new SpotsCallBack<ResultBean>(getContext()) {

                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        // The server's URLs, not the local files, are what the grid and the submit
                        // step use.
                        images.addAll(resultBean.urls);
                        upLoadImageAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
    }

    public void pmsSuccess() {
        // The limit is 9 minus current images, e.g. with 4 attached up to 5 more can be chosen, at
        // least 1; the camera tile is shown in a 3-column picker.
        PictureSelector.create(getActivity())
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(9 - images.size())
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .isDisplayCamera(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super; a second unbind would throw from the binding class.
        unbinder.unbind();
    }

}
