// Stand-in for Minecraft's client.render.entity.model.EntityModelLayer (intermediary class_5601): names a baked model.
package net.minecraft;

public final class class_5601 {
    public final class_2960 field_27546; // id
    public final String field_27547; // name

    public class_5601(class_2960 id, String name) {
        this.field_27546 = id;
        this.field_27547 = name;
    }

    @Override
    public String toString() { return field_27546 + "#" + field_27547; }
}
