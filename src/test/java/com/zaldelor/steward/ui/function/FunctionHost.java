package com.zaldelor.steward.ui.function;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

/** Test-only host for the function-menu screens: a bare SupportActivity that loads one fragment as its root page. */
public class FunctionHost extends SupportActivity {

    /** Opens fragment as the root page of a new host and waits briefly for its first answers. */
    public static <T extends SupportFragment> T open(T fragment) {
        FunctionHost host = Robolectric.buildActivity(FunctionHost.class).setup().get();
        host.loadRootFragment(android.R.id.content, fragment);
        waitFor(() -> false, 10);
        return fragment;
    }

    /** Runs what is queued on the main looper (a ButterKnife click handler takes the next click only after this). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds (answers come back on IO threads), at most about 3 s. */
    public static void waitFor(BooleanSupplier done) {
        waitFor(done, 100);
    }

    private static void waitFor(BooleanSupplier done, int rounds) {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view at adapter position (for a list inside an LRecyclerView, the refresh header is 0). */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2400);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
