/*
 * Base of childless behaviour nodes: each subclass does its own work in tick and reports Success,
 * Failure or Running.
 */
package com.valmevia.transithop.framework.lib.behavioursystem.models.leaf;

import com.valmevia.transithop.framework.lib.behavioursystem.execution.ExecutionContext;
import com.valmevia.transithop.framework.lib.behavioursystem.models.Node;
import com.valmevia.transithop.framework.lib.behavioursystem.models.Types;

public abstract class LeafNode implements Node {
    @Override
    public abstract Types.Status tick(ExecutionContext context);
}
