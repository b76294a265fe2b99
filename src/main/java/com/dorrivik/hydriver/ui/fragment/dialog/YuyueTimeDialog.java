/*
 * Shows a bottom-anchored, full-width dialog over a half-dimmed background, with up to three wheel
 * pickers. It reports the choice through ComentLister.comfir as a display string plus a value
 * string. The int-type constructor builds one of two pickers: for type 1, an appointment time
 * picker with four days, hours and ten-minute steps; for type 2, a province/city picker read from
 * the province.json asset through getJson. The list constructor shows one wheel of DataListBean
 * names. In the two-wheel modes the first wheel's selection listener swaps the second wheel's
 * adapter, and submit dismisses the dialog before calling the listener, which may be null.
 */
package com.dorrivik.hydriver.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.CityBean;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.utils.ComentLister;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class YuyueTimeDialog extends Dialog {
    WheelView picker1;
    WheelView picker2;
    WheelView picker3;
    TextView btnSubmit;
    LinearLayout layout;
    ImageView close;
    TextView title;
    private Context context;

    /**
     * Only type 1 and type 2 are handled; any other value leaves the wheels without adapters and
     * the submit button without a handler. The context must be an Activity, because it is cast to
     * one to read the display size.
     */
    public YuyueTimeDialog(Context context, int type, ComentLister lister) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_yuyue_time);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Sets the dialog width to the full display width, so together with bottom gravity it
        // spans the screen edge to edge.
        lp.width = display.getWidth(); // 设置宽度
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);
        // FLAG_DIM_BEHIND with dimAmount 0.5 darkens the activity behind the dialog by half.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);// 外部点击取消
        title = (TextView) findViewById(R.id.title);
        close = (ImageView) findViewById(R.id.close);
        picker1 = (WheelView) findViewById(R.id.picker1);
        picker2 = (WheelView) findViewById(R.id.picker2);
        picker3 = (WheelView) findViewById(R.id.picker3);
        layout = (LinearLayout) findViewById(R.id.layout);
        btnSubmit = (TextView) findViewById(R.id.btnSubmit);
        close.setOnClickListener(v -> dismiss());
        // All three wheels get the same look: three visible rows, a transparent divider (color 0),
        // the first item selected and no wrap-around at the ends.
        picker1.setItemsVisibleCount(3);
        picker2.setItemsVisibleCount(3);
        picker3.setItemsVisibleCount(3);
        picker1.setDividerColor(0);
        picker2.setDividerColor(0);
        picker3.setDividerColor(0);
        picker1.setCurrentItem(0);
        picker2.setCurrentItem(0);
        picker3.setCurrentItem(0);
        picker1.setCyclic(false);
        picker2.setCyclic(false);
        picker3.setCyclic(false);
        if (type == 1) {
            // The single Calendar is advanced one day at a time, and each getTime call takes a
            // snapshot, so datenow, tomorrow, date and date3 are today and the next three days.
            // Each keeps the current time of day.
            Calendar calendar = Calendar.getInstance();
            Date datenow = calendar.getTime();
            calendar.add(Calendar.DATE, 1);//把日期往后增加一天
            Date tomorrow = calendar.getTime();
            calendar.add(Calendar.DATE, 1);//把日期往后增加一天
            Date date = calendar.getTime();
            calendar.add(Calendar.DATE, 1);//把日期往后增加一天
            Date date3 = calendar.getTime();
            ArrayList<String> mOptions1Items = new ArrayList<>();
            // SimpleDateFormat treats the Chinese characters as literal text, so on the fifth of
            // March the first entry reads "03月05日 今天". Entries 0 and 1 carry the today/tomorrow
            // words; the later two show only the month and day.
            mOptions1Items.add(new SimpleDateFormat("MM月dd日 今天").format(datenow));
            mOptions1Items.add(new SimpleDateFormat("MM月dd日 明天").format(tomorrow));
            mOptions1Items.add(new SimpleDateFormat("MM月dd日 ").format(date));
            mOptions1Items.add(new SimpleDateFormat("MM月dd日 ").format(date3));
            ArrayList<String> mOptions2Items = new ArrayList<>();
            // Hour list for days other than today: 0点 to 23points, i.e. 24 entries from 0点 through
            // 23点.
            for (int i = 0; i < 24; i++) {
                mOptions2Items.add(i + "点");
            }
            ArrayList<String> mOptions2Items2 = new ArrayList<>();
            // Hour list for today starts at the current hour. At 14:35 it holds 14点 through 23点,
            // so hours already past cannot be picked for today.
            for (int i = datenow.getHours(); i < 24; i++) {
                mOptions2Items2.add(i + "点");
            }
            ArrayList<String> mOptions3Items = new ArrayList<>();
            // Appending "0分" to the index gives six minute entries: 00分, 10分, up to 50分.
            for (int i = 0; i < 6; i++) {
                mOptions3Items.add(i + "0分");
            }
            // The hour wheel starts with today's list because the day wheel starts at index 0.
            picker2.setAdapter(new ArrayWheelAdapter(mOptions2Items2));
            picker3.setAdapter(new ArrayWheelAdapter(mOptions3Items));
            picker1.setAdapter(new ArrayWheelAdapter(mOptions1Items));
            picker1.setOnItemSelectedListener(new com.contrarywind.listener.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // Choosing today rebuilds the list from the current hour, padding hours below
                    // 10 with a leading zero ("09点"). Every other day gets the full 24-hour list.
                    if (index == 0) {
                        ArrayList<String> mOptions2Items2 = new ArrayList<>();
                        for (int i = datenow.getHours(); i < 24; i++) {
                            if (i < 10)
                                mOptions2Items2.add("0" + i + "点");
                            else
                                mOptions2Items2.add(i + "点");
                        }

                        picker2.setAdapter(new ArrayWheelAdapter(mOptions2Items2));
                    } else {
                        picker2.setAdapter(new ArrayWheelAdapter(mOptions2Items));
                    }
                }
            });
            btnSubmit.setOnClickListener(v -> {
                dismiss();
                if (lister != null) {
                    String h = (String) picker2.getAdapter().getItem(picker2.getCurrentItem());
                    String m = (String) picker3.getAdapter().getItem(picker3.getCurrentItem());
                    // Turns the wheel labels into clock text: "14点" becomes "14:" and "30分"
                    // becomes "30", which join to "14:30".
                    h = h.replace("点", ":");
                    m = m.replace("分", "");
                    String mm = h + m;
                    // The display text uses 今天/明天 for the first two days and a full date with year
                    // for the later two. The value is always the yyyy-MM-dd date, a space, then
                    // the time, e.g. the date followed by " 14:30".
                    if (picker1.getCurrentItem() == 0) {
                        lister.comfir("今天 " + mm, new SimpleDateFormat("yyyy-MM-dd ").format(datenow) + mm);
                    } else if (picker1.getCurrentItem() == 1) {
                        lister.comfir("明天 " + mm, new SimpleDateFormat("yyyy-MM-dd ").format(tomorrow) + mm);
                    } else if (picker1.getCurrentItem() == 2) {
                        lister.comfir(new SimpleDateFormat("yyyy年MM月dd日 ").format(date) + mm, new SimpleDateFormat("yyyy-MM-dd ").format(date) + mm);
                    } else if (picker1.getCurrentItem() == 3) {
                        lister.comfir(new SimpleDateFormat("yyyy年MM月dd日 ").format(date3) + mm, new SimpleDateFormat("yyyy-MM-dd ").format(date3) + mm);
                    }

                }
            });
        } else if (type == 2) {
            title.setText("所在城市");
            ArrayList<String> mOptions1Items = new ArrayList<>();
            final ArrayList<CityBean> options1Items = new ArrayList<>();
            JsonParser parser = new JsonParser();
            // Each array element of province.json becomes a CityBean. Its name goes into the first
            // wheel, and the bean is stored at the same index, so a first-wheel position maps
            // straight to options1Items.
            JsonArray jsonArray = parser.parse(getJson("province.json", context)).getAsJsonArray();
            Gson gson = new Gson();
            for (JsonElement user : jsonArray) {
                //解析对象
                CityBean entity = gson.fromJson(user, CityBean.class);
                mOptions1Items.add(entity.name);
                options1Items.add(entity);
                // Each province's lists holds the names of its children, which become the second
                // wheel's items for that province.
                entity.lists = new ArrayList<>();
                Log.e("TAD", "bean.children:" + entity.children.size());
                for (CityBean bean : entity.children) {
                    entity.lists.add(bean.name);
                }
            }
            // Only two wheels are needed here, so the third wheel is hidden.
            picker3.setVisibility(View.GONE);
            picker1.setAdapter(new ArrayWheelAdapter(mOptions1Items));
            // The second wheel starts with the first province's cities, matching the first wheel's
            // initial index 0.
            picker2.setAdapter(new ArrayWheelAdapter(options1Items.get(0).lists));
            picker1.setOnItemSelectedListener(new com.contrarywind.listener.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {

                    picker2.setAdapter(new ArrayWheelAdapter(options1Items.get(index).lists));

                }
            });
            btnSubmit.setOnClickListener(v -> {
                dismiss();
                if (lister != null) {
                    // Reports the selected province name and city name, read back from the current
                    // adapters.
                    lister.comfir((String) picker1.getAdapter().getItem(picker1.getCurrentItem()), (String) picker2.getAdapter().getItem(picker2.getCurrentItem()));
                }
            });
        }
    }

    /**
     * Single-wheel mode listing the name of each DataListBean in list order. On submit it reports
     * the selected name with an empty second value.
     */
    public YuyueTimeDialog(Context context, List<DataListBean> list, ComentLister lister) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_yuyue_time);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth(); // 设置宽度
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);// 外部点击取消
        title = (TextView) findViewById(R.id.title);
        close = (ImageView) findViewById(R.id.close);
        picker1 = (WheelView) findViewById(R.id.picker1);
        picker2 = (WheelView) findViewById(R.id.picker2);
        picker3 = (WheelView) findViewById(R.id.picker3);
        layout = (LinearLayout) findViewById(R.id.layout);
        btnSubmit = (TextView) findViewById(R.id.btnSubmit);
        title.setText("车型");
        // Only the first wheel is used, so the other two are hidden.
        picker2.setVisibility(View.GONE);
        picker3.setVisibility(View.GONE);
        close.setOnClickListener(v -> dismiss());
        picker1.setItemsVisibleCount(3);
        picker1.setDividerColor(0);
        picker1.setCurrentItem(0);
        picker1.setCyclic(false);
        ArrayList<String> mOptions1Items = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            mOptions1Items.add(list.get(i).name);
        }
        picker1.setAdapter(new ArrayWheelAdapter(mOptions1Items));
        picker1.setOnItemSelectedListener(new com.contrarywind.listener.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

            }
        });
        btnSubmit.setOnClickListener(v -> {
            dismiss();
            if (lister != null) {
                lister.comfir((String) picker1.getAdapter().getItem(picker1.getCurrentItem()), "");
            }
        });
    }


    /**
     * Reads a text file from assets line by line and joins the lines without separators, which
     * keeps JSON valid because line breaks there are only whitespace. On an IOException it prints
     * the trace and returns whatever was read so far, possibly an empty string. The reader is
     * closed by try-with-resources.
     */
    String getJson(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        try {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
