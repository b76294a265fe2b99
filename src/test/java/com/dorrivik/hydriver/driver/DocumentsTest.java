/*
 * Covers the document screens: face verification, the to-do list that flags expired documents, and
 * the renewal form. The tests expire a driver's licence by writing a past date into the server's
 * zhengInfo record with expire. They then open the fragments and compare what the screens show
 * with the stored record.
 */
package com.dorrivik.hydriver.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.ui.activity.NaviActivity;
import com.dorrivik.hydriver.ui.fragment.fra.DaibanDetailFra;
import com.dorrivik.hydriver.ui.fragment.fra.DaibanDetailOkFra;
import com.dorrivik.hydriver.ui.fragment.fra.DaibanFra;
import com.dorrivik.hydriver.ui.fragment.fra.IdenAuthFra;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Face verification, expired documents and their renewal. */
public class DocumentsTest extends DriverBase {


    private void expire(String uid) {
        // Only the licence date changes, directly in the server record, so the next screen opened
        // sees an expired document.
        driver(uid).getAsJsonObject("zhengInfo").addProperty("jiaDate", "2020-01-01");
    }

    @Test
    public void faceVerificationIsRefusedByTheVerificationService() {
        loginAs("10001");
        ResultBean bean = new ResultBean();
        bean.uname = "张三";
        bean.idcard = "110101199001011234";
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        NaviActivity auth = open(IdenAuthFra.class, args);
        drain(auth);
        click(auth, R.id.tvCaiji);

        // A certify id starting with cert was stored, yet verification still fails: no next
        // activity is started and the screen stays open.
        assertTrue(driver("10001").get("certifyId").getAsString().startsWith("cert"));
        assertEquals("认证失败", toast());
        assertEquals(null, shadowOf(auth).getNextStartedActivity());
        assertFalse(auth.isFinishing());
    }

    @Test
    public void theToDoListShowsExpiredDocumentsOnly() {
        loginAs("10002");
        // Driver 10002 has no expired document, so the list is hidden and the count line shows the
        // empty text.
        NaviActivity none = open(DaibanFra.class, null);
        assertEquals("暂无待办消息", text(none, R.id.tvNum));
        assertEquals(View.GONE, none.findViewById(R.id.ryDaiban).getVisibility());

        loginAs("10001");
        expire("10001");
        NaviActivity todo = open(DaibanFra.class, null);
        assertEquals("您有1项限时待办需要完成（证件过期）", text(todo, R.id.tvNum));
        click(todo, R.id.tvIssue);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您有证件即将到期"));
        ShadowDialog.getLatestDialog().dismiss();
        // The dialog is closed and the main thread drained, so pending work has run before the row
        // is tapped.
        drain(todo);
        tapRow(todo, R.id.ryDaiban, 0);
        assertTrue(fragment((NaviActivity) follow(todo)) instanceof DaibanDetailFra);
    }

    @Test
    public void renewedDocumentsClearTheToDoAndShowTheSubmittedPage() throws Exception {
        loginAs("10001");
        allowPhotosAndLocation();
        expire("10001");
        NaviActivity detail = open(DaibanDetailFra.class, null);
        assertEquals("2020-01-01", text(detail, R.id.tvJiashiTime));
        // Each of the five photo slots gets its own picture before the new date is typed.
        for (int id : new int[]{R.id.imJiashi1, R.id.imJiashi2, R.id.imXingshi1, R.id.imXingshi2, R.id.imNianshen1}) {
            upload(detail, id);
        }
        type(detail, R.id.tvJiashiTime, "2033-03-01");
        drain(detail);
        click(detail, R.id.tvSubmit);

        JsonObject z = driver("10001").getAsJsonObject("zhengInfo");
        assertEquals("2033-03-01", z.get("jiaDate").getAsString());
        // The licence images in the document record must equal the driver's jiasImgs field, which
        // the submit also fills.
        assertEquals(z.get("jiaImgs"), driver("10001").get("jiasImgs"));
        assertFalse(z.getAsJsonArray("nianImgs").get(0).getAsString().isEmpty());
        NaviActivity ok = (NaviActivity) follow(detail);
        assertTrue(fragment(ok) instanceof DaibanDetailOkFra);
        assertTrue(detail.isFinishing());
        click(ok, R.id.tvHome);
        assertTrue(ok.isFinishing());

        // After the renewal, the same driver's to-do list is empty again.
        assertEquals("暂无待办消息", text(open(DaibanFra.class, null), R.id.tvNum));
    }
}
