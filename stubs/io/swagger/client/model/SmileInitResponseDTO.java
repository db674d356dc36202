// Stand-in for the app backend's swagger model SmileInitResponseDTO: the customer's Smile channel token.
package io.swagger.client.model;

public final class SmileInitResponseDTO {
    private final String token;

    public SmileInitResponseDTO(String token) { this.token = token; }

    public String getToken() { return token; }
}
