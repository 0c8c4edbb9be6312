package com.zaldelor.steward.ui.storage;

import static com.zaldelor.steward.Launcher.idle;

import com.zaldelor.steward.consts.Constant;

import org.robolectric.Robolectric;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.HashMap;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

/** Test-only host: a bare SupportActivity that loads one fragment as its root page. */
public class OrdersHost extends SupportActivity {

    /** Opens fragment as the root page of a new host and waits for its first answers. */
    public static <T extends SupportFragment> T open(T fragment) {
        clicksOn();
        OrdersHost host = Robolectric.buildActivity(OrdersHost.class).setup().get();
        host.loadRootFragment(android.R.id.content, fragment);
        idle();
        return fragment;
    }

    /**
     * ButterKnife ignores a click until the main looper has run the re-enable it posts after the last
     * click; a test that ends right after a click leaves that post behind, so clicks are turned on again.
     */
    private static void clicksOn() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Form fields as the app sends them: name, value, name, value… */
    public static java.util.Map<String, String> form(String token, String... pairs) {
        HashMap<String, String> map = new HashMap<>();
        map.put("accessToken", token);
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return Constant.createParameter(map);
    }
}
