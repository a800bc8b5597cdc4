package dormerix.system;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * A saved record: a file named after the record, in the folder that the system property
 * dormerix.records names (by default .dormerix in the user's home).
 */
public final class RecordStore {
    private final File file;
    private DataInputStream input;
    private ByteArrayOutputStream bytes;
    private DataOutputStream output;

    private RecordStore(String name) {
        // The property is read at each open, so setting it again redirects later records.
        this.file = new File(System.getProperty("dormerix.records",
                new File(System.getProperty("user.home"), ".dormerix").getPath()), name);
    }

    /**
     * @return the record to read, or null where nothing was saved under the name
     */
    public static RecordStore openForReading(String name) {
        RecordStore store = new RecordStore(name);
        try {
            // The whole record is read into memory. Any failure, a missing file among them, gives
            // null.
            store.input = new DataInputStream(new ByteArrayInputStream(Files.readAllBytes(store.file.toPath())));
        } catch (IOException e) {
            return null;
        }
        return store;
    }

    /**
     * @return a record whose bytes replace the saved ones when it is closed
     */
    public static RecordStore openForWriting(String name) {
        RecordStore store = new RecordStore(name);
        // Writes go to memory; the file is untouched until close.
        store.bytes = new ByteArrayOutputStream();
        store.output = new DataOutputStream(store.bytes);
        return store;
    }

    public DataInputStream getInputStream() {
        return input;
    }

    public DataOutputStream getOutputStream() {
        return output;
    }

    /**
     * After writing, stores the bytes written.
     */
    public void close() throws IOException {
        // Closing a record opened for reading writes nothing.
        if (output != null) {
            // Makes the records folder on the first save.
            file.getParentFile().mkdirs();
            // Replaces the whole file with the bytes written.
            Files.write(file.toPath(), bytes.toByteArray());
        }
    }
}
