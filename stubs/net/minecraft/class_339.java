// Stand-in for the game's ClickableWidget: a box on the screen that a click inside of reaches (Minecraft is the host and is not served or rebuilt here).
package net.minecraft;

public abstract class class_339 {
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    protected class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    /**
     * No active or visible check, unlike the game.
     */
    protected boolean isInside(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    public abstract void method_25394(class_332 context, int mouseX, int mouseY, float delta);

    public abstract boolean method_25402(double mouseX, double mouseY, int button);
}
