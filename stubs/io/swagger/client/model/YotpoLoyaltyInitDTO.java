// Stand-in for the app backend's swagger model YotpoLoyaltyInitDTO: registers a customer email with Yotpo loyalty.
package io.swagger.client.model;

public final class YotpoLoyaltyInitDTO {
    public String email;

    public YotpoLoyaltyInitDTO email(String email) {
        this.email = email;
        return this;
    }
}
