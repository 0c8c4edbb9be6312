package com.zaldelor.steward.ui.me;

import static com.zaldelor.steward.Launcher.idle;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiClient;
import com.zaldelor.steward.retrofit.ApiStores;

import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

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

    /** The app's Retrofit interface, for checks through the server. */
    public static ApiStores api() {
        return ApiClient.retrofit().create(ApiStores.class);
    }

    /** Form fields with the stored token: name, value, name, value… */
    public static Map<String, String> form(String... pairs) {
        HashMap<String, String> map = new HashMap<>();
        map.put("accessToken", SaveParamets.getToken());
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return Constant.createParameter(map);
    }

    /** A seeded worker in the server's state. */
    public static JsonObject worker(StubServer server, String phone) {
        return server.data().find("workers", "phone", phone);
    }
}
