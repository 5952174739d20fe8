// The host started in-process as a user would start it, with a way to run console lines and read what they print.
package com.example;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_327;
import net.minecraft.class_332;
import standin.Host;

final class Console {
    /** One host per test JVM: the mod registers into the game's static registries once, as in a real launch. */
    static final Host HOST = Host.start();

    private Console() {}

    /** Runs the lines through the host's console and returns what they printed (also echoed to the real output). */
    static String run(String... lines) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) HOST.run(line);
        } finally {
            System.setOut(out);
        }
        String text = printed.toString(StandardCharsets.UTF_8);
        out.print(text);
        return text;
    }

    static class_3222 player(String name) {
        return HOST.server.method_3760().method_14571().stream().filter(p -> p.name.equals(name)).findFirst().orElseThrow();
    }

    /** The texts the HUD callbacks draw now, § codes stripped, as the host's screenshot draws them. */
    static List<String> hud() {
        List<String> texts = new ArrayList<>();
        class_332 context = new class_332(new BufferedImage(480, 270, BufferedImage.TYPE_INT_ARGB)) {
            @Override
            public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
                texts.add(text.getString().replaceAll("§.", ""));
                return super.method_27535(renderer, text, x, y, color);
            }
        };
        HudRenderCallback.EVENT.invoker().onHudRender(context, ignoreFreeze -> 1.0F);
        return texts;
    }
}
