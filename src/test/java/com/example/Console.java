// The host started in-process as a user would start it, with a way to run console lines and read what they print.
package com.example;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import standin.Host;

final class Console {
    /** One host per test JVM: the mod registers into the game's static registries once, as in a real launch. */
    static final Host HOST = Host.start();

    private Console() {}

    /** Runs the lines through the host's console and returns what they printed (also echoed to the real output). */
    static String run(String... lines) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) HOST.run(line);
        } finally {
            System.setOut(out);
        }
        String text = printed.toString(StandardCharsets.UTF_8);
        out.print(text);
        return text;
    }
}
