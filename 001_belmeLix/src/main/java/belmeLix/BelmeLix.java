package belmeLix;

import java.io.File;

public class BelmeLix {

    /**
     * True only for an existing path that is not a directory. Readability is not checked.
     */
    public boolean validateProperties(String path) {
        File f = new File(path);
        return f.exists() && !f.isDirectory();
    }
}
