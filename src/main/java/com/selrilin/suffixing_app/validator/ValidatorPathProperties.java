/*
 * Accepts a path only when it names an existing file that is not a directory.
 */
package com.selrilin.suffixing_app.validator;

import java.io.File;

public class ValidatorPathProperties implements ValidatablePathConfigurations {

    public boolean isPathValid(String path) {
        File f = new File(path);
        return f.exists() && !f.isDirectory();
    }
}
