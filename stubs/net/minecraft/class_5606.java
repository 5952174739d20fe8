// Stand-in for Minecraft's client.model.ModelPartBuilder (intermediary class_5606): collects a part's boxes.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5606 {
    /** Each box: x, y, z, sizeX, sizeY, sizeZ (pixels). */
    final List<float[]> boxes = new ArrayList<>();

    public static class_5606 method_32108() { return new class_5606(); } // create

    /** Texture offsets are not kept: the textures are blank and only the quads are counted. */
    public class_5606 method_32101(int textureX, int textureY) { return this; } // uv

    public class_5606 method_32097(float x, float y, float z, float sizeX, float sizeY, float sizeZ) { // cuboid
        boxes.add(new float[]{x, y, z, sizeX, sizeY, sizeZ});
        return this;
    }
}
