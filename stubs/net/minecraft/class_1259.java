// Stand-in for Minecraft's entity.boss.BossBar (intermediary class_1259): a named bar with a colour, a style and a fill.
package net.minecraft;

public abstract class class_1259 {
    protected class_2561 field_5777; // name
    protected float field_5774 = 1.0F; // percent
    protected class_1259.class_1260 field_5778; // color
    protected class_1259.class_1261 field_5779; // style
    protected boolean field_5776; // darkenSky

    public class_1259(class_2561 name, class_1259.class_1260 color, class_1259.class_1261 style) {
        this.field_5777 = name;
        this.field_5778 = color;
        this.field_5779 = style;
    }

    public class_2561 method_5414() { return field_5777; } // getName

    public void method_5413(class_2561 name) { this.field_5777 = name; } // setName

    public float method_5412() { return field_5774; } // getPercent

    public void method_5408(float percent) { this.field_5774 = percent; } // setPercent

    public class_1259 method_5406(boolean darkenSky) { // setDarkenSky
        this.field_5776 = darkenSky;
        return this;
    }

    /** BossBar.Color: PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE. */
    public enum class_1260 {
        field_5780;
    }

    /** BossBar.Style: PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20. */
    public enum class_1261 {
        field_5791;
    }
}
