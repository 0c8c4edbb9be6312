package com.zaldelor.steward.ui.function;

import static com.zaldelor.steward.Launcher.waitFor;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.Robolectric;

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

    /** The row view at adapter position (for a list inside an LRecyclerView, the refresh header is 0). */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2400);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
