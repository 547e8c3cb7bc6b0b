package melriRex;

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

public class MelriRex {

    private static String mode;
    private static String suffix;
    private static String files;
    private static String outputPath = "src/main/resources/filesAddedSuffixes/";
    private static Logger logger = Logger.getLogger(MelriRex.class.getName());

    public void addSuffix(String pathProperties) throws IOException {
        readProperties(pathProperties);
        // Must run after readProperties, because it reads the mode that readProperties just set.
        checkRecognizeMode();

        // Paths are separated by ':'. If the files property is missing, split throws
        // NullPointerException.
        String[] arrayOfPathes = files.split(":");
        for (String path: arrayOfPathes) {
            File file = new File(path);
            if (!file.exists()) {
                System.out.println("No such file: " + path);
                continue;
            }

            // Only the parts before the first and second dot are used. With suffix "_v2",
            // "report.txt" becomes outputPath + "report_v2.txt".
            String [] subPath = file.getName().split("\\.");
            if (mode.equals("remove")) {
                file.renameTo(new File(outputPath + subPath[0] + suffix + "." + subPath[1]));
            } else if (mode.equals("copy")) {
                // Files.copy throws FileAlreadyExistsException when the target exists, which stops
                // the remaining files.
                Files.copy(Path.of(path), Path.of(outputPath + subPath[0] + suffix + "." + subPath[1]));
            }
        }
    }

    private void readProperties(String pathProperties) throws IOException {
        Properties propertiesApp = new Properties();
        ValidatorPathProperties validatorProp = new ValidatorPathProperties();
        if (validatorProp.isPathValid(pathProperties)) {
            FileInputStream in = new FileInputStream(pathProperties);
            propertiesApp.load(in);
            mode = propertiesApp.getProperty("mode");
            suffix = propertiesApp.getProperty("suffix");
            files = propertiesApp.getProperty("files");
        } else {
            // Thrown when the path does not exist or is a directory.
            throw new FileNotFoundException();
        }
    }

    private void checkRecognizeMode() {
        // If the mode property is missing, this throws NullPointerException before anything is
        // logged.
        if (!(mode.equals("remove") || mode.equals("copy"))) {
            logger.log(Level.SEVERE, "Mode is not recognized: " + mode);
            throw new RuntimeException();
        }
    }
}
