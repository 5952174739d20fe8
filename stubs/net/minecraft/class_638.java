// Stand-in for Minecraft's client.world.ClientWorld (intermediary class_638): the client's view of the server world its player is in.
package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

public class class_638 extends class_1937 {
    /** The server world this view shows: blocks, entities and time are read from it. */
    public final class_1937 server;
    private final class_702 particles;

    public class_638(class_1937 server, class_702 particles) {
        super(server.method_27983());
        this.server = server;
        this.particles = particles;
    }

    @Override
    public boolean method_8608() { return true; } // isClient

    @Override
    public long method_8510() { return server.method_8510(); } // getTime

    @Override
    public long method_8532() { return server.method_8532(); } // getTimeOfDay

    @Override
    public class_2680 method_8320(class_2338 pos) { return server.method_8320(pos); } // getBlockState

    @Override
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) { // getEntitiesByClass
        return server.method_8390(type, box, predicate);
    }

    @Override
    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) { // addParticle
        particles.method_3056(effect, x, y, z, vx, vy, vz);
    }
}
