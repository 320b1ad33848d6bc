package com.melsania.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Persistent configuration for MelsaNia.
 * Saved as melsania.json in the Fabric config directory.
 *
 * Robustness measures:
 *  - read errors and empty files fall back to defaults
 *  - validate() resets out-of-range values before use
 *  - the file is rewritten after every load
 */
public class MelsaNiaConfig {

    /**
     * 1-based slot index (1–9).
     * Internally the player's selected slot is set to (hotbarSlot - 1) because
     * the inventory is 0-indexed.
     */
    public int hotbarSlot = 4;

    // ------------------------------------------------------------------
    // Singleton / IO internals
    // ------------------------------------------------------------------

    private static final Logger LOGGER = LoggerFactory.getLogger("melsania");

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * The path is resolved once, when the class initialises.
     */
    private static final Path CONFIG_FILE =
        FabricLoader.getInstance()
            .getConfigDir()
            .resolve("melsania.json");

    private static MelsaNiaConfig INSTANCE;

    // ------------------------------------------------------------------
    // Public API
    // ------------------------------------------------------------------

    public static MelsaNiaConfig getInstance() {
        // The first access loads lazily, which also writes the file to disk.
        if (INSTANCE == null) {
            load();
        }
        return INSTANCE;
    }

    /** Reload config from disk. Falls back to defaults if the file is missing, empty or unreadable. */
    public static MelsaNiaConfig load() {
        File file = CONFIG_FILE.toFile();

        if (file.exists()) {
            try (Reader reader = new InputStreamReader(
                    new FileInputStream(file), StandardCharsets.UTF_8)) {
                INSTANCE = GSON.fromJson(reader, MelsaNiaConfig.class);
                // Gson returns null for an empty or whitespace-only file instead of throwing, so
                // the empty case is handled separately from parse errors.
                if (INSTANCE == null) {
                    LOGGER.warn("[MelsaNia] Config was empty — using defaults.");
                    INSTANCE = new MelsaNiaConfig();
                }
            } catch (Exception e) {
                LOGGER.error("[MelsaNia] Failed to read config — using defaults.", e);
                INSTANCE = new MelsaNiaConfig();
            }
        } else {
            LOGGER.info("[MelsaNia] No config found — creating default config.");
            INSTANCE = new MelsaNiaConfig();
        }

        // Must run before save() and before any caller reads hotbarSlot, so that an out-of-range
        // value from the file is never used.
        validate();
        // Rewriting the file also puts defaults back in place of a file that could not be parsed,
        // and drops unknown keys.
        save(); // flush immediately so the file exists after first run
        return INSTANCE;
    }

    /** Persist current state to disk. Errors are logged but not rethrown. */
    public static void save() {
        // This truncates the existing file before writing, so a failure partway through can leave
        // it partial. The next load then falls back to defaults.
        try (Writer writer = new OutputStreamWriter(
                new FileOutputStream(CONFIG_FILE.toFile()), StandardCharsets.UTF_8)) {
            GSON.toJson(INSTANCE, writer);
        } catch (Exception e) {
            LOGGER.error("[MelsaNia] Failed to save config.", e);
        }
    }

    // ------------------------------------------------------------------
    // Validation
    // ------------------------------------------------------------------

    private static void validate() {
        boolean dirty = false;

        // Zero, negative values, and 10 or more are all reset. For example, hotbarSlot=0 becomes
        // 4.
        if (INSTANCE.hotbarSlot < 1 || INSTANCE.hotbarSlot > 9) {
            LOGGER.warn("[MelsaNia] hotbarSlot={} is out of range (1–9); resetting to 4.",
                INSTANCE.hotbarSlot);
            INSTANCE.hotbarSlot = 4;
            dirty = true;
        }

        if (dirty) {
            // load() saves again right after this, so on that path the file is written twice.
            save();
        }
    }
}
