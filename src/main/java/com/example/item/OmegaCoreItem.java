package com.example.item;

import net.minecraft.class_1792;

/**
 * Omega Core, the trophy the Omega Boss drops on defeat. It has no behaviour of its own; the
 * settings passed in at registration decide its stack size.
 */
public class OmegaCoreItem extends class_1792 {
    public OmegaCoreItem(class_1792.class_1793 settings) {
        super(settings);
    }
}
