// Stand-in for the game's TextFieldWidget: typing inserts when focused, Backspace deletes (Minecraft is the host and is not served or rebuilt here).
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private String text = "";
    private class_2561 placeholder;
    private int maxLength = 32;
    private Consumer<String> changedListener = text -> { };
    private boolean focused;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    public String method_1882() {
        return text;
    }

    public boolean method_25370() {
        return focused;
    }

    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    /**
     * Any char is appended at the end, where the game inserts at the cursor and drops characters
     * chat disallows.
     */
    public boolean method_25400(char chr, int modifiers) {
        if (!focused || text.length() >= maxLength) return false;
        text += chr;
        changedListener.accept(text);
        return true;
    }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Deletes only from the end.
        if (!focused || keyCode != 259) return false;
        if (!text.isEmpty()) {
            text = text.substring(0, text.length() - 1);
            changedListener.accept(text);
        }
        return true;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        return isInside(mouseX, mouseY);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27535(null, text.isEmpty() && placeholder != null ? placeholder : class_2561.method_43470(text), x + 4, y + 5, 0xE0E0E0);
    }
}
