// Stand-in for Minecraft's server.network.ServerPlayNetworkHandler (intermediary class_3244): prints the title packets.
package net.minecraft;

public class class_3244 {
    private final class_3222 player;

    public class_3244(class_3222 player) {
        this.player = player;
    }

    /**
     * Other packets are dropped, and titles are printed instead of sent.
     */
    public void method_14364(class_2596 packet) { // sendPacket
        if (packet instanceof class_5904 title) print("title", title.text);
        else if (packet instanceof class_5903 subtitle) print("subtitle", subtitle.text);
    }

    private void print(String kind, class_2561 text) {
        System.out.println("[" + kind + "] " + player.name + ": " + text.getString().replaceAll("§.", ""));
    }
}
