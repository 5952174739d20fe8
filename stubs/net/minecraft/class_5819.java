// Stand-in for Minecraft's util.math.random.Random (intermediary class_5819): random numbers, backed by java.util.Random.
package net.minecraft;

public interface class_5819 {
    int method_43048(int bound); // nextInt

    long method_43055(); // nextLong

    float method_43057(); // nextFloat

    double method_43058(); // nextDouble

    double method_43059(); // nextGaussian

    /** Random.create(): a new generator with a random seed. */
    static class_5819 method_43047() { // create
        java.util.Random random = new java.util.Random();
        return new class_5819() {
            @Override
            public int method_43048(int bound) { return random.nextInt(bound); }

            @Override
            public long method_43055() { return random.nextLong(); }

            @Override
            public float method_43057() { return random.nextFloat(); }

            @Override
            public double method_43058() { return random.nextDouble(); }

            @Override
            public double method_43059() { return random.nextGaussian(); }
        };
    }
}
