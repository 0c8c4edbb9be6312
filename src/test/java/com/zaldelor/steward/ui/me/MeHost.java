package com.zaldelor.steward.ui.me;

import static com.zaldelor.steward.Launcher.idle;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;


import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;
import server.StubServer;

/** Test-only host for the me-and-account pages: a bare SupportActivity with one root page, plus waiting helpers. */
public class MeHost extends SupportActivity {

    /** Opens fragment as the root page of a new host and waits for its first answers. */
    public static <T extends SupportFragment> T open(T fragment) {
        MeHost host = Robolectric.buildActivity(MeHost.class).setup().get();
        host.loadRootFragment(android.R.id.content, fragment);
        idle();
        return fragment;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A seeded worker in the server's state. */
    public static JsonObject worker(StubServer server, String phone) {
        return server.data().find("workers", "phone", phone);
    }
}
