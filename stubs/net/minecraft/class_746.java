// Stand-in for the game's player: its messages go to standard output.
package net.minecraft;

public class class_746 {
    private final class_1661 inventory = new class_1661();

    public void method_7353(class_2561 message, boolean actionBar) {
        System.out.println((actionBar ? "[Action bar] " : "[Chat] ") + message);
    }

    public class_1661 method_31548() {
        return inventory;
    }
}
