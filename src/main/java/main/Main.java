/*
 * Entry point that reads a properties-file path from the console, then passes it to SuffixAdder,
 * which renames or copies the listed files.
 */
package main;

import suffixAdder.SuffixAdder;

import consoleInput.InputPassForProperties;

import java.io.IOException;

public class Main {
    public static void main(String[] args) throws IOException {
        InputPassForProperties inputPassForProperties = new InputPassForProperties();
        String pathProperties = inputPassForProperties.inputPath();

        SuffixAdder suffixAdder = new SuffixAdder();
        suffixAdder.addSuffix(pathProperties);
    }
}
