package com.zaldelor.steward.ui.function.valetRunners;

import static com.zaldelor.steward.Launcher.waitFor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;


import org.robolectric.Robolectric;


import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

/** Test-only host: a bare SupportActivity whose root page is the fragment under test (or a Caller). */
public class ValetHost extends SupportActivity {

    /** Opens fragment as the root page of a new host and waits for its first answers. */
    public static <T extends SupportFragment> T open(T fragment) {
        ValetHost host = Robolectric.buildActivity(ValetHost.class).setup().get();
        host.loadRootFragment(android.R.id.content, fragment);
        waitFor(() -> false, 5);
        return fragment;
    }

    /** An empty page that starts pages for a result and keeps the last result it got. */
    public static class Caller extends SupportFragment {
        public int requestCode = -100;
        public int resultCode = -100;
        public Bundle data;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }
}
