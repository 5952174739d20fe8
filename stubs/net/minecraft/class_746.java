// Stand-in for Minecraft's client.network.ClientPlayerEntity (intermediary class_746): the client's copy of a server player.
package net.minecraft;

public class class_746 extends class_742 {
    /** The player on the server this one mirrors. */
    public final class_3222 serverPlayer;
    private double sentX = Double.NaN, sentY, sentZ;
    private float sentYaw, sentPitch;

    public class_746(class_638 world, class_3222 serverPlayer) {
        super(world, serverPlayer.name);
        this.serverPlayer = serverPlayer;
    }

    /**
     * Takes what only the server changes (age, velocity), and the position and rotation when the server moved or
     * turned the player since the last movement packet (a teleport, a look).
     */
    public void syncFromServer() {
        class_3222 s = serverPlayer;
        if (s.method_23317() != sentX || s.method_23318() != sentY || s.method_23321() != sentZ
                || s.method_36454() != sentYaw || s.method_36455() != sentPitch) {
            method_5808(s.method_23317(), s.method_23318(), s.method_23321(), s.method_36454(), s.method_36455());
            field_6283 = field_6220 = field_6241 = field_6259 = s.method_36454();
        }
        method_18799(s.method_18798());
        field_6012 = s.field_6012;
    }

    /** Sends the position, rotation and velocity to the server player, as the movement packets do; the body turns with the view. */
    public void method_3136() { // sendMovementPackets
        field_6220 = field_6283;
        field_6259 = field_6241;
        field_6283 = field_6241 = method_36454();
        class_3222 s = serverPlayer;
        s.method_5814(method_23317(), method_23318(), method_23321());
        s.method_36456(method_36454());
        s.method_36457(method_36455());
        s.method_18799(method_18798());
        sentX = method_23317();
        sentY = method_23318();
        sentZ = method_23321();
        sentYaw = method_36454();
        sentPitch = method_36455();
    }

    // What the server player holds and how it looks is what the client shows.
    @Override
    public class_1799 method_6047() { return serverPlayer.method_6047(); } // getMainHandStack

    @Override
    public class_1799 method_6079() { return serverPlayer.method_6079(); } // getOffHandStack

    @Override
    public class_1306 method_6068() { return serverPlayer.method_6068(); } // getMainArm

    @Override
    public boolean method_5767() { return serverPlayer.method_5767(); } // isInvisible

    @Override
    public boolean method_7325() { return serverPlayer.method_7325(); } // isSpectator
}
