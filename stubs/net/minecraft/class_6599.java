// Stand-in for the game's KeybindsScreen (Minecraft is the host and is not served or rebuilt here).
package net.minecraft;

public class class_6599 extends class_437 {
    public final class_437 parent;

    public class_6599(class_437 parent, class_315 options) {
        super(class_2561.method_43470("Key Binds"));
        this.parent = parent;
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }
}
