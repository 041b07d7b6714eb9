/*
 * Holds one slot rule: a target slot index, a label, a priority and an ordered list of candidate
 * items, each a display name plus an item id. The sorter tries the candidates in list order and
 * stops at the first one it finds, so the list acts as a fallback chain. Candidates are unique by
 * id, ignoring case.
 */
package net.cysarix.autoinventorysorter;

import java.util.ArrayList;
import java.util.List;

public class CustomSlotRule {
    private int targetSlotIndex;
    private String slotLabel;
    private int slotPriority;
    private final List<Candidate> candidates = new ArrayList<>();

    public static class Candidate {
        public final String name;
        public final String id;

        public Candidate(String name, String id) {
            this.name = name;
            this.id = id;
        }
    }

    public CustomSlotRule(int targetSlotIndex, String slotLabel) {
        this(targetSlotIndex, slotLabel, getDefaultPriority(targetSlotIndex));
    }

    public CustomSlotRule(int targetSlotIndex, String slotLabel, int slotPriority) {
        this.targetSlotIndex = targetSlotIndex;
        this.slotLabel = slotLabel;
        this.slotPriority = slotPriority;
    }

    /**
     * Maps hotbar indices 0-8 to priorities 1-9 and main indices 9-35 to 10-36, so slot 12 gives
     * 13. Any other index, such as 40, gets 50.
     */
    public static int getDefaultPriority(int slotIndex) {
        if (slotIndex >= 0 && slotIndex <= 8) {
            return 1 + slotIndex;
        } else if (slotIndex >= 9 && slotIndex <= 35) {
            return 10 + (slotIndex - 9);
        }
        return 50;
    }

    public int getTargetSlotIndex() { return targetSlotIndex; }
    public String getSlotLabel() { return slotLabel; }
    public int getSlotPriority() { return slotPriority; }
    /**
     * Clamps to 1..99, so 0 becomes 1 and 150 becomes 99; the constructors store their priority
     * unclamped.
     */
    public void setSlotPriority(int priority) { this.slotPriority = Math.max(1, Math.min(99, priority)); }
    /**
     * Returns the live list, so changes made by callers alter this rule directly.
     */
    public List<Candidate> getCandidates() { return candidates; }

    public void addCandidate(String name, String id) {
        for (Candidate c : candidates) {
            if (c.id.equalsIgnoreCase(id)) {
                // Adding an id twice keeps the first name given for it.
                return; // already added
            }
        }
        candidates.add(new Candidate(name, id));
    }

    public void removeCandidate(int index) {
        if (index >= 0 && index < candidates.size()) {
            candidates.remove(index);
        }
    }

    public boolean isEmpty() {
        return candidates.isEmpty();
    }
}
