// Stand-in for Minecraft's client.model.ModelPart (intermediary class_630): boxes and children drawn through a matrix stack.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class class_630 {
    private final List<class_628> cuboids;
    private final Map<String, class_630> children;
    public float field_3657, field_3656, field_3655; // pivotX, pivotY, pivotZ
    public float field_3654; // pitch
    public float field_3675; // yaw
    public float field_3674; // roll
    public boolean field_3665 = true; // visible

    public class_630(List<class_628> cuboids, Map<String, class_630> children) {
        this.cuboids = cuboids;
        this.children = children;
    }

    public class_630 method_32086(String name) { // getChild
        class_630 child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public void method_17138(class_630 other) { // copyTransform
        field_3654 = other.field_3654;
        field_3675 = other.field_3675;
        field_3674 = other.field_3674;
        field_3657 = other.field_3657;
        field_3656 = other.field_3656;
        field_3655 = other.field_3655;
    }

    /** Moves to the pivot (in pixels, 16 a block) and turns by roll, yaw and pitch. */
    public void method_22703(class_4587 matrices) { // rotate
        matrices.method_46416(field_3657 / 16.0F, field_3656 / 16.0F, field_3655 / 16.0F);
        if (field_3654 != 0.0F || field_3675 != 0.0F || field_3674 != 0.0F) {
            matrices.method_22907(new Quaternionf().rotationZYX(field_3674, field_3675, field_3654));
        }
    }

    public void method_22698(class_4587 matrices, class_4588 vertices, int light, int overlay) { // render
        if (!field_3665 || (cuboids.isEmpty() && children.isEmpty())) return;
        matrices.method_22903();
        method_22703(matrices);
        Matrix4f matrix = matrices.method_23760().method_23761();
        for (class_628 cuboid : cuboids) cuboid.render(matrix, vertices, light, overlay);
        for (class_630 child : children.values()) child.method_22698(matrices, vertices, light, overlay);
        matrices.method_22909();
    }

    public static final class class_628 { // Cuboid
        /** The six faces: four corner indices (bit 0 x, bit 1 y, bit 2 z set = max) and the normal. */
        private static final int[][] FACES = {
            {4, 5, 1, 0, 0, -1, 0}, // down
            {2, 3, 7, 6, 0, 1, 0},  // up
            {0, 2, 6, 4, -1, 0, 0}, // west
            {1, 3, 2, 0, 0, 0, -1}, // north
            {5, 7, 3, 1, 1, 0, 0},  // east
            {4, 6, 7, 5, 0, 0, 1},  // south
        };

        private final float minX, minY, minZ, maxX, maxY, maxZ;

        class_628(float x, float y, float z, float sizeX, float sizeY, float sizeZ) {
            minX = x;
            minY = y;
            minZ = z;
            maxX = x + sizeX;
            maxY = y + sizeY;
            maxZ = z + sizeZ;
        }

        /** Texture coordinates are left at 0: the textures are blank and only the quads are counted. */
        void render(Matrix4f matrix, class_4588 vertices, int light, int overlay) {
            Vector3f p = new Vector3f();
            for (int f = 0; f < 6; f++) {
                int[] face = FACES[f];
                for (int i = 0; i < 4; i++) {
                    int c = face[i];
                    p.set(((c & 1) != 0 ? maxX : minX) / 16.0F, ((c & 2) != 0 ? maxY : minY) / 16.0F, ((c & 4) != 0 ? maxZ : minZ) / 16.0F);
                    matrix.transformPosition(p);
                    vertices.method_23919(p.x, p.y, p.z, -1, 0.0F, 0.0F, overlay, light, face[4], face[5], face[6]);
                }
            }
        }
    }
}
