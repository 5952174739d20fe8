// Stand-in for Minecraft's entity.player.PlayerEntity (intermediary class_1657): a named player with game-mode flags.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    public final String name;
    public boolean creative, spectator;

    protected class_1657(class_1937 world, String name) {
        super(class_1299.field_6097, world);
        this.name = name;
    }

    public boolean method_7337() { return creative; } // isCreative

    @Override
    public boolean method_7325() { return spectator; } // isSpectator

    @Override
    public float method_5751() { return 1.62F * scale(); } // getStandingEyeHeight

    /** Prints the message to the action bar or the chat. */
    public void method_7353(class_2561 message, boolean overlay) { // sendMessage
        System.out.println((overlay ? "[actionbar] " : "[chat] ") + name + ": " + message.getString().replaceAll("§.", ""));
    }

    /** A dead player waits for a respawn rather than being removed. */
    @Override
    protected void method_6108() { field_6213++; } // updatePostDeath
}
