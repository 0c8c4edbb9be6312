package com.zaldelor.steward;

import com.zaldelor.steward.bean.LoginBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiClient;
import com.zaldelor.steward.retrofit.ApiStores;
import com.zaldelor.steward.util.CipherUtils;

import org.junit.rules.ExternalResource;

import java.util.HashMap;
import java.util.Map;

import server.StubServer;

/**
 * Test rule: starts the server stand-in on a free port, points the app's server setting at it, and
 * logs a seeded worker in (password "pw" + the phone's last four digits) the way LoginActivity stores it.
 */
public class StandIn extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() throws Throwable {
        server = StubServer.start(0);
        System.setProperty("steward.server", server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("steward.server");
    }

    public LoginBean loginAs(String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("account", phone);
        map.put("password", CipherUtils.md5("pw" + phone.substring(phone.length() - 4)));
        LoginBean bean = ApiClient.retrofit().create(ApiStores.class).login(Constant.createParameter(map)).blockingFirst();
        LoginBean.WorkerInfoBean worker = bean.getWorkerInfo();
        SaveParamets.setAccount(phone);
        SaveParamets.setAlias(bean.getAlias());
        SaveParamets.saveUseName(worker.getName());
        SaveParamets.saveIsRest(worker.getIsRest());
        SaveParamets.saveIsOpenBox(worker.getIsOpenBox());
        SaveParamets.saveToken(bean.getAccessToken());
        SaveParamets.saveHeadimgPath(worker.getImgPath());
        SaveParamets.saveUsePhone(worker.getPhone());
        SaveParamets.saveRoldId(worker.getRoleId());
        SaveParamets.saveLoginRoldId(worker.getRoleId());
        SaveParamets.saveWapExtend(worker.getWapExtend());
        SaveParamets.setLogin(true);
        if (bean.getStoreName() != null && !bean.getStoreName().isEmpty()) {
            SaveParamets.saveStoreName(bean.getStoreName());
        }
        return bean;
    }

    /** The app's Retrofit interface, for setting up and checking through the server. */
    public static ApiStores api() {
        return ApiClient.retrofit().create(ApiStores.class);
    }

    /** Form fields as the app sends them, with the stored token: name, value, name, value… */
    public static Map<String, String> form(String... pairs) {
        HashMap<String, String> map = new HashMap<>();
        map.put("accessToken", SaveParamets.getToken());
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return Constant.createParameter(map);
    }
}
