// Stand-in for the game client: opens the window, joins a world and ticks 20 times a second.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.lwjgl.glfw.GLFW;

public class class_310 {
    public class_746 field_1724;
    public class_638 field_1687;
    private class_1041 window;

    private final Queue<String> typed = new ConcurrentLinkedQueue<>();
    private volatile boolean inputEnded;

    public class_1041 method_22683() {
        return window;
    }

    /** Runs until the window is closed or standard input ends, then disconnects. */
    public void run() throws InterruptedException {
        window = new class_1041();
        field_1724 = new class_746();
        field_1687 = new class_638();
        long handle = window.method_4490();
        GLFW.glfwSetKeyCallback(handle, (w, key, scancode, action, mods) -> {
            if (action != GLFW.GLFW_PRESS) return;
            class_304.onKeyPressed(new class_3675.class_306(class_3675.class_307.field_1668, key));
            if (key >= GLFW.GLFW_KEY_1 && key <= GLFW.GLFW_KEY_9) {
                field_1724.method_31548().field_7545 = key - GLFW.GLFW_KEY_1;
            }
        });

        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        FabricClientCommandSource source = message -> field_1724.method_7353(message, false);
        // Registry access is passed as null, where Fabric hands listeners a real one.
        ClientCommandRegistrationCallback.EVENT.listeners.forEach(l -> l.register(dispatcher, null));
        Thread reader = new Thread(() -> {
            new BufferedReader(new InputStreamReader(System.in)).lines().forEach(typed::add);
            inputEnded = true;
        });
        reader.setDaemon(true);
        reader.start();

        int shownSlot = -1;
        // Unlike the game, the loop also ends once standard input is closed and drained, which the
        // disconnect test relies on.
        while (!GLFW.glfwWindowShouldClose(handle) && !(inputEnded && typed.isEmpty())) {
            GLFW.glfwPollEvents();
            for (String line; (line = typed.poll()) != null; ) {
                try {
                    if (line.startsWith("/")) dispatcher.execute(line.substring(1), source);
                } catch (IllegalArgumentException e) {
                    source.sendFeedback(class_2561.method_43470(e.getMessage()));
                }
            }
            ClientTickEvents.END_CLIENT_TICK.listeners.forEach(l -> l.accept(this));
            int slot = field_1724.method_31548().field_7545;
            if (slot != shownSlot) System.out.println("Selected slot: " + (slot + 1));
            shownSlot = slot;
            Thread.sleep(50);
        }
        // Disconnect listeners get a null network handler, unlike Fabric.
        ClientPlayConnectionEvents.DISCONNECT.listeners.forEach(l -> l.accept(null, this));
        GLFW.glfwTerminate();
    }
}
