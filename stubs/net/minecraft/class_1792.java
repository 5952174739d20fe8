// Stand-in for Minecraft's item.Item (intermediary class_1792): an item kind with its stack size, rarity, durability and use.
package net.minecraft;

public class class_1792 implements class_1935 {
    public final int maxCount;
    public final int maxDamage;
    public final class_1814 rarity;
    public final boolean fireproof;

    public class_1792(class_1792.class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.maxDamage = settings.maxDamage;
        this.rarity = settings.rarity;
        this.fireproof = settings.fireproof;
    }

    /** Registers a vanilla item as minecraft:id (for Items). */
    static class_1792 vanilla(String id, class_1792.class_1793 settings) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", id), new class_1792(settings));
    }

    static class_1792 vanilla(String id) { return vanilla(id, new class_1792.class_1793()); }

    @Override
    public class_1792 method_8389() { return this; } // asItem

    /** Used in the air: nothing happens. */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) { // use
        return class_1271.method_22430(user.method_5998(hand));
    }

    /** Used on a block: nothing happens, so the plain use follows. */
    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; } // useOnBlock

    @Override
    public String toString() { return String.valueOf(class_7923.field_41178.method_10221(this)); }

    public static class class_1793 {
        private int maxCount = 64;
        private int maxDamage;
        private class_1814 rarity = class_1814.field_8906;
        private boolean fireproof;

        public class_1792.class_1793 method_7889(int maxCount) { // maxCount
            this.maxCount = maxCount;
            return this;
        }

        /** A damageable item stacks to one. */
        public class_1792.class_1793 method_7895(int maxDamage) { // maxDamage
            this.maxDamage = maxDamage;
            this.maxCount = 1;
            return this;
        }

        public class_1792.class_1793 method_7894(class_1814 rarity) { // rarity
            this.rarity = rarity;
            return this;
        }

        public class_1792.class_1793 method_24359() { // fireproof
            this.fireproof = true;
            return this;
        }
    }
}
