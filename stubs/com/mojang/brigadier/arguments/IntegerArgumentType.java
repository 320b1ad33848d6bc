// Replacement for Brigadier's integer argument type.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public record IntegerArgumentType(int min, int max) {
    public static IntegerArgumentType integer(int min, int max) {
        return new IntegerArgumentType(min, max);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.arguments().get(name);
    }

    public int parse(String word) {
        int value;
        try {
            value = Integer.parseInt(word);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Expected a whole number, found " + word);
        }
        // Bad words throw IllegalArgumentException here, where Brigadier throws
        // CommandSyntaxException.
        if (value < min || value > max) {
            throw new IllegalArgumentException("Number must be from " + min + " to " + max + ", found " + value);
        }
        return value;
    }
}
