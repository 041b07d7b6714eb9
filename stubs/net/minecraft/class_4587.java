// Stand-in for the game's MatrixStack (nothing is rendered here) (Minecraft is the host and is not served or rebuilt here).
package net.minecraft;

public class class_4587 {
    public void method_22903() {
    }

    public void method_46416(float x, float y, float z) {
    }

    public void method_22909() {
    }
}
