package com.zaldelor.steward.ui.logistics;

import static com.zaldelor.steward.Launcher.waitFor;
import static com.zaldelor.steward.Launcher.idle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zaldelor.steward.R;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;
import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

/** Test-only host for the logistics and transfer pages (a bare SupportActivity with one root page), plus waiting helpers. */
public class LogisticsHost extends SupportActivity {

    /** Opens fragment as the root page of a new host and waits for its first answers. */
    public static LogisticsHost open(SupportFragment fragment) {
        LogisticsHost host = Robolectric.buildActivity(LogisticsHost.class).setup().get();
        host.loadRootFragment(android.R.id.content, fragment);
        idle();
        return host;
    }

    /**
     * Clicks view. ButterKnife drops a click until the main looper has run the re-enable it posted after
     * the last one, and an earlier test may have left that post behind, so clicks are turned on first.
     */
    public static void click(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        idle();
    }

    /** The numbers (view nub) of the rows the list shows, top first. */
    public static List<String> nubs(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> nubs = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView nub = list.getChildAt(i).findViewById(R.id.nub);
            if (nub != null) {
                nubs.add(nub.getText().toString());
            }
        }
        return nubs;
    }

    /** The shown rows (views with a number), top first; lays the list out first. */
    public static List<View> rowViews(RecyclerView list) {
        nubs(list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.nub) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** Waits until the list shows count rows; returns their numbers. */
    public static List<String> rows(RecyclerView list, int count) {
        waitFor(() -> nubs(list).size() == count);
        return nubs(list);
    }
}
