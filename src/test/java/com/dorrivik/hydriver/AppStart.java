package com.dorrivik.hydriver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.dorrivik.hydriver.ui.activity.WelcomeActivity;
import com.dorrivik.hydriver.view.SlideRightViewDragHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;

/**
 * Not a test: the start runner (README). It starts the replacement server, opens the app from
 * its launcher activity under Robolectric, then carries out the steps given in -Dsteps, as a user
 * would; after each it prints what the screen shows and saves a screenshot under target/screens/.
 * Steps, separated by ';': "type ID TEXT", "tap ID", "click TEXT" (the view showing TEXT),
 * "code ID" (types the code the server printed last), "back" (to a showing dialog first), "tab TAG"
 * (the main screen's tab, as its tab bar would: Robolectric's TabHost leaves the tab buttons
 * without a click).
 */
@Config(qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    private Activity current;
    private final Deque<Activity> below = new ArrayDeque<>();
    private int shot;

    @Test
    public void run() throws IOException {
        System.out.println("[start] replacement server at " + server.address());
        current = launch(WelcomeActivity.class, null);
        show("launch");
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            String[] p = step.split(" ", 3);
            switch (p[0]) {
                case "type":
                    ((TextView) find(current, id(p[1]))).setText(p[2]);
                    break;
                case "code":
                    ((TextView) find(current, id(p[1]))).setText(server.lastCode);
                    break;
                case "tap":
                    click(find(current, id(p[1])));
                    break;
                case "click":
                    View v = byText(root(), step.substring(6));
                    while (v != null && !v.isClickable() && v.getParent() instanceof View) {
                        v = (View) v.getParent();
                    }
                    click(v);
                    break;
                case "tab":
                    ((TabHost) current.findViewById(id("tabhost"))).setCurrentTabByTag(p[1]);
                    settle();
                    break;
                case "back": // a showing dialog gets the back key first, as on Android (a cancelable one closes)
                    Dialog d = ShadowDialog.getLatestDialog();
                    if (d != null && d.isShowing()) {
                        d.onBackPressed();
                    } else {
                        current.onBackPressed();
                    }
                    settle();
                    break;
                case "grant":
                    for (String perm : step.substring(6).split(" ")) {
                        grant("android.permission." + perm);
                    }
                    break;
                case "locate":
                    locate(Double.parseDouble(p[1]), Double.parseDouble(p[2]));
                    settle();
                    break;
                case "slide":
                    ((SlideRightViewDragHelper) find(current, id(p[1]))).slideToEnd();
                    settle();
                    break;
                default:
                    System.out.println("[start] unknown step: " + step);
            }
            show(step);
        }
    }

    /**
     * Runs the services the app started, moves on to a newly started activity (pausing and stopping
     * the one left), or back to the one below when this one finished (restarting and resuming it),
     * then prints and saves the screen.
     */
    private void show(String after) throws IOException {
        // Robolectric also lists a service the app binds (AppTestBase binds it for real) as started; Android doesn't start it
        Map<?, ?> bound = ReflectionHelpers.getField(ReflectionHelpers.getField(
                Shadow.extract(ShadowInstrumentation.getInstrumentation()), "realBoundServices"), "records");
        for (Intent s; (s = shadowOf(current.getApplication()).getNextStartedService()) != null; ) {
            if (bound.containsKey(s.getComponent())) {
                continue;
            }
            try {
                Robolectric.buildService((Class<? extends Service>) Class.forName(s.getComponent().getClassName()), s)
                        .create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            settle();
        }
        for (Intent next; (next = shadowOf(current).peekNextStartedActivity()) != null
                || (next = shadowOf(current.getApplication()).peekNextStartedActivity()) != null; ) {
            if (next.getComponent() == null) { // another app's screen (e.g. the system's installer): printed, the app stays
                System.out.println("[start] opens another app: " + next);
                if (shadowOf(current).getNextStartedActivity() == null) {
                    shadowOf(current.getApplication()).getNextStartedActivity();
                }
                continue;
            }
            below.push(current);
            controller(current).pause();
            current = follow(current);
            controller(below.peek()).stop();
        }
        while (current.isFinishing() && !below.isEmpty()) {
            current = below.pop();
            if (!current.isFinishing()) {
                controller(current).restart().resume();
                settle();
            }
        }
        // a user looks a moment later: by then pictures loading off the main thread (Glide) are in
        for (long end = System.currentTimeMillis() + 500; System.currentTimeMillis() < end; ) {
            settle();
        }
        View root = current.getWindow().getDecorView();
        System.out.println("[start] after \"" + after + "\": " + current.getClass().getSimpleName()
                + (ShadowToast.getTextOfLatestToast() == null ? "" : "  (toast: " + ShadowToast.getTextOfLatestToast() + ")"));
        System.out.print(texts(root).replaceAll("(?m)^", "    "));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        View dialog = root();
        if (dialog != root) {
            System.out.print("  dialog:\n" + texts(dialog).replaceAll("(?m)^", "    "));
            canvas.drawColor(0x66000000);
            canvas.translate((root.getWidth() - dialog.getWidth()) / 2f, (root.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d.png", shot++));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screenshot " + file);
    }

    private ActivityController<?> controller(Activity a) {
        for (ActivityController<?> c : controllers) {
            if (c.get() == a) {
                return c;
            }
        }
        throw new IllegalStateException("not started here: " + a);
    }

    private View root() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            return d.getWindow().getDecorView();
        }
        return current.getWindow().getDecorView();
    }

    private int id(String name) {
        return current.getResources().getIdentifier(name, "id", current.getPackageName());
    }

    private static View byText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = byText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
