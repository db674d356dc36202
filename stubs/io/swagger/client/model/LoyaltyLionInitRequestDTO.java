// Stand-in for the app backend's swagger model LoyaltyLionInitRequestDTO: asks for a LoyaltyLion customer auth token.
package io.swagger.client.model;

public final class LoyaltyLionInitRequestDTO {
    public String email, customerId;

    public LoyaltyLionInitRequestDTO email(String email) {
        this.email = email;
        return this;
    }

    public LoyaltyLionInitRequestDTO customerId(String customerId) {
        this.customerId = customerId;
        return this;
    }
}
