/*
 * Opens an image resource through ResourceLoader and decodes it into an Image, rethrowing any read
 * failure unchecked.
 */
package dormerix.graphics;

import dormerix.system.ResourceLoader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import javax.imageio.ImageIO;

/**
 * Stand-in image loader: reads a PNG resource from the classpath.
 */
public final class ImageLoader {

    public static Image load(String path) {
        try (InputStream in = ResourceLoader.open(path)) {
            // A null stream means no such resource, reported as FileNotFoundException.
            if (in == null) {
                throw new FileNotFoundException(path);
            }
            return new Image(ImageIO.read(in));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
