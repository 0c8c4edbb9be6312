/*
 * Reads the seed JSON from the classpath and checks it two ways against the bean classes mapped in
 * the static block. The first test walks each object's keys recursively: a key must match a
 * non-static, non-transient field on at least one mapped bean, searching superclasses too, and
 * nested objects or array items are checked against the field types found. Server-only keys are
 * skipped at the top level only. The second test has Gson deserialize every object into every
 * mapped bean and collects the exception messages. Both tests gather all problems and compare the
 * list with an empty one, so a single run reports every mismatch.
 */
package com.zaldelor.steward.bean;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The server stand-in's seed data (/seed.json) against the app's beans: every key of a seeded object is the
 * name of a field of the beans its collection stands for (nested objects and arrays: of the field's type),
 * except a few server-only keys per collection, and Gson loads each object into each of those beans.
 */
public class SeedDataTest {
    /** Collection → the beans whose fields its objects carry (the server hands an object, or parts of it, to them). */
    private static final Map<String, List<Class<?>>> BEANS = new HashMap<>();
    /** Collection → its server-only keys: passwords and links between records that no bean carries. */
    private static final Map<String, Set<String>> SERVER_ONLY = new HashMap<>();

    /**
     * The empty string stands for no server-only keys; otherwise a list such as
     * "id,password,storeId" becomes the set {id, password, storeId}.
     */
    private static void seed(String key, String serverOnly, Class<?>... beans) {
        BEANS.put(key, Arrays.asList(beans));
        SERVER_ONLY.put(key, new HashSet<>(serverOnly.isEmpty() ? Collections.<String>emptyList() : Arrays.asList(serverOnly.split(","))));
    }

    static {
        // A key passes when any listed bean has it as a field, so the beans together must cover a
        // collection, not each one alone.
        seed("workers", "id,password,storeId", LoginBean.WorkerInfoBean.class, LoginBean.class);
        seed("stores", "", StoreBean.class);
        seed("businesses", "", businessWholeBean.class);
        seed("priceList", "", ShoppingBean.class, AddClothingItem.class);
        seed("annexes", "", AddClothingItem.class);
        seed("colors", "", AddClothingItem.class);
        seed("flaws", "", AddClothingItem.class);
        seed("effects", "", AddClothingItem.class);
        seed("brands", "", AddClothingItem.class);
        seed("addServices", "", AddClothingItem.class, StringBean.class);
        seed("takeTimes", "", ServiceTimeListBean.class);
        seed("sendTimes", "", ServiceTimeListBean.class);
        seed("vipGroups", "", VipGroupBean.class);
        seed("vipCards", "cardDiscount,cardDiscountName", VipCardListBean.class);
        seed("customers", "", SearchUserBean.class);
        seed("memberCards", "rfidSecret", UserInfoCard.class, SearchUserBean.class);
        seed("recharges", "", RechargeBean.class);
        seed("rechargeCards", "code,usedBy", RechargeBean.class);
        seed("coupons", "userId", Coupons.class);
        seed("paySigns", "", OrderInfoBean.PaySignListBean.class);
        seed("groupCards", "userId", OrderInfoBean.class);
        seed("orders", "courierId,storeId", OrderDetailBean.class, TakeSendPieceBean.ListBean.class, CupboardBackOrderBean.class);
        seed("products", "bagCode,batchCode", ProductListBean.class, StorageListBean.ProListBean.class,
                ClothginQuiryBean.ProductInfoBean.class, BatchClothingBean.class);
        seed("payments", "orderNo", TradeOrderBean.ListBean.class);
        seed("photos", "scanCode", ProductRelImgBean.class);
        seed("bags", "storeId,logisticsId,transferId,stationTime,stationOutTime", EnterFactoryBean.ListBean.class, ScanFactoryBean.ListBean.class, TransFerHistoryBean.ListBean.class);
        seed("batches", "storeId,logisticsId,transferId,stationTime,stationOutTime", BatchToShopBean.DataBean.class, EnterFactoryBean.ListBean.class,
                ScanFactoryBean.ListBean.class, TransFerHistoryBean.ListBean.class);
        seed("cupboards", "", CupboardInfoBean.class);
        seed("boxes", "cupboardCode,boxType,orderNo", CupboardOpenBean.class);
        seed("messages", "workerId", MyMessageItem.class);
        seed("incomeTypes", "", TodayEarningBean.IncomeListBean.class);
        seed("otherTypes", "", TodayEarningBean.IncomeListBean.class);
        seed("incomes", "workerId", IncomeDetailbBean.ListBean.class);
        seed("earnings", "workerId", MyEarningBean.class);
        seed("bankCards", "workerId", BankCardListBena.ListBean.class);
    }

    private static JsonObject seedData() throws Exception {
        try (InputStreamReader in = new InputStreamReader(SeedDataTest.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    @Test
    public void everySeedKeyIsABeanField() throws Exception {
        List<String> wrong = new ArrayList<>();
        for (Map.Entry<String, JsonElement> collection : seedData().entrySet()) {
            String name = collection.getKey();
            // A collection with no entry here is reported rather than skipped, so each new seed
            // collection needs a seed(...) line.
            if (!BEANS.containsKey(name)) {
                wrong.add(name + ": no bean mapped");
                continue;
            }
            for (JsonElement row : collection.getValue().getAsJsonArray()) {
                for (Map.Entry<String, JsonElement> e : row.getAsJsonObject().entrySet()) {
                    // Server-only keys are dropped before walk, and only at the top level; a
                    // nested key with the same name is still checked.
                    if (!SERVER_ONLY.get(name).contains(e.getKey())) {
                        walk(e.getValue(), name + "." + e.getKey(), e.getKey(), BEANS.get(name), wrong);
                    }
                }
            }
        }
        // The TreeSet sorts the paths and merges repeats from many rows, which keeps the failure
        // message stable.
        assertEquals("seed keys that no bean field carries", "[]", new TreeSet<>(wrong).toString());
    }

    @Test
    public void gsonLoadsEverySeedObjectIntoItsBeans() throws Exception {
        Gson gson = new Gson();
        List<String> wrong = new ArrayList<>();
        for (Map.Entry<String, JsonElement> collection : seedData().entrySet()) {
            for (JsonElement row : collection.getValue().getAsJsonArray()) {
                // Collections with no mapped beans are skipped here; the first test already
                // reports them.
                for (Class<?> bean : BEANS.getOrDefault(collection.getKey(), Collections.<Class<?>>emptyList())) {
                    try {
                        // Only a parse failure counts; Gson ignores keys without a matching field
                        // and leaves unset fields at their defaults.
                        gson.fromJson(row, bean);
                    } catch (RuntimeException ex) {
                        // Cutting the package prefix keeps nested names readable, e.g.
                        // com.zaldelor.steward.bean.LoginBean$WorkerInfoBean becomes
                        // LoginBean$WorkerInfoBean.
                        wrong.add(collection.getKey() + " → " + bean.getName().substring(bean.getPackage().getName().length() + 1) + ": " + ex.getMessage());
                    }
                }
            }
        }
        assertEquals("[]", wrong.toString());
    }

    /** Checks that key is a field of one of the beans, then the value's own keys against that field's type. */
    private static void walk(JsonElement value, String path, String key, List<Class<?>> beans, List<String> wrong) {
        List<Class<?>> inner = new ArrayList<>();
        boolean found = false;
        for (Class<?> bean : beans) {
            Field field = field(bean, key);
            if (field != null) {
                found = true;
                // Every bean that has the key adds its field's element type, so nested keys are
                // checked against all of those types together.
                inner.add(elementClass(field.getGenericType()));
            }
        }
        if (!found) {
            wrong.add(path);
            return;
        }
        // Each array item is checked on its own; a primitive, or an array of primitives, has no
        // keys and ends the walk.
        for (JsonElement item : value.isJsonArray() ? value.getAsJsonArray() : Collections.singletonList(value)) {
            if (item.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : item.getAsJsonObject().entrySet()) {
                    walk(e.getValue(), path + "." + e.getKey(), e.getKey(), inner, wrong);
                }
            }
        }
    }

    /** The instance field that Gson fills from key, looking up the superclasses too; null when none. */
    private static Field field(Class<?> bean, String key) {
        // Walks up the superclasses until null or Object; a field declared in the subclass is
        // found first.
        for (Class<?> c = bean; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // Gson skips static and transient fields by default, so such fields never count as
                // a match.
                if (f.getName().equals(key) && (f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                    return f;
                }
            }
        }
        return null;
    }

    /** A field's class, or its list's element class. */
    private static Class<?> elementClass(Type type) {
        // A List<ItemBean> field yields ItemBean; only the first type argument is used.
        if (type instanceof ParameterizedType) {
            type = ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        // A wildcard or type variable, as in List<?>, gives Object.class, which has no fields, so
        // every nested key under it is reported.
        return type instanceof Class ? (Class<?>) type : Object.class;
    }
}
