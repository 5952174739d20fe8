// Stand-in for Minecraft's client.render.entity.model.EntityModelLayers (intermediary class_5602): the model layers named here.
package net.minecraft;

public class class_5602 {
    /** A biped layer (what the boss renderer asks for). */
    public static final class_5601 field_27631 = new class_5601(class_2960.method_60655("minecraft", "zombie"), "main");
}
