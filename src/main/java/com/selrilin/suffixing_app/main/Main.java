package com.selrilin.suffixing_app.main;

import com.selrilin.suffixing_app.melriRex.MelriRex;

import java.io.IOException;

public class Main {
    public static void main(String[] args) throws IOException {

        MelriRex melriRex = new MelriRex();
        // The properties file path must be given as the first argument.
        melriRex.addSuffix(args[0]);
    }
}
