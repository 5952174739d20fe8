// Stand-in for Minecraft's client.option.Perspective (intermediary class_5498): first person, third person back or front.
package net.minecraft;

public enum class_5498 {
    field_26664("FIRST_PERSON");

    private final String yarnName;

    class_5498(String yarnName) {
        this.yarnName = yarnName;
    }

    @Override
    public String toString() { return yarnName; }
}
