package com.valmevia.transithop.framework.lib.behavioursystem.models;

import com.valmevia.transithop.framework.lib.behavioursystem.execution.ExecutionContext;

/**
 * The common type of leaves and parallel nodes, so a parallel node can hold either.
 */
public interface Node {
    Types.Status tick(ExecutionContext context);
}
