// Stand-in for the game's input types.
package net.minecraft;

public final class class_3675 {
    /** Key types; field_1668 is the keyboard. */
    public enum class_307 { field_1668 }

    /** One key of a type. */
    public record class_306(class_307 type, int code) {}
}
