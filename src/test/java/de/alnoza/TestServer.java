package de.alnoza;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.Console;

/**
 * The plugin on the stand-in server in a fresh folder, loaded through its plugin.yml as the start
 * does. Each edit "Key: value" replaces that key's line in the config.yml of the first start, and
 * the server starts again on the edited file.
 */
class TestServer {

    final Console console;

    TestServer(String... edits) throws IOException {
        File dir = Files.createTempDirectory("mkits").toFile();
        Console c = new Console(new File("target/classes"), dir);
        if (edits.length > 0) {
            Path config = new File(dir, "plugins/MKits/config.yml").toPath();
            String text = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
            for (String edit : edits) {
                String key = edit.substring(0, edit.indexOf(':'));
                text = text.replaceAll("(?m)^(\\s*)" + key + ":.*$", "$1" + edit);
            }
            Files.write(config, text.getBytes(StandardCharsets.UTF_8));
            c = new Console(new File("target/classes"), dir);
        }
        console = c;
    }

    String run(String... lines) {
        return console.run(lines);
    }

    /** A new operator joins and chooses the kit in that slot of the Kits menu. */
    String kit(String name, int slot) {
        return run("join " + name, "op " + name, "right " + name, "click " + name + " " + slot);
    }
}
