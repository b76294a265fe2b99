/*
 * Builds a form whose choices are sent to a calculation endpoint, and shows the returned money
 * value in tvPrice. The arguments supply the region, chexId and two fixed price texts. One list
 * from the server fills three five-column grids. Each grid is paired with two toggle labels
 * (ttt1/ttt2, ttt3/ttt4, ttt5/ttt6): the first clears that grid's choice and hides it, the second
 * shows it. Tapping a grid cell, changing the dajNum counter or picking a new chexId from a dialog
 * each ends in getJisuanMoney, and a request sequence number lets only the newest reply update the
 * total.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.adapter.LoucengAdapter;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.http.BaseCallback;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.ui.fragment.dialog.YuyueTimeDialog;
import com.dorrivik.hydriver.utils.ComentLister;
import com.dorrivik.hydriver.utils.StringUtil;
import com.dorrivik.hydriver.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class BanwoFra extends TitleFragment  implements View.OnClickListener{
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvCarType)
    TextView tvCarType;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.text5)
    TextView text5;
    @BindView(R.id.line5)
    View line5;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.ttt1)
    TextView ttt1;
    @BindView(R.id.ttt2)
    TextView ttt2;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tvAddress2)
    TextView tvAddress2;
    @BindView(R.id.ttt3)
    TextView ttt3;
    @BindView(R.id.ttt4)
    TextView ttt4;
    @BindView(R.id.recycler2)
    RecyclerView recycler2;
    @BindView(R.id.tvAddress3)
    TextView tvAddress3;
    @BindView(R.id.ttt5)
    TextView ttt5;
    @BindView(R.id.ttt6)
    TextView ttt6;
    @BindView(R.id.recycler3)
    RecyclerView recycler3;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.text6)
    TextView text6;
    @BindView(R.id.text7)
    TextView text7;
    @BindView(R.id.btn_jia)
    ImageView btnJia;
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.btn_jian)
    ImageView btnJian;
    @BindView(R.id.text8)
    TextView text8;
    @BindView(R.id.tv_price2)
    TextView tvPrice2;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.text9)
    TextView text9;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView, after which every bound view
     * field is null.
     */
    Unbinder unbinder;
    /**
     * One list per grid, each refilled from the same server reply by getLoucList.
     */
    private List<DataListBean> loucengList1 = new ArrayList<>();
    private List<DataListBean> loucengList2 = new ArrayList<>();
    private List<DataListBean> loucengList3 = new ArrayList<>();
    private LoucengAdapter loucengAdapter1;
    private LoucengAdapter loucengAdapter2;
    private LoucengAdapter loucengAdapter3;
    private String sprovince;
    private String scity;
    private String chexId;
    private String chex;
    private String jichu;
    private String dajian;
    /**
     * Value sent as louc. It is an empty string when no grid has a choice; otherwise it holds the
     * sum built in getJisuanMoney.
     */
    private String louc = "";
    /**
     * Per-grid chosen louNum as text. "0" means nothing is chosen in that grid, and it is the
     * value the first toggle label restores.
     */
    private String louc1 = "0";
    private String louc2 = "0";
    private String louc3 = "0";
    /**
     * Counter shown in countTv, kept as decimal text and parsed on each change. btn_jian stops at
     * zero, so the counter never goes negative.
     */
    private String dajNum = "0";
    /**
     * Incremented for every calculation request. A reply is shown only if its captured number
     * still equals this, so a slow earlier reply cannot overwrite a newer total.
     */
    private int jisuanSeq = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Adjust-pan makes the window pan instead of resizing when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_banwo, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // initView must run after bind because it reads and wires the bound views.
        initView();
        return rootView;
    }

    public void initView() {
        // getArguments() must return a Bundle here; without one these lines throw.
        sprovince = getArguments().getString("sprovince");
        scity = getArguments().getString("scity");
        chexId = getArguments().getString("chexId");
        chex = getArguments().getString("chex");
        jichu = getArguments().getString("jichu");
        dajian = getArguments().getString("dajian");

        tvPrice1.setText(jichu);
        tvPrice2.setText(dajian);
        tvCarType.setText(chex);

        // In the start state the first label of each pair is selected, matching louc1, louc2 and
        // louc3 all being "0".
        ttt1.setSelected(true);
        ttt3.setSelected(true);
        ttt5.setSelected(true);

        loucengAdapter1 = new LoucengAdapter(getContext(), loucengList1);
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recycler.setAdapter(loucengAdapter1);
        loucengAdapter1.setOnItemClickListener(new LoucengAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Single selection: every flag is cleared before the tapped cell is marked, and
                // then the grid is redrawn.
                for (int i = 0; i < loucengList1.size(); i++) {
                    loucengList1.get(i).isSelect = false;
                }
                // Stores the cell's louNum. For example, "3" becomes 2 in the sum computed by
                // getJisuanMoney.
                louc1 = loucengList1.get(position).louNum;
                loucengList1.get(position).isSelect = true;
                loucengAdapter1.notifyDataSetChanged();
                // Moves the highlight from the clearing label to the showing label before
                // recalculating.
                ttt1.setTextColor(Color.parseColor("#333333"));
                ttt2.setTextColor(Color.parseColor("#FE6601"));
                ttt1.setSelected(false);
                ttt2.setSelected(true);
                getJisuanMoney();
            }
        });
        loucengAdapter2 = new LoucengAdapter(getContext(), loucengList2);
        recycler2.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recycler2.setAdapter(loucengAdapter2);
        loucengAdapter2.setOnItemClickListener(new LoucengAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                for (int i = 0; i < loucengList2.size(); i++) {
                    loucengList2.get(i).isSelect = false;
                }
                // Same steps as the first grid, for louc2 and the ttt3/ttt4 pair.
                louc2 = loucengList2.get(position).louNum;
                loucengList2.get(position).isSelect = true;
                loucengAdapter2.notifyDataSetChanged();
                ttt3.setTextColor(Color.parseColor("#333333"));
                ttt4.setTextColor(Color.parseColor("#FE6601"));
                ttt3.setSelected(false);
                ttt4.setSelected(true);
                getJisuanMoney();
            }
        });
        loucengAdapter3 = new LoucengAdapter(getContext(), loucengList3);
        recycler3.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recycler3.setAdapter(loucengAdapter3);
        loucengAdapter3.setOnItemClickListener(new LoucengAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                for (int i = 0; i < loucengList3.size(); i++) {
                    loucengList3.get(i).isSelect = false;
                }
                // Same steps as the first grid, for louc3 and the ttt5/ttt6 pair.
                louc3 = loucengList3.get(position).louNum;
                loucengList3.get(position).isSelect = true;
                loucengAdapter3.notifyDataSetChanged();
                ttt5.setTextColor(Color.parseColor("#333333"));
                ttt6.setTextColor(Color.parseColor("#FE6601"));
                ttt5.setSelected(false);
                ttt6.setSelected(true);
                getJisuanMoney();
            }
        });
        // Tapping the type text fetches the type list for the current region and opens a picker
        // dialog.
        tvCarType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getJijiaChexList();
            }
        });
        btnJia.setOnClickListener(this);
        btnJian.setOnClickListener(this);
        ttt1.setOnClickListener(this);
        ttt2.setOnClickListener(this);
        ttt3.setOnClickListener(this);
        ttt4.setOnClickListener(this);
        ttt5.setOnClickListener(this);
        ttt6.setOnClickListener(this);

        // The list request and the first calculation start together. The calculation does not wait
        // for the list, and chexId may still be empty at this point.
        getLoucList();
        getJisuanMoney();
    }

    @Override
    public void onClick(View v) {
        // Every click handled here, including the toggle labels, is ignored with a toast until
        // chexId is set.
        if (StringUtil.isEmpty(chexId)) {
            ToastUtil.show("请选择车型");
            return;
        }
        int i = v.getId();
        if (i == R.id.btn_jia) {
            // Parses the counter, adds one and stores it back as text; for example, "2" becomes
            // "3".
            dajNum = String.valueOf(Integer.parseInt(dajNum) + 1);
            countTv.setText(dajNum);
            getJisuanMoney();

        } else if (i == R.id.btn_jian) {
            // At zero the click is ignored, which keeps the counter non-negative.
            if ((Integer.parseInt(dajNum) <= 0)) {
                return;
            }
            dajNum = String.valueOf(Integer.parseInt(dajNum) - 1);
            countTv.setText(dajNum);
            getJisuanMoney();

        } else if (i == R.id.ttt1) {
            // Resets this grid to no choice ("0"), highlights ttt1 and hides the grid, then
            // recalculates.
            louc1 = "0";
            ttt1.setSelected(true);
            ttt2.setSelected(false);
            ttt1.setTextColor(Color.parseColor("#FE6601"));
            ttt2.setTextColor(Color.parseColor("#333333"));
            recycler.setVisibility(View.GONE);
            getJisuanMoney();

        } else if (i == R.id.ttt2) {
            // Shows the grid with every cell cleared but leaves louc1 and the total unchanged.
            // Only tapping a cell stores a new value and recalculates.
            for (int i1 = 0; i1 < loucengList1.size(); i1++) {
                loucengList1.get(i1).isSelect = false;
            }
            loucengAdapter1.notifyDataSetChanged();
            recycler.setVisibility(View.VISIBLE);

        } else if (i == R.id.ttt3) {
            louc2 = "0";
            ttt3.setSelected(true);
            ttt4.setSelected(false);
            ttt3.setTextColor(Color.parseColor("#FE6601"));
            ttt4.setTextColor(Color.parseColor("#333333"));
            recycler2.setVisibility(View.GONE);
            getJisuanMoney();

        } else if (i == R.id.ttt4) {
            for (int i1 = 0; i1 < loucengList2.size(); i1++) {
                loucengList2.get(i1).isSelect = false;
            }
            loucengAdapter2.notifyDataSetChanged();
            recycler2.setVisibility(View.VISIBLE);

        } else if (i == R.id.ttt5) {
            louc3 = "0";
            ttt5.setSelected(true);
            ttt6.setSelected(false);
            ttt5.setTextColor(Color.parseColor("#FE6601"));
            ttt6.setTextColor(Color.parseColor("#333333"));
            recycler3.setVisibility(View.GONE);
            getJisuanMoney();

        } else if (i == R.id.ttt6) {
            for (int i1 = 0; i1 < loucengList3.size(); i1++) {
                loucengList3.get(i1).isSelect = false;
            }
            loucengAdapter3.notifyDataSetChanged();
            recycler3.setVisibility(View.VISIBLE);

        }
    }

    private void getJijiaChexList() {
        // Only the region is sent; the reply's dataList feeds the dialog.
        Map<String, Object> map = new HashMap<>();
        map.put("sprovince", sprovince);
        map.put("scity", scity);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getJijiaChexList, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, final ResultBean resultBean) {
                YuyueTimeDialog dialog = new YuyueTimeDialog(getActivity(), resultBean.dataList, new ComentLister() {
                    @Override
                    public void comfir(Object obj, String s) {
                        tvCarType.setText(obj.toString());
                        // Finds the id by checking whether the chosen text contains each entry's
                        // name. The loop does not stop early, so if several names match, the last
                        // one's id wins; if none match, chexId keeps its old value.
                        for (int i = 0; i < resultBean.dataList.size(); i++) {
                            if (obj.toString().contains(resultBean.dataList.get(i).name)) {
                                chexId = resultBean.dataList.get(i).id;
                            }
                        }
                        getJisuanMoney();

                    }
                });
                dialog.show();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void getLoucList() {
        // Sent with an empty body map.
        HashMap<String, Object> map = new HashMap<>();
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getLoucList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // Clearing before refilling makes a repeated call replace the grid data rather
                // than append to it.
                loucengList1.clear();
                loucengList2.clear();
                loucengList3.clear();

                // All three lists receive the same element objects, so an isSelect flag set
                // through one list is also seen through the other two.
                loucengList1.addAll(resultBean.dataList);
                loucengList2.addAll(resultBean.dataList);
                loucengList3.addAll(resultBean.dataList);

                loucengAdapter1.notifyDataSetChanged();
                loucengAdapter2.notifyDataSetChanged();
                loucengAdapter3.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    private void getJisuanMoney() {
        // Each chosen value contributes louNum minus one, and an unchosen "0" contributes nothing.
        // For example, louc1 "3", louc2 "0" and louc3 "2" give (3-1)+0+(2-1) = 3, sent as "3".
        // With all three at "0", an empty string is sent instead.
        if (louc1.equals("0") && louc2.equals("0") && louc3.equals("0")) {
            louc = "";
        } else {
            louc = String.valueOf((!louc1.equals("0") ? Integer.parseInt(louc1)-1 : 0) +
                    (!louc2.equals("0") ? Integer.parseInt(louc2)-1 : 0) +
                    (!louc3.equals("0") ? Integer.parseInt(louc3)-1 : 0));
        }
        Map<String, Object> map = new HashMap<>();
        map.put("sprovince", sprovince);
        map.put("scity", scity);
        map.put("chexId", chexId);
        map.put("louc", louc);
        map.put("dajNum", dajNum);
        // Captured so the reply can tell whether a newer request was sent after it.
        final int seq = ++jisuanSeq;

        OkHttpHelper.getInstance().post_json(getActivity(), Url.getJisuanMoney, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, final ResultBean resultBean) {

                // Drops stale replies, and also replies that arrive after onDestroyView, when
                // unbind has set tvPrice to null.
                if (seq != jisuanSeq || tvPrice == null) {
                    return;
                }
                tvPrice.setText(resultBean.money);

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references; bound fields are null from here on, which the tvPrice
        // check in getJisuanMoney relies on.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "计算";
    }


}
