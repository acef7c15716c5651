package com.norverex.assistant.mp.util.medkit;

import android.util.Base64;

import com.norverex.assistant.mp.data.UserToken;
import com.norverex.assistant.mp.util.Utils;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * The headers every request carries, kept for the whole process: the client credential
 * (Authorization), the signed-in user's token (Blade-Auth), the device code (Unique-Code) and the
 * chosen company (Tenant-Id). The Retrofit clients and OkhttpUtil read them from here.
 */
public class GeneralRequestParamsStorage {

    /**
     * The app's OAuth client at the auth server; Authorization is its Basic credential.
     */
    public static final String CLIENT_ID = "saber";
    public static final String CLIENT_SECRET = "saber_secret";

    public static RequestParams requestParams = new RequestParams();

    public static RequestParams getRequestParams() {
        return requestParams;
    }

    /**
     * Takes the user token into Blade-Auth ("bearer ..."); a null or empty token clears it. The
     * tenant stays as it was: screens set it on their own.
     */
    public static void setRequestParams(UserToken userToken) {
        if (userToken == null || Utils.isNullAndT(userToken.getAccess_token())) {
            requestParams.bladeAuth = "";
            return;
        }
        String type = Utils.isNullAndT(userToken.getToken_type()) ? "bearer" : userToken.getToken_type();
        requestParams.bladeAuth = type + " " + userToken.getAccess_token();
    }

    /**
     * The request headers as a map: User-Type, Authorization, Blade-Auth, Unique-Code, and
     * Tenant-Id when a tenant is chosen.
     */
    public static HashMap<String, String> headerMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("User-Type", "app");
        map.put("Authorization", requestParams.authorization);
        map.put("Blade-Auth", requestParams.bladeAuth);
        map.put("Unique-Code", requestParams.unique_code);
        if (!Utils.isNullAndT(requestParams.tenantId)) {
            map.put("Tenant-Id", requestParams.tenantId);
        }
        return map;
    }

    public static class RequestParams {
        public String authorization = "Basic " + Base64.encodeToString(
                (CLIENT_ID + ":" + CLIENT_SECRET).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        public String bladeAuth = "";
        public String unique_code = Utils.getUniquePsuedoID();
        public String tenantId = "";
    }
}
