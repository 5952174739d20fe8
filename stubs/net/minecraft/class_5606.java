// Stand-in for Minecraft's client.model.ModelPartBuilder (intermediary class_5606): collects a part's boxes and their texture offsets.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5606 {
    /** Each box: u, v, x, y, z, sizeX, sizeY, sizeZ (pixels). */
    final List<float[]> boxes = new ArrayList<>();
    private int textureX, textureY;

    public static class_5606 method_32108() { return new class_5606(); } // create

    public class_5606 method_32101(int textureX, int textureY) { // uv
        this.textureX = textureX;
        this.textureY = textureY;
        return this;
    }

    public class_5606 method_32097(float x, float y, float z, float sizeX, float sizeY, float sizeZ) { // cuboid
        boxes.add(new float[]{textureX, textureY, x, y, z, sizeX, sizeY, sizeZ});
        return this;
    }
}
