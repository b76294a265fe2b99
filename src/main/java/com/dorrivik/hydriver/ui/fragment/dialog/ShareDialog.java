/*
 * Centered invite dialog at four fifths of the display width, with the background dimmed by half.
 * CurrentIndex chooses the share image and the registration link built from result.result.shareNo,
 * and type chooses which actions are visible. Two actions hand the link to ShareUtil with
 * different SHARE_MEDIA targets. A third saves a snapshot of clAll through BitmapUtil after the
 * READ_MEDIA_IMAGES permission is confirmed or granted, and the fourth copies the link to the
 * clipboard. view2Bitmap renders a laid-out view onto a new bitmap for that snapshot.
 */
package com.dorrivik.hydriver.ui.fragment.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.utils.BitmapUtil;
import com.dorrivik.hydriver.utils.GlideUtil;
import com.dorrivik.hydriver.utils.ShareUtil;
import com.dorrivik.hydriver.utils.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class ShareDialog extends Dialog {

    private Context context;
    private Activity activity;
    ImageView close;
    ImageView image2;
    ImageView image;
    LinearLayout layout;
    TextView text1;
    TextView text2;
    TextView text3;
    TextView text4;
    LinearLayout layout1;
    ConstraintLayout clAll;

    /**
     * context must be an Activity because it is cast to one below; activity is used separately for
     * sharing and the clipboard.
     */
    public ShareDialog(final Activity activity, Context context, int type, int CurrentIndex, ResultBean result) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        this.activity = activity;
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_invite);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Integer arithmetic, so a 1080-pixel-wide display gives 1080 * 4 / 5 = 864.
        lp.width = d.getWidth() * 4 / 5;
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);
        // The dim flag is what makes dimAmount take effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
        close = (ImageView) findViewById(R.id.close);
        image2 = (ImageView) findViewById(R.id.image2);
        image = (ImageView) findViewById(R.id.image);
        layout = (LinearLayout) findViewById(R.id.layout);
        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        text3 = (TextView) findViewById(R.id.text3);
        text4 = (TextView) findViewById(R.id.text4);
        layout1 = (LinearLayout) findViewById(R.id.layout1);
        clAll = (ConstraintLayout) findViewById(R.id.clAll);
        // Type 0 shows all four actions and hides layout; any other type shows layout and only
        // text3, the save action.
        if (type == 0) {
            layout.setVisibility(View.GONE);
            text1.setVisibility(View.VISIBLE);
            text2.setVisibility(View.VISIBLE);
            text3.setVisibility(View.VISIBLE);
            text4.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.VISIBLE);
            text1.setVisibility(View.GONE);
            text2.setVisibility(View.GONE);
            text3.setVisibility(View.VISIBLE);
            text4.setVisibility(View.GONE);
        }
        // CurrentIndex 1 uses shareHzImg; every other value uses shareSjImg.
        if (CurrentIndex == 1) {
            //货主
            GlideUtil.setImag(context, result.result.shareHzImg, image);
        } else {
            GlideUtil.setImag(context, result.result.shareSjImg, image);
        }
        close.setOnClickListener(v -> {
            dismiss();
        });
        String url = "";
        // Only indexes 1 and 2 build a link; any other index leaves url at its initial value.
        if(CurrentIndex==1){
            //货主版
            url = "http://203.0.113.10:88/h5/#/pages/register/register?shareNo=" + result.result.shareNo+"&type=2";
        }else if (CurrentIndex==2){
            //司机版
            url = "http://203.0.113.10:88/h5/#/pages/registerDriver/registerDriver?shareNo=" + result.result.shareNo+"&type=2";
        }


        // url is reassigned above, so the lambdas capture this effectively final copy.
        String finalUrl = url;
        text1.setOnClickListener(v -> {

            // CurrentIndex is passed on as a string, for example "1".
            ShareUtil.getInstance().share(activity, finalUrl, result, CurrentIndex + "", SHARE_MEDIA.WEIXIN);
        });
        text2.setOnClickListener(v -> {

            ShareUtil.getInstance().share(activity, finalUrl, result, CurrentIndex + "", SHARE_MEDIA.WEIXIN_CIRCLE);
        });
        text3.setOnClickListener(v -> {
            String permission[] = {(Manifest.permission.READ_MEDIA_IMAGES)};

            // If the permission is already held, the snapshot is saved at once; otherwise it is
            // saved from the request callback.
            if (XXPermissions.isGranted(getContext(), permission)) {
                BitmapUtil.SaveImage(getContext(), view2Bitmap(clAll));

            } else {
                XXPermissions.with(getContext())
                        .permission(permission)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissionList, boolean allGranted) {
                                // Saves regardless of the allGranted flag.
                                BitmapUtil.SaveImage(getContext(), view2Bitmap(clAll));
                            }

                            @Override
                            public void onDenied(List<String> permissionList, boolean doNotAskAgain) {
                                // Runs the interface's default denial handling before showing the
                                // toast.
                                OnPermissionCallback.super.onDenied(permissionList, doNotAskAgain);
                                ToastUtil.show("权限被拒绝");
                            }
                        });
            }
        });
        text4.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the same link the share actions use; any index other than 1 or 2 copies
            // nothing and shows no toast.
            if (CurrentIndex == 1) {
                clipboard.setText("http://203.0.113.10:88/h5/#/pages/register/register?shareNo=" + result.result.shareNo+"&type=2");
                ToastUtil.show("已复制到剪切板");
            }else if(CurrentIndex==2){
                clipboard.setText("http://203.0.113.10:88/h5/#/pages/registerDriver/registerDriver?shareNo=" + result.result.shareNo+"&type=2");
                ToastUtil.show("已复制到剪切板");
            }
        });
    }


    /**
     * 　将view转换成bitmap
     *
     * @param view 要转换的view
     */
    public static Bitmap view2Bitmap(View view) {
        // A null view gives a null bitmap.
        if (view == null) {
            return null;
        }
        // The view must already be laid out, since createBitmap throws for zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = view.getBackground();
        // The background goes down first, or a white fill if the view has none, and the view's own
        // drawing is then painted on top.
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }
}
