// Stand-in for the app backend's swagger model SmileInitDTO: asks for the Smile loyalty token of a customer id.
package io.swagger.client.model;

public final class SmileInitDTO {
    public String customerId;

    public SmileInitDTO customerId(String customerId) {
        this.customerId = customerId;
        return this;
    }
}
