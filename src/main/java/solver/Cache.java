package solver;

import androidx.constraintlayout.core.SolverVariable;

/**
 * The solver's variables by id, as ArrayLinkedVariables reads them. ConstraintLayout's own Cache
 * keeps this array package-private, so it cannot be read from here.
 */
public class Cache {
    /**
     * Package-private, so only classes in package solver can read it.
     */
    SolverVariable[] d;
}
