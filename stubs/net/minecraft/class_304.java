// Stand-in for the game's KeyBinding: wasPressed answers true once for each press counted since (Minecraft is the host and is not served or rebuilt here).
package net.minecraft;

public class class_304 {
    private int timesPressed;

    /**
     * All arguments are ignored; only press() counts.
     */
    public class_304(String translationKey, class_3675.class_307 type, int keyCode, String category) {
    }

    public void press() {
        timesPressed++;
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }
}
