/*
 * Opens four dialog classes directly on a launched MainActivity. It checks the text each renders
 * from its constructor or setData arguments and that the named button dismisses it.
 */
package com.dorrivik.hydriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;

import com.dorrivik.hydriver.ui.activity.MainActivity;
import com.dorrivik.hydriver.ui.fragment.dialog.CustomHintDialog;
import com.dorrivik.hydriver.ui.fragment.dialog.GenHuanDialogFra;
import com.dorrivik.hydriver.ui.fragment.dialog.ShoukuanDialogFra;
import com.dorrivik.hydriver.ui.fragment.dialog.TongzhiDialog;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The dialogs nothing in the app opens (README), opened with the arguments their code reads. */
public class UnopenedDialogsTest extends AppTestBase {

    @Test
    public void eachShowsItsArgumentsAndClosesByItsButton() {
        loginAs("10001");
        MainActivity main = launch(MainActivity.class, null);

        Dialog hint = new CustomHintDialog(main, "提示", "证件已过期，请重新上传", "知道了");
        hint.show();
        // texts gives one line per shown text in layout order, so the title, message and button
        // label each end in a newline.
        assertEquals("提示\n证件已过期，请重新上传\n知道了\n", texts(hint.getWindow().getDecorView()));
        click(hint.findViewById(R.id.confirmTv));
        assertFalse(hint.isShowing());

        Dialog tongzhi = new TongzhiDialog(main);
        tongzhi.show();
        click(tongzhi.findViewById(R.id.llOrder));
        assertFalse(tongzhi.isShowing());

        // The comma-separated first argument shows up as two separate labels, 小面包车 and 厢式.
        GenHuanDialogFra genhuan = new GenHuanDialogFra().setData("小面包车,厢式", "更换后将以新车型接单", null);
        genhuan.show(main.getSupportFragmentManager(), "genhuan");
        // DialogFragment.show only commits a transaction; settling lets it run so that getDialog
        // returns the created dialog.
        settle();
        Dialog d = genhuan.getDialog();
        assertEquals("更换登录\n小面包车\n厢式\n更换后将以新车型接单\n登录\n", texts(d.getWindow().getDecorView()));
        click(d.findViewById(R.id.tvLogin));
        assertFalse(d.isShowing());

        List<String> picked = new ArrayList<>();
        // The callback receives the label of the chosen option, so clicking tvSixia must add
        // exactly "私下收款" and then close the dialog.
        ShoukuanDialogFra shoukuan = new ShoukuanDialogFra().setData("175.50", picked::add);
        shoukuan.show(main.getSupportFragmentManager(), "shoukuan");
        settle();
        d = shoukuan.getDialog();
        click(d.findViewById(R.id.tvSixia));
        assertEquals("[私下收款]", picked.toString());
        assertFalse(d.isShowing());
    }
}
