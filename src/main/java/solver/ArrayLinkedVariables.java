/*
 * Keeps one row's coefficients as a singly linked list threaded through parallel id, value and
 * next-slot arrays, in ascending variable id. put and add find an entry by walking from head. A
 * new node is linked after the last smaller id and stored in a slot taken from tail, from a freed
 * slot, or from fresh space after the arrays double. Every insert and removal also updates the
 * variable's usageInRowCount and its row membership through addToRow and removeFromRow. Reads by
 * position walk the list, so they cost time linear in its length.
 */
package solver;

import androidx.constraintlayout.core.ArrayRow;
import androidx.constraintlayout.core.SolverVariable;

import java.util.Arrays;

/**
 * Row entries kept as a linked list over parallel arrays, ordered by variable id.
 */
public class ArrayLinkedVariables implements ArrayRow.ArrayRowVariables {
    /**
     * add treats magnitudes below this as zero.
     */
    private static float EPSILON = 0.001f;
    /**
     * Number of linked entries. Every walk stops after count nodes as well as at -1, so it never
     * follows more links than there are entries.
     */
    int count = 0;
    /**
     * Current array length; doubled when a new entry finds no free slot.
     */
    private int capacity = 8;
    private SolverVariable cachedVariable = null;
    /**
     * Parallel arrays indexed by slot hold each entry's variable id, coefficient and next slot,
     * with -1 ending the chain. remove marks the slot it frees by setting its id to -1.
     */
    private int[] variableIds = new int[this.capacity];
    private int[] nextIndices = new int[this.capacity];
    private float[] values = new float[this.capacity];
    /**
     * Slot of the entry with the smallest id, or -1 when the row is empty.
     */
    private int head = -1;
    /**
     * Highest slot handed out by appending. Once full is set, remove points it at the slot it just
     * freed so the next insert reuses it.
     */
    private int tail = -1;
    /**
     * Set once tail or count reaches the array length. From then on a new entry takes the freed
     * slot at tail, or else scans for an id of -1, and the arrays grow only when neither is found.
     */
    private boolean full = false;
    private final ArrayRow row;
    protected final Cache cache;


    /**
     * row is what addToRow and removeFromRow record against each variable; stored ids are turned
     * back into variables by indexing cache.d.
     */
    ArrayLinkedVariables(ArrayRow arrayRow, Cache cache) {
        this.row = arrayRow;
        this.cache = cache;
    }

    /**
     * Substitutes arrayRow's expression for its key variable: reads the key's coefficient here,
     * removes the key, then adds each of arrayRow's terms scaled by that coefficient. For example,
     * key x at 2 here and arrayRow holding y:3 and z:-1 give y += 6 and z += -2, and 2 is
     * returned. If the key is absent, its coefficient reads as 0, so the EPSILON check skips every
     * add.
     */
    @Override
    public float use(ArrayRow arrayRow, boolean updateVariable) {
        float variableValue = get(arrayRow.getKey());
        remove(arrayRow.getKey(), updateVariable);
        ArrayRow.ArrayRowVariables variables = arrayRow.variables;
        int size = variables.getCurrentSize();
        for (int i = 0; i < size; i++) {
            SolverVariable variable = variables.getVariable(i);
            add(variable, variables.get(variable) * variableValue, updateVariable);
        }
        return variableValue;
    }

    @Override
    public int getCurrentSize() {
        return count;
    }

    /**
     * Follows links from head, index steps deep; returns null when index is negative or not below
     * count.
     */
    @Override
    public SolverVariable getVariable(int index) {
        int current = this.head;
        int counter = 0;
        while (current != -1 && counter < this.count) {
            if (counter == index) {
                return cache.d[this.variableIds[current]];
            }
            current = this.nextIndices[current];
            counter++;
        }
        return null;
    }

    /**
     * Detaches this row from every listed variable, then empties the list by resetting head, tail,
     * full and count. Array contents are left in place and later inserts overwrite them.
     */
    @Override
    public final void clear() {
        int current = this.head;
        int counter = 0;
        while (current != -1 && counter < this.count) {
            SolverVariable solverVariable = cache.d[this.variableIds[current]];
            if (solverVariable != null) {
                solverVariable.removeFromRow(this.row);
            }
            current = this.nextIndices[current];
            counter++;
        }
        this.head = -1;
        this.tail = -1;
        this.full = false;
        this.count = 0;
    }

    /**
     * Negates every linked coefficient in place; the list order is unchanged.
     */
    @Override
    public void invert() {
        int current = this.head;
        int counter = 0;
        while (current != -1 && counter < this.count) {
            float[] values = this.values;
            values[current] = values[current] * -1.0f;
            current = this.nextIndices[current];
            counter++;
        }
    }

    /**
     * Coefficient at list position index counted from head, or 0 when index is out of range.
     */
    @Override
    public float getVariableValue(int index) {
        int current = this.head;
        int counter = 0;
        while (current != -1 && counter < this.count) {
            if (counter == index) {
                return this.values[current];
            }
            current = this.nextIndices[current];
            counter++;
        }
        return 0.0f;
    }

    @Override
    public boolean contains(SolverVariable solverVariable) {
        int current = this.head;
        if (current == -1) {
            return false;
        }
        int counter = 0;
        while (current != -1 && counter < this.count) {
            // Entries match on the variable's id field, not object identity.
            if (this.variableIds[current] == solverVariable.id) {
                return true;
            }
            current = this.nextIndices[current];
            counter++;
        }
        return false;
    }

    /**
     * An absent variable reads as 0.
     */
    @Override
    public final float get(SolverVariable solverVariable) {
        int current = this.head;
        int counter = 0;
        while (current != -1 && counter < this.count) {
            if (this.variableIds[current] == solverVariable.id) {
                return this.values[current];
            }
            current = this.nextIndices[current];
            counter++;
        }
        return 0.0f;
    }

    /**
     * Overwrites the value of an existing entry with the same id without touching its usage count;
     * otherwise inserts a new node in id order.
     */
    @Override
    public final void put(SolverVariable solverVariable, float value) {
        // Only an exact 0 removes here, whereas add also drops values within EPSILON.
        if (value == 0.0f) {
            remove(solverVariable, true);
            return;
        }
        int current = this.head;
        // An empty list puts the first entry in slot 0 and advances tail by one.
        if (current == -1) {
            this.head = 0;
            this.values[this.head] = value;
            this.variableIds[this.head] = solverVariable.id;
            this.nextIndices[this.head] = -1;
            solverVariable.usageInRowCount++;
            solverVariable.addToRow(this.row);
            this.count++;
            if (!this.full) {
                this.tail++;
                if (this.tail >= this.variableIds.length) {
                    this.full = true;
                    this.tail = this.variableIds.length - 1;
                    return;
                }
                return;
            }
            return;
        }
        int counter = 0;
        int previous = -1;
        // Because ids rise along the list, previous ends at the last node with a smaller id. The
        // new node goes right after it, or at the head if no id is smaller.
        while (current != -1 && counter < this.count) {
            int currentId = this.variableIds[current];
            int variableId = solverVariable.id;
            if (currentId == variableId) {
                this.values[current] = value;
                return;
            }
            if (currentId < variableId) {
                previous = current;
            }
            current = this.nextIndices[current];
            counter++;
        }
        // The slot is normally the one after tail. Once full, tail is reused if remove freed it
        // (id -1); otherwise ids.length records that no slot is known yet.
        int lastTail = this.tail;
        int slot = lastTail + 1;
        if (this.full) {
            int[] ids = this.variableIds;
            if (ids[lastTail] != -1) {
                slot = ids.length;
            } else {
                slot = lastTail;
            }
        }
        int[] currentIds = this.variableIds;
        // If there is spare room somewhere (count below the length), scan from slot 0 for the
        // first id of -1.
        if (slot >= currentIds.length && this.count < currentIds.length) {
            int index = 0;
            while (true) {
                int[] searchIds = this.variableIds;
                if (index >= searchIds.length) {
                    break;
                } else if (searchIds[index] == -1) {
                    slot = index;
                    break;
                } else {
                    index++;
                }
            }
        }
        int[] idsBeforeGrow = this.variableIds;
        // With no free slot, double the arrays and append at the old length. For example, with 8
        // slots used, full set and tail 7: slot becomes 8, capacity 16, tail is 7 here and 8 after
        // the insert, and count becomes 9.
        if (slot >= idsBeforeGrow.length) {
            slot = idsBeforeGrow.length;
            this.capacity *= 2;
            this.full = false;
            this.tail = slot - 1;
            this.values = Arrays.copyOf(this.values, this.capacity);
            this.variableIds = Arrays.copyOf(this.variableIds, this.capacity);
            this.nextIndices = Arrays.copyOf(this.nextIndices, this.capacity);
        }
        this.variableIds[slot] = solverVariable.id;
        this.values[slot] = value;
        // Linking after previous keeps ids ascending, which the search for previous in later calls
        // depends on.
        if (previous != -1) {
            int[] next = this.nextIndices;
            next[slot] = next[previous];
            next[previous] = slot;
        } else {
            this.nextIndices[slot] = this.head;
            this.head = slot;
        }
        // usageInRowCount rises on every insert and falls on every removal. Keep it paired with
        // addToRow and removeFromRow.
        solverVariable.usageInRowCount++;
        solverVariable.addToRow(this.row);
        this.count++;
        if (!this.full) {
            this.tail++;
        }
        // full is set when count or tail reaches the array length, which sends later inserts down
        // the reuse path.
        if (this.count >= this.variableIds.length) {
            this.full = true;
        }
        if (this.tail >= this.variableIds.length) {
            this.full = true;
            this.tail = this.variableIds.length - 1;
        }
    }

    /**
     * Unlinks the entry with this id and returns its coefficient, or 0 when it is absent. The
     * freed slot gets id -1, and when the arrays are full, tail moves to it. For example, if slot
     * 3 is removed while full, tail becomes 3 and the next put or add writes there.
     */
    @Override
    public final float remove(SolverVariable solverVariable, boolean updateVariable) {
        // The cached variable is cleared whether or not this row holds it.
        if (this.cachedVariable == solverVariable) {
            this.cachedVariable = null;
        }
        int current = this.head;
        if (current == -1) {
            return 0.0f;
        }
        int counter = 0;
        int previous = -1;
        while (current != -1 && counter < this.count) {
            if (this.variableIds[current] == solverVariable.id) {
                if (current == this.head) {
                    this.head = this.nextIndices[current];
                } else {
                    int[] next = this.nextIndices;
                    next[previous] = next[current];
                }
                // With updateVariable false, removeFromRow is skipped but usageInRowCount still drops.
                if (updateVariable) {
                    solverVariable.removeFromRow(this.row);
                }
                solverVariable.usageInRowCount--;
                this.count--;
                this.variableIds[current] = -1;
                if (this.full) {
                    this.tail = current;
                }
                return this.values[current];
            }
            // previous trails current by one node so the predecessor's link can be rewritten on
            // removal.
            previous = current;
            current = this.nextIndices[current];
            counter++;
        }
        return 0.0f;
    }

    /**
     * Adds value to a coefficient, inserting or dropping the entry as needed. A value whose
     * magnitude is below EPSILON does nothing, so adding 0.0005 has no effect.
     */
    @Override
    public void add(SolverVariable solverVariable, float value, boolean updateVariable) {
        if (!(value > -ArrayLinkedVariables.EPSILON && value < ArrayLinkedVariables.EPSILON)) {
            int current = this.head;
            if (current == -1) {
                this.head = 0;
                this.values[this.head] = value;
                this.variableIds[this.head] = solverVariable.id;
                this.nextIndices[this.head] = -1;
                solverVariable.usageInRowCount++;
                solverVariable.addToRow(this.row);
                this.count++;
                if (!this.full) {
                    this.tail++;
                    if (this.tail >= this.variableIds.length) {
                        this.full = true;
                        this.tail = this.variableIds.length - 1;
                        return;
                    }
                    return;
                }
                return;
            }
            int counter = 0;
            int previous = -1;
            while (current != -1 && counter < this.count) {
                int currentId = this.variableIds[current];
                int variableId = solverVariable.id;
                if (currentId == variableId) {
                    float[] values = this.values;
                    values[current] = values[current] + value;
                    // A sum that lands within EPSILON of zero is snapped to 0 and the entry is
                    // unlinked. For example, 0.5 plus -0.4995 gives 0.0005, which drops the entry.
                    if (values[current] > -ArrayLinkedVariables.EPSILON && values[current] < ArrayLinkedVariables.EPSILON) {
                        values[current] = 0.0f;
                    }
                    if (values[current] == 0.0f) {
                        if (current == this.head) {
                            this.head = this.nextIndices[current];
                        } else {
                            int[] next = this.nextIndices;
                            next[previous] = next[current];
                        }
                        if (updateVariable) {
                            solverVariable.removeFromRow(this.row);
                        }
                        if (this.full) {
                            this.tail = current;
                        }
                        solverVariable.usageInRowCount--;
                        this.count--;
                        return;
                    }
                    return;
                }
                if (currentId < variableId) {
                    previous = current;
                }
                current = this.nextIndices[current];
                counter++;
            }
            // A new entry is placed by the same slot and growth rules as in put.
            int lastTail = this.tail;
            int slot = lastTail + 1;
            if (this.full) {
                int[] ids = this.variableIds;
                if (ids[lastTail] != -1) {
                    slot = ids.length;
                } else {
                    slot = lastTail;
                }
            }
            int[] currentIds = this.variableIds;
            if (slot >= currentIds.length && this.count < currentIds.length) {
                int index = 0;
                while (true) {
                    int[] searchIds = this.variableIds;
                    if (index >= searchIds.length) {
                        break;
                    } else if (searchIds[index] == -1) {
                        slot = index;
                        break;
                    } else {
                        index++;
                    }
                }
            }
            int[] idsBeforeGrow = this.variableIds;
            if (slot >= idsBeforeGrow.length) {
                slot = idsBeforeGrow.length;
                this.capacity *= 2;
                this.full = false;
                this.tail = slot - 1;
                this.values = Arrays.copyOf(this.values, this.capacity);
                this.variableIds = Arrays.copyOf(this.variableIds, this.capacity);
                this.nextIndices = Arrays.copyOf(this.nextIndices, this.capacity);
            }
            this.variableIds[slot] = solverVariable.id;
            this.values[slot] = value;
            if (previous != -1) {
                int[] next = this.nextIndices;
                next[slot] = next[previous];
                next[previous] = slot;
            } else {
                this.nextIndices[slot] = this.head;
                this.head = slot;
            }
            solverVariable.usageInRowCount++;
            solverVariable.addToRow(this.row);
            this.count++;
            if (!this.full) {
                this.tail++;
            }
            if (this.tail >= this.variableIds.length) {
                this.full = true;
                this.tail = this.variableIds.length - 1;
            }
        }
    }

    /**
     * Divides every coefficient in place. amount must be nonzero, since float division by 0 gives
     * infinity or NaN.
     */
    @Override
    public void divideByAmount(float amount) {
        int current = this.head;
        int counter = 0;
        while (current != -1 && counter < this.count) {
            float[] values = this.values;
            values[current] = values[current] / amount;
            current = this.nextIndices[current];
            counter++;
        }
    }

    /**
     * Position counted from head, the same order getVariable and getVariableValue use, or -1 if
     * absent.
     */
    @Override
    public int indexOf(SolverVariable solverVariable) {
        int current = this.head;
        int counter = 0;
        while (current != -1 && counter < this.count) {
            if (this.variableIds[current] == solverVariable.id) {
                return counter;
            }
            current = this.nextIndices[current];
            counter++;
        }
        return -1;
    }

    /**
     * Three arrays of 4-byte elements at the current length, plus a fixed 36; 8 slots give
     * 3*8*4+36 = 132.
     */
    @Override
    public int sizeInBytes() {
        return 3 * this.variableIds.length * 4 + 36;
    }

    @Override
    public void display() {
        System.out.print("{ " + this + " }");
    }

    /**
     * Appends " -> value : variable" for each entry in list order; an empty row gives an empty
     * string.
     */
    @Override
    public String toString() {
        int current = this.head;
        String result = "";
        int counter = 0;
        while (current != -1 && counter < this.count) {
            String prefix = result + " -> ";
            String entry = prefix + this.values[current] + " : ";
            result = entry + cache.d[this.variableIds[current]];
            current = this.nextIndices[current];
            counter++;
        }
        return result;
    }
}
