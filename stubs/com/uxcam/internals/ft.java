// Stand-in for a UXCam session-recorder item (closed source, obfuscated name ft): a named moment of the session.
package com.uxcam.internals;

public final class ft {
    public final String name;

    public ft(String name) {
        this.name = name;
    }
}
