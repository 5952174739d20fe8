// Stand-in for Minecraft's nbt.NbtHelper (intermediary class_2512): block states to and from NBT by block id.
package net.minecraft;

public class class_2512 {
    public static class_2487 method_10686(class_2680 state) { // fromBlockState
        class_2487 nbt = new class_2487();
        nbt.method_10582("Name", state.method_26204().id.toString());
        return nbt;
    }

    /** The stand-in's blocks have one state each, all in Registries.BLOCK, so the lookup handed in is not needed. */
    public static class_2680 method_10681(class_7871<class_2248> blockLookup, class_2487 nbt) { // toBlockState
        class_2248 block = class_7923.field_41175.method_10223(class_2960.method_60654(nbt.method_10558("Name")));
        return (block == null ? class_2246.field_10124 : block).method_9564();
    }
}
