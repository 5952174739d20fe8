// Stand-in for Minecraft's entity.ai.goal.GoalSelector (intermediary class_1355): starts, keeps and stops a mob's goals by priority.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class class_1355 {
    private final List<Entry> goals = new ArrayList<>();
    private final Map<class_1352.class_4134, Entry> goalsByControl = new EnumMap<>(class_1352.class_4134.class);

    /** A goal with its priority (lower runs first and may take controls from higher ones). */
    private static final class Entry {
        final int priority;
        final class_1352 goal;
        boolean running;

        Entry(int priority, class_1352 goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    public void method_6277(int priority, class_1352 goal) { // add
        int i = 0;
        while (i < goals.size() && goals.get(i).priority <= priority) i++;
        goals.add(i, new Entry(priority, goal));
    }

    /**
     * One AI tick, as vanilla's: running goals that should not continue stop; goals that can start and whose
     * controls are free (or held by a stoppable goal of a higher priority number, which stops) start; running goals tick.
     */
    public void tick() {
        for (Entry e : goals) {
            if (e.running && !e.goal.method_6266()) stop(e);
        }
        for (Entry e : goals) {
            if (!e.running && canTakeControls(e) && e.goal.method_6264()) {
                for (class_1352.class_4134 control : e.goal.method_6271()) {
                    Entry holder = goalsByControl.get(control);
                    if (holder != null && holder.running) stop(holder);
                    goalsByControl.put(control, e);
                }
                e.running = true;
                e.goal.method_6269();
            }
        }
        for (Entry e : goals) {
            if (e.running) e.goal.method_6268();
        }
    }

    private boolean canTakeControls(Entry e) {
        for (class_1352.class_4134 control : e.goal.method_6271()) {
            Entry holder = goalsByControl.get(control);
            if (holder != null && holder.running && !(holder.goal.method_6267() && e.priority < holder.priority)) return false;
        }
        return true;
    }

    private void stop(Entry e) {
        e.running = false;
        e.goal.method_6270();
        goalsByControl.values().removeIf(holder -> holder == e);
    }
}
