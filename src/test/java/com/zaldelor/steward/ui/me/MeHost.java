package com.zaldelor.steward.ui.me;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiClient;
import com.zaldelor.steward.retrofit.ApiStores;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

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

    /** Runs the main looper until done holds (answers come back on IO threads), at most about 3 s. */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        idle();
    }

    /** Waits until the latest toast reads text; returns the latest toast. */
    public static String toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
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
