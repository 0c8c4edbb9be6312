package com.zaldelor.steward.ui.takeSend;

import static com.zaldelor.steward.Launcher.waitFor;
import static com.zaldelor.steward.Launcher.idle;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** Test helpers of the courier screens: waiting for answers, reading views and the stand-in's state. */
public final class Courier {
    private Courier() {
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The text of view id in the row at list position (0 = first data row, after the refresh header). */
    public static String rowText(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position + 1);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** The data rows of an LRecyclerView (its adapter adds the refresh header). */
    public static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount() - 1;
    }

    public static JsonObject order(StubServer server, String id) {
        return server.data().find("orders", "id", id);
    }

    /** A view interface that records the calls a presenter makes on it. */
    public static final class Calls<V> {
        public final V view;
        private final List<Object[]> calls = new ArrayList<>();

        @SuppressWarnings("unchecked")
        public Calls(Class<V> type) {
            view = (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
                synchronized (calls) {
                    Object[] call = new Object[(args == null ? 0 : args.length) + 1];
                    call[0] = method.getName();
                    if (args != null) {
                        System.arraycopy(args, 0, call, 1, args.length);
                    }
                    calls.add(call);
                }
                return null;
            });
        }

        /** Waits for the call name and returns its arguments (the latest such call). */
        @SuppressWarnings("unchecked")
        public <A> A arg(String name, int index) {
            waitFor(() -> find(name) != null);
            Object[] call = find(name);
            if (call == null) {
                throw new AssertionError("no call " + name + "; calls: " + names());
            }
            return (A) call[index + 1];
        }

        private Object[] find(String name) {
            synchronized (calls) {
                for (int i = calls.size() - 1; i >= 0; i--) {
                    if (calls.get(i)[0].equals(name)) {
                        return calls.get(i);
                    }
                }
                return null;
            }
        }

        private List<Object> names() {
            List<Object> names = new ArrayList<>();
            synchronized (calls) {
                for (Object[] c : calls) {
                    names.add(c[0]);
                }
            }
            return names;
        }

        public void clear() {
            synchronized (calls) {
                calls.clear();
            }
        }
    }
}
