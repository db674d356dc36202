// Stand-in for the app backend's swagger model PreviewAuthResponseDto: the store preview an access token opens.
package io.swagger.client.model;

import org.json.JSONObject;

public final class PreviewAuthResponseDto {
    private final JSONObject row;

    public PreviewAuthResponseDto(JSONObject row) { this.row = row; }

    public String a() { return row.optString("accessToken"); }

    public String b() { return row.optString("imageUrl"); }

    public String c() { return row.optString("shopDomain"); }

    public String d() { return row.optString("previewId"); }

    public String e() { return row.optString("shopName"); }

    public String f() { return row.optJSONObject("config").toString(); } // the preview's app config (JSON text)
}
