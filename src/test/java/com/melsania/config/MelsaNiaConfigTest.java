/*
 * Checks config loading against config/melsania.json under the working directory. A missing or
 * unusable file loads slot 4 and is written back holding 4, and a saved slot is read back.
 */
package com.melsania.config;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MelsaNiaConfigTest {

    /** Under target/, the working directory. */
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("melsania.json");

    @Test
    void missingFileGivesSlot4AndASavedSlotIsReadBack() throws IOException {
        Files.deleteIfExists(FILE);
        assertEquals(4, MelsaNiaConfig.load().hotbarSlot);
        assertTrue(Files.exists(FILE));

        // save takes no argument, so the slot is set on getInstance() before saving.
        MelsaNiaConfig.getInstance().hotbarSlot = 7;
        MelsaNiaConfig.save();
        assertEquals(7, MelsaNiaConfig.load().hotbarSlot);
    }

    @ParameterizedTest
    @ValueSource(strings = {"", "not json", "{\"hotbarSlot\": 0}", "{\"hotbarSlot\": 12}"})
    void unusableFileGivesSlot4AndIsRewritten(String content) throws IOException {
        Files.writeString(FILE, content);
        assertEquals(4, MelsaNiaConfig.load().hotbarSlot);
        // Parsing the file with plain Gson checks what load wrote, not only what it returned.
        assertEquals(4, new Gson().fromJson(Files.readString(FILE), MelsaNiaConfig.class).hotbarSlot);
    }
}
