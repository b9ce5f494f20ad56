// Stand-in server (test scope, not part of the app): a file part of a multipart request, kept in
// the server's upload folder and served back under its path.
package stub.server;

import java.io.File;

public final class Upload {

    /** the form field, e.g. "avator" or "photo[]" */
    public final String field;
    /** the name the client gave */
    public final String filename;
    /** where it is served: "upload/<name>" (GET <server>/upload/<name>) */
    public final String path;
    public final File file;

    Upload(String field, String filename, String path, File file) {
        this.field = field;
        this.filename = filename;
        this.path = path;
        this.file = file;
    }
}
