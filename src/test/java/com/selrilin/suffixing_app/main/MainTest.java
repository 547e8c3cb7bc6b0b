/*
 * Runs the program end to end through Main, passing the properties path as its only argument and
 * using a fresh temporary folder for each test. Each test writes a properties file, runs the
 * program and checks the files on disk. The cases are suffixed copies or moves placed beside each
 * source, invalid settings that change nothing, a missing listed file that is skipped, and a
 * properties path that is refused.
 */
package com.selrilin.suffixing_app.main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MainTest {

    @TempDir
    Path tmp;

    private Path dir;
    private Path report;

    @BeforeEach
    void makeFiles() throws IOException {
        // A dot in the folder name must not be taken for the extension's dot.
        dir = Files.createDirectories(tmp.resolve("in.dir"));
        report = Files.writeString(dir.resolve("report.txt"), "report");
    }

    private void run(String... lines) throws IOException {
        // Files.write truncates an existing file, so successive runs in one test each read only
        // their own lines.
        Path properties = Files.write(tmp.resolve("app.properties"), List.of(lines));
        Main.main(new String[] {properties.toString()});
    }

    @Test
    void copyPutsSuffixBeforeExtensionBesideEachFile() throws IOException {
        Path notes = Files.writeString(dir.resolve("notes.v1.md"), "notes");
        Path license = Files.writeString(dir.resolve("LICENSE"), "license");
        // Names split at the first dot, so with _v2 the name notes.v1.md gives notes_v2.v1.md, and
        // LICENSE, having no dot, gives LICENSE_v2.
        run("mode=copy", "suffix=_v2", "files=" + report + ":" + notes + ":" + license);

        assertEquals("report", Files.readString(dir.resolve("report_v2.txt")));
        assertEquals("notes", Files.readString(dir.resolve("notes_v2.v1.md")));
        assertEquals("license", Files.readString(dir.resolve("LICENSE_v2")));
        assertTrue(Files.exists(report) && Files.exists(notes));
    }

    @Test
    void moveInAnyCaseRenamesInPlace() throws IOException {
        // MoVe is accepted because the mode is compared ignoring case.
        run("mode=MoVe", "suffix=_old", "files=" + report);

        assertFalse(Files.exists(report));
        assertEquals("report", Files.readString(dir.resolve("report_old.txt")));
    }

    @Test
    void invalidSettingsStopTheRunWithNothingChanged() throws IOException {
        String files = "files=" + report;
        // An unknown mode, a missing mode, an empty suffix and an empty file list each stop the
        // run before any file is touched, without throwing.
        run("mode=rename", "suffix=_v2", files);
        run("suffix=_v2", files);
        run("mode=copy", "suffix=", files);
        run("mode=copy", "suffix=_v2", "files=");

        // The properties file is written to tmp, not dir, so the listing holds only the source
        // file.
        try (var listed = Files.list(dir)) {
            assertEquals(List.of(report), listed.toList());
        }
    }

    @Test
    void missingListedFileIsSkippedAndTheRestDone() throws IOException {
        run("mode=copy", "suffix=_v2", "files=" + dir.resolve("none.txt") + ":" + report);

        assertTrue(Files.exists(dir.resolve("report_v2.txt")));
    }

    @Test
    void propertiesPathThatIsADirectoryOrMissingIsRefused() {
        // Both a directory and a path that does not exist fail the path check.
        assertThrows(FileNotFoundException.class, () -> Main.main(new String[] {dir.toString()}));
        assertThrows(FileNotFoundException.class,
                () -> Main.main(new String[] {tmp.resolve("none.properties").toString()}));
    }
}
