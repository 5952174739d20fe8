// Stand-in for Minecraft's item.ItemStack (intermediary class_1799): an item, a count, damage and data components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1935) null, 0); // EMPTY

    private final class_1792 item;
    private int count;
    private int damage;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public boolean method_7960() { return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0; } // isEmpty

    /** Air for an empty stack. */
    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; } // getItem

    public boolean method_31574(class_1792 item) { return method_7909() == item; } // isOf

    public int method_7947() { return method_7960() ? 0 : count; } // getCount

    public void method_7934(int amount) { count -= amount; } // decrement

    public int method_7914() { return method_7909().maxCount; } // getMaxCount

    public class_1814 method_7932() { return method_7909().rarity; } // getRarity

    // ── Durability ─────────────────────────────────────────────────────────────
    public int method_7936() { return method_7909().maxDamage; } // getMaxDamage

    public boolean method_7963() { return method_7936() > 0; } // isDamageable

    public int method_7919() { return damage; } // getDamage

    public void method_7974(int damage) { this.damage = Math.max(0, Math.min(damage, method_7936())); } // setDamage

    // ── Data components ────────────────────────────────────────────────────────

    @SuppressWarnings("unchecked")
    public <T> T method_57825(class_9331<? extends T> type, T fallback) { // getOrDefault
        return components.containsKey(type) ? (T) components.get(type) : fallback;
    }

    /** Stores the value and returns the one it replaced. */
    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) { return (T) components.put(type, value); } // set

    @Override
    public String toString() { return method_7947() + " " + method_7909(); }
}
