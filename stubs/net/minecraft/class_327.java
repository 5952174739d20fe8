// Stand-in for Minecraft's client.font.TextRenderer (intermediary class_327): a Java2D font whose widths match what it draws.
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class class_327 {
    private final Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 8);
    private final FontMetrics metrics;

    public class_327() {
        Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
        g.setFont(font);
        metrics = g.getFontMetrics();
        g.dispose();
    }

    /** The text without its § formatting codes, as measured and drawn. */
    public static String strip(String text) { return text.replaceAll("§.", ""); }

    public int method_1727(String text) { return metrics.stringWidth(strip(text)); } // getWidth

    public int method_27525(class_5348 text) { return method_1727(text.getString()); } // getWidth

    /**
     * Draws the text with its top-left corner at x, y, the shadow first one pixel down and right at a quarter of
     * the brightness; a colour without alpha is opaque, as in vanilla. Returns the x where the text ends.
     */
    public int draw(Graphics2D g, String text, int x, int y, int color, boolean shadow) {
        String plain = strip(text);
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        g.setFont(font);
        int baseline = y + metrics.getAscent();
        if (shadow) {
            g.setColor(new Color((color & 0xFCFCFC) >> 2 | (color & 0xFF000000), true));
            g.drawString(plain, x + 1, baseline + 1);
        }
        g.setColor(new Color(color, true));
        g.drawString(plain, x, baseline);
        return x + metrics.stringWidth(plain) + (shadow ? 1 : 0);
    }
}
