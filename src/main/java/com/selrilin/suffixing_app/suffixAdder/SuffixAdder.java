/*
 * Reads mode, suffix and files from a properties file, then copies or moves each listed file to a
 * name in the same directory that carries the suffix. addSuffix must call readProperties first,
 * because the three fields it fills are what the check methods and the loop read. Bad
 * configuration is logged and ends the run early. A missing source file is logged and skipped,
 * while an existing destination makes Files.move or Files.copy throw and stops the loop.
 */
package com.selrilin.suffixing_app.suffixAdder;

import com.selrilin.suffixing_app.validator.ValidatablePathConfigurations;
import com.selrilin.suffixing_app.validator.ValidatorPathProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SuffixAdder {
    private static final Logger logger = Logger.getLogger(SuffixAdder.class.getName());

    /**
     * Set only by readProperties, and null when the key is absent from the properties file.
     */
    private String mode;
    private String suffix;
    private String files;

    public void addSuffix(String pathProperties) throws IOException, RuntimeException {

        readProperties(pathProperties);

        // Short-circuit order means only the first failing check logs, so a bad mode hides a
        // missing suffix.
        if (checkRecognizeMode() || checkRecognizeSuffix() || checkOfExistingSourceFiles()) {
            return;
        }

        // Source files are configured as a colon-separated list
        String[] arrayOfPathes = files.split(":");

        for (String sourcePath : arrayOfPathes) {

            File filePath = new File(sourcePath);

            if (!filePath.exists()) {
                logger.log(Level.SEVERE, "No such file: " + sourcePath);
                continue;
            }

            // Splits at the first dot into at most two parts. With suffix "_v2", "report.tar.gz"
            // becomes "report_v2.tar.gz" and ".bashrc" becomes "_v2.bashrc".
            String[] subPath = filePath.getName().split("\\.", 2);

            // The suffix is inserted before the first dot, or at the end of a name without one
            String destinationPath = new File(filePath.getParent(),
                    subPath[0] + suffix + (subPath.length > 1 ? "." + subPath[1] : "")).getPath();

            // checkRecognizeMode already limited mode to these two values, so one branch always
            // runs.
            if (mode.equalsIgnoreCase("move")) {
                Files.move(Path.of(sourcePath), Path.of(destinationPath));
                logger.info(sourcePath + " => " + destinationPath);
            } else if (mode.equalsIgnoreCase("copy")) {
                Files.copy(Path.of(sourcePath), Path.of(destinationPath));
                logger.info(sourcePath + " -> " + destinationPath);
            }
        }

    }


    private void readProperties(String pathProperties) throws IOException {

        Properties propertiesApp = new Properties();

        ValidatablePathConfigurations validatorPathProperty = new ValidatorPathProperties();

        // A rejected path ends the run with a message-less FileNotFoundException before any
        // property is read.
        if (validatorPathProperty.isPathValid(pathProperties)) {
            try (FileInputStream in = new FileInputStream(pathProperties)) {
                propertiesApp.load(in);
            }

            mode = propertiesApp.getProperty("mode");
            suffix = propertiesApp.getProperty("suffix");
            files = propertiesApp.getProperty("files");
        } else {
            throw new FileNotFoundException();
        }
    }

    // The check methods return true when the configuration is invalid
    private boolean checkRecognizeMode() {
        // Case is ignored, so "MOVE" and "Copy" are accepted.
        if (null == mode || !mode.equalsIgnoreCase("move") && !mode.equalsIgnoreCase("copy")) {
            logger.log(Level.SEVERE, "Mode is not recognized: " + mode);
            return true;
        }

        return false;
    }

    private boolean checkRecognizeSuffix() {
        if (null == suffix || suffix.equals("")) {
            logger.log(Level.SEVERE, "No suffix is configured");
            return true;
        }

        return false;
    }

    private boolean checkOfExistingSourceFiles() {
        // A value of only colons passes this check but splits into no paths, so the loop does
        // nothing.
        if (null == files || files.isEmpty()) {
            logger.log(Level.WARNING, "No files are configured to be copied/moved");
            return true;
        }

        return false;
    }
}
