// Stand-in for the app backend's swagger model YotpoLoyaltyInitResponseDTO: the customer's Yotpo loyalty id.
package io.swagger.client.model;

public final class YotpoLoyaltyInitResponseDTO {
    private final String id;

    public YotpoLoyaltyInitResponseDTO(String id) { this.id = id; }

    public String getId() { return id; }
}
