/*
 * Entry point: hands the first command-line argument, a properties file path, to SuffixAdder.
 */
package com.selrilin.suffixing_app.main;

import com.selrilin.suffixing_app.suffixAdder.SuffixAdder;

import java.io.IOException;

public class Main {
    public static void main(String[] args) throws IOException {

        SuffixAdder suffixAdder = new SuffixAdder();
        suffixAdder.addSuffix(args[0]);
    }
}
