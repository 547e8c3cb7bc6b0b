/*
 * Runs the console variant of the program, which reads the properties path from standard input and
 * writes suffixed files into a fixed output folder under the project root. Each test builds its
 * sources in a new folder under target, feeds the properties path through a replaced System.in,
 * and checks the output folder, the console text or the thrown exception. After each test,
 * standard input is restored and the three known output paths are deleted, so outputs do not carry
 * over into the next test.
 */
package main;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MainTest {

    // The folder the program writes to, relative to the working directory (the project's root).
    private static final Path OUTPUT = Path.of("src/main/resources/filesAddedSuffixes");
    /**
     * With suffix _t, report.txt, notes.v1.md and LICENSE become these three names.
     */
    private static final Path REPORT_OUT = OUTPUT.resolve("report_t.txt");
    private static final Path NOTES_OUT = OUTPUT.resolve("notes_t.v1.md");
    private static final Path LICENSE_OUT = OUTPUT.resolve("LICENSE_t");

    private final InputStream stdin = System.in;
    private Path in;
    private Path report;

    @BeforeEach
    void makeFiles() throws IOException {
        // Under target/, on the output folder's file system, so that File.renameTo can move it.
        in = Files.createTempDirectory(Files.createDirectories(Path.of("target")), "in");
        report = Files.writeString(in.resolve("report.txt"), "report");
    }

    @AfterEach
    void removeOutput() throws IOException {
        System.setIn(stdin);
        // Without this cleanup, Files.copy would fail on the next run with
        // FileAlreadyExistsException, and deleteIfExists also removes the empty folder that one
        // test places at REPORT_OUT.
        Files.deleteIfExists(REPORT_OUT);
        Files.deleteIfExists(NOTES_OUT);
        Files.deleteIfExists(LICENSE_OUT);
    }

    // Types the properties file's path at the program's prompt.
    private void run(String... lines) throws IOException {
        Path properties = Files.write(in.resolve("app.properties"), List.of(lines));
        System.setIn(new ByteArrayInputStream((properties + "\n").getBytes()));
        Main.main(new String[0]);
    }

    @Test
    void copyWritesSuffixedCopiesToOutputFolder() throws IOException {
        Path notes = Files.writeString(in.resolve("notes.v1.md"), "notes");
        Path license = Files.writeString(in.resolve("LICENSE"), "license");
        run("mode=copy", "suffix=_t", "files=" + report + ":" + notes + ":" + license);

        assertEquals("report", Files.readString(REPORT_OUT));
        assertEquals("notes", Files.readString(NOTES_OUT));
        assertEquals("license", Files.readString(LICENSE_OUT));
        assertTrue(Files.exists(report) && Files.exists(notes));
    }

    @Test
    void removeMovesFileToOutputFolder() throws IOException {
        // Only the lowercase modes remove and copy are accepted, and remove moves the file into
        // the output folder.
        run("mode=remove", "suffix=_t", "files=" + report);

        assertFalse(Files.exists(report));
        assertEquals("report", Files.readString(REPORT_OUT));
    }

    @Test
    void missingOrUnrenamedListedFileIsReportedAndTheRestDone() throws IOException {
        Path notes = Files.writeString(in.resolve("notes.v1.md"), "notes");
        // A folder in the target's place makes the rename fail.
        Files.createDirectories(REPORT_OUT);
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush makes the printed text available to the assertions at once, and the finally
        // block puts System.out back even if the run throws.
        System.setOut(new PrintStream(printed, true));
        try {
            run("mode=remove", "suffix=_t",
                    "files=" + in.resolve("none.txt") + ":" + report + ":" + notes);
        } finally {
            System.setOut(stdout);
        }

        assertTrue(printed.toString().contains("No such file: " + in.resolve("none.txt")));
        assertTrue(printed.toString().contains("Could not rename: " + report));
        // The failed rename leaves the source in place, and the loop still goes on to move notes.
        assertTrue(Files.exists(report));
        assertEquals("notes", Files.readString(NOTES_OUT));
    }

    @Test
    void unknownModeOrDirectoryPathIsRefused() {
        // An unrecognized mode throws after the properties are read but before any file is
        // handled.
        assertThrows(RuntimeException.class,
                () -> run("mode=rename", "suffix=_t", "files=" + report));
        assertFalse(Files.exists(REPORT_OUT));

        // The path is typed directly rather than through run, so the typed path is the folder
        // itself, which the path check refuses.
        System.setIn(new ByteArrayInputStream((in + "\n").getBytes()));
        assertThrows(FileNotFoundException.class, () -> Main.main(new String[0]));
    }
}
