package com.norverex.assistant.mp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import static com.norverex.assistant.mp.server.Store.put;

/**
 * A plain replacement of an outside server, the shop (LuYunServiceApi.BASE_URL_WEB, under /mall of
 * the app's server address): only the goods strips of the fuel, parts, repair and tyre main screens.
 * GET {@link #PATH}?m=api&c=Recommend&a=GetFuelGoodsList|GetpartsGoodsList|getTyreGoodsList answers,
 * in the shop's envelope {code, message, title, data: {data, page_count, total_count}}, the goods of
 * that kind (the seed's mall/goods: kind fuel, parts or tyre) whose fields match what is sent
 * (category_name; brand_id, status; brand_name, trye_name, spec, status). It needs no token; the
 * goods page a tap opens (goods.php) is not replaced.
 */
final class ShopRoutes {
    private ShopRoutes() { }

    static final String PATH = "/mall/mobile/index.php";
    private static final Map<String, String> KINDS = Map.of("GetFuelGoodsList", "fuel", "GetpartsGoodsList", "parts",
            "getTyreGoodsList", "tyre");

    static void register(Backend b) {
        b.route(PATH, r -> {
            Map<String, String> filters = new HashMap<>(r.params);
            filters.put("kind_equal", KINDS.getOrDefault(r.param("a"), "-"));
            JsonArray goods = new JsonArray();
            b.store.query("mall/goods", filters, null).forEach(goods::add);
            return Reply.json(200, put(new JsonObject(), "code", 200, "message", "", "title", "", "data",
                    put(new JsonObject(), "data", goods, "page_count", 1, "total_count", String.valueOf(goods.size()))));
        });
    }
}
