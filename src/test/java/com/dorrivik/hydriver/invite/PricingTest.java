/*
 * Tests the pricing rules screen opened from the settings and the moving-price calculator reached
 * from it, for driver 10001. rules and calculator chain the screens. The page helpers read views
 * inside the rules screen's ViewPager, whose child 0 holds the fee list and the calculator button
 * and whose child 1 holds the service fee text. The calculator tests store Beijing as the location
 * first, so the city needs no picking.
 */
package com.dorrivik.hydriver.invite;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.ui.activity.NaviActivity;
import com.dorrivik.hydriver.ui.fragment.fra.BanwoFra;
import com.dorrivik.hydriver.ui.fragment.fra.HelpCountFra;
import com.dorrivik.hydriver.ui.fragment.fra.JijiaRuleFra;
import com.dorrivik.hydriver.ui.fragment.fra.SetFra;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Pricing rules (from the settings), the moving-price calculator and its computation. */
public class PricingTest extends AreaTest {

    @Before
    public void login() {
        loginAs("10001");
    }

    /** The pricing rules, opened from the settings' row. */
    private NaviActivity rules() {
        NaviActivity set = open(SetFra.class, null);
        click(set, R.id.llBiaozhun);
        return opened(set, JijiaRuleFra.class);
    }

    private static String page(NaviActivity a, int index, int id) {
        // index picks the pager child directly, whichever page is selected.
        return ((android.widget.TextView) ((ViewPager) a.findViewById(R.id.viewPager)).getChildAt(index).findViewById(id)).getText().toString();
    }

    @Test
    public void pricingRulesFollowTheCityAndTheVehicleClassChosen() {
        NaviActivity rules = rules();
        // no city stored yet: the user picks one
        assertEquals("选择城市", text(rules, R.id.tvSite));
        // With no stored city the picker opens, and its confirm button sets the city shown.
        click(rules, R.id.llSite);
        click(find(rules, R.id.btnSubmit));
        assertEquals("北京市", text(rules, R.id.tvSite));

        assertEquals("2.7米\n4.2米\n6.8米\n9.6米\n", rows(rules, R.id.ryClass));
        assertEquals("0.8吨", text(rules, R.id.tvHeizai));
        assertEquals("0-5公里 30元/公里\n5-20公里 2.5元/公里\n20公里以上 2元/公里\n", rows(page(rules)));
        assertEquals("60元", page(rules, 0, R.id.tvShangxian));
        assertEquals("另收10%服务费", page(rules, 1, R.id.tvFuwufei));

        click(rules, R.id.llRiht);
        assertEquals("1吨", text(rules, R.id.tvHeizai));

        // Row 2 is the third class: weight, price cap and service fee all change with it.
        click(row(rules, R.id.ryClass, 2));
        assertEquals("8吨", text(rules, R.id.tvHeizai));
        assertEquals("150元", page(rules, 0, R.id.tvShangxian));
        assertEquals("另收8%服务费", page(rules, 1, R.id.tvFuwufei));
    }

    private static View page(NaviActivity a) {
        // Returns the first page's fee list; it overloads page(a, index, id), which reads one text
        // view instead.
        return ((ViewPager) a.findViewById(R.id.viewPager)).getChildAt(0).findViewById(R.id.ryJifei);
    }

    /** The calculator, from the fast-car page's button. */
    private NaviActivity calculator() {
        inBeijing();
        NaviActivity rules = rules();
        click(((ViewPager) rules.findViewById(R.id.viewPager)).getChildAt(0).findViewById(R.id.tvBangwo));
        return opened(rules, HelpCountFra.class);
    }

    @Test
    public void theCalculatorShowsTheMovingPricesOfTheCarTypeChosen() {
        NaviActivity count = calculator();
        assertEquals("北京市", text(count, R.id.tvCity));
        // Submitting before a car type is chosen only shows a toast.
        click(count, R.id.btnSubmit);
        assertEquals("请选择车型", ShadowToast.getTextOfLatestToast());

        click(count, R.id.tvCarType);
        click(find(count, R.id.btnSubmit));
        assertEquals("小面包车", text(count, R.id.tvCarType));
        assertEquals("120元", text(count, R.id.tv_price1));
        assertEquals("10元", text(count, R.id.tv_price2));
        assertEquals("30元/件", text(count, R.id.tv_price3));
        assertEquals("10元/层", text(count, R.id.tv_price5));
    }

    @Test
    public void theMovingPriceFollowsTheFloorsAndBigItemsEntered() {
        NaviActivity count = calculator();
        click(count, R.id.tvCarType);
        click(find(count, R.id.btnSubmit));
        // With a car type chosen, the same button opens the moving-price page, which starts at the
        // 120 base.
        click(count, R.id.btnSubmit);
        NaviActivity banwo = opened(count, BanwoFra.class);
        assertEquals("120元", text(banwo, R.id.tv_price1));
        assertEquals("120", text(banwo, R.id.tv_price));

        // moving out from the 5th floor without a lift: 4 floors climbed, 10 a floor
        click(banwo, R.id.ttt2);
        // Row 4 is the 5th floor: 4 floors at 10 each make 120 + 40 = 160.
        click(row(banwo, R.id.recycler, 4));
        assertEquals("160", text(banwo, R.id.tv_price));
        // and into a 3rd floor: 2 more
        click(banwo, R.id.ttt4);
        click(row(banwo, R.id.recycler2, 2));
        // Row 2 is the 3rd floor: 2 floors more make 160 + 20 = 180.
        assertEquals("180", text(banwo, R.id.tv_price));
        // two big items: 30 each plus 10 for each of the 6 floors
        click(banwo, R.id.btn_jia);
        click(banwo, R.id.btn_jia);
        assertEquals("2", text(banwo, R.id.count_tv));
        // Each item costs 30 plus 10 for each of the 6 floors, 90 each: 180 + 2 × 90 = 360.
        assertEquals("360", text(banwo, R.id.tv_price));
        // the lift at the start after all: 2 floors left
        click(banwo, R.id.ttt1);
        // With 2 floors left: 120 + 2 × 10 + 2 × (30 + 2 × 10) = 240.
        assertEquals("240", text(banwo, R.id.tv_price));
    }
}
