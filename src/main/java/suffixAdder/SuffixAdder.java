/*
 * Reads a properties file giving a mode, a suffix and colon-separated file paths, then moves or
 * copies each existing file into a fixed output folder with the suffix inserted into its name.
 * addSuffix drives the flow. readProperties fills static fields that checkRecognizeMode and the
 * loop then read, so it must run first. Listed files that don't exist are reported and skipped,
 * while an invalid properties path or unknown mode aborts with an exception.
 */
package suffixAdder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.selrilin.suffixing_app.validator.ValidatorPathProperties;

public class SuffixAdder {

    /**
     * These are static, so every SuffixAdder instance sees the values from the latest
     * readProperties call.
     */
    private static String mode;
    private static String suffix;
    private static String files;
    private static String outputPath = "src/main/resources/filesAddedSuffixes/";
    private static Logger logger = Logger.getLogger(SuffixAdder.class.getName());

    public void addSuffix(String pathProperties) throws IOException {
        readProperties(pathProperties);
        checkRecognizeMode();

        // With files "a.txt:b.txt", the loop handles a.txt and then b.txt.
        String[] arrayOfPathes = files.split(":");
        for (String path: arrayOfPathes) {
            File file = new File(path);
            if (!file.exists()) {
                System.out.println("No such file: " + path);
                continue;
            }

            // The suffix goes before the first dot, or at the end of a name without one. With
            // suffix "_v2", "report.txt" becomes outputPath + "report_v2.txt".
            String [] subPath = file.getName().split("\\.", 2);
            String name = subPath[0] + suffix + (subPath.length > 1 ? "." + subPath[1] : "");
            if (mode.equals("remove")) {
                // renameTo fails when the output folder is missing or on another file system.
                if (!file.renameTo(new File(outputPath + name))) {
                    System.out.println("Could not rename: " + path);
                }
            } else if (mode.equals("copy")) {
                // Files.copy throws FileAlreadyExistsException when the target exists, and that
                // exception propagates out of addSuffix and stops the remaining files.
                Files.copy(Path.of(path), Path.of(outputPath + name));
            }
        }
    }

    private void readProperties(String pathProperties) throws IOException {
        Properties propertiesApp = new Properties();
        ValidatorPathProperties validatorProp = new ValidatorPathProperties();
        if (validatorProp.isPathValid(pathProperties)) {
            try (FileInputStream in = new FileInputStream(pathProperties)) {
                propertiesApp.load(in);
            }
            // getProperty returns null for an absent key, and no check follows here.
            mode = propertiesApp.getProperty("mode");
            suffix = propertiesApp.getProperty("suffix");
            files = propertiesApp.getProperty("files");
        } else {
            throw new FileNotFoundException();
        }
    }

    private void checkRecognizeMode() {
        // If the mode key is absent, mode is null and this line throws NullPointerException
        // instead of logging.
        if (!(mode.equals("remove") || mode.equals("copy"))) {
            logger.log(Level.SEVERE, "Mode is not recognized: " + mode);
            throw new RuntimeException();
        }
    }
}
