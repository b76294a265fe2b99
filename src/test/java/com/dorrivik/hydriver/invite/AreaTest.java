package com.dorrivik.hydriver.invite;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.hydriver.AppTestBase;
import com.dorrivik.hydriver.ui.activity.NaviActivity;
import com.dorrivik.hydriver.utils.SharePrefUtil;

import org.robolectric.RuntimeEnvironment;

/** Helpers of this area's tests: texts of views and list rows, the screen a click opened. */
abstract class AreaTest extends AppTestBase {


    /** The rows of a list, laid out, so that they exist as views. */
    static RecyclerView laidOut(View list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return (RecyclerView) list;
    }

    /** What the rows of a list show, one row a line. */
    static String rows(View list) {
        RecyclerView ry = laidOut(list);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ry.getChildCount(); i++) {
            sb.append(texts(ry.getChildAt(i)).trim().replace('\n', ' ')).append('\n');
        }
        return sb.toString();
    }

    static String rows(Activity a, int id) {
        return rows(a.findViewById(id));
    }

    static View row(Activity a, int id, int position) {
        return laidOut(a.findViewById(id)).getChildAt(position);
    }

    /** The screen from opened, which must be cls. */
    NaviActivity opened(Activity from, Class<?> cls) {
        NaviActivity next = (NaviActivity) follow(from);
        assertEquals(cls, fragment(next).getClass());
        return next;
    }

    /** Province and city as the app stores them from the device location. */
    static void inBeijing() {
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "province", "北京市");
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "city", "北京市");
    }
}
