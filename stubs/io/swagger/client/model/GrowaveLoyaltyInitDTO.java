// Stand-in for the app backend's swagger model GrowaveLoyaltyInitDTO: asks for the Growave loyalty token of a customer id.
package io.swagger.client.model;

public final class GrowaveLoyaltyInitDTO {
    public String customerId;

    public GrowaveLoyaltyInitDTO customerId(String customerId) {
        this.customerId = customerId;
        return this;
    }
}
