package com.melsania;

import com.melsania.config.MelsaNiaConfig;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * MelsaNia — client-side Fabric mod.
 *
 * Press R to toggle swap mode. While ON, every left-click selects the configured
 * hotbar slot.
 *
 * Commands:
 *   /melsania <1-9>  — change target slot and persist immediately
 */
public class MelsaNiaMod implements ClientModInitializer {

    public static final String MOD_ID = "melsania";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    // ------------------------------------------------------------------
    // State
    // ------------------------------------------------------------------

    /** R toggles this; all swap logic gates on it. */
    private static boolean swapActive = false;

    /** Last observed LMB-pressed state — used for rising-edge detection. */
    private static boolean lmbWasDown = false;

    /** The R keybinding. */
    private static class_304 toggleKey;

    // ------------------------------------------------------------------
    // Lifecycle
    // ------------------------------------------------------------------

    @Override
    public void onInitializeClient() {
        // 1. Load persisted config.
        MelsaNiaConfig.load();

        // 2. Register the toggle key.
        //    Default key is R; users can rebind in Controls.
        toggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.melsania.toggle",                  // translation key
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_R,                        // default: R
            "category.melsania"                     // category
        ));

        // 3. Tick handler: poll toggle key + handle LMB swap.
        ClientTickEvents.END_CLIENT_TICK.register(this::onTick);

        // 4. Clean up when disconnecting from a server.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            // Only an active session is reset, so a disconnect while OFF logs nothing. Clearing
            // lmbWasDown lets the first press after reconnecting and re-enabling count as a fresh
            // click.
            if (swapActive) {
                swapActive = false;
                lmbWasDown = false;
                LOGGER.info("[MelsaNia] Swap reset on disconnect.");
            }
        });

        // 5. Register the /melsania <1-9> client command.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
            dispatcher.register(
                ClientCommandManager.literal("melsania")
                    .then(ClientCommandManager.argument("slot", IntegerArgumentType.integer(1, 9))
                        .executes(ctx -> {
                            // Brigadier has already rejected values outside 1–9, so no further
                            // range check is needed before saving.
                            int slot = IntegerArgumentType.getInteger(ctx, "slot");
                            MelsaNiaConfig.getInstance().hotbarSlot = slot;
                            // The save happens at once, so the new slot survives a restart without
                            // any other save call.
                            MelsaNiaConfig.save();
                            ctx.getSource().sendFeedback(
                                class_2561.method_43470("§a[MelsaNia] §fSlot set to §e" + slot));
                            // A return of 1 tells Brigadier the command succeeded.
                            return 1;
                        })
                    )
            )
        );

        // The getInstance() call here reads the instance that load() set in step 1.
        LOGGER.info("[MelsaNia] Initialised. Slot: {}", MelsaNiaConfig.getInstance().hotbarSlot);
    }

    // ------------------------------------------------------------------
    // Tick
    // ------------------------------------------------------------------

    private void onTick(class_310 client) {
        // Without a player or world (title screen, loading), no key presses are consumed and the
        // swap state is left untouched.
        if (client.field_1724 == null || client.field_1687 == null) return;

        // ---- Poll R key (toggle) ------------------------------------------
        while (toggleKey.method_1436()) {
            // Each queued press flips the state, so two presses within one tick leave the mode
            // unchanged.
            swapActive = !swapActive;
            int slot = MelsaNiaConfig.getInstance().hotbarSlot;
            if (swapActive) {
                String msg = String.format(
                    "§a[MelsaNia] §fON §8— LMB will select slot §e%d §8(change: §7/melsania <1-9>§8)", slot);
                client.field_1724.method_7353(class_2561.method_43470(msg), true); // true = action bar
                LOGGER.info("[MelsaNia] ON — slot {}", slot);
            } else {
                String msg = String.format(
                    "§c[MelsaNia] §fOFF §8— Slot §e%d §8restored to normal", slot);
                client.field_1724.method_7353(class_2561.method_43470(msg), true);
                // Clearing lmbWasDown means that, after re-enabling, a button still held from
                // before is not seen as a new press.
                lmbWasDown = false; // clean up on disable
                LOGGER.info("[MelsaNia] OFF");
            }
        }

        // ---- LMB swap (when swap mode is on) ------------------------------
        if (!swapActive) return;

        // Poll the raw mouse button state via GLFW for rising-edge detection.
        long window = client.method_22683().method_4490();
        // This reads the raw button, not the attack keybinding, so it follows the physical left
        // button even if attack is rebound.
        boolean lmbDown = GLFW.glfwGetMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_LEFT)
            == GLFW.GLFW_PRESS;

        // Fires on the rising edge only: held down across ten ticks, it selects the slot once, on
        // the first tick.
        if (lmbDown && !lmbWasDown) {
            int slot = MelsaNiaConfig.getInstance().hotbarSlot;
            // Inventory slots are 0-based, so config slot 1 maps to index 0 and slot 9 to index 8.
            // The value is written on the press edge only, so scrolling while the button is held
            // is not undone each tick.
            client.field_1724.method_31548().field_7545 = slot - 1;
        }
        // Updated on every tick while active, including ticks with no press, so the next tick
        // compares against this tick's state.
        lmbWasDown = lmbDown;
    }

    // ------------------------------------------------------------------
    // Public accessor
    // ------------------------------------------------------------------

    /**
     * Returns whether swap mode is currently on.
     */
    public static boolean isSwapActive() {
        return swapActive;
    }
}
