// Stand-in for the app backend's swagger model LoyaltyLionInitResponseDTO: the customer's LoyaltyLion auth token and date.
package io.swagger.client.model;

public final class LoyaltyLionInitResponseDTO {
    private final String token, date;

    public LoyaltyLionInitResponseDTO(String token, String date) {
        this.token = token;
        this.date = date;
    }

    public String getToken() { return token; }

    public String getDate() { return date; }
}
