// Stand-in for the app backend's swagger model GrowaveLoyaltyInitResponseDTO: the customer's Growave timestamp and signature.
package io.swagger.client.model;

public final class GrowaveLoyaltyInitResponseDTO {
    private final Long timestamp;
    private final String signature;

    public GrowaveLoyaltyInitResponseDTO(Long timestamp, String signature) {
        this.timestamp = timestamp;
        this.signature = signature;
    }

    public Long getTimestamp() { return timestamp; }

    public String getSignature() { return signature; }
}
