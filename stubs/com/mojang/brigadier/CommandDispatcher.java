// Replacement for Brigadier's command dispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> literal) {
        root.then(literal);
    }

    /** Runs a line such as "melsania 7"; one that fits no command is a syntax error, and nothing runs. */
    public int execute(String line, S source) {
        ArgumentBuilder<S> node = root;
        Map<String, Integer> arguments = new HashMap<>();
        for (String word : line.trim().split(" +")) {
            node = next(node, word, arguments);
        }
        if (node.command == null) throw new IllegalArgumentException("Incomplete command: " + line);
        return node.command.applyAsInt(new CommandContext<>(source, arguments));
    }

    /** The child that takes the word; an argument's value goes under its name. */
    private ArgumentBuilder<S> next(ArgumentBuilder<S> node, String word, Map<String, Integer> arguments) {
        // An argument child takes the word before any literal; Brigadier prefers a matching
        // literal.
        for (ArgumentBuilder<S> child : node.children) {
            if (child.type != null) {
                arguments.put(child.name, child.type.parse(word));
                return child;
            }
            if (child.name.equals(word)) return child;
        }
        throw new IllegalArgumentException((node == root ? "Unknown command: " : "Unexpected argument: ") + word);
    }
}
