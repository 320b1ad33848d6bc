// Replacement for Brigadier's command context: the source and the parsed arguments of one run.
package com.mojang.brigadier.context;

import java.util.Map;

public record CommandContext<S>(S getSource, Map<String, Integer> arguments) {
}
