// Stand-in for the app backend's swagger model AuthenticateDto: a preview access token to authenticate.
package io.swagger.client.model;

public final class AuthenticateDto {
    public String token;

    public AuthenticateDto token(String token) {
        this.token = token;
        return this;
    }
}
