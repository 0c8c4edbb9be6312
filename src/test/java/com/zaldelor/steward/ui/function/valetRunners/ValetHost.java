package com.zaldelor.steward.ui.function.valetRunners;

import static com.zaldelor.steward.Launcher.waitFor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiClient;
import com.zaldelor.steward.retrofit.ApiStores;

import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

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

    /** The app's Retrofit interface, for setting up and checking through the server. */
    public static ApiStores api() {
        return ApiClient.retrofit().create(ApiStores.class);
    }

    /** Form fields with the logged-in token: name, value, name, value… */
    public static Map<String, String> form(String... pairs) {
        HashMap<String, String> map = new HashMap<>();
        map.put("accessToken", SaveParamets.getToken());
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return Constant.createParameter(map);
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
