// Stand-in for the game's client network handler.
package net.minecraft;

public class class_634 {
}
