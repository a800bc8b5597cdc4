package dormerix.system;

import java.io.InputStream;

/**
 * Opens the game's resources from the classpath.
 */
public final class ResourceLoader {
    /**
     * The game's default resource; the engine opens it while loading.
     */
    public static final String DEFAULT = "/game.dat";

    /**
     * @return the resource, or null where there is none
     */
    public static InputStream open(String name) {
        // A name starting with "/" is a classpath root path; any other name resolves under
        // dormerix/system.
        return ResourceLoader.class.getResourceAsStream(name);
    }

    public static InputStream openDefault() {
        return open(DEFAULT);
    }
}
