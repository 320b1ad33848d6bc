// Stand-in for the game's player inventory.
package net.minecraft;

public class class_1661 {
    /** The selected hotbar index, 0-8. */
    public int field_7545;
}
