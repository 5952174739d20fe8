// Stand-in for Minecraft's client.render.entity.PlayerEntityRenderer (intermediary class_1007): draws client players with the default skin.
package net.minecraft;

public class class_1007 extends class_922<class_742, class_591<class_742>> {
    private static final class_2960 DEFAULT_SKIN = class_2960.method_60655("minecraft", "textures/entity/player/wide/steve.png");

    public class_1007(class_5617.class_5618 context, boolean slim) {
        super(context, new class_591<>(context.method_32167(class_5602.field_27631), slim), 0.5F);
    }

    @Override
    public class_2960 method_3931(class_742 player) { return DEFAULT_SKIN; } // getTexture
}
