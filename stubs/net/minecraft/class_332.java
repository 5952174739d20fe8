// Stand-in for Minecraft's client.gui.DrawContext (intermediary class_332): HUD drawing over a Java2D image at GUI scale 1.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class class_332 {
    private final BufferedImage image;
    private final Graphics2D graphics;

    public class_332(BufferedImage image) {
        this.image = image;
        this.graphics = image.createGraphics();
    }

    public int method_51421() { return image.getWidth(); } // getScaledWindowWidth

    public int method_51443() { return image.getHeight(); } // getScaledWindowHeight

    /** Fills the rectangle between the corners (either order), blending by the colour's alpha. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) { // fill
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) { // drawTextWithShadow
        return textRenderer.draw(graphics, text.getString(), x, y, color, true);
    }

    /** Finishes drawing (the image then holds everything drawn). */
    public void method_51452() { graphics.dispose(); } // draw
}
