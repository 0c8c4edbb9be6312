package com.zaldelor.steward;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zaldelor.steward.ui.home.MainActivity;
import com.zaldelor.steward.ui.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * Test rule: the server stand-in (StandIn) plus the way a worker runs a job — the launcher's login
 * form, the home screen's tabs and the screens each tap starts. Every screen it builds is destroyed
 * after the test, so none stays registered on EventBus.
 */
public class Launcher extends StandIn {
    private final List<ActivityController<?>> built = new ArrayList<>();

    /** Destroys every screen, even when one throws while closing (the first such error then fails the test). */
    @Override
    protected void after() {
        RuntimeException failed = null;
        for (int i = built.size() - 1; i >= 0; i--) {
            try {
                if (!built.get(i).get().isDestroyed()) {
                    built.get(i).pause().stop().destroy();
                }
            } catch (RuntimeException e) {
                failed = failed == null ? e : failed;
            }
        }
        super.after();
        if (failed != null) {
            throw failed;
        }
    }

    /** Runs the main looper until done holds (answers come back on IO threads), at most about 60 s. */
    public static void waitFor(BooleanSupplier done) {
        waitFor(done, 2000);
    }

    /** Runs the main looper until done holds, at most rounds times 30 ms. */
    public static void waitFor(BooleanSupplier done, int rounds) {
        for (int i = 0; i < rounds && !holds(done); i++) {
            idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        idle();
    }

    /** Asks done while the stand-in answers no request, so it reads the server's state between changes. */
    private static boolean holds(BooleanSupplier done) {
        synchronized (StubServer.class) {
            return done.getAsBoolean();
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the latest toast reads text; the latest toast. */
    public static String toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** The launcher screen. */
    public LoginActivity login() {
        return build(LoginActivity.class, null);
    }

    /** Logs the seeded worker in through the launcher's form (password "pw" + last four digits) and opens the home screen it starts. */
    public MainActivity home(String phone) {
        LoginActivity login = login();
        type(login, R.id.phone, phone);
        type(login, R.id.password, "pw" + phone.substring(7));
        click(login.findViewById(R.id.signin_btn));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return (MainActivity) next(login);
    }

    /** Taps tab index of the home screen's bottom bar; the page it shows. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T tab(MainActivity home, int index) {
        LinearLayout bar = (LinearLayout) ((LinearLayout) home.findViewById(R.id.main_layout)).getChildAt(1);
        click(bar.getChildAt(index));
        ViewPager pager = home.findViewById(R.id.main_viewpager);
        return (T) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /** Builds the screen that from (or, failing that, the application) started last, with its intent. */
    public Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError("nothing was started from " + from.getClass().getSimpleName());
        }
        try {
            Activity next = build(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            idle();
            return next;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the running screen activity a new intent as the system does (paused, onNewIntent, resumed). */
    public void newIntent(Activity activity, Intent intent) {
        for (ActivityController<?> controller : built) {
            if (controller.get() == activity) {
                controller.newIntent(intent);
            }
        }
        idle();
    }

    /** Recreates the running screen activity as the system does on a configuration change (state saved, then built again); the new instance. */
    public Activity recreate(Activity activity) {
        for (ActivityController<?> controller : built) {
            if (controller.get() == activity) {
                controller.recreate();
                idle();
                return controller.get();
            }
        }
        throw new AssertionError(activity.getClass().getSimpleName() + " was not built here");
    }

    private <T extends Activity> T build(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        built.add(controller);
        return controller.get();
    }

    /** The fragment shown on top in activity's container id (the last one added and not hidden). */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T top(FragmentActivity activity, int id) {
        Fragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getId() == id && !f.isHidden()) {
                shown = f;
            }
        }
        return (T) shown;
    }

    /** The row view at adapter position (inside an LRecyclerView the refresh header is 0). */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * The camera screen that from started, answered as the host would: the device camera writes a
     * picture into the file it was handed and returns RESULT_OK; the camera screen's own result then
     * goes back to from. The intent from started the camera screen with.
     */
    public Intent takePhoto(Activity from) throws IOException {
        Intent open = shadowOf(from).peekNextStartedActivity();
        Activity camera = next(from);
        Intent capture = shadowOf(camera).getNextStartedActivity();
        try (OutputStream out = camera.getContentResolver().openOutputStream((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        waitFor(camera::isFinishing);
        shadowOf(from).receiveResult(open, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        return open;
    }
}
