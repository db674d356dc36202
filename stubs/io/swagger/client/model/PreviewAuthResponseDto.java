// Stand-in for the app backend's swagger model PreviewAuthResponseDto: the store preview an access token opens.
package io.swagger.client.model;

import org.json.JSONObject;

public final class PreviewAuthResponseDto {
    private final JSONObject row;

    public PreviewAuthResponseDto(JSONObject row) { this.row = row; }

    public String getAccessToken() { return row.optString("accessToken"); }

    public String getImageUrl() { return row.optString("imageUrl"); }

    public String getShopDomain() { return row.optString("shopDomain"); }

    public String getPreviewId() { return row.optString("previewId"); }

    public String getShopName() { return row.optString("shopName"); }

    public String getConfig() { return row.optJSONObject("config").toString(); } // the preview's app config (JSON text)
}
