/*
 * intent() packs a fragment class name and an optional Bundle. onCreate creates that fragment,
 * always gives it an arguments Bundle, hands it this activity and adds it below a title bar. The
 * title bar is filled from the interfaces the fragment implements: TitleFragment gives the title
 * and whether the back arrow shows, and NaviRightListener or NaviRigthImageListener gives a right
 * button. Back presses and activity results reach the fragment first.
 */
package com.dorrivik.hydriver.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.actlink.NaviLeftListener;
import com.dorrivik.hydriver.actlink.NaviRightListener;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;

/**
 * Host of every TitleFragment: a title bar (back arrow, title, right text or image) above the
 * fragment. ActivitySwitcher opens it with the fragment's class and arguments.
 */
public class NaviActivity extends AppCompatActivity {

    private static final String FRAGMENT = "fragment";
    private static final String ARGS = "args";

    public TextView titleTv;
    /**
     * The right button of the title bar (text or image), null when the fragment has none.
     */
    public View right;

    private View naviBar;
    /**
     * The single hosted fragment; back presses and activity results are routed to it.
     */
    private Fragment fragment;

    /**
     * A title-bar image button on the right.
     */
    public interface NaviRigthImageListener {
        int rightImg();

        void onRightClicked(View v);
    }

    /**
     * The fragment is later created by name through the FragmentFactory, so it needs a public
     * no-argument constructor.
     */
    public static Intent intent(Context context, Class<? extends Fragment> cls, Bundle args) {
        Intent intent = new Intent(context, NaviActivity.class);
        intent.putExtra(FRAGMENT, cls.getName());
        if (args != null) {
            intent.putExtra(ARGS, args);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate because, after a recreation, super.onCreate restores
        // and attaches the saved fragment, and this callback must hand it the activity before it
        // attaches. Passing false limits the callback to fragments directly in this manager, not
        // their children.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentPreAttached(FragmentManager fm, Fragment f, Context context) {
                if (f instanceof TitleFragment) {
                    ((TitleFragment) f).setActivity(NaviActivity.this);
                }
            }
        }, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_common);
        naviBar = findViewById(R.id.act_navi);
        titleTv = findViewById(R.id.navi_title);
        findViewById(R.id.navi_left).setOnClickListener(v -> onBackPressed());

        // After a recreation the restored fragment is already in act_content, so it is reused
        // instead of creating a second one.
        fragment = getSupportFragmentManager().findFragmentById(R.id.act_content);
        if (fragment == null) {
            fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra(FRAGMENT));
            // 没带参数时也给一个空 Bundle：页面直接读 getArguments()
            Bundle args = getIntent().getBundleExtra(ARGS);
            fragment.setArguments(args != null ? args : new Bundle());
        }
        // TitleFragment reads act while it attaches.
        if (fragment instanceof TitleFragment) {
            ((TitleFragment) fragment).setActivity(this);
        }
        initTitle();
        if (savedInstanceState == null) {
            // Runs only on first creation: on a recreation the FragmentManager has already
            // restored the fragment, and adding it again would put a duplicate in act_content.
            // commitNow adds it synchronously, so its view exists by the time onCreate returns.
            getSupportFragmentManager().beginTransaction().add(R.id.act_content, fragment).commitNow();
        }
    }

    private void initTitle() {
        if (fragment instanceof TitleFragment) {
            TitleFragment titleFragment = (TitleFragment) fragment;
            String title = titleFragment.getTitleName();
            // A title string takes priority. The resource ID is used only when getTitleName
            // returns null and the ID is non-zero.
            if (title == null && titleFragment.getTitleId() != 0) {
                title = getString(titleFragment.getTitleId());
            }
            titleTv.setText(title);
            findViewById(R.id.navi_left).setVisibility(titleFragment.hideLeftArrow() ? View.INVISIBLE : View.VISIBLE);
        }
        // If a fragment implements both right-button interfaces, the text button is used and the
        // image one is ignored.
        if (fragment instanceof NaviRightListener) {
            NaviRightListener listener = (NaviRightListener) fragment;
            TextView rightTxt = findViewById(R.id.navi_right_txt);
            rightTxt.setText(listener.rightText());
            rightTxt.setVisibility(View.VISIBLE);
            rightTxt.setOnClickListener(listener::onRightClicked);
            right = rightTxt;
        } else if (fragment instanceof NaviRigthImageListener) {
            NaviRigthImageListener listener = (NaviRigthImageListener) fragment;
            ImageView rightImg = findViewById(R.id.navi_right_img);
            rightImg.setImageResource(listener.rightImg());
            rightImg.setVisibility(View.VISIBLE);
            rightImg.setOnClickListener(listener::onRightClicked);
            right = rightImg;
        }
    }

    /**
     * 隐藏标题栏 (the fragment draws its own).
     */
    public void hindNaviBar() {
        naviBar.setVisibility(View.GONE);
    }

    public void finishSelf() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The fragment consumes the press by returning true from onLeftClicked. If it returns
        // false, or there is no listener, the screen closes. The title bar's back arrow also goes
        // through this method.
        if (fragment instanceof NaviLeftListener && ((NaviLeftListener) fragment).onLeftClicked()) {
            return;
        }
        finishSelf();
    }

    /**
     * Results of what the fragment started through this activity (another screen, the picture
     * picker) go on to the fragment. Those it started itself come to it through super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: a plain request code of 100 shifts to 0 and is forwarded to the fragment. A
        // code of 0x10064 shifts to 1 and is left to super.
        if ((requestCode >> 16) == 0 && fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
