// Stand-in for the game's DrawContext: it draws nothing, and keeps each text and item it is given with its position, so a run can print what a screen shows (Minecraft is the host and is not served or rebuilt here).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    /** One text drawn at x, y (its centre for centred text); an item is kept as [its id]. */
    public record Drawn(String text, int x, int y) {
    }

    public final List<Drawn> drawn = new ArrayList<>();
    private final class_4587 matrices = new class_4587();

    private int keep(String text, int x, int y) {
        drawn.add(new Drawn(text, x, y));
        // 6 per character, not the font's width: "abc" at x 10 returns 28.
        return x + 6 * text.length();
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_49601(int x, int y, int width, int height, int color) {
    }

    public void method_51427(class_1799 stack, int x, int y) {
        keep("[" + class_7923.field_41178.method_10221(stack.method_7909()) + "]", x, y);
    }

    /**
     * Counts are not kept.
     */
    public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
    }

    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        return keep(text, x, y);
    }

    public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        return keep(text, x, y);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        keep(text.getString(), centerX, y);
    }

    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        return keep(text.getString(), x, y);
    }

    public void method_51434(class_327 textRenderer, List<class_2561> lines, int x, int y) {
        for (int i = 0; i < lines.size(); i++) {
            keep(lines.get(i).getString(), x + 12, y - 12 + 10 * i);
        }
    }

    public class_4587 method_51448() {
        return matrices;
    }
}
