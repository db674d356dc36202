// Stand-in for the app backend's swagger model PreviewAuthResponseDto: the store preview an access token opens.
package io.swagger.client.model;

import org.json.JSONObject;

public final class PreviewAuthResponseDto {
    private final JSONObject row;

    public PreviewAuthResponseDto(JSONObject row) { this.row = row; }

    /** access token */
    public String a() { return row.optString("accessToken"); }

    /** image URL */
    public String b() { return row.optString("imageUrl"); }

    /** shop domain */
    public String c() { return row.optString("shopDomain"); }

    /** preview id */
    public String d() { return row.optString("previewId"); }

    /** shop name */
    public String e() { return row.optString("shopName"); }

    /** preview app config (JSON text) */
    public String f() { return row.optJSONObject("config").toString(); }
}
