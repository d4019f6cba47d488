/*
 * Stand-in for the device camera that the QR scanner reads (there is no camera here). Its preview
 * shows one picture: a greyscale PGM (P5) file named by the system property wawa.camera, or the
 * one a test hands it with showPicture(path). A preview frame is that picture's luminance plane
 * (one byte a pixel, row by row), the form a camera preview gives a decoder; with no picture the
 * camera gives no frame.
 */
package camera;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class Camera {

    private static volatile String picture;

    private Camera() {
    }

    /** One preview frame: width x height luminance bytes. */
    public static final class Frame {
        public final byte[] data;
        public final int width, height;

        Frame(byte[] data, int width, int height) {
            this.data = data;
            this.width = width;
            this.height = height;
        }
    }

    /** Puts a picture (a PGM file) before the camera; null takes it away. */
    public static void showPicture(String path) {
        picture = path;
    }

    /** The current preview frame, or null when the camera sees no picture. */
    public static Frame previewFrame() {
        String path = picture != null ? picture : System.getProperty("wawa.camera");
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            if (!"P5".equals(token(in))) {
                throw new IllegalStateException("not a PGM (P5) picture: " + path);
            }
            int width = Integer.parseInt(token(in)), height = Integer.parseInt(token(in));
            token(in); // the largest grey value
            byte[] data = new byte[width * height];
            for (int read = 0, n; read < data.length; read += n) {
                if ((n = in.read(data, read, data.length - read)) < 0) {
                    throw new IllegalStateException("picture cut short: " + path);
                }
            }
            return new Frame(data, width, height);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next header token; '#' comments are skipped and one whitespace byte ends it. */
    private static String token(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int b; (b = in.read()) >= 0; ) {
            if (b == '#' && sb.length() == 0) {
                while ((b = in.read()) >= 0 && b != '\n') {
                }
            } else if (Character.isWhitespace(b)) {
                if (sb.length() > 0) {
                    break;
                }
            } else {
                sb.append((char) b);
            }
        }
        return sb.toString();
    }
}
