// Stand-in for the app backend's swagger PreviewEndpointsApi: authenticates store-preview access tokens against its table.
package io.swagger.client.api;

import org.json.JSONObject;

import java.time.Instant;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.PreviewAuthResponseDto;

public final class PreviewEndpointsApi {
    public final ApiClient apiClient;

    public PreviewEndpointsApi(ApiClient apiClient) { this.apiClient = apiClient; }

    public void authenticate(AuthenticateDto body, ApiCallback<PreviewAuthResponseDto> callback) {
        apiClient.call(callback, () -> {
            JSONObject row = body.token == null ? null : ApiClient.table("previews").optJSONObject(body.token);
            if (row == null) throw new ApiException(401, "Invalid preview token");
            if (Instant.parse(row.getString("expiresAt")).isBefore(Instant.now())) throw new ApiException(401, "Preview expired");
            return new PreviewAuthResponseDto(new JSONObject(row.toString()).put("accessToken", body.token));
        });
    }
}
