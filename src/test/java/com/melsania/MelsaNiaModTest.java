/*
 * Drives the mod end to end: each Game starts a child JVM on the test classpath in a fresh
 * directory. Its Main runs the client entrypoints from fabric.mod.json and then the game loop. The
 * tests send it X input through xdotool and commands through its standard input. A reader thread
 * queues the child's output lines, and next() consumes them in order, so a line skipped while
 * looking for one text cannot match a later call.
 */
package com.melsania;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melsania.mixin.KeyBindingAccessor;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Each test starts the game in a directory of its own and drives its window. */
@Timeout(120)
class MelsaNiaModTest {

    @Test
    void rTogglesSwapMode() throws Exception {
        try (Game game = new Game()) {
            game.xdotool("key r");
            // Slot 4 is the default, since the fresh directory has no saved config.
            assertTrue(game.next("[Action bar]").contains("ON §8— LMB will select slot §e4"));
            game.xdotool("key r");
            assertTrue(game.next("[Action bar]").contains("OFF"));
        }
    }

    @Test
    void leftClickSelectsTheSlotOncePerPressWhileOn() throws Exception {
        try (Game game = new Game()) {
            game.xdotool("mousedown 1 key 5");
            assertEquals("Selected slot: 5", game.next("Selected slot"));
            // Releasing first makes this mousedown a new press, and with the mode on it moves the
            // selection from 5 to 4.
            game.xdotool("mouseup 1 key r mousedown 1");
            assertEquals("Selected slot: 4", game.next("Selected slot"));
            // Still held: a key's choice stands.
            game.xdotool("key 2");
            assertEquals("Selected slot: 2", game.next("Selected slot"));
            game.xdotool("mouseup 1 key 1");
            assertEquals("Selected slot: 1", game.next("Selected slot"));
            game.xdotool("mousedown 1");
            assertEquals("Selected slot: 4", game.next("Selected slot"));
        }
    }

    @Test
    void disconnectTurnsSwapModeOff() throws Exception {
        try (Game game = new Game()) {
            game.xdotool("key r");
            game.next("[Action bar]");
            // Ending standard input stops the game loop once the queued lines are handled, and
            // that fires the disconnect listeners.
            game.input.close();
            game.next("Swap reset on disconnect.");
        }
    }

    @Test
    void melsaniaCommandSavesASlotFrom1To9() throws Exception {
        try (Game game = new Game()) {
            game.input.println("/melsania 7");
            assertTrue(game.next("[Chat]").endsWith("Slot set to §e7"));
            for (String wrong : List.of("/melsania 0", "/melsania 10", "/melsania x", "/melsania")) {
                game.input.println(wrong);
                // Each wrong input must still produce a chat line, or next() would wait out its
                // timeout and fail.
                assertFalse(game.next("[Chat]").contains("Slot set"), wrong);
            }
            assertTrue(Files.readString(game.dir.resolve("config/melsania.json")).contains("\"hotbarSlot\": 7"));
            game.xdotool("key r mousedown 1");
            assertEquals("Selected slot: 7", game.next("Selected slot"));
        }
    }

    @Test
    void keyBindingAccessorIsAClientMixin() throws Exception {
        // fabric.mod.json names the mixin config as the first mixins entry, and that config's
        // package plus its first client entry must equal the accessor's class name.
        JsonObject mixins = json("/" + json("/fabric.mod.json").getAsJsonArray("mixins").get(0).getAsString());
        assertEquals(KeyBindingAccessor.class.getName(),
            mixins.get("package").getAsString() + "." + mixins.getAsJsonArray("client").get(0).getAsString());
    }

    private static JsonObject json(String resource) {
        return JsonParser.parseReader(new InputStreamReader(MelsaNiaModTest.class.getResourceAsStream(resource), UTF_8)).getAsJsonObject();
    }

    private static class Game implements AutoCloseable {
        /**
         * The child runs in this directory and the config folder is resolved against the working
         * directory, so each game starts without a saved slot.
         */
        final Path dir = Files.createTempDirectory(Path.of("").toAbsolutePath(), "game");
        final Process process = new ProcessBuilder("java", "-Dfile.encoding=UTF-8", "-cp", System.getProperty("java.class.path"),
            "net.minecraft.client.main.Main").directory(dir.toFile()).redirectErrorStream(true).start();
        final PrintWriter input = new PrintWriter(process.getOutputStream(), true, UTF_8);
        final BlockingQueue<String> lines = new LinkedBlockingQueue<>();

        Game() throws Exception {
            new Thread(() -> new BufferedReader(new InputStreamReader(process.getInputStream(), UTF_8)).lines().forEach(lines::add)).start();
            // The game loop prints this on its first pass, since the shown slot starts at -1, so
            // the window already exists when xdotool searches for it.
            next("Selected slot: 1");
            String window = xdotool("search --sync --onlyvisible --pid " + process.pid());
            xdotool("windowfocus --sync " + window);
            xdotool("mousemove --window " + window + " --sync 100 100");
        }

        String next(String text) throws InterruptedException {
            // The 20-second limit applies to each line polled rather than to the whole search, so
            // a steady stream of other lines keeps it waiting.
            for (String line; (line = lines.poll(20, TimeUnit.SECONDS)) != null; ) {
                if (line.contains(text)) return line;
            }
            throw new AssertionError("No line with: " + text);
        }

        String xdotool(String command) throws Exception {
            Process p = new ProcessBuilder(("xdotool " + command).split(" ")).start();
            // Output is read to the end before waitFor, so a full pipe cannot stall the tool.
            String out = new String(p.getInputStream().readAllBytes(), UTF_8).trim();
            assertEquals(0, p.waitFor(), command);
            return out;
        }

        @Override
        public void close() throws Exception {
            xdotool("mouseup 1");
            process.destroy();
        }
    }
}
