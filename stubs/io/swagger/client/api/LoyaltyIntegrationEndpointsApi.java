// Stand-in for the app backend's swagger LoyaltyIntegrationEndpointsApi: signs loyalty-provider logins with the shop's secrets.
package io.swagger.client.api;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.GrowaveLoyaltyInitDTO;
import io.swagger.client.model.GrowaveLoyaltyInitResponseDTO;
import io.swagger.client.model.LoyaltyLionInitRequestDTO;
import io.swagger.client.model.LoyaltyLionInitResponseDTO;
import io.swagger.client.model.SmileInitDTO;
import io.swagger.client.model.SmileInitResponseDTO;
import io.swagger.client.model.YotpoLoyaltyInitDTO;
import io.swagger.client.model.YotpoLoyaltyInitResponseDTO;

/**
 * Unlike the generated client, which sends each request to the backend over HTTP, these methods
 * build every answer in-process on the ApiClient worker thread, using secrets read from the
 * bundled backend.json; ids from yotpoInit are random UUIDs kept per lower-cased email only for
 * the life of the process.
 */
public final class LoyaltyIntegrationEndpointsApi {
    private static final Map<String, String> yotpoIds = new HashMap<>();
    public final ApiClient apiClient;

    public LoyaltyIntegrationEndpointsApi(ApiClient apiClient) { this.apiClient = apiClient; }

    public void growaveInit(GrowaveLoyaltyInitDTO body, ApiCallback<GrowaveLoyaltyInitResponseDTO> callback) {
        apiClient.call(callback, () -> {
            long now = System.currentTimeMillis() / 1000;
            return new GrowaveLoyaltyInitResponseDTO(now, hex(hmac("growave", required(body.customerId) + ":" + now)));
        });
    }

    public void smileInit(SmileInitDTO body, ApiCallback<SmileInitResponseDTO> callback) {
        apiClient.call(callback, () -> {
            long exp = System.currentTimeMillis() / 1000 + 3600;
            String jwt = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                    + b64(("{\"customer_id\":\"" + required(body.customerId) + "\",\"exp\":" + exp + "}").getBytes(StandardCharsets.UTF_8));
            return new SmileInitResponseDTO(jwt + "." + b64(hmac("smile", jwt)));
        });
    }

    public void yotpoInit(YotpoLoyaltyInitDTO body, ApiCallback<YotpoLoyaltyInitResponseDTO> callback) {
        apiClient.call(callback, () -> {
            String email = required(body.email).toLowerCase(Locale.ROOT);
            synchronized (yotpoIds) { return new YotpoLoyaltyInitResponseDTO(yotpoIds.computeIfAbsent(email, k -> UUID.randomUUID().toString())); }
        });
    }

    public void loyaltyLionInit(LoyaltyLionInitRequestDTO body, ApiCallback<LoyaltyLionInitResponseDTO> callback) {
        apiClient.call(callback, () -> {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            String date = format.format(new Date());
            String text = required(body.customerId) + date + required(body.email) + secret("loyaltylion");
            return new LoyaltyLionInitResponseDTO(hex(MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))), date);
        });
    }

    private static String required(String value) throws ApiException {
        if (TextUtils.isEmpty(value)) throw new ApiException(400, "Customer is required");
        return value;
    }

    private static String secret(String provider) throws ApiException {
        String secret = ApiClient.table("loyaltySecrets").optString(provider);
        if (secret.isEmpty()) throw new ApiException(404, provider + " is not set up for this shop");
        return secret;
    }

    private static byte[] hmac(String provider, String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret(provider).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte x : bytes) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String b64(byte[] bytes) { return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes); }
}
