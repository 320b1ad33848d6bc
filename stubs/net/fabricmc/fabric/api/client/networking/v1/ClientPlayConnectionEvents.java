// Stand-in for Fabric API's client connection events.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;
import net.minecraft.class_634;

public final class ClientPlayConnectionEvents {
    /**
     * Takes BiConsumers, not Fabric's Disconnect interface.
     */
    public static final Event<BiConsumer<class_634, class_310>> DISCONNECT = new Event<>();
}
