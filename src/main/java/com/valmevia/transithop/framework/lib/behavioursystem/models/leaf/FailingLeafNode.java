/*
 * Leaf node whose tick ignores the execution context and reports Failure on every call, keeping no
 * state.
 */
package com.valmevia.transithop.framework.lib.behavioursystem.models.leaf;

import com.valmevia.transithop.framework.lib.behavioursystem.execution.ExecutionContext;
import com.valmevia.transithop.framework.lib.behavioursystem.models.Types;

public class FailingLeafNode extends LeafNode {
    @Override
    public Types.Status tick(ExecutionContext context) {
        return Types.Status.Failure;
    }
}
