package com.melsania.mixin;

import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the boundKey field of the key binding class.
 */
@Mixin(class_304.class)
public interface KeyBindingAccessor {

    /**
     * The string must match the mapped field name of the key binding class, or the mixin fails to
     * apply.
     */
    @Accessor("boundKey")
    class_3675.class_306 getBoundKey();

    @Accessor("boundKey")
    void setBoundKey(class_3675.class_306 key);
}
