// Stand-in for the game's MinecraftClient: the host's client, with its player, screen and tick (Minecraft is the host and is not served or rebuilt here).
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    /** The scaled window size every screen is laid out in (1920x1080 at GUI scale 3). */
    public static final int WIDTH = 640;
    public static final int HEIGHT = 360;

    public class_1657 field_1724 = new class_1657();
    public class_636 field_1761 = new class_636();
    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public final class_327 textRenderer = new class_327();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (field_1724 != null) {
            field_1724.openMenu = screen instanceof class_465<?> handled ? handled.method_17577() : field_1724.field_7498;
        }
        if (screen != null) {
            // Every screen gets a fixed 640x360, unlike the game's size, which follows the window.
            screen.init(this, WIDTH, HEIGHT);
        }
    }

    public void tick() {
        for (ClientTickEvents.EndTick callback : ClientTickEvents.END_CLIENT_TICK.callbacks) {
            callback.onEndTick(this);
        }
    }
}
