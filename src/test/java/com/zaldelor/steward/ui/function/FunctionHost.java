package com.zaldelor.steward.ui.function;

import static com.zaldelor.steward.Launcher.waitFor;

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
}
