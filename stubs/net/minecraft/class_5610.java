// Stand-in for Minecraft's client.model.ModelPartData (intermediary class_5610): a part's boxes, transform and named children.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Texture width and height are passed down but unused when baking, unlike Minecraft, which maps
 * each box's texture coordinates from them; mirroring and dilation are not kept.
 */
public class class_5610 {
    private final List<float[]> boxes;
    private final class_5603 transform;
    private final Map<String, class_5610> children = new LinkedHashMap<>();

    class_5610(List<float[]> boxes, class_5603 transform) {
        this.boxes = boxes;
        this.transform = transform;
    }

    public class_5610 method_32117(String name, class_5606 builder, class_5603 transform) { // addChild
        class_5610 child = new class_5610(new ArrayList<>(builder.boxes), transform);
        children.put(name, child);
        return child;
    }

    public class_630 method_32112(int textureWidth, int textureHeight) { // createPart
        List<class_630.class_628> cuboids = new ArrayList<>();
        for (float[] b : boxes) {
            cuboids.add(new class_630.class_628(b[0], b[1], b[2], b[3], b[4], b[5]));
        }
        Map<String, class_630> parts = new LinkedHashMap<>();
        children.forEach((name, data) -> parts.put(name, data.method_32112(textureWidth, textureHeight)));
        class_630 part = new class_630(cuboids, parts);
        part.field_3657 = transform.field_27702;
        part.field_3656 = transform.field_27703;
        part.field_3655 = transform.field_27704;
        part.field_3654 = transform.field_27705;
        part.field_3675 = transform.field_27706;
        part.field_3674 = transform.field_27707;
        return part;
    }
}
